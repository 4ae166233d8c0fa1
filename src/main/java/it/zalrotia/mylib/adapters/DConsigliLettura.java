/*
 * Fills one list row per reading-suggestion collection, hiding empty text fields and empty cover
 * slots, and wires the row to a search. getView rebinds or inflates the row, reads the collection
 * from the JSON item at that position, and sets a click listener that starts the search result
 * screen with the collection's id and header fields as extras.
 */
package it.zalrotia.mylib.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.ASearchResult;
import it.zalrotia.mylib.bean.SearchParams;
import it.zalrotia.mylib.databinding.ConsigliLetturaItemBinding;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter for the reading-suggestion collections (BIB0): "titolo", "ds", "autore" (with its entity
 * id "idEnt") and up to three "copertine". A row opens the collection's titles in the search
 * result screen.
 */
public class DConsigliLettura extends DJSONArray {

	public DConsigliLettura(Activity activity, JSONArray jsonArray) {
		super(activity, jsonArray);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).optLong("id");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is rebound through its binding instead of being inflated again.
		ConsigliLetturaItemBinding b = convertView == null
				? ConsigliLetturaItemBinding.inflate(activity.getLayoutInflater(), parent, false)
				: ConsigliLetturaItemBinding.bind(convertView);
		final JSONObject item = getItem(position);
		if (item == null)
			return b.getRoot();

		b.raccoltaTitle.setText(item.optString("titolo"));
		show(b.raccoltaDescrizione, item.optString("ds"));
		show(b.raccoltaAuthor, item.optString("autore"));

		JSONArray covers = item.optJSONArray("copertine");
		ImageView[] views = {b.raccoltaCover1, b.raccoltaCover2, b.raccoltaCover3};
		for (int i = 0; i < views.length; i++) {
			// optString(i, null) gives null past the array's end, so with two covers the loop
			// shows slots 1 and 2 and hides slot 3.
			String url = covers == null ? null : covers.optString(i, null);
			views[i].setVisibility(Strings.isBlank(url) ? View.GONE : View.VISIBLE);
			if (Strings.isNotBlank(url))
				Glide.with(views[i]).load(url).placeholder(R.drawable.copertina_blu).error(R.drawable.copertina_blu).into(views[i]);
		}
		// The container hides only when the array is missing or empty; an array of blank entries
		// leaves it visible with all three slots hidden.
		b.raccoltaCoverContainer.setVisibility(covers == null || covers.length() == 0 ? View.GONE : View.VISIBLE);

		b.rootConsigli.setOnClickListener(v -> {
			Intent intent = new Intent(activity, ASearchResult.class);
			intent.setAction(Intent.ACTION_SEARCH);
			intent.putExtra(SearchParams.SUGGLETTURA, true);
			// The id travels as a string here, while getItemId reads the same field as a long.
			intent.putExtra("idBib0", item.optString("id"));
			intent.putExtra(SearchParams.SDL_TITOLO, item.optString("titolo"));
			intent.putExtra(SearchParams.SDL_DS, item.optString("ds"));
			intent.putExtra(SearchParams.SDL_AUTORE, item.optString("autore"));
			intent.putExtra(SearchParams.SDL_ID_ENT, item.optString("idEnt"));
			activity.startActivity(intent);
		});
		return b.getRoot();
	}

	/**
	 * Sets the text and hides the view when the text is blank, so empty description or author
	 * lines take no space.
	 */
	private static void show(android.widget.TextView v, String s) {
		v.setText(s);
		v.setVisibility(Strings.isBlank(s) ? View.GONE : View.VISIBLE);
	}
}
