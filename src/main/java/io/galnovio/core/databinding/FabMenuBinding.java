/*
 * Binds the views of the fab_menu layout: a sliding drawer with its handle, a scrolling content
 * area, and a set of image buttons. The layout is inflated straight into a caller-supplied parent,
 * and the binding is then built on that parent. Unlike the other bindings, there is no parentless
 * inflate and no attach flag; bind resolves each child by ID under the given root and throws on
 * the first one missing.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.core.utils.CustomSlidingDrawer;

import java.util.Objects;

public final class FabMenuBinding implements ViewBinding {
  /**
   * A plain View rather than a specific layout type, because the root is the container the layout
   * was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final ImageButton fabDisconnect;

  @NonNull
  public final ImageButton fabExit;

  @NonNull
  public final ImageButton fabPicture;

  @NonNull
  public final ImageButton fabRefresh;

  @NonNull
  public final ImageButton fabShowConsole;

  @NonNull
  public final ImageButton fabShowPlayerDebug;

  @NonNull
  public final ImageButton fabStructure;

  /**
   * Typed as a plain View, so any view type with this ID is accepted.
   */
  @NonNull
  public final View fabStructureView;

  @NonNull
  public final RelativeLayout handle;

  @NonNull
  public final CustomSlidingDrawer playerMenuDrawer;

  private FabMenuBinding(@NonNull View rootView, @NonNull NestedScrollView content,
      @NonNull ImageButton fabDisconnect, @NonNull ImageButton fabExit,
      @NonNull ImageButton fabPicture, @NonNull ImageButton fabRefresh,
      @NonNull ImageButton fabShowConsole, @NonNull ImageButton fabShowPlayerDebug,
      @NonNull ImageButton fabStructure, @NonNull View fabStructureView,
      @NonNull RelativeLayout handle, @NonNull CustomSlidingDrawer playerMenuDrawer) {
    this.rootView = rootView;
    this.content = content;
    this.fabDisconnect = fabDisconnect;
    this.fabExit = fabExit;
    this.fabPicture = fabPicture;
    this.fabRefresh = fabRefresh;
    this.fabShowConsole = fabShowConsole;
    this.fabShowPlayerDebug = fabShowPlayerDebug;
    this.fabStructure = fabStructure;
    this.fabStructureView = fabStructureView;
    this.handle = handle;
    this.playerMenuDrawer = playerMenuDrawer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required, because the layout's children are added directly to it.
   */
  @NonNull
  public static FabMenuBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException whose message is parent, before any
    // inflation happens.
    Objects.requireNonNull(parent, "parent");
    // Passing a non-null root to inflate attaches the inflated views to parent right away, so
    // parent becomes the root of this binding.
    inflater.inflate(R.layout.fab_menu, parent);
    // The search runs over the whole parent, so if it already holds views with the same IDs,
    // findViewById may return one of those rather than a view just inflated.
    return bind(parent);
  }

  @NonNull
  public static FabMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id at the ID just tried, so only the first missing view
    // in this order is reported.
    missingId: {
      id = R.id.content;
      NestedScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fabDisconnect;
      ImageButton fabDisconnect = rootView.findViewById(id);
      if (fabDisconnect == null) {
        break missingId;
      }

      id = R.id.fabExit;
      ImageButton fabExit = rootView.findViewById(id);
      if (fabExit == null) {
        break missingId;
      }

      id = R.id.fabPicture;
      ImageButton fabPicture = rootView.findViewById(id);
      if (fabPicture == null) {
        break missingId;
      }

      id = R.id.fabRefresh;
      ImageButton fabRefresh = rootView.findViewById(id);
      if (fabRefresh == null) {
        break missingId;
      }

      id = R.id.fabShowConsole;
      ImageButton fabShowConsole = rootView.findViewById(id);
      if (fabShowConsole == null) {
        break missingId;
      }

      id = R.id.fabShowPlayerDebug;
      ImageButton fabShowPlayerDebug = rootView.findViewById(id);
      if (fabShowPlayerDebug == null) {
        break missingId;
      }

      id = R.id.fabStructure;
      ImageButton fabStructure = rootView.findViewById(id);
      if (fabStructure == null) {
        break missingId;
      }

      id = R.id.fabStructureView;
      View fabStructureView = rootView.findViewById(id);
      if (fabStructureView == null) {
        break missingId;
      }

      id = R.id.handle;
      RelativeLayout handle = rootView.findViewById(id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.player_menu_drawer;
      CustomSlidingDrawer playerMenuDrawer = rootView.findViewById(id);
      if (playerMenuDrawer == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View type is accepted as the root.
      return new FabMenuBinding(rootView, content, fabDisconnect, fabExit, fabPicture, fabRefresh,
          fabShowConsole, fabShowPlayerDebug, fabStructure, fabStructureView, handle,
          playerMenuDrawer);
    }
    // For example, if only the handle is missing, id equals R.id.handle here, and the message ends
    // with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
