/*
 * Holds typed references to the space picker list and its intro text inside the
 * bottom_space_picker layout, whose root is an MAConstraintLayout. Both inflate overloads inflate
 * the layout and pass it to bind, which looks up each child by ID and throws if either is absent.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MATextView;

public final class BottomSpacePickerBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSpacePicker;

  @NonNull
  public final MATextView tvSpaceSelectIntro;

  private BottomSpacePickerBinding(@NonNull MAConstraintLayout rootView,
      @NonNull RecyclerView rvSpacePicker, @NonNull MATextView tvSpaceSelectIntro) {
    this.rootView = rootView;
    this.rvSpacePicker = rvSpacePicker;
    this.tvSpaceSelectIntro = tvSpaceSelectIntro;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSpacePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSpacePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here, and attaching is done by
    // addView below. So parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_space_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSpacePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The list is checked before the intro text, so if both are missing, the exception names
    // rvSpacePicker.
    missingId: {
      id = R.id.rvSpacePicker;
      RecyclerView rvSpacePicker = rootView.findViewById(id);
      if (rvSpacePicker == null) {
        break missingId;
      }

      id = R.id.tvSpaceSelectIntro;
      MATextView tvSpaceSelectIntro = rootView.findViewById(id);
      if (tvSpaceSelectIntro == null) {
        break missingId;
      }

      // If the root is not an MAConstraintLayout, the cast throws ClassCastException.
      return new BottomSpacePickerBinding((MAConstraintLayout) rootView, rvSpacePicker,
          tvSpaceSelectIntro);
    }
    // id holds the lookup that failed, and getResourceName turns it into the package, type and
    // entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
