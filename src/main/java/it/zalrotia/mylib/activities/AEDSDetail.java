/*
 * Shows one EDS record in three stages. First, onCreate parses the record from the "edsTitle"
 * extra, fills the brief fields through show, and builds the full-text rows and the star. Second,
 * it starts EDSDetailTask, which fetches the server detail on a background thread. Third,
 * updateView adds the detail on the UI thread. The brief must be filled first, because show
 * records each label it displays and updateView skips those labels. edsTitle is shared by every
 * method: updateView may write a "LINK" into it, and doLink reads "LINK" only at click time.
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
import android.widget.TextView;

import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.databinding.EdsDetailBinding;
import it.zalrotia.mylib.databinding.EdsDetailItemBinding;
import it.zalrotia.mylib.util.HtmlUtil;
import it.zalrotia.mylib.util.Signature;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail of an EDS record received as a JSON string extra ("edsTitle"): the brief fields, the
 * full-text links, the bookmark star, then the remaining fields loaded from the server
 * (format=edsdet). Server elements labelled Title, Author, Subjects or PUBTYPE repeat the brief
 * and are skipped.
 */
public class AEDSDetail extends MSActivity {

    /**
     * The parsed record. Its "source", "DB_ID", "LINK" and "isInBib0" keys drive the request, the
     * link button and the star.
     */
    JSONObject edsTitle;

    EdsDetailBinding binding;

    /**
     * Labels of the server elements already shown in the brief, which the detail skips.
     */
    final List<String> fieldsInDocBrief = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EdsDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());

        try {
            // A missing extra or a text that is not a JSON object closes the screen before any
            // field is read.
            edsTitle = new JSONObject(getIntent().getStringExtra("edsTitle"));
        } catch (JSONException | NullPointerException e) {
            finish();
            return;
        }

        // These labels must equal the server's element labels for updateView to skip them. A field
        // that is blank here is not recorded, so its server element still appears as a detail row.
        show(binding.title, HtmlUtil.getHtml(edsTitle.optString("title")), "Title");
        show(binding.author, authors(edsTitle.optString("descrizione")), "Author");
        show(binding.subjects, HtmlUtil.getHtml(edsTitle.optString("SUBJECTS")), "Subjects");
        show(binding.type, HtmlUtil.getHtml(edsTitle.optString("PUBTYPE")), "PUBTYPE");

        // one clickable row for each full-text link
        JSONArray fth = edsTitle.optJSONArray("FTH");
        // The container is hidden when "FTH" is absent or empty, and the loop then adds nothing.
        binding.linkContainer.setVisibility(fth != null && fth.length() > 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; fth != null && i < fth.length(); i++) {
            final JSONObject link = fth.optJSONObject(i);
            if (link == null)
                continue;
            TextView row = new TextView(this);
            // The row shows "dsUrl" in blue followed by "dsExt". A tap opens the separate "url"
            // key, not the shown text.
            row.setText(Html.fromHtml("<span style=\"color:blue;\">" + link.optString("dsUrl") + "</span> " + link.optString("dsExt")));
            row.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.optString("url")))));
            binding.linkContainer.addView(row);
        }

        // Hidden when the brief has no LINK. updateView can show the button later if the server
        // supplies one.
        binding.link.setVisibility(Strings.isNotBlank(edsTitle.optString("LINK")) ? View.VISIBLE : View.GONE);
        binding.link.setOnClickListener(this::doLink);
        binding.ddBiblioMulti.setOnClickListener(this::doBiblioMultiple);
        setStar();

        // By now show has recorded every brief label that updateView will compare against.
        new EDSDetailTask().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped when onCreate returned before a record was parsed.
        if (edsTitle != null)
            setStar();
    }

    /**
     * With the user's bibliographies the star shows the server's "isInBib0" and the list choice
     * is offered; otherwise the star keeps the record in the local EDS preferences, keyed by its
     * source.
     */
    private void setStar() {
        // In multi-login mode the star only mirrors the server flag and opens the list choice.
        // Otherwise it toggles a local preference.
        final boolean multi = Profile.getBibMultiLogin();
        binding.ddBiblioMultiContainer.setVisibility(multi ? View.VISIBLE : View.GONE);
        binding.ddBiblioMulti.setVisibility(multi ? View.VISIBLE : View.GONE);
        binding.starBib0.setVisibility(View.VISIBLE);
        final SharedPreferences preferences = AHome.preferences;
        final String edID = edsTitle.optString("source");
        // Example: without multi-login, a record whose source key is already in AHome.preferences
        // draws the "on" star.
        drawStar(multi ? edsTitle.optBoolean("isInBib0") : preferences.contains(edID));
        binding.starBib0.setOnClickListener(v -> {
            if (multi) {
                doBiblioMultiple(v);
            } else if (preferences.contains(edID)) {
                preferences.edit().remove(edID).apply();
                drawStar(false);
            } else {
                // The value is the full JSON text of the record, stored under its source. Records
                // with the same source therefore share one entry.
                preferences.edit().putString(edID, edsTitle.toString()).apply();
                drawStar(true);
            }
        });
    }

    private void drawStar(boolean on) {
        binding.starBib0.setBackgroundResource(on ? R.drawable.ic_star_on : R.drawable.ic_star_off);
        binding.starBib0.setContentDescription(getString(on ? R.string.desc_nei_preferiti : R.string.desc_non_nei_preferiti));
    }

    /**
     * Text that is null or only whitespace hides the view, and its label is not added. This lets
     * the server's version of that field show in the detail.
     */
    private void show(TextView view, CharSequence text, String label) {
        if (text == null || text.toString().trim().isEmpty()) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
            fieldsInDocBrief.add(label);
        }
    }

    /**
     * The authors are the texts of the &lt;searchLink&gt; elements, joined by "; ". Without such
     * elements the description is shown as it is.
     */
    private static CharSequence authors(String descrizione) {
        // Example: "<searchLink x>A</searchLink>, <searchLink x>B</searchLink>" splits into "", "
        // x>A</searchLink>, " and " x>B</searchLink>", which gives "A; B". The joined text is
        // returned plain, without HtmlUtil.
        if (!descrizione.contains("</searchLink>"))
            return HtmlUtil.getHtml(descrizione);
        StringBuilder sb = new StringBuilder();
        for (String piece : descrizione.split("<searchLink")) {
            int start = piece.indexOf(">") + 1;
            int end = piece.indexOf("</searchLink>");
            // A piece with no ">" has start 0 and is dropped. So is a piece whose closing tag
            // comes before its first ">", where end is less than start.
            if (end >= start && start > 0) {
                if (sb.length() > 0)
                    sb.append("; ");
                sb.append(piece.substring(start, end));
            }
        }
        return sb.toString();
    }

    /**
     * Reached both from the list button and from the star in multi-login mode. The record travels
     * as a Document built from edsTitle.
     */
    public void doBiblioMultiple(View view) {
        Intent biblio = new Intent(this, ABiblioMultipleAggiungi.class);
        biblio.putExtra("document", new Document(edsTitle));
        startActivity(biblio);
        overridePendingTransition(R.anim.slide_up, 0);
    }

    public void doLink(View v) {
        Intent browserPage = new Intent(this, AGenericWebView.class);
        browserPage.putExtra("title", edsTitle.optString("title"));
        // "LINK" is read at click time, so a link added by updateView is used here too.
        browserPage.putExtra("loadUrl", edsTitle.optString("LINK"));
        startActivity(browserPage);
    }

    /**
     * Adds one row for each server element whose label is not already in the brief.
     */
    private void updateView(JSONObject detail) {
        JSONArray elements = detail.optJSONArray("elements");
        for (int i = 0; elements != null && i < elements.length(); i++) {
            JSONObject el = elements.optJSONObject(i);
            // Labels are compared exactly. An element with the same label as a shown brief field
            // is dropped even if its value differs.
            if (el == null || fieldsInDocBrief.contains(el.optString("label")))
                continue;
            EdsDetailItemBinding item = EdsDetailItemBinding.inflate(getLayoutInflater(), binding.layout, false);
            item.name.setText(el.optString("label"));
            item.value.setText(HtmlUtil.getHtml(el.optString("value")));
            binding.layout.addView(item.getRoot());
        }
        // The server link is used only when the brief had none. It is written into edsTitle so
        // that doLink opens it.
        if (Strings.isNotBlank(detail.optString("LINK")) && Strings.isBlank(edsTitle.optString("LINK"))) {
            try {
                edsTitle.put("LINK", detail.optString("LINK"));
            } catch (JSONException ignored) {
            }
            binding.link.setVisibility(View.VISIBLE);
        }
    }

    /**
     * GET pda.do?format=edsdet&an=<source>&dbid=<DB_ID>&s=..[&sysb=..].
     */
    private class EDSDetailTask extends AsyncTask<Void, Void, JSONObject> {
        Dialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(AEDSDetail.this, "", getString(R.string.slWait), true);
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            try {
                Uri.Builder request = new Uri.Builder();
                request.appendQueryParameter("format", "edsdet");
                String docId = edsTitle.optString("source");
                // "an" and the signature are both built from the same source value. The signature
                // is computed over that value, so the two must stay identical.
                request.appendQueryParameter("an", docId);
                request.appendQueryParameter("dbid", edsTitle.optString("DB_ID"));
                request.appendQueryParameter("s", Signature.sign("SIGNATURE_SECRET", docId));
                if (Profile.dsSysb() != null)
                    request.appendQueryParameter("sysb", Profile.dsSysb());
                // getEncodedQuery returns the escaped parameters built above, appended after
                // "/pda.do?".
                URL url = new URL(Profile.serverURL() + "/pda.do?" + request.build().getEncodedQuery());
                String response = Strings.fetchFromStream(url, Strings.UTF8);
                // A blank body, a KO response or any exception all return null, and the brief then
                // stays as it is.
                if (Strings.isBlank(response))
                    return null;
                JSONObject json = new JSONObject(response);
                return Response.get(json) instanceof KOResponse ? null : json;
            } catch (Exception ex) {
                SLog.e("Error fetching eds detail", ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject detail) {
            // The progress dialog is closed before the rows are added, whatever the result.
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            // Without the detail the brief stays on screen.
            if (detail != null)
                updateView(detail);
        }
    }
}
