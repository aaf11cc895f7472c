/*
 * Wraps the item_flow_card_preview layout in an object with typed fields: a back view, a content
 * frame, a scrolling pager indicator, a more image, a RecyclerView and a title. The root layout is
 * exposed both through getRoot and as the container field. The inflate overloads inflate the
 * layout and pass the root to bind. bind checks six IDs in a fixed order and throws on the first
 * one it cannot find, so a binding only exists when every field refers to a real view.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.genericui.view.scrollpageindicator.ScrollingPagerIndicator;

public final class ItemFlowCardPreviewBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final View backView;

  /**
   * Same object as rootView, because bind casts the root rather than looking up a child with this
   * name.
   */
  @NonNull
  public final MAConstraintLayout container;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final MAImageView moreImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MATextView title;

  /**
   * Private, so bind is the only caller, and it runs only after every lookup has succeeded.
   */
  private ItemFlowCardPreviewBinding(@NonNull MAConstraintLayout rootView, @NonNull View backView,
      @NonNull MAConstraintLayout container, @NonNull FrameLayout contentLayout,
      @NonNull ScrollingPagerIndicator indicator, @NonNull MAImageView moreImageView,
      @NonNull RecyclerView recyclerView, @NonNull MATextView title) {
    this.rootView = rootView;
    this.backView = backView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.indicator = indicator;
    this.moreImageView = moreImageView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlowCardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlowCardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only sets the root's layout params. Attaching is done
    // by hand, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_flow_card_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlowCardPreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.back_view;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      // The cast sits between the lookups. If back_view is missing, the missing-view exception is
      // thrown first. If back_view is present but the root is not an MAConstraintLayout, a
      // ClassCastException is thrown before content_layout and the later IDs are checked.
      MAConstraintLayout container = (MAConstraintLayout) rootView;

      id = R.id.content_layout;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.more_image_view;
      MAImageView moreImageView = rootView.findViewById(id);
      if (moreImageView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      MATextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemFlowCardPreviewBinding((MAConstraintLayout) rootView, backView, container,
          contentLayout, indicator, moreImageView, recyclerView, title);
    }
    // The message names whichever ID id last held. For example, a layout that lacks both indicator
    // and recycler_view reports indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
