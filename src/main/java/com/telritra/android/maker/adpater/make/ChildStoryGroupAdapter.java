/*
 * Backs a horizontal list whose row 0 is always the background and whose row n reads groups.get(n
 * - 1), so every row-to-group lookup subtracts one. Two kinds of highlight share the rows. Outside
 * the modes, selectedPosition marks one current row. In edit or select mode, selectedPositions
 * holds the picked rows. Taps go through onRowClick. A long press is the only way the adapter
 * turns edit mode on by itself. ChildStoryIconItemTouchCallback calls move while a row is dragged.
 * After release, taps only toggle picks.
 */
package com.telritra.android.maker.adpater.make;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telritra.android.bean.ChildScene;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.maker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A child scene's rows in a line: row 0 is the scene's background, row n its n-th icon group. A
 * tap on a row makes it the current one; a long press enters edit mode (the editor's group
 * panel, rows can be dragged). In edit mode and in select mode taps pick rows 1..n instead. The
 * current row offers a tap on its selected text for the row's own action.
 */
public class ChildStoryGroupAdapter extends RecyclerView.Adapter<ChildStoryGroupAdapter.Holder> {

    /** The current row changed (a null group for the background), or edit mode was entered. */
    public interface GroupActionListener {
        /**
         * Fired by a tap outside both modes, with null for row 0. The adapter never sets
         * selectedPosition here, so the listener must call setSelectedPosition to move the
         * highlight.
         */
        void onIconGroupChanged(IconGroup iconGroup, int position);

        /**
         * Fired only by the long press that turns edit mode on, with the pressed row's group (null
         * for row 0), whatever the row.
         */
        void onBackgroundChanged(IconGroup iconGroup, int position);
    }

    /** The current row's own action was asked for. */
    public interface GroupSelectListener {
        /**
         * Fired only by a tap on the name text of the row equal to selectedPosition while neither
         * mode is on.
         */
        void onIconAction();
    }

    /** Every tap on a row, with its holder (for dragging). */
    public interface ItemClickListener {
        /**
         * Fired after every tap that onRowClick handles, in any mode, after the pick toggle or the
         * action listener.
         */
        void onItemClick(int position, IconGroup iconGroup, RecyclerView.ViewHolder viewHolder);
    }

    private final Context context;
    private ChildScene scene;
    private List<IconGroup> groups;
    /**
     * An adapter row, 0 meaning the background; it is shown only outside the modes, and move keeps
     * it on the same group.
     */
    private int selectedPosition;
    private GroupActionListener actionListener;
    private GroupSelectListener selectListener;
    private ItemClickListener itemClickListener;
    private boolean editMode;
    private boolean selectMode;
    /**
     * Adapter rows 1..n, never 0, since onRowClick skips the background; kept in tap order until
     * getSelectedPositions sorts it.
     */
    private final List<Integer> selectedPositions = new ArrayList<>();

    public ChildStoryGroupAdapter(Context context, ChildScene scene, List<IconGroup> groups, int selectedPosition,
                                  GroupActionListener actionListener, GroupSelectListener selectListener) {
        this.context = context;
        this.scene = scene;
        this.groups = groups;
        this.selectedPosition = selectedPosition;
        this.actionListener = actionListener;
        this.selectListener = selectListener;
    }

    /**
     * Only the list reference changes; selectedPosition and the picks keep their row numbers and
     * now index into the new list.
     */
    public void setData(List<IconGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setScene(ChildScene scene) {
        this.scene = scene;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Only leaving edit mode drops the picks; entering keeps whatever select mode left there.
        if (!editMode) selectedPositions.clear();
        notifyDataSetChanged();
    }

    /** Whether taps pick groups for the group panel (edit mode). */
    public boolean isSelectingGroup() {
        return editMode;
    }

    /** Multi-select for the editor's settings: taps pick rows 1..n. */
    public void setSelectMode(boolean selectMode) {
        // Neither rebinds nor clears picks, so bound rows switch highlight style only at their
        // next bind.
        this.selectMode = selectMode;
    }

    /** The picked rows in row order (a row n is group n - 1); the list itself, so it can be cleared. */
    public List<Integer> getSelectedPositions() {
        // Sorts the shared list in place, so a holder of it sees the order change too: picks [3,
        // 1, 2] become [1, 2, 3].
        Collections.sort(selectedPositions);
        return selectedPositions;
    }

    public List<IconGroup> getSelectedGroups() {
        List<IconGroup> selected = new ArrayList<>();
        // Row to group index: picks [1, 3] give groups.get(0) and groups.get(2); this needs every
        // pick to be within the current list.
        for (int position : getSelectedPositions()) selected.add(groups.get(position - 1));
        return selected;
    }

    public void clearSelection() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    /** Unpicks the row at position, whose group has left the scene. */
    public void removeAt(int position) {
        // Integer.valueOf makes this remove(Object), removing the value rather than the element at
        // that index. Only picks are touched; the groups list and selectedPosition are left to the
        // caller.
        selectedPositions.remove(Integer.valueOf(position));
        for (int i = 0; i < selectedPositions.size(); i++) {
            // Rows after the removed one shift down: picks [2, 4, 5] with removeAt(4) become [2,
            // 5], then [2, 4].
            if (selectedPositions.get(i) > position) selectedPositions.set(i, selectedPositions.get(i) - 1);
        }
        notifyDataSetChanged();
    }

    /** Shows the rows again, for pictures that changed on disk. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /** Lets go of the screen's listeners. */
    public void release() {
        actionListener = null;
        selectListener = null;
        itemClickListener = null;
    }

    /** Moves a group from row from to row to (both 1..n); false for the background row. */
    public boolean move(int from, int to) {
        // Row 0 and NO_POSITION (-1) are both below 1, so the background can neither move nor be
        // displaced.
        if (from < 1 || to < 1) return false;
        Collections.swap(groups, from - 1, to - 1);
        // The current row follows its group: with current row 2, move(2, 3) makes it 3, and with
        // current row 3 it becomes 2.
        if (selectedPosition == from) selectedPosition = to;
        else if (selectedPosition == to) selectedPosition = from;
        // Both indexes are read before either write, so picks on both rows trade places: picks [2,
        // 3] with move(2, 3) stay a consistent pair, [3, 2].
        int fromAt = selectedPositions.indexOf(from);
        int toAt = selectedPositions.indexOf(to);
        if (fromAt >= 0) selectedPositions.set(fromAt, to);
        if (toAt >= 0) selectedPositions.set(toAt, from);
        // A move notification instead of a full rebind keeps the dragged holder's view in place
        // during the drag.
        notifyItemMoved(from, to);
        return true;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_elements_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        if (position == 0) {
            holder.name.setText("背景");
        } else {
            IconGroup group = groups.get(position - 1);
            // Unnamed groups are labelled by row number: row 2 shows "图层2".
            holder.name.setText(group.getName() != null ? group.getName() : "图层" + position);
        }
        boolean picking = editMode || selectMode;
        // In either mode the picks decide the highlight; otherwise only the row equal to
        // selectedPosition is highlighted.
        holder.itemView.setSelected(picking ? selectedPositions.contains(position) : position == selectedPosition);
        // Listeners are set on every bind and read the position at click time, since moves shift
        // rows after binding.
        holder.itemView.setOnClickListener(v -> onRowClick(holder));
        holder.itemView.setOnLongClickListener(v -> {
            int at = holder.getAdapterPosition();
            // Returning false leaves the press unconsumed when a mode is already on or no action
            // listener is set.
            if (at == RecyclerView.NO_POSITION || editMode || selectMode || actionListener == null) return false;
            editMode = true;
            // Entering edit mode this way starts with no picks, and the full rebind switches every
            // row to the pick highlight.
            selectedPositions.clear();
            notifyDataSetChanged();
            actionListener.onBackgroundChanged(at == 0 ? null : groups.get(at - 1), at);
            return true;
        });
        holder.name.setOnClickListener(v -> {
            // Any other name tap behaves as a tap on the row.
            if (!editMode && !selectMode && holder.getAdapterPosition() == selectedPosition && selectListener != null) {
                selectListener.onIconAction();
            } else {
                onRowClick(holder);
            }
        });
    }

    private void onRowClick(Holder holder) {
        int at = holder.getAdapterPosition();
        // NO_POSITION comes while a holder is being removed or before a pending layout, so the tap
        // is dropped.
        if (at == RecyclerView.NO_POSITION) return;
        IconGroup group = at == 0 ? null : groups.get(at - 1);
        if (editMode || selectMode) {
            if (at > 0) {
                // remove returns false when the row was not picked, which turns the toggle into an
                // add.
                if (!selectedPositions.remove(Integer.valueOf(at))) selectedPositions.add(at);
                // The background row is never picked, yet it still reaches itemClickListener
                // below.
                notifyItemChanged(at);
            }
        } else if (actionListener != null) {
            actionListener.onIconGroupChanged(group, at);
        }
        if (itemClickListener != null) itemClickListener.onItemClick(at, group, holder);
    }

    @Override
    public int getItemCount() {
        // One extra row for the background, so groups must never be null.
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
