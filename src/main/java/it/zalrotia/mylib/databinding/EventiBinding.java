/*
 * Binds the eventi layout, whose root is a LinearLayout, to typed fields for its back button, list
 * view and top bar. Callers either go through one of the two inflate methods, both of which end in
 * bind, or pass an already inflated view straight to bind. bind looks up each required child by id
 * and builds the instance only when all three are found, so every instance holds non-null
 * references for its whole lifetime.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class EventiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ListView listViewEventi;

  @NonNull
  public final RelativeLayout topBar;

  private EventiBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull ListView listViewEventi, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.listViewEventi = listViewEventi;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params for root
    // from parent; the view is attached separately below so the method always binds the layout's
    // own root, whereas an inflate call that attaches would return parent instead.
    View root = inflater.inflate(R.layout.eventi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventiBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when the block is left early the
    // exception names exactly the view that was absent; checks run in the order below, so only the
    // first missing view is reported.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.listViewEventi;
      ListView listViewEventi = ViewBindings.findChildViewById(rootView, id);
      if (listViewEventi == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout; it is
      // reached only after all three lookups succeed.
      return new EventiBinding((LinearLayout) rootView, backButton, listViewEventi, topBar);
    }
    // getResourceName turns the int id into its full resource name, for example one ending in
    // id/backButton, so the failure names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
