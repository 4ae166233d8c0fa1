/*
 * Runs EDS catalogue searches and shows the results in an endlessly scrolling list. A query from
 * the SearchView or from the searchQuery extra goes through submitQuery to an AsyncTask, which
 * builds a signed request from SearchParams and the advanced-search bundle. populateByJson merges
 * each JSON response into static arrays that feed the DEDS adapter. Scrolling fetches further
 * pages through loadNextDataFromApi, and onResume refetches the loaded pages and restores the list
 * position. The facets and advanced screens return new parameters through onActivityResult, and
 * onResume then reruns the query with them; results, adapter and scroll position are static, so
 * they outlive a single instance.
 */
package it.zalrotia.mylib.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.adapters.DEDS;
import it.zalrotia.mylib.adapters.EndlessScrollListener;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.SearchParams;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.intents.IntentExtender;
import it.zalrotia.mylib.util.Signature;

import java.net.URL;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe per la gestione della ricerca in EDS: ricerca semplice tramite la
 * SearchView e ricerca per faccette (<b>doFacets</b>) o avanzata
 * (<b>doAdvanced</b>).<br>
 * Imposta il SearchListener alla classe per gestire la ricerca.<br>
 * Contiene un oggetto di tipo {@link SearchParams} per la gestione dei
 * parametri di ricerca.<br>
 * Il risultato viene inserito in un oggetto {@link JSONObject}
 */
public class AEDSSearch extends MSActivity implements SearchView.OnQueryTextListener {

	/**
	 * Shared across instances: onResume and populateByJson create or refill it, onItemClick reads
	 * rows from it, and onDestroy clears it only when the destroyed instance is the current one.
	 */
	public static DEDS jSONAdapter;

	/**
	 * Set in onCreate and cleared in onDestroy only if it still points at the instance being
	 * destroyed, so a newer instance keeps its reference.
	 */
	public static Activity activity;

	/**
	 * JSONArray con i risultati di ricerca
	 */
	private static JSONArray newRes;
	/**
	 * JSONArray con i risultati RESULT_EMP
	 */
	private static JSONArray newResEMP;
	/**
	 * JSONArray con tutti i risultati (RESULT_EMP seguiti da RESULT)
	 */
	private static JSONArray newResTot;
	/**
	 * Pulsante delle faccette
	 */
	private View facets;
	/**
	 * Pulsante della ricerca avanzata
	 */
	private View advanced;
	/**
	 * Frasi di ricerca
	 */
	String query;
	/**
	 * Last response merged by populateByJson; its RESULT array accumulates every loaded page and
	 * its HITS value caps endless scrolling. Null means a new search whose first page has not
	 * arrived yet, which also makes the task show the progress dialog.
	 */
	static JSONObject objResult;
	/**
	 * populateByJson sets it to the same object as objResult; it is read separately so that
	 * RESULT_EMP pages can be appended.
	 */
	static JSONObject objResultEMP;
	/**
	 * Saved in onPause and reapplied after results arrive or pages are reloaded in onResume;
	 * cleared on any user interaction so a manual scroll is not overridden.
	 */
	static Parcelable scrollPosition;
	/**
	 * When true, the next onPause discards the scroll position instead of saving it, then resets
	 * the flag.
	 */
	boolean newSearch = false;
	String oldSearch = "";
	/**
	 * Incremented by each submitQuery. Each task snapshots it in onPreExecute, and onPostExecute
	 * drops a response whose snapshot no longer matches, so late pages of an old query are not
	 * merged into a new one.
	 */
	private int searchGeneration;
	/**
	 * Bundle con i valori dei parametri di ricerca avanzata
	 */
	private Bundle intentBundle;
	/**
	 * Lista di risultati di ricerca
	 */
	private ListView listView;
	/**
	 * SearchView
	 */
	private SearchView searchView;
	/**
	 * oggetto contenente i parametri di ricerca, viene passato il riferimento a
	 * EDSFacets che lo modifica e lo ripassa ad AEDSSearch che lancia la chiamata
	 */
	private SearchParams searchParams;

	/**
	 * Quando l'activity di ricerca ritorna in focus rilancia la ricerca
	 * corrente e ricarica le pagine gia' caricate, ripristinando la
	 * posizione della lista.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the adapter from the static merged array, so earlier results show at once,
		// before any reload.
		jSONAdapter = new DEDS(this, newResTot);
		listView.setAdapter(jSONAdapter);
		if (getIntent().hasExtra("searchQuery")) {
			searchView.setQuery(query, false);
		}
		// query is set by onCreate from the searchQuery extra or by submitQuery. So the first
		// search of an intent-launched screen starts here, and returning from facets or advanced
		// search reruns it with the new parameters.
		if (query != null) {
			// Ripristina le pagine caricate e la posizione della lista
			if (searchParams.getCurrentPage() > 0) {
				// Example: with pages 0 to 2 loaded, maxPage is 2. submitQuery fetches page 0, the
				// loop fetches pages 1 and 2, and each task captures its own page in onPreExecute.
				// The page is then set back to 2 so scrolling continues from page 3.
				int maxPage = searchParams.getCurrentPage();
				searchParams.setCurrentPage(0);
				submitQuery(query);
				for (int i = 1; i <= maxPage; i++) {
					loadNextDataFromApi(i);
				}
				searchParams.setCurrentPage(maxPage);
				listView.onRestoreInstanceState(scrollPosition);
			} else {
				submitQuery(query);
			}
		}
	}

	/**
	 * Azzera la posizione salvata dello scroller a ogni interazione dell'utente
	 */
	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		scrollPosition = null;
	}

	/**
	 * Crea e setta il layout , inizializza i listener della list view e se
	 * richiamata da qualche altra classe esegue una ricerca in base alla query
	 * passata come parametro <b>searchQuery</b>.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These extras also serve as advanced-search parameters, which the task reads when it
		// builds the request.
		if (getIntent().getExtras() != null) {
			intentBundle = getIntent().getExtras();
		}
		activity = this;
		setContentView(R.layout.eds_list);
		listView = findView(R.id.listViewEDS);
		facets = findView(R.id.facets);
		advanced = findView(R.id.advanced);
		searchView = findView(R.id.search);
		searchView.setOnQueryTextListener(this);
		searchParams = new SearchParams();
		
		// *** ANALYTICS
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "activity_launched");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, getLocalClassName());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        // ***
        
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			/**
			 * Apre il dettaglio in base alla sorgente dell'elemento: le
			 * sorgenti che iniziano con "edp" aprono AFTFDetail, le altre
			 * AEDSDetail.
			 */
			public void onItemClick(AdapterView<?> myAdapter, View myView,
									int myItemInt, long mySelectedRowLong) {
				Intent intent;
				try {
					// Rows flagged isAbil false do nothing when clicked; a missing flag counts as
					// enabled.
					if (jSONAdapter.getItem(myItemInt).optBoolean("isAbil",
							true)) {
						if (jSONAdapter.getItem(myItemInt).getString("source")
								.startsWith("edp")) {
							intent = IntentExtender.build(AEDSSearch.this,
									AFTFDetail.class);
							intent.putExtra("edsTitle", jSONAdapter
									.getItem(myItemInt).toString());
							startActivity(intent);
						} else {
							intent = IntentExtender.build(AEDSSearch.this,
									AEDSDetail.class);
							intent.putExtra("edsTitle", jSONAdapter
									.getItem(myItemInt).toString());
							startActivity(intent);
						}
					}
				} catch (JSONException e) {
					// A row without a source string ends up here and opens the generic detail.
					intent = IntentExtender.build(AEDSSearch.this,
							AEDSDetail.class);
					intent.putExtra("edsTitle", jSONAdapter.getItem(myItemInt)
							.toString());
					startActivity(intent);
				}
			}

		});

		listView.setOnScrollListener(new EndlessScrollListener() {

			@Override
			public boolean onLoadMore(int page, int totalItemsCount) {
				// In FTFInSearchJson mode no page is fetched, but the listener keeps returning
				// true.
				if (!getIntent().hasExtra("FTFInSearchJson")) {
					try {
						// Stops once the rows shown reach the HITS total of the last response; for
						// example, 40 rows against HITS 40 returns false. If no response is stored
						// yet, the exception path also returns false.
						if (totalItemsCount >= objResult.optInt("HITS")) {
							return false;
						}
						loadNextDataFromApi(page);
					} catch (Exception e) {
						e.printStackTrace();
						return false;
					}
				}
				return true;
			}

		});

		if (getIntent().hasExtra("searchQuery")) {
			// Only stores the query here; the search itself runs in onResume, which follows
			// onCreate.
			oldSearch = query = getIntent().getStringExtra("searchQuery");
			searchView.setQuery(query, false);
			oldSearch = query;
		}

		// Display-only mode: the results arrive in the intent as JSON, the search box is hidden
		// and the list is filled without a network call. Unparsable JSON closes the screen.
		if (getIntent().hasExtra("FTFInSearchJson")) {
			JSONObject json;
			try {
				String jsonString = getIntent().getStringExtra("FTFInSearchJson");
				json = new JSONObject(jsonString);
				TextView FTFInSearchLabel = findViewById(R.id.FTFInSearchLabel);
				FTFInSearchLabel.setVisibility(View.VISIBLE);
				String FTFInSearchTitle = getIntent().getStringExtra("title");
				FTFInSearchLabel.setText(FTFInSearchTitle);
				findViewById(R.id.search).setVisibility(View.GONE);
				populateByJson(json);
			} catch (JSONException e) {
				e.printStackTrace();
				finish();
			}
		}
	}

	/**
	 * The parameter is a page number. The task's onPreExecute reads this page and resets the
	 * shared params to 0, so each task keeps its own page even when several start in a row.
	 */
	public void loadNextDataFromApi(int offer) {
		searchParams.setCurrentPage(offer);
		new EDSsearchTask().execute(searchParams);
	}

	/**
	 * Gestisce il ritorno di risultati dalle activity di EDSFacets e
	 * EDSAdvanced, cioè le ricerche per faccette e avanzata
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled child screen leaves the parameters untouched, so onResume reruns the same
		// search.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		if (data != null && data.hasExtra("SEARCH_PARAMS")) {
			// Parameters returned by the facets screen replace the current ones and restart
			// paging. The list is emptied now, and the search reruns in onResume because query is
			// still set.
			searchParams = (SearchParams) data.getParcelableExtra("SEARCH_PARAMS");
			searchParams.setCurrentPage(0);
			if (jSONAdapter != null)
				jSONAdapter.setJsonArray(new JSONArray());
		}

		if (data != null && data.getExtras() != null) {
			intentBundle = data.getExtras();
			if (advancedActive(intentBundle)) {
				// The icon shows whether any advanced option differs from its default.
				advanced.setForeground(this.getDrawable(R.drawable.sortok));
			} else {
				advanced.setForeground(this.getDrawable(R.drawable.ic_menu));
			}
		}
	}
		
	/**
	 * Returns true if any advanced option differs from its default: a non-empty text field,
	 * modRicerca other than "1", espandiSu, searchContext or start date other than "0", or any of
	 * the three flags set. For example, a bundle holding only modRicerca "2" gives true; a null
	 * bundle gives false.
	 */
	private boolean advancedActive(Bundle data) {
		boolean activeVals = false;
		if (data != null) {
			activeVals = (data.containsKey("autore") && !data.get("autore").toString().isEmpty())
					|| (data.containsKey("titolo") && !data.get("titolo").toString().isEmpty())
					|| (data.containsKey("nomeRivista") && !data.get("nomeRivista").toString().isEmpty())
					|| (data.containsKey("modRicerca") && !data.get("modRicerca").toString().equals("1"))
					|| (data.containsKey("espandiSu") && !data.get("espandiSu").toString().equals("0"))
					|| (data.containsKey("languages") && !data.get("languages").toString().isEmpty())
					|| (data.containsKey("searchContext") && !data.get("searchContext").toString().equals("0"))
					|| (data.containsKey("ADVANCED_EDS_DATE_FROM") && !data.get("ADVANCED_EDS_DATE_FROM").toString().equals("0"))
					|| (data.containsKey("ADVANCED_EDS_DATE_TO") && !data.get("ADVANCED_EDS_DATE_TO").toString().isEmpty())
					|| data.getBoolean("rivisti")
					|| data.getBoolean("soloCatalogo")
					|| data.getBoolean("ADVANCED_EDS_FULLTEXT");
		}
		return activeVals;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onQueryTextChange(String newText) {
		// Returning false leaves typing to the SearchView; searches run only on submit.
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onQueryTextSubmit(String query) {
		submitQuery(query);
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saves the list position unless a new search was flagged; in that case the flag is
		// consumed and the position dropped.
		if (!newSearch) {
			scrollPosition = listView.onSaveInstanceState();
		} else {
			newSearch = false;
			scrollPosition = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (activity == this) {
			activity = null;
			jSONAdapter = null;
		}
	}

	/**
	 * Esegue una ricerca semplice in base alla query scritta nella SearchView,
	 * impostato il listener del {@link SearchView.OnQueryTextListener}.<br>
	 * Aggiorno anche il parametro query del oggetto searchParams.
	 */
	public void submitQuery(String query) {
		// Resets paging, empties the list and clears the stored responses, so populateByJson
		// starts a fresh merge and the task shows the progress dialog. The generation bump makes
		// tasks still running for the previous query discard their results.
		this.query = query;
		searchParams.setQuery(query);
		searchParams.setCurrentPage(0);
		searchGeneration++;
		if (jSONAdapter != null)
			jSONAdapter.setJsonArray(new JSONArray());
		objResult = null;
		objResultEMP = null;
		oldSearch = query;
		new EDSsearchTask().execute(searchParams);
		searchView.clearFocus();
	}
	
	/**
	 * Task per eseguire la ricerca EDS in un thread separato
	 */
	private class EDSsearchTask extends AsyncTask<SearchParams, Void, JSONObject> {

		Dialog dialog;
		int page;
		int generation;

		@Override
		protected void onPreExecute() {
			// Captures the page to fetch, then resets the shared params to 0; doInBackground uses
			// this field, not the page held in the params.
			page = searchParams.getCurrentPage();
			searchParams.setCurrentPage(0);
			generation = searchGeneration;
			try {
				// Only the first page of a new search shows the blocking dialog; later pages load
				// silently. If showing it fails, the error is logged and ignored.
				if (objResult == null) {
					dialog = ProgressDialog.show(AEDSSearch.this, "",
							getString(R.string.slWait), true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected JSONObject doInBackground(SearchParams... param) {
			SearchParams params = param[0];
			try {
				Uri.Builder builder = new Uri.Builder();
				// Active facet codes are joined with ";": for example, active codes A and C give
				// f=A;C. Inactive facets are skipped.
				if (params.getActiveFacetCount() > 0) {
					String fs = "";
					for (SearchParams.StatusFacet s : params.getFacets()) {
						if (!s.isActive())
							continue;
						if (fs.length() > 0)
							fs += ";";
						fs += s.facetCd;
					}
					builder.appendQueryParameter("f", fs);
				}
				builder.appendQueryParameter("format", "edsroster");
				builder.appendQueryParameter("af", "S");
				// Page 0 sends no cp parameter.
				if (page > 0) {
					builder.appendQueryParameter("cp", ""+page);
				}
				builder.appendQueryParameter("q", params.getQuery());
				// The query is signed with Signature.sign and sent as s alongside it.
				builder.appendQueryParameter("s", Signature.sign(
						"SIGNATURE_KEY_PLACEHOLDER", params.getQuery()));
				if (intentBundle != null) {
					if (intentBundle.getBoolean("ADVANCED_EDS_FULLTEXT", false)) {
						builder.appendQueryParameter("fullText", "true");
					}
					if (intentBundle.containsKey("ADVANCED_EDS_DATE_FROM")) {
						builder.appendQueryParameter("dtFrom",
								intentBundle.getString("ADVANCED_EDS_DATE_FROM"));
					}
					if (intentBundle.containsKey("ADVANCED_EDS_DATE_TO")) {
						builder.appendQueryParameter("dtTo",
								intentBundle.getString("ADVANCED_EDS_DATE_TO"));
					}
					if (intentBundle.containsKey("searchContext")) {
						// Maps the numeric choice to a two-letter field code; for example, "3"
						// gives TI. A value outside 1 to 8 sends an empty fieldCode.
						String fieldCode = "";
						switch (Integer.parseInt(intentBundle
								.get("searchContext").toString())) {
							case 1:
								fieldCode = "TX";
								break;
							case 2:
								fieldCode = "AU";
								break;
							case 3:
								fieldCode = "TI";
								break;
							case 4:
								fieldCode = "SU";
								break;
							case 5:
								fieldCode = "SO";
								break;
							case 6:
								fieldCode = "AB";
								break;
							case 7:
								fieldCode = "IS";
								break;
							case 8:
								fieldCode = "IB";
								break;
						}
						builder.appendQueryParameter("fieldCode", fieldCode);
					}
					if (intentBundle.containsKey("modRicerca")) {
						// A value outside 0 to 3 keeps the default All.
						String searchMode = "All";
						switch (Integer.parseInt(intentBundle
								.get("modRicerca").toString())) {
							case 0:
								searchMode = "Bool";
								break;
							case 1:
								searchMode = "All";
								break;
							case 2:
								searchMode = "Any";
								break;
							case 3:
								searchMode = "Smart";
								break;
						}
						builder.appendQueryParameter("searchMode", searchMode);
					}
					if (intentBundle.containsKey("espandiSu")) {
						// 0 or an unlisted value sends an empty expand.
						String expand = "";
						switch (Integer.parseInt(intentBundle
								.get("espandiSu").toString())) {
							case 0:
								expand = "";
								break;
							case 1:
								expand = "fulltext";
								break;
							case 2:
								expand = "thesaurus";
								break;
							case 3:
								expand = "relatedsubjects";
								break;
						}
						builder.appendQueryParameter("expand", expand);
					}
					if (intentBundle.containsKey("autore") && !intentBundle.get("autore").toString().isEmpty()) {
						builder.appendQueryParameter("au", intentBundle.get("autore").toString());
					}
					if (intentBundle.containsKey("nomeRivista") && !intentBundle.get("nomeRivista").toString().isEmpty()) {
						builder.appendQueryParameter("so", intentBundle.get("nomeRivista").toString());
					}
					if (intentBundle.containsKey("titolo") && !intentBundle.get("titolo").toString().isEmpty()) {
						builder.appendQueryParameter("ti", intentBundle.get("titolo").toString());
					}
					if (intentBundle.containsKey("languages") && !intentBundle.get("languages").toString().isEmpty()) {
						builder.appendQueryParameter("la99", intentBundle.get("languages").toString());
					}
					// These parameters are added only when their flag is true, so the value sent
					// is always "true".
					if (intentBundle.getBoolean("rivisti",false)) {
						builder.appendQueryParameter("peerreviewed", intentBundle.getBoolean("rivisti") ? "true" : "false");
					}
					if (intentBundle.getBoolean("soloCatalogo",false)) {
						builder.appendQueryParameter("ft1", intentBundle.getBoolean("soloCatalogo") ? "true" : "false");
					}
					if (intentBundle.containsKey("pubID")) {
						builder.appendQueryParameter("pubID", intentBundle.get("pubID").toString());
					}
				}
				if (Profile.dsSysb() != null) {
					builder.appendQueryParameter("sysb", Profile.dsSysb());
				}
				Response resp;
				JSONObject jsonObj;
				// Two transports. With the BIBLIOMULTIPLE module and stored credentials, the
				// request goes through Interactor with ac=searchEDS and the credentials appended.
				// Otherwise the encoded query is fetched by plain GET from pda.do on the profile
				// server.
				if (Profile.isModActive(Profile.Module.BIBLIOMULTIPLE) && Credentials.hold()) {
					builder.appendQueryParameter("ac", "searchEDS");
					Credentials.get(builder);
					resp = Interactor.getNewSSL(builder, AEDSSearch.this);
					jsonObj = resp.getContent();
				} else {
					URL url = new URL(Profile.serverURL() + "/pda.do?"
							+ builder.build().getEncodedQuery());
					String response = Strings.fetchFromStream(url, Strings.UTF8);
					if (StringUtils.isEmpty(response))
						return null;
					jsonObj = new JSONObject(response);
					resp = Response.get(jsonObj);
				}
				// A KO response yields null, and populateByJson then closes the screen.
				if (resp == null || resp instanceof KOResponse)
					return null;
				return jsonObj;
			} catch (Exception ex) {
				// Any failure is logged, reported with a toast and also ends as null.
				SLog.e("Error fetching eds", ex);
				Talk.lToast(AEDSSearch.this, "Servizo attualmente non disponibile");
			}
			return null;
		}

		@Override
		protected void onCancelled() {
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
		}

		protected void onPostExecute(JSONObject result) {
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
			// The dialog is closed first, then a response for an older search is dropped.
			if (generation != searchGeneration)
				return;
			populateByJson(result);
		}

	}

	/**
	 * Null closes the screen, and an empty object only shows a toast while keeping earlier
	 * results. Otherwise the new RESULT and RESULT_EMP rows are appended to the arrays of the
	 * previous response, and the list shows every RESULT_EMP row before every RESULT row. This
	 * response then becomes objResult: for example, 10 stored results plus a page of 10 give 20,
	 * with HITS taken from the newest response.
	 */
	public void populateByJson(JSONObject json) {
		if (json == null) {
			this.finish();
			return;
		}
		if (json.length() == 0) {
			Talk.lToast(this, R.string.lsNoResults);
			return;
		}

		newRes = json.optJSONArray("RESULT");
		if (objResult != null && objResult.length() != 0) {
			// Appends into the array owned by the previous response, which is then put into the
			// new one, so the stored array grows page by page.
			JSONArray tempJSArr = objResult.optJSONArray("RESULT");
			if (newRes != null && newRes.length() != 0) {
				for (int r = 0; r < newRes.length(); r++) {
					tempJSArr.put(newRes.optJSONObject(r));
				}
			}
			newRes = tempJSArr;
			try {
				json.put("RESULT", newRes);
			} catch (JSONException e) {
			}
		}

		newResEMP = json.optJSONArray("RESULT_EMP");
		if (objResultEMP != null && objResultEMP.length() != 0) {
			JSONArray tempJSArrEMP = objResultEMP.optJSONArray("RESULT_EMP");
			if (newResEMP != null && newResEMP.length() != 0) {
				for (int r = 0; r < newResEMP.length(); r++) {
					tempJSArrEMP.put(newResEMP.optJSONObject(r));
				}
			}
			newResEMP = tempJSArrEMP;
			try {
				json.put("RESULT_EMP", newResEMP);
			} catch (JSONException e) {
			}
		}

		// Rebuilt in full on each call: EMP rows first, then regular rows.
		newResTot = new JSONArray();
		if (newResEMP != null && newResEMP.length() != 0) {
			for (int r = 0; r < newResEMP.length(); r++) {
				newResTot.put(newResEMP.optJSONObject(r));
			}
		}
		if (newRes != null && newRes.length() != 0) {
			for (int r = 0; r < newRes.length(); r++) {
				newResTot.put(newRes.optJSONObject(r));
			}

		}

		objResult = json;
		objResultEMP = json;

		if (jSONAdapter == null) {
			jSONAdapter = new DEDS(this, newResTot);
			listView.setAdapter(jSONAdapter);
		} else {
			jSONAdapter.setJsonArray(newResTot);
			jSONAdapter.notifyDataSetChanged();
		}

		// Reapplies a saved position so that reloading pages after a pause does not jump to the
		// top.
		if (scrollPosition != null) {
			listView.onRestoreInstanceState(scrollPosition);
		}

		// The facets button appears only when the response carries facets, which doFacets needs.
		facets.setVisibility(json.has("FACCETTE") ? View.VISIBLE : View.GONE);
		if (getIntent().hasExtra("title")) {
			advanced.setVisibility(View.VISIBLE);
		} else
			advanced.setVisibility(View.VISIBLE);
		// Also covers a response whose arrays are missing or empty.
		if (newResTot.length() == 0)
			Talk.lToast(this, getString(R.string.nessun_risultato));
	}

	/**
	 * Azzera i risultati delle ricerche salvati e chiude l'activity.
	 */
	public void doBack(View view) {
		// Clears the static results so that a later instance does not reuse them.
		objResult = null;
		newRes = null;
		newResEMP = null;
		newResTot = null;
		objResultEMP = null;
		onBackPressed();
		this.finish();
	}

	/**
	 * Esegue l'activity EDSFacets.
	 */
	public void doFacets(View view) {
		Intent i;
		Bundle b = new Bundle();
		// Needs the last response to contain FACCETTE; the facets button is shown only in that
		// case.
		b.putString("facets", objResult.optJSONArray("FACCETTE").toString());
		b.putParcelable("SEARCH_PARAMS", searchParams);
		i = IntentExtender.build(this, AEDSFacets.class);
		i.putExtra("bundle", intentBundle);
		i.putExtras(b);
		// The result comes back through onActivityResult with request code 0.
		startActivityForResult(i, 0);

	}

	/**
	 * Esegue l'activity EDSAdvanced.
	 */
	public void doAdvanced(View view) {
		// Passes the current advanced parameters so the form opens with them, and adds FTFInSearch
		// when this screen is in display-only mode.
		Intent i = IntentExtender.build(this, AEDSAdvanced.class);
		try {
			if (intentBundle!=null)
				i.putExtras(intentBundle);
			if (getIntent().hasExtra("FTFInSearchJson")) {
				i.putExtra("FTFInSearch", true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		startActivityForResult(i, 0);
	}
}
