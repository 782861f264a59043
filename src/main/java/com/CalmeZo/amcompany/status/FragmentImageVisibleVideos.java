/*
 * Video counterpart of the visible photo screen: it lists the directories that
 * ListarDirectoriosConVideosWhatsa finds from the external storage root. onCreateView looks up the
 * views and starts CargarListAsync at once, handing loading to a LoadVideosHilo task.
 * execWithThread instead posts the synchronous CargarListDirectory to the UI thread and logs any
 * exception from it. Every loader works on the view fields set in onCreateView.
 */
package com.CalmeZo.amcompany.status;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CalmeZo.amcompany.status.Hilos.LoadVideosHilo;
import com.CalmeZo.amcompany.status.List.CustomAdapterV;
import com.CalmeZo.amcompany.status.List.ListDirectory;
import com.CalmeZo.amcompany.status.Objects.Directory;

import java.util.ArrayList;

public class FragmentImageVisibleVideos extends Fragment{


    ProgressBar PrgressbarImage;
    RecyclerView recyclerView;
    /**
     * Only CargarListDirectory assigns this. CargarListAsync passes whatever it holds at that
     * moment, which is null when called from onCreateView on first creation.
     */
    ListDirectory listDirectory;
    private TextView mListaVacia;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v= inflater.inflate(R.layout.fragment_fragment_image_visible, container, false);
        try {
            mListaVacia = v.findViewById(R.id.sms_lista_vacia);

            recyclerView = v.findViewById(R.id.recyclerView);
            PrgressbarImage= v.findViewById(R.id.PrgressbarImage);

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL, false));
            // Loading begins during view creation. Any exception from the lookups or this call
            // lands in the catch, which hides the progress bar.
            CargarListAsync();

        }catch(Exception e){
            PrgressbarImage.setVisibility(View.INVISIBLE);
        }
        return v;

    }
    public void execWithThread(){
        // getActivity() must be non-null here, so the fragment must still be attached.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    FragmentImageVisibleVideos.this.CargarListDirectory();
                } catch (Exception e) {
                    // Only the message is logged, and the exception is then dropped, so a failed
                    // scan never reaches the caller.
                    Log.e("examplelabs2390","e: "+e.getMessage());
                }


            }
        });
    }
    /**
     * Scans and binds on the calling thread and stores the new ListDirectory in the field, so a
     * later CargarListAsync passes it to the task.
     */
    public void CargarListDirectory(){
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        listDirectory= new ListDirectory();
        ArrayList<Directory> directories= new ArrayList<>();
        directories=listDirectory.ListarDirectoriosConVideosWhatsa(Environment.getExternalStorageDirectory().getAbsolutePath(),directories, getContext());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        CustomAdapterV adapter= new CustomAdapterV(getContext(),directories);
        recyclerView.setAdapter(adapter);
        PrgressbarImage.setVisibility(View.INVISIBLE);
        //SI LA LISTA ESTA VACIA MOSTRARÁ TEXTO
        if(adapter.getItemCount()==0){mListaVacia.setVisibility(View.VISIBLE);}
        else {mListaVacia.setVisibility(View.INVISIBLE);}

    }

    /**
     * Each call creates and starts a new LoadVideosHilo with the views and the current
     * listDirectory value.
     */
    public void CargarListAsync(){
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        LoadVideosHilo loadVideosHilo= new LoadVideosHilo(recyclerView, listDirectory, PrgressbarImage, mListaVacia, getContext(), getActivity());
        loadVideosHilo.execute();
    }







}
