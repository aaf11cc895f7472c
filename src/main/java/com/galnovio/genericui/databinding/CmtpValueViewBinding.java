/*
 * Binds the cmtp_value_view layout into a given parent and exposes its single TextView; the parent
 * becomes the binding's root.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

public final class CmtpValueViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cmtpTimeNumberValue;

  private CmtpValueViewBinding(@NonNull View rootView, @NonNull TextView cmtpTimeNumberValue) {
    this.rootView = rootView;
    this.cmtpTimeNumberValue = cmtpTimeNumberValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CmtpValueViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check is needed because @NonNull is only an annotation; a null parent throws
    // NullPointerException with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.cmtp_value_view, parent);
    // This inflate call attaches the views to parent, so the lookup runs on parent.
    return bind(parent);
  }

  @NonNull
  public static CmtpValueViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id = R.id.cmtpTimeNumberValue;
    TextView cmtpTimeNumberValue = rootView.findViewById(id);
    if (cmtpTimeNumberValue == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CmtpValueViewBinding(rootView, cmtpTimeNumberValue);
  }
}
