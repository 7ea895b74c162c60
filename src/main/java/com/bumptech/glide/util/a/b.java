package com.bumptech.glide.util.a;

/**
 * Tracks whether a pooled object has been released; the pools in a_2 set it on every acquire and
 * release.
 * 记录池中对象是否已释放；a_2 的池在每次获取和释放时设置它
 */
public class b {

    private boolean isReleased;

    /**
     * Sets whether the object is released.
     * 设置对象是否已释放
     */
    public void a(boolean isReleased) {
        this.isReleased = isReleased;
    }
}
