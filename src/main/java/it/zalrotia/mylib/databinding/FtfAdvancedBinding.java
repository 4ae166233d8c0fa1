/*
 * Binds the ftf_advanced layout, whose root is a LinearLayout rather than a FrameLayout, so
 * getRoot and the cast in bind use that type. The layout has eight required children: a top bar
 * with back and confirm image buttons, a check box, a date label and container, and two EditTexts.
 * Both inflate overloads end in bind, which looks up each ID in order and either builds the holder
 * or throws naming the first ID not found.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class FtfAdvancedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout advFtfDateContainer;

  @NonNull
  public final TextView advFtfLabelDate;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton confirmButton;

  @NonNull
  public final CheckBox fullTextSearch;

  @NonNull
  public final EditText textDateFrom;

  @NonNull
  public final EditText textDateTo;

  @NonNull
  public final RelativeLayout topBar;

  private FtfAdvancedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout advFtfDateContainer, @NonNull TextView advFtfLabelDate,
      @NonNull ImageButton backButton, @NonNull ImageButton confirmButton,
      @NonNull CheckBox fullTextSearch, @NonNull EditText textDateFrom,
      @NonNull EditText textDateTo, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.advFtfDateContainer = advFtfDateContainer;
    this.advFtfLabelDate = advFtfLabelDate;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.fullTextSearch = fullTextSearch;
    this.textDateFrom = textDateFrom;
    this.textDateTo = textDateTo;
    this.topBar = topBar;
  }

  /**
   * The return type is narrowed from View to LinearLayout, which Java allows for an overriding
   * method, so callers get the concrete root type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtfAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to inflate while attachToRoot is false lets the LinearLayout root's
   * layout_width and layout_height be resolved against that parent.
   */
  @NonNull
  public static FtfAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ftf_advanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtfAdvancedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Several IDs here use underscores, such as R.id.adv_ftf_date_container, while the fields use
    // camel case; the exception reports the layout's ID spelling, so a message naming
    // adv_ftf_label_date refers to the advFtfLabelDate field.
    missingId: {
      id = R.id.adv_ftf_date_container;
      LinearLayout advFtfDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (advFtfDateContainer == null) {
        break missingId;
      }

      id = R.id.adv_ftf_label_date;
      TextView advFtfLabelDate = ViewBindings.findChildViewById(rootView, id);
      if (advFtfLabelDate == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      ImageButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.full_text_search;
      CheckBox fullTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (fullTextSearch == null) {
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

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // A root that is a ViewGroup but not a LinearLayout passes every lookup yet fails here with
      // ClassCastException.
      return new FtfAdvancedBinding((LinearLayout) rootView, advFtfDateContainer, advFtfLabelDate,
          backButton, confirmButton, fullTextSearch, textDateFrom, textDateTo, topBar);
    }
    // The message joins a fixed prefix with the resource name, so a missing text_date_to gives a
    // message ending in :id/text_date_to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
