/*
 * Runs after the speech-recognition animation's voice has finished and stores its score and level
 * in the fragment, using the child-scene fields or the main-scene fields. In the main scene it
 * then either shows a question response or plays the commit animation.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import com.telritra.android.maker.R;
import com.telritra.android.maker.data.constant.LearnConstants;

class AsrAnimationCompleteListener implements FragmentLearnStoryFive.CompletionCallback {
    final AsrAnimationListener listener;

    AsrAnimationCompleteListener(AsrAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        listener.fragment.resetAsrViews();
        // valueA is stored as the score and valueB as the level. In a child scene only the two
        // child fields change and nothing further is played.
        if (listener.fragment.inChildScene) {
            listener.fragment.childAsrScore = listener.valueA;
            listener.fragment.childAsrLevel = listener.valueB;
        } else {
            listener.fragment.asrScore = listener.valueA;
            listener.fragment.mainAsrScore = listener.valueA;
            listener.fragment.mainAsrLevel = listener.valueB;

            if (listener.fragment.storyScene.isQuestionRespond()) {
                listener.fragment.outputProgress.setPause(true);
                listener.fragment.showQuestionResponse(listener.valueA, false, null);
            } else {
                // The sound resource depends on isEnglishMode. Both branches pass the same
                // constant and chain AsrCommitCompleteListener as the follow-up.
                int valueId = listener.fragment.isEnglishMode() ? R.raw.audio_commit_ok : R.raw.cn_audio_commit_ok;
                listener.fragment.playCommitAnimation(8, listener.fragment.givAsrCommitComplete, valueId, LearnConstants.ASR_COMMIT_COMPLETE, new AsrCommitCompleteListener(this));
            }

        }

    }
}
