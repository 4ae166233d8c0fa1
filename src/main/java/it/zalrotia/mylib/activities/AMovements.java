/*
 * Fetches the reader's situation and shows it in an expandable list. onCreate stores this instance
 * in a static weak reference for DMovements and hides the history icon when that module is off. It
 * then either starts SituazioneTask or asks for login. The task shows a progress dialog, sends the
 * request with the stored credentials and gives the result to DMovements with every group
 * expanded; null means failure, and an empty object means there is nothing to show.
 */
package it.zalrotia.mylib.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.adapters.DMovements;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.databinding.MovementsBinding;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * The reader situation: movements grouped by type, then by location, plus the user's status per
 * library (INFO_UTE). Everything comes from a single "situte" request, whose "SITUAZIONE" object
 * is handed to DMovements as it is.
 */
public class AMovements extends MSActivity {

    /**
     * Weak, so the static field does not keep a closed screen alive; each onCreate replaces it
     * with the newest instance.
     */
    private static WeakReference<AMovements> wActivity;
    private MovementsBinding binding;
    /**
     * Set by the background task on a KO reply, and read in onPostExecute to choose between the
     * server text and the generic error toast.
     */
    private String msg;

    /**
     * The screen currently shown; DMovements uses it as the context of the nested lists.
     */
    public static WeakReference<? extends Activity> getwActivity() {
        return wActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wActivity = new WeakReference<>(this);
        binding = MovementsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backButton.setOnClickListener(v -> finish());
        if (Profile.isModActive(Profile.Module.HISTORICALSITUATION)) {
            binding.icStorico.setOnClickListener(v -> startActivity(new Intent(this, AStorico.class)));
        } else {
            binding.icStorico.setVisibility(View.GONE);
        }

        // When Credentials.hold is false the login flow starts instead; nothing on this screen
        // runs the task after login, so the list stays empty until the screen is opened again.
        if (Credentials.hold())
            new SituazioneTask().execute();
        else
            Credentials.doLogin(this);
    }

    private class SituazioneTask extends AsyncTask<Void, Void, JSONObject> {
        private Dialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(AMovements.this, "", getString(R.string.slWait), true);
        }

        @Override
        protected JSONObject doInBackground(Void... v) {
            Uri.Builder b = new Uri.Builder();
            b.appendQueryParameter("ac", "situte");
            // When Credentials.get returns false the task returns null while msg is still null, so
            // the generic connection-error toast follows.
            if (!Credentials.get(b))
                return null;
            Response r = Interactor.getNewSSL(b, AMovements.this);
            if (r instanceof KOResponse) {
                msg = r.getMessage();
                return null;
            }
            JSONObject situ = r.getContent().optJSONObject("SITUAZIONE");
            // A successful reply without SITUAZIONE becomes an empty object, which onPostExecute
            // tells apart from a failed null and reports as no movements.
            return situ != null ? situ : new JSONObject();
        }

        @Override
        protected void onPostExecute(JSONObject situ) {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            if (situ == null) {
                if (msg != null)
                    Talk.lToast(AMovements.this, msg);
                else
                    Talk.lToast(AMovements.this, R.string.connectionError);
                return;
            }
            if (situ.length() == 0) {
                Talk.lToast(AMovements.this, R.string.slMovementEmpty);
                return;
            }
            DMovements adapter = new DMovements(situ, AMovements.this);
            binding.slMovementList.setAdapter(adapter);
            for (int i = 0; i < adapter.getGroupCount(); i++)
                binding.slMovementList.expandGroup(i);
        }
    }
}
