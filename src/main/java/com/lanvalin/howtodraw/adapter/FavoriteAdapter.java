/*
 * Reuses CategoryAdapter's rows and tap handling and overrides only open. Its statics have the
 * same names as the parent's and hide them, so a tap here starts DrawFavoritActivity and never
 * overwrites what DrawActivity reads. Code outside must qualify the names, as in
 * FavoriteAdapter.draw1.
 */
package com.lanvalin.howtodraw.adapter;

import android.content.Context;
import android.content.Intent;

import com.lanvalin.howtodraw.DrawFavoritActivity;
import com.lanvalin.howtodraw.model.Image;

import java.util.List;

/**
 * The list of stored favourites. Rows look like CategoryAdapter's; a tap fills this class's own
 * statics, which DrawFavoritActivity reads, and opens it.
 */
public class FavoriteAdapter extends CategoryAdapter {

    /**
     * The favourites list MainActivity just read from the store; taps from the drawing list leave
     * this untouched.
     */
    public static List<Image> mFilteredList;
    public static String draw1, draw2, draw3, draw4, draw5, draw6, draw7, draw8, draw9, draw10;
    public static String label_category;
    public static int counterExit;

    public FavoriteAdapter(Context context, List<Image> list) {
        super(context, list);
    }

    @Override
    protected void open(int position) {
        Image image = list.get(position);
        mFilteredList = list;
        draw1 = image.getImage_step_1();
        draw2 = image.getImage_step_2();
        draw3 = image.getImage_step_3();
        draw4 = image.getImage_step_4();
        draw5 = image.getImage_step_5();
        draw6 = image.getImage_step_6();
        draw7 = image.getImage_step_7();
        draw8 = image.getImage_step_8();
        draw9 = image.getImage_step_9();
        draw10 = image.getImage_step_10();
        label_category = image.getName_draw();
        // countSteps is inherited, but the unqualified draw fields here resolve to this class's
        // hidden copies.
        counterExit = countSteps(draw1, draw2, draw3, draw4, draw5, draw6, draw7, draw8, draw9, draw10);
        context.startActivity(new Intent(context, DrawFavoritActivity.class).putExtra("position", position));
    }
}
