/*
 * Binds the dialog_safety_modal_setting layout, whose root is a single LinearLayout, to a typed
 * object. inflate builds the view tree and passes it to bind, which casts the root and exposes
 * that same view both through getRoot() and as llSafetyModalDialogContent. No IDs are looked up,
 * so bind fails only with a ClassCastException when the view is not a LinearLayout.
 */
package io.galnovio.safety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.safety.R;

import java.util.Objects;

public final class DialogSafetyModalSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSafetyModalDialogContent;

  private DialogSafetyModalSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSafetyModalDialogContent) {
    this.rootView = rootView;
    this.llSafetyModalDialogContent = llSafetyModalDialogContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSafetyModalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSafetyModalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; when attachToParent is true, the view is
    // attached afterwards through addView.
    View root = inflater.inflate(R.layout.dialog_safety_modal_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSafetyModalSettingBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // The content field and the root are one view, so children added for the dialog's content go
    // straight into the root.
    LinearLayout llSafetyModalDialogContent = (LinearLayout) rootView;

    return new DialogSafetyModalSettingBinding((LinearLayout) rootView, llSafetyModalDialogContent);
  }
}
