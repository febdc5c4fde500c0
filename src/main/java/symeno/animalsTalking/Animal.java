/*
 * Serializable model of one animal or bird: a display name, asset paths derived from an icon key,
 * and a growing list of descriptions.
 */
package symeno.animalsTalking;

import java.io.Serializable;
import java.util.ArrayList;

public class Animal implements Serializable {

    private int id;
    private String name;
    private String icone;
    private String img_profil;
    private String sound_profil;

    private ArrayList<Description> descriptionArrayList = new ArrayList<>();

    public Animal(int id , String name, String icon, String img_profil) {

        this.id = id;
        this.name = name;
        // Paths come from the icon key: icon cat and profile cat1 give icones/animaux/cat.png,
        // profil/cat/cat1.png and profil/cat/cat1.mp3.
        this.icone = "icones/animaux/"+icon+".png";
        this.img_profil = "profil/"+icon+"/"+img_profil+".png";
        this.sound_profil = "profil/"+icon+"/"+img_profil+".mp3";

    }

    public String getName() {
        return name;
    }

    public String getIcone() {
        return icone;
    }

    public String getImgProfil() {
        return img_profil;
    }

    public String getSoundProfil(){ return sound_profil; }

    /**
     * Returns the live list, so changes made by callers affect this animal.
     */
    public ArrayList<Description> getDescriptionArrayList() {
        return descriptionArrayList;
    }

    public void addDescription(Description description) {
        this.descriptionArrayList.add(description);
    }
}
