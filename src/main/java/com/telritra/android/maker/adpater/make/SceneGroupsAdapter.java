/*
 * Binds SceneGroup tiles. The selection is kept as a list of group objects, not positions, and
 * each tile's checkbox mirrors it. Plain taps and long presses go to the SceneGroupView listener,
 * with the tile's parent, the tile, its current position and the group. The "more" button goes to
 * the action listener. A null data list shows zero tiles.
 */
package com.telritra.android.maker.adpater.make;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telritra.android.adapter.base.SceneGroupView;
import com.telritra.android.bean.SceneGroup;
import com.telritra.android.maker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The scene groups of a subject as tiles. In edit mode a tap selects or unselects a tile;
 * otherwise it opens the group. A locked subject (status 1 or 2) shows no "more" button.
 */
public class SceneGroupsAdapter extends RecyclerView.Adapter<SceneGroupsAdapter.Holder> {

    public interface SceneGroupActionListener {
        void onMoreClick(int position, SceneGroup sceneGroup, View settingButton);
    }

    private final Context context;
    /**
     * Fixed at construction, so the "more" button's visibility cannot change without a new
     * adapter.
     */
    private final int status;
    private List<SceneGroup> data;
    private final SceneGroupView<SceneGroup> itemListener;
    private final SceneGroupActionListener actionListener;
    /**
     * Membership uses List.contains and remove, and so SceneGroup.equals; the selection survives
     * setData for groups still equal to one in the new list.
     */
    private final List<SceneGroup> selected = new ArrayList<>();
    private boolean editMode;

    public SceneGroupsAdapter(Context context, int status, List<SceneGroup> data,
                              SceneGroupView<SceneGroup> itemListener, SceneGroupActionListener actionListener) {
        this.context = context;
        this.status = status;
        this.data = data;
        this.itemListener = itemListener;
        this.actionListener = actionListener;
    }

    public void setData(List<SceneGroup> data) {
        this.data = data;
        // The selection is kept; getSelectedItems then reports only groups still present in the
        // new list.
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Entering or leaving edit mode clears the selection. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Cleared in both directions, so edit mode always starts with nothing ticked.
        selected.clear();
        notifyDataSetChanged();
    }

    /** The selected groups in list order. */
    public List<SceneGroup> getSelectedItems() {
        List<SceneGroup> items = new ArrayList<>();
        // The result follows data order, not tap order: tapping C and then A gives [A, C].
        for (SceneGroup group : data) {
            if (selected.contains(group)) items.add(group);
        }
        return items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_scene_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final SceneGroup group = data.get(position);
        holder.name.setText(group.getName());
        if (group.getBackground() != null) {
            // Glide loads asynchronously into the recycled ImageView.
            Glide.with(context).load(group.getBackground().getSrcPath()).into(holder.thumb);
        } else {
            // Clearing the image stops a recycled tile from showing the previous group's picture.
            holder.thumb.setImageDrawable(null);
        }
        holder.check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Checked state is set even while hidden, so the box is right as soon as edit mode shows
        // it.
        holder.check.setChecked(selected.contains(group));
        // Status 1 or 2 hides the button; any other value shows it.
        holder.more.setVisibility(status == 1 || status == 2 ? View.GONE : View.VISIBLE);
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action listener is called without a null check, so it must be given.
                actionListener.onMoreClick(holder.getAdapterPosition(), group, v);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    if (!selected.remove(group)) selected.add(group);
                    // Only this tile's checkbox is updated; there is no notify, as nothing else
                    // shows the change.
                    holder.check.setChecked(selected.contains(group));
                } else {
                    // v.getParent() is the RecyclerView holding the tile.
                    itemListener.onItemClick((ViewGroup) v.getParent(), v, holder.getAdapterPosition(), group);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The listener's return value decides whether the long press is consumed.
                return itemListener.onItemLongClick((ViewGroup) v.getParent(), v, holder.getAdapterPosition(), group);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView name;
        final CheckBox check;
        final View more;

        Holder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_group_thumb);
            name = itemView.findViewById(R.id.tv_group_name);
            check = itemView.findViewById(R.id.cb_group_select);
            more = itemView.findViewById(R.id.btn_group_more);
        }
    }
}
