/*
 * Runs a catalogue search described by the launching intent, shows the hits in a list and lets the
 * user refine them through facets, advanced parameters or sorting, or move on to other screens.
 * onCreate configures the header for one of three modes: reading suggestions, named search or
 * plain query. It then either repopulates from a retained SearchBean or registers the
 * facets-updated receiver and calls handleSearch. handleSearch turns the intent, or params
 * returned by a child screen, into SearchParams and starts SearchTask, which builds the request
 * and fetches JSON off the main thread. onPostExecute then shows a no-results dialog, or stores
 * the result in status and calls populate. populate binds the list and buttons, and
 * StarCheckOnlyTask refreshes the star state of each row afterwards.
 */
package it.zalrotia.mylib.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.SearchRecentSuggestions;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.document.ADocSummary;
import it.zalrotia.mylib.adapters.DDocument;
import it.zalrotia.mylib.adapters.DFacetScrollAdapter;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.NamedSearch;
import it.zalrotia.mylib.bean.SearchBean;
import it.zalrotia.mylib.bean.SearchFilter;
import it.zalrotia.mylib.bean.SearchParams;
import it.zalrotia.mylib.bean.SearchResult;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Preferences;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Searcher;
import it.zalrotia.mylib.control.SuggestionProvider;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.intents.IntentExtender;
import it.zalrotia.mylib.interfaces.WSConstants;
import it.zalrotia.mylib.util.ListViewUtility;
import it.zalrotia.mylib.util.Network;
import it.zalrotia.mylib.util.Signature;
import it.zalrotia.mylib.view.StarSwitch;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ASearchResult extends MSActivity {

    /**
     * Assigned at the start of every onCreate; SearchTask reads it from its worker thread to get a
     * Context for the facets-updated broadcast, and the weak reference lets a destroyed instance
     * be collected.
     */
    public static WeakReference<Activity> mActivity;
    /**
     * Active facets of the latest request: SearchTask replaces this list on its worker thread,
     * populate removes entries the server rejected, and both facet adapters are built from it.
     */
    public ArrayList<SearchParams.StatusFacet> facetsList = new ArrayList<SearchParams.StatusFacet>();
    /**
     * Query text from the launching intent, or the raw NAMEDSEARCH extra when set by
     * handleContextedSearch; it is static, so every instance shares it, and populate only offers
     * the EDS search button while it is non-null.
     */
    static String searchName;
    DFacetScrollAdapter dFacetScrollAdapter;
    protected ListView listView;
    /**
     * List scroll state saved in onPause and reapplied in populate after the new adapter is set.
     */
    Parcelable scrollPosition = null;
    /**
     * Stops a second no-results dialog with suggestion buttons from opening while one is already
     * on screen; it is set back to true when that dialog is dismissed.
     */
    boolean showDialog = true;
    /**
     * Set by doSearch so the next onPause skips saving the scroll position and the new results
     * start from the top; onPause then clears it.
     */
    boolean newSearch = false;
    String titolo;
    String descrizione;
    boolean isSuggLettura;
    boolean doSearch = true;
    private boolean isNamedSearch = false;
    NamedSearch namedSearch;
    /**
     * Params returned by the facets or advanced screen; while non-null, handleSearch uses them in
     * place of params read from the intent, and doSearch and doSearchEDS clear them.
     */
    SearchParams myParams;
    /**
     * Latest successful result and the params that produced it; it stays null until a search
     * succeeds, and while it is null, cancelling a search or the offline alert closes the
     * activity.
     */
    private SearchBean status;
    private BroadcastReceiver mMessageReceiver;

    /**
     * Copies the facets of mParams except the one at removedPosition, stores the copy in mParams
     * and in a fresh SearchParams put into data under SEARCH_PARAMS. For example, facets [A, B, C]
     * with removedPosition 1 give [A, C]. An index outside the list removes nothing, and null
     * facets give an empty list.
     */
    public static Intent removeFacet(int removedPosition, Intent data, SearchParams mParams) {

        SearchParams params = new SearchParams();

        ArrayList<SearchParams.StatusFacet> currentSelections = mParams.getFacets();
        ArrayList<SearchParams.StatusFacet> templist = new ArrayList<>();

        if (currentSelections != null) {
            for (int i = 0; i < currentSelections.size(); i++) {
                SearchParams.StatusFacet ss = currentSelections.get(i);
                if (i != removedPosition) {
                    templist.add(ss);
                }
            }
        }

        // mParams and the new params share the same list instance, so later edits to one list show
        // in both.
        mParams.setFacets(templist);
        params.setFacets(templist);

        data.putExtra("SEARCH_PARAMS", params);
        return data;
    }

    @Override
    protected void onResume() {
        // Redraws the rows and re-runs the star check whenever the activity returns to the front,
        // so list membership changed on other screens is shown. An adapter only exists after
        // populate, which runs only with status set, so status.documents is available here.
        if (listView != null) {
            DDocument adapter = (DDocument) listView.getAdapter();

            if (adapter != null) {
                adapter.notifyDataSetChanged();
                new StarCheckOnlyTask(adapter, status.documents.get()).execute();
            }
        }
        super.onResume();
    }

    /**
     * Called by the facets-updated receiver: it shows the horizontal facet bar and binds a new
     * adapter built from the current facetsList with a horizontal LinearLayoutManager.
     */
    protected void updateFacets() {
        findView(R.id.facetHorList).setVisibility(View.VISIBLE);
        try {
            // If the adapter constructor throws NullPointerException with myParams, it is built
            // again with null params so the bar still shows the facets.
            dFacetScrollAdapter = new DFacetScrollAdapter(facetsList, this, myParams);
        } catch (NullPointerException e) {
            e.printStackTrace();
            dFacetScrollAdapter = new DFacetScrollAdapter(facetsList, this, null);
        }
        RecyclerView facetHorList = findViewById(R.id.facetHorList);
        facetHorList.setAdapter(dFacetScrollAdapter);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        facetHorList.setLayoutManager(horizontalLayoutManagaer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        mActivity = new WeakReference<Activity>(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result);

        Preferences.filterByPrefLibsThisTime = null;

        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView = findViewById(R.id.searchBar);

        // Binds the search view to this activity's own searchable configuration, so submitting a
        // query sends an ACTION_SEARCH intent to this activity.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);

        setSearchbarHint(getIntent().getStringExtra("customDs"));

        searchName = getIntent().getStringExtra(SearchManager.QUERY);
        myParams = null;
        // Reading-suggestion mode: the sort button and search bar are hidden and a header with
        // title, optional description and optional author is shown; SearchTask then fetches by the
        // idBib0 extra instead of by query.
        if (getIntent().hasExtra("SUGGLETTURA")) {

            isNamedSearch = false;
            isSuggLettura = true;
            ImageButton sortButton = findView(R.id.sortButton);
            sortButton.setVisibility(View.GONE);
            LinearLayout consLett = findView(R.id.dettagliConsigli);
            consLett.setVisibility(View.VISIBLE);
            final View mView = findView(R.id.searchBar);
            mView.setVisibility(View.GONE);
            titolo = getIntent().getStringExtra("SDL_TITOLO");
            descrizione = getIntent().getStringExtra("SDL_DS");
            final String aut = getIntent().getStringExtra("SDL_AUTORE");
            final String cd = getIntent().getStringExtra("SDL_ID_ENT");
            TextView titoloText = findViewById(R.id.consLettTit);
            titoloText.setText(titolo);
            TextView descrizioneTxt = findViewById(R.id.consLettDesc);
            if (descrizione != null && !descrizione.isEmpty())
                descrizioneTxt.setText(descrizione);
            else
                descrizioneTxt.setVisibility(View.GONE);
            TextView autoreTxt = findViewById(R.id.consLettAut);
            if (aut != null && !aut.isEmpty()) {
                autoreTxt.setText(aut);
                // Tapping the author opens AConsigliLettura with the SDL_ID_ENT value under the
                // key autore.
                autoreTxt.setOnClickListener(view -> {
                    Intent intent = new Intent(ASearchResult.this, AConsigliLettura.class);
                    intent.putExtra("autore", cd);
                    startActivity(intent);
                });
            } else {
                View bloccoAutore = findView(R.id.bloccoAutore);
                bloccoAutore.setVisibility(View.GONE);
            }
        } else if (getIntent().hasExtra("NAMEDSEARCH")) {

            isNamedSearch = true;

            // NAMEDSEARCH is expected as code and description joined by a dollar sign, escaped
            // because split takes a regular expression; for example "X$Y" gives code X and
            // description Y. Text without a dollar sign has no second element, and the index 1
            // access throws.
            final String[] namedSearchCdDs = getIntent().getStringExtra("NAMEDSEARCH").split("\\$");
            namedSearch = new NamedSearch(namedSearchCdDs[0], namedSearchCdDs[1]);
            searchView.setQueryHint(getString(R.string.cerca_in) + " " + namedSearch.getDs().toLowerCase());
            findViewById(R.id.title_classic).setVisibility(View.INVISIBLE);
            findViewById(R.id.title_container).setVisibility(View.VISIBLE);

            TextView mSearchContext = findViewById(R.id.search_context);
            mSearchContext.setText(namedSearch.getDs());

        } else {

            isNamedSearch = false;

            // Plain query mode: the query is copied into the search bar unless the intent asks to
            // hide it.
            if (!getIntent().getBooleanExtra("hideSearch", false))
                searchView.setQuery(searchName, false);
        }

        // Typing while no input field has focus starts a local search with the typed keys.
        setDefaultKeyMode(Activity.DEFAULT_KEYS_SEARCH_LOCAL);

        // After a configuration change the retained SearchBean is used to repopulate and the
        // method returns early, so no new request is sent and the analytics event and receiver
        // registration below are skipped for that instance.
        try {
            //restoring activity
            if ((status = (SearchBean) getLastCustomNonConfigurationInstance()) != null) {
                populate();
                return;
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
            finish();
        }

        // Logs a SELECT_CONTENT analytics event naming this screen each time it starts without
        // retained state.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "activity_launched");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, this.getLocalClassName());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Ricerca");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // Listener for updating facets
        mMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateFacets();
            }
        };

        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("facets-updated"));
        //no state to restore, searching
        handleSearch(getIntent());
    }

    /**
     * Replaces the hint only for a non-empty customDs; otherwise the hint set earlier stays.
     */
    private void setSearchbarHint(String customDs) {
        final SearchView searchView = findViewById(R.id.searchBar);
        if (customDs != null && !customDs.isEmpty())
            searchView.setQueryHint(customDs);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        setSearchbarHint(intent.getStringExtra("customDs"));

        setIntent(intent);
        handleSearch(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (!newSearch)
            try {
                scrollPosition = listView.onSaveInstanceState();
            } catch (final NullPointerException e) {
                e.printStackTrace();
            }
        else
            newSearch = false;
    }

    @Override
    protected void onRestart() {
        if (listView != null) {
            final DDocument adapter = (DDocument) listView.getAdapter();

            if (adapter != null)
                adapter.notifyDataSetChanged();
        }

        super.onRestart();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null)
            return;

        if (data.hasExtra("SEARCH_PARAMS")) {
            if (resultCode == Activity.RESULT_CANCELED)
                return;
            SearchParams searchParams = data.getParcelableExtra("SEARCH_PARAMS");
            Intent original = getIntent();
            original.putExtra("facetGroups", status.documents.getFacets());
            original.putExtra("SEARCH_PARAMS", status.params);
            setIntent(original);
            myParams = searchParams;
            handleSearch(original);
        }
    }

    /**
     * Builds params from the intent with the global preferred-library flag, or uses myParams with
     * its query replaced by the intent's non-empty QUERY. It updates the sort icon and starts
     * SearchTask for ACTION_SEARCH intents. Any other intent opens the search UI, unless the
     * stored intent carries a customDs.
     */
    protected void handleSearch(final Intent intent) {

        SearchParams params = new SearchParams(intent);
        params.setFilterByPrefLibs(Preferences.getFilterByPrefLibs());

        if (myParams != null) {
            String tryQ = intent.getExtras().getString(SearchManager.QUERY);
            if (tryQ != null && !tryQ.isEmpty())
                myParams.setQuery(tryQ);
            params = myParams;
        }

        ImageButton sortButton  = findViewById(R.id.sortButton);
        // Because && binds tighter than ||, the sortok icon shows when myParams has the filter on,
        // or when the global preference is on whatever myParams says.
        if (myParams != null && myParams.getFilterByPrefLibs() || Preferences.getFilterByPrefLibs())
            sortButton.setImageDrawable(getDrawable(R.drawable.sortok));
        else
            sortButton.setImageDrawable(getDrawable(R.drawable.ic_menu));

        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {

            final String query = params.getQuery();

            // In named-search mode the code parsed in onCreate is attached to the params on every
            // search.
            if (this.isNamedSearch)
                params.setNamedSearchCd(namedSearch.getCd());

            // A blank query is accepted only in named-search or reading-suggestion mode; otherwise
            // a toast is shown and the activity closes without searching.
            if (Strings.isBlank(query) && !isNamedSearch && !isSuggLettura) {
                Toast.makeText(this, R.string.searchInputNoText, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            FirebaseAnalytics mFirebaseAnalytics;
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            final Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, query);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle);

            if (doSearch)
                new SearchTask().execute(params);
        } else if ((getIntent().getStringExtra("customDs") == null || getIntent().getStringExtra("customDs").isEmpty())) {
            onSearchRequested();
        }
    }

    /**
     * Copies a non-empty NAMEDSEARCH extra, still in its code$description form, into searchName,
     * re-enables searching and runs handleSearch with the given intent.
     */
    protected void handleContextedSearch(final Intent intent) {
        if (intent.hasExtra("NAMEDSEARCH") && !intent.getStringExtra("NAMEDSEARCH").isEmpty())
            searchName = intent.getStringExtra("NAMEDSEARCH");
        doSearch = true;

        handleSearch(intent);
    }

    /**
     * Does nothing until a search has succeeded, since status is the only data source.
     */
    protected void populate() {

        if (status == null)
            return;

        populate(status.documents, status.params);
    }

    /**
     * A null result closes the activity. Otherwise it drops the facets the server rejected,
     * rebuilds the facet adapter, saves the query as a recent suggestion and sets the title, and
     * shows or hides the buttons by module. It then binds a new DDocument adapter, restores
     * scroll, wires clicks and the context menu, and starts the star check.
     */
    private void populate(final SearchResult docs, SearchParams params) {

        SLog.d("populating list");

        if (docs == null) {
            finish();
            return;
        }

        // Each rejected entry has the form groupCd:idTerm; for example AUT:12 removes the facet
        // with groupCd AUT and idTerm 12, and a snackbar is shown for each removal.
        List<String> koFac = docs.getKoFacets();
        if (koFac != null && koFac.size() != 0) {
            for (String s : koFac) {
                String[] nrem = s.split(":");

                for (int i = 0; i < facetsList.size(); i++) {
                    if (facetsList.get(i).groupCd.equals(nrem[0])) {
                        if (facetsList.get(i).idTerm == Integer.parseInt(nrem[1])) {
                            facetsList.remove(i);
                            Snackbar.make(getContentView(), this.getResources().getString(R.string.filtri_rimossi), Snackbar.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }

        try {
            dFacetScrollAdapter = new DFacetScrollAdapter(facetsList, this, myParams);
        } catch (NullPointerException e) {
            e.printStackTrace();
            dFacetScrollAdapter = new DFacetScrollAdapter(facetsList, this, null);
        }

        // Only a non-blank query with the search module active is saved and shown in the title.
        // Mode 1 must match the mode the suggestion provider was set up with, or the saved queries
        // do not appear.
        if (params != null && Strings.isNotBlank(params.getQuery()) && Profile.isModActive(Profile.Module.SEARCH)) {

            if (!getIntent().getBooleanExtra("hideSearch", false)) {
                SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this, SuggestionProvider.getAuthority(this), 1);
                suggestions.saveRecentQuery(params.getQuery(), null);
            }

            setTitle(getString(R.string.dlHaiCercato) + " " + params.getQuery());
        }

        final ImageButton searchEDSButton = findView(R.id.searchEDSButton);

        // The EDS button needs the module, a non-null searchName and a mode other than reading
        // suggestions; this code only ever makes it visible and never hides it again.
        if (Profile.isModActive(Profile.Module.EDSSEARCH) && searchName != null && !isSuggLettura) {
            searchEDSButton.setVisibility(View.VISIBLE);
            searchEDSButton.setClickable(true);
        }

        final ImageButton facetButton = findView(R.id.facetButton);

        // The facet button is shown only when the facet module is active, the result carries at
        // least one facet group and the screen is not in reading-suggestion mode.
        if (Profile.isModActive(Profile.Module.FACCETTE) && docs.facetSize() != 0 && !isSuggLettura) {
            facetButton.setVisibility(View.VISIBLE);
            facetButton.setClickable(true);

        } else
            facetButton.setVisibility(View.GONE);

        final ImageButton sortButton = findView(R.id.sortButton);

        if (Profile.isModActive(Profile.Module.SORTING) && !isSuggLettura) {
            sortButton.setVisibility(View.VISIBLE);
            sortButton.setClickable(true);
        } else
            sortButton.setVisibility(View.GONE);

        listView = findViewById(R.id.listView);
        // A new adapter is created on every populate; the scroll state is restored after
        // setAdapter so that it applies to the new rows.
        DDocument adapter = new DDocument(this, docs);
        listView.setAdapter(adapter);

        if (scrollPosition != null)
            listView.onRestoreInstanceState(scrollPosition);

        // A row tap opens the summary screen with the document, its list position and its name;
        // rows whose item is null are ignored.
        listView.setOnItemClickListener((parent, v, position, id) -> {
            final Document document = (Document) listView.getAdapter().getItem(position);

            if (document == null)
                return;

            final Intent intent = IntentExtender.build(this, ADocSummary.class);
            intent.putExtra("document", document);
            intent.putExtra("position", position);
            intent.putExtra("docName", document.getName());
            startActivity(intent);
        });

        // Star states are checked off the main thread, and the list redraws when the check
        // finishes.
        new StarCheckOnlyTask(adapter, docs.get()).execute();

        registerForContextMenu(listView);

        ListViewUtility.setListViewHeightBasedOnChildren(listView);
    }

    /**
     * Opens the facets screen with the current facet groups and params under request code 0; its
     * result is handled in onActivityResult. Any exception, such as status still being null, is
     * logged and nothing opens.
     */
    public void doFacet(View view) {
        try {
            Intent facetSearch = new Intent(ASearchResult.this, ASearchFacets.class);
            facetSearch.putExtra("facetGroups", status.documents.getFacets());
            facetSearch.putExtra("SEARCH_PARAMS", status.params);
            startActivityForResult(facetSearch, 0);
            overridePendingTransition(R.anim.slide_up, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the advanced search screen with the current params; before the first successful search
     * it does nothing.
     */
    public void doAdvanced(View view) {
        if (status == null)
            return;
        Intent search = new Intent(this, ASearchAdvanced.class);
        search.putExtra("SEARCH_PARAMS", status.params);
        startActivityForResult(search, 0);
        overridePendingTransition(R.anim.slide_up, 0);
    }

    /**
     * Starts a fresh search: it drops refinements returned by child screens and the saved scroll
     * position, and marks newSearch so the coming onPause keeps the position cleared.
     */
    public void doSearch(View view) {
        myParams = null;
        scrollPosition = null;
        newSearch = true;
        onSearchRequested();
    }

    /**
     * Passes the current query to the EDS search screen and clears myParams; this requires status
     * to be set.
     */
    public void doSearchEDS(View view) {
        myParams = null;

        Intent EDSSearch = new Intent(this, AEDSSearch.class);
        EDSSearch.putExtra("searchQuery", status.params.getQuery());
        startActivity(EDSSearch);
    }

    public void doBack(View view) {
        finish();
    }

    @Override
    public void onCreateContextMenu(final ContextMenu menu, final View v,
                                    final ContextMenu.ContextMenuInfo menuInfo) {
        getMenuInflater().inflate(R.menu.document_list, menu);
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        Document document = (Document) listView.getAdapter().getItem(info.position);
        menu.setHeaderTitle(document.getTitle());
        StarSwitch sss = info.targetView.findViewById(R.id.dlStar);

        if (sss.isChecked())
            menu.removeItem(R.id.addToList);
        else
            menu.removeItem(R.id.removeFromList);
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        final Document document = (Document) listView.getAdapter().getItem(info.position);
        final View itemView = info.targetView;
        if (itemView == null)
            return false;
        final StarSwitch starSwitch = itemView.findViewById(R.id.dlStar);
        Toast toast = null;

        if (item.getItemId() == R.id.addToList) {
            if (helper.addToList(document, true)) {
                toast = Toast.makeText(this, R.string.lists_added, Toast.LENGTH_SHORT);
                starSwitch.toggle();
            }
        } else if (item.getItemId() == R.id.removeFromList) {
            if (helper.removeFromList(document, true)) {
                toast = Toast.makeText(this, R.string.lists_removed, Toast.LENGTH_SHORT);
                starSwitch.toggle();
            }
        } else if (item.getItemId() == R.id.detail) {
            final Intent intent = IntentExtender.build(this, ADocSummary.class);
            intent.putExtra("document", document);
            intent.putExtra("docName", document.getName());
            startActivity(intent);
        } else
            return super.onContextItemSelected(item);

        if (toast != null)
            toast.show();

        return true;
    }

    @Override
    public void onDestroy() {
        if (listView != null) {
            listView.setAdapter(null);
        }
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Runs DDocument.doStarCheckOnly on the array given at construction off the main thread, then
     * notifies the adapter on the main thread so the rows show the checked stars.
     */
    class StarCheckOnlyTask extends AsyncTask<Void, Void, Void> {
        private final DDocument adapter;
        private final Document[] docs;

        public StarCheckOnlyTask(DDocument adapter, Document[] docs) {
            this.adapter = adapter;
            this.docs = docs;
        }

        protected Void doInBackground(Void... voids) {
            DDocument.doStarCheckOnly(docs);
            return null;
        }

        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each search uses a new instance. The params field keeps the request that produced the
     * result, so onPostExecute can store both together in status.
     */
    private class SearchTask extends AsyncTask<SearchParams, Void, SearchResult> {

        public Dialog dialog;
        protected SearchParams params;

        @Override
        protected void onPreExecute() {

            // Going offline only shows an alert; the task keeps going until the alert's callback
            // cancels it, which also closes the activity if no earlier result exists.
            if (!Network.checkStatusWithDialog(ASearchResult.this)) {

                Talk.alert(ASearchResult.this, null, R.string.connectionError, new Runnable() {
                    @Override
                    public void run() {
                        SearchTask.this.cancel(true);
                        if (status == null)
                            ASearchResult.this.finish();
                    }
                });
            }

            try {
                // Each execute uses a new task, so dialog is always null here and the progress
                // dialog is shown. Cancelling it cancels the task, which closes the activity in
                // onCancelled when there are no earlier results.
                if (dialog == null || dialog.isShowing()) {
                    // The progress dialog is cancelable, and its cancel listener cancels the task,
                    // which leads to onCancelled.
                    dialog = ProgressDialog.show(ASearchResult.this, "",
                            ASearchResult.this.getString(R.string.searchWait), true, true,
                            new DialogInterface.OnCancelListener() {

                                public void onCancel(final DialogInterface dialog) {
                                    SearchTask.this.cancel(true);
                                }
                            });
                }
                dialog.setCancelable(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected SearchResult doInBackground(final SearchParams... ad) {

            // Called without params, the task cancels itself and returns no result.
            if (ad == null || ad.length == 0) {
                this.cancel(true);
                return null;
            }

            // Reading-suggestion mode ignores the params. A Uri.Builder with only query parameters
            // turns into text starting with a question mark, so the request becomes /pda.do
            // followed by format=rosterBib0, the idBib0 extra and cover=big. Any failure returns
            // null, which shows the error toast. The params field stays null, so the stored
            // SearchBean carries null params.
            if (isSuggLettura) {
                URL url = null;
                final Uri.Builder builder = new Uri.Builder();
                builder.appendQueryParameter("format", "rosterBib0");
                builder.appendQueryParameter("idBib0", getIntent().getStringExtra("idBib0"));
                builder.appendQueryParameter("cover", "big");

                try {
                    url = new URL(Profile.serverURL().concat("/pda.do").concat(builder.toString()));
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                try {
                    final String response = Strings.fetchFromStream(url, Strings.UTF8);
                    JSONObject responseObj = null;
                    responseObj = new JSONObject(response);
                    SearchResult sRes = new SearchResult(responseObj);

                    return sRes;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            params = ad[0];

            if (isCancelled())
                return null;

            SLog.d("Query: " + params.getQuery());
            SLog.d("Field: " + params.getField());
            SLog.d("Sorting: " + params.getSorting());
            SLog.d("NamedSearch: " + params.getNamedSearchCd());

            final Uri.Builder builder = new Uri.Builder();
            final StringBuilder query = new StringBuilder();

            StringBuilder libraries;

            // The query gets an ISBN: prefix for an ISBN field and a LIBERA: prefix when no field
            // is set outside named search; for example query rosa with no field gives LIBERA:rosa.
            if (params.isISBN(params.getField()))
                query.append("ISBN:");

            if (params.getField() == null && !isNamedSearch)
                query.append("LIBERA:");

            StringBuilder facetStr = new StringBuilder();

            if (params.getQuery() != null)
                query.append(params.getQuery());

            // Only active facets are kept, and they are joined as groupCd:idTerm with a trailing
            // comma. For example, AUT 12 and LIN 3 give qfacet=AUT:12,LIN:3, with a trailing
            // comma.
            facetsList = new ArrayList<SearchParams.StatusFacet>();

            //build a string of all the selected facets
            if (params.getActiveFacetCount() > 0) {

                ArrayList<SearchParams.StatusFacet> sl = params.getFacets();

                for (SearchParams.StatusFacet ss : sl) {

                    if (!ss.isActive()) continue;

                    facetsList.add(ss);

                    facetStr.append(ss.groupCd);
                    facetStr.append(":");
                    facetStr.append(ss.idTerm);
                    facetStr.append(",");
                }

                builder.appendQueryParameter("qfacet", facetStr.toString());
            }

            // notifies the activity that the facet list changed
            Intent intent = new Intent("facets-updated");
            // Tells the main thread to rebuild the facet bar from the new facetsList, using the
            // static activity reference as Context.
            LocalBroadcastManager.getInstance(mActivity.get()).sendBroadcast(intent);

            final SearchFilter filter = params.getSearchFilter();
            // A non-empty search filter is joined with AND; for example LIBERA:rosa becomes
            // LIBERA:rosa AND followed by the filter query.
            if (filter != null && !filter.isEmpty()) {
                query.append(" AND ");
                query.append(filter.getQuery());
            }

            final String serverQueryMod = Profile.serverQueryMod();

            // The server modifier is appended with a single separating space unless it already
            // starts with one.
            if (serverQueryMod != null) {
                query.append(serverQueryMod.startsWith(" ") ? "" : " ");
                query.append(serverQueryMod);
            }
            String[] libr = null;

            // Libraries set on the params take precedence; preferred libraries are used only when
            // the params have none and the preferred-library filter is on.
            if (params.getLibraries() == null && params.getFilterByPrefLibs()) {
                libr = Preferences.getPrefLibs();
            } else {
                libr = params.getLibraries();
            }

            libraries = new StringBuilder();

            if (libr != null && libr.length > 0) {
                // A named search with an empty query sends the libraries as a comma list in the b
                // parameter. Otherwise they become an OR group inside the query: libraries L1 and
                // L2 turn LIBERA:rosa into LIBERA:rosa AND (BIB:L1 OR BIB:L2).
                if (isNamedSearch && query.toString().isEmpty()) {
                    for (int i = 0; i < libr.length; i++) {
                        libraries.append(libr[i]);
                        if (i < libr.length-1)
                            libraries.append(",");
                    }
                } else {
                    query.append(" AND (");
                    for (int i = 0; i < libr.length; i++) {
                        if (i == 0) {
                            query.append("BIB:").append(libr[i]);
                        } else {
                            query.append(" OR ").append("BIB:").append(libr[i]);
                        }
                    }
                    query.append(")");
                }
            }

            String librs = libraries.toString();

            if (!librs.isEmpty())
                builder.appendQueryParameter("b", librs);

            //Creates the url for the search query
            URL url = null;

            // checks if there are valid credentials, uses the different search request in that case
            if (Credentials.hold())
                builder.appendQueryParameter("ac", "search");
            else
                try {

                    url = new URL(Profile.serverURL().concat(Profile.serverURL().endsWith("/") ? "pda.do" : "/pda.do"));
                    builder.appendQueryParameter("format", "roster");

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }


            builder.appendQueryParameter("af", "S");



            // The named-search code is left out when it is null or equal to the text null.
            if (params.getNamedSearchCd() != null && !params.getNamedSearchCd().equals("null"))
                builder.appendQueryParameter("namedSearch", params.getNamedSearchCd());

            // The mr parameter takes the maximum number of results from the params.
            builder.appendQueryParameter("mr", String.valueOf(params.getMaxRes()));

            // The q parameter is left out when the built query text equals the text null.
            if (!query.toString().equals("null"))
                builder.appendQueryParameter("q", query.toString());

            builder.appendQueryParameter("af", Profile.isModActive(Profile.Module.FACCETTE) ? "S" : "N");
            // The sorting value indexes WSConstants.SORT, so it must be a valid index into that
            // array, or the lookup throws.
            builder.appendQueryParameter("o", WSConstants.SORT[params.getSorting()]);


            // With credentials held, Credentials.get adds its own parameters to the same builder
            // before signing.
            if (Credentials.hold())
                Credentials.get(builder);

            // The signature is computed from the finished query text, which is why it is added
            // only after every part of the query has been appended.
            builder.appendQueryParameter("s", Signature.sign("SIGNATURE_KEY_PLACEHOLDER", query.toString()));
            builder.appendQueryParameter("cover", "big");


            //adds sysb if it's not empty
            String fl = Profile.dsSysb();
            // The sysb parameter is sent only when Profile.dsSysb returns a non-empty value.
            if (fl != null && !fl.isEmpty())
                builder.appendQueryParameter("sysb", Profile.dsSysb());

            JSONObject responseObj = new JSONObject();

            //with valid credentials uses the authenticated request, falling back to the local searcher on failure
            if (Credentials.hold()) {

                final Response resp = Interactor.getNewSSL(builder, ASearchResult.this);

                if (resp != null && !(resp instanceof KOResponse)) {
                    responseObj = resp.getContent();

                    if (responseObj == null)
                        return null;
                } else
                    return Searcher.work(params);
            }
            else {
                try {
                    final String response = Strings.fetchFromStream(Interactor.getStream(url.toString(), builder, true),
                            Strings.UTF8);
                    responseObj = new JSONObject(response);
                } catch (final Exception ex) {
                    ex.printStackTrace();
                    return null;
                }
            }
            try { return new SearchResult(responseObj); }
            catch (final Exception ex) {
                ex.printStackTrace();
                return Searcher.work(params);
            }
        }

        @Override
        protected void onCancelled() {
            if (dialog != null && dialog.isShowing()) {
                SLog.d("Cancelled");
                dialog.dismiss();
            }

            if (status == null)
                ASearchResult.this.finish();
        }

        @Override
        protected void onPostExecute(final SearchResult docs) {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();

            if (docs == null) {
                int toast = R.string.dlError;
                Talk.lToast((Activity) MSActivity.getWActivity().get(), toast);
                return;
            }

            // With zero hits the EDS, facet and sort buttons stop responding to clicks. For a scan
            // outside named search, a dialog offers cancel, which closes the activity, plus
            // optional request and EDS buttons that reuse the scanned query.
            if (docs.size() == 0) {

                final ImageButton searchEDSButton = findView(R.id.searchEDSButton);
                searchEDSButton.setClickable(false);

                final ImageButton facetButton = findView(R.id.facetButton);
                facetButton.setClickable(false);

                final ImageButton sortButton = findView(R.id.sortButton);
                if (getIntent() != null && "SCAN".equals(getIntent().getStringExtra("OPERATION")) && !isNamedSearch) {
                    final String scannedIsbn = getIntent().getStringExtra(SearchManager.QUERY);

                    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(ASearchResult.this);
                    dlgAlert.setMessage(R.string.dlNoResults)
                            .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {

                                public void onClick(final DialogInterface dialog, final int id) {
                                    ASearchResult.this.finish();
                                }
                            });

                    if (Profile.isModActive(Profile.Module.SUGGESTIONS))
                        dlgAlert.setNegativeButton(R.string.richiedi, new DialogInterface.OnClickListener() {

                            public void onClick(final DialogInterface arg0, final int arg1) {
                                Intent suggestionsForm = new Intent(ASearchResult.this, ASuggestionInsert.class);
                                startActivity(suggestionsForm);
                            }
                        });
                    if (Profile.isModActive(Profile.Module.EDSSEARCH))
                        dlgAlert.setNeutralButton(R.string.ricerca_eds, new DialogInterface.OnClickListener() {

                            public void onClick(final DialogInterface arg0, final int arg1) {
                                Intent EDSSearch = new Intent(ASearchResult.this, AEDSSearch.class);
                                EDSSearch.putExtra("searchQuery", scannedIsbn);
                                startActivity(EDSSearch);
                            }
                        });
                    AlertDialog alertDialog = dlgAlert.create();
                    alertDialog.show();
                    return;
                } else if (R.string.dlNoResults > 0 && (!isNamedSearch || getIntent().hasExtra(SearchManager.QUERY))) {

                    AlertDialog.Builder builder;

                    if (Profile.isModActive(Profile.Module.EDSSEARCH) && !isNamedSearch) {

                        ASearchResult.this.findView(R.id.searchEDSButton).setVisibility(View.VISIBLE);

                        if (Profile.isModActive(Profile.Module.SUGGESTIONS)) {
                            builder = new AlertDialog.Builder(ASearchResult.this);

                            builder.setMessage(R.string.dlNoResults)
                                    .setPositiveButton(R.string.cercaEDS, new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {

                                            String query = getIntent().getStringExtra(SearchManager.QUERY);

                                            Intent EDSSearch = new Intent(ASearchResult.this, AEDSSearch.class);
                                            EDSSearch.putExtra("searchQuery", query);
                                            startActivity(EDSSearch);
                                        }
                                    }).setNegativeButton(R.string.richiediAcquisto, new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface arg0, final int arg1) {
                                            if (Credentials.hold()) {
                                                Intent suggestionsForm = new Intent(ASearchResult.this, ASuggestionInsert.class);
                                                startActivity(suggestionsForm);
                                            } else {
                                                Credentials.doLogin(ASearchResult.this);
                                            }
                                        }
                                    });
                        } else {

                            builder = new AlertDialog.Builder(ASearchResult.this);

                            builder.setMessage(R.string.dlNoResults)
                                    .setPositiveButton(R.string.cercaEDS, new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {

                                            String query = getIntent().getStringExtra(SearchManager.QUERY);

                                            Intent EDSSearch = new Intent(ASearchResult.this, AEDSSearch.class);
                                            EDSSearch.putExtra("searchQuery", query);
                                            startActivity(EDSSearch);
                                        }
                                    });

                        }


                    } else {

                        builder = new AlertDialog.Builder(ASearchResult.this);

                        // Without the EDS branch but with suggestions, the dialog offers a
                        // request, a close button and, while the preferred-library filter is on, a
                        // button to remove it. The method returns before the list is cleared, so
                        // the earlier rows stay visible.
                        if (Profile.isModActive(Profile.Module.SUGGESTIONS)) {
                            builder.setMessage(R.string.dlNoResults)
                                    .setPositiveButton(R.string.richiediAcquisto, new DialogInterface.OnClickListener() {

                                        public void onClick(final DialogInterface dialog, final int id) {
                                            if (Credentials.hold()) {
                                                Intent suggestionsForm = new Intent(ASearchResult.this, ASuggestionInsert.class);
                                                startActivity(suggestionsForm);
                                            } else {
                                                Credentials.doLogin(ASearchResult.this);
                                            }
                                        }
                                    })
                                    .setNegativeButton(R.string.chiudi, new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            dialog.dismiss();
                                        }
                                    });
                            // Removing the filter switches the global preference off and runs the
                            // search again with the stored intent.
                            if (Preferences.getFilterByPrefLibs()) {
                                builder.setNeutralButton(R.string.rimuoviFiltroPref, new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        Preferences.setFilterByPrefLibs(false);
                                        ASearchResult.this.handleSearch(ASearchResult.this.getIntent());
                                        dialog.dismiss();
                                    }
                                });
                            }

                            AlertDialog alert = builder.create();


                            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    showDialog = true;
                                }
                            });
                            // The dialog opens only if none is showing; the flag is cleared here
                            // and set again by the dismiss listener.
                            if (showDialog) {
                                alert.show();
                                showDialog = false;
                            }
                            return;

                        } else
                            builder.setMessage(R.string.dlNoResults);
                    }

                    // The other dialog variants also get the remove-filter button while the
                    // preferred-library filter is on.
                    if (Preferences.getFilterByPrefLibs()) {
                        builder.setNeutralButton(R.string.rimuoviFiltroPref, new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                Preferences.setFilterByPrefLibs(false);
                                ASearchResult.this.handleSearch(ASearchResult.this.getIntent());
                                dialog.dismiss();
                            }
                        });
                    }

                    try {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // After the dialog opens, the list adapter is cleared so earlier hits
                    // disappear; status still holds the previous result.
                    AlertDialog alert = builder.create();
                    alert.show();

                    ((ListView) ASearchResult.this.findViewById(R.id.listView)).setAdapter(null);
                    return;
                }
            }

            // Reached with hits, or with zero hits in a named search that has no QUERY extra.
            // status is replaced, so later facet, advanced, EDS and retained-state use all see
            // this result.
            status = new SearchBean(docs, params);

            populate();

            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
