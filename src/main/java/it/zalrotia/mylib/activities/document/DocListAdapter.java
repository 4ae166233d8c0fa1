/*
 * Adapts a list of Documents to rows in the document_detail layout, filled by DocBean, and opens
 * ADocSummary for the tapped document.
 */
package it.zalrotia.mylib.activities.document;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Document;

import java.util.List;

/**
 * The rows of a panel that lists other documents (ADocMonSup, ADocReadSugg), each bound by DocBean
 * as a document; a tap opens its summary.
 */
class DocListAdapter extends BaseAdapter {
	private final MSActivity activity;
	/**
	 * The list is kept as passed, not copied; a row's position in it is also its id.
	 */
	private final List<Document> items;

	DocListAdapter(MSActivity activity, List<Document> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Document getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they do not stay with a document if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a new row and ignores convertView, so rows are never reused. Each
		// row gets its own click listener bound to its own document.
		View row = activity.getLayoutInflater().inflate(R.layout.document_detail, parent, false);
		final Document target = getItem(position);
		new DocBean(row).populateView(target, activity);
		row.setOnClickListener(v -> {
			Intent intent = new Intent(activity, ADocSummary.class);
			// The summary receives both the whole document and its name under "docName".
			intent.putExtra("document", target);
			intent.putExtra("docName", target.getName());
			activity.startActivity(intent);
		});
		return row;
	}
}
