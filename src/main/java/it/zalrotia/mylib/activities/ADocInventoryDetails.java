/*
 * Shows a Document's availability and inventory details for one location code, with both values
 * taken from the "doc" and "loc" extras. onCreate loads an inventory array and sets up the
 * RecyclerView. It then registers receiverDispo for "dispoAll" local broadcasts before the
 * DispoAll task calls Retriever.dispoAll and checks the cover image in the background. When a
 * "dispoAll" broadcast arrives, the receiver fills the inventory ListView and the RecyclerView,
 * shows a no-collocations notice if the first container has no data, and unregisters itself.
 * receiverWarning turns "warning-event" broadcasts into a dialog or a toast, and onDestroy removes
 * both receivers.
 */
package it.zalrotia.mylib.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.stream.FlushedInputStream;
import it.zalrotia.andlib.util.MySSLSocketFactory;
import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.localization.ALocDetail;
import it.zalrotia.mylib.adapters.ConsistenzeAdapter;
import it.zalrotia.mylib.adapters.DDocInventoryDetails;
import it.zalrotia.mylib.adapters.DInventory;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.InventoriesContainer;
import it.zalrotia.mylib.bean.Inventory;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Retriever;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.util.ListViewUtility;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.net.ssl.HttpsURLConnection;

public class ADocInventoryDetails extends MSActivity {

    /**
     * Location code: shown by name through Profile.getLoc, passed to Retriever.dispoAll as a
     * one-element array, and sent to ALocDetail as "cd".
     */
    String loc;
    private Document doc;

    /**
     * Replaced with a new ConsistenzeAdapter each time a "dispoAll" broadcast is handled.
     */
    ConsistenzeAdapter adapter;

    Inventory[] inventoryArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        // The extras bundle must exist and hold "doc" and "loc"; they are read before
        // super.onCreate.
        doc = (Document) b.get("doc");
        loc = b.getString("loc");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inventory_details);

        // run() executes getInventoryArray right here on the calling thread, so get() returns at
        // once; an exception from it is printed and leaves inventoryArray null.
        FutureTask<Inventory[]> futureTask = new FutureTask<>(DInventory::getInventoryArray);
        futureTask.run();
        try {
            inventoryArray = futureTask.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }

        // Fallback: the first container's inventories. A null anywhere in that chain is caught,
        // and inventoryArray then stays null.
        if (inventoryArray == null) {
            try {
                inventoryArray = DInventory.inventories.array[0].inventories;
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        }

        RecyclerView rec = findView(R.id.consistenzeRecycler);
        rec.setHasFixedSize(true);
        rec.setLayoutManager(new LinearLayoutManager(this));

        TextView noResponse = findView(R.id.noResponse);

        receiverDispo = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Expects "output" to be a list whose first element is itself a
                // List<InventoriesContainer>. Only the first container supplies the segnSint map
                // and the empty check; a different shape fails on the casts.
                ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("output");
                List<InventoriesContainer> disporesponses = (List<InventoriesContainer>) parcelableArrayListExtra.get(0);
                HashMap<String, String> segnSintMap = disporesponses.get(0).getSegnSintMap();

                final DDocInventoryDetails adapter = new DDocInventoryDetails((Activity) getWActivity().get(), doc, disporesponses);
                final ListView listInventory = findViewById(R.id.listInventory);
                listInventory.setAdapter(adapter);
                ListViewUtility.setListViewHeightBasedOnChildren(listInventory);

                ADocInventoryDetails.this.adapter = new ConsistenzeAdapter(ADocInventoryDetails.this, segnSintMap);
                rec.setAdapter(ADocInventoryDetails.this.adapter);

                // The notice appears only when the first container has no dispoPolo, no
                // inventories and an empty segnSint map; any of them present hides it.
                if (disporesponses.get(0).getDispoPolo() == null
                        && disporesponses.get(0).getInventories() == null
                        && disporesponses.get(0).getSegnSintMap().isEmpty()) {
                    noResponse.setText(R.string.no_collocazioni);
                    noResponse.setVisibility(View.VISIBLE);
                } else {
                    noResponse.setVisibility(View.GONE);
                }

                // Handles a single response, then unregisters itself; onDestroy also removes it
                // if no response arrived.
                LocalBroadcastManager.getInstance(ADocInventoryDetails.this).unregisterReceiver(receiverDispo);
            }
        };
        // Registered before DispoAll starts, so a "dispoAll" broadcast sent while the task runs is
        // not missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiverDispo, new IntentFilter("dispoAll"));
        new DispoAll().execute(doc);

        ((TextView) findViewById(R.id.nome_biblio)).setText(Profile.getLoc(loc).getDs());

        // A null message, or one equal to the connection-error string, gives the short
        // connection-error toast; any other text, for example "Server busy", appears in a dialog
        // titled with the warning string.
        receiverWarning = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String msg = intent.getStringExtra("msg");
                if (msg != null && !msg.equals(getString(R.string.connectionError))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ADocInventoryDetails.this);
                    builder.setTitle(R.string.warning)
                            .setMessage(msg);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    Talk.lToast(ADocInventoryDetails.this, R.string.connectionError);
                }
            }
        };
        // Stays registered for the activity's whole life; onDestroy is its only removal point.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiverWarning, new IntentFilter("warning-event"));
    }

    /**
     * Kept as fields so the receivers can be unregistered later, receiverDispo from inside its own
     * onReceive as well as in onDestroy.
     */
    BroadcastReceiver receiverDispo;
    BroadcastReceiver receiverWarning;

    /**
     * Goes through onBackPressed, so the system's back handling applies rather than a plain
     * finish.
     */
    public void doBack(View v) {
        onBackPressed();
    }

    /**
     * Opens ALocDetail for this screen's location code.
     */
    public void goToLocs(View v) {
        Intent I = new Intent(this, ALocDetail.class);
        I.putExtra("cd", loc);
        startActivity(I);
    }

    class DispoAll extends AsyncTask<Document, Void, Void> {
        @Override
        protected Void doInBackground(Document... params) {
            // Runs on the background thread; params[0] is the doc passed to execute, while loc and
            // doc are read from the enclosing activity.
            Retriever.dispoAll(params[0], new String[]{loc}, (Activity) getWActivity().get());
            Bitmap cover = getCoverBitmapFromUrl(doc);
            // A failed decode (null) or an image one pixel high or less counts as no cover, and
            // the document's cover URL is then cleared.
            if (cover == null || cover.getHeight() <= 1) {
                doc.setCoverURL("");
            }
            return null;
        }

        /**
         * Returns null for EDS documents, for a blank URL and on any download or decode failure.
         */
        private Bitmap getCoverBitmapFromUrl(@NonNull Document doc) {
            if (doc.isEdsDoc()) {
                return null;
            }

            String url = doc.getCoverURL();

            if (Strings.isBlank(url)) {
                return null;
            }

            if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                String baseUrl = Profile.serverURL();

                int index = baseUrl.indexOf("/", baseUrl.startsWith("https://") ? 8 : 7);

                if (index > 0) {
                    baseUrl = baseUrl.substring(0, index);
                }

                url = baseUrl + (url.startsWith("/") ? "" : "/") + url;
            }

            SLog.d(url);

            InputStream in = null;

            try {
                HttpURLConnection con;
                URL u = new URL(url);
                // HTTPS connections get their default socket factory wrapped in MySSLSocketFactory
                // before the stream is opened.
                if (url.startsWith("https:")) {
                    con = (HttpsURLConnection) u.openConnection();
                    ((HttpsURLConnection) con).setSSLSocketFactory(new MySSLSocketFactory(((HttpsURLConnection) con).getSSLSocketFactory()));
                } else {
                    con = (HttpURLConnection) u.openConnection();
                }
                in = new FlushedInputStream(con.getInputStream());
                // decodeStream returns null when the data is not an image it can decode, and the
                // caller treats that as no cover.
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // Any failure, such as a malformed URL, an HTTP error or a decode error, is logged
                // and falls through to return null.
                SLog.e("Error retrieving cover from url", e);
            } finally {
                // The stream is closed on every path; an IOException while closing is rethrown
                // unchecked.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ioe) {
                        throw new RuntimeException(ioe);
                    }
                }
            }

            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // The availability receiver is also removed here in case its response never arrived.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverDispo);
        // Only place the warning receiver is removed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverWarning);
        super.onDestroy();
    }
}
