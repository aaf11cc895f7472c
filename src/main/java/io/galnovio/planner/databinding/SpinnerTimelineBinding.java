/*
 * Binds the spinner_timeline layout: an MALinearLayout root and one MATextView found beneath it.
 * inflate builds the tree and calls bind, which checks the text view and returns the instance.
 * getRoot and the public spinner field return the same root object.
 */
package io.galnovio.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.layout.MALinearLayout;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.planner.R;

public final class SpinnerTimelineBinding implements ViewBinding {
  @NonNull
  private final MALinearLayout rootView;

  @NonNull
  public final MALinearLayout spinner;

  @NonNull
  public final MATextView textSpinnerTimeLine;

  private SpinnerTimelineBinding(@NonNull MALinearLayout rootView,
      @NonNull MALinearLayout spinner, @NonNull MATextView textSpinnerTimeLine) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.textSpinnerTimeLine = textSpinnerTimeLine;
  }

  @Override
  @NonNull
  public MALinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root. Attaching is done manually
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTimelineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // spinner aliases the root, so textSpinnerTimeLine is the only view that can be missing, and
      // the failure path always names that id.
      MALinearLayout spinner = (MALinearLayout) rootView;

      id = R.id.textSpinnerTimeLine;
      MATextView textSpinnerTimeLine = rootView.findViewById(id);
      if (textSpinnerTimeLine == null) {
        break missingId;
      }

      return new SpinnerTimelineBinding((MALinearLayout) rootView, spinner, textSpinnerTimeLine);
    }
    // Reached only when the textSpinnerTimeLine lookup returns null; the NullPointerException
    // message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
