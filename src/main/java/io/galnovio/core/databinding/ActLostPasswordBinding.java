/*
 * Binds the act_lost_password layout, a RelativeLayout root, to nine children: two buttons, three
 * text inputs for email, code and new password, a toolbar row, two text views and a line view.
 * inflate creates the tree and hands it to bind. bind looks up each child by ID in a fixed order
 * and returns a binding only when all nine are found. The first absent ID ends the lookup with a
 * NullPointerException carrying that ID's resource name, so later views are never searched.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.view.MAButton;
import io.galnovio.genericui.view.MAMaterialEditText;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.genericui.view.MAView;

public final class ActLostPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MAButton btChangePass;

  @NonNull
  public final MAButton btValidate;

  /**
   * Found under et_code; this field, like et_mail and et_new_pass, maps a snake_case ID to a
   * camel-case name.
   */
  @NonNull
  public final MAMaterialEditText etCode;

  @NonNull
  public final MAMaterialEditText etMail;

  @NonNull
  public final MAMaterialEditText etNewPass;

  @NonNull
  public final LinearLayout llLostPasswordToolbar;

  @NonNull
  public final MATextView tvLostPasswordCode;

  @NonNull
  public final MATextView tvLostPasswordEmail;

  /**
   * Typed as MAView, so the matching layout element must be that class or a subclass.
   */
  @NonNull
  public final MAView vLostPasswordLine;

  private ActLostPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull MAButton btChangePass, @NonNull MAButton btValidate,
      @NonNull MAMaterialEditText etCode, @NonNull MAMaterialEditText etMail,
      @NonNull MAMaterialEditText etNewPass, @NonNull LinearLayout llLostPasswordToolbar,
      @NonNull MATextView tvLostPasswordCode, @NonNull MATextView tvLostPasswordEmail,
      @NonNull MAView vLostPasswordLine) {
    this.rootView = rootView;
    this.btChangePass = btChangePass;
    this.btValidate = btValidate;
    this.etCode = etCode;
    this.etMail = etMail;
    this.etNewPass = etNewPass;
    this.llLostPasswordToolbar = llLostPasswordToolbar;
    this.tvLostPasswordCode = tvLostPasswordCode;
    this.tvLostPasswordEmail = tvLostPasswordEmail;
    this.vLostPasswordLine = vLostPasswordLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLostPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLostPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.act_lost_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLostPasswordBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. For example, if et_mail is missing, btChangePass, btValidate
    // and et_code pass, then the block breaks with id set to R.id.et_mail, and the message names
    // it.
    int id;
    missingId: {
      id = R.id.btChangePass;
      MAButton btChangePass = rootView.findViewById(id);
      if (btChangePass == null) {
        break missingId;
      }

      id = R.id.btValidate;
      MAButton btValidate = rootView.findViewById(id);
      if (btValidate == null) {
        break missingId;
      }

      id = R.id.et_code;
      MAMaterialEditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_mail;
      MAMaterialEditText etMail = rootView.findViewById(id);
      if (etMail == null) {
        break missingId;
      }

      id = R.id.et_new_pass;
      MAMaterialEditText etNewPass = rootView.findViewById(id);
      if (etNewPass == null) {
        break missingId;
      }

      id = R.id.llLostPasswordToolbar;
      LinearLayout llLostPasswordToolbar = rootView.findViewById(id);
      if (llLostPasswordToolbar == null) {
        break missingId;
      }

      id = R.id.tvLostPasswordCode;
      MATextView tvLostPasswordCode = rootView.findViewById(id);
      if (tvLostPasswordCode == null) {
        break missingId;
      }

      id = R.id.tvLostPasswordEmail;
      MATextView tvLostPasswordEmail = rootView.findViewById(id);
      if (tvLostPasswordEmail == null) {
        break missingId;
      }

      id = R.id.vLostPasswordLine;
      MAView vLostPasswordLine = rootView.findViewById(id);
      if (vLostPasswordLine == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. Arguments follow the constructor's
      // parameter order, which matches the lookup order.
      return new ActLostPasswordBinding((RelativeLayout) rootView, btChangePass, btValidate,
          etCode, etMail, etNewPass, llLostPasswordToolbar, tvLostPasswordCode, tvLostPasswordEmail,
          vLostPasswordLine);
    }
    // Only reached through a break, so id is always the last ID tried above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
