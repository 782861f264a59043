/*
 * Start screen with four tabs: visible images, visible videos, hidden images and hidden videos.
 * The tabs live in a ViewPager whose adapter hands out fragment instances from a fixed array. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed, and a lifecycle
 * callback then reloads it if it is a hidden tab, so hidden lists refresh each time they are
 * shown. After a storage permission grant, onRequestPermissionsResult reloads the visible tabs and
 * the resumed hidden tab. The menu leads to the more-apps screen, and back leads to the rating
 * prompt.
 */
package com.CalmeZo.amcompany.status;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.CalmeZo.amcompany.status.Manejadores.ManejadorEvaluaccion;
import com.CalmeZo.amcompany.status.Manejadores.ManejadorGeneral;
import com.google.android.material.tabs.TabLayout;

/**
 * The start: one tab per folder list. The visible tabs load as their views are made, the hidden
 * ones each time they are shown.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The array order is the tab order and must match titulos index for index; getItem returns
        // these same instances, which is why CargarOcultos can cast and call them directly.
        final Fragment[] fragments = {new FragmentImageVisible(), new FragmentImageVisibleVideos(), new FragmentImageInvisible(), new FragmentImageInvisibleVideos()};
        final int[] titulos = {R.string.tabImagenes, R.string.tabVideos, R.string.tabImagenesOcultas, R.string.tabVideosOcultos};
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titulos[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        // Only the tab on screen is resumed.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                // Fires for every fragment the manager resumes; CargarOcultos ignores any that is
                // not a hidden tab.
                CargarOcultos(f);
            }
        }, false);

        // Permission is requested only when missing; the lists are reloaded from
        // onRequestPermissionsResult once it is granted.
        if (!ManejadorGeneral.VerificarTienePermiso(this)) {
            ManejadorGeneral.VerificarSolicitarPermisos(this, this);
        }
        ManejadorEvaluaccion.CalificarAppSiCumple(this, this);
    }

    public void CargarOcultos(Fragment f) {
        // Before anything is hidden the hidden folder does not exist: the scan then finds nothing
        // and the tab shows its empty-list text.
        try {
            // Any exception from a load is logged and swallowed, so a failing scan leaves the tab
            // as it was instead of closing the app.
            if (f instanceof FragmentImageInvisible) {
                ((FragmentImageInvisible) f).CargarListDirectory();
            } else if (f instanceof FragmentImageInvisibleVideos) {
                ((FragmentImageInvisibleVideos) f).CargarListDirectory();
            }
        } catch (Exception e) {
            Log.e("AMCOMPANY23", "e:" + e.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a reply to the app's own request code that leaves access granted reloads; a denial
        // changes nothing.
        if (requestCode == ManejadorGeneral.MY_PERMISSIONS_ && ManejadorGeneral.VerificarTienePermiso(this)) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                // Visible tabs reload whether or not they are on screen, while a hidden tab
                // reloads only if resumed, which is the one on screen; the others reload when they
                // are next resumed.
                if (f instanceof FragmentImageVisible) {
                    ((FragmentImageVisible) f).CargarListAsync();
                } else if (f instanceof FragmentImageVisibleVideos) {
                    ((FragmentImageVisibleVideos) f).CargarListAsync();
                } else if (f.isResumed()) {
                    CargarOcultos(f);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuMasApps) {
            startActivity(new Intent(this, ListAppADS.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the rating check instead of the default finish.
        ManejadorEvaluaccion.CalificarAppSiCumpleSalir(this, this);
    }
}
