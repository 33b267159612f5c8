/*
 * Binds the card layout, which has twenty-nine required children: images, texts, three nested
 * ConstraintLayouts, a progress bar and AppCompat widgets, all under a ConstraintLayout root.
 * inflate creates the tree from LayoutResIds.card, attaches it on request, and hands it to bind.
 * bind looks up each child ID in a fixed sequence and casts each result to its field type. The
 * first null stops the sequence and becomes a NullPointerException naming that ID. Only when all
 * twenty-nine are present are they passed, in the same order, to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;
import app.res.LayoutResIds;
import app.res.ViewResIds;

public final class CardBinding {
  /**
   * The root is held apart from the twenty-nine child fields and is reachable only through
   * getRoot.
   */
  private final ConstraintLayout rootView;

  public final ImageView imageView;

  /**
   * headerLayout, footerLayout and actionsLayout are typed as ConstraintLayout, but bind resolves
   * their would-be children from the root, not from them.
   */
  public final ConstraintLayout headerLayout;

  /**
   * ImageFilterView fields require the layout to declare exactly that widget type, or a subclass
   * of it, under each ID. A plain ImageView there would fail the cast.
   */
  public final ImageFilterView avatarImage;

  public final TextView nameText;

  public final TextView channelText;

  public final ImageFilterView coverImage;

  public final TextView titleText;

  public final TextView frequencyText;

  public final ImageFilterView thumbImage;

  public final TextView durationText;

  public final TextView ipText;

  public final AppCompatImageView wifiDetailsButton;

  public final TextView ssidText;

  public final ConstraintLayout footerLayout;

  public final ImageFilterView iconImage;

  public final TextView priceText;

  public final TextView bssidText;

  public final ConstraintLayout actionsLayout;

  public final ProgressBar progressBar;

  public final AppCompatImageView arrowImage;

  public final ImageFilterView flagImage;

  public final TextView locationText;

  public final TextView rssiText;

  public final ImageFilterView photoImage;

  public final TextView captionText;

  /**
   * Filled from ViewResIds.titleView, the same ID that ImageListBinding2 uses for its titleView
   * field.
   */
  public final TextView likesText;

  public final TextView receivedBytesText;

  public final AppCompatTextView wifiDetailsText;

  public final TextView signalPercentText;

  /**
   * Arguments must arrive in field order. Many neighbours share a type, such as titleText and
   * frequencyText or locationText and rssiText, so a swap would still compile and would silently
   * bind the wrong views.
   */
  private CardBinding(ConstraintLayout rootView, ImageView imageView,
      ConstraintLayout headerLayout, ImageFilterView avatarImage, TextView nameText,
      TextView channelText, ImageFilterView coverImage, TextView titleText, TextView frequencyText,
      ImageFilterView thumbImage, TextView durationText, TextView ipText,
      AppCompatImageView wifiDetailsButton, TextView ssidText, ConstraintLayout footerLayout,
      ImageFilterView iconImage, TextView priceText, TextView bssidText,
      ConstraintLayout actionsLayout, ProgressBar progressBar, AppCompatImageView arrowImage,
      ImageFilterView flagImage, TextView locationText, TextView rssiText,
      ImageFilterView photoImage, TextView captionText, TextView likesText, TextView receivedBytesText,
      AppCompatTextView wifiDetailsText, TextView signalPercentText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.headerLayout = headerLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.channelText = channelText;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.frequencyText = frequencyText;
    this.thumbImage = thumbImage;
    this.durationText = durationText;
    this.ipText = ipText;
    this.wifiDetailsButton = wifiDetailsButton;
    this.ssidText = ssidText;
    this.footerLayout = footerLayout;
    this.iconImage = iconImage;
    this.priceText = priceText;
    this.bssidText = bssidText;
    this.actionsLayout = actionsLayout;
    this.progressBar = progressBar;
    this.arrowImage = arrowImage;
    this.flagImage = flagImage;
    this.locationText = locationText;
    this.rssiText = rssiText;
    this.photoImage = photoImage;
    this.captionText = captionText;
    this.likesText = likesText;
    this.receivedBytesText = receivedBytesText;
    this.wifiDetailsText = wifiDetailsText;
    this.signalPercentText = signalPercentText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach the view itself; the addView below does, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutResIds.card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardBinding bind(View rootView) {
    int id;
    // id always holds the ID currently being checked, and every null check breaks to the single
    // throw after this block. This saves writing twenty-nine separate exceptions.
    missingId: {
      // Order matters only for reporting. If both ssidText and priceText are absent, id is
      // ViewResIds.dateText when the break fires, so priceText is never looked up or named.
      id = ViewResIds.imageView;
      ImageView imageView = (ImageView) ViewFinder.findChildView(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = ViewResIds.headerLayout;
      // Each cast is unchecked until runtime, so a view of another type under an ID raises
      // ClassCastException at that line rather than the missing-ID message.
      ConstraintLayout headerLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = ViewResIds.avatarImage;
      ImageFilterView avatarImage = (ImageFilterView) ViewFinder.findChildView(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }
      id = ViewResIds.nameText;
      TextView nameText = (TextView) ViewFinder.findChildView(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = ViewResIds.emailText;
      TextView channelText = (TextView) ViewFinder.findChildView(rootView, id);
      if (channelText == null) {
        break missingId;
      }
      id = ViewResIds.coverImage;
      ImageFilterView coverImage = (ImageFilterView) ViewFinder.findChildView(rootView, id);
      if (coverImage == null) {
        break missingId;
      }
      id = ViewResIds.titleText;
      TextView titleText = (TextView) ViewFinder.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ViewResIds.subtitleText;
      TextView frequencyText = (TextView) ViewFinder.findChildView(rootView, id);
      if (frequencyText == null) {
        break missingId;
      }
      id = ViewResIds.thumbImage;
      ImageFilterView thumbImage = (ImageFilterView) ViewFinder.findChildView(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }
      id = ViewResIds.durationText;
      TextView durationText = (TextView) ViewFinder.findChildView(rootView, id);
      if (durationText == null) {
        break missingId;
      }
      id = ViewResIds.countText;
      TextView ipText = (TextView) ViewFinder.findChildView(rootView, id);
      if (ipText == null) {
        break missingId;
      }
      id = ViewResIds.badgeImage;
      AppCompatImageView wifiDetailsButton = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
      if (wifiDetailsButton == null) {
        break missingId;
      }
      id = ViewResIds.dateText;
      TextView ssidText = (TextView) ViewFinder.findChildView(rootView, id);
      if (ssidText == null) {
        break missingId;
      }
      id = ViewResIds.footerLayout;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }
      id = ViewResIds.iconImage;
      ImageFilterView iconImage = (ImageFilterView) ViewFinder.findChildView(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = ViewResIds.priceText;
      TextView priceText = (TextView) ViewFinder.findChildView(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      id = ViewResIds.ratingText;
      TextView bssidText = (TextView) ViewFinder.findChildView(rootView, id);
      if (bssidText == null) {
        break missingId;
      }
      id = ViewResIds.actionsLayout;
      ConstraintLayout actionsLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }
      id = ViewResIds.progressBar;
      // The ProgressBar is only located here; its progress and visibility are left to the caller.
      ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = ViewResIds.arrowImage;
      AppCompatImageView arrowImage = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }
      id = ViewResIds.flagImage;
      ImageFilterView flagImage = (ImageFilterView) ViewFinder.findChildView(rootView, id);
      if (flagImage == null) {
        break missingId;
      }
      id = ViewResIds.locationText;
      TextView locationText = (TextView) ViewFinder.findChildView(rootView, id);
      if (locationText == null) {
        break missingId;
      }
      id = ViewResIds.timeText;
      TextView rssiText = (TextView) ViewFinder.findChildView(rootView, id);
      if (rssiText == null) {
        break missingId;
      }
      id = ViewResIds.photoImage;
      ImageFilterView photoImage = (ImageFilterView) ViewFinder.findChildView(rootView, id);
      if (photoImage == null) {
        break missingId;
      }
      id = ViewResIds.captionText;
      TextView captionText = (TextView) ViewFinder.findChildView(rootView, id);
      if (captionText == null) {
        break missingId;
      }
      // The ID and the field name differ here. The ID decides which view ends up in likesText.
      id = ViewResIds.titleView;
      TextView likesText = (TextView) ViewFinder.findChildView(rootView, id);
      if (likesText == null) {
        break missingId;
      }
      id = ViewResIds.commentsText;
      TextView receivedBytesText = (TextView) ViewFinder.findChildView(rootView, id);
      if (receivedBytesText == null) {
        break missingId;
      }
      id = ViewResIds.shareText;
      AppCompatTextView wifiDetailsText = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
      if (wifiDetailsText == null) {
        break missingId;
      }
      id = ViewResIds.footnoteText;
      TextView signalPercentText = (TextView) ViewFinder.findChildView(rootView, id);
      if (signalPercentText == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only after all child checks pass, so missing children
      // are reported before a wrong root type.
      return new CardBinding((ConstraintLayout) rootView, imageView, headerLayout, avatarImage,
          nameText, channelText, coverImage, titleText, frequencyText, thumbImage, durationText,
          ipText, wifiDetailsButton, ssidText, footerLayout, iconImage, priceText, bssidText,
          actionsLayout, progressBar, arrowImage, flagImage, locationText, rssiText, photoImage,
          captionText, likesText, receivedBytesText, wifiDetailsText, signalPercentText);
    }
    // This line is reached only through a break. For example, a missing signalPercentText means that
    // all twenty-eight earlier lookups succeeded and the message names ViewResIds.footnoteText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
