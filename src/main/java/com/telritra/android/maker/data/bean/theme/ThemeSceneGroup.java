package com.telritra.android.maker.data.bean.theme;

/**
 * A scene group of a theme (TopicStatisticsView); no member is read.
 */
public class ThemeSceneGroup {
}
