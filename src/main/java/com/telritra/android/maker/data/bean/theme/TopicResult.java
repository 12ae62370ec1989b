package com.telritra.android.maker.data.bean.theme;

/**
 * What came of a topic (TopicStatisticsView); no member is read.
 */
public class TopicResult {
}
