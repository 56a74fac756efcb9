/*
 * Static helpers that start Glide requests to load an image from a URL into an ImageView with a
 * placeholder. Three looks are offered: Glide's built-in circle crop, a circle with a white border
 * drawn by the nested transformation, and a center crop with rounded corners. Each helper builds
 * its request and calls into() inside a try block, so any Exception raised while setting up the
 * request is printed and swallowed and the caller gets no error signal.
 */
package com.zalmeza.sanaig.library.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

public final class ImageLoader {
    /**
     * Loads url into imageView cropped to a circle by Glide's built-in transform, showing
     * placeholderResId until the image arrives; Glide.with ties the request to the lifecycle of
     * context.
     */
    public static void loadImage(Context context, int placeholderResId, ImageView imageView, String url){
        try {
            RequestBuilder<Drawable> requestOptions = Glide.with(context).load(url).placeholder(placeholderResId);
            // 共享的选项只创建一次
            requestOptions.apply(RequestOptions.circleCropTransform())
            .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request one step at a time, reassigning it after each call, then adds
     * CircleCropTransform so the image is drawn as a circle with a white ring; the placeholder
     * shows while loading.
     */
    public static void loadCircleImage(Context context,int placeholderResId, ImageView imageView, String url){
        try {
            RequestBuilder<Drawable> glideRequest = Glide.with(context).load(url);
            RequestBuilder<Drawable> request = glideRequest.circleCrop();
            // 添加请求参数，设置占位图
            request = request.placeholder(placeholderResId);
            // 添加自定义的变换
            request = request.transform(new CircleCropTransform());
            // 显示图片
            request.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Glide bitmap transformation that cuts the middle square out of the source, paints it as a
     * filled circle through a BitmapShader, and strokes a white ring just inside the circle's
     * edge.
     */
    public static final class CircleCropTransform extends BitmapTransformation {

//        确定当前圆形图片的尺寸
//        创建切割后的圆形图片
//        定义当前图片的边框尺寸和颜色

        public final float borderWidth = Resources.getSystem().getDisplayMetrics().density * 2;
        /**
         * Stroke paint for the ring, set up once in the constructor and reused on every transform;
         * its width is borderWidth, two density-independent pixels converted with the system
         * display density, e.g. 6 px at density 3.
         */
        public final Paint borderPaint;

        public CircleCropTransform() {
            borderPaint = new Paint();
            borderPaint.setDither(true);
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
        }

        /**
         * Returns null for a null source. Otherwise the square's side is the shorter source edge
         * minus half the border, and the square is centered: at density 3 (border 6, half 3) a
         * 200x300 source gives side (int)197.0 = 197, x = (200-197)/2 = 1 and y = (300-197)/2 =
         * 51. The output bitmap is taken from Glide's pool when one of that size in ARGB_8888 is
         * available, and is created otherwise.
         */
        @Override
        protected final Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            if (toTransform == null) {
                return null;
            }
            //计算正方形边长
            float halfBorder = borderWidth / 2.0F;
            int pictureSize = (int) (Math.min(toTransform.getWidth(), toTransform.getHeight()) - halfBorder);
            //计算起始位置
            int x = (toTransform.getWidth() - pictureSize) / 2;
            int y = (toTransform.getHeight() - pictureSize) / 2;
            //创建一个正方形的bitmap
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, pictureSize, pictureSize);
            //从bitmap池中提取一个所需大小的bitmap
            Bitmap result = pool.get(pictureSize, pictureSize, Bitmap.Config.ARGB_8888);
            //如果bitmap池没有，则自己去创建
            if (result == null) {
                result = Bitmap.createBitmap(pictureSize, pictureSize, Bitmap.Config.ARGB_8888);
            }

            //然后将原bitmap，通过BitmapShader的方式绘制到新的bitmap上
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // CLAMP would repeat edge pixels outside the square, but the circle drawn below stays
            // inside the square's bounds, so only the square's own pixels are sampled.
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The radius is half the side, e.g. 98.5 for a side of 197, so the circle touches all
            // four edges of the output.
            float r = pictureSize / 2f;
            canvas.drawCircle(r, r, r, paint);

            if (borderPaint != null) {
                // The ring is centered half a border inside the fill's edge so the whole stroke
                // lands on the bitmap: with radius 98.5 and border 6 it covers radii 92.5 to 98.5.
                canvas.drawCircle(r, r, r - halfBorder, borderPaint);
            }

            return result;
        }

        @Override
        public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // 不向缓存键写入任何内容
        }
    }

    /**
     * Center-crops to fill the view, then rounds the corners by cornerRadius pixels, in that order
     * so the rounding applies to the cropped bitmap; placeholderResId is shown both while loading
     * and when loading fails.
     */
    public static void loadRoundedImage(ImageView imageView, String imageUrl, int placeholderResId, int cornerRadius) {
        try {
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                    .placeholder(placeholderResId)
                    .error(placeholderResId);

            // The request is bound to the view's own context, so a null imageView throws here
            // inside the try and is only logged.
            Glide.with(imageView.getContext())
                    .asDrawable()
                    .load(imageUrl)
                    .apply(requestOptions)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
