package symeno.animalsTalking;

public interface AnimalClickDescriptionInterface {

    /**
     * Invoked with the id of the tapped description.
     */
    void clickDescription(int id);

}
