/*
 * Runs after the error-image response has played. It hides the result views with both flags true
 * and passes ErrorResponseFinishListener as the next step.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

class ErrorResponseMaskListener implements FragmentLearnStoryFive.CompletionCallback {
    final ErrorImageResponseListener listener;

    ErrorResponseMaskListener(ErrorImageResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        listener.fragment.hideResultViews(true, true, new ErrorResponseFinishListener(this));
    }
}
