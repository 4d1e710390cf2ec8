// Replacement for com.handmark.pulltorefresh (not served): a ViewPager whose drag past its first or last page asks the listener for more.
package com.handmark.pulltorefresh.extras.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Unlike the library's pull-to-refresh pager, this stub draws no pull header or loading indicator:
 * the ViewPager fills the frame, touches always pass through to it, and a refresh is decided only
 * when the finger lifts after a mostly horizontal drag of at least 64 dp.
 */
public class PullToRefreshViewPager extends FrameLayout {

    /** Which ends of the pager can be pulled. */
    public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH }

    public interface OnRefreshListener2 {
        /** The user dragged right past the first page. */
        void onPullDownToRefresh(PullToRefreshViewPager refreshView);

        /** The user dragged left past the last page. */
        void onPullUpToRefresh(PullToRefreshViewPager refreshView);
    }

    private final ViewPager viewPager;
    private final float pullDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2 listener;
    private boolean refreshing;
    private boolean atStart;
    private boolean atEnd;
    private float downX;
    private float downY;

    public PullToRefreshViewPager(Context context) {
        this(context, null);
    }

    public PullToRefreshViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pullDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    public ViewPager getRefreshableView() {
        return viewPager;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2 listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** The pull is answered; the pager can be pulled again. */
    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
                atStart = count > 0 && viewPager.getCurrentItem() == 0;
                atEnd = count > 0 && viewPager.getCurrentItem() == count - 1;
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                if (listener != null && !refreshing && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    if (atEnd && dx <= -pullDistance && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH)) {
                        refreshing = true;
                        listener.onPullUpToRefresh(this);
                    } else if (atStart && dx >= pullDistance && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH)) {
                        refreshing = true;
                        listener.onPullDownToRefresh(this);
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
