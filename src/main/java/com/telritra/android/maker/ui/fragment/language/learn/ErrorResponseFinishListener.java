/*
 * Last step of the error-image response chain. After the result views are hidden, it repeats the
 * no-icon branch of ErrorImageResponseListener, using that listener's correct flag.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import com.telritra.android.enums.FourCornersType;

class ErrorResponseFinishListener implements FragmentLearnStoryFive.CompletionCallback {
    final ErrorResponseMaskListener listener;

    ErrorResponseFinishListener(ErrorResponseMaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        ErrorImageResponseListener imageListener = listener.listener;
        // If correct, the record button is updated with true; the last argument is true in the
        // main scene, or in a child scene only when its corners type is POSITION_DEFAULT. If
        // wrong, it calls handleAnswerResult(false, 0, 0).
        if (imageListener.correct) {
            if (imageListener.fragment.inChildScene) {
                boolean bool = imageListener.fragment.childScene.getFourCornersType() == FourCornersType.POSITION_DEFAULT;
                FragmentLearnStoryFive fragment = listener.listener.fragment;
                fragment.updateRecordButton(fragment.btnPlayRecord, true, bool);
            } else {
                FragmentLearnStoryFive fragment = listener.listener.fragment;
                fragment.updateRecordButton(fragment.btnPlayRecord, true, true);
            }
        } else {
            imageListener.fragment.handleAnswerResult(false, 0, 0);
        }
    }
}
