/*
 * Wraps the newsbox layout and exposes its two arrow buttons, the ds_news and no_news texts, the
 * newsScadute image, the newsbox ViewPager and the title box container. inflate creates the view
 * and delegates to bind. bind resolves the seven children in declaration order and returns a fully
 * populated instance only when all are present. The first child that is not found ends the lookup
 * and raises an error naming its id.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import it.zalrotia.mylib.R;

public final class NewsboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton arrowleft;

  @NonNull
  public final ImageButton arrowright;

  @NonNull
  public final TextView dsNews;

  @NonNull
  public final ImageView newsScadute;

  @NonNull
  public final ViewPager newsbox;

  @NonNull
  public final TextView noNews;

  @NonNull
  public final RelativeLayout titleboxContainer;

  /**
   * Called only from bind, with every argument already checked as non-null.
   */
  private NewsboxBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton arrowleft,
      @NonNull ImageButton arrowright, @NonNull TextView dsNews, @NonNull ImageView newsScadute,
      @NonNull ViewPager newsbox, @NonNull TextView noNews,
      @NonNull RelativeLayout titleboxContainer) {
    this.rootView = rootView;
    this.arrowleft = arrowleft;
    this.arrowright = arrowright;
    this.dsNews = dsNews;
    this.newsScadute = newsScadute;
    this.newsbox = newsbox;
    this.noNews = noNews;
    this.titleboxContainer = titleboxContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the newsbox root itself. Passing
    // parent lets the root's layout params match that parent.
    View root = inflater.inflate(R.layout.newsbox, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsboxBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups run in a fixed order: arrowleft, arrowright, ds_news, newsScadute, newsbox,
    // no_news, titleboxContainer. If arrowright and no_news are both absent, only arrowright is
    // reported, because the block exits at the first null.
    missingId: {
      id = R.id.arrowleft;
      ImageButton arrowleft = ViewBindings.findChildViewById(rootView, id);
      if (arrowleft == null) {
        break missingId;
      }

      id = R.id.arrowright;
      ImageButton arrowright = ViewBindings.findChildViewById(rootView, id);
      if (arrowright == null) {
        break missingId;
      }

      id = R.id.ds_news;
      TextView dsNews = ViewBindings.findChildViewById(rootView, id);
      if (dsNews == null) {
        break missingId;
      }

      id = R.id.newsScadute;
      ImageView newsScadute = ViewBindings.findChildViewById(rootView, id);
      if (newsScadute == null) {
        break missingId;
      }

      // The id name newsbox is also looked up by NewsboxBibBinding. Each binding searches only
      // under its own rootView.
      id = R.id.newsbox;
      ViewPager newsbox = ViewBindings.findChildViewById(rootView, id);
      if (newsbox == null) {
        break missingId;
      }

      id = R.id.no_news;
      TextView noNews = ViewBindings.findChildViewById(rootView, id);
      if (noNews == null) {
        break missingId;
      }

      id = R.id.titleboxContainer;
      RelativeLayout titleboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleboxContainer == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a RelativeLayout fails only after every
      // child is found.
      return new NewsboxBinding((RelativeLayout) rootView, arrowleft, arrowright, dsNews,
          newsScadute, newsbox, noNews, titleboxContainer);
    }
    // id still holds the failing lookup's id here, because each assignment comes right before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
