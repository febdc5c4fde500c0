/*
 * Launch screen that starts the billing connection, fades in an image, and after three seconds
 * opens MainActivity and finishes itself. The delayed start goes through a Handler held by the
 * activity, so onDestroy can cancel it.
 */
package symeno.animalsTalking;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class SplashScreen extends AppCompatActivity {

    /**
     * Delay in milliseconds before MainActivity starts, so 3000 means three seconds.
     */
    private final int duration = 3000;
    private ImageView imageSplashScreen;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Billing starts connecting here; if setup succeeds, isInit is true and MainActivity's
        // resume only refreshes purchases instead of reconnecting.
        GooglePlayManager.getInstance().initConnectionGooglePlay(this);
        imageSplashScreen = findViewById(R.id.image_splash_screen);
        runFadeInOnImage();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashScreen.this, MainActivity.class);
                startActivity(i);
                // Zero gives the new activity no enter animation, while this one leaves with
                // fade_out.
                overridePendingTransition(0, R.anim.fade_out);
                runFadeOutOnImage();
                finish();
            }
        }, duration);
    }

    /**
     * A splash left before its three seconds, by Back for example, opens no MainActivity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler, including the
        // delayed start.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Both fade methods skip the animation when loading returns null or the image view is missing,
     * and clearAnimation stops any running animation first.
     */
    public void runFadeInOnImage(){
        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext() , R.anim.fade_in);
        if (fadeIn != null) {
            fadeIn.reset();
            if (imageSplashScreen != null) {
                imageSplashScreen.clearAnimation();
                imageSplashScreen.startAnimation(fadeIn);
            }
        }
    }

    public void runFadeOutOnImage(){
        Animation fadeOut = AnimationUtils.loadAnimation(getApplicationContext() , R.anim.fade_out);
        if (fadeOut != null) {
            fadeOut.reset();
            if (imageSplashScreen != null) {
                imageSplashScreen.clearAnimation();
                imageSplashScreen.startAnimation(fadeOut);
            }
        }
    }
}
