package com.jalnebex.ddlr.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.h;
import com.bumptech.glide.request.e;

/**
 * Glide加载图片工具类
 *
 */
public class GlideUtils {

    private static String imgUrl = "http://203.0.113.10/";

    /*
    根据R图片id加载图片
     */
    public static void loadImageView(Context mContext, int resId, ImageView mImageView) {

        if (resId != -1 && mImageView != null) {
                e options = new e()
                  .b(h.a);

                c_2.b(mContext)
                          .a(Integer.valueOf(resId))
                          .a(options)
                          .a(mImageView);
        }
    }

    public static void loadImageView(Context mContext, Uri uri, ImageView mImageView) {
        c_2.b(mContext)
                .a(uri)
                .a(mImageView);
    }

    /**
     * 加载服务器图片
     * @param mContext
     * @param url
     * @param loadimgId
     * @param mImageView
     */
    public static void loadImageView(Context mContext, String url,int loadimgId,ImageView mImageView) {

        if (!TextUtils.isEmpty(url) && mImageView != null) {
            e options = new e()
                    .a(loadimgId)
                    .g()
                    .b(h.a);
            c_2.b(mContext)
                    .a(imgUrl+url)
                    .a(options)
                    .a(mImageView);
        }
    }

    public static void loadImageView(Context mContext, String url,ImageView mImageView) {
        if (!TextUtils.isEmpty(url) && mImageView != null) {
            e options = new e()
                    .g()
                    .b(h.a);
            c_2.b(mContext)
                    .a(imgUrl+url)
                    .a(options)
                    .a(mImageView);
        }
    }


    /**
     * 圆形图片加载
     * @param mContext
     * @param url
     * @param loadimgId
     * @param mImageView
     */
    public static void loadRoundImg(Context mContext, String url,int loadimgId,ImageView mImageView) {


        e options = new e()
                .a(loadimgId)
                .g()
                .b(h.a)
                .i();

        c_2.b(mContext)
                .a(imgUrl+url)
                .a(options)
                .a(mImageView);

    }

    /**
     * 圆形图片加载
     * @param mContext
     * @param url
     * @param mImageView
     */
    public static void loadRoundImg(Context mContext, String url,ImageView mImageView) {


        e options = new e()
                .g()
                .b(h.a)
                .i();

        c_2.b(mContext)
                .a(imgUrl+url)
                .a(options)
                .a(mImageView);

    }

    public static void loadImageViewCache(Context mContext, String url, ImageView mImageView) {
    }
    public static void GuideClearMemory(Context context){//清理内存缓存
        c_2.a(context).f();
    }
    public static void GuideClearDiskCache(Context context){//清理磁盘缓存
    c_2.a(context).g();
}

    public static void loadImageViewDiskCache(Context mContext, String url, ImageView mImageView) {
    }

    public static void loadImageViewThumbnail(Context mContext, String url, ImageView mImageView) {
    }

    public static void loadImageViewDynamicGif(Context mContext, String url, ImageView mImageView) {
    }

    public static void loadImageViewStaticGif(Context mContext, String url, ImageView mImageView) {
    }

    public static void loadImageViewPriority(Context mContext, String url, ImageView mImageView) {
    }

    /**
     * 直接设置加载图片尺寸
     * @param mContext
     * @param resId
     * @param width
     * @param height
     * @param mImageView
     */

    public static void loadImageViewSize(Context mContext, int resId, int width, int height, ImageView mImageView) {


        e options = new e()
                .g()
                .a(width, height)//显示多大的图片
                .b(h.a);
            c_2.b(mContext)
                    .a(Integer.valueOf(resId))
                    .a(0.1f)//设置缩略图(加载0.1f的缩略图)
                    .a(options)
                    .a(mImageView);


    }
    public static void loadImageViewSize(Context mContext, byte[] by, int width, int height, int resId, ImageView mImageView) {


        if (by!= null && mImageView != null) {
            e options = new e()
                    .g()
                    .a(width, height)//显示多大的图片
                    .b(resId)
                    .b(h.a);
            c_2.b(mContext)
                    .a(by)
                    .a(0.1f)//设置缩略图(加载0.1f的缩略图)
                  .a(options)
                    .a(mImageView);

        }

    }
    public static void loadImageViewSize(Context mContext, String url, int width, int height, ImageView mImageView) {


        if (!TextUtils.isEmpty(url) && mImageView != null) {
            e options = new e()
                    .g()
                    .a(width, height)//显示多大的图片
                     .b(h.a);
            c_2.b(mContext)
                    .a(url)
                    .a(0.1f)//设置缩略图(加载0.1f的缩略图)
                    .a(options)
                    .a(mImageView);

        }

    }
    public static void loadImageViewSize(Context mContext, Uri url, int width, int height, ImageView mImageView) {


        if (!TextUtils.isEmpty(url.getPath()) && mImageView != null) {
            e options = new e()
                    .g()
                    .a(width, height)//显示多大的图片
                    .b(h.a);
            c_2.b(mContext)
                    .a(url)
                    .a(0.1f)//设置缩略图(加载0.1f的缩略图)
                    .a(options)
                    .a(mImageView);

        }

    }
    public static void loadImageViewSize(Context mContext, Uri url, int width, int height,int placeResId, ImageView mImageView) {


        if (!TextUtils.isEmpty(url.getPath()) && mImageView != null) {
            e options = new e()
                    .g()
                    .a(width, height)//显示多大的图片
                    .b(placeResId)
                    .b(h.a);
            c_2.b(mContext)
                    .a(url)
                    .a(0.1f)//设置缩略图(加载0.1f的缩略图)
                    .a(options)
                    .a(mImageView);

        }

    }
    public static void loadImageViewLoding(Context mContext, String url,ImageView mImageView,int loadingId) {


        if (!TextUtils.isEmpty(url) && mImageView != null) {
            e options = new e()
                    .g()
                    .b(loadingId)
                    .b(h.a);
            c_2.b(mContext)
                    .a(url)
                    .a(0.1f)//设置缩略图(加载0.1f的缩略图)
                    .a(options).a(mImageView);

        }

    }
    public static void loadImageViewLoding(Context mContext, String url,ImageView mImageView,int loadingId,int errId) {


        if (!TextUtils.isEmpty(url) && mImageView != null) {
            e options = new e()
                    .g()
                    .a(loadingId)
                    .b(errId)
                    .b(h.a);
            c_2.b(mContext)
                    .a(url)
                    .a(0.1f)//设置缩略图(加载0.1f的缩略图)
                    .a(options).a(mImageView);
        }

    }
    public static void loadImageViewLodingSize(Context mContext, String url,int width,int height,ImageView mImageView,int loadingId,int errId) {
    }

    public static void loadImageViewCrop(Context mContext, String url, ImageView mImageView) {
    }

    public static void loadImageViewAnim(Context mContext, String url,int loadingId, ImageView mImageView) {
    }
}
