/*
 * Binds the notification_badge layout, whose root FrameLayout is also exposed as flContainer,
 * along with a background ImageView and a text TextView found by id. inflate creates the view and
 * passes it to bind. bind casts the root, then looks up iv_badge_bg and tv_badge_text in that
 * order, throwing with the first missing id's resource name.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

public final class NotificationBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root once for each of the two
   * fields.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBadgeBg;

  @NonNull
  public final TextView tvBadgeText;

  private NotificationBadgeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivBadgeBg,
      @NonNull TextView tvBadgeText) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivBadgeBg = ivBadgeBg;
    this.tvBadgeText = tvBadgeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true the badge is added
    // afterward, and the binding's root remains the inflated FrameLayout.
    View root = inflater.inflate(R.layout.notification_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBadgeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a FrameLayout throws
      // ClassCastException even when both child ids are present, and a null root fails at the
      // first findViewById.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.iv_badge_bg;
      ImageView ivBadgeBg = rootView.findViewById(id);
      if (ivBadgeBg == null) {
        break missingId;
      }

      id = R.id.tv_badge_text;
      // If ivBadgeBg was found, only this lookup can still fail, and the error would then name
      // tv_badge_text.
      TextView tvBadgeText = rootView.findViewById(id);
      if (tvBadgeText == null) {
        break missingId;
      }

      return new NotificationBadgeBinding((FrameLayout) rootView, flContainer, ivBadgeBg,
          tvBadgeText);
    }
    // id holds the id of the lookup that returned null, for example R.id.iv_badge_bg if the
    // background image is absent. getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
