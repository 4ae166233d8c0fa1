/*
 * Turns a JSON array of results into rows of ftf_list_item, showing the title, the topic list, the
 * publication type and the full-text lines, each hidden when empty. Tapping the row opens
 * AFTFDetail with the item's JSON. The star button either opens ABiblioMultipleAggiungi on
 * multi-login profiles, or toggles a favourites entry in AHome.preferences keyed by the item's
 * "source". The topic field uses DEDS.hasNullEntry, so both adapters decide in the same way when
 * to hide it.
 */
package it.zalrotia.mylib.adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.ABiblioMultipleAggiungi;
import it.zalrotia.mylib.activities.AFTFDetail;
import it.zalrotia.mylib.activities.AFTFSearch;
import it.zalrotia.mylib.activities.AHome;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.control.ListHelper;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.intents.IntentExtender;
import it.zalrotia.mylib.util.HtmlUtil;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DFTF extends BaseAdapter implements ListAdapter {
    /**
     * Row data; may be null, which gives an empty list. setJsonArray replaces it.
     */
    private JSONArray jsonArray;
    private final Activity activity;
    ListHelper listHelper;
    /**
     * Shared across all rows and overwritten by every draw and click. The star handlers read
     * preferences again before they use it.
     */
    Boolean isInLocalBib;
    private String query;

    public DFTF(Activity activity, JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        if (jsonArray == null) {
            return 0;
        } else {
            return jsonArray.length();
        }
    }

    @Override
    public JSONObject getItem(int position) {
        // Returns null for a missing index or a non-object entry. getView and getItemId expect an
        // object at each position.
        return jsonArray.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // Defaults to 0 when the item has no numeric "id".
        return getItem(position).optLong("id");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps the previous item's values, so each field below is set or hidden
        // again.
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(R.layout.ftf_list_item, null);
        }

        //// ID
        final JSONObject el = getItem(position);
        String edID = null;

        TextView textView;
        String str;

        textView = view.findViewById(R.id.title);
        // The title is shown as plain text, without the HtmlUtil conversion that the type field
        // gets.
        str = el.optString("title");
        el.optString("source");

        if(StringUtils.isNotEmpty(str)) {
            textView.setText(str);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }


        // Argomento
        try {
            textView = view.findViewById(R.id.nstd);
            // Throws when "nstd" is absent or not an array, which sends control to the catch that
            // hides the field.
            JSONArray str1 = el.getJSONArray("nstd");

            // Any null entry, such as [null], hides the field.
            if(str1.toString().isEmpty() || DEDS.hasNullEntry(str1)) {
                textView.setVisibility(View.GONE);
            } else {
                String str3 = str1.toString();
                // Turns the array text into a comma-separated list: ["A","B"] becomes A,B.
                textView.setText(str3.replace("[","").replace("]","").replace("\"",""));
                textView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            textView.setVisibility(View.GONE);
        }


        //// Type
        textView = view.findViewById(R.id.type);
        str = el.optString("PUBTYPE");
        if(StringUtils.isNotEmpty(str)) {
            textView.setText(HtmlUtil.getHtml(str));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        //// FTH
        LinearLayout layout;
        try {
            layout = view.findViewById(R.id.fth);
            // Drops the lines left over from the item this recycled row showed before.
            layout.removeAllViews();

            if(el.has("FTH")) {
                layout.setVisibility(View.VISIBLE);

                JSONArray ar = el.getJSONArray("FTH");

                for(int j=0; j<ar.length(); ++j) {
                    TextView t1 = new TextView(view.getContext());
                    JSONObject line = null;

                    line = (JSONObject)ar.get(j);

                    // A missing key throws JSONException. The catch keeps the lines added up to
                    // that point and leaves the layout visible.
                    String dsExt = line.getString("dsExt");
                    String dsUrl = line.getString("dsUrl");
                    String url = line.getString("url");

                    ViewGroup.LayoutParams params;
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    t1.setLayoutParams(params);
                    // For dsUrl "A" and dsExt "B", the line shows a bold A followed by B.
                    t1.setText(Html.fromHtml("<b>" + dsUrl + "</b> " + dsExt + "<br/>"));

                    layout.addView(t1);
                }
            } else {
                layout.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //// Open Detail
        final View v = view;
        view.findViewById(R.id.rootTFTItem).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The intent is built with the static AFTFSearch.activity, but it is started
                    // through the row's context.
                    Intent intent = IntentExtender.build(AFTFSearch.activity, AFTFDetail.class);
                    // NEW_TASK is set because the activity is started through a view's context
                    // rather than by calling an Activity directly.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // The detail screen receives the full item as a JSON string under "ftfTitle".
                    intent.putExtra("ftfTitle", el.toString());
                    v.getContext().startActivity(intent);
                }
            }
        );

        ImageView imgStar = null;

        // isInBib0
        if(Profile.getBibMultiLogin()) {
            // A missing "isInBib0" counts as false.
            Boolean isInBib0 = el.optBoolean("isInBib0");

            imgStar = view.findViewById(R.id.starBib0);
            if(isInBib0) {
                imgStar.setBackgroundResource(R.drawable.ic_star_on);
                imgStar.setContentDescription(AFTFSearch.activity.getString(R.string.desc_nei_preferiti));
            } else {
                imgStar.setBackgroundResource(R.drawable.ic_star_off);
                imgStar.setContentDescription(AFTFSearch.activity.getString(R.string.desc_non_nei_preferiti));
            }

            // Here the star is always shown; "isAbil" is not read in this adapter.
            imgStar.setVisibility(View.VISIBLE);

            imgStar.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(activity, ABiblioMultipleAggiungi.class);
                        // Sends the item captured for this row. Recycling installs a new listener
                        // on the next draw.
                        intent.putExtra("document", new Document(el));
                        activity.startActivity(intent);
                    }
                }
            );

        }



        //// Preferences
        else
        {
            imgStar = view.findViewById(R.id.starBib0);
            imgStar.setVisibility(View.VISIBLE);

            final SharedPreferences preferences = AHome.preferences;

            // A missing "source" leaves edID null after the stack trace is printed.
            try { edID = el.getString("source"); }
            catch(JSONException j) { j.printStackTrace(); }

            //////////// Controllo se id è già presente
            isInLocalBib = preferences.contains(edID);
            // The star shows on exactly when the source key is already in the favourites store.
            if(isInLocalBib == true) {
                imgStar.setBackgroundResource(R.drawable.ic_star_on);
                imgStar.setContentDescription(AFTFSearch.activity.getString(R.string.desc_nei_preferiti));
            } else {
                imgStar.setBackgroundResource(R.drawable.ic_star_off);
                imgStar.setContentDescription(AFTFSearch.activity.getString(R.string.desc_non_nei_preferiti));
            }

            Object context[] = {view, edID};

            // Final copies let the anonymous handler capture this row's key and star view.
            final String edID2 = edID;
            final ImageView i = imgStar;
            i.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stato della riga cliccata, non dell'ultima disegnata
                        isInLocalBib = preferences.contains(edID2);
                        if(isInLocalBib == false) {
                            isInLocalBib = true;

                            //// Cambio l'immagine facendola diventare nel colore giusto
                            i.setBackgroundResource(R.drawable.ic_star_on);
                            i.setContentDescription(AFTFSearch.activity.getString(R.string.desc_nei_preferiti));

                            //// Inserisco il valore
                            SharedPreferences.Editor editor = preferences.edit();

                            // Stores the whole item JSON under its source key.
                            editor.putString(edID2, el.toString());
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so a contains call made right after already sees
                            // the new entry.
                            editor.apply();
                        } else {
                            isInLocalBib = false;

                            //// Cambio l'immagine facendola diventare nel colore giusto
                            i.setBackgroundResource(R.drawable.ic_star_off);
                            i.setContentDescription(AFTFSearch.activity.getString(R.string.desc_non_nei_preferiti));

                            //// Rimuovo il valore
                            SharedPreferences.Editor editor = preferences.edit();

                            editor.remove(edID2);
                            // After the removal, any row with this source draws the star off.
                            editor.apply();
                        }
                    }
                }
            );

        }

        return view;
    }

    public void setJsonArray(JSONArray array){
        // No notifyDataSetChanged is called here. The view shows the new array only after that
        // call.
        this.jsonArray = array;
    }
}
