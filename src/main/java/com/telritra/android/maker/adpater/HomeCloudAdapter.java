/*
 * Feeds an endless row of cloud pictures, each item the same day or night drawable. The list only
 * decides whether there are clouds at all. An empty list gives no items, and any other list
 * reports Integer.MAX_VALUE items, so a scrolling row practically never reaches its end.
 */
package com.telritra.android.maker.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telritra.android.maker.R;

import java.util.List;

/**
 * The clouds drifting over the home screen: the items repeat without end, so the auto-scrolling
 * row never runs out; white clouds by day, dark ones by night.
 */
public class HomeCloudAdapter extends RecyclerView.Adapter<HomeCloudAdapter.Holder> {

    private final Context context;
    private final List<Integer> items;
    private final boolean isDay;

    public HomeCloudAdapter(Context context, List<Integer> items, boolean isDay) {
        this.context = context;
        this.items = items;
        this.isDay = isDay;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_home_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // position is ignored, so every position in the huge range draws the same cloud.
        holder.image.setImageResource(isDay ? R.drawable.home_cloud_day : R.drawable.home_cloud_night);
    }

    @Override
    public int getItemCount() {
        // Neither the list's values nor its exact size matter; one entry or ten give the same
        // count.
        return items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.item_image);
        }
    }
}
