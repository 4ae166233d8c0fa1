/*
 * Shows the user's messages in a searchable list and opens a detail screen for the one tapped.
 * onCreate makes sure Profile is initialised. It then reuses a bean kept across a configuration
 * change or, when credentials are held, runs ComunicazioniHandler, which calls back receive or
 * cancel through DataHandler. receive does not read the bean: it takes the list from
 * ComunicazioniHelper through getFilteredComunicazioni, builds the adapter and wires the search
 * box. Typing flows from searchWatcher to the adapter's filter and back into
 * getFilteredComunicazioni, and publishResults then replaces the adapter's rows. A message view is
 * visible while a search term is active, and tapping it clears the search.
 */
package it.zalrotia.mylib.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import it.zalrotia.andlib.DataHandler;
import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.bean.CacheBean;
import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Comunicazioni;
import it.zalrotia.mylib.bean.ComunicazioniBean;
import it.zalrotia.mylib.control.ComunicazioniHandler;
import it.zalrotia.mylib.control.ComunicazioniHelper;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.intents.IntentExtender;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class AComunicazioni extends MSActivity implements DataHandler<ComunicazioniBean> {

    /**
     * Assigned only in receive when the list is non-empty. searchWatcher and the message listener
     * are attached in that same branch, so they only run once it is set.
     */
    ListView listView;
    String[] selCdType = null;
    String selCdBibl = null;
    Integer selIdPadre = null;

    ComunicazioniAdapter adapter;


    /**
     * Forwards every text change to the list adapter's filter, which is comunicazioniTypeFilter.
     */
    private final TextWatcher searchWatcher =new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            ((ArrayAdapter<?>)listView.getAdapter()).getFilter().filter(s);
        }
    };


    /**
     * Shared by the adapter. As with any Android Filter, performFiltering runs on a worker thread
     * and publishResults runs on the UI thread.
     */
    private final Filter comunicazioniTypeFilter = new Filter() {

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The adapter is cleared first, so with zero matches the list shows nothing and is
            // marked invalidated instead of changed.
            adapter.clear();
            if (results.count > 0) {
                // The cast holds because performFiltering stores the ArrayList built by
                // getFilteredComunicazioni.
                ArrayList<Comunicazioni> list = (ArrayList<Comunicazioni>) results.values;
                for (Comunicazioni r : list) {
                    adapter.add(r);
                }
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetInvalidated();
            }
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Comunicazioni> filterResults = getFilteredComunicazioni(constraint);
            // A blank constraint hides the message view, so it shows only while a search term
            // filters the list.
            final Boolean showMessage = Strings.isNotBlank(constraint);
            // Visibility is changed through listView.post because this method is not on the UI
            // thread.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    TextView message = findView(R.id.message);
                    if (showMessage){
                        message.setVisibility(View.VISIBLE);
                    }else{
                        message.setVisibility(View.GONE);
                    }
                }
            });
            FilterResults results = new FilterResults();
            results.count = filterResults.size();
            results.values = filterResults;
            return results;
        }
    };


    private class ComunicazioniAdapter extends ArrayAdapter<Comunicazioni> implements Filterable {

        LayoutInflater inflater;

        public ComunicazioniAdapter(List<Comunicazioni> l) {
            // The list is copied, so the clear and add calls in publishResults never alter the
            // helper's own list.
            super(AComunicazioni.this, R.layout.comunicazioni_list_item, new ArrayList<Comunicazioni>(l));
            inflater = LayoutInflater.from(AComunicazioni.this);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LICache cache;
            // New row views get a LICache stored as their tag, and recycled views reuse that tag
            // instead of looking up their children again.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.comunicazioni_list_item, null);
                cache = new LICache(convertView);
                convertView.setTag(cache);
            } else
                cache = (LICache) convertView.getTag();
            cache.populate(getItem(position), position);
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return comunicazioniTypeFilter;
        }
    }

    /**
     * Binds one message to a row layout. AComunicazioniDetail reuses it to fill its own header
     * from the same ids.
     */
    public static class LICache extends CacheBean<Comunicazioni> {
        TextView dataInvio;
        ImageView pallino;
        TextView titolo;
        TextView riepilogo;
        TextView mittente;

        LICache(View cont) {
            super(cont);

            dataInvio= (TextView) findView(R.id.dataInvio);
            pallino = (ImageView) findView(R.id.pallino);
            titolo = (TextView) findView(R.id.scegliRitiro);
            riepilogo = (TextView) findView(R.id.riepilogo);
            mittente = (TextView) findView(R.id.mittente);
        }

        @Override
        public void onPopulate(View cont, Comunicazioni m, Object[] args) {
            this.setKey(m.getDsBreve());
            Context ctx = cont.getContext();

            findView(R.id.comunicazioniListItemRoot);

            // The dot shows only for a push message whose state is "N", compared ignoring case.
            if (m.flPush() && m.getDsStato().equalsIgnoreCase("N"))
            	pallino.setVisibility(ImageView.VISIBLE);
            else
            	pallino.setVisibility(ImageView.GONE);

            titolo.setText(m.getDsBreve());



            // This check is case-sensitive, so only "N" gets the bold title and the new-message
            // description for accessibility. A state of "n" still shows the dot above but keeps a
            // normal title.
            if(m.getDsStato().equals("N")){
                titolo.setTypeface(null, Typeface.BOLD);
                titolo.setContentDescription(String.format("%s: %s",ctx.getString(R.string.nuovo_messaggio),titolo.getText()));
            }else{
                titolo.setTypeface(null, Typeface.NORMAL);
                titolo.setContentDescription(String.format("%s: %s",ctx.getString(R.string.messaggio_già_letto),titolo.getText()));
            }

            // The send date is shown after the R.string.inviato_il label in day-month-year form
            // with dashes.
            dataInvio.setText(MessageFormat.format("{0} {1}", ctx.getString(R.string.inviato_il), new SimpleDateFormat("dd-MM-yyyy").format(m.getDtInvio())));


            riepilogo.setVisibility(View.GONE);

            String mitt=m.getDsMittente();
            // The sender line is hidden when the sender is null or empty and shown otherwise.
            if (mitt==null || mitt.isEmpty())
            	mittente.setVisibility(View.GONE);
            else {
            	mittente.setText(mitt);
            	mittente.setVisibility(View.VISIBLE);

            }
        }

        @Override
        public void onReceiveFailure(View cont) {

        }

        @Override
        public void onReceive(View cont, Bundle result) {

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comunicazioni_list);
        try {
            // Profile is initialised only when no application is set yet. A failure logs, alerts
            // and closes the screen on confirmation.
            if(Profile.getApp()==null)
                Profile.init(getApplication());
        } catch (Exception e) {
            SLog.e("Error starting app",e);
            Talk.alert(this, null, R.string.genericError, new Runnable() {
                @Override
                public void run() {
                    AComunicazioni.this.finish();
                }
            });
        }
        // A bean kept across a configuration change is shown without reloading. With no such bean
        // and no credentials, nothing is loaded here, and onStart calls doLogin.
        Object lastItem = getLastCustomNonConfigurationInstance();
        if (lastItem!=null)
            receive((ComunicazioniBean) lastItem);
        else
        if (Credentials.hold())
            new ComunicazioniHandler(this, this).execute();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // doLogin is called on every start, whether or not data was already loaded.
        Credentials.doLogin(this);
    }

    public void onCancel(View v) {
        onBackPressed();
    }

    @Override
    public void receive(ComunicazioniBean bean) {
        List<Comunicazioni> comunicazioni = getFilteredComunicazioni(null);
        TextView emptyText = findView(R.id.emptyTextLabel);
        // A null list shows only the empty label. An empty list also raises an alert.
        if (comunicazioni==null) {
            emptyText.setVisibility(View.VISIBLE);
        }
        else if (comunicazioni.isEmpty()) {
            Talk.alert(this, R.string.comunicazioniEmpty);
            emptyText.setVisibility(View.VISIBLE);
        }
        else {
            emptyText.setVisibility(View.GONE);
            adapter = new ComunicazioniAdapter(comunicazioni);
            listView = findView(R.id.listView);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Comunicazioni tmp = (Comunicazioni) parent.getItemAtPosition(position);
                    Intent i = IntentExtender.build(AComunicazioni.this,AComunicazioniDetail.class);
                    i.putExtra("comunicazioni", tmp);
                    startActivity(i);
                    // The list closes after opening the detail; the detail's back action starts
                    // this screen again.
                    finish();

                }
            });

            final EditText search = findView(R.id.search);
            search.addTextChangedListener(searchWatcher);
            final View message = findView(R.id.message);
            message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the text to null fires the watcher with empty text, and the explicit
                    // filter(null) then restores the full list.
                    selCdType=null;
                    search.setText(null);
                    ((ArrayAdapter<?>)listView.getAdapter()).getFilter().filter(null);
                    v.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void cancel(Exception error) {
        // Any load error shows the alert and closes the screen once it is confirmed.
        Talk.alert(this, null, R.string.newsEmpty, new Runnable() {
            @Override
            public void run() {
                AComunicazioni.this.finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9) {
            if (resultCode == RESULT_OK) {
            } else
                finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Both listeners are detached before destruction. listView is null when no list was ever
        // shown.
        EditText search = findView(R.id.search);
        search.removeTextChangedListener(searchWatcher);
        if(listView!=null) {
            listView.setOnItemClickListener(null);
        }
        super.onDestroy();
    }

    /**
     * Returns null when the helper has no list. Otherwise it returns the messages whose short
     * title contains the constraint. A null constraint, or an empty one, keeps every row, and
     * "avviso" matches a title "Nuovo Avviso". A constraint of only spaces is not lowercased and
     * matches only titles containing those spaces.
     */
    private List<Comunicazioni> getFilteredComunicazioni(CharSequence constraint){

        List<Comunicazioni> comunicazioni = ComunicazioniHelper.getComunicazioni();

        if(comunicazioni!=null){

            List<Comunicazioni> filtered = new ArrayList<Comunicazioni>(comunicazioni.size());

            String cs = constraint!=null?constraint.toString():null;
            if (Strings.isNotBlank(cs)) {
                cs = cs.toLowerCase(Locale.getDefault());
            }

            for (Comunicazioni record : comunicazioni) {
                // The title is lowercased with the default locale before the match.
                String discBib = record.getDsBreve().toLowerCase(Locale.getDefault());

                if (cs == null || StringUtils.containsIgnoreCase(discBib,cs)) {
                    filtered.add(record);
                }
            }
            return filtered;
        }else{
            return null;
        }

    }

    public void doBack(View v){
        onBackPressed();
    }
}
