package it.zalrotia.mylib.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.BiblioMultiListe;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.databinding.BibliomultipleAggiungiBinding;
import it.zalrotia.mylib.databinding.BibliomultipleModificaBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adds a document to the user's bibliographies or removes it: one checked row per list holding
 * it; a tap adds or removes it on the server. The "+" button creates a new list. Every change is
 * announced with the local broadcast "overwriteLocal", so the list screen reloads.
 */
public class ABiblioMultipleAggiungi extends MSActivity {

    private BibliomultipleAggiungiBinding binding;
    private Document doc;
    private final List<JSONObject> liste = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BibliomultipleAggiungiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());
        binding.biblioAggiungi.setOnClickListener(v -> doNuovaLista());
        binding.listeDisponibili.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        binding.listeDisponibili.setOnItemClickListener((parent, view, position, id) -> toggle(position));

        doc = getIntent().getParcelableExtra("document");
        if (doc == null) {
            finish();
            return;
        }
        if (!Credentials.hold()) {
            Credentials.doLogin(this);
            finish();
            return;
        }
        load();
    }

    private void load() {
        Uri.Builder b = new Uri.Builder();
        b.appendQueryParameter("ac", "getBib2");
        b.appendQueryParameter("bb", "");
        new Bib2Task(this, r -> {
            JSONArray ja = r.getContent().optJSONArray("liste");
            liste.clear();
            List<String> titles = new ArrayList<>();
            for (int i = 0; ja != null && i < ja.length(); i++) {
                liste.add(ja.optJSONObject(i));
                titles.add(ja.optJSONObject(i).optString("titolo"));
            }
            binding.listeDisponibili.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, titles));
            for (int i = 0; i < liste.size(); i++)
                binding.listeDisponibili.setItemChecked(i, contains(liste.get(i)));
            if (liste.isEmpty())
                Talk.lToast(this, R.string.slListsEmpty);
        }).execute(b);
    }

    /**
     * Known from the detail's "liste" for catalogue documents; otherwise the document's name is
     * looked for in the list's records.
     */
    private boolean contains(JSONObject lista) {
        if (doc.hasBiblioMultiListe()) {
            for (BiblioMultiListe l : doc.getBiblioMultiListe())
                if (l.getId() == lista.optInt("id"))
                    return true;
        }
        JSONArray res = lista.optJSONArray("RESULT");
        return res != null && doc.getName() != null && res.toString().contains(JSONObject.quote(doc.getName()));
    }

    /**
     * The row is already toggled: a checked row adds the document, an unchecked one removes it.
     * A refusal puts the row back.
     */
    private void toggle(final int position) {
        final boolean add = binding.listeDisponibili.isItemChecked(position);
        Uri.Builder b = new Uri.Builder();
        b.appendQueryParameter("ac", add ? "addBib2" : "remBib2");
        b.appendQueryParameter("bb", String.valueOf(liste.get(position).optInt("id")));
        if (doc.isEdsDoc()) {
            b.appendQueryParameter("an", doc.getName());
            b.appendQueryParameter("dbid", doc.getDbid());
        } else {
            b.appendQueryParameter("nomedoc", doc.getName());
        }
        new Bib2Task(this, r -> {
            Talk.sToast(this, add ? R.string.lists_added : R.string.lists_removed);
            changed();
        }, () -> binding.listeDisponibili.setItemChecked(position, !add)).execute(b);
    }

    /**
     * A form for the title (required), description, notes and the order of the documents.
     */
    private void doNuovaLista() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Light_NoActionBar);
        final BibliomultipleModificaBinding form = BibliomultipleModificaBinding.inflate(getLayoutInflater());
        dialog.setContentView(form.getRoot());
        form.bidone.setVisibility(View.GONE);
        form.radio1.setChecked(true);
        form.backButton.setOnClickListener(v -> dialog.dismiss());
        form.invia.setOnClickListener(v -> {
            Uri.Builder b = new Uri.Builder();
            b.appendQueryParameter("ac", "newBib2");
            if (!Bib2Task.putForm(b, form))
                return;
            new Bib2Task(this, r -> {
                dialog.dismiss();
                changed();
                load();
            }).execute(b);
        });
        dialog.show();
    }

    private void changed() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("overwriteLocal"));
    }
}
