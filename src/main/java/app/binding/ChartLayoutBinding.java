/*
 * Wraps an already inflated chart layout and exposes its child views as fields. bind looks up each
 * required child in a fixed order and throws a NullPointerException naming the first one it can't
 * find, so a caller gets either every field set or no binding at all. The passed view itself
 * becomes the root and containerLayout. MainScreenBinding calls bind on one of its own child views
 * instead of inflating.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewResIds;
import views.ViewFinder;

import com.github.mikephil.charting.charts.LineChart;

public final class ChartLayoutBinding {

    public final LineChart lineChart;

    private final ConstraintLayout rootView;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout bottomLayout;

    public final ConstraintLayout contentLayout;

    public final AppCompatImageView iconImage;

    public final ConstraintLayout containerLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    /**
     * Typed as plain View, so any view class found under chartDivider passes without a cast.
     */
    public final View divider;

    private ChartLayoutBinding(
            ConstraintLayout rootView,
            ConstraintLayout headerLayout, LineChart lineChart,
            ConstraintLayout bottomLayout, ConstraintLayout contentLayout, AppCompatImageView iconImage,
            ConstraintLayout containerLayout, AppCompatTextView titleText, AppCompatTextView subtitleText,
            View divider) {

        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.lineChart = lineChart;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    /**
     * The view must be a ConstraintLayout, or the cast below throws ClassCastException; that cast
     * runs only after the first five lookups have passed.
     */
    public static ChartLayoutBinding bind(View view) {

        int id = ViewResIds.chartHeaderLayout;
        ConstraintLayout headerLayout = (ConstraintLayout) ViewFinder.findChildView(view, id);
        if (headerLayout == null) {
            // The message is built from the resource name of the missing id, so the log shows
            // which layout entry is absent rather than a bare integer.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Each step reuses id so the throw below reports the id of the lookup that just failed.
        id = ViewResIds.chartLineChart;
        LineChart chart = (LineChart) ViewFinder.findChildView(view, id);
        if (chart == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.chartBottomLayout;
        ConstraintLayout bottomLayout = (ConstraintLayout) ViewFinder.findChildView(view, id);
        if (bottomLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.chartContentLayout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildView(view, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.chartIconImage;
        AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.findChildView(view, id);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root is not looked up; it is the passed view, and it fills both the private rootView
        // and the public containerLayout, which is why it appears twice in the constructor call
        // below.
        ConstraintLayout containerLayout = (ConstraintLayout) view;

        id = ViewResIds.chartTitleText;
        AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildView(view, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.chartSubtitleText;
        AppCompatTextView subtitleText = (AppCompatTextView) ViewFinder.findChildView(view, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.chartDivider;
        View divider = ViewFinder.findChildView(view, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        return new ChartLayoutBinding(containerLayout,
                headerLayout, chart, bottomLayout, contentLayout,
                iconImage, containerLayout, titleText, subtitleText, divider);
    }
}
