/*
 * Binds the act_legal layout. Its MARelativeLayout root is exposed both as the root and as
 * content, and holds a fragment container. bind casts the root first, then requires
 * fragment_container; if that is absent, it throws a NullPointerException naming the ID.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAFrameLayout;
import io.galnovio.genericui.layout.MARelativeLayout;

public final class ActLegalBinding implements ViewBinding {
  @NonNull
  private final MARelativeLayout rootView;

  /**
   * Set to the root view itself rather than found by an ID lookup.
   */
  @NonNull
  public final MARelativeLayout content;

  @NonNull
  public final MAFrameLayout fragmentContainer;

  private ActLegalBinding(@NonNull MARelativeLayout rootView, @NonNull MARelativeLayout content,
      @NonNull MAFrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.content = content;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLegalBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of the wrong type throws ClassCastException even when
    // fragment_container exists.
    MARelativeLayout rootView_ = (MARelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.fragment_container;
      MAFrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Repeats the root cast, so content and rootView_ are the same object.
      MARelativeLayout content = (MARelativeLayout) rootView;

      return new ActLegalBinding(rootView_, content, fragmentContainer);
    }
    // Reached only when fragment_container is missing, because that is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
