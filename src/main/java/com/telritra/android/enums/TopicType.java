/*
 * Holds the topic type codes that need a name; TOOLS is code 2 and is the only one declared.
 */
package com.telritra.android.enums;

/**
 * Topic types of a pavilion (SchoolPavilionBean.TopicTypeBean.getType()). Other types are weekly:
 * their themes belong to a year and week; TOOLS themes do not (year and week 0).
 */
public enum TopicType {
    TOOLS(2);

    private final int value;

    TopicType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
