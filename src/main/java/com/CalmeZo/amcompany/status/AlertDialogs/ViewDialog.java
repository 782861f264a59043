/*
 * Builds a titleless, non-cancelable notice dialog that shows the given text and drawable. The
 * confirm button is left for the caller to wire, while the cancel button already closes the
 * dialog. CancelIsVisible shows or hides that cancel button. Because setCancelable(false) stays in
 * force, hiding it leaves the dialog with no built-in way to close.
 */
package com.CalmeZo.amcompany.status.AlertDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.CalmeZo.amcompany.status.R;

public class ViewDialog {
    public Dialog dialog;
    public Button dialogButton;
    public Button buttonCancel;
    int idImage = 0;
    Context cont;

    public ViewDialog(int idImage, Context context, Activity activity, String name) {
        this.idImage = idImage;
        cont = context;

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_aviso);
        TextView text = dialog.findViewById(R.id.text_dialog);
        ImageView image = dialog.findViewById(R.id.ImageTitle);
        text.setText(name);
        // idImage must be a real drawable resource id, because getResources().getDrawable throws
        // for an id that does not resolve, such as 0.
        image.setImageDrawable(context.getResources().getDrawable(idImage));
        dialogButton = dialog.findViewById(R.id.btn_dialog);
        buttonCancel = dialog.findViewById(R.id.cancel_dialog);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() dismisses the dialog and fires any cancel listener the caller has set
                // on the public dialog field.
                dialog.cancel();
            }
        });
    }

    public void CancelIsVisible(boolean isVisible) {
        if (isVisible) {
            buttonCancel.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the layout, so the other views stay where they
            // are.
            buttonCancel.setVisibility(View.INVISIBLE);
        }
    }

    public void showDialog() {
        dialog.show();
    }


}
