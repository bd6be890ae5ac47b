/*
 * Process-wide configuration held in public, non-final static fields: ad unit ids, keys, slot ids,
 * flags and counters. Any class can read or reassign them at run time.
 */
package org.cocos2dx.cpp;

public class mutable_metadata {
    public static String mu_AbstractConsole = "";
    public static String mu_FunnyLibrary = "";
    public static String mu_Disk = "";
    public static String mu_InBinForeign = "YOUR_SLOT_ID_1";
    public static String mu_HouseworkVideoEvaluate = "YOUR_SLOT_ID_2";
    public static String mu_ConstTown = "YOUR_SLOT_ID_3";
    public static String mu_RoleplayProbably = "";
    public static String id = "YOUR_ADMOB_AD_UNIT_ID_1";
    public static boolean mu_Eight = true;
    public static boolean mu_ExaminationAlmost = true;
    public static String mu_Hamburger = "";
    public static int mu_Factoring = 0;
    public static String mu_Sick = "";
    public static String mu_Icon = "YOUR_TEST_DEVICE_ID";
    public static int mu_Statement = 0;
    public static String mu_ErBookkeeping = "";
    public static String mu_SourceDecisionRub = "YOUR_APP_KEY";
    public static String mu_Kite = "11";
    public static String mu_CouldAppWheel = "YOUR_GAME_ID";
    public static int mu_Metadata = 0;

    public static String mu_Winter = "YOUR_ADMOB_AD_UNIT_ID_1";
    public static String mu_SorrySatisfiability = "YOUR_ADMOB_AD_UNIT_ID_2";
    public static int mu_Exit = 0;
    /**
     * implicit_computational reads this once into its AD_UNIT_ID constant, so reassigning it after
     * that class is initialized does not change which unit it loads.
     */
    public static String mu_ComputationalImplicit = "YOUR_ADMOB_AD_UNIT_ID_3";
    public static String mu_HtmlSharpener = "YOUR_ADMOB_AD_UNIT_ID_4";
    public static String mu_GratefulBounds = "YOUR_ADMOB_AD_UNIT_ID_5";
    public static String mu_Error = "YOUR_ADMOB_AD_UNIT_ID_6";
    public static String mu_CanadianCan = "YOUR_ADMOB_AD_UNIT_ID_7";
    public static int mu_Memory = 2;

    public static int mu_Sequential = 1;

    public static boolean mu_InventionLazy = false;
    public static boolean mu_BoxingNoNamespace = false;
}
