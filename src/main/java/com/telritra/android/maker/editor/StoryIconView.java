/*
 * Declares the upload calls the scene editor makes to send changes to a story. Nearly every method
 * takes the Story and the UploadChildScene first, then the scene, group or icon values being
 * changed. setIconLayer, uploadIconInlayStyle and setIconEnabled take only an Icon.
 * uploadSignIconFunc also takes a Context. The interface fixes no order between calls.
 */
package com.telritra.android.maker.editor;

import android.content.Context;

import com.telritra.android.bean.ClickTips;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.UploadChildScene;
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

/**
 * 场景编辑器主界面
 */
public interface StoryIconView extends FragmentPresenter {

    //上传场景名称
    void uploadSceneName(Story story, UploadChildScene scene, String sceneName);

    //上传场景次序
    void uploadSceneOrder(Story story, UploadChildScene scene, int order);

    //上传场景关键字
    void uploadSceneKey(Story story, UploadChildScene scene, String key);

    /**
     * uploadSceneTrack, uploadTrackPoints, uploadPoints and uploadSceneArea share one shape: a
     * type string plus a list of Points.
     */
    void uploadSceneTrack(Story story, UploadChildScene scene, String type, ArrayList<Point> points);

    void uploadTrackPoints(Story story, UploadChildScene scene, String type, ArrayList<Point> points);

    //场景说明
    void uploadSceneDesc(Story story, UploadChildScene scene, String desc);

    void uploadSceneContent(Story story, UploadChildScene scene, String content);

    /**
     * Same arguments as uploadGroups, plus a ClickViewType that goes with the group list.
     */
    void uploadGroupsByClick(Story story, UploadChildScene scene, List<IconGroup> groups, ClickViewType clickViewType);

    void uploadGroups(Story story, UploadChildScene scene, List<IconGroup> groups);

    /**
     * Sends a background Image together with a mirror flag and an int count.
     */
    void uploadSceneImageFlag(Story story, UploadChildScene scene, Image background, boolean isMirror, int times);

    /**
     * The video counterpart of uploadSceneImageFlag: a path instead of an Image, plus a flag and
     * an int count.
     */
    void uploadSceneVideoFlag(Story story, UploadChildScene scene, String path, boolean flag, int times);

    //清空轨迹点
    void uploadSceneEmpty(Story story, UploadChildScene scene);

    void uploadIconToGroup(Story story, UploadChildScene scene, IconGroup group, Icon icon);

    /**
     * uploadIconElement, uploadElement and uploadElementInGroup all take the same method string,
     * ElementType and int index. uploadElementSimple takes the same arguments without the index.
     */
    void uploadIconElement(Story story, UploadChildScene scene, IconGroup group, Icon icon, String method, ElementType type, int index);

    /**
     * Carries the click-check and tip-repeat settings of one icon together with a mask flag.
     */
    void uploadIconTimes(Story story, UploadChildScene scene, IconGroup group, Icon icon, ClickCheckTimes checkTimes, IconTipsTimes tipsTimes, boolean showMask);

    /**
     * Takes only the icon and an int layer index, with no story or scene.
     */
    void setIconLayer(Icon icon, int index);

    void uploadSceneImage(Story story, UploadChildScene scene, Image image);

    //上传场景标题
    void uploadSceneTitle(Story story, UploadChildScene scene, String title);

    /**
     * The range is given as two ints, from and to.
     */
    void uploadSceneRange(Story story, UploadChildScene scene, int from, int to);

    void uploadElement(Story story, UploadChildScene scene, IconGroup group, Icon icon, String method, ElementType elementType, int index);

    void uploadIconToScene(Story story, UploadChildScene scene, IconGroup group, Icon icon);

    /**
     * The flag is a boxed Boolean, so null can be passed here, unlike the primitive boolean in
     * uploadSceneFlag.
     */
    void uploadGroupFlag(Story story, UploadChildScene scene, IconGroup group, Boolean flag);

    void uploadGroupOrder(Story story, UploadChildScene scene, IconGroup group, int order);

    void uploadGroupName(Story story, UploadChildScene scene, IconGroup group, String name);

    void uploadGroupDesc(Story story, UploadChildScene scene, IconGroup group, String desc);

    void uploadElementInGroup(Story story, UploadChildScene scene, IconGroup group, Icon icon, String method, ElementType elementType, int index);

    void uploadIconTips(Story story, UploadChildScene scene, IconGroup group, Icon icon, ClickTips tips);

    void uploadElementSimple(Story story, UploadChildScene scene, IconGroup group, Icon icon, String method, ElementType elementType);

    void uploadIconLabel(Story story, UploadChildScene scene, Icon icon, String label);

    void uploadIconName(Story story, UploadChildScene scene, Icon icon, String name);

    void uploadIconDesc(Story story, UploadChildScene scene, Icon icon, String desc);

    /**
     * Icon-level methods from here to uploadIconFrameType address the icon directly without an
     * IconGroup.
     */
    void uploadIconImage(Story story, UploadChildScene scene, Icon icon, Image image);

    void uploadIconVideoType(Story story, UploadChildScene scene, Icon icon, PlayVideoType videoType);

    void uploadIconFrameType(Story story, UploadChildScene scene, Icon icon, FrameType frameType);

    /**
     * The enabled value is a boxed Boolean, as in uploadGroupFlag.
     */
    void uploadGroupEnabled(Story story, UploadChildScene scene, IconGroup group, Boolean enabled);

    void uploadSceneFlag(Story story, UploadChildScene scene, boolean isHide);

    void uploadPoints(Story story, UploadChildScene scene, String type, ArrayList<Point> points);

    void uploadSceneArea(Story story, UploadChildScene scene, String type, ArrayList<Point> points);

    //上传场景尺寸
    void uploadSceneSize(Story story, UploadChildScene scene, int width, int height);

    /**
     * Sends a single int count for the scene.
     */
    void uploadSceneCount(Story story, UploadChildScene scene, int count);

    /**
     * Unlike the other methods, the context comes before Story. The list is passed as one string, and
     * needSave is a flag.
     */
    void uploadSignIconFunc(Context context, Story story, UploadChildScene scene, String listString, boolean needSave);

    /**
     * Sets an icon's InlayStyleEnum along with an x and y position, without story or scene.
     */
    void uploadIconInlayStyle(Icon icon, InlayStyleEnum inlayStyleEnum, int x, int y);

    /**
     * Takes the icon and one boolean; the parameter is named scoreable.
     */
    void setIconEnabled(Icon icon, boolean scoreable);
}
