/*
 * Binds a list of CmsItem parents into RecyclerView pages, each showing an image loaded by
 * Picasso, a title and a description. A tap on a page hands that item to the
 * onCmsItemSimpleSelected action of the listener shared with PercorsiAdapter. The list is kept as
 * given, and its size is the page count.
 */
package it.zalrotia.mylib.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import it.zalrotia.models.CmsItem;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.databinding.PercorsiAdapterPadriLayoutBinding;

import java.util.List;

/**
 * The stories a stop belongs to (CmsItem.PADRI), one page each in the stop's pager: photo, title and
 * description; a tap opens the story.
 */
public class PadriAdapter extends RecyclerView.Adapter<PadriAdapter.Holder> {

    private final List<CmsItem> padri;
    private final PercorsiAdapter.OnCmsItemActions listener;

    public PadriAdapter(List<CmsItem> padri, PercorsiAdapter.OnCmsItemActions listener) {
        this.padri = padri;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(PercorsiAdapterPadriLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final CmsItem padre = padri.get(position);
        // Picasso shows the launcher icon while the image loads and also when it fails.
        Picasso.get().load(padre.getImgUrl()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(holder.b.padreFoto);
        // A null title or description is shown as empty text.
        holder.b.padreTitle.setText(padre.getTitolo() != null ? padre.getTitolo() : "");
        holder.b.padreDescr.setText(padre.getDs() != null ? padre.getDs() : "");
        // The listener captures the item itself rather than its position, so a tap always reports
        // the item this page was bound to.
        holder.b.padreContainer.setOnClickListener(v -> listener.onCmsItemSimpleSelected(padre));
    }

    @Override
    public int getItemCount() {
        return padri.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final PercorsiAdapterPadriLayoutBinding b;

        Holder(PercorsiAdapterPadriLayoutBinding b) {
            super(b.getRoot());
            this.b = b;
        }
    }
}
