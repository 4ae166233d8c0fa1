/*
 * Lists the network's collections and offers two optional actions whose buttons appear only when
 * the profile gives their value. CollezioniTask downloads the JSON off the main thread and returns
 * null on any error, which onPostExecute turns into a toast; otherwise it sets an adapter over the
 * list and a click handler that starts a named search on ASearchResult. absolute turns addresses
 * relative to the catalogue server into full ones for both the browser and the download.
 */
package it.zalrotia.mylib.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.control.Preferences;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.databinding.CollezioniBinding;
import it.zalrotia.mylib.databinding.CollezioniItemBinding;
import it.zalrotia.mylib.util.HtmlUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The special collections of the network (profile server.collezioni: {"collezioni": [{cd, ds,
 * testo}]}); a collection is searched as a named search. The glossary (server.glossario) opens in
 * the browser, the archives text (server.testoArchivi) in a dialog.
 */
public class ACollezioni extends MSActivity {

    private CollezioniBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CollezioniBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());
        binding.ricerca.setOnClickListener(v -> onSearchRequested());

        // A blank address hides the button, so it cannot be tapped; the address is resolved only
        // on tap.
        final String glossario = Profile.serverGlossario();
        binding.glossario.setVisibility(Strings.isBlank(glossario) ? View.GONE : View.VISIBLE);
        binding.glossario.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(absolute(glossario)))));

        // The archives text is shown as HTML in a dialog with a single OK button; a blank text
        // hides the button.
        final String info = Profile.serverTestoArchivi();
        binding.info.setVisibility(Strings.isBlank(info) ? View.GONE : View.VISIBLE);
        binding.info.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(HtmlUtil.getHtml(info))
                .setPositiveButton(android.R.string.ok, null)
                .show());

        // The list is loaded only when the profile gives its address; otherwise it stays empty.
        if (Strings.isNotBlank(Profile.serverCollezioni()))
            new CollezioniTask().execute(absolute(Profile.serverCollezioni()));
    }

    /**
     * A relative address is taken from the catalogue server.
     */
    private static String absolute(String url) {
        // An address starting with "http" is kept as it is; otherwise it is joined to the server
        // address with one slash, so "/a" and "a" both become server address + "/a".
        return url.startsWith("http") ? url : Profile.serverURL() + (url.startsWith("/") ? "" : "/") + url;
    }

    private void doNamedSearch(JSONObject collezione) {
        // The search filter is cleared so a filter from an earlier search does not narrow the
        // collection search.
        Preferences.setSearchFilter(null);
        Intent intent = new Intent(this, ASearchResult.class);
        intent.setAction(Intent.ACTION_SEARCH);
        intent.putExtra("SORTING", 3);
        // The named search is the code and description joined by "$": cd "C1" and ds "Maps" give
        // "C1$Maps".
        intent.putExtra("NAMEDSEARCH", collezione.optString("cd") + "$" + collezione.optString("ds"));
        startActivity(intent);
    }

    private class CollezioniTask extends AsyncTask<String, Void, List<JSONObject>> {
        @Override
        protected List<JSONObject> doInBackground(String... urls) {
            List<JSONObject> list = new ArrayList<>();
            try {
                JSONArray ja = new JSONObject(Strings.fetchFromStream(new URL(urls[0]), Strings.UTF8)).optJSONArray("collezioni");
                // A missing array gives an empty list; an item that is not an object makes
                // getJSONObject throw, and the whole load then fails with null.
                for (int i = 0; ja != null && i < ja.length(); i++)
                    list.add(ja.getJSONObject(i));
            } catch (Exception e) {
                SLog.e("Error retrieving collections", e);
                return null;
            }
            return list;
        }

        @Override
        protected void onPostExecute(final List<JSONObject> list) {
            if (list == null) {
                Talk.lToast(ACollezioni.this, R.string.connectionError);
                return;
            }
            // The row layout id is 0 because getView inflates its own binding and never uses the
            // adapter's layout.
            binding.lplistView.setAdapter(new ArrayAdapter<JSONObject>(ACollezioni.this, 0, list) {
                @NonNull
                @Override
                public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                    CollezioniItemBinding b = convertView == null
                            ? CollezioniItemBinding.inflate(getLayoutInflater(), parent, false)
                            : CollezioniItemBinding.bind(convertView);
                    JSONObject c = getItem(position);
                    b.lpnome.setText(c.optString("ds"));
                    // A recycled row still holds the text view of the collection shown before, so
                    // the container is emptied before the new text is added.
                    b.lptesto.removeAllViews();
                    if (Strings.isNotBlank(c.optString("testo"))) {
                        TextView testo = new TextView(ACollezioni.this);
                        testo.setText(HtmlUtil.getHtml(c.optString("testo")));
                        b.lptesto.addView(testo);
                    }
                    return b.getRoot();
                }
            });
            // The position indexes the same list the adapter shows, so the tapped row and the
            // searched collection match.
            binding.lplistView.setOnItemClickListener((parent, view, position, id) -> doNamedSearch(list.get(position)));
        }
    }
}
