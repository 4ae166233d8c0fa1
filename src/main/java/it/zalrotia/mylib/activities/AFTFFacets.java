package it.zalrotia.mylib.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.SearchParams;
import it.zalrotia.mylib.control.Profile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An activity to choose between facets for a FTF search.
 */
public class AFTFFacets extends MSActivity {
    /**
     * The facet groups to show in the list.
     */
    JSONArray facetGroups = null;

    /**
     * The search parameters.
     */
    SearchParams params = null;

    /**
     * currently active a facets (first element of the list show used facets)
     */
    private boolean activeFacets = false;

    /**
     * Flag to notify modification to the search params
     */
    private boolean modified = false;

    /**
     * Flag to notify darkmode status
     */
    boolean isDarkMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.search_facets);
    }

    /**
     * Setup runs in onStart, so the intent is re-read, the adapter rebuilt and dark mode rechecked
     * each time the activity becomes visible. darkModeStatus 0 follows the system, 1 forces dark,
     * and any other value leaves isDarkMode as it was.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //check if darkmode is activated
        if (Profile.darkModeStatus() == 0) {
            //follow system settings
            switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_YES:
                    this.isDarkMode = true;
                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                    // Night mode is not active, we're using the light theme
                    this.isDarkMode = false;
                    break;
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    // We don't know what mode we're in, maybe assume light?
                    this.isDarkMode = false;
                    break;
            }
        } else if (Profile.darkModeStatus() == 1) {
            //force on
            this.isDarkMode = true;
        }
        // Any missing input finishes the activity without setting a result: no intent or extra, an
        // unparsable or empty facet array, or no SEARCH_PARAMS.
        Intent intent = this.getIntent();
        //check if there are facet
        if (intent == null || !intent.hasExtra("facets")) {
            finish();
            return;
        }

        try {
            //get json with facet (extra)
            this.facetGroups = new JSONArray((String) intent.getSerializableExtra("facets"));
        } catch (JSONException e) {
            // ignore silently
        }
        //if there are no facet then exit
        if (this.facetGroups == null || this.facetGroups.length() == 0) {
            finish();
            return;
        }

        this.params = intent.getParcelableExtra("SEARCH_PARAMS");
        //check if there are active params
        if (this.params == null) {
            finish();
            return;
        }

        // When any facet is active or used, group 0 becomes the "active facets" group and every
        // real group shifts down by one. getGroup, getGroupCount and the click handler all depend
        // on this offset.
        if (this.params.getActiveFacetCount() > 0 || this.params.getUsedFacetCount() > 0) {
            activeFacets = true;
        }

        ExpandableListView listView = this.findView(R.id.facetContent);
        listView.setAdapter(new ADFacet());
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView l, View v, int groupPosition, int childPosition, long id) {
                // update going search params
                //get ChildCache with information
                ChildCache cc = new ChildCache(v);
                // Tag layout is {groupCd, facetCd, idTerm}, as written by ChildCache.populate.
                String[] tag = (String[]) cc.facetDs.getTag();
                String groupCd = tag[0];
                String facetCd = tag[1];
                String facetDs = cc.facetDs.getText().toString();
                // facetOc holds the count as text written by populate, so it must stay a plain
                // integer for Integer.valueOf.
                int occ = Integer.valueOf(cc.facetOc.getText().toString());
                int idTerm = Integer.valueOf(tag[2]);
                // The box has not been toggled yet, so the new state is the inverse of what it
                // shows.
                boolean checked = !cc.facetBox.isChecked();
                AFTFFacets.this.params.setStatusFacet(groupCd, facetDs, facetCd, occ, idTerm, checked); //set params with new information

                //manage children update (ChildCache)
                cc.populate(groupCd, facetDs, facetCd, occ, idTerm);
                //manage group update (GroupCache) if it's not "active facc"
                if (!activeFacets || groupPosition != 0) {
                    //get the right view (in order to update GroupView)
                    int flatPos = l.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition));
                    View vg = l.getChildAt(flatPos - l.getFirstVisiblePosition());
                    if (vg != null) {
                        View groupDs = vg.findViewById(R.id.groupDs);
                        //check if group has been selected
                        if (AFTFFacets.this.params.isFacetGroupActive(groupCd)) {
                            groupDs.setBackgroundColor(getResources().getColor(R.color.LighterCoral));
                        } else if (isDarkMode) {
                            groupDs.setBackgroundColor(getResources().getColor(R.color.QuiteBlack));
                        } else {
                            groupDs.setBackgroundColor(getResources().getColor(R.color.WhiteSmoke));
                        }
                    }
                }

                //mark search params as modified
                AFTFFacets.this.modified = true;
                //save rsults and resume activity
                Intent i = getIntent();
                i.putExtra("SEARCH_PARAMS", AFTFFacets.this.params);
                setResult(RESULT_OK, i);
                // close this and do new search
                onBackPressed();

                return true;
            }
        });
        // Opens the active-facets group so the facets in use are visible immediately.
        if (activeFacets) {
            listView.expandGroup(0);
        }

    }

    @Override
    public void onBackPressed() {
        // doBack and the click handler both route through here, so the slide_down exit animation
        // applies on every close.
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_down);
    }

    @Override
    protected void onDestroy() {
        this.facetGroups = null;
        this.params = null;

        super.onDestroy();
    }

    @SuppressWarnings("unused")
    public void doBack(View v) {
        onBackPressed();
    }

    /**
     * Holder for a group view.
     */
    private class GroupCache {

        /**
         * The description of the group.
         */
        public TextView ds;

        /**
         * Sole constructor.
         */
        public GroupCache(View view) {
            this.ds = view.findViewById(R.id.groupDs);
        }

    }

    /**
     * Holder for a child view.
     */
    private class ChildCache {

        /**
         * The text view containing the description of the facet.
         */
        public TextView facetDs;

        /**
         * The text view containing the number of occurrences for the facet.
         */
        public TextView facetOc;

        /**
         * The check box to select the facet.
         */
        public CheckBox facetBox;

        /**
         * Full constructor: initialize all fields from a view.
         *
         * @param view The view with which initialize the child cache.
         */
        public ChildCache(View view) {
            this.facetDs = view.findViewById(R.id.facetDs);
            this.facetOc = view.findViewById(R.id.facetOc);
            this.facetBox = view.findViewById(R.id.facetBox);
        }

        /**
         * Populate the child cache with facet description, occurrences, status and info
         *
         * @param groupCd    is the code of the facet group
         * @param facetDSet  is the message that will be set in textview
         * @param facetCd    is the code of the facet
         * @param facetCount is the number of result
         * @param facetIdTerm is the identifier of the facet
         */
        public void populate(String groupCd, String facetDSet, String facetCd, int facetCount, int facetIdTerm) {
            // For the "BIB" group the label comes from Profile.getLocDs when it has an entry for
            // the code; otherwise the given description is used.
            final String facetDs = groupCd.equals("BIB") && Profile.getLocDs(facetCd) != null ? Profile.getLocDs(facetCd) : facetDSet;
            // onChildClick reads this tag back by index, so the order groupCd, facetCd, idTerm
            // must not change.
            String[] tag = new String[]{groupCd, facetCd, String.valueOf(facetIdTerm)}; //save info in tag
            this.facetDs.setText(facetDs);
            this.facetDs.setTag(tag);
            this.facetOc.setText("" + facetCount);
            if (params.isFacetActive(groupCd, tag[1])) {
                this.facetBox.setChecked(true);
                this.facetDs.setTextColor(getResources().getColor(R.color.TextDayNightBlack));
            } else {
                this.facetBox.setChecked(false);
                this.facetDs.setTextColor(getResources().getColor(R.color.DNGrayContrastOK));
            }
        }

    }

    /**
     * The adapter for the expandable list view.
     */
    private class ADFacet extends BaseExpandableListAdapter {

        /**
         * The inflater for rows.
         */
        private final LayoutInflater inflater = LayoutInflater.from(AFTFFacets.this);

        /**
         * Sole constructor.
         */
        public ADFacet() { /* nothing to init */ }

        /**
         * Position 0 is the active-facets group when activeFacets is set, and other positions map
         * to facetGroups[position - 1]. For example, position 3 reads facetGroups[2].
         * optJSONObject gives null outside the array.
         */
        @Override
        public JSONObject getGroup(int groupPosition) {
            // active facets don't have a group
            if (activeFacets && groupPosition == 0) {
                return null;
            }

            // retrieve the data in a valid index range
            int index = groupPosition;
            if (activeFacets) {
                index--;
            }
            return AFTFFacets.this.facetGroups.optJSONObject(index);
        }

        @Override
        public int getGroupCount() {
            // One extra group for the active facets: 4 facet groups give a count of 5.
            return AFTFFacets.this.facetGroups.length() + (activeFacets ? 1 : 0);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupCache cache;
            // A recycled view already carries its GroupCache in the tag, so only fresh views are
            // inflated.
            if (convertView == null) {
                //view inflation (get R.layout.facet_group view)
                convertView = this.inflater.inflate(R.layout.facet_group, null);
                cache = new GroupCache(convertView); //get GroupCache
                convertView.setTag(cache);
            } else
                cache = (GroupCache) convertView.getTag();

            // set active facets descriptor in case of first position of array
            if (activeFacets && groupPosition == 0) {
                cache.ds.setText(R.string.facetActiveTitle);
                return convertView;
            }

            //else set all infos (group name and background color) and returns
            JSONObject group = getGroup(groupPosition);
            cache.ds.setText(group.optString("DS"));
            // An active group is coral even in dark mode; otherwise the background is the dark or
            // light neutral colour.
            if (AFTFFacets.this.params.isFacetGroupActive(group.optString("NAME"))) {
                cache.ds.setBackgroundColor(getResources().getColor(R.color.LighterCoral));
            } else if (isDarkMode) {
                cache.ds.setBackgroundColor(getResources().getColor(R.color.QuiteBlack));
            } else {
                cache.ds.setBackgroundColor(getResources().getColor(R.color.WhiteSmoke));
            }
            return convertView;
        }

        @Override
        public JSONObject getChild(int groupPosition, int childPosition) {
            // active facets
            if (activeFacets && groupPosition == 0)
                return null;

            // facet of a non active group
            return getGroup(groupPosition).optJSONArray("VAL").optJSONObject(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Group 0's size is the used-facet count from params, not from the JSON. getChildView
         * reads those facets by index through getStatusFacet.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            // active facets
            if (activeFacets && groupPosition == 0)
                return AFTFFacets.this.params.getUsedFacetCount();

            // facet of a non active group
            return this.getGroup(groupPosition).optJSONArray("VAL").length();
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildCache cache;
            if (convertView == null) {
                //should be the same of the group (for comments reference to getGroupView)
                convertView = this.inflater.inflate(R.layout.facet, null);
                cache = new ChildCache(convertView);
                convertView.setTag(cache);
            } else
                cache = (ChildCache) convertView.getTag();

            // active facets
            if (activeFacets && groupPosition == 0) {
                // Active facets are rebuilt from the stored StatusFacet entries, so they appear
                // even when their group is not in the current facet list.
                SearchParams.StatusFacet status = params.getStatusFacet(childPosition);
                cache.populate(status.groupCd, status.facetDs, status.facetCd, status.occurrences, status.idTerm);
                return convertView;
            }

            // facet of a non active group
            JSONObject group = this.getGroup(groupPosition);
            JSONObject child = this.getChild(groupPosition, childPosition);
            // Facet JSON keys: "NOME" is the description, "CD" the code, "COUNT" the occurrences,
            // "IDTERM" the id. optInt turns a missing COUNT or IDTERM into 0.
            cache.populate(group.optString("NAME"), child.optString("NOME"), child.optString("CD"), child.optInt("COUNT"), child.optInt("IDTERM"));
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    }

}
