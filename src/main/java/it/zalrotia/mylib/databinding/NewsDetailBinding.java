/*
 * Binds the news_detail layout, rooted in a LinearLayout, to typed references for twenty-five
 * views. These include image buttons, buttons, text labels, an image, a WebView, a ListView, two
 * RecyclerViews, a MaterialRatingBar and a FrameLayout. inflate builds the tree from
 * R.layout.news_detail and passes the root to bind, which looks up each id in a fixed order and
 * returns a binding only when all are found. The first absent id stops the search and is named in
 * a NullPointerException, so a returned instance has no null field.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import it.zalrotia.mylib.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Instances are built only by bind through the private constructor, and every public field is
 * final and set once.
 */
public final class NewsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addCalendarButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button buttonNewsFiglie;

  @NonNull
  public final ImageButton deleteRemark;

  @NonNull
  public final TextView dnBiblioteca;

  @NonNull
  public final TextView dnCategoria;

  @NonNull
  public final TextView dnDataFinePreno;

  @NonNull
  public final TextView dnDataInizoFineEvento;

  @NonNull
  public final TextView dnDescrizione;

  @NonNull
  public final ImageView dnImmagineNews;

  @NonNull
  public final TextView dnPostiDisponibili;

  @NonNull
  public final Button dnPrenota;

  @NonNull
  public final RelativeLayout dnTestata;

  @NonNull
  public final TextView dnTitolo;

  /**
   * Held here without any child setup, so any content placed in it is the caller's to add.
   */
  @NonNull
  public final FrameLayout fragContainer;

  @NonNull
  public final ListView listFigli;

  /**
   * posts and winnerPosts are two separate RecyclerViews with different ids. Neither gets a layout
   * manager or adapter here, so the caller configures both.
   */
  @NonNull
  public final RecyclerView posts;

  @NonNull
  public final MaterialRatingBar rating;

  @NonNull
  public final RelativeLayout ratingContainer;

  @NonNull
  public final MaterialTextView reviewTitle;

  @NonNull
  public final ImageButton shareButton;

  /**
   * Found like any other view. This binding does not touch its settings or content.
   */
  @NonNull
  public final WebView testoDomanda;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final RecyclerView winnerPosts;

  /**
   * Takes the twenty-five views in the same order that bind looks them up, and stores each without
   * checks. Adding a view means keeping the field, this parameter list and the call in bind in the
   * same order.
   */
  private NewsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton addCalendarButton, @NonNull ImageButton backButton,
      @NonNull Button buttonNewsFiglie, @NonNull ImageButton deleteRemark,
      @NonNull TextView dnBiblioteca, @NonNull TextView dnCategoria,
      @NonNull TextView dnDataFinePreno, @NonNull TextView dnDataInizoFineEvento,
      @NonNull TextView dnDescrizione, @NonNull ImageView dnImmagineNews,
      @NonNull TextView dnPostiDisponibili, @NonNull Button dnPrenota,
      @NonNull RelativeLayout dnTestata, @NonNull TextView dnTitolo,
      @NonNull FrameLayout fragContainer, @NonNull ListView listFigli,
      @NonNull RecyclerView posts, @NonNull MaterialRatingBar rating,
      @NonNull RelativeLayout ratingContainer, @NonNull MaterialTextView reviewTitle,
      @NonNull ImageButton shareButton, @NonNull WebView testoDomanda,
      @NonNull TextView toolbarTitle, @NonNull RelativeLayout topBar,
      @NonNull RecyclerView winnerPosts) {
    this.rootView = rootView;
    this.addCalendarButton = addCalendarButton;
    this.backButton = backButton;
    this.buttonNewsFiglie = buttonNewsFiglie;
    this.deleteRemark = deleteRemark;
    this.dnBiblioteca = dnBiblioteca;
    this.dnCategoria = dnCategoria;
    this.dnDataFinePreno = dnDataFinePreno;
    this.dnDataInizoFineEvento = dnDataInizoFineEvento;
    this.dnDescrizione = dnDescrizione;
    this.dnImmagineNews = dnImmagineNews;
    this.dnPostiDisponibili = dnPostiDisponibili;
    this.dnPrenota = dnPrenota;
    this.dnTestata = dnTestata;
    this.dnTitolo = dnTitolo;
    this.fragContainer = fragContainer;
    this.listFigli = listFigli;
    this.posts = posts;
    this.rating = rating;
    this.ratingContainer = ratingContainer;
    this.reviewTitle = reviewTitle;
    this.shareButton = shareButton;
    this.testoDomanda = testoDomanda;
    this.toolbarTitle = toolbarTitle;
    this.topBar = topBar;
    this.winnerPosts = winnerPosts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): nothing is attached, so the caller must add getRoot()
   * to a hierarchy.
   */
  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case, so inflate returns the news_detail root. The manual
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already in parent when bind runs, so a missing id throws after parent has gained
    // the child.
    return bind(root);
  }

  @NonNull
  public static NewsDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run top to bottom, and id is reassigned just before each one, so a break leaves id
    // on the view that failed. Example: if addCalendarButton, backButton and button_news_figlie
    // exist but deleteRemark does not, id becomes R.id.deleteRemark and the remaining twenty-one
    // views are never searched.
    missingId: {
      id = R.id.addCalendarButton;
      ImageButton addCalendarButton = ViewBindings.findChildViewById(rootView, id);
      if (addCalendarButton == null) {
        break missingId;
      }

      // backButton and topBar use the same R.id constants as the movements layout. Lookups are
      // scoped to rootView's descendants, so only views in this tree are matched.
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_news_figlie;
      Button buttonNewsFiglie = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewsFiglie == null) {
        break missingId;
      }

      id = R.id.deleteRemark;
      ImageButton deleteRemark = ViewBindings.findChildViewById(rootView, id);
      if (deleteRemark == null) {
        break missingId;
      }

      id = R.id.dn_biblioteca;
      TextView dnBiblioteca = ViewBindings.findChildViewById(rootView, id);
      if (dnBiblioteca == null) {
        break missingId;
      }

      id = R.id.dn_categoria;
      TextView dnCategoria = ViewBindings.findChildViewById(rootView, id);
      if (dnCategoria == null) {
        break missingId;
      }

      id = R.id.dn_dataFinePreno;
      TextView dnDataFinePreno = ViewBindings.findChildViewById(rootView, id);
      if (dnDataFinePreno == null) {
        break missingId;
      }

      id = R.id.dn_dataInizoFineEvento;
      TextView dnDataInizoFineEvento = ViewBindings.findChildViewById(rootView, id);
      if (dnDataInizoFineEvento == null) {
        break missingId;
      }

      id = R.id.dn_descrizione;
      TextView dnDescrizione = ViewBindings.findChildViewById(rootView, id);
      if (dnDescrizione == null) {
        break missingId;
      }

      id = R.id.dn_immagineNews;
      ImageView dnImmagineNews = ViewBindings.findChildViewById(rootView, id);
      if (dnImmagineNews == null) {
        break missingId;
      }

      id = R.id.dn_postiDisponibili;
      TextView dnPostiDisponibili = ViewBindings.findChildViewById(rootView, id);
      if (dnPostiDisponibili == null) {
        break missingId;
      }

      id = R.id.dn_prenota;
      Button dnPrenota = ViewBindings.findChildViewById(rootView, id);
      if (dnPrenota == null) {
        break missingId;
      }

      id = R.id.dn_testata;
      RelativeLayout dnTestata = ViewBindings.findChildViewById(rootView, id);
      if (dnTestata == null) {
        break missingId;
      }

      id = R.id.dn_titolo;
      TextView dnTitolo = ViewBindings.findChildViewById(rootView, id);
      if (dnTitolo == null) {
        break missingId;
      }

      id = R.id.fragContainer;
      FrameLayout fragContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragContainer == null) {
        break missingId;
      }

      id = R.id.listFigli;
      ListView listFigli = ViewBindings.findChildViewById(rootView, id);
      if (listFigli == null) {
        break missingId;
      }

      id = R.id.posts;
      RecyclerView posts = ViewBindings.findChildViewById(rootView, id);
      if (posts == null) {
        break missingId;
      }

      // The generic lookup is cast to MaterialRatingBar on assignment. A view of another class at
      // this id, such as a plain RatingBar, throws a ClassCastException instead of reaching the
      // missing-view path.
      id = R.id.rating;
      MaterialRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.ratingContainer;
      RelativeLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      // reviewTitle is declared as MaterialTextView while the other labels are plain TextView, so
      // the layout must use that class at this id for the cast to succeed.
      id = R.id.reviewTitle;
      MaterialTextView reviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitle == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.testo_domanda;
      WebView testoDomanda = ViewBindings.findChildViewById(rootView, id);
      if (testoDomanda == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.winnerPosts;
      RecyclerView winnerPosts = ViewBindings.findChildViewById(rootView, id);
      if (winnerPosts == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed. The root is cast to LinearLayout here,
      // so a root of another type throws a ClassCastException even when every id was found.
      return new NewsDetailBinding((LinearLayout) rootView, addCalendarButton, backButton,
          buttonNewsFiglie, deleteRemark, dnBiblioteca, dnCategoria, dnDataFinePreno,
          dnDataInizoFineEvento, dnDescrizione, dnImmagineNews, dnPostiDisponibili, dnPrenota,
          dnTestata, dnTitolo, fragContainer, listFigli, posts, rating, ratingContainer,
          reviewTitle, shareButton, testoDomanda, toolbarTitle, topBar, winnerPosts);
    }
    // getResourceName converts the saved int id into its package:id/entry name. For the example
    // above, the message ends with a name ending in id/deleteRemark.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means that neither bind nor the inflate methods ever
    // hand back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
