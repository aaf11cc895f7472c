/*
 * Gives typed access to the fragment_ms_container layout: a MARelativeLayout root that holds one
 * FrameLayout. The inflate methods inflate the layout and call bind. bind finds the frame by id
 * and wraps it with the root, or throws a NullPointerException naming the id when the frame is
 * absent.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MARelativeLayout;

public final class FragmentMsContainerBinding implements ViewBinding {
  @NonNull
  private final MARelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentMsContainerFrameLayout;

  /**
   * Refers to the same object as rootView, because bind uses the root cast for both.
   */
  @NonNull
  public final MARelativeLayout fragmentMsContainerLayout;

  private FragmentMsContainerBinding(@NonNull MARelativeLayout rootView,
      @NonNull FrameLayout fragmentMsContainerFrameLayout,
      @NonNull MARelativeLayout fragmentMsContainerLayout) {
    this.rootView = rootView;
    this.fragmentMsContainerFrameLayout = fragmentMsContainerFrameLayout;
    this.fragmentMsContainerLayout = fragmentMsContainerLayout;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is explicit below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ms_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsContainerBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's id.
    int id;
    missingId: {
      // Setting id first means that, on a break, id names the missing frame in the exception
      // message.
      id = R.id.fragment_ms_container_frame_layout;
      FrameLayout fragmentMsContainerFrameLayout = rootView.findViewById(id);
      if (fragmentMsContainerFrameLayout == null) {
        break missingId;
      }

      // The root stands in for this field, so no lookup is done. A root of another type throws
      // ClassCastException here, after the frame lookup has succeeded.
      MARelativeLayout fragmentMsContainerLayout = (MARelativeLayout) rootView;

      return new FragmentMsContainerBinding((MARelativeLayout) rootView,
          fragmentMsContainerFrameLayout, fragmentMsContainerLayout);
    }
    // Reached only after a break, so id is always a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
