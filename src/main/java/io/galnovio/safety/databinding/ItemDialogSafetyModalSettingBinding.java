/*
 * Binds the item_dialog_safety_modal_setting layout to a typed object holding its root
 * ConstraintLayout, an image, a text view and a plain View. inflate builds the view tree and
 * passes the root to bind, which finds each child by ID in the order image, text, view. The first
 * missing ID aborts binding with an exception naming it, so any returned binding has all three
 * fields set.
 */
package io.galnovio.safety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.safety.R;

public final class ItemDialogSafetyModalSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemDialogSafetyModalSetting;

  @NonNull
  public final TextView tvItemDialogSafetyModalSetting;

  @NonNull
  public final View vItemDialogSafetyModalSetting;

  private ItemDialogSafetyModalSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemDialogSafetyModalSetting,
      @NonNull TextView tvItemDialogSafetyModalSetting,
      @NonNull View vItemDialogSafetyModalSetting) {
    this.rootView = rootView;
    this.ivItemDialogSafetyModalSetting = ivItemDialogSafetyModalSetting;
    this.tvItemDialogSafetyModalSetting = tvItemDialogSafetyModalSetting;
    this.vItemDialogSafetyModalSetting = vItemDialogSafetyModalSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogSafetyModalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogSafetyModalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout parameters; the view is attached
    // through addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_safety_modal_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogSafetyModalSettingBinding bind(@NonNull View rootView) {
    // id tracks the ID of the current lookup so that a break out of the labeled block leaves it
    // naming the view that was not found, for the message below.
    int id;
    missingId: {
      id = R.id.ivItemDialogSafetyModalSetting;
      ImageView ivItemDialogSafetyModalSetting = rootView.findViewById(id);
      if (ivItemDialogSafetyModalSetting == null) {
        break missingId;
      }

      id = R.id.tvItemDialogSafetyModalSetting;
      TextView tvItemDialogSafetyModalSetting = rootView.findViewById(id);
      if (tvItemDialogSafetyModalSetting == null) {
        break missingId;
      }

      id = R.id.vItemDialogSafetyModalSetting;
      // Typed as a plain View, so any widget carrying this ID meets the lookup.
      View vItemDialogSafetyModalSetting = rootView.findViewById(id);
      if (vItemDialogSafetyModalSetting == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root that is not a ConstraintLayout makes
      // this cast throw a ClassCastException.
      return new ItemDialogSafetyModalSettingBinding((ConstraintLayout) rootView,
          ivItemDialogSafetyModalSetting, tvItemDialogSafetyModalSetting,
          vItemDialogSafetyModalSetting);
    }
    // Turns the numeric ID left in id into its resource name so the exception says which view was
    // missing, for example the text view when only the image was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
