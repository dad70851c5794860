/*
 * Loads images from a URL string, a local File or a resource id into an ImageView through Glide
 * request chains. Each method starts from Glide.with(context), so the request follows that
 * context's lifecycle. It sets a bundled placeholder that also serves as the error image, and may
 * pick a scaling mode or a BitmapTransformation. It then ends with the shared fade-in animator.
 * Transformations hand the pixel work to BitmapUtils and return a string from getId, which Glide
 * folds into the cache key of the transformed bitmap; the methods share no state beyond the static
 * animator.
 */
package com.pelrilix.xltx.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.pelrilix.xltx.R;

import java.io.File;

public class ImageLoader {

    /**
     * Shared by every request below; it keeps no per-view state and acts only on the view passed
     * to animate.
     */
    static ViewPropertyAnimation.Animator animationObject = new ViewPropertyAnimation.Animator() {

        @Override
        public void animate(View view) {
            // Alpha is forced to 0 first, so the view starts invisible even if it was showing the
            // placeholder or an earlier image at full opacity.
            view.setAlpha(0f);
            // Animates the View alpha property from 0 to 1 over 800 ms, so the loaded image fades
            // in; ObjectAnimator drives it through setAlpha on each frame.
            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            fadeAnim.setDuration(800);
            fadeAnim.start();
        }
    };

    /**
     * 加载一般的网络图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void load(final Context context, final String url, final ImageView imageView) {
        // The same drawable is used for placeholder and error, so a failed load looks the same as
        // one still in progress. No scaling call is made here, so Glide picks centerCrop or
        // fitCenter from the ImageView's own scale type.
        Glide.with(context).
                load(url).
                placeholder(R.mipmap.place_holder).
                error(R.mipmap.place_holder).
                animate(animationObject).
                into(imageView);
    }

    /**
     * 加载一般的网络图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void load2(final Context context, final String url, final ImageView imageView) {
        // Differs from load only in the placeholder and error drawable, place_holder2; load3
        // likewise uses place_holder3.
        Glide.with(context).
                load(url).
                placeholder(R.mipmap.place_holder2).
                error(R.mipmap.place_holder2).
                animate(animationObject).
                into(imageView);
    }

    /**
     * 加载一般的网络图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void load3(final Context context, final String url, final ImageView imageView) {
        Glide.with(context).
                load(url).
                placeholder(R.mipmap.place_holder3).
                error(R.mipmap.place_holder3).
                animate(animationObject).
                into(imageView);
    }

    /**
     * 加载一般的本地图片文件
     *
     * @param context
     * @param file
     * @param imageView
     */
    public static void load(final Context context, final File file, final ImageView imageView) {
        // File overload: the image is read from local storage instead of the network, with the
        // same placeholder and fade as the URL version.
        Glide.with(context).
                load(file).
                placeholder(R.mipmap.place_holder).
                error(R.mipmap.place_holder).
                animate(animationObject).
                into(imageView);
    }

    /**
     * 加载完全显示的网络图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadWithFit(final Context context, final String url, final ImageView imageView) {
        // fitCenter scales the whole image to fit inside the view's bounds while keeping its
        // aspect ratio, so nothing is cut off and gaps may remain; loadWithFit2 is the same with
        // place_holder2.
        Glide.with(context).
                load(url).
                placeholder(R.mipmap.place_holder).
                error(R.mipmap.place_holder).
                fitCenter().
                animate(animationObject).
                into(imageView);
    }

    /**
     * 加载完全显示的网络图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadWithFit2(final Context context, final String url, final ImageView imageView) {
        Glide.with(context).
                load(url).
                placeholder(R.mipmap.place_holder2).
                error(R.mipmap.place_holder2).
                fitCenter().
                animate(animationObject).
                into(imageView);
    }

    /**
     * 加载完全显示的本地图片文件
     *
     * @param context
     * @param file
     * @param imageView
     */
    public static void loadWithFit(final Context context, final File file, final ImageView imageView) {
        Glide.with(context).
                load(file).
                placeholder(R.mipmap.place_holder).
                error(R.mipmap.place_holder).
                fitCenter().
                animate(animationObject).
                into(imageView);
    }

    /**
     * 加载居中裁剪的网络图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadWithCrop(final Context context, final String url, final ImageView imageView) {
        // centerCrop scales the image to cover the view and cuts off the overflow. For example, a
        // 200x100 image in a 100x100 view gets scale max(100/200, 100/100) = 1, so it stays
        // 200x100 and 50 px are cut from each side.
        Glide.with(context).
                load(url).
                placeholder(R.mipmap.place_holder).
                error(R.mipmap.place_holder).
                centerCrop().
                animate(animationObject).
                into(imageView);
    }

    /**
     * 加载居中裁剪的本地图片文件
     *
     * @param context
     * @param file
     * @param imageView
     */
    public static void loadWithCrop(final Context context, final File file, final ImageView imageView) {
        Glide.with(context).
                load(file).
                placeholder(R.mipmap.place_holder).
                error(R.mipmap.place_holder).
                centerCrop().
                animate(animationObject).
                into(imageView);
    }

    /**
     * 加载居中裁剪的资源图片
     *
     * @param context
     * @param resId
     */
    public static void loadWithCrop(final Context context, final int resId, final ImageView imageView) {
        // Resource id overload: the int reaches Glide's load(Integer) by boxing, and the image is
        // read from the app's resources.
        Glide.with(context).
                load(resId).
                placeholder(R.mipmap.place_holder).
                error(R.mipmap.place_holder).
                centerCrop().
                animate(animationObject).
                into(imageView);
    }

    /**
     * Same as loadWithCrop with a resource id, but without centerCrop, so scaling falls to Glide's
     * scale-type default.
     */
    public static void load(final Context context, final int resId, final ImageView imageView) {
        Glide.with(context).
                load(resId).
                placeholder(R.mipmap.place_holder).
                error(R.mipmap.place_holder).
                animate(animationObject).
                into(imageView);
    }


    /**
     * 加载圆角矩形图片
     *
     * @param context
     * @param url
     * @param imageView
     * @param round
     */
    public static void loadWithRoundRect(final Context context, final String url, final ImageView imageView, final int round) {
        // Rounded-corner variant: round is handed unchanged to BitmapUtils.getRoundCornerBitmap as
        // the corner size.
        Glide.with(context).
                load(url).
                placeholder(R.mipmap.place_holder).
                error(R.mipmap.place_holder).
                transform(new BitmapTransformation(context) {
                    @Override
                    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                        // The pool and the target width and height are not used; the output
                        // depends only on the decoded bitmap and round.
                        return BitmapUtils.getRoundCornerBitmap(toTransform, round);
                    }

                    @Override
                    public String getId() {
                        // Glide uses this id in the cache key of the transformed result; here it
                        // is the URL string.
                        return url;
                    }
                }).
                fitCenter().
                animate(animationObject).
                into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadWithCircle(final Context context, final String url, final ImageView imageView) {
        // Circle variant for URLs: BitmapUtils.getCircleBitmap produces the output, and no
        // fitCenter or centerCrop is chained here.
        Glide.with(context).
                load(url).
                placeholder(R.mipmap.place_holder).
                error(R.mipmap.place_holder).
                transform(new BitmapTransformation(context) {
                    @Override
                    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                        return BitmapUtils.getCircleBitmap(toTransform);
                    }

                    @Override
                    public String getId() {
                        return url;
                    }
                }).
                animate(animationObject).
                into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param context
     * @param file
     * @param imageView
     */
    public static void loadWithCircle(final Context context, final File file, final ImageView imageView) {
        Glide.with(context).
                load(file).
                placeholder(R.mipmap.place_holder).
                error(R.mipmap.place_holder).
                transform(new BitmapTransformation(context) {
                    @Override
                    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                        return BitmapUtils.getCircleBitmap(toTransform);
                    }

                    @Override
                    public String getId() {
                        // File.toString gives the file's path, so each file gets its own cache id.
                        return file.toString();
                    }
                }).
                animate(animationObject).
                into(imageView);
    }

    /**
     * 加载圆形资源图片
     *
     * @param context
     * @param Rid
     * @param imageView
     */
    public static void loadWithCircle(final Context context, final Integer Rid, final ImageView imageView) {
        Glide.with(context).
                load(Rid).
                placeholder(R.mipmap.place_holder).
                error(R.mipmap.place_holder).
                transform(new BitmapTransformation(context) {
                    @Override
                    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                        return BitmapUtils.getCircleBitmap(toTransform);
                    }

                    @Override
                    public String getId() {
                        // Rid.toString yields the decimal id, for example 2131 becomes "2131",
                        // which serves as the transformation's cache id.
                        return Rid.toString();
                    }
                }).
                animate(animationObject).
                into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadWithCircleHeadView(final Context context, final String url, final ImageView imageView) {
        // Builds the same request as loadWithCircle for a URL: same placeholder, circle
        // transformation and id.
        Glide.with(context).
                load(url).
                placeholder(R.mipmap.place_holder).
                error(R.mipmap.place_holder).
                transform(new BitmapTransformation(context) {
                    @Override
                    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                        return BitmapUtils.getCircleBitmap(toTransform);
                    }

                    @Override
                    public String getId() {
                        return url;
                    }
                }).
                animate(animationObject).
                into(imageView);
    }

    /**
     * 加载圆形资源图片，占位图和错误图也使用该资源
     *
     * @param context
     * @param Rid
     * @param imageView
     */
    public static void loadWithCircleHeadView(final Context context, final Integer Rid, final ImageView imageView) {
        // Placeholder and error use Rid itself. Glide does not transform placeholder drawables, so
        // the raw resource shows until the circular version is ready.
        Glide.with(context).
                load(Rid).
                placeholder(Rid).
                error(Rid).
                transform(new BitmapTransformation(context) {
                    @Override
                    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                        return BitmapUtils.getCircleBitmap(toTransform);
                    }

                    @Override
                    public String getId() {
                        return Rid.toString();
                    }
                }).
                animate(animationObject).
                into(imageView);
    }

}
