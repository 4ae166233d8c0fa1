/*
 * Shows a list of CmsItem objects in a RecyclerView with one of two row layouts, chosen once for
 * the whole adapter by the TipoLista given to the constructor rather than per position.
 * onCreateViewHolder inflates the tappa or the percorso layout, and onBindViewHolder checks the
 * holder's runtime class to decide which views to fill. Both kinds of row load the item image with
 * Picasso and show title and description, and the tappa rows also show a visited checkbox and a
 * distance label. A tap on a row's card or container is passed to the OnCmsItemActions listener
 * together with the bound item.
 */
package it.zalrotia.mylib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.squareup.picasso.Picasso;

import it.zalrotia.models.CmsItem;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.ui.CustomSquareImageView;

import java.util.List;

public class PercorsiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final PercorsiAdapter.OnCmsItemActions mListener;
    private final List<CmsItem> items;
    private final PercorsiAdapter.TipoLista type;

    public PercorsiAdapter(PercorsiAdapter.OnCmsItemActions listener, List<CmsItem> items, PercorsiAdapter.TipoLista type) {
        mListener = listener;
        this.items = items;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType argument is ignored, so every row uses the same layout: TAPPE gives
        // MyTappaHolder, and any other value, PERCORSI included, falls to default and gives
        // MyPercorsoHolder.
        switch (type) {
            case TAPPE:
                View item_v = LayoutInflater.from(parent.getContext()).inflate(R.layout.percorsi_adapter_tappe_layout, parent, false);
                MyTappaHolder tappaHolder = new MyTappaHolder(item_v);
                return tappaHolder;
            default:
                View percorso_v = LayoutInflater.from(parent.getContext()).inflate(R.layout.percorsi_adapter_layout, parent, false);
                MyPercorsoHolder percorsoHolder = new MyPercorsoHolder(percorso_v);
                return percorsoHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry returns before anything is bound, so a recycled holder keeps whatever it
        // showed for its previous item.
        final CmsItem item = items.get(position);
        if (null == item) {
            return;
        }

        if (holder instanceof MyPercorsoHolder) {
            MyPercorsoHolder myHolder = (MyPercorsoHolder) holder;
            Picasso.get()
                    .load(item.getImgUrl())
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(myHolder.percorsoFoto);

            // Null title or description becomes empty text so a recycled row never keeps the old
            // item's strings.
            myHolder.percorsoTitle.setText(item.getTitolo() != null ? item.getTitolo() : "");
            myHolder.percorsoDescr.setText(item.getDs() != null ? item.getDs() : "");

            // The lambda captures this bound item, and each rebind replaces the listener, so a
            // click always reports the item currently shown in the row.
            myHolder.percorsoCard.setOnClickListener(v -> mListener.onCmsItemSimpleSelected(item));

        }
        if (holder instanceof MyTappaHolder) {

            MyTappaHolder myHolder = (MyTappaHolder) holder;
            Picasso.get()
                    .load(item.getImgUrl())
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(myHolder.tappaFoto);

            // The checkbox is shown only when user info exists and isRegistrato() is true;
            // otherwise it is GONE and takes no space.
            myHolder.visitatoCheck.setVisibility(item.getInfoUte() != null && item.getInfoUte().isRegistrato() ? View.VISIBLE : View.GONE);

            myHolder.tappaTitle.setText(item.getTitolo() != null ? item.getTitolo() : "");
            myHolder.tappaDescr.setText(item.getDs() != null ? item.getDs() : "");
            // %s prints the value through its string form, so a distance of 2.5 becomes "2.5 Km".
            myHolder.tappaDist.setText(String.format("%s Km", item.getDistance()));
            // A distance of zero or less hides the label with INVISIBLE, which keeps its space so
            // the row layout does not shift.
            if (item.getDistance() > 0) {
                myHolder.tappaDist.setVisibility(View.VISIBLE);
            } else {
                myHolder.tappaDist.setVisibility(View.INVISIBLE);
            }
            myHolder.tappaContainer.setOnClickListener(v -> mListener.onCmsItemSimpleSelected(item));
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return items != null ? items.size() : 0;
    }

    /**
     * Decides which row layout and holder the adapter creates for all of its rows.
     */
    public enum TipoLista {
        PERCORSI,
        TAPPE
    }

    /**
     * Implemented by the screen that owns the adapter; it is called from the row click listeners
     * with the item of the tapped row.
     */
    public interface OnCmsItemActions {
        void onCmsItemSimpleSelected(CmsItem item);
    }

    /**
     * Viewholder Percorsi
     */
    static class MyPercorsoHolder extends RecyclerView.ViewHolder {
        MaterialCardView percorsoCard;
        ImageView percorsoFoto;
        MaterialTextView percorsoTitle, percorsoDescr;

        public MyPercorsoHolder(View itemView) {
            super(itemView);

            percorsoCard = itemView.findViewById(R.id.percorsoCard);
            percorsoFoto = itemView.findViewById(R.id.percorsoFoto);
            percorsoTitle = itemView.findViewById(R.id.percorsoTitle);
            percorsoDescr = itemView.findViewById(R.id.percorsoDescr);
        }

    }

    /**
     * Viewholder Tappe
     */
    static class MyTappaHolder extends RecyclerView.ViewHolder {
        ConstraintLayout tappaContainer;
        CheckBox visitatoCheck;
        CustomSquareImageView tappaFoto;
        MaterialTextView tappaTitle, tappaDescr, tappaDist;

        public MyTappaHolder(View itemView) {
            super(itemView);

            tappaContainer = itemView.findViewById(R.id.tappaContainer);
            visitatoCheck = itemView.findViewById(R.id.visitatoCheck);
            tappaFoto = itemView.findViewById(R.id.tappaFoto);
            tappaTitle = itemView.findViewById(R.id.tappaTitle);
            tappaDescr = itemView.findViewById(R.id.tappaDescr);
            tappaDist = itemView.findViewById(R.id.tappaDist);

        }

    }


}
