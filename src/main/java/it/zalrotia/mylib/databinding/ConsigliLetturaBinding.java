/*
 * Binds the consigli_lettura layout. inflate builds the tree, and bind looks up four required
 * descendants by id: an ImageButton, a ListView, a TextView and topBar. It then wraps them with
 * the root cast to RelativeLayout, and callers read the widgets from the public final fields.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class ConsigliLetturaBinding implements ViewBinding {
  /**
   * Returned by getRoot; always the exact view given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ListView consigliLetturaList;

  @NonNull
  public final TextView titleConsigliDiLettura;

  @NonNull
  public final RelativeLayout topBar;

  private ConsigliLetturaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull ListView consigliLetturaList,
      @NonNull TextView titleConsigliDiLettura, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.consigliLetturaList = consigliLetturaList;
    this.titleConsigliDiLettura = titleConsigliDiLettura;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsigliLetturaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsigliLetturaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind casts; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.consigli_lettura, parent, false);
    // parent.addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsigliLetturaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Example: if consigliLetturaList is absent, id is R.id.consigliLetturaList at the break, and
    // titleConsigliDiLettura and topBar are never searched.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.consigliLetturaList;
      ListView consigliLetturaList = ViewBindings.findChildViewById(rootView, id);
      if (consigliLetturaList == null) {
        break missingId;
      }

      id = R.id.titleConsigliDiLettura;
      TextView titleConsigliDiLettura = ViewBindings.findChildViewById(rootView, id);
      if (titleConsigliDiLettura == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a RelativeLayout; every lookup has
      // already succeeded by this point.
      return new ConsigliLetturaBinding((RelativeLayout) rootView, backButton, consigliLetturaList,
          titleConsigliDiLettura, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
