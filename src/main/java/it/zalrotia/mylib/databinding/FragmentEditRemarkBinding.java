/*
 * Binds the screen for writing a remark: title and comment inputs, media-type checkboxes, a like
 * toggle, a media RecyclerView, a send button, and profile and text views, under a FrameLayout
 * root. Two of the entries are included sub-layouts. Those are found as plain Views and then
 * wrapped by their own binding classes, so this object holds nested bindings for them rather than
 * raw views. Both inflate overloads feed bind, which checks every reference in a fixed order
 * before calling the private constructor.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import it.zalrotia.mylib.R;

public final class FragmentEditRemarkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox audio;

  @NonNull
  public final MaterialTextView commento;

  @NonNull
  public final MaterialTextView commento2;

  @NonNull
  public final TextInputLayout commentoField;

  @NonNull
  public final TextInputEditText commentoLayout;

  @NonNull
  public final MaterialTextView data;

  @NonNull
  public final CheckBox foto;

  @NonNull
  public final CircleImageView fotoProfilo;

  /**
   * Nested binding for the included stop layout; its inner views are reached through this object
   * rather than through fields here.
   */
  @NonNull
  public final PercorsiAdapterTappeLayoutBinding layoutTappa;

  @NonNull
  public final ConstraintLayout likeContainer;

  @NonNull
  public final MaterialTextView nomeUtente;

  /**
   * Nested binding for the included upload-progress layout, built in bind from the view with id
   * progressLayout.
   */
  @NonNull
  public final UploadProgressLayoutBinding progressLayout;

  @NonNull
  public final RecyclerView recViewMediaAdded;

  @NonNull
  public final CheckBox remarkLike;

  @NonNull
  public final MaterialButton sendRemark;

  @NonNull
  public final TextInputLayout titoloField;

  @NonNull
  public final TextInputEditText titoloLayout;

  @NonNull
  public final MaterialTextView titoloRecensione;

  @NonNull
  public final CheckBox video;

  /**
   * Only bind calls this constructor, after every lookup and both nested binds have succeeded, so
   * all nineteen fields are set.
   */
  private FragmentEditRemarkBinding(@NonNull FrameLayout rootView, @NonNull CheckBox audio,
      @NonNull MaterialTextView commento, @NonNull MaterialTextView commento2,
      @NonNull TextInputLayout commentoField, @NonNull TextInputEditText commentoLayout,
      @NonNull MaterialTextView data, @NonNull CheckBox foto, @NonNull CircleImageView fotoProfilo,
      @NonNull PercorsiAdapterTappeLayoutBinding layoutTappa,
      @NonNull ConstraintLayout likeContainer, @NonNull MaterialTextView nomeUtente,
      @NonNull UploadProgressLayoutBinding progressLayout,
      @NonNull RecyclerView recViewMediaAdded, @NonNull CheckBox remarkLike,
      @NonNull MaterialButton sendRemark, @NonNull TextInputLayout titoloField,
      @NonNull TextInputEditText titoloLayout, @NonNull MaterialTextView titoloRecensione,
      @NonNull CheckBox video) {
    this.rootView = rootView;
    this.audio = audio;
    this.commento = commento;
    this.commento2 = commento2;
    this.commentoField = commentoField;
    this.commentoLayout = commentoLayout;
    this.data = data;
    this.foto = foto;
    this.fotoProfilo = fotoProfilo;
    this.layoutTappa = layoutTappa;
    this.likeContainer = likeContainer;
    this.nomeUtente = nomeUtente;
    this.progressLayout = progressLayout;
    this.recViewMediaAdded = recViewMediaAdded;
    this.remarkLike = remarkLike;
    this.sendRemark = sendRemark;
    this.titoloField = titoloField;
    this.titoloLayout = titoloLayout;
    this.titoloRecensione = titoloRecensione;
    this.video = video;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the root is attached below with addView
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditRemarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id first, so a break leaves id on the first missing entry in this
    // order. If audio and commento exist but commento2 does not, for example, the exception names
    // commento2.
    missingId: {
      id = R.id.audio;
      CheckBox audio = ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }

      id = R.id.commento;
      MaterialTextView commento = ViewBindings.findChildViewById(rootView, id);
      if (commento == null) {
        break missingId;
      }

      id = R.id.commento2;
      MaterialTextView commento2 = ViewBindings.findChildViewById(rootView, id);
      if (commento2 == null) {
        break missingId;
      }

      id = R.id.commentoField;
      TextInputLayout commentoField = ViewBindings.findChildViewById(rootView, id);
      if (commentoField == null) {
        break missingId;
      }

      id = R.id.commentoLayout;
      TextInputEditText commentoLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentoLayout == null) {
        break missingId;
      }

      id = R.id.data;
      MaterialTextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.foto;
      CheckBox foto = ViewBindings.findChildViewById(rootView, id);
      if (foto == null) {
        break missingId;
      }

      id = R.id.fotoProfilo;
      CircleImageView fotoProfilo = ViewBindings.findChildViewById(rootView, id);
      if (fotoProfilo == null) {
        break missingId;
      }

      id = R.id.layoutTappa;
      // Looked up as a plain View because the included layout is then handed to its own binding
      // class.
      View layoutTappa = ViewBindings.findChildViewById(rootView, id);
      if (layoutTappa == null) {
        break missingId;
      }
      // Wraps the found view in PercorsiAdapterTappeLayoutBinding.bind. This happens only after
      // the null check above, so that bind always receives a view; any failure inside it does not
      // pass through this block's break.
      PercorsiAdapterTappeLayoutBinding binding_layoutTappa = PercorsiAdapterTappeLayoutBinding.bind(layoutTappa);

      id = R.id.likeContainer;
      ConstraintLayout likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      id = R.id.nomeUtente;
      MaterialTextView nomeUtente = ViewBindings.findChildViewById(rootView, id);
      if (nomeUtente == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      // Same pattern as layoutTappa: the included layout is located as a View and checked for null
      // before it is wrapped.
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // Builds the nested UploadProgressLayoutBinding from that view; id is overwritten right
      // after, so it no longer refers to progressLayout.
      UploadProgressLayoutBinding binding_progressLayout = UploadProgressLayoutBinding.bind(progressLayout);

      id = R.id.recViewMediaAdded;
      RecyclerView recViewMediaAdded = ViewBindings.findChildViewById(rootView, id);
      if (recViewMediaAdded == null) {
        break missingId;
      }

      id = R.id.remarkLike;
      CheckBox remarkLike = ViewBindings.findChildViewById(rootView, id);
      if (remarkLike == null) {
        break missingId;
      }

      id = R.id.sendRemark;
      MaterialButton sendRemark = ViewBindings.findChildViewById(rootView, id);
      if (sendRemark == null) {
        break missingId;
      }

      id = R.id.titoloField;
      TextInputLayout titoloField = ViewBindings.findChildViewById(rootView, id);
      if (titoloField == null) {
        break missingId;
      }

      id = R.id.titoloLayout;
      TextInputEditText titoloLayout = ViewBindings.findChildViewById(rootView, id);
      if (titoloLayout == null) {
        break missingId;
      }

      id = R.id.titoloRecensione;
      MaterialTextView titoloRecensione = ViewBindings.findChildViewById(rootView, id);
      if (titoloRecensione == null) {
        break missingId;
      }

      id = R.id.video;
      CheckBox video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The nested bindings, not the raw included views, are passed on, and the root must be a
      // FrameLayout or this cast throws ClassCastException.
      return new FragmentEditRemarkBinding((FrameLayout) rootView, audio, commento, commento2,
          commentoField, commentoLayout, data, foto, fotoProfilo, binding_layoutTappa, likeContainer,
          nomeUtente, binding_progressLayout, recViewMediaAdded, remarkLike, sendRemark, titoloField,
          titoloLayout, titoloRecensione, video);
    }
    // Looks up the resource name of the first missing id and throws it as a NullPointerException
    // message, so no partly built binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
