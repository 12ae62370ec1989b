/*
 * Answers pavilion questions for the whole app from one shared instance. On every call it reads
 * pavilions from the school manager and topic types from the topic-type manager, so its answers
 * follow whatever those managers hold at that moment.
 */
package com.telritra.android.maker.module;

import com.telritra.android.bean.Story;
import com.telritra.android.enums.TopicType;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.data.bean.network.SchoolPavilionBean;

/**
 * Looks up the logged-in school's pavilions.
 */
public class PavilionManager {

    private static final PavilionManager INSTANCE = new PavilionManager();

    public static PavilionManager getInstance() {
        return INSTANCE;
    }

    /** The pavilion with the id, or null when the school has none. */
    public SchoolPavilionBean getPavilion(int pavilionId) {
        // A linear scan that returns the first match; getPavilions must return a non-null list.
        for (SchoolPavilionBean pavilion : MakerApp.getInstance().getSchoolManager().getPavilions()) {
            if (pavilion.getPavilionId() == pavilionId) return pavilion;
        }
        return null;
    }

    /** A topic type that one of the school's pavilions offers. */
    public boolean isPavilionTopic(int topicType) {
        SchoolPavilionBean.TopicTypeBean bean = MakerApp.getInstance().getTopicTypeManager().getTopicType(topicType);
        // Both lookups must succeed: a type the server never named, or one whose pavilion this
        // school lacks, gives false.
        return bean != null && getPavilion(bean.getPavilionId()) != null;
    }

    /** A story of a tools topic is tried on its own (browse mode 1); others in the group's run. */
    public boolean shouldBrowseSingle(Story story) {
        // Compares as strings because the story keeps its topic type as text; a null topic type
        // gives false rather than throwing.
        return String.valueOf(TopicType.TOOLS.getValue()).equals(story.getTopicType());
    }
}
