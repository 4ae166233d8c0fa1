package it.zalrotia.mylib.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.zalrotia.andlib.DataHandler;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.control.DatiUtenteHandler;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.databinding.UserDataRowBinding;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's personal data as the library keeps them (ac=datiUtente): one row per item of the
 * reply's "datiUtente" array, label and value.
 */
public class ADatiUtente extends MSActivity implements DataHandler<JSONObject> {

    private LinearLayout rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dati_utente);
        findViewById(R.id.backButton).setOnClickListener(v -> finish());
        rows = findViewById(R.id.datiUtenteRows);
        // chi apre la schermata per risultato (richiesta 1) non riceve un annullamento
        setResult(RESULT_OK);

        new DatiUtenteHandler(this, this).execute();
    }

    @Override
    public void receive(JSONObject data) {
        if (data == null) {
            Talk.alert(this, null, R.string.errore_di_caricamento, this::finish);
            return;
        }
        JSONArray items = data.optJSONArray("datiUtente");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            UserDataRowBinding row = UserDataRowBinding.inflate(getLayoutInflater(), rows, true);
            row.userDataLabel.setText(item.optString("label"));
            TextView value = new TextView(this);
            value.setText(item.optString("value"));
            value.setTextIsSelectable(true);
            row.userDataContainer.addView(value);
        }
    }

    @Override
    public void cancel(Exception e) {
        // nessuna rete: il dialogo di Network chiude già la schermata
    }
}
