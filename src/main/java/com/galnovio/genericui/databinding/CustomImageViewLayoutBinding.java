/*
 * Binds the custom_image_view_layout, a LinearLayout root holding two ImageViews, a
 * NotificationBadge and an MATextView title. The one-argument inflate delegates to the
 * three-argument one, which inflates detached, optionally adds the root to parent, and hands it to
 * bind. bind finds each child by id in field order and fails with a NullPointerException naming
 * the first missing one.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;
import com.galnovio.genericui.badge.NotificationBadge;

import io.galnovio.genericui.view.MATextView;

public final class CustomImageViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView forground;

  @NonNull
  public final NotificationBadge tvBadge;

  @NonNull
  public final MATextView tvTitle;

  private CustomImageViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView background,
      @NonNull ImageView forground, @NonNull NotificationBadge tvBadge,
      @NonNull MATextView tvTitle) {
    this.rootView = rootView;
    this.background = background;
    this.forground = forground;
    this.tvBadge = tvBadge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomImageViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomImageViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent still supplies layout params, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.custom_image_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomImageViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block report which view was
      // missing; for example, id equals R.id.tvBadge if background and forground are found but the
      // badge is not.
      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.forground;
      ImageView forground = rootView.findViewById(id);
      if (forground == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      NotificationBadge tvBadge = rootView.findViewById(id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MATextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed, so a root that is not a
      // LinearLayout surfaces as a ClassCastException here.
      return new CustomImageViewLayoutBinding((LinearLayout) rootView, background, forground,
          tvBadge, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
