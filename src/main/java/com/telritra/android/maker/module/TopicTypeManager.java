/*
 * Keeps topic types in an insertion-ordered map keyed by type number. All three methods lock on
 * the manager, so a load and a read from different threads never interleave.
 */
package com.telritra.android.maker.module;

import com.telritra.android.maker.data.bean.network.SchoolPavilionBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The topic types the server has named so far (SubjectApi.loadTopicTypes), by type.
 */
public class TopicTypeManager {

    private final Map<Integer, SchoolPavilionBean.TopicTypeBean> topicTypes = new LinkedHashMap<>();

    /** The known topic type, or null for a type the server never named. */
    public synchronized SchoolPavilionBean.TopicTypeBean getTopicType(int type) {
        return topicTypes.get(type);
    }

    /**
     * Returns a new list, in the order the types were first added, holding only that pavilion's
     * types; an unknown pavilion gives an empty list.
     */
    public synchronized List<SchoolPavilionBean.TopicTypeBean> getTopicTypes(int pavilionId) {
        List<SchoolPavilionBean.TopicTypeBean> list = new ArrayList<>();
        for (SchoolPavilionBean.TopicTypeBean bean : topicTypes.values()) {
            if (bean.getPavilionId() == pavilionId) list.add(bean);
        }
        return list;
    }

    public synchronized void putTopicTypes(List<SchoolPavilionBean.TopicTypeBean> beans) {
        for (SchoolPavilionBean.TopicTypeBean bean : beans) {
            // A type that is already present is replaced by the newer bean but keeps its first
            // position in the LinkedHashMap.
            topicTypes.put(bean.getType(), bean);
        }
    }
}
