/*
 * Binds the activity_my_account layout, whose root is a plain RelativeLayout rather than one of
 * the MA layouts. bind finds the FrameLayout containerAccount and pairs it with the root.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;

public final class ActivityMyAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null once bind returns. A layout without containerAccount never produces an instance.
   */
  @NonNull
  public final FrameLayout containerAccount;

  private ActivityMyAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerAccount) {
    this.rootView = rootView;
    this.containerAccount = containerAccount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root is not attached and gets no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View rootView) {
    // Generated body: the first missing view breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.containerAccount;
      FrameLayout containerAccount = rootView.findViewById(id);
      if (containerAccount == null) {
        break missingId;
      }

      // The cast to RelativeLayout also accepts any subclass, so a root that extends
      // RelativeLayout still binds.
      return new ActivityMyAccountBinding((RelativeLayout) rootView, containerAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
