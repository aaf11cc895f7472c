/*
 * Binds the item_empty layout: its MAConstraintLayout root is exposed as container, and its only
 * required child is the title text view. bind throws NullPointerException naming the title ID if
 * that view is missing, and inflate can attach the inflated root to a parent.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MATextView;

public final class ItemEmptyBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final MAConstraintLayout container;

  @NonNull
  public final MATextView title;

  private ItemEmptyBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAConstraintLayout container, @NonNull MATextView title) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params; the explicit addView below attaches
    // the view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so whenever the block is left early, id holds R.id.title.
    missingId: {
      // The cast throws ClassCastException if the root is not an MAConstraintLayout; container and
      // rootView end up as the same object.
      MAConstraintLayout container = (MAConstraintLayout) rootView;

      id = R.id.title;
      MATextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemEmptyBinding((MAConstraintLayout) rootView, container, title);
    }
    // Resolves the ID to its resource name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
