/*
 * Holds the current language's content in one eager singleton: the animal and bird lists, the
 * credits text and the two screen titles. initFR or initENG loads them from JSON assets and must
 * run before any getter is used, since every field is null until then. Calling the other one later
 * replaces all five values.
 */
package symeno.animalsTalking;

import android.content.Context;

import java.util.ArrayList;

public class ContentManager {

    private static final ContentManager ourInstance = new ContentManager();

    private ArrayList<Animal> animals;
    private ArrayList<Animal> birds;
    private Credit credit;

    private String animalsTitle;
    private String birdsTitle;


    public static ContentManager getInstance() {
        return ourInstance;

    }

    private ContentManager() {

    }

    public ArrayList<Animal> getAnimals() {
        return animals;
    }

    public ArrayList<Animal> getBirds() {
        return birds;
    }

    public Credit getCredit() {
        return credit;
    }

    public String getAnimalsTitle() {
        return animalsTitle;
    }

    public String getBirdsTitle() {
        return birdsTitle;
    }

    /**
     * Reads the asset into one string through Utils, then parses it into animals.
     */
    private ArrayList<Animal> loadData(String fileName, Context context) {

        Utils utils = Utils.getInstance();
        String json = utils.convertInputOnString(utils.searchAsset(fileName,context));

        return utils.convertStringOnAnimal(json);

    }

    /**
     * Reads the asset the same way as loadData, but parses it into a single Credit.
     */
    private Credit loadCredit(String fileName, Context context) {

        Utils utils = Utils.getInstance();
        String json = utils.convertInputOnString(utils.searchAsset(fileName,context));

        return utils.jsonOnCreditObject(json);

    }

    public void initFR(Context context){

        animals = loadData("data/animals_fr.json",context);
        birds = loadData("data/birds_fr.json",context);
        credit = loadCredit("data/information_fr.json",context);

        animalsTitle = "Parler aux animaux";
        birdsTitle = "Parler aux oiseaux";

    }

    public void initENG(Context context){

        // New lists replace the old references, so anyone holding an earlier list keeps the
        // previous language.
        animals = loadData("data/animals_eng.json",context);
        birds = loadData("data/birds_eng.json",context);
        credit = loadCredit("data/information_eng.json",context);

        animalsTitle = "Talk to animals";
        birdsTitle = "Talk to birds";

    }


}
