/*
 * Robolectric tests of the start screen. Each test launches MainActivity with files already on the
 * fake storage and reads back the texts a user would see by walking the view tree. They cover the
 * four tabs and the status folder on the first tab, the permission notice when storage access is
 * denied, the rating prompt on back, the more-apps menu and list, and the hidden tabs before and
 * after files are hidden.
 */
package com.CalmeZo.amcompany.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Rect;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.CalmeZo.amcompany.status.List.CustomAdapterV;
import com.CalmeZo.amcompany.status.ListApp.App;
import com.CalmeZo.amcompany.status.Manejadores.ManejadorGeneral;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

    MainActivity start() throws InterruptedException {
        // setup drives onCreate through resume, which builds the tabs, checks permission and may
        // show a dialog; idle lets the folder loads finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** The texts a user sees, top to bottom. */
    static String screen(View view) {
        // Views that are hidden or clipped off screen count as unseen, so pager pages not on
        // screen add no text.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return "";
        }
        if (view instanceof TextView) {
            // A TextView is treated as a leaf: its text plus a newline, for example "Estados\n".
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        // Children are visited in index order, which stands for top to bottom here.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(screen(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    static RecyclerView.Adapter<?> list(Fragment tab) {
        // Works only for a tab whose view has been created.
        return ((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).getAdapter();
    }

    /** The README's start command runs this: it prints the first screen. */
    @Test
    public void startShowsFourTabsAndTheStatusFolder() throws Exception {
        file("WhatsApp/Media/.Statuses/a.jpg");
        file("WhatsApp/Media/.Statuses/b.jpg");
        MainActivity main = start();
        String screen = screen(main.getWindow().getDecorView());
        System.out.println("--- first screen ---\n" + screen + "---");
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tabs)).getTabCount());
        // Expected order: the four tab titles, then the first folder's name, its count 2 and its
        // path.
        assertTrue(screen, screen.contains("Imágenes\nVideos\nImágenes ocultas\nVideos ocultos\nEstados\n2\n" + root.getPath() + "/WhatsApp/Media/.Statuses\n"));
    }

    @Test
    public void withoutPermissionTheNoticeAsksFirst() throws Exception {
        // Only read access is denied; write stays granted from AppTest.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = start();
        assertEquals(app.getString(R.string.SoliPermiso), dialogText());
        // The notice hides its cancel button, so accepting is the only way on.
        assertEquals(View.INVISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.cancel_dialog).getVisibility());
        click(R.id.btn_dialog);
        // Accepting requests with the app's own code, which onRequestPermissionsResult checks
        // before reloading.
        assertEquals(ManejadorGeneral.MY_PERMISSIONS_, shadowOf(main).getLastRequestedPermission().requestCode);
    }

    @Test
    public void backAsksForTheRatingAndTheMenuOpensMoreApps() throws Exception {
        MainActivity main = start();
        main.onBackPressed();
        // Back shows the rating question instead of leaving.
        assertTrue(dialogText().startsWith(app.getString(R.string.teGustaAPP)));
        shadowOf(main).clickMenuItem(R.id.menuMasApps);
        assertEquals(ListAppADS.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void hiddenTabsShowTheHiddenFoldersOrTheEmptyText() throws Exception {
        MainActivity main = start();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3, false);
        // Tab 3 is hidden videos; making it current resumes it, which fires CargarOcultos.
        idle();
        assertTrue(screen(main.getWindow().getDecorView()).contains(app.getString(R.string.listaVacia)));
        // Showing an empty hidden tab does not create the hidden folder.
        assertFalse(ManejadorGeneral.getRutaCompleta(app), new java.io.File(ManejadorGeneral.getRutaCompleta(app)).exists());

        // The files are hidden after start, so the tabs only see them once reloaded, which the
        // calls below do by hand.
        ManejadorGeneral.HideImage(file("WhatsApp/Media/.Statuses/a.jpg").getPath(), app);
        ManejadorGeneral.HideVideo(file("WhatsApp/Media/WhatsApp Video/v.mp4").getPath(), app);
        FragmentImageInvisible images = null;
        FragmentImageInvisibleVideos videos = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentImageInvisible) {
                images = (FragmentImageInvisible) f;
            } else if (f instanceof FragmentImageInvisibleVideos) {
                videos = (FragmentImageInvisibleVideos) f;
            }
        }
        images.execWithThread();
        idle();
        videos.CargarListAsync();
        idle();
        assertEquals(1, list(images).getItemCount());
        // The hidden videos tab uses CustomAdapterV, unlike the image tabs.
        assertTrue(list(videos) instanceof CustomAdapterV);
        assertEquals(1, list(videos).getItemCount());

        // A fresh start shows the hidden image folder with its name, count 1 and its path under
        // getRutaCompleta.
        main = start();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        idle();
        String screen = screen(main.getWindow().getDecorView());
        assertTrue(screen, screen.contains(".Statuses\n1\n" + ManejadorGeneral.getRutaCompleta(app) + root.getPath() + "/WhatsApp/Media/.Statuses\n"));
    }

    @Test
    public void moreAppsListsSevenAppsThatOpenTheirPage() {
        ListAppADS more = Robolectric.buildActivity(ListAppADS.class).setup().get();
        ListView list = more.findViewById(R.id.listViewApp);
        // The list holds exactly seven entries, each with an icon and a non-empty name.
        assertEquals(7, list.getAdapter().getCount());
        for (int i = 0; i < 7; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertNotNull(i + "", ((ImageView) row.findViewById(R.id.image)).getDrawable());
            assertFalse(((TextView) row.findViewById(R.id.name)).getText().toString().isEmpty());
        }
        assertEquals(app.getString(R.string.elGato), ((App) list.getAdapter().getItem(6)).getNombre());
        // Clicking the last entry opens its store page as a view intent.
        list.performItemClick(null, 6, 6);
        Intent page = started();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.examplelabs.theflyingcatinjetpack", page.getDataString());

        // Both up and back lead to MainActivity.
        shadowOf(more).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        more.onBackPressed();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }
}
