/*
 * Lists the libraries whose codes are stored among LibraryUserPrefs' favourites and lets the user
 * toggle them. onResume reads the codes through favourites, resolves each with Profile.getLoc and
 * builds a FavAdapter whose checkboxes mirror the stored state. A row tap flips the preference and
 * updates only that box. The floating button passes the current codes to ALocList as SEL_LOCS.
 */
package it.zalrotia.mylib.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.localization.ALocList;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Localization;
import it.zalrotia.mylib.control.LibraryUserPrefs;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.databinding.LocFavouritesBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The user's favourite libraries. Unticking a row removes it from the favourites (ticking it again
 * restores it); the button opens the library list in selection mode to add more. The result is
 * always RESULT_OK, so the calling screen refreshes its favourites label.
 */
public class ALocFavourites extends MSActivity {

    private LocFavouritesBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LocFavouritesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setResult(RESULT_OK);

        binding.backButton.setOnClickListener(v -> finish());
        binding.fab.setOnClickListener(v -> {
            Intent i = new Intent(this, ALocList.class);
            // The array is built at tap time, so it includes any toggles already made on this
            // screen.
            i.putExtra(ALocList.SEL_LOCS, favourites());
            startActivity(i);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every return, since the selection screen may have changed the favourites.
        List<Localization> locs = new ArrayList<>();
        for (String cd : favourites()) {
            Localization l = Profile.getLoc(cd);
            // Codes with no matching library in the profile are skipped, so the list can be
            // shorter than the stored favourites; when nothing is left, noBiblioPref is shown.
            if (l != null)
                locs.add(l);
        }
        binding.listViewBiblioFavourites.setAdapter(new FavAdapter(locs));
        binding.listViewBiblioFavourites.setOnItemClickListener((parent, view, position, id) -> {
            // An unticked row stays listed because only the preference changes; it drops out the
            // next time onResume rebuilds the list.
            String cd = ((Localization) parent.getItemAtPosition(position)).getCd();
            if (LibraryUserPrefs.hasBiblioPREF(cd))
                LibraryUserPrefs.removeBiblioPREF(cd);
            else
                LibraryUserPrefs.addBiblioPREF(cd);
            ((CheckBox) view.findViewById(R.id.locBox)).setChecked(LibraryUserPrefs.hasBiblioPREF(cd));
        });
        binding.noBiblioPref.setVisibility(locs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Copies the stored JSON array of codes into a String array of the same length; optString
     * reads each entry as a string without throwing.
     */
    private static String[] favourites() {
        JSONArray pref = LibraryUserPrefs.getBiblioPREF();
        String[] cds = new String[pref.length()];
        for (int i = 0; i < cds.length; i++)
            cds[i] = pref.optString(i);
        return cds;
    }

    private class FavAdapter extends ArrayAdapter<Localization> {
        FavAdapter(List<Localization> locs) {
            super(ALocFavourites.this, R.layout.localization, locs);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Hiding the unused parts of the shared localization row and making the box
            // unclickable happen only at inflation, because a recycled view keeps those settings.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.localization, parent, false);
                view.findViewById(R.id.locImage).setVisibility(View.GONE);
                view.findViewById(R.id.locApertura).setVisibility(View.GONE);
                view.findViewById(R.id.locAperturaLabel).setVisibility(View.GONE);
                view.findViewById(R.id.locAperturaLabelContainer).setVisibility(View.GONE);
                // the row handles the tap, so the box only shows the state
                view.findViewById(R.id.locBox).setClickable(false);
            }
            Localization l = getItem(position);
            ((TextView) view.findViewById(R.id.locDs)).setText(l.getDs());
            ((CheckBox) view.findViewById(R.id.locBox)).setChecked(LibraryUserPrefs.hasBiblioPREF(l.getCd()));
            return view;
        }
    }
}
