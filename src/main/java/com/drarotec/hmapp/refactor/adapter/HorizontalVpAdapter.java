/*
 * Pages through treatment photo children, showing each in a zoomable PhotoView inflated from
 * item_photo_view. Binding loads the child's local file through Glide as a file Uri, with the
 * placeholder logo shown while loading, on failure, and directly when the child has no file.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.TreatPhotoRes;

import java.io.File;
import java.util.ArrayList;

public class HorizontalVpAdapter extends RecyclerView.Adapter<HorizontalVpAdapter.PhotoViewHolder> {
    public Context context;
    public ArrayList<TreatPhotoRes.Child> children;

    public HorizontalVpAdapter(Context context) {
        this.context = context;
    }

    /**
     * Delegates to the one-argument constructor for the context, then stores the list; children
     * must be non-null before getItemCount runs, since it reads children.size().
     */
    public HorizontalVpAdapter(Context context, ArrayList<TreatPhotoRes.Child> children) {
        this(context);
        this.children = children;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        File file = children.get(position).file;
        if (file != null) {
            Uri uri = Uri.fromFile(file);
            Glide.with(context).load(uri)
                    .placeholder(R.mipmap.ic_place_logo)
                    .error(R.mipmap.ic_place_logo)
                    .into(holder.photoView);
        } else {
            // Without a file Glide is not called, so the placeholder is set on the view directly.
            holder.photoView.setImageResource(R.mipmap.ic_place_logo);
        }
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo_view, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return children.size();
    }


    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
        }
    }
}
