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

import com.bumptech.glide.OooO0O0_2;
import com.bumptech.glide.Oooo000_2;

import java.security.MessageDigest;

import o0000O0O.OooO0OO_2;

import o0000OOo.OooOOO0_2;
import o0000OOo.OooOOOO_2;
import o0000OOo.OooOo_2;
import o0000OOo.Oooo0_2;
import o0000OOo.o0OO00O_2;

import o0000oOO.o000O_2;
import o0000oOO.o000Oo0_2;

/**
 * All loaders catch every Exception and only print it, so a failed load leaves the ImageView
 * unchanged and never reaches the caller.
 */
public final class ImageLoader {
    public static void loadImage(Context context, int placeholderResId, ImageView imageView, String url){
        try {
            Oooo000_2<Drawable> requestOptions = (Oooo000_2<Drawable>) OooO0O0_2.OooO0Oo(context).OooO0o(context).OooOOO(url).OooOOO0(placeholderResId);
            // 共享的选项只创建一次
            if (o000O_2.Oooo00o == null) {
                o000O_2 options = (o000O_2) new o000O_2().OooOo(Oooo0_2.OooO0O0, new OooOo_2());
                options.OooO0o0();
                o000O_2.Oooo00o = options;
            }
            requestOptions.OooOoo(o000O_2.Oooo00o)
            .Oooo000(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadCircleImage(Context context,int placeholderResId, ImageView imageView, String url){
        try {
            o000Oo0_2 glideRequest = OooO0O0_2.OooO0Oo(context).OooO0o(context).OooOOO(url);
            Oooo0_2 strategy = Oooo0_2.OooO0O0;
            // Throws NullPointerException if glideRequest is null, and the catch below handles it.
            glideRequest.getClass();
            Oooo000_2<Drawable> request = (Oooo000_2<Drawable>) glideRequest.OooOo(strategy, new OooOo_2());
            // 添加请求参数，设置占位图
            request = (Oooo000_2<Drawable>) request.OooOOO0(placeholderResId);
            // 添加自定义的变换
            request = (Oooo000_2<Drawable>) request.OooOoO0(new CircleCropTransform(), true);
            // 显示图片
            request.Oooo000(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Crops to a centred square, then draws it as a circle with a white border 2 dp wide.
     */
    public static final class CircleCropTransform extends OooOOO0_2 {

//        确定当前圆形图片的尺寸
//        创建切割后的圆形图片
//        定义当前图片的边框尺寸和颜色

        public final float borderWidth = Resources.getSystem().getDisplayMetrics().density * 2;
        public final Paint borderPaint;

        public CircleCropTransform() {
            borderPaint = new Paint();
            borderPaint.setDither(true);
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
        }

        @Override
        public final Bitmap OooO0OO(OooO0OO_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
            // A null source gives a null result and allocates nothing.
            if (toTransform == null) {
                return null;
            }
            //计算正方形边长
            float halfBorder = borderWidth / 2.0F;
            // Example: a 300x200 source at density 3 has halfBorder 3, so size (int)(200-3)=197,
            // x=51, y=1. The shorter side must exceed halfBorder, else createBitmap throws.
            int pictureSize = (int) (Math.min(toTransform.getWidth(), toTransform.getHeight()) - halfBorder);
            //计算起始位置
            int x = (toTransform.getWidth() - pictureSize) / 2;
            int y = (toTransform.getHeight() - pictureSize) / 2;
            //创建一个正方形的bitmap
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, pictureSize, pictureSize);
            //从bitmap池中提取一个所需大小的bitmap
            Bitmap result = pool.OooO0o0(pictureSize, pictureSize, Bitmap.Config.ARGB_8888);
            //如果bitmap池没有，则自己去创建
            if (result == null) {
                result = Bitmap.createBitmap(pictureSize, pictureSize, Bitmap.Config.ARGB_8888);
            }

            //然后将原bitmap，通过BitmapShader的方式绘制到新的bitmap上
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // CLAMP stretches edge pixels, but the circle never reaches past the square.
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = pictureSize / 2f;
            canvas.drawCircle(r, r, r, paint);

            if (borderPaint != null) {
                // The stroke is centred on the path, so a radius of r - halfBorder keeps its outer
                // edge at r, inside the bitmap.
                canvas.drawCircle(r, r, r - halfBorder, borderPaint);
            }

            return result;
        }

        @Override
        public final void OooO0O0(MessageDigest messageDigest) {
            // 不向缓存键写入任何内容
        }
    }

    /**
     * The context comes from the view, so it must already be constructed. The same resource id is
     * passed to both option calls.
     */
    public static void loadRoundedImage(ImageView imageView, String imageUrl, int placeholderResId, int cornerRadius) {
        try {
            o000O_2 requestOptions = new o000O_2()
                    .OooOoO(new OooOOOO_2(), new o0OO00O_2(cornerRadius))
                    .OooOOO0(placeholderResId)
                    .OooO(placeholderResId);

            OooO0O0_2.OooO0oO(imageView.getContext())
                    .OooOO0()
                    .Oooo0(imageUrl)
                    .OooOoo(requestOptions)
                    .Oooo000(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
