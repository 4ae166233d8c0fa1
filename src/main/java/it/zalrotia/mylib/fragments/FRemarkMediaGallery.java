/*
 * Shows a remark's attachments as full-screen pages, with the Pages adapter handing each page's
 * binding and item to bind. bind chooses the picture, video or audio controls from the type code.
 * Every audio page shares one MediaPlayer, remembered together with the url it was prepared for,
 * and that player is released when the view is destroyed.
 */
package it.zalrotia.mylib.fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import it.zalrotia.models.Media;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.databinding.FragmentRemarkMediaBinding;
import it.zalrotia.mylib.databinding.FragmentRemarkMediaGalleryBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The attachments of a remark, full screen, one page each: a picture, a video with its play
 * button, or an audio file with play and pause.
 */
public class FRemarkMediaGallery extends DialogFragment {

    /**
     * The single player shared by all audio pages; null when none is prepared.
     */
    private MediaPlayer player;
    /**
     * The url the current player was prepared with, so play can tell whether to resume it or start
     * a new one.
     */
    private String playerUrl;

    public static FRemarkMediaGallery newInstance(ArrayList<Media> media, int position) {
        FRemarkMediaGallery f = new FRemarkMediaGallery();
        Bundle args = new Bundle();
        args.putParcelableArrayList("media", media);
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen theme without a title bar.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentRemarkMediaGalleryBinding binding = FragmentRemarkMediaGalleryBinding.inflate(inflater, container, false);
        List<Media> media = requireArguments().getParcelableArrayList("media");
        binding.viewPagerGallery.setAdapter(new Pages(media));
        // false jumps straight to the tapped attachment without scrolling through the ones before
        // it.
        binding.viewPagerGallery.setCurrentItem(requireArguments().getInt("position"), false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Releases the audio so playback does not outlive the gallery.
        if (player != null)
            player.release();
        player = null;
        super.onDestroyView();
    }

    private void bind(FragmentRemarkMediaBinding b, Media m) {
        // Type 1 is video and 2 is audio; any other code shows a picture.
        boolean video = m.getTypeFile() == 1, audio = m.getTypeFile() == 2;
        // A local uri, when set, is used before the remote url.
        String url = m.getUri() != null ? m.getUri().toString() : m.getUrl();
        b.fotoUte.setVisibility(video || audio ? View.GONE : View.VISIBLE);
        b.videoUte.setVisibility(video ? View.VISIBLE : View.GONE);
        b.videoPlay.setVisibility(video ? View.VISIBLE : View.GONE);
        b.audioContainer.setVisibility(audio ? View.VISIBLE : View.GONE);
        // Pages are recycled, so every bind resets the pause button and the spinner.
        b.pausaButton.setVisibility(View.GONE);
        b.loadingProgress.setVisibility(View.GONE);
        if (video) {
            b.videoUte.setVideoPath(url);
            b.videoPlay.setOnClickListener(v -> {
                b.videoPlay.setVisibility(View.GONE);
                b.videoUte.start();
            });
        } else if (audio) {
            // Listeners are set again on each bind so a recycled page plays its own url.
            b.playButton.setOnClickListener(v -> play(b, url));
            b.pausaButton.setOnClickListener(v -> {
                if (player != null)
                    player.pause();
                b.pausaButton.setVisibility(View.GONE);
                b.playButton.setVisibility(View.VISIBLE);
            });
        } else {
            Glide.with(this).load(url).error(R.mipmap.ic_launcher).into(b.fotoUte);
        }
    }

    private void play(FragmentRemarkMediaBinding b, String url) {
        try {
            // The same url reuses the player, so play after pause resumes. A different url
            // releases the old player and prepares a new one; for example, playing B after A stops
            // A.
            if (player == null || !Objects.equals(url, playerUrl)) {
                if (player != null)
                    player.release();
                player = new MediaPlayer();
                playerUrl = url;
                player.setDataSource(url);
                // prepare is synchronous, so start can follow right away.
                player.prepare();
            }
            player.start();
            b.playButton.setVisibility(View.GONE);
            b.pausaButton.setVisibility(View.VISIBLE);
        } catch (IOException e) {
            e.printStackTrace();
            if (player != null)
                player.release();
            player = null;
        }
    }

    private class Pages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Media> media;

        Pages(List<Media> media) {
            this.media = media;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FragmentRemarkMediaBinding b = FragmentRemarkMediaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Every page fills the whole pager.
            b.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            RecyclerView.ViewHolder h = new RecyclerView.ViewHolder(b.getRoot()) { };
            // The binding is stored as the root's tag so onBindViewHolder can get it back without
            // a custom holder class.
            b.getRoot().setTag(b);
            return h;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bind((FragmentRemarkMediaBinding) holder.itemView.getTag(), media.get(position));
        }

        @Override
        public int getItemCount() {
            return media.size();
        }
    }
}
