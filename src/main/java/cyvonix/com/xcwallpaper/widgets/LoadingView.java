/*
 * Shows the nine dots of the loading_view layout, each pulsing in opacity with a short stagger so
 * a wave runs through them while loading is shown. Dot references are filled in by
 * onFinishInflate, the AnimatorSet is created on the first showLoading and then reused, and
 * hideLoading or hiding the view stops it.
 */
package cyvonix.com.xcwallpaper.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cyvonix.com.xcwallpaper.R;

public class LoadingView extends FrameLayout implements Serializable {
    /**
     * inflate with this view as the root returns the root, so this field refers to this view
     * itself.
     */
    private View mFlashView;
    private CardView mLoad1;
    private CardView mLoad2;
    private CardView mLoad3;
    private CardView mLoad4;
    private CardView mLoad5;
    private CardView mLoad6;
    private CardView mLoad7;
    private CardView mLoad8;
    private CardView mLoad9;

    private AnimatorSet mAnimatorSet;
    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr){
        // The layout is added as children during construction, so the nine dots are present when
        // onFinishInflate searches for them.
        mFlashView = LayoutInflater.from(context).inflate(R.layout.loading_view, this);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLoad1 = findViewById(R.id.iv_load_1);
        mLoad2 = findViewById(R.id.iv_load_2);
        mLoad3 = findViewById(R.id.iv_load_3);
        mLoad4 = findViewById(R.id.iv_load_4);
        mLoad5 = findViewById(R.id.iv_load_5);
        mLoad6 = findViewById(R.id.iv_load_6);
        mLoad7 = findViewById(R.id.iv_load_7);
        mLoad8 = findViewById(R.id.iv_load_8);
        mLoad9 = findViewById(R.id.iv_load_9);
    }

    /**
     * Has effect only while the view is VISIBLE; a set that is already started is left alone
     * rather than restarted.
     */
    public void showLoading(){
        if(getVisibility() == VISIBLE){
            if(mAnimatorSet == null){
                buildAnimators();
            }
            if(mAnimatorSet.isRunning() || mAnimatorSet.isStarted()){
            }else {
                mAnimatorSet.start();
            }
        }
    }

    /**
     * Safe to call before any showLoading, since no set exists yet; the set is not discarded, so a
     * later showLoading reuses it.
     */
    public void hideLoading(){
        if(mAnimatorSet == null){
            return;
        }
        if(mAnimatorSet.isRunning() || mAnimatorSet.isStarted()){
            // Clearing listeners before cancel and end means no listener callbacks are delivered
            // for this stop.
            mAnimatorSet.removeAllListeners();
            mAnimatorSet.cancel();
            mAnimatorSet.end();
        }
    }

    private void buildAnimators(){
        mAnimatorSet = new AnimatorSet();
        List<CardView> dots = Arrays.asList(mLoad1, mLoad2, mLoad3, mLoad4, mLoad5, mLoad6, mLoad7, mLoad8, mLoad9);
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < dots.size(); i++) {
            // Alpha goes 1 → 0.1 in 1000 ms, then back, repeating without end; the start delay of
            // i*50 ms puts the last of the nine dots 400 ms behind the first.
            ObjectAnimator animator = ObjectAnimator.ofFloat(dots.get(i), "alpha", 1f, 0.1f)
            .setDuration(1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setStartDelay(i * 50);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animators.add(animator);
        }
        mAnimatorSet.playTogether(animators);
    }

    public void setLoadingTheme(boolean loadingTheme){

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any hidden state stops the animation, but showing the view again does not restart it;
        // showLoading must be called again.
        if (visibility != VISIBLE) {
            hideLoading();
        }
    }
}
