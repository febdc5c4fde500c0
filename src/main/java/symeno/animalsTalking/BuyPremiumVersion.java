/*
 * Callback for a finished premium purchase; Serializable so it fits in a Bundle.
 */
package symeno.animalsTalking;

import java.io.Serializable;

public interface BuyPremiumVersion extends Serializable {

    void onBuyPremiumVersion();

}
