/*
 * Lists the user's past MediaLibraryOnLine loans. onCreate sets up the screen and starts
 * StoricoMLOLTask when credentials are held; otherwise it starts the login instead. The task shows
 * a wait dialog and builds and sends the query on a background thread through
 * Interactor.getNewSSL. It turns each MOV row into a Storici and, back on the UI thread, gives the
 * list to StoriciAdapter. Every failure path ends in an empty list, which shows the empty-history
 * view.
 */
package it.zalrotia.mylib.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Storici;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.databinding.StoricoMlolBinding;
import it.zalrotia.mylib.databinding.StoricoMlolItemBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The user's past MediaLibraryOnLine loans: the "stoute" request with mlol=s, whose "MOV" rows
 * have the history keys read by Storici.
 */
public class AStoricoMLOL extends MSActivity {

    /**
     * Kept as a field because the task's onPostExecute fills the list and the empty view after
     * onCreate has returned.
     */
    private StoricoMlolBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StoricoMlolBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());
        binding.listaPregressiMLOL.setLayoutManager(new LinearLayoutManager(this));
        // Hidden until the task reports an empty result, so it does not appear while the list is
        // loading.
        binding.storicoMLOLVuoto.setVisibility(View.GONE);

        if (Credentials.hold())
            new StoricoMLOLTask().execute();
        else
            Credentials.doLogin(this);
    }

    private class StoricoMLOLTask extends AsyncTask<Void, Void, List<Storici>> {
        /**
         * Created in onPreExecute on the UI thread, and dismissed in onPostExecute only if it is
         * still showing.
         */
        private Dialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(AStoricoMLOL.this, "", getString(R.string.slWait), true);
        }

        @Override
        protected List<Storici> doInBackground(Void... v) {
            List<Storici> list = new ArrayList<>();
            Uri.Builder b = new Uri.Builder();
            b.appendQueryParameter("ac", "stoute");
            b.appendQueryParameter("mlol", "s");
            // Credentials.get adds the login parameters to the builder; when it returns false no
            // request is sent and the empty list goes back.
            if (!Credentials.get(b))
                return list;
            Response r = Interactor.getNewSSL(b, AStoricoMLOL.this);
            // A KO response also yields an empty list, so the user sees the empty view rather than
            // an error message.
            if (r instanceof KOResponse)
                return list;
            JSONArray mov = r.getContent().optJSONArray("MOV");
            // The null check in the loop condition covers a response with no MOV array; a row that
            // cannot be parsed is logged and skipped, so one bad row does not drop the others.
            for (int i = 0; mov != null && i < mov.length(); i++) {
                try {
                    list.add(new Storici(mov.getJSONObject(i)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<Storici> list) {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            // An empty list, whether there are no loans or the request failed, turns on the empty
            // view; the adapter is set in either case.
            binding.storicoMLOLVuoto.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            binding.listaPregressiMLOL.setAdapter(new StoriciAdapter(list));
        }
    }

    /**
     * Static, so it holds only the list it was given and no reference to the activity.
     */
    private static class StoriciAdapter extends RecyclerView.Adapter<StoriciAdapter.Holder> {
        private final List<Storici> items;

        StoriciAdapter(List<Storici> items) {
            this.items = items;
        }

        @Override
        public @NonNull Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(StoricoMlolItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Storici s = items.get(position);
            holder.binding.scegliRitiro.setText(s.getTitolo());
            holder.binding.autore.setText(s.getAutore());
            // The author line is removed from the layout when blank, so it takes up no space.
            holder.binding.autore.setVisibility(Strings.isNotBlank(s.getAutore()) ? View.VISIBLE : View.GONE);
            // e.g. "01-02-2024 - 15-02-2024", or only the start when the loan is still open.
            holder.binding.data.setText(Strings.isNotBlank(s.getDt_fine()) ? s.getDt_ini() + " - " + s.getDt_fine() : s.getDt_ini());
            holder.binding.tipo.setText(s.getDs());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final StoricoMlolItemBinding binding;

            Holder(StoricoMlolItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
