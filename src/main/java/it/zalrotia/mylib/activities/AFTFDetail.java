/*
 * Shows the detail page for one full-text title, which arrives as a JSON string in the "ftfTitle"
 * or "edsTitle" intent extra. onCreate fills the brief header from that JSON and records in
 * fieldsInDocBrief which labels it has already shown. It also builds one clickable row per
 * external link, wires the in-publication search box and sets up the bookmark star. It then starts
 * FTFDetailTask, which fetches the full record from the server and hands it to updateView.
 * updateView appends only the elements whose labels the header has not already shown. A search
 * inside the publication runs EDSDetailTask, which opens AEDSSearch with the results.
 */
package it.zalrotia.mylib.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.SearchParams;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.util.GamificationEventManager;
import it.zalrotia.mylib.util.HtmlUtil;
import it.zalrotia.mylib.util.Signature;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ftfTitle is read by every handler and both tasks, so it must be assigned in onCreate before any
 * of them runs.
 */
public class AFTFDetail extends MSActivity {

    /**
     * The information about the ftf title shown in this activity.
     */
    JSONObject ftfTitle;

    /**
     * The detail object retrieved from the server.
     */
    JSONObject objDetail;

    /**
     * Check if a title is stored in the bookmarks for the local library
     */
    Boolean isInLocalBib;

    /**
     * List of the item already displayed in the brief description of the document
     */
    List<String> fieldsInDocBrief;

    /**
     * Container that updateView appends detail rows to; it is looked up again in updateView before
     * use.
     */
    LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ftf_detail);
        //inizialization of list
        fieldsInDocBrief = new ArrayList<String>();
        // rootView is captured as final so the link click listeners can reach its context after
        // onCreate returns.
        View contentView = getContentView();
        try {
            final View rootView = contentView;

            // "ftfTitle" wins when both extras are present. If neither is present, ftfTitle stays
            // null, the next has() call throws and the outer catch skips the rest of the setup.
            if (getIntent().hasExtra("ftfTitle")) {
                this.ftfTitle = new JSONObject((String) getIntent().getSerializableExtra("ftfTitle"));
            } else if (getIntent().hasExtra("edsTitle")) {
                this.ftfTitle = new JSONObject((String) getIntent().getSerializableExtra("edsTitle"));
            }
            //INIZIO TITLE
            TextView tvTitle = findViewById(R.id.title);
            if (this.ftfTitle.has("title")) {
                tvTitle.setText(this.ftfTitle.optString("title"));
                // The label stored here must match the "label" of a server element for updateView
                // to skip it; for example, an element labelled "Title" is not repeated below the
                // header.
                this.fieldsInDocBrief.add("Title");
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            //END TITLE

            //INIZIO AUTHOR
            TextView tvAuthor = findViewById(R.id.author);
            // When "FTH" is present, the author view is left as laid out and the link container is
            // filled instead; otherwise the author view is hidden.
            if (this.ftfTitle.has("FTH")) {
                try {
                    LinearLayout linkDetail = rootView.findViewById(R.id.fth_detail);
                    if (this.ftfTitle.has("FTH")) {
                        linkDetail.setVisibility(View.VISIBLE);

                        JSONArray link = this.ftfTitle.getJSONArray("FTH");
                        for (int i = 0; i < link.length(); i++) {
                            // one clickable row per link
                            TextView linkRow = new TextView(rootView.getContext());
                            JSONObject singleLink = (JSONObject) link.get(i);

                            // getString throws when any of the three keys is missing, and the
                            // inner catch then abandons the remaining rows. Rows added before that
                            // point stay visible.
                            String fthDisplayName = singleLink.getString("dsExt");
                            String displayName = singleLink.getString("dsUrl");
                            final String url = singleLink.getString("url");

                            linkRow.setLayoutParams(new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            // The row text is the "dsUrl" value shown in blue, followed by the
                            // "dsExt" value, for example a blue "Site" followed by " PDF".
                            linkRow.setText(Html.fromHtml("<span style=\"color:blue;\">" +
                                    displayName + "</span> " + fthDisplayName));
                            // url is final so each listener keeps the URL of its own row. A click
                            // asks the system to open that URL with whatever app handles
                            // ACTION_VIEW.
                            linkRow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rootView.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(url)));
                                }
                            });
                            linkDetail.addView(linkRow);
                        }
                    } else {
                        linkDetail.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                tvAuthor.setVisibility(View.GONE);
            }
            //FINE AUTHOR

            //FTF IN SEARCH
            final View ftfInSearchContainer = findViewById(R.id.ftfInSearchContainer);
            try {
                // getBoolean throws when "isSearchable" is absent or not a boolean, and the catch
                // below hides the search box in that case.
                Boolean isSearchable = this.ftfTitle.getBoolean("isSearchable");
                if (isSearchable) {
                    ftfInSearchContainer.setVisibility(View.VISIBLE);
                    Button ftfInSearchButton = findViewById(R.id.ftfInSearchButton);
                    final EditText editTextFTFInSearch = findViewById(R.id.editTextFTFInSearch);
                    ftfInSearchButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // search within the publication
                            String query = editTextFTFInSearch.getText().toString();
                            try {
                                // The task's arguments are positional: query, publication id taken
                                // from "source", then the title. EDSDetailTask reads them in that
                                // order.
                                new EDSDetailTask().execute(query, ftfTitle.get("source").toString(),
                                        ftfTitle.get("title").toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    ftfInSearchContainer.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ftfInSearchContainer.setVisibility(View.GONE);
            }
            //FINE FTFINSEARCH
            //Inizio Type
            TextView tvType = findViewById(R.id.type);
            if (this.ftfTitle.has("PUBTYPE")) {
                tvType.setText(HtmlUtil.getHtml(this.ftfTitle.optString("PUBTYPE")));
                // Recorded as "PUBTYPE", so a server element with exactly that label is skipped in
                // updateView.
                this.fieldsInDocBrief.add("PUBTYPE");
            } else {
                tvType.setVisibility(View.GONE);
            }
            //FINE TYPE

            //INIZIO LINK
            View linkLayout = findViewById(R.id.link);
            //FINE LINK

            if (Profile.getBibMultiLogin()) {
                // In multi-login mode the star only reflects the "isInBib0" flag carried in the
                // JSON and gets no click handler here. Bookmarking goes through doBiblioMultiple
                // instead.
                Boolean isInBib = this.ftfTitle.optBoolean("isInBib0");
                ImageView imgStar = findViewById(R.id.starBib0);
                // star bookmark for local library
                if (isInBib) {
                    imgStar.setBackgroundResource(R.drawable.ic_star_on);
                    imgStar.setContentDescription(getString(R.string.desc_nei_preferiti));
                } else {
                    imgStar.setBackgroundResource(R.drawable.ic_star_off);
                    imgStar.setContentDescription(getString(R.string.desc_non_nei_preferiti));
                }
                imgStar.setVisibility(View.VISIBLE);
                //DD BIBLIOMULTI
                TextView ddBiblioMulti = findViewById(R.id.ddBiblioMulti);
                // ddBiblioMulti is only made visible here and in onResume; nothing in this class
                // hides it again.
                ddBiblioMulti.setVisibility(View.VISIBLE);
            } else {
                final ImageView imgStar = findViewById(R.id.starBib0);
                Boolean isInBib = this.ftfTitle.optBoolean("isInBib0");
                imgStar.setVisibility(View.VISIBLE);
                final SharedPreferences preferences = AHome.preferences;
                // getString throws when "source" is missing. Control then jumps to the outer
                // catch, leaving the star visible with no click handler and layout unassigned.
                final String edID = this.ftfTitle.getString("source");
                // The bookmark state is whether the preferences already hold a key equal to the
                // title's "source" value.
                this.isInLocalBib = preferences.contains(edID);
                if (this.isInLocalBib) {
                    imgStar.setBackgroundResource(R.drawable.ic_star_on);
                    imgStar.setContentDescription(getString(R.string.desc_nei_preferiti));
                } else {
                    imgStar.setBackgroundResource(R.drawable.ic_star_off);
                    imgStar.setContentDescription(getString(R.string.desc_non_nei_preferiti));
                }
                imgStar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click flips isInLocalBib and the icon together. Adding stores the
                        // whole title JSON under the source key, and removing deletes that key.
                        // apply() writes in the background, so the click returns at once.
                        if (!AFTFDetail.this.isInLocalBib) {
                            AFTFDetail.this.isInLocalBib = true;
                            imgStar.setBackgroundResource(R.drawable.ic_star_on);
                            imgStar.setContentDescription(getString(R.string.desc_nei_preferiti));
                            SharedPreferences.Editor edit = preferences.edit();
                            edit.putString(edID, AFTFDetail.this.ftfTitle.toString());
                            edit.apply();
                        } else {
                            AFTFDetail.this.isInLocalBib = false;
                            imgStar.setBackgroundResource(R.drawable.ic_star_off);
                            imgStar.setContentDescription(getString(R.string.desc_non_nei_preferiti));
                            SharedPreferences.Editor edit = preferences.edit();
                            edit.remove(edID);
                            edit.apply();
                        }
                    }
                });
            }
            // Runs only when every step above succeeded, because an exception jumps straight to
            // the catch.
            layout = this.findView(R.id.layout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Started even when setup failed. If ftfTitle is null, the task's background step throws,
        // is caught and returns null, and onPostExecute then closes the activity.
        new FTFDetailTask().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the multi-login star is refreshed on resume, from the flag in ftfTitle. The local
        // star keeps the state set by its click handler.
        if (Profile.getBibMultiLogin()) {
            Boolean isInBib = this.ftfTitle.optBoolean("isInBib0");
            ImageView imgStar = findViewById(R.id.starBib0);
            if (isInBib) {
                imgStar.setBackgroundResource(R.drawable.ic_star_on);
                imgStar.setContentDescription(getString(R.string.desc_nei_preferiti));
            } else {
                imgStar.setBackgroundResource(R.drawable.ic_star_off);
                imgStar.setContentDescription(getString(R.string.desc_non_nei_preferiti));
            }
            imgStar.setVisibility(View.VISIBLE);
            //DD BIBLIOMULTI
            TextView ddBiblioMulti = findViewById(R.id.ddBiblioMulti);
            ddBiblioMulti.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("unused")
    public void doShare(View view) {
        if (this.ftfTitle == null)
            return;

        // Builds "title / descrizione" and adds the separator only when a title was added first.
        // With title "A" and descrizione "B" the text is "A / B"; with only descrizione "B" it is
        // "B".
        String shareText = "";
        //title
        if (this.ftfTitle.has("title")) {
            shareText += this.ftfTitle.optString("title");
        }
        //descrizione
        if (this.ftfTitle.has("descrizione")) {
            if (StringUtils.isNotBlank(shareText)) {
                shareText += " / ";
            }
            shareText += this.ftfTitle.optString("descrizione");
        }

        // The gamification event fires before the chooser is shown, whether or not the user
        // actually shares.
        GamificationEventManager.onGamificationEvent("share");
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(share, getString(R.string.document_share)));

    }

    @SuppressWarnings("unused")
    public void doBiblioMultiple(View view) {
        Intent biblio = new Intent(this, ABiblioMultipleAggiungi.class);
        // The title JSON is wrapped in a Document so the next activity receives it as an extra.
        biblio.putExtra("document", new Document(this.ftfTitle));
        startActivity(biblio);
        overridePendingTransition(R.anim.slide_up, 0);
    }

    private void updateView() {
        // Nothing is drawn until FTFDetailTask has stored a non-empty response.
        if (this.objDetail == null) {
            return;
        }
        try {
            layout = findViewById(R.id.layout);
            // If "elements" is missing, optJSONArray returns null and the length call throws. The
            // catch then leaves the layout with only the header.
            JSONArray jArray = objDetail.optJSONArray("elements");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject obj = jArray.getJSONObject(i);
                //view element
                if (!this.fieldsInDocBrief.contains(obj.optString("label"))) {
                    View elView = getLayoutInflater().inflate(R.layout.ftf_detail_item,
                            layout, false);
                    ((TextView) elView.findViewById(R.id.name))
                            .setText(obj.optString("label"));
                    ((TextView) elView.findViewById(R.id.value))
                            .setText(HtmlUtil.getHtml(obj.optString("value")));
                    layout.addView(elView);
                    // The link view is made visible only after at least one row has been added and
                    // the response contains "LINK".
                    if (objDetail.has("LINK")) {
                        findViewById(R.id.link).setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    public void doBack(View view) {
        onBackPressed();
    }

    private class FTFDetailTask extends AsyncTask<SearchParams, Void, JSONObject> {
        Dialog dialog;

        @Override
        protected void onPreExecute() {
            // The progress dialog is shown without a title and cannot be cancelled, so the user
            // must wait for the task to finish.
            this.dialog = ProgressDialog.show(AFTFDetail.this, "",
                    AFTFDetail.this.getString(R.string.slWait), true);
        }

        @Override
        protected JSONObject doInBackground(SearchParams... arg0) {
            JSONObject jsonResponse = null;
            try {
                Uri.Builder request = new Uri.Builder();
                // The request has the shape serverURL +
                // "/pda.do?format=ftfdet&an=<source>&dbid=<DB_ID>&s=<signature>", plus "sysb" when
                // the profile has one. Missing keys are sent as empty strings because optString
                // returns "" for them.
                request.appendQueryParameter("format", "ftfdet");
                String docId = AFTFDetail.this.ftfTitle.optString("source");
                request.appendQueryParameter("an", docId);
                request.appendQueryParameter("dbid", AFTFDetail.this.ftfTitle.optString("DB_ID"));
                // The signature is computed over the document id only, so the server can check the
                // "an" value.
                request.appendQueryParameter("s", Signature.sign("SIGNATURE_SECRET", docId));
                // set sysb
                if (Profile.dsSysb() != null) {
                    request.appendQueryParameter("sysb", Profile.dsSysb());
                }
                // construct the URL to call
                URL url = new URL(Profile.serverURL() + "/pda.do?" + request.build().getEncodedQuery());
                // request
                String response = Strings.fetchFromStream(url, Strings.UTF8);
                // An empty body, a body the Response helper does not recognise, a KOResponse and
                // any exception all collapse to null.
                if (StringUtils.isEmpty(response)) {
                    return null;
                }
                jsonResponse = new JSONObject(response);
                // check for errors
                Response res = Response.get(jsonResponse);
                if (res == null || res instanceof KOResponse) {
                    return null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                SLog.e("Error fetching ftf", ex);
                return null;
            }
            return jsonResponse;
        }

        @Override
        protected void onCancelled() {
            if (this.dialog != null && this.dialog.isShowing())
                this.dialog.dismiss();
        }

        @Override
        protected void onPostExecute(JSONObject objDetail) {
            if (this.dialog != null && this.dialog.isShowing())
                this.dialog.dismiss();
            // A null result closes the page. An empty object keeps the page open with only the
            // header.
            if (objDetail == null) {
                AFTFDetail.this.finish();
                return;
            }
            if (objDetail.length() == 0)
                return;
            // Stored on the activity because updateView reads the field rather than taking a
            // parameter.
            AFTFDetail.this.objDetail = objDetail;
            updateView();
        }

    }

    private class EDSDetailTask extends AsyncTask<String, Void, JSONObject> {
        Dialog dialog;
        String query;
        String pubId;
        String title;


        @Override
        protected void onPreExecute() {
            this.dialog = ProgressDialog.show(AFTFDetail.this, "",
                    getString(R.string.slWait), true);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject jsonResponse = null;
            try {
                Uri.Builder request = new Uri.Builder();
                // Kept in fields so onPostExecute can forward them to AEDSSearch. The signature
                // here covers the query text, not the publication id.
                this.query = params[0];
                this.pubId = params[1];
                this.title = params[2];
                request.appendQueryParameter("pubID", this.pubId);
                request.appendQueryParameter("format", "edsroster");
                request.appendQueryParameter("q", params[0]);
                request.appendQueryParameter("s", Signature.sign("SIGNATURE_SECRET", params[0]));

                // construct the URL to call
                URL url = new URL(Profile.serverURL() + "/pda.do?" + request.build().getEncodedQuery());
                // request
                String response = Strings.fetchFromStream(url, Strings.UTF8);
                if (StringUtils.isEmpty(response)) {
                    return null;
                }
                jsonResponse = new JSONObject(response);
                // check for errors
                Response res = Response.get(jsonResponse);
                if (res == null || res instanceof KOResponse) {
                    return null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                SLog.e("Error fetching eds", ex);
                return null;
            }
            return jsonResponse;
        }

        @Override
        protected void onCancelled() {
            if (this.dialog != null && this.dialog.isShowing())
                this.dialog.dismiss();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            if (this.dialog != null && this.dialog.isShowing())
                this.dialog.dismiss();
            // Unlike FTFDetailTask, a failed search leaves this page open and shows nothing. An
            // empty result shows a "no results" toast instead.
            if (jsonObject == null) {
                return;
            }
            if (jsonObject.length() == 0) {
                Talk.lToast(AFTFDetail.this, R.string.lsNoResults);
                return;
            }
            Intent intent = new Intent(AFTFDetail.this, AEDSSearch.class);
            //pass the results JSON as intent extra
            intent.putExtra("FTFInSearchJson", jsonObject.toString());
            intent.putExtra("title", this.title);
            intent.putExtra("pubID", this.pubId);
            intent.putExtra("searchQuery", this.query);
            //start new activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AFTFDetail.this.startActivity(intent);
        }

    }

    @SuppressWarnings("unused")
    public void doLink(View v) {
        // The stored "COOKIE" preference, or "" when none is saved, is passed on so the web view
        // can send it with the request.
        String cookie = Profile.getPreferences().getString("COOKIE", "");
        Intent browserPage = new Intent(this, AGenericWebView.class);
        browserPage.putExtra("cookie", cookie);
        // The URL is read from the title JSON, not from the detail response. optString gives ""
        // when "LINK" is absent.
        browserPage.putExtra("loadUrl", this.ftfTitle.optString("LINK"));
        startActivity(browserPage);
    }

}
