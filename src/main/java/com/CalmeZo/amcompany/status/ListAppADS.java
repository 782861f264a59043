/*
 * Shows a fixed list of seven other apps, and tapping a row opens that app's store URL. onCreate
 * fills listApps with a name, a URL and an icon resource id kept as text. It then binds the list
 * through the inner AdaptadorApps, which reads the same list. The Home button and Back each start
 * MainActivity and then call InterstitialAdS.MostrarADS.
 */
package com.CalmeZo.amcompany.status;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.CalmeZo.amcompany.status.ADS.InterstitialAdS;
import com.CalmeZo.amcompany.status.ListApp.App;

import java.util.ArrayList;

public class ListAppADS extends AppCompatActivity {

    /**
     * Shared by onCreate, the click listener and AdaptadorApps. It must be filled before the
     * adapter is built, since the adapter is given this list.
     */
    private ArrayList<App> listApps;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_app_ads);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listApps= new ArrayList<>();
        // The icon id is stored as its decimal text and later appended to an android.resource URI
        // in getView. Names come from string resources, except the literal "My Wifi".
        listApps.add(new App(getString(R.string.grabaLlamadas),"https://play.google.com/store/apps/details?id=com.examplelabs.callrecords",String.valueOf(R.mipmap.ic_call_records)));
        listApps.add(new App(getString(R.string.ocultaContactos),"https://play.google.com/store/apps/details?id=com.examplelabs.hiddencontact.hicont",String.valueOf(R.mipmap.ic_hidden_contact)));
        listApps.add(new App(getString(R.string.hidePrivacy),"https://play.google.com/store/apps/details?id=com.examplelabs.hideprivacy",String.valueOf(R.mipmap.ic_hide_privacy)));
        listApps.add(new App("My Wifi","https://play.google.com/store/apps/details?id=com.examplelabs.mywifi",String.valueOf(R.mipmap.ic_my_wifi)));
        listApps.add(new App(getString(R.string.appLock),"https://play.google.com/store/apps/details?id=com.examplelabs.applock",String.valueOf(R.mipmap.ic_app_lock)));
        listApps.add(new App(getString(R.string.myNave),"https://play.google.com/store/apps/details?id=com.examplelabs.findmyspaceship",String.valueOf(R.mipmap.ic_spaceship)));
        listApps.add(new App(getString(R.string.elGato),"https://play.google.com/store/apps/details?id=com.examplelabs.theflyingcatinjetpack",String.valueOf(R.mipmap.ic_flying_cat)));

        AdaptadorApps adaptador= new AdaptadorApps(this);
        ListView listView= findViewById(R.id.listViewApp);
        // A failure while binding the adapter or listener is only logged, leaving the screen
        // without a working list.
        try {
            listView.setAdapter(adaptador);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position indexes listApps directly, so row order equals insertion order;
                    // tapping the fourth row opens the URL at index 3.
                    Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse(listApps.get(position).getUrl()));
                    startActivity(intent);
                }
            });
        }catch (Exception e){Log.e("examplelabs","error:"+e.getMessage());}
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()) {
            case android.R.id.home:
                // MainActivity is started before the ad call, and finish() is not called, so this
                // activity stays on the back stack.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                InterstitialAdS.MostrarADS(getApplicationContext(), this);
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so Back does not finish this screen; it opens
        // MainActivity and calls MostrarADS instead.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        InterstitialAdS.MostrarADS(getApplicationContext(), this);
    }

    /**
     * An inner class, so it can read listApps and getPackageName from the enclosing activity.
     */
    class AdaptadorApps extends ArrayAdapter<App>{

        AppCompatActivity appCompatActivity;
        AdaptadorApps(AppCompatActivity context){
            // Passing listApps to super makes the row count follow the list size, seven rows here.
            super(context, R.layout.row_app, listApps);
            appCompatActivity=context;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            View item=appCompatActivity.getLayoutInflater().inflate(R.layout.row_app, null);

            TextView textView= item.findViewById(R.id.name);
            textView.setText(listApps.get(position).getNombre());
            ImageView imagen= item.findViewById(R.id.image);
            imagen.setImageURI(Uri.parse("android.resource://"+getPackageName()+"/"+listApps.get(position).getImage()));
            return item;
        }
    }
}
