/*
 * Exposes twenty named int values as public static fields; the class has no methods, so nothing
 * here computes or checks them.
 */
package app.res;

public abstract class MiscResIds {
    /**
     * These fields are not final, so they are not constant expressions: they cannot serve as
     * switch case labels, and an assignment anywhere is seen by every reader.
     */
    public static int chart_background = 2131099684;

    public static int chart_fill = 2131099686;

    public static int chart_line = 2131099723;

    public static int connectedColor = 2131099784;

    public static int disconnectedColor = 2131099785;

    public static int scanButtonDisabled = 2131099786;

    public static int scanButtonEnabled = 2131099787;

    public static int miscResH = 2131100135;

    public static int statusBarColor = 2131100276;

    public static int miscResJ = 2131100337;

    public static int miscResK = 2131100340;

    public static int miscResL = 2131100345;

    public static int miscResM = 2131100359;

    public static int miscResN = 2131100360;

    public static int miscResO = 2131100361;

    public static int miscResP = 2131100362;

    public static int miscResQ = 2131100364;

    public static int miscResR = 2131100365;

    public static int miscResS = 2131100366;

    public static int miscResT = 2131100368;
}
