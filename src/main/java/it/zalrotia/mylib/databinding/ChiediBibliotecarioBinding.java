/*
 * Gives typed access to the views of the chiedi_bibliotecario layout through final fields. These
 * include labels with their inputs, three Spinner fields, a ListView and two Buttons. Both inflate
 * overloads create the tree and pass its root to bind, and bind can also take an already inflated
 * root. bind resolves twenty child views by ID in a fixed order and stops at the first missing
 * one. Unlike the other fields, page is not looked up: it is the root itself, so it and getRoot
 * refer to the same RelativeLayout.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class ChiediBibliotecarioBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; page holds the same reference.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView datiPersonali;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final EditText fonti;

  @NonNull
  public final TextView fontiLabel;

  @NonNull
  public final Button invia;

  @NonNull
  public final ListView listaAllegati;

  @NonNull
  public final Spinner motivo;

  @NonNull
  public final TextView motivoLabel;

  /**
   * Same object as rootView and getRoot(), taken straight from the root with no ID lookup, so it
   * can never be reported as missing.
   */
  @NonNull
  public final RelativeLayout page;

  @NonNull
  public final Button selezionaAllegato;

  @NonNull
  public final EditText telefono;

  @NonNull
  public final TextView telefonoLabel;

  @NonNull
  public final EditText testoDomanda;

  @NonNull
  public final TextView testoDomandaLabel;

  @NonNull
  public final Spinner tipo;

  @NonNull
  public final TextView tipoLabel;

  @NonNull
  public final Spinner tipoUtente;

  @NonNull
  public final TextView tipoUtenteLabel;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * rootView and page receive the same instance, so changes made through either field affect the
   * one root view.
   */
  private ChiediBibliotecarioBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView datiPersonali, @NonNull EditText email,
      @NonNull TextView emailLabel, @NonNull EditText fonti, @NonNull TextView fontiLabel,
      @NonNull Button invia, @NonNull ListView listaAllegati, @NonNull Spinner motivo,
      @NonNull TextView motivoLabel, @NonNull RelativeLayout page,
      @NonNull Button selezionaAllegato, @NonNull EditText telefono,
      @NonNull TextView telefonoLabel, @NonNull EditText testoDomanda,
      @NonNull TextView testoDomandaLabel, @NonNull Spinner tipo, @NonNull TextView tipoLabel,
      @NonNull Spinner tipoUtente, @NonNull TextView tipoUtenteLabel,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.datiPersonali = datiPersonali;
    this.email = email;
    this.emailLabel = emailLabel;
    this.fonti = fonti;
    this.fontiLabel = fontiLabel;
    this.invia = invia;
    this.listaAllegati = listaAllegati;
    this.motivo = motivo;
    this.motivoLabel = motivoLabel;
    this.page = page;
    this.selezionaAllegato = selezionaAllegato;
    this.telefono = telefono;
    this.telefonoLabel = telefonoLabel;
    this.testoDomanda = testoDomanda;
    this.testoDomandaLabel = testoDomandaLabel;
    this.tipo = tipo;
    this.tipoLabel = tipoLabel;
    this.tipoUtente = tipoUtente;
    this.tipoUtenteLabel = tipoUtenteLabel;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChiediBibliotecarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChiediBibliotecarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's own root, the one bind
    // expects; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.chiedi_bibliotecario, parent, false);
    // Attaching happens after inflation, so a true attachToParent needs a non-null parent, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChiediBibliotecarioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block to the lines that build the error message; a
    // successful run leaves it through the return.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The resource ID uses underscores while the field is camel case, so the layout entry is
      // dati_personali even though the field is datiPersonali. The same pattern holds for the
      // other two-word IDs below.
      id = R.id.dati_personali;
      TextView datiPersonali = ViewBindings.findChildViewById(rootView, id);
      if (datiPersonali == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.fonti;
      EditText fonti = ViewBindings.findChildViewById(rootView, id);
      if (fonti == null) {
        break missingId;
      }

      id = R.id.fonti_label;
      TextView fontiLabel = ViewBindings.findChildViewById(rootView, id);
      if (fontiLabel == null) {
        break missingId;
      }

      id = R.id.invia;
      Button invia = ViewBindings.findChildViewById(rootView, id);
      if (invia == null) {
        break missingId;
      }

      id = R.id.lista_allegati;
      ListView listaAllegati = ViewBindings.findChildViewById(rootView, id);
      if (listaAllegati == null) {
        break missingId;
      }

      id = R.id.motivo;
      Spinner motivo = ViewBindings.findChildViewById(rootView, id);
      if (motivo == null) {
        break missingId;
      }

      id = R.id.motivo_label;
      TextView motivoLabel = ViewBindings.findChildViewById(rootView, id);
      if (motivoLabel == null) {
        break missingId;
      }

      // The cast sits in the middle of the lookups, so a root that is not a RelativeLayout throws
      // ClassCastException after motivo_label is found and before seleziona_allegato is searched.
      RelativeLayout page = (RelativeLayout) rootView;

      id = R.id.seleziona_allegato;
      Button selezionaAllegato = ViewBindings.findChildViewById(rootView, id);
      if (selezionaAllegato == null) {
        break missingId;
      }

      id = R.id.telefono;
      EditText telefono = ViewBindings.findChildViewById(rootView, id);
      if (telefono == null) {
        break missingId;
      }

      id = R.id.telefono_label;
      TextView telefonoLabel = ViewBindings.findChildViewById(rootView, id);
      if (telefonoLabel == null) {
        break missingId;
      }

      id = R.id.testo_domanda;
      EditText testoDomanda = ViewBindings.findChildViewById(rootView, id);
      if (testoDomanda == null) {
        break missingId;
      }

      id = R.id.testo_domanda_label;
      TextView testoDomandaLabel = ViewBindings.findChildViewById(rootView, id);
      if (testoDomandaLabel == null) {
        break missingId;
      }

      id = R.id.tipo;
      Spinner tipo = ViewBindings.findChildViewById(rootView, id);
      if (tipo == null) {
        break missingId;
      }

      id = R.id.tipo_label;
      TextView tipoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tipoLabel == null) {
        break missingId;
      }

      id = R.id.tipo_utente;
      Spinner tipoUtente = ViewBindings.findChildViewById(rootView, id);
      if (tipoUtente == null) {
        break missingId;
      }

      id = R.id.tipo_utente_label;
      TextView tipoUtenteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tipoUtenteLabel == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // This cast repeats the earlier one for page on the same object, so by this point it cannot
      // fail.
      return new ChiediBibliotecarioBinding((RelativeLayout) rootView, backButton, datiPersonali,
          email, emailLabel, fonti, fontiLabel, invia, listaAllegati, motivo, motivoLabel, page,
          selezionaAllegato, telefono, telefonoLabel, testoDomanda, testoDomandaLabel, tipo,
          tipoLabel, tipoUtente, tipoUtenteLabel, topBar);
    }
    // Example: if tipo is absent, the sixteenth ID lookup fails, id still holds R.id.tipo, and
    // tipo_label, tipo_utente, tipo_utente_label and topBar are never checked. The message names
    // the resource that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any of the twenty IDs therefore cannot be bound at all. Callers must catch
    // NullPointerException to carry on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
