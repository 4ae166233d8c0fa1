/*
 * Binds R.layout.inventory_group: inflate builds the tree, and bind collects groupDispo, groupDs
 * and inv_arrowright by id plus the RelativeLayout root, which it stores both as rootView and as
 * groupRoot. A missing child stops bind with a NullPointerException naming that id; otherwise the
 * private constructor stores the four views.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class InventoryGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView groupDispo;

  @NonNull
  public final TextView groupDs;

  /**
   * Refers to the same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout groupRoot;

  @NonNull
  public final ImageView invArrowright;

  private InventoryGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView groupDispo,
      @NonNull TextView groupDs, @NonNull RelativeLayout groupRoot,
      @NonNull ImageView invArrowright) {
    this.rootView = rootView;
    this.groupDispo = groupDispo;
    this.groupDs = groupDs;
    this.groupRoot = groupRoot;
    this.invArrowright = invArrowright;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InventoryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the inflated root; it joins parent only
    // through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.inventory_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventoryGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupDispo;
      ImageView groupDispo = ViewBindings.findChildViewById(rootView, id);
      if (groupDispo == null) {
        break missingId;
      }

      id = R.id.groupDs;
      TextView groupDs = ViewBindings.findChildViewById(rootView, id);
      if (groupDs == null) {
        break missingId;
      }

      // groupRoot is taken by casting the root rather than by lookup, so it is never reported
      // missing; id is not changed here, and a root of another class throws ClassCastException
      // before inv_arrowright is searched.
      RelativeLayout groupRoot = (RelativeLayout) rootView;

      id = R.id.inv_arrowright;
      ImageView invArrowright = ViewBindings.findChildViewById(rootView, id);
      if (invArrowright == null) {
        break missingId;
      }

      return new InventoryGroupBinding((RelativeLayout) rootView, groupDispo, groupDs, groupRoot,
          invArrowright);
    }
    // For example, a missing inv_arrowright gives "it.zalrotia.mylib:id/inv_arrowright".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
