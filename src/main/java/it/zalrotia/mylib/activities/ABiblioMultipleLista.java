package it.zalrotia.mylib.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.document.ADocSummary;
import it.zalrotia.mylib.adapters.DDocument;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.SearchResult;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.databinding.BibliomultipleModificaBinding;
import it.zalrotia.mylib.databinding.FavoritesBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One of the user's bibliographies: its title, description, note and the order of its documents
 * above its documents. A tap opens a document; the bin removes it from the list; the pencil edits
 * the list (bibliomultiple_modifica), whose bin deletes it. Every change is announced with the
 * local broadcast "overwriteLocal", so the lists screen reloads.
 */
public class ABiblioMultipleLista extends MSActivity {

    private FavoritesBinding binding;
    private int id;
    private String titolo, ds, note, ordinamento = "1";
    private TextView testata, ordine;
    private final List<Document> docs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FavoritesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());

        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        titolo = intent.getStringExtra("titolo");
        ds = intent.getStringExtra("ds");
        note = intent.getStringExtra("note");
        View header = getLayoutInflater().inflate(R.layout.bibliomultiple_testata, binding.listView, false);
        testata = header.findViewById(R.id.testata);
        ordine = header.findViewById(R.id.ordinamento);
        header.findViewById(R.id.modifica).setOnClickListener(v -> doModifica());
        binding.listView.addHeaderView(header, null, false);

        parse(intent.getStringExtra("biblioLista"));
        if (docs.isEmpty())
            Talk.lToast(this, R.string.lsNoResults);

        binding.listView.setOnItemClickListener((parent, view, position, rowId) -> {
            Document doc = (Document) parent.getItemAtPosition(position);
            Intent summary = new Intent(this, ADocSummary.class);
            summary.putExtra("document", doc);
            summary.putExtra("docName", doc.getName());
            startActivity(summary);
        });
        show();
        load();
    }

    private void parse(String biblioLista) {
        docs.clear();
        try {
            JSONObject result = new JSONObject();
            result.put("RESULT", new JSONArray(biblioLista));
            Document[] parsed = SearchResult.parseDocuments(result);
            if (parsed != null)
                docs.addAll(Arrays.asList(parsed));
        } catch (Exception e) {
            SLog.e("Error parsing the list", e);
        }
    }

    private void show() {
        List<String> header = new ArrayList<>();
        for (String s : new String[] { titolo, ds, note }) {
            if (Strings.isNotBlank(s))
                header.add(s);
        }
        testata.setText(TextUtils.join("\n", header));
        int label = "3".equals(ordinamento) ? R.string.cat_ordina_data
                : "2".equals(ordinamento) ? R.string.cat_ordina_autore : R.string.cat_ordina_titolo;
        ordine.setText(getString(R.string.cat_lista_ordinata, getString(label).toLowerCase()));
        binding.listView.setAdapter(new DDocument(this, docs.toArray(new Document[0])) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                final Document doc = getItem(position);
                ImageView elimina = row.findViewById(R.id.elimina);
                elimina.setImageResource(android.R.drawable.ic_menu_delete);
                elimina.setVisibility(View.VISIBLE);
                elimina.setOnClickListener(v -> remove(doc));
                return row;
            }
        });
    }

    /**
     * The list as the server has it now (ac=getBib2&bb=<id>): header, order and documents.
     */
    private void load() {
        Uri.Builder b = new Uri.Builder();
        b.appendQueryParameter("ac", "getBib2");
        b.appendQueryParameter("bb", String.valueOf(id));
        new Bib2Task(this, r -> {
            JSONArray liste = r.getContent().optJSONArray("liste");
            JSONObject lista = liste == null ? null : liste.optJSONObject(0);
            if (lista == null)
                return;
            titolo = lista.optString("titolo");
            ds = lista.optString("ds");
            note = lista.optString("note");
            ordinamento = lista.optString("ordinamento", "1");
            parse(lista.optJSONArray("RESULT") == null ? "[]" : lista.optJSONArray("RESULT").toString());
            show();
        }).execute(b);
    }

    /**
     * ac=remBib2&bb=<list id>&nomedoc=<document>, as in ABiblioMultipleAggiungi.
     */
    private void remove(final Document doc) {
        Uri.Builder b = new Uri.Builder();
        b.appendQueryParameter("ac", "remBib2");
        b.appendQueryParameter("bb", String.valueOf(id));
        b.appendQueryParameter("nomedoc", doc.getName());
        new Bib2Task(this, r -> {
            docs.remove(doc);
            show();
            Talk.sToast(this, R.string.lists_removed);
            changed();
        }).execute(b);
    }

    /**
     * The list's form, filled in: title (required), description, notes and the order of the
     * documents (ac=modBib2); its bin deletes the list (ac=delBib2) and closes this screen.
     */
    private void doModifica() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Light_NoActionBar);
        final BibliomultipleModificaBinding form = BibliomultipleModificaBinding.inflate(getLayoutInflater());
        dialog.setContentView(form.getRoot());
        form.titoloEdit.setText(titolo);
        form.descrizioneEdit.setText(ds);
        form.noteEdit.setText(note);
        form.radioGroup1.check("3".equals(ordinamento) ? R.id.radio3 : "2".equals(ordinamento) ? R.id.radio2 : R.id.radio1);
        form.backButton.setOnClickListener(v -> dialog.dismiss());
        form.bidone.setOnClickListener(v -> Talk.alert(this, null, getString(R.string.cat_elimina_lista_conferma), () -> {
            Uri.Builder b = new Uri.Builder();
            b.appendQueryParameter("ac", "delBib2");
            b.appendQueryParameter("bb", String.valueOf(id));
            new Bib2Task(this, r -> {
                dialog.dismiss();
                Talk.lToast(this, r.getMessage() != null ? r.getMessage() : getString(R.string.operazione_eseguita));
                changed();
                finish();
            }).execute(b);
        }, null));
        form.invia.setOnClickListener(v -> {
            Uri.Builder b = new Uri.Builder();
            b.appendQueryParameter("ac", "modBib2");
            b.appendQueryParameter("bb", String.valueOf(id));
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
