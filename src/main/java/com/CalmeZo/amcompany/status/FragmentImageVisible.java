/*
 * Shows the photo directories that ListarDirectoriosConFotosWhatsa finds from the external storage
 * root, starting the load as soon as the view is created. onCreateView looks up the views and then
 * calls CargarListAsync. That method sets up a vertical list and starts a LoadFotosHilo task with
 * the views, the listDirectory field, the context and the activity. CargarListDirectory is a
 * synchronous alternative that scans and binds a CustomAdapter itself. execWithThread just calls
 * CargarListAsync again.
 */
package com.CalmeZo.amcompany.status;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CalmeZo.amcompany.status.Hilos.LoadFotosHilo;
import com.CalmeZo.amcompany.status.List.CustomAdapter;
import com.CalmeZo.amcompany.status.List.ListDirectory;
import com.CalmeZo.amcompany.status.Objects.Directory;

import java.util.ArrayList;

public class FragmentImageVisible extends Fragment{

    RecyclerView recyclerView;
    ProgressBar PrgressbarImage;
    ListDirectory listDirectory;
    TextView mListaVacia;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v= inflater.inflate(R.layout.fragment_fragment_image_visible, container, false);
        try {
            mListaVacia = v.findViewById(R.id.sms_lista_vacia);
            recyclerView = v.findViewById(R.id.recyclerView);
            PrgressbarImage= v.findViewById(R.id.PrgressbarImage);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL, false));

            // Loading starts during view creation, so the lookups above must come first. If a
            // lookup or this call throws, the catch hides the progress bar and the view is still
            // returned.
            CargarListAsync();


        }catch(Exception e){
            PrgressbarImage.setVisibility(View.INVISIBLE);
        }
        return v;
    }
    /**
     * Restarts the async load on the views held in the fields; it does not switch threads itself.
     */
    public void execWithThread(final RecyclerView recycler, final ProgressBar PgressbarImage, final TextView mlistavacia){
        CargarListAsync();
    }


    /**
     * Each call builds and starts a new LoadFotosHilo, so calling it twice starts two loads.
     */
    public void CargarListAsync(){
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        LoadFotosHilo loadFotosHilo= new LoadFotosHilo(recyclerView, listDirectory, PrgressbarImage, mListaVacia, getContext(), getActivity());
        loadFotosHilo.execute();
    }
    /**
     * Scans from the external storage root on the calling thread and also passes the context to
     * the listing method. The local listDirectory shadows the field, which this method leaves
     * untouched.
     */
    public void CargarListDirectory(){
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        ListDirectory listDirectory= new ListDirectory();
        ArrayList<Directory> directories= new ArrayList<>();
        directories=listDirectory.ListarDirectoriosConFotosWhatsa(Environment.getExternalStorageDirectory().getAbsolutePath(),directories, getContext());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        CustomAdapter adapter= new CustomAdapter(getContext(),directories, getActivity());
        recyclerView.setAdapter(adapter);
        PrgressbarImage.setVisibility(View.INVISIBLE);
        // The empty message shows only when the adapter reports zero items.
        if(adapter.getItemCount()==0){mListaVacia.setVisibility(View.VISIBLE);}
        else {mListaVacia.setVisibility(View.INVISIBLE);}

    }



}
