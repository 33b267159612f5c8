/*
 * Binds a layout from LayoutResIds.textPair holding two AppCompatTextViews. inflate creates the
 * view, and bind looks up both texts, throwing a NullPointerException that names the first missing
 * one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutResIds;
import app.res.ViewResIds;
import views.ViewFinder;

public final class TextPairBinding {

    public final AppCompatTextView titleText;

    private final ConstraintLayout rootView;

    public final AppCompatTextView subtitleText;

    private TextPairBinding(ConstraintLayout rootView,
            AppCompatTextView titleText, AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * The only inflate overload. attachToRoot true needs a non-null root, because the view is
     * inflated detached and then added with root.addView.
     */
    public static TextPairBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(LayoutResIds.textPair, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static TextPairBinding bind(View view) {

        // id is reused so the message names the lookup that failed.
        int id = ViewResIds.pairTitleText;
        AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildView(view, id);
        if (titleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewResIds.pairSubtitleText;
        AppCompatTextView subtitleText = (AppCompatTextView) ViewFinder.findChildView(view, id);
        if (subtitleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The cast runs after both lookups, so a wrong root type throws ClassCastException, not
        // the missing-view error.
        return new TextPairBinding((ConstraintLayout) view, titleText, subtitleText);
    }

    /**
     * Returns the view given to bind.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
