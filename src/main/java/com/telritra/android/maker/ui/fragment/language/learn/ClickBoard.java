/*
 * Click gate and replacement-view bookkeeping for FragmentLearnStoryFive. The fragment turns the
 * lock and voice flag on and off. canClick combines them with the fragment's scene and current
 * group. Replacement views are tracked per group, so they can be faded out or removed at once. A
 * finished voice passes its answer back to the fragment.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telritra.android.bean.IconGroup;
import com.telritra.android.enums.AnswerType;
import com.telritra.android.maker.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The click state of the learning screen: whether clicks are taken (not locked, no voice playing,
 * in the main scene only the current group), the replacement picture each clicked group shows, and
 * the right items already clicked.
 */
class ClickBoard {

    final FragmentLearnStoryFive fragment;
    boolean playingVoice;
    /**
     * Starts locked, so no click is taken until the fragment calls setClickLock(false).
     */
    boolean clickLock = true;
    IconGroup playingGroup;
    /**
     * At most one replacement per group; showing a second one for the same group replaces the
     * stored view.
     */
    final Map<IconGroup, View> replacements = new HashMap<>();
    final Set<String> answered = new HashSet<>();

    ClickBoard(FragmentLearnStoryFive fragment) {
        this.fragment = fragment;
    }

    /**
     * All three must hold. For example, unlocked with no voice playing, in the main scene only the
     * fragment's currentGroup passes, while in a child scene every group does.
     */
    boolean canClick(IconGroup group) {
        return !clickLock && !playingVoice && (fragment.inChildScene || group == fragment.currentGroup);
    }

    void setPlayingVoice(boolean playing) {
        playingVoice = playing;
    }

    void setClickLock(boolean lock) {
        clickLock = lock;
    }

    void resetVoiceState() {
        playingGroup = null;
    }

    void showReplacement(IconGroup group, View replacement) {
        replacements.put(group, replacement);
        playingGroup = group;
    }

    /** Fades the group's replacement out; it is removed at the end of the fade. */
    void hideReplacement(IconGroup group) {
        View view = replacements.remove(group);
        // A group with no replacement is ignored, so a second call does nothing.
        if (view == null) return;
        Animation fade = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.alpha_out);
        fade.setAnimationListener(new RemoveViewAnimationListener(fragment, view));
        view.startAnimation(fade);
    }

    /** Takes the group back to its own icons at once: it plays no more. */
    void restoreGroup(IconGroup group) {
        playingVoice = false;
        View view = replacements.remove(group);
        // Removed at once without a fade; the map entry goes in the same step.
        if (view != null) fragment.iconShower.removeView(view);
    }

    /** The clicked icon has played: its answer counts. */
    void onPlayFinished(AnswerType result) {
        // Cleared before the fragment handles the answer, so canClick can pass again if the
        // fragment unlocks there.
        playingVoice = false;
        fragment.onClickAnswered(result);
    }

    /**
     * clickLock is left as it is; the fragment sets it on its own.
     */
    void resetState() {
        playingVoice = false;
        playingGroup = null;
        replacements.clear();
        answered.clear();
    }
}
