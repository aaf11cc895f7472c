/*
 * Wraps the view tree inflated from the fragment_list_generic layout and gives typed access to the
 * sixteen child views it needs. Both inflate overloads inflate the layout and then pass the result
 * to bind. bind looks up each required view by id, wraps the two included sub-layouts in their own
 * binding classes, and returns an instance only when every lookup succeeds. If any lookup fails,
 * it throws a NullPointerException that names the missing id. Once built, every public field is
 * final and non-null, so callers can use them without checks.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galnovio.genericui.databinding.LeftActionToolbarBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.ImageBackgroundLayout;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.layout.MARecyclerView;
import io.galnovio.genericui.view.MATextView;

public final class FragmentListGenericBinding implements ViewBinding {
  /**
   * The same object as backgroundLayout, because bind casts the root view for both; getRoot
   * returns it.
   */
  @NonNull
  private final ImageBackgroundLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageBackgroundLayout backgroundLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MAConstraintLayout container;

  /**
   * This is a binding object for the included toolbar sub-layout, not the view itself; its
   * children are reached through it.
   */
  @NonNull
  public final LeftActionToolbarBinding fragmentListGenericToolbarLeft;

  @NonNull
  public final MATextView genericText;

  @NonNull
  public final AppCompatImageView largeImageView;

  @NonNull
  public final MATextView noContent;

  @NonNull
  public final MARecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatImageView shadowToolbar;

  /**
   * Like the toolbar field, this wraps an included sub-layout in its own binding rather than
   * holding a plain view.
   */
  @NonNull
  public final SpinnerBinding spinner;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MATextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView toolbarLargeImageView;

  /**
   * Private, so bind is the only way to create an instance; an object exists only after every
   * required view was found.
   */
  private FragmentListGenericBinding(@NonNull ImageBackgroundLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageBackgroundLayout backgroundLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull MAConstraintLayout container,
      @NonNull LeftActionToolbarBinding fragmentListGenericToolbarLeft,
      @NonNull MATextView genericText, @NonNull AppCompatImageView largeImageView,
      @NonNull MATextView noContent, @NonNull MARecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatImageView shadowToolbar,
      @NonNull SpinnerBinding spinner, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull MATextView title, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageView toolbarLargeImageView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backgroundLayout = backgroundLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.fragmentListGenericToolbarLeft = fragmentListGenericToolbarLeft;
    this.genericText = genericText;
    this.largeImageView = largeImageView;
    this.noContent = noContent;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.shadowToolbar = shadowToolbar;
    this.spinner = spinner;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarLargeImageView = toolbarLargeImageView;
  }

  @Override
  @NonNull
  public ImageBackgroundLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; the root is returned detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view; attaching is done separately. If attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_list_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout missing a required id fails here
    // in either case.
    return bind(root);
  }

  @NonNull
  public static FragmentListGenericBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's id.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id holds the first
    // view found missing, in the order written. For example, if appbar exists but
    // collapsing_toolbar does not, id is R.id.collapsing_toolbar when the exception is built.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      // The root itself serves as backgroundLayout, so no lookup is done. If the root is not an
      // ImageBackgroundLayout, this cast throws ClassCastException, but only after appbar has been
      // found.
      ImageBackgroundLayout backgroundLayout = (ImageBackgroundLayout) rootView;

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container;
      MAConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fragment_list_generic_toolbar_left;
      View fragmentListGenericToolbarLeft = rootView.findViewById(id);
      if (fragmentListGenericToolbarLeft == null) {
        break missingId;
      }
      // LeftActionToolbarBinding.bind is handed the found view, so any checks on that sub-layout's
      // own children happen inside it.
      LeftActionToolbarBinding binding_fragmentListGenericToolbarLeft = LeftActionToolbarBinding.bind(fragmentListGenericToolbarLeft);

      id = R.id.generic_text;
      MATextView genericText = rootView.findViewById(id);
      if (genericText == null) {
        break missingId;
      }

      id = R.id.large_image_view;
      AppCompatImageView largeImageView = rootView.findViewById(id);
      if (largeImageView == null) {
        break missingId;
      }

      id = R.id.no_content;
      MATextView noContent = rootView.findViewById(id);
      if (noContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      MARecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shadow_toolbar;
      AppCompatImageView shadowToolbar = rootView.findViewById(id);
      if (shadowToolbar == null) {
        break missingId;
      }

      id = R.id.spinner;
      View spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }
      // The spinner view is likewise wrapped by SpinnerBinding.bind instead of being stored
      // directly.
      SpinnerBinding binding_spinner = SpinnerBinding.bind(spinner);

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      MATextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_large_image_view;
      AppCompatImageView toolbarLargeImageView = rootView.findViewById(id);
      if (toolbarLargeImageView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root is passed twice, as rootView
      // and as backgroundLayout.
      return new FragmentListGenericBinding((ImageBackgroundLayout) rootView, appbar,
          backgroundLayout, collapsingToolbar, container, binding_fragmentListGenericToolbarLeft,
          genericText, largeImageView, noContent, recyclerView, scrollView, shadowToolbar,
          binding_spinner, swipeRefreshLayout, title, toolbar, toolbarLargeImageView);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // the message names the view, for example one ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
