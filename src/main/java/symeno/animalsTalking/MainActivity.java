/*
 * Main screen that picks the content language, fills the navigation buttons, and swaps the animals
 * and birds list fragments into one container. FRAGMENT_SCREEN is a static marker of the list on
 * screen; DescriptionFragment clears it so that either button reopens a list after a description.
 * Each onResume either starts the billing connection or refreshes purchases. DescriptionFragment
 * calls setAppTitle and setTextToNavButtons to update the toolbar and buttons.
 */
package symeno.animalsTalking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class MainActivity extends AppCompatActivity implements
        AnimalsFragment.OnFragmentInteractionListener,
        BirdsFragment.OnFragmentInteractionListener,
        DescriptionFragment.OnFragmentInteractionListener{

    private final String TAG = MainActivity.class.getName();
    public static String FRAGMENT_SCREEN = "animal";
    private CustomButton talkAnimal, talkBird, button_credit;

    private TextView toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // ContentManager must be loaded before initialiseActivity, which reads its titles for the
        // buttons and the toolbar.
        LoadGoodLanguage();
        initialiseActivity();
    }

    private void LoadGoodLanguage(){
        // French and English load their own content; any other device language falls back to
        // French.
        if (Locale.getDefault().getLanguage().equals("fr"))
            ContentManager.getInstance().initFR(getApplicationContext());
        else if (Locale.getDefault().getLanguage().equals("en"))
            ContentManager.getInstance().initENG(getApplicationContext());
        else ContentManager.getInstance().initFR(getApplicationContext());
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.talkAnimalBtn:
                    AnimalsFragment fragment = new AnimalsFragment();
                    // The fragment is replaced only when the marker names another screen, so
                    // tapping the button for the list already shown does nothing. After a
                    // description screen the marker is empty, so the list opens again.
                    if (FRAGMENT_SCREEN != "animal") {
                        getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.enter_right, R.anim.exit_right)
                                .replace(R.id.fragment_replace, fragment)
                                .commit();
                        FRAGMENT_SCREEN = "animal";
                    }
                    break;
                case R.id.talkBirdsBtn:
                    BirdsFragment fragmentB = new BirdsFragment();
                    if (FRAGMENT_SCREEN != "oiseau") {
                        getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.enter_right, R.anim.exit_right)
                                .replace(R.id.fragment_replace, fragmentB)
                                .commit();
                        FRAGMENT_SCREEN = "oiseau";
                    }
                    break;
                case R.id.button_credit:
                    // Credits open as a separate activity, leaving the marker and the fragment
                    // unchanged.
                    Intent intentCredit = new Intent(MainActivity.this, CreditPage.class);
                    startActivity(intentCredit);
                    break;
                default:
                    Log.e(TAG, "Impossible d'ouvrir le Fragment");
                    break;
            }
        }
    };

    private void initialiseActivity(){
        toolBar = findViewById(R.id.toolbar);
        talkAnimal = findViewById(R.id.talkAnimalBtn);
        talkBird = findViewById(R.id.talkBirdsBtn);
        button_credit = findViewById(R.id.button_credit);
        // Only the credit button gets an info icon; the two nav buttons get their titles from
        // setTextToNavButtons.
        button_credit.setIconInfo(R.drawable.icon_info);
        setTextToNavButtons();
        talkAnimal.setOnClickListener(clickListener);
        talkBird.setOnClickListener(clickListener);
        button_credit.setOnClickListener(clickListener);
        // The animals screen is shown first, so the marker says "animal" again.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_right, R.anim.exit_right)
                .replace(R.id.fragment_replace, new AnimalsFragment())
                .commit();
        FRAGMENT_SCREEN = "animal";
        setAppTitle(ContentManager.getInstance().getAnimalsTitle());
    }

    public void setAppTitle(String text){
        toolBar.setText(text);
    }

    public void setTextToNavButtons(){
        talkAnimal.setTitleCadre(ContentManager.getInstance().getAnimalsTitle());
        talkBird.setTitleCadre(ContentManager.getInstance().getBirdsTitle());
    }

    @Override
    public void onFragmentInteraction(Uri uri) { }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume connects billing unless the splash screen already did and setup
        // succeeded. Later resumes only refresh purchases, which reruns checkPremium.
        if(!GooglePlayManager.getInstance().isInit()){
            GooglePlayManager.getInstance().initConnectionGooglePlay(this);
        } else {
            GooglePlayManager.getInstance().updatePurchaseList();
        }
    }
}
