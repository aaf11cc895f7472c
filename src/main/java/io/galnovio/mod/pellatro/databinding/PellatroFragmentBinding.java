/*
 * Wraps the main fragment layout as typed fields: a CoordinatorLayout root with a floating action
 * button, the bottom bar, a meet-me bottom sheet, a map debug view and a pellatro layout. bind()
 * looks up each child by ID in order. The bottom bar is also handed to
 * PellatroBottomViewBinding.bind(), so its own children must exist before this binding can be
 * built. A missing view at either level ends in a NullPointerException that names the missing ID.
 */
package io.galnovio.mod.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.galnovio.mod.pellatro.R;
import io.galnovio.mod.pellatro.ui.PellatroLayout;
import io.galnovio.mod.pellatro.ui.view.custom.GalnovioMapDebugView;
import io.galnovio.mod.pellatro.ui.view.meetMe.MeetMeBottomSheetView;

/**
 * Binds R.layout.pellatro_fragment. The bottom view is exposed as its own nested binding, not as a
 * raw View, so its children are checked too.
 */
public final class PellatroFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Built by PellatroBottomViewBinding.bind() on the view found at R.id.pellatro_bottom_view. That
   * view itself is reached through this binding's getRoot().
   */
  @NonNull
  public final PellatroBottomViewBinding pellatroBottomView;

  @NonNull
  public final MeetMeBottomSheetView pellatroMeetMeView;

  @NonNull
  public final GalnovioMapDebugView galnovioMapDebugView;

  @NonNull
  public final PellatroLayout galnovioPellatroLayout;

  private PellatroFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull PellatroBottomViewBinding pellatroBottomView,
      @NonNull MeetMeBottomSheetView pellatroMeetMeView,
      @NonNull GalnovioMapDebugView galnovioMapDebugView, @NonNull PellatroLayout galnovioPellatroLayout) {
    this.rootView = rootView;
    this.fab = fab;
    this.pellatroBottomView = pellatroBottomView;
    this.pellatroMeetMeView = pellatroMeetMeView;
    this.galnovioMapDebugView = galnovioMapDebugView;
    this.galnovioPellatroLayout = galnovioPellatroLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PellatroFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PellatroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that the returned view is the layout's root and not the parent. Any
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.pellatro_fragment, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PellatroFragmentBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, so the exception below can name whichever one failed at
    // this level.
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.pellatro_bottom_view;
      View pellatroBottomView = rootView.findViewById(id);
      if (pellatroBottomView == null) {
        break missingId;
      }
      // If the bottom bar lacks one of its own children, this nested call throws its own exception
      // naming that child. The lookups after it never run, and the id held here is not reported.
      PellatroBottomViewBinding binding_pellatroBottomView = PellatroBottomViewBinding.bind(pellatroBottomView);

      id = R.id.pellatro_meet_me_view;
      MeetMeBottomSheetView pellatroMeetMeView = rootView.findViewById(id);
      if (pellatroMeetMeView == null) {
        break missingId;
      }

      id = R.id.galnovio_map_debug_view;
      GalnovioMapDebugView galnovioMapDebugView = rootView.findViewById(id);
      if (galnovioMapDebugView == null) {
        break missingId;
      }

      id = R.id.galnovio_pellatro_layout;
      PellatroLayout galnovioPellatroLayout = rootView.findViewById(id);
      if (galnovioPellatroLayout == null) {
        break missingId;
      }

      // Reached after all five lookups and the nested bind succeed. The cast throws
      // ClassCastException if the layout's root is not a CoordinatorLayout.
      return new PellatroFragmentBinding((CoordinatorLayout) rootView, fab,
          binding_pellatroBottomView, pellatroMeetMeView, galnovioMapDebugView, galnovioPellatroLayout);
    }
    // getResourceName expands the failing ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
