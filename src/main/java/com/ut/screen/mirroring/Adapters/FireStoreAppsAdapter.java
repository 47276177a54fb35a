/*
 * RecyclerView adapter for FireStoreItem entries. Each row shows the item's name and an icon that
 * Glide loads from the item's icon field; tapping the icon opens the item's url.
 * onCreateViewHolder inflates a row, and the holder finds its two views once; onBindViewHolder
 * then fills them for a position. The list is held by reference, so count and items follow that
 * list.
 */
package com.ut.screen.mirroring.Adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ut.screen.mirroring.Models.FireStoreItem;
import com.ut.screen.mirroring.R;

import java.util.List;

public class FireStoreAppsAdapter extends RecyclerView.Adapter<FireStoreAppsAdapter.ItemViewHolder> {
    List<FireStoreItem> appsList;
    private Context mContext;

    public FireStoreAppsAdapter(Context mContext ,List<FireStoreItem> appsList) {
        this.mContext = mContext;
        this.appsList = appsList;
    }

    @NonNull
    @Override
    public FireStoreAppsAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_app_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FireStoreAppsAdapter.ItemViewHolder holder, int position) {
        // final so the click listener below can capture this item.
        final FireStoreItem appitem = appsList.get(position);
        holder.appItemName.setText(appitem.name);
        // The launcher icon shows while loading and also if the load fails, and the image is
        // center-cropped into the view.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);

        // Glide ties the request to mContext, the context from the constructor rather than the
        // parent view's.
        Glide.with(mContext)
                .load(appitem.icon)
                .apply(requestOptions)
                .into(holder.appItemIcon);

        // A new listener replaces the old one on each bind, so a recycled holder opens the url of
        // the item it was bound to last.
        holder.appItemIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or malformed url, or one that no installed app handles, gets a toast.
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appitem.url)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "ERROR: No app can open this link.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return appsList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView appItemIcon;
        TextView appItemName;

        /**
         * Views are looked up once here and reused across binds.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            appItemName = itemView.findViewById(R.id.appItemName);
            appItemIcon = itemView.findViewById(R.id.appItemIcon);
        }
    }
}
