/*
 * Robolectric tests of the folder list screens. Each test opens a list activity on a folder made
 * under the fake storage root, taps grid items and checks the intent started next. They cover
 * which files each variant lists, the index handed to the viewer, scrolling from "posicionScrol",
 * the hidden and video variants, and that a tap on a selected item opens nothing.
 */
package com.CalmeZo.amcompany.status.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.CalmeZo.amcompany.status.AppTest;
import com.CalmeZo.amcompany.status.List.CustomAdapterImages;
import com.CalmeZo.amcompany.status.MainActivity;
import com.CalmeZo.amcompany.status.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ListScreensTest extends AppTest {

    <T extends ImageList> T open(Class<T> screen, File folder, String posicionScrol) throws InterruptedException {
        // The extras mirror what callers send; a null posicionScrol is read back as null by
        // ImageList, which then does not scroll.
        Intent intent = new Intent(app, screen).putExtra("ruta", folder.getPath()).putExtra("carpetaName", folder.getName())
                .putExtra("posicionScrol", posicionScrol);
        // setup() drives create, start and resume, so the adapter exists; idle then lets
        // background image loads settle into the views.
        T list = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return list;
    }

    static View item(ImageList screen, int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so this
        // helper works only for positions on screen.
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void imageTapOpensTheViewerAtThatImage() throws Exception {
        File dir = file("Fotos/a.jpg").getParentFile();
        file("Fotos/b.png");
        file("Fotos/c.jpeg");
        // The .txt file is no image, so the grid holds the three others.
        file("Fotos/notas.txt");
        ImageList list = open(ImageList.class, dir, null);
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Fotos", list.getTitle());

        item(list, 1).performClick();
        Intent viewer = started();
        assertEquals(VisualizadorImageActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the adapter position, here 1, and must land on the same file, which is
        // checked by path just below.
        assertEquals(1, viewer.getIntExtra("imageSelect", -1));
        VisualizadorImageActivity shown = Robolectric.buildActivity(VisualizadorImageActivity.class, viewer).setup().get();
        assertEquals(((CustomAdapterImages) grid.getAdapter()).getItem(1).getRuta(), shown.imagenes.get(shown.viewPager.getCurrentItem()).getRuta());

        list.onBackPressed();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void posicionScrolScrollsThere() throws Exception {
        for (int i = 0; i < 30; i++) {
            file("Fotos/" + i + ".jpg");
        }
        ImageList list = open(ImageList.class, new File(root, "Fotos"), "29");
        // Thirty files in three columns make ten rows; a bound holder at position 29 shows that
        // the scroll reached the last item.
        assertNotNull(((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(29));
    }

    @Test
    public void hiddenImagesOpenTheHiddenViewerAndVideosAPlayer() throws Exception {
        // A file under .AMHIDE makes its parent the hidden folder listed here.
        ImageList hidden = open(ImagesListHideActivity.class, file(".AMHIDE/x/a.jpg").getParentFile(), null);
        item(hidden, 0).performClick();
        assertEquals(VisualizadorImageHideActivity.class.getName(), started().getComponent().getClassName());

        File video = file("Videos/v.mp4");
        // The image beside the video fails isVideo, so the video grid holds one item.
        file("Videos/a.jpg");
        ImageList videos = open(VideoList.class, video.getParentFile(), null);
        assertEquals(1, ((RecyclerView) videos.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        item(videos, 0).performClick();
        Intent player = started();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("video/*", player.getType());
        // The player intent carries the file's Uri and a generic video type.
        assertEquals(Uri.fromFile(video), player.getData());
    }

    @Test
    public void selectedImagesAreMarkedAndATapOpensNothing() throws Exception {
        ImageList list = open(ImageList.class, file("Fotos/a.jpg").getParentFile(), null);
        // Written after the grid was built, so the grid still holds only a.jpg, whose id is 1;
        // selecting id 1 therefore marks position 0.
        file("Fotos/b.jpg");
        ((CustomAdapterImages) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter()).setSelectedIds(new ArrayList<>(Arrays.asList(1)));
        idle();
        assertEquals(View.VISIBLE, item(list, 0).findViewById(R.id.imageCheck).getVisibility());
        item(list, 0).performClick();
        // While ids are selected, a tap starts no activity.
        assertNull(started());
    }
}
