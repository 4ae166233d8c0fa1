/*
 * Lists the catalog-card entries of a document received as the parcelable "document" extra,
 * showing a title and a description for each entry. The screen finishes at once when the document
 * has no entries. The inner adapter reuses row views and keeps a Cache view holder in each row's
 * tag, so the row's child views are looked up only once.
 */
package it.zalrotia.mylib.activities.document;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.SchedaCat;

import java.util.List;

public class ADocSchedaCat extends MSActivity {

	private class SchedaCatAdapter extends ArrayAdapter<SchedaCat> {

		public SchedaCatAdapter(List<SchedaCat> values) {
			super(ADocSchedaCat.this, R.layout.schedacat, values);
		}

		@Override
		public View getView(int position, View rowView, ViewGroup parent) {
			Cache cache;

			// A new row is inflated only when no recycled view is supplied, and its Cache is
			// stored in the tag so that reuse skips findViewById.
			if (rowView == null) {
				LayoutInflater inflater = (LayoutInflater) ADocSchedaCat.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				rowView = inflater.inflate(R.layout.schedacat, null);
				cache = new Cache(rowView);
				rowView.setTag(cache);
			} else {
				cache = (Cache) rowView.getTag();
			}
			cache.populate(getItem(position));

			return rowView;
		}

		private class Cache {

			public TextView schedaTit;
			public TextView schedaDs;

			public Cache(View base) {

				schedaTit=base.findViewById(R.id.schedaTit);
				schedaDs=base.findViewById(R.id.schedaDs);
			}

			public void populate(SchedaCat sc) {
				schedaTit.setText(sc.getTit());
				schedaDs.setText(sc.getDs());
			}

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.document_schedacat);
		final Intent intent =  getIntent();
		// The extra must be present, because getSchedaCat() is called on it without a null check.
		final Document doc = intent.getParcelableExtra("document");

		List<SchedaCat> cat = doc.getSchedaCat();
		if (cat == null || cat.isEmpty()) {
			// A null or empty list closes the screen instead of showing an empty list.
			finish();
		} else {
			final ListView schedaCatList = findView(R.id.schedaCatList);
			schedaCatList.setAdapter(new SchedaCatAdapter(cat));
		}
	}

	public void doClose(View view) {
		onBackPressed();

	}

	public void onBackPressed(){
		super.onBackPressed();
		// Plays the slide_down exit animation with no enter animation.
		overridePendingTransition(0, R.anim.slide_down);
	}



}
