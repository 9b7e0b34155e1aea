/*
 * Converts bitmaps through JPEG at quality 100, either back into a new Bitmap or into a file in
 * the app's external pictures directory.
 */
package com.mitanix.yuyang.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class PhotoUtils {

    private PhotoUtils() {
    }

    /**
     * The image JPEG-compressed.
     */
    public static Bitmap comp(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        // Returns a fresh Bitmap decoded from the JPEG bytes, leaving the input bitmap untouched;
        // decodeByteArray gives null if the bytes cannot be decoded.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Writes the bitmap as a JPEG into the app's external pictures directory. Returns true when
     * the file was written.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        // The file name is qrcode_ followed by the current time in milliseconds, so saves made at
        // different moments get different files.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "qrcode_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream even when compress fails, and a directory that
        // cannot be written makes the constructor throw, which returns false.
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
