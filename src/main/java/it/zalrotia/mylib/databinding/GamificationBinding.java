/*
 * Wraps the view tree inflated from the gamification layout, holding typed references to
 * twenty-four of its descendant views plus the RelativeLayout root. Callers either inflate a new
 * tree through one of the two inflate overloads or pass an existing tree to bind. Both paths end
 * in bind, which looks up every id in a fixed order and passes the results to the private
 * constructor. A tree that lacks any one of the ids cannot produce a binding at all.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class GamificationBinding implements ViewBinding {
  /**
   * The layout's top-level view, the same object given to bind; it is exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is non-null by construction, because bind throws before creating an
   * instance if any lookup returns null.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final TextView contributi;

  @NonNull
  public final TextView distintivi;

  @NonNull
  public final ImageButton gameHisto;

  @NonNull
  public final ImageButton gameRules;

  @NonNull
  public final ImageView imglivattuale;

  @NonNull
  public final ImageView imglivprox;

  @NonNull
  public final RelativeLayout lettore;

  @NonNull
  public final ListView listViewBadge;

  @NonNull
  public final ListView listViewContibs;

  @NonNull
  public final TextView livattuale;

  @NonNull
  public final TextView livprox;

  @NonNull
  public final TextView livproxtesto;

  @NonNull
  public final TextView mancano;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView nome;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView puntiattuali;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tuoipunti;

  @NonNull
  public final TextView tuolivello;

  @NonNull
  public final RelativeLayout tutto;

  /**
   * Private, so instances come only from bind. The argument order must match the call in bind
   * exactly, because many parameters share a type and a swap would still compile.
   */
  private GamificationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageButton backButton, @NonNull RelativeLayout body, @NonNull TextView contributi,
      @NonNull TextView distintivi, @NonNull ImageButton gameHisto,
      @NonNull ImageButton gameRules, @NonNull ImageView imglivattuale,
      @NonNull ImageView imglivprox, @NonNull RelativeLayout lettore,
      @NonNull ListView listViewBadge, @NonNull ListView listViewContibs,
      @NonNull TextView livattuale, @NonNull TextView livprox, @NonNull TextView livproxtesto,
      @NonNull TextView mancano, @NonNull TextView nickname, @NonNull TextView nome,
      @NonNull ProgressBar progressBar, @NonNull TextView puntiattuali,
      @NonNull RelativeLayout topBar, @NonNull TextView tuoipunti, @NonNull TextView tuolivello,
      @NonNull RelativeLayout tutto) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.backButton = backButton;
    this.body = body;
    this.contributi = contributi;
    this.distintivi = distintivi;
    this.gameHisto = gameHisto;
    this.gameRules = gameRules;
    this.imglivattuale = imglivattuale;
    this.imglivprox = imglivprox;
    this.lettore = lettore;
    this.listViewBadge = listViewBadge;
    this.listViewContibs = listViewContibs;
    this.livattuale = livattuale;
    this.livprox = livprox;
    this.livproxtesto = livproxtesto;
    this.mancano = mancano;
    this.nickname = nickname;
    this.nome = nome;
    this.progressBar = progressBar;
    this.puntiattuali = puntiattuali;
    this.topBar = topBar;
    this.tuoipunti = tuoipunti;
    this.tuolivello = tuolivello;
    this.tutto = tutto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because parent is passed only so the inflater can build
    // LayoutParams for the root. Attaching is done below, so root stays the inflated layout rather
    // than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.gamification, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing the exception is thrown after the view is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static GamificationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it holds the id of the view that was absent.
    int id;
    // The labeled block works as a forward jump. A failed lookup breaks out to the error code
    // after the block, and success returns from inside it, so that error code runs only on
    // failure.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the views below rootView and returns null when the id is
      // absent. The assignment also casts the result, so a view of another class under this id
      // throws ClassCastException instead of breaking.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.body;
      RelativeLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.contributi;
      TextView contributi = ViewBindings.findChildViewById(rootView, id);
      if (contributi == null) {
        break missingId;
      }

      id = R.id.distintivi;
      TextView distintivi = ViewBindings.findChildViewById(rootView, id);
      if (distintivi == null) {
        break missingId;
      }

      id = R.id.game_histo;
      ImageButton gameHisto = ViewBindings.findChildViewById(rootView, id);
      if (gameHisto == null) {
        break missingId;
      }

      id = R.id.game_rules;
      ImageButton gameRules = ViewBindings.findChildViewById(rootView, id);
      if (gameRules == null) {
        break missingId;
      }

      id = R.id.imglivattuale;
      ImageView imglivattuale = ViewBindings.findChildViewById(rootView, id);
      if (imglivattuale == null) {
        break missingId;
      }

      id = R.id.imglivprox;
      ImageView imglivprox = ViewBindings.findChildViewById(rootView, id);
      if (imglivprox == null) {
        break missingId;
      }

      id = R.id.lettore;
      RelativeLayout lettore = ViewBindings.findChildViewById(rootView, id);
      if (lettore == null) {
        break missingId;
      }

      id = R.id.listViewBadge;
      ListView listViewBadge = ViewBindings.findChildViewById(rootView, id);
      if (listViewBadge == null) {
        break missingId;
      }

      id = R.id.listViewContibs;
      ListView listViewContibs = ViewBindings.findChildViewById(rootView, id);
      if (listViewContibs == null) {
        break missingId;
      }

      id = R.id.livattuale;
      TextView livattuale = ViewBindings.findChildViewById(rootView, id);
      if (livattuale == null) {
        break missingId;
      }

      id = R.id.livprox;
      TextView livprox = ViewBindings.findChildViewById(rootView, id);
      if (livprox == null) {
        break missingId;
      }

      id = R.id.livproxtesto;
      TextView livproxtesto = ViewBindings.findChildViewById(rootView, id);
      if (livproxtesto == null) {
        break missingId;
      }

      id = R.id.mancano;
      TextView mancano = ViewBindings.findChildViewById(rootView, id);
      if (mancano == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nome;
      TextView nome = ViewBindings.findChildViewById(rootView, id);
      if (nome == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.puntiattuali;
      TextView puntiattuali = ViewBindings.findChildViewById(rootView, id);
      if (puntiattuali == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tuoipunti;
      TextView tuoipunti = ViewBindings.findChildViewById(rootView, id);
      if (tuoipunti == null) {
        break missingId;
      }

      id = R.id.tuolivello;
      TextView tuolivello = ViewBindings.findChildViewById(rootView, id);
      if (tuolivello == null) {
        break missingId;
      }

      id = R.id.tutto;
      RelativeLayout tutto = ViewBindings.findChildViewById(rootView, id);
      if (tutto == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The cast throws ClassCastException if
      // bind was called directly on a root that is not a RelativeLayout.
      return new GamificationBinding((RelativeLayout) rootView, avatar, backButton, body,
          contributi, distintivi, gameHisto, gameRules, imglivattuale, imglivprox, lettore,
          listViewBadge, listViewContibs, livattuale, livprox, livproxtesto, mancano, nickname, nome,
          progressBar, puntiattuali, topBar, tuoipunti, tuolivello, tutto);
    }
    // The local String may reuse the label's name because Java keeps labels in a separate
    // namespace. getResourceName turns the int id into its package:type/entry name; for example, a
    // missing nome gives a name ending in id/nome.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported: if both nome and tutto were absent,
    // the message names nome, because the block is left at the nome check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
