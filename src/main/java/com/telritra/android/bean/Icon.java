/*
 * Holds an element's settings, nearly all as plain fields with getters and setters. The id is a
 * random UUID assigned on creation and has no setter, so it identifies the icon for its whole
 * life. The bean fields, such as the voice, assistant icon, rectangle icon, replacement image,
 * video and click tips, stay null until set. The kind checks at the end read only iconType and
 * loopCount.
 */
package com.telritra.android.bean;

import com.telritra.android.enums.ClickCheckTimes;
import com.telritra.android.enums.ClickViewType;
import com.telritra.android.enums.EnumResType;
import com.telritra.android.enums.FourCornersType;
import com.telritra.android.enums.IconTipsTimes;
import com.telritra.android.enums.InlayStyleEnum;
import java.util.UUID;

/**
 * One element placed on a story or child-scene picture: its kind, its rectangle (x, y, x1, y1),
 * its picture (srcPath or iconKey) and what it says and shows when clicked. The id is made at
 * construction.
 */
public class Icon extends Resource {

    /**
     * Every constructed Icon gets a distinct random id, and nothing in this class changes it.
     */
    private String id = UUID.randomUUID().toString();
    private IconType iconType;
    /**
     * The setters for x, y, x1 and y1 accept any ints, with no check of their order or range.
     */
    private int x;
    private int y;
    private int x1;
    private int y1;
    private String iconKey;
    private EnumResType resType;
    /**
     * isShowFirstFrameOnly compares this with 1; no other value is interpreted here.
     */
    private int loopCount;
    private VideoIcon videoIcon;
    private FourCornersType fourCornersType;
    private ReplacementImage replacementImage;
    private boolean useInPalace;
    private String name;
    private Voice voice;
    private AssistantIcon assistIcon;
    private RectIcon rectIcon;
    private ClickViewType clickViewType;
    private ClickCheckTimes clickCheckTimes;
    private IconTipsTimes iconTipsTimes;
    private boolean hasTipsAndCheckTimes;
    private boolean backgroundMask;
    /**
     * Defaults to 0, the same value as CornerRadius.radius_0.
     */
    private int cornerRadius;
    /**
     * Starts as a non-null style with InlayStyleEnum.NO and two zeros, so getIconStyle is non-null
     * unless setIconStyle(null) is called.
     */
    private IconStyle iconStyle = new IconStyle(InlayStyleEnum.NO, 0, 0);
    private ClickTips clickTips;

    public String getId() {
        return id;
    }

    /**
     * Null until set; with a null type all four kind checks below return false.
     */
    public IconType getIconType() {
        return iconType;
    }

    public void setIconType(IconType iconType) {
        this.iconType = iconType;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getX1() {
        return x1;
    }

    public void setX1(int x1) {
        this.x1 = x1;
    }

    public int getY1() {
        return y1;
    }

    public void setY1(int y1) {
        this.y1 = y1;
    }

    public String getIconKey() {
        return iconKey;
    }

    public void setIconKey(String iconKey) {
        this.iconKey = iconKey;
    }

    public EnumResType getResType() {
        return resType;
    }

    public void setResType(EnumResType resType) {
        this.resType = resType;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public VideoIcon getVideoIcon() {
        return videoIcon;
    }

    public void setVideoIcon(VideoIcon videoIcon) {
        this.videoIcon = videoIcon;
    }

    public FourCornersType getFourCornersType() {
        return fourCornersType;
    }

    public void setFourCornersType(FourCornersType fourCornersType) {
        this.fourCornersType = fourCornersType;
    }

    public ReplacementImage getReplacementImage() {
        return replacementImage;
    }

    public void setReplacementImage(ReplacementImage replacementImage) {
        this.replacementImage = replacementImage;
    }

    public boolean isUseInPalace() {
        return useInPalace;
    }

    public void setUseInPalace(boolean useInPalace) {
        this.useInPalace = useInPalace;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Voice getVoice() {
        return voice;
    }

    public void setVoice(Voice voice) {
        this.voice = voice;
    }

    public AssistantIcon getAssistIcon() {
        return assistIcon;
    }

    public void setAssistIcon(AssistantIcon assistIcon) {
        this.assistIcon = assistIcon;
    }

    public RectIcon getRectIcon() {
        return rectIcon;
    }

    public void setRectIcon(RectIcon rectIcon) {
        this.rectIcon = rectIcon;
    }

    public ClickViewType getClickViewType() {
        return clickViewType;
    }

    public void setClickViewType(ClickViewType clickViewType) {
        this.clickViewType = clickViewType;
    }

    public ClickCheckTimes getClickCheckTimes() {
        return clickCheckTimes;
    }

    public void setClickCheckTimes(ClickCheckTimes clickCheckTimes) {
        this.clickCheckTimes = clickCheckTimes;
    }

    public IconTipsTimes getIconTipsTimes() {
        return iconTipsTimes;
    }

    public void setIconTipsTimes(IconTipsTimes iconTipsTimes) {
        this.iconTipsTimes = iconTipsTimes;
    }

    public boolean isHasTipsAndCheckTimes() {
        return hasTipsAndCheckTimes;
    }

    public void setHasTipsAndCheckTimes(boolean hasTipsAndCheckTimes) {
        this.hasTipsAndCheckTimes = hasTipsAndCheckTimes;
    }

    public boolean isBackgroundMask() {
        return backgroundMask;
    }

    public void setBackgroundMask(boolean backgroundMask) {
        this.backgroundMask = backgroundMask;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public IconStyle getIconStyle() {
        return iconStyle;
    }

    /**
     * Accepts null, which replaces the default style.
     */
    public void setIconStyle(IconStyle iconStyle) {
        this.iconStyle = iconStyle;
    }

    public ClickTips getClickTips() {
        return clickTips;
    }

    public void setClickTips(ClickTips clickTips) {
        this.clickTips = clickTips;
    }


    /** An abstract icon of the app's library (iconKey). */
    public boolean isAbsIcon() {
        // Only the two library kinds count, so for any iconType at most one of this and
        // isExAbsIcon is true. For example, GifAbstractIcon gives true here and in isGif, and
        // false in isExAbsIcon.
        return iconType == IconType.AbstractIcon || iconType == IconType.GifAbstractIcon;
    }

    /** An abstract icon made from an outside file (srcPath). */
    public boolean isExAbsIcon() {
        // ExGifAbstractIcon gives true both here and in isGif.
        return iconType == IconType.ExAbstractIcon || iconType == IconType.ExGifAbstractIcon;
    }

    public boolean isGif() {
        // Covers the GIF kinds of both sources; AbstractIcon or ExAbstractIcon gives false.
        return iconType == IconType.GifAbstractIcon || iconType == IconType.ExGifAbstractIcon;
    }

    /** A GIF shown as its first frame only (GIF mode 1). */
    public boolean isShowFirstFrameOnly() {
        // Reads loopCount only, not the kind, so any icon with loopCount 1 answers true; the
        // default of 0 gives false.
        return loopCount == 1;
    }
}
