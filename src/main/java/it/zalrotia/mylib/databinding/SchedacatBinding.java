/*
 * Binds the schedacat layout: the root RelativeLayout, which also serves as ddSchedaCat, plus two
 * TextViews found by id, schedaDs and then schedaTit. Both inflate overloads route through bind,
 * and getRoot returns the root that bind received. A missing TextView ends in NullPointerException
 * naming its id.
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

public final class SchedacatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout ddSchedaCat;

  @NonNull
  public final TextView schedaDs;

  @NonNull
  public final TextView schedaTit;

  private SchedacatBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ddSchedaCat, @NonNull TextView schedaDs,
      @NonNull TextView schedaTit) {
    this.rootView = rootView;
    this.ddSchedaCat = ddSchedaCat;
    this.schedaDs = schedaDs;
    this.schedaTit = schedaTit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedacatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedacatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedacat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedacatBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // ddSchedaCat is the root cast directly, so it is the same object as rootView and is never
      // searched for. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout ddSchedaCat = (RelativeLayout) rootView;

      // schedaDs is searched first. If both TextViews are missing, only schedaDs is named, because
      // the break happens before schedaTit is tried.
      id = R.id.schedaDs;
      TextView schedaDs = ViewBindings.findChildViewById(rootView, id);
      if (schedaDs == null) {
        break missingId;
      }

      id = R.id.schedaTit;
      TextView schedaTit = ViewBindings.findChildViewById(rootView, id);
      if (schedaTit == null) {
        break missingId;
      }

      return new SchedacatBinding((RelativeLayout) rootView, ddSchedaCat, schedaDs, schedaTit);
    }
    // Reached only through a break, with id still holding the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
