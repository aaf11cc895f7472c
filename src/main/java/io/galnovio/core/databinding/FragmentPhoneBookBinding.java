/*
 * Binds the phone-book screen: a CoordinatorLayout holding an app bar with a collapsing toolbar, a
 * search field, a swipe-refreshable fast-scroll list, images, a title and a spinner. Both inflate
 * overloads end in bind, which walks fourteen ids in a fixed order and jumps to a single throw
 * site as soon as one lookup returns null. Two of those ids, the left toolbar and the spinner, are
 * handed to their own binding classes, so those fields hold nested bindings rather than plain
 * views. No field other than rootView holds the root.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galnovio.genericui.databinding.LeftActionToolbarBinding;
import com.galnovio.genericui.list.IndexFastScrollRecyclerView;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAMaterialEditText;
import io.galnovio.genericui.view.MATextView;

public final class FragmentPhoneBookBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to CoordinatorLayout only at construction,
   * after every lookup has succeeded.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout fragmentPhoneBookAppbar;

  @NonNull
  public final CollapsingToolbarLayout fragmentPhoneBookCollapsingToolbar;

  @NonNull
  public final MAConstraintLayout fragmentPhoneBookContainer;

  @NonNull
  public final AppCompatImageView fragmentPhoneBookContainerLargeImage;

  @NonNull
  public final AppCompatImageView fragmentPhoneBookLargeImage;

  @NonNull
  public final IndexFastScrollRecyclerView fragmentPhoneBookRecyclerView;

  @NonNull
  public final NestedScrollView fragmentPhoneBookScrollView;

  @NonNull
  public final MAMaterialEditText fragmentPhoneBookSearch;

  @NonNull
  public final SwipeRefreshLayout fragmentPhoneBookSwipeRefreshLayout;

  @NonNull
  public final MATextView fragmentPhoneBookTitle;

  @NonNull
  public final Toolbar fragmentPhoneBookToolbar;

  /**
   * Holds the binding built from the left-toolbar view, not the view itself. Callers reach that
   * part of the screen through this object.
   */
  @NonNull
  public final LeftActionToolbarBinding fragmentPhoneBookToolbarLeft;

  @NonNull
  public final AppCompatImageView fragmentPhoneBookToolbarShadow;

  /**
   * Like the left toolbar, this is a nested binding built in bind from the view found under
   * R.id.spinner.
   */
  @NonNull
  public final SpinnerBinding spinner;

  private FragmentPhoneBookBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout fragmentPhoneBookAppbar,
      @NonNull CollapsingToolbarLayout fragmentPhoneBookCollapsingToolbar,
      @NonNull MAConstraintLayout fragmentPhoneBookContainer,
      @NonNull AppCompatImageView fragmentPhoneBookContainerLargeImage,
      @NonNull AppCompatImageView fragmentPhoneBookLargeImage,
      @NonNull IndexFastScrollRecyclerView fragmentPhoneBookRecyclerView,
      @NonNull NestedScrollView fragmentPhoneBookScrollView,
      @NonNull MAMaterialEditText fragmentPhoneBookSearch,
      @NonNull SwipeRefreshLayout fragmentPhoneBookSwipeRefreshLayout,
      @NonNull MATextView fragmentPhoneBookTitle, @NonNull Toolbar fragmentPhoneBookToolbar,
      @NonNull LeftActionToolbarBinding fragmentPhoneBookToolbarLeft,
      @NonNull AppCompatImageView fragmentPhoneBookToolbarShadow, @NonNull SpinnerBinding spinner) {
    this.rootView = rootView;
    this.fragmentPhoneBookAppbar = fragmentPhoneBookAppbar;
    this.fragmentPhoneBookCollapsingToolbar = fragmentPhoneBookCollapsingToolbar;
    this.fragmentPhoneBookContainer = fragmentPhoneBookContainer;
    this.fragmentPhoneBookContainerLargeImage = fragmentPhoneBookContainerLargeImage;
    this.fragmentPhoneBookLargeImage = fragmentPhoneBookLargeImage;
    this.fragmentPhoneBookRecyclerView = fragmentPhoneBookRecyclerView;
    this.fragmentPhoneBookScrollView = fragmentPhoneBookScrollView;
    this.fragmentPhoneBookSearch = fragmentPhoneBookSearch;
    this.fragmentPhoneBookSwipeRefreshLayout = fragmentPhoneBookSwipeRefreshLayout;
    this.fragmentPhoneBookTitle = fragmentPhoneBookTitle;
    this.fragmentPhoneBookToolbar = fragmentPhoneBookToolbar;
    this.fragmentPhoneBookToolbarLeft = fragmentPhoneBookToolbarLeft;
    this.fragmentPhoneBookToolbarShadow = fragmentPhoneBookToolbarShadow;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because false is passed. When attachToParent is
    // true, the addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneBookBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. For
      // example, if both the appbar and the spinner are absent, only the appbar is named.
      id = R.id.fragment_phone_book_appbar;
      AppBarLayout fragmentPhoneBookAppbar = rootView.findViewById(id);
      if (fragmentPhoneBookAppbar == null) {
        break missingId;
      }

      id = R.id.fragment_phone_book_collapsing_toolbar;
      CollapsingToolbarLayout fragmentPhoneBookCollapsingToolbar = rootView.findViewById(id);
      if (fragmentPhoneBookCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fragment_phone_book_container;
      MAConstraintLayout fragmentPhoneBookContainer = rootView.findViewById(id);
      if (fragmentPhoneBookContainer == null) {
        break missingId;
      }

      id = R.id.fragment_phone_book_container_large_image;
      AppCompatImageView fragmentPhoneBookContainerLargeImage = rootView.findViewById(id);
      if (fragmentPhoneBookContainerLargeImage == null) {
        break missingId;
      }

      id = R.id.fragment_phone_book_large_image;
      AppCompatImageView fragmentPhoneBookLargeImage = rootView.findViewById(id);
      if (fragmentPhoneBookLargeImage == null) {
        break missingId;
      }

      id = R.id.fragment_phone_book_recycler_view;
      IndexFastScrollRecyclerView fragmentPhoneBookRecyclerView = rootView.findViewById(id);
      if (fragmentPhoneBookRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_phone_book_scroll_view;
      NestedScrollView fragmentPhoneBookScrollView = rootView.findViewById(id);
      if (fragmentPhoneBookScrollView == null) {
        break missingId;
      }

      id = R.id.fragment_phone_book_search;
      MAMaterialEditText fragmentPhoneBookSearch = rootView.findViewById(id);
      if (fragmentPhoneBookSearch == null) {
        break missingId;
      }

      id = R.id.fragment_phone_book_swipe_refresh_layout;
      SwipeRefreshLayout fragmentPhoneBookSwipeRefreshLayout = rootView.findViewById(id);
      if (fragmentPhoneBookSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.fragment_phone_book_title;
      MATextView fragmentPhoneBookTitle = rootView.findViewById(id);
      if (fragmentPhoneBookTitle == null) {
        break missingId;
      }

      id = R.id.fragment_phone_book_toolbar;
      Toolbar fragmentPhoneBookToolbar = rootView.findViewById(id);
      if (fragmentPhoneBookToolbar == null) {
        break missingId;
      }

      id = R.id.fragment_phone_book_toolbar_left;
      // Found as a plain View and checked for null before the nested bind runs. A missing include
      // breaks out here with this id.
      View fragmentPhoneBookToolbarLeft = rootView.findViewById(id);
      if (fragmentPhoneBookToolbarLeft == null) {
        break missingId;
      }
      // Any exception thrown inside LeftActionToolbarBinding.bind is not caught here. It leaves
      // this bind as is, and the missing-view message below is not used.
      LeftActionToolbarBinding binding_fragmentPhoneBookToolbarLeft = LeftActionToolbarBinding.bind(fragmentPhoneBookToolbarLeft);

      id = R.id.fragment_phone_book_toolbar_shadow;
      AppCompatImageView fragmentPhoneBookToolbarShadow = rootView.findViewById(id);
      if (fragmentPhoneBookToolbarShadow == null) {
        break missingId;
      }

      id = R.id.spinner;
      View spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }
      // The same pattern as the left toolbar: the found spinner view is wrapped by
      // SpinnerBinding.bind, and only the wrapper is kept.
      SpinnerBinding binding_spinner = SpinnerBinding.bind(spinner);

      // The constructor's argument positions map each local to its field. Both nested bindings go
      // in where the raw views would otherwise sit.
      return new FragmentPhoneBookBinding((CoordinatorLayout) rootView, fragmentPhoneBookAppbar,
          fragmentPhoneBookCollapsingToolbar, fragmentPhoneBookContainer,
          fragmentPhoneBookContainerLargeImage, fragmentPhoneBookLargeImage,
          fragmentPhoneBookRecyclerView, fragmentPhoneBookScrollView, fragmentPhoneBookSearch,
          fragmentPhoneBookSwipeRefreshLayout, fragmentPhoneBookTitle, fragmentPhoneBookToolbar,
          binding_fragmentPhoneBookToolbarLeft, fragmentPhoneBookToolbarShadow, binding_spinner);
    }
    // Shared by all fourteen lookups. id holds the last value assigned before the break, which is
    // the id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
