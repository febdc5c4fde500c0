/*
 * Compound view that inflates the custom_button layout into itself and offers setters for its
 * title text and info icon. Each of the three constructors runs initView, so the child views are
 * found before any setter is called, whether the view is built in code or from XML.
 */
package symeno.animalsTalking;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomButton extends ConstraintLayout {

    private ImageView imageView;
    private TextView textView;
    private ImageView icon_info;

    public CustomButton(Context context) {
        super(context);
        initView();
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Passing this with attachToRoot true makes the returned view the CustomButton itself, so
        // the lookups below search its newly added children.
        View view = layoutInflater.inflate(R.layout.custom_button, this, true);
        imageView = view.findViewById(R.id.image_cadre);
        textView = view.findViewById(R.id.title_cadre);
        icon_info = view.findViewById(R.id.icon_info);
    }

    public void setTitleCadre(String titleCadre){
        textView.setText(titleCadre);
    }

    public void setIconInfo(int idIcon){
        icon_info.setImageResource(idIcon);
    }

}
