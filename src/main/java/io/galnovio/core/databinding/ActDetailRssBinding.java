/*
 * Binds the act_detail_rss layout, an MARelativeLayout root, to eight child views: a large image,
 * a header row, a container, an HtmlWebParser, a scroll view and three text views for subtitle,
 * title and date. inflate builds the view tree and delegates to bind. bind checks each child in
 * field order and throws a NullPointerException naming the first absent ID. A binding is returned
 * only when all eight children are present, so every public field is non-null.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovio.app.view.web.HtmlWebParser;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.layout.MALinearLayout;
import io.galnovio.genericui.layout.MARelativeLayout;
import io.galnovio.genericui.view.MATextView;

public final class ActDetailRssBinding implements ViewBinding {
  @NonNull
  private final MARelativeLayout rootView;

  /**
   * Found under the ID generic_img_large; the field name is that ID in camel case.
   */
  @NonNull
  public final ImageView genericImgLarge;

  @NonNull
  public final MALinearLayout llRssHeader;

  @NonNull
  public final MAConstraintLayout rssContainer;

  /**
   * The view under rssHtmlView must be an HtmlWebParser or a subclass. findViewById's result is
   * cast implicitly, so any other class throws ClassCastException.
   */
  @NonNull
  public final HtmlWebParser rssHtmlView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MATextView subtitle;

  @NonNull
  public final MATextView title;

  @NonNull
  public final MATextView tvDate;

  private ActDetailRssBinding(@NonNull MARelativeLayout rootView,
      @NonNull ImageView genericImgLarge, @NonNull MALinearLayout llRssHeader,
      @NonNull MAConstraintLayout rssContainer, @NonNull HtmlWebParser rssHtmlView,
      @NonNull ScrollView scrollView, @NonNull MATextView subtitle, @NonNull MATextView title,
      @NonNull MATextView tvDate) {
    this.rootView = rootView;
    this.genericImgLarge = genericImgLarge;
    this.llRssHeader = llRssHeader;
    this.rssContainer = rssContainer;
    this.rssHtmlView = rssHtmlView;
    this.scrollView = scrollView;
    this.subtitle = subtitle;
    this.title = title;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDetailRssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDetailRssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters; with attachToParent true, it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.act_detail_rss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDetailRssBinding bind(@NonNull View rootView) {
    // Lookups run in the order below, and id holds the current one so the shared error path can
    // name it. For example, if only tvDate is missing, all seven earlier checks pass and the
    // message names tvDate.
    int id;
    missingId: {
      id = R.id.generic_img_large;
      ImageView genericImgLarge = rootView.findViewById(id);
      if (genericImgLarge == null) {
        break missingId;
      }

      id = R.id.llRssHeader;
      MALinearLayout llRssHeader = rootView.findViewById(id);
      if (llRssHeader == null) {
        break missingId;
      }

      id = R.id.rssContainer;
      MAConstraintLayout rssContainer = rootView.findViewById(id);
      if (rssContainer == null) {
        break missingId;
      }

      id = R.id.rssHtmlView;
      HtmlWebParser rssHtmlView = rootView.findViewById(id);
      if (rssHtmlView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MATextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      MATextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvDate;
      MATextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be an MARelativeLayout.
      return new ActDetailRssBinding((MARelativeLayout) rootView, genericImgLarge, llRssHeader,
          rssContainer, rssHtmlView, scrollView, subtitle, title, tvDate);
    }
    // Only reached through a break, so id is always one of the IDs tried above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
