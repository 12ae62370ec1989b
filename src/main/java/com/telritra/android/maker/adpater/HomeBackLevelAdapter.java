/*
 * Fills a row with the same back-scenery drawable in every item, chosen once by isDay. The list
 * only sets how many items there are and its values are never read, so a list of five numbers
 * gives five identical pictures.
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
 * The home screen's back row of scenery, one picture per item, drawn for the day or the night.
 */
public class HomeBackLevelAdapter extends RecyclerView.Adapter<HomeBackLevelAdapter.Holder> {

    private final List<Integer> items;
    private final Context context;
    /**
     * Fixed at construction, so switching between day and night needs a new adapter.
     */
    private final boolean isDay;

    public HomeBackLevelAdapter(List<Integer> items, Context context, boolean isDay) {
        this.items = items;
        this.context = context;
        this.isDay = isDay;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_home_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // position is not used, so every row gets the same picture.
        holder.image.setImageResource(isDay ? R.drawable.home_back_level_day : R.drawable.home_back_level_night);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.item_image);
        }
    }
}
