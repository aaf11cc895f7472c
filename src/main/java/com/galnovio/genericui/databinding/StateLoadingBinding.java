/*
 * Binds the loading state layout, whose root is an MARelativeLayout holding a Lottie animation
 * view and a ContentLoadingProgressBar. inflate creates it and bind looks up both indicators by
 * id, throwing with the resource name of the first one absent. getRoot returns the layout for the
 * caller to place and show.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galnovio.genericui.R;

import io.galnovio.genericui.layout.MARelativeLayout;

public final class StateLoadingBinding implements ViewBinding {
  @NonNull
  private final MARelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lavStateLoading;

  @NonNull
  public final ContentLoadingProgressBar pbStateLoading;

  private StateLoadingBinding(@NonNull MARelativeLayout rootView,
      @NonNull LottieAnimationView lavStateLoading,
      @NonNull ContentLoadingProgressBar pbStateLoading) {
    this.rootView = rootView;
    this.lavStateLoading = lavStateLoading;
    this.pbStateLoading = pbStateLoading;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the flag alone decides whether addView runs. A true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.state_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if both views are missing the error names lavStateLoading.
      id = R.id.lavStateLoading;
      LottieAnimationView lavStateLoading = rootView.findViewById(id);
      if (lavStateLoading == null) {
        break missingId;
      }

      id = R.id.pbStateLoading;
      ContentLoadingProgressBar pbStateLoading = rootView.findViewById(id);
      if (pbStateLoading == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so a root of another type throws ClassCastException
      // rather than the missing-id error.
      return new StateLoadingBinding((MARelativeLayout) rootView, lavStateLoading, pbStateLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
