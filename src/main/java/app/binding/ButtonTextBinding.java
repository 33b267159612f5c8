/*
 * Holds an ImageButton and a TextView from an already inflated ConstraintLayout. Only bind is
 * offered here, with no inflate or getRoot. It checks the two IDs in order and throws
 * NullPointerException with the resource name of the first one that came back null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;
import app.res.ViewResIds;

public final class ButtonTextBinding {
  private final ConstraintLayout rootView;

  public final ImageButton actionButton;

  public final TextView titleView;

  private ButtonTextBinding(ConstraintLayout rootView, ImageButton actionButton,
      TextView titleView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleView = titleView;
  }

  public static ButtonTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewResIds.headerButton;
      ImageButton actionButton = (ImageButton) ViewFinder.findChildView(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = ViewResIds.headerTitle;
      TextView titleView = (TextView) ViewFinder.findChildView(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only after both children are found, so a missing
      // child is reported before a wrong root type would be.
      return new ButtonTextBinding((ConstraintLayout) rootView, actionButton, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
