/*
 * Lists the user's purchase suggestions grouped by library in a two-level list. onCreate sets up
 * the screen and, without credentials, starts the login and closes. onResume starts
 * SuggestionsTask each time the screen returns, as long as credentials are held. The task fetches
 * the suggestions, groups them by library code in arrival order and hands the groups to
 * LocsAdapter, which gives each group its own ItemsAdapter. Tapping a row opens ASuggestionInsert
 * with that suggestion and its library code; the floating button opens the form empty for a new
 * suggestion.
 */
package it.zalrotia.mylib.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Suggestion;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.databinding.SuggestionBinding;
import it.zalrotia.mylib.databinding.SuggestionsBinding;
import it.zalrotia.mylib.databinding.SuggestionsLocsBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's purchase suggestions, grouped by library. A suggestion opens in the form, where it
 * can be withdrawn while the library allows it; the button adds a new one.
 */
public class ASuggestions extends MSActivity {

    private SuggestionsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SuggestionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());
        binding.fab.setOnClickListener(v -> startActivity(new Intent(this, ASuggestionInsert.class)));
        binding.slSuggestionList.setLayoutManager(new LinearLayoutManager(this));
        if (!Credentials.hold()) {
            Credentials.doLogin(this);
            // onResume checks credentials again, so no request is sent while the activity is
            // closing.
            finish();
        }
    }

    /**
     * Loaded on every return, so a suggestion just sent or withdrawn shows at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Credentials.hold())
            new SuggestionsTask().execute();
    }

    /**
     * Each field is copied with the opt getters, so a missing key gives an empty string or false
     * instead of throwing. The library code is not stored here; it becomes the group key.
     */
    private static Suggestion parse(JSONObject jo) {
        Suggestion s = new Suggestion();
        s.setId(jo.optString("id"));
        s.setTitolo(jo.optString("titolo"));
        s.setAutore(jo.optString("autore"));
        s.setEditore(jo.optString("editore"));
        s.setAnno(jo.optString("anno"));
        s.setPrezzo(jo.optString("prezzo"));
        s.setData(jo.optString("data"));
        s.setCdStato(jo.optString("cdStato"));
        s.setDsStato(jo.optString("dsStato"));
        s.setNotaUtente(jo.optString("notaUtente"));
        s.setNotaBibliotecario(jo.optString("notaBibliotecario"));
        s.setCancellabile(jo.optBoolean("cancellabile"));
        return s;
    }

    /**
     * ac=getSuggerimenti: "suggerimenti", each with its library code in "biblioteca".
     */
    private class SuggestionsTask extends AsyncTask<Void, Void, Response> {
        @Override
        protected Response doInBackground(Void... voids) {
            Uri.Builder b = new Uri.Builder();
            b.appendQueryParameter("ac", "getSuggerimenti");
            if (!Credentials.get(b))
                return null;
            return Interactor.getNewSSL(b, ASuggestions.this);
        }

        @Override
        protected void onPostExecute(Response r) {
            // Missing credentials (null), a KO response and a response with no content all end in
            // the generic error toast, and the previous list stays on screen.
            if (r == null || r instanceof KOResponse || r.getContent() == null) {
                Talk.lToast(ASuggestions.this, R.string.genericError);
                return;
            }
            // LinkedHashMap keeps the libraries in the order each first appears; for example,
            // codes A, B, A give group A with two items, then group B.
            Map<String, List<Suggestion>> groups = new LinkedHashMap<>();
            JSONArray ja = r.getContent().optJSONArray("suggerimenti");
            for (int i = 0; ja != null && i < ja.length(); i++) {
                JSONObject jo = ja.optJSONObject(i);
                // A suggestion without a biblioteca key gets the empty string, so all such
                // suggestions share one group.
                String loc = jo.optString("biblioteca");
                if (!groups.containsKey(loc))
                    groups.put(loc, new ArrayList<>());
                groups.get(loc).add(parse(jo));
            }
            // An empty map means there are no suggestions at all, because every group holds at
            // least one item.
            binding.noSugg.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
            // The entries are copied into a list so the adapter can reach them by position.
            binding.slSuggestionList.setAdapter(new LocsAdapter(new ArrayList<>(groups.entrySet())));
        }
    }

    /**
     * An inner class because its rows need ASuggestions.this for the nested layout managers and,
     * through ItemsAdapter, for starting the form.
     */
    private class LocsAdapter extends RecyclerView.Adapter<LocsAdapter.Holder> {
        private final List<Map.Entry<String, List<Suggestion>>> groups;

        LocsAdapter(List<Map.Entry<String, List<Suggestion>>> groups) {
            this.groups = groups;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(SuggestionsLocsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            String loc = groups.get(position).getKey();
            // The header shows the library description from the profile, or the raw code when the
            // profile has none.
            String ds = Profile.getLocDs(loc);
            holder.b.locDS.setText(ds != null ? ds : loc);
            // Each group row gets a new layout manager and adapter for its nested list on every
            // bind.
            holder.b.sugList.setLayoutManager(new LinearLayoutManager(ASuggestions.this));
            holder.b.sugList.setAdapter(new ItemsAdapter(loc, groups.get(position).getValue()));
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final SuggestionsLocsBinding b;

            Holder(SuggestionsLocsBinding b) {
                super(b.getRoot());
                this.b = b;
            }
        }
    }

    /**
     * Holds the group's library code so that a tapped row can pass it on together with the
     * suggestion.
     */
    private class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.Holder> {
        private final String loc;
        private final List<Suggestion> items;

        ItemsAdapter(String loc, List<Suggestion> items) {
            this.loc = loc;
            this.items = items;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(SuggestionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final Suggestion s = items.get(position);
            SuggestionBinding b = holder.b;
            b.suggTitolo.setText(s.getTitolo());
            field(b.suggData, b.suggDataLabel, s.getData());
            field(b.suggStatoDS, b.suggStatoDSLabel, s.getDsStato());
            // The visibility of suggGroup comes only from Suggestion.hasMore, separately from the
            // per-field hiding below.
            b.suggGroup.setVisibility(s.hasMore() ? View.VISIBLE : View.GONE);
            field(b.suggAutore, b.suggAutoreLabel, s.getAutore());
            field(b.suggEditore, b.suggEditoreLabel, s.getEditore());
            field(b.suggAnno, b.suggAnnoLabel, s.getAnno());
            field(b.suggPrezzo, b.suggPrezzoLabel, s.getPrezzo());
            field(b.suggNoteUtente, b.suggNoteUtenteLabel, s.getNotaUtente());
            field(b.suggNotaBibliotecario, b.suggNotaBibliotecarioLabel, s.getNotaBibliotecario());
            // The form receives the suggestion and its library code as separate extras and reads
            // biblioteca for the library line.
            b.getRoot().setOnClickListener(v -> {
                Intent intent = new Intent(ASuggestions.this, ASuggestionInsert.class);
                intent.putExtra("suggestion", s);
                intent.putExtra("biblioteca", loc);
                startActivity(intent);
            });
        }

        /**
         * Hides the value and its label together when the text is blank, so an empty field leaves
         * no label behind.
         */
        private void field(TextView value, TextView label, String text) {
            int visibility = Strings.isBlank(text) ? View.GONE : View.VISIBLE;
            value.setText(text);
            value.setVisibility(visibility);
            label.setVisibility(visibility);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final SuggestionBinding b;

            Holder(SuggestionBinding b) {
                super(b.getRoot());
                this.b = b;
            }
        }
    }
}
