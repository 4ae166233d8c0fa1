/*
 * Shows a remark's attachments as RecyclerView items, choosing for each the photo, video or audio
 * container by its type code and loading the picture with Glide. A tap hands the whole list and
 * the tapped position to the OnMediaSelected callback, so the receiver can open a gallery at that
 * item. The list is kept as given and read on each bind.
 */
package it.zalrotia.mylib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import it.zalrotia.models.Media;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.databinding.MediaAdapterLayoutBinding;

import java.util.List;

/**
 * Thumbnails of a remark's attachments (typeFile 0 image, 1 video, 2 audio), from their address
 * or, before sending, from the picked file.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.Holder> {

    public interface OnMediaSelected {
        void onMediaSelected(List<Media> media, int position);
    }

    private final List<Media> media;
    private final OnMediaSelected listener;

    public MediaAdapter(List<Media> media, OnMediaSelected listener) {
        this.media = media;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(MediaAdapterLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Media m = media.get(position);
        MediaAdapterLayoutBinding b = holder.binding;
        // Type 1 shows only the video box and 2 only the audio box; every other code, including 3,
        // shows the photo box.
        b.fotoContainer.setVisibility(m.getTypeFile() == 1 || m.getTypeFile() == 2 ? View.GONE : View.VISIBLE);
        b.videoContainer.setVisibility(m.getTypeFile() == 1 ? View.VISIBLE : View.GONE);
        b.audioContainer.setVisibility(m.getTypeFile() == 2 ? View.VISIBLE : View.GONE);
        // A local Uri, set on a file picked before sending, takes precedence over the remote
        // address; Glide accepts either one as its source.
        Object source = m.getUri() != null ? m.getUri() : m.getUrl();
        // Audio items load no image.
        if (m.getTypeFile() == 1)
            Glide.with(b.videoUte).load(source).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(b.videoUte);
        else if (m.getTypeFile() != 2)
            Glide.with(b.fotoUte).load(source).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(b.fotoUte);
        // The position is read when the tap happens, so inserts or removals made after binding do
        // not pass a stale index.
        b.getRoot().setOnClickListener(v -> listener.onMediaSelected(media, holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return media.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final MediaAdapterLayoutBinding binding;

        Holder(MediaAdapterLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
