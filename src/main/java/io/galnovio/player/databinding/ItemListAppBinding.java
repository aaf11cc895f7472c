/*
 * Binds the item_list_app layout, whose root is a CardView. The root also fills the cvItemListApp
 * field, so that field and rootView are the same object. Both inflate overloads build the tree and
 * pass it to bind. bind first casts the root and then resolves fourteen child views by id: image
 * views, a like button, text views and two plain views. If any one is absent it throws, naming the
 * first missing id. Callers read the public final fields directly, and getRoot returns the card
 * for attaching to a list.
 */
package io.galnovio.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.like.LikeButton;

import io.galnovio.player.R;

public final class ItemListAppBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvItemListApp;

  @NonNull
  public final AppCompatImageView ivListAppIcon;

  @NonNull
  public final AppCompatImageView ivListAppNumberVersion;

  @NonNull
  public final AppCompatImageView ivListAppOwner;

  @NonNull
  public final AppCompatImageView ivListAppSetting;

  @NonNull
  public final AppCompatImageView ivListAppVersion;

  @NonNull
  public final LikeButton lbListAppFav;

  @NonNull
  public final View listAppDivider;

  @NonNull
  public final TextView tvListAppDefaultSeparator;

  @NonNull
  public final TextView tvListAppDefaultSession;

  @NonNull
  public final TextView tvListAppDefaultVersion;

  @NonNull
  public final TextView tvListAppNumberVersion;

  @NonNull
  public final TextView tvListAppOwner;

  @NonNull
  public final TextView tvListAppTitle;

  @NonNull
  public final View vListAppGoToDetail;

  private ItemListAppBinding(@NonNull CardView rootView, @NonNull CardView cvItemListApp,
      @NonNull AppCompatImageView ivListAppIcon,
      @NonNull AppCompatImageView ivListAppNumberVersion,
      @NonNull AppCompatImageView ivListAppOwner, @NonNull AppCompatImageView ivListAppSetting,
      @NonNull AppCompatImageView ivListAppVersion, @NonNull LikeButton lbListAppFav,
      @NonNull View listAppDivider, @NonNull TextView tvListAppDefaultSeparator,
      @NonNull TextView tvListAppDefaultSession, @NonNull TextView tvListAppDefaultVersion,
      @NonNull TextView tvListAppNumberVersion, @NonNull TextView tvListAppOwner,
      @NonNull TextView tvListAppTitle, @NonNull View vListAppGoToDetail) {
    this.rootView = rootView;
    this.cvItemListApp = cvItemListApp;
    this.ivListAppIcon = ivListAppIcon;
    this.ivListAppNumberVersion = ivListAppNumberVersion;
    this.ivListAppOwner = ivListAppOwner;
    this.ivListAppSetting = ivListAppSetting;
    this.ivListAppVersion = ivListAppVersion;
    this.lbListAppFav = lbListAppFav;
    this.listAppDivider = listAppDivider;
    this.tvListAppDefaultSeparator = tvListAppDefaultSeparator;
    this.tvListAppDefaultSession = tvListAppDefaultSession;
    this.tvListAppDefaultVersion = tvListAppDefaultVersion;
    this.tvListAppNumberVersion = tvListAppNumberVersion;
    this.tvListAppOwner = tvListAppOwner;
    this.tvListAppTitle = tvListAppTitle;
    this.vListAppGoToDetail = vListAppGoToDetail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the view, and attaching happens by hand
    // afterwards. A true attachToParent therefore needs a non-null parent, and bind always
    // receives the card root.
    View root = inflater.inflate(R.layout.item_list_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CardView throws
      // ClassCastException ahead of any missing-view check. id is not yet set here, but every
      // break below follows an assignment to it.
      CardView cvItemListApp = (CardView) rootView;

      // The fourteen lookups run in field order, from ivListAppIcon to vListAppGoToDetail. Each
      // one assigns id first, so a failure at any step leaves the right id for the message.
      id = R.id.ivListAppIcon;
      AppCompatImageView ivListAppIcon = rootView.findViewById(id);
      if (ivListAppIcon == null) {
        break missingId;
      }

      id = R.id.ivListAppNumberVersion;
      AppCompatImageView ivListAppNumberVersion = rootView.findViewById(id);
      if (ivListAppNumberVersion == null) {
        break missingId;
      }

      id = R.id.ivListAppOwner;
      AppCompatImageView ivListAppOwner = rootView.findViewById(id);
      if (ivListAppOwner == null) {
        break missingId;
      }

      id = R.id.ivListAppSetting;
      AppCompatImageView ivListAppSetting = rootView.findViewById(id);
      if (ivListAppSetting == null) {
        break missingId;
      }

      id = R.id.ivListAppVersion;
      AppCompatImageView ivListAppVersion = rootView.findViewById(id);
      if (ivListAppVersion == null) {
        break missingId;
      }

      id = R.id.lbListAppFav;
      LikeButton lbListAppFav = rootView.findViewById(id);
      if (lbListAppFav == null) {
        break missingId;
      }

      id = R.id.listAppDivider;
      View listAppDivider = rootView.findViewById(id);
      if (listAppDivider == null) {
        break missingId;
      }

      id = R.id.tvListAppDefaultSeparator;
      TextView tvListAppDefaultSeparator = rootView.findViewById(id);
      if (tvListAppDefaultSeparator == null) {
        break missingId;
      }

      id = R.id.tvListAppDefaultSession;
      TextView tvListAppDefaultSession = rootView.findViewById(id);
      if (tvListAppDefaultSession == null) {
        break missingId;
      }

      id = R.id.tvListAppDefaultVersion;
      TextView tvListAppDefaultVersion = rootView.findViewById(id);
      if (tvListAppDefaultVersion == null) {
        break missingId;
      }

      id = R.id.tvListAppNumberVersion;
      TextView tvListAppNumberVersion = rootView.findViewById(id);
      if (tvListAppNumberVersion == null) {
        break missingId;
      }

      id = R.id.tvListAppOwner;
      TextView tvListAppOwner = rootView.findViewById(id);
      if (tvListAppOwner == null) {
        break missingId;
      }

      id = R.id.tvListAppTitle;
      TextView tvListAppTitle = rootView.findViewById(id);
      if (tvListAppTitle == null) {
        break missingId;
      }

      id = R.id.vListAppGoToDetail;
      View vListAppGoToDetail = rootView.findViewById(id);
      if (vListAppGoToDetail == null) {
        break missingId;
      }

      // The root is cast again and passed twice, once as rootView and once as the already-cast
      // cvItemListApp, so both fields refer to one card.
      return new ItemListAppBinding((CardView) rootView, cvItemListApp, ivListAppIcon,
          ivListAppNumberVersion, ivListAppOwner, ivListAppSetting, ivListAppVersion, lbListAppFav,
          listAppDivider, tvListAppDefaultSeparator, tvListAppDefaultSession, tvListAppDefaultVersion,
          tvListAppNumberVersion, tvListAppOwner, tvListAppTitle, vListAppGoToDetail);
    }
    // Example: if lbListAppFav is absent but every earlier view exists, the search stops at the
    // sixth lookup and the message names that id, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
