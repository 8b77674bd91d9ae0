/*
 * Shows a favourite item's drawing steps one image at a time, with a banner ad and periodic
 * interstitial ads. The step images, the step count and the title come from static fields on
 * FavoriteAdapter, which must be filled before this screen opens. The counter field tracks the
 * visible step; next and back move it, reload the image through Glide and share
 * SettingsAlien.COUNTER with other screens to space out interstitials. The heart icon adds or
 * removes the item at position in FavoriteAdapter.mFilteredList through SharedPreference.
 * ShareImage copies the current step's image into MainActivity.dir, downloading it or reading it
 * from assets, then opens a share chooser with a FileProvider URI.
 */
package com.lanvalin.howtodraw;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.aliendroid.alienads.AliendroidBanner;
import com.aliendroid.alienads.AliendroidIntertitial;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lanvalin.howtodraw.adapter.FavoriteAdapter;
import com.lanvalin.howtodraw.config.SettingsAlien;
import com.lanvalin.howtodraw.config.SharedPreference;
import com.lanvalin.howtodraw.model.Image;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.List;

public class DrawFavoritActivity extends AppCompatActivity {
    CardView cdNext, cdBack;
    ImageView imgDraw,imgFav;
    /**
     * tipefile holds the extension that ShareImage picks for the shared file's name; cekImage
     * holds the path or URL of the image being shared.
     */
    String tipefile,cekImage;
    TextView txtDraw;
    private TextView txtCounter;
    /**
     * One-based index of the visible step, from 1 up to FavoriteAdapter.counterExit; it is not
     * written to the saved state, so it restarts at 1 each time the activity is created.
     */
    private int counter=1;
    SharedPreference sharedPreference;
    /**
     * Index into FavoriteAdapter.mFilteredList of the item whose favourite state the heart icon
     * shows and changes.
     */
    int position = 0;
    /**
     * Overlay shown during the two-second wait before an interstitial, hidden again when the timer
     * ends.
     */
    RelativeLayout loadAds;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only position is saved; onCreate reads it back from the bundle when the launching intent
        // has no extras.
        outState.putInt("position", position);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw);
        sharedPreference = new SharedPreference();
        //Ambil data dari adapter

        Bundle extras = getIntent().getExtras();
        // Source order is intent extras, then saved state, then 1. Bundle.getInt returns 0 when
        // the key is missing, so extras without "position" give index 0.
        if(extras !=null)
        {
            position= extras.getInt("position");
        }else if(savedInstanceState !=null){
            position= savedInstanceState.getInt("position");
        }else{
            position=1;
        }
        // Starts at the first step's path; ShareImage overwrites it with the current step's path
        // before using it.
        cekImage = FavoriteAdapter.draw1;
        loadAds = findViewById(R.id.loadAds);
        // Kept hidden until next or back decide to show an interstitial.
        loadAds.setVisibility(View.GONE);
        //Ads Banner Initial
        RelativeLayout layAdsbanner = findViewById(R.id.layAds);
        // The string setting chooses which banner loader fills layAds; a value with no matching
        // case leaves the banner area empty. Only the first case also passes the five keyword
        // settings.
        switch (SettingsAlien.SELECT_ADS) {

            case "ADMOB":
                AliendroidBanner.SmallBannerAdmob(this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER,
                        SettingsAlien.HIGH_PAYING_KEYWORD1,SettingsAlien.HIGH_PAYING_KEYWORD2,SettingsAlien.HIGH_PAYING_KEYWORD3,SettingsAlien.HIGH_PAYING_KEYWORD4,SettingsAlien.HIGH_PAYING_KEYWORD5);
                break;
            case "GOOGLE-ADS":
                AliendroidBanner.SmallBannerGoogleAds(this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "IRON":
                AliendroidBanner.SmallBannerIron(this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "FACEBOOK":
                AliendroidBanner.SmallBannerFAN(this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "UNITY":
                AliendroidBanner.SmallBannerUnity(this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "STARTAPP":
                AliendroidBanner.SmallBannerStartApp(this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-M":
                AliendroidBanner.SmallBannerApplovinMax(this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-D":
                AliendroidBanner.SmallBannerApplovinDis(this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "MOPUB":
                AliendroidBanner.SmallBannerMopub(this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                break;
        }

        //End Ads Banner Initial

        txtCounter = findViewById(R.id.txtCounter);
        // Label reads "step/total", for example "1/6" when counterExit is 6.
        txtCounter.setText(counter+"/"+FavoriteAdapter.counterExit);
        imgDraw = findViewById(R.id.imgDraw);
        // Only the first step loads here; next and back load the later ones as counter changes.
        Glide.with(this).load(FavoriteAdapter.draw1)
                .into(imgDraw);
        cdNext=findViewById(R.id.cdNext);
        cdBack=findViewById(R.id.cdBack);
        txtDraw = findViewById(R.id.txtDraw);
        txtDraw.setText(FavoriteAdapter.label_category);

        imgFav = findViewById(R.id.imgFav);

        // position must be a valid index into mFilteredList, or get throws. The heart starts
        // filled when the stored favourites already contain this item.
        if (checkFavoriteItem(FavoriteAdapter.mFilteredList.get(position))) {
            imgFav.setBackground(getResources().getDrawable(R.drawable.ic_baseline_favorite_24));
            // The tag holds the icon's state, so the click handler reads it instead of querying
            // the stored favourites again.
            imgFav.setTag("red");
        } else {
            imgFav.setBackground(getResources().getDrawable(R.drawable.ic_baseline_favorite_border_24));
            imgFav.setTag("gray");
        }
        imgFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A "gray" tag means not yet a favourite: add it and fill the heart; any other tag
                // removes the item and shows the outline.
                if (imgFav.getTag().toString().equalsIgnoreCase("gray")) {
                    sharedPreference.addFavorite(DrawFavoritActivity.this, FavoriteAdapter.mFilteredList.get(position));
                    imgFav.setTag("red");
                    imgFav.setBackground(getResources().getDrawable(R.drawable.ic_baseline_favorite_24));
                } else {
                    sharedPreference.removeFavorite(DrawFavoritActivity.this, FavoriteAdapter.mFilteredList.get(position));
                    imgFav.setTag("gray");
                    imgFav.setBackground(getResources().getDrawable(R.drawable.ic_baseline_favorite_border_24));
                }
            }
        });
    }


    //button Next
    public void next(View v){
        // At the last step the Next card is disabled and counter stays; back turns it on again.
        if (counter==FavoriteAdapter.counterExit){
            cdNext.setEnabled(false);
        }else {
            // SettingsAlien.COUNTER is a static count of step moves without an ad. With INTERVAL
            // 3, moves made with COUNTER at 0, 1 and 2 raise it to 3, and the fourth move shows an
            // ad and resets it to 0.
            if (SettingsAlien.COUNTER >= SettingsAlien.INTERVAL) {
                loadAds.setVisibility(View.VISIBLE);
                // Runs for 2000 ms with 1000 ms ticks; the ticks do nothing, and the ad only
                // starts from onFinish after the overlay has been up for about two seconds.
                new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }
                    public void onFinish() {
                        loadAds.setVisibility(View.GONE);
                        // Picks the interstitial call by ad setting; each "-NB" value calls the
                        // same method as its counterpart without the suffix, and an unmatched
                        // value shows no ad.
                        switch (SettingsAlien.SELECT_ADS) {

                            case "ADMOB":
                                AliendroidIntertitial.ShowIntertitialAdmob(DrawFavoritActivity.this, SettingsAlien.SELECT_BACKUP_ADS,
                                        SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0, SettingsAlien.HIGH_PAYING_KEYWORD1, SettingsAlien.HIGH_PAYING_KEYWORD2, SettingsAlien.HIGH_PAYING_KEYWORD3, SettingsAlien.HIGH_PAYING_KEYWORD4, SettingsAlien.HIGH_PAYING_KEYWORD5);
                                break;

                            case "GOOGLE-ADS":
                                AliendroidIntertitial.ShowIntertitialGoogleAds(DrawFavoritActivity.this, SettingsAlien.SELECT_BACKUP_ADS,
                                        SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;

                            case "IRON":
                                AliendroidIntertitial.ShowIntertitialIron(DrawFavoritActivity.this, SettingsAlien.SELECT_BACKUP_ADS,
                                        SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "STARTAPP":
                                AliendroidIntertitial.ShowIntertitialSartApp(DrawFavoritActivity.this, SettingsAlien.SELECT_BACKUP_ADS,
                                        SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "FACEBOOK":
                                AliendroidIntertitial.ShowIntertitialFAN(DrawFavoritActivity.this, SettingsAlien.SELECT_BACKUP_ADS,
                                        SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "UNITY":
                                AliendroidIntertitial.ShowIntertitialUnity(DrawFavoritActivity.this, SettingsAlien.SELECT_BACKUP_ADS,
                                        SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "MOPUB":
                                AliendroidIntertitial.ShowIntertitialMopub(DrawFavoritActivity.this, SettingsAlien.SELECT_BACKUP_ADS,
                                        SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);

                                break;
                            case "APPLOVIN-D":
                                AliendroidIntertitial.ShowIntertitialApplovinDis(DrawFavoritActivity.this, SettingsAlien.SELECT_BACKUP_ADS,
                                        SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "APPLOVIN-D-NB":
                                AliendroidIntertitial.ShowIntertitialApplovinDis(DrawFavoritActivity.this, SettingsAlien.SELECT_BACKUP_ADS,
                                        SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "APPLOVIN-M":
                                AliendroidIntertitial.ShowIntertitialApplovinMax(DrawFavoritActivity.this, SettingsAlien.SELECT_BACKUP_ADS,
                                        SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "APPLOVIN-M-NB":
                                AliendroidIntertitial.ShowIntertitialApplovinMax(DrawFavoritActivity.this, SettingsAlien.SELECT_BACKUP_ADS,
                                        SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;

                        }
                    }
                }.start();

                // Reset happens at once, not when the ad appears, so the step change below goes
                // ahead while the timer runs.
                SettingsAlien.COUNTER=0;
            }else {
                SettingsAlien.COUNTER++;
            }
            // After moving away from an end both directions are valid, so both cards are enabled
            // again.
            cdNext.setEnabled(true);
            cdBack.setEnabled(true);
            counter++;
            txtCounter.setText(counter+"/"+FavoriteAdapter.counterExit);
            // Maps counter to the matching drawN field; counter above 10 matches no branch and the
            // previous image stays on screen.
            if (counter==1){
                Glide.with(this).load(FavoriteAdapter.draw1)
                        .into(imgDraw);
            }else if (counter==2){
                Glide.with(this).load(FavoriteAdapter.draw2)
                        .into(imgDraw);
            }else if (counter==3){
                Glide.with(this).load(FavoriteAdapter.draw3)
                        .into(imgDraw);
            }else if (counter==4){
                Glide.with(this).load(FavoriteAdapter.draw4)
                        .into(imgDraw);
            }else if (counter==5){
                Glide.with(this).load(FavoriteAdapter.draw5)
                        .into(imgDraw);
            }else if (counter==6){
                Glide.with(this).load(FavoriteAdapter.draw6)
                        .into(imgDraw);
            }else if (counter==7){
                Glide.with(this).load(FavoriteAdapter.draw7)
                        .into(imgDraw);
            }else if (counter==8){
                Glide.with(this).load(FavoriteAdapter.draw8)
                        .into(imgDraw);
            }else if (counter==9){
                Glide.with(this).load(FavoriteAdapter.draw9)
                        .into(imgDraw);
            }else if (counter==10){
                Glide.with(this).load(FavoriteAdapter.draw10)
                        .into(imgDraw);
            }
        }
    }

    //button Back
    public void back(View v){
        // At the first step the Back card is disabled and counter stays; next turns it on again.
        if (counter<=1){
            cdBack.setEnabled(false);
        }else {
            // Same ad spacing as in next, using the same shared COUNTER, so forward and backward
            // moves count toward one interval.
            if (SettingsAlien.COUNTER >= SettingsAlien.INTERVAL) {
                loadAds.setVisibility(View.VISIBLE);
                new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }
                    public void onFinish() {
                        loadAds.setVisibility(View.GONE);
                        switch (SettingsAlien.SELECT_ADS) {

                            case "ADMOB":
                                AliendroidIntertitial.ShowIntertitialAdmob(DrawFavoritActivity.this, SettingsAlien.SELECT_BACKUP_ADS,
                                        SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0, SettingsAlien.HIGH_PAYING_KEYWORD1, SettingsAlien.HIGH_PAYING_KEYWORD2, SettingsAlien.HIGH_PAYING_KEYWORD3, SettingsAlien.HIGH_PAYING_KEYWORD4, SettingsAlien.HIGH_PAYING_KEYWORD5);
                                break;

                            case "GOOGLE-ADS":
                                AliendroidIntertitial.ShowIntertitialGoogleAds(DrawFavoritActivity.this, SettingsAlien.SELECT_BACKUP_ADS,
                                        SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;

                            case "IRON":
                                AliendroidIntertitial.ShowIntertitialIron(DrawFavoritActivity.this, SettingsAlien.SELECT_BACKUP_ADS,
                                        SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "STARTAPP":
                                AliendroidIntertitial.ShowIntertitialSartApp(DrawFavoritActivity.this, SettingsAlien.SELECT_BACKUP_ADS,
                                        SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "FACEBOOK":
                                AliendroidIntertitial.ShowIntertitialFAN(DrawFavoritActivity.this, SettingsAlien.SELECT_BACKUP_ADS,
                                        SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "UNITY":
                                AliendroidIntertitial.ShowIntertitialUnity(DrawFavoritActivity.this, SettingsAlien.SELECT_BACKUP_ADS,
                                        SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "MOPUB":
                                AliendroidIntertitial.ShowIntertitialMopub(DrawFavoritActivity.this, SettingsAlien.SELECT_BACKUP_ADS,
                                        SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);

                                break;
                            case "APPLOVIN-D":
                                AliendroidIntertitial.ShowIntertitialApplovinDis(DrawFavoritActivity.this, SettingsAlien.SELECT_BACKUP_ADS,
                                        SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "APPLOVIN-D-NB":
                                AliendroidIntertitial.ShowIntertitialApplovinDis(DrawFavoritActivity.this, SettingsAlien.SELECT_BACKUP_ADS,
                                        SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "APPLOVIN-M":
                                AliendroidIntertitial.ShowIntertitialApplovinMax(DrawFavoritActivity.this, SettingsAlien.SELECT_BACKUP_ADS,
                                        SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "APPLOVIN-M-NB":
                                AliendroidIntertitial.ShowIntertitialApplovinMax(DrawFavoritActivity.this, SettingsAlien.SELECT_BACKUP_ADS,
                                        SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;

                        }
                    }
                }.start();

                // Reset at once, as in next; the step change below does not wait for the ad.
                SettingsAlien.COUNTER=0;
            }else {
                SettingsAlien.COUNTER++;
            }
            cdBack.setEnabled(true);
            cdNext.setEnabled(true);
            // Moves one step back, then updates the label and image the same way next does.
            counter--;
            txtCounter.setText(counter+"/"+FavoriteAdapter.counterExit);
            if (counter==1){
                Glide.with(this).load(FavoriteAdapter.draw1)
                        .into(imgDraw);
            }else if (counter==2){
                Glide.with(this).load(FavoriteAdapter.draw2)
                        .into(imgDraw);
            }else if (counter==3){
                Glide.with(this).load(FavoriteAdapter.draw3)
                        .into(imgDraw);
            }else if (counter==4){
                Glide.with(this).load(FavoriteAdapter.draw4)
                        .into(imgDraw);
            }else if (counter==5){
                Glide.with(this).load(FavoriteAdapter.draw5)
                        .into(imgDraw);
            }else if (counter==6){
                Glide.with(this).load(FavoriteAdapter.draw6)
                        .into(imgDraw);
            }else if (counter==7){
                Glide.with(this).load(FavoriteAdapter.draw7)
                        .into(imgDraw);
            }else if (counter==8){
                Glide.with(this).load(FavoriteAdapter.draw8)
                        .into(imgDraw);
            }else if (counter==9){
                Glide.with(this).load(FavoriteAdapter.draw9)
                        .into(imgDraw);
            }else if (counter==10){
                Glide.with(this).load(FavoriteAdapter.draw10)
                        .into(imgDraw);
            }
        }
    }

    //Button close
    public void finis(View v){
        // Closes this screen, returning to the activity below it on the back stack.
        finish();
    }
    /**
     * Returns true when any stored favourite equals image under Image.equals. A null
     * favourites list counts as no match.
     */
    public boolean checkFavoriteItem(Image image) {
        boolean check = false;
        List<Image> favorites = sharedPreference.getFavorites(this);
        if (favorites != null) {
            for (Image favorite : favorites) {
                if (favorite.equals(image)) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }
    public void ShareImage(View view){

        // Reloads the current step's image and records its path in cekImage, so the share uses the
        // step that is on screen.
        if (counter==1){
            Glide.with(this).load(FavoriteAdapter.draw1)
                    .into(imgDraw);
            cekImage = FavoriteAdapter.draw1;
        }else if (counter==2){
            Glide.with(this).load(FavoriteAdapter.draw2)
                    .into(imgDraw);
            cekImage = FavoriteAdapter.draw2;
        }else if (counter==3){
            Glide.with(this).load(FavoriteAdapter.draw3)
                    .into(imgDraw);
            cekImage = FavoriteAdapter.draw3;
        }else if (counter==4){
            Glide.with(this).load(FavoriteAdapter.draw4)
                    .into(imgDraw);
            cekImage = FavoriteAdapter.draw4;
        }else if (counter==5){
            Glide.with(this).load(FavoriteAdapter.draw5)
                    .into(imgDraw);
            cekImage = FavoriteAdapter.draw5;
        }else if (counter==6){
            Glide.with(this).load(FavoriteAdapter.draw6)
                    .into(imgDraw);
            cekImage = FavoriteAdapter.draw6;
        }else if (counter==7){
            Glide.with(this).load(FavoriteAdapter.draw7)
                    .into(imgDraw);
            cekImage = FavoriteAdapter.draw7;
        }else if (counter==8){
            Glide.with(this).load(FavoriteAdapter.draw8)
                    .into(imgDraw);
            cekImage = FavoriteAdapter.draw8;
        }else if (counter==9){
            Glide.with(this).load(FavoriteAdapter.draw9)
                    .into(imgDraw);
            cekImage = FavoriteAdapter.draw9;
        }else if (counter==10){
            Glide.with(this).load(FavoriteAdapter.draw10)
                    .into(imgDraw);
            cekImage = FavoriteAdapter.draw10;
        }

        // Chooses the extension from the path's suffix, for example ".../step3.png" gives ".png".
        // The check is case-sensitive, and a path with none of these suffixes keeps tipefile from
        // an earlier share.
        if(cekImage.endsWith(".jpg")) {
            tipefile=".jpg";
        }else if (cekImage.endsWith(".jpeg")){
            tipefile=".jpeg";
        }else if (cekImage.endsWith(".png")){
            tipefile=".png";
        }else if (cekImage.endsWith(".webp")){
            tipefile=".webp";
        }

        //Mencek file assets apa bukan
        if (cekImage.startsWith("http")){
            // Paths starting with "http" are fetched by Glide as a cached File; anything else is
            // read as an asset in the else branch.
            Glide
                    .with(this)
                    .asFile()
                    .load(cekImage)
                    .apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).override(Target.SIZE_ORIGINAL))
                    .into(new Target<File>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onStop() {
                        }

                        @Override
                        public void onDestroy() {
                        }

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                        }

                        // A failed download ends here with nothing shown and no share started.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        }

                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            // Runs once the download is in Glide's cache; the cached file is
                            // copied out under a readable name before sharing.
                            storeImage(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void getSize(@NonNull SizeReadyCallback cb) {
                        }

                        @Override
                        public void removeCallback(@NonNull SizeReadyCallback cb) {
                        }

                        @Override
                        public void setRequest(@Nullable Request request) {
                        }

                        // Returning null means Glide finds no earlier request on this target to
                        // clear; every share builds a new target.
                        @Nullable
                        @Override
                        public Request getRequest() {
                            return null;
                        }

                        // Copies the cached file into MainActivity.dir with a channel transfer,
                        // closes both streams, then opens a share chooser for the copy.
                        private void storeImage(File image) {
                            File pictureFile = getOutputMediaFile();
                            // Null means the directory could not be created, so nothing is copied
                            // or shared.
                            if (pictureFile == null) {

                                return;
                            }
                            try {
                                FileOutputStream fos = new FileOutputStream(pictureFile);
                                FileInputStream fis = new FileInputStream(image);
                                FileChannel src = fis.getChannel();
                                FileChannel dst = fos.getChannel();
                                // Copies from offset 0 for the source's full size straight into
                                // the output channel.
                                src.transferTo(0, src.size(), dst);
                                fos.close();
                                fis.close();
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                // The authority must match the app's FileProvider entry,
                                // "<package>.fileprovider", and the file must lie under a path the
                                // provider shares, or getUriForFile throws.
                                Uri screenshotUri = FileProvider.getUriForFile(DrawFavoritActivity.this, getPackageName() + ".fileprovider", pictureFile);
                                // FileProvider derives the MIME type from the file's extension, so
                                // a ".png" copy is sent as image/png.
                                sharingIntent.setType(getContentResolver().getType(screenshotUri));
                                // Lets the app picked in the chooser read the content URI without
                                // needing storage permission.
                                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                                startActivity(Intent.createChooser(sharingIntent, "Share image using"));

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // Creates MainActivity.dir if needed and returns null when that fails. The
                        // name is the category label plus extension, so "Cat" with ".png" gives
                        // dir/Cat.png; every step of a category shares under the same name and
                        // overwrites the last copy.
                        private File getOutputMediaFile() {

                            if (!MainActivity.dir.exists()) {
                                if (!MainActivity.dir.mkdirs()) {
                                    return null;
                                }
                            }

                            return new File(MainActivity.dir.getPath() + "/" + FavoriteAdapter.label_category+tipefile);
                        }
                    });
        }else {
            // Asset path: copies the bundled image into MainActivity.dir under the same
            // label-plus-extension name, then shares it.
            AssetManager mAssets = getAssets();
            //get the file from asset folder
            File file = new File(MainActivity.dir,FavoriteAdapter.label_category+tipefile);
            // Any failure to open, copy or close logs the path and returns, so no chooser appears.
            try {
                InputStream in = mAssets.open(cekImage.replace("file:///android_asset/",""));
                OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
                copyFile(in, out);
                in.close();
                out.flush();
                out.close();
            } catch (Exception e) {
                Log.e("tag", "Could not copy " + cekImage, e);
                return;
            }
            // Same share intent as the download branch: FileProvider URI, MIME type from the
            // extension, read permission granted.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            Uri screenshotUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            sharingIntent.setType(getContentResolver().getType(screenshotUri));
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            startActivity(Intent.createChooser(sharingIntent, "Share image using"));
        }

    }

    /**
     * Streams data through a 1024-byte buffer until read returns -1; the caller flushes and closes
     * both streams.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            // Writes only the bytes just read, because the last chunk is usually partial; a
            // 2500-byte asset is written as 1024, 1024, then 452 bytes.
            out.write(buffer, 0, read);
        }
    }

}
