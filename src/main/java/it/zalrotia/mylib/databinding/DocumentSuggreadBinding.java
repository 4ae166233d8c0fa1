/*
 * Gives typed access to the back button, the ListLayout named ddSuggReadList and the topBar
 * RelativeLayout of the document_suggread layout. Callers either inflate the layout here,
 * optionally attaching it to a parent, or hand an existing root to bind. Both routes end in bind,
 * which looks up the three ids in order. It either returns a new binding or throws a
 * NullPointerException with the resource name of the first missing id.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.andlib.view.ListLayout;
import it.zalrotia.mylib.R;

/**
 * Binding for R.layout.document_suggread. ddSuggReadList is an it.zalrotia.andlib.view.ListLayout,
 * and the layout must declare that class for the lookup below to succeed.
 */
public final class DocumentSuggreadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ListLayout ddSuggReadList;

  @NonNull
  public final RelativeLayout topBar;

  private DocumentSuggreadBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull ListLayout ddSuggReadList, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.ddSuggReadList = ddSuggReadList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentSuggreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentSuggreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root, not parent, which is what
    // bind and getRoot expect. A null parent with attachToParent true throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.document_suggread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentSuggreadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ddSuggReadList;
      ListLayout ddSuggReadList = ViewBindings.findChildViewById(rootView, id);
      if (ddSuggReadList == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null; the cast makes a root that is not
      // a LinearLayout fail with ClassCastException.
      return new DocumentSuggreadBinding((LinearLayout) rootView, backButton, ddSuggReadList,
          topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
