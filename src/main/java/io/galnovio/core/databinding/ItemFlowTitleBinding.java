/*
 * Wraps the item_flow_title layout in an object with typed fields: a back view, a more icon, a
 * notification badge inside its container with an image, a subtitle and a title. The root
 * MAConstraintLayout also serves as the container field. The inflate overloads inflate the layout
 * and delegate to bind. bind builds the instance only once all six ID lookups succeed, and
 * otherwise throws with the name of the first ID it could not find.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.badge.NotificationBadge;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;

public final class ItemFlowTitleBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  /**
   * Typed only as View, so callers get none of the methods of a subclass without casting it
   * themselves.
   */
  @NonNull
  public final View backView;

  /**
   * Same object as rootView, since bind casts the root instead of looking this view up by ID.
   */
  @NonNull
  public final MAConstraintLayout container;

  @NonNull
  public final MAImageView more;

  @NonNull
  public final NotificationBadge notificationBadge;

  @NonNull
  public final ConstraintLayout notificationContainer;

  @NonNull
  public final MAImageView notificationImageView;

  @NonNull
  public final MATextView subtitle;

  @NonNull
  public final MATextView title;

  /**
   * Private, so bind is the only caller, and only after every lookup has returned a view.
   */
  private ItemFlowTitleBinding(@NonNull MAConstraintLayout rootView, @NonNull View backView,
      @NonNull MAConstraintLayout container, @NonNull MAImageView more,
      @NonNull NotificationBadge notificationBadge,
      @NonNull ConstraintLayout notificationContainer,
      @NonNull MAImageView notificationImageView, @NonNull MATextView subtitle,
      @NonNull MATextView title) {
    this.rootView = rootView;
    this.backView = backView;
    this.container = container;
    this.more = more;
    this.notificationBadge = notificationBadge;
    this.notificationContainer = notificationContainer;
    this.notificationImageView = notificationImageView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlowTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlowTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the root is what comes back and the parent only
    // supplies layout params. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_flow_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlowTitleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.back_view;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      // The cast sits after the back_view check. A missing back_view is reported first, while a
      // root of another class then fails with a ClassCastException before the later IDs are tried.
      MAConstraintLayout container = (MAConstraintLayout) rootView;

      id = R.id.more;
      MAImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      // The notification views are checked badge, then container, then image. If only the
      // container and the image are missing, the exception names notification_container.
      id = R.id.notification_badge;
      NotificationBadge notificationBadge = rootView.findViewById(id);
      if (notificationBadge == null) {
        break missingId;
      }

      id = R.id.notification_container;
      ConstraintLayout notificationContainer = rootView.findViewById(id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.notification_image_view;
      MAImageView notificationImageView = rootView.findViewById(id);
      if (notificationImageView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MATextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      MATextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemFlowTitleBinding((MAConstraintLayout) rootView, backView, container, more,
          notificationBadge, notificationContainer, notificationImageView, subtitle, title);
    }
    // id still holds the ID whose lookup broke out of the block, and getResourceName turns it into
    // its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
