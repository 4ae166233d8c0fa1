/*
 * Shows a library's holdings, one row per entry of a shelf-mark-to-summary map. The constructor
 * copies the map's entries into a list once, and the RecyclerView then asks for the count, creates
 * row bindings and binds each row by its position in that list.
 */
package it.zalrotia.mylib.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.zalrotia.mylib.databinding.ConsistenzaAdapterLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The holdings summaries of a library: one row per shelf mark with its summary.
 */
public class ConsistenzeAdapter extends RecyclerView.Adapter<ConsistenzeAdapter.ViewHolder> {
    /**
     * Row order is the map's iteration order, which a HashMap does not fix; keys added to the map
     * after construction never appear.
     */
    private final List<Map.Entry<String, String>> entries = new ArrayList<>();

    /**
     * A null map gives no rows.
     */
    public ConsistenzeAdapter(Context context, HashMap<String, String> segnSintMap) {
        if (segnSintMap != null)
            entries.addAll(segnSintMap.entrySet());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ConsistenzaAdapterLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.collocazione.setText(entries.get(position).getKey());
        holder.binding.sintesi.setText(entries.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder reaches the row's two text views without looking them up again.
         */
        final ConsistenzaAdapterLayoutBinding binding;

        ViewHolder(ConsistenzaAdapterLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
