/*
 * Lists the entries of the "MOV" array returned by an "ac=stoute" request for a date range, an
 * optional text query and a sort order. onCreate wires the search field, logs an analytics event,
 * shows the MLOL shortcut only when that module is active, and then loads the list if credentials
 * are held, or starts a login otherwise. onNewIntent takes new dates and a sort order from a later
 * intent and reloads. Each load is a new StoricoTask: onPreExecute fills in default dates and the
 * period text, doInBackground builds and sends the query, and onPostExecute shows the list or a
 * status message. The fields q, dtDa, dtA and ordine carry the filter state between these
 * callbacks and the task.
 */
package it.zalrotia.mylib.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.adapters.DStorico;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.Interactor;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

public class AStorico extends MSActivity {
    /**
     * Latest text from the search field; it is sent as "q" whenever it is non-null, including when
     * it is empty.
     */
    private String q;
    /**
     * Dates are kept as dd-MM-yyyy text and stay null until onPreExecute gives them a default.
     */
    private String dtA;
    private String dtDa;
    private ListView listView;
    /**
     * Sort order, sent as "o" only when set.
     */
    private String ordine;
    private TextView parametri;
    /**
     * Built in onPreExecute and reused by onPostExecute in the message for an empty result.
     */
    private String testoPeriodo;
    private String msg = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.storico);

        listView = findView(R.id.listViewStorico);

        SearchView sv = findView(R.id.search_bar);

        sv.setOnQueryTextListener( new SearchView.OnQueryTextListener() {
            // Submit needs no argument because onQueryTextChange has already stored the text in q.
            public boolean onQueryTextSubmit(String query) {
                new StoricoTask().execute();
                return true;
            }

            public boolean onQueryTextChange(String newText) {
                q = newText;
                // Clearing the field reloads at once, so the unfiltered list comes back without a
                // submit.
                if (q.isEmpty()) {
                    new StoricoTask().execute();
                }

                return true;
            }
        });

        // analitycs
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "activity_launched");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, getLocalClassName());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        // end analytics

        ImageView iv = findViewById(R.id.storico_mlol);
        if (Profile.isModActive(Profile.Module.HISTMLOL)) {
            iv.setVisibility(View.VISIBLE);
        }
        else {
            iv.setVisibility(View.GONE);
        }

        iv.setOnClickListener(v -> {
            Intent i = new Intent(AStorico.this, AStoricoMLOL.class);
            startActivity(i);
        });

        // Without held credentials, no load starts here.
        if (Credentials.hold()) {
            new StoricoTask().execute();
        } else {
            Credentials.doLogin(this);
        }
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Each extra replaces its field, so a missing extra sets it to null: null dates are then
        // given defaults again, and a null sort is left out of the request.
        dtDa = intent.getStringExtra("dtDa");
        dtA = intent.getStringExtra("dtA");
        ordine = intent.getStringExtra("sort");

        new StoricoTask().execute();
    }

    public void doBack(View view) {
        onBackPressed();
    }

    /**
     * Passes this activity's launching extras on to the options screen.
     */
    public void doCerca(View view) {
        Intent i = new Intent(this, AStoricoOpzioni.class);

        if (getIntent().getExtras() != null)
            i.putExtras(getIntent().getExtras());

        startActivity(i);
    }

    private class StoricoTask extends AsyncTask<Void, Void, JSONArray> {
        private Dialog dialog;

        @Override protected void onPreExecute() {
            dialog = ProgressDialog.show(AStorico.this, "", getString(R.string.slWait), true);

            // Aggiunta la descrizione del periodo:
            java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

            parametri = findViewById(R.id.parametri);

            // se null impostare un default
            Calendar cal = Calendar.getInstance();
            // The defaults are today for dtA and one year before today for dtDa; dtDa is based on
            // the current date even when dtA was given.
            if (dtA ==null) {
                Date data = cal.getTime();
                dtA = sdf.format(data);
            }
            if (dtDa==null) {
                cal.add(Calendar.YEAR, -1);
                Date data = cal.getTime();
                dtDa = sdf.format(data);
            }

            // Produces "from-label: dtDa to-label: dtA" using the localized labels.
            testoPeriodo = MessageFormat.format(
                    "{0}: {1} {2}: {3}",
                    getString(R.string.data_dal),
                    dtDa,
                    getString(R.string.data_al),
                    dtA);

            parametri.setText(testoPeriodo);
            parametri.setContentDescription(testoPeriodo);
        }

        @Override protected JSONArray doInBackground(Void... v) {
            Uri.Builder b = new Uri.Builder();

            b.appendQueryParameter("ac", "stoute");
            if (q != null) {
                b.appendQueryParameter("q", q);
            }
            if (ordine != null) {
                b.appendQueryParameter("o", ordine);
            }
            if (dtDa != null) {
                b.appendQueryParameter("dtDa", dtDa);
            }
            if (dtA != null) {
                b.appendQueryParameter("dtA", dtA);
            }

            // When credentials cannot be added, the task returns null and onPostExecute shows msg,
            // or a connection error if msg is null.
            if (!Credentials.get(b)) {
                return null;
            }

            Response r = Interactor.getNewSSL(b, AStorico.this);

            // A null response or a KOResponse is treated as failure; a success without "MOV"
            // becomes an empty array, so the "no result" text is shown instead.
            if (r!=null && !(r instanceof KOResponse))
            {
                JSONArray data = r.getContent().optJSONArray("MOV");
                if (data == null) {
                    data = new JSONArray();
                }

                return data;
            }

            // Stored for onPostExecute, which runs on the UI thread and shows it in place of the
            // generic connection error.
            msg = r!=null?r.getMessage():null;

            return null;
        } // doInBackground

        @Override protected void onCancelled() {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        }

        @Override protected void onPostExecute(JSONArray result) {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();

            // The three outcomes are failure (message only), empty (period plus "no result" text
            // and a cleared list) and data (a new DStorico adapter).
            if (result == null) {
                if (msg!=null) {
                    parametri.setText(msg);
                }
                else
                    parametri.setText(R.string.connectionError);
            } else if (result.length() == 0) {
                parametri.setText(MessageFormat.format(
                    "{0}\n{1}",
                    testoPeriodo,
                    getString(R.string.storico_noresult_text)));
                parametri.setContentDescription(MessageFormat.format(
                    "{0}. {1}",
                    testoPeriodo,
                    getString(R.string.storico_noresult_text)));

                listView.setAdapter(null);
            } else {
                if (listView == null) listView = findViewById(R.id.listView);

                if (result.length() > 0) {
                    // A new adapter is built on every load, replacing the previous list contents.
                    DStorico ad = new DStorico(AStorico.this, result);
                    listView.setAdapter(ad);
                } else {
                    Talk.lToast(AStorico.this, R.string.slMovementEmpty);
                }
            }
        }
    }
} // AStorico
