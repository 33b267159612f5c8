/*
 * Exposes 221 named int values as public static fields, grouped by name into tiers: a letter
 * alone, the letter with suffix 0, 1 or 2, and an L-prefixed set that also has suffix 3 for La
 * through Lm. The class has no methods and nothing in it reads these fields, so their values
 * matter only to code that looks them up by name. All 221 values are distinct, so no two names
 * share a value.
 */
package app.res;

/**
 * The fields are not final, so Java does not treat them as constant expressions: they cannot be
 * switch case labels, and any assignment changes the value for every reader in the process. Being
 * abstract with only fields, the class cannot itself be instantiated.
 */
public abstract class ViewResIds {
    /**
     * The unsuffixed letters viewResA to viewResZ increase with the letter, from 2131361948 to
     * 2131362069, though not by steady steps.
     */
    public static int viewResA = 2131361948;

    /**
     * Each suffix tier also rises with the letter: the 0 tier spans 2131362135 at viewResA0 to
     * 2131362251 at viewResZ0, and it starts above every unsuffixed value.
     */
    public static int viewResA0 = 2131362135;

    /**
     * The 1 tier spans 2131362330 to 2131362427 and the 2 tier 2131362505 to 2131362547, so within
     * the plain-letter group a higher suffix always means a larger value for the same letter.
     */
    public static int viewResA1 = 2131362330;

    public static int viewResA2 = 2131362505;

    public static int viewResB = 2131361949;

    public static int viewResB0 = 2131362139;

    public static int viewResB1 = 2131362332;

    public static int viewResB2 = 2131362506;

    public static int viewResC = 2131361950;

    public static int viewResC0 = 2131362142;

    public static int viewResC1 = 2131362335;

    public static int viewResC2 = 2131362507;

    /**
     * Gaps are normal: between viewResC at 2131361950 and viewResD at 2131361954, the three values
     * 2131361951 to 2131361953 belong to no field.
     */
    public static int viewResD = 2131361954;

    public static int viewResD0 = 2131362149;

    public static int viewResD1 = 2131362364;

    public static int viewResD2 = 2131362508;

    public static int viewResE = 2131361955;

    public static int viewResE0 = 2131362150;

    public static int viewResE1 = 2131362365;

    public static int viewResE2 = 2131362509;

    public static int viewResF = 2131361956;

    public static int viewResF0 = 2131362152;

    public static int viewResF1 = 2131362372;

    public static int viewResF2 = 2131362510;

    public static int viewResG = 2131361963;

    public static int viewResG0 = 2131362157;

    public static int viewResG1 = 2131362373;

    public static int viewResG2 = 2131362511;

    public static int viewResH = 2131361968;

    public static int viewResH0 = 2131362158;

    public static int viewResH1 = 2131362374;

    public static int viewResH2 = 2131362512;

    public static int viewResI = 2131361969;

    public static int viewResI0 = 2131362160;

    public static int viewResI1 = 2131362376;

    public static int viewResI2 = 2131362517;

    public static int viewResJ = 2131361970;

    public static int viewResJ0 = 2131362161;

    public static int viewResJ1 = 2131362377;

    public static int viewResJ2 = 2131362518;

    public static int viewResK = 2131361971;

    public static int viewResK0 = 2131362162;

    public static int viewResK1 = 2131362378;

    public static int viewResK2 = 2131362519;

    /**
     * viewResL is a plain-letter field; the fields named viewResL followed by a second letter,
     * from viewResLa on, form a separate group.
     */
    public static int viewResL = 2131361988;

    public static int viewResL0 = 2131362163;

    public static int viewResL1 = 2131362390;

    public static int viewResL2 = 2131362520;

    public static int viewResM = 2131362002;

    public static int viewResM0 = 2131362164;

    public static int viewResM1 = 2131362391;

    public static int viewResM2 = 2131362521;

    public static int viewResN = 2131362003;

    public static int viewResN0 = 2131362165;

    public static int viewResN1 = 2131362392;

    public static int viewResN2 = 2131362522;

    public static int viewResO = 2131362004;

    public static int viewResO0 = 2131362167;

    public static int viewResO1 = 2131362393;

    public static int viewResO2 = 2131362523;

    public static int viewResP = 2131362006;

    public static int viewResP0 = 2131362170;

    public static int viewResP1 = 2131362394;

    public static int viewResP2 = 2131362524;

    public static int viewResQ = 2131362015;

    public static int viewResQ0 = 2131362195;

    public static int viewResQ1 = 2131362395;

    public static int viewResQ2 = 2131362525;

    public static int viewResR = 2131362016;

    public static int viewResR0 = 2131362200;

    public static int viewResR1 = 2131362396;

    public static int viewResR2 = 2131362526;

    public static int viewResS = 2131362017;

    public static int viewResS0 = 2131362207;

    public static int viewResS1 = 2131362397;

    public static int viewResS2 = 2131362527;

    public static int viewResT = 2131362018;

    public static int viewResT0 = 2131362208;

    public static int viewResT1 = 2131362407;

    public static int viewResT2 = 2131362532;

    public static int viewResU = 2131362020;

    public static int viewResU0 = 2131362234;

    public static int viewResU1 = 2131362408;

    public static int viewResU2 = 2131362534;

    public static int viewResV = 2131362021;

    public static int viewResV0 = 2131362236;

    public static int viewResV1 = 2131362415;

    public static int viewResV2 = 2131362535;

    public static int viewResW = 2131362048;

    public static int viewResW0 = 2131362244;

    public static int viewResW1 = 2131362416;

    public static int viewResW2 = 2131362536;

    public static int viewResX = 2131362050;

    public static int viewResX0 = 2131362246;

    public static int viewResX1 = 2131362424;

    public static int viewResX2 = 2131362544;

    public static int viewResY = 2131362068;

    public static int viewResY0 = 2131362247;

    public static int viewResY1 = 2131362426;

    public static int viewResY2 = 2131362545;

    public static int viewResZ = 2131362069;

    public static int viewResZ0 = 2131362251;

    public static int viewResZ1 = 2131362427;

    public static int viewResZ2 = 2131362547;

    /**
     * The L-prefixed group has its own tiers, again rising with the second letter, but each tier
     * sits just below the matching plain tier: viewResLz is 2131361947 and viewResA is 2131361948,
     * so declaration order is not numeric order.
     */
    public static int viewResLa = 2131361873;

    /**
     * The same pattern holds one tier up: viewResLa0 at 2131362070 follows viewResZ at 2131362069,
     * and viewResLz0 at 2131362134 is one below viewResA0.
     */
    public static int viewResLa0 = 2131362070;

    /**
     * The 1 tier runs from 2131362254 to 2131362325 and the 2 tier from 2131362449 to 2131362504,
     * again below viewResA1 and viewResA2 respectively.
     */
    public static int viewResLa1 = 2131362254;

    public static int viewResLa2 = 2131362449;

    /**
     * Only viewResLa3 through viewResLm3 exist, thirteen fields from 2131362548 to 2131362579;
     * they lie above every other value in the class, starting right after viewResZ2 at 2131362547.
     */
    public static int viewResLa3 = 2131362548;

    public static int viewResLb = 2131361874;

    public static int viewResLb0 = 2131362071;

    public static int viewResLb1 = 2131362266;

    public static int viewResLb2 = 2131362450;

    public static int viewResLb3 = 2131362549;

    public static int viewResLc = 2131361884;

    public static int viewResLc0 = 2131362072;

    public static int viewResLc1 = 2131362269;

    public static int viewResLc2 = 2131362461;

    public static int viewResLc3 = 2131362550;

    public static int viewResLd = 2131361893;

    public static int viewResLd0 = 2131362074;

    public static int viewResLd1 = 2131362281;

    public static int viewResLd2 = 2131362463;

    public static int viewResLd3 = 2131362560;

    public static int viewResLe = 2131361894;

    public static int viewResLe0 = 2131362081;

    public static int viewResLe1 = 2131362283;

    public static int viewResLe2 = 2131362470;

    public static int viewResLe3 = 2131362563;

    public static int viewResLf = 2131361895;

    public static int viewResLf0 = 2131362083;

    public static int viewResLf1 = 2131362284;

    public static int viewResLf2 = 2131362471;

    public static int viewResLf3 = 2131362564;

    public static int viewResLg = 2131361896;

    public static int viewResLg0 = 2131362087;

    public static int viewResLg1 = 2131362285;

    public static int viewResLg2 = 2131362472;

    public static int viewResLg3 = 2131362565;

    public static int viewResLh = 2131361901;

    public static int viewResLh0 = 2131362090;

    public static int viewResLh1 = 2131362286;

    public static int viewResLh2 = 2131362473;

    public static int viewResLh3 = 2131362566;

    public static int viewResLi = 2131361906;

    public static int viewResLi0 = 2131362099;

    public static int viewResLi1 = 2131362290;

    public static int viewResLi2 = 2131362475;

    public static int viewResLi3 = 2131362567;

    public static int viewResLj = 2131361916;

    public static int viewResLj0 = 2131362101;

    public static int viewResLj1 = 2131362294;

    public static int viewResLj2 = 2131362476;

    public static int viewResLj3 = 2131362568;

    public static int viewResLk = 2131361917;

    public static int viewResLk0 = 2131362106;

    public static int viewResLk1 = 2131362295;

    public static int viewResLk2 = 2131362486;

    public static int viewResLk3 = 2131362569;

    public static int viewResLl = 2131361918;

    public static int viewResLl0 = 2131362107;

    public static int viewResLl1 = 2131362298;

    public static int viewResLl2 = 2131362487;

    public static int viewResLl3 = 2131362573;

    public static int viewResLm = 2131361919;

    public static int viewResLm0 = 2131362108;

    public static int viewResLm1 = 2131362300;

    public static int viewResLm2 = 2131362491;

    public static int viewResLm3 = 2131362579;

    /**
     * From viewResLn on, each letter has only the unsuffixed, 0, 1 and 2 fields; there is no
     * viewResLn3 or later 3-suffix field.
     */
    public static int viewResLn = 2131361920;

    public static int viewResLn0 = 2131362116;

    public static int viewResLn1 = 2131362303;

    public static int viewResLn2 = 2131362492;

    public static int viewResLo = 2131361921;

    public static int viewResLo0 = 2131362117;

    public static int viewResLo1 = 2131362304;

    public static int viewResLo2 = 2131362493;

    public static int viewResLp = 2131361927;

    public static int viewResLp0 = 2131362118;

    public static int viewResLp1 = 2131362305;

    public static int viewResLp2 = 2131362494;

    public static int viewResLq = 2131361928;

    public static int viewResLq0 = 2131362119;

    public static int viewResLq1 = 2131362308;

    public static int viewResLq2 = 2131362495;

    public static int viewResLr = 2131361930;

    public static int viewResLr0 = 2131362123;

    public static int viewResLr1 = 2131362310;

    public static int viewResLr2 = 2131362496;

    public static int viewResLs = 2131361934;

    public static int viewResLs0 = 2131362124;

    public static int viewResLs1 = 2131362315;

    public static int viewResLs2 = 2131362497;

    public static int viewResLt = 2131361941;

    public static int viewResLt0 = 2131362126;

    public static int viewResLt1 = 2131362317;

    public static int viewResLt2 = 2131362498;

    public static int viewResLu = 2131361942;

    public static int viewResLu0 = 2131362127;

    public static int viewResLu1 = 2131362320;

    public static int viewResLu2 = 2131362499;

    public static int viewResLv = 2131361943;

    public static int viewResLv0 = 2131362128;

    public static int viewResLv1 = 2131362321;

    public static int viewResLv2 = 2131362500;

    public static int viewResLw = 2131361944;

    public static int viewResLw0 = 2131362129;

    public static int viewResLw1 = 2131362322;

    public static int viewResLw2 = 2131362501;

    public static int viewResLx = 2131361945;

    public static int viewResLx0 = 2131362130;

    public static int viewResLx1 = 2131362323;

    public static int viewResLx2 = 2131362502;

    public static int viewResLy = 2131361946;

    public static int viewResLy0 = 2131362133;

    public static int viewResLy1 = 2131362324;

    public static int viewResLy2 = 2131362503;

    /**
     * viewResLz and its suffixed fields hold the largest value of each L tier: 2131361947,
     * 2131362134, 2131362325 and 2131362504.
     */
    public static int viewResLz = 2131361947;

    public static int viewResLz0 = 2131362134;

    public static int viewResLz1 = 2131362325;

    /**
     * A new field needs a value no other field uses; nothing in the class checks this, so a
     * duplicate would go unnoticed.
     */
    public static int viewResLz2 = 2131362504;
}
