/*
 * Provides setters and element operations for a DrawChildScene inside a Story, covering text,
 * captions, labels, images, area points, size, position, timing, visibility and its icons and icon
 * groups. Most methods take the owning Story and the scene first, while setDrawIconIndex,
 * setDrawInlayStyle and setDrawIconFlag take an Icon with no Story. The interface extends
 * FragmentPresenter and is the type argument of DrawScenePresenter. It reuses ClickTips,
 * ClickCheckTimes and ClickViewType, the same types that ClickSceneView takes.
 */
package com.telritra.android.maker.editor;

import android.content.Context;

import com.telritra.android.bean.ClickTips;
import com.telritra.android.bean.DrawChildScene;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.enums.ClickCheckTimes;
import com.telritra.android.enums.ClickViewType;
import com.telritra.android.enums.ElementType;
import com.telritra.android.enums.FrameType;
import com.telritra.android.enums.IconTipsTimes;
import com.telritra.android.enums.InlayStyleEnum;
import com.telritra.android.enums.PlayVideoType;
import com.telritra.android.maker.data.bean.Image;
import com.telritra.android.maker.data.bean.Point;
import com.telritra.android.presenter.FragmentPresenter;

import java.util.ArrayList;
import java.util.List;

public interface DrawSceneView extends FragmentPresenter {
    void showDrawTips(Story story, DrawChildScene childScene, IconGroup iconGroup, Icon icon, ClickTips tips);

    void setDrawImage(Story story, DrawChildScene drawChildScene, Image image);

    /**
     * setDrawIconCaption names its String string, while setDrawIconLabel takes an Icon named obj
     * and a String named id; both pair one Icon with one String.
     */
    void setDrawIconCaption(Story story, DrawChildScene drawChildScene, Icon icon, String string);

    void setDrawTextStyle(Story story, DrawChildScene drawChildScene, String id, boolean fontFamily, int fontSize);

    void setDrawFlag(Story story, DrawChildScene drawChildScene, boolean flag);

    void setDrawTitle(Story story, DrawChildScene drawChildScene, String pageTitle);

    void setDrawIconText(Story story, DrawChildScene drawChildScene, Icon eventIcon, String text);

    void setDrawVideoType(Story story, DrawChildScene drawChildScene, Icon icon, PlayVideoType videoType);

    void setDrawTimeLimit(Story story, DrawChildScene drawChildScene, int timeLimit);

    void setDrawImageOptions(Story story, DrawChildScene drawChildScene, Image srcImage, boolean imageHeight, int imageScale);

    void setDrawFrameType(Story story, DrawChildScene drawChildScene, Icon icon, FrameType frameType);

    void setDrawIconImage(Story story, DrawChildScene drawChildScene, Icon icon, Image image);

    /**
     * ClickCheckTimes, IconTipsTimes and a primitive focusMode flag are passed for one icon within
     * one group in a single call.
     */
    void setDrawCheckConfig(Story story, DrawChildScene drawChildScene, IconGroup iconGroup, Icon icon, ClickCheckTimes checkTimes, IconTipsTimes iconTipsTimes, boolean focusMode);

    void setDrawSize(Story story, DrawChildScene drawChildScene, int width, int height);

    /**
     * removeDrawIcon, clearDrawIcon and the element methods name their IconGroup parameter
     * tapGroup, and setDrawGroupEnabled names it iconButton.
     */
    void removeDrawIcon(Story story, DrawChildScene drawChildScene, IconGroup tapGroup, Icon icon);

    void setDrawIconIndex(Icon icon, int index);

    /**
     * The ints are named add and cost, and no Story or scene is passed.
     */
    void setDrawInlayStyle(Icon icon, InlayStyleEnum inlayStyle, int add, int cost);

    void setDrawGroupOrder(Story story, DrawChildScene drawChildScene, IconGroup iconGroup, int index);

    void setDrawIconFlag(Icon icon, boolean flag);

    /**
     * moveDrawElement, addDrawElementAt and replaceDrawElement share the shape of group, icon,
     * String id, ElementType and int index; addDrawElement takes the same arguments without the
     * index.
     */
    void moveDrawElement(Story story, DrawChildScene drawChildScene, IconGroup tapGroup, Icon icon, String id, ElementType elementType, int index);

    /**
     * addDrawPointList, addDrawPoints and setDrawPoints key an ArrayList of Point by areaId, and
     * setDrawPointsSet keys by id; callers must pass the concrete ArrayList.
     */
    void addDrawPointList(Story story, DrawChildScene drawChildScene, String areaId, ArrayList<Point> points);

    void addDrawElementAt(Story story, DrawChildScene drawChildScene, IconGroup tapGroup, Icon icon, String id, ElementType elementType, int index);

    void setDrawGroupText(Story story, DrawChildScene drawChildScene, IconGroup iconGroup, String text);

    void addDrawPoints(Story story, DrawChildScene drawChildScene, String areaId, ArrayList<Point> points);

    void setDrawLabel(Story story, DrawChildScene drawChildScene, String label);

    void replaceDrawElement(Story story, DrawChildScene drawChildScene, IconGroup tapGroup, Icon icon, String id, ElementType elementType, int index);

    void setDrawViewType(Story story, DrawChildScene drawChildScene, List<IconGroup> iconGroups, ClickViewType viewType);

    void setDrawStep(Story story, DrawChildScene drawChildScene, int clickStep);

    void onDrawFinished(Story story, DrawChildScene drawChildScene);

    /**
     * The flag is a boxed Boolean, as in setDrawGroupVisible, so null is accepted as an argument,
     * unlike the primitive boolean of setDrawFlag.
     */
    void setDrawGroupEnabled(Story story, DrawChildScene drawChildScene, IconGroup iconButton, Boolean enabled);

    void setDrawHint(Story story, DrawChildScene drawChildScene, String text);

    void setDrawText(Story story, DrawChildScene drawChildScene, String text);

    void setDrawName(Story story, DrawChildScene drawChildScene, String sceneName);

    void renameDrawGroup(Story story, DrawChildScene drawChildScene, IconGroup iconGroup, String text);

    void setDrawPoints(Story story, DrawChildScene drawChildScene, String areaId, ArrayList<Point> points);

    void setDrawPointsSet(Story story, DrawChildScene drawChildScene, String id, ArrayList<Point> pointsSet);

    void setDrawGroups(Story story, DrawChildScene drawChildScene, List<IconGroup> groupList);

    /**
     * The context comes before the Story, unlike every other method here.
     */
    void setDrawCaption(Context context, Story story, DrawChildScene drawChildScene, String text);

    void clearDrawIcon(Story story, DrawChildScene drawChildScene, IconGroup tapGroup, Icon icon);

    void addDrawElement(Story story, DrawChildScene drawChildScene, IconGroup tapGroup, Icon icon, String id, ElementType elementType);

    void setDrawPosition(Story story, DrawChildScene drawChildScene, int x, int y);

    void setDrawGroupVisible(Story story, DrawChildScene drawChildScene, IconGroup iconGroup, Boolean enabled);

    void setDrawIconLabel(Story story, DrawChildScene drawChildScene, Icon obj, String id);

}
