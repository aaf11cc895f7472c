/*
 * Wraps one history result row, a ConstraintLayout root holding an icon and a title text view, as
 * typed fields. inflate() builds the row and passes its root to bind(). bind() finds the icon and
 * then the title, and throws at the first one that is missing, naming its ID.
 */
package io.galnovio.mod.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.mod.pellatro.R;

/**
 * Binds R.layout.pellatro_history_result_item, holding its icon and title. Both are required, and
 * bind() throws rather than return a partial binding.
 */
public final class PellatroHistoryResultItemBinding implements ViewBinding {
  /**
   * Root of the row. The view given to bind() must be a ConstraintLayout, since it is cast to one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView historyItemIcon;

  @NonNull
  public final AppCompatTextView historyItemTitle;

  private PellatroHistoryResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView historyItemIcon, @NonNull AppCompatTextView historyItemTitle) {
    this.rootView = rootView;
    this.historyItemIcon = historyItemIcon;
    this.historyItemTitle = historyItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PellatroHistoryResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PellatroHistoryResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the row's root while the parent still supplies layout
    // params. A caller can therefore size the row for a container without adding it yet.
    View root = inflater.inflate(R.layout.pellatro_history_result_item, parent, false);
    // When attachToParent is true, parent has to be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PellatroHistoryResultItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.history_item_icon;
      AppCompatImageView historyItemIcon = rootView.findViewById(id);
      if (historyItemIcon == null) {
        break missingId;
      }

      id = R.id.history_item_title;
      AppCompatTextView historyItemTitle = rootView.findViewById(id);
      if (historyItemTitle == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast then throws ClassCastException if the
      // root has another type.
      return new PellatroHistoryResultItemBinding((ConstraintLayout) rootView, historyItemIcon,
          historyItemTitle);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
