/*
 * Drives the credit page in French through Robolectric, reaching it from the main screen's credit
 * button and reading texts by view id. The billing client's owned purchases and userPays flag are
 * static, so setUp clears them, and a test that changes them must do so before openCreditPage
 * builds the activities. Purchase tests tap the buy button, answer the addition question in the
 * dialog fragment tagged FRAG, then idle the main looper so the billing client's posted answer
 * arrives.
 */
package symeno.animalsTalking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.StoreAccount;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class CreditPageTest {

    /**
     * The French button text followed by 1,09 €, the price the billing client gives for every
     * product id it is asked about.
     */
    private static final String PRICE_TEXT = "Supprimer les publicités pour 1,09 €";
    private static final String PREMIUM_TEXT = "Version premium activée, merci !";

    /**
     * Kept as fields so a test can pause and resume either activity after opening it.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<CreditPage> credit;

    @Before
    public void setUp() {
        // Owned purchases and userPays outlive each test because they are static, so without this
        // a purchase from one test would make the next one premium.
        StoreAccount.reset();
    }

    /** Opens the main screen, then the credit page through the main screen's credit button. */
    private CreditPage openCreditPage() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.button_credit).performClick();
        // Robolectric records the click's intent instead of starting the activity, so the test
        // takes it from the queue and builds CreditPage itself with that same intent.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(CreditPage.class.getName(), intent.getComponent().getClassName());
        credit = Robolectric.buildActivity(CreditPage.class, intent).setup();
        return credit.get();
    }

    @Test
    public void creditButtonOpensThePageWithTheLanguageTextsAndTheStorePrice() {
        CreditPage page = openCreditPage();
        assertEquals("Partager l'application", text(page, R.id.partage));
        assertEquals("Suivez-nous sur Facebook", text(page, R.id.facebook));
        // Read straight after setup with no looper idle, so the price must already be on the
        // button by then.
        assertEquals(PRICE_TEXT, text(page, R.id.button_achat));
    }

    @Test
    public void premiumUserSeesThePremiumText() {
        // Must come before openCreditPage, so the purchase is owned when the page is built.
        StoreAccount.owns("premium_version");
        assertEquals(PREMIUM_TEXT, text(openCreditPage(), R.id.button_achat));
    }

    @Test
    public void purchaseListWithoutThePremiumProductLeavesTheUserUnpaid() {
        // An owned purchase with another product id does not count, so the price text stays.
        StoreAccount.owns("another_product");
        assertEquals(PRICE_TEXT, text(openCreditPage(), R.id.button_achat));
    }

    @Test
    public void informationFileLackingAKeyLeavesTheLayoutTexts() throws Exception {
        // The main screen is set up before the field is replaced, so this replacement is the last
        // write to credit before CreditPage is built.
        Robolectric.buildActivity(MainActivity.class).setup();
        Field field = ContentManager.class.getDeclaredField("credit");
        field.setAccessible(true);
        // Puts a credit object parsed from JSON with only these seven keys into ContentManager's
        // private credit field, through reflection.
        field.set(ContentManager.getInstance(), Utils.getInstance().jsonOnCreditObject(
                "{\"info\":\"i\",\"button_text\":\"b\",\"button_text_premium\":\"p\",\"info_page_oiseau\":\"o\","
                        + "\"partage\":\"s\",\"instagram\":\"g\",\"credit_info_link\":\"c\"}"));

        // Built without an intent, unlike in openCreditPage.
        CreditPage page = Robolectric.buildActivity(CreditPage.class).setup().get();
        assertEquals(page.getString(R.string.info), text(page, R.id.info));
        assertEquals(page.getString(R.string.button_achat), text(page, R.id.button_achat));
    }

    @Test
    public void languageImagesReloadContentAndRepaintThePageAndMainScreen() {
        CreditPage page = openCreditPage();

        page.findViewById(R.id.icone_anglais).performClick();
        assertEquals("Share the app", text(page, R.id.partage));
        // The English button text carries the same store price, 1,09 €.
        assertEquals("Remove ads for 1,09 €", text(page, R.id.button_achat));
        assertEquals("Dog", ContentManager.getInstance().getAnimals().get(0).getName());
        assertEquals("Owl", ContentManager.getInstance().getBirds().get(0).getName());
        // The tap does not repaint the main screen here; it is paused and resumed, then the looper
        // idled, before its texts are read.
        main.pause().resume();
        idle();
        assertEquals("TALK TO ANIMALS", text(main.get(), R.id.toolbar));
        assertEquals("Talk to birds", text(main.get().findViewById(R.id.talkBirdsBtn), R.id.title_cadre));

        page.findViewById(R.id.icone_france).performClick();
        assertEquals("Partager l'application", text(page, R.id.partage));
        assertEquals("Chien", ContentManager.getInstance().getAnimals().get(0).getName());
        main.pause().resume();
        idle();
        assertEquals("PARLER AUX ANIMAUX", text(main.get(), R.id.toolbar));
    }

    @Test
    public void shareAndLinksOpenTheirAddresses() {
        CreditPage page = openCreditPage();

        page.findViewById(R.id.partage).performClick();
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        // Sharing goes through a VIEW intent on sms: carrying the message as the sms_body extra.
        assertEquals("sms:", share.getDataString());
        assertTrue(share.getStringExtra("sms_body").contains("La première App qui permet de communiquer avec vos animaux"));

        assertOpens(page, R.id.facebook, "https://www.facebook.com/example.page/");
        assertOpens(page, R.id.instagram, "https://www.instagram.com/example_account/");
        assertOpens(page, R.id.link_sound, page.getString(R.string.link_sound));
    }

    /**
     * Each call takes one intent off the started-activity queue, so the links are checked in the
     * order they are tapped.
     */
    private static void assertOpens(CreditPage page, int link, String address) {
        page.findViewById(link).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(address, intent.getDataString());
    }

    @Test
    public void wrongAnswerDrawsANewQuestionAndTheRightOneEndsUnpaidInTheStore() {
        CreditPage page = openCreditPage();
        Dialog question = askQuestion(page);
        String asked = text(question, R.id.firstNumber) + "+" + text(question, R.id.secondNumber);

        // A wrong answer keeps the dialog open and redraws the question, compared here as a
        // "first+second" string.
        answer(question, false);
        assertTrue(question.isShowing());
        assertNotEquals(asked, text(question, R.id.firstNumber) + "+" + text(question, R.id.secondNumber));

        // With userPays false the billing flow's posted answer is USER_CANCELED, so after the idle
        // the dialog fragment is gone and the price text stays.
        answer(question, true);
        idle();
        assertNull(question(page));
        assertEquals(PRICE_TEXT, text(page, R.id.button_achat));
    }

    @Test
    public void payingInTheStoreMakesTheAppPremium() {
        // Makes the posted flow answer OK and add the purchase to the owned list, so it is set
        // before the page exists.
        StoreAccount.userPays();
        CreditPage page = openCreditPage();

        answer(askQuestion(page), true);
        idle();
        assertEquals(PREMIUM_TEXT, text(page, R.id.button_achat));

        // After a pause and resume, a tap on the buy button must open no question dialog for a
        // premium user.
        credit.pause().resume();
        page.findViewById(R.id.button_achat).performClick();
        idle();
        assertNull(question(page));
    }

    private static Dialog askQuestion(CreditPage page) {
        page.findViewById(R.id.button_achat).performClick();
        // Idling runs the pending fragment transaction, so the FRAG fragment and its dialog exist
        // before they are read.
        idle();
        return question(page).getDialog();
    }

    private static DialogFragment question(CreditPage page) {
        return (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("FRAG");
    }

    /** Taps an answer button holding the sum of the two numbers shown, or one holding another number. */
    private static void answer(Dialog question, boolean right) {
        // For example, with 3 and 4 shown the sum is 7: right=true taps the first button showing
        // 7, right=false the first showing anything else.
        int sum = Integer.parseInt(text(question, R.id.firstNumber)) + Integer.parseInt(text(question, R.id.secondNumber));
        for (int id : new int[] {R.id.firstReponse, R.id.secondReponse, R.id.firdReponse}) {
            Button button = question.findViewById(id);
            if ((Integer.parseInt(button.getText().toString()) == sum) == right) {
                button.performClick();
                return;
            }
        }
        // Reached only when no button fits, for example all three showing 7 when a wrong answer is
        // wanted.
        throw new AssertionError("no answer button holds " + (right ? "" : "anything but ") + sum);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Dialog, Activity and View each declare findViewById, so each gets its own overload; the view
     * is cast to TextView, so a view of another type throws.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every task now due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
