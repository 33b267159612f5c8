/* Stand-in for achartengine (org.achartengine), which no registry here serves, with only the members the app calls: it keeps what it is given and draws nothing. */
package org.achartengine.chart;

public enum PointStyle {
    CIRCLE
}
