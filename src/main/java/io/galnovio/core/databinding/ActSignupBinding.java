/*
 * Binds the act_signup layout to typed references. inflate builds the view tree from the layout
 * resource, may add it to a parent, and passes it to bind. bind finds fourteen child views by ID
 * and wraps them, with the root, in an object whose fields never change. Callers read the public
 * final fields and getRoot from then on; nothing is looked up again. If any child is missing,
 * binding stops with a NullPointerException naming the first absent ID, so the layout and this
 * class must keep the same IDs and view types.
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
import io.galnovio.genericui.layout.MARelativeLayout;
import io.galnovio.genericui.stateviews.StateView;
import io.galnovio.genericui.view.MAButton;
import io.galnovio.genericui.view.MAMaterialEditText;
import io.galnovio.genericui.view.MAShapeImageView;
import io.galnovio.genericui.view.MATextView;

/**
 * The constructor is private, so bind is the only way to get an instance. Every field it fills has
 * already passed a null check.
 */
public final class ActSignupBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to MARelativeLayout. It is not searched for by ID, and it is
   * what getRoot returns.
   */
  @NonNull
  private final MARelativeLayout rootView;

  /**
   * First ID checked in bind, so when several views are missing the error names this one.
   */
  @NonNull
  public final MAConstraintLayout MALinearLayout2;

  @NonNull
  public final MAShapeImageView imPhoto;

  @NonNull
  public final MAButton mabtSignupProcess;

  @NonNull
  public final MAMaterialEditText maetSignupAddress;

  @NonNull
  public final MAMaterialEditText maetSignupAge;

  @NonNull
  public final MAMaterialEditText maetSignupFirstname;

  @NonNull
  public final MAMaterialEditText maetSignupLogin;

  @NonNull
  public final MAMaterialEditText maetSignupMail;

  @NonNull
  public final MAMaterialEditText maetSignupMobile;

  @NonNull
  public final MAMaterialEditText maetSignupName;

  @NonNull
  public final MAMaterialEditText maetSignupPassword;

  @NonNull
  public final MATextView matvSignupMandatory;

  @NonNull
  public final MATextView matvSignupTitle;

  @NonNull
  public final StateView spListMessagesStatus;

  /**
   * Stores views that bind has already checked. It does no checks of its own and relies on bind
   * for the non-null guarantee.
   */
  private ActSignupBinding(@NonNull MARelativeLayout rootView,
      @NonNull MAConstraintLayout MALinearLayout2, @NonNull MAShapeImageView imPhoto,
      @NonNull MAButton mabtSignupProcess, @NonNull MAMaterialEditText maetSignupAddress,
      @NonNull MAMaterialEditText maetSignupAge, @NonNull MAMaterialEditText maetSignupFirstname,
      @NonNull MAMaterialEditText maetSignupLogin, @NonNull MAMaterialEditText maetSignupMail,
      @NonNull MAMaterialEditText maetSignupMobile, @NonNull MAMaterialEditText maetSignupName,
      @NonNull MAMaterialEditText maetSignupPassword, @NonNull MATextView matvSignupMandatory,
      @NonNull MATextView matvSignupTitle, @NonNull StateView spListMessagesStatus) {
    this.rootView = rootView;
    this.MALinearLayout2 = MALinearLayout2;
    this.imPhoto = imPhoto;
    this.mabtSignupProcess = mabtSignupProcess;
    this.maetSignupAddress = maetSignupAddress;
    this.maetSignupAge = maetSignupAge;
    this.maetSignupFirstname = maetSignupFirstname;
    this.maetSignupLogin = maetSignupLogin;
    this.maetSignupMail = maetSignupMail;
    this.maetSignupMobile = maetSignupMobile;
    this.maetSignupName = maetSignupName;
    this.maetSignupPassword = maetSignupPassword;
    this.matvSignupMandatory = matvSignupMandatory;
    this.matvSignupTitle = matvSignupTitle;
    this.spListMessagesStatus = spListMessagesStatus;
  }

  /**
   * The narrowed return type lets callers use MARelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. With no parent, the root gets no layout parameters from a container
    // until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // parameters for the root. Attaching is done by hand below, so bind receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.act_signup, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent. With parent null, this call throws
      // NullPointerException after inflation has already run.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSignupBinding bind(@NonNull View rootView) {
    // Generated body: the first missing view breaks out and its ID is reported.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it names exactly the view
    // that was not found. Reaching the end of the block returns and skips the throw.
    missingId: {
      id = R.id.MALinearLayout2;
      MAConstraintLayout MALinearLayout2 = rootView.findViewById(id);
      if (MALinearLayout2 == null) {
        break missingId;
      }

      // Example: if MALinearLayout2 is present but imPhoto is not, id is R.id.imPhoto when the
      // break fires, and none of the later twelve lookups run.
      id = R.id.imPhoto;
      MAShapeImageView imPhoto = rootView.findViewById(id);
      if (imPhoto == null) {
        break missingId;
      }

      id = R.id.mabtSignupProcess;
      MAButton mabtSignupProcess = rootView.findViewById(id);
      if (mabtSignupProcess == null) {
        break missingId;
      }

      id = R.id.maetSignupAddress;
      MAMaterialEditText maetSignupAddress = rootView.findViewById(id);
      if (maetSignupAddress == null) {
        break missingId;
      }

      id = R.id.maetSignupAge;
      MAMaterialEditText maetSignupAge = rootView.findViewById(id);
      if (maetSignupAge == null) {
        break missingId;
      }

      id = R.id.maetSignupFirstname;
      MAMaterialEditText maetSignupFirstname = rootView.findViewById(id);
      if (maetSignupFirstname == null) {
        break missingId;
      }

      id = R.id.maetSignupLogin;
      MAMaterialEditText maetSignupLogin = rootView.findViewById(id);
      if (maetSignupLogin == null) {
        break missingId;
      }

      id = R.id.maetSignupMail;
      MAMaterialEditText maetSignupMail = rootView.findViewById(id);
      if (maetSignupMail == null) {
        break missingId;
      }

      id = R.id.maetSignupMobile;
      MAMaterialEditText maetSignupMobile = rootView.findViewById(id);
      if (maetSignupMobile == null) {
        break missingId;
      }

      id = R.id.maetSignupName;
      MAMaterialEditText maetSignupName = rootView.findViewById(id);
      if (maetSignupName == null) {
        break missingId;
      }

      id = R.id.maetSignupPassword;
      MAMaterialEditText maetSignupPassword = rootView.findViewById(id);
      if (maetSignupPassword == null) {
        break missingId;
      }

      id = R.id.matvSignupMandatory;
      MATextView matvSignupMandatory = rootView.findViewById(id);
      if (matvSignupMandatory == null) {
        break missingId;
      }

      id = R.id.matvSignupTitle;
      MATextView matvSignupTitle = rootView.findViewById(id);
      if (matvSignupTitle == null) {
        break missingId;
      }

      id = R.id.spListMessagesStatus;
      StateView spListMessagesStatus = rootView.findViewById(id);
      if (spListMessagesStatus == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root of another type passes every ID
      // check and then fails with ClassCastException instead of the missing-view error.
      return new ActSignupBinding((MARelativeLayout) rootView, MALinearLayout2, imPhoto,
          mabtSignupProcess, maetSignupAddress, maetSignupAge, maetSignupFirstname, maetSignupLogin,
          maetSignupMail, maetSignupMobile, maetSignupName, maetSignupPassword, matvSignupMandatory,
          matvSignupTitle, spListMessagesStatus);
    }
    // getResourceName gives the full name in package:type/entry form, so the message shows the
    // layout ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
