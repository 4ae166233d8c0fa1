/*
 * Holds typed references to the views of the localization_system_list_item layout: two list
 * labels, the apertura text, its label and the label's LinearLayout container, and an image, all
 * under a ConstraintLayout root. The inflate overloads create the tree and hand it to bind. bind
 * looks up each of the six children in declaration order and either builds the binding or throws,
 * naming the first missing id. Because every lookup must succeed, callers can use any field
 * without null checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class LocalizationSystemListItemBinding implements ViewBinding {
  /**
   * The ConstraintLayout root returned by getRoot; the six public fields are views found beneath
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lblList;

  @NonNull
  public final TextView lblListItem;

  @NonNull
  public final TextView locApertura;

  @NonNull
  public final TextView locAperturaLabel;

  @NonNull
  public final LinearLayout locAperturaLabelContainer;

  @NonNull
  public final ImageView locImage;

  private LocalizationSystemListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lblList, @NonNull TextView lblListItem, @NonNull TextView locApertura,
      @NonNull TextView locAperturaLabel, @NonNull LinearLayout locAperturaLabelContainer,
      @NonNull ImageView locImage) {
    this.rootView = rootView;
    this.lblList = lblList;
    this.lblListItem = lblListItem;
    this.locApertura = locApertura;
    this.locAperturaLabel = locAperturaLabel;
    this.locAperturaLabelContainer = locAperturaLabelContainer;
    this.locImage = locImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalizationSystemListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalizationSystemListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.localization_system_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalizationSystemListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id on the missing view. For example, if
    // lblList and lblListItem resolve but locApertura is missing, id is R.id.locApertura when
    // control leaves the block, and the three later lookups never run.
    missingId: {
      id = R.id.lblList;
      TextView lblList = ViewBindings.findChildViewById(rootView, id);
      if (lblList == null) {
        break missingId;
      }

      id = R.id.lblListItem;
      TextView lblListItem = ViewBindings.findChildViewById(rootView, id);
      if (lblListItem == null) {
        break missingId;
      }

      id = R.id.locApertura;
      TextView locApertura = ViewBindings.findChildViewById(rootView, id);
      if (locApertura == null) {
        break missingId;
      }

      id = R.id.locAperturaLabel;
      TextView locAperturaLabel = ViewBindings.findChildViewById(rootView, id);
      if (locAperturaLabel == null) {
        break missingId;
      }

      id = R.id.locAperturaLabelContainer;
      LinearLayout locAperturaLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (locAperturaLabelContainer == null) {
        break missingId;
      }

      id = R.id.locImage;
      ImageView locImage = ViewBindings.findChildViewById(rootView, id);
      if (locImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new LocalizationSystemListItemBinding((ConstraintLayout) rootView, lblList, lblListItem,
          locApertura, locAperturaLabel, locAperturaLabelContainer, locImage);
    }
    // Reached only by a break, with id still set to the view that was not found; getResourceName
    // makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
