/*
 * Credits screen: fills its views from ContentManager's current Credit, switches the app language
 * from two language icons and opens share and social intents through Utils. It gates the premium
 * purchase behind ControlParentalDialogFragment. It implements BuyPremiumVersion and passes itself
 * to that dialog, which hands it to GooglePlayManager so onBuyPremiumVersion can relabel the
 * button. Each resume either opens the Google Play connection or refreshes the purchase list.
 */
package symeno.animalsTalking;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class CreditPage extends AppCompatActivity implements BuyPremiumVersion{

    private ContentManager contentManager = ContentManager.getInstance();

    private TextView info;
    private Button button_achat;
    private TextView info_page_oiseau;
    private TextView partage;
    private TextView instagram;
    private TextView facebook;
    private TextView credit_info;
    private TextView link_sound;

    private ImageView icon_anglais;
    private ImageView icon_francais;

    /**
     * Keeps a reference to the activity for the anonymous click listener, where this would mean
     * the listener.
     */
    private final BuyPremiumVersion buyPremiumVersion = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_page);

        initCredit();
    }

    private void initCredit(){

        //Recup id TextView
        info = findViewById(R.id.info);
        button_achat = findViewById(R.id.button_achat);
        info_page_oiseau = findViewById(R.id.info_page_oiseau);
        partage = findViewById(R.id.partage);
        instagram = findViewById(R.id.instagram);
        facebook = findViewById(R.id.facebook);
        credit_info = findViewById(R.id.credit_info_link);
        icon_anglais = findViewById(R.id.icone_anglais);
        icon_francais = findViewById(R.id.icone_france);
        link_sound = findViewById(R.id.link_sound);

        //Listener
        link_sound.setOnClickListener(onClickListener);
        icon_anglais.setOnClickListener(onClickListener);
        icon_francais.setOnClickListener(onClickListener);
        button_achat.setOnClickListener(onClickListener);
        instagram.setOnClickListener(onClickListener);
        facebook.setOnClickListener(onClickListener);
        partage.setOnClickListener(onClickListener);

        // Fills the views once on creation; language switches call setDataOnView again.
        setDataOnView(contentManager.getCredit());

    }

    private void setDataOnView(Credit credit){

        // With no Credit loaded yet, the views keep their layout text.
        if(credit != null) {
            info.setText(credit.getInfo());
            // The non-premium label gets the product price appended after a space.
            if(!GooglePlayManager.getInstance().isPremium())
                button_achat.setText(credit.getButton_text()+" "+GooglePlayManager.getInstance().returnPriceProduct());
            else
                button_achat.setText(credit.getButton_text_premium());
            info_page_oiseau.setText(credit.getInfo_page_oiseau());
            partage.setText(credit.getPartage());
            instagram.setText(credit.getInstagram());
            facebook.setText(credit.getFacebook());
            credit_info.setText(credit.getCredit_info_link());
        }

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.partage:
                    startActivity(Utils.getInstance().sharedApp("* La première App qui permet de communiquer avec vos animaux! *\n\nhttps://play.google.com/store/apps/details?id=com.example.app"));
                    break;
                case R.id.facebook:
                    startActivity(Utils.getInstance().openLinkWeb("https://www.facebook.com/example.page/"));
                    break;
                case R.id.instagram:

                    startActivity(Utils.getInstance().openLinkWeb("https://www.instagram.com/example_account/"));
                    break;
                case R.id.button_achat:
                    // Premium users get no dialog; otherwise the quiz uses two numbers from 0 to
                    // 199.
                    if(!GooglePlayManager.getInstance().isPremium())
                        new ControlParentalDialogFragment().newInstance(new Random().nextInt(200),new Random().nextInt(200),buyPremiumVersion).show(getSupportFragmentManager(),"FRAG");
                    break;
                case R.id.icone_anglais:
                    // Reloads every list, title and the credit in English, but only this screen's
                    // text is refreshed here; the fragments reread their titles when they next
                    // resume.
                    contentManager.initENG(getApplicationContext());
                    setDataOnView(contentManager.getCredit());
                    break;
                case R.id.icone_france:
                    contentManager.initFR(getApplicationContext());
                    setDataOnView(contentManager.getCredit());
                    break;
                case R.id.link_sound:
                    // Opens the displayed text itself as the web address.
                    startActivity(Utils.getInstance().openLinkWeb(link_sound.getText().toString()));
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // The first resume opens the connection; later resumes refresh the purchase list instead.
        if(!GooglePlayManager.getInstance().isInit())
            GooglePlayManager.getInstance().initConnectionGooglePlay(this);
        else
            GooglePlayManager.getInstance().updatePurchaseList();

    }

    @Override
    public void onBuyPremiumVersion() {
        // Needs a loaded Credit, because getCredit is dereferenced directly.
        button_achat.setText(contentManager.getCredit().getButton_text_premium());
    }

}
