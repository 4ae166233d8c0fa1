/*
 * Binds the topic_detail layout: a RelativeLayout root holding two TextViews and an ImageView.
 * inflate builds the tree from that resource and hands the root to bind, which finds the three
 * children by id and stores them with the root in final public fields, or throws a
 * NullPointerException naming the first child it cannot find.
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

public final class TopicDetailBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout; bind casts the incoming view to it only after all three lookups
   * succeed, so a wrong root class surfaces as ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView topicDS;

  @NonNull
  public final ImageView topicImage;

  @NonNull
  public final TextView topicUser;

  private TopicDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView topicDS,
      @NonNull ImageView topicImage, @NonNull TextView topicUser) {
    this.rootView = rootView;
    this.topicDS = topicDS;
    this.topicImage = topicImage;
    this.topicUser = topicUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.topicDS;
      // Lookups run in the order topicDS, topicImage, topicUser. If the first two exist but
      // topicUser does not, id ends as R.id.topicUser and only that name appears in the message.
      TextView topicDS = ViewBindings.findChildViewById(rootView, id);
      if (topicDS == null) {
        break missingId;
      }

      id = R.id.topicImage;
      ImageView topicImage = ViewBindings.findChildViewById(rootView, id);
      if (topicImage == null) {
        break missingId;
      }

      id = R.id.topicUser;
      TextView topicUser = ViewBindings.findChildViewById(rootView, id);
      if (topicUser == null) {
        break missingId;
      }

      return new TopicDetailBinding((RelativeLayout) rootView, topicDS, topicImage, topicUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
