package it.zalrotia.mylib.adapters;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A list over a JSON array of objects, read as DStorico reads its own: a null array is an empty
 * list, an item is the object at its position, and so is its id unless a subclass says otherwise.
 */
public abstract class DJSONArray extends BaseAdapter implements ListAdapter {
	protected final JSONArray jsonArray;
	protected final Activity activity;

	protected DJSONArray(Activity activity, JSONArray jsonArray) {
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
}
