/*
 * Turns a JSON array of search results into rows of eds_list_item, filling each row's title, topic
 * list, publication type, subjects, full-text lines, authors and publisher from keys of that row's
 * JSON object, and hiding every field whose value is empty. Authors are pulled out of the
 * searchLink markup in "descrizione". The star button works in one of two ways, chosen by
 * Profile.getBibMultiLogin. With multi-login it opens ABiblioMultipleAggiungi with the item.
 * Otherwise it toggles a favourites entry in the shared AHome.preferences, keyed by the item's
 * "source" string and holding the item's whole JSON.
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
import it.zalrotia.mylib.activities.AEDSSearch;
import it.zalrotia.mylib.activities.AHome;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.control.ListHelper;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.util.HtmlUtil;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DEDS extends BaseAdapter implements ListAdapter {
    /**
     * Backing data for every row. It may be null, in which case getCount reports no rows.
     * setJsonArray replaces it.
     */
    private JSONArray jsonArray;
    private final Activity activity;
    ListHelper listHelper;
    /**
     * Favourite state of whichever row was last drawn or clicked. All rows share it, so each click
     * handler reads preferences again instead of trusting this value.
     */
    Boolean isInLocalBib;
    public DEDS(Activity activity, JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null array shows as an empty list rather than failing.
        if (jsonArray == null) {
            return 0;
        } else {
            return jsonArray.length();
        }
    }

    @Override
    public JSONObject getItem(int position) {
        // optJSONObject returns null for an index out of range or an entry that is not an object.
        // getItemId and getView expect each position to hold an object.
        return jsonArray.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // An item with no numeric "id" gets id 0.
        return getItem(position).optLong("id");
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The ListView may pass back a row built for another item. Every field below is therefore
        // set again or hidden, so no text from the earlier item stays on screen.
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(R.layout.eds_list_item, null);
        }

        // Document values
        final JSONObject edsTitle = getItem(position);
        String edID = null;

        TextView textView;
        String str;
        
        // Title
        textView = view.findViewById(R.id.title);
        // The title goes through HtmlUtil.getHtml, and toString turns the result back into a plain
        // String before the empty check.
        str = HtmlUtil.getHtml(edsTitle.optString("title")).toString();
        
        if(StringUtils.isNotEmpty(str)) {
            textView.setText(str);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        //Source
        str = edsTitle.optString("source");




        // Title
        textView = view.findViewById(R.id.title);
        str = HtmlUtil.getHtml(edsTitle.optString("title")).toString();
        if(StringUtils.isNotEmpty(str)) {
            textView.setText(str);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        // Argomento
        try {
            textView = view.findViewById(R.id.nstd);
            // getJSONArray throws when "nstd" is missing or is not an array. The catch below then
            // hides the field.
            JSONArray str1 = edsTitle.getJSONArray("nstd");
            // Any null entry, such as [null], hides the field.
            if(str1.toString().isEmpty() || hasNullEntry(str1)) {
                textView.setVisibility(View.GONE);
            } else {
                String str3 = str1.toString();
                // Strips the JSON syntax from the array's text, so ["A","B"] is shown as A,B.
                // Brackets and quotes inside the values are removed as well.
                textView.setText(str3.replace("[","").replace("]","").replace("\"",""));
                textView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any failure leaves the topic field hidden instead of showing the recycled row's old
            // text.
            e.printStackTrace();
            textView.setVisibility(View.GONE);
        }

        // Type
        textView = view.findViewById(R.id.type);
        str = edsTitle.optString("PUBTYPE");
        if(StringUtils.isNotEmpty(str)) {
            textView.setText(HtmlUtil.getHtml(str));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        
        // Subjects
        textView = view.findViewById(R.id.subjects);
        str = edsTitle.optString("SUBJECTS");
        if(StringUtils.isNotEmpty(str)) {
            textView.setText(HtmlUtil.getHtml(str));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        // FTH
        LinearLayout layout;
        try {
            layout = view.findViewById(R.id.fth);
            // Clears the lines added for the item this recycled row showed before, so that lines
            // do not pile up.
            layout.removeAllViews();

            // Only the presence of "FTH" is checked here. An empty array leaves the layout visible
            // with no lines in it.
            if(edsTitle.has("FTH")) {
                layout.setVisibility(View.VISIBLE);

                JSONArray ar = edsTitle.getJSONArray("FTH");

                for(int j=0; j<ar.length(); ++j) {
                    TextView t1 = new TextView(view.getContext());
                    JSONObject line = null;

                    line = (JSONObject)ar.get(j);

                    // getString throws when a key is missing. The handler below then keeps the
                    // lines built so far and leaves the layout visible.
                    String dsExt = line.getString("dsExt");
                    String dsUrl = line.getString("dsUrl");
                    String url = line.getString("url");

                    ViewGroup.LayoutParams params;
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    t1.setLayoutParams(params);
                    // Each line shows dsUrl in bold followed by dsExt. For dsUrl "A" and dsExt
                    // "B", the line reads as a bold A followed by B.
                    t1.setText(Html.fromHtml("<b>" + dsUrl + "</b> " + dsExt + "<br/>"));

                    layout.addView(t1);
                }
            } else {
                layout.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Author
        textView = view.findViewById(R.id.author);
        str = edsTitle.optString("descrizione");
        // The greedy pattern only checks that at least one complete searchLink pair appears
        // somewhere in the text.
        Pattern pattern = Pattern.compile("<searchLink.*</searchLink>");
        if(StringUtils.isNotEmpty(str) && pattern.matcher(str).find()) {
            // Trace for "<searchLink x>A</searchLink><searchLink y>B</searchLink>". The split
            // gives "", " x>A</searchLink>" and " y>B</searchLink>". The first piece has no
            // closing tag and is skipped. The other two add "A; " and "B; ", so the row shows "A;
            // B; ".
            String[] split_str = str.split("<searchLink");
            String string = "";

            for(String line : split_str) {
                int start = line.indexOf(">") + 1;
                int end = line.indexOf("</searchLink>");

                // start is at least 0 even when no ">" is found, because indexOf returns -1 and 1
                // is added. Only a missing closing tag drops a piece.
                if(start >= 0 && end >= 0)
                    string += line.substring(start, end) + "; ";
            }

            textView.setText(string);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        // Publisher
        textView = view.findViewById(R.id.publisher);
        str = edsTitle.optString("publisher");
        if(StringUtils.isNotEmpty(str)) {
            textView.setText(HtmlUtil.getHtml(str));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }


        ImageView imgStar = null;

        // isInBib0
        if(Profile.getBibMultiLogin()) {
            // An item without "isInBib0" counts as not in the library.
            Boolean isInBib0 = edsTitle.optBoolean("isInBib0");

            imgStar = view.findViewById(R.id.starBib0);
            if(isInBib0) {
                imgStar.setBackgroundResource(R.drawable.ic_star_on);
                // The label string is read through the static AEDSSearch.activity, which must
                // already be set when rows are drawn.
                imgStar.setContentDescription(AEDSSearch.activity.getString(R.string.desc_nei_preferiti));
            } else {
                imgStar.setBackgroundResource(R.drawable.ic_star_off);
                imgStar.setContentDescription(AEDSSearch.activity.getString(R.string.desc_non_nei_preferiti));
            }

            //// Nascondo se non è abilitato
            imgStar.setVisibility(edsTitle.optBoolean("isAbil", true) ? View.VISIBLE : View.GONE);

            imgStar.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(activity, ABiblioMultipleAggiungi.class);
                        // The listener captures this row's edsTitle. A recycled row gets a new
                        // listener the next time getView runs, so a click always sends the item
                        // currently shown.
                        intent.putExtra("document", new Document(edsTitle));
                        activity.startActivity(intent);
                    }
                }
            );

        }


        // Preferences
        else
        {
            imgStar = view.findViewById(R.id.starBib0);
            imgStar.setVisibility(View.VISIBLE);

            final SharedPreferences preferences = AHome.preferences;
            // If "source" is missing, the exception is swallowed and edID stays null.
            try { edID = edsTitle.getString("source"); } catch(JSONException j){}

            // The item is a favourite exactly when its source string is a key in the shared
            // preferences.
            isInLocalBib = preferences.contains(edID);

            if(isInLocalBib == true) {
                imgStar.setBackgroundResource(R.drawable.ic_star_on);
                imgStar.setContentDescription(AEDSSearch.activity.getString(R.string.desc_nei_preferiti));
            } else {
                imgStar.setBackgroundResource(R.drawable.ic_star_off);
                imgStar.setContentDescription(AEDSSearch.activity.getString(R.string.desc_non_nei_preferiti));
            }

            //// Nascondo se non è abilitato
            imgStar.setVisibility(edsTitle.optBoolean("isAbil", true) ? View.VISIBLE : View.GONE);

            Object context[] = {view, edID};

            // Final copies let the anonymous listener capture the key and the star view of this
            // row.
            final String edID2 = edID;
            final ImageView i = imgStar;
            i.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stato della riga cliccata, non dell'ultima disegnata
                        isInLocalBib = preferences.contains(edID2);
                        if (isInLocalBib == false) {
                            isInLocalBib = true;

                            i.setBackgroundResource(R.drawable.ic_star_on);
                            i.setContentDescription(AEDSSearch.activity.getString(R.string.desc_nei_preferiti));

                            SharedPreferences.Editor editor = preferences.edit();

                            // Saves the item's whole JSON under its source key, so the favourites
                            // store holds full result objects as strings.
                            editor.putString(edID2, edsTitle.toString());
                            // commit writes to storage synchronously on the UI thread before the
                            // click handler returns.
                            editor.commit();

                        } else {
                            isInLocalBib = false;

                            i.setBackgroundResource(R.drawable.ic_star_off);
                            i.setContentDescription(AEDSSearch.activity.getString(R.string.desc_non_nei_preferiti));

                            SharedPreferences.Editor editor = preferences.edit();

                            // Removing the key makes every row with the same source show the star
                            // off the next time it is drawn.
                            editor.remove(edID2);
                            editor.commit();
                        }
                    }
                }
            );
        }

        return view;
    }
    
    /**
     * Does not call notifyDataSetChanged. The list redraws with the new array only when that call
     * is made.
     */
    public void setJsonArray(JSONArray array){
    	this.jsonArray = array;
    }

    /** A null entry, or the text "null": DFTF's rows read the same field. */
    static boolean hasNullEntry(JSONArray array) {
        // isNull is true for a JSON null, and the string check catches the literal text "null". So
        // [null] and ["null"] both return true, while ["A"] returns false.
        for (int k = 0; k < array.length(); ++k) {
            if (array.isNull(k) || "null".equals(array.optString(k))) {
                return true;
            }
        }
        return false;
    }
    
}
