/*
 * Shows the score pair held by DelayedScoreListener once the voice has finished. In a child scene
 * it calls showChildSceneScore with false; otherwise it calls showSceneScore.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

class DelayedScoreFinishListener implements FragmentLearnStoryFive.CompletionCallback {
    final DelayedScoreListener listener;

    DelayedScoreFinishListener(DelayedScoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {

        if (listener.fragment.inChildScene) {
            listener.fragment.showChildSceneScore(listener.first, listener.second, false);
        } else {
            listener.fragment.showSceneScore(listener.first, listener.second);
        }
    }
}
