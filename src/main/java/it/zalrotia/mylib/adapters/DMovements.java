/*
 * Adapts a JSON situation object to an expandable list: each top-level key is a group, and each
 * key of a group object other than "DS" is a child location. "DS" is the group's label for the
 * header and is left out of the counts and of the child keys. The INFO_UTE key holds an array, so
 * it is wrapped in a new object {"INFO_UTE": array} to act as a group with one child. Each child
 * view holds a nested RecyclerView, filled by DMovement for a location or by DInfoUte for
 * INFO_UTE.
 */
package it.zalrotia.mylib.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.AMovements;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.util.ListViewUtility;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DMovements extends BaseExpandableListAdapter {

    final private JSONObject jSonSitu2;
    /**
     * Public and overwritten by each ChildCache, so these hold the views of the most recently
     * built child.
     */
    public TextView locDS;
    final private MSActivity activity;
    private final LayoutInflater inflater;
    /**
     * Rebuilt by getChild and getChildDs on each call from a copy of the group; child positions
     * index into it.
     */
    List<String> keys;
    List<String> groups;
    public RecyclerView recyclerView;
    private final static String INFO_UTE = "INFO_UTE";

    public DMovements(JSONObject jSonSitu2, MSActivity activity){
        this.jSonSitu2 = jSonSitu2;
        this.activity = activity;
        this.groups = new ArrayList<>();
        Iterator<String> iterator = jSonSitu2.keys();
        while (iterator.hasNext()){
            String key = iterator.next();
            groups.add(key);
        }
        // Moves "PB" after every other key and treats all other pairs as equal; List.sort is
        // stable, so they keep their iteration order, e.g. [PB, RPE, ILL] becomes [RPE, ILL, PB].
        groups.sort(new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {
                if(s.equals("PB"))
                    return 1;
                else if(t1.equals("PB"))
                    return -1;
                return 0;

            }
        });
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Counts the group's keys minus "DS" when present, e.g. {"DS":"Loans","A":{},"B":{}} gives
        // 2; the INFO_UTE wrapper gives 1; a JSON error gives 0.
        try {
            if (groups.size() > 0) {
                JSONObject jSonLoc;
                if(groups.get(i).equals(INFO_UTE)){
                    jSonLoc = new JSONObject();
                    jSonLoc.put(INFO_UTE, jSonSitu2.optJSONArray(INFO_UTE));
                }else
                    jSonLoc = jSonSitu2.optJSONObject(groups.get(i));

                if (jSonLoc != null){
                    if(jSonLoc.has("DS"))
                        return jSonLoc.length() - 1;
                    return jSonLoc.length();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public JSONObject getGroup(int i) {
        try {
            // getJSONArray and getJSONObject throw when the value is missing or has another type;
            // the catch then turns that into null.
            if(groups.get(i).equals(INFO_UTE)){
                JSONObject jSonLoc = new JSONObject();
                jSonLoc.put(INFO_UTE, jSonSitu2.getJSONArray(groups.get(i)));
                return jSonLoc;
            }else
                return jSonSitu2.getJSONObject(groups.get(i));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public JSONObject getChild(int groupPosition, int childPosition) {
        if (groups.size() > 0) {
            JSONObject el = getGroup(groupPosition);
            JSONObject movements = null;
            try {
                // Copied through toString so removing "DS" does not change the shared jSonSitu2.
                movements = new JSONObject(el.toString());
                movements.remove("DS");
            } catch (JSONException e) {
            }
            if (movements != null) {

                try {
                    keys = new ArrayList<>();
                    Iterator<String> iterator = movements.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        keys.add(key);
                    }
                    // In the INFO_UTE wrapper the only key is INFO_UTE, so child 0 is rebuilt as a
                    // wrapper holding the array.
                    if(keys.get(childPosition).equals(INFO_UTE)){
                        JSONObject jSonLoc = new JSONObject();
                        jSonLoc.put(INFO_UTE, jSonSitu2.optJSONArray(INFO_UTE));
                        return jSonLoc;
                    }else
                        return movements.optJSONObject(keys.get(childPosition));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Returns the child's key, which is the location code that getChildView passes to populate as
     * locCD.
     */
    public String getChildDs(int groupPosition, int childPosition){
        JSONObject el = getGroup(groupPosition);
        JSONObject movements = null;
        try {
            movements = new JSONObject(el.toString());
            movements.remove("DS");
        } catch (JSONException e) {
        }

        if(movements != null) {
            keys = new ArrayList<>();
            Iterator<String> iterator = movements.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                keys.add(key);
            }

            return keys.get(childPosition);
        }

        return null;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int ii) {
        return ii;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupCache holder;
        if(view == null) {
            // Header views are reused through the GroupCache stored as the tag; a null group is
            // caught as NullPointerException and reported with a toast.
            view = inflater.inflate(R.layout.tlm_movementtype, null);
            holder = new GroupCache(view);
            view.setTag(holder);
        }else {
            holder = (GroupCache) view.getTag();
        }
        try {
            JSONObject jSonLoc = getGroup(i);
            holder.populate(jSonLoc.has("INFO_UTE") ? activity.getString(R.string.infoBib) : jSonLoc.optString("DS"));
        } catch (NullPointerException e){
            Talk.lToast(activity, R.string.genericError);
        }
        return view;

    }

    @Override
    public View getChildView(int i, int ii, boolean b, View convertView, ViewGroup parent) {
        // The child view is inflated anew on every call rather than reused, so each child gets its
        // own nested RecyclerView and adapter; nested scrolling is off so the outer list scrolls.
        View rv = inflater.inflate(R.layout.tlm_localization, null);
        rv.findViewById(R.id.scroll_movList).setNestedScrollingEnabled(false);
        ChildCache holder = new ChildCache(rv);
        rv.setTag(holder);
        JSONObject jSonLoc = getChild(i, ii);

        if(jSonLoc != null){
            JSONObject movements;
            try {
                // A second copy drops "DS" from the location object, leaving the keys DMovement
                // reads such as "MOV".
                movements = new JSONObject(jSonLoc.toString());
                movements.remove("DS");
            } catch (JSONException e) {
                movements = null;
            }

            holder.populate(movements, getChildDs(i, ii));
        }
        return rv;
    }

    @Override
    public boolean isChildSelectable(int i, int ii) {
        // Children are not selectable; taps are handled by the rows of the nested list.
        return false;
    }


    private class GroupCache{
        public TextView typeDS;

        public GroupCache(View rv){
            this.typeDS = rv.findViewById(R.id.typeDS);
        }

        public void populate(String type){
            this.typeDS.setText(type);
        }
    }

    private class ChildCache{

        /**
         * Writes the outer adapter's fields rather than fields of its own.
         */
        public ChildCache(View rv){
            locDS = rv.findViewById(R.id.locDS);
            recyclerView = rv.findViewById(R.id.movList);
        }

        /**
         * suspended is the location's JSON object and locCD its key; tot is not read afterwards.
         */
        public void populate(JSONObject suspended, String locCD) {
            int tot = suspended.length();
            if(locCD.equals(INFO_UTE)) {
                locDS.setVisibility(View.GONE);
            }else
                locDS.setText(Profile.getLocDs(locCD));
            // The label is chosen in order: the polo's own code gives the polo description, a
            // known system its description, "ML_" the mlol string, and anything else
            // Profile.getLocDs.
            String str = null;
            if(Profile.cdPolo().equals(locCD)){
                str = Profile.dsPolo();
            }else if(Profile.hasSystem(locCD))
                str = Profile.getSystem(locCD).getDs();
            else if(locCD.equals("ML_"))
                str = ((Activity)MSActivity.getWActivity().get()).getString(R.string.mlol);
            else str = Profile.getLocDs(locCD);

            String cdLibrary = Profile.cdPolo() + locCD;

            // A blank description for a code containing the polo code followed by "null" falls
            // back to the polo description, and any other blank falls back to the raw code. This
            // replaces the text set above for non-INFO_UTE codes.
            if(Strings.isBlank(str) && locCD.contains(Profile.cdPolo() + "null"))
                locDS.setText(Profile.dsPolo());
            else if(Strings.isNotBlank(str))
                locDS.setText(str);
            else
                locDS.setText(locCD);

            // The layout manager's context comes from AMovements' weak reference, so that activity
            // must be alive when children are built.
            RecyclerView.LayoutManager lm = new LinearLayoutManager((Context) AMovements.getwActivity().get());
            recyclerView.setLayoutManager(lm);
            if(locCD.equals(INFO_UTE)){
                DInfoUte dInfoUte = new DInfoUte(suspended, activity);
                recyclerView.setAdapter(dInfoUte);
            }else {
                // The location object is handed to DMovement with its code, which selects the
                // "ML_" download behaviour; ListViewUtility is called after the adapter is set.
                DMovement dMovement = new DMovement(suspended, locCD, recyclerView);
                recyclerView.setAdapter(dMovement);
                ListViewUtility.setListViewHeightBasedOnChildren(recyclerView);
            }

            recyclerView.setNestedScrollingEnabled(false);
        }
    }
}
