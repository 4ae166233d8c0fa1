/*
 * Binds the upload_file layout: a RelativeLayout root with two Buttons and a TextView. inflate
 * builds the tree from that resource and passes the root to bind, which finds each child by id and
 * returns them in final public fields, or throws a NullPointerException naming the first child
 * that is absent.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class UploadFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button annullaCaricamento;

  @NonNull
  public final Button confermaCaricamento;

  @NonNull
  public final TextView filename;

  /**
   * Private, so instances come only from bind, and the three child fields always hold the views
   * found there under the root.
   */
  private UploadFileBinding(@NonNull RelativeLayout rootView, @NonNull Button annullaCaricamento,
      @NonNull Button confermaCaricamento, @NonNull TextView filename) {
    this.rootView = rootView;
    this.annullaCaricamento = annullaCaricamento;
    this.confermaCaricamento = confermaCaricamento;
    this.filename = filename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upload_file, parent, false);
    // Added after inflation so this method still returns the binding for the inflated root, not
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadFileBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookup order is annulla_caricamento, conferma_caricamento, filename; the field names
      // drop the underscores of these resource ids. A root missing both buttons reports
      // annulla_caricamento, since the first miss ends the search.
      id = R.id.annulla_caricamento;
      Button annullaCaricamento = ViewBindings.findChildViewById(rootView, id);
      if (annullaCaricamento == null) {
        break missingId;
      }

      id = R.id.conferma_caricamento;
      Button confermaCaricamento = ViewBindings.findChildViewById(rootView, id);
      if (confermaCaricamento == null) {
        break missingId;
      }

      id = R.id.filename;
      TextView filename = ViewBindings.findChildViewById(rootView, id);
      if (filename == null) {
        break missingId;
      }

      return new UploadFileBinding((RelativeLayout) rootView, annullaCaricamento,
          confermaCaricamento, filename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
