/*
 * Binds the tlm_localization layout to typed fields: inflate builds the view tree from that
 * resource and passes its root to bind, which finds the text, list and scroll views by id and
 * keeps them with the LinearLayout root. Every field is non-null once an instance exists, since
 * bind throws rather than return a partial binding.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class TlmLocalizationBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot returns the concrete class; bind casts the view it is given,
   * so a root of another class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locDS;

  @NonNull
  public final RecyclerView movList;

  @NonNull
  public final NestedScrollView scrollMovList;

  private TlmLocalizationBinding(@NonNull LinearLayout rootView, @NonNull TextView locDS,
      @NonNull RecyclerView movList, @NonNull NestedScrollView scrollMovList) {
    this.rootView = rootView;
    this.locDS = locDS;
    this.movList = movList;
    this.scrollMovList = scrollMovList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TlmLocalizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TlmLocalizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false so the inflater returns the layout's own root while still using
    // parent for layout params; the view is added by hand below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.tlm_localization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TlmLocalizationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.locDS;
      TextView locDS = ViewBindings.findChildViewById(rootView, id);
      if (locDS == null) {
        break missingId;
      }

      id = R.id.movList;
      RecyclerView movList = ViewBindings.findChildViewById(rootView, id);
      if (movList == null) {
        break missingId;
      }

      id = R.id.scroll_movList;
      NestedScrollView scrollMovList = ViewBindings.findChildViewById(rootView, id);
      if (scrollMovList == null) {
        break missingId;
      }

      return new TlmLocalizationBinding((LinearLayout) rootView, locDS, movList, scrollMovList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
