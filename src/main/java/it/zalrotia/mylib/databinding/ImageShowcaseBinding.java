/*
 * Binds R.layout.image_showcase: inflate builds the tree under an optional parent, and bind finds
 * ds, ds_sottotitolo and showcase beneath the RelativeLayout root. All three are required; the
 * first one absent stops bind with a NullPointerException naming its resource. Otherwise the
 * private constructor stores the root with the three views.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class ImageShowcaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ds;

  @NonNull
  public final TextView dsSottotitolo;

  @NonNull
  public final LinearLayout showcase;

  private ImageShowcaseBinding(@NonNull RelativeLayout rootView, @NonNull TextView ds,
      @NonNull TextView dsSottotitolo, @NonNull LinearLayout showcase) {
    this.rootView = rootView;
    this.ds = ds;
    this.dsSottotitolo = dsSottotitolo;
    this.showcase = showcase;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_showcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageShowcaseBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so a break out of this block leaves it naming the view
    // not found; lookups run in the order ds, ds_sottotitolo, showcase, so if several are missing
    // only the first is reported.
    missingId: {
      id = R.id.ds;
      // findChildViewById is generic, so a view with this id that is not a TextView surfaces as a
      // ClassCastException at this assignment rather than as the missing-view error.
      TextView ds = ViewBindings.findChildViewById(rootView, id);
      if (ds == null) {
        break missingId;
      }

      id = R.id.ds_sottotitolo;
      TextView dsSottotitolo = ViewBindings.findChildViewById(rootView, id);
      if (dsSottotitolo == null) {
        break missingId;
      }

      id = R.id.showcase;
      LinearLayout showcase = ViewBindings.findChildViewById(rootView, id);
      if (showcase == null) {
        break missingId;
      }

      return new ImageShowcaseBinding((RelativeLayout) rootView, ds, dsSottotitolo, showcase);
    }
    // An id such as R.id.ds_sottotitolo becomes "it.zalrotia.mylib:id/ds_sottotitolo" in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
