/*
 * Parental check shown before a premium purchase: two numbers appear with three answer buttons,
 * one of which holds their sum. The numbers and the purchase callback arrive through the fragment
 * arguments. onCreateDialog computes the sum, inflates the view, then wires and fills the buttons.
 * A correct tap starts the purchase through GooglePlayManager, hands it the callback and closes
 * the dialog; a wrong tap draws new numbers and new answers.
 */
package symeno.animalsTalking;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class ControlParentalDialogFragment extends DialogFragment {

    private TextView firstNumber , secondNumber;
    /**
     * Insertion order fixes indices 0 to 2, which the click listener relies on.
     */
    private ArrayList<Button> buttonsReponse = new ArrayList<>();
    private int goodReponse;
    private BuyPremiumVersion buyPremiumVersion;

    /**
     * Public no-argument constructor the framework uses to recreate the fragment, which is why
     * data travels through arguments.
     */
    public ControlParentalDialogFragment()
    {

    }

    /**
     * Works on the new instance pop, not on this, and stores the values as arguments so they
     * survive recreation.
     */
    public ControlParentalDialogFragment newInstance(int firstNumber, int secondNumber, BuyPremiumVersion buyPremiumVersion){

        ControlParentalDialogFragment pop = new ControlParentalDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("Listener",buyPremiumVersion);
        bundle.putInt("FirstNumber",firstNumber);
        bundle.putInt("SecondNumber",secondNumber);
        pop.setArguments(bundle);

        return pop;

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if(getArguments() != null) {
            // The expected answer is the sum of the two arguments, for example 57 and 120 give
            // 177.
            goodReponse = getArguments().getInt("FirstNumber") + getArguments().getInt("SecondNumber");
            buyPremiumVersion = (BuyPremiumVersion) getArguments().getSerializable("Listener");

        }

        View v = View.inflate(getContext(),R.layout.activity_control_parental,null);
        v.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,300));

        AlertDialog.Builder builder  = new AlertDialog.Builder(getActivity());
        builder.setView(v);

        Dialog alert = builder.create();

        if(alert.getWindow() != null)
        {
            // Transparent window background, so only the inflated layout shows.
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        initView(v);

        return alert;

    }

    private void initView(View v) {

        firstNumber = v.findViewById(R.id.firstNumber);
        secondNumber = v.findViewById(R.id.secondNumber);

        Button firstReponse = v.findViewById(R.id.firstReponse);
        Button secondReponse = v.findViewById(R.id.secondReponse);
        Button firdReponse = v.findViewById(R.id.firdReponse);

        firstReponse.setOnClickListener(onClickListener);
        secondReponse.setOnClickListener(onClickListener);
        firdReponse.setOnClickListener(onClickListener);

        buttonsReponse.add(firstReponse);
        buttonsReponse.add(secondReponse);
        buttonsReponse.add(firdReponse);

        // Runs last, after the list is filled, because generateReponse picks buttons from it.
        setValue();

    }

    private void setValue() {

        if(getArguments() != null) {

            firstNumber.setText(String.valueOf(getArguments().getInt("FirstNumber")));
            secondNumber.setText(String.valueOf(getArguments().getInt("SecondNumber")));

            generateReponse();

        }


    }

    // Puts random wrong answers on the buttons, then the right answer on one of them
    private void generateReponse() {

        int i = 0;
        int lastIndex = 0;

        // Loops until four writes succeed: three random wrong values, then the right answer on a
        // random button, so its position is unpredictable.
        while (i <= buttonsReponse.size()) {

            Random random = new Random();
            int index = random.nextInt(buttonsReponse.size());

            if (i == buttonsReponse.size()) {
                buttonsReponse.get(index).setText(String.valueOf(goodReponse));
                i++;
            } else if (index != lastIndex) {

                // A pick equal to the previous one is retried without advancing, and lastIndex
                // starts at 0, so the first write never lands on button 0. For example, picks 0,
                // 2, 2, 1, 0 write buttons 2, 1 and 0 in turn. Wrong values run from 0 to 199.
                buttonsReponse.get(index).setText(String.valueOf(new Random().nextInt(200)));

                i++;
                lastIndex = index;
            }

        }


    }

    /**
     * Matches the tapped view against the list by identity and reads its number back from the
     * button text.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if(view == buttonsReponse.get(0)){
                if(Integer.parseInt(buttonsReponse.get(0).getText().toString()) == goodReponse)
                {
                    // Starts the purchase, registers the callback taken from the arguments with
                    // GooglePlayManager, then closes the dialog.
                    GooglePlayManager.getInstance().purchaseService();

                    if(getArguments() != null) {

                        GooglePlayManager.getInstance().setBuyPremiumVersionListener(buyPremiumVersion);

                    }

                    dismiss();
                }
                else {
                    // A wrong answer replaces the whole question instead of allowing another try.
                    generateNewNumber();
                }
            }
            else if(view == buttonsReponse.get(1)){
                if(Integer.parseInt(buttonsReponse.get(1).getText().toString()) == goodReponse)
                {
                    GooglePlayManager.getInstance().purchaseService();

                    if(getArguments() != null) {

                        GooglePlayManager.getInstance().setBuyPremiumVersionListener(buyPremiumVersion);

                    }

                    dismiss();
                }
                else {
                    generateNewNumber();
                }
            }
            else if(view == buttonsReponse.get(2)){
                if(Integer.parseInt(buttonsReponse.get(2).getText().toString()) == goodReponse)
                {
                    GooglePlayManager.getInstance().purchaseService();

                    if(getArguments() != null) {

                        GooglePlayManager.getInstance().setBuyPremiumVersionListener(buyPremiumVersion);

                    }

                    dismiss();

                }
                else {
                    generateNewNumber();
                }
            }

        }
    };

    /**
     * Shows new numbers from 0 to 199 and reads the sum back from the text, for example 45 and 160
     * give 205. The arguments keep the first pair, so a recreated dialog shows that pair again.
     */
    private void generateNewNumber(){

        firstNumber.setText(String.valueOf(new Random().nextInt(200)));
        secondNumber.setText(String.valueOf(new Random().nextInt(200)));

        goodReponse = Integer.parseInt(firstNumber.getText().toString()) + Integer.parseInt(secondNumber.getText().toString());

        generateReponse();

    }

}
