/*
 * Tests the app's handler classes under Robolectric: the action counter that paces interstitial
 * ads, moving files into a hidden folder and out of the gallery, type checks by file ending, share
 * and permission checks, the warning and security dialogs, the rating prompt, and bitmap rotation,
 * scaling and saving. Each test works on the shared app context and root folder from AppTest and
 * reads results back from shared preferences, the file system, shown dialogs or the last started
 * intent.
 */
package com.CalmeZo.amcompany.status.Manejadores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.CalmeZo.amcompany.status.ADS.InterstitialAdS;
import com.CalmeZo.amcompany.status.AlertDialogs.ViewDialoSeguridad;
import com.CalmeZo.amcompany.status.AppTest;
import com.CalmeZo.amcompany.status.ListAppADS;
import com.CalmeZo.amcompany.status.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class ManejadoresTest extends AppTest {

    /**
     * setup() drives a new ListAppADS through create, start and resume, so each call yields a
     * separate activity that is not finishing.
     */
    Activity activity() {
        return Robolectric.buildActivity(ListAppADS.class).setup().get();
    }

    /**
     * Returns null until something has written the counter.
     */
    String counter() {
        return app.getSharedPreferences("ficheroconfiguracion", Context.MODE_PRIVATE).getString("NumeroAccion", null);
    }

    @Test
    public void interstitialShowsOnTheThirdActionAndThenCountsAgain() {
        // The counter starts unset, so the first call stores "2"; the third call wraps it to "1",
        // giving the cycle 2, 3, 1, 2 that the asserts trace.
        Activity activity = activity();
        InterstitialAdS.MostrarADS(app, activity);
        assertEquals("2", counter());
        InterstitialAdS.MostrarADS(app, activity);
        assertEquals("3", counter());
        InterstitialAdS.MostrarADS(app, activity);
        assertEquals("1", counter());
        InterstitialAdS.MostrarADS(app, activity);
        assertEquals("2", counter());

        // A counter that is not a number stays "x" after the next call.
        app.getSharedPreferences("ficheroconfiguracion", Context.MODE_PRIVATE).edit().putString("NumeroAccion", "x").commit();
        InterstitialAdS.MostrarADS(app, activity);
        assertEquals("x", counter());
    }

    @Test
    public void hidingMovesTheFileUnderTheProfilesFolderAndOutOfTheGallery() throws Exception {
        // a file where the hidden folder goes: the copy fails and the originals stay
        File blocked = file(".AMHIDE");
        // The hide calls below should remove this entry, leaving the IMAGES rows empty.
        File image = galleryFile("WhatsApp/Media/.Statuses/a.jpg", IMAGES);
        File clip = file("WhatsApp/Media/WhatsApp Video/c.mp4");
        ManejadorGeneral.HideImage(image.getPath(), app);
        ManejadorGeneral.HideVideo(clip.getPath(), app);
        // Both files remain because a plain file sits where the hidden folder would be created.
        assertTrue(image.exists() && clip.exists());
        // Removing the blocker lets the next hide create the folder.
        blocked.delete();

        ManejadorGeneral.HideImage(image.getPath(), app);
        assertFalse(image.exists());
        // The hidden copy's path is the root's .AMHIDE folder followed by the image's whole
        // absolute path.
        assertTrue(new File(root, ".AMHIDE" + image.getPath()).exists());
        assertEquals("", rows(IMAGES));

        // Storing "N" switches the hidden folder to .AMHIDEFALSE, as the assert on getRutaCompleta
        // confirms.
        ManejadorPreferences.GuardarSeccionIsReal(app, "N");
        File video = galleryFile("WhatsApp/Media/WhatsApp Video/v.mp4", VIDEOS);
        ManejadorGeneral.HideVideo(video.getPath(), app);
        assertFalse(video.exists());
        assertTrue(new File(ManejadorGeneral.getRutaCompleta(app) + video.getPath()).exists());
        assertEquals(root.getPath() + "/.AMHIDEFALSE", ManejadorGeneral.getRutaCompleta(app));
        assertEquals("", rows(VIDEOS));

        // The image was already moved away, so deleting its old path returns false.
        assertFalse(ManejadorGeneral.DeleteImage(image.getPath(), app));
        assertEquals(root.getPath() + "/CalmeZo", ManejadorGeneral.getRutaCompletaNew(app));
    }

    @Test
    public void typesAreTakenFromTheEnding() {
        // The ending match ignores case, so "A.JPG" and "a.MKV" are accepted.
        assertTrue(ManejadorGeneral.isImage(new File("A.JPG")));
        assertFalse(ManejadorGeneral.isImage(new File("a.mp4")));
        assertTrue(ManejadorGeneral.isImageOculta(new File("a.webp")));
        assertTrue(ManejadorGeneral.isVideo(new File("a.MKV")));
        assertTrue(ManejadorGeneral.isVideoOculto(new File("a.3gp")));
        assertFalse(ManejadorGeneral.isVideoOculto(new File("a.jpg")));
    }

    @Test
    public void sharingManySendsEveryFile() {
        ManejadorGeneral.ComparteImagenes(app, new ArrayList<>(Arrays.asList("/s/a.jpg", "/s/b.jpg")));
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(Arrays.asList(Uri.parse("file:///s/a.jpg"), Uri.parse("file:///s/b.jpg")), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void permissionNeedsBothReadAndWrite() {
        // The test app grants both storage permissions, so denying write alone is enough to get
        // false.
        assertTrue(ManejadorGeneral.VerificarTienePermiso(app));
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertFalse(ManejadorGeneral.VerificarTienePermiso(app));
    }

    @Test
    public void dialogsShowTheirMessageAndButtons() {
        ManejadorGeneral.AlertDialogAviso(activity(), "aviso", R.drawable.ic_warning_black_24dp, app);
        Dialog aviso = ShadowDialog.getLatestDialog();
        assertEquals("aviso", dialogText());
        // The single button closes the warning dialog.
        click(R.id.btn_dialog);
        assertFalse(aviso.isShowing());

        ViewDialoSeguridad seguridad = new ViewDialoSeguridad(app, activity());
        seguridad.showDialog();
        assertTrue(seguridad.dialog.isShowing());
        assertNotNull(seguridad.dialogPatron.getText());
        assertEquals(app.getString(R.string.pin), seguridad.buttonPin.getText().toString());
        assertEquals(app.getString(R.string.calculadora), seguridad.buttonCalculadora.getText().toString());
    }

    @Test
    public void ratingIsAskedAfterFifteenStartsAndRemembered() {
        Activity activity = activity();
        // Fifteen calls raise the points to 15 without any dialog; only the sixteenth call shows
        // the rating prompt.
        for (int i = 0; i < 15; i++) {
            ManejadorEvaluaccion.CalificarAppSiCumple(activity, activity);
        }
        assertEquals(15, ManejadorEvaluaccion.ConsultarPuntosActual(app));
        assertEquals(null, ShadowDialog.getLatestDialog());
        ManejadorEvaluaccion.CalificarAppSiCumple(activity, activity);
        assertTrue(dialogText().startsWith(app.getString(R.string.teGustaAPP)));
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.cancel_dialog).getVisibility());
        // Cancelling sets the points to -5 rather than clearing them.
        click(R.id.cancel_dialog);
        assertEquals(-5, ManejadorEvaluaccion.ConsultarPuntosActual(app));

        // The exit variant finishes the activity when its prompt is cancelled.
        ManejadorEvaluaccion.CalificarAppSiCumpleSalir(activity, activity);
        click(R.id.cancel_dialog);
        assertTrue(activity.isFinishing());

        // A new activity is needed because the previous one is now finishing.
        activity = activity();
        ManejadorEvaluaccion.CalificarAppSiCumpleSalir(activity, activity);
        // Rating opens the store page, marks the app as rated and keeps the activity open.
        click(R.id.btn_dialog);
        assertEquals(Uri.parse("market://details?id=com.CalmeZo.amcompany.status"), started().getData());
        assertFalse(ManejadorEvaluaccion.NoCalificada(app));
        assertFalse(activity.isFinishing());

        // Once rated, the exit variant shows only the exit text, and its button finishes the
        // activity.
        ManejadorEvaluaccion.CalificarAppSiCumpleSalir(activity, activity);
        assertEquals(app.getString(R.string.Salir), dialogText());
        click(R.id.btn_dialog);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imagesAreTurnedByTheirExifScaledAndSaved() throws Exception {
        File photo = new File(root, "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 20 JPEG gets orientation 6, which under EXIF means a quarter turn, so
            // rotating swaps the sides to 20 by 40.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        Bitmap turned = ImageManejador.rotarBitmap(photo.getPath(), BitmapFactory.decodeFile(photo.getPath()));
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());

        // The result is exactly 10 by 10, so the image's aspect ratio is not kept.
        Bitmap small = ImageManejador.resizeImage(app, turned, 10, 10);
        assertEquals(10, small.getWidth());
        assertEquals(10, small.getHeight());

        // The image is written as wallpaper.jpg in the root folder, where it is decoded back to
        // check the width.
        ImageManejador.savebitmap(small);
        assertEquals(10, BitmapFactory.decodeFile(new File(root, "wallpaper.jpg").getPath()).getWidth());
    }
}
