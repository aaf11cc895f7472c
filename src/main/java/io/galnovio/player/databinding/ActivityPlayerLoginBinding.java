/*
 * Binds the activity_player_login layout, a RelativeLayout root with a single FrameLayout child,
 * contentFrame. inflate builds the tree and calls bind, which either returns the binding or throws
 * a NullPointerException naming contentFrame's ID when that view is absent.
 */
package io.galnovio.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.player.R;

public final class ActivityPlayerLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private ActivityPlayerLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the new layout's own root, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_player_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      // contentFrame is the only required child, so reaching this line means the lookup succeeded.
      // The root must also be a RelativeLayout for the cast to pass.
      return new ActivityPlayerLoginBinding((RelativeLayout) rootView, contentFrame);
    }
    // Because contentFrame is the only ID assigned, it is the only name this message can carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
