/*
 * Completion callback that plays the ErrorImageResponseIcon response when the scene has one,
 * masking the result area first and continuing through ErrorResponseMaskListener. Without that
 * icon it settles the answer directly.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import com.telritra.android.bean.IconType;
import com.telritra.android.enums.FourCornersType;

class ErrorImageResponseListener implements FragmentLearnStoryFive.CompletionCallback {
    final FragmentLearnStoryFive fragment;
    final boolean correct;

    ErrorImageResponseListener(FragmentLearnStoryFive fragment, boolean correct) {
        this.fragment = fragment;
        this.correct = correct;
    }

    @Override
    public void onComplete() {
        if (fragment.findIconByType(IconType.ErrorImageResponseIcon) != null) {
            fragment.showResultMask(fragment.vResultMask);
            fragment.playIconResponse(IconType.ErrorImageResponseIcon, new ErrorResponseMaskListener(this));
        } else {
            // A correct answer only refreshes the record button with true; the last argument is
            // true in the main scene or for a POSITION_DEFAULT child scene. A wrong answer goes to
            // handleAnswerResult with zero index and count.
            if (correct) {
                if (fragment.inChildScene) {
                    boolean bool = fragment.childScene.getFourCornersType() == FourCornersType.POSITION_DEFAULT;
                    fragment.updateRecordButton(fragment.btnPlayRecord, true, bool);
                } else {
                    fragment.updateRecordButton(fragment.btnPlayRecord, true, true);
                }
            } else {
                fragment.handleAnswerResult(false, 0, 0);
            }
        }
    }
}
