/*
 * Lists the monographs contained in a document, converting each into a Document so DocListAdapter
 * can show and open it like any other record. A missing document or an absent list gives an empty
 * list rather than closing the screen.
 */
package it.zalrotia.mylib.activities.document;

import android.os.Bundle;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.MonografiaSuperiore;
import it.zalrotia.mylib.databinding.DocumentMonsupBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe della Activity responsabile del panel CONTIENE: le monografie contenute nel documento;
 * un tocco apre la loro scheda.
 */
public class ADocMonSup extends MSActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DocumentMonsupBinding binding = DocumentMonsupBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		binding.backButton.setOnClickListener(v -> finish());

		Document doc = getIntent().getParcelableExtra("document");
		final List<Document> items = new ArrayList<>();
		if (doc != null && doc.getMonSup() != null)
			for (MonografiaSuperiore item : doc.getMonSup())
				items.add(item.asDocument());
		// The adapter opens ADocSummary on a tap, passing the converted document.
		binding.ddMonSupList.setAdapter(new DocListAdapter(this, items));
	}

	@Override
	public void finish() {
		super.finish();
		// Slide-down exit, matching the other document panels.
		overridePendingTransition(0, R.anim.slide_down);
	}
}
