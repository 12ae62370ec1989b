/*
 * Covers setters and element operations for a ClickChildScene within a Story: text, labels,
 * images, area points, corners, size, position, timing, answer type, tags, visibility and the
 * icons and icon groups it holds. Most methods take the owning Story and the scene first.
 * setClickLabel puts its String id ahead of them, and setClickIconFlag, setClickInlayStyle and
 * setClickIconIndex take an Icon with no Story. The interface extends FragmentPresenter and is the
 * type argument of ClickScenePresenter. Unlike the ASR and draw views, it also carries an
 * AnswerType and a tag list.
 */
package com.telritra.android.maker.editor;

import com.telritra.android.bean.ClickChildScene;
import com.telritra.android.bean.ClickTips;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.enums.AnswerType;
import com.telritra.android.enums.ClickCheckTimes;
import com.telritra.android.enums.ClickViewType;
import com.telritra.android.enums.ElementType;
import com.telritra.android.enums.FourCornersType;
import com.telritra.android.enums.FrameType;
import com.telritra.android.enums.IconTipsTimes;
import com.telritra.android.enums.InlayStyleEnum;
import com.telritra.android.enums.NextQuestionType;
import com.telritra.android.enums.PlayVideoType;
import com.telritra.android.maker.data.bean.Image;
import com.telritra.android.maker.data.bean.Point;
import com.telritra.android.presenter.FragmentPresenter;

import java.util.ArrayList;
import java.util.List;

public interface ClickSceneView extends FragmentPresenter {
    void showClickTips(Story story, ClickChildScene clickChildScene, IconGroup iconGroup, Icon icon, ClickTips clickTips);

    void setClickHint(Story story, ClickChildScene clickChildScene, String text);

    /**
     * addClickPoints, addClickPointList, setClickPoints, setClickPointList and updateClickPoints
     * key an ArrayList of Point by a String areaId, while setClickPointsSet keys by id; each
     * requires the concrete ArrayList type.
     */
    void addClickPoints(Story story, ClickChildScene clickChildScene, String areaId, ArrayList<Point> point);

    void setClickViewType(Story story, ClickChildScene clickChildScene, List<IconGroup> iconGroups, ClickViewType viewType);

    void removeClickIcon(Story story, ClickChildScene clickChildScene, IconGroup iconGroup, Icon icon);

    /**
     * setClickVisible, setClickEnabled, setClickGroupEnabled, setClickGroupVisible and
     * setClickTags take a boxed Boolean that may be null, whereas setClickFlag takes a primitive
     * boolean.
     */
    void setClickVisible(Story story, ClickChildScene clickChildScene, Boolean enabled);

    void setClickImageOptions(Story story, ClickChildScene clickChildScene, Image image, boolean imageHeight, int imageScale);

    void setClickSize(Story story, ClickChildScene clickChildScene, int width, int height);

    void setClickName(Story story, ClickChildScene clickChildScene, String sceneName);

    void setClickIconLabel(Story story, ClickChildScene clickChildScene, Icon iconObj, String string);

    /**
     * The id comes before Story and scene; because String and Story are distinct types, writing
     * the call in the usual Story-first order will not compile.
     */
    void setClickLabel(String id, Story story, ClickChildScene clickChildScene, String text);

    void addClickElement(Story story, ClickChildScene clickChildScene, IconGroup iconGroup, Icon icon, String id, ElementType elementType);

    void setClickVideoType(Story story, ClickChildScene clickChildScene, Icon icon, PlayVideoType videoType);

    /**
     * setClickElementAt, setClickElementIndex and replaceClickElement share the shape of group,
     * icon, String id, ElementType and int, with setClickElementIndex naming its int
     * insertPosition; addClickElement takes the same arguments without the int.
     */
    void setClickElementAt(Story story, ClickChildScene clickChildScene, IconGroup iconGroup, Icon icon, String id, ElementType elementType, int index);

    void setClickRepeatCount(Story story, ClickChildScene clickChildScene, int clickRepeatCount);

    /**
     * The AnswerType is passed with a list of groups rather than with a single group.
     */
    void setClickAnswerType(Story story, ClickChildScene clickChildScene, List<IconGroup> iconGroups, AnswerType clickAnswerType);

    void setClickTimeLimit(Story story, ClickChildScene clickChildScene, int timeLimit);

    void setClickIconCorners(Story story, ClickChildScene clickChildScene, Icon icon, String id, FourCornersType cornersType);

    void setClickTitle(Story story, ClickChildScene clickChildScene, String pageTitle);

    void setClickPointsSet(Story story, ClickChildScene clickChildScene, String id, ArrayList<Point> pointsSet);

    void setClickGroups(Story story, ClickChildScene clickChildScene, List<IconGroup> iconGroups);

    void onClickFinished(Story story, ClickChildScene clickChildScene);

    void addClickPointList(Story story, ClickChildScene clickChildScene, String areaId, ArrayList<Point> point);

    void setClickFlag(Story story, ClickChildScene clickChildScene, boolean flag);

    void setClickImage(Story story, ClickChildScene clickChildScene, Image image);

    void setClickPoints(Story story, ClickChildScene clickChildScene, String areaId, ArrayList<Point> point);

    void setClickIconFlag(Icon icon, boolean flag);

    void setClickGroupEnabled(Story story, ClickChildScene clickChildScene, IconGroup iconGroup, Boolean enabled);

    void setClickEnabled(Story story, ClickChildScene clickChildScene, Boolean enabled);

    void setClickFrameType(Story story, ClickChildScene clickChildScene, Icon icon, FrameType frameType);

    void setClickGroupCorners(Story story, ClickChildScene clickChildScene, IconGroup iconGroup, String id, FourCornersType cornersType);

    void setClickIconText(Story story, ClickChildScene clickChildScene, Icon eventIcon, String text);

    void setClickGroupText(Story story, ClickChildScene clickChildScene, IconGroup iconGroup, String text);

    /**
     * The ints are named add and cost, and the call carries no Story or scene.
     */
    void setClickInlayStyle(Icon icon, InlayStyleEnum inlayStyle, int add, int cost);

    void setClickNextType(Story story, ClickChildScene clickChildScene, NextQuestionType nextType);

    void setClickPointList(Story story, ClickChildScene clickChildScene, String areaId, ArrayList<Point> point);

    void updateClickPoints(Story story, ClickChildScene clickChildScene, String areaId, ArrayList<Point> point);

    void replaceClickElement(Story story, ClickChildScene clickChildScene, IconGroup iconGroup, Icon icon, String id, ElementType elementType, int index);

    /**
     * ClickCheckTimes, IconTipsTimes and a primitive clickFocus flag travel together for one icon
     * within one group.
     */
    void setClickCheckConfig(Story story, ClickChildScene clickChildScene, IconGroup iconGroup, Icon icon, ClickCheckTimes clickCheckTimes, IconTipsTimes iconTipsTimes, boolean clickFocus);

    void setClickStep(Story story, ClickChildScene clickChildScene, int clickStep);

    void setClickTextCorners(Story story, ClickChildScene clickChildScene, String id, FourCornersType cornersType);

    void setClickCorners(Story story, ClickChildScene clickChildScene, FourCornersType cornersType);

    /**
     * The Boolean and the List of String tags arrive in the same call.
     */
    void setClickTags(Story story, ClickChildScene clickChildScene, Boolean enabled, List<String> tags);

    void setClickText(Story story, ClickChildScene clickChildScene, String text);

    void setClickIconImage(Story story, ClickChildScene clickChildScene, Icon icon, Image image);
    // 设置文字
    void setClickTextStyle(Story story, ClickChildScene clickChildScene, String id, boolean fontFamily, int fontSize);

    void setClickElementIndex(Story story, ClickChildScene clickChildScene, IconGroup iconGroup, Icon icon, String id, ElementType elementType, int insertPosition);

    /**
     * Takes only the group and the icon, with no id, ElementType or index, unlike the element
     * methods above.
     */
    void moveClickIcon(Story story, ClickChildScene clickChildScene, IconGroup iconGroup, Icon icon);

    void setClickGroupVisible(Story story, ClickChildScene clickChildScene, IconGroup iconGroup, Boolean visible);

    /**
     * The int is named findIndex, and the call carries only the Icon and that value.
     */
    void setClickIconIndex(Icon icon, int findIndex);

    void setClickPosition(Story story, ClickChildScene clickChildScene, int x, int y);

    void setClickGroupOrder(Story story, ClickChildScene clickChildScene, IconGroup iconGroup, int index);

}
