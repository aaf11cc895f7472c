/*
 * Gives typed access to a two-view item layout: an icon image and a title text inside an
 * MAConstraintLayout root. inflate builds the tree from item_info_resource and calls bind. bind
 * finds both children by id, throws naming the first one absent, and otherwise builds an immutable
 * binding.
 */
package io.galnovio.mod.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.mod.pellatro.R;

public final class ItemInfoResourceBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final MAImageView ivIconInfo;

  @NonNull
  public final MATextView tvTitleInfo;

  private ItemInfoResourceBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAImageView ivIconInfo, @NonNull MATextView tvTitleInfo) {
    this.rootView = rootView;
    this.ivIconInfo = ivIconInfo;
    this.tvTitleInfo = tvTitleInfo;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent and no attach, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_info_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoResourceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The photo item binding looks up this same id, so both layouts must keep a view under
      // ivIconInfo.
      id = R.id.ivIconInfo;
      MAImageView ivIconInfo = rootView.findViewById(id);
      if (ivIconInfo == null) {
        break missingId;
      }

      id = R.id.tvTitleInfo;
      MATextView tvTitleInfo = rootView.findViewById(id);
      if (tvTitleInfo == null) {
        break missingId;
      }

      // The root must be an MAConstraintLayout; any other root type fails this cast after both
      // lookups succeed.
      return new ItemInfoResourceBinding((MAConstraintLayout) rootView, ivIconInfo, tvTitleInfo);
    }
    // Only a break reaches this line, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
