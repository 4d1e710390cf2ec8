/*
 * Shows the nine dots of the loading_line_view layout fading in and out one after another while
 * loading is shown. The dots are looked up in onFinishInflate, the AnimatorSet is built on the
 * first showLoading and reused afterwards, and hideLoading or any setVisibility to a hidden state
 * stops it.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cyvonix.com.xcwallpaper.R;

public class LoadingLineView extends FrameLayout {

    private View rootView;
    private CardView dot1, dot2, dot3, dot4, dot5, dot6, dot7, dot8, dot9;

    private AnimatorSet animatorSet;
    public LoadingLineView(Context context) {
        this(context, null);
    }

    public LoadingLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr){
        // The layout's children are added in the constructor, so they already exist when
        // onFinishInflate looks up the nine dots.
        rootView = LayoutInflater.from(context).inflate(R.layout.loading_line_view, this);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        dot1 = findViewById(R.id.iv_load_1);
        dot2 = findViewById(R.id.iv_load_2);
        dot3 = findViewById(R.id.iv_load_3);
        dot4 = findViewById(R.id.iv_load_4);
        dot5 = findViewById(R.id.iv_load_5);
        dot6 = findViewById(R.id.iv_load_6);
        dot7 = findViewById(R.id.iv_load_7);
        dot8 = findViewById(R.id.iv_load_8);
        dot9 = findViewById(R.id.iv_load_9);
    }

    /**
     * Runs only while the view is VISIBLE and the set is not already started, so repeated calls do
     * not restart the fade.
     */
    public void showLoading(){
        if(getVisibility() == VISIBLE){
            if(animatorSet == null){
                buildAnimators();
            }
            if(animatorSet.isRunning() || animatorSet.isStarted()){
            }else {
                animatorSet.start();
            }
        }
    }

    /**
     * Does nothing before the first showLoading or when already stopped; the set is kept, so a
     * later showLoading starts it again.
     */
    public void hideLoading(){
        if(animatorSet == null){
            return;
        }
        if(animatorSet.isRunning() || animatorSet.isStarted()){
            // Listeners are cleared first so that cancel and end fire no callbacks for this stop.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet.end();
        }
    }

    private void buildAnimators(){
        animatorSet = new AnimatorSet();
        List<CardView> dots = Arrays.asList(dot1, dot2, dot3, dot4, dot5, dot6, dot7, dot8, dot9);
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < dots.size(); i++) {
            // Each dot fades from 1 to 0.1 over 1000 ms and back, forever; dot i starts i*50 ms
            // late, so the ninth trails the first by 400 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(dots.get(i), "alpha", 1f, 0.1f)
            .setDuration(1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setStartDelay(i * 50);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animators.add(animator);
        }
        animatorSet.playTogether(animators);
    }

    public void setLoadingTheme(boolean loadingTheme){

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // INVISIBLE or GONE also stops the animation; becoming VISIBLE again does not restart it
        // until showLoading is called.
        if (visibility != VISIBLE) {
            hideLoading();
        }
    }
}
