/*
 * Binds one inflated search result row, giving typed access to its floor text, icon and title.
 * Callers use inflate, or pass an existing row root to bind, which resolves the three children by
 * id. It creates the binding only when all three exist and otherwise throws NullPointerException
 * naming the absent id.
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
 * Typed handles to the views of the pellatro_search_result_item layout, one row with floor, icon
 * and title.
 */
public final class PellatroSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView suggestionsItemFloor;

  @NonNull
  public final AppCompatImageView suggestionsItemIcon;

  @NonNull
  public final AppCompatTextView suggestionsItemTitle;

  /**
   * The constructor is private; it stores the references that bind has already checked.
   */
  private PellatroSearchResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView suggestionsItemFloor,
      @NonNull AppCompatImageView suggestionsItemIcon,
      @NonNull AppCompatTextView suggestionsItemTitle) {
    this.rootView = rootView;
    this.suggestionsItemFloor = suggestionsItemFloor;
    this.suggestionsItemIcon = suggestionsItemIcon;
    this.suggestionsItemTitle = suggestionsItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PellatroSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row root gets no layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PellatroSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the row root, not the parent, is returned for bind.
    View root = inflater.inflate(R.layout.pellatro_search_result_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PellatroSearchResultItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Lookups run floor, icon, title; the first that returns null leaves its id in id and breaks
    // to the throw, and the later ones are skipped. A child found under the id but of another
    // class throws ClassCastException instead.
    missingId: {
      id = R.id.suggestions_item_floor;
      AppCompatTextView suggestionsItemFloor = rootView.findViewById(id);
      if (suggestionsItemFloor == null) {
        break missingId;
      }

      id = R.id.suggestions_item_icon;
      AppCompatImageView suggestionsItemIcon = rootView.findViewById(id);
      if (suggestionsItemIcon == null) {
        break missingId;
      }

      id = R.id.suggestions_item_title;
      AppCompatTextView suggestionsItemTitle = rootView.findViewById(id);
      if (suggestionsItemTitle == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all three children were found.
      return new PellatroSearchResultItemBinding((ConstraintLayout) rootView, suggestionsItemFloor,
          suggestionsItemIcon, suggestionsItemTitle);
    }
    // Reached only by a break; the message carries the full resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
