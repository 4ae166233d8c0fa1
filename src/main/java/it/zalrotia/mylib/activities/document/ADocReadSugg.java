package it.zalrotia.mylib.activities.document;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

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
		final List<ReadSuggestion> items = doc != null && doc.getSuggRead() != null ? doc.getSuggRead() : new ArrayList<>();
		binding.ddSuggReadList.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return items.size();
			}

			@Override
			public ReadSuggestion getItem(int position) {
				return items.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = getLayoutInflater().inflate(R.layout.document_detail, parent, false);
				new DocBean(row).populateView(getItem(position), ADocReadSugg.this);
				final Document target = getItem(position).asDocument();
				row.setOnClickListener(v -> {
					Intent intent = new Intent(ADocReadSugg.this, ADocSummary.class);
					intent.putExtra("document", target);
					intent.putExtra("docName", target.getName());
					startActivity(intent);
				});
				return row;
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.slide_down);
	}
}
