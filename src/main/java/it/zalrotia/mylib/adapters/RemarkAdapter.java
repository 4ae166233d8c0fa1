/*
 * Binds a list of Remark objects with two layouts, one for ordinary remarks and one for winners,
 * both wrapped in the same Holder that keeps seven views. Each bind fills the texts and avatar and
 * builds a nested MediaAdapter for the attachments, whose tap opens FRemarkMediaGallery through
 * the FragmentManager. It also wires the like box, which updates the Remark at once and passes it
 * to PercorsiRepo.sendLike. mayWrite is a static check that callers run before letting the user
 * add a remark.
 */
package it.zalrotia.mylib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.models.Allowed;
import it.zalrotia.models.Media;
import it.zalrotia.models.Remark;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.databinding.RemarkAdapterLayoutBinding;
import it.zalrotia.mylib.databinding.RemarkAdapterWinnerLayoutBinding;
import it.zalrotia.mylib.fragments.FRemarkMediaGallery;
import it.zalrotia.mylib.repos.PercorsiRepo;

import java.util.ArrayList;
import java.util.List;

/**
 * The remarks of a stop or a news: author, date, title, text, attachments (tap: the gallery) and
 * likes; the winning remarks in their own card. A logged-in user likes a remark, or takes the like
 * back, with "remarkLike".
 */
public class RemarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder.
     */
    private static final int NORMAL = 0, WINNER = 1;

    private final List<Remark> remarks;
    private final FragmentManager fragmentManager;
    private final PercorsiRepo repo;

    public RemarkAdapter(List<Remark> remarks, FragmentManager fragmentManager, PercorsiRepo repo) {
        this.remarks = remarks != null ? remarks : new ArrayList<>();
        this.fragmentManager = fragmentManager;
        this.repo = repo;
    }

    @Override
    public int getItemViewType(int position) {
        return remarks.get(position).isWinner() ? WINNER : NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == WINNER) {
            RemarkAdapterWinnerLayoutBinding b = RemarkAdapterWinnerLayoutBinding.inflate(inflater, parent, false);
            // Both layouts expose fields with the same names, so one Holder serves both and
            // onBindViewHolder need not know which type it was given.
            return new Holder(b.getRoot(), b.nomeUtente, b.data, b.titolo, b.commento, b.fotoProfilo, b.remarkGallery, b.remarkLike);
        }
        RemarkAdapterLayoutBinding b = RemarkAdapterLayoutBinding.inflate(inflater, parent, false);
        return new Holder(b.getRoot(), b.nomeUtente, b.data, b.titolo, b.commento, b.fotoProfilo, b.remarkGallery, b.remarkLike);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Remark remark = remarks.get(position);
        final Holder h = (Holder) holder;
        h.nomeUtente.setText(remark.getNomeUtente());
        h.data.setText(remark.getDtIns());
        h.titolo.setText(remark.getTitolo());
        h.titolo.setVisibility(Strings.isNotBlank(remark.getTitolo()) ? View.VISIBLE : View.GONE);
        h.commento.setText(remark.getDs());
        Glide.with(h.fotoProfilo).load(remark.getAvatarUtente()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(h.fotoProfilo);

        List<Media> media = media(remark);
        h.gallery.setVisibility(media.isEmpty() ? View.GONE : View.VISIBLE);
        // A new layout manager and adapter are set on every bind, since a recycled holder may
        // still show another remark's attachments.
        h.gallery.setLayoutManager(new LinearLayoutManager(h.gallery.getContext(), LinearLayoutManager.HORIZONTAL, false));
        h.gallery.setAdapter(new MediaAdapter(media, (list, pos) ->
                FRemarkMediaGallery.newInstance(new ArrayList<>(list), pos).show(fragmentManager, "gallery")));

        // The listener is removed before setChecked; otherwise restoring a recycled box's state
        // would fire the previous remark's listener and send a like nobody made.
        h.like.setOnCheckedChangeListener(null);
        h.like.setChecked(remark.isUserLike());
        h.like.setText(h.like.getContext().getString(R.string.remark_like, remark.getnLike()));
        // Without credentials the box still shows the count but cannot be toggled.
        h.like.setEnabled(Credentials.hold());
        h.like.setOnCheckedChangeListener((button, checked) -> {
            // The count changes locally before the request is sent: from 4 likes, checking shows 5
            // and unchecking shows 3, and the label is redrawn from the new count.
            remark.setUserLike(checked);
            remark.setnLike(remark.getnLike() + (checked ? 1 : -1));
            button.setText(button.getContext().getString(R.string.remark_like, remark.getnLike()));
            repo.sendLike(remark);
        });
    }

    @Override
    public int getItemCount() {
        return remarks.size();
    }

    /** A logged-in user, not blocked, with fewer remarks here than each user may write. */
    @SafeVarargs
    public static boolean mayWrite(Allowed allowed, List<Remark>... lists) {
        if (!Credentials.hold() || allowed.isRemarkBlocked() || allowed.isRemarkUserBlocked())
            return false;
        // Counts the user's own remarks across all the given lists; a null list adds nothing.
        int mine = 0;
        for (List<Remark> list : lists)
            if (list != null)
                for (Remark r : list)
                    if (r.isUserIsAuthor())
                        mine++;
        // A maximum of 0 or less means no limit; with a maximum of 2, one remark of the user's own
        // still allows writing and two do not.
        return allowed.getMaxRemarkAllowed() <= 0 || mine < allowed.getMaxRemarkAllowed();
    }

    /** The remark's attachments as Media, typed by the extension of their address. */
    private static List<Media> media(Remark remark) {
        // Converted attachments are stored on the remark, so later binds reuse the same Media list
        // and skip the MIME lookup.
        if (remark.getAllegatiObjs() != null)
            return remark.getAllegatiObjs();
        List<Media> media = new ArrayList<>();
        if (remark.getAllegati() != null)
            for (String url : remark.getAllegati()) {
                Media m = new Media();
                m.setUrl(url);
                m.setRemarkId(remark.getId());
                // The MIME type comes from the address's extension: "a.jpg" gives image/jpeg and
                // type 0, "a.mp4" gives video and 1, "a.mp3" gives audio and 2. A missing or
                // unknown extension gives 3, which MediaAdapter shows in the photo box.
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                m.setTypeFile(type == null ? 3 : type.startsWith("image") ? 0 : type.startsWith("video") ? 1 : type.startsWith("audio") ? 2 : 3);
                media.add(m);
            }
        remark.setAllegatiObjs(media);
        return media;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView nomeUtente, data, titolo, commento;
        final CircleImageView fotoProfilo;
        final RecyclerView gallery;
        final CheckBox like;

        Holder(View root, TextView nomeUtente, TextView data, TextView titolo, TextView commento,
               CircleImageView fotoProfilo, RecyclerView gallery, CheckBox like) {
            super(root);
            this.nomeUtente = nomeUtente;
            this.data = data;
            this.titolo = titolo;
            this.commento = commento;
            this.fotoProfilo = fotoProfilo;
            this.gallery = gallery;
            this.like = like;
        }
    }
}
