/*
 * Binds the fragment_list_participant layout, an MAFrameLayout root, to typed fields: the root
 * container, a SwipeRefreshLayout, an MARecyclerView and a StickyHeaderView. Both inflate methods
 * end in bind. bind takes the root itself as the container, then finds the three children by id.
 * It either builds the binding or throws a NullPointerException naming the first missing id.
 */
package io.galnovio.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.layout.MAFrameLayout;
import io.galnovio.genericui.layout.MARecyclerView;
import io.galnovio.planner.R;

import tellh.com.stickyheaderview_rv.StickyHeaderView;

public final class FragmentListParticipantBinding implements ViewBinding {
  @NonNull
  private final MAFrameLayout rootView;

  /**
   * This is the same object that getRoot() returns. bind sets it from the root view, not by a
   * lookup.
   */
  @NonNull
  public final MAFrameLayout frameListParticipantContainer;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final MARecyclerView rvListParticipants;

  @NonNull
  public final StickyHeaderView stickyHeaderView;

  private FragmentListParticipantBinding(@NonNull MAFrameLayout rootView,
      @NonNull MAFrameLayout frameListParticipantContainer,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull MARecyclerView rvListParticipants,
      @NonNull StickyHeaderView stickyHeaderView) {
    this.rootView = rootView;
    this.frameListParticipantContainer = frameListParticipantContainer;
    this.pullToRefresh = pullToRefresh;
    this.rvListParticipants = rvListParticipants;
    this.stickyHeaderView = stickyHeaderView;
  }

  @Override
  @NonNull
  public MAFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so parent only provides layout params. The addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListParticipantBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    missingId: {
      // This cast runs before any id is assigned and has no null check. A root that is not an
      // MAFrameLayout throws ClassCastException here, before any child lookup.
      MAFrameLayout frameListParticipantContainer = (MAFrameLayout) rootView;

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = rootView.findViewById(id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.rvListParticipants;
      MARecyclerView rvListParticipants = rootView.findViewById(id);
      if (rvListParticipants == null) {
        break missingId;
      }

      id = R.id.stickyHeaderView;
      // The assignment fixes the type findViewById returns. A view of another class under this id
      // therefore throws ClassCastException rather than a missing-view error.
      StickyHeaderView stickyHeaderView = rootView.findViewById(id);
      if (stickyHeaderView == null) {
        break missingId;
      }

      return new FragmentListParticipantBinding((MAFrameLayout) rootView,
          frameListParticipantContainer, pullToRefresh, rvListParticipants, stickyHeaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
