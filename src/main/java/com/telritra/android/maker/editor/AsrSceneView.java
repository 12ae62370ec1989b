/*
 * Declares setters and element operations for an ASRChildScene inside a Story, covering text,
 * images, point sets, corners, size, position, timing, visibility and the icons and icon groups it
 * contains. Most methods receive the owning Story and the scene as their first two arguments.
 * setAsrText instead puts its String id ahead of them, and setAsrInlayStyle, setAsrIconIndex and
 * setAsrIconFlag take an Icon with no Story at all. The interface extends FragmentPresenter and is
 * the type argument of AsrScenePresenter. It reuses ClickTips, ClickCheckTimes and ClickViewType,
 * the same types that ClickSceneView takes.
 */
package com.telritra.android.maker.editor;

import com.telritra.android.bean.ASRChildScene;
import com.telritra.android.bean.ClickTips;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.enums.ClickCheckTimes;
import com.telritra.android.enums.ClickViewType;
import com.telritra.android.enums.CurtainType;
import com.telritra.android.enums.ElementType;
import com.telritra.android.enums.FourCornersType;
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

public interface AsrSceneView extends FragmentPresenter {
    void setAsrRepeatCount(Story story, ASRChildScene asrScene, int repeatCount);

    void addAsrElement(Story story, ASRChildScene asrScene, IconGroup iconGroup, Icon icon, String text, ElementType elementType);

    /**
     * The String id comes last, after the ScoreType, whereas setAsrText takes its id first, so
     * each call must follow its own method's order.
     */
    void setAsrScoreType(Story story, ASRChildScene asrScene, ScoreType scoreType, String id);

    /**
     * The id leads the argument list, before Story and scene; since String and Story are different
     * types, writing the call in the usual Story-first order fails to compile instead of silently
     * swapping values.
     */
    void setAsrText(String id, Story story, ASRChildScene asrScene, String text);

    void setAsrStep(Story story, ASRChildScene asrScene, int step);

    /**
     * Takes only the Icon, the style and two ints named left and right, with no Story or scene, so
     * the call carries no scene context.
     */
    void setAsrInlayStyle(Icon icon, InlayStyleEnum inlayStyle, int left, int right);

    void clearAsrIcon(Story story, ASRChildScene asrScene, IconGroup iconGroup, Icon icon);

    void setAsrImage(Story story, ASRChildScene asrScene, Image image);

    /**
     * The point methods in this interface take a String key plus an ArrayList of Point, and the
     * parameter is the concrete ArrayList type, so a caller holding another List implementation
     * has to copy it into an ArrayList first.
     */
    void setAsrPointsSet(Story story, ASRChildScene asrScene, String pointType, ArrayList<Point> points);

    void setAsrImageOptions(Story story, ASRChildScene asrScene, Image image, boolean height, int scale);

    void setAsrVideoType(Story story, ASRChildScene asrScene, Icon icon, PlayVideoType videoType);

    void setAsrEnabled(Story story, ASRChildScene asrScene, boolean enabled);

    void setAsrTitle(Story story, ASRChildScene asrScene, String title);

    void setAsrAnswerPoints(Story story, ASRChildScene asrScene, String answerGroup, ArrayList<Point> points);

    void setAsrSize(Story story, ASRChildScene asrScene, int width, int height);

    /**
     * ClickCheckTimes, IconTipsTimes and a primitive focusMode flag are passed together for one
     * icon within one group in a single call.
     */
    void setAsrIconCheckConfig(Story story, ASRChildScene asrScene, IconGroup iconGroup, Icon icon, ClickCheckTimes checkTimes, IconTipsTimes tipsTimes, boolean focusMode);

    void updateAsrAnswerPoints(Story story, ASRChildScene asrScene, String answerGroup, ArrayList<Point> points);

    void setAsrIconIndex(Icon icon, int index);

    void setAsrName(Story story, ASRChildScene asrScene, String name);

    void setAsrPoints(Story story, ASRChildScene asrScene, String pointGroup, ArrayList<Point> points);

    void setAsrNextType(Story story, ASRChildScene asrScene, NextQuestionType nextQuestionType);

    void setAsrAudioPath(Story story, ASRChildScene asrScene, String audioPath);

    void setAsrCurtainType(Story story, ASRChildScene asrScene, CurtainType curtainType);

    /**
     * Takes a boxed Boolean, as setAsrGroupEnabled does, so null is a legal argument, while
     * setAsrEnabled uses a primitive boolean that cannot be null.
     */
    void setAsrIconVisible(Story story, ASRChildScene asrScene, IconGroup iconGroup, Boolean enabled);

    void setAsrTextCorners(Story story, ASRChildScene asrScene, String id, FourCornersType cornersType);

    void setAsrPageType(Story story, ASRChildScene asrScene, PageType pageType);

    void setAsrFrameType(Story story, ASRChildScene asrScene, Icon icon, FrameType frameType);

    /**
     * moveAsrElement, addAsrElementAt and replaceAsrElement share the shape of group, icon,
     * String, ElementType and int index; here the String is named oldId, and addAsrElement has no
     * index and names its String text.
     */
    void moveAsrElement(Story story, ASRChildScene asrScene, IconGroup iconGroup, Icon icon, String oldId, ElementType elementType, int index);

    void addAsrElementAt(Story story, ASRChildScene asrScene, IconGroup iconGroup, Icon icon, String id, ElementType elementType, int index);

    void replaceAsrElement(Story story, ASRChildScene asrScene, IconGroup iconGroup, Icon icon, String id, ElementType elementType, int index);

    /**
     * fontFamily is a boolean rather than a name, passed with an int fontSize for the text element
     * chosen by id.
     */
    void setAsrTextStyle(Story story, ASRChildScene asrScene, String id, boolean fontFamily, int fontSize);

    void setAsrCorners(Story story, ASRChildScene asrScene, FourCornersType cornersType);

    void setAsrIconText(Story story, ASRChildScene asrScene, Icon icon, String id);

    void setAsrPointList(Story story, ASRChildScene asrScene, String pointStep, ArrayList<Point> points);

    void setAsrIconImage(Story story, ASRChildScene asrScene, Icon icon, Image image);

    void setAsrTimeLimit(Story story, ASRChildScene asrScene, int timeLimit);

    void setAsrGroupOrder(Story story, ASRChildScene asrScene, IconGroup iconGroup, int index);

    void setAsrIconFlag(Icon icon, boolean flag);

    void setAsrIconLabel(Story story, ASRChildScene asrScene, Icon icon, String data);

    void setAsrGroupEnabled(Story story, ASRChildScene asrScene, IconGroup iconGroup, Boolean enabled);

    void onAsrFinished(Story story, ASRChildScene asrScene);

    void setAsrPosition(Story story, ASRChildScene asrScene, int left, int top);

    void addAsrPoints(Story story, ASRChildScene asrScene, String pointGroup, ArrayList<Point> points);

    /**
     * The corners are keyed by the group plus a String named step, whereas setAsrTextCorners and
     * setAsrIconCorners key theirs by an id.
     */
    void setAsrGroupCorners(Story story, ASRChildScene asrScene, IconGroup iconGroup, String step, FourCornersType corners);

    void setAsrGroups(Story story, ASRChildScene asrScene, List<IconGroup> iconGroupList);

    void setAsrGroupText(Story story, ASRChildScene asrScene, IconGroup iconGroup, String text);

    void removeAsrIcon(Story story, ASRChildScene asrScene, IconGroup iconGroup, Icon icon);

    void setAsrViewType(Story story, ASRChildScene asrScene, List<IconGroup> iconGroups, ClickViewType viewType);

    void showAsrClickTips(Story story, ASRChildScene asrScene, IconGroup iconGroup, Icon icon, ClickTips tips);

    void setAsrHint(Story story, ASRChildScene asrScene, String hint);

    void setAsrIconCorners(Story story, ASRChildScene asrScene, Icon icon, String id, FourCornersType cornersType);

    void addAsrPointList(Story story, ASRChildScene asrScene, String pointStep, ArrayList<Point> points);
}
