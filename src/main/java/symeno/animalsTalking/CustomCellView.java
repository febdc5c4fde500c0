/*
 * Compound view for one grid cell: every constructor inflates custom_cell_view into this layout
 * and keeps its image child, which setDataOnView later fills with a drawable. RecyclerViewAdapter
 * creates one per cell and binds an icon into it.
 */
package symeno.animalsTalking;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

public class CustomCellView extends ConstraintLayout {

    private ImageView imageView;

    public CustomCellView(Context context) {
        super(context);
        initialiseView();
    }

    public CustomCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialiseView();
    }

    public CustomCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialiseView();
    }

    private void initialiseView(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.custom_cell_view, this, true);
        imageView = view.findViewById(R.id.image);
    }

    /**
     * Called on every bind, so a recycled cell replaces the previous icon rather than keeping it.
     */
    public void setDataOnView(Drawable asset){
        imageView.setImageDrawable(asset);
    }
}
