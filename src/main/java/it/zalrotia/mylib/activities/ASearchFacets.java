/*
 * Shows the facet groups passed in the launching intent as an expandable list, lets the user
 * toggle one facet, returns the updated SearchParams as the result and closes. onStart reads the
 * "facetGroups" and "SEARCH_PARAMS" extras, finishing early if either is missing, then edits the
 * groups in place: it relabels one group, moves the TAG group to the end and swaps library facet
 * descriptions for Profile names. ADFacet maps list positions onto that array and, when the params
 * report active or used facets, puts an extra group at position 0 that lists the used facets. A
 * child click updates params, recolours the group header, sets the result and leaves through
 * onBackPressed.
 */
package it.zalrotia.mylib.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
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
import it.zalrotia.mylib.bean.SearchResult;
import it.zalrotia.mylib.control.Profile;

public class ASearchFacets extends MSActivity {
    /**
     * Holds SearchResult.FacetGroup elements; onStart reorders them in place and ADFacet indexes
     * them directly.
     */
    Parcelable[] facetGroups;
    private boolean modified = false;

    SearchParams params;
    /**
     * When true, ADFacet shows an extra group at list position 0, so every real group sits one
     * position below its array index.
     */
    private boolean activeFacets = false;
    /**
     * Chooses the header background for groups with no active facet; night-mode values other than
     * YES and NO leave it unchanged.
     */
    boolean isDarkMode = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_facets);
    }

    /**
     * Setup runs here rather than in onCreate, so it repeats each time the activity starts; a
     * repeat finds TAG already last and leaves the order alone.
     */
    @Override protected void onStart() {
        super.onStart();

        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                isDarkMode = true;
                break;

            case Configuration.UI_MODE_NIGHT_NO:
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                isDarkMode = false;
                break;
        }

        Intent intent = getIntent();
        // finish() only schedules the close, so the return is what stops the setup below from
        // running without data.
        if (intent == null || !intent.hasExtra("facetGroups")) {
            finish();
            return;
        }

        facetGroups = intent.getParcelableArrayExtra("facetGroups");
        if (facetGroups == null || facetGroups.length == 0) {
            finish();
            return;
        }
        int iTag = -1;

        for (int i = 0; i < facetGroups.length; i++) {
            // The cast requires every element to be a FacetGroup; any other Parcelable throws
            // ClassCastException.
            SearchResult.FacetGroup value = (SearchResult.FacetGroup) facetGroups[i];
            if (value.cd.equals("TDOC4INDACO")) {
                ((SearchResult.FacetGroup) facetGroups[i]).ds = getString(R.string.facetReteIndaco);
            }

            // memorizzo se c'è il gruppo TAG per spostarlo al bottom dell'elenco
            if (value.ds.equalsIgnoreCase("TAG")) {
                // If more than one group is named TAG, the last match is the one moved.
                iTag = i;
            }

            // correzione descrizione da profilo
            if (value.name.equalsIgnoreCase("bib")) {
                // Only groups named "bib" (any case) are touched; each facet whose code has a
                // Profile description takes that text, and the rest keep their own.
                for (int j = 0; j < value.facets.length; j++) {
                    SearchResult.Facet f = ((SearchResult.Facet)value.facets[j]);
                    String locDs = Profile.getLocDs(f.cd);
                    if (locDs != null) {
                        f.ds = locDs;
                    }
                }
            }
        }

        // Sposto il gruppo TAG all'ultimo posto nella lista
        if (iTag != -1) {
            // Example with [A, TAG, B, C] and iTag 1: B and C shift up to give [A, B, C, C], then
            // the last slot gets TAG, giving [A, B, C, TAG]; when TAG is already last nothing
            // moves.
            if (iTag+1<facetGroups.length) {
                // appoggio temporaneo del riferimento al tag
                Parcelable tmp = facetGroups[iTag];

                // sposto su i riferimenti seguenti
                for (int i = iTag+1; i < facetGroups.length; i++) {
                    facetGroups[i-1] = facetGroups[i];
                }

                // ultima posizione contiene il riferimento al tag
                facetGroups[facetGroups.length-1] = tmp;
            }
        }

        if (facetGroups == null || facetGroups.length == 0) {
            finish();
            return;
        }

        // The click handler and both adapters read params, so the screen cannot work without it.
        params = intent.getParcelableExtra("SEARCH_PARAMS");
        if (params == null) {
            finish();
            return;
        }

        // Either count alone is enough to add the extra group.
        if (params.getActiveFacetCount() > 0 || params.getUsedFacetCount() > 0) {
            activeFacets = true;
        }

        final ExpandableListView lvFacet = findView(R.id.facetContent);
        lvFacet.setAdapter(new ADFacet());

        lvFacet.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent,
                View v,
                int g,
                int pos,
                long id)
            {
                // Rebuilds field references from the clicked row; the row's tag was set by
                // ChildCache.populate as group code, facet code and idTerm.
                ChildCache c = new ChildCache(v);

                String[] tag = (String[])c.facetDs.getTag();

                String cdGruppo = tag[0];
                String cdFacet = tag[1];
                String dsFacet = c.facetDs.getText().toString();
                // Parses the text that populate wrote from the occurrence count, so the two must
                // stay in decimal form.
                int occorrenze = Integer.valueOf(c.facetOc.getText().toString());
                int idTerm = Integer.valueOf(tag[2]);
                // The checkbox state read here is the state before the click, so params receives
                // its opposite.
                boolean active = c.facetBox.isChecked();

                // update dei parametri
                params.setStatusFacet(cdGruppo, dsFacet, cdFacet, occorrenze, idTerm, !active);

                // update del contenuto della view
                c.populate(cdGruppo, dsFacet, cdFacet, occorrenze, idTerm);

                // se 0 è attivo e il gruppo selezionato non è 0 la view è stata modificata
                if (!activeFacets || g != 0) {
                    // The group header is found by matching the flat list position of group g
                    // against the rows currently attached to the list. If no row matches, no
                    // colour changes.
                    int viewIdx = parent.getFirstVisiblePosition() - 1;
                    // viewIdx starts one below the first visible position so that the first
                    // attached child counts as that position; for example, with first visible 5
                    // and group at flat position 7, the third child (i = 2) is the header.
                    int groupFlatPos = parent.getFlatListPosition(
                            ExpandableListView.getPackedPositionForGroup(g));
                    View groupView = null;
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        View aux = parent.getChildAt(i);
                        viewIdx++;
                        if (viewIdx == groupFlatPos) {
                            groupView = aux;
                            break;
                        }
                    }

                    // A header that is scrolled off screen is not found here; getGroupView applies
                    // the same colour rule when it is bound again.
                    if (groupView != null) {
                        View tvGruppo = groupView.findViewById(R.id.groupDs);
                        if (params.isFacetGroupActive(cdGruppo)) {
                            tvGruppo.setBackgroundColor(getResources().getColor(R.color.LighterCoral));
                        } else if (isDarkMode) {
                            tvGruppo.setBackgroundColor(getResources().getColor(R.color.QuiteBlack));
                        } else {
                            tvGruppo.setBackgroundColor(getResources().getColor(R.color.WhiteSmoke));
                        }
                    }
                }

                modified = true;
                // The result reuses the launching intent, so its facetGroups extra goes back with
                // the updated params.
                Intent resultIntent = getIntent();
                resultIntent.putExtra("SEARCH_PARAMS", ASearchFacets.this.params);

                // The result must be set before onBackPressed finishes the activity, or the caller
                // would not get RESULT_OK.
                setResult(Activity.RESULT_OK, resultIntent);
                // Activity finished ok, return the data
                ASearchFacets.this.onBackPressed();

                return true;
            }
        });

        // Opens the extra group so the used facets are visible at once.
        if (activeFacets) {
            lvFacet.expandGroup(0);
        }
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide_down exit animation with no enter animation.
        overridePendingTransition(0, R.anim.slide_down);
        finish();
    }

    @Override protected void onDestroy() {
        facetGroups = null;
        params = null;
        super.onDestroy();
    }

    private class ADFacet extends BaseExpandableListAdapter {
        private final LayoutInflater inflater;

        public ADFacet() {
            inflater = LayoutInflater.from(ASearchFacets.this);
        }

        /**
         * Returns null for the extra group 0; otherwise it maps the list position to an array
         * index, for example list position 3 with activeFacets gives facetGroups[2].
         */
        public SearchResult.FacetGroup getGroup(int groupPos) {
            // 0 è riservato se esistono facets attivi
            if (activeFacets && groupPos == 0) {
                return null;
            }

            if (activeFacets) {
                groupPos--;
            }

            return (SearchResult.FacetGroup)facetGroups[groupPos];
        }

        public int getGroupCount() {
            // For example, four groups with activeFacets give five list groups.
            return facetGroups.length + (activeFacets ? 1 : 0);
        }

        /**
         * Ids are list positions, which stay fixed because the array is not changed once the
         * adapter is set.
         */
        public long getGroupId(int groupPos) {
            return groupPos;
        }
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPos, boolean isExpanded, View convertView,
                ViewGroup parent) {
            GroupCache gc;
            // Header views are recycled, and a GroupCache kept in the tag avoids repeated view
            // lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.facet_group, null);
                gc = new GroupCache(convertView);

                convertView.setTag(gc);
            } else {
                gc = (GroupCache)convertView.getTag();
            }

            // 0 è riservato se esistono facets attivi
            if (activeFacets && groupPos == 0) {
                // The extra group shows only a fixed title and returns before any colour is
                // applied.
                gc.ds.setText(R.string.facetActiveTitle);
                return convertView;
            }

            SearchResult.FacetGroup group = getGroup(groupPos);

            gc.ds.setText(group.ds);
            // Coral marks a group with an active facet; otherwise the background follows night
            // mode.
            if (params.isFacetGroupActive(group.cd)) {
                gc.ds.setBackgroundColor(getResources().getColor(R.color.LighterCoral));
            } else if (isDarkMode) {
                gc.ds.setBackgroundColor(getResources().getColor(R.color.QuiteBlack));
            } else {
                gc.ds.setBackgroundColor(getResources().getColor(R.color.WhiteSmoke));
            }

            return convertView;
        }

        public SearchResult.Facet getChild(int groupPos, int childPos) {
            // 0 è riservato se esistono facets attivi
            if (activeFacets && groupPos == 0) {
                return null;
            }

            SearchResult.FacetGroup group = getGroup(groupPos);
            return (SearchResult.Facet)group.facets[childPos];
        }

        public long getChildId(int groupPos, int childPos) {
            return childPos;
        }

        public int getChildrenCount(int groupPos) {
            // 0 è riservato se esistono facets attivi
            if (activeFacets && groupPos == 0) {
                // The extra group has one child per used facet, and getChildView reads each one
                // with params.getStatusFacet(childPos).
                return params.getUsedFacetCount();
            }

            SearchResult.FacetGroup group = getGroup(groupPos);

            return group.facets.length;
        }

        @Override
        public View getChildView(int groupPos, int childPos, boolean isLast, View convertView,
                ViewGroup parent) {
            // A fresh row is inflated on each call, so it starts unchecked; populate relies on
            // this because it only ever sets the checkbox to checked.
            View vi = inflater.inflate(R.layout.facet, null);
            ChildCache c = new ChildCache(vi);
            vi.setTag(c);
                
            // 0 è riservato se esistono facets attivi
            if (activeFacets && groupPos == 0) {
                SearchParams.StatusFacet sf = params.getStatusFacet(childPos);
                // vengono mostrati solamente i facets usati
                c.populate(sf.groupCd, sf.facetDs, sf.facetCd, sf.occurrences, sf.idTerm);

                return vi;
            }

            SearchResult.FacetGroup group = getGroup(groupPos);
            SearchResult.Facet item = getChild(groupPos, childPos);

            // group.cd goes into the tag as the group code that the click handler reads back from
            // tag[0].
            c.populate(group.cd, item.ds, item.cd, item.occurrences, item.idTerm);
            return vi;
        }

        public boolean isChildSelectable(int groupPos, int childPos) {
            return true;
        }
    }

    private class GroupCache {
        public TextView ds;

        public GroupCache(View v) {
            ds = v.findViewById(R.id.groupDs);
        }
    }

    private class ChildCache {
        public TextView facetDs;
        public TextView facetOc;
        public CheckBox facetBox;

        public ChildCache(View v) {
            facetDs = v.findViewById(R.id.facetDs);
            facetOc = v.findViewById(R.id.facetOc);
            facetBox = v.findViewById(R.id.facetBox);
        }

        /**
         * The tag order of group code, facet code and idTerm is what the click handler expects at
         * indexes 0, 1 and 2.
         */
        public void populate(String cdGruppo, String dsFacet, String cdFacet, int occorrenze, int idTerm) {
            String[] tag = new String[] {
                cdGruppo,
                cdFacet,
                String.valueOf(idTerm)
            };

            // descrizione della biblioteca presa dal profilo
            if (cdGruppo.equals("BIB") && Profile.getLocDs(cdFacet)!=null)
                dsFacet = Profile.getLocDs(cdFacet);

            facetDs.setText(dsFacet);
            facetDs.setTag(tag);
            facetOc.setText(occorrenze + "");

            // Marks the facet as selected and recolours its text; an inactive facet keeps the
            // defaults of the newly inflated row.
            if (params.isFacetActive(cdGruppo, tag[1])) {
                facetBox.setChecked(true);
                facetDs.setTextColor(getResources().getColor(R.color.TextDayNightBlack));
            }
        }
    }

    /**
     * Sends a view click through onBackPressed so it plays the same exit animation.
     */
    public void doBack(View view) {
        onBackPressed();
    }
} // ASearchFacets
