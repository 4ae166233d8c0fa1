/*
 * Binds the fragment_remark_media layout, a FrameLayout root holding eight required children: an
 * audio container, several image views, a progress bar and a VideoView. The inflate overloads
 * inflate the layout and hand the result to bind. bind resolves the eight IDs in a fixed sequence
 * and builds the holder only if every one is present; otherwise it throws, naming the first ID
 * that is absent. The fields are final and public, so callers read the views straight off the
 * holder, and none of them is optional.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class FragmentRemarkMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout audioContainer;

  @NonNull
  public final ImageView audioUte;

  @NonNull
  public final ImageView fotoUte;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ImageView pausaButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView videoPlay;

  @NonNull
  public final VideoView videoUte;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private FragmentRemarkMediaBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout audioContainer, @NonNull ImageView audioUte,
      @NonNull ImageView fotoUte, @NonNull ProgressBar loadingProgress,
      @NonNull ImageView pausaButton, @NonNull ImageView playButton, @NonNull ImageView videoPlay,
      @NonNull VideoView videoUte) {
    this.rootView = rootView;
    this.audioContainer = audioContainer;
    this.audioUte = audioUte;
    this.fotoUte = fotoUte;
    this.loadingProgress = loadingProgress;
    this.pausaButton = pausaButton;
    this.playButton = playButton;
    this.videoPlay = videoPlay;
    this.videoUte = videoUte;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemarkMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the view is added with addView after inflating, which appends it
   * as the parent's last child.
   */
  @NonNull
  public static FragmentRemarkMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_remark_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemarkMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in alphabetical field order; if both playButton and videoUte were missing,
    // the break at playButton would leave id set to R.id.playButton, and the later lookups would
    // never run.
    missingId: {
      id = R.id.audioContainer;
      RelativeLayout audioContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioContainer == null) {
        break missingId;
      }

      id = R.id.audioUte;
      ImageView audioUte = ViewBindings.findChildViewById(rootView, id);
      if (audioUte == null) {
        break missingId;
      }

      id = R.id.fotoUte;
      ImageView fotoUte = ViewBindings.findChildViewById(rootView, id);
      if (fotoUte == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.pausaButton;
      ImageView pausaButton = ViewBindings.findChildViewById(rootView, id);
      if (pausaButton == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.videoPlay;
      ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      id = R.id.videoUte;
      VideoView videoUte = ViewBindings.findChildViewById(rootView, id);
      if (videoUte == null) {
        break missingId;
      }

      return new FragmentRemarkMediaBinding((FrameLayout) rootView, audioContainer, audioUte,
          fotoUte, loadingProgress, pausaButton, playButton, videoPlay, videoUte);
    }
    // getResourceName can itself throw Resources.NotFoundException if id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
