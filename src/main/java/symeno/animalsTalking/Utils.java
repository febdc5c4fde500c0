/*
 * Loads asset files and turns their JSON text into Animal lists or a Credit object, and builds
 * small Android intents and toasts through one shared instance. The usual path is searchAsset
 * opening a stream, convertInputOnString reading it as UTF-8 text, then convertStringOnAnimal or
 * jsonOnCreditObject parsing that text. convertAssetDrawable chains searchAsset into a Drawable
 * and closes the stream itself.
 */
package symeno.animalsTalking;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    private static Utils instance;

    private Utils(){}

    /**
     * Creates the instance on the first call and hands back that same object on every later call.
     */
    public static Utils getInstance(){

        if (instance == null){
            instance = new Utils();
        }
        return instance;
    }

    /**
     * On an IOException the error is logged and whatever was copied before the failure is
     * returned, possibly an empty string.
     */
    public String convertInputOnString(InputStream inputStream){
        StringWriter writer = new StringWriter();
        try {
            IOUtils.copy(inputStream, writer, Charset.forName("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("Utils","Impossible de CONVERTIR EN STRING");
        }
        return writer.toString();
    }


    /**
     * Returns null when the asset cannot be opened; otherwise the caller owns the stream and must
     * close it.
     */
    public InputStream searchAsset(String what, Context context){
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets().open(what);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("Utils","Impossible d'ouvrir le FICHIER DANS LES ASSET");
        }
        return inputStream;
    }

    /**
     * Returns null for null input; if parsing throws partway, the list keeps the animals built so
     * far.
     */
    public  ArrayList<Animal>  convertStringOnAnimal(String json){
        ArrayList<Animal> arrayListOfAnimal = null;
        if (json != null){
            arrayListOfAnimal = new ArrayList<>();
            try {

                JSONObject jsonObject = new JSONObject(json);
                JSONArray listJson = jsonObject.optJSONArray("data");
                for (int i = 0 ; i < listJson.length(); i++){
                    // Each Description gets the prefixed path, so an "icone" of "cat.png" becomes
                    // "profil/cat.png", while Animal receives the raw value.
                    String iconEntry = "profil/" +  listJson.getJSONObject(i).getString("icone");
                    arrayListOfAnimal.add(new Animal(listJson.getJSONObject(i).getInt("id"),listJson.getJSONObject(i).getString("name"),listJson.getJSONObject(i).getString("icone"),listJson.getJSONObject(i).getString("img")));
                    JSONArray descriptionArray = listJson.getJSONObject(i).getJSONArray("description");
                    for (int j = 0 ; j < descriptionArray.length(); j++){
                        // Index i matches because exactly one animal is appended per outer
                        // iteration before its descriptions are read.
                        Animal  animal =arrayListOfAnimal.get(i);
                        Description description = new Description(descriptionArray.getJSONObject(j).getString("name"),descriptionArray.getJSONObject(j).getString("sound"),descriptionArray.getJSONObject(j).getString("img"),descriptionArray.getJSONObject(j).getString("descri"),iconEntry);
                        animal.addDescription(description);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return  arrayListOfAnimal;
    }

    public  Credit jsonOnCreditObject(String json){

        // Malformed text or any of the eight keys missing makes the method return null instead of
        // throwing.
        try {
            JSONObject jsonObject = new JSONObject(json);
            return new Credit(jsonObject.getString("info"),jsonObject.getString("button_text"),jsonObject.getString("button_text_premium"),jsonObject.getString("info_page_oiseau"),jsonObject.getString("partage"),jsonObject.getString("instagram"),jsonObject.getString("facebook"),jsonObject.getString("credit_info_link"));
        } catch (Exception e) {
            return null;
        }

    }

    public  Drawable  convertAssetDrawable(String what , Context context){
        InputStream inputStream = searchAsset(what,context);
        // The stream is decoded before it is closed on the next line.
        Drawable drawable = Drawable.createFromStream(inputStream, "icone");
        IOUtils.closeQuietly(inputStream);
        return drawable;
    }

    /**
     * Only builds the intent; the caller must start it.
     */
    public Intent openLinkWeb(String url){
        Intent intentURL = new Intent(Intent.ACTION_VIEW);
        intentURL.setData(Uri.parse(url));
        return intentURL;
    }

    public void makeAToast(String s ,Context context){
        Toast.makeText(context, s, Toast.LENGTH_LONG).show();
    }

    public Intent sharedApp(String uriNewSolution){
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        // The "sms:" URI names no recipient, so only the body from the extra is prefilled.
        sendIntent.setData(Uri.parse("sms:"));
        sendIntent.putExtra("sms_body", uriNewSolution);
        return  sendIntent;
    }
}
