package com.CalmeZo.amcompany.status.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.CalmeZo.amcompany.status.List.CustomAdapterImages;

/**
 * Grid of the images of a hidden folder; a tap opens the hidden viewer.
 */
public class ImagesListHideActivity extends ImageList {

    @Override
    RecyclerView.Adapter CrearAdapter() {
        return new CustomAdapterImages(this, ListarArchivos(true), ruta, carpetaName, this);
    }
}
