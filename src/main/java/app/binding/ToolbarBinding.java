/*
 * Binds the drawer panel (layout toolbar): the rate-us, share, more-apps and privacy entries and
 * the theme switch. bind throws NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.caltario.wifi.R;

import views.ViewFinder;

/**
 * Has no inflate method; it only binds a panel view that already exists.
 */
public final class ToolbarBinding {
  private final LinearLayout rootView;

  public final TextView rateUs;

  public final TextView shareApp;

  public final TextView moreApp;

  public final TextView privacypolicy;

  public final SwitchCompat themeSwitch;

  private ToolbarBinding(LinearLayout rootView, TextView rateUs, TextView shareApp,
      TextView moreApp, TextView privacypolicy, SwitchCompat themeSwitch) {
    this.rootView = rootView;
    this.rateUs = rateUs;
    this.shareApp = shareApp;
    this.moreApp = moreApp;
    this.privacypolicy = privacypolicy;
    this.themeSwitch = themeSwitch;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ToolbarBinding bind(View rootView) {
    // The order of these ids must match the casts below: indexes 0 to 3 are TextViews and 4 is the
    // SwitchCompat.
    int[] ids = {R.id.rateUs, R.id.shareApp, R.id.moreApp, R.id.privacypolicy, R.id.themeSwitch};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewFinder.findChildView(rootView, ids[i]);
      // Only the first missing id is reported. If both shareApp and privacypolicy were absent, the
      // message would name shareApp.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root must be a LinearLayout, or the cast throws.
    return new ToolbarBinding((LinearLayout) rootView, (TextView) views[0], (TextView) views[1],
        (TextView) views[2], (TextView) views[3], (SwitchCompat) views[4]);
  }
}
