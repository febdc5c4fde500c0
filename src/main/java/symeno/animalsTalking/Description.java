package symeno.animalsTalking;

import java.io.Serializable;

/**
 * One description of an animal. folder is "profil/" + the animal's icon, so the sound and image are
 * asset paths built like Animal's own: folder + "/" + sound + ".mp3" and folder + "/" + img + ".png".
 */
public class Description implements Serializable {

    private String name;
    private String sound;
    private String img;
    private String description;

    public Description(String name, String sound, String img, String descri, String folder) {

        this.name = name;
        this.sound = folder+"/"+sound+".mp3";
        this.img = folder+"/"+img+".png";
        this.description = descri;

    }

    public String getName() {
        return name;
    }

    public String getSound() {
        return sound;
    }

    public String getImg() {
        return img;
    }

    public String getDescription() {
        return description;
    }
}
