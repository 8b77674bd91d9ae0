/*
 * Shows the step-by-step images of one drawing, one step at a time, and lets the user page through
 * them, mark the drawing as a favourite and share the current step. The images, step count, title
 * and item list all come from static fields of CategoryAdapter, which must be filled before this
 * screen opens. A 1-based counter picks which step is shown, and next, back and ShareImage all map
 * it to the same draw1 to draw10 fields. Each page turn also feeds a class-level counter in
 * SettingsAlien that, after enough taps, briefly shows a loading overlay and then an interstitial
 * ad. Sharing copies the current image into MainActivity.dir and hands it to other apps through a
 * FileProvider URI.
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
import com.lanvalin.howtodraw.adapter.CategoryAdapter;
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

public class DrawActivity extends AppCompatActivity {

    /**
     * Shows the image of the current step, loaded through Glide from whatever path or URL the
     * matching CategoryAdapter field holds.
     */
    ImageView imgDraw;
    TextView txtDraw;
    /**
     * Paging buttons; next and back disable them at either end and re-enable both on every
     * successful move.
     */
    CardView cdNext, cdBack;
    /**
     * cekImage holds the path or URL of the step on screen and is updated together with each image
     * load; tipefile is the file extension that ShareImage derives from cekImage, used to name the
     * copied file.
     */
    String cekImage, tipefile;
    /**
     * Displays progress as "counter/total", for example "3/7" when the third of seven steps is
     * showing.
     */
    private TextView txtCounter;
    /**
     * 1-based index of the step on screen, kept within 1..CategoryAdapter.counterExit by next and
     * back; it is not saved in onSaveInstanceState, so a recreated activity starts again at step
     * 1.
     */
    private int counter = 1;
    /**
     * Loading overlay that covers the two-second pause before an interstitial ad is shown.
     */
    RelativeLayout loadAds;
    SharedPreference sharedPreference;
    ImageView imgFav;
    /**
     * Index into CategoryAdapter.mFilteredList of the item whose favourite state this screen shows
     * and toggles.
     */
    int position = 0;
    /**
     * Saves only position, so the favourite toggle still targets the same list item if the
     * activity is recreated without launch extras.
     */
    public void onSaveInstanceState(Bundle savedInstanceState){
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("position", position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw);

        sharedPreference = new SharedPreference();
        // Launch extras win over saved state; because the launching intent is kept across
        // recreation, the saved value is read only when the activity was started without extras.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            position=bundle.getInt("position");
        }else if (savedInstanceState != null){
            position =savedInstanceState.getInt("position");
        } else {
            // With neither extras nor saved state, position falls back to 1, the second entry of
            // mFilteredList.
            position = 1;
        }

        loadAds = findViewById(R.id.loadAds);
        // Hidden at start; next and back show it only when an interstitial is due.
        loadAds.setVisibility(View.GONE);

        // Starts in step with counter, which begins at 1.
        cekImage = CategoryAdapter.draw1;

        RelativeLayout layAdsbanner = findViewById(R.id.layAds);

        // Picks the banner network by the configured name; an unknown name, including the "-NB"
        // names that the interstitial switches accept, falls to default and leaves the banner area
        // empty.
        switch (SettingsAlien.SELECT_ADS){
            case "GOOGLE-ADS":
                AliendroidBanner.SmallBannerGoogleAds(this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "ADMOB":
                AliendroidBanner.SmallBannerAdmob(this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER, SettingsAlien.HIGH_PAYING_KEYWORD1, SettingsAlien.HIGH_PAYING_KEYWORD2, SettingsAlien.HIGH_PAYING_KEYWORD3, SettingsAlien.HIGH_PAYING_KEYWORD4, SettingsAlien.HIGH_PAYING_KEYWORD5);
                break;
            case "APPLOVIN-M":
                AliendroidBanner.SmallBannerApplovinMax(this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER,  SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-D":
                AliendroidBanner.SmallBannerApplovinDis(this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER,  SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "MOPUB":
                AliendroidBanner.SmallBannerMopub(this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER,  SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "STARTAPP":
                AliendroidBanner.SmallBannerStartApp(this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER,  SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "IRON":
                AliendroidBanner.SmallBannerIron(this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER,  SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "FACEBOOK":
                AliendroidBanner.SmallBannerFAN(this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER,  SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "UNITY":
                AliendroidBanner.SmallBannerUnity(this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER,  SettingsAlien.BACKUP_ADS_BANNER);
                break;
            default:
                break;
        }

        txtCounter = findViewById(R.id.txtCounter);
        // Shows the starting progress, such as "1/5" when counterExit is 5.
        txtCounter.setText(counter + "/" + CategoryAdapter.counterExit);

        imgDraw = findViewById(R.id.imgDraw);
        // Step 1 is always shown first, matching the initial counter.
        Glide.with(this).load(CategoryAdapter.draw1).into(imgDraw);


        cdNext = findViewById(R.id.cdNext);
        cdBack = findViewById(R.id.cdBack);

        txtDraw = findViewById(R.id.txtDraw);
        // The category label is also the base of the file name used when sharing.
        txtDraw.setText(CategoryAdapter.label_category);


        imgFav = findViewById(R.id.imgFav);
        // Sets the initial heart icon from the stored favourites; the tag string records the state
        // so that the click handler can tell which way to toggle without querying storage again.
        if (checkFavoriteItem(CategoryAdapter.mFilteredList.get(position))) {
            imgFav.setBackground(getResources().getDrawable(R.drawable.ic_baseline_favorite_24));
            imgFav.setTag("red");
        } else {
            imgFav.setBackground(getResources().getDrawable(R.drawable.ic_baseline_favorite_border_24));
            imgFav.setTag("gray");
        }


        imgFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A "gray" tag means the item is not yet a favourite, so a tap adds it and turns
                // the heart red; any other tag removes it and turns the heart gray.
                if (imgFav.getTag().toString().equalsIgnoreCase("gray")){

                    // Favourites are stored through SharedPreference, and checkFavoriteItem reads
                    // them back from there on the next launch.
                    sharedPreference.addFavorite(DrawActivity.this, CategoryAdapter.mFilteredList.get(position));
                    imgFav.setTag("red");
                    imgFav.setBackground(getResources().getDrawable(R.drawable.ic_baseline_favorite_24));
                }else{
                    sharedPreference.removeFavorite(DrawActivity.this, CategoryAdapter.mFilteredList.get(position));
                    imgFav.setTag("gray");
                    imgFav.setBackground(getResources().getDrawable(R.drawable.ic_baseline_favorite_border_24));
                }
            }
        });

    }

    /**
     * Advances one step. At the last step it only disables the next button and changes nothing
     * else; otherwise it counts the tap toward the ad interval, moves the counter and loads the
     * new image.
     */
    public void next(View view) {
        if (counter == CategoryAdapter.counterExit) {
            cdNext.setEnabled(false);
        } else {
            // The shared counter rises by one per page turn until it reaches INTERVAL, and that
            // tap shows an ad and resets it. With INTERVAL 3 and COUNTER 0, taps one to three
            // raise it to 3 and the fourth tap shows the ad.
            if (SettingsAlien.COUNTER >= SettingsAlien.INTERVAL) {
                loadAds.setVisibility(View.VISIBLE);
                // Waits two seconds with the overlay visible, then hides it and shows the
                // interstitial; the one-second tick does nothing. The page turn below runs at once
                // and does not wait for the timer.
                new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        loadAds.setVisibility(View.GONE);

                        // Same network names as the banner switch, plus the "-NB" names, which
                        // share the branch of their plain counterpart.
                        switch (SettingsAlien.SELECT_ADS){
                            case "GOOGLE-ADS":
                                AliendroidIntertitial.ShowIntertitialGoogleAds(DrawActivity.this, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER,  SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "ADMOB":
                                AliendroidIntertitial.ShowIntertitialAdmob(DrawActivity.this, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER,  SettingsAlien.BACKUP_ADS_INTER, 0, SettingsAlien.HIGH_PAYING_KEYWORD1, SettingsAlien.HIGH_PAYING_KEYWORD2, SettingsAlien.HIGH_PAYING_KEYWORD3, SettingsAlien.HIGH_PAYING_KEYWORD4, SettingsAlien.HIGH_PAYING_KEYWORD5);
                                break;
                            case "APPLOVIN-M":
                            case "APPLOVIN-M-NB":
                                AliendroidIntertitial.ShowIntertitialApplovinMax(DrawActivity.this, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER,  SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "APPLOVIN-D":
                            case "APPLOVIN-D-NB":
                                AliendroidIntertitial.ShowIntertitialApplovinDis(DrawActivity.this, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER,  SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "MOPUB":
                                AliendroidIntertitial.ShowIntertitialMopub(DrawActivity.this, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER,  SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "STARTAPP":
                                AliendroidIntertitial.ShowIntertitialSartApp(DrawActivity.this, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER,  SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "IRON":
                                AliendroidIntertitial.ShowIntertitialIron(DrawActivity.this, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER,  SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "FACEBOOK":
                                AliendroidIntertitial.ShowIntertitialFAN(DrawActivity.this, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER,  SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "UNITY":
                                AliendroidIntertitial.ShowIntertitialUnity(DrawActivity.this, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER,  SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            default:
                                break;}

                    }

                }.start();
                // Reset happens as soon as the timer is started, not when the ad appears.
                SettingsAlien.COUNTER = 0;
            } else {
                SettingsAlien.COUNTER++;
            }

            // Re-enables both buttons, since an earlier tap at either end may have disabled one of
            // them.
            cdNext.setEnabled(true);
            cdBack.setEnabled(true);
            counter++;
            txtCounter.setText(counter + "/" + CategoryAdapter.counterExit);
            // Only steps 1 to 10 have image fields; a counter above 10 leaves both the image and
            // cekImage on the previous step.
            if (counter == 1) {
                Glide.with(this).load(CategoryAdapter.draw1).into(imgDraw);
                cekImage = CategoryAdapter.draw1;
            } else if (counter == 2) {
                Glide.with(this).load(CategoryAdapter.draw2).into(imgDraw);
                cekImage = CategoryAdapter.draw2;
            } else if (counter == 3) {
                Glide.with(this).load(CategoryAdapter.draw3).into(imgDraw);
                cekImage = CategoryAdapter.draw3;
            } else if (counter == 4) {
                Glide.with(this).load(CategoryAdapter.draw4).into(imgDraw);
                cekImage = CategoryAdapter.draw4;
            } else if (counter == 5) {
                Glide.with(this).load(CategoryAdapter.draw5).into(imgDraw);
                cekImage = CategoryAdapter.draw5;
            } else if (counter == 6) {
                Glide.with(this).load(CategoryAdapter.draw6).into(imgDraw);
                cekImage = CategoryAdapter.draw6;
            } else if (counter == 7) {
                Glide.with(this).load(CategoryAdapter.draw7).into(imgDraw);
                cekImage = CategoryAdapter.draw7;
            } else if (counter == 8) {
                Glide.with(this).load(CategoryAdapter.draw8).into(imgDraw);
                cekImage = CategoryAdapter.draw8;
            } else if (counter == 9) {
                Glide.with(this).load(CategoryAdapter.draw9).into(imgDraw);
                cekImage = CategoryAdapter.draw9;
            } else if (counter == 10) {
                Glide.with(this).load(CategoryAdapter.draw10).into(imgDraw);
                cekImage = CategoryAdapter.draw10;
            }
        }

    }

    /**
     * Steps back one page, mirroring next: at step 1 it only disables the back button; otherwise
     * it applies the same ad counting, moves the counter down and loads that step's image.
     */
    public void back(View view) {
        if (counter <= 1) {
            cdBack.setEnabled(false);
        } else {
            // Back taps share the same ad counter as next, so mixing the two still produces an ad
            // every INTERVAL plus one taps.
            if (SettingsAlien.COUNTER >= SettingsAlien.INTERVAL) {
                loadAds.setVisibility(View.VISIBLE);
                new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        loadAds.setVisibility(View.GONE);

                        switch (SettingsAlien.SELECT_ADS){
                            case "GOOGLE-ADS":
                                AliendroidIntertitial.ShowIntertitialGoogleAds(DrawActivity.this, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER,  SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "ADMOB":
                                AliendroidIntertitial.ShowIntertitialAdmob(DrawActivity.this, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER,  SettingsAlien.BACKUP_ADS_INTER, 0, SettingsAlien.HIGH_PAYING_KEYWORD1, SettingsAlien.HIGH_PAYING_KEYWORD2, SettingsAlien.HIGH_PAYING_KEYWORD3, SettingsAlien.HIGH_PAYING_KEYWORD4, SettingsAlien.HIGH_PAYING_KEYWORD5);
                                break;
                            case "APPLOVIN-M":
                            case "APPLOVIN-M-NB":
                                AliendroidIntertitial.ShowIntertitialApplovinMax(DrawActivity.this, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER,  SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "APPLOVIN-D":
                            case "APPLOVIN-D-NB":
                                AliendroidIntertitial.ShowIntertitialApplovinDis(DrawActivity.this, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER,  SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "MOPUB":
                                AliendroidIntertitial.ShowIntertitialMopub(DrawActivity.this, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER,  SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "STARTAPP":
                                AliendroidIntertitial.ShowIntertitialSartApp(DrawActivity.this, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER,  SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "IRON":
                                AliendroidIntertitial.ShowIntertitialIron(DrawActivity.this, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER,  SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "FACEBOOK":
                                AliendroidIntertitial.ShowIntertitialFAN(DrawActivity.this, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER,  SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            case "UNITY":
                                AliendroidIntertitial.ShowIntertitialUnity(DrawActivity.this, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER,  SettingsAlien.BACKUP_ADS_INTER, 0);
                                break;
                            default:
                                break;}
                    }

                }.start();
                SettingsAlien.COUNTER = 0;
            } else {
                SettingsAlien.COUNTER++;
            }

            // Re-enables both buttons for the same reason as in next.
            cdBack.setEnabled(true);
            cdNext.setEnabled(true);
            counter--;
            txtCounter.setText(counter + "/" + CategoryAdapter.counterExit);
            // Same counter-to-field mapping as in next, so both directions always show the image
            // for the step number on screen.
            if (counter == 1) {
                Glide.with(this).load(CategoryAdapter.draw1).into(imgDraw);
                cekImage = CategoryAdapter.draw1;
            } else if (counter == 2) {
                Glide.with(this).load(CategoryAdapter.draw2).into(imgDraw);
                cekImage = CategoryAdapter.draw2;
            } else if (counter == 3) {
                Glide.with(this).load(CategoryAdapter.draw3).into(imgDraw);
                cekImage = CategoryAdapter.draw3;
            } else if (counter == 4) {
                Glide.with(this).load(CategoryAdapter.draw4).into(imgDraw);
                cekImage = CategoryAdapter.draw4;
            } else if (counter == 5) {
                Glide.with(this).load(CategoryAdapter.draw5).into(imgDraw);
                cekImage = CategoryAdapter.draw5;
            } else if (counter == 6) {
                Glide.with(this).load(CategoryAdapter.draw6).into(imgDraw);
                cekImage = CategoryAdapter.draw6;
            } else if (counter == 7) {
                Glide.with(this).load(CategoryAdapter.draw7).into(imgDraw);
                cekImage = CategoryAdapter.draw7;
            } else if (counter == 8) {
                Glide.with(this).load(CategoryAdapter.draw8).into(imgDraw);
                cekImage = CategoryAdapter.draw8;
            } else if (counter == 9) {
                Glide.with(this).load(CategoryAdapter.draw9).into(imgDraw);
                cekImage = CategoryAdapter.draw9;
            } else if (counter == 10) {
                Glide.with(this).load(CategoryAdapter.draw10).into(imgDraw);
                cekImage = CategoryAdapter.draw10;
            }
        }
    }

    /**
     * Closes this screen and returns to the one below it on the back stack.
     */
    public void finis(View view) {
        finish();
    }

    /**
     * Returns true when any stored favourite equals image under Image.equals. It returns
     * false when no favourites are stored, because getFavorites returning null is treated as an
     * empty list.
     */
    public boolean checkFavoriteItem(Image image) {
        // A linear scan that stops at the first match, so duplicate stored entries do not change
        // the result.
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

    /**
     * Shares the image of the current step. It first re-syncs imgDraw and cekImage with counter,
     * derives the file extension, then either downloads the file through Glide for http sources or
     * copies it from the app assets, and finally opens a share chooser.
     */
    public void ShareImage(View view){

        // Re-applies the step mapping, so cekImage is certain to match the counter before it is
        // used for the copy.
        if (counter == 1) {
            Glide.with(this).load(CategoryAdapter.draw1).into(imgDraw);
            cekImage = CategoryAdapter.draw1;
        } else if (counter == 2) {
            Glide.with(this).load(CategoryAdapter.draw2).into(imgDraw);
            cekImage = CategoryAdapter.draw2;
        } else if (counter == 3) {
            Glide.with(this).load(CategoryAdapter.draw3).into(imgDraw);
            cekImage = CategoryAdapter.draw3;
        } else if (counter == 4) {
            Glide.with(this).load(CategoryAdapter.draw4).into(imgDraw);
            cekImage = CategoryAdapter.draw4;
        } else if (counter == 5) {
            Glide.with(this).load(CategoryAdapter.draw5).into(imgDraw);
            cekImage = CategoryAdapter.draw5;
        } else if (counter == 6) {
            Glide.with(this).load(CategoryAdapter.draw6).into(imgDraw);
            cekImage = CategoryAdapter.draw6;
        } else if (counter == 7) {
            Glide.with(this).load(CategoryAdapter.draw7).into(imgDraw);
            cekImage = CategoryAdapter.draw7;
        } else if (counter == 8) {
            Glide.with(this).load(CategoryAdapter.draw8).into(imgDraw);
            cekImage = CategoryAdapter.draw8;
        } else if (counter == 9) {
            Glide.with(this).load(CategoryAdapter.draw9).into(imgDraw);
            cekImage = CategoryAdapter.draw9;
        } else if (counter == 10) {
            Glide.with(this).load(CategoryAdapter.draw10).into(imgDraw);
            cekImage = CategoryAdapter.draw10;
        }

        // The extension is matched by suffix only; if none of the four suffixes match, tipefile
        // keeps its earlier value, which is null before any match and then becomes the text "null"
        // in the file name.
        if (cekImage.endsWith(".jpg")) {
            tipefile = ".jpg";
        } else if (cekImage.endsWith(".jpeg")) {
            tipefile = ".jpeg";
        } else if (cekImage.endsWith(".png")) {
            tipefile = ".png";
        } else if (cekImage.endsWith(".webp")) {
            tipefile = ".webp";
        }

        // Any source beginning with "http" is treated as remote and fetched as a file; everything
        // else is read from the APK assets.
        if (cekImage.startsWith("http")) {
            // asFile asks Glide for the downloaded file itself rather than a decoded bitmap;
            // because override sets a fixed size, Glide starts loading without waiting on getSize,
            // whose body never calls back.
            Glide.with(this)
                    .asFile()
                    .load(cekImage)
                    .apply(new RequestOptions()
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            .override(Target.SIZE_ORIGINAL))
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

                        // A failed download is ignored, so nothing is shared and the user sees no
                        // message.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {

                        }

                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            // The only callback that acts: it receives Glide's downloaded file and
                            // copies it out for sharing.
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

                        @Nullable
                        @Override
                        public Request getRequest() {
                            return null;
                        }

                        // Copies the downloaded file into the shared folder and, if that succeeds,
                        // opens the share chooser. When the folder cannot be created it returns
                        // without sharing, and an I/O failure is only printed, so no chooser
                        // appears.
                        private void storeImage(File image) {
                            File pictureFile = getOutputMediaFile();
                            if (pictureFile == null) {
                                return;
                            }
                            try {
                                FileOutputStream fos = new FileOutputStream(pictureFile);
                                FileInputStream fis = new FileInputStream(image);
                                FileChannel src = fis.getChannel();
                                FileChannel dst = fos.getChannel();
                                // transferTo copies the whole file from offset 0 through its size
                                // in one call, directly between the two channels.
                                src.transferTo(0, src.size(), dst);
                                fos.close();
                                fis.close();

                                // Built only after both streams are closed, so the receiving app
                                // reads the complete copy.
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                // The file that getOutputMediaFile built, handed on through the
                                // FileProvider so that the receiving app can read it.
                                Uri screenshotUri = FileProvider.getUriForFile(DrawActivity.this, getPackageName() + ".fileprovider", pictureFile);
                                // The MIME type comes from the FileProvider based on the file
                                // extension, for example an image PNG type for a ".png" name.
                                sharingIntent.setType(getContentResolver().getType(screenshotUri));
                                // Grants the chosen app read access to this one URI, which it
                                // needs because the file is in this app's storage.
                                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                                startActivity(Intent.createChooser(sharingIntent, "Share image using"));

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // Creates MainActivity.dir if it is missing and returns null when that
                        // fails. The name is the category label plus extension, for example "Cat"
                        // and ".png" give "Cat.png", so sharing any step of the same drawing
                        // overwrites the same file.
                        private File getOutputMediaFile() {
                            if (!MainActivity.dir.exists()) {
                                if (!MainActivity.dir.mkdirs()) {
                                    return null;
                                }
                            }

                            return new File(MainActivity.dir.getPath() + "/" + CategoryAdapter.label_category + tipefile);
                        }

                        @Override
                        public void setRequest(@Nullable Request request) {

                        }
                    });
        }else{
            // Asset branch: copies the bundled image into the shared folder under the same
            // label-plus-extension name as the remote branch.
            AssetManager assetManager = getAssets();
            // Unlike getOutputMediaFile, this branch does not create MainActivity.dir first, so it
            // depends on the folder already existing.
            File f = new File(MainActivity.dir, CategoryAdapter.label_category + tipefile);

            InputStream in = null;
            OutputStream out = null;
            try {
                in = assetManager.open(cekImage.replace("file:///android_asset/", ""));
                out = new BufferedOutputStream(new FileOutputStream(f));
                copyFile(in, out);
                in.close();
                // Flushing the buffered stream before closing pushes the last partial buffer to
                // the file.
                out.flush();
                out.close();
            } catch (Exception e) {
                Log.e("tag", "Could not copy " + cekImage, e);
                return;
            }

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            // Shared the same way as the remote branch: a FileProvider URI with a read grant,
            // passed as the send stream inside a chooser.
            Uri screenshotUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", f);
            sharingIntent.setType(getContentResolver().getType(screenshotUri));
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            startActivity(Intent.createChooser(sharingIntent, "Share image using"));


        }

    }

    /**
     * Copies all bytes from in to out in chunks of up to 1024 bytes until read returns -1; it
     * closes neither stream, so the caller owns closing and flushing.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            // Writes only the count actually read, since the last chunk is usually shorter than
            // the buffer.
            out.write(buffer, 0, read);
        }
    }
}
