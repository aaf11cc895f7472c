/*
 * Binds the spinner layout, a LinearLayout root holding one ProgressBar. bind finds progressList
 * by id and reuses the root as spinner; if progressList is missing, it throws with that id's name.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;

public final class SpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressList;

  @NonNull
  public final LinearLayout spinner;

  private SpinnerBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressList,
      @NonNull LinearLayout spinner) {
    this.rootView = rootView;
    this.progressList = progressList;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the LinearLayout root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.progressList;
      ProgressBar progressList = rootView.findViewById(id);
      if (progressList == null) {
        break missingId;
      }

      // This is the root itself, not a search result, so spinner and getRoot are the same view and
      // this step cannot fail with null.
      LinearLayout spinner = (LinearLayout) rootView;

      return new SpinnerBinding((LinearLayout) rootView, progressList, spinner);
    }
    // Only progressList is ever looked up, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
