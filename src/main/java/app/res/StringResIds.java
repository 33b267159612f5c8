/*
 * Exposes thirty-three named int values as mutable public static fields, split like LayoutResIds
 * into seven plain-letter fields and twenty-six more.
 */
package app.res;

public abstract class StringResIds {
    /**
     * The plain fields climb from 2131886445 at stringResA to 2131886472 at stringResG, all above
     * the second group.
     */
    public static int stringResA = 2131886445;

    public static int stringResB = 2131886453;

    public static int stringResC = 2131886455;

    public static int stringResD = 2131886457;

    public static int stringResE = 2131886463;

    public static int stringResF = 2131886466;

    public static int stringResG = 2131886472;

    /**
     * The second group climbs from 2131886081 to 2131886442 with wide, uneven gaps, for instance
     * 2131886210 at percentPlaceholder, then 2131886352 at percent_textView; stringResLz still stays below
     * stringResA.
     */
    public static int Mbps_textView = 2131886081;

    public static int cinf_strength_bar_view = 2131886082;

    public static int connected_bar = 2131886086;

    public static int dBm_textView = 2131886136;

    public static int disconnectedStatus = 2131886141;

    public static int disconnected_bar = 2131886174;

    public static int fieldPlaceholder = 2131886197;

    public static int location_disabled = 2131886198;

    public static int naLabel = 2131886200;

    public static int stringResLj = 2131886202;

    public static int noDevicesText = 2131886207;

    public static int percentPlaceholder = 2131886210;

    public static int percent_textView = 2131886352;

    public static int please_wait = 2131886365;

    public static int result_placeholder = 2131886366;

    public static int scanningText = 2131886367;

    public static int sg_labelx = 2131886369;

    public static int sg_labely = 2131886387;

    public static int test_running = 2131886390;

    public static int stringResLt = 2131886407;

    public static int stringResLu = 2131886411;

    public static int stringResLv = 2131886419;

    public static int stringResLw = 2131886427;

    public static int stringResLx = 2131886428;

    public static int stringResLy = 2131886432;

    public static int stringResLz = 2131886442;
}
