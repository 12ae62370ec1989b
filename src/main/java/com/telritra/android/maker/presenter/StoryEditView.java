/*
 * Editing operations for a story's pages, icons, icon groups and media elements, as an extension
 * of FragmentPresenter that StoryChildView uses as its BaseView type argument. Nearly every method
 * starts with a story id and the Story it names, then the target and the new value. Only
 * setIconVisible, setIconInlayStyle and setIconLayer take an Icon with no story arguments. All
 * methods return void, so none reports a result to its caller directly.
 */
package com.telritra.android.maker.presenter;

import com.telritra.android.bean.ClickTips;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.enums.ClickCheckTimes;
import com.telritra.android.enums.ClickViewType;
import com.telritra.android.enums.CurtainType;
import com.telritra.android.enums.ElementType;
import com.telritra.android.enums.FrameType;
import com.telritra.android.enums.IconTipsTimes;
import com.telritra.android.enums.InlayStyleEnum;
import com.telritra.android.enums.NextQuestionType;
import com.telritra.android.enums.PageType;
import com.telritra.android.enums.PlayVideoType;
import com.telritra.android.enums.ScoreType;
import com.telritra.android.maker.data.bean.Image;
import com.telritra.android.maker.data.bean.Point;
import com.telritra.android.presenter.FragmentPresenter;

import java.util.ArrayList;
import java.util.List;

public interface StoryEditView extends FragmentPresenter {
    void setStoryIndex(String storyId, Story story, int index);

    void setStoryTime(String storyId, Story story, int time);

    void updateText(String storyId, Story story, String text);

    void setStoryFlag(String storyId, Story story, boolean flag);

    void setPageIndex(String storyId, Story story, int pageIndex);

    /**
     * enabled is a boxed Boolean, so null can be passed, and an implementation that unboxes it
     * unchecked throws NullPointerException; setIconGroupVisible has the same shape.
     */
    void setIconGroupEnabled(String storyId, Story story, IconGroup iconGroup, Boolean enabled);

    /**
     * One of seven point setters with the same shape, a String key and a concrete ArrayList of
     * Point, so a plain List has to be copied into an ArrayList before calling.
     */
    void updateShapePoints(String storyId, Story story, String key, ArrayList<Point> points);

    void setPosition(String storyId, Story story, int x, int y);

    void setPlayVideoType(String storyId, Story story, Icon icon, PlayVideoType playVideoType);

    /**
     * Takes a ClickCheckTimes, an IconTipsTimes and the enabled flag together, so all three
     * settings for the given group and icon change in one call.
     */
    void setClickCheck(String storyId, Story story, IconGroup iconGroup, Icon icon, ClickCheckTimes clickCheckTimes, IconTipsTimes iconTipsTimes, boolean enabled);

    void updateHotspotPoints(String storyId, Story story, String key, ArrayList<Point> points);

    void updateRegionPoints(String storyId, Story story, String key, ArrayList<Point> points);

    void sortIconGroups(String storyId, Story story, List<IconGroup> iconGroups);

    /**
     * replaceElement, insertElement and addElement share one parameter list ending in an int
     * position; updateElement has the same list without it, so position reaches only the first
     * three.
     */
    void replaceElement(String storyId, Story story, IconGroup iconGroup, Icon icon, String path, ElementType elementType, int position);

    void setIconImage(String storyId, Story story, Icon icon, Image image);

    /**
     * updateImage and updateTextAudio both pair the new value with an enabled flag and then a
     * position, in that order.
     */
    void updateImage(String storyId, Story story, Image image, boolean enabled, int position);

    void setSize(String storyId, Story story, int width, int height);

    void insertElement(String storyId, Story story, IconGroup iconGroup, Icon icon, String path, ElementType elementType, int position);

    void setCurtainType(String storyId, Story story, CurtainType curtainType);

    void updateTextAudio(String storyId, Story story, String text, boolean enabled, int position);

    void updateIconText(String storyId, Story story, Icon icon, String text);

    void changeIconGroupIndex(String storyId, Story story, IconGroup iconGroup, int index);

    void renameIconGroup(String storyId, Story story, IconGroup iconGroup, String name);

    void updateVoice(String storyId, Story story, String voice);

    void updateIconUrl(String storyId, Story story, Icon icon, String url);

    void setIconVisible(Icon icon, boolean visible);

    /**
     * Width and height come with the InlayStyleEnum, so callers supply a size with every style
     * change.
     */
    void setIconInlayStyle(Icon icon, InlayStyleEnum inlayStyle, int width, int height);

    void updateDescription(String storyId, Story story, String description);

    void updateIconName(String storyId, Story story, Icon icon, String name);

    void updateTitle(String storyId, Story story, String title);

    void updateAreaPoints(String storyId, Story story, String key, ArrayList<Point> points);

    void updatePoints(String storyId, Story story, String key, ArrayList<Point> points);

    void setIconLayer(Icon icon, int layer);

    /**
     * Applies one ClickViewType to a whole list of groups rather than to a single IconGroup.
     */
    void setClickViewType(String storyId, Story story, List<IconGroup> iconGroups, ClickViewType clickViewType);

    void setNextQuestionType(String storyId, Story story, NextQuestionType nextQuestionType);

    /**
     * The score travels as a String next to the ScoreType, not as a number, so any parsing is left
     * to the implementer.
     */
    void setScoreType(String storyId, Story story, ScoreType scoreType, String score);

    void updateCaption(String storyId, Story story, String caption);

    void updateElement(String storyId, Story story, IconGroup iconGroup, Icon icon, String path, ElementType elementType);

    void updateLabel(String storyId, Story story, String label);

    void updateTouchPoints(String storyId, Story story, String key, ArrayList<Point> points);

    void setFrameType(String storyId, Story story, Icon icon, FrameType frameType);

    void setIconGroupVisible(String storyId, Story story, IconGroup iconGroup, Boolean visible);

    void updateBoundaryPoints(String storyId, Story story, String key, ArrayList<Point> points);

    void updateHint(String storyId, Story story, String hint);

    void updateSubtitle(String storyId, Story story, String subtitle);

    void setPageType(String storyId, Story story, PageType pageType);

    void updateBackground(String storyId, Story story, String background);

    void copyIcon(String storyId, Story story, IconGroup iconGroup, Icon icon);

    void renameIcon(String storyId, Story story, IconGroup iconGroup, String name);

    void setClickTips(String storyId, Story story, IconGroup iconGroup, Icon icon, ClickTips clickTips);

    void refreshStory(String storyId, Story story);

    void deleteIcon(String storyId, Story story, IconGroup iconGroup, Icon icon);

    void addElement(String storyId, Story story, IconGroup iconGroup, Icon icon, String path, ElementType elementType, int position);
}
