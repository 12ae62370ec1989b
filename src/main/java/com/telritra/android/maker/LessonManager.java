/*
 * Wraps the id of the theme being learned in a Lesson object, which MakerApp creates and drops.
 */
package com.telritra.android.maker;

/**
 * The lesson (theme) being learned; crash reports name it.
 */
public class LessonManager {

    public static class Lesson {
        public final String id;

        Lesson(String id) {
            this.id = id;
        }
    }

    private final Lesson lesson;

    LessonManager(String themeId) {
        lesson = new Lesson(themeId);
    }

    public Lesson getLesson() {
        return lesson;
    }
}
