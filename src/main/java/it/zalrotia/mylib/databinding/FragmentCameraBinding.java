/*
 * Gives typed access to the camera screen's views: two capture buttons, three guidelines, an
 * image, a CameraX PreviewView and a progress bar, all under a FrameLayout root. Inflating and
 * binding both end in bind, which finds every view under the root before building the object. The
 * result is a set of fixed references that callers read instead of searching the tree again.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton captureFoto;

  @NonNull
  public final ImageButton captureVideo;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final PreviewView previewCamera;

  @NonNull
  public final ProgressBar progress;

  /**
   * Private, so the only way to get an instance is bind, which guarantees all eight child fields
   * are non-null.
   */
  private FragmentCameraBinding(@NonNull FrameLayout rootView, @NonNull ImageButton captureFoto,
      @NonNull ImageButton captureVideo, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull ImageView imageView4,
      @NonNull PreviewView previewCamera, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.captureFoto = captureFoto;
    this.captureVideo = captureVideo;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.imageView4 = imageView4;
    this.previewCamera = previewCamera;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; the caller decides where
    // it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only shapes layout params, and attaching, when
    // requested, happens through addView on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is updated before each search, breaking out of this block keeps the id of the
    // first missing view. With both capture buttons present but no guideline, for instance, id
    // ends up as R.id.guideline.
    missingId: {
      id = R.id.captureFoto;
      ImageButton captureFoto = ViewBindings.findChildViewById(rootView, id);
      if (captureFoto == null) {
        break missingId;
      }

      id = R.id.captureVideo;
      ImageButton captureVideo = ViewBindings.findChildViewById(rootView, id);
      if (captureVideo == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The guidelines are bound like any other view, so a layout without them fails binding just
      // as a missing button would.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.previewCamera;
      PreviewView previewCamera = ViewBindings.findChildViewById(rootView, id);
      if (previewCamera == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root must actually be a FrameLayout; otherwise this cast throws ClassCastException
      // even though every child was found.
      return new FragmentCameraBinding((FrameLayout) rootView, captureFoto, captureVideo, guideline,
          guideline2, guideline3, imageView4, previewCamera, progress);
    }
    // Reports the missing view by its resource name inside a NullPointerException rather than
    // returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
