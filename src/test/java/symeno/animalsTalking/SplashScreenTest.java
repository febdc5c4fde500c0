/*
 * Builds the splash screen step by step and moves the main looper clock to just before, then just
 * after, three seconds from create, checking that MainActivity is started only then and the splash
 * finishes.
 */
package symeno.animalsTalking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void opensMainActivityAfterThreeSecondsAndFinishes() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class);
        controller.create();
        // Taken right after create, so the three seconds are counted from there.
        long created = SystemClock.uptimeMillis();
        SplashScreen splash = controller.start().postCreate(null).resume().visible().get();

        // Subtracts the time already passed during start through visible; with none passed this
        // idles 2900 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 2900 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Reaches 3000 ms after create, when MainActivity must be started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
