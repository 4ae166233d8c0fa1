/*
 * Runs a chain of background tasks, each started from the result of the one before. First the
 * owners are loaded and fill the owner spinner. Picking an owner, or switching the room/equipment
 * radio, loads that owner's resources. Picking a resource resets the start date and fetches a week
 * of slots, shown as one horizontal column per day. Picking a slot opens a seats dialog whose
 * confirmation sends the booking and closes the activity on success. The fields proprietari,
 * risorse, risorsa and dataDa carry the choices between these steps, so each task relies on the
 * earlier ones having filled them.
 */
package it.zalrotia.mylib.activities;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.databinding.PrenoAlertBinding;
import it.zalrotia.mylib.databinding.PrenotazioneAggiungiItemBinding;
import it.zalrotia.mylib.databinding.PrenotazioniAggiungiBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Books a room or a piece of equipment. The owner (library) comes from the session's
 * "jProprietari" (preselected by the extra "biblioteca"), the resources of the chosen kind from
 * "prenoSaleRisorse", the free slots of the next seven days from "prenoSaleDispo", and the
 * booking is sent with "prenoSaleInsert". The booking list reloads itself on return.
 */
public class APrenotazioniAggiungi extends MSActivity {

    /**
     * Both the number of days requested and the step of the next-week button, so pages follow each
     * other without overlap: a week starting 10/03 is followed by one starting 17/03.
     */
    private static final int GIORNI = 7;
    /**
     * Used to format the dataDa request parameter and to parse the DATA of each returned day.
     */
    private static final String DATE_FORMAT = "dd/MM/yyyy";

    private PrenotazioniAggiungiBinding binding;
    /**
     * Kept index-aligned with the owner spinner entries, so a spinner position is used directly as
     * a list index.
     */
    private final List<JSONObject> proprietari = new ArrayList<>();
    private final List<JSONObject> risorse = new ArrayList<>();
    /**
     * Null until a resource is picked and reset on every reload; DispoTask compares against it by
     * identity to spot stale answers.
     */
    private JSONObject risorsa;
    /** First day of the week of slots shown. */
    private Calendar dataDa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PrenotazioniAggiungiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());
        binding.dateHorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Checked before the listener is attached, so the default choice does not start a reload.
        binding.radioSale.setChecked(true);
        binding.radioGroupSaleAttrezzature.setOnCheckedChangeListener((g, id) -> loadRisorse());
        // The guard matters because dataDa is only set once a resource is picked; the date is
        // moved before the task is built because DispoTask reads it in its field initializer.
        binding.cercaDispSucc.setOnClickListener(v -> {
            if (risorsa == null)
                return;
            dataDa.add(Calendar.DAY_OF_YEAR, GIORNI);
            new DispoTask().execute();
        });

        // Without credentials the login flow is started and nothing is loaded, leaving the
        // spinners empty.
        if (!Credentials.hold()) {
            Credentials.doLogin(this);
            return;
        }
        new ProprietariTask().execute();
    }

    /** Runs an authenticated action; null when there are no credentials or the server says KO. */
    private Response call(Uri.Builder b) {
        if (!Credentials.get(b))
            return null;
        Response r = Interactor.getNewSSL(b, this);
        return r instanceof KOResponse ? null : r;
    }

    /**
     * A null array gives an empty list and non-object entries are skipped, so [{...}, 5, {...}]
     * yields two items.
     */
    private static List<JSONObject> toList(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++)
            if (a.optJSONObject(i) != null)
                l.add(a.optJSONObject(i));
        return l;
    }

    private class ProprietariTask extends AsyncTask<Void, Void, JSONArray> {
        @Override
        protected JSONArray doInBackground(Void... v) {
            // A cached owner list is used without any network call; if the cached text is not
            // valid JSON, the code falls through to a fresh fetch.
            String stored = Profile.getSession().getString("jProprietari", null);
            try {
                if (stored != null)
                    return new JSONObject(stored).optJSONArray("PROPRIETARI_S");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Uri.Builder b = new Uri.Builder();
            b.appendQueryParameter("ac", "listaProprietari");
            Response r = call(b);
            if (r == null)
                return null;
            // The whole content is stored only after a successful call, so failures are never
            // cached.
            Profile.getSession().edit().putString("jProprietari", r.getContent().toString()).apply();
            return r.getContent().optJSONArray("PROPRIETARI_S");
        }

        @Override
        protected void onPostExecute(JSONArray result) {
            proprietari.clear();
            proprietari.addAll(toList(result));
            if (proprietari.isEmpty()) {
                Talk.lToast(APrenotazioniAggiungi.this, R.string.noData);
                return;
            }
            List<String> nomi = new ArrayList<>();
            int sel = 0;
            // The owner whose CD equals this extra is preselected; with no match or no extra the
            // first one is used, and if several match the last wins.
            String biblioteca = getIntent().getStringExtra("biblioteca");
            for (JSONObject p : proprietari) {
                String cd = p.optString("CD");
                String ds = p.optString("DS");
                // The label falls back from DS to Profile.getLocDs(cd), then to the raw code.
                if (Strings.isBlank(ds))
                    ds = Profile.getLocDs(cd);
                nomi.add(Strings.isNotBlank(ds) ? ds : cd);
                if (cd.equals(biblioteca))
                    sel = nomi.size() - 1;
            }
            binding.spinnerProprietario.setAdapter(spinnerAdapter(nomi));
            // The selection is set before the listener is attached; the listener then reloads
            // resources each time a selection is reported.
            binding.spinnerProprietario.setSelection(sel);
            binding.spinnerProprietario.setOnItemSelectedListener(new Selected(() -> loadRisorse()));
        }
    }

    private ArrayAdapter<String> spinnerAdapter(List<String> items) {
        ArrayAdapter<String> a = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return a;
    }

    private void loadRisorse() {
        int pos = binding.spinnerProprietario.getSelectedItemPosition();
        // Guards against an empty spinner, which reports a position outside the list.
        if (pos < 0 || pos >= proprietari.size())
            return;
        // Clearing the resource, details and day list first means slots of the previous resource
        // cannot be booked, and a late DispoTask answer for it is dropped.
        risorsa = null;
        binding.dettagliRisorsa.setText(null);
        binding.dateHorList.setAdapter(null);
        // "A" is sent when the equipment radio is checked, otherwise "S".
        new RisorseTask(proprietari.get(pos).optString("CD"), binding.radioAttrezzature.isChecked() ? "A" : "S").execute();
    }

    private class RisorseTask extends AsyncTask<Void, Void, JSONArray> {
        private final String proprietario;
        private final String tipo;

        RisorseTask(String proprietario, String tipo) {
            this.proprietario = proprietario;
            this.tipo = tipo;
        }

        @Override
        protected JSONArray doInBackground(Void... v) {
            Uri.Builder b = new Uri.Builder();
            b.appendQueryParameter("ac", "prenoSaleRisorse");
            b.appendQueryParameter("proprietario", proprietario);
            b.appendQueryParameter("tipo", tipo);
            Response r = call(b);
            return r == null ? null : r.getContent().optJSONArray("RISORSE");
        }

        @Override
        protected void onPostExecute(JSONArray result) {
            risorse.clear();
            risorse.addAll(toList(result));
            List<String> nomi = new ArrayList<>();
            for (JSONObject r : risorse)
                nomi.add(r.optString("DSRISORSA"));
            // The adapter is replaced even when the list is empty, so resources of the previous
            // owner or kind disappear.
            binding.spinnerRisorsa.setAdapter(spinnerAdapter(nomi));
            if (risorse.isEmpty()) {
                binding.dettagliRisorsa.setText(R.string.preno_nessuna_risorsa);
                return;
            }
            // Attached only when there are entries, so get() on the selected position has
            // something to return.
            binding.spinnerRisorsa.setOnItemSelectedListener(new Selected(() -> {
                risorsa = risorse.get(binding.spinnerRisorsa.getSelectedItemPosition());
                binding.dettagliRisorsa.setText(risorsa.optString("DSRISORSA_ESTESA"));
                // Each resource selection restarts the shown week from the current day.
                dataDa = Calendar.getInstance();
                new DispoTask().execute();
            }));
        }
    }

    private class DispoTask extends AsyncTask<Void, Void, JSONArray> {
        /**
         * Both values are captured on the UI thread when the task is built, so the background
         * request uses a fixed resource and date even if the user changes them meanwhile.
         */
        private final JSONObject res = risorsa;
        /**
         * Locale.US keeps the request date in ASCII digits whatever the device locale is.
         */
        private final String da = new SimpleDateFormat(DATE_FORMAT, Locale.US).format(dataDa.getTime());

        @Override
        protected JSONArray doInBackground(Void... v) {
            Uri.Builder b = new Uri.Builder();
            b.appendQueryParameter("ac", "prenoSaleDispo");
            b.appendQueryParameter("idRisorsa", res.optString("IDRISORSA"));
            b.appendQueryParameter("dataDa", da);
            b.appendQueryParameter("giorni", String.valueOf(GIORNI));
            Response r = call(b);
            return r == null ? null : r.getContent().optJSONArray("GIORNI");
        }

        @Override
        protected void onPostExecute(JSONArray result) {
            // a late answer for a resource no longer selected is dropped
            if (res != risorsa)
                return;
            // A KO answer also arrives here as null, through call(), and is reported as a
            // connection error.
            if (result == null) {
                Talk.lToast(APrenotazioniAggiungi.this, R.string.connectionError);
                return;
            }
            binding.dateHorList.setAdapter(new GiorniAdapter(toList(result)));
        }
    }

    /** One column per day: the date and a spinner of its free slots (the first entry is a hint). */
    private class GiorniAdapter extends RecyclerView.Adapter<GiorniAdapter.Holder> {
        private final List<JSONObject> giorni;

        GiorniAdapter(List<JSONObject> giorni) {
            this.giorni = giorni;
        }

        @Override
        public @NonNull Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(PrenotazioneAggiungiItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder h, int position) {
            final JSONObject giorno = giorni.get(position);
            final String data = giorno.optString("DATA");
            try {
                // If DATA does not parse, only the day number field shows the raw string.
                Date d = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(data);
                h.b.giorno.setText(new SimpleDateFormat("dd", Locale.getDefault()).format(d));
                h.b.giornoSettimana.setText(new SimpleDateFormat("EEEE", Locale.getDefault()).format(d));
                h.b.mese.setText(new SimpleDateFormat("MMMM", Locale.getDefault()).format(d));
            } catch (ParseException e) {
                h.b.giorno.setText(data);
            }
            final List<JSONObject> orari = toList(giorno.optJSONArray("ORARI"));
            // A day with no slots shows the empty marker instead of the spinner.
            h.b.emptyCalendar.setVisibility(orari.isEmpty() ? View.VISIBLE : View.GONE);
            h.b.spinnerOrario.setVisibility(orari.isEmpty() ? View.GONE : View.VISIBLE);
            // The hint takes position 0, so spinner position p maps to orari.get(p - 1): picking
            // "09:00 - 10:00" at position 1 books orari[0].
            List<String> labels = new ArrayList<>();
            labels.add(getString(R.string.preno_scegli_orario));
            for (JSONObject o : orari)
                labels.add(o.optString("ORA_DA") + " - " + o.optString("ORA_A"));
            ArrayAdapter<String> a = new ArrayAdapter<>(APrenotazioniAggiungi.this, R.layout.spinner_item_orari, labels);
            a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            h.b.spinnerOrario.setAdapter(a);
            h.b.spinnerOrario.setOnItemSelectedListener(new Selected(() -> {
                int pos = h.b.spinnerOrario.getSelectedItemPosition();
                // Position 0 is the hint, including the selection reported when the adapter is
                // bound, so it never opens the dialog.
                if (pos > 0)
                    chiediPosti(data, orari.get(pos - 1), h.b.spinnerOrario);
            }));
        }

        @Override
        public int getItemCount() {
            return giorni.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final PrenotazioneAggiungiItemBinding b;

            Holder(PrenotazioneAggiungiItemBinding b) {
                super(b.getRoot());
                this.b = b;
            }
        }
    }

    /** Confirmation dialog with the number of seats (1 up to the free ones of the slot). */
    private void chiediPosti(String data, JSONObject orario, Spinner slot) {
        PrenoAlertBinding alert = PrenoAlertBinding.inflate(getLayoutInflater());
        alert.prenoAlertTitle.setText(risorsa.optString("DSRISORSA"));
        alert.prenoAlertDate.setText(data + " " + orario.optString("ORA_DA") + " - " + orario.optString("ORA_A"));
        alert.prenoAlertText.setText(risorsa.optString("DSRISORSA_ESTESA"));
        // Never less than 1: a missing, zero or negative POSTI offers a single seat, while POSTI 3
        // offers "1", "2" and "3".
        int posti = Math.max(1, orario.optInt("POSTI", 1));
        List<String> numeri = new ArrayList<>();
        for (int i = 1; i <= posti; i++)
            numeri.add(String.valueOf(i));
        alert.spinnerPosti.setAdapter(spinnerAdapter(numeri));
        // The seat count sent is the spinner position plus one, because the list starts at 1.
        new AlertDialog.Builder(this)
                .setView(alert.getRoot())
                .setPositiveButton(R.string.slConfermaTitolo, (d, w) ->
                        new InsertTask(data, orario, alert.spinnerPosti.getSelectedItemPosition() + 1).execute())
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(d -> slot.setSelection(0))
                .show();
    }

    /**
     * The parameters are built in the constructor on the UI thread, from the risorsa selected when
     * the dialog was confirmed.
     */
    private class InsertTask extends AsyncTask<Void, Void, Response> {
        private final Uri.Builder b = new Uri.Builder();

        InsertTask(String data, JSONObject orario, int posti) {
            b.appendQueryParameter("ac", "prenoSaleInsert");
            b.appendQueryParameter("idRisorsa", risorsa.optString("IDRISORSA"));
            b.appendQueryParameter("data", data);
            b.appendQueryParameter("oraDa", orario.optString("ORA_DA"));
            b.appendQueryParameter("oraA", orario.optString("ORA_A"));
            b.appendQueryParameter("posti", String.valueOf(posti));
        }

        @Override
        protected Response doInBackground(Void... v) {
            // Unlike call(), a KO answer is passed through, so the server's message can be shown.
            return Credentials.get(b) ? Interactor.getNewSSL(b, APrenotazioniAggiungi.this) : null;
        }

        @Override
        protected void onPostExecute(Response r) {
            // Null means no credentials or no response; KO shows the server message in an alert;
            // any other answer shows a toast and closes the activity.
            if (r == null) {
                Talk.lToast(APrenotazioniAggiungi.this, R.string.connectionError);
            } else if (r instanceof KOResponse) {
                Talk.alert(APrenotazioniAggiungi.this, r.getMessage() != null ? r.getMessage() : getString(R.string.genericError));
            } else {
                Talk.lToast(APrenotazioniAggiungi.this, r.getMessage() != null ? r.getMessage() : getString(R.string.preno_registrata));
                finish();
            }
        }
    }

    /** Item listener that ignores "nothing selected". */
    private static class Selected implements AdapterView.OnItemSelectedListener {
        private final Runnable action;

        Selected(Runnable action) {
            this.action = action;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The position is not passed on; each action reads its spinner's current position
            // itself.
            action.run();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
