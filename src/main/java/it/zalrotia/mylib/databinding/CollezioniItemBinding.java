/*
 * Wraps one inflated collezioni_item view with typed references to its TextView lpnome and
 * RelativeLayout lptesto. inflate builds the tree and delegates to bind. bind either returns an
 * instance holding the root and both children, or throws, naming the first absent ID.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class CollezioniItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lpnome;

  @NonNull
  public final RelativeLayout lptesto;

  private CollezioniItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView lpnome,
      @NonNull RelativeLayout lptesto) {
    this.rootView = rootView;
    this.lpnome = lpnome;
    this.lptesto = lptesto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollezioniItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static CollezioniItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collezioni_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollezioniItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // If lpnome is found but lptesto is not, the block breaks with id equal to R.id.lptesto, and
    // the thrown message names lptesto.
    missingId: {
      id = R.id.lpnome;
      TextView lpnome = ViewBindings.findChildViewById(rootView, id);
      if (lpnome == null) {
        break missingId;
      }

      id = R.id.lptesto;
      RelativeLayout lptesto = ViewBindings.findChildViewById(rootView, id);
      if (lptesto == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new CollezioniItemBinding((RelativeLayout) rootView, lpnome, lptesto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
