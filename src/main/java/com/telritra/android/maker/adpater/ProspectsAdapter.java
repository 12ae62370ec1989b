/*
 * Shows a scene group's stories as cards and routes their taps. selectMode and the selected set
 * work together. In select mode a tap toggles the story in the set and the menu button is hidden.
 * Out of select mode, taps and long presses go to itemListener and the menu button goes to
 * menuListener. status is fixed at construction and hides the menu for the values 1 and 2.
 */
package com.telritra.android.maker.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telritra.android.adapter.base.SceneGroupView;
import com.telritra.android.bean.Story;
import com.telritra.android.maker.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The stories ("图景") of a scene group: cover and name, and a menu button. In select mode a tap
 * marks or unmarks a story instead of opening it. A locked group (status 1 or 2) shows no menu.
 */
public class ProspectsAdapter extends RecyclerView.Adapter<ProspectsAdapter.Holder> {

    public interface OnMenuClickListener {
        void onMenuClick(int position, Story item, View v);
    }

    private final Context context;
    /**
     * Only the values 1 and 2 are checked; either one hides the menu button on every card.
     */
    private final int status;
    private List<Story> data;
    private final SceneGroupView<Story> itemListener;
    private final OnMenuClickListener menuListener;
    private boolean selectMode;
    /**
     * Holds the story objects themselves, so membership follows Story's equality, and the marks
     * survive a setData call.
     */
    private final Set<Story> selected = new HashSet<>();

    public ProspectsAdapter(Context context, int status, List<Story> data, SceneGroupView<Story> itemListener,
                            OnMenuClickListener menuListener) {
        this.context = context;
        this.status = status;
        this.data = data;
        this.itemListener = itemListener;
        this.menuListener = menuListener;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /** Switching the mode clears the marks. */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Entering and leaving select mode both start with nothing marked.
        selected.clear();
        notifyDataSetChanged();
    }

    /** The marked stories, in list order. */
    public List<Story> getSelectedItems() {
        // Walking data keeps the list's order and drops marked stories that are no longer in the
        // list.
        List<Story> items = new ArrayList<>();
        for (Story story : data) {
            if (selected.contains(story)) {
                items.add(story);
            }
        }
        return items;
    }

    public List<Story> getData() {
        return data;
    }

    public void setData(List<Story> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void updateItem(int position, Story story) {
        // Replaces the story in place; position must be inside the list.
        data.set(position, story);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_prospect, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final Story story = data.get(position);
        holder.name.setText(story.getName());
        // A story without a background passes null to Glide instead of a path.
        Glide.with(context).load(story.getBackground() == null ? null : story.getBackground().getSrcPath()).into(holder.cover);
        holder.selectedMark.setVisibility(selectMode && selected.contains(story) ? View.VISIBLE : View.GONE);
        // Hidden in select mode and for a locked group, shown otherwise.
        holder.menu.setVisibility(selectMode || status == 1 || status == 2 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because the bound one may have shifted; the
                // story used is the one captured at bind time.
                int at = holder.getAdapterPosition();
                if (at == RecyclerView.NO_POSITION) return;
                if (selectMode) {
                    // remove returns false when the story wasn't marked, so one tap marks it and
                    // the next unmarks it.
                    if (!selected.remove(story)) selected.add(story);
                    notifyItemChanged(at);
                } else if (itemListener != null) {
                    // The parent passed on is the RecyclerView that holds the card.
                    itemListener.onItemClick((ViewGroup) holder.itemView.getParent(), v, at, story);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int at = holder.getAdapterPosition();
                // Without a listener the long press returns false and is not consumed.
                return at != RecyclerView.NO_POSITION && itemListener != null
                        && itemListener.onItemLongClick((ViewGroup) holder.itemView.getParent(), v, at, story);
            }
        });
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION && menuListener != null) menuListener.onMenuClick(at, story, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final View menu;
        final View selectedMark;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_prospect_cover);
            name = itemView.findViewById(R.id.tv_prospect_name);
            menu = itemView.findViewById(R.id.btn_prospect_menu);
            selectedMark = itemView.findViewById(R.id.iv_prospect_selected);
        }
    }
}
