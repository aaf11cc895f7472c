/*
 * Binds the frag_login_change_pwd layout, rooted at an MAConstraintLayout, to typed fields for the
 * validate button, the current, new and confirm password fields, an image and a title. The inflate
 * overloads create the tree and then call bind. bind looks up each child by id and builds the
 * binding only when all of them are present. constraintLoginChangePassContainer holds the root
 * layout itself, so it and getRoot return the same object.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAButton;
import io.galnovio.genericui.view.MAEditTextView;
import io.galnovio.genericui.view.MAShapeImageView;
import io.galnovio.genericui.view.MATextView;

public final class FragLoginChangePwdBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final MAButton btValidate;

  /**
   * Holds the same reference as rootView. bind sets it from the root rather than finding it by id.
   */
  @NonNull
  public final MAConstraintLayout constraintLoginChangePassContainer;

  @NonNull
  public final MAEditTextView etConfirmPassword;

  @NonNull
  public final MAEditTextView etCurrentPwd;

  @NonNull
  public final MAEditTextView etNewPassword;

  @NonNull
  public final MAShapeImageView imPhoto;

  @NonNull
  public final MATextView tvTitleLoginChangePass;

  private FragLoginChangePwdBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAButton btValidate, @NonNull MAConstraintLayout constraintLoginChangePassContainer,
      @NonNull MAEditTextView etConfirmPassword, @NonNull MAEditTextView etCurrentPwd,
      @NonNull MAEditTextView etNewPassword, @NonNull MAShapeImageView imPhoto,
      @NonNull MATextView tvTitleLoginChangePass) {
    this.rootView = rootView;
    this.btValidate = btValidate;
    this.constraintLoginChangePassContainer = constraintLoginChangePassContainer;
    this.etConfirmPassword = etConfirmPassword;
    this.etCurrentPwd = etCurrentPwd;
    this.etNewPassword = etNewPassword;
    this.imPhoto = imPhoto;
    this.tvTitleLoginChangePass = tvTitleLoginChangePass;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLoginChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLoginChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view to parent below, so the binding always
    // wraps the inflated root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_login_change_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLoginChangePwdBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    // The first null lookup leaves this block with id set to that view. For example, if
    // etCurrentPwd is absent, btValidate and etConfirmPassword succeed and the exception names
    // etCurrentPwd.
    missingId: {
      id = R.id.btValidate;
      MAButton btValidate = rootView.findViewById(id);
      if (btValidate == null) {
        break missingId;
      }

      // The root is taken directly instead of being searched for. The cast throws
      // ClassCastException if the root is not an MAConstraintLayout, and it does so before the
      // remaining lookups run.
      MAConstraintLayout constraintLoginChangePassContainer = (MAConstraintLayout) rootView;

      id = R.id.etConfirmPassword;
      MAEditTextView etConfirmPassword = rootView.findViewById(id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etCurrentPwd;
      MAEditTextView etCurrentPwd = rootView.findViewById(id);
      if (etCurrentPwd == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      MAEditTextView etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.imPhoto;
      MAShapeImageView imPhoto = rootView.findViewById(id);
      if (imPhoto == null) {
        break missingId;
      }

      id = R.id.tvTitleLoginChangePass;
      MATextView tvTitleLoginChangePass = rootView.findViewById(id);
      if (tvTitleLoginChangePass == null) {
        break missingId;
      }

      return new FragLoginChangePwdBinding((MAConstraintLayout) rootView, btValidate,
          constraintLoginChangePassContainer, etConfirmPassword, etCurrentPwd, etNewPassword,
          imPhoto, tvTitleLoginChangePass);
    }
    // Builds the message from the resource name of id, so the failing view is named rather than
    // shown as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
