package it.zalrotia.mylib.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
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
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.databinding.FavoritesBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One of the user's bibliographies: its title, description and note above its documents. A tap
 * opens a document; the bin removes it from the list.
 */
public class ABiblioMultipleLista extends MSActivity {

    private FavoritesBinding binding;
    private int id;
    private final List<Document> docs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FavoritesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());

        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        List<String> header = new ArrayList<>();
        for (String key : new String[] { "titolo", "ds", "note" }) {
            if (Strings.isNotBlank(intent.getStringExtra(key)))
                header.add(intent.getStringExtra(key));
        }
        TextView headerView = new TextView(this);
        headerView.setPadding(24, 24, 24, 24);
        headerView.setText(TextUtils.join("\n", header));
        binding.listView.addHeaderView(headerView, null, false);

        try {
            JSONObject result = new JSONObject();
            result.put("RESULT", new JSONArray(intent.getStringExtra("biblioLista")));
            Document[] parsed = SearchResult.parseDocuments(result);
            if (parsed != null)
                docs.addAll(Arrays.asList(parsed));
        } catch (Exception e) {
            SLog.e("Error parsing the list", e);
        }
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
    }

    private void show() {
        binding.listView.setAdapter(new DDocument(this, docs.toArray(new Document[0])) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                final Document doc = getItem(position);
                ImageView elimina = row.findViewById(R.id.elimina);
                elimina.setImageResource(android.R.drawable.ic_menu_delete);
                elimina.setVisibility(View.VISIBLE);
                elimina.setOnClickListener(v -> new RemoveTask(doc).execute());
                return row;
            }
        });
    }

    /**
     * ac=remBib2&bb=<list id>&nomedoc=<document>, as in ABiblioMultipleAggiungi.
     */
    private class RemoveTask extends AsyncTask<Void, Void, Response> {
        private final Document doc;

        RemoveTask(Document doc) {
            this.doc = doc;
        }

        @Override
        protected Response doInBackground(Void... voids) {
            Uri.Builder b = new Uri.Builder();
            b.appendQueryParameter("ac", "remBib2");
            b.appendQueryParameter("bb", String.valueOf(id));
            b.appendQueryParameter("nomedoc", doc.getName());
            if (!Credentials.get(b))
                return null;
            return Interactor.getNewSSL(b, ABiblioMultipleLista.this);
        }

        @Override
        protected void onPostExecute(Response r) {
            if (r == null || r instanceof KOResponse) {
                Talk.lToast(ABiblioMultipleLista.this, r != null && r.getMessage() != null ? r.getMessage() : getString(R.string.genericError));
                return;
            }
            docs.remove(doc);
            show();
            Talk.sToast(ABiblioMultipleLista.this, R.string.lists_removed);
            LocalBroadcastManager.getInstance(ABiblioMultipleLista.this).sendBroadcast(new Intent("overwriteLocal"));
        }
    }
}
