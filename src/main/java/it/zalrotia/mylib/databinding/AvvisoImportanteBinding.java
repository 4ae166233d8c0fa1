/*
 * Binds the avviso_importante layout: inflate creates the tree, and bind checks that its two
 * id-based views exist. bind also takes the RelativeLayout root as a third view, then returns all
 * three together or throws naming the absent view.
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

public final class AvvisoImportanteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avvisoButton;

  @NonNull
  public final RelativeLayout messaggioImportanteRoot;

  @NonNull
  public final TextView messaggioImportanteTesto;

  /**
   * Only bind calls this, after both lookups returned non-null views.
   */
  private AvvisoImportanteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avvisoButton, @NonNull RelativeLayout messaggioImportanteRoot,
      @NonNull TextView messaggioImportanteTesto) {
    this.rootView = rootView;
    this.avvisoButton = avvisoButton;
    this.messaggioImportanteRoot = messaggioImportanteRoot;
    this.messaggioImportanteTesto = messaggioImportanteTesto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvvisoImportanteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvvisoImportanteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the layout's root, not the
    // parent, reaches bind; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.avviso_importante, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvvisoImportanteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    // A failed lookup breaks here with id set to that lookup's id. If avviso_button is absent, for
    // instance, the second lookup never runs and the message names avviso_button.
    missingId: {
      id = R.id.avviso_button;
      ImageView avvisoButton = ViewBindings.findChildViewById(rootView, id);
      if (avvisoButton == null) {
        break missingId;
      }

      // The root itself, cast rather than searched for, so messaggioImportanteRoot and getRoot()
      // are the same view; a root of another type throws ClassCastException.
      RelativeLayout messaggioImportanteRoot = (RelativeLayout) rootView;

      id = R.id.messaggio_importante_testo;
      TextView messaggioImportanteTesto = ViewBindings.findChildViewById(rootView, id);
      if (messaggioImportanteTesto == null) {
        break missingId;
      }

      return new AvvisoImportanteBinding((RelativeLayout) rootView, avvisoButton,
          messaggioImportanteRoot, messaggioImportanteTesto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
