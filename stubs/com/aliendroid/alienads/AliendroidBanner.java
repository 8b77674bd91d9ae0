/*
 * Stand-in for the banner calls of the com.aliendroid.alienads ad service, which can't be had
 * here: only the members that the draw screens call. It shows no ad; each call logs its name and
 * unit ids under the tag "AliendroidBanner".
 */
package com.aliendroid.alienads;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

/**
 * Each of the nine methods hands its arguments to log and does nothing more, so the activity and
 * layAds are never touched and the AdMob keywords are dropped; the logged line reads as the call
 * name, the main id, then the backup network joined to the backup id by a colon.
 */
public class AliendroidBanner {

    private static void log(String call, String selectBackupAds, String mainId, String backupId) {
        Log.i("AliendroidBanner", call + " main=" + mainId + " backup=" + selectBackupAds + ":" + backupId);
    }

    public static void SmallBannerGoogleAds(Activity activity, RelativeLayout layAds, String selectBackupAds, String mainId, String backupId) {
        log("SmallBannerGoogleAds", selectBackupAds, mainId, backupId);
    }

    public static void SmallBannerAdmob(Activity activity, RelativeLayout layAds, String selectBackupAds, String mainId, String backupId,
                                        String keyword1, String keyword2, String keyword3, String keyword4, String keyword5) {
        log("SmallBannerAdmob", selectBackupAds, mainId, backupId);
    }

    public static void SmallBannerApplovinMax(Activity activity, RelativeLayout layAds, String selectBackupAds, String mainId, String backupId) {
        log("SmallBannerApplovinMax", selectBackupAds, mainId, backupId);
    }

    public static void SmallBannerApplovinDis(Activity activity, RelativeLayout layAds, String selectBackupAds, String mainId, String backupId) {
        log("SmallBannerApplovinDis", selectBackupAds, mainId, backupId);
    }

    public static void SmallBannerMopub(Activity activity, RelativeLayout layAds, String selectBackupAds, String mainId, String backupId) {
        log("SmallBannerMopub", selectBackupAds, mainId, backupId);
    }

    public static void SmallBannerStartApp(Activity activity, RelativeLayout layAds, String selectBackupAds, String mainId, String backupId) {
        log("SmallBannerStartApp", selectBackupAds, mainId, backupId);
    }

    public static void SmallBannerIron(Activity activity, RelativeLayout layAds, String selectBackupAds, String mainId, String backupId) {
        log("SmallBannerIron", selectBackupAds, mainId, backupId);
    }

    public static void SmallBannerFAN(Activity activity, RelativeLayout layAds, String selectBackupAds, String mainId, String backupId) {
        log("SmallBannerFAN", selectBackupAds, mainId, backupId);
    }

    public static void SmallBannerUnity(Activity activity, RelativeLayout layAds, String selectBackupAds, String mainId, String backupId) {
        log("SmallBannerUnity", selectBackupAds, mainId, backupId);
    }
}
