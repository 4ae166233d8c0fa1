/*
 * Wraps the inflated movement layout and holds typed references to its twenty-four public view
 * fields. Twenty-three of these are found by id, and container is the root itself. Both inflate
 * methods build the tree from R.layout.movement and pass its root to bind. bind looks up each id
 * in a fixed order and calls the private constructor only after every lookup has succeeded. If a
 * view is missing, bind stops at the first one and throws a NullPointerException that names its
 * resource id, so a returned binding never has a null field.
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

import it.zalrotia.mylib.R;

/**
 * Implements ViewBinding so generic code can call getRoot. Instances come only from bind, because
 * the constructor is private and every field is final and set once.
 */
public final class MovementBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot, which narrows the return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView beginDate;

  @NonNull
  public final TextView beginDateLabel;

  /**
   * This is the same object as rootView. bind fills it by casting the root rather than by an id
   * lookup, so any change made through container also affects the view returned by getRoot.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView download;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endDateLabel;

  @NonNull
  public final RelativeLayout illGroup;

  @NonNull
  public final TextView illLoc;

  @NonNull
  public final TextView illLocLabel;

  @NonNull
  public final TextView illStatus;

  @NonNull
  public final TextView illStatusLabel;

  @NonNull
  public final TextView illType;

  @NonNull
  public final RelativeLayout movbibrich;

  @NonNull
  public final RelativeLayout movstato;

  @NonNull
  public final TextView pulsante;

  @NonNull
  public final TextView puntoprestito;

  @NonNull
  public final TextView puntoprestitoConsegna;

  @NonNull
  public final RelativeLayout puntoprestitoConsegnaContainer;

  @NonNull
  public final TextView puntoprestitoLabel;

  @NonNull
  public final TextView puntoprestitoRitiro;

  @NonNull
  public final RelativeLayout puntoprestitoRitiroContainer;

  @NonNull
  public final TextView puntoprestitoStato;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only way in is bind, which checks each looked-up view for null before calling.
   * The constructor stores its arguments without further checks, and their order must match the
   * positional call in bind.
   */
  private MovementBinding(@NonNull RelativeLayout rootView, @NonNull TextView author,
      @NonNull TextView beginDate, @NonNull TextView beginDateLabel,
      @NonNull RelativeLayout container, @NonNull TextView download, @NonNull TextView endDate,
      @NonNull TextView endDateLabel, @NonNull RelativeLayout illGroup, @NonNull TextView illLoc,
      @NonNull TextView illLocLabel, @NonNull TextView illStatus, @NonNull TextView illStatusLabel,
      @NonNull TextView illType, @NonNull RelativeLayout movbibrich,
      @NonNull RelativeLayout movstato, @NonNull TextView pulsante, @NonNull TextView puntoprestito,
      @NonNull TextView puntoprestitoConsegna,
      @NonNull RelativeLayout puntoprestitoConsegnaContainer,
      @NonNull TextView puntoprestitoLabel, @NonNull TextView puntoprestitoRitiro,
      @NonNull RelativeLayout puntoprestitoRitiroContainer,
      @NonNull TextView puntoprestitoStato, @NonNull TextView title) {
    this.rootView = rootView;
    this.author = author;
    this.beginDate = beginDate;
    this.beginDateLabel = beginDateLabel;
    this.container = container;
    this.download = download;
    this.endDate = endDate;
    this.endDateLabel = endDateLabel;
    this.illGroup = illGroup;
    this.illLoc = illLoc;
    this.illLocLabel = illLocLabel;
    this.illStatus = illStatus;
    this.illStatusLabel = illStatusLabel;
    this.illType = illType;
    this.movbibrich = movbibrich;
    this.movstato = movstato;
    this.pulsante = pulsante;
    this.puntoprestito = puntoprestito;
    this.puntoprestitoConsegna = puntoprestitoConsegna;
    this.puntoprestitoConsegnaContainer = puntoprestitoConsegnaContainer;
    this.puntoprestitoLabel = puntoprestitoLabel;
    this.puntoprestitoRitiro = puntoprestitoRitiro;
    this.puntoprestitoRitiroContainer = puntoprestitoRitiroContainer;
    this.puntoprestitoStato = puntoprestitoStato;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static MovementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout's own root and not
    // parent. Passing parent still lets the inflater build layout params suited to it, and the
    // view is then added by hand below.
    View root = inflater.inflate(R.layout.movement, parent, false);
    // When attachToParent is true, parent is dereferenced here, so a caller that asks to attach
    // must pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a view is missing the exception is thrown after root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, because it is cast twice below and a ClassCastException
   * follows otherwise. Each id is searched among rootView's descendants.
   */
  @NonNull
  public static MovementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned just before each lookup, so when a break occurs it holds exactly the id
    // whose lookup returned null. Example: if author and beginDate exist but beginDateLabel does
    // not, the block exits with id equal to R.id.beginDateLabel, and no later view is searched.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.beginDate;
      TextView beginDate = ViewBindings.findChildViewById(rootView, id);
      if (beginDate == null) {
        break missingId;
      }

      id = R.id.beginDateLabel;
      TextView beginDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (beginDateLabel == null) {
        break missingId;
      }

      // There is no lookup and no null check for container, because the root itself is cast. A
      // root that is not a RelativeLayout fails here with a ClassCastException, not with the
      // missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endDateLabel;
      TextView endDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (endDateLabel == null) {
        break missingId;
      }

      // The generic lookup result is cast to the local's type on assignment. If a view with this
      // id has another class, a ClassCastException is thrown instead of taking the break.
      id = R.id.illGroup;
      RelativeLayout illGroup = ViewBindings.findChildViewById(rootView, id);
      if (illGroup == null) {
        break missingId;
      }

      id = R.id.illLoc;
      TextView illLoc = ViewBindings.findChildViewById(rootView, id);
      if (illLoc == null) {
        break missingId;
      }

      id = R.id.illLocLabel;
      TextView illLocLabel = ViewBindings.findChildViewById(rootView, id);
      if (illLocLabel == null) {
        break missingId;
      }

      id = R.id.illStatus;
      TextView illStatus = ViewBindings.findChildViewById(rootView, id);
      if (illStatus == null) {
        break missingId;
      }

      id = R.id.illStatusLabel;
      TextView illStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (illStatusLabel == null) {
        break missingId;
      }

      id = R.id.illType;
      TextView illType = ViewBindings.findChildViewById(rootView, id);
      if (illType == null) {
        break missingId;
      }

      id = R.id.movbibrich;
      RelativeLayout movbibrich = ViewBindings.findChildViewById(rootView, id);
      if (movbibrich == null) {
        break missingId;
      }

      id = R.id.movstato;
      RelativeLayout movstato = ViewBindings.findChildViewById(rootView, id);
      if (movstato == null) {
        break missingId;
      }

      id = R.id.pulsante;
      TextView pulsante = ViewBindings.findChildViewById(rootView, id);
      if (pulsante == null) {
        break missingId;
      }

      id = R.id.puntoprestito;
      TextView puntoprestito = ViewBindings.findChildViewById(rootView, id);
      if (puntoprestito == null) {
        break missingId;
      }

      id = R.id.puntoprestitoConsegna;
      TextView puntoprestitoConsegna = ViewBindings.findChildViewById(rootView, id);
      if (puntoprestitoConsegna == null) {
        break missingId;
      }

      id = R.id.puntoprestitoConsegnaContainer;
      RelativeLayout puntoprestitoConsegnaContainer = ViewBindings.findChildViewById(rootView, id);
      if (puntoprestitoConsegnaContainer == null) {
        break missingId;
      }

      id = R.id.puntoprestitoLabel;
      TextView puntoprestitoLabel = ViewBindings.findChildViewById(rootView, id);
      if (puntoprestitoLabel == null) {
        break missingId;
      }

      id = R.id.puntoprestitoRitiro;
      TextView puntoprestitoRitiro = ViewBindings.findChildViewById(rootView, id);
      if (puntoprestitoRitiro == null) {
        break missingId;
      }

      id = R.id.puntoprestitoRitiroContainer;
      RelativeLayout puntoprestitoRitiroContainer = ViewBindings.findChildViewById(rootView, id);
      if (puntoprestitoRitiroContainer == null) {
        break missingId;
      }

      id = R.id.puntoprestitoStato;
      TextView puntoprestitoStato = ViewBindings.findChildViewById(rootView, id);
      if (puntoprestitoStato == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups have succeeded. rootView is cast again for the
      // rootView field, so rootView and container end up as the same object.
      return new MovementBinding((RelativeLayout) rootView, author, beginDate, beginDateLabel,
          container, download, endDate, endDateLabel, illGroup, illLoc, illLocLabel, illStatus,
          illStatusLabel, illType, movbibrich, movstato, pulsante, puntoprestito,
          puntoprestitoConsegna, puntoprestitoConsegnaContainer, puntoprestitoLabel,
          puntoprestitoRitiro, puntoprestitoRitiroContainer, puntoprestitoStato, title);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, which for the example above ends in id/beginDateLabel.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means that neither bind nor the inflate methods ever
    // hand back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
