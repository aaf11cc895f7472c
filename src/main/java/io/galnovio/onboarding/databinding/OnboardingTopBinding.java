/*
 * Binds the three MAImageView children of the onboarding_top layout to typed fields. inflate
 * builds the view tree and hands it to bind, which looks up each child by id and throws if any is
 * absent; getRoot returns the ConstraintLayout that was bound.
 */
package io.galnovio.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.view.MAImageView;
import io.galnovio.onboarding.R;

public final class OnboardingTopBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MAImageView ivOnboardingTopCenter;

  public final MAImageView ivOnboardingTopLeft;

  public final MAImageView ivOnboardingTopRight;

  private OnboardingTopBinding(ConstraintLayout rootView,
      MAImageView ivOnboardingTopCenter, MAImageView ivOnboardingTopLeft,
      MAImageView ivOnboardingTopRight) {
    this.rootView = rootView;
    this.ivOnboardingTopCenter = ivOnboardingTopCenter;
    this.ivOnboardingTopLeft = ivOnboardingTopLeft;
    this.ivOnboardingTopRight = ivOnboardingTopRight;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and no parent layout params are applied.
   */
  public static OnboardingTopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OnboardingTopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding manually keeps root as the inflated view
    // itself. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.onboarding_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OnboardingTopBinding bind(View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing view. For
    // example, if the layout lacks ivOnboardingTopLeft, the loop breaks at the second check with
    // id set to that resource.
    missingId: {
      id = R.id.ivOnboardingTopCenter;
      MAImageView ivOnboardingTopCenter = rootView.findViewById(id);
      if (ivOnboardingTopCenter == null) {
        break missingId;
      }

      id = R.id.ivOnboardingTopLeft;
      MAImageView ivOnboardingTopLeft = rootView.findViewById(id);
      if (ivOnboardingTopLeft == null) {
        break missingId;
      }

      id = R.id.ivOnboardingTopRight;
      MAImageView ivOnboardingTopRight = rootView.findViewById(id);
      if (ivOnboardingTopRight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new OnboardingTopBinding((ConstraintLayout) rootView, ivOnboardingTopCenter,
          ivOnboardingTopLeft, ivOnboardingTopRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
