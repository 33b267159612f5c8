/* Stand-in for achartengine (org.achartengine), which no registry here serves, under the shortened names the app calls it by: it keeps what it is given and draws nothing. */
package hb;

/** PointStyle. */
public enum d_2 {
    CIRCLE
}
