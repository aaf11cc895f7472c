/*
 * Wraps a layout whose root is a TedSquareFrameLayout and exposes its thumbnail image and
 * timestamp text as fields. inflate creates the view tree and delegates to bind. bind checks the
 * two child IDs in order and throws, naming the first one that is missing.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

import gun0912.tedbottompicker.view.TedSquareFrameLayout;

import io.galnovio.genericui.view.SquareImageView;

public final class TedbottompickerGridItemBinding implements ViewBinding {
  @NonNull
  private final TedSquareFrameLayout rootView;

  @NonNull
  public final SquareImageView ivThumbnail;

  /**
   * Refers to the same object as rootView: it is the root cast once more, not a separately found
   * child.
   */
  @NonNull
  public final TedSquareFrameLayout root;

  @NonNull
  public final TextView tvTimestamp;

  private TedbottompickerGridItemBinding(@NonNull TedSquareFrameLayout rootView,
      @NonNull SquareImageView ivThumbnail, @NonNull TedSquareFrameLayout root,
      @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.root = root;
    this.tvTimestamp = tvTimestamp;
  }

  @NonNull
  @Override
  public TedSquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TedbottompickerGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TedbottompickerGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tedbottompicker_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TedbottompickerGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_thumbnail;
      SquareImageView ivThumbnail = rootView.findViewById(id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // Filled from the root itself rather than by lookup, so this step cannot take the missing-ID
      // path. A root of another type throws ClassCastException instead.
      TedSquareFrameLayout root = (TedSquareFrameLayout) rootView;

      id = R.id.tv_timestamp;
      TextView tvTimestamp = rootView.findViewById(id);
      if (tvTimestamp == null) {
        break missingId;
      }

      return new TedbottompickerGridItemBinding((TedSquareFrameLayout) rootView, ivThumbnail, root,
          tvTimestamp);
    }
    // Reached only when a break fires, with id holding the lookup that failed. For example, if
    // iv_thumbnail is found but tv_timestamp is not, the message names tv_timestamp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
