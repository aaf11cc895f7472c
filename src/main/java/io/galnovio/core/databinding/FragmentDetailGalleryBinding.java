/*
 * Holds typed references to the views of the fragment_detail_gallery layout: an MARelativeLayout
 * root, info and share containers, title and subtitle text views, an MAView and a ViewPager.
 * inflate builds the tree and passes it to bind, which resolves each child by id under the root.
 * bind constructs the holder only when all six children are present. A missing view ends binding
 * with a NullPointerException that carries its resource name.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MARelativeLayout;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.genericui.view.MAView;

public final class FragmentDetailGalleryBinding implements ViewBinding {
  @NonNull
  private final MARelativeLayout rootView;

  /**
   * Holds the root itself, the same object getRoot returns.
   */
  @NonNull
  public final MARelativeLayout relativeDetailContainer;

  @NonNull
  public final MARelativeLayout rlDetailGalleryInfo;

  @NonNull
  public final MARelativeLayout rlDetailGalleryShare;

  @NonNull
  public final MATextView tvDetailGallerySubTitle;

  @NonNull
  public final MATextView tvDetailGalleryTitle;

  @NonNull
  public final MAView vDetailGallery;

  @NonNull
  public final ViewPager vpDetailGallery;

  private FragmentDetailGalleryBinding(@NonNull MARelativeLayout rootView,
      @NonNull MARelativeLayout relativeDetailContainer,
      @NonNull MARelativeLayout rlDetailGalleryInfo,
      @NonNull MARelativeLayout rlDetailGalleryShare,
      @NonNull MATextView tvDetailGallerySubTitle, @NonNull MATextView tvDetailGalleryTitle,
      @NonNull MAView vDetailGallery, @NonNull ViewPager vpDetailGallery) {
    this.rootView = rootView;
    this.relativeDetailContainer = relativeDetailContainer;
    this.rlDetailGalleryInfo = rlDetailGalleryInfo;
    this.rlDetailGalleryShare = rlDetailGalleryShare;
    this.tvDetailGallerySubTitle = tvDetailGallerySubTitle;
    this.tvDetailGalleryTitle = tvDetailGalleryTitle;
    this.vDetailGallery = vDetailGallery;
    this.vpDetailGallery = vpDetailGallery;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller adds the root to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only sets layout params. Attaching is done with addView below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_detail_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Label target for the missing-view path; id keeps the last id tried.
    missingId: {
      // The root is taken as is, so only six lookups follow. A root that is not an
      // MARelativeLayout throws ClassCastException before any lookup.
      MARelativeLayout relativeDetailContainer = (MARelativeLayout) rootView;

      id = R.id.rlDetailGalleryInfo;
      MARelativeLayout rlDetailGalleryInfo = rootView.findViewById(id);
      if (rlDetailGalleryInfo == null) {
        break missingId;
      }

      id = R.id.rlDetailGalleryShare;
      MARelativeLayout rlDetailGalleryShare = rootView.findViewById(id);
      if (rlDetailGalleryShare == null) {
        break missingId;
      }

      id = R.id.tvDetailGallerySubTitle;
      MATextView tvDetailGallerySubTitle = rootView.findViewById(id);
      if (tvDetailGallerySubTitle == null) {
        break missingId;
      }

      id = R.id.tvDetailGalleryTitle;
      MATextView tvDetailGalleryTitle = rootView.findViewById(id);
      if (tvDetailGalleryTitle == null) {
        break missingId;
      }

      id = R.id.vDetailGallery;
      MAView vDetailGallery = rootView.findViewById(id);
      if (vDetailGallery == null) {
        break missingId;
      }

      id = R.id.vpDetailGallery;
      // findViewById's generic result is cast on assignment, so a view with this id but another
      // type throws ClassCastException rather than being reported as missing.
      ViewPager vpDetailGallery = rootView.findViewById(id);
      if (vpDetailGallery == null) {
        break missingId;
      }

      return new FragmentDetailGalleryBinding((MARelativeLayout) rootView, relativeDetailContainer,
          rlDetailGalleryInfo, rlDetailGalleryShare, tvDetailGallerySubTitle, tvDetailGalleryTitle,
          vDetailGallery, vpDetailGallery);
    }
    // Builds the message from the failing id's resource name, which getResourceName resolves
    // through the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
