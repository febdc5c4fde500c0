/*
 * Shows the animal list from ContentManager as a three-column grid. A tap counts toward the next
 * ad and swaps in a DescriptionFragment created with the tag string animal, kept on the back
 * stack. The host must be a MainActivity that implements OnFragmentInteractionListener, or
 * attaching throws. MainActivity supplies the title bar and navigation text, which are set again
 * on each resume so they follow language changes made elsewhere.
 */
package symeno.animalsTalking;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AnimalsFragment extends Fragment implements AnimalClickInterface {

    private OnFragmentInteractionListener mListener;
    private RecyclerView recyclerViewAnimals;
    private RecyclerViewAdapter adapter;

    public static AnimalsFragment newInstance() {

        Bundle args = new Bundle();
        AnimalsFragment fragment = new AnimalsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_animals, container, false);

        setTitleToolBar();

        recyclerViewAnimals = view.findViewById(R.id.recyler_animaux);

        // The adapter gets this fragment as its click callback, so taps come back to
        // onClickIconAnimal.
        adapter = new RecyclerViewAdapter(getContext(), ContentManager.getInstance().getAnimals(),this);
        recyclerViewAnimals.setAdapter(adapter);
        recyclerViewAnimals.setLayoutManager(new GridLayoutManager(getContext(),3));

        return view;
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onClickIconAnimal(Animal animal, int position) {

        Fragment descriptionFragment = DescriptionFragment.newInstance(animal,position,"animal");

        // The tap is counted for ads before the transaction, so it counts even when the guard
        // below skips navigation.
        AdMobManager.getInstance().addClick();

        // Skips navigation when the fragment has no manager or activity, as after detaching.
        if (getFragmentManager() != null && getActivity() != null) {
            // Back returns to this grid because the replacement is added to the back stack.
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_bottom, R.anim.exit_bottom).replace(R.id.fragment_replace, descriptionFragment).addToBackStack(null).commit();
        }

    }

    private void setTitleToolBar(){

        MainActivity mainActivity = (MainActivity) getActivity();

        // ContentManager must already have run initFR or initENG, since the title is null until
        // then and toUpperCase needs a value.
        mainActivity.setAppTitle(ContentManager.getInstance().getAnimalsTitle().toUpperCase());

    }

    private void updateTextNavBarButtons(){

        ((MainActivity) getActivity()).setTextToNavButtons();

    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleToolBar();
        updateTextNavBarButtons();
    }
}
