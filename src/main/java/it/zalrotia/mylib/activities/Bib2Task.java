package it.zalrotia.mylib.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.databinding.BibliomultipleModificaBinding;
import it.zalrotia.mylib.interfaces.Callback;

/**
 * A request of the user's bibliographies (ABiblioMultipleAggiungi, ABiblioMultipleLista): sends
 * one authenticated request; on success runs onOk with the reply, otherwise shows the server's
 * message and runs onKo.
 */
class Bib2Task extends AsyncTask<Uri.Builder, Void, Response> {
    private final Activity activity;
    private final Callback<Response> onOk;
    private final Runnable onKo;

    Bib2Task(Activity activity, Callback<Response> onOk) {
        this(activity, onOk, null);
    }

    Bib2Task(Activity activity, Callback<Response> onOk, Runnable onKo) {
        this.activity = activity;
        this.onOk = onOk;
        this.onKo = onKo;
    }

    /**
     * Adds the list's form (bibliomultiple_modifica) to the request: title (required),
     * description, notes and the order of the documents. False, the title marked, without a title.
     */
    static boolean putForm(Uri.Builder b, BibliomultipleModificaBinding form) {
        String titolo = form.titoloEdit.getText().toString().trim();
        if (Strings.isBlank(titolo)) {
            form.titoloEdit.setError(form.getRoot().getContext().getString(R.string.cat_campo_obbligatorio));
            return false;
        }
        int checked = form.radioGroup1.getCheckedRadioButtonId();
        b.appendQueryParameter("titolo", titolo);
        b.appendQueryParameter("ds", form.descrizioneEdit.getText().toString().trim());
        b.appendQueryParameter("note", form.noteEdit.getText().toString().trim());
        b.appendQueryParameter("ordinamento", checked == R.id.radio3 ? "3" : checked == R.id.radio2 ? "2" : "1");
        return true;
    }

    @Override
    protected Response doInBackground(Uri.Builder... builders) {
        if (!Credentials.get(builders[0]))
            return null;
        return Interactor.getNewSSL(builders[0], activity);
    }

    @Override
    protected void onPostExecute(Response r) {
        if (activity.isFinishing())
            return;
        if (r == null || r instanceof KOResponse || r.getContent() == null) {
            String msg = r != null ? r.getMessage() : null;
            Talk.lToast(activity, msg != null ? msg : activity.getString(R.string.genericError));
            if (onKo != null)
                onKo.run();
        } else {
            onOk.run(r);
        }
    }
}
