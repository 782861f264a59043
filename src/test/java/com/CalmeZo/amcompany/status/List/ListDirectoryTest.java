/*
 * Tests of ListDirectory's folder scans: the Media folders under the storage root, the hidden
 * folder tree, and the gallery folders read from the fake MediaStore. Results are compared as
 * strings built by names, so each assert fixes order, hidden flag and counts together. The last
 * test also runs MiTareaAsincrona on the more-apps screen and checks its adapter and progress bar.
 */
package com.CalmeZo.amcompany.status.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.CalmeZo.amcompany.status.AppTest;
import com.CalmeZo.amcompany.status.ListAppADS;
import com.CalmeZo.amcompany.status.Manejadores.MiTareaAsincrona;
import com.CalmeZo.amcompany.status.Objects.Directory;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;

public class ListDirectoryTest extends AppTest {

    /** Name, "*" when flagged hidden, and the count of its images or videos. */
    static String names(ArrayList<Directory> folders) {
        StringBuilder names = new StringBuilder();
        for (Directory folder : folders) {
            // For example, a hidden folder "y" with one file gives "y*:1;".
            names.append(folder.getNombre()).append(folder.getOculto() ? "*" : "").append(':').append(folder.getCantidadFile()).append(';');
        }
        return names.toString();
    }

    ArrayList<Directory> whatsAppImages() {
        // A new empty list goes in each time, and the scan returns its result.
        return new ListDirectory().ListarDirectoriosConFotosWhatsa(root.getPath(), new ArrayList<Directory>(), app);
    }

    @Test
    public void whatsAppFoldersWithMediaAreListed() throws Exception {
        // With only the android/media location present, its status folder is found and its path
        // kept.
        file("android/media/com.whatsapp/WhatsApp/Media/.Statuses/n.jpg");
        assertEquals("Estados:1;", names(whatsAppImages()));
        assertTrue(whatsAppImages().get(0).getruta().contains("/android/media/"));

        file("WhatsApp/Media/.Statuses/a.jpg");
        file("WhatsApp/Media/.Statuses/v.mp4");
        file("WhatsApp/Media/WhatsApp Images/Private/p.png");
        file("WhatsApp/Media/WhatsApp Images/Sent/notas.txt");
        file("WhatsApp/Media/WhatsApp Stickers/s.webp");
        ArrayList<Directory> images = whatsAppImages();
        // ".Statuses" appears as "Estados", the .txt-only Sent folder is left out, and the video
        // in .Statuses is not counted among images.
        assertEquals("Estados:1;Recibidos privados:1;Stickers:1;", names(images));
        // Once the root-level folder exists, the first entry comes from it, and its image is its
        // one file.
        assertEquals(root.getPath() + "/WhatsApp/Media/.Statuses", images.get(0).getruta());
        assertEquals(root.getPath() + "/WhatsApp/Media/.Statuses/a.jpg", images.get(0).getImagen());

        file("WhatsApp/Media/WhatsApp Video/Sent/b.mp4");
        // Video folders come back flagged hidden: .Statuses counts v.mp4 and Sent counts b.mp4.
        assertEquals("Estados*:1;Enviados*:1;", names(new ListDirectory().ListarDirectoriosConVideosWhatsa(root.getPath(), new ArrayList<Directory>(), app)));
    }

    @Test
    public void hiddenFoldersAreFoundDepthFirst() throws Exception {
        file(".AMHIDE/x/y/a.jpg");
        file(".AMHIDE/x/y/z/b.jpg");
        file(".AMHIDE/x/y/z/c.mp4");
        file(".AMHIDE/x/notas.txt");
        // Depth first, y comes before its child z; x holds only a .txt and is skipped; for images
        // z counts b.jpg only, and for videos c.mp4 only.
        assertEquals("y*:1;z*:1;", names(new ListDirectory().ListarDirectoriosConFotosOcultas(root.getPath() + "/.AMHIDE", new ArrayList<Directory>())));
        assertEquals("z*:1;", names(new ListDirectory().ListarDirectoriosConVideosOcultos(root.getPath() + "/.AMHIDE", new ArrayList<Directory>())));

        // nothing hidden yet: no folder to list
        assertEquals("", names(new ListDirectory().ListarDirectoriosConFotosOcultas(root.getPath() + "/.AMHIDEFALSE", new ArrayList<Directory>())));
        assertEquals("", names(new ListDirectory().ListarDirectoriosConVideosOcultos(root.getPath() + "/.AMHIDEFALSE", new ArrayList<Directory>())));
        // A folder that does not exist counts 0 rather than throwing.
        assertEquals(0, new ListDirectory().GetCantidadImageByRuta(new File(root, "nada"), new Directory()).getCantidadFile());
    }

    @Test
    public void galleryFoldersComeFromMediaStore() throws Exception {
        galleryFile("Fotos/a.jpg", IMAGES);
        galleryFile("Fotos/b.jpg", IMAGES);
        galleryFile("Camara/c.jpg", IMAGES);
        galleryFile("Clips/v.mp4", VIDEOS);
        ArrayList<Directory> images = new ListDirectory().ListarDirectoriosConFotos(root.getPath(), app);
        // Gallery folders are sorted by name and counted per bucket.
        assertEquals("Camara:1;Fotos:2;", names(images));
        // The Fotos entry's image is b.jpg, which was inserted after a.jpg.
        assertEquals(root.getPath() + "/Fotos/b.jpg", images.get(1).getImagen());
        assertEquals("Clips:1;", names(new ListDirectory().ListarDirectoriosConVideos(root.getPath(), app)));

        ListAppADS activity = Robolectric.buildActivity(ListAppADS.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        ProgressBar progressBar = new ProgressBar(activity);
        new MiTareaAsincrona(recyclerView, activity, progressBar, activity).execute();
        idle();
        // After idle, the task has filled the recycler view with two items and hidden the progress
        // bar.
        assertEquals(2, recyclerView.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, progressBar.getVisibility());
    }
}
