/*
 * Drives the speech-recognition result animation on lavAsrAnimation. At start it ends the wait for
 * a result and queues AsrAnimationCompleteListener through afterVoiceFinished. At end it hides the
 * animation and refreshes the record button.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import android.animation.Animator;
import android.view.View;

import com.telritra.android.enums.FourCornersType;

class AsrAnimationListener implements Animator.AnimatorListener {
    final FragmentLearnStoryFive fragment;
    /**
     * valueA and valueB are only passed through to AsrAnimationCompleteListener, which stores them
     * as score and level.
     */
    final int valueA;
    final int valueB;

    AsrAnimationListener(FragmentLearnStoryFive fragment, int valueA, int valueB) {
        this.fragment = fragment;
        this.valueA = valueA;
        this.valueB = valueB;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.awaitingAsrResult = false;
        fragment.afterVoiceFinished(new AsrAnimationCompleteListener(this));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Listeners are removed first, so this listener is detached before cancelAnimation runs.
        fragment.lavAsrAnimation.removeAllAnimatorListeners();
        fragment.lavAsrAnimation.cancelAnimation();
        fragment.lavAsrAnimation.setVisibility(View.INVISIBLE);
        // The third record-button argument is always true in the main scene, but in a child scene
        // it is true only when the child scene's corners type is POSITION_DEFAULT.
        if (fragment.inChildScene) {
            boolean bool = fragment.childScene.getFourCornersType() == FourCornersType.POSITION_DEFAULT;
            fragment.updateRecordButton(fragment.btnPlayRecord, false, bool);
        } else {
            fragment.updateRecordButton(fragment.btnPlayRecord, false, true);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
