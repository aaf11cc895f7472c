/*
 * Wraps a history title row whose ConstraintLayout root holds one text view. bind() looks up that
 * single ID and throws, naming it, if it is absent. Otherwise it casts the root and returns the
 * binding.
 */
package io.galnovio.mod.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.mod.pellatro.R;

/**
 * Binds R.layout.pellatro_history_title_result_item, which has only the title view. Its ID,
 * R.id.history_item_title, is the same one the history result item uses.
 */
public final class PellatroHistoryTitleResultItemBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, because bind() casts the passed view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView historyItemTitle;

  private PellatroHistoryTitleResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView historyItemTitle) {
    this.rootView = rootView;
    this.historyItemTitle = historyItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PellatroHistoryTitleResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PellatroHistoryTitleResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row's root and not the parent. Any parent is still used for the
    // root's layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.pellatro_history_title_result_item, parent, false);
    // A true attachToParent requires a non-null parent, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PellatroHistoryTitleResultItemBinding bind(@NonNull View rootView) {
    // With a single lookup, this can only ever hold R.id.history_item_title when the exception is
    // thrown.
    int id;
    missingId: {
      id = R.id.history_item_title;
      AppCompatTextView historyItemTitle = rootView.findViewById(id);
      if (historyItemTitle == null) {
        break missingId;
      }

      return new PellatroHistoryTitleResultItemBinding((ConstraintLayout) rootView, historyItemTitle);
    }
    // Resolves the ID to its full resource name so the message shows what the row lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
