/*
 * Starts the image-response chain for an answer. If the scene has an ImageResponseIcon, it
 * prepares and plays it, and the finish listener, UI-thread runnable and done listener lead to
 * handleAnswerResult. Otherwise it calls handleAnswerResult right away with the same three values.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import com.telritra.android.bean.IconType;

class ImageResponseListener implements FragmentLearnStoryFive.CompletionCallback {
    final FragmentLearnStoryFive fragment;
    final boolean correct;
    final int index;
    final int count;

    ImageResponseListener(FragmentLearnStoryFive fragment, boolean correct, int index, int count) {
        this.fragment = fragment;
        this.correct = correct;
        this.index = index;
        this.count = count;
    }

    @Override
    public void onComplete() {
        if (fragment.findIconByType(IconType.ImageResponseIcon) != null) {
            fragment.prepareImageResponse();
            fragment.playIconResponse(IconType.ImageResponseIcon, new ImageResponseFinishListener(this));
        } else {
            fragment.handleAnswerResult(correct, index, count);
        }
    }
}
