/*
 * Binds the bottom_navigation_bar_container layout to typed fields: inflate builds the view tree,
 * then bind looks up each required child and wraps them with the root. The root FrameLayout
 * doubles as bottomNavigationBarContainer, so both fields point at the same view. A missing child
 * stops binding with a NullPointerException naming its resource.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

public final class BottomNavigationBarContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomNavigationBarContainer;

  @NonNull
  public final LinearLayout bottomNavigationBarItemContainer;

  @NonNull
  public final FrameLayout bottomNavigationBarOverLay;

  private BottomNavigationBarContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomNavigationBarContainer,
      @NonNull LinearLayout bottomNavigationBarItemContainer,
      @NonNull FrameLayout bottomNavigationBarOverLay) {
    this.rootView = rootView;
    this.bottomNavigationBarContainer = bottomNavigationBarContainer;
    this.bottomNavigationBarItemContainer = bottomNavigationBarItemContainer;
    this.bottomNavigationBarOverLay = bottomNavigationBarOverLay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationBarContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigationBarContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater size the root from the parent's layout params
    // without adding it; attaching happens below only when asked, and needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_navigation_bar_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavigationBarContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself is the container; this cast throws ClassCastException if the layout's root
      // is not a FrameLayout.
      FrameLayout bottomNavigationBarContainer = (FrameLayout) rootView;

      id = R.id.bottom_navigation_bar_item_container;
      LinearLayout bottomNavigationBarItemContainer = rootView.findViewById(id);
      if (bottomNavigationBarItemContainer == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar_overLay;
      FrameLayout bottomNavigationBarOverLay = rootView.findViewById(id);
      if (bottomNavigationBarOverLay == null) {
        break missingId;
      }

      return new BottomNavigationBarContainerBinding((FrameLayout) rootView,
          bottomNavigationBarContainer, bottomNavigationBarItemContainer, bottomNavigationBarOverLay);
    }
    // id still holds the lookup that failed, because each id is assigned before its search, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
