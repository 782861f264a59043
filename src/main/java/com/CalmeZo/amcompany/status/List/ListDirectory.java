/*
 * Builds lists of Directory entries that describe folders holding images or videos, to be shown as
 * albums. The entries come from three sources: MediaStore queries grouped by bucket, fixed folder
 * paths under external storage, and recursive scans of a folder tree. Fixed paths are tried in a
 * second layout when the first adds nothing. Each entry carries a name, path, file count, cover
 * file and hidden flag. Folder counts come from GetCantidadImageByRuta or GetCantidadVideosByRuta,
 * and MediaStore counts come from one count query per bucket.
 */
package com.CalmeZo.amcompany.status.List;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.CalmeZo.amcompany.status.Manejadores.ManejadorGeneral;
import com.CalmeZo.amcompany.status.Objects.Directory;
import com.CalmeZo.amcompany.status.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds no fields, so each method depends only on its arguments and on the storage and MediaStore
 * contents at the time of the call.
 */
public class ListDirectory {

    //CUANTAFOTOS
    public int ConsultarCantidadFotos(String carpeta,String idcarpeta,Context context){
        // Counts image rows whose bucket name and bucket id both match, using the cursor's row
        // count. Only the DATA column is projected because no values are read. Any exception
        // thrown by the query or the close is swallowed, and the method returns 0.
        int co=0;
        try{
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            String PROJECTION[] ={
                    MediaStore.Images.Media.DATA

            };
            // The two placeholders are bound in order from the selection array: carpeta to the
            // name, idcarpeta to the id. Matching on the id as well keeps two buckets that share a
            // display name from being counted together.
            String CONDITION = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "= ? AND " +
                    MediaStore.Images.Media.BUCKET_ID + "=?";


            Cursor cur =context.getContentResolver().query(uri, PROJECTION, CONDITION, new String[]{carpeta, idcarpeta}, null);

            if(cur != null){
                co=cur.getCount();
            }
            cur.close();
        }catch(Exception e){ }

        return co;
    }
    //NORMALES
    public ArrayList<Directory> ListarDirectoriosConFotos(String path, Context context){
        // Returns one entry per MediaStore image bucket, in the query's sort order. Any exception
        // is logged and turned into an empty list, so callers see a failure the same way as having
        // no albums.
        try {
            final ArrayList<Directory> carpetas = new ArrayList<>();
            HashMap<String, Directory> albumSet = new HashMap<>();

            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            String PROJECTION[] ={
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DATE_TAKEN

            };
            // Rows without a bucket name are excluded, so such images never form an entry.
            String CONDITION = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " IS NOT NULL";

            // Sorting by bucket name and then newest modification first makes the first row of
            // each bucket its most recently modified image. Example: rows (Camera, t=300) and
            // (Camera, t=200) give Camera the t=300 file as its cover. If two buckets share a
            // name, their rows interleave by date, but each bucket's first row is still its
            // newest.
            Cursor c =context.getContentResolver().query(uri, PROJECTION, CONDITION, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME+" ASC, "+MediaStore.Images.Media.DATE_MODIFIED +" DESC ");
            // moveToFirst is false on an empty result, so no matching rows gives an empty list.
            if(c != null && c.moveToFirst()){

                do {
                    // albumSet is keyed by bucket id, so only the first row of each bucket builds
                    // an entry and later rows of the same bucket are skipped.
                    if(!albumSet.containsKey(c.getString(c.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)))) {
                        File file = new File(c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA)));
                        Directory carpeta = new Directory();
                        carpeta.setOculto(false);
                        carpeta.setNombre("" + c.getString(c.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
                        // The count needs a second query for each new bucket, so a listing of N
                        // albums runs N extra queries.
                        carpeta.setCantidadFile(ConsultarCantidadFotos(c.getString(c.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)),c.getString(c.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)),context));
                        // The entry's path is the parent folder of the cover file, not a
                        // MediaStore column.
                        carpeta.setRuta(file.getParent());
                        carpeta.setImagen("" + file.getAbsolutePath());
                        carpetas.add(carpeta);

                        // Recording the bucket id here is what makes the containsKey check above
                        // skip the bucket's remaining rows.
                        albumSet.put(c.getString(c.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)), carpeta);
                    }
                } while(c.moveToNext());

            }

            c.close();
            return carpetas;
        }catch(Exception e){
            Log.e("AMCOMPANY23", "e:" + e.getMessage());
            return new ArrayList<>();
        }
    }
    //WHATZAP
    public ArrayList<Directory> ListarDirectoriosConFotosWhatsa(String path,ArrayList<Directory> carpetas, Context context){

        //FOTOS WHATZAP ESTADOS
        String ruta_sd = Environment.getExternalStorageDirectory().getAbsolutePath()+"/WhatsApp/Media/.Statuses";
        // Checks five fixed folders in a set order: statuses, received, received private, sent,
        // stickers. An image entry is appended for each folder that exists and has at least one
        // image directly inside it.
        File f = new File(ruta_sd);
        Directory carpeta2=new Directory();
        // A missing path, or one that is a plain file, fails isDirectory and adds nothing.
        if(f.isDirectory()){
            carpeta2.setOculto(false);
            // GetCantidadImageByRuta fills in the count and cover on the object it is given and
            // returns that same object, so the hidden flag set just before is kept.
            carpeta2= GetCantidadImageByRuta(f,carpeta2);
            // Folders with no images are dropped. Name and path are set only on entries that are
            // kept.
            if(carpeta2.getCantidadFile()>0){
                carpeta2.setNombre(context.getString(R.string.estados));
                carpeta2.setRuta(f.getAbsolutePath());
                carpetas.add(carpeta2);
            }
        }
        //FOTOS WHATZAP RECIBIDOS
        String ruta_sd3 = Environment.getExternalStorageDirectory().getAbsolutePath()+"/WhatsApp/Media/WhatsApp Images";
        File f3 = new File(ruta_sd3);
        Directory carpeta=new Directory();
        carpeta.setOculto(false);
        if(f3.isDirectory()){
            // Counting reads only files directly inside this folder, so the Private and Sent
            // subfolders checked next are not part of this count. Each gets its own entry.
            carpeta= GetCantidadImageByRuta(f3,carpeta);
            if(carpeta.getCantidadFile()>0){
                carpeta.setNombre(context.getString(R.string.recibidos));
                carpeta.setRuta(f3.getAbsolutePath());
                carpetas.add(carpeta);
            }
        }
        //FOTOS WHATZAP PRIVADO
        String ruta_sd6 = Environment.getExternalStorageDirectory().getAbsolutePath()+"/WhatsApp/Media/WhatsApp Images/Private";
        File f6 = new File(ruta_sd6);
        if(f6.isDirectory()){
            Directory carpeta3=new Directory();
            carpeta3.setOculto(false);
            carpeta3= GetCantidadImageByRuta(f6,carpeta3);
            if(carpeta3.getCantidadFile()>0){
                carpeta3.setNombre(context.getString(R.string.recibidosPrivado));
                carpeta3.setRuta(f6.getAbsolutePath());
                carpetas.add(carpeta3);
            }
        }


        String ruta_sd4 = Environment.getExternalStorageDirectory().getAbsolutePath()+"/WhatsApp/Media/WhatsApp Images/Sent";
        File f4 = new File(ruta_sd4);
        if(f4.isDirectory()) {
            Directory carpeta4=new Directory();
            carpeta4.setOculto(false);
            carpeta4= GetCantidadImageByRuta(f4,carpeta4);
            if(carpeta4.getCantidadFile()>0){
                carpeta4.setNombre(context.getString(R.string.enviados));
                carpeta4.setRuta(f4.getAbsolutePath());
                carpetas.add(carpeta4);
            }
        }
        //STICKERS
        String ruta_sd5 = Environment.getExternalStorageDirectory().getAbsolutePath()+"/WhatsApp/Media/WhatsApp Stickers" ;
        File f5 = new File(ruta_sd5);
        if(f5.isDirectory()) {
            Directory carpeta5=new Directory();
            carpeta5.setOculto(false);
            carpeta5= GetCantidadImageByRuta(f5,carpeta5);
            if(carpeta5.getCantidadFile()>0){
                // This name is a literal rather than a string resource, unlike the other entries.
                carpeta5.setNombre("Stickers");
                carpeta5.setRuta(f5.getAbsolutePath());
                carpetas.add(carpeta5);
            }
        }
        // The second layout is tried only when the list is still empty after all five checks.
        // Because the list comes from the caller, a list that already holds entries never triggers
        // it. The fallback appends into the same list, so its return value isn't needed here.
        if(carpetas.size()==0){
            ListarDirectoriosConFotosWhatsa2(ruta_sd5,carpetas,context);
        }
        return carpetas;
    }
    //WHATZAP2
    public ArrayList<Directory> ListarDirectoriosConFotosWhatsa2(String path,ArrayList<Directory> carpetas,Context context){
        //STATUS
        String ruta_sd = Environment.getExternalStorageDirectory().getAbsolutePath()+"/android/media/com.whatsapp//WhatsApp/Media/.Statuses";
        // Runs the same five checks, in the same order and with the same names, under the
        // android/media root. It adds to the given list and has no further fallback.
        File f = new File(ruta_sd);
        Directory carpeta2=new Directory();
        if(f.isDirectory()){
            carpeta2.setOculto(false);
            carpeta2= GetCantidadImageByRuta(f,carpeta2);
            if(carpeta2.getCantidadFile()>0){
                carpeta2.setNombre(context.getString(R.string.estados));
                carpeta2.setRuta(f.getAbsolutePath());
                carpetas.add(carpeta2);
            }
        }
        //RECIVIDOS
        String ruta_sd3 = Environment.getExternalStorageDirectory().getAbsolutePath()+"/android/media/com.whatsapp//WhatsApp/Media/WhatsApp Images";
        File f3 = new File(ruta_sd3);
        Directory carpeta=new Directory();
        carpeta.setOculto(false);
        // The received folder's count covers only its direct files; its Private and Sent
        // subfolders are counted below as separate entries.
        if(f3.isDirectory()){
            carpeta= GetCantidadImageByRuta(f3,carpeta);
            if(carpeta.getCantidadFile()>0){
                carpeta.setNombre(context.getString(R.string.recibidos));
                carpeta.setRuta(f3.getAbsolutePath());
                carpetas.add(carpeta);
            }
        }
        //PRIVADO
        String ruta_sd6 = Environment.getExternalStorageDirectory().getAbsolutePath()+"/android/media/com.whatsapp//WhatsApp/Media/WhatsApp Images/Private";
        File f6 = new File(ruta_sd6);
        if(f6.isDirectory()){
            Directory carpeta3=new Directory();
            carpeta3.setOculto(false);
            carpeta3= GetCantidadImageByRuta(f6,carpeta3);
            if(carpeta3.getCantidadFile()>0){
                carpeta3.setNombre(context.getString(R.string.recibidosPrivado));
                carpeta3.setRuta(f6.getAbsolutePath());
                carpetas.add(carpeta3);
            }
        }

        //ENVIADOS
        String ruta_sd4 = Environment.getExternalStorageDirectory().getAbsolutePath()+"/android/media/com.whatsapp//WhatsApp/Media/WhatsApp Images/Sent";
        File f4 = new File(ruta_sd4);
        if(f4.isDirectory()) {
            Directory carpeta4=new Directory();
            carpeta4.setOculto(false);
            carpeta4= GetCantidadImageByRuta(f4,carpeta4);
            if(carpeta4.getCantidadFile()>0){
                carpeta4.setNombre(context.getString(R.string.enviados));
                carpeta4.setRuta(f4.getAbsolutePath());
                carpetas.add(carpeta4);
            }
        }
        //ESTICKER
        String ruta_sd5 = Environment.getExternalStorageDirectory().getAbsolutePath()+"/android/media/com.whatsapp//WhatsApp/Media/WhatsApp Stickers";
        File f5 = new File(ruta_sd5);
        if(f5.isDirectory()) {
            Directory carpeta5=new Directory();
            carpeta5.setOculto(false);
            carpeta5= GetCantidadImageByRuta(f5,carpeta5);
            if(carpeta5.getCantidadFile()>0){
                carpeta5.setNombre("Stickers");
                carpeta5.setRuta(f5.getAbsolutePath());
                carpetas.add(carpeta5);
            }
        }


        return carpetas;
    }
    //VIDEOS WHATZAP
    public ArrayList<Directory> ListarDirectoriosConVideosWhatsa(String path,ArrayList<Directory> carpetas, Context context){

        //VIDEOS WHATZAP
        String ruta_sd = Environment.getExternalStorageDirectory().getAbsolutePath()+"/WhatsApp/Media/.Statuses";
        // Checks four fixed video folders in order: statuses, received, received private, sent.
        // Unlike the image folders, these entries are marked hidden, and they are counted with the
        // hidden-video test in GetCantidadVideosByRuta.
        File f = new File(ruta_sd);
        Directory carpeta2=new Directory();
        if(f.isDirectory()){
            // The flag is set before counting and survives it, because GetCantidadVideosByRuta
            // returns the same object it was given.
            carpeta2.setOculto(true);
            carpeta2= GetCantidadVideosByRuta(f,carpeta2);
            if(carpeta2.getCantidadFile()>0){
                carpeta2.setNombre(context.getString(R.string.estados));
                carpeta2.setRuta(f.getAbsolutePath());
                carpetas.add(carpeta2);
            }
        }

        String ruta_sd2 = Environment.getExternalStorageDirectory().getAbsolutePath()+"/WhatsApp/Media/WhatsApp Video";
        File f2 = new File(ruta_sd2);
        Directory carpeta=new Directory();
        carpeta.setOculto(true);
        if(f2.isDirectory()){
            // Only files directly in the video folder are counted; the Private and Sent folders
            // are checked as separate entries below.
            carpeta= GetCantidadVideosByRuta(f2,carpeta);
            if(carpeta.getCantidadFile()>0){
                carpeta.setNombre(context.getString(R.string.recibidos));
                carpeta.setRuta(f2.getAbsolutePath());
                carpetas.add(carpeta);
            }
        }
        //VIDEO WHATZAP
        String ruta_sd3 = Environment.getExternalStorageDirectory().getAbsolutePath()+"/WhatsApp/Media/WhatsApp Video/Private";
        File f3 = new File(ruta_sd3);
        if (f3.isDirectory()) {
            Directory carpeta3=new Directory();
            carpeta3.setOculto(true);
            carpeta3= GetCantidadVideosByRuta(f3,carpeta3);
            if(carpeta3.getCantidadFile()>0){
                carpeta3.setNombre(context.getString(R.string.recibidosPrivado));
                carpeta3.setRuta(f3.getAbsolutePath());
                carpetas.add(carpeta3);
            }
        }
        //VIDEO WHATZAP
        String ruta_sd4 = Environment.getExternalStorageDirectory().getAbsolutePath()+"/WhatsApp/Media/WhatsApp Video/Sent";
        File f4 = new File(ruta_sd4);
        if (f4.isDirectory()) {
            Directory carpeta4=new Directory();
            carpeta4.setOculto(true);
            carpeta4= GetCantidadVideosByRuta(f4,carpeta4);
            if(carpeta4.getCantidadFile()>0){
                carpeta4.setNombre(context.getString(R.string.enviados));
                carpeta4.setRuta(f4.getAbsolutePath());
                carpetas.add(carpeta4);
            }
        }
        // As with the images, the second layout runs only when the list is still empty, which
        // includes the case where the caller passed a list that already had entries.
        if(carpetas.size()==0){
            ListarDirectoriosConVideosWhatsa2(ruta_sd4,carpetas,context);
        }
        return carpetas;
    }
    //VIDEO WHATZAP2
    public ArrayList<Directory> ListarDirectoriosConVideosWhatsa2(String path,ArrayList<Directory> carpetas, Context context){
        //VIDEOS WHATZAP
        String ruta_sd = Environment.getExternalStorageDirectory().getAbsolutePath()+"/android/media/com.whatsapp//WhatsApp/Media/.Statuses";
        // Repeats the four video checks under the android/media root, in the same order and with
        // the same names, and adds no further fallback.
        File f = new File(ruta_sd);
        Directory carpeta2=new Directory();
        if(f.isDirectory()){
            carpeta2.setOculto(true);
            carpeta2= GetCantidadVideosByRuta(f,carpeta2);
            if(carpeta2.getCantidadFile()>0){
                carpeta2.setNombre(context.getString(R.string.estados));
                carpeta2.setRuta(f.getAbsolutePath());
                carpetas.add(carpeta2);
            }
        }

        String ruta_sd2 = Environment.getExternalStorageDirectory().getAbsolutePath()+"/android/media/com.whatsapp//WhatsApp/Media/WhatsApp Video";
        File f2 = new File(ruta_sd2);
        Directory carpeta=new Directory();
        carpeta.setOculto(true);
        if(f2.isDirectory()){
            carpeta= GetCantidadVideosByRuta(f2,carpeta);
            if(carpeta.getCantidadFile()>0){
                carpeta.setNombre(context.getString(R.string.recibidos));
                carpeta.setRuta(f2.getAbsolutePath());
                carpetas.add(carpeta);
            }
        }

        String ruta_sd3 = Environment.getExternalStorageDirectory().getAbsolutePath()+"/android/media/com.whatsapp//WhatsApp/Media/WhatsApp Video/Private";
        File f3 = new File(ruta_sd3);
        if (f3.isDirectory()) {
            Directory carpeta3=new Directory();
            carpeta3.setOculto(true);
            carpeta3= GetCantidadVideosByRuta(f3,carpeta3);
            if(carpeta3.getCantidadFile()>0){
                carpeta3.setNombre(context.getString(R.string.recibidosPrivado));
                carpeta3.setRuta(f3.getAbsolutePath());
                carpetas.add(carpeta3);
            }
        }

        String ruta_sd4 = Environment.getExternalStorageDirectory().getAbsolutePath()+"/android/media/com.whatsapp//WhatsApp/Media/WhatsApp Video/Sent";
        File f4 = new File(ruta_sd4);
        if (f4.isDirectory()) {
            Directory carpeta4=new Directory();
            carpeta4.setOculto(true);
            carpeta4= GetCantidadVideosByRuta(f4,carpeta4);
            if(carpeta4.getCantidadFile()>0){
                carpeta4.setNombre(context.getString(R.string.enviados));
                carpeta4.setRuta(f4.getAbsolutePath());
                carpetas.add(carpeta4);
            }
        }
        return carpetas;
    }
    //FOTOS OCULTAS
    public ArrayList<Directory> ListarDirectoriosConFotosOcultas(String path,ArrayList<Directory> carpetas)
    {
        // Entries are appended to the caller's list, and that same list object is returned through
        // every level of the recursion.
        File directory = new File(path);
        File[] files = directory.listFiles();
        // Only subdirectories of path are examined; path itself is never counted. The order is
        // depth-first: a folder is added before its own subfolders, and the recursion goes on even
        // when the folder has no images. A path that can't be listed adds nothing.
        for (int i = 0; files != null && i < files.length; i++) {
            // Only subdirectories are scanned, recursively
            if(files[i].isDirectory()){
                // A fresh hidden entry is built for every subfolder, including empty ones, but
                // only folders with at least one image are added. Example: root/A with 2 images,
                // root/A/B with 0 and root/A/B/C with 1 yield A (count 2) and then C (count 1).
                Directory carpeta=new Directory();
                carpeta.setOculto(true);
                carpeta=GetCantidadImageByRuta(files[i],carpeta);
                if(carpeta.getCantidadFile()>0){
                    // The name is the folder's own last path element, so two folders at different
                    // depths can share a name; the path tells them apart.
                    carpeta.setNombre(files[i].getName());
                    carpeta.setRuta(files[i].getAbsolutePath());
                    carpetas.add(carpeta);
                }
                // The reassignment keeps the same list, because the recursive call returns the
                // list it was given after appending to it.
                carpetas=ListarDirectoriosConFotosOcultas(files[i].getAbsolutePath(),carpetas);
            }
        }
        return carpetas;
    }
    //CANTIDAD DE FOTOS
    public Directory GetCantidadImageByRuta(File path,Directory carpeta){
        // Counts files directly in path that ManejadorGeneral.isImage accepts, without entering
        // subfolders. The cover is overwritten on each match, so it ends as the last match in
        // listFiles order, which File does not guarantee. With no matches the count is 0 and any
        // cover set earlier is left unchanged.
        int countFoto=0;
        File[] files = path.listFiles();
        for (int i = 0; files != null && i < files.length; i++)
        {
            if(ManejadorGeneral.isImage(files[i])) {
                carpeta.setImagen(files[i].getAbsolutePath());
                countFoto++;
            }
        }
        // The count replaces any value the entry held before, so a reused entry doesn't accumulate
        // counts.
        carpeta.setCantidadFile(countFoto);
        return carpeta;
    }

    //NORMALES  VIDEOS
    public ArrayList<Directory> ListarDirectoriosConVideos(String path, Context context){
        // Mirrors the image bucket listing against the video table: one entry per bucket, with the
        // count from ConsultarCantidadVideos. Any exception is logged and returns an empty list.
        try {
            final ArrayList<Directory> carpetas = new ArrayList<>();
            HashMap<String, Directory> albumSet = new HashMap<>();

            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

            String PROJECTION[] ={
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DATE_TAKEN

            };
            String CONDITION = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " IS NOT NULL";

            // With the same ordering, the first row of each bucket is its most recently modified
            // video, and that file's path becomes the entry's cover.
            Cursor c =context.getContentResolver().query(uri, PROJECTION, CONDITION, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME+" ASC, "+MediaStore.Images.Media.DATE_MODIFIED +" DESC ");
            if(c != null && c.moveToFirst()){

                do {
                    // Only the first row per bucket id builds an entry; the id is recorded in
                    // albumSet right after the entry is added.
                    if(!albumSet.containsKey(c.getString(c.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)))) {
                        File file = new File(c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA)));
                        Directory carpeta = new Directory();
                        carpeta.setOculto(false);
                        carpeta.setNombre("" + c.getString(c.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
                        carpeta.setCantidadFile(ConsultarCantidadVideos(c.getString(c.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)),c.getString(c.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)),context));
                        // The path comes from the folder holding the cover video, not from a
                        // MediaStore column.
                        carpeta.setRuta(file.getParent());
                        carpeta.setImagen("" + file.getAbsolutePath());
                        carpetas.add(carpeta);
                        albumSet.put(c.getString(c.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)), carpeta);
                    }
                } while(c.moveToNext());

            }

            c.close();
            return carpetas;
        }catch(Exception e){
            Log.e("AMCOMPANY23", "e:" + e.getMessage());
            return new ArrayList<>();
        }
    }
    //VIDEOS OCULTOS
    public ArrayList<Directory> ListarDirectoriosConVideosOcultos(String path,ArrayList<Directory> carpetas)
    {
        // Works like the hidden-image scan but tests files with the video check. Entries go into
        // the caller's list, which is returned.
        File directory = new File(path);
        File[] files = directory.listFiles();
        // Like the image version, this checks only subdirectories and goes depth-first. The parent
        // is added before its children, and children are scanned even when the parent has no
        // videos. A path that can't be listed adds nothing.
        for (int i = 0; files != null && i < files.length; i++) {
            // Only subdirectories are scanned, recursively
            if(files[i].isDirectory()){
                Directory carpeta=new Directory();
                carpeta.setOculto(true);
                // The hidden flag is set before counting and kept, because the counting call
                // returns the same entry object.
                carpeta=GetCantidadVideosByRuta(files[i],carpeta);
                if(carpeta.getCantidadFile()>0){
                    carpeta.setNombre(files[i].getName());
                    carpeta.setRuta(files[i].getAbsolutePath());
                    carpetas.add(carpeta);
                }
                // Recurses into every subfolder whether or not this one had videos, so nested
                // video folders are found under empty parents.
                carpetas=ListarDirectoriosConVideosOcultos(files[i].getAbsolutePath(),carpetas);
            }
        }
        return carpetas;
    }
    //CUANTOS VIDEOS
    public int ConsultarCantidadVideos(String carpeta,String idcarpeta,Context context){
        // Counts video rows matching both bucket name and bucket id, using the cursor's row count.
        // Any exception is swallowed and 0 is returned.
        int co=0;
        try{
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

            String PROJECTION[] ={
                    MediaStore.Images.Media.DATA

            };
            // The name and id are bound in that order from the selection array passed to query.
            String CONDITION = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "= ? AND " +
                    MediaStore.Images.Media.BUCKET_ID + "=?";


            Cursor cur =context.getContentResolver().query(uri, PROJECTION, CONDITION, new String[]{carpeta, idcarpeta}, null);

            if(cur != null){
                co=cur.getCount();
            }
            cur.close();
        }catch(Exception e){ }

        return co;
    }
    public Directory GetCantidadVideosByRuta(File path,Directory carpeta){
        // Works like the image count but accepts files by ManejadorGeneral.isVideoOculto: only
        // direct children are counted, the last match in listFiles order becomes the cover, and no
        // matches gives 0 with the cover left unchanged.
        int countVideo=0;
        File[] files = path.listFiles();
        for (int i = 0; files != null && i < files.length; i++)
        {
            if(ManejadorGeneral.isVideoOculto(files[i])) {
                carpeta.setImagen(files[i].getAbsolutePath());
                countVideo++;
            }
        }
        carpeta.setCantidadFile(countVideo);
        return carpeta;
    }

}
