/*
 * Binds the sugg_insert form under a LinearLayout root. inflate builds the tree from
 * R.layout.sugg_insert, and bind resolves sixteen required views: six EditTexts, three Buttons,
 * two ImageButtons, three TextViews, a nested LinearLayout and a RelativeLayout top bar. Lookups
 * run one after another, and the first id not found aborts binding with a NullPointerException
 * naming it, so a returned binding never holds a null view.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class SuggInsertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are the ids converted to camel case, e.g. elimina_suggerimento becomes
   * eliminaSuggerimento and title_classic becomes titleClassic, while LinearLayout01 keeps its id
   * unchanged, capital letter included.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton eliminaSuggerimento;

  @NonNull
  public final EditText suggAnnoEdit;

  @NonNull
  public final EditText suggAutoreEdit;

  /**
   * suggBiblioteca is a Button and suggBibliotecaText a separate TextView with its own id; both
   * must be present for bind to succeed.
   */
  @NonNull
  public final Button suggBiblioteca;

  @NonNull
  public final TextView suggBibliotecaText;

  @NonNull
  public final Button suggCancel;

  @NonNull
  public final EditText suggEditoreEdit;

  @NonNull
  public final TextView suggHidden;

  @NonNull
  public final Button suggInsert;

  @NonNull
  public final EditText suggNoteUtenteEdit;

  @NonNull
  public final EditText suggPrezzoEdit;

  @NonNull
  public final EditText suggTitoloEdit;

  @NonNull
  public final TextView titleClassic;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private; called only from bind with views already checked non-null, in the same order as the
   * lookups.
   */
  private SuggInsertBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LinearLayout01,
      @NonNull ImageButton backButton, @NonNull ImageButton eliminaSuggerimento,
      @NonNull EditText suggAnnoEdit, @NonNull EditText suggAutoreEdit,
      @NonNull Button suggBiblioteca, @NonNull TextView suggBibliotecaText,
      @NonNull Button suggCancel, @NonNull EditText suggEditoreEdit, @NonNull TextView suggHidden,
      @NonNull Button suggInsert, @NonNull EditText suggNoteUtenteEdit,
      @NonNull EditText suggPrezzoEdit, @NonNull EditText suggTitoloEdit,
      @NonNull TextView titleClassic, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.backButton = backButton;
    this.eliminaSuggerimento = eliminaSuggerimento;
    this.suggAnnoEdit = suggAnnoEdit;
    this.suggAutoreEdit = suggAutoreEdit;
    this.suggBiblioteca = suggBiblioteca;
    this.suggBibliotecaText = suggBibliotecaText;
    this.suggCancel = suggCancel;
    this.suggEditoreEdit = suggEditoreEdit;
    this.suggHidden = suggHidden;
    this.suggInsert = suggInsert;
    this.suggNoteUtenteEdit = suggNoteUtenteEdit;
    this.suggPrezzoEdit = suggPrezzoEdit;
    this.suggTitoloEdit = suggTitoloEdit;
    this.titleClassic = titleClassic;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggInsertBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflated root, not parent, comes back and reaches bind; parent
    // only lends layout parameters.
    View root = inflater.inflate(R.layout.sugg_insert, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggInsertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first, so a break leaves it naming the view that failed; the order is
    // fixed, so a layout missing both suggHidden and suggInsert reports suggHidden. A found view
    // of a class other than the declared one throws ClassCastException at assignment.
    missingId: {
      id = R.id.LinearLayout01;
      LinearLayout LinearLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout01 == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The id in R keeps the snake-case name, while the local and the field use the camel-case
      // form.
      id = R.id.elimina_suggerimento;
      ImageButton eliminaSuggerimento = ViewBindings.findChildViewById(rootView, id);
      if (eliminaSuggerimento == null) {
        break missingId;
      }

      id = R.id.suggAnnoEdit;
      EditText suggAnnoEdit = ViewBindings.findChildViewById(rootView, id);
      if (suggAnnoEdit == null) {
        break missingId;
      }

      id = R.id.suggAutoreEdit;
      EditText suggAutoreEdit = ViewBindings.findChildViewById(rootView, id);
      if (suggAutoreEdit == null) {
        break missingId;
      }

      id = R.id.suggBiblioteca;
      Button suggBiblioteca = ViewBindings.findChildViewById(rootView, id);
      if (suggBiblioteca == null) {
        break missingId;
      }

      id = R.id.suggBibliotecaText;
      TextView suggBibliotecaText = ViewBindings.findChildViewById(rootView, id);
      if (suggBibliotecaText == null) {
        break missingId;
      }

      id = R.id.suggCancel;
      Button suggCancel = ViewBindings.findChildViewById(rootView, id);
      if (suggCancel == null) {
        break missingId;
      }

      id = R.id.suggEditoreEdit;
      EditText suggEditoreEdit = ViewBindings.findChildViewById(rootView, id);
      if (suggEditoreEdit == null) {
        break missingId;
      }

      id = R.id.suggHidden;
      TextView suggHidden = ViewBindings.findChildViewById(rootView, id);
      if (suggHidden == null) {
        break missingId;
      }

      id = R.id.suggInsert;
      Button suggInsert = ViewBindings.findChildViewById(rootView, id);
      if (suggInsert == null) {
        break missingId;
      }

      id = R.id.suggNoteUtenteEdit;
      EditText suggNoteUtenteEdit = ViewBindings.findChildViewById(rootView, id);
      if (suggNoteUtenteEdit == null) {
        break missingId;
      }

      id = R.id.suggPrezzoEdit;
      EditText suggPrezzoEdit = ViewBindings.findChildViewById(rootView, id);
      if (suggPrezzoEdit == null) {
        break missingId;
      }

      id = R.id.suggTitoloEdit;
      EditText suggTitoloEdit = ViewBindings.findChildViewById(rootView, id);
      if (suggTitoloEdit == null) {
        break missingId;
      }

      id = R.id.title_classic;
      TextView titleClassic = ViewBindings.findChildViewById(rootView, id);
      if (titleClassic == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new SuggInsertBinding((LinearLayout) rootView, LinearLayout01, backButton,
          eliminaSuggerimento, suggAnnoEdit, suggAutoreEdit, suggBiblioteca, suggBibliotecaText,
          suggCancel, suggEditoreEdit, suggHidden, suggInsert, suggNoteUtenteEdit, suggPrezzoEdit,
          suggTitoloEdit, titleClassic, topBar);
    }
    // Looks up the readable resource name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
