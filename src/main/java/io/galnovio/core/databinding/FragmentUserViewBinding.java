/*
 * Wraps one inflated copy of the fragment_user_view layout and exposes its child views as final
 * fields, so callers reach them without repeated lookups. There are two ways in: inflate builds
 * the view tree from the layout resource and hands its root to bind, or bind is called directly on
 * a tree that already exists. bind resolves every child by ID in a fixed order. If any ID is
 * absent, it throws a NullPointerException naming the first one it cannot find; otherwise it
 * passes every reference to the private constructor. The binding keeps no other state, and all its
 * fields point into the single tree returned by getRoot.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.github.florent37.shapeofview.shapes.CircleView;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MAShapeImageView;
import io.galnovio.genericui.view.MATextView;

/**
 * Instances hold references only and do not copy or observe the views, so anything changed through
 * a field shows up in the tree returned by getRoot.
 */
public final class FragmentUserViewBinding implements ViewBinding {
  /**
   * Typed as MAConstraintLayout because bind casts the root to that class, so a root of any other
   * type makes bind fail with a ClassCastException.
   */
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final MAImageView fragmentUserViewAddImageView;

  @NonNull
  public final RelativeLayout fragmentUserViewAddLayout;

  @NonNull
  public final MAShapeImageView fragmentUserViewAddShapeView;

  @NonNull
  public final MATextView fragmentUserViewAddTextView;

  /**
   * A ConstraintLayout Barrier draws nothing itself, yet bind requires it like the visible
   * children, so a layout without this ID still fails to bind.
   */
  @NonNull
  public final Barrier fragmentUserViewBarrier;

  @NonNull
  public final RelativeLayout fragmentUserViewCallLayout;

  @NonNull
  public final MAShapeImageView fragmentUserViewCallShapeView;

  @NonNull
  public final MAImageView fragmentUserViewChatImageView;

  @NonNull
  public final RelativeLayout fragmentUserViewChatLayout;

  @NonNull
  public final MAShapeImageView fragmentUserViewChatShapeView;

  @NonNull
  public final MATextView fragmentUserViewChatTextView;

  /**
   * This is not a child: bind assigns the root view itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final MAConstraintLayout fragmentUserViewContainer;

  @NonNull
  public final MATextView fragmentUserViewLabelTextView;

  @NonNull
  public final MAImageView fragmentUserViewMailImageView;

  @NonNull
  public final RelativeLayout fragmentUserViewMailLayout;

  @NonNull
  public final MAShapeImageView fragmentUserViewMailShapeView;

  @NonNull
  public final MATextView fragmentUserViewMailTextView;

  @NonNull
  public final MAImageView fragmentUserViewMeetMeImageView;

  @NonNull
  public final RelativeLayout fragmentUserViewMeetMeLayout;

  @NonNull
  public final MAShapeImageView fragmentUserViewMeetMeShapeView;

  @NonNull
  public final MATextView fragmentUserViewMeetMeTextView;

  @NonNull
  public final RelativeLayout fragmentUserViewMessageLayout;

  @NonNull
  public final MAShapeImageView fragmentUserViewMessageShapeView;

  /**
   * Declared as a plain ImageView, so bind accepts any ImageView subclass under this ID, while the
   * MA-typed fields need that class or a subclass of it.
   */
  @NonNull
  public final ImageView fragmentUserViewPicture;

  /**
   * Only the RecyclerView reference is bound; nothing here sets an adapter or a layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView fragmentUserViewRecyclerView;

  /**
   * The CircleView type comes from the shapeofview library; bind requires a view of that class or
   * a subclass under fragment_user_view_shape_picture.
   */
  @NonNull
  public final CircleView fragmentUserViewShapePicture;

  @NonNull
  public final MATextView fragmentUserViewUserCallTextView;

  @NonNull
  public final MAImageView fragmentUserViewUserCallView;

  @NonNull
  public final MAImageView fragmentUserViewUserMessageImageView;

  @NonNull
  public final MATextView fragmentUserViewUserMessageTextView;

  /**
   * Private, so the only way to get an instance is through bind, which passes a non-null reference
   * for every parameter once its null checks pass.
   */
  private FragmentUserViewBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAImageView fragmentUserViewAddImageView,
      @NonNull RelativeLayout fragmentUserViewAddLayout,
      @NonNull MAShapeImageView fragmentUserViewAddShapeView,
      @NonNull MATextView fragmentUserViewAddTextView, @NonNull Barrier fragmentUserViewBarrier,
      @NonNull RelativeLayout fragmentUserViewCallLayout,
      @NonNull MAShapeImageView fragmentUserViewCallShapeView,
      @NonNull MAImageView fragmentUserViewChatImageView,
      @NonNull RelativeLayout fragmentUserViewChatLayout,
      @NonNull MAShapeImageView fragmentUserViewChatShapeView,
      @NonNull MATextView fragmentUserViewChatTextView,
      @NonNull MAConstraintLayout fragmentUserViewContainer,
      @NonNull MATextView fragmentUserViewLabelTextView,
      @NonNull MAImageView fragmentUserViewMailImageView,
      @NonNull RelativeLayout fragmentUserViewMailLayout,
      @NonNull MAShapeImageView fragmentUserViewMailShapeView,
      @NonNull MATextView fragmentUserViewMailTextView,
      @NonNull MAImageView fragmentUserViewMeetMeImageView,
      @NonNull RelativeLayout fragmentUserViewMeetMeLayout,
      @NonNull MAShapeImageView fragmentUserViewMeetMeShapeView,
      @NonNull MATextView fragmentUserViewMeetMeTextView,
      @NonNull RelativeLayout fragmentUserViewMessageLayout,
      @NonNull MAShapeImageView fragmentUserViewMessageShapeView,
      @NonNull ImageView fragmentUserViewPicture,
      @NonNull RecyclerView fragmentUserViewRecyclerView,
      @NonNull CircleView fragmentUserViewShapePicture,
      @NonNull MATextView fragmentUserViewUserCallTextView,
      @NonNull MAImageView fragmentUserViewUserCallView,
      @NonNull MAImageView fragmentUserViewUserMessageImageView,
      @NonNull MATextView fragmentUserViewUserMessageTextView) {
    // The assignments only copy references; no view is measured, attached or altered during
    // construction.
    this.rootView = rootView;
    this.fragmentUserViewAddImageView = fragmentUserViewAddImageView;
    this.fragmentUserViewAddLayout = fragmentUserViewAddLayout;
    this.fragmentUserViewAddShapeView = fragmentUserViewAddShapeView;
    this.fragmentUserViewAddTextView = fragmentUserViewAddTextView;
    this.fragmentUserViewBarrier = fragmentUserViewBarrier;
    this.fragmentUserViewCallLayout = fragmentUserViewCallLayout;
    this.fragmentUserViewCallShapeView = fragmentUserViewCallShapeView;
    this.fragmentUserViewChatImageView = fragmentUserViewChatImageView;
    this.fragmentUserViewChatLayout = fragmentUserViewChatLayout;
    this.fragmentUserViewChatShapeView = fragmentUserViewChatShapeView;
    this.fragmentUserViewChatTextView = fragmentUserViewChatTextView;
    this.fragmentUserViewContainer = fragmentUserViewContainer;
    this.fragmentUserViewLabelTextView = fragmentUserViewLabelTextView;
    this.fragmentUserViewMailImageView = fragmentUserViewMailImageView;
    this.fragmentUserViewMailLayout = fragmentUserViewMailLayout;
    this.fragmentUserViewMailShapeView = fragmentUserViewMailShapeView;
    this.fragmentUserViewMailTextView = fragmentUserViewMailTextView;
    this.fragmentUserViewMeetMeImageView = fragmentUserViewMeetMeImageView;
    this.fragmentUserViewMeetMeLayout = fragmentUserViewMeetMeLayout;
    this.fragmentUserViewMeetMeShapeView = fragmentUserViewMeetMeShapeView;
    this.fragmentUserViewMeetMeTextView = fragmentUserViewMeetMeTextView;
    this.fragmentUserViewMessageLayout = fragmentUserViewMessageLayout;
    this.fragmentUserViewMessageShapeView = fragmentUserViewMessageShapeView;
    this.fragmentUserViewPicture = fragmentUserViewPicture;
    this.fragmentUserViewRecyclerView = fragmentUserViewRecyclerView;
    this.fragmentUserViewShapePicture = fragmentUserViewShapePicture;
    this.fragmentUserViewUserCallTextView = fragmentUserViewUserCallTextView;
    this.fragmentUserViewUserCallView = fragmentUserViewUserCallView;
    this.fragmentUserViewUserMessageImageView = fragmentUserViewUserMessageImageView;
    this.fragmentUserViewUserMessageTextView = fragmentUserViewUserMessageTextView;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    // Returns the same view that was passed to bind; when inflate was asked to attach, this is the
    // view now held by the parent.
    return rootView;
  }

  @NonNull
  public static FragmentUserViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the layout_ attributes on the layout's root element
    // unresolved, and callers must attach getRoot themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from parent while still returning the layout's own root; with true it would return parent,
    // and bind would then search and cast the parent instead.
    View root = inflater.inflate(R.layout.fragment_user_view, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The view is added before bind runs, so if bind then throws, the inflated root
    // stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree whose root is an MAConstraintLayout holding every required ID, for
   * example a view inflated elsewhere from the same layout.
   */
  @NonNull
  public static FragmentUserViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its ID kept in id for the error.
    int id;
    // The labeled block lets each failed lookup jump to the shared error code after it instead of
    // repeating a throw for every view; a successful run returns from inside the block and never
    // reaches that code.
    missingId: {
      // Lookups follow the fields' alphabetical order, and the first null ends the search, so if
      // both the add image view and the barrier were absent, only
      // fragment_user_view_add_image_view would be reported.
      id = R.id.fragment_user_view_add_image_view;
      // findViewById searches rootView and all its descendants, and the result is cast to the
      // declared type, so a view with this ID but an unrelated class throws ClassCastException
      // here rather than being reported as missing.
      MAImageView fragmentUserViewAddImageView = rootView.findViewById(id);
      if (fragmentUserViewAddImageView == null) {
        break missingId;
      }

      // Each step reassigns id before its lookup, which keeps id naming the view that failed at
      // the moment the block is left.
      id = R.id.fragment_user_view_add_layout;
      RelativeLayout fragmentUserViewAddLayout = rootView.findViewById(id);
      if (fragmentUserViewAddLayout == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_add_shape_view;
      MAShapeImageView fragmentUserViewAddShapeView = rootView.findViewById(id);
      if (fragmentUserViewAddShapeView == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_add_text_view;
      MATextView fragmentUserViewAddTextView = rootView.findViewById(id);
      if (fragmentUserViewAddTextView == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_barrier;
      Barrier fragmentUserViewBarrier = rootView.findViewById(id);
      if (fragmentUserViewBarrier == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_call_layout;
      RelativeLayout fragmentUserViewCallLayout = rootView.findViewById(id);
      if (fragmentUserViewCallLayout == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_call_shape_view;
      MAShapeImageView fragmentUserViewCallShapeView = rootView.findViewById(id);
      if (fragmentUserViewCallShapeView == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_chat_image_view;
      MAImageView fragmentUserViewChatImageView = rootView.findViewById(id);
      if (fragmentUserViewChatImageView == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_chat_layout;
      RelativeLayout fragmentUserViewChatLayout = rootView.findViewById(id);
      if (fragmentUserViewChatLayout == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_chat_shape_view;
      MAShapeImageView fragmentUserViewChatShapeView = rootView.findViewById(id);
      if (fragmentUserViewChatShapeView == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_chat_text_view;
      MATextView fragmentUserViewChatTextView = rootView.findViewById(id);
      if (fragmentUserViewChatTextView == null) {
        break missingId;
      }

      // The container is the root itself and needs no lookup or null check. The cast throws
      // ClassCastException if the layout root is not an MAConstraintLayout, and by then the eleven
      // earlier lookups have already succeeded.
      MAConstraintLayout fragmentUserViewContainer = (MAConstraintLayout) rootView;

      // Worked example: if this lookup returns null, id still holds
      // fragment_user_view_label_text_view and the block is left. The error then reads "Missing
      // required view with ID: " followed by a name of the form
      // package:id/fragment_user_view_label_text_view.
      id = R.id.fragment_user_view_label_text_view;
      MATextView fragmentUserViewLabelTextView = rootView.findViewById(id);
      if (fragmentUserViewLabelTextView == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_mail_image_view;
      MAImageView fragmentUserViewMailImageView = rootView.findViewById(id);
      if (fragmentUserViewMailImageView == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_mail_layout;
      RelativeLayout fragmentUserViewMailLayout = rootView.findViewById(id);
      if (fragmentUserViewMailLayout == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_mail_shape_view;
      MAShapeImageView fragmentUserViewMailShapeView = rootView.findViewById(id);
      if (fragmentUserViewMailShapeView == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_mail_text_view;
      MATextView fragmentUserViewMailTextView = rootView.findViewById(id);
      if (fragmentUserViewMailTextView == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_meet_me_image_view;
      MAImageView fragmentUserViewMeetMeImageView = rootView.findViewById(id);
      if (fragmentUserViewMeetMeImageView == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_meet_me_layout;
      RelativeLayout fragmentUserViewMeetMeLayout = rootView.findViewById(id);
      if (fragmentUserViewMeetMeLayout == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_meet_me_shape_view;
      MAShapeImageView fragmentUserViewMeetMeShapeView = rootView.findViewById(id);
      if (fragmentUserViewMeetMeShapeView == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_meet_me_text_view;
      MATextView fragmentUserViewMeetMeTextView = rootView.findViewById(id);
      if (fragmentUserViewMeetMeTextView == null) {
        break missingId;
      }

      // The message group's layout and shape view use message_ IDs, but its image and text are
      // looked up later under user_message_ IDs, so renaming the message views in the layout
      // touches lookups in two places.
      id = R.id.fragment_user_view_message_layout;
      RelativeLayout fragmentUserViewMessageLayout = rootView.findViewById(id);
      if (fragmentUserViewMessageLayout == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_message_shape_view;
      MAShapeImageView fragmentUserViewMessageShapeView = rootView.findViewById(id);
      if (fragmentUserViewMessageShapeView == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_picture;
      ImageView fragmentUserViewPicture = rootView.findViewById(id);
      if (fragmentUserViewPicture == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_recycler_view;
      RecyclerView fragmentUserViewRecyclerView = rootView.findViewById(id);
      if (fragmentUserViewRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_shape_picture;
      CircleView fragmentUserViewShapePicture = rootView.findViewById(id);
      if (fragmentUserViewShapePicture == null) {
        break missingId;
      }

      // Likewise, the call group's text and image use user_call_ IDs, separate from the
      // call_layout and call_shape_view lookups above.
      id = R.id.fragment_user_view_user_call_text_view;
      MATextView fragmentUserViewUserCallTextView = rootView.findViewById(id);
      if (fragmentUserViewUserCallTextView == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_user_call_view;
      MAImageView fragmentUserViewUserCallView = rootView.findViewById(id);
      if (fragmentUserViewUserCallView == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_user_message_image_view;
      MAImageView fragmentUserViewUserMessageImageView = rootView.findViewById(id);
      if (fragmentUserViewUserMessageImageView == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_user_message_text_view;
      MATextView fragmentUserViewUserMessageTextView = rootView.findViewById(id);
      if (fragmentUserViewUserMessageTextView == null) {
        break missingId;
      }

      // The root is cast again for the root field and also passed as the container, so both
      // constructor arguments are the same object. The argument order must match the constructor's
      // parameters exactly, because many share a type and a swap would compile but bind the wrong
      // views.
      return new FragmentUserViewBinding((MAConstraintLayout) rootView,
          fragmentUserViewAddImageView, fragmentUserViewAddLayout, fragmentUserViewAddShapeView,
          fragmentUserViewAddTextView, fragmentUserViewBarrier, fragmentUserViewCallLayout,
          fragmentUserViewCallShapeView, fragmentUserViewChatImageView, fragmentUserViewChatLayout,
          fragmentUserViewChatShapeView, fragmentUserViewChatTextView, fragmentUserViewContainer,
          fragmentUserViewLabelTextView, fragmentUserViewMailImageView, fragmentUserViewMailLayout,
          fragmentUserViewMailShapeView, fragmentUserViewMailTextView, fragmentUserViewMeetMeImageView,
          fragmentUserViewMeetMeLayout, fragmentUserViewMeetMeShapeView, fragmentUserViewMeetMeTextView,
          fragmentUserViewMessageLayout, fragmentUserViewMessageShapeView, fragmentUserViewPicture,
          fragmentUserViewRecyclerView, fragmentUserViewShapePicture, fragmentUserViewUserCallTextView,
          fragmentUserViewUserCallView, fragmentUserViewUserMessageImageView,
          fragmentUserViewUserMessageTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a partial binding, means every non-null annotation on
    // the fields holds for any instance that exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
