/*
 * Binds a layout whose root is an MAToolbar, exposing its direct children and two nested bindings
 * for included sub-layouts. bind walks the IDs in a fixed order. For each include, it finds the
 * container view and passes it to that layout's own bind, so both nested holders are built before
 * the remaining direct children are checked. Any missing ID ends the walk and throws with that
 * ID's resource name. The root itself is cast rather than looked up.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.layout.MAToolbar;
import io.galnovio.genericui.view.MATextView;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final MAToolbar rootView;

  /**
   * Built by passing the view found under R.id.include to LeftActionToolbarBinding.bind, so its
   * fields refer to views inside that subtree.
   */
  @NonNull
  public final LeftActionToolbarBinding include;

  @NonNull
  public final RightActionToolbarBinding include2;

  @NonNull
  public final ImageView ivLogoToolbar;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final MAToolbar toolbarActionbar;

  @NonNull
  public final MAConstraintLayout toolbarContainerBack;

  @NonNull
  public final MATextView tvTitleToolbar;

  private ToolbarBinding(@NonNull MAToolbar rootView, @NonNull LeftActionToolbarBinding include,
      @NonNull RightActionToolbarBinding include2, @NonNull ImageView ivLogoToolbar,
      @NonNull LinearLayout linearLayout, @NonNull MAToolbar toolbarActionbar,
      @NonNull MAConstraintLayout toolbarContainerBack, @NonNull MATextView tvTitleToolbar) {
    this.rootView = rootView;
    this.include = include;
    this.include2 = include2;
    this.ivLogoToolbar = ivLogoToolbar;
    this.linearLayout = linearLayout;
    this.toolbarActionbar = toolbarActionbar;
    this.toolbarContainerBack = toolbarContainerBack;
    this.tvTitleToolbar = tvTitleToolbar;
  }

  @NonNull
  @Override
  public MAToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Any exception thrown inside this nested bind propagates from this call, before include2 or
      // any later ID is checked.
      LeftActionToolbarBinding binding_include = LeftActionToolbarBinding.bind(include);

      // id is reassigned only after the nested bind returns, so the outer error path reports only
      // IDs that this method itself looks up.
      id = R.id.include2;
      View include2 = rootView.findViewById(id);
      if (include2 == null) {
        break missingId;
      }
      RightActionToolbarBinding binding_include2 = RightActionToolbarBinding.bind(include2);

      id = R.id.ivLogoToolbar;
      ImageView ivLogoToolbar = rootView.findViewById(id);
      if (ivLogoToolbar == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // Not looked up: the root is cast, so id still holds R.id.linearLayout here, and a root of
      // another type throws ClassCastException.
      MAToolbar toolbarActionbar = (MAToolbar) rootView;

      id = R.id.toolbarContainerBack;
      MAConstraintLayout toolbarContainerBack = rootView.findViewById(id);
      if (toolbarContainerBack == null) {
        break missingId;
      }

      id = R.id.tvTitleToolbar;
      MATextView tvTitleToolbar = rootView.findViewById(id);
      if (tvTitleToolbar == null) {
        break missingId;
      }

      return new ToolbarBinding((MAToolbar) rootView, binding_include, binding_include2,
          ivLogoToolbar, linearLayout, toolbarActionbar, toolbarContainerBack, tvTitleToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
