/*
 * Searches the Full Text Finder. Text submitted in the SearchView starts FTFSearchTask with fresh
 * SearchParams. doFacets sends the current FACCETTE and the params to AFTFFacets, and the params
 * it returns rerun the task. onPostExecute keeps the response in objResult, loads RESULT into the
 * DFTF adapter, and shows the facets button only when FACCETTE is present.
 */
package it.zalrotia.mylib.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.SearchView;

import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.adapters.DFTF;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.SearchParams;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.databinding.FtfListBinding;
import it.zalrotia.mylib.intents.IntentExtender;
import it.zalrotia.mylib.util.Signature;

import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Classe per la ricerca nel Full Text Finder: ricerca semplice tramite la SearchView e ricerca per
 * faccette (<b>doFacets</b>). Le righe del risultato aprono il dettaglio (AFTFDetail).
 */
public class AFTFSearch extends MSActivity implements SearchView.OnQueryTextListener {

	/**
	 * L'ultima istanza creata: le righe (DFTF) la usano come contesto per testi e intent.
	 */
	public static Activity activity;

	private FtfListBinding binding;

	private DFTF adapter;

	/**
	 * Parametri della ricerca corrente; AFTFFacets li modifica e li restituisce.
	 */
	private SearchParams searchParams = new SearchParams();

	/**
	 * Ultima risposta del server, da cui si leggono le faccette.
	 */
	private JSONObject objResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the adapter is built, so the rows can already use it.
		activity = this;
		binding = FtfListBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		binding.backButton.setOnClickListener(v -> finish());
		binding.facets.setOnClickListener(this::doFacets);
		binding.facets.setVisibility(View.GONE);
		binding.search.setIconifiedByDefault(false);
		binding.search.setOnQueryTextListener(this);
		// The adapter starts empty, and each later search swaps in a new array.
		adapter = new DFTF(this, new JSONArray());
		binding.listViewFTF.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer instance may already have replaced the reference, in which case it is left
		// alone.
		if (activity == this)
			activity = null;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// A new text starts without the facets of the previous search.
		searchParams = new SearchParams();
		searchParams.setQuery(query);
		new FTFSearchTask().execute(searchParams);
		binding.search.clearFocus();
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		return false;
	}

	/**
	 * Apre la scelta delle faccette della risposta corrente.
	 */
	public void doFacets(View view) {
		// Does nothing before a response exists or when the response carries no facets.
		if (objResult == null || objResult.optJSONArray("FACCETTE") == null)
			return;
		Intent i = IntentExtender.build(this, AFTFFacets.class);
		i.putExtra("facets", objResult.optJSONArray("FACCETTE").toString());
		i.putExtra("SEARCH_PARAMS", searchParams);
		startActivityForResult(i, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked. Any RESULT_OK carrying params reruns the search with
		// them.
		if (resultCode == RESULT_OK && data != null && data.hasExtra("SEARCH_PARAMS")) {
			searchParams = data.getParcelableExtra("SEARCH_PARAMS");
			new FTFSearchTask().execute(searchParams);
		}
	}

	/**
	 * GET pda.do?format=ftfroster&q=..&s=..[&f=cd;cd][&sysb=..]: RESULT e FACCETTE come nella
	 * ricerca EDS.
	 */
	private class FTFSearchTask extends AsyncTask<SearchParams, Void, JSONObject> {
		Dialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(AFTFSearch.this, "", getString(R.string.slWait), true);
		}

		@Override
		protected JSONObject doInBackground(SearchParams... param) {
			SearchParams params = param[0];
			try {
				Uri.Builder builder = new Uri.Builder();
				builder.appendQueryParameter("format", "ftfroster");
				builder.appendQueryParameter("q", params.getQuery());
				// The signature is computed over the same query text sent as "q".
				builder.appendQueryParameter("s", Signature.sign("SIGNATURE_SECRET", params.getQuery()));
				// Example: facets A (active), B (inactive) and C (active) give "f=A;C".
				if (params.getActiveFacetCount() > 0) {
					StringBuilder fs = new StringBuilder();
					for (SearchParams.StatusFacet s : params.getFacets()) {
						if (!s.isActive())
							continue;
						if (fs.length() > 0)
							fs.append(";");
						fs.append(s.facetCd);
					}
					builder.appendQueryParameter("f", fs.toString());
				}
				if (Profile.dsSysb() != null)
					builder.appendQueryParameter("sysb", Profile.dsSysb());
				URL url = new URL(Profile.serverURL() + "/pda.do?" + builder.build().getEncodedQuery());
				String response = Strings.fetchFromStream(url, Strings.UTF8);
				if (Strings.isBlank(response))
					return null;
				JSONObject json = new JSONObject(response);
				Response resp = Response.get(json);
				return resp instanceof KOResponse ? null : json;
			} catch (Exception ex) {
				SLog.e("Error fetching ftf", ex);
				return null;
			}
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
			// A blank body, a KO response or an exception all end here, and the previous list
			// stays.
			if (result == null) {
				Talk.lToast(AFTFSearch.this, R.string.dlError);
				return;
			}
			objResult = result;
			JSONArray res = result.optJSONArray("RESULT");
			adapter.setJsonArray(res != null ? res : new JSONArray());
			adapter.notifyDataSetChanged();
			// The facets button follows the latest response, hidden when it has no FACCETTE.
			binding.facets.setVisibility(result.has("FACCETTE") ? View.VISIBLE : View.GONE);
			// The list is already emptied before this message is shown.
			if (res == null || res.length() == 0)
				Talk.lToast(AFTFSearch.this, R.string.nessun_risultato);
		}
	}
}
