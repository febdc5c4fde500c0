/*
 * Grid of the birds from ContentManager, three per row. Tapping one counts an ad click and slides
 * in a DescriptionFragment tagged bird, which the back stack can undo. It needs a MainActivity
 * host implementing OnFragmentInteractionListener, and attaching to any other host throws. The
 * title bar and navigation buttons come from MainActivity and are refreshed in every onResume.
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

public class BirdsFragment extends Fragment implements AnimalClickInterface {

    private OnFragmentInteractionListener mListener;
    private RecyclerView recyclerViewAnimals;
    private RecyclerViewAdapter adapter;

    public static BirdsFragment newInstance() {

        Bundle args = new Bundle();
        BirdsFragment fragment = new BirdsFragment();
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

        View view = inflater.inflate(R.layout.fragment_birds, container, false);

        setTitleToolBar();

        recyclerViewAnimals = view.findViewById(R.id.recyler_animaux);

        // Passing this as the callback routes each tapped bird to onClickIconAnimal.
        adapter = new RecyclerViewAdapter(getContext(), ContentManager.getInstance().getBirds(),this);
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

    @Override
    public void onClickIconAnimal(Animal animal,int position) {

        Fragment descriptionFragment = DescriptionFragment.newInstance(animal,position,"bird");

        // Counting happens first, so a tap counts toward the next ad even if navigation is skipped
        // below.
        AdMobManager.getInstance().addClick();

        // Without a fragment manager or activity, as after detaching, no transaction is attempted.
        if (getFragmentManager() != null && getActivity() != null) {
            // The description replaces the container and joins the back stack, so Back restores
            // this grid.
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_bottom, R.anim.exit_bottom).replace(R.id.fragment_replace, descriptionFragment).addToBackStack(null).commit();
        }

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private void setTitleToolBar(){

        MainActivity mainActivity = (MainActivity) getActivity();

        // getBirdsTitle is null until ContentManager.initFR or initENG has run, and toUpperCase
        // would then throw.
        mainActivity.setAppTitle(ContentManager.getInstance().getBirdsTitle().toUpperCase());

    }

    private void updateTextNavBarButtons(){

        ((MainActivity) getActivity()).setTextToNavButtons();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereading here lets the title follow a language change made while this fragment was in
        // the background.
        setTitleToolBar();
        updateTextNavBarButtons();
    }
}
