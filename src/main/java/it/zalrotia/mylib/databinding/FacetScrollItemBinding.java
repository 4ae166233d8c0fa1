/*
 * Binds the facet_scroll_item layout, a RelativeLayout with one image view and one text view, to
 * typed fields. inflate builds it from R.layout.facet_scroll_item and passes the root to bind;
 * bind can also wrap an existing item view. Both children are looked up by id, eliminaFaccetta
 * first, and the first missing one causes an exception, so instances never hold null fields.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class FacetScrollItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView eliminaFaccetta;

  @NonNull
  public final TextView titoloFaccetta;

  private FacetScrollItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView eliminaFaccetta, @NonNull TextView titoloFaccetta) {
    this.rootView = rootView;
    this.eliminaFaccetta = eliminaFaccetta;
    this.titoloFaccetta = titoloFaccetta;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacetScrollItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacetScrollItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching below keeps the returned binding tied to the
    // item root while still using parent for layout params.
    View root = inflater.inflate(R.layout.facet_scroll_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacetScrollItemBinding bind(@NonNull View rootView) {
    // id keeps the id of the current lookup; when eliminaFaccetta is missing, titoloFaccetta is
    // never searched and the message names only eliminaFaccetta.
    int id;
    missingId: {
      id = R.id.eliminaFaccetta;
      ImageView eliminaFaccetta = ViewBindings.findChildViewById(rootView, id);
      if (eliminaFaccetta == null) {
        break missingId;
      }

      id = R.id.titoloFaccetta;
      TextView titoloFaccetta = ViewBindings.findChildViewById(rootView, id);
      if (titoloFaccetta == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new FacetScrollItemBinding((RelativeLayout) rootView, eliminaFaccetta,
          titoloFaccetta);
    }
    // The message uses the full resource name of id, for example one ending in id/titoloFaccetta
    // when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
