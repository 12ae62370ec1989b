/*
 * Runs on the UI thread and passes ImageResponseDoneListener to afterVoiceFinished as the next
 * step.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

class ImageResponsePostRunnable implements Runnable {
    final ImageResponseFinishListener finishListener;

    ImageResponsePostRunnable(ImageResponseFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public void run() {
        finishListener.listener.fragment.afterVoiceFinished(new ImageResponseDoneListener(this));
    }
}
