/*
 * Drives MainActivity's options through real clicks under Robolectric: mode thumbnails, the theme
 * palette, help, share, and the rate and more store links. Each test calls start to launch the
 * activity and dismiss the first-launch help. The helpers click, button and option then tap views
 * and advance the main looper so that animations and posted work finish. The Grants shadow stands
 * in for ContextImpl's grantUriPermission, so the share test can see which package got read access
 * to which Uri. Image checks decode both sides and compare pixels with sameAs, not bytes.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.*;
import android.widget.*;
import com.meldatia.game.puzzle2048.*;
import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

/** The options, clicked on the real activity; Grants records read grants Robolectric drops. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OptionsTest.Grants.class)
public class OptionsTest {
    @Implements(className = "android.app.ContextImpl")
    public static class Grants extends ShadowContextImpl {
        /**
         * Static and cleared only by the share test, so entries from earlier tests stay until a
         * test clears the list itself.
         */
        static final List<String> read = new ArrayList<>();
        @Implementation protected void grantUriPermission(String pkg, Uri uri, int flags) {
            // Only grants with the read flag are kept, as "package uri" in call order; a
            // write-only grant adds nothing, and a repeated grant appears twice.
            if ((flags & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0) read.add(pkg + " " + uri);
        }
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task posted for that span, which
     * is how animations and delayed posts complete here.
     */
    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    /** Launches the app and closes the first-launch help. */
    static ActivityController<MainActivity> start() {
        var c = Robolectric.buildActivity(MainActivity.class).setup();
        // The second of idling lets the help dialog show before its positive button is clicked; if
        // no dialog is showing by then, the test fails with an exception.
        idle(1000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        return c;
    }

    /**
     * Asserting isShown first makes a click on a hidden view fail the test rather than do nothing;
     * the 600 ms idle lets the resulting popup or animation settle.
     */
    static void click(View v) { assertTrue(v.isShown()); v.performClick(); idle(600); }

    /**
     * Depth-first search in child order for the first Button whose text equals text, or null if
     * there is none; contentEquals compares the CharSequence without converting it.
     */
    static View button(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) return v;
        View found = null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            found = button(((ViewGroup) v).getChildAt(i), text);
        return found;
    }

    /**
     * Opens the popup through the mode button, then clicks the labelled button in it; an unknown
     * label gives null, and click then throws NullPointerException.
     */
    static void option(MainActivity a, String text) {
        click(a.findViewById(R.id.optMode));
        click(button(a.findViewById(R.id.popupOptions), text));
    }

    static Bitmap decode(byte[] b) { return BitmapFactory.decodeByteArray(b, 0, b.length); }
    /**
     * Works only for views whose background is a ColorDrawable; a missing background or another
     * drawable type throws.
     */
    static int bg(View v) { return ((ColorDrawable) v.getBackground()).getColor(); }
    static Bitmap bitmap(Drawable d) { return ((BitmapDrawable) d).getBitmap(); }
    static Bitmap dots(int level) throws Exception {
        // Finds the drawable id by reflection on the field name, so level 3 reads
        // R.drawable.dots_3; a level with no such field throws NoSuchFieldException.
        int id = R.drawable.class.getField("dots_" + level).getInt(null);
        // Uses the static MainActivity.instance, so an activity must have been created first.
        return BitmapFactory.decodeResource(MainActivity.instance.getResources(), id);
    }

    @Test public void modeIsPickedFromThumbnailsAndUsedAfterRecreate() throws Exception {
        var c = start();
        MainActivity a = c.get();
        View popup = a.findViewById(R.id.popupOptions), mode = a.findViewById(R.id.optMode);
        GridView grid = a.findViewById(R.id.gridOptions);
        click(mode);
        // The first thumbnail's background is 0xff00aa00 and the second's is 0, which marks which
        // mode is current.
        assertEquals(2, grid.getChildCount());
        assertEquals(0xff00aa00, bg(grid.getChildAt(0)));
        assertEquals(0, bg(grid.getChildAt(1)));
        // Tapping the guard outside the popup closes it without choosing anything.
        click(a.findViewById(R.id.popupClickGuard));
        assertFalse(popup.isShown());

        click(mode);
        // Choosing the thumbnail of the mode already in use closes the popup but keeps the same
        // activity instance.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        idle(600);
        assertSame(a, c.get());
        assertFalse(popup.isShown());

        click(mode);
        // Choosing the other mode recreates the activity, so c.get() then returns a new instance;
        // the longer idle leaves time for that.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        idle(1000);
        MainActivity b = c.get();
        assertNotSame(a, b);
        assertEquals("dots", MainActivity.prefs2.getString("MODE", null));
        int tiles = 0;
        // Every nonzero tile must show the dots image for its level, and the count below makes
        // sure at least one tile was checked.
        for (Tile[] col : b.gameView.tiles) for (Tile t : col) if (t.getNum() > 0) {
            assertTrue(bitmap(t.getDrawable()).sameAs(dots(Tile.levelOf(t.getNum()))));
            tiles++;
        }
        assertTrue(tiles > 0);
        // Thumbnail i shows level i + 1, cropped to a thumbSize square, so thumbnail 0 shows
        // dots_1.
        for (int i = 0; i < b.levelViews.size(); i++) assertTrue(bitmap(((ImageView) b.levelViews.get(i)).getDrawable())
                .sameAs(ThumbnailUtils.extractThumbnail(dots(i + 1), b.thumbSize, b.thumbSize)));
    }

    /** Touches the centre of block (col,row) of palette.png's 4x3 blocks of 30 px; returns its colour. */
    static int touch(ImageView palette, int col, int row) throws IOException {
        // Scales a block centre in the 120x90 PNG to view coordinates; for a 240 px wide view,
        // column 1 gives x = 45 * 240 / 120 = 90.
        float x = (col * 30 + 15) * palette.getWidth() / 120f, y = (row * 30 + 15) * palette.getHeight() / 90f;
        palette.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        palette.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // The expected colour comes from the source PNG at the same block centre, read by a path
        // relative to the working directory, so the test must run from the project root.
        Bitmap png = decode(Files.readAllBytes(new File("src/main/res/drawable/palette.png").toPath()));
        return png.getPixel(col * 30 + 15, row * 30 + 15);
    }

    @Test public void themeColourIsTakenFromPaletteUndoneAndKept() throws Exception {
        var c = start();
        MainActivity a = c.get();
        View layout = a.findViewById(R.id.layoutPalette), theme = a.findViewById(R.id.optTheme);
        ImageView palette = a.findViewById(R.id.imgPalette);
        int before = bg(a.container);
        click(theme);
        int first = touch(palette, 1, 0);
        assertNotEquals(before, first);
        assertEquals(first, bg(a.container));
        // Undo brings back the colour from before the palette opened and also hides the palette.
        click(button(layout, "Undo"));
        assertEquals(before, bg(a.container));
        assertFalse(layout.isShown());

        click(theme);
        int second = touch(palette, 2, 2);
        assertNotEquals(first, second);
        assertEquals(second, bg(a.container));
        click(button(layout, "Close"));
        assertFalse(layout.isShown());
        // Destroying the activity and building a fresh one shows that the second colour was
        // stored, not just held by the old instance.
        c.pause().stop().destroy();
        assertEquals(second, bg(Robolectric.buildActivity(MainActivity.class).setup().get().container));
    }

    @Test public void helpButtonShowsAnimatedHelp() {
        MainActivity a = start().get();
        option(a, "Help");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(a.helpAnimation.isRunning());
    }

    @Test public void shareSendsBoardImageToChooser() throws Exception {
        var mail = new ComponentName("com.example.mail", "com.example.mail.Send"); // takes images
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(mail);
        // Gives the fake activity an ACTION_SEND filter for images in the default category, so the
        // share intent has a target that can be granted read access.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(mail, filter);
        // Cleared before launch so that only this test's grants are compared below.
        Grants.read.clear();
        MainActivity a = start().get();
        option(a, "Share");

        var board = new ByteArrayOutputStream();
        // Renders the board at half the screen width and encodes it as PNG; the file that Share
        // wrote to files/2048.png must hold the same pixels.
        a.gameView.renderBitmap(a.screenWidth / 2).compress(Bitmap.CompressFormat.PNG, 100, board);
        Bitmap png = decode(Files.readAllBytes(new File(a.getFilesDir(), "2048.png").toPath()));
        assertTrue(png.sameAs(decode(board.toByteArray())));
        // The started activity is a chooser carrying the ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity(), send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(a.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(a.getString(R.string.share_url), send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.meldatia.game.puzzle2048.fileprovider/files/2048.png", uri.toString());
        // Exactly one read grant was made, to the mail package, for the shared Uri.
        assertEquals(List.of("com.example.mail " + uri), Grants.read);
        ContentResolver resolver = a.getContentResolver(); // as the receiving app reads the share
        try (InputStream in = resolver.openInputStream(uri)) { assertTrue(png.sameAs(decode(in.readAllBytes()))); }
        // Through the provider, the shared Uri reads back as the same image, with type image/png,
        // the file's name and its size on disk.
        assertEquals("image/png", resolver.getType(uri));
        try (var c = resolver.query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("2048.png", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(new File(a.getFilesDir(), "2048.png").length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    /**
     * Takes the next started activity and checks that it is a VIEW intent for the given string
     * resource; each call uses up one intent, so calls must follow the order in which links were
     * opened.
     */
    static void opened(MainActivity a, int url) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(a.getString(url), i.getDataString());
    }

    @Test public void rateAndMoreOpenStorePagesThenPanelsOfferMore() {
        MainActivity a = start().get();
        View rate = a.findViewById(R.id.imgRate), more = a.findViewById(R.id.imgMore);
        a.onBackPressed(); // the final panel
        // In this first panel rate is showing and more is hidden.
        assertFalse(more.isShown());
        click(rate);
        opened(a, R.string.rate_url);
        // Two more backs reach a panel where rate is hidden and more is showing.
        a.onBackPressed();
        a.onBackPressed();
        assertFalse(rate.isShown());
        click(more);
        opened(a, R.string.more_url);
        a.onBackPressed();

        // Rate in the options popup opens the same store page and closes the popup.
        option(a, "Rate");
        opened(a, R.string.rate_url);
        assertFalse(a.findViewById(R.id.popupOptions).isShown());
    }
}
