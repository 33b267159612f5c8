/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only the members the app calls; it keeps what it is given and draws nothing. */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
