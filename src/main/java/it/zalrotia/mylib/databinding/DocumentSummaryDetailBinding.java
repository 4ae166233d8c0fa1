/*
 * Collects the 30 views of the document_summary_detail layout into public final fields: text
 * views, buttons, LinearLayout and RelativeLayout groups, a RecyclerView, a RatingBar, an
 * ImageView and an ImageButton. Callers either inflate the layout here or pass an existing
 * LinearLayout root to bind, as DocumentSummaryBinding does for its include. bind resolves the ids
 * one after another in the same order as the fields and constructor parameters. Only a fully
 * resolved set reaches the private constructor, and the first id not found aborts the whole
 * binding with a NullPointerException carrying its resource name.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class DocumentSummaryDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ddAbstract;

  @NonNull
  public final LinearLayout ddAbstractContainer;

  @NonNull
  public final TextView ddAbstractSection;

  /**
   * Only the RecyclerView itself is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView ddBiblioPrefs;

  @NonNull
  public final TextView ddCommentLabel;

  @NonNull
  public final RelativeLayout ddCommentsGroup;

  @NonNull
  public final Button ddEBook;

  @NonNull
  public final Button ddEBookAnteprima;

  @NonNull
  public final LinearLayout ddFaParteDiGroup;

  @NonNull
  public final Button ddFaParteDiText;

  @NonNull
  public final LinearLayout ddFascicoliGroup;

  @NonNull
  public final Button ddFascicoliText;

  @NonNull
  public final LinearLayout ddLocsGroup;

  @NonNull
  public final TextView ddLocsLabel;

  @NonNull
  public final TextView ddMonSup;

  @NonNull
  public final TextView ddOthers;

  @NonNull
  public final RelativeLayout ddOthersContainer;

  @NonNull
  public final TextView ddPIM;

  @NonNull
  public final LinearLayout ddPuntiPrestito;

  @NonNull
  public final Button ddPuntiPrestitoButton;

  @NonNull
  public final TextView ddPuntiPrestitoLabel;

  @NonNull
  public final TextView ddReview;

  @NonNull
  public final TextView ddSchedaCat;

  @NonNull
  public final LinearLayout ddSuggVetrina;

  @NonNull
  public final TextView ddTipo;

  @NonNull
  public final TextView ddlink;

  @NonNull
  public final ImageButton ddsfx;

  @NonNull
  public final RatingBar dlRating;

  @NonNull
  public final ImageView imageView3;

  /**
   * The field name differs from its id: it is found under R.id.mlol_button, so an error message
   * for it names mlol_button, not mlolButton.
   */
  @NonNull
  public final Button mlolButton;

  /**
   * Private, so instances come only from bind, which passes every argument after its null check.
   * Parameter order must match the constructor call at the end of bind, since many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private DocumentSummaryDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView ddAbstract,
      @NonNull LinearLayout ddAbstractContainer, @NonNull TextView ddAbstractSection,
      @NonNull RecyclerView ddBiblioPrefs, @NonNull TextView ddCommentLabel,
      @NonNull RelativeLayout ddCommentsGroup, @NonNull Button ddEBook,
      @NonNull Button ddEBookAnteprima, @NonNull LinearLayout ddFaParteDiGroup,
      @NonNull Button ddFaParteDiText, @NonNull LinearLayout ddFascicoliGroup,
      @NonNull Button ddFascicoliText, @NonNull LinearLayout ddLocsGroup,
      @NonNull TextView ddLocsLabel, @NonNull TextView ddMonSup, @NonNull TextView ddOthers,
      @NonNull RelativeLayout ddOthersContainer, @NonNull TextView ddPIM,
      @NonNull LinearLayout ddPuntiPrestito, @NonNull Button ddPuntiPrestitoButton,
      @NonNull TextView ddPuntiPrestitoLabel, @NonNull TextView ddReview,
      @NonNull TextView ddSchedaCat, @NonNull LinearLayout ddSuggVetrina,
      @NonNull TextView ddTipo, @NonNull TextView ddlink, @NonNull ImageButton ddsfx,
      @NonNull RatingBar dlRating, @NonNull ImageView imageView3, @NonNull Button mlolButton) {
    // Every argument is stored as given and nothing here checks for null, so the @NonNull promise
    // rests on the checks in bind.
    this.rootView = rootView;
    this.ddAbstract = ddAbstract;
    this.ddAbstractContainer = ddAbstractContainer;
    this.ddAbstractSection = ddAbstractSection;
    this.ddBiblioPrefs = ddBiblioPrefs;
    this.ddCommentLabel = ddCommentLabel;
    this.ddCommentsGroup = ddCommentsGroup;
    this.ddEBook = ddEBook;
    this.ddEBookAnteprima = ddEBookAnteprima;
    this.ddFaParteDiGroup = ddFaParteDiGroup;
    this.ddFaParteDiText = ddFaParteDiText;
    this.ddFascicoliGroup = ddFascicoliGroup;
    this.ddFascicoliText = ddFascicoliText;
    this.ddLocsGroup = ddLocsGroup;
    this.ddLocsLabel = ddLocsLabel;
    this.ddMonSup = ddMonSup;
    this.ddOthers = ddOthers;
    this.ddOthersContainer = ddOthersContainer;
    this.ddPIM = ddPIM;
    this.ddPuntiPrestito = ddPuntiPrestito;
    this.ddPuntiPrestitoButton = ddPuntiPrestitoButton;
    this.ddPuntiPrestitoLabel = ddPuntiPrestitoLabel;
    this.ddReview = ddReview;
    this.ddSchedaCat = ddSchedaCat;
    this.ddSuggVetrina = ddSuggVetrina;
    this.ddTipo = ddTipo;
    this.ddlink = ddlink;
    this.ddsfx = ddsfx;
    this.dlRating = dlRating;
    this.imageView3 = imageView3;
    this.mlolButton = mlolButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, which for the include in DocumentSummaryBinding is
    // that included view itself.
    return rootView;
  }

  @NonNull
  public static DocumentSummaryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no parent-derived layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentSummaryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the returned view instead of parent, while parent still
    // decides its layout params. addView then attaches it when asked, and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.document_summary_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentSummaryDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup below follows one pattern: set id, find the view, and break to the error path if
    // it is null. Adding a view means adding a field, a constructor parameter, a lookup here and
    // an argument to the final constructor call.
    missingId: {
      id = R.id.ddAbstract;
      TextView ddAbstract = ViewBindings.findChildViewById(rootView, id);
      if (ddAbstract == null) {
        break missingId;
      }

      id = R.id.ddAbstractContainer;
      LinearLayout ddAbstractContainer = ViewBindings.findChildViewById(rootView, id);
      if (ddAbstractContainer == null) {
        break missingId;
      }

      id = R.id.ddAbstractSection;
      TextView ddAbstractSection = ViewBindings.findChildViewById(rootView, id);
      if (ddAbstractSection == null) {
        break missingId;
      }

      id = R.id.ddBiblioPrefs;
      // Assigning to RecyclerView makes a view with this id of another class throw
      // ClassCastException rather than end in the NullPointerException below.
      RecyclerView ddBiblioPrefs = ViewBindings.findChildViewById(rootView, id);
      if (ddBiblioPrefs == null) {
        break missingId;
      }

      id = R.id.ddCommentLabel;
      TextView ddCommentLabel = ViewBindings.findChildViewById(rootView, id);
      if (ddCommentLabel == null) {
        break missingId;
      }

      id = R.id.ddCommentsGroup;
      RelativeLayout ddCommentsGroup = ViewBindings.findChildViewById(rootView, id);
      if (ddCommentsGroup == null) {
        break missingId;
      }

      id = R.id.ddEBook;
      Button ddEBook = ViewBindings.findChildViewById(rootView, id);
      if (ddEBook == null) {
        break missingId;
      }

      id = R.id.ddEBookAnteprima;
      Button ddEBookAnteprima = ViewBindings.findChildViewById(rootView, id);
      if (ddEBookAnteprima == null) {
        break missingId;
      }

      id = R.id.ddFaParteDiGroup;
      LinearLayout ddFaParteDiGroup = ViewBindings.findChildViewById(rootView, id);
      if (ddFaParteDiGroup == null) {
        break missingId;
      }

      id = R.id.ddFaParteDiText;
      // ddFaParteDiText is typed as Button, not TextView, so the layout must declare a Button or a
      // subclass under this id; the same holds for ddFascicoliText further down.
      Button ddFaParteDiText = ViewBindings.findChildViewById(rootView, id);
      if (ddFaParteDiText == null) {
        break missingId;
      }

      id = R.id.ddFascicoliGroup;
      LinearLayout ddFascicoliGroup = ViewBindings.findChildViewById(rootView, id);
      if (ddFascicoliGroup == null) {
        break missingId;
      }

      id = R.id.ddFascicoliText;
      Button ddFascicoliText = ViewBindings.findChildViewById(rootView, id);
      if (ddFascicoliText == null) {
        break missingId;
      }

      id = R.id.ddLocsGroup;
      LinearLayout ddLocsGroup = ViewBindings.findChildViewById(rootView, id);
      if (ddLocsGroup == null) {
        break missingId;
      }

      id = R.id.ddLocsLabel;
      TextView ddLocsLabel = ViewBindings.findChildViewById(rootView, id);
      if (ddLocsLabel == null) {
        break missingId;
      }

      id = R.id.ddMonSup;
      TextView ddMonSup = ViewBindings.findChildViewById(rootView, id);
      if (ddMonSup == null) {
        break missingId;
      }

      id = R.id.ddOthers;
      TextView ddOthers = ViewBindings.findChildViewById(rootView, id);
      if (ddOthers == null) {
        break missingId;
      }

      id = R.id.ddOthersContainer;
      RelativeLayout ddOthersContainer = ViewBindings.findChildViewById(rootView, id);
      if (ddOthersContainer == null) {
        break missingId;
      }

      id = R.id.ddPIM;
      TextView ddPIM = ViewBindings.findChildViewById(rootView, id);
      if (ddPIM == null) {
        break missingId;
      }

      id = R.id.ddPuntiPrestito;
      // ddPuntiPrestito is a LinearLayout, while ddPuntiPrestitoButton and ddPuntiPrestitoLabel
      // below are a Button and a TextView. Each is looked up from rootView rather than from inside
      // that group, so they resolve anywhere beneath rootView.
      LinearLayout ddPuntiPrestito = ViewBindings.findChildViewById(rootView, id);
      if (ddPuntiPrestito == null) {
        break missingId;
      }

      id = R.id.ddPuntiPrestitoButton;
      Button ddPuntiPrestitoButton = ViewBindings.findChildViewById(rootView, id);
      if (ddPuntiPrestitoButton == null) {
        break missingId;
      }

      id = R.id.ddPuntiPrestitoLabel;
      TextView ddPuntiPrestitoLabel = ViewBindings.findChildViewById(rootView, id);
      if (ddPuntiPrestitoLabel == null) {
        break missingId;
      }

      id = R.id.ddReview;
      TextView ddReview = ViewBindings.findChildViewById(rootView, id);
      if (ddReview == null) {
        break missingId;
      }

      id = R.id.ddSchedaCat;
      TextView ddSchedaCat = ViewBindings.findChildViewById(rootView, id);
      if (ddSchedaCat == null) {
        break missingId;
      }

      id = R.id.ddSuggVetrina;
      LinearLayout ddSuggVetrina = ViewBindings.findChildViewById(rootView, id);
      if (ddSuggVetrina == null) {
        break missingId;
      }

      id = R.id.ddTipo;
      TextView ddTipo = ViewBindings.findChildViewById(rootView, id);
      if (ddTipo == null) {
        break missingId;
      }

      id = R.id.ddlink;
      TextView ddlink = ViewBindings.findChildViewById(rootView, id);
      if (ddlink == null) {
        break missingId;
      }

      id = R.id.ddsfx;
      ImageButton ddsfx = ViewBindings.findChildViewById(rootView, id);
      if (ddsfx == null) {
        break missingId;
      }

      id = R.id.dlRating;
      RatingBar dlRating = ViewBindings.findChildViewById(rootView, id);
      if (dlRating == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all 30 ids resolved.
      id = R.id.mlol_button;
      Button mlolButton = ViewBindings.findChildViewById(rootView, id);
      if (mlolButton == null) {
        break missingId;
      }

      // Arguments follow field order, and rootView is cast to LinearLayout, so bind on an include
      // whose root is another type throws ClassCastException.
      return new DocumentSummaryDetailBinding((LinearLayout) rootView, ddAbstract,
          ddAbstractContainer, ddAbstractSection, ddBiblioPrefs, ddCommentLabel, ddCommentsGroup,
          ddEBook, ddEBookAnteprima, ddFaParteDiGroup, ddFaParteDiText, ddFascicoliGroup,
          ddFascicoliText, ddLocsGroup, ddLocsLabel, ddMonSup, ddOthers, ddOthersContainer, ddPIM,
          ddPuntiPrestito, ddPuntiPrestitoButton, ddPuntiPrestitoLabel, ddReview, ddSchedaCat,
          ddSuggVetrina, ddTipo, ddlink, ddsfx, dlRating, imageView3, mlolButton);
    }
    // id here is whichever lookup failed first. With both ddTipo and ddsfx absent, the sequence
    // stops at ddTipo and the message ends in "id/ddTipo", while ddsfx goes unreported until a
    // later attempt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
