/*
 * Shows the digital copy locations of the document in an expandable list built by DDigitalCopy. A
 * progress dialog opens in onCreate, and both retrieval callbacks close it. One location group is
 * expanded: the one matching the "locCd" extra, or the only group when there is a single one. The
 * first format of the first digital copy from Retriever.dispoEB decides whether the free text or
 * the DRM text, with clickable links, is shown.
 */
package it.zalrotia.mylib.activities.document;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.adapters.DDigitalCopy;
import it.zalrotia.mylib.bean.DigitalCopy;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.control.Retriever;

import java.util.List;

/**
 * Classe della Activity responsabile del panel DIGITAL COPY
 * 
 */
public class ADocDigital extends ADoc {

	DDigitalCopy adapter;
	Dialog dialog;
	ExpandableListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.document_digital_copy);
		dialog = ProgressDialog.show(this, "", getString(R.string.slWait), true);
	}

	@Override
	protected void onDocumentRetrieval(Document d) {
		listView = findViewById(R.id.ddDigitalList);
		setTitle(d.getTitle());
		List<String> locsEB = d.getLocsEB();
		// Without e-book locations there is nothing to list, so the dialog is closed and the
		// screen finishes.
		if (locsEB == null || locsEB.isEmpty()) {
			if (dialog.isShowing())
				dialog.dismiss();
			finish();
			return;
		}
		adapter = new DDigitalCopy(d, this);
		listView.setAdapter(adapter);
		String locCd = getIntent().getStringExtra("locCd");
		boolean siamoCoposti = false;
		// For locations [A, B, C] and locCd "B", group 1 is expanded.
		if (Strings.isNotBlank(locCd)) {
			for (int i = 0; i < locsEB.size(); i++) {
				if (locsEB.get(i).equals(locCd)) {
					listView.expandGroup(i);
					siamoCoposti = true;
				}
			}
		}
		// When no location matched, a single location is still expanded, at index 0.
		if (!siamoCoposti)
			if (locsEB.size() == 1)
				listView.expandGroup(0);

		DigitalCopy[] dc = Retriever.dispoEB(d, "", this);
		// Any exception here, such as an empty or null result from dispoEB, hides both texts.
		try {
			if (dc[0].getFormati()[0].isNoaut()) {
				findViewById(R.id.testo_drm).setVisibility(View.GONE);
				findViewById(R.id.testo_free).setVisibility(View.VISIBLE);
			} else {
				TextView tv = findViewById(R.id.testo_drm);
				tv.setMovementMethod(LinkMovementMethod.getInstance());
				findViewById(R.id.testo_free).setVisibility(View.GONE);
				findViewById(R.id.testo_drm).setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			findViewById(R.id.testo_free).setVisibility(View.GONE);
			findViewById(R.id.testo_drm).setVisibility(View.GONE);
		}

		TextView tv = findViewById(R.id.titolo_pres);
		tv.setText(Retriever.getPresTitle(d, "", this));
		if (dialog.isShowing())
			dialog.dismiss();
	}

	@Override
	protected void onDocumentRetrievalFailure() {
		listView = findViewById(R.id.ddDigitalList);
		Toast.makeText(this, this.getString(R.string.docError),
				Toast.LENGTH_LONG).show();
		if (dialog.isShowing())
			dialog.dismiss();
	}

	public void doClose(View v) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Replaces the default exit animation with slide_down and no enter animation.
		overridePendingTransition(0, R.anim.slide_down);
	}
}
