/*
 * A Glide bitmap transformation that center-crops the image to the requested size and then redraws
 * it with rounded corners. The radius is given in dp and converted to pixels once, at
 * construction, using the system display density. The output bitmap comes from Glide's BitmapPool
 * when one of the right size is free, and is allocated otherwise.
 */
package valnetor.android.search.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundCornerTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels, used for both the x and y radii.
     */
    private float radius;

    public RoundCornerTransform() {
        // Default of 4 dp; on a density 2.0 screen this becomes 8 px.
        this(4);
    }

    /**
     * _radius is in dp; for example, 10 at density 3.0 gives 30 px.
     */
    public RoundCornerTransform(int _radius) {
        // 获取屏幕密度
        final float densityMultiplier = Resources.getSystem().getDisplayMetrics().density;
        // 把圆角半径的单位从dp转为px
        radius = densityMultiplier * _radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first gives the source the final output size, so the rounded rectangle spans
        // the whole result and its corners cut at the real edges.
        return drawRoundedBitmap(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap drawRoundedBitmap(BitmapPool pool, Bitmap source) {
        // A null source yields null rather than a drawn bitmap.
        if (source == null) {
            return null;
        }
        // ARGB_8888 keeps an alpha channel, so the area outside the rounded corners can stay
        // transparent.
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) { //没有可复用的bitmap,新建一个
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // CLAMP on both axes; because the rectangle matches the source size exactly, no clamped
        // edge pixels are visible.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);  // 设置抗锯齿能力
        RectF rectF = new RectF(0, 0, source.getWidth(), source.getHeight());  // 构造一个和原Bitmap等大的矩形
        canvas.drawRoundRect(rectF, radius, radius, paint);  // 按这个矩形画一个圆角矩形

        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
