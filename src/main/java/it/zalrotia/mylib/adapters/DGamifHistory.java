/*
 * Shows each JSON object of a history array as one row, with its "ds" text and its "points".
 * Counting rows and fetching items come from DJSONArray, so a null array gives an empty list and a
 * slot that is not an object gives a null item.
 */
package it.zalrotia.mylib.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import it.zalrotia.mylib.databinding.GamifhistoryListItemBinding;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter for history rows, each showing a "ds" text and the "points" earned.
 */
public class DGamifHistory extends DJSONArray {

	public DGamifHistory(Activity activity, JSONArray jsonArray) {
		super(activity, jsonArray);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GamifhistoryListItemBinding b = convertView == null
				? GamifhistoryListItemBinding.inflate(activity.getLayoutInflater(), parent, false)
				: GamifhistoryListItemBinding.bind(convertView);
		JSONObject item = getItem(position);
		if (item != null) {
			b.ds.setText(item.optString("ds"));
			// optString yields an empty string for a missing key, so an entry without "points"
			// shows blank text.
			b.points.setText(item.optString("points"));
		}
		return b.getRoot();
	}
}
