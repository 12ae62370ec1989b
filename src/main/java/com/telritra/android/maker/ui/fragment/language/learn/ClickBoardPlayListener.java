/*
 * Runs when a click board group's voice finishes and decides what happens to the group's
 * replacement image. It marks the voice as played, then branches on the group's icon count, the
 * first icon's type, the replacement's element type and its loop count. Each branch ends by
 * restoring the group, hiding the replacement, sealing further replacement playback, or just
 * clearing the playing flag.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.enums.ElementType;

class ClickBoardPlayListener implements FragmentLearnStoryFive.CompletionCallback {
    final FragmentLearnStoryFive fragment;
    /**
     * Index 0 is set on completion; because this is an array, the same flag is visible to anyone
     * else holding the reference.
     */
    final boolean[] played;
    final IconGroup group;

    ClickBoardPlayListener(FragmentLearnStoryFive fragment, boolean[] played, IconGroup group) {
        this.fragment = fragment;
        this.played = played;
        this.group = group;
    }

    @Override
    public void onComplete() {

        fragment.clickBoard.resetVoiceState();
        played[0] = true;
        fragment.clickVoicePlayed = true;

        // The first icon serves as clickIcon here and as firstIcon below. The icon list must be
        // non-empty or get(0) throws.
        Icon clickIcon = (Icon) group.getIcons().get(0); //获取到可点击的图标
        if (group.getIcons().size() == 1) {
            // For a single icon, the replacement is handled only for a CheckIcon or when
            // canPlayReplacement allows it; otherwise the board just stops playing.
            if (!clickIcon.getIconType().equals(IconType.CheckIcon) && !fragment.canPlayReplacement()) {
                fragment.clickBoard.setPlayingVoice(false);
            } else {
                if (clickIcon.getReplacementImage() == null) {
                    fragment.clickBoard.restoreGroup(group);
                } else if (clickIcon.getLoopCount() == 1 && clickIcon.getReplacementImage().getElementType().equals(ElementType.DYNAMIC)) {
                    if (fragment.dynamicImagePlayed) {//如果已经播完了
                        fragment.clickBoard.restoreGroup(group);
                    }
                } else if (clickIcon.getReplacementImage().getElementType().equals(ElementType.DYNAMIC) && clickIcon.isShowFirstFrameOnly()) {
                    fragment.clickBoard.restoreGroup(group);
                } else if (clickIcon.getReplacementImage().getElementType().equals(ElementType.STATIC)) { //是静态图，并且需要播放
                    // For a static image, a loop count of 1 hides it at once. Any other count
                    // leaves it shown but sets replacementSealed and resets the voice state.
                    if (clickIcon.getLoopCount() == 1) {
                        fragment.clickBoard.hideReplacement(group);
                        fragment.clickBoard.setPlayingVoice(false);
                    } else {
                        fragment.replacementSealed = true;
                        fragment.clickBoard.setPlayingVoice(false);
                        fragment.clickBoard.resetVoiceState();
                    }
                } else {
                    fragment.replacementSealed = true;
                    fragment.clickBoard.setPlayingVoice(false);
                }
            }
        } else {
            //如果有替换图标，可能需要播放声音
            Icon firstIcon = (Icon) group.getIcons().get(0);
            if (firstIcon.getIconType().equals(IconType.CheckIcon) || fragment.canPlayReplacement()) {
                // The voice state is reset only when no clicks are pending and not all groups are
                // playing; the empty branch leaves it untouched in those cases.
                if (fragment.pendingClickCount != 0 || fragment.playingAllGroups) {
                } else {
                    fragment.clickBoard.resetVoiceState();
                }
                // These checks read the first icon's element type but clickIcon's loop count,
                // which belongs to the same icon. For a static image, a loop count of 1 hides it
                // after 600 ms and -1 seals it at once; any other static count takes no action.
                if (firstIcon.getReplacementImage() != null) {
                    if (firstIcon.getReplacementImage().getElementType() == ElementType.STATIC
                            && clickIcon.getLoopCount() == 1) {
                        //这种情况只需要播放一次音效，然后就需要隐藏掉
                        fragment.runDelayed(new ClickBoardDelayRunnable(this), 600);
                    } else if (firstIcon.getReplacementImage().getElementType() == ElementType.STATIC
                            && clickIcon.getLoopCount() == -1) {
                        //这种情况只需要播放一次音效，然后就封印起来不要播放了
                        fragment.replacementSealed = true;
                        fragment.clickBoard.setPlayingVoice(false);
                        //播完声音就隐藏了，等着下一个事件触发呢
                    } else if (firstIcon.getReplacementImage().getElementType() == ElementType.DYNAMIC) {
                        //这里播放动图，需要注意是放几次
                        fragment.clickBoard.setPlayingVoice(!fragment.dynamicImagePlayed);
                        if (firstIcon.getLoopCount() == 0) {
                            fragment.replacementSealed = true;
                        }
                    }
                } else {
                    // When there is no replacement image, the group is hidden and playing stops at
                    // once.
                    fragment.clickBoard.hideReplacement(group);
                    fragment.clickBoard.setPlayingVoice(false);
                }
            } else {
                fragment.clickBoard.setPlayingVoice(false);
            }
        }

    }

}
