/*
 * Binds two MAImageViews and an MATextView that inflating layout_quick_launch_item adds into a
 * parent the caller supplies. The root of the binding is that parent itself, so inflate both
 * attaches the layout and binds the parent, and getRoot returns the parent. bind accepts any View
 * that holds all three ids somewhere in its tree.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;

public final class LayoutQuickLaunchItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MAImageView imBgQl;

  @NonNull
  public final MAImageView ivQuicklaunch;

  @NonNull
  public final MATextView tvQuickLaunch;

  private LayoutQuickLaunchItemBinding(@NonNull View rootView, @NonNull MAImageView imBgQl,
      @NonNull MAImageView ivQuicklaunch, @NonNull MATextView tvQuickLaunch) {
    this.rootView = rootView;
    this.imBgQl = imBgQl;
    this.ivQuicklaunch = ivQuicklaunch;
    this.tvQuickLaunch = tvQuickLaunch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickLaunchItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time. This explicit check makes a null parent fail
    // with the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. The binding then wraps parent, so
    // the lookups in bind search everything inside parent.
    inflater.inflate(R.layout.layout_quick_launch_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutQuickLaunchItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is never cast, so any View works here as long as it or one of its descendants
      // carries each of the three ids.
      id = R.id.imBgQl;
      MAImageView imBgQl = rootView.findViewById(id);
      if (imBgQl == null) {
        break missingId;
      }

      id = R.id.ivQuicklaunch;
      MAImageView ivQuicklaunch = rootView.findViewById(id);
      if (ivQuicklaunch == null) {
        break missingId;
      }

      id = R.id.tvQuickLaunch;
      MATextView tvQuickLaunch = rootView.findViewById(id);
      if (tvQuickLaunch == null) {
        break missingId;
      }

      return new LayoutQuickLaunchItemBinding(rootView, imBgQl, ivQuicklaunch, tvQuickLaunch);
    }
    // For example, if imBgQl is found but ivQuicklaunch is not, id still holds R.id.ivQuicklaunch
    // and that resource name is thrown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
