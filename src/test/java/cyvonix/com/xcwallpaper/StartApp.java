package cyvonix.com.xcwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.drawable.FadeDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import cyvonix.com.xcwallpaper.activities.MainActivity;
import cyvonix.com.xcwallpaper.testing.TestServer;

/**
 * The start command of the README, not a test (surefire leaves it out by its name): starts the
 * stand-in server, launches ApplicationConfig and MainActivity as the host does, prints the texts
 * the screen shows once the home list and its pictures are in, and draws the screen into
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server has to be up before the activity starts, so that its first requests are
        // answered.
        TestServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerViewCommand);
        // Wait for the first rows before sizing the bitmap; the decor view has its size once setup
        // has run.
        TestServer.await(() -> list.getChildCount() > 0);
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Each round draws the screen, which moves the drawee fades forward. It then lets 100 ms
        // of main-looper time pass for loads and fades before checking again.
        TestServer.await(() -> {
            screen.draw(new Canvas(picture));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return picturesIn(list);
        });
        print(screen);
        // Draw once more after printing, so the PNG holds the final state.
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and target/ must already exist or the
        // stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture of the screen: target/start-screen.png");
    }

    /** Whether every drawee in the view has its picture and has faded it in (drawing runs the fade). */
    private static boolean picturesIn(View view) {
        // A drawee counts only once it has an image and its fade is done. The cast expects the
        // top-level drawable's current layer to be a FadeDrawable.
        if (view instanceof SimpleDraweeView) {
            GenericDraweeHierarchy hierarchy = ((SimpleDraweeView) view).getHierarchy();
            return hierarchy.hasImage() && ((FadeDrawable) hierarchy.getTopLevelDrawable().getCurrent())
                    .getTransitionState() == FadeDrawable.TRANSITION_NONE;
        }
        // Plain views and empty groups count as done, so only drawees can hold the wait.
        boolean all = true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all &= picturesIn(((ViewGroup) view).getChildAt(i));
        }
        return all;
    }

    /** The texts of the views shown on the screen, in layout order. */
    private static void print(View view) {
        // Views that are not visible or are off the screen are skipped together with all their
        // children.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
