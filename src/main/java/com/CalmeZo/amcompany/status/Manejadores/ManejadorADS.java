/*
 * Counts user actions in a shared preferences file and shows a loaded interstitial once the count
 * passes numeroAccionMostrar. The counter is a string under NumeroAccion; AumentarAccion advances
 * it, and VerificarParaMostrarAnuncio resets it to 1 after a show.
 */
package com.CalmeZo.amcompany.status.Manejadores;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.InterstitialAd;

public class ManejadorADS {

    public static String idAnuncioGrande = "ca-app-pub-0000000000000000/0000000000";
    public static int numeroAccionMostrar = 3;
    public static boolean mostroAdsPos = false;

    /**
     * Returns true, without storing, once the incremented count exceeds the threshold. Starting
     * from the default 1 with threshold 3, calls store 2 and then 3, and the third call returns
     * true. It keeps returning true until the counter is reset.
     */
    public static boolean AumentarAccion(Context context) {
        boolean retorna = false;
        try {
            SharedPreferences prefs = context.getSharedPreferences("ficheroconfiguracion", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String numeroaccion = prefs.getString("NumeroAccion", "1");
            int valorNumeroa = Integer.parseInt(numeroaccion);
            valorNumeroa++;
            if (valorNumeroa > numeroAccionMostrar) {
                retorna = true;
            } else {
                editor.putString("NumeroAccion", valorNumeroa + "");
                editor.commit();
            }
        } catch (Exception e) {

        }

        return retorna;
    }

    public static void VerificarParaMostrarAnuncio(InterstitialAd interstitialAd, Context context) {
        try {
            if (AumentarAccion(context)) {


                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    SharedPreferences prefs = context.getSharedPreferences("ficheroconfiguracion", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("NumeroAccion", "1");
                    editor.commit();
                }

            }
        } catch (Exception e) {

        }
    }


}
