/*
 * Robolectric tests of the image viewers, each opened on a folder at a given index. Both the
 * toolbar menu and the drawer share, hide or save, and delete the current image, and back leads to
 * the matching list screen. Files are also entered in the fake MediaStore through galleryFile, so
 * each test can check that hiding, deleting or restoring updates the media rows. Dialogs are
 * confirmed through AppTest.click.
 */
package com.CalmeZo.amcompany.status.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.CalmeZo.amcompany.status.AppTest;
import com.CalmeZo.amcompany.status.Manejadores.ManejadorGeneral;
import com.CalmeZo.amcompany.status.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class ViewersTest extends AppTest {

    <T extends AppCompatActivity> T view(Class<T> viewer, File folder, int imageSelect) throws InterruptedException {
        // These are the extras the list screens send; imageSelect is the page the viewer opens on.
        Intent intent = new Intent(app, viewer).putExtra("imageSelect", imageSelect).putExtra("ruta", folder.getPath())
                .putExtra("carpetaName", folder.getName());
        T shown = Robolectric.buildActivity(viewer, intent).setup().get();
        idle();
        return shown;
    }

    static String current(VisualizadorImageActivity viewer) {
        // Path of the image on the page now shown.
        return viewer.imagenes.get(viewer.viewPager.getCurrentItem()).getRuta();
    }

    @Test
    public void viewerDeletesSavesSharesAndGoesBack() throws Exception {
        File a = galleryFile("Fotos/a.jpg", IMAGES);
        File b = galleryFile("Fotos/b.jpg", IMAGES);
        // Opened at index 1, so the pager starts on its second page.
        VisualizadorImageActivity viewer = view(VisualizadorImageActivity.class, a.getParentFile(), 1);
        assertEquals(1, viewer.viewPager.getCurrentItem());
        File shownFirst = new File(current(viewer));

        // From the toolbar, menuOcultar here ends in a copy under getRutaCompletaNew with the
        // success toast and a new MediaStore row, as the asserts below check.
        shadowOf(viewer).clickMenuItem(R.id.menuOcultar);
        click(R.id.btn_dialog);
        File copy = new File(ManejadorGeneral.getRutaCompletaNew(app), shownFirst.getName());
        assertTrue(copy.exists());
        assertEquals(app.getString(R.string.guardadoExito), ShadowToast.getTextOfLatestToast());
        assertTrue(rows(IMAGES).contains(copy.getPath()));

        shadowOf(viewer).clickMenuItem(R.id.menuCompartir);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an inner intent whose stream extra is the shown file's Uri.
        assertEquals(Uri.fromFile(shownFirst), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        shadowOf(viewer).clickMenuItem(R.id.menuEliminar);
        click(R.id.btn_dialog);
        assertFalse(shownFirst.exists());
        // Rows end in ";", so the suffix makes this an exact path match rather than a prefix
        // match.
        assertFalse(rows(IMAGES).contains(shownFirst.getPath() + ";"));
        // The deleted image's page is dropped, leaving one.
        assertEquals(1, viewer.viewPager.getAdapter().getCount());

        viewer.onBackPressed();
        Intent list = started();
        assertEquals(ImageList.class.getName(), list.getComponent().getClassName());
        // Back reopens the list with the current page index as a string, here "0".
        assertEquals("0", list.getStringExtra("posicionScrol"));

        // Deleting the last remaining image also starts the list screen, and both source files are
        // then gone.
        shadowOf(viewer).clickMenuItem(R.id.menuEliminar);
        click(R.id.btn_dialog);
        assertFalse(a.exists() || b.exists());
        assertEquals(ImageList.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void viewerDrawerSharesHidesAndDeletes() throws Exception {
        File a = galleryFile("Fotos/a.jpg", IMAGES);
        galleryFile("Fotos/b.jpg", IMAGES);
        VisualizadorImageActivity viewer = view(VisualizadorImageActivity.class, a.getParentFile(), 0);
        String shown = current(viewer);
        // Drawer items arrive through onNavigationItemSelected with a fake MenuItem; unlike the
        // toolbar path above, hiding here moves the file to getRutaCompleta followed by its full
        // original path.
        viewer.onNavigationItemSelected(new RoboMenuItem(R.id.menuCompartir));
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
        viewer.onNavigationItemSelected(new RoboMenuItem(R.id.menuOcultar));
        assertFalse(new File(shown).exists());
        assertTrue(new File(ManejadorGeneral.getRutaCompleta(app) + shown).exists());

        viewer.viewPager.setCurrentItem(1);
        String other = current(viewer);
        viewer.onNavigationItemSelected(new RoboMenuItem(R.id.menuEliminar));
        assertFalse(new File(other).exists());
        // No image rows are left: the hidden image lost its row and so did the deleted one.
        assertEquals("", rows(IMAGES));
    }

    @Test
    public void hiddenViewerRestoresDeletesAndGoesBack() throws Exception {
        // HideImage moves each file under getRutaCompleta and keeps the original absolute path as
        // a suffix, so the hidden folder is that prefix plus root/Fotos.
        ManejadorGeneral.HideImage(file("Fotos/a.jpg").getPath(), app);
        ManejadorGeneral.HideImage(file("Fotos/b.jpg").getPath(), app);
        ManejadorGeneral.HideImage(file("Fotos/c.jpg").getPath(), app);
        File hidden = new File(ManejadorGeneral.getRutaCompleta(app) + root.getPath() + "/Fotos");
        VisualizadorImageHideActivity viewer = view(VisualizadorImageHideActivity.class, hidden, 0);
        String first = viewer.imagenes.get(0).getRuta();

        shadowOf(viewer).clickMenuItem(R.id.menuRestaurar);
        click(R.id.btn_dialog);
        // Cutting the prefix off gives back the original path, where restore must put the file,
        // with a MediaStore row again.
        String original = first.substring(ManejadorGeneral.getRutaCompleta(app).length());
        assertTrue(new File(original).exists());
        assertFalse(new File(first).exists());
        assertEquals(original + ";", rows(IMAGES));
        // Three hidden images minus one restored leave two pages.
        assertEquals(2, viewer.viewPager.getAdapter().getCount());

        String drawer = viewer.imagenes.get(viewer.viewPager.getCurrentItem()).getRuta();
        viewer.onNavigationItemSelected(new RoboMenuItem(R.id.menuRestaurar));
        assertTrue(new File(drawer.substring(ManejadorGeneral.getRutaCompleta(app).length())).exists());
        assertFalse(new File(drawer).exists());

        shadowOf(viewer).clickMenuItem(R.id.menuCompartir);
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
        viewer.viewPager.setCurrentItem(1);
        String last = viewer.imagenes.get(1).getRuta();
        shadowOf(viewer).clickMenuItem(R.id.menuEliminar);
        click(R.id.btn_dialog);
        assertFalse(new File(last).exists());

        // Up in the hidden viewer reopens the hidden list on the same folder.
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        Intent list = started();
        assertEquals(ImagesListHideActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(hidden.getPath(), list.getStringExtra("ruta"));
    }
}
