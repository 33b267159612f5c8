/*
 * Binds the twenty-five child views of the line chart layout to typed public fields, among them a
 * LineChart, a Guideline, an AppCompatButton and several image and text views. Inflation from
 * LayoutResIds.lineChartLayout leads into bind. bind resolves the children by id in field order
 * and builds the instance only after all of them are found. The first absent child aborts the
 * lookup with a NullPointerException naming its id, so a partly filled binding is never returned.
 * getRoot hands back the layout root, which must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.github.mikephil.charting.charts.LineChart;

import app.res.LayoutResIds;
import app.res.ViewResIds;
import views.ViewFinder;

public final class LineChartBinding {
  /**
   * The layout root, reachable through getRoot; none of the twenty-five children is this object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so the cast in bind also accepts subclasses such as AppCompatImageView.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * Narrower than backButton: bind requires an AppCompatImageView here and throws
   * ClassCastException for a plain ImageView.
   */
  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView downloadValue;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final ImageFilterView leftIcon;

  @NonNull
  public final ImageFilterView historyButton;

  @NonNull
  public final AppCompatImageView actionImage;

  @NonNull
  public final LineChart linechart;

  /**
   * The chart and footer fields from here on come from unprefixed ids such as
   * ViewResIds.chartTitle and ViewResIds.footerText, unlike the line-prefixed ids of the fields
   * above.
   */
  @NonNull
  public final TextView pingValue;

  @NonNull
  public final ImageView speedNeedle;

  @NonNull
  public final TextView speedUnit;

  @NonNull
  public final ImageFilterView chartAction;

  @NonNull
  public final TextView speedValue;

  @NonNull
  public final TextView chartUnit;

  @NonNull
  public final TextView chartNote;

  @NonNull
  public final AppCompatButton startSpeedButtonIv;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageFilterView footerIcon;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final TextView uploadValue;

  @NonNull
  public final ImageFilterView footerAction;

  /**
   * Parameters are positional and many share the TextView type. Swapping two of them in the call
   * in bind still compiles but wires fields to the wrong views, so the argument order there must
   * follow this list.
   */
  private LineChartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull AppCompatImageView arrowImage, @NonNull TextView titleText,
      @NonNull TextView downloadValue, @NonNull TextView unitText, @NonNull Guideline guideline,
      @NonNull TextView topText, @NonNull TextView bottomText, @NonNull ImageFilterView leftIcon,
      @NonNull ImageFilterView historyButton, @NonNull AppCompatImageView actionImage,
      @NonNull LineChart lineChart, @NonNull TextView pingValue, @NonNull ImageView speedNeedle,
      @NonNull TextView speedUnit, @NonNull ImageFilterView chartAction,
      @NonNull TextView speedValue, @NonNull TextView chartUnit, @NonNull TextView chartNote,
      @NonNull AppCompatButton startSpeedButton, @NonNull TextView footerText,
      @NonNull ImageFilterView footerIcon, @NonNull TextView footerTitle,
      @NonNull TextView uploadValue, @NonNull ImageFilterView footerAction) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.arrowImage = arrowImage;
    this.titleText = titleText;
    this.downloadValue = downloadValue;
    this.unitText = unitText;
    this.guideline = guideline;
    this.topText = topText;
    this.bottomText = bottomText;
    this.leftIcon = leftIcon;
    this.historyButton = historyButton;
    this.actionImage = actionImage;
    this.linechart = lineChart;
    this.pingValue = pingValue;
    this.speedNeedle = speedNeedle;
    this.speedUnit = speedUnit;
    this.chartAction = chartAction;
    this.speedValue = speedValue;
    this.chartUnit = chartUnit;
    this.chartNote = chartNote;
    this.startSpeedButtonIv = startSpeedButton;
    this.footerText = footerText;
    this.footerIcon = footerIcon;
    this.footerTitle = footerTitle;
    this.uploadValue = uploadValue;
    this.footerAction = footerAction;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false, leaving the root
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. A non-null parent still
    // shapes the root's layout params.
    View root = inflater.inflate(LayoutResIds.lineChartLayout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineChartBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // The twenty-five lookups run in sequence. If the first eleven succeed and lineChart is
    // missing, id is ViewResIds.lineChart at the break, the remaining thirteen lookups are skipped
    // and the message names that id.
    missingId: {
      id = ViewResIds.lineIconImage;
      ImageView backButton = (ImageView) ViewFinder.findChildView(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewResIds.lineArrowImage;
      // Casts check class as well as presence: a view of the wrong class fails here with
      // ClassCastException instead of reaching the null check.
      AppCompatImageView arrowImage = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = ViewResIds.lineTitleText;
      TextView titleText = (TextView) ViewFinder.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewResIds.lineValueText;
      TextView downloadValue = (TextView) ViewFinder.findChildView(rootView, id);
      if (downloadValue == null) {
        break missingId;
      }

      id = ViewResIds.lineUnitText;
      TextView unitText = (TextView) ViewFinder.findChildView(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = ViewResIds.lineGuideline;
      Guideline guideline = (Guideline) ViewFinder.findChildView(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewResIds.lineTopText;
      TextView topText = (TextView) ViewFinder.findChildView(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = ViewResIds.lineBottomText;
      TextView bottomText = (TextView) ViewFinder.findChildView(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = ViewResIds.lineLeftIcon;
      ImageFilterView leftIcon = (ImageFilterView) ViewFinder.findChildView(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ViewResIds.lineRightIcon;
      ImageFilterView historyButton = (ImageFilterView) ViewFinder.findChildView(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = ViewResIds.lineActionImage;
      AppCompatImageView actionImage = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = ViewResIds.lineChart;
      LineChart lineChart = (LineChart) ViewFinder.findChildView(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = ViewResIds.chartTitle;
      TextView pingValue = (TextView) ViewFinder.findChildView(rootView, id);
      if (pingValue == null) {
        break missingId;
      }

      id = ViewResIds.chartIcon;
      ImageView speedNeedle = (ImageView) ViewFinder.findChildView(rootView, id);
      if (speedNeedle == null) {
        break missingId;
      }

      id = ViewResIds.chartLabel;
      TextView speedUnit = (TextView) ViewFinder.findChildView(rootView, id);
      if (speedUnit == null) {
        break missingId;
      }

      id = ViewResIds.chartAction;
      ImageFilterView chartAction = (ImageFilterView) ViewFinder.findChildView(rootView, id);
      if (chartAction == null) {
        break missingId;
      }

      id = ViewResIds.chartValue;
      TextView speedValue = (TextView) ViewFinder.findChildView(rootView, id);
      if (speedValue == null) {
        break missingId;
      }

      id = ViewResIds.chartUnit;
      TextView chartUnit = (TextView) ViewFinder.findChildView(rootView, id);
      if (chartUnit == null) {
        break missingId;
      }

      id = ViewResIds.chartNote;
      TextView chartNote = (TextView) ViewFinder.findChildView(rootView, id);
      if (chartNote == null) {
        break missingId;
      }

      id = ViewResIds.actionButton;
      // Must be an AppCompatButton or a subclass; a view of another class with this id throws
      // ClassCastException.
      AppCompatButton startSpeedButton = (AppCompatButton) ViewFinder.findChildView(rootView, id);
      if (startSpeedButton == null) {
        break missingId;
      }

      id = ViewResIds.footerText;
      TextView footerText = (TextView) ViewFinder.findChildView(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewResIds.footerIcon;
      ImageFilterView footerIcon = (ImageFilterView) ViewFinder.findChildView(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = ViewResIds.footerTitle;
      TextView footerTitle = (TextView) ViewFinder.findChildView(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      id = ViewResIds.footerValue;
      TextView uploadValue = (TextView) ViewFinder.findChildView(rootView, id);
      if (uploadValue == null) {
        break missingId;
      }

      id = ViewResIds.footerAction;
      ImageFilterView footerAction = (ImageFilterView) ViewFinder.findChildView(rootView, id);
      if (footerAction == null) {
        break missingId;
      }

      // Every lookup succeeded. The arguments follow the constructor's order exactly, and the root
      // cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new LineChartBinding((ConstraintLayout) rootView, backButton, arrowImage, titleText,
          downloadValue, unitText, guideline, topText, bottomText, leftIcon, historyButton, actionImage,
          lineChart, pingValue, speedNeedle, speedUnit, chartAction, speedValue, chartUnit,
          chartNote, startSpeedButton, footerText, footerIcon, footerTitle, uploadValue, footerAction);
    }
    // The error path runs only after a break; getResourceName converts the stored id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
