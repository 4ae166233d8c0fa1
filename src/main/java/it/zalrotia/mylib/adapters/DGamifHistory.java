package it.zalrotia.mylib.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import it.zalrotia.mylib.databinding.GamifhistoryListItemBinding;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter for history rows, each showing a "ds" text and the "points" earned.
 */
public class DGamifHistory extends BaseAdapter implements ListAdapter {
	private final JSONArray jsonArray;
	private final Activity activity;

	public DGamifHistory(Activity activity, JSONArray jsonArray) {
		this.jsonArray = jsonArray;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return jsonArray == null ? 0 : jsonArray.length();
	}

	@Override
	public JSONObject getItem(int position) {
		return jsonArray == null ? null : jsonArray.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GamifhistoryListItemBinding b = convertView == null
				? GamifhistoryListItemBinding.inflate(activity.getLayoutInflater(), parent, false)
				: GamifhistoryListItemBinding.bind(convertView);
		JSONObject item = getItem(position);
		if (item != null) {
			b.ds.setText(item.optString("ds"));
			b.points.setText(item.optString("points"));
		}
		return b.getRoot();
	}
}
