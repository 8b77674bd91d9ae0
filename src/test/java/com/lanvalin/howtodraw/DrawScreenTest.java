/*
 * Runs every test twice under the parameterized runner, once for each draw screen. Each test
 * reaches the screen as a user would: start MainActivity, in the favourites run store every
 * drawing and switch lists, tap a row, then build the activity from the intent that was started.
 * Results are read from text views, Glide's tag on the image view, the ad stubs' log lines and
 * SettingsAlien.COUNTER. Static state shared across tests (the ad counter, Glide's singleton,
 * FileProvider's cache) is reset before or after each test. Row 0 is Cat with three steps and row
 * 1 is House with five.
 */
package com.lanvalin.howtodraw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvalin.howtodraw.adapter.CategoryAdapter;
import com.lanvalin.howtodraw.adapter.FavoriteAdapter;
import com.lanvalin.howtodraw.config.SettingsAlien;
import com.lanvalin.howtodraw.config.SharedPreference;
import com.lanvalin.howtodraw.model.Image;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Opening a drawing, paging, the heart, sharing, the ads and closing, from MainActivity, in
 * DrawActivity (from the drawing list) and in DrawFavoritActivity (from the favourites list, with
 * every drawing stored).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class DrawScreenTest {

    /**
     * "{0}" names each run after its screen, for example "DrawActivity".
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[][] {{"DrawActivity"}, {"DrawFavoritActivity"}});
    }

    private final boolean favourites;
    private MainActivity main;

    public DrawScreenTest(String screen) {
        // The parameter only chooses between the two paths; any other string takes the
        // DrawActivity path.
        favourites = screen.equals("DrawFavoritActivity");
    }

    @Before
    public void startApp() {
        // Page turns change these statics, so without this reset the interstitial count would
        // carry over from an earlier test.
        SettingsAlien.COUNTER = 0;
        SettingsAlien.INTERVAL = 3;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (favourites) {
            // Every drawing is stored in data order, so the favourites list has the same row
            // indexes as the drawing list: row 1 is House in both.
            for (Image drawing : main.drawings) {
                new SharedPreference().addFavorite(main, drawing);
            }
            main.findViewById(R.id.btnFavorites).performClick();
            // Idling lets the RecyclerView lay out the new adapter's rows before tapRow asks for a
            // view holder.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void tearDown() throws Exception {
        // Glide keeps one instance per process; tearing it down stops requests from one test
        // reaching the next.
        Glide.tearDown();
        // FileProvider caches its roots statically, and each test has its own external folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache is a private static field, so it is read through reflection and cleared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Taps a row of the list shown and returns the intent it starts. */
    private Intent tapRow(int row) {
        RecyclerView list = main.findViewById(R.id.rvDraw);
        // findViewHolderForAdapterPosition is null for rows that are not laid out; both lists have
        // only two rows, so both are present.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so each tap's intent can be taken
        // only once.
        return shadowOf(main).getNextStartedActivity();
    }

    private Activity open(Intent intent) {
        Class<? extends Activity> screen = favourites ? DrawFavoritActivity.class : DrawActivity.class;
        // Checks that the tap targeted the screen this run is about before building it.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** What Glide was last asked to show in imgDraw. */
    private static String shownImage(Activity screen) {
        // The tag holds Glide's request for the view, and its text names the model that was
        // loaded; the tests match that text by substring.
        return screen.findViewById(R.id.imgDraw).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString();
    }

    /**
     * Checks that the chooser's ACTION_SEND stream is the file of that name, written with the given
     * bytes, and that a receiving app can read it through the content resolver.
     */
    private void assertSharedStream(Activity screen, String fileName, byte[] expected) throws Exception {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared step must have been copied into MainActivity.dir under the given name.
        assertArrayEquals(expected, Files.readAllBytes(new File(MainActivity.dir, fileName).toPath()));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI means the file is handed out through FileProvider, not as a raw file path.
        assertEquals("content", stream.getScheme());
        assertEquals(fileName, stream.getLastPathSegment());
        // Opening the URI through the resolver shows that the provider maps it back to the same
        // bytes.
        try (InputStream in = screen.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(expected, in.readAllBytes());
        }
    }

    @Test
    public void tapOpensDrawingOnStepOneWithBanner() {
        Activity screen = open(tapRow(1));
        assertEquals("House", text(screen, R.id.txtDraw));
        assertEquals("1/5", text(screen, R.id.txtCounter));
        assertTrue(shownImage(screen).contains("model=file:///android_asset/house/step1.png,"));
        // There is exactly one banner request on opening, going to AdMob because SELECT_ADS is
        // "ADMOB" and carrying the main banner unit id.
        assertEquals(1, ShadowLog.getLogsForTag("AliendroidBanner").size());
        assertTrue(ShadowLog.getLogsForTag("AliendroidBanner").get(0).msg.startsWith("SmallBannerAdmob main=main-banner-unit"));
    }

    @Test
    public void nextAndBackTurnPagesAndOnlyDisableAtTheEnds() {
        Activity screen = open(tapRow(0));
        View next = screen.findViewById(R.id.cdNext);
        View back = screen.findViewById(R.id.cdBack);

        // On step 1, back leaves the counter at "1/3" and disables itself.
        back.performClick();
        assertEquals("1/3", text(screen, R.id.txtCounter));
        assertFalse(back.isEnabled());

        next.performClick();
        next.performClick();
        assertEquals("3/3", text(screen, R.id.txtCounter));
        assertTrue(shownImage(screen).contains("cat/step3.png"));
        assertTrue(back.isEnabled());
        // On the last step, next changes nothing but disables itself.
        next.performClick();
        assertEquals("3/3", text(screen, R.id.txtCounter));
        assertFalse(next.isEnabled());

        back.performClick();
        assertEquals("2/3", text(screen, R.id.txtCounter));
        assertTrue(shownImage(screen).contains("cat/step2.png"));
        assertTrue(next.isEnabled());
    }

    @Test
    public void heartTogglesTheStoredFavourite() {
        Intent intent = tapRow(1);
        Activity screen = open(intent);
        View heart = screen.findViewById(R.id.imgFav);
        // From the favourites list the drawing is stored already.
        assertEquals(favourites ? "red" : "gray", heart.getTag());

        // Two taps cover both directions: gray to red to gray, or red to gray to red in the
        // favourites run. After each tap the store must agree with the heart, and a fresh screen
        // opened from the same intent must show the same tag.
        for (int tap = 0; tap < 2; tap++) {
            heart.performClick();
            List<Image> stored = new SharedPreference().getFavorites(main);
            boolean isFavourite = heart.getTag().equals("red");
            // Only id 2 matters here, because stored images are compared by id and the other
            // fields can stay null.
            assertEquals(isFavourite, stored.contains(new Image(2, "House", null, null, null, null, null, null, null, null, null, null, null)));
            assertEquals(heart.getTag(), open(intent).findViewById(R.id.imgFav).getTag());
        }
    }

    @Test
    public void shareCopiesTheShownAssetStep() throws Exception {
        Activity screen = open(tapRow(1));
        // One step forward, so share must copy step 2. The file is named after the drawing with
        // the step's extension: "House.png".
        screen.findViewById(R.id.cdNext).performClick();
        screen.findViewById(R.id.btnShare).performClick();

        // The path is relative to the module folder, which is the test's working directory.
        byte[] step2 = Files.readAllBytes(Paths.get("src/main/assets/house/step2.png"));
        assertSharedStream(screen, "House.png", step2);
    }

    @Test
    public void shareDownloadsAnHttpStep() throws Exception {
        byte[] image = Files.readAllBytes(Paths.get("src/main/assets/cat/step1.png"));
        // Port 0 lets the system choose a free port; the local server serves the HTTP step image.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/step1.jpg", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(image);
            }
        });
        server.start();
        try {
            // The tap fills the statics first; step 1 is then replaced by the URL before the
            // screen is built and reads it.
            Intent intent = tapRow(0);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/step1.jpg";
            if (favourites) {
                FavoriteAdapter.draw1 = url;
            } else {
                CategoryAdapter.draw1 = url;
            }
            Activity screen = open(intent);
            screen.findViewById(R.id.btnShare).performClick();
            // The download finishes off the main thread, so this loop idles the main looper and
            // waits, up to 500 × 20 ms = 10 s, until the chooser has been started.
            for (int wait = 0; wait < 500 && shadowOf(screen).peekNextStartedActivity() == null; wait++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // "Cat.jpg" is the drawing's name plus the extension taken from the URL.
            assertSharedStream(screen, "Cat.jpg", image);
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void interstitialFollowsIntervalTurnsAfterTheOverlay() {
        Activity screen = open(tapRow(1));
        View next = screen.findViewById(R.id.cdNext);
        View overlay = screen.findViewById(R.id.loadAds);
        assertEquals(View.GONE, overlay.getVisibility());

        // Three turns from step 1 of House bring COUNTER to 3, equal to INTERVAL, with no ad yet.
        for (int turn = 0; turn < 3; turn++) {
            next.performClick();
        }
        assertEquals(3, SettingsAlien.COUNTER);
        assertEquals(View.GONE, overlay.getVisibility());

        // The fourth turn finds COUNTER at INTERVAL: it shows the overlay and resets the count to
        // 0, but does not request the interstitial yet.
        screen.findViewById(R.id.cdBack).performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(0, SettingsAlien.COUNTER);
        assertTrue(ShadowLog.getLogsForTag("AliendroidIntertitial").isEmpty());

        // Two seconds of looper time run the delayed step, which hides the overlay and makes one
        // AdMob interstitial request with the main unit id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(1, ShadowLog.getLogsForTag("AliendroidIntertitial").size());
        assertTrue(ShadowLog.getLogsForTag("AliendroidIntertitial").get(0).msg.startsWith("ShowIntertitialAdmob main=main-interstitial-unit"));
    }

    @Test
    public void closeFinishesTheDrawScreen() {
        Activity screen = open(tapRow(0));
        screen.findViewById(R.id.btnClose).performClick();
        // Closing only finishes the draw screen; MainActivity is left as it was.
        assertTrue(screen.isFinishing());
    }
}
