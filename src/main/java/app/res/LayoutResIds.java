/*
 * Exposes thirty-three named int values as mutable public static fields: seven plain-letter
 * fields, layoutResA to layoutResG, and twenty-six more, barChartLayout to layoutResLz.
 */
package app.res;

public abstract class LayoutResIds {
    public static int layoutResA = 2131558481;

    public static int layoutResB = 2131558482;

    public static int layoutResC = 2131558502;

    public static int layoutResD = 2131558555;

    public static int layoutResE = 2131558556;

    public static int layoutResF = 2131558563;

    public static int layoutResG = 2131558564;

    /**
     * Each group rises in declaration order, and the second lies entirely below the first:
     * layoutResLz is 2131558480 and layoutResA follows at 2131558481, so declaration order is not
     * numeric order.
     */
    public static int barChartLayout = 2131558428;

    public static int buttonBar = 2131558430;

    public static int buttonsLayout = 2131558431;

    public static int card = 2131558432;

    public static int cardItem = 2131558434;

    public static int dialog = 2131558435;

    public static int drawerLayout = 2131558436;

    public static int imageList = 2131558437;

    public static int imageList2 = 2131558438;

    public static int lineChartLayout = 2131558440;

    public static int listLoading = 2131558441;

    public static int player = 2131558444;

    public static int profile = 2131558445;

    public static int recyclerLayout = 2131558446;

    public static int speedometerLayout = 2131558447;

    public static int swipeList = 2131558448;

    public static int textPair = 2131558450;

    public static int twoTextLayout = 2131558453;

    public static int layoutResLs = 2131558471;

    public static int layoutResLt = 2131558473;

    public static int layoutResLu = 2131558474;

    public static int layoutResLv = 2131558475;

    public static int layoutResLw = 2131558476;

    public static int layoutResLx = 2131558477;

    public static int layoutResLy = 2131558478;

    /**
     * As elsewhere in this package, the values are distinct and not final, so they cannot be used
     * as switch case labels.
     */
    public static int layoutResLz = 2131558480;
}
