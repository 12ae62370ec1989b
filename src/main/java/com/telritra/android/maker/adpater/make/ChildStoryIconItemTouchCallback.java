/*
 * Used by an ItemTouchHelper, which queries getMovementFlags when a drag starts and calls onMove
 * for each position the dragged row passes. Built-in long-press dragging is off, so a drag begins
 * only when something calls startDrag with a holder. Each step is delegated to the adapter's move.
 * The moved flag gathers successes across one drag, and clearView reports them once when the drag
 * ends.
 */
package com.telritra.android.maker.adpater.make;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drags the group rows of a ChildStoryGroupAdapter sideways while it is in edit mode; the
 * background row stays first. When a drag that moved rows ends, the listener hears it.
 */
public class ChildStoryIconItemTouchCallback extends ItemTouchHelper.Callback {

    public interface TouchCallbackListener {
        void onOrderChangeStart();
    }

    private final ChildStoryGroupAdapter adapter;
    private final TouchCallbackListener listener;
    private boolean moved;

    public ChildStoryIconItemTouchCallback(ChildStoryGroupAdapter adapter, TouchCallbackListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Returning 0 means no movement, so the background row and all rows outside edit mode
        // cannot be picked up.
        if (!adapter.isEditMode() || viewHolder.getAdapterPosition() == 0) return 0;
        // Drag directions only; the swipe flags are 0.
        return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // The adapter's long press already turns edit mode on, so drags start only through
        // startDrag.
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
        boolean done = adapter.move(from.getAdapterPosition(), to.getAdapterPosition());
        // OR keeps the flag set once any step of the drag succeeded, even if a later step is
        // refused.
        moved |= done;
        return done;
    }

    /**
     * Never called, since no swipe direction is allowed.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (moved) {
            // Reset before notifying, so the next drag starts clean; a drag that moved nothing
            // ends silently.
            moved = false;
            listener.onOrderChangeStart();
        }
    }
}
