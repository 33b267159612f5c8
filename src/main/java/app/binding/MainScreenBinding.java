/*
 * Binds the main screen's already inflated layout and exposes its views and three nested section
 * bindings. bind looks up each required child in order, throwing a NullPointerException that names
 * the first missing id. For the chart, footer and summary sections it passes the found child view
 * on to ChartLayoutBinding.bind, ChartsBinding.bind and ButtonTextBinding.bind. A failure inside a
 * nested bind surfaces from this bind too, so one call checks the whole screen. There is no
 * inflate method here; the caller supplies the view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewResIds;
import views.ViewFinder;

public final class MainScreenBinding {
    public final TextView titleText;

    public final ConstraintLayout headerLayout;

    public final FrameLayout topFrame;

    public final ConstraintLayout sectionLayout;

    public final AppCompatImageView logoImage;

    public final FrameLayout bottomFrame;

    public final ConstraintLayout mainLayout;

    /**
     * Found under mainRecyclerView; bind sets no adapter or layout manager on it.
     */
    public final RecyclerView recyclerView;

    /**
     * Bound from the mainChartSection child, so its own containerLayout is that child view, not
     * this screen's root.
     */
    public final ChartLayoutBinding chartSection;

    public final ConstraintLayout statsLayout;

    /**
     * Result of ChartsBinding.bind on the view found under mainFooterSection.
     */
    public final ChartsBinding footerSection;

    public final ConstraintLayout actionLayout;

    /**
     * Result of ButtonTextBinding.bind on the view found under mainSummarySection.
     */
    public final ButtonTextBinding summarySection;

    public final ConstraintLayout footerLayout;

    /**
     * Not exposed; this class has no getRoot, so callers reach the root through mainLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Private; bind passes the root view twice, as rootView and as mainLayout.
     */
    private MainScreenBinding(

            ConstraintLayout rootView, TextView titleText,
            ConstraintLayout headerLayout, FrameLayout topFrame, ConstraintLayout sectionLayout,
            AppCompatImageView logoImage, FrameLayout bottomFrame, ConstraintLayout mainLayout,
            RecyclerView recyclerView, ChartLayoutBinding chartSection, ConstraintLayout statsLayout,
            ChartsBinding footerSection, ConstraintLayout actionLayout, ButtonTextBinding summarySection,
            ConstraintLayout footerLayout) {

        this.rootView = rootView;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.topFrame = topFrame;
        this.sectionLayout = sectionLayout;
        this.logoImage = logoImage;
        this.bottomFrame = bottomFrame;
        this.mainLayout = mainLayout;
        this.recyclerView = recyclerView;
        this.chartSection = chartSection;
        this.statsLayout = statsLayout;
        this.footerSection = footerSection;
        this.actionLayout = actionLayout;
        this.summarySection = summarySection;
        this.footerLayout = footerLayout;
    }

    public static MainScreenBinding bind(View view) {

        // Lookups run in declaration order; each reassigns id so the throw reports the resource
        // name of the id that failed.
        int id = ViewResIds.mainTitleText;
        TextView textView = (TextView) ViewFinder.findChildView(view, id);
        if (textView == null) throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        id = ViewResIds.mainHeaderLayout;
        ConstraintLayout headerLayout = (ConstraintLayout) ViewFinder.findChildView(view, id);
        if (headerLayout == null) throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        id = ViewResIds.mainTopFrame;
        FrameLayout topFrame = (FrameLayout) ViewFinder.findChildView(view, id);
        if (topFrame == null) throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        id = ViewResIds.mainSectionLayout;
        ConstraintLayout sectionLayout = (ConstraintLayout) ViewFinder.findChildView(view, id);
        if (sectionLayout == null) throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        id = ViewResIds.mainLogoImage;
        AppCompatImageView logoImage = (AppCompatImageView) ViewFinder.findChildView(view, id);
        if (logoImage == null) throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        id = ViewResIds.mainBottomFrame;
        FrameLayout bottomFrame = (FrameLayout) ViewFinder.findChildView(view, id);
        if (bottomFrame == null) throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        // The root is cast here, midway, so a root that is not a ConstraintLayout throws
        // ClassCastException only after the first six lookups pass.
        ConstraintLayout rootLayout = (ConstraintLayout) view;

        id = ViewResIds.mainRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(view, id);
        if (recyclerView == null) throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        id = ViewResIds.mainChartSection;
        View chartView = ViewFinder.findChildView(view, id);
        if (chartView == null) throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // The nested bind runs on chartView itself, which must be a ConstraintLayout holding the
        // chart children; the null check above only proves chartView exists.
        ChartLayoutBinding primaryChartBinding = ChartLayoutBinding.bind(chartView);

        id = ViewResIds.mainStatsLayout;
        ConstraintLayout statsLayout = (ConstraintLayout) ViewFinder.findChildView(view, id);
        if (statsLayout == null) throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        id = ViewResIds.mainFooterSection;
        View footerView = ViewFinder.findChildView(view, id);
        if (footerView == null) throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        // Only the existence of footerView is checked here; any further checks belong to
        // ChartsBinding.bind.
        ChartsBinding footerBinding = ChartsBinding.bind(footerView);

        id = ViewResIds.mainActionLayout;
        ConstraintLayout actionLayout = (ConstraintLayout) ViewFinder.findChildView(view, id);
        if (actionLayout == null) throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        id = ViewResIds.mainSummarySection;
        View summaryView = ViewFinder.findChildView(view, id);
        if (summaryView == null) throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        // The summary section is bound only after the footer section, so if both are broken the
        // footer's error is the one thrown.
        ButtonTextBinding summaryBinding = ButtonTextBinding.bind(summaryView);

        id = ViewResIds.mainFooterLayout;
        ConstraintLayout footerLayout = (ConstraintLayout) ViewFinder.findChildView(view, id);
        if (footerLayout == null) throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        // rootLayout is passed twice, so rootView and mainLayout always refer to one view.
        return new MainScreenBinding(rootLayout, textView, headerLayout, topFrame, sectionLayout, logoImage, bottomFrame, rootLayout, recyclerView, primaryChartBinding, statsLayout, footerBinding, actionLayout, summaryBinding, footerLayout);
    }
}
