/*
 * Gives typed access to the remark_adapter_layout views: a ConstraintLayout root holding text, an
 * image, a divider, a gallery list and a check box. Inflating calls bind, which looks up eight
 * child ids in a fixed order and reuses the root as remarkContainer. A successful call returns an
 * object whose fields never change. The first missing id stops binding with a NullPointerException
 * that names it.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import it.zalrotia.mylib.R;

public final class RemarkAdapterLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. After bind it is the same object as remarkContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView commento;

  @NonNull
  public final MaterialTextView data;

  @NonNull
  public final CircleImageView fotoProfilo;

  @NonNull
  public final MaterialDivider materialDivider;

  @NonNull
  public final MaterialTextView nomeUtente;

  /**
   * Not resolved by id: bind assigns the root itself here, because the id search only looks below
   * the root.
   */
  @NonNull
  public final ConstraintLayout remarkContainer;

  /**
   * Bound as found. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView remarkGallery;

  @NonNull
  public final CheckBox remarkLike;

  @NonNull
  public final MaterialTextView titolo;

  /**
   * Private, so instances are created only by bind once every child lookup has succeeded.
   */
  private RemarkAdapterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView commento, @NonNull MaterialTextView data,
      @NonNull CircleImageView fotoProfilo, @NonNull MaterialDivider materialDivider,
      @NonNull MaterialTextView nomeUtente, @NonNull ConstraintLayout remarkContainer,
      @NonNull RecyclerView remarkGallery, @NonNull CheckBox remarkLike,
      @NonNull MaterialTextView titolo) {
    this.rootView = rootView;
    this.commento = commento;
    this.data = data;
    this.fotoProfilo = fotoProfilo;
    this.materialDivider = materialDivider;
    this.nomeUtente = nomeUtente;
    this.remarkContainer = remarkContainer;
    this.remarkGallery = remarkGallery;
    this.remarkLike = remarkLike;
    this.titolo = titolo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemarkAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent-based layout params until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemarkAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. A given parent only shapes layout params, and the addView below
    // performs the attach.
    View root = inflater.inflate(R.layout.remark_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemarkAdapterLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in order and stop at the first null, so a layout missing both data and titolo
    // reports only data.
    missingId: {
      id = R.id.commento;
      MaterialTextView commento = ViewBindings.findChildViewById(rootView, id);
      if (commento == null) {
        break missingId;
      }

      id = R.id.data;
      MaterialTextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.fotoProfilo;
      CircleImageView fotoProfilo = ViewBindings.findChildViewById(rootView, id);
      if (fotoProfilo == null) {
        break missingId;
      }

      id = R.id.materialDivider;
      MaterialDivider materialDivider = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider == null) {
        break missingId;
      }

      id = R.id.nomeUtente;
      MaterialTextView nomeUtente = ViewBindings.findChildViewById(rootView, id);
      if (nomeUtente == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a ConstraintLayout throws
      // ClassCastException here, before later ids are checked.
      ConstraintLayout remarkContainer = (ConstraintLayout) rootView;

      id = R.id.remarkGallery;
      RecyclerView remarkGallery = ViewBindings.findChildViewById(rootView, id);
      if (remarkGallery == null) {
        break missingId;
      }

      id = R.id.remarkLike;
      CheckBox remarkLike = ViewBindings.findChildViewById(rootView, id);
      if (remarkLike == null) {
        break missingId;
      }

      id = R.id.titolo;
      MaterialTextView titolo = ViewBindings.findChildViewById(rootView, id);
      if (titolo == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The root and remarkContainer are
      // the same object.
      return new RemarkAdapterLayoutBinding((ConstraintLayout) rootView, commento, data,
          fotoProfilo, materialDivider, nomeUtente, remarkContainer, remarkGallery, remarkLike,
          titolo);
    }
    // Turns the int id into a package:type/entry name, for example one ending in id/titolo, for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
