/*
 * Collects typed references to the twelve child views of the speedometer layout, including the
 * SpeedometerGauge, two guidelines, a RecyclerView and a nested ConstraintLayout. The inflate
 * overloads build the tree from LayoutResIds.speedometerLayout and hand the root to bind. bind
 * resolves each child in the same order the fields are declared and stops at the first absent one
 * with a NullPointerException naming its id. An instance exists only once every child is found, so
 * all public fields stay non-null for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.caltario.wifi.Activity.MainActivities.WiFiConnection.SpeedometerGauge;

import app.res.LayoutResIds;
import app.res.ViewResIds;
import views.ViewFinder;

public final class SpeedometerBinding {
  /**
   * The inflated root itself, returned by getRoot; distinct from contentLayout, which is a nested
   * child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final ImageFilterView icon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SpeedometerGauge gauge;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled from ViewResIds.infoText, not a gauge-prefixed id; BarChartBinding binds its extraText
   * from the same id.
   */
  @NonNull
  public final TextView statusText;

  /**
   * Typed as plain View, so any widget class with this id is accepted.
   */
  @NonNull
  public final View divider;

  private SpeedometerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull Guideline startGuide, @NonNull Guideline endGuide, @NonNull ImageFilterView icon,
      @NonNull RecyclerView recyclerView, @NonNull SpeedometerGauge gauge,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView statusText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.valueText = valueText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.startGuide = startGuide;
    this.endGuide = endGuide;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.gauge = gauge;
    this.contentLayout = contentLayout;
    this.statusText = statusText;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedometerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to the next step so the
    // returned view is always the layout root that bind expects.
    View root = inflater.inflate(LayoutResIds.speedometerLayout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedometerBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Each break leaves id at the lookup that failed. With both guidelines present but icon
    // missing, the message names ViewResIds.icon and the gauge is never searched.
    missingId: {
      id = ViewResIds.gaugeLabelText;
      TextView labelText = (TextView) ViewFinder.findChildView(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewResIds.gaugeValueText;
      TextView valueText = (TextView) ViewFinder.findChildView(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewResIds.gaugeTitleText;
      TextView titleText = (TextView) ViewFinder.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewResIds.gaugeSubtitleText;
      TextView subtitleText = (TextView) ViewFinder.findChildView(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewResIds.gaugeStartGuide;
      Guideline startGuide = (Guideline) ViewFinder.findChildView(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = ViewResIds.gaugeEndGuide;
      Guideline endGuide = (Guideline) ViewFinder.findChildView(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      // ViewResIds.icon carries no layout prefix and is also looked up by BarChartBinding.
      id = ViewResIds.icon;
      ImageFilterView icon = (ImageFilterView) ViewFinder.findChildView(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewResIds.gaugeRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewResIds.speedometerGauge;
      // The cast requires the view with this id to be a SpeedometerGauge or a subclass; anything
      // else throws ClassCastException before the null check.
      SpeedometerGauge gauge = (SpeedometerGauge) ViewFinder.findChildView(rootView, id);
      if (gauge == null) {
        break missingId;
      }

      id = ViewResIds.gaugeContentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewResIds.infoText;
      TextView statusText = (TextView) ViewFinder.findChildView(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewResIds.gaugeDivider;
      // No cast here, matching the plain View field.
      View divider = ViewFinder.findChildView(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // All twelve children were found. Only now is the root cast, which fails with
      // ClassCastException for a root that is not a ConstraintLayout.
      return new SpeedometerBinding((ConstraintLayout) rootView, labelText, valueText, titleText,
          subtitleText, startGuide, endGuide, icon, recyclerView, gauge, contentLayout, statusText,
          divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
