/*
 * Binds the layout_nps_item layout and exposes its comment EditText and RatingBar. inflate creates
 * the views from the resource, and bind finds etComment and then ratingBar by id, throwing a
 * NullPointerException that names the first one absent. The root must be a ConstraintLayout, which
 * the cast checks when the binding is built.
 */
package io.galnovio.questions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.questions.R;

public final class LayoutNpsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final RatingBar ratingBar;

  private LayoutNpsItemBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etComment,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNpsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNpsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attaching happens separately and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_nps_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNpsItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.etComment;
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed. A wrong root type therefore shows as a
      // ClassCastException, and a missing child as a NullPointerException.
      return new LayoutNpsItemBinding((ConstraintLayout) rootView, etComment, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
