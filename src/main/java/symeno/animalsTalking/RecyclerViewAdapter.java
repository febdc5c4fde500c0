/*
 * RecyclerView adapter that shows each Animal's icon in a CustomCellView and reports taps to an
 * AnimalClickInterface with the animal and its position. Icons are loaded from assets through
 * Utils on each bind.
 */
package symeno.animalsTalking;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private Context context;
    private AnimalClickInterface animalClickInterface;
    private ArrayList<Animal> animalArrayList;

    public RecyclerViewAdapter(Context context, ArrayList<Animal> animalArrayList, AnimalClickInterface animalClickInterface) {
        this.context = context;
        this.animalClickInterface = animalClickInterface;
        this.animalArrayList = animalArrayList;
    }

    @NonNull
    @Override
    public RecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cells are created in code, so their width and height rules are attached here.
        View view = new CustomCellView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewAdapter.ViewHolder viewHolder, final int position) {
        CustomCellView cellView = (CustomCellView) viewHolder.itemView;
        // The icon is looked up by getAdapterPosition at bind time, while the click below uses the
        // position parameter captured in the listener.
        cellView.setDataOnView(Utils.getInstance().convertAssetDrawable(animalArrayList.get(viewHolder.getAdapterPosition()).getIcone(), context));
        cellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is replaced on every bind, so a recycled cell reports the animal it
                // shows after its latest bind.
                animalClickInterface.onClickIconAnimal(animalArrayList.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return animalArrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view, Context context) {
            super(view);
        }
    }
}
