/*
 * Wraps the item_endless_loading layout in a ViewBinding. Its root is a ProgressBar and it has no
 * other bound views. Both inflate overloads end in bind, which rejects null and casts the root.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

public final class ItemEndlessLoadingBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private ItemEndlessLoadingBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEndlessLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEndlessLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the
    // parent's type. Attaching is left to addView, so the binding's root is always the inflated
    // view and never the parent.
    View root = inflater.inflate(R.layout.item_endless_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEndlessLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout root that is not a ProgressBar throws ClassCastException here.
    return new ItemEndlessLoadingBinding((ProgressBar) rootView);
  }
}
