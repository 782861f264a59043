/*
 * Scans external storage for video folders on a background thread and shows them in a
 * RecyclerView. onPreExecute shows the progress bar, and doInBackground calls CargarListDirectory
 * to store the found folders in directories. onPostExecute, on the UI thread, binds that list
 * through a CustomAdapterV, hides the progress bar and toggles the empty-list text by item count.
 * The order of these steps follows AsyncTask, so the list is complete before the adapter reads it.
 */
package com.CalmeZo.amcompany.status.Hilos;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CalmeZo.amcompany.status.List.CustomAdapterV;
import com.CalmeZo.amcompany.status.List.ListDirectory;
import com.CalmeZo.amcompany.status.Objects.Directory;

import java.util.ArrayList;

public class LoadVideosHilo extends AsyncTask<Void, Integer, Void> {
    RecyclerView recyclerView;
    ListDirectory listDirectory;
    /**
     * Being protected, this field can also be read by subclasses in other packages.
     */
    protected ArrayList<Directory> directories;
    CustomAdapterV customAdapter;
    ProgressBar PrgressbarImage;
    TextView mListaVacia;
    Context context;
    Activity activity;
    public LoadVideosHilo(RecyclerView recyclerView, ListDirectory listDirectory, ProgressBar PrgressbarImage, TextView mListaVacia, Context context, Activity activity) {
        this.recyclerView = recyclerView;
        this.listDirectory = listDirectory;
        this.PrgressbarImage = PrgressbarImage;
        this.mListaVacia = mListaVacia;
        this.context = context;
        this.activity = activity;
    }


    @Override
    protected Void doInBackground(Void... voids) {
        CargarListDirectory();
        return null;
    }

    @Override
    protected void onPreExecute() {
        PrgressbarImage.setVisibility(View.VISIBLE);


    }

    @Override
    protected void onPostExecute(Void dummy) {
        // Errors while creating or attaching the adapter are caught and ignored, so neither the
        // progress bar nor the empty text is updated after a failure.
        try {
            customAdapter = new CustomAdapterV(context, directories);
            recyclerView.setAdapter(customAdapter);
            PrgressbarImage.setVisibility(View.INVISIBLE);
            // Zero folders shows mListaVacia; one or more hides it, so it never stays visible over
            // a filled list.
            if (customAdapter.getItemCount() == 0) {
                mListaVacia.setVisibility(View.VISIBLE);
            } else {
                mListaVacia.setVisibility(View.INVISIBLE);
            }
        }catch (Exception ex){
        }


    }


    public void CargarListDirectory() {
        try {
            ListDirectory listDirectory = new ListDirectory();
            ArrayList<Directory> directorys = new ArrayList<Directory>();
            // The root is the absolute external storage path. The scan fills and returns the
            // folder list handed to onPostExecute.
            String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // If the scan throws, the error is logged and the list is empty.
            directories = listDirectory.ListarDirectoriosConVideosWhatsa(rootPath, directorys, context);
        }catch (Exception e){
            Log.e("AMCOMPANY23", "e:" + e.getMessage());
            directories = new ArrayList<Directory>();
        }
    }


}
