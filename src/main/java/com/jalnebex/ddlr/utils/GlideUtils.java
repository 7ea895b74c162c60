/*
 * Wraps Glide loads into ImageViews from resource ids, Uris, byte arrays and URL strings. Each
 * builds RequestOptions (crop, placeholder, error image, target size, full disk caching) and then
 * calls Glide.with(context).load(...).apply(options).into(view). String loaders fall into two
 * groups: loadImageView and loadRoundImg prepend the server host to a relative path, while
 * loadImageViewSize and loadImageViewLoding load the string as given. Many loaders return silently
 * on an empty source or a null view, and the clearing helpers act on Glide's shared caches.
 */
package com.jalnebex.ddlr.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalnebex.ddlr.http.service.BwjService;

/**
 * Glide加载图片工具类
 *
 */
public class GlideUtils {

    /**
     * Prefix for server-relative paths, concatenated with no separator added. With the default
     * host ending in a slash, a url of img/a.png becomes HOST + "img/a.png".
     */
    private static String imgUrl = BwjService.HOST;

    /*
    根据R图片id加载图片
     */
    public static void loadImageView(Context mContext, int resId, ImageView mImageView) {

        // -1 is treated as no resource. With it, or with a null view, the call returns and the
        // view is left unchanged.
        if (resId != -1 && mImageView != null) {
                RequestOptions options = new RequestOptions()
                  .diskCacheStrategy(DiskCacheStrategy.ALL);

                Glide.with(mContext)
                          .load(resId)
                          .apply(options)
                          .into(mImageView);
        }
    }

    /**
     * Has no null checks and no options, so Glide's default request options apply.
     */
    public static void loadImageView(Context mContext, Uri uri, ImageView mImageView) {
        Glide.with(mContext)
                .load(uri)
                .into(mImageView);
    }

    /**
     * 加载服务器图片
     * @param mContext
     * @param url
     * @param loadimgId
     * @param mImageView
     */
    public static void loadImageView(Context mContext, String url,int loadimgId,ImageView mImageView) {

        // A null or empty url, or a null view, returns without touching the view, so the
        // placeholder is not shown either.
        if (!TextUtils.isEmpty(url) && mImageView != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(loadimgId)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext)
                    .load(imgUrl+url)
                    .apply(options)
                    .into(mImageView);
        }
    }

    public static void loadImageView(Context mContext, String url,ImageView mImageView) {
        // Same as the overload above, without a placeholder.
        if (!TextUtils.isEmpty(url) && mImageView != null) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext)
                    .load(imgUrl+url)
                    .apply(options)
                    .into(mImageView);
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


        // circleCrop masks the loaded image to a circle. The url is prefixed with HOST, as in
        // loadImageView.
        RequestOptions options = new RequestOptions()
                .placeholder(loadimgId)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop();

        Glide.with(mContext)
                .load(imgUrl+url)
                .apply(options)
                .into(mImageView);

    }

    /**
     * 圆形图片加载
     * @param mContext
     * @param url
     * @param mImageView
     */
    public static void loadRoundImg(Context mContext, String url,ImageView mImageView) {


        // Circular variant without a placeholder, also prefixed with HOST.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop();

        Glide.with(mContext)
                .load(imgUrl+url)
                .apply(options)
                .into(mImageView);

    }

    public static void loadImageViewCache(Context mContext, String url, ImageView mImageView) {
    }
    /**
     * Glide requires clearMemory to run on the main thread.
     */
    public static void GuideClearMemory(Context context){//清理内存缓存
        Glide.get(context).clearMemory();
    }
    /**
     * Glide requires clearDiskCache to run off the main thread, since it deletes files.
     */
    public static void GuideClearDiskCache(Context context){//清理磁盘缓存
    Glide.get(context).clearDiskCache();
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


        // override decodes at exactly width x height pixels, and thumbnail(0.1f) first shows a
        // copy at a tenth of that size. For example, 400 x 300 gives a 40 x 30 preview.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(width, height)//显示多大的图片
                .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext)
                    .load(resId)
                    .thumbnail(0.1f)//设置缩略图(加载0.1f的缩略图)
                    .apply(options)
                    .into(mImageView);


    }
    public static void loadImageViewSize(Context mContext, byte[] by, int width, int height, int resId, ImageView mImageView) {


        // Null bytes or a null view return early. error(resId) is shown if the bytes cannot be
        // decoded.
        if (by!= null && mImageView != null) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .override(width, height)//显示多大的图片
                    .error(resId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext)
                    .load(by)
                    .thumbnail(0.1f)//设置缩略图(加载0.1f的缩略图)
                  .apply(options)
                    .into(mImageView);

        }

    }
    public static void loadImageViewSize(Context mContext, String url, int width, int height, ImageView mImageView) {


        // The url is loaded as given, not prefixed with HOST, so it must be a full address or
        // another string Glide can load.
        if (!TextUtils.isEmpty(url) && mImageView != null) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .override(width, height)//显示多大的图片
                     .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext)
                    .load(url)
                    .thumbnail(0.1f)//设置缩略图(加载0.1f的缩略图)
                    .apply(options)
                    .into(mImageView);

        }

    }
    public static void loadImageViewSize(Context mContext, Uri url, int width, int height, ImageView mImageView) {


        // url itself must be non-null, since getPath is called before any check. A Uri without a
        // path is skipped.
        if (!TextUtils.isEmpty(url.getPath()) && mImageView != null) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .override(width, height)//显示多大的图片
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext)
                    .load(url)
                    .thumbnail(0.1f)//设置缩略图(加载0.1f的缩略图)
                    .apply(options)
                    .into(mImageView);

        }

    }
    public static void loadImageViewSize(Context mContext, Uri url, int width, int height,int placeResId, ImageView mImageView) {


        // Same as the previous overload, plus a placeholder drawn while loading.
        if (!TextUtils.isEmpty(url.getPath()) && mImageView != null) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .override(width, height)//显示多大的图片
                    .placeholder(placeResId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext)
                    .load(url)
                    .thumbnail(0.1f)//设置缩略图(加载0.1f的缩略图)
                    .apply(options)
                    .into(mImageView);

        }

    }
    public static void loadImageViewLoding(Context mContext, String url,ImageView mImageView,int loadingId) {


        // Uses the full url as given. loadingId shows until the image or its tenth-size thumbnail
        // arrives.
        if (!TextUtils.isEmpty(url) && mImageView != null) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(loadingId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext)
                    .load(url)
                    .thumbnail(0.1f)//设置缩略图(加载0.1f的缩略图)
                    .apply(options).into(mImageView);

        }

    }
    public static void loadImageViewLoding(Context mContext, String url,ImageView mImageView,int loadingId,int errId) {


        // As above, with errId shown when the load fails.
        if (!TextUtils.isEmpty(url) && mImageView != null) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(loadingId)
                    .error(errId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext)
                    .load(url)
                    .thumbnail(0.1f)//设置缩略图(加载0.1f的缩略图)
                    .apply(options).into(mImageView);
        }

    }
    public static void loadImageViewLodingSize(Context mContext, String url,int width,int height,ImageView mImageView,int loadingId,int errId) {
    }

    public static void loadImageViewCrop(Context mContext, String url, ImageView mImageView) {
    }

    public static void loadImageViewAnim(Context mContext, String url,int loadingId, ImageView mImageView) {
    }
}
