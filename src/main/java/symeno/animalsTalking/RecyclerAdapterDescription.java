/*
 * RecyclerView adapter that shows a list of Description items as CustomDescriptionView rows and
 * forwards row taps to a callback. Each bind colors the title by row position, loads the image
 * from assets through Utils, and sets the name and text. refreshRecyclerView swaps in a new list
 * and redraws the rows.
 */
package symeno.animalsTalking;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerAdapterDescription extends RecyclerView.Adapter<RecyclerAdapterDescription.ViewHolder> {

    private ArrayList<Description> animalDescription;
    private Context context;
    private AnimalClickDescriptionInterface animalClickDescriptionInterface;

    public RecyclerAdapterDescription(
            Context context,
            ArrayList<Description> animalDescription,
            AnimalClickDescriptionInterface animalClickDescriptionInterface) {
        this.context = context;
        this.animalDescription = animalDescription;
        this.animalClickDescriptionInterface = animalClickDescriptionInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are built in code rather than inflated, so the layout params are set here to fill
        // the width and wrap the height.
        View view = new CustomDescriptionView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerAdapterDescription.ViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        CustomDescriptionView descriptionView = (CustomDescriptionView) viewHolder.itemView;
        Description description = animalDescription.get(position);
        // The row position indexes CustomDescriptionView's three colors, so this supports
        // positions 0 to 2.
        descriptionView.setTitleColor(position);
        descriptionView.setDataOnView(
                Utils.getInstance().convertAssetDrawable(description.getImg(), context),
                description.getName(),
                description.getDescription());
        descriptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time through getAdapterPosition rather than captured
                // at bind time, so it reflects the row's current place in the list.
                animalClickDescriptionInterface.clickDescription(viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return animalDescription.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view, Context context) {
            super(view);
        }
    }

    public void refreshRecyclerView(ArrayList<Description> descriptionArrayList){
        this.animalDescription = descriptionArrayList;
        // notifyDataSetChanged rebinds every visible row, since the new list may differ in any
        // item.
        this.notifyDataSetChanged();
    }
}
