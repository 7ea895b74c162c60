package com.bumptech.glide.util.a;

import android.support.annotation.NonNull;
import android.support.v4.util.Pools;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates pools that use a factory to create objects when the wrapped pool is empty and reset objects
 * when they are released.
 * 创建池：池为空时用工厂创建对象，释放时重置对象
 */
public final class a_2 {
    /**
     * Create a synchronized pool of array lists with a max size of 20.
     * 创建最大容量为20的同步List池
     *
     * @param <T> type of the object contained by the list returned by the pool
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> a() {
        // Uses 20 as the largest number of released lists the pool keeps; lists released beyond
        // that are not held.
        return a(20);
    }

    /**
     * Create a synchronized pool of array lists with the given max size. Lists are cleared when released.
     * 创建给定最大容量的同步List池，释放时清空List
     *
     * @param <T> type of the object contained by the list returned by the pool
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> a(int size) {
        // Lists are cleared on release, so an acquired list always starts empty; the synchronized
        // pool lets several threads share it.
        return a(
                new Pools.SynchronizedPool<List<T>>(size),
                new a_3<List<T>>() {
                    @NonNull
                    @Override
                    public List<T> b() {
                        return new ArrayList<>();
                    }
                },
                new d<List<T>>() {
                    @Override
                    public void a(@NonNull List<T> list) {
                        list.clear();
                    }
                });
    }

    /**
     * Create a simple pool with the max size and use the factory to create objects when
     * there are not enough objects in the pool.
     *
     * @param size    max size of the pool
     * @param factory object to create poolable object when pool runs out
     * @param <T>     type the poolable object
     */
    @NonNull
    public static <T extends c> Pools.Pool<T> a(int size, @NonNull a_3<T> factory) {
        // SimplePool is not synchronized, so this pool must be used from one thread or guarded by
        // the caller.
        return a(new Pools.SimplePool<T>(size), factory);
    }

    @NonNull
    private static <T extends c> Pools.Pool<T> a(@NonNull Pools.Pool<T> pool,
                                                 @NonNull a_3<T> factory) {
        // Objects of type c get only the flag update in b.release, so the shared no-op resetter is
        // passed.
        return a(pool, factory, a_2.<T>b());
    }

    @NonNull
    private static <T> Pools.Pool<T> a(@NonNull Pools.Pool<T> pool, @NonNull a_3<T> factory,
                                       @NonNull d<T> resetter) {
        // Every public factory ends here; the wrapper adds factory creation on empty and reset on
        // release.
        return new b<>(pool, factory, resetter);
    }

    /**
     * Create a synchronized pool with the max size and use the factory to create objects when
     * there are not enough objects in the pool.
     */
    @NonNull
    public static <T extends c> Pools.Pool<T> b(int size,
                                                @NonNull a_3<T> factory) {
        // Same as the size/factory overload, but backed by a synchronized pool so threads can
        // share it.
        return a(new Pools.SynchronizedPool<T>(size), factory);
    }

    /**
     * One shared no-op instance serves every element type.
     */
    private static final d<Object> a =
            new d<Object>() {
                @Override
                public void a(@NonNull Object object) {
                    // Do nothing.
                }
            };

    /**
     * Returns a static no-op resetter, it is safe to cast to any type because it does nothing.
     * 返回一个静态的无操作重置器，强制转化成任意类型，因为它什么都不做
     *
     * @param <T> The type of object that would be reset (which is of course none).
     */
    @NonNull
    private static <T> d<T> b() {
        // The unchecked cast cannot fail at run time because a never touches its argument.
        return (d<T>) a;
    }

    /**
     * Wraps a pool so acquire never depends on the pool having objects and release always resets
     * first.
     */
    private static final class b<T> implements Pools.Pool<T> {
        private final a_3<T>        a;
        private final d<T>          b;
        private final Pools.Pool<T> c;

        b(@NonNull Pools.Pool<T> pool, @NonNull a_3<T> factory,
          @NonNull d<T> resetter) {
            this.c = pool;
            this.a = factory;
            this.b = resetter;
        }

        @Override
        public T acquire() {
            // A null result means the wrapped pool is empty.
            T result = c.acquire();
            if (result == null) {
                result = a.b();
                // The check keeps the log string from being built unless verbose logging is on.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Both reused and newly created objects are marked not released each time they are
            // handed out.
            if (result instanceof c) {
                ((c) result).a_().a(false /*isReleased*/);
            }

            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // The flag is set even when the wrapped pool later refuses the instance because it is
            // full.
            if (instance instanceof c) {
                ((c) instance).a_().a(true /*isReleased*/);
            }
            // Reset runs before the instance goes back into the pool, so a later acquire never
            // sees stale contents.
            b.a(instance);
            // False means the wrapped pool did not keep the instance.
            return c.release(instance);
        }
    }

    /**
     * Objects whose {@link com.bumptech.glide.util.a.b} is updated by the pool on acquire and release.
     * <p>
     * 池在获取和释放时会更新其{@link com.bumptech.glide.util.a.b}的对象
     */
    public interface c {
        /**
         * Returns the {@link com.bumptech.glide.util.a.b} that tracks whether the object is released.
         * 返回记录对象是否已释放的{@link com.bumptech.glide.util.a.b}
         */
        @NonNull
        com.bumptech.glide.util.a.b a_();
    }

    /**
     * Resets an object when it is released to the pool.
     * 对象释放回池时重置对象
     */
    public interface d<T> {
        /**
         * Called on every release, before the instance re-enters the wrapped pool.
         */
        void a(@NonNull T object);
    }

    /**
     * An interface to create objects when the wrapped {@link Pools.Pool} runs out.
     * <p>
     * 当被包装的{@link Pools.Pool} 用完的时候创建对象的接口
     */
    public interface a_3<T> {
        /**
         * Called only when the wrapped pool has nothing to give.
         */
        T b();
    }
}
