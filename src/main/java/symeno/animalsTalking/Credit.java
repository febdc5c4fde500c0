/*
 * Serializable holder of the localized credits-page texts: information, purchase button labels,
 * bird page info, share and social labels, and a link text. CreditPage shows button_text with a
 * price for non-premium users and button_text_premium otherwise.
 */
package symeno.animalsTalking;

import java.io.Serializable;

public class Credit implements Serializable{

    private String info;
    private String button_text;
    private String button_text_premium;
    private String info_page_oiseau;
    private String partage;
    private String instagram;
    private String facebook;
    private String credit_info_link;


    /**
     * Takes eight String parameters in a fixed order; swapping two still compiles, so callers must
     * match this order exactly.
     */
    public Credit(String info, String button_text, String button_text_premium  , String info_page_oiseau , String partage, String instagram, String facebook, String credit_info_link){

        this.info = info;
        this.button_text = button_text;
        this.button_text_premium = button_text_premium;
        this.info_page_oiseau = info_page_oiseau;
        this.partage = partage;
        this.instagram = instagram;
        this.facebook = facebook;
        this.credit_info_link = credit_info_link;

    }

    public String getInfo() {
        return info;
    }

    public String getButton_text() {
        return button_text;
    }

    public String getButton_text_premium() {
        return button_text_premium;
    }

    public String getInfo_page_oiseau() {
        return info_page_oiseau;
    }

    public String getPartage() {
        return partage;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getFacebook() {
        return facebook;
    }

    /**
     * CreditPage puts this into its credit_info view as plain text.
     */
    public String getCredit_info_link() {
        return credit_info_link;
    }
}
