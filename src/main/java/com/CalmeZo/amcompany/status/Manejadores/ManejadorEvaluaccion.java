/*
 * Decides when to ask the user to rate the app, using a points counter and a rated flag, both kept
 * as strings in the ValidarAPP preferences file. Each CalificarAppSiCumple call either adds a
 * point or, once points reach puntosParapedirEvaluaccion, shows a rating dialog. Accepting opens
 * the store page and sets the flag to S; declining sets points to -5. Once the flag is S, points
 * stop changing and the rating dialog is not shown again. CalificarAppSiCumpleSalir runs on exit
 * and shows either the rating dialog or a plain exit confirmation.
 */
package com.CalmeZo.amcompany.status.Manejadores;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.CalmeZo.amcompany.status.AlertDialogs.ViewDialog;
import com.CalmeZo.amcompany.status.R;

public class ManejadorEvaluaccion {
    /**
     * Key of the rated flag: N or a missing value means not rated, any other value means rated.
     */
    public static String variableYaEvaluo="CalificoAPP";
    public static String variablePuntos="PuntosAPP";
    /**
     * Compared with >=, so the dialog appears on the call that finds 15 or more stored points.
     */
    public static int puntosParapedirEvaluaccion=15;

    public static String Archivo="ValidarAPP";

    public static int ConsultarPuntosActual(Context context) {//consulta puntos
        SharedPreferences prefs=context.getSharedPreferences(Archivo, Context.MODE_PRIVATE);
        // Throws NumberFormatException if the stored value is not an integer.
        return Integer.parseInt(prefs.getString(variablePuntos,"0"));
    }

    public static void AumentarPuntos(Context context){//aumenta el punto del usuario
        // Points are frozen once the app is marked rated.
        if (NoCalificada(context)){
            SharedPreferences prefs=context.getSharedPreferences(Archivo, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            int puntossal=ConsultarPuntosActual(context);
            puntossal++;
            editor.putString(variablePuntos, puntossal+"");
            editor.commit();
        }

    }

    /**
     * Overwrites the counter with any value, including negative ones. The decline handler passes
     * -5, so CalificarAppSiCumple then adds points 20 times and shows the dialog again on the 21st
     * call.
     */
    public static void ReiniciarPunto(Context context, int punto){//reinicia los puntos

        SharedPreferences prefs=context.getSharedPreferences(Archivo, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(variablePuntos,punto+"");
        editor.commit();
    }

    /**
     * Meant to be called once per counted action; each call either shows the dialog or adds one
     * point, never both.
     */
    public static void CalificarAppSiCumple(final Context cont, Activity activity){
        try{
            if(NoCalificada(cont)){
                // Points are read before the comparison and incremented only on the else branch,
                // so the call that shows the dialog adds no point.
                int puntosusu=ConsultarPuntosActual(cont);


                if(puntosusu>=puntosParapedirEvaluaccion){//si alcanza los puntos muestra el dialog
                    final ViewDialog alert = new ViewDialog(R.drawable.ic_star_white, cont, activity, cont.getString(R.string.teGustaAPP)+"\n"+cont.getString(R.string.Calificar));
                    alert.buttonCancel.setText(cont.getString(R.string.Cancelar));
                    alert.dialogButton.setText(cont.getString(R.string.Aceptar));
                    alert.CancelIsVisible(true);


                    // The rated flag is written only after startActivity returns, so it stays N if
                    // no activity could be started for either URI.
                    alert.dialogButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            alert.dialog.dismiss();
                            final String appPackageName = cont.getPackageName(); // getPackageName() from Context or Activity object
                            try {
                                cont.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                SharedPreferences prefs=cont.getSharedPreferences(Archivo, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString(variableYaEvaluo,"S");
                                editor.commit();
                            } catch (ActivityNotFoundException anfe) {
                                Intent httpIntent = new Intent(Intent.ACTION_VIEW);
                                httpIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.CalmeZo.amcompany.status"));
                                cont.startActivity(httpIntent);
                                SharedPreferences prefs=cont.getSharedPreferences(Archivo, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString(variableYaEvaluo,"S");
                                editor.commit();
                            }


                        }
                    });
                    alert.buttonCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alert.dialog.dismiss();
                            ReiniciarPunto(cont,-5);//reinicia los punto para que no aparesca de nuevo
                        }
                    });

                    alert.showDialog();//muestra el dialog

                }else{
                    AumentarPuntos(cont);//aumenta los punto del usuario
                }

            }
        }catch (Exception e){

        }
    }

    /**
     * Any stored value other than exactly N, including case variants, counts as rated.
     */
    public static boolean NoCalificada(Context context){//consulta si esta calificada
        SharedPreferences prefs=context.getSharedPreferences(Archivo, Context.MODE_PRIVATE);
        String calificada=prefs.getString(variableYaEvaluo,"N");

        if(calificada.equals("N")){//no esta calificada
            return true;
        }else{
            return false;
        }
    }


    /**
     * Unlike CalificarAppSiCumple, ignores the points and shows the rating dialog on every exit
     * until the app is rated; declining here closes the activity without touching the points.
     */
    public static void CalificarAppSiCumpleSalir(final Context cont, Activity activity){//pide calificar al salir
        try{
            if(NoCalificada(cont)){

                final int puntosusu=ConsultarPuntosActual(cont);


                final ViewDialog alert = new ViewDialog(R.drawable.ic_star_white, cont, activity, cont.getString(R.string.teGustaAPP)+"\n"+cont.getString(R.string.Calificar));
                alert.buttonCancel.setText(cont.getString(R.string.Cancelar));
                alert.dialogButton.setText(cont.getString(R.string.Aceptar));
                alert.CancelIsVisible(true);


                // Accepting only dismisses the dialog and opens the store; the activity is left
                // running.
                alert.dialogButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alert.dialog.dismiss();
                        final String appPackageName = cont.getPackageName(); // getPackageName() from Context or Activity object
                        try {
                            cont.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            SharedPreferences prefs=cont.getSharedPreferences(Archivo, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString(variableYaEvaluo,"S");
                            editor.commit();
                        } catch (ActivityNotFoundException anfe) {
                            Intent httpIntent = new Intent(Intent.ACTION_VIEW);
                            httpIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.CalmeZo.amcompany.status"));
                            cont.startActivity(httpIntent);
                            SharedPreferences prefs=cont.getSharedPreferences(Archivo, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString(variableYaEvaluo,"S");
                            editor.commit();
                        }


                    }
                });
                alert.buttonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dialog.dismiss();
                        activity.finish();
                    }
                });

                alert.showDialog();//muestra el dialog


            }else{//ya califico


                // Only the accept button is given a listener here; it dismisses the dialog and
                // finishes the activity.
                final ViewDialog alert = new ViewDialog(R.drawable.ic_exit_to_app_black_24dp, cont, activity, cont.getString(R.string.Salir));

                alert.CancelIsVisible(true);

                alert.dialogButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alert.dialog.dismiss();
                       activity.finish();
                    }
                });



                alert.showDialog();//muestra el dialog
            }
        }catch (Exception e){

        }
    }
}
