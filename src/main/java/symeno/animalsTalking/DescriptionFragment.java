/*
 * Fragment that shows one animal's profile image and a list of its descriptions, and plays sound
 * files from the app assets when the image or a row is tapped. newInstance stores the animal, its
 * list position and the name of its source list in the arguments. onCreateView reads the animal
 * from them and builds the image and the RecyclerView, while onResume reloads the animal from
 * ContentManager by position and list name and refreshes the list. A single MediaPlayer field is
 * replaced on each playSound call and released in onDetach.
 */
package symeno.animalsTalking;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Objects;

public class DescriptionFragment extends Fragment implements AnimalClickDescriptionInterface {

    public static final String ANIMAL_SELECT = "animal_select", ANIMAL_POSITION = "animal_position",
            ANIMAL_PREVIOUS = "animal_previous";
    private Animal animal;
    private ImageView imageView;
    private RecyclerView recyclerDescription;
    private RecyclerAdapterDescription recyclerAdapterDescription;
    private MediaPlayer player;

    private OnFragmentInteractionListener mListener;


    public DescriptionFragment() {    }

    /**
     * listName selects the source list in onResume: "animal" reads ContentManager's animals, and
     * any other value reads its birds.
     */
    public static DescriptionFragment newInstance(Animal animal, int position, String listName) {
        DescriptionFragment fragment = new DescriptionFragment();
        Bundle args = new Bundle();
        args.putSerializable(ANIMAL_SELECT, animal);
        args.putInt(ANIMAL_POSITION, position);
        args.putString(ANIMAL_PREVIOUS, listName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_description, container, false);
        // An empty marker matches neither "animal" nor "oiseau", so after this screen either nav
        // button in MainActivity opens its list again.
        MainActivity.FRAGMENT_SCREEN = "";
        if (getArguments() != null) {
            animal = (Animal) getArguments().getSerializable(ANIMAL_SELECT);
            initialiseFragment(view);
            imageView.setImageDrawable(
                    Utils.getInstance().convertAssetDrawable(animal.getImgProfil(), getContext()));
            // A player is created only when arguments are present; from here on, playSound and
            // onDetach can release it.
            player = new MediaPlayer();
        }
        return view;
    }

    public void initialiseFragment(View v){
        imageView = v.findViewById(R.id.profil);
        recyclerDescription = v.findViewById(R.id.recyler_description);
        // The adapter gets this fragment as its click callback, so a row tap ends up in
        // clickDescription with the row index.
        recyclerAdapterDescription = new RecyclerAdapterDescription(getContext(), animal.getDescriptionArrayList(), this);
        recyclerDescription.setAdapter(recyclerAdapterDescription);
        recyclerDescription.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        imageView.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the profile image is given this listener, so the default branch just logs.
            switch (view.getId()) {
                case R.id.profil:
                    playSound(animal.getSoundProfil());
                    break;
                default:
                    Log.e(
                        "Constraints", "Impossible de trouver le son !");
                    break;
            }
        }
    };

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails at once with a
        // RuntimeException.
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
        player.stop();
        player.release();
    }

    @Override
    public void clickDescription(int position) {
        // position is the tapped row's adapter position and indexes the same description list the
        // adapter shows; for example, position 2 plays the third description's sound.
        playSound(animal.getDescriptionArrayList().get(position).getSound());
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public void playSound(String fileName) {
        // release stops whatever the old player is playing and frees it.
        player.release();
        player = new MediaPlayer();
        // openFd opens the named asset, and setDataSource takes its descriptor together with its
        // offset and length. MediaPlayer allows the descriptor to be closed once setDataSource
        // returns, and prepare loads the sound synchronously before start. Any failure, such as a
        // missing asset, is caught and logged, and the new player stays unstarted.
        if (Objects.requireNonNull(getContext()).getAssets() != null) {
            try {
                AssetFileDescriptor assetFileDescriptor = getContext().getAssets().openFd(fileName);
                player.setDataSource(
                        assetFileDescriptor.getFileDescriptor(),
                        assetFileDescriptor.getStartOffset(),
                        assetFileDescriptor.getLength());
                assetFileDescriptor.close();
                player.prepare();
                player.setVolume(1f, 1f);
                player.setLooping(false);
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(this.getTag(), "Impossible de lancer le son");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The animal is looked up again by position rather than taken from the serialized copy, so
        // the screen follows ContentManager's current list contents.
        if ("animal".equals(getArguments().getString(ANIMAL_PREVIOUS))) {
            animal = ContentManager.getInstance().getAnimals().get(getArguments().getInt(ANIMAL_POSITION));
        } else {
            animal = ContentManager.getInstance().getBirds().get(getArguments().getInt(ANIMAL_POSITION));
        }
        // getActivity is null while detached, so the title and button texts are updated only when
        // attached.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.setAppTitle(animal.getName());
            activity.setTextToNavButtons();
        }
        recyclerAdapterDescription.refreshRecyclerView(animal.getDescriptionArrayList());
    }

}
