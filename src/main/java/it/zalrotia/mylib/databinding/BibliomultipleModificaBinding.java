/*
 * Gives typed access to the views of the bibliomultiple_modifica layout through one final field
 * per view, so callers avoid repeated ID lookups. Either inflate overload builds the tree and
 * passes its root to bind. A caller may also pass a root it inflated itself to bind. bind looks up
 * sixteen child views by ID in a fixed order and calls the private constructor only after every
 * lookup succeeds. The object then holds only these references, and getRoot returns the view it
 * was bound to.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class BibliomultipleModificaBinding implements ViewBinding {
  /**
   * Root of the tree: the view given to bind, cast to RelativeLayout. A root of another class
   * makes bind throw ClassCastException at the cast, after all lookups have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView asterisco;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton bidone;

  @NonNull
  public final TextView descrizione;

  @NonNull
  public final EditText descrizioneEdit;

  @NonNull
  public final Button invia;

  @NonNull
  public final TextView note;

  @NonNull
  public final EditText noteEdit;

  @NonNull
  public final TextView ordinamento;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final TextView scegliRitiro;

  @NonNull
  public final EditText titoloEdit;

  @NonNull
  public final RelativeLayout topBar;

  private BibliomultipleModificaBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView asterisco, @NonNull ImageButton backButton, @NonNull ImageButton bidone,
      @NonNull TextView descrizione, @NonNull EditText descrizioneEdit, @NonNull Button invia,
      @NonNull TextView note, @NonNull EditText noteEdit, @NonNull TextView ordinamento,
      @NonNull RadioButton radio1, @NonNull RadioButton radio2, @NonNull RadioButton radio3,
      @NonNull RadioGroup radioGroup1, @NonNull TextView scegliRitiro,
      @NonNull EditText titoloEdit, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.asterisco = asterisco;
    this.backButton = backButton;
    this.bidone = bidone;
    this.descrizione = descrizione;
    this.descrizioneEdit = descrizioneEdit;
    this.invia = invia;
    this.note = note;
    this.noteEdit = noteEdit;
    this.ordinamento = ordinamento;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radioGroup1 = radioGroup1;
    this.scegliRitiro = scegliRitiro;
    this.titoloEdit = titoloEdit;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static BibliomultipleModificaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibliomultipleModificaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets LayoutInflater build layout params for the root, but attachToRoot stays
    // false so the call returns the inflated root rather than the parent, and that root is what
    // bind needs.
    View root = inflater.inflate(R.layout.bibliomultiple_modifica, parent, false);
    // Attachment is done by hand, so when attachToParent is true the parent must be non-null,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibliomultipleModificaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block to the exception code below; the block can only
    // end by returning or by breaking.
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that was not
      // found; because the order is fixed, only the first missing view is reported.
      id = R.id.asterisco;
      TextView asterisco = ViewBindings.findChildViewById(rootView, id);
      if (asterisco == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bidone;
      ImageButton bidone = ViewBindings.findChildViewById(rootView, id);
      if (bidone == null) {
        break missingId;
      }

      id = R.id.descrizione;
      TextView descrizione = ViewBindings.findChildViewById(rootView, id);
      if (descrizione == null) {
        break missingId;
      }

      id = R.id.descrizioneEdit;
      EditText descrizioneEdit = ViewBindings.findChildViewById(rootView, id);
      if (descrizioneEdit == null) {
        break missingId;
      }

      id = R.id.invia;
      Button invia = ViewBindings.findChildViewById(rootView, id);
      if (invia == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.noteEdit;
      EditText noteEdit = ViewBindings.findChildViewById(rootView, id);
      if (noteEdit == null) {
        break missingId;
      }

      id = R.id.ordinamento;
      TextView ordinamento = ViewBindings.findChildViewById(rootView, id);
      if (ordinamento == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio3;
      RadioButton radio3 = ViewBindings.findChildViewById(rootView, id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.scegliRitiro;
      TextView scegliRitiro = ViewBindings.findChildViewById(rootView, id);
      if (scegliRitiro == null) {
        break missingId;
      }

      id = R.id.titoloEdit;
      EditText titoloEdit = ViewBindings.findChildViewById(rootView, id);
      if (titoloEdit == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new BibliomultipleModificaBinding((RelativeLayout) rootView, asterisco, backButton,
          bidone, descrizione, descrizioneEdit, invia, note, noteEdit, ordinamento, radio1, radio2,
          radio3, radioGroup1, scegliRitiro, titoloEdit, topBar);
    }
    // Resolves the numeric ID to its resource name. For example, if radio2 is absent, id is still
    // R.id.radio2 here, and the radio3, radioGroup1, scegliRitiro, titoloEdit and topBar lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller that wants to survive a layout lacking one of these views has to catch
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
