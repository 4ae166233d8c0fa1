/*
 * Shows a document's title and full HTML abstract in a WebView; the document arrives as the
 * "document" extra. The screen closes at once when there is no document or its abstract is blank.
 */
package it.zalrotia.mylib.activities.document;

import android.os.Bundle;
import android.text.TextUtils;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.databinding.HelpHtmlBinding;

/**
 * Classe della Activity responsabile del panel ABSTRACT: il titolo del documento e il suo abstract
 * (HTML) per intero.
 */
public class ADocAbstract extends MSActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HelpHtmlBinding binding = HelpHtmlBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		binding.backButton.setOnClickListener(v -> finish());

		Document doc = getIntent().getParcelableExtra("document");
		if (doc == null || Strings.isBlank(doc.getAbstract())) {
			finish();
			return;
		}
		// The title is plain text, so it is HTML-escaped; the abstract is inserted as is because
		// it is already HTML. A null title leaves no heading.
		String title = doc.getTitle() == null ? "" : "<h3>" + TextUtils.htmlEncode(doc.getTitle()) + "</h3>";
		binding.webview.loadDataWithBaseURL(null, "<html><body>" + title + doc.getAbstract() + "</body></html>",
				"text/html", "utf-8", null);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.slide_down);
	}
}
