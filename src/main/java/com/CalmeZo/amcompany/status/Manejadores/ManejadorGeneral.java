/*
 * Static file helpers for the gallery: sharing images, deleting images and videos from disk and
 * from the MediaStore index, moving files into a hidden folder, classifying files by extension,
 * and requesting storage permissions. The hidden folder depends on the profile flag stored by
 * ManejadorPreferences: .AMHIDE for the real profile and .AMHIDEFALSE for the other, both under
 * the external storage root. Hiding copies the file into that folder under its original absolute
 * path, then deletes the original and its MediaStore row, so the gallery no longer lists it.
 */
package com.CalmeZo.amcompany.status.Manejadores;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.CalmeZo.amcompany.status.AlertDialogs.ViewDialog;
import com.CalmeZo.amcompany.status.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ManejadorGeneral {

    /**
     * Request code passed to requestPermissions; the activity's permission result callback
     * receives it back.
     */
    public static final int MY_PERMISSIONS_ = 0;


    /**
     * Both paths are computed once, when the class is first loaded.
     */
    public static String rutaBasic = Environment.getExternalStorageDirectory().getPath();
    /**
     * Public and mutable, so changing it also changes what getRutaCompletaNew returns.
     */
    public static String nameCarpetaGuardar = Environment.getExternalStorageDirectory().getPath() + "/CalmeZo";//ruta donde se guardara los archivos

    /**
     * Which of the two hidden folders is used is chosen by the profile flag in getRutaCompleta,
     * HideImage and HideVideo.
     */
    private static String nameCarpetaOculta = ".AMHIDE";//carpeta donde se ocultan los archivos
    private static String nameCarpetaOcultaFalsa = ".AMHIDEFALSE";//carpeta donde se ocultan los archivos del perfil falso


    /**
     * Reads the profile flag on every call, so switching the profile changes the returned folder
     * immediately.
     */
    public static String getRutaCompleta(Context contex) {//retorna la ruta completa de la carpeta oculta segun el perfil
        boolean isReal = ManejadorPreferences.ConsultarPerfilIsReal(contex);

        if (isReal) {
            return rutaBasic + "/" + nameCarpetaOculta;
        } else {
            return rutaBasic + "/" + nameCarpetaOcultaFalsa;
        }

    }


    /**
     * Ignores the context and returns the fixed save folder, which does not depend on the profile.
     */
    public static String getRutaCompletaNew(Context contex) {//retorna la ruta completa con el nombre asignado en "nameCarpetaGuardar"


        return nameCarpetaGuardar;


    }


    public static void comparteImage(String foto, Context context/**Contexto**/) {
        try {

            // Installs a default VM policy with no detections in place of the process-wide one, so
            // handing a file URI to another app does not trip the file URI exposure check on newer
            // Android versions.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());


            Uri uri = Uri.fromFile(new File(foto));

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);

            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setType("image/*"); // Usa un adecuado tipo MIME

            // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a non-activity context; the
            // chooser title is empty.
            context.startActivity(Intent.createChooser(share, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        } catch (Exception ee) {
            // Errors are logged and shown as a toast instead of propagating.
            Log.e("am-company", "ee:" + ee.getMessage());
            Toast.makeText(context, ee.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns whether the file was deleted; a directory is deleted only if it is empty.
     */
    public static boolean DeleteImage(String foto, Context context/**Contexto**/)/**elimina image**/ {
        File myDir = new File(foto);


        // File.delete returns false for a missing file or a failure, and the MediaStore row is
        // removed only when it returns true.
        boolean delete = myDir.delete();

        if (delete) {
            EliminarImageGaleria(myDir, context);
        }


        return delete;
    }

    public static boolean DeleteVideo(String rutarVideo, Context context) {
        File myFile = new File(rutarVideo);

        boolean delete = myFile.delete();
        if (delete) {
            EliminarVideoGaleria(myFile, context);//lo elimina tb del media store
        }

        return delete;
    }


    /**
     * Removes the MediaStore image row that points at the file so the gallery stops listing it;
     * the file itself is not touched here.
     */
    public static void EliminarImageGaleria(File file, Context contexto) {
        String[] projection = {MediaStore.Images.Media._ID};


        // The row is matched on its stored file path, and only the first matching row is deleted.
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = {file.getAbsolutePath()};


        ContentResolver contentResolver = contexto.getContentResolver();
        Cursor c = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection, selectionArgs, null);
        // No match, or a null cursor, leaves the MediaStore unchanged.
        if (c != null && c.moveToFirst()) {

            long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            contentResolver.delete(deleteUri, null, null);
        }
        if (c != null) {
            c.close();
        }
    }

    public static void EliminarVideoGaleria(File file, Context contexto) {//elimina un video pero del media store para que no lo vuelva a mostrar
        String[] projection = {MediaStore.Video.Media._ID};


        String selection = MediaStore.Video.Media.DATA + " = ?";
        String[] selectionArgs = {file.getAbsolutePath()};


        ContentResolver contentResolver = contexto.getContentResolver();
        Cursor c = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                selection, selectionArgs, null);
        // Same lookup as EliminarImageGaleria, against the video table.
        if (c != null && c.moveToFirst()) {

            long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
            contentResolver.delete(deleteUri, null, null);
        }
        if (c != null) {
            c.close();
        }
    }


    public static void HideImage(String foto, Context context/**Contexto**/)/**Copia y elimina...que oculta el image**/ {
        try {

            // The profile picks the hidden folder. With storage root R and foto R/DCIM/a.jpg in
            // the real profile, the copy goes to R/.AMHIDE/R/DCIM/a.jpg.
            boolean isReal = ManejadorPreferences.ConsultarPerfilIsReal(context);

            String nameCarperta;
            if (isReal) {
                nameCarperta = nameCarpetaOculta;
            } else {
                nameCarperta = nameCarpetaOcultaFalsa;
            }
            // File(parent, child) gives the storage root followed by the chosen hidden folder
            // name.
            File dirFile = new File(rutaBasic, nameCarperta);//crea la ruta completa de donde se ocultaran los archivos


            File myFile = new File(foto);
            // Mirrors the original parent directory inside the hidden folder, so the destination
            // directory exists before CopiarArchivos opens the output file.
            File dirFile2 = new File(dirFile.getAbsoluteFile() + "/" + myFile.getParent());//crea la ruta completa de donde se ocultaran los archivos

            if (!dirFile.exists()) {//guarda en la carpeta
                dirFile.mkdirs();
            }
            if (!dirFile2.exists()) {//si no existe el dir2 lo crea
                dirFile2.mkdirs();
            }
            // The destination is a plain concatenation, so foto must start with "/" for the copy
            // to land inside dirFile. A failed copy throws, so the image is not deleted.
            CopiarArchivos(foto, dirFile.getAbsolutePath() + foto);//copia la imagen
            DeleteImage(foto, context);//borra la imagen
        } catch (Exception e) {

        }
    }


    /**
     * Same steps as HideImage, but the original is removed through DeleteVideo, so its row in the
     * video MediaStore table is dropped.
     */
    public static void HideVideo(String rutarVideo, Context context) {//oculta el video

        try {

            boolean isReal = ManejadorPreferences.ConsultarPerfilIsReal(context);

            String nameCarperta;
            if (isReal) {
                nameCarperta = nameCarpetaOculta;
            } else {
                nameCarperta = nameCarpetaOcultaFalsa;
            }


            File dirFile = new File(rutaBasic, nameCarperta);//crea la ruta completa de donde se ocultaran los archivos

            File myFile = new File(rutarVideo);
            File dirFile2 = new File(dirFile.getAbsoluteFile() + "/" + myFile.getParent());//crea la ruta completa de donde se ocultaran los archivos

            if (!dirFile.exists()) {//guarda en la carpeta
                dirFile.mkdirs();
            }
            if (!dirFile2.exists()) {//si no existe el dir2 lo crea
                dirFile2.mkdirs();
            }
            // The video is deleted only if the copy returned without throwing.
            CopiarArchivos(rutarVideo, dirFile.getAbsolutePath() + rutarVideo);//copia el viedo
            DeleteVideo(rutarVideo, context);//borra el video
        } catch (Exception e) {

        }
    }


    /**
     * Copies in 1 KB chunks and overwrites the destination. An IOException reaches the caller, so
     * a copy that did not finish is never followed by the caller's delete.
     */
    public static void CopiarArchivos(String origen, String destino) throws IOException {//copia archivos
        File entrada = new File(origen);
        File salida = new File(destino);
        try (FileInputStream in = new FileInputStream(entrada); FileOutputStream out = new FileOutputStream(salida)) {
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 only at end of file; the last chunk can be shorter than 1024 bytes,
            // so only len bytes are written.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
        }
    }


    /**
     * Case-insensitive suffix check on the name only; file contents are not inspected. Accepts
     * every isImage suffix plus one more.
     */
    public static boolean isImageOculta(File file) {

        String imageFormats[] = {
                ".jpg", ".png", ".gif", ".jpeg",
                ".bmp", ".webp", ".tiff", ".git"};


        for (String format : imageFormats) {
            if (file.getName().toLowerCase().endsWith(format))
                return true;
        }
        return false;
    }

    /**
     * Identical list and check to isVideo.
     */
    public static boolean isVideoOculto(File file) {
        String video[] = {
                ".3gp", ".mp4", ".ts", ".webm", ".mkv", ".avi", ".flv", ".swf", ".mov", ".wmv"
        };
        for (String format : video) {
            if (file.getName().toLowerCase().endsWith(format))
                return true;
        }
        return false;
    }

    /**
     * Lower-casing first makes the match case-insensitive: clip.MP4 matches .mp4.
     */
    public static boolean isVideo(File file) {
        String video[] = {
                ".3gp", ".mp4", ".ts", ".webm", ".mkv", ".avi", ".flv", ".swf", ".mov", ".wmv"
        };
        for (String format : video) {
            if (file.getName().toLowerCase().endsWith(format))
                return true;
        }
        return false;
    }

    public static boolean isImage(File file) {
        String imageFormats[] = {
                ".jpg", ".png", ".gif", ".jpeg",
                ".bmp", ".webp", ".tiff"};

        for (String format : imageFormats) {
            if (file.getName().toLowerCase().endsWith(format))
                return true;
        }
        return false;
    }


    /**
     * Below Android M, permissions are granted at install, so nothing is asked. Otherwise it
     * gathers the missing storage permissions and, if there are any, shows an explanatory dialog
     * whose accept button requests exactly those. The result arrives in the activity's permission
     * callback with MY_PERMISSIONS_.
     */
    public static void VerificarSolicitarPermisos(Context context/**Contexto a aplicar**/, Activity activity/**Actividad a aplicar**/) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final ArrayList<String> permisos = new ArrayList<String>();
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    permisos.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    permisos.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                }

                // With both permissions already granted, no dialog is shown and the method returns
                // silently.
                if (permisos.size() > 0) {
                    final ViewDialog alert = new ViewDialog(R.drawable.ic_warning_black_24dp, context, activity, context.getString(R.string.SoliPermiso));
                    alert.dialogButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            alert.dialog.dismiss();

                            // Copies the list into the array form that requestPermissions takes.
                            String listPermis[] = new String[permisos.size()];
                            for (int i = 0; i < permisos.size(); i++) {
                                listPermis[i] = permisos.get(i);
                            }

                            ActivityCompat.requestPermissions(activity,
                                    listPermis,
                                    MY_PERMISSIONS_);

                        }
                    });
                    alert.showDialog();


                }

            }
        } catch (Exception e) {

        }
    }


    /**
     * Same checks as VerificarSolicitarPermisos, without asking: true only if both storage
     * permissions are granted or the SDK is below M.
     */
    public static boolean VerificarTienePermiso(Context context) {//Verifica si tiene permisos


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final ArrayList<String> permisos = new ArrayList<String>();
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permisos.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permisos.add(Manifest.permission.READ_EXTERNAL_STORAGE);

            }


            if (permisos.size() > 0) {

                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }

    }


    /**
     * Shows a one-button notice whose button only dismisses it.
     */
    public static void AlertDialogAviso(Activity activity, String mensaje, int icono, Context context) {
        final ViewDialog alert = new ViewDialog(icono, context, activity, mensaje);
        alert.dialogButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alert.dialog.dismiss();

            }
        });
        alert.showDialog();
    }


    /**
     * Converts every path to a file URI and offers them all through one chooser with
     * ACTION_SEND_MULTIPLE.
     */
    public static void ComparteImagenes(Context context/**Contexto**/, ArrayList<String> rutas) {
        try {
            ArrayList<Uri> uris = new ArrayList<Uri>();


            for (int i = 0; i < rutas.size(); i++) {
                Uri uri = Uri.fromFile(new File(rutas.get(i)));
                uris.add(uri);
            }

            // Same VM policy reset as in comparteImage, done before the file URIs leave the
            // process.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());


            Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, uris);
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(share, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));


        } catch (Exception e) {
            // Unlike comparteImage, nothing is logged here; the error is only shown as a toast.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


}
