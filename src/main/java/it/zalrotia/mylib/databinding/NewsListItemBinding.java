/*
 * Wraps the news_list_item layout and exposes its library name, date, image, prenotabile text,
 * share button, title and the root row. inflate creates the view and hands it to bind. bind fills
 * the fields in a fixed order and fails on the first missing child. The root is exposed twice:
 * through getRoot and through the nlRadiceEvento field, which both hold the same LinearLayout.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class NewsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nlBiblioName;

  @NonNull
  public final TextView nlDate;

  @NonNull
  public final ImageView nlImage;

  @NonNull
  public final TextView nlPrenotabile;

  @NonNull
  public final LinearLayout nlRadiceEvento;

  @NonNull
  public final ImageButton nlShare;

  @NonNull
  public final TextView nlTitle;

  /**
   * bind passes the same LinearLayout as both rootView and nlRadiceEvento, so the two references
   * always point to one view.
   */
  private NewsListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nlBiblioName,
      @NonNull TextView nlDate, @NonNull ImageView nlImage, @NonNull TextView nlPrenotabile,
      @NonNull LinearLayout nlRadiceEvento, @NonNull ImageButton nlShare,
      @NonNull TextView nlTitle) {
    this.rootView = rootView;
    this.nlBiblioName = nlBiblioName;
    this.nlDate = nlDate;
    this.nlImage = nlImage;
    this.nlPrenotabile = nlPrenotabile;
    this.nlRadiceEvento = nlRadiceEvento;
    this.nlShare = nlShare;
    this.nlTitle = nlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the item root, not the parent, comes back. The parent still
    // supplies layout params when it is given.
    View root = inflater.inflate(R.layout.news_list_item, parent, false);
    // A true attachToParent with a null parent fails on addView, so callers that attach must
    // supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookup order decides which id the error reports. It is the first absent one among
    // nl_biblio_name, nl_date, nl_image, nl_prenotabile, nl_share and nl_title.
    missingId: {
      id = R.id.nl_biblio_name;
      TextView nlBiblioName = ViewBindings.findChildViewById(rootView, id);
      if (nlBiblioName == null) {
        break missingId;
      }

      id = R.id.nl_date;
      TextView nlDate = ViewBindings.findChildViewById(rootView, id);
      if (nlDate == null) {
        break missingId;
      }

      id = R.id.nl_image;
      ImageView nlImage = ViewBindings.findChildViewById(rootView, id);
      if (nlImage == null) {
        break missingId;
      }

      id = R.id.nl_prenotabile;
      TextView nlPrenotabile = ViewBindings.findChildViewById(rootView, id);
      if (nlPrenotabile == null) {
        break missingId;
      }

      // No lookup is made here: the root itself becomes nlRadiceEvento. If rootView is not a
      // LinearLayout, this cast throws ClassCastException before nl_share and nl_title are
      // checked, instead of the missing-view error.
      LinearLayout nlRadiceEvento = (LinearLayout) rootView;

      id = R.id.nl_share;
      ImageButton nlShare = ViewBindings.findChildViewById(rootView, id);
      if (nlShare == null) {
        break missingId;
      }

      id = R.id.nl_title;
      TextView nlTitle = ViewBindings.findChildViewById(rootView, id);
      if (nlTitle == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail, because the earlier nlRadiceEvento cast
      // already succeeded.
      return new NewsListItemBinding((LinearLayout) rootView, nlBiblioName, nlDate, nlImage,
          nlPrenotabile, nlRadiceEvento, nlShare, nlTitle);
    }
    // Reached only through a break, so id is the last one assigned, the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
