/*
 * Binds one onboarding choice row to typed fields: an image plus title and subtitle text views
 * under a ConstraintLayout root. inflate builds R.layout.item_onboarding_choice and passes the
 * result to bind, which resolves all three children by id before constructing the binding. Because
 * bind is public, it can also wrap a row view that was inflated elsewhere.
 */
package io.galnovio.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.view.MATextView;
import io.galnovio.onboarding.R;

public final class ItemOnboardingChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemOnboardingChoice;

  @NonNull
  public final MATextView tvItemOnboardingChoiceSubtitle;

  @NonNull
  public final MATextView tvItemOnboardingChoiceTitle;

  private ItemOnboardingChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemOnboardingChoice,
      @NonNull MATextView tvItemOnboardingChoiceSubtitle,
      @NonNull MATextView tvItemOnboardingChoiceTitle) {
    this.rootView = rootView;
    this.ivItemOnboardingChoice = ivItemOnboardingChoice;
    this.tvItemOnboardingChoiceSubtitle = tvItemOnboardingChoiceSubtitle;
    this.tvItemOnboardingChoiceTitle = tvItemOnboardingChoiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is required when attachToParent is true. With a null parent, the root view gets no
   * layout params from a parent.
   */
  @NonNull
  public static ItemOnboardingChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_onboarding_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingChoiceBinding bind(@NonNull View rootView) {
    // Holds the id being searched so the throw after the block can name it. If the image view is
    // absent, the message reports ivItemOnboardingChoice even when the text views are absent too.
    int id;
    missingId: {
      id = R.id.ivItemOnboardingChoice;
      ImageView ivItemOnboardingChoice = rootView.findViewById(id);
      if (ivItemOnboardingChoice == null) {
        break missingId;
      }

      id = R.id.tvItemOnboardingChoiceSubtitle;
      MATextView tvItemOnboardingChoiceSubtitle = rootView.findViewById(id);
      if (tvItemOnboardingChoiceSubtitle == null) {
        break missingId;
      }

      id = R.id.tvItemOnboardingChoiceTitle;
      MATextView tvItemOnboardingChoiceTitle = rootView.findViewById(id);
      if (tvItemOnboardingChoiceTitle == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup succeeds, so a wrong root type
      // surfaces as ClassCastException only when all three children exist.
      return new ItemOnboardingChoiceBinding((ConstraintLayout) rootView, ivItemOnboardingChoice,
          tvItemOnboardingChoiceSubtitle, tvItemOnboardingChoiceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
