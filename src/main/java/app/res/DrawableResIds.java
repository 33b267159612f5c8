/*
 * Exposes eleven named int values as mutable public static fields, like the other tables in this
 * package; sorting them by name and by value gives the same order.
 */
package app.res;

public abstract class DrawableResIds {
    public static int drawableResA = 2131230913;

    public static int drawableResB = 2131230980;

    public static int drawableResC = 2131231095;

    public static int drawableResD = 2131231101;

    public static int drawableResE = 2131231105;

    public static int drawableResF = 2131231106;

    public static int drawableResG = 2131231125;

    public static int drawableResH = 2131231129;

    public static int drawableResI = 2131231131;

    public static int drawableResJ = 2131231133;

    public static int drawableResK = 2131231134;
}
