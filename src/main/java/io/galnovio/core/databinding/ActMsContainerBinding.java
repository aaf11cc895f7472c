/*
 * Binds the act_ms_container layout: an MARelativeLayout root, exposed again as content, holding
 * an in-app floating action button and a main linear container. bind casts the root first, then
 * requires fabInApp and ll_main_container in that order. If either is missing, it throws a
 * NullPointerException naming the first missing ID. inflate builds the tree and delegates to bind.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.fab.FloatingActionButton;
import io.galnovio.genericui.layout.MALinearLayout;
import io.galnovio.genericui.layout.MARelativeLayout;

public final class ActMsContainerBinding implements ViewBinding {
  @NonNull
  private final MARelativeLayout rootView;

  /**
   * The same object as rootView, taken from the root instead of a lookup.
   */
  @NonNull
  public final MARelativeLayout content;

  @NonNull
  public final FloatingActionButton fabInApp;

  @NonNull
  public final MALinearLayout llMainContainer;

  private ActMsContainerBinding(@NonNull MARelativeLayout rootView,
      @NonNull MARelativeLayout content, @NonNull FloatingActionButton fabInApp,
      @NonNull MALinearLayout llMainContainer) {
    this.rootView = rootView;
    this.content = content;
    this.fabInApp = fabInApp;
    this.llMainContainer = llMainContainer;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters; when attachToParent is true, it must be non-null.
    View root = inflater.inflate(R.layout.act_ms_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMsContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as content, so this cast runs before any lookup. A root of another type
      // throws ClassCastException rather than the missing-ID error.
      MARelativeLayout content = (MARelativeLayout) rootView;

      id = R.id.fabInApp;
      FloatingActionButton fabInApp = rootView.findViewById(id);
      if (fabInApp == null) {
        break missingId;
      }

      // The ID is ll_main_container, while the field is llMainContainer.
      id = R.id.ll_main_container;
      MALinearLayout llMainContainer = rootView.findViewById(id);
      if (llMainContainer == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object as content.
      return new ActMsContainerBinding((MARelativeLayout) rootView, content, fabInApp,
          llMainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
