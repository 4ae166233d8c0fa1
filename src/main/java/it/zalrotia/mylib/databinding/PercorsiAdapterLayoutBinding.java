/*
 * Wraps the percorsi_adapter_layout card, exposing its title, description and photo together with
 * the card itself. inflate creates the view and delegates to bind. bind takes the root as the card
 * and looks up the three children, so percorsoCard and getRoot return the same MaterialCardView.
 * Any missing child stops bind with an error naming its id.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import it.zalrotia.mylib.R;

public final class PercorsiAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final MaterialCardView percorsoCard;

  @NonNull
  public final MaterialTextView percorsoDescr;

  @NonNull
  public final ImageView percorsoFoto;

  @NonNull
  public final MaterialTextView percorsoTitle;

  /**
   * percorsoCard and rootView arrive as the same instance, so both fields refer to one card.
   */
  private PercorsiAdapterLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView percorsoCard, @NonNull MaterialTextView percorsoDescr,
      @NonNull ImageView percorsoFoto, @NonNull MaterialTextView percorsoTitle) {
    this.rootView = rootView;
    this.percorsoCard = percorsoCard;
    this.percorsoDescr = percorsoDescr;
    this.percorsoFoto = percorsoFoto;
    this.percorsoTitle = percorsoTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PercorsiAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PercorsiAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the card root itself. The parent, when given, only
    // shapes its layout params until the optional addView below.
    View root = inflater.inflate(R.layout.percorsi_adapter_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PercorsiAdapterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a MaterialCardView therefore fails
      // with ClassCastException before the missing-view check, and id is never read in that case.
      MaterialCardView percorsoCard = (MaterialCardView) rootView;

      // The first id assignment comes after the cast. Every break that follows still has id set,
      // because each lookup assigns it first.
      id = R.id.percorsoDescr;
      MaterialTextView percorsoDescr = ViewBindings.findChildViewById(rootView, id);
      if (percorsoDescr == null) {
        break missingId;
      }

      id = R.id.percorsoFoto;
      ImageView percorsoFoto = ViewBindings.findChildViewById(rootView, id);
      if (percorsoFoto == null) {
        break missingId;
      }

      id = R.id.percorsoTitle;
      MaterialTextView percorsoTitle = ViewBindings.findChildViewById(rootView, id);
      if (percorsoTitle == null) {
        break missingId;
      }

      // Casting the root again cannot fail here, because percorsoCard already held it as a
      // MaterialCardView.
      return new PercorsiAdapterLayoutBinding((MaterialCardView) rootView, percorsoCard,
          percorsoDescr, percorsoFoto, percorsoTitle);
    }
    // With the lookup order descr, foto, title, a card missing both foto and title reports
    // percorsoFoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
