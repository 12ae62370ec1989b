package com.telritra.android.maker.data.constant;

import com.telritra.android.maker.R;

/**
 * Fixed values of the learning screen.
 */
public class LearnConstants {

    /** The GIF shown while the "commit OK" sound of a read-aloud story plays. */
    public static final int ASR_COMMIT_COMPLETE = R.raw.asr_commit_complete;

    /** The least speech score that passes a read-aloud answer. */
    public static final int ASR_PASS_SCORE = 60;
}
