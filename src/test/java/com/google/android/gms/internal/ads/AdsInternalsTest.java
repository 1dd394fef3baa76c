/*
 * Checks several short-named classes of this package only through their results: a list window
 * over part of another list, a check that accepts kl1 and throws ClassCastException for other
 * types, o00's zzb building a different object for each integer kind, and oo0 writing a pvid into
 * a pii Bundle or JSON object. Inputs are built directly, mostly with lambdas as providers.
 * assertSame shows that the provider's own object is passed through unchanged.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.internal.util.zzbo;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzt;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsInternalsTest {
    /**
     * Each o00 case is one call: build with the given provider and kind, then return what zzb
     * gives.
     */
    private static Object make(int kind, oi1 provider) {
        return new o00(provider, kind).zzb();
    }

    @Test
    public void windowReadsItsPartOfTheBackingList() {
        // A window of 3 from index 1 over five elements; indexes count from the window's start, so
        // get(0) is "b", and get(3) is out of range even though the backing list has a fifth
        // element.
        l11 window = new l11(m11.of("a", "b", "c", "d", "e"), 1, 3);
        assertEquals(3, window.size());
        assertEquals(Arrays.asList("b", "c", "d"), window);
        assertThrows(IndexOutOfBoundsException.class, () -> window.get(3));
        assertThrows(IndexOutOfBoundsException.class, () -> window.get(-1));
        assertEquals(Arrays.asList("c", "d"), window.subList(1, 3));
        // subList(2, 4) throws because 4 is past the window's size of 3, not past the backing
        // list.
        assertThrows(IndexOutOfBoundsException.class, () -> window.subList(2, 4));
    }

    @Test
    public void ll1AcceptsOnlyKl1() {
        // All three constructors give the same behaviour: a kl1 passes and a String throws.
        for (ll1 check : new ll1[] {new ll1(), new ll1(5), new ll1("x")}) {
            check.zza(new kl1());
            assertThrows(ClassCastException.class, () -> check.zza("x"));
        }
    }

    @Test
    public void o00BuildsWhatItsKindNames() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        fz context = new fz(ctx);
        // Kind 0 with an fz gives an hx0 holding the application context and the object that
        // zzt.zzt().zzb() returns.
        hx0 h = (hx0) make(0, context);
        assertSame(ctx, h.a);
        assertSame(zzt.zzt().zzb(), h.b);
        assertSame(ctx, ((zzbo) make(1, context)).a);
        assertEquals("v", ((cv) make(2, () -> "v")).a);
        zzj utils = new zzj();
        // Kinds 3 and 4 give the same class; only b differs, 0 for kind 3 and 1 for kind 4.
        for (int kind = 3; kind <= 4; kind++) {
            w00 w = (w00) make(kind, new cz(utils));
            assertSame(utils, w.a);
            assertEquals(kind - 3, w.b);
        }
        bg0 bg = new bg0();
        x00 x = (x00) make(5, () -> bg);
        assertSame(bg, x.a);
        assertEquals(0, x.b);
        // Kind 11 gives the same class as kind 5, with b set to 1 in place of 0.
        assertEquals(1, ((x00) make(11, () -> bg)).b);
        y00 y = (y00) make(6, () -> bg);
        assertEquals(0, y.a);
        assertSame(bg, y.b);
        y = (y00) make(9, new n00(context));
        assertEquals(1, y.a);
        assertSame(ctx, ((z20) y.b).a);
        assertSame(ctx, ((z00) make(7, context)).a);
        ys0 ys = new ys0();
        assertSame(ys, ((a10) make(8, () -> ys)).a);
        assertSame(ctx, ((a10) make(10, () -> ctx)).a);
        sm s = new sm("s");
        assertEquals("s", ((xm) make(12, () -> s)).a);
        // Kind 13 parses the provided string as JSON; an unparsable string gives null rather than
        // throwing.
        assertEquals(1, ((JSONObject) make(13, new n30(new zs0("{\"k\":1}")))).getInt("k"));
        assertNull(make(13, new n30(new zs0("not json"))));
        kt k = ((c30) make(14, new m20(context, new p40(new kt0("f"))))).a;
        assertSame(ctx, k.a);
        assertEquals("f", k.b);
        Map<?, ?> map = Map.of("m", 1);
        assertSame(map, ((g30) make(15, new ki1(map))).a);
        t50 t = new t50(Set.of());
        assertSame(t, ((r30) make(16, () -> t)).a);
        Object raw = new Object();
        // Kind 17 returns the provider's object itself, without a wrapper.
        assertSame(raw, make(17, new z10(raw)));
        Set<?> set = Set.of("s");
        Class<?>[] wrappers = {u40.class, i50.class, n50.class, t50.class, w50.class, c60.class,
                e60.class, l60.class, d70.class, h70.class, k70.class, p70.class, p70.class};
        // Kinds 18 to 29 each wrap the same set in a different class with a public field a; kind
        // -1 also gives p70, the same class as kind 29.
        int[] kinds = {18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, -1};
        for (int i = 0; i < kinds.length; i++) {
            Object built = make(kinds[i], new mi1(set));
            assertSame(wrappers[i], built.getClass());
            assertSame(set, built.getClass().getField("a").get(built));
        }
    }

    @Test
    public void oo0PutsPvidIntoPii() throws Exception {
        Bundle bundle = new Bundle();
        new oo0(7, 0, "id").a(bundle);
        assertEquals("id", bundle.getBundle("pii").getString("pvid"));
        Bundle pii = new Bundle();
        pii.putString("keep", "k");
        bundle.putBundle("pii", pii);
        // An existing pii bundle is kept and added to, and pvid_s takes the first constructor
        // argument, here 8.
        new oo0(8, 0, "id2").a(bundle);
        pii = bundle.getBundle("pii");
        assertEquals("k", pii.getString("keep"));
        assertEquals("id2", pii.getString("pvid"));
        assertEquals(8, pii.getInt("pvid_s"));
        JSONObject json = new JSONObject("{\"pii\":{\"keep\":\"k\"}}");
        // A second argument of 1 writes into the JSON object, keeping pii's existing keys.
        new oo0(7, 1, "id").a(json);
        JSONObject piiJson = json.getJSONObject("pii");
        assertEquals("k", piiJson.getString("keep"));
        assertEquals("id", piiJson.getString("pvid"));
        assertEquals(7, piiJson.getInt("pvid_s"));
        // An empty id or a first argument of -1 writes nothing, not even an empty pii bundle; the
        // loop below checks the same for JSON.
        for (oo0 none : new oo0[] {new oo0(7, 0, ""), new oo0(-1, 0, "id")}) {
            Bundle empty = new Bundle();
            none.a(empty);
            assertTrue(empty.isEmpty());
        }
        for (oo0 none : new oo0[] {new oo0(7, 1, ""), new oo0(-1, 1, "id")}) {
            JSONObject empty = new JSONObject();
            none.a(empty);
            assertEquals(0, empty.length());
        }
    }
}
