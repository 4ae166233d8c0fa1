package it.zalrotia.mylib.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.squareup.picasso.Picasso;

import it.zalrotia.models.CmsItem;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.ViviStorieActivity;
import it.zalrotia.mylib.adapters.PercorsiAdapter;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.databinding.FragmentDettaglioPercorsoBinding;
import it.zalrotia.mylib.databinding.FragmentElencoTappeBinding;
import it.zalrotia.mylib.repos.PercorsiRepo;

/**
 * A route: photo, title, description, rating and the list of its stops (its sub-items); tapping a
 * stop opens it.
 */
public class FDettaglioPercorso extends Fragment implements PercorsiAdapter.OnCmsItemActions {

    private final PercorsiRepo repo = new PercorsiRepo();

    public static FDettaglioPercorso newInstance(String type, String tipo, int id) {
        FDettaglioPercorso f = new FDettaglioPercorso();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("tipo", tipo);
        args.putInt("id", id);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentDettaglioPercorsoBinding binding = FragmentDettaglioPercorsoBinding.inflate(inflater, container, false);
        FragmentElencoTappeBinding tappe = FragmentElencoTappeBinding.inflate(inflater, binding.elencoTappeFragContainer, true);
        // the route's fab shows its stops on the map or in the AR view
        binding.fab.setVisibility(View.GONE);
        for (View fab : new View[]{tappe.fab, tappe.fabMap, tappe.fabAr})
            fab.setVisibility(View.GONE);
        tappe.recViewTappe.setLayoutManager(new LinearLayoutManager(getContext()));
        ViviStorieActivity.observeStatus(repo, getViewLifecycleOwner(), (MSActivity) requireActivity());

        repo.getTappa().observe(getViewLifecycleOwner(), item -> {
            if (item == null)
                return;
            Picasso.get().load(item.getImgUrl()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(binding.percorsoFoto);
            binding.percorsoTitle.setText(item.getTitolo());
            binding.percorsoDescr.setText(item.getDs());
            ViviStorieActivity.bindRating(binding.rating, item, repo);
            tappe.recViewTappe.setAdapter(new PercorsiAdapter(this, item.getSubItems(), PercorsiAdapter.TipoLista.TAPPE));
            ((ViviStorieActivity) requireActivity()).bindFab(binding.fab, binding.fabMap, binding.fabAr, item.getSubItems(), true);
        });
        ViviStorieActivity.load(repo, requireArguments().getString("type"), requireArguments().getString("tipo"), requireArguments().getInt("id"));
        return binding.getRoot();
    }

    @Override
    public void onCmsItemSimpleSelected(CmsItem item) {
        ((ViviStorieActivity) requireActivity()).show(FTappa.newInstance(
                requireArguments().getString("type"), requireArguments().getString("tipo"), item.getId()));
    }
}
