/*
 * Wraps the newsbox_bib layout, which holds a text view and a ViewPager under a RelativeLayout
 * root. inflate creates the view and delegates to bind. bind requires both children and builds the
 * instance only when both are found.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import it.zalrotia.mylib.R;

public final class NewsboxBibBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dsNews2;

  @NonNull
  public final ViewPager newsbox;

  private NewsboxBibBinding(@NonNull RelativeLayout rootView, @NonNull TextView dsNews2,
      @NonNull ViewPager newsbox) {
    this.rootView = rootView;
    this.dsNews2 = dsNews2;
    this.newsbox = newsbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsboxBibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsboxBibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent but not asked to attach. The root is added by hand below
    // only when requested, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.newsbox_bib, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so attachToParent true needs a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsboxBibBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The ds_news2 lookup runs first. If both children are missing, the error names ds_news2 and
    // not newsbox.
    missingId: {
      id = R.id.ds_news2;
      TextView dsNews2 = ViewBindings.findChildViewById(rootView, id);
      if (dsNews2 == null) {
        break missingId;
      }

      id = R.id.newsbox;
      ViewPager newsbox = ViewBindings.findChildViewById(rootView, id);
      if (newsbox == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new NewsboxBibBinding((RelativeLayout) rootView, dsNews2, newsbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
