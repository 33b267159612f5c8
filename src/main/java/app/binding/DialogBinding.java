/*
 * Binds the dialog layout: a button, a checkbox, a title, a scroll container, a message and a
 * subtitle under a ConstraintLayout root. inflate creates the tree and passes it to bind. bind
 * checks all six IDs in a fixed order, so the order decides which ID a failure reports.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;
import app.res.LayoutResIds;
import app.res.ViewResIds;

public final class DialogBinding {
  private final ConstraintLayout rootView;

  public final Button actionButton;

  /**
   * The AppCompat type is needed because bind casts to it. A layout that supplies a plain CheckBox
   * under this ID would raise ClassCastException rather than the missing-ID message.
   */
  public final AppCompatCheckBox checkBox;

  public final TextView titleView;

  public final ScrollView scrollView;

  public final TextView messageView;

  public final AppCompatTextView subtitleView;

  private DialogBinding(ConstraintLayout rootView, Button actionButton, AppCompatCheckBox checkBox,
      TextView titleView, ScrollView scrollView, TextView messageView,
      AppCompatTextView subtitleView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.checkBox = checkBox;
    this.titleView = titleView;
    this.scrollView = scrollView;
    this.messageView = messageView;
    this.subtitleView = subtitleView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater only uses parent here, and attaching is left to the next step. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(LayoutResIds.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBinding bind(View rootView) {
    int id;
    // The six lookups stop at the first null. If both the checkbox and the message view are
    // absent, id is ViewResIds.checkBox at the break, so only that ID is named, and the later
    // views are never looked up.
    missingId: {
      id = ViewResIds.actionButton;
      Button actionButton = (Button) ViewFinder.findChildView(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = ViewResIds.checkBox;
      AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewFinder.findChildView(rootView, id);
      if (checkBox == null) {
        break missingId;
      }
      id = ViewResIds.dialogTitle;
      TextView titleView = (TextView) ViewFinder.findChildView(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = ViewResIds.scrollView;
      ScrollView scrollView = (ScrollView) ViewFinder.findChildView(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = ViewResIds.messageView;
      TextView messageView = (TextView) ViewFinder.findChildView(rootView, id);
      if (messageView == null) {
        break missingId;
      }
      id = ViewResIds.subtitleView;
      // As with the checkbox, the cast requires an AppCompatTextView or a subclass of it, not just
      // any TextView.
      AppCompatTextView subtitleView = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }
      // The root is cast only after every child has been found and typed.
      return new DialogBinding((ConstraintLayout) rootView, actionButton, checkBox, titleView,
          scrollView, messageView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
