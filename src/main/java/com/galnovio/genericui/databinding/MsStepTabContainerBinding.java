/*
 * Binds the ms_step_tab_container layout, whose root is a StepTab and which has no other bound
 * views. The inflate overloads create the view and pass it to bind, which rejects null and casts
 * the root.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

import io.galnovio.genericui.view.stepper.internal.widget.StepTab;

public final class MsStepTabContainerBinding implements ViewBinding {
  @NonNull
  private final StepTab rootView;

  private MsStepTabContainerBinding(@NonNull StepTab rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public StepTab getRoot() {
    return rootView;
  }

  @NonNull
  public static MsStepTabContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsStepTabContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives layout params suited to it. The view is added
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.ms_step_tab_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsStepTabContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout root that is not a StepTab throws ClassCastException here.
    return new MsStepTabContainerBinding((StepTab) rootView);
  }
}
