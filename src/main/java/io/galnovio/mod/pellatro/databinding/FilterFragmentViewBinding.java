/*
 * Gives typed access to the nine required views of the filter fragment layout, checked once when
 * the binding is created. Either inflate overload builds the tree from the filter_fragment_view
 * layout and passes it to bind. bind finds each child by id in a fixed order and throws on the
 * first one absent, naming it. When all are found, bind casts the root to FrameLayout and stores
 * everything in final fields through the private constructor. The binding does nothing beyond
 * lookup: listeners, adapters and text are left to the caller.
 */
package io.galnovio.mod.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.view.MATextView;
import io.galnovio.genericui.view.MAView;
import io.galnovio.mod.pellatro.R;

public final class FilterFragmentViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout filterFragmentButtonsLayout;

  @NonNull
  public final RelativeLayout filterFragmentContentLayout;

  @NonNull
  public final ImageButton filterFragmentDoneButton;

  /**
   * Handed out exactly as found; bind sets no adapter or layout manager, so the caller must attach
   * both before the list shows anything.
   */
  @NonNull
  public final RecyclerView filterFragmentFiltersRecyclerView;

  @NonNull
  public final View filterFragmentGrippableView;

  @NonNull
  public final ImageButton filterFragmentRefreshButton;

  @NonNull
  public final MAView filterFragmentSeparatorView;

  @NonNull
  public final MATextView filterFragmentTitleFilterTextView;

  /**
   * Uses the same resource id as the top view in the bottom fragment binding; each binding
   * searches only within its own root, so the two lookups stay separate.
   */
  @NonNull
  public final View filterFragmentTopView;

  private FilterFragmentViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout filterFragmentButtonsLayout,
      @NonNull RelativeLayout filterFragmentContentLayout,
      @NonNull ImageButton filterFragmentDoneButton,
      @NonNull RecyclerView filterFragmentFiltersRecyclerView,
      @NonNull View filterFragmentGrippableView, @NonNull ImageButton filterFragmentRefreshButton,
      @NonNull MAView filterFragmentSeparatorView,
      @NonNull MATextView filterFragmentTitleFilterTextView, @NonNull View filterFragmentTopView) {
    this.rootView = rootView;
    this.filterFragmentButtonsLayout = filterFragmentButtonsLayout;
    this.filterFragmentContentLayout = filterFragmentContentLayout;
    this.filterFragmentDoneButton = filterFragmentDoneButton;
    this.filterFragmentFiltersRecyclerView = filterFragmentFiltersRecyclerView;
    this.filterFragmentGrippableView = filterFragmentGrippableView;
    this.filterFragmentRefreshButton = filterFragmentRefreshButton;
    this.filterFragmentSeparatorView = filterFragmentSeparatorView;
    this.filterFragmentTitleFilterTextView = filterFragmentTitleFilterTextView;
    this.filterFragmentTopView = filterFragmentTopView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFragmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for a detached inflate: the parent is null and attachToParent is false, so the
    // caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params from parent while
    // still getting the root itself back. An attach through the inflater would return parent
    // instead, and bind would search the wrong view. Calling with attachToParent true and a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.filter_fragment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFragmentViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Each id is written to the shared variable before its lookup, so on a break it names the view
    // that was missing. Example: with all views present except the refresh button, the first five
    // lookups succeed, the sixth breaks, and the message names filter_fragment_refresh_button.
    missingId: {
      id = R.id.filter_fragment_buttons_layout;
      ConstraintLayout filterFragmentButtonsLayout = rootView.findViewById(id);
      if (filterFragmentButtonsLayout == null) {
        break missingId;
      }

      id = R.id.filter_fragment_content_layout;
      RelativeLayout filterFragmentContentLayout = rootView.findViewById(id);
      if (filterFragmentContentLayout == null) {
        break missingId;
      }

      id = R.id.filter_fragment_done_button;
      ImageButton filterFragmentDoneButton = rootView.findViewById(id);
      if (filterFragmentDoneButton == null) {
        break missingId;
      }

      id = R.id.filter_fragment_filters_recycler_view;
      RecyclerView filterFragmentFiltersRecyclerView = rootView.findViewById(id);
      if (filterFragmentFiltersRecyclerView == null) {
        break missingId;
      }

      id = R.id.filter_fragment_grippable_view;
      View filterFragmentGrippableView = rootView.findViewById(id);
      if (filterFragmentGrippableView == null) {
        break missingId;
      }

      id = R.id.filter_fragment_refresh_button;
      ImageButton filterFragmentRefreshButton = rootView.findViewById(id);
      if (filterFragmentRefreshButton == null) {
        break missingId;
      }

      id = R.id.filter_fragment_separator_view;
      MAView filterFragmentSeparatorView = rootView.findViewById(id);
      if (filterFragmentSeparatorView == null) {
        break missingId;
      }

      id = R.id.filter_fragment_title_filter_text_view;
      MATextView filterFragmentTitleFilterTextView = rootView.findViewById(id);
      if (filterFragmentTitleFilterTextView == null) {
        break missingId;
      }

      id = R.id.filter_fragment_top_view;
      View filterFragmentTopView = rootView.findViewById(id);
      if (filterFragmentTopView == null) {
        break missingId;
      }

      // All nine references are non-null at this point; the cast still needs the root to be a
      // FrameLayout, and any other type throws ClassCastException here.
      return new FilterFragmentViewBinding((FrameLayout) rootView, filterFragmentButtonsLayout,
          filterFragmentContentLayout, filterFragmentDoneButton, filterFragmentFiltersRecyclerView,
          filterFragmentGrippableView, filterFragmentRefreshButton, filterFragmentSeparatorView,
          filterFragmentTitleFilterTextView, filterFragmentTopView);
    }
    // Only a missing view leads here, because a full set returns from inside the block. The id is
    // turned into its resource name so the exception text is readable in logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
