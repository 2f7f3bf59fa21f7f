/*
 * Robolectric unit tests of the helper classes, built directly against the application context
 * with no activity. They cover card padding through CardPaddingHelper and CardViewHolder,
 * FontLoader callbacks run through the synchronous TaskExecutor, Lazy running its initializer
 * once, and Pair's equality, hash and text form.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

import app.resources.CardPaddingHelper;
import app.resources.FontLoader;
import app.resources.LoadCallback;
import app.resources.TaskRunnable;
import app.util.Lazy;
import app.util.Pair;

import card.CardDrawable;
import concurrent.TaskExecutor;
import widget.CardViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * The Robolectric application; its assets hold dt_fr.db, which the font test also opens as an
     * asset that is not a font.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cardPaddingFollowsCompatPaddingAndRecomputesOnlyOnChange() {
        CardView card = new CardView(context);
        card.setUseCompatPadding(true);
        card.setPreventCornerOverlap(true);
        CardDrawable drawable = new CardDrawable();
        drawable.radius = 8;
        drawable.setBounds(0, 0, 100, 100);
        // Held in an array so the anonymous callback can increment it; counts invalidations
        // reaching the drawable.
        int[] invalidations = {0};
        drawable.setCallback(new Drawable.Callback() {
            public void invalidateDrawable(Drawable who) { invalidations[0]++; }
            public void scheduleDrawable(Drawable who, Runnable what, long when) { }
            public void unscheduleDrawable(Drawable who, Runnable what) { }
        });
        CardViewHolder holder = new CardViewHolder(card);
        holder.background = drawable;
        CardPaddingHelper helper = new CardPaddingHelper();

        // 4 + (1 - cos 45) * 8 = 6.34 and 4 * 1.5 + 2.34 = 8.34, rounded up
        helper.updatePadding(4, holder);
        // A second call with the same padding must not invalidate again, so the count stays 1.
        helper.updatePadding(4, holder);
        assertEquals(1, invalidations[0]);
        assertArrayEquals(new int[] {7, 9, 7, 9}, padding(card));

        // Turning compat padding off changes the result, so the drawable is invalidated once more
        // and the content padding drops to zero.
        card.setUseCompatPadding(false);
        helper.updatePadding(4, holder);
        assertEquals(2, invalidations[0]);
        assertArrayEquals(new int[] {0, 0, 0, 0}, padding(card));

        // Bounds of the returned path must span exactly its two end points.
        RectF line = new RectF();
        CardPaddingHelper.createLine(1, 2, 4, 6).computeBounds(line, true);
        assertEquals(new RectF(1, 2, 4, 6), line);
    }

    /**
     * Reads content padding, because the holder's setPadding writes there rather than to the
     * view's own padding.
     */
    static int[] padding(CardView card) {
        return new int[] {card.getContentPaddingLeft(), card.getContentPaddingTop(), card.getContentPaddingRight(), card.getContentPaddingBottom()};
    }

    @Test
    public void fontLoaderReportsCompressedAssetsAndResultsThroughItsExecutor() throws Exception {
        List<String> calls = new ArrayList<>();
        LoadCallback callback = new LoadCallback() {
            public void onCompressedAsset() { calls.add("compressed"); }
            public void onResult(int value, Object payload) { calls.add(value + " " + payload); }
        };
        AssetManager assets = context.getAssets();
        // With TaskExecutor, queued work runs before enqueue returns, so calls can be checked
        // right away without waiting.
        FontLoader loader = new FontLoader(assets, new TaskExecutor(), callback, "dt_fr.db", null);
        assertNull(loader.sdkKey);

        // Neither a missing asset nor the database asset yields a font, and only one compressed
        // report is expected overall.
        assertNull(loader.openFont(assets, "missing.ttf"));
        assertNull(loader.openFont(assets, "dt_fr.db"));
        loader.enqueue(7, "done");
        // Runs a task directly, bypassing the executor, to show that value and payload still reach
        // the callback.
        new TaskRunnable(3, 1, callback, "direct").run();
        assertEquals(List.of("compressed", "7 done", "3 direct"), calls);
    }

    @Test
    public void lazyRunsItsInitializerOnceOnFirstUse() {
        int[] runs = {0};
        // The initializer counts its runs so the test can prove it runs only once.
        Lazy lazy = new Lazy(() -> "value " + ++runs[0]);
        // toString before first use must not run the initializer.
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals(0, runs[0]);
        assertEquals("value 1", lazy.getValue());
        assertEquals("value 1", lazy.getValue());
        assertEquals(1, runs[0]);
        // The initializer reference is dropped once the value exists.
        assertNull(lazy.initializer);
        assertEquals("value 1", lazy.toString());
    }

    @Test
    public void pairComparesHashesAndPrintsBothParts() {
        assertEquals(new Pair(null, "b"), new Pair(null, "b"));
        assertNotEquals(new Pair("a", null), new Pair("a", "b"));
        assertNotEquals(new Pair("a", "b"), new Pair("b", "b"));
        // The hash is 31 times the first part's hash plus the second's; a null first part adds
        // nothing, so (null, 7) hashes to 7.
        assertEquals(31 * "a".hashCode() + "b".hashCode(), new Pair("a", "b").hashCode());
        assertEquals(7, new Pair(null, 7).hashCode());
        assertEquals("(a, null)", new Pair("a", null).toString());
    }
}
