/*
 * Keeps direct references to the views of the document_digital_copy layout: a back button, an
 * ExpandableListView, three text views and a top bar. The inflate overloads build the view tree
 * and then call bind, and bind can also be used alone on an existing tree. bind resolves each id
 * in order and hands the results to the private constructor. It throws before creating the binding
 * if any view is missing. The root must be a LinearLayout.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class DocumentDigitalCopyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ExpandableListView ddDigitalList;

  @NonNull
  public final TextView testoDrm;

  @NonNull
  public final TextView testoFree;

  @NonNull
  public final TextView titoloPres;

  @NonNull
  public final RelativeLayout topBar;

  private DocumentDigitalCopyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull ExpandableListView ddDigitalList,
      @NonNull TextView testoDrm, @NonNull TextView testoFree, @NonNull TextView titoloPres,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.ddDigitalList = ddDigitalList;
    this.testoDrm = testoDrm;
    this.testoFree = testoFree;
    this.titoloPres = titoloPres;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentDigitalCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentDigitalCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; attaching is then done by
    // hand, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.document_digital_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentDigitalCopyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still holding the failed id, so the constructor runs only
    // after all six views are found.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ddDigitalList;
      ExpandableListView ddDigitalList = ViewBindings.findChildViewById(rootView, id);
      if (ddDigitalList == null) {
        break missingId;
      }

      // The resource ids here use underscores (testo_drm, testo_free, titolo_pres) while the
      // fields use camel case, so renaming one side must keep this pairing intact.
      id = R.id.testo_drm;
      TextView testoDrm = ViewBindings.findChildViewById(rootView, id);
      if (testoDrm == null) {
        break missingId;
      }

      id = R.id.testo_free;
      TextView testoFree = ViewBindings.findChildViewById(rootView, id);
      if (testoFree == null) {
        break missingId;
      }

      id = R.id.titolo_pres;
      TextView titoloPres = ViewBindings.findChildViewById(rootView, id);
      if (titoloPres == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root cast limits bind to LinearLayout roots; any other root throws ClassCastException
      // after the lookups succeed.
      return new DocumentDigitalCopyBinding((LinearLayout) rootView, backButton, ddDigitalList,
          testoDrm, testoFree, titoloPres, topBar);
    }
    // Builds the message from the name of the first missing id, in the form package:id/entry, for
    // example one ending in ":id/testo_drm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
