/*
 * Binds a layout whose root is an MARelativeLayout, exposing a ViewPager2, a TabLayout, an
 * MAFrameLayout, an MATextView and another MARelativeLayout. inflate creates the tree without
 * attaching it and adds it to the parent only on request. bind then looks up each id in order and
 * throws on the first missing one.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAFrameLayout;
import io.galnovio.genericui.layout.MARelativeLayout;
import io.galnovio.genericui.view.MATextView;

/**
 * This class as been generate from layout{@link io.galnovio.core.R.layout#fragment_tab_container}
 */
public final class FragmentTabContainerBinding implements ViewBinding {
  /**
   * Typed as MARelativeLayout, so the cast in bind fails for a root of any other type.
   */
  @NonNull
  private final MARelativeLayout rootView;

  /**
   * Resolved by id llContainer through findViewById, not by casting the root, so it is a field
   * distinct from rootView even though both share a type.
   */
  @NonNull
  public final MARelativeLayout llContainer;

  @NonNull
  public final ViewPager2 pagerSection;

  @NonNull
  public final MAFrameLayout spinnerView;

  @NonNull
  public final TabLayout tabsSections;

  @NonNull
  public final MATextView tvNoData;

  private FragmentTabContainerBinding(@NonNull MARelativeLayout rootView,
      @NonNull MARelativeLayout llContainer, @NonNull ViewPager2 pagerSection,
      @NonNull MAFrameLayout spinnerView, @NonNull TabLayout tabsSections,
      @NonNull MATextView tvNoData) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.pagerSection = pagerSection;
    this.spinnerView = spinnerView;
    this.tabsSections = tabsSections;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it.
   */
  @NonNull
  public static FragmentTabContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabContainerBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.llContainer;
      MARelativeLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.pagerSection;
      ViewPager2 pagerSection = rootView.findViewById(id);
      if (pagerSection == null) {
        break missingId;
      }

      id = R.id.spinnerView;
      MAFrameLayout spinnerView = rootView.findViewById(id);
      if (spinnerView == null) {
        break missingId;
      }

      id = R.id.tabsSections;
      TabLayout tabsSections = rootView.findViewById(id);
      if (tabsSections == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      MATextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast comes last, so a wrong root
      // type shows up only once every child was found.
      return new FragmentTabContainerBinding((MARelativeLayout) rootView, llContainer, pagerSection,
          spinnerView, tabsSections, tvNoData);
    }
    // Example: if tabsSections is missing, id holds R.id.tabsSections, tvNoData is never looked
    // up, and the message ends with the tabsSections resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
