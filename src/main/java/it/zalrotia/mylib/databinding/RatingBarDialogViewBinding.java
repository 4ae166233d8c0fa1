/*
 * Gives typed access to the rating_bar_dialog_view layout, whose only view is a MaterialRatingBar
 * at the root. Because nothing is looked up below the root, bind makes no id checks: it rejects
 * only a null view and casts the root.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.zalrotia.mylib.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class RatingBarDialogViewBinding implements ViewBinding {
  @NonNull
  private final MaterialRatingBar rootView;

  /**
   * The same object as rootView. bind passes the one cast view to both parameters.
   */
  @NonNull
  public final MaterialRatingBar rating;

  private RatingBarDialogViewBinding(@NonNull MaterialRatingBar rootView,
      @NonNull MaterialRatingBar rating) {
    this.rootView = rootView;
    this.rating = rating;
  }

  @Override
  @NonNull
  public MaterialRatingBar getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBarDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingBarDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params. The explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.rating_bar_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingBarDialogViewBinding bind(@NonNull View rootView) {
    // This is the only failure check in bind, since there are no child ids to resolve. The message
    // is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a MaterialRatingBar, which is the one type
    // requirement bind places on its input.
    MaterialRatingBar rating = (MaterialRatingBar) rootView;

    return new RatingBarDialogViewBinding((MaterialRatingBar) rootView, rating);
  }
}
