/*
 * Moves the fragment on to an icon group once the previous step completes. A group of one of the
 * four child-scene item types enters that child scene, retargets sceneIconGroups and the star
 * multiple to it, and returns. Any other group goes back to the main story scene, restores its
 * views and language, and plays the group's intro, with SceneGroupAnswerListener starting the
 * group afterwards.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import android.view.View;

import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.enums.ItemType;
import com.telritra.android.maker.R;

class SceneGroupCompleteListener implements FragmentLearnStoryFive.CompletionCallback {
    final FragmentLearnStoryFive fragment;
    final IconGroup group;
    final int index;

    SceneGroupCompleteListener(FragmentLearnStoryFive fragment, IconGroup group, int index) {
        this.fragment = fragment;
        this.group = group;
        this.index = index;
    }

    @Override
    public void onComplete() {

        // Input progress is resumed before any branch, so it applies to every path.
        fragment.inputProgress.setPause(false);
        // The ASR child scene is the only child type that applies the ASR config's language, and
        // the only one that does not hide the guide bar's right item.
        if (ItemType.ASRChildScene.equals(group.getItemType())) {
            fragment.inChildScene = true;
            fragment.enterAsrChildScene(group, index);
            fragment.applyLanguage(fragment.asrConfig.getLanguage());
            fragment.switchItemType(ItemType.ASRChildScene);
            // childScene is read only after enterAsrChildScene has run.
            fragment.sceneIconGroups = fragment.filterIconGroups(fragment.childScene.getIconGroups());
            // tvStarNumber must hold an integer string or Integer.valueOf throws
            // NumberFormatException. For example, "3" updates the multiple, while "0" initialises
            // it.
            if (Integer.valueOf(fragment.tvStarNumber.getText().toString()) > 0) {
                fragment.updateStarMultiple(fragment.childScene.getStarMultiple());
            } else {
                fragment.initStarMultiple(fragment.childScene.getStarMultiple());
            }
            return;
        }

        // Click, upload and draw child scenes follow one pattern: enter the scene, hide the guide
        // bar's right item, switch the item type, then retarget groups and stars as in the ASR
        // branch.
        if (ItemType.ClickChildScene.equals(group.getItemType())) {
            fragment.inChildScene = true;
            fragment.enterClickChildScene(group, index);
            fragment.guideBar.setOnRightVisiable(View.INVISIBLE);
            fragment.switchItemType(ItemType.ClickChildScene);
            fragment.sceneIconGroups = fragment.filterIconGroups(fragment.childScene.getIconGroups());
            if (Integer.valueOf(fragment.tvStarNumber.getText().toString()) > 0) {
                fragment.updateStarMultiple(fragment.childScene.getStarMultiple());
            } else {
                fragment.initStarMultiple(fragment.childScene.getStarMultiple());
            }
            return;
        }

        if (ItemType.UploadChildScene.equals(group.getItemType())) {
            fragment.inChildScene = true;
            fragment.enterUploadChildScene(group, index);
            fragment.guideBar.setOnRightVisiable(View.INVISIBLE);
            fragment.switchItemType(ItemType.UploadChildScene);
            fragment.sceneIconGroups = fragment.filterIconGroups(fragment.childScene.getIconGroups());
            if (Integer.valueOf(fragment.tvStarNumber.getText().toString()) > 0) {
                fragment.updateStarMultiple(fragment.childScene.getStarMultiple());
            } else {
                fragment.initStarMultiple(fragment.childScene.getStarMultiple());
            }
            return;
        }

        if (ItemType.DrawChildScene.equals(group.getItemType())) {
            fragment.inChildScene = true;
            fragment.enterDrawChildScene(group, index);
            fragment.guideBar.setOnRightVisiable(View.INVISIBLE);
            fragment.switchItemType(ItemType.DrawChildScene);
            fragment.sceneIconGroups = fragment.filterIconGroups(fragment.childScene.getIconGroups());
            if (Integer.valueOf(fragment.tvStarNumber.getText().toString()) > 0) {
                fragment.updateStarMultiple(fragment.childScene.getStarMultiple());
            } else {
                fragment.initStarMultiple(fragment.childScene.getStarMultiple());
            }
            return;
        }

        // Records this index as inlayGroupIndex when the group's last icon is an InlayImageIcon.
        // An empty icon list or a non-Icon element throws, the exception is swallowed, and
        // inlayGroupIndex stays unchanged.
        try {
            if (IconType.InlayImageIcon.equals(((Icon) group.getIcons().get(group.getIcons().size() - 1)).getIconType())) {
                fragment.inlayGroupIndex = index;
            }

        } catch (Exception ignore) {
        }
        // Main-scene path: unlocks clicks, retitles the guide bar from guideIndex, paints the
        // container white and clears inChildScene before the groups are rebuilt from storyScene.
        fragment.clickBoard.setClickLock(false);
        fragment.guideBar.setOnCenterTitle(fragment.buildGuideTitle(fragment.guideIndex));
        fragment.sceneContainer.setBackgroundColor(fragment.getResources().getColor(R.color.white));
        fragment.inChildScene = false;
        fragment.sceneIconGroups = fragment.filterIconGroups(fragment.storyScene.getIconGroups());
        if (Integer.valueOf(fragment.tvStarNumber.getText().toString()) > 0) {
            fragment.updateStarMultiple(fragment.storyScene.getStarMultiple());
        } else {
            fragment.initStarMultiple(fragment.storyScene.getStarMultiple());
        }
        fragment.switchItemType(ItemType.IconGroup);
        fragment.setChildSceneViews(false);
        fragment.applyLanguage(fragment.storyLanguage);
        // The left guide item is enabled according to storyScene.isAbandon().
        fragment.guideBar.setOnLeftEnabled(fragment.storyScene.isAbandon());
        // The intro is played with false, and SceneGroupAnswerListener carries this group and
        // index on to startGroup.
        fragment.playGroupIntro(group, false, new SceneGroupAnswerListener(this));

    }
}
