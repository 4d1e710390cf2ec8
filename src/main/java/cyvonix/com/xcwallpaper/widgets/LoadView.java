/*
 * Draws a loading animation as a chain of stages, each a LoadFrame held in the frame field and
 * drawn by onDraw. A ring of colored dots spins until advanceFrame is called; then the dots
 * collapse into the center, the center dot swells and shrinks, and finally a ring in bgColor is
 * drawn from a growing inner edge out to the corners. Each stage owns a ValueAnimator that writes
 * one shared field (rotateAngle, orbitRadius, pulseRadius or rippleRadius) and calls invalidate.
 * Each later stage posts the creation of the next one when its animator ends. Drawing uses the
 * center and maxRadius set in onSizeChanged.
 */
package cyvonix.com.xcwallpaper.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import cyvonix.com.xcwallpaper.R;

public class LoadView extends View {



    //一些变量
    private float centerX ;
    private float centerY ;
    private float maxRadius ;//最大半径
    /**
     * Current distance of the dots from the center; it starts at maxOrbitRadius, and the rebound
     * stage animates it down to 0.
     */
    private float orbitRadius;
    private float maxOrbitRadius = 90;
    private float dotRadius = 18;

    /**
     * Radius of the single center dot in the pulse stage; with the default dotRadius it goes 18 →
     * 45 → 18.
     */
    private float pulseRadius ;

    /**
     * Milliseconds for one full turn of the spin; frameDuration is the length of each later stage.
     */
    private long spinDuration = 1200;
    private long frameDuration = 500;
    /**
     * Color.alpha(0) is 0, the fully transparent color, used as the background fill and as the
     * ripple ring's stroke color.
     */
    private int bgColor = Color.alpha(0);
    /**
     * Spin angle in radians, from 0 to 2π.
     */
    private float rotateAngle = 0;
    /**
     * Inner edge of the ripple ring; 0 means no ripple yet, so drawRipple paints only the
     * background.
     */
    private float rippleRadius = 0;
    private int[] circleColors;

    private Paint dotPaint = new Paint();
    private Paint ripplePaint = new Paint();

    /**
     * Current stage; null until the first onDraw, and set back to null when the view is detached
     * during the spin.
     */
    private LoadFrame frame = null;

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LoadView(Context context) {
        this(context,null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    private void init(Context context){
        dotPaint.setAntiAlias(true);
        ripplePaint.setAntiAlias(true);
        dotPaint.setDither(true);
        ripplePaint.setDither(true);

        ripplePaint.setStyle(Paint.Style.STROKE);
        ripplePaint.setColor(bgColor);
        orbitRadius = maxOrbitRadius;
        pulseRadius = dotRadius;

        // One dot is drawn per entry, in array order.
        circleColors = context.getResources().getIntArray(R.array.splash_circle_colors);

        // With an empty array angleStep stays 0 and drawDots draws nothing; 6 colors give 2π/6 ≈
        // 1.047 rad, i.e. 60° between dots.
        if (circleColors.length > 0) {
            angleStep = (float)(Math.PI * 2 / circleColors.length);
        }

    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        // Half the diagonal is the distance from the center to a corner, so a ring reaching this
        // radius covers the whole view; 1080×1920 gives about 1101.
        maxRadius = (float)(Math.sqrt(w * w + h * h) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The spin starts lazily on the first draw, after onSizeChanged has set the center.
        if (this.frame == null) {
            this.frame = new SpinFrame();
        }
        this.frame.draw(canvas);
        super.onDraw(canvas);
    }

    /**
     * A detached view stops its endless spin; a new one starts on the next draw once attached
     * again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.frame instanceof SpinFrame) {
            ((SpinFrame) this.frame).stop();
            this.frame = null;
        }
    }

    /**
     * Ignored unless the spin is the current stage, so calls before the first draw or repeated
     * calls do nothing.
     */
    public void advanceFrame(){
        if (this.frame == null || !(this.frame instanceof SpinFrame)) {
            return;
        }

        ((SpinFrame) this.frame).stop();

        // The stage is replaced on the view's message queue; ReboundFrame's constructor starts its
        // animator at once.
        this.post(new Runnable() {
            @Override
            public void run() {
                frame = new ReboundFrame();
            }
        });
    }



    /**
     * One animation stage: draw paints from the shared fields, while the stage's own animator
     * updates them.
     */
    private interface LoadFrame {
        void draw(Canvas canvas);
    }

    /**
     * spin
     */
    private class SpinFrame implements LoadFrame {

        /**
         * Loops rotateAngle from 0 to 2π every spinDuration ms at constant speed with no end, so
         * only stop halts it.
         */
        private ValueAnimator animator;

        public SpinFrame() {
            animator = ValueAnimator.ofFloat(0, (float)(Math.PI * 2));
            animator.setDuration(spinDuration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rotateAngle = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });

            animator.start();
        }

        @Override
        public void draw(Canvas canvas){
            drawRipple(canvas);
            drawDots(canvas);
        }

        public void stop(){
            animator.cancel();
        }
    }

    private float angleStep = 0;

    private void drawDots(Canvas canvas){
        for (int i = 0; i < circleColors.length; i++) {
            // Dot i sits i*angleStep radians ahead of the first, so the dots stay evenly spaced as
            // the ring turns.
            float angle = rotateAngle + i * angleStep;
            dotPaint.setColor(circleColors[i]);
            // Polar to view coordinates; with orbitRadius 90 and angle 0 the dot is at (centerX +
            // 90, centerY).
            float x = (float)(orbitRadius * Math.cos(angle) + centerX);
            float y = (float)(orbitRadius * Math.sin(angle) + centerY);

            canvas.drawCircle(x, y, dotRadius, dotPaint);
        }
    }


    /**
     * rebound
     */
    private class ReboundFrame implements LoadFrame{
        private ValueAnimator animator;
        public ReboundFrame() {
            // reverse() plays this 0 → maxOrbitRadius range backwards, so orbitRadius runs from 90
            // to 0; the overshoot curve also runs backwards, so the dots first swing out past 90
            // and then collapse.
            animator = ValueAnimator.ofFloat(0, maxOrbitRadius);
            animator.setInterpolator(new OvershootInterpolator(6f));
            animator.setDuration(frameDuration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    orbitRadius = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });

            animator.reverse();
            // reverse() has already started the animator; this listener still gets the end of that
            // run and then posts the switch to the pulse stage.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            frame = new PulseFrame();
                        }
                    });

                }
            });
        }

        @Override
        public void draw(Canvas canvas) {

            drawRipple(canvas);
            drawDots(canvas);
        }
    }

    /**
     * pulse
     */
    private class PulseFrame implements LoadFrame {
        private ValueAnimator animator;
        public PulseFrame() {
            // The center dot grows to 2.5 times dotRadius and back within one run.
            animator = ValueAnimator.ofFloat(dotRadius, dotRadius * 2.5F, dotRadius);
            animator.setDuration(frameDuration);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    pulseRadius = (float)animation.getAnimatedValue();
                    invalidate();
                }
            });

            animator.start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    post(new Runnable() {
                        @Override
                        public void run() {
                            frame = new RippleFrame();
                        }
                    });

                }
            });
        }

        @Override
        public void draw(Canvas canvas) {
            drawRipple(canvas);

            // Uses dotPaint's current color, the last one drawDots set, which is the final entry
            // of circleColors.
            canvas.drawCircle(centerX, centerY, pulseRadius, dotPaint);
        }
    }

    private void drawRipple(Canvas canvas){
        if (rippleRadius > 0) {
            // The stroke is centered on the radius, so width maxRadius - rippleRadius at radius
            // (maxRadius + rippleRadius) / 2 spans rippleRadius to maxRadius; maxRadius 1000 and
            // rippleRadius 400 give width 600 at radius 700, covering 400 to 1000.
            ripplePaint.setStrokeWidth(maxRadius - rippleRadius);
            float radius = maxRadius / 2 + rippleRadius / 2;
            canvas.drawCircle(centerX, centerY, radius, ripplePaint);
        } else {
            canvas.drawColor(bgColor);
        }
    }



    /**
     * ripple
     */

    private class RippleFrame implements LoadFrame{

        private ValueAnimator animator;

        public RippleFrame() {
            // No stage follows this one, so the frame stays a RippleFrame, drawing no dots, once
            // rippleRadius reaches maxRadius.
            animator = ValueAnimator.ofFloat(0, maxRadius);
            animator.setDuration(frameDuration);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rippleRadius = (float)animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();

        }

        @Override
        public void draw(Canvas canvas) {
            drawRipple(canvas);
        }
    }


}
