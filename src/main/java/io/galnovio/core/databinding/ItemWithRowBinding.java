/*
 * Gives typed access to the views of the item_with_row layout: a root ConstraintLayout, a header
 * image, a ProgressBar and a title. The three-argument inflate always builds the layout detached,
 * optionally adds it to a parent and then hands its root to bind. bind looks up the children in a
 * fixed order and fails on the first one that is absent.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.view.MATextView;

public final class ItemWithRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind sets this to the root itself, so it is identical to what getRoot returns rather than a
   * separate child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView header;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final MATextView title;

  private ItemWithRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView header,
      @NonNull ProgressBar spinner, @NonNull MATextView title) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.spinner = spinner;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and stays unattached, so
    // the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_with_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithRowBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-ConstraintLayout root throws
      // ClassCastException instead of the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.header;
      AppCompatImageView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.title;
      MATextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemWithRowBinding((ConstraintLayout) rootView, container, header, spinner,
          title);
    }
    // Only the first missing child is reported, since the lookups stop at the first break. If
    // header and spinner were both absent, the message names header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
