/*
 * Binds a layout made of a single MALinearLayout root with no required children, so bind performs
 * no ID lookups and never fails on a missing view. The root is exposed both through getRoot and as
 * the toolbarContainer field.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

import io.galnovio.genericui.layout.MALinearLayout;

public final class ToolbarDefaultBinding implements ViewBinding {
  @NonNull
  private final MALinearLayout rootView;

  /**
   * The root view itself, not a child: this field and rootView hold the same object.
   */
  @NonNull
  public final MALinearLayout toolbarContainer;

  private ToolbarDefaultBinding(@NonNull MALinearLayout rootView,
      @NonNull MALinearLayout toolbarContainer) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
  }

  @NonNull
  @Override
  public MALinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarDefaultBinding bind(@NonNull View rootView) {
    // The only check bind makes. A null root throws NullPointerException with the message
    // rootView, even though the parameter is annotated NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an MALinearLayout throws ClassCastException here.
    MALinearLayout toolbarContainer = (MALinearLayout) rootView;

    return new ToolbarDefaultBinding((MALinearLayout) rootView, toolbarContainer);
  }
}
