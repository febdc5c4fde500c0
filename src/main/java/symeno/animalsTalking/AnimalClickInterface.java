/*
 * Callback run when an animal icon is tapped, with its grid position.
 */
package symeno.animalsTalking;

public interface AnimalClickInterface {

    void onClickIconAnimal(Animal animal,int position);

}
