/*
 * Exposes the views of the view_search_bar layout as typed fields: back and right icons, the text
 * field, a results list, a history block with its own list and heading, and the left frame.
 * Inflate creates the layout and hands its root to bind. Bind resolves eight children by ID in a
 * fixed order and stops at the first one that is absent. The root must be a ConstraintLayout,
 * because it is returned by getRoot and also stored as searchBarLayout.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;

public final class ViewSearchBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImageView;

  /**
   * This list is distinct from recyclerView. The two come from separate IDs,
   * historic_recycler_view and recycler_view, and each is looked up on its own.
   */
  @NonNull
  public final RecyclerView historicRecyclerView;

  @NonNull
  public final LinearLayout historicView;

  @NonNull
  public final TextView recentSearchText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView rightImageView;

  /**
   * This is the same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout searchBarLayout;

  @NonNull
  public final FrameLayout searchBarLeftFrame;

  @NonNull
  public final AppCompatEditText searchEditText;

  private ViewSearchBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImageView, @NonNull RecyclerView historicRecyclerView,
      @NonNull LinearLayout historicView, @NonNull TextView recentSearchText,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView rightImageView,
      @NonNull ConstraintLayout searchBarLayout, @NonNull FrameLayout searchBarLeftFrame,
      @NonNull AppCompatEditText searchEditText) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.historicRecyclerView = historicRecyclerView;
    this.historicView = historicView;
    this.recentSearchText = recentSearchText;
    this.recyclerView = recyclerView;
    this.rightImageView = rightImageView;
    this.searchBarLayout = searchBarLayout;
    this.searchBarLeftFrame = searchBarLeftFrame;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params during inflation. Attaching is a separate
    // addView call, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchBarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on a miss, the last looked-up ID is reported.
    int id;
    missingId: {
      id = R.id.back_image_view;
      AppCompatImageView backImageView = rootView.findViewById(id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.historic_recycler_view;
      RecyclerView historicRecyclerView = rootView.findViewById(id);
      if (historicRecyclerView == null) {
        break missingId;
      }

      id = R.id.historic_view;
      LinearLayout historicView = rootView.findViewById(id);
      if (historicView == null) {
        break missingId;
      }

      id = R.id.recent_search_text;
      TextView recentSearchText = rootView.findViewById(id);
      if (recentSearchText == null) {
        break missingId;
      }

      // ViewNewsPreviewBinding also uses R.id.recycler_view. There is no clash, because
      // findViewById searches only the subtree under this binding's root.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_image_view;
      AppCompatImageView rightImageView = rootView.findViewById(id);
      if (rightImageView == null) {
        break missingId;
      }

      // Assigned between lookups without a null check, because it needs no search. The root is
      // cast here, so a root that is not a ConstraintLayout throws ClassCastException before the
      // last two IDs are checked.
      ConstraintLayout searchBarLayout = (ConstraintLayout) rootView;

      id = R.id.search_bar_left_frame;
      FrameLayout searchBarLeftFrame = rootView.findViewById(id);
      if (searchBarLeftFrame == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      AppCompatEditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      return new ViewSearchBarBinding((ConstraintLayout) rootView, backImageView,
          historicRecyclerView, historicView, recentSearchText, recyclerView, rightImageView,
          searchBarLayout, searchBarLeftFrame, searchEditText);
    }
    // Example: if every view is present except search_edit_text, id still holds
    // R.id.search_edit_text when the block breaks, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
