/*
 * Holds typed references to the fragment_dashboard layout: a LinearLayout root plus a top layout,
 * a bottom layout and a banner container with its image. inflate creates the tree and passes it to
 * bind, and bind can also wrap a tree inflated elsewhere. Lookups happen in a fixed order, and the
 * first id that is not found is reported by resource name in a NullPointerException.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MALinearLayout;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MALinearLayout fragmentDashboardBannerContainer;

  @NonNull
  public final ImageView fragmentDashboardBannerImage;

  @NonNull
  public final LinearLayout fragmentDashboardBottomLayout;

  /**
   * This is not a child lookup: bind stores the root LinearLayout here, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout fragmentDashboardContainer;

  @NonNull
  public final LinearLayout fragmentDashboardTopLayout;

  private FragmentDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull MALinearLayout fragmentDashboardBannerContainer,
      @NonNull ImageView fragmentDashboardBannerImage,
      @NonNull LinearLayout fragmentDashboardBottomLayout,
      @NonNull LinearLayout fragmentDashboardContainer,
      @NonNull LinearLayout fragmentDashboardTopLayout) {
    this.rootView = rootView;
    this.fragmentDashboardBannerContainer = fragmentDashboardBannerContainer;
    this.fragmentDashboardBannerImage = fragmentDashboardBannerImage;
    this.fragmentDashboardBottomLayout = fragmentDashboardBottomLayout;
    this.fragmentDashboardContainer = fragmentDashboardContainer;
    this.fragmentDashboardTopLayout = fragmentDashboardTopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root. addView then attaches it
    // when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id left at the failing id. Success returns
    // from inside the block, so the throw below runs only on a miss.
    missingId: {
      id = R.id.fragment_dashboard_banner_container;
      MALinearLayout fragmentDashboardBannerContainer = rootView.findViewById(id);
      if (fragmentDashboardBannerContainer == null) {
        break missingId;
      }

      id = R.id.fragment_dashboard_banner_image;
      ImageView fragmentDashboardBannerImage = rootView.findViewById(id);
      if (fragmentDashboardBannerImage == null) {
        break missingId;
      }

      id = R.id.fragment_dashboard_bottom_layout;
      LinearLayout fragmentDashboardBottomLayout = rootView.findViewById(id);
      if (fragmentDashboardBottomLayout == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException before the top layout is checked.
      LinearLayout fragmentDashboardContainer = (LinearLayout) rootView;

      id = R.id.fragment_dashboard_top_layout;
      LinearLayout fragmentDashboardTopLayout = rootView.findViewById(id);
      if (fragmentDashboardTopLayout == null) {
        break missingId;
      }

      return new FragmentDashboardBinding((LinearLayout) rootView,
          fragmentDashboardBannerContainer, fragmentDashboardBannerImage,
          fragmentDashboardBottomLayout, fragmentDashboardContainer, fragmentDashboardTopLayout);
    }
    // For example, if the banner image is absent, id still holds fragment_dashboard_banner_image,
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
