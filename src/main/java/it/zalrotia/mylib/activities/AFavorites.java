package it.zalrotia.mylib.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import it.zalrotia.andlib.SLog;
import it.zalrotia.mylib.activities.document.ADocSummary;
import it.zalrotia.mylib.adapters.DDocument;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.control.OptionMenu;
import it.zalrotia.mylib.databinding.FavoritesBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The favourites kept on this device: the catalogue documents of the local list, then the EDS and
 * FTF records saved in the "EDS" preferences (key = source, value = record JSON).
 */
public class AFavorites extends MSActivity {

    private FavoritesBinding binding;
    private DDocument adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FavoritesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());
        binding.listView.setOnItemClickListener((parent, view, position, id) -> open(adapter.getItem(position)));
    }

    /**
     * Reloaded on every return, since a record may have been starred or unstarred meanwhile.
     */
    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        List<Document> docs = new ArrayList<>(helper.getList());
        for (Object value : AHome.preferences.getAll().values()) {
            try {
                docs.add(new Document(new JSONObject((String) value)));
            } catch (Exception e) {
                SLog.e("Invalid saved record", e);
            }
        }
        adapter = new DDocument(this, docs.toArray(new Document[0]));
        binding.listView.setAdapter(adapter);
    }

    private void open(Document doc) {
        Intent intent;
        if (doc.isEdsDoc()) {
            // FTF records (source "edp...") have their own detail.
            intent = new Intent(this, doc.getName().startsWith("edp") ? AFTFDetail.class : AEDSDetail.class);
            intent.putExtra("edsTitle", Document.extractJSONObject(doc).toString());
        } else {
            intent = new Intent(this, ADocSummary.class);
            intent.putExtra("document", doc);
            intent.putExtra("docName", doc.getName());
        }
        startActivity(intent);
    }

    /**
     * OptionMenu leaves "empty the list" to this screen: it clears the local list and the saved
     * records.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == OptionMenu.FAV_EMPTY) {
            helper.removeFromList(helper.getList().toArray(new Document[0]), false);
            AHome.preferences.edit().clear().apply();
            load();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
