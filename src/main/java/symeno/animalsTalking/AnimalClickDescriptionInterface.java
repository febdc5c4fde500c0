package symeno.animalsTalking;

public interface AnimalClickDescriptionInterface {

    /**
     * Invoked with the position of the tapped description.
     */
    void clickDescription(int position);

}
