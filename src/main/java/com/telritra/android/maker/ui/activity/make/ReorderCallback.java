/*
 * Receives drag events from the story grid's touch helper. During a drag only the adapter is told
 * about each step. When the drop ends, the scene group's story list and UUID list are shifted to
 * match, and the group is saved with ReorderSaveCallback as the result handler. Both lists are
 * swapped at the same indices, so they stay in the same order.
 */
package com.telritra.android.maker.ui.activity.make;

import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.adpater.ProspectItemTouchCallback;

import java.util.Collections;

class ReorderCallback implements ProspectItemTouchCallback.MoveListener {
    final StoryListActivity activity;

    ReorderCallback(StoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        if (activity.prospectsAdapter != null) {
            activity.prospectsAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onMoveFinished(final int fromPosition, final int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        //被操作项和目标项（toPositon）之间所有的sentence的顺序都需要依次调整一个
        if (fromPosition < toPosition) {
            /*
              被拖到后面，比如被拖放到i+j,此时toPositon=i+j，
               那么，从被拖放到的项i+j，往前遍历到被操作项(fromPosition)以前，都向后集体移动一个位置
               被操作项(fromPosition)放到i+j位置；
             */
            for (int i = fromPosition; i < toPosition; i++) {
                // Adjacent swaps carry the dragged item one slot at a time: with A B C D, a drag
                // from 1 to 3 swaps 1 and 2, then 2 and 3, giving A C D B.
                Collections.swap(activity.sceneGroup.getStories(), i, i + 1);
                Collections.swap(activity.sceneGroup.getStoryUUIDs(), i, i + 1);
            }
        } else {
            //(fromPosition > toPosition)
            /*
                被拖到前面，比如被拖放到i-j的位置，此时toPosition=i-j
                那么被操作项（fromPositon）前面，toPositon到fromPosition-1之间
                所有项都依次向后集体移动一个位置
                被操作项（fromPositon）放到i-j位置；
             */
            for (int i = fromPosition; i > toPosition; i--) {
                // This is the same shift in the other direction: a drag from 3 to 1 turns A B C D
                // into A B D C, then A D B C.
                Collections.swap(activity.sceneGroup.getStories(), i, i - 1);
                Collections.swap(activity.sceneGroup.getStoryUUIDs(), i, i - 1);
            }
        }
        //更新故事排序
        MakerApp.getInstance().getSceneGroupsManager().saveSceneGroup(activity.sceneGroup.getResourceFormatVersion(), activity.sceneGroup, new ReorderSaveCallback(this,fromPosition,toPosition));
    }
}
