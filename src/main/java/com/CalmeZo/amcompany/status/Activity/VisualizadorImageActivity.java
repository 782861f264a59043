/*
 * Shows the image files of one folder in a swipeable pager and lets the user delete, save a copy
 * of, or share the image on screen. onCreate reads the folder path, the start index and the folder
 * name from the Intent, builds imagenes with ListarFotos and hands that list to an ImageAdapter.
 * Every action finds its target by reading imagenes at the pager's current page, so the list and
 * the adapter must stay in step. After a delete, ActualizarData removes the entry and rebuilds the
 * adapter, or goes back to ImageList once the last image is gone.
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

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

public class VisualizadorImageActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    ViewPager viewPager;
    /**
     * Start page taken from the Intent extra imageSelect.
     */
    int imageSelect;
    /**
     * Images listed from ruta; entry i is the image on pager page i.
     */
    ArrayList<Images> imagenes;
    /**
     * Folder path and name from the Intent, passed back to ImageList whenever this screen leaves.
     */
    String ruta,carpetaName;
    /**
     * Used by the dialog click listeners for the ad call, because inside those listeners this
     * refers to the listener.
     */
    Activity activity;

    static {
        // Lets AppCompat load vector drawables from resources; runs once, when the class is
        // loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visualizador_image);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ChangeColorBar();

        // Any exception here is swallowed and the remaining steps are skipped, so viewPager,
        // imagenes or activity can stay null.
        try {


            imageSelect=getIntent().getExtras().getInt("imageSelect");

            ruta=getIntent().getStringExtra("ruta");
            // The list is built before the adapter so that pages follow the list order.
            imagenes=ListarFotos(ruta);
            carpetaName=getIntent().getStringExtra("carpetaName");
            viewPager = findViewById(R.id.view_pager);
            ImageAdapter adapter = new ImageAdapter(VisualizadorImageActivity.this, imagenes);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(imageSelect);

            activity=this;
        }catch (Exception e){


        }



        }


        //METODO DEL MENU SUPERIOR

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each action reads the image on the current pager page; Up does the same as
        // onBackPressed.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent= new Intent(getApplicationContext(),ImageList.class);
                intent.putExtra("ruta",ruta);
                intent.putExtra("carpetaName",carpetaName);
                // Sent as a String rather than an int, so the receiving list has to parse it.
                intent.putExtra("posicionScrol",""+viewPager.getCurrentItem());
                startActivity(intent);
                InterstitialAdS.MostrarADS(getApplicationContext(),this);
                return true;

            case R.id.menuEliminar:


                // Deletion runs only from the dialog's confirm button; cancelling changes nothing.
                final ViewDialog alertEliminar = new ViewDialog(R.drawable.ic_error_24dp,this,VisualizadorImageActivity.this,getString(R.string.EliminarSelect));
                alertEliminar.CancelIsVisible(true);
                alertEliminar.dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertEliminar.dialog.dismiss();
                        // The file is deleted before ActualizarData changes the list; in the other
                        // order, the current page would already point to the next image.
                        ManejadorGeneral.DeleteImage(imagenes.get(viewPager.getCurrentItem()).getRuta(),getApplicationContext());
                        ActualizarData();
                        InterstitialAdS.MostrarADS(getApplicationContext(),activity);

                    }
                });
                alertEliminar.showDialog();
                return true;

            case R.id.menuOcultar:

                final ViewDialog alert = new ViewDialog(R.drawable.ic_error_24dp,this,VisualizadorImageActivity.this,getString(R.string.guardarSelect));
                alert.CancelIsVisible(true);
                alert.dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dialog.dismiss();
                        // Only a copy is made and the image stays in the pager, so there is no
                        // ActualizarData here. The toast appears only when GuardarImage succeeded.
                        if (GuardarImage(imagenes.get(viewPager.getCurrentItem()).getRuta())) {
                            Toast.makeText(getApplicationContext(),getApplicationContext().getString(R.string.guardadoExito),Toast.LENGTH_LONG).show();
                        }
                        InterstitialAdS.MostrarADS(getApplicationContext(),activity);

                    }
                });
                alert.showDialog();
                return true;

            case R.id.menuCompartir:

                // Shares at once, with no confirmation.
                ManejadorGeneral.comparteImage(imagenes.get(viewPager.getCurrentItem()).getRuta(),  getApplicationContext());

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Copies the image under the same file name into ManejadorGeneral.nameCarpetaGuardar, creating
     * that folder if needed, then registers the copy with the gallery. For example, /x/a.jpg
     * becomes a.jpg inside the save folder. Returns true only if no step threw.
     */
    public boolean GuardarImage(String ruta){

        try{

            File img= new File(ruta);
            String rutaCopiado= ManejadorGeneral.nameCarpetaGuardar+"/"+img.getName();
            File fileRuta= new File(rutaCopiado);
            // The parent of the target path is the save folder itself.
            File directorio = new File(fileRuta.getParent());
            if(!directorio.exists()){directorio.mkdirs();}
            ManejadorGeneral.CopiarArchivos(ruta,rutaCopiado);
            ActualizargaleriaAdd(rutaCopiado);
            return true;
        }catch (Exception e){


        }
        return false;

    }


    /**
     * Inserts a MediaStore row whose DATA column holds the file path, so the gallery lists the
     * copy; DATE_TAKEN is set to the current time.
     */
    public void ActualizargaleriaAdd(String ruta){

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATE_TAKEN,System.currentTimeMillis());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
        values.put(MediaStore.MediaColumns.DATA,ruta);
        getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);

    }




    // ACCION DE RETROCESO

    @Override
    public void onBackPressed() {



        // super is not called, so this activity is not finished; a new ImageList is started with
        // the current page so the list can scroll to it.
        Intent intent= new Intent(getApplicationContext(),ImageList.class);
        intent.putExtra("ruta",ruta);
        intent.putExtra("carpetaName",carpetaName);
        intent.putExtra("posicionScrol",""+viewPager.getCurrentItem());
        startActivity(intent);
        InterstitialAdS.MostrarADS(getApplicationContext(),this);



    }




    /**
     * Paints the status bar and action bar black and clears the title; any exception is ignored.
     */
    public void ChangeColorBar(){

        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                // finally change the color
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // setStatusBarColor exists only from Lollipop on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));

                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                    getSupportActionBar().setTitle("");


                }
            }


        }catch (Exception e){


        }


    }





    /**
     * Lists the files in reverse of listFiles order, keeping non-directories that isImage accepts.
     * For example, [a.jpg, dir, b.txt, c.png] yields c.png with pos 1, then a.jpg with pos 2.
     */
    public ArrayList<Images> ListarFotos(String data) {
        ArrayList<Images> imagenes = new ArrayList<Images>();
        try {

            File path = new File(data);

            int pos = 1;

            // listFiles returns null when the path is not a readable directory; the resulting
            // exception is caught and an empty list is returned.
            File[] archivosGeneral = path.listFiles();
            for (int i = 0; i < archivosGeneral.length; i++) {
                File model = archivosGeneral[(archivosGeneral.length - 1) - i];
                if (!model.isDirectory()) {

                    if (ManejadorGeneral.isImage(model)) {
                        imagenes.add(new Images(model.getAbsolutePath(), "Imagine Dragons", pos, false));

                        // pos advances only for images, so it is 1-based within the filtered list.
                        pos += 1;

                    }

                }
            }

        } catch (Exception e) {

            Log.e("AMCOMPANY23","error:"+e.getMessage());
        }

        return imagenes;
    }




    /**
     * Acts at once, with no dialog, and does not update the list or the pager.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int i = item.getItemId();
        if (i == R.id.menuCompartir) {


            ManejadorGeneral.comparteImage(imagenes.get(viewPager.getCurrentItem()).getRuta(),  getApplicationContext());


        } else if (i == R.id.menuEliminar) {





            ManejadorGeneral.DeleteImage(imagenes.get(viewPager.getCurrentItem()).getRuta(),  getApplicationContext());

        }else  if (i == R.id.menuOcultar) {





            ManejadorGeneral.HideImage(imagenes.get(viewPager.getCurrentItem()).getRuta(),  getApplicationContext());

        }

        return true;
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_visualizacion_imagen, menu);
        return true;
    }


    /**
     * Removes the current entry and rebuilds the adapter, since a new adapter is the way the pager
     * picks up the shorter list.
     */
    public void ActualizarData(){

        // When only one image is left, this returns to ImageList instead and leaves the list
        // untouched.
        if(imagenes.size()>1){



            int posicion=viewPager.getCurrentItem();

               imagenes.remove(posicion);

            ImageAdapter adapter = new ImageAdapter(VisualizadorImageActivity.this, imagenes);
            viewPager.setAdapter(adapter);
            // Example: with 3 images on page 1, removing leaves 2; 1 > 2 is false, so the pager
            // stays on page 1, which now holds the next image.
            if(posicion>imagenes.size()){
                viewPager.setCurrentItem(posicion-1);

            }else {
                viewPager.setCurrentItem(posicion);
            }




        }else{

            Intent intent= new Intent(getApplicationContext(),ImageList.class);
            intent.putExtra("ruta",ruta);
            intent.putExtra("carpetaName",carpetaName);
            startActivity(intent);

        }




    }


}
