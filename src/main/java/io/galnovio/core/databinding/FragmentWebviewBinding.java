/*
 * Holds typed references to the children of the fragment_webview layout, whose root is a
 * NestedScrollView. inflate builds the tree and passes its root to bind. bind requires all six
 * IDs, checked in a fixed order, and either builds the binding or throws a NullPointerException
 * naming the first absent ID.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.galnovio.app.view.web.HtmlWebParser;
import com.galnovio.app.view.web.GalnovioWebView;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.layout.MARelativeLayout;
import io.galnovio.genericui.view.MATextView;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * htmlWebParser and webView use custom view classes; bind accepts a view under each ID only if
   * it is that class or a subclass of it.
   */
  @NonNull
  public final HtmlWebParser htmlWebParser;

  @NonNull
  public final MARelativeLayout loadingLayout;

  @NonNull
  public final MATextView noContent;

  @NonNull
  public final MAConstraintLayout rlBackTabs;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final GalnovioWebView webView;

  /**
   * Private; bind calls it only after all six lookups have returned non-null views.
   */
  private FragmentWebviewBinding(@NonNull NestedScrollView rootView,
      @NonNull HtmlWebParser htmlWebParser, @NonNull MARelativeLayout loadingLayout,
      @NonNull MATextView noContent, @NonNull MAConstraintLayout rlBackTabs,
      @NonNull ProgressBar spinner, @NonNull GalnovioWebView webView) {
    this.rootView = rootView;
    this.htmlWebParser = htmlWebParser;
    this.loadingLayout = loadingLayout;
    this.noContent = noContent;
    this.rlBackTabs = rlBackTabs;
    this.spinner = spinner;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout parameters, while false keeps the return value the layout
    // root rather than parent.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its ID kept in id for the error.
    int id;
    // There are six lookups, and the first null jumps past the block, so a layout missing both
    // no_content and spinner reports only no_content.
    missingId: {
      id = R.id.htmlWebParser;
      HtmlWebParser htmlWebParser = rootView.findViewById(id);
      if (htmlWebParser == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      MARelativeLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.no_content;
      MATextView noContent = rootView.findViewById(id);
      if (noContent == null) {
        break missingId;
      }

      id = R.id.rlBackTabs;
      MAConstraintLayout rlBackTabs = rootView.findViewById(id);
      if (rlBackTabs == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.webView;
      GalnovioWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a NestedScrollView; unlike
      // the zoom plan and user view bindings, no field here points at the root.
      return new FragmentWebviewBinding((NestedScrollView) rootView, htmlWebParser, loadingLayout,
          noContent, rlBackTabs, spinner, webView);
    }
    // For example, a missing spinner gives "Missing required view with ID: " followed by a name
    // ending in id/spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
