/*
 * Backs the full popup menu that StoryListActivity opens for a story whose complete flag is 1.
 * Trial wraps that one story in a one-entry result group and opens the learn screen through a
 * sticky START_LEARN event. Delete asks for confirmation, and DeleteConfirmClickListener then
 * removes the story. Preview, edit and copy do nothing.
 */
package com.telritra.android.maker.ui.activity.make;

import android.app.AlertDialog;

import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.Story;
import com.telritra.android.utils.EventType;
import com.telritra.android.maker.module.PavilionManager;
import com.telritra.android.maker.data.bean.SceneResult;
import com.telritra.android.maker.data.bean.SceneResultsGroup;
import com.telritra.android.maker.data.bean.local.IntentLearnBean;
import com.telritra.android.maker.ui.activity.language.LearnActivity;
import com.telritra.android.maker.widget.StoryMenuPopup;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class SceneMenuListener implements StoryMenuPopup.OnMenuItemClickListener {

    final StoryListActivity activity;
    final int position;
    final Story story;

    SceneMenuListener(StoryListActivity activity, int position, Story story) {
        this.activity = activity;
        this.position = position;
        this.story = story;
    }

    @Override
    public void onPreview() {

    }

    @Override
    public void onTrial() {
        // This is true only for the last grid item, for example position 4 when the adapter holds
        // 5 stories.
        boolean isEnd = position == activity.prospectsAdapter.getData().size() - 1;
        // Integer.parseInt throws NumberFormatException if the group's topic type is not a decimal
        // integer string.
        int sceneType = Integer.parseInt(activity.sceneGroup.getTopicType());
        SceneResultsGroup sceneResultsGroup = new SceneResultsGroup();
        sceneResultsGroup.sceneResults = new ArrayList<>();
        SceneResult<Story> sceneResult = new SceneResult<>();
        // The story is read from the scene group by position, so it relies on the group list and
        // the grid being in the same order.
        sceneResult.setData(activity.sceneGroup.getStories().get(position));
        sceneResultsGroup.sceneResults.add(sceneResult);

        // The two branches differ only in the third IntentLearnBean argument, 1 or 5. In each
        // branch the sticky event is posted before the learn screen is started.
        if (PavilionManager.getInstance().shouldBrowseSingle(story)) {
            IntentLearnBean bean = new IntentLearnBean(activity.pavilionType, sceneType, 1, activity.sceneGroup.getId(), activity.sceneGroup.getAuthor(), sceneResultsGroup, position, 0, null, -1, -1, null, null, -1, isEnd, 0, 0, true,activity.pavilion.getPavilionId());
            EventBus.getDefault().postSticky(new BaseEvent(EventType.START_LEARN, bean));
            LearnActivity.start(activity);
        } else {
            IntentLearnBean bean = new IntentLearnBean(activity.pavilionType, sceneType, 5, activity.sceneGroup.getId(), activity.sceneGroup.getAuthor(), sceneResultsGroup, position, 0, null, -1, -1, null, null, -1, isEnd, 0, 0, true,activity.pavilion.getPavilionId());
            EventBus.getDefault().postSticky(new BaseEvent(EventType.START_LEARN, bean));
            LearnActivity.start(activity);
        }
    }

    @Override
    public void onEdit() {
    }

    @Override
    public void onCopy() {
    }

    @Override
    public void onDelete() {
        new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)
            .setMessage("是否确定要删除图景？")
            .setPositiveButton("是", new DeleteConfirmClickListener(this))
            .setNegativeButton("否", null)
            .setCancelable(true)
            .create()
            .show();
    }
}
