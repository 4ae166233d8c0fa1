/*
 * Resolves an incoming URI to a document and forwards to the summary screen. onCreate takes the
 * URI's last path segment as the document name and starts DocumentRetriver. That task shows a
 * progress dialog, runs a signed search in the background and parses the first result. It then
 * opens ADocSummary as the only activity of a new task, or shows an error toast, and this screen
 * finishes either way.
 */
package it.zalrotia.mylib.activities.document;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.AHome;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.parsers.DocumentParserSY;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.intents.IntentExtender;
import it.zalrotia.mylib.util.Signature;

import org.json.JSONObject;

public class ADocumentRetriver extends AHome {

    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs.
        setLegacyHomepage(true);
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_a_document_retriver);

        Intent actIntent = getIntent();
        actIntent.getAction();
        Uri data = actIntent.getData();
        // The intent must carry data; its last path segment is the document name, so a path ending
        // in /ABC yields "ABC".
        String query = data.getLastPathSegment();

        new DocumentRetriver().execute(query);
    }


    public class DocumentRetriver extends AsyncTask<String, Void, Document> {

        Dialog dialog ;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created on the UI thread before the background search and stays up
            // until onPostExecute.
            dialog = ProgressDialog.show(activity, "", getString(R.string.slWait), true);
        }

        @Override
        protected Document doInBackground(String... urls) {
            Uri.Builder builder = new Uri.Builder();
            String endUrl = urls[0];
            builder.appendQueryParameter("ac", "search");
            // The query is "NOME:" + name + "T", so "ABC" gives "NOME:ABCT"; the s parameter signs
            // that same string, so q and fun must stay identical.
            builder.appendQueryParameter("q","NOME:" + endUrl + "T");
            String signatureKey = "SIGNATURE_KEY_PLACEHOLDER";
            String fun = "NOME:" + endUrl + "T";
            builder.appendQueryParameter("s", Signature.sign(signatureKey,fun));

            try {

                Document document = null;
                Response response = Interactor.getNewSSL(builder, activity);

                // A null or KO response, a missing or empty RESULT array, or any parse error all
                // end in null, which onPostExecute reports with a toast.
                if (response == null || response instanceof KOResponse)
                    return null;
                JSONObject content = response.getContent();

                if(content != null) {
                    DocumentParserSY parserSY = new DocumentParserSY();
                    document = parserSY.fromJSON(content.optJSONArray("RESULT").getJSONObject(0));
                    Log.d("Document Retrived", document.toString());
                }

                return document;
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }

        }


        @Override
        protected void onPostExecute(Document response) {
            super.onPostExecute(response);

            // Errors while dismissing are printed and ignored so that forwarding still happens.
            if(dialog!=null && dialog.isShowing()){
                try {
                    dialog.dismiss();
                } catch (Exception e){e.printStackTrace();}
            }

            if (response != null) {
                Intent intent = IntentExtender.build(activity, ADocSummary.class);


                // Together these flags start the summary as the root of a fresh task and clear the
                // existing activities; this retriever then finishes.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                intent.putExtra("document", response);
                activity.startActivity(intent);
                overridePendingTransition(0, 0);

                finish();


            } else {
                Talk.lToast(ADocumentRetriver.this, R.string.documenti_non_valido);
                finish();
            }


        }
    }
}
