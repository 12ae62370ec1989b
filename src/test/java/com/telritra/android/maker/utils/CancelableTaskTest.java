/*
 * Checks that a CancelableTask cancelled before run never calls its execute, while an uncancelled
 * one calls it once; both tasks count into the runs field.
 */
package com.telritra.android.maker.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CancelableTaskTest {

    private int runs;

    @Test
    public void taskCancelledBeforeRunDoesNothing() {
        CancelableTask task = new CancelableTask() {
            @Override
            public void execute() {
                runs++;
            }
        };
        task.cancel();
        task.run();
        assertEquals(0, runs);

        CancelableTask other = new CancelableTask() {
            @Override
            public void execute() {
                runs++;
            }
        };
        other.run();
        // Still 0 after the cancelled task, so 1 here means exactly one call.
        assertEquals(1, runs);
    }
}
