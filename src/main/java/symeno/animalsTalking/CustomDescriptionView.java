/*
 * Compound view showing one description row: an image, a name and a text. Each constructor
 * inflates custom_description_view into this layout, caches its three children and fills
 * colorList, so setTitleColor and setDataOnView work straight after construction.
 * RecyclerAdapterDescription creates these rows and calls both setters on each bind.
 */
package symeno.animalsTalking;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomDescriptionView extends ConstraintLayout {

    private ImageView imageView;
    private TextView textViewName, textViewDescription;
    /**
     * Filled once per instance in initialiseView with three colors, which are indexed by row
     * position.
     */
    private ArrayList<Integer> colorList = new ArrayList<>();

    public CustomDescriptionView(Context context) {
        super(context);
        initialiseView();
    }

    public CustomDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialiseView();
    }

    public CustomDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialiseView();
    }

    private void initialiseView(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.custom_description_view, this, true);
        imageView = view.findViewById(R.id.image);
        textViewName = view.findViewById(R.id.name);
        textViewDescription = view.findViewById(R.id.description);
        colorList.add(Color.parseColor("#4361ad"));
        colorList.add(Color.parseColor("#ee2924"));
        colorList.add(Color.parseColor("#008c3d"));
    }

    /**
     * position picks the name color from colorList, so it must be 0, 1 or 2; for example, row 1
     * gets the second color added.
     */
    public void setTitleColor(int position){
        textViewName.setTextColor(colorList.get(position));
    }

    public void setDataOnView(Drawable asset, String name, String description){
        imageView.setImageDrawable(asset);
        textViewName.setText(name);
        textViewDescription.setText(description);
    }
}
