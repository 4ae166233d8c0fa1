/*
 * Binds the AR item screen, whose FrameLayout root must contain a Sceneform ArSceneView. Both
 * inflate overloads route into bind. bind finds that one view, or throws naming its id, and wraps
 * it with the root.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.ar.sceneform.ArSceneView;

import it.zalrotia.mylib.R;

public final class FragmentCmsItemARBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ArSceneView arSceneView;

  private FragmentCmsItemARBinding(@NonNull FrameLayout rootView,
      @NonNull ArSceneView arSceneView) {
    this.rootView = rootView;
    this.arSceneView = arSceneView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCmsItemARBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCmsItemARBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; it is attached separately below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cms_item_a_r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCmsItemARBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break here always means the ArSceneView is absent, so id still holds
    // R.id.ar_scene_view.
    missingId: {
      id = R.id.ar_scene_view;
      ArSceneView arSceneView = ViewBindings.findChildViewById(rootView, id);
      if (arSceneView == null) {
        break missingId;
      }

      // Requires the root itself to be a FrameLayout, or the cast fails.
      return new FragmentCmsItemARBinding((FrameLayout) rootView, arSceneView);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
