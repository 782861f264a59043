/*
 * Shows, as a vertical list, the directories under the app's storage path that
 * ListarDirectoriosConFotosOcultas returns, with a message when there are none. onCreateView only
 * looks up the list, progress bar and empty-text views and hides the progress bar. No loading
 * happens there. A caller must invoke execWithThread, which posts CargarListDirectory to the UI
 * thread, where the scan, adapter setup and visibility updates all run in one pass.
 * CargarListDirectory uses the view fields set in onCreateView, so that method must have run
 * first.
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

import com.CalmeZo.amcompany.status.List.CustomAdapter;
import com.CalmeZo.amcompany.status.List.ListDirectory;
import com.CalmeZo.amcompany.status.Manejadores.ManejadorGeneral;
import com.CalmeZo.amcompany.status.Objects.Directory;

import java.util.ArrayList;

public class FragmentImageInvisible extends Fragment{

    RecyclerView recyclerView;
    private TextView mListaVacia;
    ProgressBar PrgressbarImage;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_image_invisible, container, false);
        try{
            mListaVacia = v.findViewById(R.id.sms_lista_vacia);

            recyclerView = v.findViewById(R.id.recyclerView);

            PrgressbarImage= v.findViewById(R.id.PrgressbarImage);
            // This horizontal manager is only in place until loading; CargarListDirectory swaps in
            // a vertical one before it attaches any adapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL, false));
        }catch(Exception e){
        }
        // The bar starts hidden, and CargarListDirectory hides it again after binding; nothing in
        // this class makes it visible.
        PrgressbarImage.setVisibility(View.INVISIBLE);
        return v;

    }

    /**
     * Posts CargarListDirectory to the UI thread because it touches views directly. getActivity()
     * must be non-null, so the fragment must still be attached.
     */
    public void execWithThread(){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentImageInvisible.this.CargarListDirectory();
            }
        });
    }

    /**
     * Rebuilds the list on each call: a new ListDirectory scans the full path from
     * ManejadorGeneral.getRutaCompleta, and a new CustomAdapter replaces any earlier one. The scan
     * runs on the calling thread.
     */
    public void CargarListDirectory(){
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        ListDirectory listDirectory= new ListDirectory();
        ArrayList<Directory> directories= new ArrayList<>();
        // The returned list is what gets bound, not the empty list passed in, so whatever
        // ListDirectory hands back decides the rows.
        directories=listDirectory.ListarDirectoriosConFotosOcultas(ManejadorGeneral.getRutaCompleta(getContext()),directories);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        CustomAdapter adapter= new CustomAdapter(getContext(), directories, getActivity());
        recyclerView.setAdapter(adapter);
        PrgressbarImage.setVisibility(View.INVISIBLE);
        // For example, zero directories shows the empty message, while three directories hide it.
        if(adapter.getItemCount()==0){mListaVacia.setVisibility(View.VISIBLE);}
        else {mListaVacia.setVisibility(View.INVISIBLE);}
    }


}
