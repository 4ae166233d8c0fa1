/*
 * Binds the gamification_histo layout: a RelativeLayout root with seven required descendants,
 * namely two ListViews, three TextViews, an ImageButton and a RelativeLayout. inflate delegates to
 * bind, which resolves each id in turn and throws a NullPointerException naming the first one
 * absent. As a result, a returned instance always has every field set.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class GamificationHistoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView histoTitolo;

  @NonNull
  public final TextView history;

  @NonNull
  public final ListView listViewHisto;

  @NonNull
  public final ListView listViewSummary;

  @NonNull
  public final TextView summary;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * The ListView and TextView parameters share types, so their order must stay aligned with the
   * call in bind.
   */
  private GamificationHistoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView histoTitolo, @NonNull TextView history,
      @NonNull ListView listViewHisto, @NonNull ListView listViewSummary, @NonNull TextView summary,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.histoTitolo = histoTitolo;
    this.history = history;
    this.listViewHisto = listViewHisto;
    this.listViewSummary = listViewSummary;
    this.summary = summary;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamificationHistoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent, so the root gets no LayoutParams
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamificationHistoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gamification_histo, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here while attachToParent was true, root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static GamificationHistoBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it still holds the failing id after a break.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The id histo_titolo is stored in the field histoTitolo; field names drop the underscores
      // of the layout ids.
      id = R.id.histo_titolo;
      TextView histoTitolo = ViewBindings.findChildViewById(rootView, id);
      if (histoTitolo == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.listViewHisto;
      ListView listViewHisto = ViewBindings.findChildViewById(rootView, id);
      if (listViewHisto == null) {
        break missingId;
      }

      id = R.id.listViewSummary;
      ListView listViewSummary = ViewBindings.findChildViewById(rootView, id);
      if (listViewSummary == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException if bind is given a view that is not a
      // RelativeLayout.
      return new GamificationHistoBinding((RelativeLayout) rootView, backButton, histoTitolo,
          history, listViewHisto, listViewSummary, summary, topBar);
    }
    // getResourceName converts the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
