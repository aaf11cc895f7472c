/*
 * Binds the ms__list_item layout, whose root TextView is also exposed as tvTintedSpinner. The
 * inflate overloads create the view and pass it to bind, which rejects null and casts the root
 * once for both fields.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

public final class MsListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTintedSpinner;

  private MsListItemBinding(@NonNull TextView rootView, @NonNull TextView tvTintedSpinner) {
    this.rootView = rootView;
    this.tvTintedSpinner = tvTintedSpinner;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout params are taken at this step. Attachment happens separately, so
    // the binding's root stays the inflated TextView.
    View root = inflater.inflate(R.layout.ms__list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only bound view, so tvTintedSpinner and rootView refer to the same TextView.
    // A root that is not a TextView throws ClassCastException.
    TextView tvTintedSpinner = (TextView) rootView;
    return new MsListItemBinding((TextView) rootView, tvTintedSpinner);
  }
}
