/*
 * Shows a document's reviews, one HTML string per row of a list. A missing document or review list
 * gives an empty list.
 */
package it.zalrotia.mylib.activities.document;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.databinding.DocumentReviewBinding;
import it.zalrotia.mylib.databinding.ReviewBinding;
import it.zalrotia.mylib.util.HtmlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe della Activity responsabile del panel RECENSIONI: le recensioni del documento.
 */
public class ADocReview extends MSActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DocumentReviewBinding binding = DocumentReviewBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		binding.backButton.setOnClickListener(v -> finish());

		Document doc = getIntent().getParcelableExtra("document");
		// Falling back to an empty list means the adapter always has a list to count, so the
		// screen stays open with no rows.
		List<String> reviews = doc != null && doc.getReview() != null ? doc.getReview() : new ArrayList<>();
		// Resource id 0 is passed because getView is overridden and inflates its own layout, so
		// ArrayAdapter never uses that id.
		binding.ddReviewList.setAdapter(new ArrayAdapter<String>(this, 0, reviews) {
			@NonNull
			@Override
			public View getView(int position, View convertView, @NonNull ViewGroup parent) {
				// A recycled row is rebound rather than inflated again. Each review's text goes
				// through HtmlUtil.getHtml before it is shown.
				ReviewBinding b = convertView == null
						? ReviewBinding.inflate(getLayoutInflater(), parent, false)
						: ReviewBinding.bind(convertView);
				b.reviewDS.setText(HtmlUtil.getHtml(getItem(position)));
				return b.getRoot();
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.slide_down);
	}
}
