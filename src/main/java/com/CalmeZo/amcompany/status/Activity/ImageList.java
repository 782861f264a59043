/*
 * Shows the image files of the folder named in the intent as a three-column grid, and is the base
 * of the hidden-image and video list screens, which override CrearAdapter and EsDeLaLista.
 * onCreate reads the "ruta", "carpetaName" and optional "posicionScrol" extras, then builds the
 * adapter through CrearAdapter. CrearAdapter calls ListarArchivos, which keeps each file that
 * EsDeLaLista accepts. Leaving by up or back starts MainActivity and then asks for an
 * interstitial.
 */
package com.CalmeZo.amcompany.status.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CalmeZo.amcompany.status.ADS.InterstitialAdS;
import com.CalmeZo.amcompany.status.List.CustomAdapterImages;
import com.CalmeZo.amcompany.status.MainActivity;
import com.CalmeZo.amcompany.status.Manejadores.ManejadorGeneral;
import com.CalmeZo.amcompany.status.Objects.Images;
import com.CalmeZo.amcompany.status.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the images of the folder "ruta". Leaving by up or back starts MainActivity and then
 * shows an interstitial, as the viewers open a new list screen on back.
 */
public class ImageList extends AppCompatActivity {

    /**
     * Both are set from the intent in onCreate before CrearAdapter runs, so the subclasses'
     * adapters and ListarArchivos always see them filled.
     */
    String ruta, carpetaName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_fragment_image_visible);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ruta = getIntent().getStringExtra("ruta");
        carpetaName = getIntent().getStringExtra("carpetaName");
        setTitle(carpetaName);
        // The file list is built synchronously in onCreate, so the progress bar is hidden at once.
        findViewById(R.id.PrgressbarImage).setVisibility(View.INVISIBLE);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        RecyclerView.Adapter adapter = CrearAdapter();
        recyclerView.setAdapter(adapter);
        // An empty folder leaves the grid empty and shows the empty-list text instead.
        if (adapter.getItemCount() == 0) {
            findViewById(R.id.sms_lista_vacia).setVisibility(View.VISIBLE);
        }
        // The extra is a string parsed as a position: for example "29" scrolls to the 30th item,
        // and an absent extra leaves the grid at the top.
        String posicionScrol = getIntent().getStringExtra("posicionScrol");
        if (posicionScrol != null) {
            recyclerView.scrollToPosition(Integer.parseInt(posicionScrol));
        }
    }

    RecyclerView.Adapter CrearAdapter() {
        return new CustomAdapterImages(this, ListarArchivos(false), ruta, carpetaName, this);
    }

    boolean EsDeLaLista(File file) {
        return ManejadorGeneral.isImage(file);
    }

    /**
     * The viewers' order: listFiles walked from last to first, ids counted from 1, so the index
     * the adapter hands a viewer is the file that was tapped.
     */
    ArrayList<Images> ListarArchivos(boolean oculta) {
        ArrayList<Images> archivos = new ArrayList<Images>();
        File[] archivosGeneral = new File(ruta).listFiles();
        for (int i = archivosGeneral.length - 1; i >= 0; i--) {
            if (!archivosGeneral[i].isDirectory() && EsDeLaLista(archivosGeneral[i])) {
                // The id is the list size before the add plus one, so skipped files take no id:
                // for listFiles giving [a.jpg, notas.txt, b.png], the walk yields b.png with id 1
                // and a.jpg with id 2.
                archivos.add(new Images(archivosGeneral[i].getAbsolutePath(), archivosGeneral[i].getName(), archivos.size() + 1, oculta));
            }
        }
        return archivos;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is routed through onBackPressed so both exits share the same MainActivity start
            // and ad request.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        // The ad request runs after MainActivity has been started, and it uses the application
        // context.
        InterstitialAdS.MostrarADS(getApplicationContext(), this);
    }
}
