/*
 * Binds a list layout from LayoutResIds.swipeList: texts, images, a progress bar, a
 * SwipeRefreshLayout and a RecyclerView. Both inflate overloads end in bind, which looks up nine
 * children in a fixed order and throws a NullPointerException naming the first one missing. The
 * root view is not looked up; it is cast and stored twice, as the private root and as
 * contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.LayoutResIds;
import app.res.ViewResIds;
import views.ViewFinder;

public final class SwipeListBinding {

    public final TextView openNetworksTab;

    public final TextView noNetworksText;

    private final ConstraintLayout rootView;

    public final TextView securedNetworksTab;

    public final ImageFilterView backButton;

    public final ProgressBar progressBar;

    /**
     * The same object that getRoot returns, taken from the passed view rather than found by id.
     */
    public final ConstraintLayout contentLayout;

    public final ImageFilterView refreshIcon;

    public final SwipeRefreshLayout swipeRefresh;

    public final TextView emptyText;

    public final RecyclerView listView;

    private SwipeListBinding(

            ConstraintLayout rootView, TextView openNetworksTab,
            TextView noNetworksText, TextView securedNetworksTab, ImageFilterView backButton,
            ProgressBar progressBar, ConstraintLayout contentLayout, ImageFilterView refreshIcon,
            SwipeRefreshLayout swipeRefresh, TextView emptyText, RecyclerView listView) {

        this.rootView = rootView;
        this.openNetworksTab = openNetworksTab;
        this.noNetworksText = noNetworksText;
        this.securedNetworksTab = securedNetworksTab;
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.refreshIcon = refreshIcon;
        this.swipeRefresh = swipeRefresh;
        this.emptyText = emptyText;
        this.listView = listView;
    }

    public static SwipeListBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attach false, leaving the new view detached for the
        // caller to place.
        return inflate(inflater, null, false);
    }

    public static SwipeListBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attach) {
        // Inflated detached, then added once by addView when attach is true; attach true with a
        // null viewGroup throws NullPointerException.
        View view = inflater.inflate(LayoutResIds.swipeList, viewGroup, false);
        if (attach) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static SwipeListBinding bind(View view) {

        // Each step reuses id so the thrown message names the id whose lookup came back null.
        int id = ViewResIds.listTitleText;
        TextView openNetworksTab = (TextView) ViewFinder.findChildView(view, id);
        if (openNetworksTab == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.listSubtitleText;
        TextView noNetworksText = (TextView) ViewFinder.findChildView(view, id);
        if (noNetworksText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.listCountText;
        TextView securedNetworksTab = (TextView) ViewFinder.findChildView(view, id);
        if (securedNetworksTab == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.listAvatarImage;
        ImageFilterView backButton = (ImageFilterView) ViewFinder.findChildView(view, id);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.listProgressBar;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(view, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Cast between lookups, so a root that is not a ConstraintLayout throws ClassCastException
        // once the five earlier lookups pass.
        ConstraintLayout contentLayout = (ConstraintLayout) view;

        id = ViewResIds.listRefreshIcon;
        ImageFilterView refreshIcon = (ImageFilterView) ViewFinder.findChildView(view, id);
        if (refreshIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.listSwipeRefresh;
        // Found by id; bind attaches no refresh listener to it.
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewFinder.findChildView(view, id);
        if (swipeRefresh == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // emptyText is read from ViewResIds.detailText, the id CardItemBinding reads for
        // amountText.
        id = ViewResIds.detailText;
        TextView emptyText = (TextView) ViewFinder.findChildView(view, id);
        if (emptyText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.listRecyclerView;
        // The last required child; a layout missing only this view fails after all earlier checks
        // pass.
        RecyclerView listView = (RecyclerView) ViewFinder.findChildView(view, id);
        if (listView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Argument order matches the constructor: the root appears first as rootView and again,
        // through contentLayout, in seventh place.
        return new SwipeListBinding(contentLayout,
                openNetworksTab, noNetworksText, securedNetworksTab, backButton,
                progressBar, contentLayout, refreshIcon, swipeRefresh,
                emptyText, listView);
    }

    /**
     * Returns the view passed to bind, the same object as contentLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
