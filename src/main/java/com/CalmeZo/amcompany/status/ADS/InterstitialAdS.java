/*
 * Keeps one shared interstitial from the Google Mobile Ads library. It builds the ad on the first
 * call and starts a load whenever none is ready. It then hands the ad to ManejadorADS, which
 * decides whether this call is the one that shows it.
 */
package com.CalmeZo.amcompany.status.ADS;

import android.app.Activity;
import android.content.Context;

import com.CalmeZo.amcompany.status.Manejadores.ManejadorADS;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps one interstitial loaded and lets ManejadorADS count each action and show it when due.
 */
public class InterstitialAdS {

    /**
     * Static, so the ad and any load in progress outlive the screen that asked for them; it is
     * built once, with the context of the first call.
     */
    static InterstitialAd interstitialAd;

    public static void MostrarADS(Context context, Activity activity) {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(ManejadorADS.idAnuncioGrande);
        }
        if (!interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        ManejadorADS.VerificarParaMostrarAnuncio(interstitialAd, context);
    }
}
