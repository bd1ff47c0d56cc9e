package com.lorvarex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.lorvarex.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Image helpers: base64 images (care recipient avatars, savings card images) to and from bitmaps
 * and drawables, resource bitmaps, and cropping and rounding of avatars.
 */
public class BitmapUtil {

    /**
     * Decodes a base64 image (PNG or JPEG). Returns null when the text is empty or not an image.
     */
    public static Bitmap decodeBitmap(String base64Image) {
        if (TextUtils.isEmpty(base64Image)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64Image, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Encodes the bitmap as a PNG in base64 without line breaks.
     */
    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The base64 image as a drawable; its bitmap is null when the image cannot be decoded.
     */
    public static Drawable drawableFrom(Context context, String base64Image) {
        return new BitmapDrawable(context.getResources(), decodeBitmap(base64Image));
    }

    /**
     * The base64 image as a drawable, or null when there is no image or it cannot be decoded.
     */
    public static Drawable drawableOrNull(Context context, String base64Image) {
        Bitmap bitmap = decodeBitmap(base64Image);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * The base64 image as a drawable, or the default contact circle when there is none.
     */
    public static Drawable getIconDrawableOrDefault(Context context, String base64Image) {
        Drawable drawable = drawableOrNull(context, base64Image);
        return drawable != null ? drawable : ContextCompat.getDrawable(context, R.drawable.ic_contact_default_circle);
    }

    /**
     * A drawable resource as a bitmap. Drawables that are not bitmaps (vectors, shapes) are drawn
     * at their intrinsic size.
     */
    public static Bitmap fromResource(Context context, int drawableResId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableResId);
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The bitmap cut to a circle of the given diameter, centred on the bitmap.
     */
    public static Bitmap roundBitmap(Bitmap bitmap, int size) {
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate((size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    /**
     * The bitmap with its corners rounded to the given radius.
     */
    public static Bitmap roundCorners(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }

    /**
     * The bitmap's centre square scaled to size x size, with its corners rounded to the radius.
     */
    public static Bitmap resizeAndRound(Bitmap bitmap, int size, int radius) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        return roundCorners(Bitmap.createScaledBitmap(square, size, size, true), radius);
    }

    /**
     * Turns a photo picked from the library upright, following the EXIF orientation of the image
     * at uri. Images without orientation, or that cannot be read, are returned as they are.
     */
    public static Bitmap fixOrientation(Context context, Bitmap bitmap, Uri uri) {
        int degrees;
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            if (stream == null) {
                return bitmap;
            }
            int orientation = new ExifInterface(stream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    return bitmap;
            }
        } catch (Exception e) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
