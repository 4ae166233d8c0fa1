/*
 * Lists titles that other readers also read, converting each suggestion into a Document so
 * DocListAdapter can display and open it. With no document or no suggestions the list is simply
 * empty and the screen stays open.
 */
package it.zalrotia.mylib.activities.document;

import android.os.Bundle;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.ReadSuggestion;
import it.zalrotia.mylib.databinding.DocumentSuggreadBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe della Activity responsabile del panel "ALTRI LETTORI HANNO LETTO": i titoli suggeriti,
 * colorati per affinità; un tocco apre la loro scheda.
 */
public class ADocReadSugg extends MSActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DocumentSuggreadBinding binding = DocumentSuggreadBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		binding.backButton.setOnClickListener(v -> finish());

		Document doc = getIntent().getParcelableExtra("document");
		final List<Document> items = new ArrayList<>();
		if (doc != null && doc.getSuggRead() != null)
			for (ReadSuggestion item : doc.getSuggRead())
				items.add(item.asDocument());
		// Each row is inflated fresh by the adapter, and a tap opens that title's summary with it
		// as the "document" extra.
		binding.ddSuggReadList.setAdapter(new DocListAdapter(this, items));
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.slide_down);
	}
}
