/*
 * Lists the directories under the app's storage path that hold hidden videos, with two ways to
 * load them. CargarListDirectory scans and binds on the calling thread. CargarListAsync hands the
 * work to a LoadVideosHilo task. onCreateView only looks up views and hides the progress bar;
 * neither loader runs from it. Both loaders share the recycler, progress bar and empty-text fields
 * set there, so the view must be created before either is called.
 */
package com.CalmeZo.amcompany.status;

import android.os.Bundle;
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
import com.CalmeZo.amcompany.status.Manejadores.ManejadorGeneral;
import com.CalmeZo.amcompany.status.Objects.Directory;

import java.util.ArrayList;

public class FragmentImageInvisibleVideos extends Fragment{


    RecyclerView recyclerView;

    ProgressBar PrgressbarImage;
    /**
     * Null until CargarListDirectory assigns it. CargarListAsync passes the field as it stands, so
     * calling that method first hands a null to LoadVideosHilo.
     */
    ListDirectory listDirectory;
    private TextView mListaVacia;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_image_invisible, container, false);
        try {
            mListaVacia = v.findViewById(R.id.sms_lista_vacia);

            recyclerView = v.findViewById(R.id.recyclerView);

            PrgressbarImage= v.findViewById(R.id.PrgressbarImage);

            // This is only a placeholder orientation; both loaders replace it with a vertical
            // LinearLayoutManager.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL, false));
        }catch(Exception e){
        }
        PrgressbarImage.setVisibility(View.INVISIBLE);
        return v;

    }


    /**
     * Runs the scan and binding on the calling thread, so it belongs on the UI thread. Each call
     * builds a new CustomAdapterV, which takes no activity, unlike the photo adapter.
     */
    public void CargarListDirectory(){
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        listDirectory= new ListDirectory();
        ArrayList<Directory> directories= new ArrayList<>();
        // The returned list, not the empty one passed in, is what the adapter receives.
        directories=listDirectory.ListarDirectoriosConVideosOcultos(ManejadorGeneral.getRutaCompleta(getContext()),directories);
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
     * Loading and the later view updates are left to LoadVideosHilo, scanning the hidden video
     * folders. It gets the views and listDirectory as they are at call time.
     */
    public void CargarListAsync(){
        // The same cache settings as CargarListDirectory are applied here, so both loading paths
        // configure the recycler alike.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The anonymous subclass overrides the task's CargarListDirectory. It fills the task's
        // directories field from a new ListDirectory and a new empty list rather than from the
        // listDirectory argument. That way, this override scans the hidden-video folders under
        // getRutaCompleta.
        LoadVideosHilo loadVideosHilo= new LoadVideosHilo(recyclerView, listDirectory, PrgressbarImage, mListaVacia, getContext(), getActivity()){
            @Override
            public void CargarListDirectory() {
                directories= new ListDirectory().ListarDirectoriosConVideosOcultos(ManejadorGeneral.getRutaCompleta(getContext()), new ArrayList<Directory>());
            }
        };
        loadVideosHilo.execute();
    }



}
