package com.CalmeZo.amcompany.status.Activity;

import com.CalmeZo.amcompany.status.Manejadores.ManejadorGeneral;

import java.io.File;

/**
 * Grid of the videos of a hidden folder.
 */
public class VideosListHideActivity extends VideoList {

    @Override
    boolean EsDeLaLista(File file) {
        return ManejadorGeneral.isVideoOculto(file);
    }
}
