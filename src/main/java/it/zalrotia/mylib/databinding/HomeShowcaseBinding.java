/*
 * Binds the R.layout.home_showcase tree, whose root must be a RelativeLayout holding a
 * LinearLayout and a ScrollView found by id. The inflate overloads build the tree and pass it to
 * bind. bind looks up each child in order and either returns a binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class HomeShowcaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout homeShowcaseRoot;

  @NonNull
  public final ScrollView scrollViewShowcase;

  private HomeShowcaseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout homeShowcaseRoot, @NonNull ScrollView scrollViewShowcase) {
    this.rootView = rootView;
    this.homeShowcaseRoot = homeShowcaseRoot;
    this.scrollViewShowcase = scrollViewShowcase;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_showcase, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeShowcaseBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // missing, so the code after the block reports exactly that id; if every lookup succeeds, the
    // return inside exits first.
    missingId: {
      id = R.id.homeShowcaseRoot;
      LinearLayout homeShowcaseRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeShowcaseRoot == null) {
        break missingId;
      }

      id = R.id.scrollViewShowcase;
      ScrollView scrollViewShowcase = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewShowcase == null) {
        break missingId;
      }

      return new HomeShowcaseBinding((RelativeLayout) rootView, homeShowcaseRoot,
          scrollViewShowcase);
    }
    // Gives the full resource name, for example "it.zalrotia.mylib:id/scrollViewShowcase".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
