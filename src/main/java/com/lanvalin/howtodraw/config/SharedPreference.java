package com.lanvalin.howtodraw.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanvalin.howtodraw.model.Image;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the favourite drawings as a JSON list in SharedPreferences, so they last after a restart.
 */
public class SharedPreference {

    private static final String PREFS_NAME = "HOWTODRAW_APP";
    private static final String FAVORITES = "Image_Favorite";

    private void saveFavorites(Context context, List<Image> favorites) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(FAVORITES, new Gson().toJson(favorites))
                .apply();
    }

    public void addFavorite(Context context, Image image) {
        List<Image> favorites = getFavorites(context);
        if (favorites == null) {
            favorites = new ArrayList<>();
        }
        favorites.add(image);
        saveFavorites(context, favorites);
    }

    /**
     * Removes the stored favourite that equals image, which Image.equals decides by id alone.
     */
    public void removeFavorite(Context context, Image image) {
        List<Image> favorites = getFavorites(context);
        if (favorites != null) {
            favorites.remove(image);
            saveFavorites(context, favorites);
        }
    }

    /**
     * Returns the stored favourites, or null when nothing was ever stored.
     */
    public List<Image> getFavorites(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (!settings.contains(FAVORITES)) {
            return null;
        }
        Image[] favorites = new Gson().fromJson(settings.getString(FAVORITES, null), Image[].class);
        return new ArrayList<>(Arrays.asList(favorites));
    }
}
