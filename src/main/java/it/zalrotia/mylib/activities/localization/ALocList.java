/*
 * Shows the profile's library locations sorted by description, with excluded codes removed and,
 * when the user asks for it, virtual codes (those containing "$") removed too. The SEL_LOCS intent
 * extra picks the mode. With it, tapping a row toggles that location as a favourite and updates
 * its checkbox. Without it, tapping opens ALocDetail. ApertureTask fetches opening states from the
 * server into mAperture and then refreshes the adapter so rows can show a badge. The search box
 * drives locFilter, which rebuilds the adapter's rows, and each row loads its image through
 * ImageService and a ResultReceiver.
 */
package it.zalrotia.mylib.activities.localization;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.bean.CacheBean;
import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.ALocFavourites;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Localization;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.LibraryUserPrefs;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.services.ImageService;
import it.zalrotia.mylib.util.Signature;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ALocList extends MSActivity {
    public static final String SEL_LOCS = "sel_locs";
    public static final String SEL_RESULT = "sel_result";
    /**
     * Codes of locations to hide, from Profile. It is static and set in onCreate before the
     * adapter, the filter or any row reads it, and all three share it.
     */
    private static ArrayList<String> biblioNoList;
    /**
     * Points at the live instance. onDestroy clears it only if it still points at itself, so an
     * older instance being destroyed does not wipe a newer one.
     */
    public static Activity activity;
    private ALocAdapter adapter;
    private ListView listView;
    // opening state by library code
    protected HashMap<String, String> mAperture;
    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground runs the network
     * call. Rows drawn before the reply find an empty map, so every code reads as unknown and its
     * badge is INVISIBLE.
     */
    public class ApertureTask extends AsyncTask<Void, Void, JSONArray> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mAperture = new HashMap<String, String>();
        }
        @Override
        protected JSONArray doInBackground(Void... ignored) {
            return getAperture();
        }
        @Override
        protected void onPostExecute(JSONArray aperture) {
            super.onPostExecute(aperture);
            // If getAperture returned null, aperture.length() throws and the catch sets mAperture
            // to null. Rows then hide the badge with GONE instead of INVISIBLE, and the adapter is
            // not notified.
            try {
                for (int i = 0; i< aperture.length(); i++) {
                    JSONObject item = aperture.getJSONObject(i);
                    // "cd" is the location code and "ds" the state string that onPopulate matches.
                    // A code repeated in the reply keeps its last state.
                    mAperture.put(item.getString("cd"), item.getString("ds"));
                }
                // Redraws the visible rows so onPopulate reads the filled map.
                adapter.notifyDataSetChanged();
            } catch(Exception e) {
                e.printStackTrace();
                mAperture = null;
            }
        }
    }
        /*
         * This Method is used by Activity When We Click On Done Button
         */
    public void onConfirm(View view) {
        doSelectedLibs();
        // The launching intent is returned unchanged as result data. Favourite toggles were
        // already written to LibraryUserPrefs on each tap.
        Intent result = getIntent();
        setResult(Activity.RESULT_OK, result);
        onBackPressed();
    }
    public void onCancel(View view) {
        // Toggles made on tap are already stored, so cancelling only reports RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        /*
         * Reset adapter and listener
         */
        if (listView != null) {
            // Detaches the adapter and click listener, which both hold references to this
            // activity.
            listView.setAdapter(null);
            listView.setOnItemClickListener(null);
        }
        ((EditText) findView(R.id.search)).removeTextChangedListener(searchWatcher);
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    /**
     * Runs on the ApertureTask worker thread because it does network I/O. The Uri.Builder holds
     * only query parameters (format, the polo code, and a signature over that code), so its string
     * is appended after the server URL and "/pda.do". It returns the "RESULT" array, or null for a
     * KO response.
     */
    public JSONArray getAperture() {
        //create the neccessary Url
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("format", "aperture");
        builder.appendQueryParameter("p", Profile.cdPolo());
        builder.appendQueryParameter("s", Signature.sign("SIGNATURE_SECRET", Profile.cdPolo()));
        URL url = null;
        try {
            url = new URL(Profile.serverURL().concat("/pda.do").concat(builder.toString()));
        } catch (MalformedURLException e) { e.printStackTrace(); } catch (NullPointerException e) { e.printStackTrace(); }
        String rawResponse = "";
        try {
            rawResponse = Strings.fetchFromStream(url, Strings.UTF8);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Strings.isBlank(rawResponse)) {
        }
        // Prepare response
        JSONObject res = null;
        try {
            res = new JSONObject(rawResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Response response = Response.get(res);
        JSONObject content = response.getContent();
        // A KO response logs its return code and returns null, which onPostExecute turns into
        // mAperture = null.
        if (response != null & response instanceof KOResponse) {
            try {
                SLog.e("JSON Error " + response.getReturnCode());
            } catch (NullPointerException e) {
                Log.w(e.getClass().toString(), e.getMessage());
            }
            return null;
        }
        JSONArray aperture = null;
        try {
            // The opening states sit under "RESULT" in the response content; if that key is absent
            // the method returns null.
            aperture = content.getJSONArray("RESULT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return aperture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the possible early finish below, so onDestroy can still clear it.
        activity = this;
        final Dialog pd = new Dialog(this);
        setContentView(R.layout.localization_list);
        // Started before the location list is checked, so the fetch runs alongside the rest of
        // onCreate.
        new ApertureTask().execute();
        /* Retain Biblio disabled*/
        biblioNoList = Profile.getBiblioNODisp();
        List<Localization> results = Profile.getLocs();
        // With no locations there is nothing to pick, so the screen reports RESULT_CANCELED and
        // closes.
        if (results == null || results.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ImageButton btnGotoFavourites = findViewById(R.id.goto_loc_pref);
        btnGotoFavourites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ilp = new Intent(ALocList.this, ALocFavourites.class);
                startActivity(ilp);
            }
        });

        /* Aggiustare lista crescente delle localizzazioni e nascondere le localizzazioni virtuali come disabili */
        List<Localization> tmp1 = new ArrayList<>();
        /* se l'utente ha escluso dai preferiti i virtiuali, aggiusta lista*/
        if(Profile.getNoVirtualiInPreferite()) {
            // A code containing "$" marks a virtual location.
            for (Localization l : results) {
                if(!l.getCd().contains("$")){
                    tmp1.add(l);
                }
            }
            results = tmp1;
        }

        /* ordina lista delle localizzazioni in base al campo Descrizione */
        Collections.sort(results, new Comparator<Localization>() {
            @Override
            public int compare(Localization l1, Localization l2) {
                // Case is ignored, so "archivio" sorts before "Biblioteca".
                return l1.getDs().compareToIgnoreCase(l2.getDs());
            }
        });

        /* nasconde le localizzazioni disabilitate e, se richiesto, quelle virtuali */
        tmp1 = new ArrayList<Localization>();
        // Works on a copy so that elements can be removed from tmp1 while results is being
        // indexed.
        for (Localization localization : results) {
            tmp1.add(localization);
        }
        for (int i = 0; i < results.size(); i++) {
            // When the virtual flag is on, results already has no "$" codes, so only biblioNoList
            // removes anything here.
            if ((biblioNoList.contains(results.get(i).getCd())) ||
                ((results.get(i).getCd().contains("$") && Profile.getNoVirtualiInPreferite()))) {
                // remove(Object) drops the first element equal to the given location.
                tmp1.remove(results.get(i));
            }
        }
        // The adapter keeps tmp1 as its backing list, and locFilter's clear and add later change
        // that list.
        adapter = new ALocAdapter(tmp1);
        listView = findViewById(R.id.localization_list);
        listView.setAdapter(adapter);
        ImageButton button = findViewById(R.id.locMapAll);
        boolean showPlacemarksVisibility = false;
        // The map button is made visible only when at least one shown location has both a latitude
        // and a longitude.
        for(Localization loc : tmp1) {
            if(loc.getLatitude() != null && loc.getLongitude() != null) {
                showPlacemarksVisibility = true;
                break;
            }
        }
        if(showPlacemarksVisibility) button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent pagemap = new Intent(ALocList.this, ALocMapView.class);
                startActivity(pagemap);
            }
        });

        final String[] sel_locs = getIntent().getStringArrayExtra(SEL_LOCS);
        SharedPreferences session = Profile.getSession();
        // The count comes from results, before excluded codes are removed. With two locations
        // where one is excluded, the list shows one row and the code does not jump to the detail
        // screen. The "singleLoc" session flag is set only on the jump and removed otherwise.
        if(results.size() == 1){
            session.edit().putBoolean("singleLoc", true).apply();
            String cd = null;
            // With one element the loop leaves cd set to that element's code.
            for (int i = 0; i < results.size(); i++ ) {
                cd = results.get(i).getCd();
            }

            Intent intent = new Intent(this, ALocDetail.class);
            intent.putExtra("cd", cd);
            intent.putExtra("singleLoc", true);
            startActivity(intent);
            finish();
        }else{
            session.edit().remove("singleLoc").apply();
        }

        // In case we only select the preferited we hide the map button
        // (At this point we have not yet confirm the preference selection)
        if(sel_locs != null) {
            // The map button stays hidden while favourites are being chosen.
            findView(R.id.locMapAll).setVisibility(View.INVISIBLE);
            HashSet locs = new HashSet();
            Arrays.sort(sel_locs);
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A new holder is built on the tapped view to reach its checkbox and text.
                    // invertBoxStatus then flips the stored favourite and redraws both.
                    LocBean bean = new LocBean(view);
                    // The item comes from the adapter, whose contents follow the current search
                    // filter.
                    bean.invertBoxStatus(((Localization)((ArrayAdapter)listView.getAdapter()).getItem(position)).getCd());
                }
            });
            if(sel_locs.length != 0) {
                locs.addAll(Arrays.asList(sel_locs));
            }
        } else {
            // In single mode the confirm button is hidden and a tap opens the detail screen for
            // that code.
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            findView(R.id.confirmButton).setVisibility(View.INVISIBLE);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Localization item = (Localization)parent.getItemAtPosition(position);
                    Intent intent = new Intent(ALocList.this, ALocDetail.class);
                    intent.putExtra("cd", item.getCd());
                    startActivity(intent);
                }
            });
        }

        ((EditText) findView(R.id.search)).addTextChangedListener(searchWatcher);
        if (pd.isShowing()) {
            pd.cancel();
        }
    } /* end ONCREATE() */

    public void doSelectedLibs() {
    }

    public void doBack(View v) {
        // Returns through onBackPressed without setting a result.
        doSelectedLibs();
        onBackPressed();
    }

    // ------------------ Filtering ------------------

    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence str, int arg1, int arg2, int arg3) {
            ((ArrayAdapter) listView.getAdapter()).getFilter().filter(str);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { /* NOOP */ }

        @Override
        public void afterTextChanged(Editable s) { /* NOOP */ }
    };

    /**
     * Each search rebuilds its candidates from Profile.getLocs with the same exclusions and sort
     * as onCreate, so the rows shown always come from the full list and not from the previous
     * result.
     */
    private final Filter locFilter = new Filter() {
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // With zero matches the adapter is not cleared; the list is only told its data set is
            // invalid.
            if (results.count > 0) {
                // clear and add act on the adapter's backing list, replacing its rows with the
                // matches in sorted order.
                adapter.clear();
                for (Localization l : (ArrayList<Localization>) results.values) {
                    adapter.add(l);
                }
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetInvalidated();
            }
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<Localization> availables = new ArrayList<>();
            // Both exclusion rules from onCreate are applied again here: listed codes and, when
            // the flag is on, "$" codes.
            for (Localization l : Profile.getLocs()) {
                if (!biblioNoList.contains(l.getCd())
                        && !(l.getCd().contains("$") && Profile.getNoVirtualiInPreferite())) {
                    availables.add(l);
                }
            }
            Collections.sort(availables, new Comparator<Localization>() {
                @Override
                public int compare(Localization l1, Localization l2) {
                    return l1.getDs().compareToIgnoreCase(l2.getDs());
                }
            });
            // An empty query restores every listed location. Otherwise the match is a
            // case-insensitive substring test in the default locale, e.g. "civ" matches
            // "Biblioteca Civica".
            if (constraint.length() == 0) {
                results.count = availables.size();
                results.values = availables;
                return results;
            }

            int size = availables.size();
            final ArrayList<Localization> tmp = new ArrayList<>(size);
            // The query is lowercased once in the default locale, and each description is
            // lowercased the same way before indexOf.
            final String prefix = constraint.toString().toLowerCase(Locale.getDefault());
            for (Localization l : availables) {
                if (l.getDs().toLowerCase(Locale.getDefault()).indexOf(prefix) >= 0) {
                    tmp.add(l);
                }
            }

            results.count = tmp.size();
            results.values = tmp;
            return results;
        }
    };

    // -------------------- ADAPTER --------------------

    private class ALocAdapter extends ArrayAdapter<Localization> implements Filterable {
        LayoutInflater inflater = LayoutInflater.from(ALocList.this);

        public ALocAdapter(List<Localization> libraryList) {
            super(ALocList.this, R.id.localization_list, libraryList);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            LocBean bean;
            // Recycled row views keep their LocBean in the tag, so each view's children are looked
            // up only once.
            if (view == null) {
                view = inflater.inflate(R.layout.localization, null);
                bean = new LocBean(view);
                view.setTag(bean);
            } else {
                bean = (LocBean) view.getTag();
            }
            // The holder fills the row with the item at this position.
            bean.populate(getItem(position), position);
            return view;
        }

        @Override
        public Filter getFilter() {
            // Returns the shared locFilter, which is what searchWatcher reaches through getFilter.
            return locFilter;
        }
    }

    // -------------------- ROW BEAN --------------------

    private class LocBean extends CacheBean<Localization>{

        public ImageView img;
        public TextView ds;
        public CheckBox box;
        public TextView apertura;
        public LinearLayout aperturaContainer;

        /**
         * Looks up the row's child views once for reuse across items.
         */
        LocBean(View v) {
            super(v);
            img = v.findViewById(R.id.locImage);
            ds = v.findViewById(R.id.locDs);
            box = v.findViewById(R.id.locBox);
            apertura =  v.findViewById(R.id.locApertura);
            aperturaContainer = v.findViewById(R.id.locAperturaLabelContainer);
        }
        @Override
        public void onPopulate(View v, Localization l, Object[] params) {
            boolean canInsert = true;
            //confronta tutti i codici biblioteca da escludere
            for (String biblioNo : biblioNoList) {
                // Excluded codes are compared case-insensitively, and nothing is written to the
                // row for them.
                if (l.getCd().equalsIgnoreCase(biblioNo)) {
                    canInsert = false;
                }
            }
            //compone la lista
            if (canInsert) {
                String citta = l.getCitta();
                String provinciaPar = l.getProvincia();
                String citta_prov = citta;
                // The province is appended in parentheses unless it is empty or equals the city
                // ignoring case. City "Prato" with province "PO" gives "Prato (PO)", while "Roma"
                // with "ROMA" stays "Roma".
                if (!StringUtils.isEmpty(provinciaPar) && ! citta.equalsIgnoreCase(provinciaPar)) {
                    citta_prov = citta + " (" + provinciaPar + ")";
                }
                ds.setText((l.getDs()) + "\n "+ citta_prov + "\n");

                // The code travels with the description view in its tag.
                ds.setTag(l.getCd());

                // With the feature off, or with mAperture null after a failed fetch, the badge is
                // GONE. With a map but an unknown or other state, it is INVISIBLE and keeps its
                // space. For example, a code missing from the map becomes "SCONOSCIUTO" and falls
                // to the default case.
                if(Profile.isStatoApertureActive()) {
                    if(mAperture != null) {
                        String tmp;
                        if (mAperture.get(l.getCd()) != null)
                            tmp = mAperture.get(l.getCd());
                        else
                            tmp = "SCONOSCIUTO";
                        switch (tmp) {
                            case "CHIUSA":
                                apertura.setTextColor(getResources().getColor(android.R.color.white));
                                apertura.setText(R.string.stato_apertura_chiusa);
                                apertura.setBackground(getResources().getDrawable(R.drawable.apertura_chiuso));
                                apertura.setVisibility(View.VISIBLE);
                                aperturaContainer.setVisibility(View.VISIBLE);
                                break;
                            case "APERTA":
                                apertura.setTextColor(getResources().getColor(android.R.color.white));
                                apertura.setText(R.string.stato_apertura_aperta);
                                apertura.setBackground(getResources().getDrawable(R.drawable.apertura_aperto));
                                apertura.setVisibility(View.VISIBLE);
                                aperturaContainer.setVisibility(View.VISIBLE);
                                break;
                            case "PAUSA":
                                apertura.setTextColor(getResources().getColor(android.R.color.black));
                                apertura.setText(R.string.stato_apertura_pausa);
                                apertura.setBackground(getResources().getDrawable(R.drawable.apertura_pausa));
                                apertura.setVisibility(View.VISIBLE);
                                aperturaContainer.setVisibility(View.VISIBLE);
                                break;
                            default:
                                apertura.setVisibility(View.INVISIBLE);
                                aperturaContainer.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        apertura.setVisibility(View.GONE);
                        aperturaContainer.setVisibility(View.GONE);
                    }
                } else {
                    apertura.setVisibility(View.GONE);
                    aperturaContainer.setVisibility(View.GONE);
                }

                // Reset on each populate so that a recycled row does not accept an image reply
                // meant for its previous item.
                currentLocURL = null;
                String[] images = l.getImages();
                // Only the first image is used, and only when the list-images preference is on and
                // the entry is not the literal "null".
                if(images != null && images.length > 0 && Profile.getLocListImages() && !images[0].equalsIgnoreCase("null")) {
                    currentLocURL = images[0];
                }
                // Multiple mode hides the image and shows the favourite state. Single mode shows
                // either the launcher icon or an image requested from ImageService at width 70,
                // and hides the checkbox.
                if (listView.getChoiceMode()==  ListView.CHOICE_MODE_MULTIPLE) {
                    img.setVisibility(View.GONE);
                    setBoxStatus(l.getCd());
                }
                else {
                    if (listView.getChoiceMode()== ListView.CHOICE_MODE_SINGLE) {
                        if (StringUtils.isEmpty(currentLocURL)) {
                            img.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
                        } else {
                            Intent image4 = new Intent(ALocList.this, ImageService.class);
                            image4.putExtra("url", currentLocURL);
                            image4.putExtra("receiver", imageReceiver);
                            image4.putExtra("width", 70);
                            startService(image4);
                        }
                        box.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * Flips the location's favourite state in LibraryUserPrefs, then redraws the checkbox from
         * the stored value.
         */
        public void invertBoxStatus(String cd) {
            if (!LibraryUserPrefs.hasBiblioPREF(cd)) {
                LibraryUserPrefs.addBiblioPREF(cd);
            } else {
                LibraryUserPrefs.removeBiblioPREF(cd);
            }

            setBoxStatus(cd);
        }
        public void setBoxStatus(String cd) {
            // A favourite gets a checked box and black text, and any other location gets an
            // unchecked box and gray text.
            if (LibraryUserPrefs.hasBiblioPREF(cd)) {
                box.setChecked(true);
                ds.setTextColor(getResources().getColor(R.color.Black));
            } else {
                box.setChecked(false);
                ds.setTextColor(getResources().getColor(R.color.DNGrayContrastOK));
            }
        }
        // ------------------- IMAGE SERVICE RECEIVER -------------------
        private String currentLocURL;

        /**
         * The Handler is created when the holder is built in getView on the main thread, so
         * replies are delivered there. A cancelled reply or one without data shows the library
         * drawable. A reply without a bitmap leaves the current image as it is.
         */
        private final ResultReceiver imageReceiver = new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if(resultCode == Activity.RESULT_CANCELED || resultData == null) {
                    SLog.d("canceled");
                    img.setImageDrawable(getResources().getDrawable(R.drawable.library));
                    return;
                }

                String url = resultData.getString("url");
                // Rows are recycled, so a reply is shown only if its URL still matches the one
                // this row last requested; a late image meant for an earlier item is ignored.
                if(url == null || !url.equals(currentLocURL)) {
                    SLog.d("!current");
                    return;
                }
                SLog.d("ok "+url);
                Bitmap bmp = resultData.getParcelable("bitmap");
                if(bmp == null) {
                    SLog.d("!bmp");
                    return;
                }

                img.setImageBitmap(bmp);
            }
        };
    }
}
