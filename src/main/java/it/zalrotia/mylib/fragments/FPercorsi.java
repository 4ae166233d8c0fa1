/*
 * Lists the routes of a section in a RecyclerView fed by PercorsiRepo's live data. Loading is
 * started, and restarted by a pull to refresh, through ViviStorieActivity.load with the type and
 * tipo arguments. Each result replaces the adapter and passes the same list to the activity's fab
 * binding; a null or empty result shows the empty text instead. The code casts its activity, so it
 * works only inside a ViviStorieActivity.
 */
package it.zalrotia.mylib.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import it.zalrotia.models.CmsItem;
import it.zalrotia.mylib.activities.ViviStorieActivity;
import it.zalrotia.mylib.adapters.PercorsiAdapter;
import it.zalrotia.mylib.databinding.FragmentPercorsiBinding;
import it.zalrotia.mylib.repos.PercorsiRepo;

/**
 * The routes of a section; pull to reload, tap to open one; the fab shows them on the map or in
 * the AR view.
 */
public class FPercorsi extends Fragment implements PercorsiAdapter.OnCmsItemActions {

    private FragmentPercorsiBinding binding;
    /**
     * Lives as long as the fragment, so a recreated view observes it again.
     */
    private final PercorsiRepo repo = new PercorsiRepo();

    public static FPercorsi newInstance(String type, String tipo) {
        FPercorsi f = new FPercorsi();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("tipo", tipo);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPercorsiBinding.inflate(inflater, container, false);
        // Hidden until the activity's bindFab receives the loaded list.
        binding.fab.setVisibility(View.GONE);
        binding.emptyListText.setVisibility(View.GONE);
        binding.recViewPercorsi.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.refreshLayout.setOnRefreshListener(this::load);

        // The observer is scoped to the view lifecycle, so it stops when the view is destroyed.
        repo.getPercorsi().observe(getViewLifecycleOwner(), r -> {
            binding.refreshLayout.setRefreshing(false);
            // A null response, a null list and an empty list all count as empty; then both the
            // adapter and bindFab receive null.
            boolean empty = r == null || r.getPercorsi() == null || r.getPercorsi().isEmpty();
            binding.emptyListText.setVisibility(empty ? View.VISIBLE : View.GONE);
            binding.recViewPercorsi.setAdapter(new PercorsiAdapter(this, empty ? null : r.getPercorsi(), PercorsiAdapter.TipoLista.PERCORSI));
            ((ViviStorieActivity) requireActivity()).bindFab(binding.fab, binding.fabMap, binding.fabAr, empty ? null : r.getPercorsi(), false);
        });
        // The spinner is shown for the first load and turned off by the observer.
        binding.refreshLayout.setRefreshing(true);
        load();
        return binding.getRoot();
    }

    private void load() {
        ViviStorieActivity.load(repo, requireArguments().getString("type"), requireArguments().getString("tipo"), 0);
    }

    /**
     * Opens the route detail with the same type and tipo as this list, plus the item's id.
     */
    @Override
    public void onCmsItemSimpleSelected(CmsItem item) {
        ((ViviStorieActivity) requireActivity()).show(FDettaglioPercorso.newInstance(
                requireArguments().getString("type"), requireArguments().getString("tipo"), item.getId()));
    }
}
