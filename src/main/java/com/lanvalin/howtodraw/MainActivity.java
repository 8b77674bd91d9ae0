/*
 * Loads the drawings from assets/draw.json once, when the activity is created, and shows them in
 * one RecyclerView. The list's adapter is swapped between the full list and the stored favourites
 * when showAll or showFavorites is called. The static dir is set at the start of onCreate, so it
 * is set before any row can be tapped and a draw screen opened.
 */
package com.lanvalin.howtodraw;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvalin.howtodraw.adapter.CategoryAdapter;
import com.lanvalin.howtodraw.adapter.FavoriteAdapter;
import com.lanvalin.howtodraw.config.SharedPreference;
import com.lanvalin.howtodraw.model.Image;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The launcher: lists the drawings of assets/draw.json, or the stored favourites.
 */
public class MainActivity extends AppCompatActivity {

    // The folder that the draw screens copy a shared step into.
    public static File dir;

    RecyclerView rvDraw;
    List<Image> drawings;
    SharedPreference sharedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // getExternalFilesDir creates the folder if it does not exist yet, which is why the tests
        // can expect a directory here.
        dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        sharedPreference = new SharedPreference();
        try (Reader reader = new InputStreamReader(getAssets().open("draw.json"), StandardCharsets.UTF_8)) {
            // Arrays.asList gives a fixed-size list backed by the array. Every CategoryAdapter
            // built by showAll shares it, and a tap also hands it on through
            // CategoryAdapter.mFilteredList, so no one can add to it or remove from it.
            drawings = Arrays.asList(new Gson().fromJson(reader, Image[].class));
        } catch (IOException e) {
            // If the bundled data can't be read, creation stops with an unchecked exception
            // instead of showing an empty list.
            throw new IllegalStateException("assets/draw.json can't be read", e);
        }

        rvDraw = findViewById(R.id.rvDraw);
        rvDraw.setLayoutManager(new LinearLayoutManager(this));
        // showAll does not use its View argument, which is why onCreate can pass null here.
        showAll(null);
    }

    public void showAll(View view) {
        rvDraw.setAdapter(new CategoryAdapter(this, drawings));
    }

    // Reads the favourites anew each time, so the list holds what is stored now.
    public void showFavorites(View view) {
        // getFavorites gives null until something has been stored. An empty list is used instead,
        // so the adapter's size and get calls always have a list to work on.
        List<Image> favorites = sharedPreference.getFavorites(this);
        rvDraw.setAdapter(new FavoriteAdapter(this, favorites == null ? new ArrayList<Image>() : favorites));
    }
}
