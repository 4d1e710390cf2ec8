/*
 * Two view tests: LoadingView must build its nine dots and run its fade set only while shown, and
 * LoadView must add one running animator once it is attached and drawn, and remove it when taken
 * off the screen.
 */
package cyvonix.com.xcwallpaper.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cyvonix.com.xcwallpaper.R;

@RunWith(RobolectricTestRunner.class)
public class LoadingViewTest {

    @Test
    public void inflatesItsNineDotsAndStartsAndStopsTheirFade() throws Exception {
        LoadingView view = new LoadingView(RuntimeEnvironment.getApplication());
        // Called by hand because the view is built by its constructor and not inflated from XML;
        // the test expects the dots to exist only after this call.
        view.onFinishInflate();
        assertNotNull(view.findViewById(R.id.iv_load_9));

        view.showLoading();
        // Read by reflection, so renaming the private field breaks this test.
        Field field = LoadingView.class.getDeclaredField("mAnimatorSet");
        field.setAccessible(true);
        AnimatorSet fade = (AnimatorSet) field.get(view);
        assertTrue(fade.isStarted());
        // One child animation per dot, nine in all.
        assertTrue(fade.getChildAnimations().size() == 9);

        // Hiding the view is enough to stop the set; no separate call is made.
        view.setVisibility(View.GONE);
        assertFalse(fade.isStarted());
    }

    @Test
    public void aLoadViewTakenOffTheScreenStopsItsSpin() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout screen = new FrameLayout(activity);
        activity.setContentView(screen);
        LoadView view = new LoadView(activity);
        // Counted relative to the start, because other animators in the same process may already
        // be running.
        int before = ValueAnimator.getCurrentAnimationsCount();
        screen.addView(view);
        // The count is checked only after attaching and drawing, so the spin may begin at either
        // step.
        view.draw(new Canvas());
        assertEquals(before + 1, ValueAnimator.getCurrentAnimationsCount());

        screen.removeView(view);
        assertEquals(before, ValueAnimator.getCurrentAnimationsCount());
    }
}
