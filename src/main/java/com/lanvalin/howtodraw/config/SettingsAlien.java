package com.lanvalin.howtodraw.config;

/**
 * Which ad network the draw screens ask for, its unit ids, and the interstitial cadence. The ids
 * are placeholders of no ad account; the ad calls go to the stand-in in stubs/.
 */
public class SettingsAlien {

    // One of the names that the switches in DrawActivity and DrawFavoritActivity handle.
    public static String SELECT_ADS = "ADMOB";
    public static String SELECT_BACKUP_ADS = "APPLOVIN-M";
    public static String MAIN_ADS_BANNER = "main-banner-unit";
    public static String BACKUP_ADS_BANNER = "backup-banner-unit";
    public static String MAIN_ADS_INTER = "main-interstitial-unit";
    public static String BACKUP_ADS_INTER = "backup-interstitial-unit";
    public static String HIGH_PAYING_KEYWORD1 = "drawing";
    public static String HIGH_PAYING_KEYWORD2 = "art";
    public static String HIGH_PAYING_KEYWORD3 = "sketch";
    public static String HIGH_PAYING_KEYWORD4 = "kids";
    public static String HIGH_PAYING_KEYWORD5 = "education";

    // Page turns counted since the last interstitial, across both draw screens.
    public static int COUNTER = 0;
    public static int INTERVAL = 3;
}
