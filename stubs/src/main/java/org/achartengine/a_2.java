/* Stand-in for achartengine (org.achartengine), which no registry here serves, under the shortened names the app calls it by: it keeps what it is given and draws nothing. */
package org.achartengine;

import android.content.Context;

import ib.c_2;
import jb.d_2;

/** ChartFactory. */
public final class a_2 {
    private a_2() {
    }

    /** getLineChartView: a view holding the dataset and its renderer. */
    public static b_2 b(Context context, c_2 dataset, d_2 renderer) {
        return new b_2(context, dataset, renderer);
    }
}
