/*
 * Wraps the button bar layout from LayoutResIds.buttonBar: two buttons, an inner bar layout and
 * three text views. inflate creates the view and hands it to bind, which fetches the six children
 * in order and throws a NullPointerException naming the first one missing. getRoot returns the
 * outer view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutResIds;
import app.res.ViewResIds;
import views.ViewFinder;

public final class ButtonBarBinding {

    public final AppCompatButton positiveButton;

    public final AppCompatButton negativeButton;

    public final ConstraintLayout buttonBar;

    public final TextView primaryText;

    private final ConstraintLayout rootView;

    public final TextView secondaryText;

    public final TextView tertiaryText;

    /**
     * Private; bind is the only caller.
     */
    private ButtonBarBinding(ConstraintLayout rootView,
            AppCompatButton positiveButton, AppCompatButton negativeButton,
            ConstraintLayout buttonBar, TextView primaryText, TextView secondaryText,
            TextView tertiaryText) {

        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.buttonBar = buttonBar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    public static ButtonBarBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attach false, so the view comes back detached.
        return inflate(inflater, null, false);
    }

    public static ButtonBarBinding inflate(
            LayoutInflater inflater, ViewGroup viewGroup, boolean attach) {
        // attachToRoot is false so that the single explicit addView is the only attach when attach
        // is true; in that case viewGroup must not be null.
        View view = inflater.inflate(LayoutResIds.buttonBar, viewGroup, false);
        if (attach) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ButtonBarBinding bind(View view) {

        // id is reassigned before each lookup so each throw reports the resource name of the id
        // just tried.
        int id = ViewResIds.buttonBarPositiveButton;
        AppCompatButton positiveButton = (AppCompatButton) ViewFinder.findChildView(view, id);
        if (positiveButton == null) throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        id = ViewResIds.buttonBarNegativeButton;
        AppCompatButton negativeButton = (AppCompatButton) ViewFinder.findChildView(view, id);
        if (negativeButton == null) throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        // An inner ConstraintLayout found by id, distinct from the root that getRoot returns.
        id = ViewResIds.buttonBarLayout;
        ConstraintLayout buttonBar = (ConstraintLayout) ViewFinder.findChildView(view, id);
        if (buttonBar == null) throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        id = ViewResIds.buttonBarPrimaryText;
        TextView primaryText = (TextView) ViewFinder.findChildView(view, id);
        if (primaryText == null) throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        id = ViewResIds.buttonBarSecondaryText;
        TextView secondaryText = (TextView) ViewFinder.findChildView(view, id);
        if (secondaryText == null) throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        id = ViewResIds.buttonBarTertiaryText;
        TextView tertiaryText = (TextView) ViewFinder.findChildView(view, id);
        if (tertiaryText == null) throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

        // The outer view is cast only here, after all six lookups, so a root that is not a
        // ConstraintLayout passes every check and then throws ClassCastException.
        return new ButtonBarBinding((ConstraintLayout) view, positiveButton, negativeButton, buttonBar, primaryText, secondaryText, tertiaryText);
    }

    /**
     * Returns the outer view given to bind.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
