/*
 * Binds the nav_header_ahome layout, rooted in a LinearLayout, to an app name label, account and
 * login labels and an image. inflate reads R.layout.nav_header_ahome and delegates to bind. bind
 * looks up the four ids in order and either builds the binding or throws a NullPointerException
 * that names the first missing id.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class NavHeaderAhomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView drawerAccount;

  @NonNull
  public final ImageView drawerImage;

  @NonNull
  public final TextView drawerLogin;

  private NavHeaderAhomeBinding(@NonNull LinearLayout rootView, @NonNull TextView appName,
      @NonNull TextView drawerAccount, @NonNull ImageView drawerImage,
      @NonNull TextView drawerLogin) {
    this.rootView = rootView;
    this.appName = appName;
    this.drawerAccount = drawerAccount;
    this.drawerImage = drawerImage;
    this.drawerLogin = drawerLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderAhomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the header is neither attached nor given layout params from a parent. Code
    // that places it must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderAhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_header_ahome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderAhomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids use snake case (app_name, drawer_account) while the fields use camel case. Lookups
      // go by R.id, so renaming a field does not affect which view is found.
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.drawer_account;
      TextView drawerAccount = ViewBindings.findChildViewById(rootView, id);
      if (drawerAccount == null) {
        break missingId;
      }

      id = R.id.drawer_image;
      ImageView drawerImage = ViewBindings.findChildViewById(rootView, id);
      if (drawerImage == null) {
        break missingId;
      }

      id = R.id.drawer_login;
      TextView drawerLogin = ViewBindings.findChildViewById(rootView, id);
      if (drawerLogin == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four views are found. A root of another
      // type passes the lookups and then throws a ClassCastException.
      return new NavHeaderAhomeBinding((LinearLayout) rootView, appName, drawerAccount, drawerImage,
          drawerLogin);
    }
    // If only drawer_image is missing, the first two lookups succeed, id holds R.id.drawer_image,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
