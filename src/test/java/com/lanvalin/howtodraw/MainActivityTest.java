/*
 * Checks MainActivity from a real start against the bundled data, which holds two drawings, Cat
 * then House. It also follows a drawing favourited in DrawActivity into the favourites list and
 * then into DrawFavoritActivity. Finally it tests SharedPreference directly. Each test starts with
 * empty preferences, which the null check in the last test relies on, and Glide is torn down after
 * each test.
 */
package com.lanvalin.howtodraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvalin.howtodraw.config.SharedPreference;
import com.lanvalin.howtodraw.model.Image;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The drawing list and the favourites list, from the app's start, and the favourites store that
 * the heart rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private static String rowName(RecyclerView list, int row) {
        // setup() has laid the list out, so holders exist for both rows.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txtName)).getText().toString();
    }

    @Test
    public void startListsEveryDrawingOfTheData() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rvDraw);
        // This order fixes the row indexes both test classes rely on.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Cat", rowName(list, 0));
        assertEquals("House", rowName(list, 1));
        assertTrue(MainActivity.dir.isDirectory());
    }

    @Test
    public void favouritesListShowsWhatIsStoredAndOpensIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rvDraw);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        DrawActivity house = Robolectric.buildActivity(DrawActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The heart stores House, so the favourites list has something to show.
        house.findViewById(R.id.imgFav).performClick();
        // Closing the draw screen does not refresh MainActivity; the favourites list is correct
        // only because showFavorites reads the store again.
        house.findViewById(R.id.btnClose).performClick();

        main.findViewById(R.id.btnFavorites).performClick();
        // Idling lays out the new adapter's rows before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("House", rowName(list, 0));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        DrawFavoritActivity favourite = Robolectric.buildActivity(DrawFavoritActivity.class, started).setup().get();
        assertEquals("House", ((TextView) favourite.findViewById(R.id.txtDraw)).getText().toString());
        // "1/5" shows that all five steps survived the JSON round trip through the store.
        assertEquals("1/5", ((TextView) favourite.findViewById(R.id.txtCounter)).getText().toString());
        // The heart starts red because House is in the store.
        assertEquals("red", favourite.findViewById(R.id.imgFav).getTag());

        main.findViewById(R.id.btnAll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The full list comes back from the same two-item data, not from the store.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void favouritesStoreIsNullUntilWrittenAndRemovesById() {
        SharedPreference store = new SharedPreference();
        // The store gives null, not an empty list, before its first write.
        assertNull(store.getFavorites(RuntimeEnvironment.getApplication()));

        store.addFavorite(RuntimeEnvironment.getApplication(), new Image(2, "House", null, null, null, null, null, null, null, null, null, null, null));
        // A different name with the same id still removes House, so matching is by id alone. The
        // emptied list is written back, so the store now gives an empty list rather than null.
        store.removeFavorite(RuntimeEnvironment.getApplication(), new Image(2, "Renamed", null, null, null, null, null, null, null, null, null, null, null));
        assertTrue(new SharedPreference().getFavorites(RuntimeEnvironment.getApplication()).isEmpty());
    }
}
