/*
 * Binds R.layout.infoute_item, a RelativeLayout root with the views biblioName,
 * biblioNameContainer and biblioStatus found by id. The inflate overloads build the tree,
 * optionally attach it to a parent, and hand the root to bind, which returns a binding holding all
 * three views or throws a NullPointerException naming the first one missing.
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

public final class InfouteItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView biblioName;

  @NonNull
  public final LinearLayout biblioNameContainer;

  @NonNull
  public final TextView biblioStatus;

  private InfouteItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView biblioName,
      @NonNull LinearLayout biblioNameContainer, @NonNull TextView biblioStatus) {
    this.rootView = rootView;
    this.biblioName = biblioName;
    this.biblioNameContainer = biblioNameContainer;
    this.biblioStatus = biblioStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfouteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfouteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the returned view is the layout's own root; passing
    // true would return parent instead, and bind would search from parent.
    View root = inflater.inflate(R.layout.infoute_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfouteItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent view, so biblioStatus is never searched when biblioName or
    // biblioNameContainer is missing; id then still names the failed lookup.
    missingId: {
      id = R.id.biblioName;
      TextView biblioName = ViewBindings.findChildViewById(rootView, id);
      if (biblioName == null) {
        break missingId;
      }

      id = R.id.biblioNameContainer;
      LinearLayout biblioNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (biblioNameContainer == null) {
        break missingId;
      }

      id = R.id.biblioStatus;
      TextView biblioStatus = ViewBindings.findChildViewById(rootView, id);
      if (biblioStatus == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups succeed, so a root of
      // another class passes the id checks and then fails here with ClassCastException.
      return new InfouteItemBinding((RelativeLayout) rootView, biblioName, biblioNameContainer,
          biblioStatus);
    }
    // Converts the id to its name, e.g. "it.zalrotia.mylib:id/biblioStatus", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
