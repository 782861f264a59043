/*
 * Shows video folders as rows with a name, a locale-formatted count, a path and a Glide thumbnail
 * of the folder's image path, inflated from rowlayout_videos. A tap stores the path and name under
 * "ruta" and "carpetaName". It then opens VideosListHideActivity for hidden folders or VideoList
 * otherwise. Unlike CustomAdapter, it takes no Activity and makes no ad call before starting the
 * next screen.
 */
package com.CalmeZo.amcompany.status.List;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.CalmeZo.amcompany.status.Activity.VideoList;
import com.CalmeZo.amcompany.status.Activity.VideosListHideActivity;
import com.CalmeZo.amcompany.status.Objects.Directory;
import com.CalmeZo.amcompany.status.R;
import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.util.ArrayList;

public class CustomAdapterV extends RecyclerView.Adapter<CustomAdapterV.MyViewHolder> {

    Context context;
    ArrayList<Directory> Directories;

    public CustomAdapterV(Context c, ArrayList<Directory> d) {
        context = c;
        Directories = d;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View parentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowlayout_videos, parent, false);
        return new MyViewHolder(parentView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        holder.name.setText(Directories.get(position).getNombre());
        // The count is grouped per locale, so 25000 shows as "25,000" with English settings.
        holder.Cantidad.setText("" + NumberFormat.getInstance().format(Directories.get(position).getCantidadFile()));
        holder.Ruta.setText("" + Directories.get(position).getruta());
        Uri uri = Uri.parse("file://" + Directories.get(position).getImagen());
        try {
            Glide
                    .with(context)
                    .load(uri)

                    .centerCrop()
                    .error(R.drawable.ic_error_24dp)
                    .into(holder.image);


        } catch (Exception es) {
            // Used only if the Glide call throws at once; the unprefixed path is handed to
            // setImageURI instead.
            holder.image.setImageURI(Uri.parse(Directories.get(position).getImagen()));
        }


        // The listener is replaced on every bind and uses the position captured at that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle parametros = new Bundle();
                parametros.putString("ruta", Directories.get(position).getruta());
                parametros.putString("carpetaName", Directories.get(position).getNombre());
                Intent intent;
                if (Directories.get(position).getOculto()) {
                    intent = new Intent(context, VideosListHideActivity.class);
                } else {
                    intent = new Intent(context, VideoList.class);
                }

                intent.putExtras(parametros);
                // No FLAG_ACTIVITY_NEW_TASK is added here, so starting the activity relies on
                // context being an Activity.
                context.startActivity(intent);


            }
        });


    }

    @Override
    public int getItemCount() {
        // LoadVideosHilo reads this count to choose between the list and its empty-list text.
        return Directories.size();
    }


    /**
     * Finds the name, thumbnail, count and path views once for each inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView image;
        TextView Cantidad;
        TextView Ruta;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.image);
            Cantidad = itemView.findViewById(R.id.Cantidad);
            Ruta = itemView.findViewById(R.id.ruta);
        }
    }

}
