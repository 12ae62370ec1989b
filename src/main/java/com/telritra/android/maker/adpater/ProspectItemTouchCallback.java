/*
 * Lets grid items be dragged in all four directions, with swiping switched off. Each step of a
 * drag goes to the listener as it happens. dragFrom and dragTo collect the whole drag so that
 * clearView can report it once when the item is let go.
 */
package com.telritra.android.maker.adpater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Long-press drag in a grid. The listener hears each step of the drag (onItemMoved) and, once the
 * item is dropped, where it started and where it ended (onMoveFinished). No swipe.
 */
public class ProspectItemTouchCallback extends ItemTouchHelper.Callback {

    public interface MoveListener {
        void onItemMoved(int fromPosition, int toPosition);

        void onMoveFinished(int fromPosition, int toPosition);
    }

    private final MoveListener listener;
    /**
     * NO_POSITION here means no drag has moved an item yet; it is set on the first step and reset
     * once the drag is reported.
     */
    private int dragFrom = RecyclerView.NO_POSITION;
    private int dragTo = RecyclerView.NO_POSITION;

    public ProspectItemTouchCallback(MoveListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // from is the dragged item's current position, so the listener has to actually move the
        // item in the adapter for the next step's from to be right.
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (dragFrom == RecyclerView.NO_POSITION) {
            dragFrom = from;
        }
        // Only the last target counts: dragging from 2 to 3, then to 4, then to 5 reports 2 and 5
        // at the end.
        dragTo = to;
        listener.onItemMoved(from, to);
        // Returning true tells ItemTouchHelper that the move took place.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // A press that never moved an item leaves dragFrom unset, so no finish is reported.
        if (dragFrom != RecyclerView.NO_POSITION) {
            int from = dragFrom, to = dragTo;
            // Reset before calling out, so the listener sees a clean state even if it starts
            // another drag.
            dragFrom = dragTo = RecyclerView.NO_POSITION;
            listener.onMoveFinished(from, to);
        }
    }
}
