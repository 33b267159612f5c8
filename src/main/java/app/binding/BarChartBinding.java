/*
 * Gathers typed references to the child views of the bar chart layout so callers reach them
 * through fields instead of repeated lookups. Both inflate overloads build the view tree from
 * LayoutResIds.barChartLayout and pass its root to bind. bind searches for twelve children by id
 * in a fixed order. An instance is created only when every child is found; otherwise bind throws a
 * NullPointerException and no partial binding exists. The root must be a ConstraintLayout, which
 * getRoot returns unchanged.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.BarChart;

import app.res.LayoutResIds;
import app.res.ViewResIds;
import views.ViewFinder;

public final class BarChartBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageFilterView icon;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final TextView statusText;

  /**
   * Bound from ViewResIds.infoText, the same id SpeedometerBinding uses for its statusText rather
   * than a bar-specific id.
   */
  @NonNull
  public final TextView extraText;

  private BarChartBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull ImageFilterView icon, @NonNull TextView valueText, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ScrollView scrollView, @NonNull TextView detailText,
      @NonNull TextView footerText, @NonNull TextView captionText, @NonNull BarChart barChart,
      @NonNull TextView statusText, @NonNull TextView extraText) {
    this.rootView = rootView;
    this.label = label;
    this.icon = icon;
    this.valueText = valueText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.scrollView = scrollView;
    this.detailText = detailText;
    this.footerText = footerText;
    this.captionText = captionText;
    this.barChart = barChart;
    this.statusText = statusText;
    this.extraText = extraText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is inflated without parent layout params and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static BarChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Given a parent, it only generates layout params for
    // the root, and it returns the layout root itself rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(LayoutResIds.barChartLayout, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarChartBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Any break skips the return and lands on the error path. For example, if label and icon are
    // found but valueText is not, id equals ViewResIds.barValueText at the break and the nine
    // later lookups never run.
    missingId: {
      id = ViewResIds.barLabel;
      // The casts trust the layout: a view with this id but another class throws
      // ClassCastException, not the missing-view error.
      TextView label = (TextView) ViewFinder.findChildView(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewResIds.icon;
      ImageFilterView icon = (ImageFilterView) ViewFinder.findChildView(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewResIds.barValueText;
      TextView valueText = (TextView) ViewFinder.findChildView(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewResIds.barTitleText;
      TextView titleText = (TextView) ViewFinder.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewResIds.barSubtitleText;
      TextView subtitleText = (TextView) ViewFinder.findChildView(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewResIds.barScrollView;
      ScrollView scrollView = (ScrollView) ViewFinder.findChildView(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewResIds.barDetailText;
      TextView detailText = (TextView) ViewFinder.findChildView(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewResIds.barFooterText;
      TextView footerText = (TextView) ViewFinder.findChildView(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewResIds.barCaptionText;
      TextView captionText = (TextView) ViewFinder.findChildView(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewResIds.barChart;
      BarChart barChart = (BarChart) ViewFinder.findChildView(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = ViewResIds.barStatusText;
      TextView statusText = (TextView) ViewFinder.findChildView(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewResIds.infoText;
      TextView extraText = (TextView) ViewFinder.findChildView(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new BarChartBinding((ConstraintLayout) rootView, label, icon, valueText, titleText,
          subtitleText, scrollView, detailText, footerText, captionText, barChart, statusText,
          extraText);
    }
    // getResourceName turns the stored numeric id into its package:type/entry name, so the message
    // identifies the view by name rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
