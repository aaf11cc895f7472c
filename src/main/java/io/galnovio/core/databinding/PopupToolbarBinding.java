/*
 * Binds the popup_toolbar layout. inflate creates the layout, and bind collects the close button
 * and the title by id. The toolbar container is the root view itself rather than a child that is
 * looked up. If either looked-up view is absent, bind throws and names the first missing id.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MARelativeLayout;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;

public final class PopupToolbarBinding implements ViewBinding {
  @NonNull
  private final MARelativeLayout rootView;

  @NonNull
  public final MAImageView buttonClose;

  @NonNull
  public final MARelativeLayout toolbarActionbar;

  @NonNull
  public final MATextView tvTitleToolbar;

  private PopupToolbarBinding(@NonNull MARelativeLayout rootView,
      @NonNull MAImageView buttonClose, @NonNull MARelativeLayout toolbarActionbar,
      @NonNull MATextView tvTitleToolbar) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.toolbarActionbar = toolbarActionbar;
    this.tvTitleToolbar = tvTitleToolbar;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.popup_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupToolbarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.buttonClose;
      MAImageView buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root doubles as toolbarActionbar, so this field
      // and getRoot return the same object. A root of another class throws ClassCastException at
      // this cast, before tvTitleToolbar is searched.
      MARelativeLayout toolbarActionbar = (MARelativeLayout) rootView;

      id = R.id.tvTitleToolbar;
      MATextView tvTitleToolbar = rootView.findViewById(id);
      if (tvTitleToolbar == null) {
        break missingId;
      }

      return new PopupToolbarBinding((MARelativeLayout) rootView, buttonClose, toolbarActionbar,
          tvTitleToolbar);
    }
    // id holds buttonClose or tvTitleToolbar, whichever was checked first and found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
