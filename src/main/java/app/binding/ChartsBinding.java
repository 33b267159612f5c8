/*
 * Maps the child views of the charts layout onto typed fields: two LineCharts with their panels
 * and icons, five labels, a divider and a content layout. Unlike the other bindings it offers only
 * bind and no inflate or getRoot, so the caller must already hold an inflated view. bind resolves
 * thirteen children by id and uses the root itself as headerLayout. It throws a
 * NullPointerException naming the first id that is not found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;

import app.res.ViewResIds;
import views.ViewFinder;

public final class ChartsBinding {
  /**
   * Holds the same object as headerLayout; with no getRoot, headerLayout is the public way to
   * reach the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LineChart firstChart;

  @NonNull
  public final LineChart secondChart;

  @NonNull
  public final ConstraintLayout firstPanel;

  @NonNull
  public final ConstraintLayout secondPanel;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  /**
   * Never looked up by id: bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final AppCompatTextView thirdLabel;

  @NonNull
  public final AppCompatTextView fourthLabel;

  @NonNull
  public final AppCompatTextView fifthLabel;

  /**
   * Plain View type, so bind accepts any widget class under ViewResIds.chartsDivider.
   */
  @NonNull
  public final View divider;

  private ChartsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull LineChart firstChart,
      @NonNull LineChart secondChart, @NonNull ConstraintLayout firstPanel,
      @NonNull ConstraintLayout secondPanel, @NonNull AppCompatImageView firstIcon,
      @NonNull AppCompatImageView secondIcon, @NonNull ConstraintLayout headerLayout,
      @NonNull AppCompatTextView firstLabel, @NonNull AppCompatTextView secondLabel,
      @NonNull AppCompatTextView thirdLabel, @NonNull AppCompatTextView fourthLabel,
      @NonNull AppCompatTextView fifthLabel, @NonNull View divider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstChart = firstChart;
    this.secondChart = secondChart;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.headerLayout = headerLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.divider = divider;
  }

  @NonNull
  public static ChartsBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Breaks leave id at the failing lookup. If firstPanel is missing, id is ViewResIds.firstPanel
    // and the icons, labels and divider are never searched.
    missingId: {
      id = ViewResIds.chartsContentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Both charts must be LineChart or a subclass; another class under either id throws
      // ClassCastException.
      id = ViewResIds.firstChart;
      LineChart firstChart = (LineChart) ViewFinder.findChildView(rootView, id);
      if (firstChart == null) {
        break missingId;
      }

      id = ViewResIds.secondChart;
      LineChart secondChart = (LineChart) ViewFinder.findChildView(rootView, id);
      if (secondChart == null) {
        break missingId;
      }

      id = ViewResIds.firstPanel;
      ConstraintLayout firstPanel = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = ViewResIds.secondPanel;
      ConstraintLayout secondPanel = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = ViewResIds.firstIcon;
      AppCompatImageView firstIcon = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = ViewResIds.secondIcon;
      AppCompatImageView secondIcon = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      // Reached only after the seven lookups above succeed. It throws ClassCastException if the
      // root is not a ConstraintLayout, so a missing child among those seven is reported first.
      ConstraintLayout headerLayout = (ConstraintLayout) rootView;

      id = ViewResIds.firstLabel;
      AppCompatTextView firstLabel = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewResIds.secondLabel;
      AppCompatTextView secondLabel = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewResIds.thirdLabel;
      AppCompatTextView thirdLabel = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = ViewResIds.fourthLabel;
      AppCompatTextView fourthLabel = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = ViewResIds.fifthLabel;
      AppCompatTextView fifthLabel = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = ViewResIds.chartsDivider;
      View divider = ViewFinder.findChildView(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // headerLayout is passed twice, once as rootView and once as the public field, so both refer
      // to the root.
      return new ChartsBinding(headerLayout, contentLayout, firstChart, secondChart,
          firstPanel, secondPanel, firstIcon, secondIcon, headerLayout, firstLabel, secondLabel,
          thirdLabel, fourthLabel, fifthLabel, divider);
    }
    // Only breaks reach here; the id kept from the failed lookup is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
