package com.CalmeZo.amcompany.status.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.CalmeZo.amcompany.status.List.CustomAdapterVideo;
import com.CalmeZo.amcompany.status.Manejadores.ManejadorGeneral;

import java.io.File;

/**
 * Grid of the videos of a folder; a tap hands the video to a player.
 */
public class VideoList extends ImageList {

    @Override
    RecyclerView.Adapter CrearAdapter() {
        return new CustomAdapterVideo(this, ListarArchivos(false), ruta, carpetaName);
    }

    @Override
    boolean EsDeLaLista(File file) {
        return ManejadorGeneral.isVideo(file);
    }
}
