/*
 * One shared instance holds the logged-in user's speech settings and at most one recording.
 * startRecord and stopRecord must come in pairs: startRecord creates the recorder, and stopRecord
 * releases it and clears the field, so a non-null recorder means a recording is under way.
 * evaluate works on any file and sends the score back on the main thread.
 */
package com.telritra.android.maker.utils;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.MakerConfig;

import java.io.File;
import java.io.IOException;

import standin.speech.SpeechEvaluator;

/**
 * Holds the speech settings of the logged-in user (set at each login), records a read-aloud answer
 * and has the speech service score it.
 */
public class SpeechManager {

    private static final SpeechManager instance = new SpeechManager();

    /**
     * Replaced at each login through setConfig.
     */
    private MakerConfig.UserConfig config;
    private MediaRecorder recorder;
    private File recordFile;

    public static SpeechManager getInstance() {
        return instance;
    }

    public void setConfig(MakerConfig.UserConfig config) {
        this.config = config;
    }

    /** Records the answer from the microphone into the cache folder, in the speech service's format. */
    public void startRecord() throws IOException {
        // Always the same file name, so each recording overwrites the previous one.
        recordFile = new File(MakerApp.getInstance().getPathManager().getCacheDir(), "asr_record.amr");
        // MediaRecorder requires this order: source, then format, then encoder and file, then
        // prepare and start. Another order throws IllegalStateException.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(recordFile.getPath());
        recorder.prepare();
        recorder.start();
    }

    public boolean isRecording() {
        // The recorder is non-null from startRecord until stopRecord.
        return recorder != null;
    }

    /** Ends the recording and returns its file (empty when nothing was recorded). */
    public File stopRecord() {
        try {
            // Needs a preceding startRecord; with no recorder this line throws.
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any sound was taken: the file holds nothing.
        }
        // Releasing here, even after a failed stop, frees the microphone for the next recording.
        recorder.release();
        recorder = null;
        return recordFile;
    }

    /** Has the speech service score the recording against the text; the result comes on the main thread. */
    public void evaluate(File audio, String text, String language, SpeechEvaluator.Callback callback) {
        // A Handler on the main looper moves the answer onto the main thread, whatever thread
        // SpeechEvaluator calls back on.
        Handler main = new Handler(Looper.getMainLooper());
        SpeechEvaluator.evaluate(audio, text, language, (score, level) -> main.post(() -> callback.onResult(score, level)));
    }
}
