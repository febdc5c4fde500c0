/*
 * Feeds JSON to Utils and checks the Animal and Description objects it gives, with their built
 * asset paths, and that bad input gives an empty list.
 */
package symeno.animalsTalking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void jsonGivesAnimalsWithTheirDescriptionsAndAssetPaths() {
        // Two animals: the cat with one description, the dog with an empty description array.
        ArrayList<Animal> animals = Utils.getInstance().convertStringOnAnimal(
                "{\"data\":[{\"id\":1,\"name\":\"Cat\",\"icone\":\"cat\",\"img\":\"cat_profil\",\"description\":["
                        + "{\"name\":\"Cuddle\",\"sound\":\"purr\",\"img\":\"purr_img\",\"descri\":\"It purrs.\"}]},"
                        + "{\"id\":2,\"name\":\"Dog\",\"icone\":\"dog\",\"img\":\"dog_profil\",\"description\":[]}]}");

        assertEquals(2, animals.size());
        Animal cat = animals.get(0);
        assertEquals("Cat", cat.getName());
        // The icon path is "icones/animaux/" + icone + ".png"; the profile image and sound use the
        // folder "profil/" + icone.
        assertEquals("icones/animaux/cat.png", cat.getIcone());
        assertEquals("profil/cat/cat_profil.png", cat.getImgProfil());
        assertEquals("profil/cat/cat_profil.mp3", cat.getSoundProfil());
        Description purr = cat.getDescriptionArrayList().get(0);
        assertEquals("Cuddle", purr.getName());
        assertEquals("It purrs.", purr.getDescription());
        // The Description constructor builds folder + "/" + sound + ".mp3", here "profil/cat" +
        // "/" + "purr" + ".mp3".
        assertEquals("profil/cat/purr.mp3", purr.getSound());
        assertEquals("profil/cat/purr_img.png", purr.getImg());
        assertTrue(animals.get(1).getDescriptionArrayList().isEmpty());
    }

    @Test
    public void invalidJsonGivesAnEmptyListAndNoCrash() {
        // Input that does not parse gives an empty list, not an exception.
        assertTrue(Utils.getInstance().convertStringOnAnimal("not json").isEmpty());
    }
}
