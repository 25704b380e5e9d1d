package com.cyterix.lib_base_java.glide;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Blurs bitmaps with the RenderScript intrinsic Gaussian blur.
 */
public class BlurBitmapUtil {

    private BlurBitmapUtil(){

    }

    private static BlurBitmapUtil sInstance;

    /**
     * Lazily creates the shared instance; the class keeps no per-call state.
     */
    public static BlurBitmapUtil instance() {
        if (sInstance == null) {
            synchronized (BlurBitmapUtil.class) {
                if (sInstance == null) {
                    sInstance = new BlurBitmapUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 对一个bitmap进行高斯模糊，原图先缩放到给定的宽高
     *
     * @param context
     * @param image
     * @param radius
     * @param bitmapWidth
     * @param bitmapHeight
     * @return
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap blurBitmap(Context context, Bitmap image, float radius, int bitmapWidth,
                             int bitmapHeight) {
        // Get the context application
        Context appContext = context.getApplicationContext();
        // Notice scale
        Bitmap inputBmp = Bitmap.createScaledBitmap(image, bitmapWidth, bitmapHeight, false);
        // Create another bitmap that will hold the results of the filter.
        Bitmap outputBmp = Bitmap.createBitmap(inputBmp);
        // Create the Renderscript instance that will do the work.
        RenderScript rs = RenderScript.create(appContext);
        // Allocate memory for Renderscript to work with
        Allocation input = Allocation.createFromBitmap(rs, inputBmp);
        // The output allocation is backed by a bitmap made from the scaled input, so it already
        // has the size and config the blur writes into.
        Allocation output = Allocation.createFromBitmap(rs, outputBmp);
        // Load up an instance of the specific script that we want to use.
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        scriptIntrinsicBlur.setInput(input);
        // Set the blur radius
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The intrinsic blur accepts only radii in (0, 25]; other values throw.
            scriptIntrinsicBlur.setRadius(radius);
        }
        // Start the ScriptIntrinisicBlur
        scriptIntrinsicBlur.forEach(output);
        // Copy the output to the blurred bitmap
        output.copyTo(outputBmp);
        // Release the native allocations, script and context made for this call.
        input.destroy();
        output.destroy();
        scriptIntrinsicBlur.destroy();
        rs.destroy();

        // The result has the requested size, not the source size: a 1080x720 image asked at
        // 270x180 comes back 270x180 and blurred.
        return outputBmp;
    }
}
