/*
 * Lists the events the user booked, loaded by EventiTask into the eventi array, which each new
 * EventiAdapter reads. The task runs at creation when credentials are held and otherwise opens the
 * login; it runs again on every onRestart. Cancelling asks for confirmation, calls
 * eventiPrenoDelete and reruns the task on success. Each row is turned into a News with Gson.
 * Tapping a row opens ANewsDetail with that news and the whole list as "preno".
 */
package it.zalrotia.mylib.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.News;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.databinding.EventiBinding;
import it.zalrotia.mylib.databinding.EventiItemBinding;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The events the user booked ("eventiPrenoList", whose EVENTI rows are News-shaped plus
 * "postiPrenotati"). A row opens the event; its buttons add it to the calendar or cancel the
 * booking. The list reloads on every return to the screen.
 */
public class AEventiList extends MSActivity {

    private EventiBinding binding;
    /**
     * Replaced only by a successful load. It stays null until then, and no adapter exists before
     * it is set.
     */
    private JSONArray eventi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EventiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());

        // After the login screen closes, onRestart loads the list once credentials are held.
        if (Credentials.hold())
            new EventiTask().execute();
        else
            Credentials.doLogin(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (Credentials.hold())
            new EventiTask().execute();
    }

    private class EventiTask extends AsyncTask<Void, Void, JSONArray> {
        private Dialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(AEventiList.this, "", getString(R.string.slWait), true);
        }

        @Override
        protected JSONArray doInBackground(Void... v) {
            Uri.Builder b = new Uri.Builder();
            b.appendQueryParameter("ac", "eventiPrenoList");
            // If no credentials can be added, null is returned, which shows the connection error.
            if (!Credentials.get(b))
                return null;
            Response r = Interactor.getNewSSL(b, AEventiList.this);
            if (r instanceof KOResponse)
                return null;
            JSONArray a = r.getContent().optJSONArray("EVENTI");
            // A missing "EVENTI" counts as an empty list, which differs from null, the failure
            // case.
            return a != null ? a : new JSONArray();
        }

        @Override
        protected void onPostExecute(JSONArray result) {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            // On failure the previous list and adapter stay on screen.
            if (result == null) {
                Talk.lToast(AEventiList.this, R.string.connectionError);
                return;
            }
            eventi = result;
            if (result.length() == 0)
                Talk.lToast(AEventiList.this, R.string.eventi_nessuno);
            // A new adapter is set on every load, so the list always reads the latest eventi.
            binding.listViewEventi.setAdapter(new EventiAdapter());
        }
    }

    private void annulla(final News news) {
        // The delete request runs only after the user confirms. The last argument passes no cancel
        // action.
        Talk.alert(this, null, getString(R.string.confirm_preno_delete), () -> new AsyncTask<Void, Void, Response>() {
            @Override
            protected Response doInBackground(Void... v) {
                Uri.Builder b = new Uri.Builder();
                b.appendQueryParameter("ac", "eventiPrenoDelete");
                b.appendQueryParameter("id", String.valueOf(news.getId()));
                // Without credentials no request is sent, and the null result shows the generic
                // error.
                return Credentials.get(b) ? Interactor.getNewSSL(b, AEventiList.this) : null;
            }

            @Override
            protected void onPostExecute(Response r) {
                if (r == null || r instanceof KOResponse) {
                    // The server's own message is preferred. The generic error is used when there
                    // is no response or no message.
                    Talk.alert(AEventiList.this, r != null && r.getMessage() != null ? r.getMessage() : getString(R.string.genericError));
                    return;
                }
                // The list reloads after a successful cancellation.
                new EventiTask().execute();
            }
        }.execute(), null);
    }

    private class EventiAdapter extends BaseAdapter {
        private final Gson gson = new Gson();

        @Override
        public int getCount() {
            return eventi.length();
        }

        @Override
        public JSONObject getItem(int position) {
            return eventi.optJSONObject(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).optLong("id");
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            EventiItemBinding b = view == null
                    ? EventiItemBinding.inflate(getLayoutInflater(), parent, false)
                    : EventiItemBinding.bind(view);
            JSONObject item = getItem(position);
            // Every drawn row is parsed again from its JSON, including fields such as the title,
            // dates and icon.
            final News news = gson.fromJson(item.toString(), News.class);
            b.evTitle.setText(news.getTitolo());
            // The result is empty without a start date; otherwise it is the weekday, day, month
            // and year, plus " • HH:mm" when a start time exists.
            String data = news.getDataDa() == null ? "" : new SimpleDateFormat("EEE dd MMM yyyy", Locale.getDefault()).format(news.getDataDa());
            if (news.getOraDa() != null)
                data += " • " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(news.getOraDa());
            b.evDate.setText(data);
            // A row without "postiPrenotati" counts one seat.
            b.evPosti.setText(getString(R.string.postiPrenotati) + item.optInt("postiPrenotati", 1));
            Glide.with(b.evIcona).load(news.getIcona()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(b.evIcona);
            // The calendar button appears only when the event has a start date.
            if (news.getDataDa() != null) {
                b.evAddcal.setVisibility(View.VISIBLE);
                b.evAddcal.setOnClickListener(v -> ANewsDetail.addToCalendar(AEventiList.this, news));
            } else {
                b.evAddcal.setVisibility(View.GONE);
            }
            b.evEdit.setOnClickListener(v -> annulla(news));
            b.evRadiceEvento.setOnClickListener(v -> {
                Intent it = new Intent(AEventiList.this, ANewsDetail.class);
                it.putExtra("news", news);
                // The detail receives the whole booked list as JSON text, not only this event.
                it.putExtra("preno", eventi.toString());
                startActivity(it);
            });
            return b.getRoot();
        }
    }
}
