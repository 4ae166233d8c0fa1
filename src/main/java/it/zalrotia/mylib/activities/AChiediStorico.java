/*
 * Shows the user's questions in an expandable list, one group per state. DomandeTask fetches the
 * array and, on the main thread, rebuilds gruppi, which GruppiAdapter and the child click handler
 * both read by position. A question sent from AChiediBibliotecario triggers the same load again
 * through onActivityResult.
 */
package it.zalrotia.mylib.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Domanda;
import it.zalrotia.mylib.bean.GruppoDomande;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.databinding.ChiediStoricoBinding;
import it.zalrotia.mylib.databinding.ListaDomandeItemBinding;
import it.zalrotia.mylib.databinding.TlmGruppiDomandeBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The questions the user sent to the librarians, grouped by their state. They come from the
 * profile's "chiedicred.URL" service (Profile.askCredQuery), called with the credentials, as the
 * "domande" array. A question opens its detail; the fab opens the form of a new question.
 */
public class AChiediStorico extends MSActivity {

    private ChiediStoricoBinding binding;
    /**
     * Groups in order of first appearance of their state, replaced on each load; group and child
     * positions of the list index into it.
     */
    private final List<GruppoDomande> gruppi = new ArrayList<>();
    private static final int NEW_QUESTION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChiediStoricoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());
        binding.fab.setOnClickListener(v -> startActivityForResult(new Intent(this, AChiediBibliotecario.class), NEW_QUESTION));
        // g and c are the group and child positions, so the clicked question is read from gruppi
        // and passed to the detail as extra "domanda".
        binding.listViewChiediStorico.setOnChildClickListener((parent, v, g, c, id) -> {
            Intent intent = new Intent(this, ADettagliDomanda.class);
            intent.putExtra("domanda", gruppi.get(g).getDomanda(c));
            startActivity(intent);
            return true;
        });

        // Without credentials only the login flow starts; this screen does not load again on its
        // own after login.
        if (Credentials.hold())
            new DomandeTask().execute();
        else
            Credentials.doLogin(this);
    }

    /** A question sent from the form: the list is loaded again to show it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful send reloads; leaving the form with back keeps the current list.
        if (requestCode == NEW_QUESTION && resultCode == RESULT_OK)
            new DomandeTask().execute();
    }

    private class DomandeTask extends AsyncTask<Void, Void, JSONArray> {
        private Dialog dialog;

        @Override
        protected void onPreExecute() {
            // A waiting dialog covers the load and is dismissed in onPostExecute.
            dialog = ProgressDialog.show(AChiediStorico.this, "", getString(R.string.slWait), true);
        }

        @Override
        protected JSONArray doInBackground(Void... v) {
            String url = Profile.askCredQuery();
            Uri.Builder b = new Uri.Builder();
            // null marks a failure (no address, no credentials or an exception) and shows the
            // connection error, while a reply without "domande" becomes an empty array and shows
            // the "no questions" text.
            if (url == null || !Credentials.get(b))
                return null;
            try {
                String s = Strings.fetchFromStream(Interactor.getStream(url, b, true), Strings.UTF8);
                JSONArray domande = new JSONObject(s).optJSONArray("domande");
                return domande != null ? domande : new JSONArray();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONArray domande) {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            if (domande == null) {
                binding.parametri.setText(R.string.connectionError);
                binding.parametri.setVisibility(View.VISIBLE);
                return;
            }
            // Questions are grouped by state code and each group is named after the state
            // description of its first question; LinkedHashMap keeps first-seen order, so states
            // A, B, A give group A with 2 questions, then B with 1.
            Map<String, GruppoDomande> byState = new LinkedHashMap<>();
            for (int i = 0; i < domande.length(); i++) {
                JSONObject jo = domande.optJSONObject(i);
                if (jo == null)
                    continue;
                Domanda d = new Domanda(jo);
                GruppoDomande g = byState.get(d.getCdStato());
                if (g == null) {
                    g = new GruppoDomande(d.getStato());
                    byState.put(d.getCdStato(), g);
                }
                g.addDomanda(d);
            }
            // gruppi is changed here on the main thread and a new adapter is set right after, so
            // the list never shows a half-built group list.
            gruppi.clear();
            gruppi.addAll(byState.values());
            // parametri serves both as error line and as empty-list message, and is hidden when
            // there are groups.
            binding.parametri.setText(gruppi.isEmpty() ? getString(R.string.chiedi_nessuna_domanda) : null);
            binding.parametri.setVisibility(gruppi.isEmpty() ? View.VISIBLE : View.GONE);
            binding.listViewChiediStorico.setAdapter(new GruppiAdapter());
            // Every group is expanded so all questions are visible at once.
            for (int i = 0; i < gruppi.size(); i++)
                binding.listViewChiediStorico.expandGroup(i);
        }
    }

    private class GruppiAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return gruppi.size();
        }

        @Override
        public int getChildrenCount(int g) {
            return gruppi.get(g).getSize();
        }

        @Override
        public GruppoDomande getGroup(int g) {
            return gruppi.get(g);
        }

        @Override
        public Domanda getChild(int g, int c) {
            return gruppi.get(g).getDomanda(c);
        }

        @Override
        public long getGroupId(int g) {
            return g;
        }

        @Override
        public long getChildId(int g, int c) {
            // The child id is the question's own id, the group id just its position; hasStableIds
            // false tells the list not to rely on them across loads.
            return getChild(g, c).getId();
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int g, boolean expanded, View view, ViewGroup parent) {
            // A recycled view is bound again instead of inflated.
            TlmGruppiDomandeBinding b = view == null
                    ? TlmGruppiDomandeBinding.inflate(getLayoutInflater(), parent, false)
                    : TlmGruppiDomandeBinding.bind(view);
            // The heading shows the state name and its question count in brackets, for example a
            // group of three shows "(3)" after the name.
            b.typeDS.setText(getGroup(g).getNomeGruppo() + " (" + getGroup(g).getSize() + ")");
            return b.getRoot();
        }

        @Override
        public View getChildView(int g, int c, boolean last, View view, ViewGroup parent) {
            ListaDomandeItemBinding b = view == null
                    ? ListaDomandeItemBinding.inflate(getLayoutInflater(), parent, false)
                    : ListaDomandeItemBinding.bind(view);
            Domanda d = getChild(g, c);
            // The insertion date follows the state after " - " only when it is not blank.
            b.statoDomanda.setText(Strings.isNotBlank(d.getDtIns()) ? d.getStato() + " - " + d.getDtIns() : d.getStato());
            // Highlighted questions show their state line in red, the others in black.
            b.statoDomanda.setTextColor(getResources().getColor(d.isInEvidenza() ? R.color.RedConstrastOK : R.color.Black));
            // The question text is rendered as HTML.
            b.testoDomanda.setText(Html.fromHtml(d.getDomanda()));
            return b.getRoot();
        }

        @Override
        public boolean isChildSelectable(int g, int c) {
            return true;
        }
    }
}
