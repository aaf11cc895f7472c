/*
 * Binds the activity_splashscreen layout. inflate builds it, and bind finds the ImageView with ID
 * ivSplashScreen under a ConstraintLayout root. Both are returned in an object whose fields never
 * change.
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

import io.galnovio.core.R;

public final class ActivitySplashscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null once bind returns. The lookup accepts any ImageView subclass carrying this ID.
   */
  @NonNull
  public final ImageView ivSplashScreen;

  private ActivitySplashscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSplashScreen) {
    this.rootView = rootView;
    this.ivSplashScreen = ivSplashScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splashscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root whether or not it was attached, because the inflation above
    // never attaches.
    return bind(root);
  }

  @NonNull
  public static ActivitySplashscreenBinding bind(@NonNull View rootView) {
    // Generated body: the first missing view breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.ivSplashScreen;
      ImageView ivSplashScreen = rootView.findViewById(id);
      if (ivSplashScreen == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ActivitySplashscreenBinding((ConstraintLayout) rootView, ivSplashScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
