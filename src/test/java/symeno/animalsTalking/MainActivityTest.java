/*
 * Checks the main screen under Robolectric in English by default: the title and nav button texts
 * per language, the switch between the animal and bird grids, a description page with its rows and
 * sounds, and the ads. setUp resets the store account before building the activity, so every test
 * starts as an unpaid user. Helpers tap a view and then idle the main looper, so fragment
 * transactions are committed before anything is read.
 */
package symeno.animalsTalking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.StoreAccount;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void setUp() {
        StoreAccount.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    @Config(qualifiers = "fr")
    public void frenchDeviceShowsFrench() {
        // German must also give the French texts, as the next test checks.
        assertShows("PARLER AUX ANIMAUX", "Parler aux animaux", "Parler aux oiseaux");

        // A main screen created after English was loaded reads the device's language at once.
        ContentManager.getInstance().initENG(main);
        // Only create() runs here; after it the title reads "Parler aux animaux", not the
        // upper-case title seen after full setup.
        main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals("Parler aux animaux", text(main, R.id.toolbar));
        assertEquals("Parler aux oiseaux", text(main.findViewById(R.id.talkBirdsBtn), R.id.title_cadre));
    }

    @Test
    @Config(qualifiers = "de")
    public void otherLanguagesShowFrench() {
        assertShows("PARLER AUX ANIMAUX", "Parler aux animaux", "Parler aux oiseaux");
    }

    @Test
    public void englishDeviceShowsEnglish() {
        assertShows("TALK TO ANIMALS", "Talk to animals", "Talk to birds");
    }

    private void assertShows(String title, String animalsButton, String birdsButton) {
        assertEquals(title, text(main, R.id.toolbar));
        assertEquals(animalsButton, text(main.findViewById(R.id.talkAnimalBtn), R.id.title_cadre));
        assertEquals(birdsButton, text(main.findViewById(R.id.talkBirdsBtn), R.id.title_cadre));
        // getChildCount counts the laid-out item views, three here.
        assertEquals(3, grid().getChildCount());
    }

    @Test
    public void navButtonsSwitchGridsAndTheShownOneReplacesNothing() {
        tap(R.id.talkBirdsBtn);
        Fragment birds = shown();
        assertTrue(birds instanceof BirdsFragment);
        assertEquals("TALK TO BIRDS", text(main, R.id.toolbar));
        assertEquals(3, grid().getChildCount());

        tap(R.id.talkBirdsBtn);
        // A second tap on the shown grid keeps the same fragment instance.
        assertSame(birds, shown());

        tap(R.id.talkAnimalBtn);
        assertTrue(shown() instanceof AnimalsFragment);
        assertEquals("TALK TO ANIMALS", text(main, R.id.toolbar));

        // A main screen opened again after one left on the birds grid still switches to the birds.
        tap(R.id.talkBirdsBtn);
        // setup() builds a second, separate activity; the helpers read main, so they now act on
        // it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(R.id.talkBirdsBtn);
        assertTrue(shown() instanceof BirdsFragment);
    }

    @Test
    public void iconOpensItsDescriptionAndBackReturnsToTheGrid() {
        // Position 1 is the cat in English.
        openDescription(1);
        assertTrue(shown() instanceof DescriptionFragment);
        assertEquals("Cat", text(main, R.id.toolbar));
        RecyclerView rows = main.findViewById(R.id.recyler_description);
        // The adapter's item count: the cat has three descriptions.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Cuddle", text(rows.getChildAt(0), R.id.name));
        assertEquals("It purrs when it is happy and wants to be stroked.", text(rows.getChildAt(0), R.id.description));
        assertEquals("Hungry", text(rows.getChildAt(1), R.id.name));

        main.onBackPressed();
        idle();
        assertTrue(shown() instanceof AnimalsFragment);
        assertEquals("TALK TO ANIMALS", text(main, R.id.toolbar));
    }

    @Test
    public void profilePictureAndRowsPlayTheirSounds() throws IOException {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer shadow created, so the newest one can be checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Every source gets a 500 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // An asset's file descriptor becomes the string of its offset, so assertPlaying can tell
        // assets apart by offset.
        DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
        openDescription(1);

        main.findViewById(R.id.profil).performClick();
        assertPlaying("profil/cat/cat_profil.mp3", players);

        RecyclerView rows = main.findViewById(R.id.recyler_description);
        rows.getChildAt(1).performClick();
        assertPlaying("profil/cat/cat_hungry.mp3", players);
    }

    private void assertPlaying(String asset, List<ShadowMediaPlayer> players) throws IOException {
        ShadowMediaPlayer player = players.get(players.size() - 1);
        // The player before the newest must be ended, so at least two players must exist by then,
        // or get throws.
        assertEquals(ShadowMediaPlayer.State.END, players.get(players.size() - 2).getState());
        // The offset of the expected asset gives the same data source string that the transform
        // made for the player.
        long offset = main.getAssets().openFd(asset).getStartOffset();
        assertEquals(DataSource.toDataSource(String.valueOf(offset)), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    @Test
    public void everyThirdIconTapShowsAnAdToAnUnpaidUser() {
        int shownBefore = adsShown();
        int taps = 0;
        // Loops until the first ad; the assertion fails if more than three taps pass without one.
        while (adsShown() == shownBefore) {
            tapIconAndComeBack();
            assertTrue(++taps <= 3);
        }
        tapIconAndComeBack();
        tapIconAndComeBack();
        assertEquals(shownBefore + 1, adsShown());
        // For example, if the first ad came at tap 2, taps 3 and 4 add none and tap 5 adds the
        // second.
        tapIconAndComeBack();
        assertEquals(shownBefore + 2, adsShown());
    }

    @Test
    public void premiumUserSeesNoAds() {
        StoreAccount.owns("premium_version");
        // Rebuilt after owns so the new screen sees the premium purchase; four taps exceed the
        // three that would bring an ad.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 4; i++) tapIconAndComeBack();
        assertEquals(0, adsShown());
    }

    private int adsShown() {
        // InterstitialAd.show writes one log line with this tag for each ad shown.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    private void tapIconAndComeBack() {
        openDescription(0);
        main.onBackPressed();
        // Idling commits the back-stack pop before the next tap.
        idle();
    }

    private void openDescription(int position) {
        grid().getChildAt(position).performClick();
        idle();
    }

    private void tap(int button) {
        main.findViewById(button).performClick();
        idle();
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_replace);
    }

    private RecyclerView grid() {
        // The animals and the birds grid are both found under this id.
        return main.findViewById(R.id.recyler_animaux);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(MainActivity activity, int id) {
        // Searched from the window's decor view, so the toolbar is found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
