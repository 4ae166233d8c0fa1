/*
 * Wraps the views of the augmented_reality layout in one object whose public final fields give
 * typed access to fifteen of its views. The inflate overloads create the view tree and hand its
 * root to bind. bind looks each view up by id, then either builds the binding or throws when a
 * view is absent. Each binding only holds references into the tree it was bound to.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.view.GPSSignalView;
import it.zalrotia.mylib.view.RadarView;

public final class AugmentedRealityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same object here and in arRelLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout arBarLayout;

  @NonNull
  public final FrameLayout arFrame;

  @NonNull
  public final LinearLayout arLinearBar;

  /**
   * Not found by id: bind fills it by casting the root itself, so it is always the same view as
   * getRoot().
   */
  @NonNull
  public final RelativeLayout arRelLayout;

  @NonNull
  public final FrameLayout arUnavailableFrame;

  @NonNull
  public final TextView arZoomLabel;

  @NonNull
  public final ImageView buttonConflict;

  @NonNull
  public final ImageView buttonSyst;

  @NonNull
  public final GPSSignalView gPSSignalView;

  @NonNull
  public final ImageView gotoPoi;

  @NonNull
  public final TextView noAR;

  @NonNull
  public final RelativeLayout poiDescription;

  @NonNull
  public final RadarView radarAR;

  @NonNull
  public final TextView testoDomanda;

  @NonNull
  public final SeekBar zoomSeekBar;

  /**
   * Private, so instances come only from bind, which has already rejected any null lookup before
   * calling it.
   */
  private AugmentedRealityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout arBarLayout, @NonNull FrameLayout arFrame,
      @NonNull LinearLayout arLinearBar, @NonNull RelativeLayout arRelLayout,
      @NonNull FrameLayout arUnavailableFrame, @NonNull TextView arZoomLabel,
      @NonNull ImageView buttonConflict, @NonNull ImageView buttonSyst,
      @NonNull GPSSignalView gPSSignalView, @NonNull ImageView gotoPoi, @NonNull TextView noAR,
      @NonNull RelativeLayout poiDescription, @NonNull RadarView radarAR,
      @NonNull TextView testoDomanda, @NonNull SeekBar zoomSeekBar) {
    this.rootView = rootView;
    this.arBarLayout = arBarLayout;
    this.arFrame = arFrame;
    this.arLinearBar = arLinearBar;
    this.arRelLayout = arRelLayout;
    this.arUnavailableFrame = arUnavailableFrame;
    this.arZoomLabel = arZoomLabel;
    this.buttonConflict = buttonConflict;
    this.buttonSyst = buttonSyst;
    this.gPSSignalView = gPSSignalView;
    this.gotoPoi = gotoPoi;
    this.noAR = noAR;
    this.poiDescription = poiDescription;
    this.radarAR = radarAR;
    this.testoDomanda = testoDomanda;
    this.zoomSeekBar = zoomSeekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attaching, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static AugmentedRealityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AugmentedRealityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and the parent, when given, only supplies layout params.
    // Attaching is left to addView so that bind always receives the layout's own root rather than
    // the parent. With attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.augmented_reality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order and stops at the first one that is absent, so the returned
   * binding never holds a null field. The root must be a RelativeLayout, since it is cast to one.
   */
  @NonNull
  public static AugmentedRealityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    // Leaving this block by break skips the return and reaches the throw below. At that point id
    // still holds the id of the lookup that just failed, because each lookup assigns id before
    // searching.
    missingId: {
      id = R.id.ar_bar_layout;
      LinearLayout arBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (arBarLayout == null) {
        break missingId;
      }

      // For example, if ar_frame is absent, id is R.id.ar_frame when the break runs, so the
      // message names ar_frame and the remaining lookups never run.
      id = R.id.ar_frame;
      FrameLayout arFrame = ViewBindings.findChildViewById(rootView, id);
      if (arFrame == null) {
        break missingId;
      }

      id = R.id.ar_linear_bar;
      LinearLayout arLinearBar = ViewBindings.findChildViewById(rootView, id);
      if (arLinearBar == null) {
        break missingId;
      }

      // A cast rather than a lookup, so no id is recorded and this step cannot break out; a root
      // of another type throws ClassCastException instead.
      RelativeLayout arRelLayout = (RelativeLayout) rootView;

      id = R.id.ar_unavailable_frame;
      FrameLayout arUnavailableFrame = ViewBindings.findChildViewById(rootView, id);
      if (arUnavailableFrame == null) {
        break missingId;
      }

      id = R.id.ar_zoomLabel;
      TextView arZoomLabel = ViewBindings.findChildViewById(rootView, id);
      if (arZoomLabel == null) {
        break missingId;
      }

      id = R.id.button_conflict;
      ImageView buttonConflict = ViewBindings.findChildViewById(rootView, id);
      if (buttonConflict == null) {
        break missingId;
      }

      id = R.id.button_syst;
      ImageView buttonSyst = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyst == null) {
        break missingId;
      }

      id = R.id.gPSSignalView;
      GPSSignalView gPSSignalView = ViewBindings.findChildViewById(rootView, id);
      if (gPSSignalView == null) {
        break missingId;
      }

      id = R.id.goto_poi;
      ImageView gotoPoi = ViewBindings.findChildViewById(rootView, id);
      if (gotoPoi == null) {
        break missingId;
      }

      id = R.id.noAR;
      TextView noAR = ViewBindings.findChildViewById(rootView, id);
      if (noAR == null) {
        break missingId;
      }

      id = R.id.poi_description;
      RelativeLayout poiDescription = ViewBindings.findChildViewById(rootView, id);
      if (poiDescription == null) {
        break missingId;
      }

      id = R.id.radarAR;
      RadarView radarAR = ViewBindings.findChildViewById(rootView, id);
      if (radarAR == null) {
        break missingId;
      }

      id = R.id.testo_domanda;
      TextView testoDomanda = ViewBindings.findChildViewById(rootView, id);
      if (testoDomanda == null) {
        break missingId;
      }

      id = R.id.zoomSeekBar;
      SeekBar zoomSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (zoomSeekBar == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root is passed twice, as rootView
      // and as arRelLayout.
      return new AugmentedRealityBinding((RelativeLayout) rootView, arBarLayout, arFrame,
          arLinearBar, arRelLayout, arUnavailableFrame, arZoomLabel, buttonConflict, buttonSyst,
          gPSSignalView, gotoPoi, noAR, poiDescription, radarAR, testoDomanda, zoomSeekBar);
    }
    // Turns the recorded id into its full resource name so the NullPointerException tells which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
