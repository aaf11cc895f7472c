/*
 * Gives typed access to the views of the item_people layout: a header ImageView inside a
 * CircleView, plus title and subtitle text views. The inflate overloads build the tree and pass
 * the root to bind, which checks each child by id and throws, naming the first missing one. The
 * clCircleLineMain field is the root view itself rather than a separate child, so it and getRoot
 * return the same object.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.github.florent37.shapeofview.shapes.CircleView;

import io.galnovio.core.R;
import io.galnovio.genericui.view.MATextView;

@SuppressWarnings("ALL")
public final class ItemPeopleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root by cast rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout clCircleLineMain;

  @NonNull
  public final ImageView imHeader;

  @NonNull
  public final CircleView imHeaderShape;

  @NonNull
  public final MATextView tvSubTitle;

  @NonNull
  public final MATextView tvTitle;

  private ItemPeopleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCircleLineMain, @NonNull ImageView imHeader,
      @NonNull CircleView imHeaderShape, @NonNull MATextView tvSubTitle,
      @NonNull MATextView tvTitle) {
    this.rootView = rootView;
    this.clCircleLineMain = clCircleLineMain;
    this.imHeader = imHeader;
    this.imHeaderShape = imHeaderShape;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens through addView, and
    // a null parent with attachToParent true makes that call throw.
    View root = inflater.inflate(R.layout.item_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeopleBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error message.
    int id;
    missingId: {
      // No lookup and no id check: the root itself is cast. A non-ConstraintLayout root throws
      // ClassCastException before any id is read.
      ConstraintLayout clCircleLineMain = (ConstraintLayout) rootView;

      // Lookups run in the order imHeader, imHeaderShape, tvSubTitle, tvTitle, and the first one
      // that returns null stops the search.
      id = R.id.imHeader;
      ImageView imHeader = rootView.findViewById(id);
      if (imHeader == null) {
        break missingId;
      }

      id = R.id.imHeaderShape;
      CircleView imHeaderShape = rootView.findViewById(id);
      if (imHeaderShape == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      MATextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MATextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPeopleBinding((ConstraintLayout) rootView, clCircleLineMain, imHeader,
          imHeaderShape, tvSubTitle, tvTitle);
    }
    // Only a failed lookup reaches this point, so id holds the resource id of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
