/*
 * Final step after the commit animation: hides the no-response image, unless the fragment's view
 * has already been destroyed.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import android.view.View;

class AsrCommitCompleteListener implements FragmentLearnStoryFive.CompletionCallback {
    /**
     * Reaches the fragment through AsrAnimationCompleteListener and then its AsrAnimationListener.
     */
    final AsrAnimationCompleteListener listener;

    AsrCommitCompleteListener(AsrAnimationCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        if (!listener.listener.fragment.isViewDestroyed())
            listener.listener.fragment.ivNoResponse.setVisibility(View.GONE);
    }
}
