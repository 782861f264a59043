/*
 * Builds a titleless, non-cancelable dialog from the security layout and sets a key icon in its
 * title image. It exposes three buttons so the caller can attach its own click handlers before
 * calling showDialog. CancelIsVisible changes no view: it only sets whether the back key or an
 * outside tap may dismiss the dialog.
 */
package com.CalmeZo.amcompany.status.AlertDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.CalmeZo.amcompany.status.R;

public class ViewDialoSeguridad {
    /**
     * These are public so callers can attach listeners; the constructor sets none on them.
     */
    public Button dialogPatron, buttonPin, buttonCalculadora;
    public Dialog dialog;
    Context cont;

    public ViewDialoSeguridad(Context context, Activity activity) {
        cont = context;

        dialog = new Dialog(activity);
        // The no-title feature has to be requested before setContentView, which is why this line
        // comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_dialog_seguridad);


        ImageView image = dialog.findViewById(R.id.ImageTitle);

        image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_vpn_key_black_24dp));
        dialogPatron = dialog.findViewById(R.id.Patrong_dialog);
        buttonPin = dialog.findViewById(R.id.Pin_dialog);
        buttonCalculadora = dialog.findViewById(R.id.Calculadora_dialog);
    }


    public void showDialog() {
        dialog.show();
    }

    public void CancelIsVisible(boolean isVisible) {
        if (isVisible) {
            dialog.setCancelable(true);
        } else {
            dialog.setCancelable(false);
        }
    }

}
