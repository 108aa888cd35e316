/*
 * Static helpers that make new Bitmap objects from existing ones: they mask a bitmap to rounded
 * corners or an ellipse, rotate and scale it through a Matrix, and decode a file at a reduced
 * sample size before saving it as PNG. The masking helpers paint an opaque shape onto a
 * transparent ARGB_8888 canvas, then draw the source with SRC_IN, so only pixels under the shape
 * survive. rotate recycles its input whenever it returns a different bitmap, so callers must stop
 * using the argument afterwards; the other helpers leave their input bitmap alone.
 */
package com.lanrelio.libs.android.securitylock.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanrelio.libs.android.support.utils.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap Utilities
 *
 * @hide
 */
final class BitmapUtils {
    /**
     * Round bitmap's corners
     *
     * @param bitmap       image to be rounded
     * @param cornerRadius radius of the rounded corners
     * @return new bitmap with rounded corners
     */
    public static Bitmap roundedCorners(final Bitmap bitmap, final float cornerRadius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // Clears the canvas to fully transparent so the corners outside the rounded rectangle stay
        // clear after the SRC_IN pass.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        // The mask only needs to be opaque; SRC_IN keeps source pixels where this shape has alpha
        // and takes no colour from it.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        //noinspection ConstantConditions
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Source and destination rectangles are the same, so the bitmap is copied without scaling.
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static Bitmap rotate(final Bitmap bitmap, final int degrees) {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        Bitmap result = null;
        try {
            // Uses bilinear filtering, and the result grows to hold the rotated bounds; for
            // example, 90 degrees on a 200x100 bitmap gives 100x200.
            result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        } catch (OutOfMemoryError ignore) {
        }
        // On OutOfMemoryError the input is returned unrotated.
        if (result == null) result = bitmap;
        // Recycles only when a different bitmap came back, so the returned bitmap is never a
        // recycled one.
        if (bitmap != result) bitmap.recycle();
        return result;
    }

    /**
     * Decodes the image at {@code bit} with a sample size derived from the target size
     * and writes the result as PNG to {@code saveBitmapPath}.
     *
     * @param bit            path of the source image
     * @param wQuad          转成的宽度
     * @param hQuad          转成的高度
     * @param saveBitmapPath path the PNG is written to
     * @return the sampled bitmap; the full-size decode if sampling fails; null if the path is null or decoding fails
     */
    public static Bitmap decodeSampledAndSave(String bit, int wQuad, int hQuad, String saveBitmapPath) {
        Bitmap bitmap = null;
        Bitmap newBitmap = null;
        Bitmap result = null;
        FileOutputStream out = null;
        if (bit != null) {
            File file = new File(bit);
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // Decodes the whole image at full size, which also fills outWidth and outHeight;
                // this bitmap is returned if a later step throws.
                bitmap = BitmapFactory.decodeFile(bit, opts);
                result = bitmap;
                // 原始图片宽度高度
                int w = opts.outWidth;
                int h = opts.outHeight;
                double nw;
                // The longer side sets the reduction ratio, and the other target side is derived
                // from it using int division; for example, 1000x600 with wQuad 300 gives nw 3 and
                // hQuad 200. A zero target on the longer side throws ArithmeticException, which is
                // caught below.
                if (w > h) {
                    nw = w / wQuad;
                    hQuad = (int) (h / nw);
                } else {
                    nw = h / hQuad;
                    wQuad = (int) (w / nw);
                }
                int sampleSize;
                // Rounds the ratio down to a power of two capped at 16; for example, nw 3 picks 2
                // and nw 20 picks 16.
                if (nw < 2) {
                    sampleSize = 1;
                } else if (nw < 4) {
                    sampleSize = 2;
                } else if (nw < 8) {
                    sampleSize = 4;
                } else if (nw < 16) {
                    sampleSize = 8;
                } else {
                    sampleSize = 16;
                }
                opts = new BitmapFactory.Options();
                opts.inSampleSize = sampleSize;
                opts.inJustDecodeBounds = false;
                opts.outWidth = wQuad;
                opts.outHeight = hQuad;
                newBitmap = BitmapFactory.decodeFile(bit, opts);
                // Set before writing, so a failure while saving still returns the sampled bitmap.
                result = newBitmap;
                //最后把新的位图定向到指定的文件中
                file = (File) new File(saveBitmapPath);
                // Creates the file if it is absent; the FileOutputStream below truncates an
                // existing file.
                file.createNewFile();
                try {
                    out = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // PNG is lossless, so the quality value 50 does not change the output.
                newBitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
                try {
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, including I/O and arithmetic errors, is only printed; the method
                // still returns whatever result held at that point.
                e.printStackTrace();
            }
        } else {
            LogUtils.error("smy", "图片为空");
        }
        return result;
    }

    /**
     * Clips the bitmap to the ellipse inscribed in its bounds, which is a circle only for square
     * input; the mask paint has no anti-aliasing, so the edge is not smoothed.
     */
    public static Bitmap circle(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setFilterBitmap(false);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        canvas.drawOval(rectF, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rectF, paint);
        return output;
    }

    public static Bitmap scale(Bitmap bitmap, float scale) {
        return scaleXY(bitmap, scale, scale);
    }

    /**
     * Scales about the origin with bilinear filtering; for example, sx 0.5 and sy 2 turn 100x100
     * into 50x200.
     */
    public static Bitmap scaleXY(Bitmap bitmap, float sx, float sy) {
        Matrix m = new Matrix();
        m.postScale(sx, sy);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }
}
