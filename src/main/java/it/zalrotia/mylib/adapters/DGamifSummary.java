/*
 * Shows a JSON array of summary entries as gamifsummary_list_item rows. Each row shows a count
 * from "number" and a label from "ds", and a null array gives an empty list.
 */
package it.zalrotia.mylib.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import it.zalrotia.mylib.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DGamifSummary extends BaseAdapter implements ListAdapter {
	private final JSONArray jsonArray;
	private final Activity activity;
	String dettagli="";
    public DGamifSummary(Activity activity, JSONArray jsonArray) {
    	this.jsonArray = jsonArray;
		this.activity = activity;
	}

    @Override
    public int getCount() {
    	if (jsonArray == null) {
    		return 0;
    	}else {
    		return jsonArray.length();
    	}
    }

    @Override
    public JSONObject getItem(int position) {
    	// Guards against a null array, but getItemId then calls optLong on the null it returns.
    	if(jsonArray == null) {
    		return null;
    	}
        return jsonArray.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).optLong("id");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both text fields are set on every call, so a recycled row shows this position's values.
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(R.layout.gamifsummary_list_item, null);
        }

        TextView ds = view.findViewById(R.id.ds);
        TextView number = view.findViewById(R.id.number);
        
        if (jsonArray != null) {
			try {
				// optInt gives 0 when "number" is missing or not numeric. getJSONObject throws for
				// a non-object entry, and then the catch leaves the recycled text as it was.
				number.setText(String.valueOf(jsonArray.getJSONObject(position).optInt("number")));
		        ds.setText(jsonArray.getJSONObject(position).optString("ds"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }

        return view;
    }
}
