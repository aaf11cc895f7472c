/*
 * Gives typed access to the eight child views of the fragment_myaccount_dynamic layout, whose root
 * is a ScrollView. The inflate methods inflate the layout and pass the root to bind. bind looks up
 * every child in a fixed order and builds the binding only when all eight are present. Otherwise
 * it throws a NullPointerException that names the first id it could not find. The root is kept
 * privately and returned by getRoot.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAButton;
import io.galnovio.genericui.view.MAEditTextView;
import io.galnovio.genericui.view.MAShapeImageView;
import io.galnovio.genericui.view.MAView;

public final class FragmentMyaccountDynamicBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MAConstraintLayout container;

  @NonNull
  public final MAButton disconnectButton;

  @NonNull
  public final ImageView editPhotoImage;

  /**
   * Has the same type as photo but is looked up under its own id, edit_photo_image_shape, so the
   * two are separate views.
   */
  @NonNull
  public final MAShapeImageView editPhotoImageShape;

  @NonNull
  public final MAEditTextView fullNameEditText;

  @NonNull
  public final MAShapeImageView photo;

  /**
   * A plain RecyclerView, looked up by the recycler_view id inside this layout's tree.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MAView separator;

  /**
   * Private, so an instance exists only after bind has found all eight children.
   */
  private FragmentMyaccountDynamicBinding(@NonNull ScrollView rootView,
      @NonNull MAConstraintLayout container, @NonNull MAButton disconnectButton,
      @NonNull ImageView editPhotoImage, @NonNull MAShapeImageView editPhotoImageShape,
      @NonNull MAEditTextView fullNameEditText, @NonNull MAShapeImageView photo,
      @NonNull RecyclerView recyclerView, @NonNull MAView separator) {
    this.rootView = rootView;
    this.container = container;
    this.disconnectButton = disconnectButton;
    this.editPhotoImage = editPhotoImage;
    this.editPhotoImageShape = editPhotoImageShape;
    this.fullNameEditText = fullNameEditText;
    this.photo = photo;
    this.recyclerView = recyclerView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyaccountDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyaccountDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_myaccount_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyaccountDynamicBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's id.
    int id;
    // Lookups run top to bottom, and id is updated before each one. If container and
    // disconnect_button exist but edit_photo_image does not, the break leaves id equal to
    // R.id.edit_photo_image, and that name appears in the message.
    missingId: {
      id = R.id.container;
      MAConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.disconnect_button;
      MAButton disconnectButton = rootView.findViewById(id);
      if (disconnectButton == null) {
        break missingId;
      }

      id = R.id.edit_photo_image;
      ImageView editPhotoImage = rootView.findViewById(id);
      if (editPhotoImage == null) {
        break missingId;
      }

      id = R.id.edit_photo_image_shape;
      MAShapeImageView editPhotoImageShape = rootView.findViewById(id);
      if (editPhotoImageShape == null) {
        break missingId;
      }

      id = R.id.full_name_edit_text;
      MAEditTextView fullNameEditText = rootView.findViewById(id);
      if (fullNameEditText == null) {
        break missingId;
      }

      id = R.id.photo;
      MAShapeImageView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      MAView separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, so a root of another type throws
      // ClassCastException only after every child lookup has passed.
      return new FragmentMyaccountDynamicBinding((ScrollView) rootView, container, disconnectButton,
          editPhotoImage, editPhotoImageShape, fullNameEditText, photo, recyclerView, separator);
    }
    // getResourceName makes the failure readable by giving the id's package:id/entry name instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
