/*
 * Screen that lists the user's bibliography lists fetched from the server and opens one of them in
 * ABiblioMultipleLista. onCreate logs an analytics event, registers a local receiver for
 * "overwriteLocal" and, when credentials are held, runs syncListe, which may first offer to merge
 * locally saved documents into the account before calling callBib2. callBib2 starts a
 * BibliografieTask that requests "getBib2", keeps the "liste" array in memory and in a Kryo cache
 * file, and falls back to that cache when the request fails. onPostExecute builds a
 * DBiblioMultiple adapter in the order saved under "lists_sort", which doShowSort lets the user
 * change. When the launching intent carries a "lista" extra, the matching list opens directly and
 * this screen finishes.
 */
package it.zalrotia.mylib.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.google.firebase.analytics.FirebaseAnalytics;

import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.util.Streams;
import it.zalrotia.andlib.util.Timer;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.adapters.DBiblioMultiple;
import it.zalrotia.mylib.adapters.DBiblioMultiple.SortOrder;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.base.MSApplication;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.Interactor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ABiblioMultiple extends MSActivity {

    private ListView listView;
    /**
     * Stays null until a fetch returns at least one list, so doSort does nothing before then.
     */
    private DBiblioMultiple jSONAdapter;
    /**
     * Points at the most recently started fetch, which onDestroy cancels.
     */
    private BibliografieTask bibliografieTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bibliomultiple);

        listView = findView( R.id.listView );

        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "activity_launched");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, getLocalClassName());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // Registered here and unregistered in onDestroy; each "overwriteLocal" broadcast received
        // in between starts a new fetch through callBib2.
        LocalBroadcastManager
          .getInstance(ABiblioMultiple.this)
          .registerReceiver(receiverOverWrite,
            new IntentFilter("overwriteLocal"));
        if ( Credentials.hold() ) syncListe();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onPostExecute read the "lista" extra of the new intent
        // through getIntent.
        setIntent(intent);
        callBib2();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.listView = findView( R.id.listView );
    }

    /**
     * Returns the in-memory copy when there is one, otherwise the Kryo-deserialized cache file,
     * which is then also kept in memory. Returns null when the file is missing or cannot be read.
     * With skipBlob true an existing file yields an empty array without being read. Every call in
     * this class passes false.
     */
    private JSONArray retrieve(boolean skipBlob) {
        Timer timer = new Timer(true);
        MSApplication app = Profile.getApp();
        if( app.biblioMultiple != null ) return app.biblioMultiple;

        File cacheFile = new File(app.getCacheDir(), "biblioMultiple");
        if( !cacheFile.isFile() ) return null;
        if( skipBlob ) return new JSONArray();

        SLog.d( "Retrieving bibliomultiple from disk" );
        Kryo kryo = new Kryo();

        FileInputStream fileInput = null;
        try {
            fileInput = new FileInputStream(cacheFile);
            Input input = new Input(fileInput);

            JSONArray biblioMultiple = kryo.readObject(input, JSONArray.class);
            input.close();

            // The assignment keeps the loaded array in memory, so later calls return it without
            // touching the disk.
            return app.biblioMultiple = biblioMultiple;
        } catch (FileNotFoundException e) {
            SLog.d("Biblio cache not present" );
        } catch (Exception e) {
            SLog.d("Error retrieving news bean", e);
        } finally {
            Streams.close( fileInput );
            SLog.d( timer.getTimeISO() );
        }

        return null;
    }
    /**
     * The memory copy is replaced before the disk write, so a failed write is only logged and the
     * memory copy stays current. An existing cache file that cannot be deleted raises a
     * RuntimeException instead.
     */
    private void store(JSONArray biblioMultiple) {
        Timer timer = new Timer(true);
        MSApplication app = Profile.getApp();
        app.biblioMultiple = biblioMultiple;
        File cacheFile = new File(app.getCacheDir(), "biblioMultiple");
        if( cacheFile.isFile() && !cacheFile.delete() )
            throw new RuntimeException("Cannot delete dizionario file");

        SLog.d( "Storing dizionario to disk" );
        Kryo kryo = new Kryo();

        FileOutputStream fileOutput = null;
        try {
            fileOutput = new FileOutputStream(cacheFile);
            Output output = new Output(fileOutput);
            kryo.writeObject(output, biblioMultiple);
            output.close();
        } catch ( Exception e ) {
            SLog.e( "Error storing dizionario bean", e);
        } finally {
            Streams.close( fileOutput );
            SLog.d( timer.getTimeISO() );
        }
    }


    private void doSort() {
        if( jSONAdapter == null ) return;
        SharedPreferences session = Profile.getSession();
        // Defaults to TITOLO; a stored name that matches no SortOrder constant makes valueOf throw
        // IllegalArgumentException.
        String sort = session.getString("lists_sort", SortOrder.TITOLO.name());
        jSONAdapter.sort( SortOrder.valueOf( sort ) );
        jSONAdapter.notifyDataSetChanged();
    }

    public void doBack(View view) {
        onBackPressed();
    }

    public void doShowSort( View v ) {
        AlertDialog.Builder builder = new AlertDialog.Builder( this );
        builder.setTitle( R.string.ordinamento );

        // The clicked position indexes SortOrder.values() and the ordinal preselects an entry, so
        // these labels must follow the enum's constant order; the third label selects values()[2].
        String[] items = new String[] {
          getString( R.string.sort_titolo_asc  ),
          getString( R.string.sort_titolo_desc ),
          getString( R.string.sort_dtvar_asc   ),
          getString( R.string.sort_dtvar_desc  ),
          getString( R.string.sort_dtins_asc   ),
          getString( R.string.sort_dtins_desc  )
        };

        SharedPreferences session = Profile.getSession();
        String sort = session.getString("lists_sort", SortOrder.TITOLO.name());

        builder.setSingleChoiceItems(items, SortOrder.valueOf( sort ).ordinal(),
          null);

        builder.setPositiveButton("OK", (dialog, which) -> {
            // The checked row is read only when OK is pressed, so tapping rows alone saves
            // nothing.
            int selection = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
            String selection_ = SortOrder.values()[selection].name();
            Profile.getSession().edit().putString("lists_sort", selection_).apply();
            doSort();
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(ABiblioMultiple.this)
          .unregisterReceiver(receiverOverWrite);
        // The running fetch is cancelled and its progress dialog closed with the screen.
        if( bibliografieTask != null ) {
            bibliografieTask.cancel(true);
            bibliografieTask.onCancelled();
        }
    }


    /*
     * Controlla se ci sono documenti salvati come visti ma non salvati nella biblio. In tal caso
     * chiede se sincronizzarli o meno
     */
    private void syncListe() {
        if( !Credentials.hold() ) return;


        // The merge prompt appears only when the "guest" list or AHome.preferences holds
        // something; otherwise the fetch starts at once.
        if (helper.size("guest") > 0 ||
                AHome.preferences.getAll().size() > 0) {

            Talk.alert(ABiblioMultiple.this,
                    R.string.syncro_fav_title,
                    R.string.syncro_fav_body,
                    false,
                    new Runnable() {
                        @Override
                        public void run() {
                            // load from local file
                            try {
                                // Each stored value is cast to String and parsed as JSON. The
                                // first value that fails the cast or the parse ends the loop, and
                                // the items after it are skipped, but the merge steps below still
                                // run.
                                Object[] items = AHome.preferences.getAll().values().toArray();

                                for (Object item : items) {
                                    String content_local = (String) item;
                                    JSONObject sharedJsonobject = new JSONObject(content_local);
                                    // Each locally stored document is flagged with "edsDoc" true
                                    // before it becomes a Document.
                                    sharedJsonobject.put("edsDoc", true);
                                    Document sharedItem = new Document(sharedJsonobject);
                                    helper.addToList(sharedItem, "guest", false);
                                    Log.e("", "");
                                }
                            } catch (Exception e) {
                                Log.e(e.getClass().toString(), e.getMessage());
                            }

                            // The guest documents are copied to an array before flushList, so the
                            // same set is passed to both addToList and removeFromList.
                            Document[] l = helper.getList("guest")
                              .toArray(new Document[0]);
                            helper.addToList(l, true);
                            helper.flushList("guest", false);
                            helper.removeFromList( l, false );
                            callBib2();
                            // Local preferences are cleared only after the merge and the fetch
                            // start, so a failure above leaves them in place.
                            AHome.preferences.edit().clear().apply();
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {
                            // Declining discards the guest list and the local preferences without
                            // merging them.
                            helper.flushList("guest", false);
                            callBib2();
                            AHome.preferences.edit().clear().apply();
                        }
                    });
        } else {
            callBib2();
        }
    }

    /**
     * Each call creates a fresh task, so an earlier task keeps running while the field moves to
     * the newest one.
     */
    private void callBib2() {
        if( Credentials.hold() ) {
            (bibliografieTask = new BibliografieTask()).execute();
        }
    }

    private class BibliografieTask extends AsyncTask<Void, Void, JSONArray> {
        Dialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(ABiblioMultiple.this, "", getString(R.string.slWait), true);
        }

        @Override
        protected JSONArray doInBackground(Void... params) {
            SharedPreferences session = Profile.getSession();
            // The check time is recorded before the request whatever its outcome;
            // "news_last_update" is written only after a successful store.
            session.edit().putLong("news_last_check", new Date().getTime()).apply();

            Uri.Builder params2 = new Uri.Builder();
            params2.appendQueryParameter("ac", "getBib2");
            params2.appendQueryParameter("bb", "");

            // When no credentials can be added, the task returns null and onPostExecute shows the
            // no-results toast.
            if( !Credentials.get(params2) ) return null;
            Response response = Interactor.getNewSSL(params2, ABiblioMultiple.this);
            JSONArray results = null;
            // A missing or KO response falls back to the cached copy through retrieve.
            if( response != null && !( response instanceof KOResponse ) ) {
                try {
                    // A response without "liste" becomes an empty array that is still stored, so
                    // it replaces the cache.
                    if (response.getContent().has("liste")){
                        results = response.getContent().getJSONArray("liste");
                    }else{
                        results = new JSONArray();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    SLog.e("Error fetching news bean", e);
                    // A JSON failure returns the cached copy without storing anything.
                    return retrieve(false);
                }

                store(results);
                session.edit().putLong("news_last_update", new Date().getTime()).apply();
            } else {
                results = retrieve(false);
            }

            return results;
        }

        @Override
        protected void onCancelled() {
            if( dialog != null && dialog.isShowing() ) dialog.dismiss();
        }

        @Override
        protected void onPostExecute(JSONArray results) {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();

            // A null result (no credentials, or no cache to fall back on) and an empty list both
            // show the same toast.
            if (results == null) {
                Talk.lToast(ABiblioMultiple.this, R.string.lsNoResults);
            } else if (results.length() == 0) {
                Talk.lToast(ABiblioMultiple.this, R.string.lsNoResults);
            } else {
                if (listView == null) listView = findViewById(R.id.listView);

                if (results.length() > 0) {
                    SharedPreferences session = Profile.getSession();
                    String sort = session.getString("lists_sort", SortOrder.TITOLO.name());
                    jSONAdapter = new DBiblioMultiple(ABiblioMultiple.this,
                            results,
                            SortOrder.valueOf(sort));
                    listView.setAdapter(jSONAdapter);
                    listView.setClickable(true);

                    // Missing fields arrive as optInt 0 or optString "" in the extras.
                    listView.setOnItemClickListener((parent, view, position, id) -> {
                        JSONObject item = jSONAdapter.getItem(position);

                        Intent intent = new Intent(ABiblioMultiple.this, ABiblioMultipleLista.class);

                        try {
                            intent.putExtra("id", item.optInt("id"));
                            intent.putExtra("titolo",item.optString("titolo"));
                            intent.putExtra("colore",item.optString("colore"));
                            intent.putExtra("ds", item.optString("ds"));
                            intent.putExtra("link", item.optString("link"));
                            intent.putExtra("pubblica",item.optString("pubblica"));
                            // An empty "RESULT" array makes getJSONObject(0) throw. The exception
                            // is logged and the screen still starts, carrying the extras already
                            // added.
                            if( item.has( "RESULT" ) ) {
                                intent.putExtra("biblioLista", item.getJSONArray("RESULT").toString());

                                JSONObject firstResult = item.optJSONArray("RESULT").getJSONObject( 0 );
                                if( firstResult.has("note") )
                                    intent.putExtra("note", firstResult.optString("note") );
                            }
                        } catch (JSONException e) {
                            SLog.e( "JSON Error " + e,  e);
                        }
                        startActivity(intent);
                    });
                } else {
                    Talk.lToast(ABiblioMultiple.this, R.string.slListsEmpty);
                }

                // The "lista" extra is matched against each entry's "custom" field, and the first
                // match is opened. For "lista" = "fav", the entry whose "custom" is "fav" opens.
                Intent intent = getIntent();
                String custom = intent.getStringExtra("lista");
                if( custom != null ) {
                    JSONObject jobj = null;
                    for ( int i = 0; i < results.length(); i++ ) {
                        if ( custom.equals( results.optJSONObject(i).optString("custom") ) ) {
                            jobj = results.optJSONObject( i );
                            break;
                        }
                    }
                    if( jobj != null ) {
                        intent = new Intent(ABiblioMultiple.this, ABiblioMultipleLista.class);

                        try {
                            intent.putExtra("id", jobj.optInt("id"));
                            intent.putExtra("titolo",jobj.optString("titolo"));
                            intent.putExtra("colore",jobj.optString("colore"));
                            intent.putExtra("ds", jobj.optString("ds"));
                            intent.putExtra("link", jobj.optString("link"));
                            // The entry's own "note" is put first and is overwritten when the
                            // first "RESULT" item has a "note".
                            intent.putExtra("note", jobj.optString("note"));
                            intent.putExtra("pubblica",jobj.optString("pubblica"));
                            if( jobj.has( "RESULT" ) ) {
                                intent.putExtra("biblioLista", jobj.getJSONArray("RESULT").toString());

                                JSONObject firstResult = jobj.optJSONArray("RESULT").getJSONObject( 0 );
                                if( firstResult.has("note") )
                                    intent.putExtra("note", firstResult.optString("note") );
                            }
                        } catch (JSONException e) {
                            SLog.e( "JSON Error " + e,  e);
                        }
                        startActivity(intent);
                    }
                    // This screen finishes whenever "lista" was given, even if no entry matched.
                    finish();
                }
            }
        }
    }

    /**
     * Fetches again only when credentials are held.
     */
    private final BroadcastReceiver receiverOverWrite = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Fetches again only when credentials are held.
            callBib2();
        }
    };
}
