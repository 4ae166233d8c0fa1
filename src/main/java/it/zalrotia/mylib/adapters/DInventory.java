package it.zalrotia.mylib.adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.ADocInventoryDetails;
import it.zalrotia.mylib.activities.document.ADoc;
import it.zalrotia.mylib.bean.DispoPolo;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.InventoriesContainer;
import it.zalrotia.mylib.bean.Inventory;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Retriever;
import it.zalrotia.mylib.databinding.InventoryGroupBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The libraries holding a document, each with an availability icon; a tap opens the copies at
 * that library. The availability of every library is fetched once in the background and kept in
 * {@link #inventories}, in the order of the rows.
 */
public class DInventory extends RecyclerView.Adapter<DInventory.ViewHolder> {

    /**
     * Holder of the last availability fetched: one container per row.
     */
    public static class InventoriesHolder {
        public InventoriesContainer[] array;
    }

    public static InventoriesHolder inventories = new InventoriesHolder();

    /**
     * The row tapped last, whose copies {@link #getInventoryArray()} returns.
     */
    private static int clicked = 0;

    /**
     * Counts the adapters built, so that only the latest one's fetch fills {@link #inventories}.
     */
    private static int generation = 0;

    private final Document doc;
    private final Activity activity;
    private final List<String> locs = new ArrayList<>();

    public DInventory(Document doc, ADoc activity) {
        this(doc, activity, doc.getLocs());
    }

    /**
     * With the document's locations known, only the given libraries that hold it are listed.
     */
    public DInventory(Document doc, Activity activity, List<String> locs) {
        this.doc = doc;
        this.activity = activity;
        if (locs != null) {
            for (String loc : locs) {
                if (doc.getLocs() == null || doc.getLocs().contains(loc))
                    this.locs.add(loc);
            }
        }
        inventories.array = null;
        generation++;
        if (!this.locs.isEmpty())
            new DispoTask().execute();
    }

    /**
     * The copies at the library tapped last, or null when its availability is not known.
     */
    public static Inventory[] getInventoryArray() {
        InventoriesContainer[] array = inventories.array;
        if (array == null || clicked < 0 || clicked >= array.length || array[clicked] == null)
            return null;
        return array[clicked].getInventories();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(InventoryGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String loc = locs.get(position);
        String ds = Profile.getLocDs(loc);
        holder.binding.groupDs.setText(ds != null ? ds : loc);

        InventoriesContainer[] array = inventories.array;
        InventoriesContainer container = array != null && position < array.length ? array[position] : null;
        if (container == null) {
            holder.binding.groupDispo.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.groupDispo.setVisibility(View.VISIBLE);
            holder.binding.groupDispo.setImageResource(dispoIcon(container));
        }

        holder.binding.getRoot().setOnClickListener(v -> {
            clicked = holder.getAdapterPosition();
            Intent intent = new Intent(activity, ADocInventoryDetails.class);
            intent.putExtra("doc", doc);
            intent.putExtra("loc", loc);
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return locs.size();
    }

    /**
     * Open when a copy can be borrowed or consulted now, paused when the library has copies but
     * none free, closed otherwise.
     */
    private static int dispoIcon(InventoriesContainer container) {
        DispoPolo dp = container.getDispoPolo();
        if (dp != null) {
            if (dp.getNrDispoPre() > 0 || dp.getNrDispoCons() > 0)
                return R.drawable.apertura_aperto;
            if (dp.getNrCopiePre() > 0 || dp.getNrCopieCons() > 0)
                return R.drawable.apertura_pausa;
        } else if (container.getInventories() != null && container.getInventories().length > 0) {
            return R.drawable.apertura_pausa;
        }
        return R.drawable.apertura_chiuso;
    }

    /**
     * Libraries and systems the profile marks as without availability are not asked; their rows
     * keep no icon.
     */
    private class DispoTask extends AsyncTask<Void, Void, InventoriesContainer[]> {
        private final int gen = generation;

        @Override
        protected InventoriesContainer[] doInBackground(Void... voids) {
            List<String> noDisp = new ArrayList<>();
            List<String> sys = Profile.getSystemsNODisp();
            if (sys != null)
                noDisp.addAll(sys);
            noDisp.addAll(Profile.getBiblioNODisp());

            List<String> asked = new ArrayList<>();
            for (String loc : locs) {
                if (!noDisp.contains(loc))
                    asked.add(loc);
            }
            InventoriesContainer[] result = new InventoriesContainer[locs.size()];
            if (asked.isEmpty())
                return result;
            List<InventoriesContainer> list = Retriever.dispoInv(doc, asked.toArray(new String[0]), activity);
            if (list == null)
                return result;
            for (int i = 0; i < asked.size() && i < list.size(); i++)
                result[locs.indexOf(asked.get(i))] = list.get(i);
            return result;
        }

        @Override
        protected void onPostExecute(InventoriesContainer[] result) {
            if (gen != generation)
                return;
            inventories.array = result;
            notifyDataSetChanged();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final InventoryGroupBinding binding;

        ViewHolder(InventoryGroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
