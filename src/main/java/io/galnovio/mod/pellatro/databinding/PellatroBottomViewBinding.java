/*
 * Wraps the bottom bar layout, a ConstraintLayout root with a clickable container, two image views
 * and three text views, in an object with one typed field per view. Callers get an instance either
 * through inflate(), which builds the layout and hands its root to bind(), or by calling bind() on
 * a view that already exists. bind() looks up each required ID in a fixed order and stops at the
 * first one it cannot find.
 */
package io.galnovio.mod.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.mod.pellatro.R;

/**
 * Binds the views of R.layout.pellatro_bottom_view so callers reach them through typed fields
 * instead of repeated findViewById calls. Every field is non-null once an instance exists, because
 * bind() throws rather than build a partial binding.
 */
public final class PellatroBottomViewBinding implements ViewBinding {
  /**
   * Root of the layout, reachable only through getRoot(). bind() casts the passed view to
   * ConstraintLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomNavigationButton;

  @NonNull
  public final AppCompatImageView bottomNavigationImage;

  @NonNull
  public final AppCompatImageView bottomNavigationSeparator;

  @NonNull
  public final AppCompatTextView bottomNavigationText;

  @NonNull
  public final AppCompatTextView directionDistanceText;

  @NonNull
  public final AppCompatTextView directionTimeText;

  private PellatroBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomNavigationButton, @NonNull AppCompatImageView bottomNavigationImage,
      @NonNull AppCompatImageView bottomNavigationSeparator,
      @NonNull AppCompatTextView bottomNavigationText,
      @NonNull AppCompatTextView directionDistanceText,
      @NonNull AppCompatTextView directionTimeText) {
    this.rootView = rootView;
    this.bottomNavigationButton = bottomNavigationButton;
    this.bottomNavigationImage = bottomNavigationImage;
    this.bottomNavigationSeparator = bottomNavigationSeparator;
    this.bottomNavigationText = bottomNavigationText;
    this.directionDistanceText = directionDistanceText;
    this.directionTimeText = directionTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PellatroBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PellatroBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because inflate(..., true) would return the parent
    // instead of the layout's root. The parent is still used to build the root's layout params,
    // and the attach is done by hand below.
    View root = inflater.inflate(R.layout.pellatro_bottom_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PellatroBottomViewBinding bind(@NonNull View rootView) {
    // Holds the ID looked up most recently, so after a break it names the view that was not found.
    int id;
    // Every break out of this labeled block skips the constructor and falls through to the
    // exception after it. The block ends only by returning or by breaking.
    missingId: {
      id = R.id.bottom_navigation_button;
      LinearLayout bottomNavigationButton = rootView.findViewById(id);
      if (bottomNavigationButton == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_image;
      AppCompatImageView bottomNavigationImage = rootView.findViewById(id);
      if (bottomNavigationImage == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_separator;
      AppCompatImageView bottomNavigationSeparator = rootView.findViewById(id);
      if (bottomNavigationSeparator == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_text;
      AppCompatTextView bottomNavigationText = rootView.findViewById(id);
      if (bottomNavigationText == null) {
        break missingId;
      }

      id = R.id.direction_distance_text;
      AppCompatTextView directionDistanceText = rootView.findViewById(id);
      if (directionDistanceText == null) {
        break missingId;
      }

      id = R.id.direction_time_text;
      AppCompatTextView directionTimeText = rootView.findViewById(id);
      if (directionTimeText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast runs after them, so a root of the
      // wrong type fails with ClassCastException rather than a missing-ID message.
      return new PellatroBottomViewBinding((ConstraintLayout) rootView, bottomNavigationButton,
          bottomNavigationImage, bottomNavigationSeparator, bottomNavigationText,
          directionDistanceText, directionTimeText);
    }
    // getResourceName turns the numeric ID into its full resource name, in package:type/entry
    // form, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
