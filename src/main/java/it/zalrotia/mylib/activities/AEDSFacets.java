/*
 * Lets the user toggle one facet of an EDS search, then returns. When the received SearchParams
 * already use facets, an extra group 0 lists them, and each JSON group moves down one list
 * position. group and facet translate list positions into either the params or the JSON, and the
 * adapter and the click handler both use them. A tap flips that facet in the params and copies the
 * "bundle" extras into the result. It then adds the params and finishes with RESULT_OK.
 */
package it.zalrotia.mylib.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.SearchParams;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.databinding.EdsFacetsBinding;
import it.zalrotia.mylib.databinding.FacetGroupBinding;
import it.zalrotia.mylib.databinding.SearchFacetsBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scelta delle faccette di una ricerca EDS. Gruppi e faccette arrivano come JSON ("facets":
 * NAME/DS/VAL[NOME, CD, COUNT, IDTERM]); se ci sono faccette in uso il primo gruppo le raccoglie.
 * Un tocco attiva o disattiva la faccetta e torna alla ricerca con i parametri aggiornati e i
 * parametri avanzati ricevuti in "bundle".
 */
public class AEDSFacets extends MSActivity {

	/**
	 * Parsed from the "facets" extra. Each group carries NAME (its code), DS (its label) and VAL
	 * (its facets).
	 */
	private JSONArray facetGroups;

	private SearchParams params;

	/**
	 * Il gruppo 0 è quello delle faccette in uso, e gli altri scalano di uno.
	 */
	private boolean activeFacets;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SearchFacetsBinding binding = SearchFacetsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		binding.backButton.setOnClickListener(v -> finish());

		params = getIntent().getParcelableExtra("SEARCH_PARAMS");
		try {
			facetGroups = new JSONArray(getIntent().getStringExtra("facets"));
		} catch (JSONException | NullPointerException e) {
			facetGroups = null;
		}
		// Missing params, unparsable facets or an empty array close the screen at once.
		if (params == null || facetGroups == null || facetGroups.length() == 0) {
			finish();
			return;
		}
		// Fixed for the life of the screen, since any tap finishes the activity before the used
		// facets could change.
		activeFacets = params.getUsedFacetCount() > 0;

		binding.facetContent.setAdapter(new ADFacet());
		binding.facetContent.setOnChildClickListener((l, v, groupPosition, childPosition, id) -> {
			String[] f = facet(groupPosition, childPosition);
			// f[3] and f[4] are parsed back into numbers. The new state is the opposite of whether
			// the facet is active now.
			params.setStatusFacet(f[0], f[1], f[2], Integer.parseInt(f[3]), Integer.parseInt(f[4]),
					!params.isFacetActive(f[0], f[2]));
			// AEDSSearch takes all the extras of the result as its advanced parameters.
			Intent result = new Intent();
			Bundle advanced = getIntent().getBundleExtra("bundle");
			if (advanced != null)
				result.putExtras(advanced);
			result.putExtra("SEARCH_PARAMS", params);
			setResult(RESULT_OK, result);
			finish();
			return true;
		});
		// The group of facets in use opens expanded.
		if (activeFacets)
			binding.facetContent.expandGroup(0);
	}

	@Override
	public void finish() {
		super.finish();
		// Every exit, whether by a tap or by the back button, plays the slide-down animation.
		overridePendingTransition(0, R.anim.slide_down);
	}

	private JSONObject group(int groupPosition) {
		// Example: with facets in use, list group 2 maps to JSON group 1. List group 0 would map
		// to index -1 and give null, so callers handle group 0 before calling this.
		return facetGroups.optJSONObject(activeFacets ? groupPosition - 1 : groupPosition);
	}

	/**
	 * {gruppo, descrizione, codice, occorrenze, idTerm} della faccetta alla posizione data.
	 */
	private String[] facet(int groupPosition, int childPosition) {
		if (activeFacets && groupPosition == 0) {
			SearchParams.StatusFacet s = params.getStatusFacet(childPosition);
			// Both sources are turned into the same five-string shape, so callers need not know
			// where the facet came from.
			return new String[] { s.groupCd, s.facetDs, s.facetCd, "" + s.occurrences, "" + s.idTerm };
		}
		JSONObject group = group(groupPosition);
		JSONObject child = group.optJSONArray("VAL").optJSONObject(childPosition);
		return new String[] { group.optString("NAME"), child.optString("NOME"), child.optString("CD"),
				"" + child.optInt("COUNT"), "" + child.optInt("IDTERM") };
	}

	private class ADFacet extends BaseExpandableListAdapter {

		@Override
		public int getGroupCount() {
			// Example: three JSON groups plus facets in use give four list groups.
			return facetGroups.length() + (activeFacets ? 1 : 0);
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			if (activeFacets && groupPosition == 0)
				return params.getUsedFacetCount();
			JSONArray val = group(groupPosition).optJSONArray("VAL");
			return val == null ? 0 : val.length();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return activeFacets && groupPosition == 0 ? null : group(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return facet(groupPosition, childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// IDs are plain positions and are declared unstable, because the group order shifts
			// with the used-facet group.
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			FacetGroupBinding b = convertView == null
					? FacetGroupBinding.inflate(getLayoutInflater(), parent, false)
					: FacetGroupBinding.bind(convertView);
			if (activeFacets && groupPosition == 0) {
				b.groupDs.setText(R.string.facetActiveTitle);
				b.groupDs.setBackgroundColor(getColorRinominato(R.color.WhiteSmoke));
			} else {
				JSONObject group = group(groupPosition);
				b.groupDs.setText(group.optString("DS"));
				// A JSON group is drawn in coral when params marks it active, and in the neutral
				// colour otherwise.
				b.groupDs.setBackgroundColor(getColorRinominato(params.isFacetGroupActive(group.optString("NAME"))
						? R.color.LighterCoral : R.color.WhiteSmoke));
			}
			return b.getRoot();
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			EdsFacetsBinding b = convertView == null
					? EdsFacetsBinding.inflate(getLayoutInflater(), parent, false)
					: EdsFacetsBinding.bind(convertView);
			String[] f = facet(groupPosition, childPosition);
			// Le biblioteche si mostrano con il nome del profilo.
			String ds = "BIB".equals(f[0]) && Profile.getLocDs(f[2]) != null ? Profile.getLocDs(f[2]) : f[1];
			boolean active = params.isFacetActive(f[0], f[2]);
			b.facetDs.setText(ds);
			b.facetOc.setText(f[3]);
			b.facetBox.setChecked(active);
			b.facetDs.setTextColor(getColorRinominato(active ? R.color.TextDayNightBlack : R.color.DNGrayContrastOK));
			return b.getRoot();
		}
	}
}
