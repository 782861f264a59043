/*
 * Pages through the images of one folder and lets the user share them, delete them, or restore
 * them to the path they have under a common root. onCreate fills imagenes from the Intent's folder
 * path and binds it to an ImageAdapter. Each action targets imagenes at the pager's current page.
 * A confirmed delete, or a restore that succeeded, goes through ActualizarData, which drops that
 * entry or returns to ImagesListHideActivity when none would remain. Back and Up start
 * ImagesListHideActivity with the current page, then request an interstitial ad.
 */
package com.CalmeZo.amcompany.status.Activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.CalmeZo.amcompany.status.ADS.InterstitialAdS;
import com.CalmeZo.amcompany.status.AlertDialogs.ViewDialog;
import com.CalmeZo.amcompany.status.Manejadores.ImageAdapter;
import com.CalmeZo.amcompany.status.Manejadores.ManejadorGeneral;
import com.CalmeZo.amcompany.status.Objects.Images;
import com.CalmeZo.amcompany.status.R;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.util.ArrayList;

public class VisualizadorImageHideActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    ViewPager viewPager;
    /**
     * Start page from the Intent extra imageSelect.
     */
    int imageSelect;
    /**
     * Entry i is the image on pager page i.
     */
    ArrayList<Images> imagenes;
    /**
     * Folder path and name sent back to ImagesListHideActivity when leaving.
     */
    String ruta,carpetaName;
    boolean perfilReal=true;
    /**
     * The dialog listeners pass this to the ad call instead of this, which there means the
     * listener.
     */
    public Activity activity ;


    static {
        // Enables vector drawables from resources before any view is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visualizador_image_hide);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A failure in any step silently skips the rest, so viewPager or imagenes can stay null.
        try{
            ChangeColorBar();
            imageSelect=getIntent().getExtras().getInt("imageSelect");
            ruta=getIntent().getStringExtra("ruta");
            imagenes=ListarFotos(ruta);
            carpetaName=getIntent().getStringExtra("carpetaName");
            viewPager = findViewById(R.id.view_pager);
            ImageAdapter adapter = new ImageAdapter(VisualizadorImageHideActivity.this, imagenes);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(imageSelect);
            activity=this;

        }catch (Exception e){


        }



    }


    /**
     * Returns the non-directory files that isImage accepts, in reverse of listFiles order,
     * numbered from 1. For example, [a.jpg, b.png] gives b.png as 1 and a.jpg as 2. A missing
     * directory gives an empty list.
     */
    public ArrayList<Images> ListarFotos(String data) {
        ArrayList<Images> imagenes = new ArrayList<Images>();
        try {

            File path = new File(data);

            int pos = 1;

            File[] archivosGeneral = path.listFiles();
            for (int i = 0; i < archivosGeneral.length; i++) {
                File model = archivosGeneral[(archivosGeneral.length - 1) - i];
                if (!model.isDirectory()) {

                    if (ManejadorGeneral.isImage(model)) {
                        imagenes.add(new Images(model.getAbsolutePath(), "Imagine Dragons", pos, false));

                        pos += 1;

                    }

                }
            }

        } catch (Exception e) {

        }

        return imagenes;
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                Intent intent= new Intent(getApplicationContext(),ImagesListHideActivity.class);
                intent.putExtra("ruta",ruta);
                intent.putExtra("carpetaName",carpetaName);
                // The page goes as a String, so the receiver has to parse it.
                intent.putExtra("posicionScrol",""+viewPager.getCurrentItem());
                startActivity(intent);
                InterstitialAdS.MostrarADS(getApplicationContext(),this);
                return true;

            case R.id.menuCompartir:

                // Shares with no confirmation.
                ManejadorGeneral.comparteImage(imagenes.get(viewPager.getCurrentItem()).getRuta(),  getApplicationContext());

                return true;

            case R.id.menuEliminar:


                final ViewDialog alertEliminar = new ViewDialog(R.drawable.ic_error_24dp,this,VisualizadorImageHideActivity.this,getString(R.string.EliminarSelect));
                alertEliminar.CancelIsVisible(true);
                alertEliminar.dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertEliminar.dialog.dismiss();
                        // Deletes before ActualizarData, so the page index still names this image.
                        ManejadorGeneral.DeleteImage(imagenes.get(viewPager.getCurrentItem()).getRuta(),getApplicationContext());
                        ActualizarData();
                        InterstitialAdS.MostrarADS(getApplicationContext(),activity);

                    }
                });
                alertEliminar.showDialog();
                return true;

            // Restore asks for confirmation, then moves the current image back under its original
            // path.
            case R.id.menuRestaurar:

                final ViewDialog alert = new ViewDialog(R.drawable.ic_error_24dp,this,VisualizadorImageHideActivity.this,getString(R.string.RestaurarSelect));
                alert.CancelIsVisible(true);
                alert.dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dialog.dismiss();
                        // The entry leaves the pager only when RestaurarImage succeeded.
                        if (RestaurarImage(imagenes.get(viewPager.getCurrentItem()).getRuta())) {
                            ActualizarData();
                        }
                        InterstitialAdS.MostrarADS(getApplicationContext(),activity);
                    }
                });
                alert.showDialog();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    public void ChangeColorBar(){

        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                // finally change the color
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));

                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                    getSupportActionBar().setTitle("");


                }
            }


        }catch (Exception e){


        }


    }






    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int i = item.getItemId();
        if (i == R.id.menuCompartir) {


            ManejadorGeneral.comparteImage(imagenes.get(viewPager.getCurrentItem()).getRuta(),  getApplicationContext());

        } else if (i == R.id.menuEliminar) {


            ManejadorGeneral.DeleteImage(imagenes.get(viewPager.getCurrentItem()).getRuta(),  getApplicationContext());

        }else  if (i == R.id.menuRestaurar) {

            RestaurarImage(imagenes.get(viewPager.getCurrentItem()).getRuta());

        }

        return true;
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_visualizacion_image_oculta, menu);
        return true;
    }

    /**
     * Copies rutaActual to the path left after stripping the getRutaCompleta prefix, creating
     * parent folders, then deletes the source. Returns true only when the delete reports success;
     * any exception gives false.
     */
    public boolean RestaurarImage(String rutaActual)  {


        try{
            // The prefix here must match the start of rutaActual for the substring below to give a
            // real path.
            String rutaData=ManejadorGeneral.getRutaCompleta(this);
            // Drops the first rutaData.length() characters, so rutaActual must start with that
            // root. Example: root "/base" and "/base/DCIM/a.jpg" give "/DCIM/a.jpg". A shorter
            // path throws, and false is returned.
            String rutaFinal= rutaActual.substring(rutaData.length());
            File img= new File(rutaFinal);
            // Missing parent folders of the restore target are created before the copy.
            File directorio= new File(img.getParent());
            if (!directorio.exists())
            {
                directorio.mkdirs();
            }
            // Copying before deleting means the source is removed only after a copy has been made.
            ManejadorGeneral.CopiarArchivos(rutaActual,rutaFinal);
            // If the delete reports failure, the copy stays, the gallery is not told, and false
            // keeps the entry in the pager.
            if(ManejadorGeneral.DeleteImage(rutaActual,getApplication())){

                Actualizargaleria(rutaFinal);
                return true;
            }

        }catch (Exception e){


        }
        return false;

    }



    /**
     * Adds a MediaStore row for the restored file path so it shows up in the gallery, dated now.
     */
    public void Actualizargaleria(String ruta){



        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATE_TAKEN,System.currentTimeMillis());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
        values.put(MediaStore.MediaColumns.DATA,ruta);
        getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);



    }




    /**
     * Drops the current entry and sets a new adapter so the pager shows the shorter list.
     */
    public void ActualizarData(){

        // With a single image left, this goes back to the list screen and does not change
        // imagenes.
        if(imagenes.size()>1){



            int posicion=viewPager.getCurrentItem();

            imagenes.remove(posicion);

            ImageAdapter adapter = new ImageAdapter(VisualizadorImageHideActivity.this, imagenes);
            viewPager.setAdapter(adapter);
            // Example: with 4 images on page 3, removing leaves 3; 3 > 3 is false, so
            // setCurrentItem(3) is called.
            if(posicion>imagenes.size()){
                viewPager.setCurrentItem(posicion-1);

            }else {
                viewPager.setCurrentItem(posicion);
            }




        }else{

            Intent intent= new Intent(getApplicationContext(),ImagesListHideActivity.class);
            intent.putExtra("ruta",ruta);
            intent.putExtra("carpetaName",carpetaName);
            startActivity(intent);

        }




    }

    @Override
    public void onBackPressed() {

        // super is not called, so this activity stays; a new ImagesListHideActivity opens at the
        // current page.
        Intent intent= new Intent(getApplicationContext(),ImagesListHideActivity.class);
        intent.putExtra("ruta",ruta);
        intent.putExtra("carpetaName",carpetaName);
        intent.putExtra("posicionScrol",""+viewPager.getCurrentItem());
        startActivity(intent);
        // The ad request comes after the list activity has been started.
        InterstitialAdS.MostrarADS(getApplicationContext(),this);

    }
}
