/*
 * Starts the app from the package's launch intent with native graphics, so drawing a window gives
 * real pixels. start turns an intent's component class name into an Activity and runs it through
 * setup; save draws the window's decor view into a bitmap and writes it as PNG. The main looper is
 * idled in two 1500 ms steps so the first picture falls midway through the splash.
 */
package symeno.animalsTalking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host would: the manifest's launch activity, the splash's three seconds on the
 * main looper, then the activity that the splash started. Saves target/splash.png and target/main.png
 * and prints the main screen's title. Run with: mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's launcher activity; without one this is null and start
        // fails.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        save(splash, "target/splash.png");
        // With this second step the two idles add up to the splash's three seconds, after which it
        // has queued its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        Activity main = start(shadowOf(splash).getNextStartedActivity());
        save(main, "target/main.png");
        System.out.println("Main screen title: " + ((TextView) main.findViewById(R.id.toolbar)).getText());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private static void save(Activity activity, String path) throws IOException {
        View screen = activity.getWindow().getDecorView();
        // ARGB_8888 keeps alpha; the bitmap takes the decor view's size, so it covers the whole
        // window, toolbar included.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument of 100 has no effect; the write fails if
            // the target folder does not exist.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
