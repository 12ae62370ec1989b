/*
 * Stand-in for the cloud speech-evaluation service (speech recognition that scores a read-aloud
 * answer), which can't be had here. It does not recognise words: it scores how much of the text's
 * reading time the recording holds. The recording is AMR-NB as the platform's recorder writes it
 * (a 6-byte "#!AMR\n" header, then 32-byte frames of 20 ms each).
 */
package standin.speech;

import java.io.File;

/**
 * Scores the recording's length against the text's reading time. A 3,206-byte file holds 100
 * frames, 2,000 ms, and five English words expect 2,000 ms, so the result is 100, level 3.
 */
public final class SpeechEvaluator {

    public interface Callback {
        void onResult(int score, int level);
    }

    private static final int HEADER = 6;
    private static final int FRAME_BYTES = 32;
    private static final int FRAME_MS = 20;

    private SpeechEvaluator() {
    }

    /** Score 0..100 and level 0..3 of a recording of text read in language ("en" or "cn"). */
    public static void evaluate(File audio, String text, String language, Callback callback) {
        long spokenMs = audio == null || audio.length() <= HEADER ? 0 : (audio.length() - HEADER) / FRAME_BYTES * FRAME_MS;
        long expectedMs = Math.max(1000, expectedMs(text, language));
        int score = (int) Math.min(100, spokenMs * 100 / expectedMs);
        int level = score >= 85 ? 3 : score >= 60 ? 2 : score > 0 ? 1 : 0;
        callback.onResult(score, level);
    }

    /** About 400 ms an English word, 300 ms a Chinese character. */
    private static long expectedMs(String text, String language) {
        if (text == null || text.trim().isEmpty()) return 0;
        if ("en".equals(language)) return text.trim().split("\\s+").length * 400L;
        return text.replaceAll("\\s", "").length() * 300L;
    }
}
