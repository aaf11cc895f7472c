/*
 * Holds typed references to the views of the custom_action layout: two buttons with a separator
 * between them, two frame layouts, and two shape image views, each paired with a text view. All of
 * them sit under a LinearLayout root. inflate inflates the layout and passes it to bind, which can
 * also take a root that is already inflated. bind resolves each child once by ID in a fixed order
 * and throws on the first one not found, so every field is non-null once a binding exists.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.view.MAButton;
import io.galnovio.genericui.view.MAShapeImageView;
import io.galnovio.genericui.view.MATextView;

public final class CustomActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MAButton btFirstAction;

  @NonNull
  public final MAButton btSecondAction;

  @NonNull
  public final FrameLayout flCase1;

  @NonNull
  public final FrameLayout flCase2;

  /**
   * This is the root view itself, the same object that getRoot returns, and not a child found by
   * ID.
   */
  @NonNull
  public final LinearLayout floatActionsLayout;

  /**
   * Typed as a plain View, so any view type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View sepBt;

  @NonNull
  public final MAShapeImageView shape1Button;

  @NonNull
  public final MATextView shape1TextView;

  @NonNull
  public final MAShapeImageView shape2Button;

  @NonNull
  public final MATextView shape2TextView;

  private CustomActionBinding(@NonNull LinearLayout rootView, @NonNull MAButton btFirstAction,
      @NonNull MAButton btSecondAction, @NonNull FrameLayout flCase1,
      @NonNull FrameLayout flCase2, @NonNull LinearLayout floatActionsLayout, @NonNull View sepBt,
      @NonNull MAShapeImageView shape1Button, @NonNull MATextView shape1TextView,
      @NonNull MAShapeImageView shape2Button, @NonNull MATextView shape2TextView) {
    this.rootView = rootView;
    this.btFirstAction = btFirstAction;
    this.btSecondAction = btSecondAction;
    this.flCase1 = flCase1;
    this.flCase2 = flCase2;
    this.floatActionsLayout = floatActionsLayout;
    this.sepBt = sepBt;
    this.shape1Button = shape1Button;
    this.shape1TextView = shape1TextView;
    this.shape2Button = shape2Button;
    this.shape2TextView = shape2TextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, the parent only contributes layout parameters, and addView below does the
    // attaching. attachToParent true with a null parent therefore throws a NullPointerException.
    View root = inflater.inflate(R.layout.custom_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id at the ID that failed, which the code after the block turns into a
    // readable error.
    missingId: {
      id = R.id.btFirstAction;
      MAButton btFirstAction = rootView.findViewById(id);
      if (btFirstAction == null) {
        break missingId;
      }

      id = R.id.btSecondAction;
      MAButton btSecondAction = rootView.findViewById(id);
      if (btSecondAction == null) {
        break missingId;
      }

      id = R.id.flCase1;
      FrameLayout flCase1 = rootView.findViewById(id);
      if (flCase1 == null) {
        break missingId;
      }

      id = R.id.flCase2;
      FrameLayout flCase2 = rootView.findViewById(id);
      if (flCase2 == null) {
        break missingId;
      }

      // The root is reused here rather than looked up, so id keeps the previous value. A root that
      // is not a LinearLayout throws ClassCastException here, before the remaining lookups run.
      LinearLayout floatActionsLayout = (LinearLayout) rootView;

      id = R.id.sepBt;
      View sepBt = rootView.findViewById(id);
      if (sepBt == null) {
        break missingId;
      }

      // The two shape button and text pairs are looked up separately, so the layout must contain
      // all four IDs.
      id = R.id.shape_1_button;
      MAShapeImageView shape1Button = rootView.findViewById(id);
      if (shape1Button == null) {
        break missingId;
      }

      id = R.id.shape_1_text_view;
      MATextView shape1TextView = rootView.findViewById(id);
      if (shape1TextView == null) {
        break missingId;
      }

      id = R.id.shape_2_button;
      MAShapeImageView shape2Button = rootView.findViewById(id);
      if (shape2Button == null) {
        break missingId;
      }

      id = R.id.shape_2_text_view;
      MATextView shape2TextView = rootView.findViewById(id);
      if (shape2TextView == null) {
        break missingId;
      }

      // floatActionsLayout and the first argument are the same object, cast twice from rootView.
      return new CustomActionBinding((LinearLayout) rootView, btFirstAction, btSecondAction,
          flCase1, flCase2, floatActionsLayout, sepBt, shape1Button, shape1TextView, shape2Button,
          shape2TextView);
    }
    // For example, if only flCase2 is absent, the loop of checks stops there, and the message
    // carries the resource name of R.id.flCase2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
