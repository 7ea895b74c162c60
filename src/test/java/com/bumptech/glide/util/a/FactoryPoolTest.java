package com.bumptech.glide.util.a;

import android.support.v4.util.Pools;

import com.jalnebex.ddlr.AppTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** a_2's pools: create from the factory when empty, reset on release, mark pooled objects released or not. */
public class FactoryPoolTest extends AppTestBase {

    @Test
    public void listPoolsHandOutEmptyListsAndKeepUpToTheirSize() {
        Pools.Pool<List<String>> pool = a_2.a(1);
        List<String> list = pool.acquire();
        assertTrue(list.isEmpty());
        list.add("x");
        assertTrue(pool.release(list));
        assertFalse(pool.release(new ArrayList<String>())); // beyond its size
        List<String> again = pool.acquire();
        assertSame(list, again);
        assertTrue(again.isEmpty());
        assertNotSame(list, pool.acquire()); // empty again: a new list

        Pools.Pool<List<String>> byDefault = a_2.a();
        for (int i = 0; i < 20; i++) {
            assertTrue(byDefault.release(new ArrayList<String>()));
        }
        assertFalse(byDefault.release(new ArrayList<String>()));
    }

    /** A pooled object whose tracker records what the pool tells it. */
    static class Pooled implements a_2.c {
        final List<Boolean> told = new ArrayList<>();
        final b tracker = new b() {
            @Override
            public void a(boolean isReleased) {
                told.add(isReleased);
            }
        };

        @Override
        public b a_() {
            return tracker;
        }
    }

    @Test
    public void factoryPoolsCreateWhenEmptyAndMarkAcquireAndRelease() {
        final List<Pooled> created = new ArrayList<>();
        a_2.a_3<Pooled> factory = new a_2.a_3<Pooled>() {
            @Override
            public Pooled b() {
                Pooled p = new Pooled();
                created.add(p);
                return p;
            }
        };
        for (Pools.Pool<Pooled> pool : Arrays.asList(a_2.a(1, factory), a_2.b(1, factory))) {
            created.clear();
            Pooled p = pool.acquire();
            assertEquals(1, created.size());
            assertSame(created.get(0), p);
            assertEquals("[false]", p.told.toString());

            assertTrue(pool.release(p));
            assertEquals("[false, true]", p.told.toString());
            Pooled extra = new Pooled();
            assertFalse(pool.release(extra)); // pool full: still marked released
            assertEquals("[true]", extra.told.toString());

            assertSame(p, pool.acquire());
            assertEquals(1, created.size());
            assertEquals("[false, true, false]", p.told.toString());
        }
    }
}
