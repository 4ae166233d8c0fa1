package it.zalrotia.mylib.activities;

import android.content.Intent;
import android.os.Bundle;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.databinding.StoricoRicercaBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Period and sort order of the loan history. The choice goes back to the AStorico already open,
 * which reads it in onNewIntent: extras "dtDa" and "dtA" (dd-MM-yyyy; blank means the default
 * period) and "sort" (dtDesc, dtAsc or tit).
 */
public class AStoricoOpzioni extends MSActivity {

    private StoricoRicercaBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StoricoRicercaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backButton.setOnClickListener(v -> finish());
        Intent in = getIntent();
        binding.datadaEdit.setText(in.getStringExtra("dtDa"));
        binding.dataaEdit.setText(in.getStringExtra("dtA"));
        String sort = in.getStringExtra("sort");
        if ("dtAsc".equals(sort))
            binding.radio2.setChecked(true);
        else if ("tit".equals(sort))
            binding.radio3.setChecked(true);
        else
            binding.radio1.setChecked(true);

        binding.invia.setOnClickListener(v -> doInvia());
    }

    private void doInvia() {
        String dtDa = binding.datadaEdit.getText().toString().trim();
        String dtA = binding.dataaEdit.getText().toString().trim();
        if (!isDate(dtDa) || !isDate(dtA)) {
            Talk.lToast(this, R.string.storico_data_non_valida);
            return;
        }
        String sort = binding.radio2.isChecked() ? "dtAsc" : binding.radio3.isChecked() ? "tit" : "dtDesc";

        Intent i = new Intent(this, AStorico.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("dtDa", dtDa.isEmpty() ? null : dtDa);
        i.putExtra("dtA", dtA.isEmpty() ? null : dtA);
        i.putExtra("sort", sort);
        startActivity(i);
        finish();
    }

    /** Blank counts as valid (default period); otherwise a real dd-MM-yyyy date. */
    private static boolean isDate(String s) {
        if (s.isEmpty())
            return true;
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        sdf.setLenient(false);
        try {
            sdf.parse(s);
            return s.length() == 10;
        } catch (ParseException e) {
            return false;
        }
    }
}
