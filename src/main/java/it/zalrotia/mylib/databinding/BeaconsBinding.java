/*
 * Binds the beacons layout: inflate builds the tree and bind finds three views by id under the
 * RelativeLayout root, returning them in one binding or throwing when one is absent.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class BeaconsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView testoTitolo;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private; bind calls it only after all three lookups succeeded.
   */
  private BeaconsBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextView testoTitolo, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.testoTitolo = testoTitolo;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeaconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeaconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so bind always gets the layout's root; attaching, which needs a
    // non-null parent, is done by addView.
    View root = inflater.inflate(R.layout.beacons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeaconsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    // Each lookup records its id before searching, so a break carries the failing id to the throw.
    // If topBar is absent, id is R.id.topBar and the message names topBar.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.testoTitolo;
      TextView testoTitolo = ViewBindings.findChildViewById(rootView, id);
      if (testoTitolo == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new BeaconsBinding((RelativeLayout) rootView, backButton, testoTitolo, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
