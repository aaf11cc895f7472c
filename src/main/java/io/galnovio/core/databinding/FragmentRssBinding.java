/*
 * Binds the RSS layout: a root ImageBackgroundLayout holding a recycler view, an empty-state text
 * view and an included spinner layout. inflate builds the tree and calls bind, and bind can also
 * wrap an existing tree directly. bind checks each id in turn, binds the spinner subtree on its
 * own, and only then builds the holder.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.ImageBackgroundLayout;
import io.galnovio.genericui.layout.MARecyclerView;
import io.galnovio.genericui.view.MATextView;

public final class FragmentRssBinding implements ViewBinding {
  @NonNull
  private final ImageBackgroundLayout rootView;

  @NonNull
  public final ImageBackgroundLayout fragmentRssContainer;

  @NonNull
  public final MATextView fragmentRssNoItem;

  @NonNull
  public final MARecyclerView fragmentRssRecyclerView;

  /**
   * A nested binding rather than a plain view: the included layout's own views are reached through
   * it, not through this class.
   */
  @NonNull
  public final SpinnerBinding spinner;

  private FragmentRssBinding(@NonNull ImageBackgroundLayout rootView,
      @NonNull ImageBackgroundLayout fragmentRssContainer, @NonNull MATextView fragmentRssNoItem,
      @NonNull MARecyclerView fragmentRssRecyclerView, @NonNull SpinnerBinding spinner) {
    this.rootView = rootView;
    this.fragmentRssContainer = fragmentRssContainer;
    this.fragmentRssNoItem = fragmentRssNoItem;
    this.fragmentRssRecyclerView = fragmentRssRecyclerView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ImageBackgroundLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRssBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Same object as the root; the cast throws ClassCastException when bind gets a root of
      // another type.
      ImageBackgroundLayout fragmentRssContainer = (ImageBackgroundLayout) rootView;

      id = R.id.fragment_rss_no_item;
      MATextView fragmentRssNoItem = rootView.findViewById(id);
      if (fragmentRssNoItem == null) {
        break missingId;
      }

      id = R.id.fragment_rss_recycler_view;
      MARecyclerView fragmentRssRecyclerView = rootView.findViewById(id);
      if (fragmentRssRecyclerView == null) {
        break missingId;
      }

      id = R.id.spinner;
      // Only the include's root is looked up and null-checked here; any missing view inside it is
      // left to SpinnerBinding.bind to detect.
      View spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }
      SpinnerBinding binding_spinner = SpinnerBinding.bind(spinner);

      return new FragmentRssBinding((ImageBackgroundLayout) rootView, fragmentRssContainer,
          fragmentRssNoItem, fragmentRssRecyclerView, binding_spinner);
    }
    // Reached only through a break, so id holds one of the three looked-up ids:
    // fragment_rss_no_item, fragment_rss_recycler_view or spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
