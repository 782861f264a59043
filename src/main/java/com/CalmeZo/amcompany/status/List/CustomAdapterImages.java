/*
 * Shows the image files of one folder, each with a Glide thumbnail, its path and a check overlay
 * for selected items. The selection is kept by the caller and passed in through setSelectedIds,
 * which replaces the list and rebinds every row. A tap opens a viewer only while the selection is
 * empty. It chooses VisualizadorImageHideActivity for hidden images and VisualizadorImageActivity
 * otherwise. It passes the tapped position as "imageSelect" along with the folder's "ruta" and
 * "carpetaName".
 */
package com.CalmeZo.amcompany.status.List;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.CalmeZo.amcompany.status.ADS.InterstitialAdS;
import com.CalmeZo.amcompany.status.Activity.VisualizadorImageActivity;
import com.CalmeZo.amcompany.status.Activity.VisualizadorImageHideActivity;
import com.CalmeZo.amcompany.status.Objects.Images;
import com.CalmeZo.amcompany.status.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapterImages extends RecyclerView.Adapter<CustomAdapterImages.MyViewHolder> {

    Context context;
    ArrayList<Images> images;
    String ruta;
    String carpetaName;
    /**
     * Items are matched by Images.getID(), not by position. The list starts empty, so no item
     * shows as checked until the caller supplies IDs.
     */
    private List<Integer> selectedIds = new ArrayList<Integer>();
    Activity activity;

    public CustomAdapterImages(Context c, ArrayList<Images> d, String ruta, String carpetaName, Activity activity1) {
        context = c;
        images = d;
        this.ruta = ruta;
        this.carpetaName = carpetaName;
        this.activity = activity1;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View parentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_image, parent, false);
        return new MyViewHolder(parentView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        holder.Ruta.setText("" + images.get(position).getRuta());
        Uri uri = Uri.parse("file://" + images.get(position).getRuta());
        try {


            Glide
                    .with(context)
                    .load(uri)

                    .centerCrop()
                    .error(R.drawable.ic_error_24dp)
                    .into(holder.image);


        } catch (Exception es) {
            // Reached only when the Glide call throws while it is being made; load failures show
            // ic_error_24dp instead.
            holder.image.setImageURI(Uri.parse(images.get(position).getRuta()));
        }


        // Both branches set visibility because holders are reused. Without the else, a recycled
        // row would keep the previous item's check mark.
        if (selectedIds.contains(images.get(position).getID())) {
            holder.imageCheck.setVisibility(View.VISIBLE);
            holder.imageCheck.setImageResource(R.drawable.ic_check_circle_24dp);
            holder.txtCubriImage.setVisibility(View.VISIBLE);
        } else {
            holder.imageCheck.setVisibility(View.INVISIBLE);
            holder.txtCubriImage.setVisibility(View.INVISIBLE);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try {

                    // Open the viewer only when nothing is selected
                    if (selectedIds.size() == 0) {
                        Intent intent;
                        if (images.get(position).getIsOculta()) {
                            intent = new Intent(context, VisualizadorImageHideActivity.class);
                        } else {
                            intent = new Intent(context, VisualizadorImageActivity.class);
                        }

                        // The viewer gets an index into this list plus the folder, not the file
                        // path; for example, the fourth item sends 3.
                        intent.putExtra("imageSelect", position);

                        intent.putExtra("ruta", ruta);
                        intent.putExtra("carpetaName", carpetaName);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        InterstitialAdS.MostrarADS(context, activity);
                        context.startActivity(intent);
                    }


                } catch (Exception ex) {
                }


            }
        });


    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to size minus 1.
     */
    public Images getItem(int idx) {
        return images.get(idx);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }


    /**
     * Keeps the caller's list object itself. Later changes the caller makes appear on the next
     * bind, and notifyDataSetChanged rebinds every row at once.
     */
    public void setSelectedIds(List<Integer> mSelectedIds) {
        selectedIds = mSelectedIds;
        notifyDataSetChanged();
    }

    /**
     * Caches the thumbnail, path text, check icon and cover text of one row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView Ruta;
        ImageView imageCheck;
        TextView txtCubriImage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            Ruta = itemView.findViewById(R.id.ruta);
            imageCheck = itemView.findViewById(R.id.imageCheck);
            txtCubriImage = itemView.findViewById(R.id.txtCubrirImage);
        }
    }

}
