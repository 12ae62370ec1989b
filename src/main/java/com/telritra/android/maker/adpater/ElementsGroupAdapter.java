/*
 * Lists a story's sentence audio as item 0 and its icon groups after it, so adapter position p
 * shows groups.get(p - 1). selectedIndex marks the highlighted item. A tap moves the highlight,
 * redraws every row, reports the tapped group (null for the sentence item) and its position to the
 * listener, then passes the click on to the optional extra listener. setStory only swaps the story
 * shown; the caller has to refresh the list.
 */
package com.telritra.android.maker.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.maker.R;

import java.util.List;

/**
 * A story's elements in a row: first its sentence audio, then the icon groups given. A tap selects
 * an item (the sentence item has no group) and tells the listener.
 */
public class ElementsGroupAdapter extends RecyclerView.Adapter<ElementsGroupAdapter.Holder> {

    public interface ElementsGroupListener {
        void onIconGroupSelected(IconGroup iconGroup, int groupIndex);

        /** The story shown was changed by its editor. */
        void onStoryChanged();

        /** The list was filled again. */
        void onDataRefreshed();
    }

    private final Context context;
    private Story story;
    private final List<IconGroup> groups;
    /**
     * An adapter position: 0 means the sentence item, and 3 means the group at index 2.
     */
    private int selectedIndex;
    private final ElementsGroupListener listener;
    private final View.OnClickListener itemClickListener;
    private final View.OnLongClickListener itemLongClickListener;

    /** itemClickListener and itemLongClickListener, when not null, also hear the items' taps. */
    public ElementsGroupAdapter(Context context, Story story, List<IconGroup> groups, int selectedIndex,
                                ElementsGroupListener listener, View.OnClickListener itemClickListener,
                                View.OnLongClickListener itemLongClickListener) {
        this.context = context;
        this.story = story;
        // The list is kept as given, so the item count and group lookups follow later changes to
        // it once the adapter is notified.
        this.groups = groups;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setStory(Story story) {
        this.story = story;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_elements_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        if (position == 0) {
            boolean hasVoice = story != null && story.getSentence() != null;
            // Shows the sentence's file name when the story has a sentence, and a no-voice label
            // otherwise.
            holder.name.setText(hasVoice ? "语音：" + story.getSentence().getFileName() : "无语音");
        } else {
            IconGroup group = groups.get(position - 1);
            // A group without a name gets a label built from its adapter position, so the first
            // group is numbered 1.
            holder.name.setText(group.getName() != null ? group.getName() : "图层" + position);
        }
        holder.itemView.setSelected(position == selectedIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time because the position bound earlier may be stale after items
                // move.
                int at = holder.getAdapterPosition();
                if (at == RecyclerView.NO_POSITION) return;
                selectedIndex = at;
                // A full refresh also clears the highlight from the previously selected row.
                notifyDataSetChanged();
                // Position 0 maps to a null group; any other position p maps to groups.get(p - 1).
                listener.onIconGroupSelected(at == 0 ? null : groups.get(at - 1), at);
                if (itemClickListener != null) itemClickListener.onClick(v);
            }
        });
        // May be null, in which case the rows have no long-press action.
        holder.itemView.setOnLongClickListener(itemLongClickListener);
    }

    @Override
    public int getItemCount() {
        return 1 + groups.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_elements_group_name);
        }
    }
}
