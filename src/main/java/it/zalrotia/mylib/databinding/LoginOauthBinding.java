/*
 * Binds the login_oauth layout: a back button, a title TextView, a top bar, a URL TextView and a
 * WebView under a RelativeLayout root. Every way of obtaining a binding ends in bind, whether the
 * tree comes from inflate or is supplied by the caller. bind searches for the five children in
 * order and throws, naming the resource, at the first one that is absent. An instance therefore
 * exists only when all five views were found.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class LoginOauthBinding implements ViewBinding {
  /**
   * The RelativeLayout root returned by getRoot; the public fields are views found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView titoloLogin;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView urlLogin;

  @NonNull
  public final WebView webviewLogin;

  private LoginOauthBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextView titoloLogin, @NonNull RelativeLayout topBar, @NonNull TextView urlLogin,
      @NonNull WebView webviewLogin) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titoloLogin = titoloLogin;
    this.topBar = topBar;
    this.urlLogin = urlLogin;
    this.webviewLogin = webviewLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOauthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOauthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent only shapes layout params. addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login_oauth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOauthBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching. If backButton and titoloLogin resolve but topBar does
    // not, the break leaves id at R.id.topBar, and urlLogin and webviewLogin are never looked up.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.titoloLogin;
      TextView titoloLogin = ViewBindings.findChildViewById(rootView, id);
      if (titoloLogin == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.urlLogin;
      TextView urlLogin = ViewBindings.findChildViewById(rootView, id);
      if (urlLogin == null) {
        break missingId;
      }

      id = R.id.webviewLogin;
      WebView webviewLogin = ViewBindings.findChildViewById(rootView, id);
      if (webviewLogin == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, otherwise ClassCastException.
      return new LoginOauthBinding((RelativeLayout) rootView, backButton, titoloLogin, topBar,
          urlLogin, webviewLogin);
    }
    // getResourceName turns the id of the first missing view into its readable form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
