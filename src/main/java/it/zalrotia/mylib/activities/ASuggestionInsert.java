/*
 * Shows the purchase suggestion form in one of two modes. Without credentials the activity starts
 * the login and closes itself. A Document extra prefills an editable new suggestion; a Suggestion
 * extra instead fills every field, locks them and hides the send button. The chosen library code
 * lives in the hidden view suggHidden: setLibrary writes it and send reads it. Both send and the
 * withdraw confirmation build a query and pass it to SuggTask, which adds the credentials, calls
 * the server and closes the form on success.
 */
package it.zalrotia.mylib.activities;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.annotation.NonNull;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.Localization;
import it.zalrotia.mylib.bean.Suggestion;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.databinding.SuggInsertBinding;
import it.zalrotia.mylib.databinding.SuggLocalizationBinding;

import java.util.List;

/**
 * The purchase suggestion form: title (required), author, publisher, year, price, note and the
 * library. A document ("query") prefills it. An existing suggestion ("suggestion", "biblioteca")
 * is shown read-only and can be withdrawn when the library allows it.
 */
public class ASuggestionInsert extends MSActivity {

    private SuggInsertBinding binding;
    /**
     * Set only from the suggestion extra; the withdraw button is shown only when it is non-null,
     * which is what lets remove read its id.
     */
    private Suggestion suggestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SuggInsertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());
        binding.suggCancel.setOnClickListener(v -> finish());
        binding.suggBiblioteca.setOnClickListener(v -> chooseLibrary());
        binding.suggInsert.setOnClickListener(v -> send());
        // The request is built only after the user confirms, so remove reads the suggestion's id
        // at that moment.
        binding.eliminaSuggerimento.setOnClickListener(v -> Talk.alert(this, null, getString(R.string.cat_sugg_elimina_conferma),
                () -> new SuggTask(remove()).execute(), null));
        // The hidden view only stores the library code for send and is never shown.
        binding.suggHidden.setVisibility(View.GONE);

        if (!Credentials.hold()) {
            Credentials.doLogin(this);
            // The form closes at once and the return stops onCreate, so nothing below runs without
            // credentials.
            finish();
            return;
        }

        // With a single localization the library is preset to the first one; an empty list leaves
        // it blank, and send then asks the user to choose.
        if (Profile.isSingleLocalization() && !Profile.getLocs().isEmpty())
            setLibrary(Profile.getLocs().get(0).getCd());

        Document doc = getIntent().getParcelableExtra("query");
        suggestion = getIntent().getParcelableExtra("suggestion");
        // A document extra takes priority: if both extras are present the fields stay editable and
        // the send button stays visible, while the withdraw button still depends on the
        // suggestion.
        if (doc != null) {
            binding.suggTitoloEdit.setText(doc.getTitle());
            binding.suggAutoreEdit.setText(doc.getAuthor());
            binding.suggEditoreEdit.setText(doc.getPublisher());
            binding.suggAnnoEdit.setText(doc.getDate());
        } else if (suggestion != null) {
            binding.suggTitoloEdit.setText(suggestion.getTitolo());
            binding.suggAutoreEdit.setText(suggestion.getAutore());
            binding.suggEditoreEdit.setText(suggestion.getEditore());
            binding.suggAnnoEdit.setText(suggestion.getAnno());
            binding.suggPrezzoEdit.setText(suggestion.getPrezzo());
            binding.suggNoteUtenteEdit.setText(suggestion.getNotaUtente());
            // The library of an existing suggestion comes from the separate biblioteca extra, not
            // from the Suggestion object.
            setLibrary(getIntent().getStringExtra("biblioteca"));
            for (EditText e : new EditText[] { binding.suggTitoloEdit, binding.suggAutoreEdit, binding.suggEditoreEdit,
                    binding.suggAnnoEdit, binding.suggPrezzoEdit, binding.suggNoteUtenteEdit })
                e.setEnabled(false);
            binding.suggBiblioteca.setEnabled(false);
            binding.suggInsert.setVisibility(View.GONE);
        }
        // Visible only for an existing suggestion whose cancellable flag is true.
        binding.eliminaSuggerimento.setVisibility(suggestion != null && Boolean.TRUE.equals(suggestion.isCancellabile())
                ? View.VISIBLE : View.GONE);
    }

    /**
     * The chosen library code is kept in the hidden view.
     */
    private void setLibrary(String cd) {
        binding.suggHidden.setText(cd);
        // Falls back to showing the raw code when the profile has no description for it, so a code
        // that is not among the profile's localizations is displayed as the code itself.
        String ds = Profile.getLocDs(cd);
        binding.suggBibliotecaText.setText(ds != null ? ds : cd);
    }

    private void chooseLibrary() {
        final List<Localization> locs = Profile.getLocs();
        // The rows show each localization's description, and the tap handler indexes the same locs
        // list, so position which maps directly to that localization's code.
        ArrayAdapter<Localization> adapter = new ArrayAdapter<Localization>(this, R.layout.sugg_localization, locs) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A recycled row is bound again instead of inflating a new one.
                SuggLocalizationBinding b = convertView == null
                        ? SuggLocalizationBinding.inflate(getLayoutInflater(), parent, false)
                        : SuggLocalizationBinding.bind(convertView);
                b.typeDS.setText(getItem(position).getDs());
                return b.getRoot();
            }
        };
        new AlertDialog.Builder(this)
                .setTitle(R.string.cat_sugg_biblioteca_scelta)
                .setAdapter(adapter, (dialog, which) -> setLibrary(locs.get(which).getCd()))
                .show();
    }

    private void send() {
        // The title is trimmed and must not be blank; otherwise the error shows on the field and
        // nothing is sent.
        String titolo = binding.suggTitoloEdit.getText().toString().trim();
        if (Strings.isBlank(titolo)) {
            binding.suggTitoloEdit.setError(getString(R.string.cat_campo_obbligatorio));
            return;
        }
        // If no library has been chosen, a toast asks for one and no request is sent.
        if (Strings.isBlank(binding.suggHidden.getText())) {
            Talk.lToast(this, R.string.cat_sugg_biblioteca_scelta);
            return;
        }
        // The optional fields are sent trimmed and may be empty; the library code is sent exactly
        // as stored in the hidden view.
        Uri.Builder b = new Uri.Builder();
        b.appendQueryParameter("ac", "insSuggerimento");
        b.appendQueryParameter("titolo", titolo);
        b.appendQueryParameter("autore", binding.suggAutoreEdit.getText().toString().trim());
        b.appendQueryParameter("editore", binding.suggEditoreEdit.getText().toString().trim());
        b.appendQueryParameter("anno", binding.suggAnnoEdit.getText().toString().trim());
        b.appendQueryParameter("prezzo", binding.suggPrezzoEdit.getText().toString().trim());
        b.appendQueryParameter("notaUtente", binding.suggNoteUtenteEdit.getText().toString().trim());
        b.appendQueryParameter("biblioteca", binding.suggHidden.getText().toString());
        new SuggTask(b).execute();
    }

    /**
     * Reached only from the withdraw confirmation, whose button is visible only when suggestion is
     * set.
     */
    private Uri.Builder remove() {
        Uri.Builder b = new Uri.Builder();
        b.appendQueryParameter("ac", "remSuggerimento");
        b.appendQueryParameter("id", suggestion.getId());
        return b;
    }

    /**
     * Sends the request; on success shows the server's message and closes the form.
     */
    private class SuggTask extends AsyncTask<Void, Void, Response> {
        private final Uri.Builder builder;

        SuggTask(Uri.Builder builder) {
            this.builder = builder;
        }

        @Override
        protected Response doInBackground(Void... voids) {
            // Null stands for missing credentials, and onPostExecute treats it like a failed
            // response.
            if (!Credentials.get(builder))
                return null;
            return Interactor.getNewSSL(builder, ASuggestionInsert.this);
        }

        @Override
        protected void onPostExecute(Response r) {
            // On failure the form stays open so the user can try again; the toast shows the
            // server's message when there is one, otherwise the generic error.
            if (r == null || r instanceof KOResponse) {
                Talk.lToast(ASuggestionInsert.this, r != null && r.getMessage() != null ? r.getMessage() : getString(R.string.genericError));
                return;
            }
            // On success the form closes; ASuggestions reloads in onResume, so its list reflects
            // the change.
            Talk.lToast(ASuggestionInsert.this, r.getMessage() != null ? r.getMessage() : getString(R.string.operazione_eseguita));
            finish();
        }
    }
}
