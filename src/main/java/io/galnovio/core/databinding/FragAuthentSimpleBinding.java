/*
 * Binds the views of the frag_authent_simple layout, whose root is a ScrollView, to typed final
 * fields, so callers reach its buttons, two edit texts, group, helper views, image and texts
 * without doing their own lookups. The inflate overloads build the view tree and pass it to bind.
 * bind resolves each required child by id in field order and either returns a fully populated
 * binding or throws on the first missing view. getRoot hands back the ScrollView. An instance
 * holds only these references, fixed at construction.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.view.MAButton;
import io.galnovio.genericui.view.MAMaterialEditText;
import io.galnovio.genericui.view.MAShapeImageView;
import io.galnovio.genericui.view.MATextView;

public final class FragAuthentSimpleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MAButton btAlreadyHaveCode;

  @NonNull
  public final MAButton btAzureAD;

  @NonNull
  public final MAButton btConnect;

  @NonNull
  public final MAButton btLostPassword;

  @NonNull
  public final MAButton btSignup;

  @NonNull
  public final MAMaterialEditText fragmentPlayerLoginLogEditText;

  @NonNull
  public final MAMaterialEditText fragmentPlayerLoginPasswordEditText;

  /**
   * A ConstraintLayout Group applies visibility changes to every view it references, so toggling
   * this one shows or hides several views at once.
   */
  @NonNull
  public final Group gpNative;

  @NonNull
  public final View helperView;

  @NonNull
  public final View helperView2;

  @NonNull
  public final MAShapeImageView imPhoto;

  @NonNull
  public final MATextView tvTitleMyAccount;

  @NonNull
  public final MATextView txtAzure;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found in the tree.
   */
  private FragAuthentSimpleBinding(@NonNull ScrollView rootView, @NonNull MAButton btAlreadyHaveCode,
      @NonNull MAButton btAzureAD, @NonNull MAButton btConnect, @NonNull MAButton btLostPassword,
      @NonNull MAButton btSignup, @NonNull MAMaterialEditText fragmentPlayerLoginLogEditText,
      @NonNull MAMaterialEditText fragmentPlayerLoginPasswordEditText, @NonNull Group gpNative,
      @NonNull View helperView, @NonNull View helperView2, @NonNull MAShapeImageView imPhoto,
      @NonNull MATextView tvTitleMyAccount, @NonNull MATextView txtAzure) {
    this.rootView = rootView;
    this.btAlreadyHaveCode = btAlreadyHaveCode;
    this.btAzureAD = btAzureAD;
    this.btConnect = btConnect;
    this.btLostPassword = btLostPassword;
    this.btSignup = btSignup;
    this.fragmentPlayerLoginLogEditText = fragmentPlayerLoginLogEditText;
    this.fragmentPlayerLoginPasswordEditText = fragmentPlayerLoginPasswordEditText;
    this.gpNative = gpNative;
    this.helperView = helperView;
    this.helperView2 = helperView2;
    this.imPhoto = imPhoto;
    this.tvTitleMyAccount = tvTitleMyAccount;
    this.txtAzure = txtAzure;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAuthentSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAuthentSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params.
    // Attaching is done below instead, because inflate with attach set to true would return the
    // parent rather than the inflated root that bind needs.
    View root = inflater.inflate(R.layout.frag_authent_simple, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAuthentSimpleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    // Each null lookup breaks out past the return and leaves id on the failing view. For example,
    // if btAlreadyHaveCode and btAzureAD are found but btConnect is not, id is R.id.btConnect when
    // control reaches the throw.
    missingId: {
      id = R.id.btAlreadyHaveCode;
      MAButton btAlreadyHaveCode = rootView.findViewById(id);
      if (btAlreadyHaveCode == null) {
        break missingId;
      }

      id = R.id.btAzureAD;
      MAButton btAzureAD = rootView.findViewById(id);
      if (btAzureAD == null) {
        break missingId;
      }

      id = R.id.btConnect;
      MAButton btConnect = rootView.findViewById(id);
      if (btConnect == null) {
        break missingId;
      }

      id = R.id.btLostPassword;
      MAButton btLostPassword = rootView.findViewById(id);
      if (btLostPassword == null) {
        break missingId;
      }

      id = R.id.btSignup;
      MAButton btSignup = rootView.findViewById(id);
      if (btSignup == null) {
        break missingId;
      }

      // The id differs from the field name here: the field fragmentPlayerLoginLogEditText is
      // resolved from fragment_player_login_log_edit_text.
      id = R.id.fragment_player_login_log_edit_text;
      MAMaterialEditText fragmentPlayerLoginLogEditText = rootView.findViewById(id);
      if (fragmentPlayerLoginLogEditText == null) {
        break missingId;
      }

      id = R.id.fragment_player_login_password_edit_text;
      MAMaterialEditText fragmentPlayerLoginPasswordEditText = rootView.findViewById(id);
      if (fragmentPlayerLoginPasswordEditText == null) {
        break missingId;
      }

      id = R.id.gpNative;
      Group gpNative = rootView.findViewById(id);
      if (gpNative == null) {
        break missingId;
      }

      id = R.id.helperView;
      View helperView = rootView.findViewById(id);
      if (helperView == null) {
        break missingId;
      }

      id = R.id.helperView2;
      View helperView2 = rootView.findViewById(id);
      if (helperView2 == null) {
        break missingId;
      }

      id = R.id.imPhoto;
      MAShapeImageView imPhoto = rootView.findViewById(id);
      if (imPhoto == null) {
        break missingId;
      }

      id = R.id.tvTitleMyAccount;
      MATextView tvTitleMyAccount = rootView.findViewById(id);
      if (tvTitleMyAccount == null) {
        break missingId;
      }

      id = R.id.txtAzure;
      MATextView txtAzure = rootView.findViewById(id);
      if (txtAzure == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new FragAuthentSimpleBinding((ScrollView) rootView, btAlreadyHaveCode, btAzureAD,
          btConnect, btLostPassword, btSignup, fragmentPlayerLoginLogEditText,
          fragmentPlayerLoginPasswordEditText, gpNative, helperView, helperView2, imPhoto,
          tvTitleMyAccount, txtAzure);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so the message
    // names the missing view. The failure is reported as an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
