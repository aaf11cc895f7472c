/*
 * Holds typed references to the recycler view, swipe-to-refresh layout and toolbar of the
 * activity_structure layout, whose root is a LinearLayout. Both inflate overloads end in bind, and
 * bind can also be called with a root that is already inflated. bind looks up each child once by
 * ID and stops at the first one that is absent, so every public field is non-null once a binding
 * exists.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;

public final class ActivityStructureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityStructureRecyclerView;

  @NonNull
  public final SwipeRefreshLayout activityStructureSwipeLayout;

  @NonNull
  public final Toolbar activityStructureToolbar;

  private ActivityStructureBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityStructureRecyclerView,
      @NonNull SwipeRefreshLayout activityStructureSwipeLayout,
      @NonNull Toolbar activityStructureToolbar) {
    this.rootView = rootView;
    this.activityStructureRecyclerView = activityStructureRecyclerView;
    this.activityStructureSwipeLayout = activityStructureSwipeLayout;
    this.activityStructureToolbar = activityStructureToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStructureBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStructureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters while leaving the root
    // detached, so the addView below is the only attach step. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_structure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStructureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that was not found.
    // Lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.activity_structure_recycler_view;
      RecyclerView activityStructureRecyclerView = rootView.findViewById(id);
      if (activityStructureRecyclerView == null) {
        break missingId;
      }

      id = R.id.activity_structure_swipe_layout;
      SwipeRefreshLayout activityStructureSwipeLayout = rootView.findViewById(id);
      if (activityStructureSwipeLayout == null) {
        break missingId;
      }

      id = R.id.activity_structure_toolbar;
      Toolbar activityStructureToolbar = rootView.findViewById(id);
      if (activityStructureToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityStructureBinding((LinearLayout) rootView, activityStructureRecyclerView,
          activityStructureSwipeLayout, activityStructureToolbar);
    }
    // For example, if only the swipe layout is missing, id still equals
    // R.id.activity_structure_swipe_layout here, so the message ends with that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
