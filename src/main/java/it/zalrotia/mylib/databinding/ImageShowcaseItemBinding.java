/*
 * Gives typed access to the R.layout.image_showcase_item tree: a RelativeLayout root holding the
 * TextView autore, the ImageView copertina and the TextView scegliRitiro. inflate creates the tree
 * and hands its root to bind, which resolves the three views in that order and builds the binding
 * only when all are present.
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

public final class ImageShowcaseItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView autore;

  @NonNull
  public final ImageView copertina;

  @NonNull
  public final TextView scegliRitiro;

  private ImageShowcaseItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView autore,
      @NonNull ImageView copertina, @NonNull TextView scegliRitiro) {
    this.rootView = rootView;
    this.autore = autore;
    this.copertina = copertina;
    this.scegliRitiro = scegliRitiro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageShowcaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageShowcaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent but attachToRoot false, the parent shapes the new root's layout params while
    // inflate still returns the new root, which bind needs; addView attaches it afterwards only on
    // request.
    View root = inflater.inflate(R.layout.image_showcase_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageShowcaseItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed check jumps past the return to the error path with id left at the view that was not
    // found; for example, if copertina is absent, scegliRitiro is never searched and the message
    // names copertina.
    missingId: {
      id = R.id.autore;
      TextView autore = ViewBindings.findChildViewById(rootView, id);
      if (autore == null) {
        break missingId;
      }

      id = R.id.copertina;
      ImageView copertina = ViewBindings.findChildViewById(rootView, id);
      if (copertina == null) {
        break missingId;
      }

      id = R.id.scegliRitiro;
      TextView scegliRitiro = ViewBindings.findChildViewById(rootView, id);
      if (scegliRitiro == null) {
        break missingId;
      }

      return new ImageShowcaseItemBinding((RelativeLayout) rootView, autore, copertina,
          scegliRitiro);
    }
    // The message uses the resource name, e.g. "it.zalrotia.mylib:id/copertina", not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
