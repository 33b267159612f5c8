/*
 * Exposes 221 named int values as public static fields, declared in two groups of four
 * interleaved tiers, the second group with a fifth tier, viewResLa3 to viewResLm3, for its first
 * thirteen steps. The class has no methods and nothing in it reads these fields, so their values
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
     * The first tier, cardAvatarImage to chartTitleText, increases in declaration order, from
     * 2131361948 to 2131362069, though not by steady steps.
     */
    public static int cardAvatarImage = 2131361948;

    /**
     * Each later tier also rises in declaration order: the second spans 2131362135 at footerTitle
     * to 2131362251 at itemsList, and it starts above every value of the first.
     */
    public static int footerTitle = 2131362135;

    /**
     * The third tier spans 2131362330 to 2131362427 and the fourth 2131362505 to 2131362547, so
     * within this group a later tier always means a larger value.
     */
    public static int mainContent = 2131362330;

    public static int viewResA2 = 2131362505;

    public static int cardContainer = 2131361949;

    public static int footerValue = 2131362139;

    public static int mainFooterLayout = 2131362332;

    public static int viewResB2 = 2131362506;

    public static int cardDateText = 2131361950;

    public static int footnoteText = 2131362142;

    public static int mainFooterSection = 2131362335;

    public static int viewResC2 = 2131362507;

    /**
     * Gaps are normal: between cardDateText at 2131361950 and cardFooterText at 2131361954, the three values
     * 2131361951 to 2131361953 belong to no field.
     */
    public static int cardFooterText = 2131361954;

    public static int fourthLabel = 2131362149;

    public static int mainHeaderLayout = 2131362364;

    public static int viewResD2 = 2131362508;

    public static int cardIconImage = 2131361955;

    public static int gaugeContentLayout = 2131362150;

    public static int mainLogoImage = 2131362365;

    public static int viewResE2 = 2131362509;

    public static int cardLabelText = 2131361956;

    public static int gaugeDivider = 2131362152;

    public static int mainRecyclerView = 2131362372;

    public static int viewResF2 = 2131362510;

    public static int cardNoteText = 2131361963;

    public static int gaugeEndGuide = 2131362157;

    public static int mainSectionLayout = 2131362373;

    public static int viewResG2 = 2131362511;

    public static int cardPriceText = 2131361968;

    public static int gaugeLabelText = 2131362158;

    public static int mainStatsLayout = 2131362374;

    public static int viewResH2 = 2131362512;

    public static int cardStatusText = 2131361969;

    public static int gaugeRecyclerView = 2131362160;

    public static int mainSummarySection = 2131362376;

    public static int viewResI2 = 2131362517;

    public static int cardSubtitleText = 2131361970;

    public static int gaugeStartGuide = 2131362161;

    public static int mainTitleText = 2131362377;

    public static int viewResJ2 = 2131362518;

    public static int cardThumbnailImage = 2131361971;

    public static int gaugeSubtitleText = 2131362162;

    public static int mainTopFrame = 2131362378;

    public static int viewResK2 = 2131362519;

    /**
     * cardTitleText is in the first group; the fields from actionButton on form a separate
     * group.
     */
    public static int cardTitleText = 2131361988;

    public static int gaugeTitleText = 2131362163;

    public static int messageView = 2131362390;

    public static int viewResL2 = 2131362520;

    public static int cardView = 2131362002;

    public static int gaugeValueText = 2131362164;

    public static int nameText = 2131362391;

    public static int viewResM2 = 2131362521;

    public static int chartAction = 2131362003;

    public static int headerButton = 2131362165;

    public static int pairSubtitleText = 2131362392;

    public static int viewResN2 = 2131362522;

    public static int chartBottomLayout = 2131362004;

    public static int headerLayout = 2131362167;

    public static int pairTitleText = 2131362393;

    public static int viewResO2 = 2131362523;

    public static int chartContentLayout = 2131362006;

    public static int headerText = 2131362170;

    public static int pauseButton = 2131362394;

    public static int viewResP2 = 2131362524;

    public static int chartDivider = 2131362015;

    public static int headerTitle = 2131362195;

    public static int photoImage = 2131362395;

    public static int viewResQ2 = 2131362525;

    public static int chartHeaderLayout = 2131362016;

    public static int icon = 2131362200;

    public static int playButton = 2131362396;

    public static int viewResR2 = 2131362526;

    public static int chartIcon = 2131362017;

    public static int iconImage = 2131362207;

    public static int priceText = 2131362397;

    public static int viewResS2 = 2131362527;

    public static int chartIconImage = 2131362018;

    public static int imageListAction = 2131362208;

    public static int profileBadge = 2131362407;

    public static int viewResT2 = 2131362532;

    public static int chartLabel = 2131362020;

    public static int imageListCaption = 2131362234;

    public static int profileCover = 2131362408;

    public static int viewResU2 = 2131362534;

    public static int chartLineChart = 2131362021;

    public static int imageListIcon = 2131362236;

    public static int profileIcon = 2131362415;

    public static int viewResV2 = 2131362535;

    public static int chartNote = 2131362048;

    public static int imageListRecycler = 2131362244;

    public static int profileScroll = 2131362416;

    public static int viewResW2 = 2131362536;

    public static int chartSubtitleText = 2131362050;

    public static int imageView = 2131362246;

    public static int profileSubtitle = 2131362424;

    public static int viewResX2 = 2131362544;

    public static int chartTitle = 2131362068;

    public static int infoText = 2131362247;

    public static int profileTitle = 2131362426;

    public static int viewResY2 = 2131362545;

    public static int chartTitleText = 2131362069;

    public static int itemsList = 2131362251;

    public static int progressBar = 2131362427;

    public static int viewResZ2 = 2131362547;

    /**
     * The second group has its own tiers, again rising in declaration order, but each tier sits
     * just below the matching tier of the first: captionText is 2131361947 and cardAvatarImage is 2131361948,
     * so declaration order is not numeric order.
     */
    public static int actionButton = 2131361873;

    /**
     * The same pattern holds one tier up: chartUnit at 2131362070 follows chartTitleText at
     * 2131362069, and footerText at 2131362134 is one below footerTitle.
     */
    public static int chartUnit = 2131362070;

    /**
     * The 1 tier runs from 2131362254 to 2131362325 and the 2 tier from 2131362449 to 2131362504,
     * again below mainContent and viewResA2 respectively.
     */
    public static int lineActionImage = 2131362254;

    public static int ratingText = 2131362449;

    /**
     * Only viewResLa3 through viewResLm3 exist, thirteen fields from 2131362548 to 2131362579;
     * they lie above every other value in the class, starting right after viewResZ2 at 2131362547.
     */
    public static int viewResLa3 = 2131362548;

    public static int actionsLayout = 2131361874;

    public static int chartValue = 2131362071;

    public static int lineArrowImage = 2131362266;

    public static int recyclerView = 2131362450;

    public static int viewResLb3 = 2131362549;

    public static int arrowImage = 2131361884;

    public static int chartsContentLayout = 2131362072;

    public static int lineBottomText = 2131362269;

    public static int retryButton = 2131362461;

    public static int viewResLc3 = 2131362550;

    public static int avatarImage = 2131361893;

    public static int chartsDivider = 2131362074;

    public static int lineChart = 2131362281;

    public static int scrollView = 2131362463;

    public static int viewResLd3 = 2131362560;

    public static int badgeImage = 2131361894;

    public static int checkBox = 2131362081;

    public static int lineGuideline = 2131362283;

    public static int secondButton = 2131362470;

    public static int viewResLe3 = 2131362563;

    public static int barCaptionText = 2131361895;

    public static int commentsText = 2131362083;

    public static int lineIconImage = 2131362284;

    public static int secondChart = 2131362471;

    public static int viewResLf3 = 2131362564;

    public static int barChart = 2131361896;

    public static int contentLayout = 2131362087;

    public static int lineLeftIcon = 2131362285;

    public static int secondIcon = 2131362472;

    public static int viewResLg3 = 2131362565;

    public static int barDetailText = 2131361901;

    public static int countText = 2131362090;

    public static int lineRightIcon = 2131362286;

    public static int secondLabel = 2131362473;

    public static int viewResLh3 = 2131362566;

    public static int barFooterText = 2131361906;

    public static int coverImage = 2131362099;

    public static int lineTitleText = 2131362290;

    public static int secondPanel = 2131362475;

    public static int viewResLi3 = 2131362567;

    public static int barLabel = 2131361916;

    public static int dateText = 2131362101;

    public static int lineTopText = 2131362294;

    public static int shareText = 2131362476;

    public static int viewResLj3 = 2131362568;

    public static int barScrollView = 2131361917;

    public static int detailText = 2131362106;

    public static int lineUnitText = 2131362295;

    public static int speedometerGauge = 2131362486;

    public static int viewResLk3 = 2131362569;

    public static int barStatusText = 2131361918;

    public static int dialogTitle = 2131362107;

    public static int lineValueText = 2131362298;

    public static int startDivider = 2131362487;

    public static int viewResLl3 = 2131362573;

    public static int barSubtitleText = 2131361919;

    public static int durationText = 2131362108;

    public static int listAvatarImage = 2131362300;

    public static int subtitleText = 2131362491;

    public static int viewResLm3 = 2131362579;

    /**
     * From barTitleText on, each step has only its four tiers; there is no field after viewResLm3
     * in the fifth.
     */
    public static int barTitleText = 2131361920;

    public static int emailText = 2131362116;

    public static int listCountText = 2131362303;

    public static int subtitleView = 2131362492;

    public static int barValueText = 2131361921;

    public static int endDivider = 2131362117;

    public static int listProgressBar = 2131362304;

    public static int thirdLabel = 2131362493;

    public static int bottomDivider = 2131361927;

    public static int fifthLabel = 2131362118;

    public static int listRecyclerView = 2131362305;

    public static int thumbImage = 2131362494;

    public static int buttonBarLayout = 2131361928;

    public static int firstButton = 2131362119;

    public static int listRefreshIcon = 2131362308;

    public static int timeText = 2131362495;

    public static int buttonBarNegativeButton = 2131361930;

    public static int firstChart = 2131362123;

    public static int listSubtitleText = 2131362310;

    public static int titleText = 2131362496;

    public static int buttonBarPositiveButton = 2131361934;

    public static int firstIcon = 2131362124;

    public static int listSwipeRefresh = 2131362315;

    public static int titleView = 2131362497;

    public static int buttonBarPrimaryText = 2131361941;

    public static int firstLabel = 2131362126;

    public static int listTitleText = 2131362317;

    public static int toolbar = 2131362498;

    public static int buttonBarSecondaryText = 2131361942;

    public static int firstPanel = 2131362127;

    public static int loadingProgress = 2131362320;

    public static int topDivider = 2131362499;

    public static int buttonBarTertiaryText = 2131361943;

    public static int flagImage = 2131362128;

    public static int locationText = 2131362321;

    public static int twoTextFirst = 2131362500;

    public static int buttonLayout = 2131361944;

    public static int footerAction = 2131362129;

    public static int logoImage = 2131362322;

    public static int twoTextSecond = 2131362501;

    public static int buttonsFirstText = 2131361945;

    public static int footerIcon = 2131362130;

    public static int mainActionLayout = 2131362323;

    public static int webView = 2131362502;

    public static int buttonsSecondText = 2131361946;

    public static int footerLayout = 2131362133;

    public static int mainBottomFrame = 2131362324;

    public static int viewResLy2 = 2131362503;

    /**
     * The last four fields hold the largest value of each tier of the second group: 2131361947,
     * 2131362134, 2131362325 and 2131362504.
     */
    public static int captionText = 2131361947;

    public static int footerText = 2131362134;

    public static int mainChartSection = 2131362325;

    /**
     * A new field needs a value no other field uses; nothing in the class checks this, so a
     * duplicate would go unnoticed.
     */
    public static int viewResLz2 = 2131362504;
}
