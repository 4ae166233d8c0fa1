/*
 * Holds typed references to the views of the eds_advanced layout, so callers can reach each
 * checkbox, text field, spinner, label and container without their own lookups. Either inflate
 * overload creates the layout and hands its root to bind, or a caller passes an already inflated
 * root straight to bind. bind looks up each required child by resource id in a fixed order. Only
 * when all are found does it pass them, with the root, to the private constructor, so every public
 * field of a returned instance is non-null. The first id that cannot be found stops the lookup and
 * is reported by name in a NullPointerException, and no partial binding is returned.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

/**
 * Instances do not change after creation: every field is final and is set once in the constructor.
 * Callers can only get an instance through bind or one of the inflate overloads.
 */
public final class EdsAdvancedBinding implements ViewBinding {
  /**
   * Kept private because callers reach the root through getRoot. It is typed LinearLayout because
   * bind casts the passed view to that type, so a root of any other class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public field names follow the layout ids turned from snake case into camel case, so
   * adv_eds_all_langs becomes advEdsAllLangs. Ids already written in camel case, such as
   * autoreRivistaTitolo, keep their spelling unchanged.
   */
  @NonNull
  public final CheckBox advEdsAllLangs;

  @NonNull
  public final EditText advEdsAutore;

  @NonNull
  public final LinearLayout advEdsDateContainer;

  @NonNull
  public final CheckBox advEdsEnglish;

  @NonNull
  public final RelativeLayout advEdsEspandi;

  @NonNull
  public final Spinner advEdsEspandiSu;

  @NonNull
  public final TextView advEdsEspandiSuLabel;

  @NonNull
  public final CheckBox advEdsFrench;

  @NonNull
  public final CheckBox advEdsGerman;

  @NonNull
  public final CheckBox advEdsItalian;

  @NonNull
  public final TextView advEdsLabelContext;

  @NonNull
  public final TextView advEdsLabelDate;

  @NonNull
  public final TextView advEdsLabelEspandi;

  @NonNull
  public final TextView advEdsLabelLimita;

  @NonNull
  public final TextView advEdsLabelLingua;

  @NonNull
  public final TextView advEdsLabelModRicerca;

  @NonNull
  public final RelativeLayout advEdsLimita;

  @NonNull
  public final Spinner advEdsModRicerca;

  @NonNull
  public final EditText advEdsNomeRivista;

  @NonNull
  public final CheckBox advEdsRivisti;

  @NonNull
  public final Spinner advEdsSearchContext;

  @NonNull
  public final CheckBox advEdsSoloCatalogo;

  @NonNull
  public final CheckBox advEdsSpanish;

  @NonNull
  public final EditText advEdsTitolo;

  @NonNull
  public final RelativeLayout autoreRivistaTitolo;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout checkboxContainer;

  @NonNull
  public final ImageButton confirmButton;

  @NonNull
  public final LinearLayout contextContainer;

  @NonNull
  public final RelativeLayout dataContaier;

  @NonNull
  public final CheckBox fullTextSearch;

  @NonNull
  public final LinearLayout linguaContainer;

  @NonNull
  public final LinearLayout modRicercaContainer;

  @NonNull
  public final EditText textDateFrom;

  @NonNull
  public final EditText textDateTo;

  @NonNull
  public final RelativeLayout topBar;

  private EdsAdvancedBinding(@NonNull LinearLayout rootView, @NonNull CheckBox advEdsAllLangs,
      @NonNull EditText advEdsAutore, @NonNull LinearLayout advEdsDateContainer,
      @NonNull CheckBox advEdsEnglish, @NonNull RelativeLayout advEdsEspandi,
      @NonNull Spinner advEdsEspandiSu, @NonNull TextView advEdsEspandiSuLabel,
      @NonNull CheckBox advEdsFrench, @NonNull CheckBox advEdsGerman,
      @NonNull CheckBox advEdsItalian, @NonNull TextView advEdsLabelContext,
      @NonNull TextView advEdsLabelDate, @NonNull TextView advEdsLabelEspandi,
      @NonNull TextView advEdsLabelLimita, @NonNull TextView advEdsLabelLingua,
      @NonNull TextView advEdsLabelModRicerca, @NonNull RelativeLayout advEdsLimita,
      @NonNull Spinner advEdsModRicerca, @NonNull EditText advEdsNomeRivista,
      @NonNull CheckBox advEdsRivisti, @NonNull Spinner advEdsSearchContext,
      @NonNull CheckBox advEdsSoloCatalogo, @NonNull CheckBox advEdsSpanish,
      @NonNull EditText advEdsTitolo, @NonNull RelativeLayout autoreRivistaTitolo,
      @NonNull ImageButton backButton, @NonNull RelativeLayout checkboxContainer,
      @NonNull ImageButton confirmButton, @NonNull LinearLayout contextContainer,
      @NonNull RelativeLayout dataContaier, @NonNull CheckBox fullTextSearch,
      @NonNull LinearLayout linguaContainer, @NonNull LinearLayout modRicercaContainer,
      @NonNull EditText textDateFrom, @NonNull EditText textDateTo,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.advEdsAllLangs = advEdsAllLangs;
    this.advEdsAutore = advEdsAutore;
    this.advEdsDateContainer = advEdsDateContainer;
    this.advEdsEnglish = advEdsEnglish;
    this.advEdsEspandi = advEdsEspandi;
    this.advEdsEspandiSu = advEdsEspandiSu;
    this.advEdsEspandiSuLabel = advEdsEspandiSuLabel;
    this.advEdsFrench = advEdsFrench;
    this.advEdsGerman = advEdsGerman;
    this.advEdsItalian = advEdsItalian;
    this.advEdsLabelContext = advEdsLabelContext;
    this.advEdsLabelDate = advEdsLabelDate;
    this.advEdsLabelEspandi = advEdsLabelEspandi;
    this.advEdsLabelLimita = advEdsLabelLimita;
    this.advEdsLabelLingua = advEdsLabelLingua;
    this.advEdsLabelModRicerca = advEdsLabelModRicerca;
    this.advEdsLimita = advEdsLimita;
    this.advEdsModRicerca = advEdsModRicerca;
    this.advEdsNomeRivista = advEdsNomeRivista;
    this.advEdsRivisti = advEdsRivisti;
    this.advEdsSearchContext = advEdsSearchContext;
    this.advEdsSoloCatalogo = advEdsSoloCatalogo;
    this.advEdsSpanish = advEdsSpanish;
    this.advEdsTitolo = advEdsTitolo;
    this.autoreRivistaTitolo = autoreRivistaTitolo;
    this.backButton = backButton;
    this.checkboxContainer = checkboxContainer;
    this.confirmButton = confirmButton;
    this.contextContainer = contextContainer;
    this.dataContaier = dataContaier;
    this.fullTextSearch = fullTextSearch;
    this.linguaContainer = linguaContainer;
    this.modRicercaContainer = modRicercaContainer;
    this.textDateFrom = textDateFrom;
    this.textDateTo = textDateTo;
    this.topBar = topBar;
  }

  /**
   * Returns the same LinearLayout instance on every call: the view bind received, which is the one
   * to show or add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater cannot turn the root's own layout attributes into layout
   * params. The view is left unattached for the caller to place.
   */
  @NonNull
  public static EdsAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdsAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, passing parent only so the root's layout attributes
    // become layout params that suit that parent. If attachToRoot were true, inflate would return
    // the parent rather than the layout root, and bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.eds_advanced, parent, false);
    // Attaching is done here explicitly instead. A true attachToParent needs a non-null parent,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from eds_advanced. That view must be a LinearLayout with all
   * 36 required views somewhere below it.
   */
  @NonNull
  public static EdsAdvancedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding exactly the id
    // that failed. For example, if adv_eds_english is absent, the three earlier lookups succeed,
    // id ends as adv_eds_english, and topBar is never searched even if it is also absent. The
    // block cannot be left by falling off its end, because its last statement returns.
    missingId: {
      id = R.id.adv_eds_all_langs;
      // findChildViewById searches the descendants of rootView, not rootView itself, and the
      // result is cast to the declared type on assignment. A view that has this id but is of
      // another class therefore raises ClassCastException rather than yielding null.
      CheckBox advEdsAllLangs = ViewBindings.findChildViewById(rootView, id);
      if (advEdsAllLangs == null) {
        break missingId;
      }

      id = R.id.adv_eds_autore;
      EditText advEdsAutore = ViewBindings.findChildViewById(rootView, id);
      if (advEdsAutore == null) {
        break missingId;
      }

      id = R.id.adv_eds_date_container;
      LinearLayout advEdsDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (advEdsDateContainer == null) {
        break missingId;
      }

      id = R.id.adv_eds_english;
      CheckBox advEdsEnglish = ViewBindings.findChildViewById(rootView, id);
      if (advEdsEnglish == null) {
        break missingId;
      }

      id = R.id.adv_eds_espandi;
      RelativeLayout advEdsEspandi = ViewBindings.findChildViewById(rootView, id);
      if (advEdsEspandi == null) {
        break missingId;
      }

      id = R.id.adv_eds_espandi_su;
      Spinner advEdsEspandiSu = ViewBindings.findChildViewById(rootView, id);
      if (advEdsEspandiSu == null) {
        break missingId;
      }

      id = R.id.adv_eds_espandi_su_label;
      TextView advEdsEspandiSuLabel = ViewBindings.findChildViewById(rootView, id);
      if (advEdsEspandiSuLabel == null) {
        break missingId;
      }

      id = R.id.adv_eds_french;
      CheckBox advEdsFrench = ViewBindings.findChildViewById(rootView, id);
      if (advEdsFrench == null) {
        break missingId;
      }

      id = R.id.adv_eds_german;
      CheckBox advEdsGerman = ViewBindings.findChildViewById(rootView, id);
      if (advEdsGerman == null) {
        break missingId;
      }

      id = R.id.adv_eds_italian;
      CheckBox advEdsItalian = ViewBindings.findChildViewById(rootView, id);
      if (advEdsItalian == null) {
        break missingId;
      }

      id = R.id.adv_eds_label_context;
      TextView advEdsLabelContext = ViewBindings.findChildViewById(rootView, id);
      if (advEdsLabelContext == null) {
        break missingId;
      }

      id = R.id.adv_eds_label_date;
      TextView advEdsLabelDate = ViewBindings.findChildViewById(rootView, id);
      if (advEdsLabelDate == null) {
        break missingId;
      }

      id = R.id.adv_eds_label_espandi;
      TextView advEdsLabelEspandi = ViewBindings.findChildViewById(rootView, id);
      if (advEdsLabelEspandi == null) {
        break missingId;
      }

      id = R.id.adv_eds_label_limita;
      TextView advEdsLabelLimita = ViewBindings.findChildViewById(rootView, id);
      if (advEdsLabelLimita == null) {
        break missingId;
      }

      id = R.id.adv_eds_label_lingua;
      TextView advEdsLabelLingua = ViewBindings.findChildViewById(rootView, id);
      if (advEdsLabelLingua == null) {
        break missingId;
      }

      id = R.id.adv_eds_label_mod_ricerca;
      TextView advEdsLabelModRicerca = ViewBindings.findChildViewById(rootView, id);
      if (advEdsLabelModRicerca == null) {
        break missingId;
      }

      id = R.id.adv_eds_limita;
      RelativeLayout advEdsLimita = ViewBindings.findChildViewById(rootView, id);
      if (advEdsLimita == null) {
        break missingId;
      }

      id = R.id.adv_eds_mod_ricerca;
      Spinner advEdsModRicerca = ViewBindings.findChildViewById(rootView, id);
      if (advEdsModRicerca == null) {
        break missingId;
      }

      id = R.id.adv_eds_nome_rivista;
      EditText advEdsNomeRivista = ViewBindings.findChildViewById(rootView, id);
      if (advEdsNomeRivista == null) {
        break missingId;
      }

      id = R.id.adv_eds_rivisti;
      CheckBox advEdsRivisti = ViewBindings.findChildViewById(rootView, id);
      if (advEdsRivisti == null) {
        break missingId;
      }

      id = R.id.adv_eds_search_context;
      Spinner advEdsSearchContext = ViewBindings.findChildViewById(rootView, id);
      if (advEdsSearchContext == null) {
        break missingId;
      }

      id = R.id.adv_eds_solo_catalogo;
      CheckBox advEdsSoloCatalogo = ViewBindings.findChildViewById(rootView, id);
      if (advEdsSoloCatalogo == null) {
        break missingId;
      }

      id = R.id.adv_eds_spanish;
      CheckBox advEdsSpanish = ViewBindings.findChildViewById(rootView, id);
      if (advEdsSpanish == null) {
        break missingId;
      }

      id = R.id.adv_eds_titolo;
      EditText advEdsTitolo = ViewBindings.findChildViewById(rootView, id);
      if (advEdsTitolo == null) {
        break missingId;
      }

      // From here the ids are the camel-case ones from the layout, so the R.id names match the
      // field names unchanged.
      id = R.id.autoreRivistaTitolo;
      RelativeLayout autoreRivistaTitolo = ViewBindings.findChildViewById(rootView, id);
      if (autoreRivistaTitolo == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.checkboxContainer;
      RelativeLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      ImageButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.contextContainer;
      LinearLayout contextContainer = ViewBindings.findChildViewById(rootView, id);
      if (contextContainer == null) {
        break missingId;
      }

      id = R.id.dataContaier;
      RelativeLayout dataContaier = ViewBindings.findChildViewById(rootView, id);
      if (dataContaier == null) {
        break missingId;
      }

      id = R.id.full_text_search;
      CheckBox fullTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (fullTextSearch == null) {
        break missingId;
      }

      id = R.id.linguaContainer;
      LinearLayout linguaContainer = ViewBindings.findChildViewById(rootView, id);
      if (linguaContainer == null) {
        break missingId;
      }

      id = R.id.modRicercaContainer;
      LinearLayout modRicercaContainer = ViewBindings.findChildViewById(rootView, id);
      if (modRicercaContainer == null) {
        break missingId;
      }

      id = R.id.text_date_from;
      EditText textDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (textDateFrom == null) {
        break missingId;
      }

      id = R.id.text_date_to;
      EditText textDateTo = ViewBindings.findChildViewById(rootView, id);
      if (textDateTo == null) {
        break missingId;
      }

      // topBar is the last required view; passing this check means all 36 lookups found their
      // views.
      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root that is not a
      // LinearLayout is detected only once all lookups have succeeded.
      return new EdsAdvancedBinding((LinearLayout) rootView, advEdsAllLangs, advEdsAutore,
          advEdsDateContainer, advEdsEnglish, advEdsEspandi, advEdsEspandiSu, advEdsEspandiSuLabel,
          advEdsFrench, advEdsGerman, advEdsItalian, advEdsLabelContext, advEdsLabelDate,
          advEdsLabelEspandi, advEdsLabelLimita, advEdsLabelLingua, advEdsLabelModRicerca,
          advEdsLimita, advEdsModRicerca, advEdsNomeRivista, advEdsRivisti, advEdsSearchContext,
          advEdsSoloCatalogo, advEdsSpanish, advEdsTitolo, autoreRivistaTitolo, backButton,
          checkboxContainer, confirmButton, contextContainer, dataContaier, fullTextSearch,
          linguaContainer, modRicercaContainer, textDateFrom, textDateTo, topBar);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message names the view, for example ending in id/adv_eds_english.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, since the lookup stops there. A layout lacking
    // several required views shows them one at a time as each is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
