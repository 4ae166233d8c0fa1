package it.zalrotia.mylib.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.databinding.HomeShowcaseBinding;
import it.zalrotia.mylib.databinding.Listavetrine2Binding;
import it.zalrotia.mylib.fragments.FShowCase;

/**
 * The showcase list ("Novità" tile): one showcase per code of the profile's
 * configurations.vetrine, one under the other.
 */
public class AListaVetrine extends MSActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Listavetrine2Binding binding = Listavetrine2Binding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		binding.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		String[] vetrine = Profile.getVetrine();
		if (vetrine == null)
			return;
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < vetrine.length; i++) {
			HomeShowcaseBinding holder = HomeShowcaseBinding.inflate(getLayoutInflater(), binding.vetrineTotale, true);
			// Each showcase gets a container of its own, with the same id after a recreation so
			// that the restored fragments find it again.
			holder.homeShowcaseRoot.setId(i + 1);
			if (savedInstanceState == null) {
				FShowCase showCase = new FShowCase(2);
				showCase.overrideTag(vetrine[i].trim());
				transaction.add(i + 1, showCase);
			}
		}
		transaction.commit();
	}
}
