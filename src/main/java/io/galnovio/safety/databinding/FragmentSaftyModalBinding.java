/*
 * Binds the fragment_safty_modal layout to a typed object holding its root FrameLayout and seven
 * child views. inflate builds the view tree and hands the root to bind, which finds every child by
 * ID, in field order. The first ID it cannot find stops the lookup, and an exception naming that
 * ID is thrown, so every returned binding has all seven fields set.
 */
package io.galnovio.safety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.view.MAButton;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.safety.R;

public final class FragmentSaftyModalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MAButton btSafetyModalMultiAnswer;

  @NonNull
  public final ConstraintLayout clSafetyModaleContent;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llSafetyModalAction;

  @NonNull
  public final LinearLayout llSafetyModalAnswer;

  @NonNull
  public final MATextView tvSafetyModalQuestion;

  @NonNull
  public final MATextView tvSafetyModalTitle;

  private FragmentSaftyModalBinding(@NonNull FrameLayout rootView,
      @NonNull MAButton btSafetyModalMultiAnswer, @NonNull ConstraintLayout clSafetyModaleContent,
      @NonNull ImageView imageView, @NonNull LinearLayout llSafetyModalAction,
      @NonNull LinearLayout llSafetyModalAnswer, @NonNull MATextView tvSafetyModalQuestion,
      @NonNull MATextView tvSafetyModalTitle) {
    this.rootView = rootView;
    this.btSafetyModalMultiAnswer = btSafetyModalMultiAnswer;
    this.clSafetyModaleContent = clSafetyModaleContent;
    this.imageView = imageView;
    this.llSafetyModalAction = llSafetyModalAction;
    this.llSafetyModalAnswer = llSafetyModalAnswer;
    this.tvSafetyModalQuestion = tvSafetyModalQuestion;
    this.tvSafetyModalTitle = tvSafetyModalTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaftyModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaftyModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; attaching happens below
    // through addView when asked.
    View root = inflater.inflate(R.layout.fragment_safty_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaftyModalBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so on a failed lookup the labeled block exits with
    // id still naming the missing view, and the code after it turns that into a resource name.
    // Example: if imageView is absent, the button and the ConstraintLayout are found, id equals
    // R.id.imageView at the break, and the message ends in that view's resource name.
    int id;
    missingId: {
      id = R.id.btSafetyModalMultiAnswer;
      MAButton btSafetyModalMultiAnswer = rootView.findViewById(id);
      if (btSafetyModalMultiAnswer == null) {
        break missingId;
      }

      id = R.id.clSafetyModaleContent;
      ConstraintLayout clSafetyModaleContent = rootView.findViewById(id);
      if (clSafetyModaleContent == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.llSafetyModalAction;
      LinearLayout llSafetyModalAction = rootView.findViewById(id);
      if (llSafetyModalAction == null) {
        break missingId;
      }

      id = R.id.llSafetyModalAnswer;
      LinearLayout llSafetyModalAnswer = rootView.findViewById(id);
      if (llSafetyModalAnswer == null) {
        break missingId;
      }

      id = R.id.tvSafetyModalQuestion;
      MATextView tvSafetyModalQuestion = rootView.findViewById(id);
      if (tvSafetyModalQuestion == null) {
        break missingId;
      }

      id = R.id.tvSafetyModalTitle;
      MATextView tvSafetyModalTitle = rootView.findViewById(id);
      if (tvSafetyModalTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root is cast to FrameLayout, which
      // throws a ClassCastException if the layout's root is another type.
      return new FragmentSaftyModalBinding((FrameLayout) rootView, btSafetyModalMultiAnswer,
          clSafetyModaleContent, imageView, llSafetyModalAction, llSafetyModalAnswer,
          tvSafetyModalQuestion, tvSafetyModalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resource name
    // looked up from id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
