package com.CalmeZo.amcompany.status.List;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.CalmeZo.amcompany.status.Objects.Images;
import com.CalmeZo.amcompany.status.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomAdapterVideo extends RecyclerView.Adapter<CustomAdapterVideo.MyViewHolder> {

    Context context;
    ArrayList<Images> images;
    String ruta;
    String carpetaName;
    /**
     * IDs here are compared with Images.getID(); the list is empty at the start, so nothing shows
     * as checked.
     */
    private List<Integer> selectedIds = new ArrayList<Integer>();

    public CustomAdapterVideo(Context c, ArrayList<Images> d, String ruta, String carpetaName) {
        context = c;
        images = d;
        this.ruta = ruta;
        this.carpetaName = carpetaName;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View parentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_video, parent, false);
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
            // Runs only when the Glide call throws at once, and puts the raw path into the view
            // directly.
            holder.image.setImageURI(Uri.parse(images.get(position).getRuta()));
        }


        // Both states are set on each bind, since a reused holder would otherwise keep the check
        // mark of an earlier item.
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


                    // Hand the video to an external player as a file:// URI, which the plain VM
                    // policy lets leave the app, as ManejadorGeneral's sharing does
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(images.get(position).getRuta())));
                    // setDataAndType sets the same URI again and adds the MIME type, so only
                    // activities that accept video are matched.
                    intent.setDataAndType(Uri.fromFile(new File(images.get(position).getRuta())), "video/*");
                    // NEW_TASK is needed because context may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);


                } catch (Exception ex) {
                    // If no app can play the file, or the start fails in another way, the error is
                    // logged and nothing opens.
                    Log.e("example-co", "error: " + ex.getMessage());
                }
            }
        });


    }

    /**
     * Returns the item at that position and throws for any position outside the list.
     */
    public Images getItem(int idx) {
        return images.get(idx);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }


    /**
     * Keeps the caller's list instead of a copy and rebinds every row at once.
     */
    public void setSelectedIds(List<Integer> mSelectedIds) {
        selectedIds = mSelectedIds;
        notifyDataSetChanged();
    }

    /**
     * Caches the four views of a video row for reuse.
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
