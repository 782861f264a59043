/*
 * Static bitmap helpers: rotating a decoded bitmap upright from its file's EXIF orientation,
 * scaling it to an exact size, and writing a JPEG to external storage. The methods share no state
 * and can be called in any order.
 */
package com.CalmeZo.amcompany.status.Manejadores;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageManejador {

    public static Bitmap rotarBitmap(String ruta/**ruta de la imagen orginal*/, Bitmap image/**Bit map a rotar**/) {
        // Stays the original bitmap if reading the EXIF data or creating the rotated copy throws.
        Bitmap result = image;
        try {
            ExifInterface exif = new ExifInterface(ruta);

            // A missing tag defaults to normal. Mirrored values fall through with an identity
            // matrix.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
            result = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true); // rotating bitmap
        } catch (Exception e) {

        }
        return result;
    }

    public static Bitmap resizeImage(Context context/**contexto**/, Bitmap bitmap/**bitmap**/, int targetWidth/**ancho**/, int targetHeight/**largo**/) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Width and height scale independently, so the aspect ratio is not kept: a 200x100 bitmap
        // with target 100x100 gives scales 0.5 and 1.0.
        float scaleWidth = ((float) targetWidth) / width;
        float scaleHeight = ((float) targetHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public static void savebitmap(Bitmap bmp)/**Guarda image de Bitmap en el almacenamiento externo**/ throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Quality 60 on the 0-100 JPEG scale; the whole image is compressed into memory before the
        // file is touched.
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, bytes);
        File f = new File(Environment.getExternalStorageDirectory()
                + File.separator + "wallpaper.jpg");
        // Every call uses the same file name, and the output stream truncates it, so a previous
        // wallpaper.jpg is overwritten.
        f.createNewFile();
        try (FileOutputStream fo = new FileOutputStream(f)) {
            fo.write(bytes.toByteArray());
        }
    }


}
