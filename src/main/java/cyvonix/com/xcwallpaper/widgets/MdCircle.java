/*
 * Draws one fixed arc, a circle in the primary colour with its last quarter open, centred in the
 * view; nothing animates or changes it after construction.
 */
package cyvonix.com.xcwallpaper.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cyvonix.com.xcwallpaper.R;

/**
 * The pull-to-refresh header of the category pages: a material-style circle arc in the middle.
 */
public class MdCircle extends View {
    /**
     * Reused by every onDraw call. The constructor sets it to stroke only, so the arc is an
     * outline and not a filled wedge.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public MdCircle(Context context) {
        this(context, null);
    }

    public MdCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Three density-independent pixels converted to pixels: at density 2 the stroke is 6 px
        // wide.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A quarter of the shorter side, so the circle spans half of it: a 100 by 60 view gets
        // radius 15.
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        // Starts at -90 degrees (twelve o'clock) and sweeps 270 degrees clockwise; false means no
        // lines are drawn to the centre.
        canvas.drawArc(oval, -90, 270, false, paint);
    }
}
