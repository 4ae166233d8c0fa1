/*
 * Binds the media_adapter_layout views: three RelativeLayout containers for audio, photo and
 * video, three matching ImageViews, and a separate videoPlay image, all below a ConstraintLayout
 * root. Inflating calls bind, which resolves the seven children in declaration order and throws,
 * with the resource name, at the first one that is missing. Every field of a returned binding is
 * therefore non-null. Nothing here sets their visibility or content.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class MediaAdapterLayoutBinding implements ViewBinding {
  /**
   * The ConstraintLayout root returned by getRoot; the seven public fields are views found beneath
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout audioContainer;

  @NonNull
  public final ImageView audioUte;

  @NonNull
  public final RelativeLayout fotoContainer;

  @NonNull
  public final ImageView fotoUte;

  @NonNull
  public final RelativeLayout videoContainer;

  @NonNull
  public final ImageView videoPlay;

  @NonNull
  public final ImageView videoUte;

  private MediaAdapterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout audioContainer, @NonNull ImageView audioUte,
      @NonNull RelativeLayout fotoContainer, @NonNull ImageView fotoUte,
      @NonNull RelativeLayout videoContainer, @NonNull ImageView videoPlay,
      @NonNull ImageView videoUte) {
    this.rootView = rootView;
    this.audioContainer = audioContainer;
    this.audioUte = audioUte;
    this.fotoContainer = fotoContainer;
    this.fotoUte = fotoUte;
    this.videoContainer = videoContainer;
    this.videoPlay = videoPlay;
    this.videoUte = videoUte;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.media_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaAdapterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the seven lookups, so the first failure decides the message. For
    // example, if the audio and photo views resolve but videoContainer is missing, the exception
    // names videoContainer, and videoPlay and videoUte are never searched for.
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

      id = R.id.fotoContainer;
      RelativeLayout fotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (fotoContainer == null) {
        break missingId;
      }

      id = R.id.fotoUte;
      ImageView fotoUte = ViewBindings.findChildViewById(rootView, id);
      if (fotoUte == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      RelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.videoPlay;
      ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      id = R.id.videoUte;
      ImageView videoUte = ViewBindings.findChildViewById(rootView, id);
      if (videoUte == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise ClassCastException.
      return new MediaAdapterLayoutBinding((ConstraintLayout) rootView, audioContainer, audioUte,
          fotoContainer, fotoUte, videoContainer, videoPlay, videoUte);
    }
    // Reached only through a break; id still holds the missing view's id, which getResourceName
    // converts to its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
