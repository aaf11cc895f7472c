/*
 * Binds the photo-wall layout under an MAConstraintLayout root. The layout holds a swipe-refresh
 * RecyclerView, an empty-state ImageView, and a relative layout with a TextView for the more row.
 * inflate passes the root to bind, which first casts it to the container and then looks up five
 * ids in a fixed order, throwing on the first one missing. The root is kept twice, as rootView and
 * fragmentPhotoWallContainer. bind's locals use shorter names than the fields they fill.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.layout.MARelativeLayout;

public final class FragmentPhotoWallBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final MAConstraintLayout fragmentPhotoWallContainer;

  @NonNull
  public final MARelativeLayout fragmentPhotoWallMoreLayout;

  @NonNull
  public final TextView fragmentPhotoWallMoreTextView;

  @NonNull
  public final ImageView fragmentPhotoWallNoContent;

  @NonNull
  public final RecyclerView fragmentPhotoWallRecyclerView;

  @NonNull
  public final SwipeRefreshLayout fragmentPhotoWallSwipeRefreshLayout;

  /**
   * Parameter order here defines the field mapping that bind's return statement must follow.
   */
  private FragmentPhotoWallBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAConstraintLayout fragmentPhotoWallContainer,
      @NonNull MARelativeLayout fragmentPhotoWallMoreLayout,
      @NonNull TextView fragmentPhotoWallMoreTextView,
      @NonNull ImageView fragmentPhotoWallNoContent,
      @NonNull RecyclerView fragmentPhotoWallRecyclerView,
      @NonNull SwipeRefreshLayout fragmentPhotoWallSwipeRefreshLayout) {
    this.rootView = rootView;
    this.fragmentPhotoWallContainer = fragmentPhotoWallContainer;
    this.fragmentPhotoWallMoreLayout = fragmentPhotoWallMoreLayout;
    this.fragmentPhotoWallMoreTextView = fragmentPhotoWallMoreTextView;
    this.fragmentPhotoWallNoContent = fragmentPhotoWallNoContent;
    this.fragmentPhotoWallRecyclerView = fragmentPhotoWallRecyclerView;
    this.fragmentPhotoWallSwipeRefreshLayout = fragmentPhotoWallSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Adding to it below requires it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_photo_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoWallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // The cast runs before any lookup. A root of the wrong type fails with ClassCastException,
      // and no id is reported.
      MAConstraintLayout container = (MAConstraintLayout) rootView;

      // The more layout is checked first. If it and the no-content image are both missing, only
      // the more layout is named.
      id = R.id.fragment_photo_wall_more_layout;
      MARelativeLayout moreLayout = rootView.findViewById(id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.fragment_photo_wall_more_text_view;
      TextView moreTextView = rootView.findViewById(id);
      if (moreTextView == null) {
        break missingId;
      }

      id = R.id.fragment_photo_wall_no_content;
      ImageView noContent = rootView.findViewById(id);
      if (noContent == null) {
        break missingId;
      }

      id = R.id.fragment_photo_wall_recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_photo_wall_swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Argument positions map the short locals onto the longer field names. Reordering them here
      // would store views in the wrong fields wherever the types allow it.
      return new FragmentPhotoWallBinding((MAConstraintLayout) rootView, container, moreLayout,
          moreTextView, noContent, recyclerView, swipeRefreshLayout);
    }
    // Reached only through a break. id is the first of the five lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
