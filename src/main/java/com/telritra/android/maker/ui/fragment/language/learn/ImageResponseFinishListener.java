/*
 * Runs when the image response finishes and posts ImageResponsePostRunnable through runOnUiThread
 * to continue the chain.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

class ImageResponseFinishListener implements FragmentLearnStoryFive.CompletionCallback {
    final ImageResponseListener listener;

    ImageResponseFinishListener(ImageResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        listener.fragment.runOnUiThread(new ImageResponsePostRunnable(this));
    }
}
