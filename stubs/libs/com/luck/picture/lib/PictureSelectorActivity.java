// Stand-in of PictureSelector (com.luck.picture.lib) for this project: only the members the app calls.
package com.luck.picture.lib;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Invisible screen that runs the system camera (shot into a MediaStore entry, removed afterwards)
 * or the system image picker, copies the picture to the cache directory, crops it to the aspect
 * ratio if asked, compresses it when bigger than the minimum size, and returns it to the caller.
 */
public class PictureSelectorActivity extends Activity {
    static final String CAMERA = "camera", CROP = "crop", COMPRESS = "compress", MIN_KB = "min_kb",
            ASPECT_X = "aspect_x", ASPECT_Y = "aspect_y";
    private static final int MAX_SIDE = 1280;
    private Uri shot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            shot = savedInstanceState.getParcelable("shot");
            return;
        }
        // A manifest that declares CAMERA makes the capture intent need it granted.
        if (getIntent().getBooleanExtra(CAMERA, false)
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            open();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            open();
        } else {
            finish();
        }
    }

    private void open() {
        Intent intent;
        if (getIntent().getBooleanExtra(CAMERA, false)) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            shot = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, shot)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            // The gallery path hands off to the system picker through ACTION_GET_CONTENT, where
            // PictureSelector shows its own in-app grid of photos to choose from.
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("shot", shot);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri source = shot != null ? shot : data != null ? data.getData() : null;
        if (resultCode == RESULT_OK && source != null) {
            try {
                ArrayList<LocalMedia> result = new ArrayList<>();
                // Each result holds exactly one picture, whatever the caller asked for;
                // PictureSelector's gallery can return several when set to multiple selection.
                result.add(new LocalMedia(save(source)));
                setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, result));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        }
        if (shot != null) {
            getContentResolver().delete(shot, null, null);
        }
        finish();
    }

    private String save(Uri source) throws IOException {
        File out = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        InputStream in = getContentResolver().openInputStream(source);
        OutputStream os = new FileOutputStream(out);
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            os.write(buf, 0, n);
        }
        in.close();
        os.close();
        Intent options = getIntent();
        boolean crop = options.getBooleanExtra(CROP, false);
        boolean compress = options.getBooleanExtra(COMPRESS, false)
                && out.length() > options.getIntExtra(MIN_KB, 100) * 1024L;
        if (!crop && !compress) {
            return out.getPath();
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(out.getPath(), o);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / (o.inSampleSize * 2) >= MAX_SIDE) {
            o.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(out.getPath(), o);
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        // Camera pictures keep their turn in EXIF; it is applied to the pixels here.
        int orientation = new ExifInterface(out.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        int w = bitmap.getWidth(), h = bitmap.getHeight(), cw = w, ch = h;
        int ax = options.getIntExtra(degrees % 180 == 0 ? ASPECT_X : ASPECT_Y, 0);
        int ay = options.getIntExtra(degrees % 180 == 0 ? ASPECT_Y : ASPECT_X, 0);
        if (crop && ax > 0 && ay > 0) {
            if ((long) w * ay > (long) h * ax) {
                cw = h * ax / ay;
            } else {
                ch = w * ay / ax;
            }
        }
        Bitmap result = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch, matrix, true);
        os = new FileOutputStream(out);
        result.compress(Bitmap.CompressFormat.JPEG, compress ? 80 : 100, os);
        os.close();
        return out.getPath();
    }
}
