/*
 * Callbacks for a story-editing screen covering child scenes, icons, icon groups and whole-story
 * actions, with BaseView parameterized by StoryEditView from this package. Every method returns
 * void, so no result comes back to the caller. Each method takes a Story except hideIcon, lockIcon
 * and showIconMenu, which take only an Icon.
 */
package com.telritra.android.maker.presenter;

import com.telritra.android.bean.ASRChildScene;
import com.telritra.android.bean.ClickChildScene;
import com.telritra.android.bean.DrawChildScene;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.UploadChildScene;
import com.telritra.android.bean.Voice;
import com.telritra.android.mvp.view.BaseView;

import java.util.List;

public interface StoryChildView extends BaseView<StoryEditView> {
    /**
     * The four scene adders, addAsrScene, addClickScene, addDrawScene and addUploadScene, put the
     * child scene first and the Story second, the reverse of the icon and group methods such as
     * addIconGroup.
     */
    void addAsrScene(ASRChildScene childScene, Story story);

    void addClickScene(ClickChildScene childScene, Story story);

    void addDrawScene(DrawChildScene childScene, Story story);

    void addIconGroup(Story story, IconGroup iconGroup);

    void addUploadScene(UploadChildScene childScene, Story story);

    void bindIcon(Story story, Icon icon);

    void clearStory(Story story);

    void closeStory(Story story);

    void copyIcon(Story story, Icon icon);

    void cropStory(Story story);

    void deleteChildIcon(Story story, Icon icon);

    void exportStory(Story story);

    void finishStory(Story story);

    /**
     * One of three methods here with no Story parameter, so any story context must come from the
     * Icon or the implementer's own state.
     */
    void hideIcon(Icon icon);

    void loadStory(Story story);

    void lockIcon(Icon icon);

    void lockStory(Story story);

    void moveIcon(Story story, Icon icon);

    void pasteIconGroup(Story story, IconGroup iconGroup);

    void previewStory(Story story);

    void publishStory(Story story);

    void redoStory(Story story);

    void refreshIconGroup(Story story, IconGroup iconGroup);

    void reloadStory(Story story);

    void removeIconGroup(Story story, IconGroup iconGroup);

    void renameChildGroup(Story story, IconGroup iconGroup, String name);

    void resetStory(Story story);

    void rotateStory(Story story);

    void saveStory(Story story);

    void scrollToGroup(Story story, IconGroup iconGroup);

    void selectIconGroup(Story story, IconGroup iconGroup);

    void setGroupVoice(Story story, IconGroup iconGroup, Voice voice);

    void setIconVoice(Story story, Icon icon, Voice voice);

    void setStoryTitle(Story story, String title);

    void showIconMenu(Icon icon);

    /**
     * The list comes before the Story here too, and the order of its elements is the only ordering
     * information passed.
     */
    void sortGroups(List<IconGroup> iconGroups, Story story);

    void stopStory(Story story);

    void undoStory(Story story);

    void unlockStory(Story story);

    void updateIconTitle(Story story, Icon icon, String title);

    void updateStoryVoice(Story story, Voice voice);

    void validateStory(Story story);
}
