/*
 * Pairs each way of moving on to the next question with its picker label, which getName returns.
 */
package com.telritra.android.enums;

/** When the next question comes: once the learner has answered, or on a tap; its name is the picker label. */
public enum NextQuestionType {
    REPLY("答完进入下一题"), CLICK("点击进入下一题");

    private final String name;

    NextQuestionType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
