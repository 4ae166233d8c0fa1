/*
 * Wraps the spinner_item_orari layout, whose root is a lone TextView. bind therefore performs no
 * id lookups: it rejects null and casts the root.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.zalrotia.mylib.R;

public final class SpinnerItemOrariBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerItemOrariBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemOrariBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemOrariBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; the manual addView below runs only when attachToParent is
    // true, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.spinner_item_orari, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemOrariBinding bind(@NonNull View rootView) {
    // Null is rejected here despite the annotation, which the compiler does not enforce at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class than TextView fails this cast with ClassCastException.
    return new SpinnerItemOrariBinding((TextView) rootView);
  }
}
