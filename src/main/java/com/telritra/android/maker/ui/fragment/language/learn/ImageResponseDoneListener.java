/*
 * Final step of the image-response chain. It reaches back through the runnable and the finish
 * listener to the original ImageResponseListener and hands its correct, index and count values to
 * handleAnswerResult.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

class ImageResponseDoneListener implements FragmentLearnStoryFive.CompletionCallback {
    final ImageResponsePostRunnable runnable;

    ImageResponseDoneListener(ImageResponsePostRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onComplete() {
        ImageResponseListener listener = runnable.finishListener.listener;
        listener.fragment.handleAnswerResult(listener.correct, listener.index, listener.count);
    }
}
