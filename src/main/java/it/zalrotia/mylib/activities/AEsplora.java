/*
 * Entry screen for searching, with a free-text search bar and up to eighteen buttons for the
 * profile's named searches, laid out two per row in nine table rows. Submitting text starts
 * ASearchResult with ACTION_SEARCH and the query. A button starts the same screen with that named
 * search and a fixed sorting.
 */
package it.zalrotia.mylib.activities;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.TableRow;

import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.NamedSearch;
import it.zalrotia.mylib.control.Preferences;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.databinding.EsploraBinding;

import java.util.List;

/**
 * The search entry when the "esplora" module is on: a search bar for a plain search, and one
 * button for each named search of the profile ("esplora" entries) that searches in that context.
 */
public class AEsplora extends MSActivity {

    private EsploraBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EsploraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());

        binding.searchBar.setIconifiedByDefault(false);
        binding.searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Intent intent = new Intent(AEsplora.this, ASearchResult.class);
                intent.setAction(Intent.ACTION_SEARCH);
                intent.putExtra(SearchManager.QUERY, query);
                startActivity(intent);
                // Returning true marks the submit as handled by this listener.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        // Option i goes to buttons[i]. Options after the eighteenth get no button.
        Button[] buttons = { binding.context1, binding.context2, binding.context3, binding.context4, binding.context5,
                binding.context6, binding.context7, binding.context8, binding.context9, binding.context10,
                binding.context11, binding.context12, binding.context13, binding.context14, binding.context15,
                binding.context16, binding.context17, binding.context18 };
        TableRow[] rows = { binding.row1, binding.row2, binding.row3, binding.row4, binding.row5, binding.row6,
                binding.row7, binding.row8, binding.row9 };

        // Two buttons a row; the buttons and rows left over are hidden.
        List<NamedSearch> options = Profile.getNamedSearchOptions();
        for (int i = 0; i < buttons.length; i++) {
            if (i < options.size()) {
                final NamedSearch ns = options.get(i);
                buttons[i].setVisibility(View.VISIBLE);
                buttons[i].setText(ns.getDs());
                // The tag holds the option's code. The click handler uses the captured NamedSearch
                // instead.
                buttons[i].setTag(ns.getCd());
                buttons[i].setOnClickListener(v -> doNamedSearch(ns));
            } else {
                // INVISIBLE rather than GONE keeps the space, so a lone last button stays in its
                // column.
                buttons[i].setVisibility(View.INVISIBLE);
            }
        }
        for (int r = 0; r < rows.length; r++)
            rows[r].setVisibility(2 * r < options.size() ? View.VISIBLE : View.GONE);
        binding.textView2.setVisibility(options.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * As AHome.doNamedSearch: the search runs in the named context, sorted by year.
     */
    private void doNamedSearch(NamedSearch ns) {
        // Any saved search filter is cleared, so the named search starts from none.
        Preferences.setSearchFilter(null);
        Intent intent = new Intent(this, ASearchResult.class);
        intent.setAction(Intent.ACTION_SEARCH);
        intent.putExtra("SORTING", 3);
        // The named search is passed as code and label joined by "$".
        intent.putExtra("NAMEDSEARCH", ns.getCd() + "$" + ns.getDs());
        startActivity(intent);
    }
}
