/*
 * Binds the button_right_icon layout: the root ConstraintLayout, also exposed as
 * clButtonRightIconBack, plus an icon, a nested ConstraintLayout and an MATextView. inflate builds
 * the tree and optionally attaches it, then bind finds the three children in order and throws
 * NullPointerException naming the first one absent.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

import io.galnovio.genericui.view.MATextView;

public final class ButtonRightIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clButtonRightIconBack;

  @NonNull
  public final ImageView ivButtonRightIcon;

  @NonNull
  public final ConstraintLayout llButtonRightIconRight;

  @NonNull
  public final MATextView tvButtonRightIcon;

  private ButtonRightIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clButtonRightIconBack, @NonNull ImageView ivButtonRightIcon,
      @NonNull ConstraintLayout llButtonRightIconRight, @NonNull MATextView tvButtonRightIcon) {
    this.rootView = rootView;
    this.clButtonRightIconBack = clButtonRightIconBack;
    this.ivButtonRightIcon = ivButtonRightIcon;
    this.llButtonRightIconRight = llButtonRightIconRight;
    this.tvButtonRightIcon = tvButtonRightIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRightIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonRightIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens next, and with
    // attachToParent true a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.button_right_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRightIconBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast throws ClassCastException when the root is another view type, and it runs before
      // any lookup.
      ConstraintLayout clButtonRightIconBack = (ConstraintLayout) rootView;

      // Each id is set before its lookup so that a break leaves the failing id behind; for
      // example, if llButtonRightIconRight is absent, id equals R.id.llButtonRightIconRight when
      // the block exits.
      id = R.id.ivButtonRightIcon;
      ImageView ivButtonRightIcon = rootView.findViewById(id);
      if (ivButtonRightIcon == null) {
        break missingId;
      }

      id = R.id.llButtonRightIconRight;
      ConstraintLayout llButtonRightIconRight = rootView.findViewById(id);
      if (llButtonRightIconRight == null) {
        break missingId;
      }

      id = R.id.tvButtonRightIcon;
      MATextView tvButtonRightIcon = rootView.findViewById(id);
      if (tvButtonRightIcon == null) {
        break missingId;
      }

      return new ButtonRightIconBinding((ConstraintLayout) rootView, clButtonRightIconBack,
          ivButtonRightIcon, llButtonRightIconRight, tvButtonRightIcon);
    }
    // Reached only through a break; getResourceName turns the int id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
