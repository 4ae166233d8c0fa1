/*
 * Builds a question to the librarians from a form and posts it. onCreate sets up the views and,
 * when credentials are held, starts PopulateTask, whose reply fills the three spinners through
 * fill and keeps their codes in the lists tipi, motivi and tipiUtente. onActivityResult appends
 * each picked file to allegati and its name to nomiAllegati. send turns spinner positions into
 * codes with put and the text fields into query parameters, then SendTask reads and encodes the
 * attachments off the main thread and posts everything through call. Both tasks change the views
 * only in onPostExecute.
 */
package it.zalrotia.mylib.activities;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.databinding.ChiediBibliotecarioBinding;
import it.zalrotia.mylib.util.ListViewUtility;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The form of a new question to the librarians (AChiediStorico's fab): type, reason and user type
 * (choices from the profile's "chiediPopulate" service, which also gives the user's e-mail and
 * phone), the question, the sources already consulted, e-mail and phone, and files attached when
 * the profile allows them. It is sent with the credentials to Profile.askQuery, each file as
 * "allegato<N>" (Base64) with its name in "nomeAllegato<N>"; on success the form closes with
 * RESULT_OK.
 */
public class AChiediBibliotecario extends MSActivity {

    private ChiediBibliotecarioBinding binding;
    /**
     * Codes ("cd") of the tipo choices, in the same order as the labels shown in the spinner; fill
     * writes them and put reads them by the selected position.
     */
    private final List<String> tipi = new ArrayList<>();
    private final List<String> motivi = new ArrayList<>();
    private final List<String> tipiUtente = new ArrayList<>();
    /**
     * Request code of the file picker, matched in onActivityResult so other results are ignored.
     */
    private static final int ATTACH = 1;
    /**
     * Picked files and their names, kept the same length and order: item i of one belongs to item
     * i of the other, and position i becomes attachment number i + 1 in SendTask.
     */
    private final List<Uri> allegati = new ArrayList<>();
    private final List<String> nomiAllegati = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChiediBibliotecarioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());
        binding.invia.setOnClickListener(v -> send());
        // When the profile does not allow attachments the picker and list are hidden, so allegati
        // stays empty and SendTask adds no attachment parameters.
        binding.selezionaAllegato.setVisibility(Profile.getChiediAllegato() ? View.VISIBLE : View.GONE);
        binding.listaAllegati.setVisibility(Profile.getChiediAllegato() ? View.VISIBLE : View.GONE);
        // The adapter wraps nomiAllegati itself, so adding a name to that list and calling
        // notifyDataSetChanged is enough to show a new file.
        binding.listaAllegati.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, nomiAllegati));
        // CATEGORY_OPENABLE asks only for content that the resolver can open as a stream, which
        // SendTask needs to read the bytes; any MIME type is accepted.
        binding.selezionaAllegato.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), ATTACH));
        // The shown name falls back to the credentials' username when the session has no
        // "user_name_displayed".
        binding.datiPersonali.setText(getString(R.string.chiedi_dati_personali,
                Profile.getSession().getString("user_name_displayed", Credentials.getUsername())));

        // Without credentials the login flow starts and the form closes at once, so neither task
        // runs; the views above are still set up before this check.
        if (!Credentials.hold()) {
            Credentials.doLogin(this);
            finish();
            return;
        }
        // Choices are loaded only when the profile names the service; otherwise the spinners stay
        // empty and put sends no tipo, motivo or tipoUtente.
        if (Profile.getChiediPopulate() != null)
            new PopulateTask().execute();
    }

    /** A file chosen for the question joins the list of attachments, by its name. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a URI leaves the attachments
        // unchanged.
        if (requestCode != ATTACH || resultCode != RESULT_OK || data == null || data.getData() == null)
            return;
        Uri uri = data.getData();
        // The last path segment is the fallback name when the provider gives no DISPLAY_NAME or
        // the query fails; a failure is only logged, so the file is still added.
        String name = uri.getLastPathSegment();
        try (Cursor c = getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null)
                name = c.getString(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both lists grow in the same step, which keeps a name aligned with its file.
        allegati.add(uri);
        nomiAllegati.add(name);
        ((ArrayAdapter<?>) binding.listaAllegati.getAdapter()).notifyDataSetChanged();
        // The list is resized through ListViewUtility after it grows.
        ListViewUtility.setListViewHeightBasedOnChildren(binding.listaAllegati);
    }

    /**
     * Trimmed text is sent even when empty, as an empty parameter.
     */
    private void send() {
        Uri.Builder b = new Uri.Builder();
        put(b, "tipo", binding.tipo, tipi);
        put(b, "motivo", binding.motivo, motivi);
        put(b, "tipoUtente", binding.tipoUtente, tipiUtente);
        b.appendQueryParameter("domanda", binding.testoDomanda.getText().toString().trim());
        b.appendQueryParameter("fonti", binding.fonti.getText().toString().trim());
        b.appendQueryParameter("email", binding.email.getText().toString().trim());
        b.appendQueryParameter("telefono", binding.telefono.getText().toString().trim());
        // The button stays disabled until SendTask finishes, so a second tap cannot post the same
        // question twice; onPostExecute enables it again on every outcome.
        binding.invia.setEnabled(false);
        new SendTask(b).execute();
    }

    /** The code of the chosen item, when the spinner has choices. */
    private static void put(Uri.Builder b, String name, Spinner spinner, List<String> codes) {
        // An empty spinner reports -1, and a failed populate leaves codes with size 0; the bounds
        // check then skips the parameter instead of throwing.
        int i = spinner.getSelectedItemPosition();
        if (i >= 0 && i < codes.size())
            b.appendQueryParameter(name, codes.get(i));
    }

    /** Fills the spinner with the "ds" of the choices and keeps their "cd" in codes. */
    private void fill(Spinner spinner, JSONArray choices, List<String> codes) {
        // Labels and codes are built in the same loop and null items are skipped in both, so
        // spinner position i always maps to codes.get(i). codes is cleared first so a second fill
        // does not append to old codes, and a null array gives an empty spinner.
        List<String> labels = new ArrayList<>();
        codes.clear();
        for (int i = 0; choices != null && i < choices.length(); i++) {
            JSONObject c = choices.optJSONObject(i);
            if (c == null)
                continue;
            codes.add(c.optString("cd"));
            labels.add(c.optString("ds"));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /** Reads a reply of a server.SSL address with the credentials: GET for the choices, POST for the question. */
    private static Response call(String url, Uri.Builder b, boolean get) {
        // A missing address, or Credentials.get returning false for the builder, gives null, which
        // both callers treat like a failed connection.
        if (url == null || !Credentials.get(b))
            return null;
        try {
            // Any error while reading or parsing the reply is logged and becomes null; an error
            // reply from the server is told apart by being a KOResponse.
            return Response.get(new JSONObject(Strings.fetchFromStream(Interactor.getStream(url, b, get), Strings.UTF8)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private class PopulateTask extends AsyncTask<Void, Void, Response> {
        @Override
        protected Response doInBackground(Void... v) {
            // GET to the SSL server address with the profile's populate path appended.
            return call(Profile.serverSSLURL() + Profile.getChiediPopulate(), new Uri.Builder(), true);
        }

        @Override
        protected void onPostExecute(Response r) {
            // On failure the form stays usable with empty spinners and no message.
            if (r == null || r instanceof KOResponse)
                return;
            JSONObject c = r.getContent();
            fill(binding.tipo, c.optJSONArray("tipi"), tipi);
            fill(binding.motivo, c.optJSONArray("motivi"), motivi);
            fill(binding.tipoUtente, c.optJSONArray("tipiUtente"), tipiUtente);
            // E-mail and phone are filled only when the user has not typed one, since the reply
            // can arrive after typing started.
            if (Strings.isBlank(binding.email.getText()))
                binding.email.setText(c.optString("email"));
            if (Strings.isBlank(binding.telefono.getText()))
                binding.telefono.setText(c.optString("telefono"));
        }
    }

    private class SendTask extends AsyncTask<Void, Void, Response> {
        private final Uri.Builder builder;

        SendTask(Uri.Builder builder) {
            this.builder = builder;
        }

        @Override
        protected Response doInBackground(Void... v) {
            // Each file is read whole into memory and Base64-encoded without line breaks;
            // numbering starts at 1, so the first file is sent as "allegato1" with its name in
            // "nomeAllegato1".
            for (int i = 0; i < allegati.size(); i++) {
                try (InputStream in = getContentResolver().openInputStream(allegati.get(i))) {
                    ByteArrayOutputStream file = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; )
                        file.write(buffer, 0, n);
                    builder.appendQueryParameter("allegato" + (i + 1), Base64.encodeToString(file.toByteArray(), Base64.NO_WRAP));
                    builder.appendQueryParameter("nomeAllegato" + (i + 1), nomiAllegati.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                    // A file that cannot be read stops the whole send; the null result shows the
                    // connection error and nothing is posted.
                    return null;
                }
            }
            // POST to the address given by Profile.askQuery, with the form fields and attachments
            // in the builder.
            return call(Profile.askQuery(), builder, false);
        }

        @Override
        protected void onPostExecute(Response r) {
            binding.invia.setEnabled(true);
            if (r == null || r instanceof KOResponse) {
                // The server's own message is shown when the error reply carries one, otherwise
                // the generic connection error.
                Talk.lToast(AChiediBibliotecario.this, r != null && r.getMessage() != null ? r.getMessage() : getString(R.string.connectionError));
                return;
            }
            Talk.lToast(AChiediBibliotecario.this, r.getMessage());
            // RESULT_OK makes AChiediStorico load its list again so the new question appears.
            setResult(RESULT_OK);
            finish();
        }
    }
}
