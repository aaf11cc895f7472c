/*
 * Gives typed access to the fragment_no_content layout, whose root is a MARelativeLayout and which
 * exposes no child views. inflate inflates the layout and calls bind, which null-checks the root
 * and casts it before wrapping it.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MARelativeLayout;

public final class FragmentNoContentBinding implements ViewBinding {
  @NonNull
  private final MARelativeLayout rootView;

  /**
   * Stores only the root view; getRoot returns it.
   */
  private FragmentNoContentBinding(@NonNull MARelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.fragment_no_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoContentBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only check, and it throws with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MARelativeLayout throws ClassCastException here.
    return new FragmentNoContentBinding((MARelativeLayout) rootView);
  }
}
