/*
 * Binds an inflated simple text row: a ConstraintLayout root with one text view. inflate creates
 * the row and passes its root to bind. bind finds the text view by id, throws NullPointerException
 * naming the id if it is absent, and otherwise wraps both views.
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
 * Typed handle to the single text view of the pellatro_simple_text_search_item layout.
 */
public final class PellatroSimpleTextSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView pellatroSimpleSearchTextView;

  private PellatroSimpleTextSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView pellatroSimpleSearchTextView) {
    this.rootView = rootView;
    this.pellatroSimpleSearchTextView = pellatroSimpleSearchTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PellatroSimpleTextSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row root has no layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PellatroSimpleTextSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pellatro_simple_text_search_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PellatroSimpleTextSearchItemBinding bind(@NonNull View rootView) {
    // A view under this id that is not an AppCompatTextView throws ClassCastException at the
    // assignment.
    int id = R.id.pellatroSimpleSearchTextView;
    AppCompatTextView pellatroSimpleSearchTextView = rootView.findViewById(id);
    if (pellatroSimpleSearchTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the lookup succeeds, so a missing text view is reported even
    // when the root is also of the wrong class.
    return new PellatroSimpleTextSearchItemBinding((ConstraintLayout) rootView,
        pellatroSimpleSearchTextView);
  }
}
