/*
 * Wraps a layout whose FrameLayout root holds two ImageViews, ivClose and selectedPhoto. Callers
 * inflate it, optionally attaching it to a parent, and bind resolves both children by ID before
 * building the unchanging holder. bind throws if either child is absent.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

public final class TedbottompickerSelectedItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView selectedPhoto;

  private TedbottompickerSelectedItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView selectedPhoto) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.selectedPhoto = selectedPhoto;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TedbottompickerSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TedbottompickerSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params. If attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.tedbottompicker_selected_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TedbottompickerSelectedItemBinding bind(@NonNull View rootView) {
    int id;
    // iv_close is checked first, so when both IDs are missing the exception names iv_close.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.selected_photo;
      ImageView selectedPhoto = rootView.findViewById(id);
      if (selectedPhoto == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both children are found, so a wrong root type
      // surfaces as ClassCastException, not as a missing ID.
      return new TedbottompickerSelectedItemBinding((FrameLayout) rootView, ivClose,
          selectedPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
