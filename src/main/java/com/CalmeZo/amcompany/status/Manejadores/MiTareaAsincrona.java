/*
 * Builds a list of Directory objects off the UI thread and then shows it in a RecyclerView.
 * doInBackground calls CargarListDirectory, which stores the result of
 * ListDirectory.ListarDirectoriosConFotos for the external storage root in the directories field.
 * onPostExecute later reads that field on the UI thread, so the field is how the list passes from
 * the worker thread to the UI.
 */
package com.CalmeZo.amcompany.status.Manejadores;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CalmeZo.amcompany.status.List.CustomAdapter;
import com.CalmeZo.amcompany.status.List.ListDirectory;
import com.CalmeZo.amcompany.status.Objects.Directory;

import java.util.ArrayList;

public class MiTareaAsincrona extends AsyncTask<Void, Integer, Boolean> {
    /**
     * The empty list is only a starting value; CargarListDirectory replaces the whole list rather
     * than adding to it.
     */
    ArrayList<Directory> directories = new ArrayList<Directory>();
    ListDirectory listDirectory;
    RecyclerView recyclerView;
    Context myCont;
    ProgressBar PrgressbarImage;
    Activity activity;

    //Pasar parametros como contecto, etc
    public MiTareaAsincrona(RecyclerView recyclerView, Context myCont, ProgressBar PrgressBar, Activity activity) {
        this.recyclerView = recyclerView;
        this.myCont = myCont;
        this.PrgressbarImage = PrgressBar;
        this.activity = activity;
    }

    @Override
    //Proceso interno del thread
    protected Boolean doInBackground(Void... params) {
        CargarListDirectory();
        // This result is always true, and onPostExecute ignores it.
        return true;
    }

    @Override
    protected void onPreExecute(){
        //Paso previo al doInbackGround
    }
    @Override
    protected void onCancelled(){
    }
    @Override
    protected void onPostExecute(Boolean result){
        // Ante la finalización de la ejecución del thread
        // modifico la GUI para notificar el resultado
        LinearLayoutManager layoutManager = new LinearLayoutManager(myCont, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        CustomAdapter adapter = new CustomAdapter(myCont,directories,activity);
        recyclerView.setAdapter(adapter);
        // INVISIBLE hides the bar but keeps the space it takes up in the layout.
        PrgressbarImage.setVisibility(View.INVISIBLE);

    }
    @Override
    protected void onProgressUpdate(Integer... values){
        // Método que se ejecuta en cada publicación del thread.
    }

    /**
     * Passes the absolute path of the external storage root, together with the context given to
     * the constructor.
     */
    public void CargarListDirectory(){
        listDirectory = new ListDirectory();
        directories = listDirectory.ListarDirectoriosConFotos(Environment.getExternalStorageDirectory().getAbsolutePath() ,myCont );
    }

}
