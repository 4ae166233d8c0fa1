/*
 * Shows the details of one Domanda taken from the "domanda" Intent extra: its status, the question
 * as HTML, the operator's answer if there is one, a list of clarifications, links to attachments
 * and an info dialog of the remaining fields. All of it is built once in onCreate. The
 * clarifications ListView has its height recomputed by ListViewUtility at three points: right
 * after setup, once 100 ms later on the main looper, and on every user interaction. Each
 * attachment URL becomes a row in the attachments layout, and tapping it opens the URL with an
 * ACTION_VIEW Intent.
 */
package it.zalrotia.mylib.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import it.zalrotia.andlib.view.ListLayout;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.adapters.DDettagliDomanda;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Domanda;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.util.ListViewUtility;

import java.util.ArrayList;

import org.json.JSONObject;

public class ADettagliDomanda extends MSActivity {
    ListView listView;
    /**
     * Holds this activity so the anonymous click listener can pass it to the AlertDialog.Builder.
     */
    public Activity activity;
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the field is already set if anything during base
        // setup reads it.
        activity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chiedi_storico_dettaglio);
        TextView domandaView;
        Intent intent = getIntent();
        // The launching Intent must carry a "domanda" extra; without it, domanda is null and the
        // following calls on it throw NullPointerException.
        final Domanda domanda = intent.getParcelableExtra("domanda");
        listView = findViewById(R.id.listView);
        // The adapter is attached only when there are clarifications; with null or zero-length
        // data the list gets no adapter and shows no rows.
        if (domanda.getChiarimenti() != null && domanda.getChiarimenti().length() != 0) {
            DDettagliDomanda adapter = new DDettagliDomanda(this, domanda.getChiarimenti());
            listView.setAdapter(adapter);
            listView.setDivider(null);
            listView.setDividerHeight(0);
        }
        TextView v;
        v = findViewById(R.id.statusDomanda);
        v.setText(domanda.getStato());
        // Status text turns red only for questions in evidence; otherwise it keeps the colour from
        // the layout.
        if (domanda.isInEvidenza()) {
            v.setTextColor(getResources().getColor(R.color.RedConstrastOK));
        }
        domandaView = findViewById(R.id.domanda);
        // Question text is rendered from HTML, and LinkMovementMethod makes its links respond to
        // taps.
        domandaView.setLinksClickable(true);
        domandaView.setMovementMethod(LinkMovementMethod.getInstance());
        domandaView.setText(Html.fromHtml(domanda.getDomanda()));
        // The insertion date, when present, is shown wrapped in parentheses, such as "(value)";
        // otherwise the view keeps its layout text.
        if(domanda.getDtIns()!=null && !domanda.getDtIns().isEmpty())
            ((TextView) findViewById(R.id.domandaData)).setText(String.format("(%s)",domanda.getDtIns()));

        v = findViewById(R.id.risposta);

        // The operator block is made visible only when a non-empty solution exists; otherwise its
        // visibility stays as the layout sets it.
        if (domanda.getSoluzione() != null && !domanda.getSoluzione().isEmpty()) {
            findViewById(R.id.bloccoOperatore).setVisibility(View.VISIBLE);
            v.setLinksClickable(true);
            v.setMovementMethod(LinkMovementMethod.getInstance());
            v.setText(Html.fromHtml(domanda.getSoluzione()));
            if(domanda.getDtChiusura()!=null && !domanda.getDtChiusura().isEmpty())
                ((TextView) findViewById(R.id.rispostaData)).setText(String.format("(%s)",domanda.getDtChiusura()));
        }

        // First height fit, done after the adapter is set so the rows can be measured.
        ListViewUtility.setListViewHeightBasedOnChildren(listView);
        ImageButton button = findViewById(R.id.info_domanda);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                AlertDialog.Builder builder;
                StringBuilder sb = new StringBuilder();
                JSONObject chiedi = Profile.getChiediFields();
                // billboard follows the "email" key, question follows "telefono" and answer
                // follows "note"; each defaults to true when the key is absent, so those fields
                // are shown unless the profile sets them to false.
                boolean billboard = chiedi.optBoolean("email", true);
                boolean question = chiedi.optBoolean("telefono", true);
                boolean answer = chiedi.optBoolean("note", true);
                // The id line always comes first. Each later field is added as "label: value" on
                // its own line, only when it is non-empty, and email, telephone and notes also
                // need their profile flag.
                sb.append(getString(R.string.domanda_id)).append(String.format(": %d\n", domanda.getId()));
                if (domanda.getEmail() != null && !domanda.getEmail().isEmpty() && billboard) {
                    sb.append(getString(R.string.chiedi_email1)).append(String.format(": %s\n", domanda.getEmail()));
                }
                if (domanda.getTelefono() != null && !domanda.getTelefono().isEmpty() && question) {
                    sb.append(getString(R.string.chiedi_telefono)).append(String.format(": %s\n", domanda.getTelefono()));
                }
                if (domanda.getTipo() != null && !domanda.getTipo().isEmpty()) {
                    sb.append(getString(R.string.chiedi_tipo)).append(String.format(": %s\n", domanda.getTipo()));
                }
                if (domanda.getMotivo() != null && !domanda.getMotivo().isEmpty()) {
                    sb.append(getString(R.string.chiedi_motivo)).append(String.format(": %s\n", domanda.getMotivo()));
                }
                if (domanda.getDtIns() != null && !domanda.getDtIns().isEmpty()) {
                    sb.append(getString(R.string.domanda_data_ins)).append(String.format(": %s\n", domanda.getDtIns()));
                }
                if (domanda.getDtRisoluzione() != null && !domanda.getDtRisoluzione().isEmpty()) {
                    sb.append(getString(R.string.domanda_data_ris)).append(String.format(": %s\n", domanda.getDtRisoluzione()));
                }
                if (domanda.getDtChiusura() != null && !domanda.getDtChiusura().isEmpty()) {
                    sb.append(getString(R.string.domanda_data_chius)).append(String.format(": %s\n", domanda.getDtChiusura()));
                }
                if (domanda.getNote() != null && !domanda.getNote().isEmpty() && answer) {
                    sb.append(getString(R.string.domanda_note)).append(String.format(": %s\n", domanda.getNote()));
                }

                builder = new AlertDialog.Builder(activity).setMessage(sb);
                builder.setPositiveButton("OK", null);
                // Not cancelable, so only the OK button closes the dialog.
                builder.setCancelable(false);
                builder.setMessage(sb);
                AlertDialog alert = builder.create();
                alert.show();

                // The message TextView is looked up after show(), because the dialog's content
                // view is created at that point.
                TextView txtMessage = alert.findViewById(android.R.id.message);
                txtMessage.setTextAppearance(R.style.TextAppearance_MaterialComponents_Body1);
            }
        });

        // A second height fit is posted to the main thread 100 ms later, so the height is computed
        // again after the first layout pass has had a chance to run.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ListViewUtility.setListViewHeightBasedOnChildren(listView);
            }
        },100);

        //Allegati
        final ArrayList<String> allegatiList = domanda.getAllegatiList();
        // One row per attachment URL, appended in list order to the attachments container; an
        // empty list adds nothing.
        if(allegatiList.size()!=0){
            for(int i=0;i<allegatiList.size();i++) {
                LinearLayout attach = findViewById(R.id.attachments);
                LinearLayout layout = new ListLayout(this);
                TextView tv = new TextView(this);
                ImageView iv = new ImageView(this);
                final String url = allegatiList.get(i);
                // The name is the text after the last "/", decoded, e.g. "docs/a/my%20file.pdf"
                // gives "my file.pdf"; with no "/" the whole URL is shown.
                String filename = Uri.decode(url.substring(url.lastIndexOf("/") + 1, url.length()));
                tv.setText(filename);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the full, undecoded URL, not the shown file name, in whatever app
                        // handles ACTION_VIEW.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(browserIntent);
                    }
                });
                // Blue text and a blue-tinted attach icon mark the row as a link; the 3-pixel top
                // and bottom padding separates consecutive rows.
                tv.setTextColor(Color.BLUE);
                iv.setColorFilter(Color.BLUE);
                iv.setImageDrawable(getResourceDrawable(R.drawable.ic_attach));
                tv.setTextSize(16);
                layout.setGravity(Gravity.CENTER_VERTICAL);
                layout.setPadding(0, 3, 0, 3);
                layout.addView(iv);
                layout.addView(tv);
                attach.addView(layout);
            }
        }
    }

    /**
     * Closes this screen and returns to the previous one in the back stack.
     */
    public void doBack(View view) {
        this.finish();
    }


    /**
     * Every touch or key event fits the list height again, so it keeps matching its rows after
     * later changes.
     */
    @Override
    public void onUserInteraction(){
        super.onUserInteraction();
        ListViewUtility.setListViewHeightBasedOnChildren(listView);
    }
}
