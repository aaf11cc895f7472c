/*
 * Wraps the notification-center layout so callers reach its views through typed fields instead of
 * repeated lookups. Both inflate overloads inflate the layout and pass the root to bind. bind
 * resolves each required child by id, stops at the first one that is missing, and otherwise builds
 * an immutable holder. The root also serves as the container field, so both refer to the same
 * MALinearLayout.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MALinearLayout;
import io.galnovio.genericui.view.MATextView;

public final class FragmentNotificationCenterBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot. bind fills it and container from the same object.
   */
  @NonNull
  private final MALinearLayout rootView;

  @NonNull
  public final MALinearLayout container;

  @NonNull
  public final MATextView markRead;

  @NonNull
  public final AppCompatImageView nothingImage;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentNotificationCenterBinding(@NonNull MALinearLayout rootView,
      @NonNull MALinearLayout container, @NonNull MATextView markRead,
      @NonNull AppCompatImageView nothingImage, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.markRead = markRead;
    this.nothingImage = nothingImage;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MALinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentNotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent while
    // attachment is left to the step below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_notification_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // No lookup is needed here because the root is the container. A root of another type throws
      // ClassCastException here, before any id is checked.
      MALinearLayout container = (MALinearLayout) rootView;

      id = R.id.mark_read;
      MATextView markRead = rootView.findViewById(id);
      if (markRead == null) {
        break missingId;
      }

      id = R.id.nothing_image;
      AppCompatImageView nothingImage = rootView.findViewById(id);
      if (nothingImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentNotificationCenterBinding((MALinearLayout) rootView, container, markRead,
          nothingImage, recyclerView);
    }
    // Example: if mark_read is found but nothing_image is not, id still holds R.id.nothing_image
    // and the message names that resource in getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
