/*
 * Stand-in for the interstitial calls of the com.aliendroid.alienads ad service, which can't be
 * had here: only the members that the draw screens call. It shows no ad; each call logs its name
 * and unit ids under the tag "AliendroidIntertitial".
 */
package com.aliendroid.alienads;

import android.app.Activity;
import android.util.Log;

/**
 * Each of the nine methods passes only its name and the three id strings to log, so the activity,
 * the interval and the AdMob keywords are ignored and no cadence is kept here; the logged line
 * lists the main id, then the backup network and backup id joined by a colon.
 */
public class AliendroidIntertitial {

    private static void log(String call, String selectBackupAds, String mainId, String backupId) {
        Log.i("AliendroidIntertitial", call + " main=" + mainId + " backup=" + selectBackupAds + ":" + backupId);
    }

    public static void ShowIntertitialGoogleAds(Activity activity, String selectBackupAds, String mainId, String backupId, int interval) {
        log("ShowIntertitialGoogleAds", selectBackupAds, mainId, backupId);
    }

    public static void ShowIntertitialAdmob(Activity activity, String selectBackupAds, String mainId, String backupId, int interval,
                                            String keyword1, String keyword2, String keyword3, String keyword4, String keyword5) {
        log("ShowIntertitialAdmob", selectBackupAds, mainId, backupId);
    }

    public static void ShowIntertitialApplovinMax(Activity activity, String selectBackupAds, String mainId, String backupId, int interval) {
        log("ShowIntertitialApplovinMax", selectBackupAds, mainId, backupId);
    }

    public static void ShowIntertitialApplovinDis(Activity activity, String selectBackupAds, String mainId, String backupId, int interval) {
        log("ShowIntertitialApplovinDis", selectBackupAds, mainId, backupId);
    }

    public static void ShowIntertitialMopub(Activity activity, String selectBackupAds, String mainId, String backupId, int interval) {
        log("ShowIntertitialMopub", selectBackupAds, mainId, backupId);
    }

    public static void ShowIntertitialSartApp(Activity activity, String selectBackupAds, String mainId, String backupId, int interval) {
        log("ShowIntertitialSartApp", selectBackupAds, mainId, backupId);
    }

    public static void ShowIntertitialIron(Activity activity, String selectBackupAds, String mainId, String backupId, int interval) {
        log("ShowIntertitialIron", selectBackupAds, mainId, backupId);
    }

    public static void ShowIntertitialFAN(Activity activity, String selectBackupAds, String mainId, String backupId, int interval) {
        log("ShowIntertitialFAN", selectBackupAds, mainId, backupId);
    }

    public static void ShowIntertitialUnity(Activity activity, String selectBackupAds, String mainId, String backupId, int interval) {
        log("ShowIntertitialUnity", selectBackupAds, mainId, backupId);
    }
}
