/*
 * Holds the fragment_padre layout: a FrameLayout root and three required children, padreContainer,
 * padreFoto and padreTitle. Both inflate overloads funnel into bind, which resolves the children
 * by ID in declaration order and throws naming the first ID it cannot find, so a returned holder
 * never carries a null view.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import it.zalrotia.mylib.R;

public final class FragmentPadreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout padreContainer;

  @NonNull
  public final ImageView padreFoto;

  @NonNull
  public final MaterialTextView padreTitle;

  private FragmentPadreBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout padreContainer, @NonNull ImageView padreFoto,
      @NonNull MaterialTextView padreTitle) {
    this.rootView = rootView;
    this.padreContainer = padreContainer;
    this.padreFoto = padreFoto;
    this.padreTitle = padreTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to LayoutInflater gives the new view the parent's layout params without adding
   * it; the addView below is the only place it gets attached.
   */
  @NonNull
  public static FragmentPadreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_padre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block early skips the return, so control falls through to the throw with id set
    // to the last lookup attempted; getResourceName turns that int into the full resource name, a
    // string of the form package:id/padreFoto.
    missingId: {
      id = R.id.padreContainer;
      ConstraintLayout padreContainer = ViewBindings.findChildViewById(rootView, id);
      if (padreContainer == null) {
        break missingId;
      }

      id = R.id.padreFoto;
      ImageView padreFoto = ViewBindings.findChildViewById(rootView, id);
      if (padreFoto == null) {
        break missingId;
      }

      id = R.id.padreTitle;
      MaterialTextView padreTitle = ViewBindings.findChildViewById(rootView, id);
      if (padreTitle == null) {
        break missingId;
      }

      return new FragmentPadreBinding((FrameLayout) rootView, padreContainer, padreFoto,
          padreTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
