/*
 * Runs after a group's intro finishes. It disables and greys out the next button, then starts the
 * stored group at its index with false.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

class SceneGroupAnswerListener implements FragmentLearnStoryFive.CompletionCallback {
    final SceneGroupCompleteListener listener;

    SceneGroupAnswerListener(SceneGroupCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        listener.fragment.btnNext.setEnabled(false);
        listener.fragment.grayOut(listener.fragment.btnNext);
        listener.fragment.startGroup(listener.group, listener.index, false);
    }
}
