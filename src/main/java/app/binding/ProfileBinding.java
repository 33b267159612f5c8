/*
 * Binds the profile layout: texts, a nested ConstraintLayout, a ScrollView, several
 * ImageFilterViews and four divider views, all under a ConstraintLayout root. inflate builds the
 * tree from LayoutResIds.profile and passes it to bind. bind checks fifteen IDs in a fixed order
 * and either builds the holder or throws NullPointerException with the resource name of the first
 * ID that came back null. Several IDs here are also used by other bindings for different field
 * types.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;
import app.res.LayoutResIds;
import app.res.ViewResIds;

public final class ProfileBinding {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ConstraintLayout contentLayout;

  /**
   * Read from ViewResIds.headerButton. ButtonTextBinding and ListLoadingBinding cast that same ID
   * to ImageButton, but here it must be an ImageFilterView, so each layout decides the type
   * separately.
   */
  public final ImageFilterView avatarImage;

  public final ImageFilterView coverImage;

  public final ImageFilterView iconImage;

  public final TextView headerText;

  public final ScrollView scrollView;

  public final ImageFilterView logoImage;

  /**
   * Filled from ViewResIds.headerTitle, the ID that PlayerBinding uses for statusView.
   */
  public final TextView labelText;

  /**
   * The four dividers are kept as plain View, so bind casts nothing for them and only checks that
   * they are present; any widget type is accepted under these IDs.
   */
  public final View topDivider;

  public final View bottomDivider;

  public final View startDivider;

  public final View endDivider;

  public final ImageFilterView badgeImage;

  private ProfileBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText,
      ConstraintLayout contentLayout, ImageFilterView avatarImage, ImageFilterView coverImage,
      ImageFilterView iconImage, TextView headerText, ScrollView scrollView,
      ImageFilterView logoImage, TextView labelText, View topDivider, View bottomDivider,
      View startDivider, View endDivider, ImageFilterView badgeImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.iconImage = iconImage;
    this.headerText = headerText;
    this.scrollView = scrollView;
    this.logoImage = logoImage;
    this.labelText = labelText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.startDivider = startDivider;
    this.endDivider = endDivider;
    this.badgeImage = badgeImage;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed for the inflate call only. The attach happens at the next step, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutResIds.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the view that was absent.
    // For example, if contentLayout is missing, the message names ViewResIds.contentLayout, and
    // the twelve later lookups are skipped.
    missingId: {
      id = ViewResIds.profileTitle;
      TextView titleText = (TextView) ViewFinder.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ViewResIds.profileSubtitle;
      TextView subtitleText = (TextView) ViewFinder.findChildView(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = ViewResIds.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // The field is typed ImageFilterView, so a button widget under this ID in this layout would
      // fail the cast.
      id = ViewResIds.headerButton;
      ImageFilterView avatarImage = (ImageFilterView) ViewFinder.findChildView(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }
      id = ViewResIds.profileCover;
      ImageFilterView coverImage = (ImageFilterView) ViewFinder.findChildView(rootView, id);
      if (coverImage == null) {
        break missingId;
      }
      id = ViewResIds.profileIcon;
      ImageFilterView iconImage = (ImageFilterView) ViewFinder.findChildView(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = ViewResIds.headerText;
      TextView headerText = (TextView) ViewFinder.findChildView(rootView, id);
      if (headerText == null) {
        break missingId;
      }
      id = ViewResIds.profileScroll;
      ScrollView scrollView = (ScrollView) ViewFinder.findChildView(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = ViewResIds.logoImage;
      ImageFilterView logoImage = (ImageFilterView) ViewFinder.findChildView(rootView, id);
      if (logoImage == null) {
        break missingId;
      }
      id = ViewResIds.headerTitle;
      TextView labelText = (TextView) ViewFinder.findChildView(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      // No cast is applied to any of the four divider lookups; only the null check can fail.
      id = ViewResIds.topDivider;
      View topDivider = ViewFinder.findChildView(rootView, id);
      if (topDivider == null) {
        break missingId;
      }
      id = ViewResIds.bottomDivider;
      View bottomDivider = ViewFinder.findChildView(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }
      id = ViewResIds.startDivider;
      View startDivider = ViewFinder.findChildView(rootView, id);
      if (startDivider == null) {
        break missingId;
      }
      id = ViewResIds.endDivider;
      View endDivider = ViewFinder.findChildView(rootView, id);
      if (endDivider == null) {
        break missingId;
      }
      id = ViewResIds.profileBadge;
      ImageFilterView badgeImage = (ImageFilterView) ViewFinder.findChildView(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }
      // The root is cast last, after all fifteen children have been found, so missing-ID errors
      // take precedence over a wrong root type.
      return new ProfileBinding((ConstraintLayout) rootView, titleText, subtitleText, contentLayout,
          avatarImage, coverImage, iconImage, headerText, scrollView, logoImage, labelText,
          topDivider, bottomDivider, startDivider, endDivider, badgeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
