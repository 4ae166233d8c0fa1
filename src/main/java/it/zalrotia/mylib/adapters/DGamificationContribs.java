/*
 * Turns each contribution object of a JSON array into a row showing the document's cover, title
 * and author and the comment's title and text. When the object names a document, a tap on the row
 * opens that document's summary. Counting rows and looking up items come from DJSONArray; this
 * class only binds views and sets the click.
 */
package it.zalrotia.mylib.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.document.ADocSummary;
import it.zalrotia.mylib.databinding.GamificationContribListItemBinding;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter for the user's contributions (comments on documents): document "titolo", "autore" and
 * "cover", and the comment's "titoloCommento" and "testoCommento". A row opens the document
 * ("nomeDocumento").
 */
public class DGamificationContribs extends DJSONArray {

	public DGamificationContribs(Activity activity, JSONArray jsonArray) {
		super(activity, jsonArray);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GamificationContribListItemBinding b = convertView == null
				? GamificationContribListItemBinding.inflate(activity.getLayoutInflater(), parent, false)
				: GamificationContribListItemBinding.bind(convertView);
		final JSONObject item = getItem(position);
		if (item == null)
			return b.getRoot();

		b.dlTitle.setText(item.optString("titolo"));
		b.dlAuthor.setText(item.optString("autore"));
		b.dlCommentTitle.setText(item.optString("titoloCommento"));
		b.dlCommentBody.setText(item.optString("testoCommento"));
		// The blue cover stands both while the image loads and when it cannot be loaded.
		Glide.with(b.dlCover).load(item.optString("cover")).placeholder(R.drawable.copertina_blu)
				.error(R.drawable.copertina_blu).into(b.dlCover);

		final String docName = item.optString("nomeDocumento");
		// A null listener is set when the name is blank, which clears any listener a recycled row
		// kept from another document, so such a row does not open the wrong one.
		b.dlRootElement.setOnClickListener(Strings.isBlank(docName) ? null : v -> {
			Intent intent = new Intent(activity, ADocSummary.class);
			intent.putExtra("docName", docName);
			activity.startActivity(intent);
		});
		return b.getRoot();
	}
}
