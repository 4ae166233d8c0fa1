package it.zalrotia.mylib.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.zalrotia.mylib.activities.ASearchResult;
import it.zalrotia.mylib.bean.SearchParams;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.databinding.FacetScrollItemBinding;

import java.util.ArrayList;

/**
 * The horizontal row of active facets above the results; each chip removes its facet and searches
 * again.
 */
public class DFacetScrollAdapter extends RecyclerView.Adapter<DFacetScrollAdapter.ViewHolder> {
    private final ArrayList<SearchParams.StatusFacet> facets;
    private final ASearchResult activity;
    private final SearchParams params;

    /**
     * params may be null: the chips then stand for the whole facet list.
     */
    public DFacetScrollAdapter(ArrayList<SearchParams.StatusFacet> facets, ASearchResult activity, SearchParams params) {
        this.facets = facets != null ? facets : new ArrayList<>();
        this.activity = activity;
        this.params = params;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(FacetScrollItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchParams.StatusFacet facet = facets.get(position);
        String ds = facet.facetDs;
        if ("BIB".equals(facet.groupCd) && Profile.getLocDs(facet.facetCd) != null)
            ds = Profile.getLocDs(facet.facetCd);
        holder.binding.titoloFaccetta.setText(ds);
        holder.binding.eliminaFaccetta.setOnClickListener(v -> remove(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return facets.size();
    }

    /**
     * The chips show only the active facets, while the parameters may also keep inactive ones, so
     * the chip's facet is looked up in the parameters' own list (the chips hold the same objects)
     * before it is removed.
     */
    private void remove(int position) {
        if (position < 0 || position >= facets.size())
            return;
        SearchParams.StatusFacet facet = facets.get(position);
        SearchParams source = params;
        if (source == null) {
            source = new SearchParams();
            source.setFacets(new ArrayList<>(facets));
        }
        int index = source.getFacets() == null ? -1 : source.getFacets().indexOf(facet);
        if (index < 0)
            return;
        Intent data = ASearchResult.removeFacet(index, new Intent(), source);
        activity.onActivityResult(0, Activity.RESULT_OK, data);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final FacetScrollItemBinding binding;

        ViewHolder(FacetScrollItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
