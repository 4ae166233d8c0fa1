package it.zalrotia.mylib.adapters;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.zalrotia.andlib.util.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's bibliographies: title and description, the title in the list's colour.
 */
public class DBiblioMultiple extends BaseAdapter {

    /**
     * The orders offered by the sort dialog, in the order of its labels: title, last change
     * ("dtVar") and creation ("dtIns"), each ascending then descending. The dates are compared as
     * text, so they come as yyyy-MM-dd HH:mm:ss.
     */
    public enum SortOrder {
        TITOLO("titolo", false),
        TITOLO_DESC("titolo", true),
        DTVAR("dtVar", false),
        DTVAR_DESC("dtVar", true),
        DTINS("dtIns", false),
        DTINS_DESC("dtIns", true);

        private final String key;
        private final boolean desc;

        SortOrder(String key, boolean desc) {
            this.key = key;
            this.desc = desc;
        }

        Comparator<JSONObject> comparator() {
            Comparator<JSONObject> c = (a, b) -> a.optString(key).compareToIgnoreCase(b.optString(key));
            return desc ? Collections.reverseOrder(c) : c;
        }
    }

    private final Activity activity;
    private final List<JSONObject> lists = new ArrayList<>();

    public DBiblioMultiple(Activity activity, JSONArray array, SortOrder order) {
        this.activity = activity;
        for (int i = 0; i < array.length(); i++) {
            if (array.optJSONObject(i) != null)
                lists.add(array.optJSONObject(i));
        }
        sort(order);
    }

    /**
     * Does not notify; the caller redraws.
     */
    public void sort(SortOrder order) {
        Collections.sort(lists, order.comparator());
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public JSONObject getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).optLong("id");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
            // the theme's title colour, for rows of lists without a colour of their own
            view.setTag(((TextView) view.findViewById(android.R.id.text1)).getTextColors());
        }
        JSONObject item = getItem(position);
        TextView title = view.findViewById(android.R.id.text1);
        TextView ds = view.findViewById(android.R.id.text2);
        title.setText(item.optString("titolo"));
        ds.setText(item.optString("ds"));
        ds.setVisibility(Strings.isBlank(item.optString("ds")) ? View.GONE : View.VISIBLE);
        try {
            title.setTextColor(Color.parseColor(item.optString("colore")));
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            title.setTextColor((ColorStateList) view.getTag());
        }
        return view;
    }
}
