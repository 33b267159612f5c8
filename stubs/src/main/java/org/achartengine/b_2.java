/* Stand-in for achartengine (org.achartengine), which no registry here serves, under the shortened names the app calls it by: it keeps what it is given and draws nothing. */
package org.achartengine;

import android.content.Context;
import android.view.View;

import ib.c_2;
import jb.d_2;

/** GraphicalView: the chart view built by the factory. */
public class b_2 extends View {
    public final c_2 dataset;
    public final d_2 renderer;

    public b_2(Context context, c_2 dataset, d_2 renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }
}
