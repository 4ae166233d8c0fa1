/*
 * One screen with two layouts: exactly one of eds and ftf is set in onCreate, and confirm checks
 * which one to learn the mode; eds is read only on paths reached in the full mode. fillDates and
 * confirm make a round trip for the dates and full text, with "0" as the stored form of an empty
 * "from" date. confirm starts from a copy of every incoming extra and overwrites only the keys of
 * the form shown, so keys it does not edit go back unchanged.
 */
package it.zalrotia.mylib.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.databinding.EdsAdvancedBinding;
import it.zalrotia.mylib.databinding.FtfAdvancedBinding;

/**
 * Ricerca avanzata EDS: autore, titolo, rivista, modalità, espansione, campo, lingue, date, testo
 * completo, riviste revisionate e solo catalogo. Per la ricerca dentro una pubblicazione
 * ("FTFInSearch") solo date e testo completo. I valori ricevuti precompilano il modulo e tornano,
 * aggiornati, come extra del risultato insieme a quelli non toccati (pubID, searchQuery...).
 */
public class AEDSAdvanced extends MSActivity {

	/**
	 * Valori del filtro lingue (la99), nell'ordine delle caselle.
	 */
	private static final String[] LANGUAGES = { "english", "french", "german", "italian", "spanish" };

	/**
	 * Set in the full mode, null in the publication mode; ftf is the opposite.
	 */
	private EdsAdvancedBinding eds;
	private FtfAdvancedBinding ftf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing extras become an empty bundle, so the defaults below apply.
		Bundle in = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();

		if (in.getBoolean("FTFInSearch", false)) {
			ftf = FtfAdvancedBinding.inflate(getLayoutInflater());
			setContentView(ftf.getRoot());
			ftf.backButton.setOnClickListener(v -> finish());
			ftf.confirmButton.setOnClickListener(v -> confirm());
			fillDates(in, ftf.textDateFrom, ftf.textDateTo, ftf.fullTextSearch);
			return;
		}

		eds = EdsAdvancedBinding.inflate(getLayoutInflater());
		setContentView(eds.getRoot());
		eds.backButton.setOnClickListener(v -> finish());
		eds.confirmButton.setOnClickListener(v -> confirm());

		eds.advEdsAutore.setText(in.getString("autore", ""));
		eds.advEdsTitolo.setText(in.getString("titolo", ""));
		eds.advEdsNomeRivista.setText(in.getString("nomeRivista", ""));
		// Spinner values travel as positions: the defaults are 1 for the search mode and 0 for the
		// other two, and confirm returns getSelectedItemPosition.
		spinner(eds.advEdsModRicerca, R.array.cat_eds_mod_ricerca, in.getInt("modRicerca", 1));
		spinner(eds.advEdsEspandiSu, R.array.cat_eds_espandi_su, in.getInt("espandiSu", 0));
		spinner(eds.advEdsSearchContext, R.array.cat_eds_search_context, in.getInt("searchContext", 0));

		// Languages match by substring of the comma-separated list: "english,italian" checks
		// English and Italian.
		String languages = in.getString("languages", "");
		CheckBox[] boxes = languageBoxes();
		for (int i = 0; i < boxes.length; i++)
			boxes[i].setChecked(languages.contains(LANGUAGES[i]));
		// "All languages" is checked only when no language was given.
		eds.advEdsAllLangs.setChecked(languages.isEmpty());
		// The choices are exclusive: checking "all" unchecks every language, and checking any
		// language unchecks "all"; unchecking does neither. The listeners are attached after the
		// boxes are pre-filled, so pre-filling triggers no clearing.
		eds.advEdsAllLangs.setOnCheckedChangeListener((b, checked) -> {
			if (checked)
				for (CheckBox box : languageBoxes())
					box.setChecked(false);
		});
		for (CheckBox box : boxes)
			box.setOnCheckedChangeListener((b, checked) -> {
				if (checked)
					eds.advEdsAllLangs.setChecked(false);
			});

		eds.advEdsRivisti.setChecked(in.getBoolean("rivisti", false));
		eds.advEdsSoloCatalogo.setChecked(in.getBoolean("soloCatalogo", false));
		fillDates(in, eds.textDateFrom, eds.textDateTo, eds.fullTextSearch);
	}

	private CheckBox[] languageBoxes() {
		return new CheckBox[] { eds.advEdsEnglish, eds.advEdsFrench, eds.advEdsGerman, eds.advEdsItalian, eds.advEdsSpanish };
	}

	private void spinner(Spinner spinner, int entries, int selection) {
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, entries, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// An out-of-range stored position is ignored and the spinner keeps its first item.
		if (selection >= 0 && selection < adapter.getCount())
			spinner.setSelection(selection);
	}

	/**
	 * The "from" date "0" means no lower bound and is shown empty.
	 */
	private static void fillDates(Bundle in, EditText from, EditText to, CheckBox fullText) {
		// A missing or "0" lower date shows empty; confirm writes "0" back when the field is
		// empty, so the value keeps its meaning over repeated edits.
		String dtFrom = in.getString("ADVANCED_EDS_DATE_FROM", "0");
		from.setText("0".equals(dtFrom) ? "" : dtFrom);
		to.setText(in.getString("ADVANCED_EDS_DATE_TO", ""));
		fullText.setChecked(in.getBoolean("ADVANCED_EDS_FULLTEXT", false));
	}

	private void confirm() {
		Intent result = new Intent();
		// Copying the incoming extras returns values this form does not edit, such as pubID and
		// searchQuery, unchanged.
		if (getIntent().getExtras() != null)
			result.putExtras(getIntent().getExtras());
		EditText from = eds != null ? eds.textDateFrom : ftf.textDateFrom;
		EditText to = eds != null ? eds.textDateTo : ftf.textDateTo;
		String dtFrom = from.getText().toString().trim();
		// An empty "from" field is returned as "0", meaning no lower bound.
		result.putExtra("ADVANCED_EDS_DATE_FROM", dtFrom.isEmpty() ? "0" : dtFrom);
		result.putExtra("ADVANCED_EDS_DATE_TO", to.getText().toString().trim());
		result.putExtra("ADVANCED_EDS_FULLTEXT", (eds != null ? eds.fullTextSearch : ftf.fullTextSearch).isChecked());
		if (eds != null) {
			result.putExtra("autore", eds.advEdsAutore.getText().toString().trim());
			result.putExtra("titolo", eds.advEdsTitolo.getText().toString().trim());
			result.putExtra("nomeRivista", eds.advEdsNomeRivista.getText().toString().trim());
			result.putExtra("modRicerca", eds.advEdsModRicerca.getSelectedItemPosition());
			result.putExtra("espandiSu", eds.advEdsEspandiSu.getSelectedItemPosition());
			result.putExtra("searchContext", eds.advEdsSearchContext.getSelectedItemPosition());
			// Checked languages are joined by commas in LANGUAGES order: French and Spanish give
			// "french,spanish", none gives "", which the next opening reads as all languages.
			StringBuilder languages = new StringBuilder();
			CheckBox[] boxes = languageBoxes();
			for (int i = 0; i < boxes.length; i++) {
				if (!boxes[i].isChecked())
					continue;
				if (languages.length() > 0)
					languages.append(",");
				languages.append(LANGUAGES[i]);
			}
			result.putExtra("languages", languages.toString());
			result.putExtra("rivisti", eds.advEdsRivisti.isChecked());
			result.putExtra("soloCatalogo", eds.advEdsSoloCatalogo.isChecked());
		}
		setResult(RESULT_OK, result);
		finish();
	}
}
