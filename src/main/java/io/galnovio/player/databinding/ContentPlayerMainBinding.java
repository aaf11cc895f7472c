/*
 * Binds the content_player_main layout, whose root ConstraintLayout is also the only exposed
 * child, mainContent. inflate creates the tree and passes it to bind. bind checks for null and
 * casts, with no ID lookups.
 */
package io.galnovio.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.player.R;

public final class ContentPlayerMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object that getRoot returns; bind never searches for it by ID.
   */
  @NonNull
  public final ConstraintLayout mainContent;

  private ContentPlayerMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainContent) {
    this.rootView = rootView;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPlayerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPlayerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_player_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPlayerMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive this one view. A root of any other type fails the cast with
    // ClassCastException.
    ConstraintLayout mainContent = (ConstraintLayout) rootView;

    return new ContentPlayerMainBinding((ConstraintLayout) rootView, mainContent);
  }
}
