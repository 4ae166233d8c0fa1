/*
 * Binds the views of the remark_adapter_winner_layout layout to typed final fields, so callers can
 * reach each view without their own lookups. Both inflate overloads end in bind. bind looks up
 * nine child views by id in a fixed order, then passes them and the root, cast to
 * ConstraintLayout, to the private constructor. The instance holds nothing else, and getRoot
 * returns the same root that bind received.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import it.zalrotia.mylib.R;

public final class RemarkAdapterWinnerLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout rather
   * than a plain View.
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
  public final MaterialTextView nomeUtente;

  @NonNull
  public final MaterialCardView percorsoCard;

  @NonNull
  public final ConstraintLayout remarkContainer;

  @NonNull
  public final RecyclerView remarkGallery;

  @NonNull
  public final CheckBox remarkLike;

  @NonNull
  public final MaterialTextView titolo;

  private RemarkAdapterWinnerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView commento, @NonNull MaterialTextView data,
      @NonNull CircleImageView fotoProfilo, @NonNull MaterialTextView nomeUtente,
      @NonNull MaterialCardView percorsoCard, @NonNull ConstraintLayout remarkContainer,
      @NonNull RecyclerView remarkGallery, @NonNull CheckBox remarkLike,
      @NonNull MaterialTextView titolo) {
    this.rootView = rootView;
    this.commento = commento;
    this.data = data;
    this.fotoProfilo = fotoProfilo;
    this.nomeUtente = nomeUtente;
    this.percorsoCard = percorsoCard;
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
  public static RemarkAdapterWinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is left unattached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemarkAdapterWinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so a parent, if given, only supplies layout
    // params and addView below is the only attach step. A true attachToParent therefore needs a
    // non-null parent, or parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.remark_adapter_winner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemarkAdapterWinnerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block. Because id is set before each search,
    // after a break it holds the id of the view that was not found.
    missingId:
    {
      // Lookups stop at the first miss. For example, if commento and data are found but
      // fotoProfilo is not, id is R.id.fotoProfilo when the break fires, and the later views are
      // never searched.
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

      id = R.id.nomeUtente;
      MaterialTextView nomeUtente = ViewBindings.findChildViewById(rootView, id);
      if (nomeUtente == null) {
        break missingId;
      }

      id = R.id.percorsoCard;
      MaterialCardView percorsoCard = ViewBindings.findChildViewById(rootView, id);
      if (percorsoCard == null) {
        break missingId;
      }

      id = R.id.remarkContainer;
      ConstraintLayout remarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (remarkContainer == null) {
        break missingId;
      }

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

      // Reached only when all nine views were found. The cast is outside the missing-id path, so a
      // root of another type fails with ClassCastException instead.
      return new RemarkAdapterWinnerLayoutBinding((ConstraintLayout) rootView, commento, data,
          fotoProfilo, nomeUtente, percorsoCard, remarkContainer, remarkGallery, remarkLike,
          titolo);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
