/*
 * Gives typed access to the privacy_html layout: a RelativeLayout root holding a back button, a
 * top bar and a WebView. Inflating calls bind, which looks up the three child ids in order and
 * throws a NullPointerException naming the first one missing.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class PrivacyHtmlBinding implements ViewBinding {
  /**
   * The outer RelativeLayout, returned by getRoot. bind casts it from the view it receives instead
   * of looking it up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final WebView webview;

  private PrivacyHtmlBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull RelativeLayout topBar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.topBar = topBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and has no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only shapes layout params. The explicit addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.privacy_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyHtmlBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups go backButton, topBar, webview. If several are missing, the earliest one in that
    // order is reported.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives a view that is not a
      // RelativeLayout.
      return new PrivacyHtmlBinding((RelativeLayout) rootView, backButton, topBar, webview);
    }
    // The message carries a package:type/entry name, for example one ending in id/webview, rather
    // than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
