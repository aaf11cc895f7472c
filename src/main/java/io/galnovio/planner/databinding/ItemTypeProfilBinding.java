/*
 * Binds the single MATextView of the item_type_profil layout and keeps the MARelativeLayout root
 * for getRoot. The inflate overloads inflate the layout and delegate to bind, which is the only
 * path to the private constructor.
 */
package io.galnovio.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.layout.MARelativeLayout;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.planner.R;

public final class ItemTypeProfilBinding implements ViewBinding {
  @NonNull
  private final MARelativeLayout rootView;

  @NonNull
  public final MATextView tvTypeProfil;

  private ItemTypeProfilBinding(@NonNull MARelativeLayout rootView,
      @NonNull MATextView tvTypeProfil) {
    this.rootView = rootView;
    this.tvTypeProfil = tvTypeProfil;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeProfilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeProfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's root. When attachToParent is
    // true, the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_type_profil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeProfilBinding bind(@NonNull View rootView) {
    // With one lookup there is no labeled block; the check throws directly and names
    // tvTypeProfil's resource if the view is absent.
    int id = R.id.tvTypeProfil;
    MATextView tvTypeProfil = rootView.findViewById(id);
    if (tvTypeProfil == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast only after the child was found, so a root that is not an MARelativeLayout
    // throws ClassCastException here.
    return new ItemTypeProfilBinding((MARelativeLayout) rootView, tvTypeProfil);
  }
}
