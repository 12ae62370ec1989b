package com.telritra.android.bean;

import com.telritra.android.enums.AnswerType;

/** The answer a click icon stands for (check, right or error) and its number among its kind. */
public class RectIcon {

    private AnswerType answerType;
    private int order;

    public RectIcon(AnswerType answerType, int order) {
        this.answerType = answerType;
        this.order = order;
    }

    public AnswerType getAnswerType() {
        return answerType;
    }

    public void setAnswerType(AnswerType answerType) {
        this.answerType = answerType;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
