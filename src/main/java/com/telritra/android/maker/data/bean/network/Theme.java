/*
 * Holds one theme as it arrives in JSON, with Gson mapping each key named in @SerializedName onto
 * a field. Many yes/no values arrive as ints, and boolean accessors turn them into true only when
 * the value is exactly 1. The creation time is kept as text: setCreateTime formats it and
 * getCreateTime parses it with one shared pattern. Language codes stay as strings until
 * getLanguageTypes turns them into Language values. cloneInstance gives a shallow copy for callers
 * that need to change a theme without touching the original object.
 */
package com.telritra.android.maker.data.bean.network;

import com.google.gson.annotations.SerializedName;
import com.telritra.android.bean.Language;
import com.telritra.android.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Theme implements Serializable, Cloneable {

    /**
     * The Java name may differ from the JSON key (name fills title, cover_file_path fills cover),
     * so renaming a field is harmless, but changing an annotation string changes what gets parsed.
     */
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String title;
    @SerializedName("coin_type")
    public int coinType;
    @SerializedName("coin_price_group_id")
    public int coinPrice;
    @SerializedName("cover_file_path")
    public String cover;
    @SerializedName("thumbnail_file_path")
    public String thumb;
    @SerializedName("cash_type")
    public int payTypeId;
    @SerializedName("is_bought")
    public int isBuy;
    @SerializedName("is_finish")
    public int isFinish;
    @SerializedName("res_file_path")
    public String resFilePath;
    /**
     * Kept as text; hasNarrate() returns true only for the exact string "1".
     */
    @SerializedName("has_story")
    private String hasNarrate;
    @SerializedName("res_format_version")
    public String resFormatVersion;
    /**
     * Private raw codes; setLanguages copies into this list and getLanguageTypes converts from it.
     */
    @SerializedName("language_list")
    private List<String> languages;
    @SerializedName("training_type_list")
    public List<String> trainTypeList;
    @SerializedName("attach_files")
    public List<AttachFiles> attachFilesList;

    /**
     * Read through isVisible, where only 1 counts as visible; getVisible returns the raw int.
     */
    @SerializedName("is_visible")
    private int visible;

    @SerializedName("res_file_id")
    private String resFileId;

    @SerializedName("res_file_size")
    public long resFileSize;                //资源大小

    @SerializedName("res_version")
    public int resVersion;                  //资源版本号

    /**
     * Each like-status field shares its name with a boolean method that returns true only for the
     * value 1.
     */
    @SerializedName("parent_like_status")
    public int isParentLove;

    @SerializedName("teacher_like_status")
    public int isTeacherLove;

    @SerializedName("student_like_status")
    public int isStudentLove;

    @SerializedName("is_free")
    public int isFree;

    @SerializedName("reset_count_limit")
    public int maxResetTimes;

    @SerializedName("pavilion_id")
    public int pavilionId;

    /**
     * Private; isLocked returns true only for 1, and getLocked gives the raw value.
     */
    @SerializedName("is_locked")
    private int locked;

    /**
     * Separate from the private locked flag; isSceneLocked tests this one for 1.
     */
    @SerializedName("scene_is_locked")
    public int sceneLocked;

    @SerializedName("pavilion_type")
    public int pavilionType;

    @SerializedName("cover_file_id")
    public String coverFid;
    @SerializedName("thumbnail_file_id")
    public String thumbFid;

    /**
     * setCreateTime writes this text and getCreateTime parses it, both with the pattern yyyy-MM-dd
     * HH:mm:ss.
     */
    @SerializedName("created")
    private String createTime;          //创建时间

    /**
     * Returned unparsed by getModifyTime; after setModifyTime it holds millisecond digits rather
     * than a formatted date.
     */
    @SerializedName("modified")
    private String modifyTime;          //修改时间

    @SerializedName("min_difficulty")
    public int difficultyMin;           //最小难度

    @SerializedName("max_difficulty")
    public int difficultyMax;           //最大难度

    @SerializedName("maker")
    public String author;               //作者

    @SerializedName("scene_count")
    public int count;                   //训练场景总数

    @SerializedName("purple_direct_manual_score_amount")
    public int starPriceViolet;         //紫色价格星数

    @SerializedName("asr_score_amount")
    public int starPriceBlue;           //蓝色价格星数

    @SerializedName("asr_manual_score_amount")
    public int starPriceYellow;         //黄色价格星数

    @SerializedName("direct_manual_score_amount")
    public int starPriceRed;            //红的价格星数

    @SerializedName("modifier_name")
    public String modifierName;             //修改人名字

    @SerializedName("is_draft")
    public int isDraft; //草稿标记

    @SerializedName("heard_shape_type")
    public int caringTypeId;

    @SerializedName("topic_code")
    public String topicCode; //主题码

    @SerializedName("type")
    public int type;            //主题分类

    @SerializedName("scene_complete_count")
    public int completedCount; //完成场景数量

    @SerializedName("additional_service_id")
    public int additionalType;

    @SerializedName("difficulty")
    public String difficulty; //难度

    @SerializedName("status")
    public int status;

    /**
     * Object.clone copies the fields one by one, so the copy shares the same list objects
     * (languages, trainTypeList, attachFilesList) with the original. Because the class implements
     * Cloneable, the catch branch and its null return are not reached by Object.clone.
     */
    public Theme cloneInstance() {
        try {
            return (Theme) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The flag methods in this class compare with 1, so 0, 2 or any other value reads as false.
     */
    public boolean isVisible() {
        return 1 == visible;
    }

    public boolean isTeacherLove() {
        return isTeacherLove == 1;
    }

    public boolean isStudentLove() {
        return isStudentLove == 1;
    }

    public boolean isParentLove() {
        return isParentLove == 1;
    }

    public String getResFileId() {
        return resFileId;
    }

    public int getVisible() {
        return visible;
    }

    public List<AttachFiles> getAttachFilesList() {
        return attachFilesList;
    }

    public List<String> getTrainTypeList() {
        return trainTypeList;
    }

    public int getStarPriceRed() {
        return starPriceRed;
    }

    public int getStarPriceViolet() {
        return starPriceViolet;
    }

    public int getStarPriceYellow() {
        return starPriceYellow;
    }

    public int getStarPriceBlue() {
        return starPriceBlue;
    }

    public int getDifficultyMin() {
        return difficultyMin;
    }

    public int getCaringTypeId() {
        return caringTypeId;
    }

    public boolean isFinish() {
        return isFinish == 1;
    }

    public int getAdditionalType() {
        return additionalType;
    }

    public int getDifficultyMax() {
        return difficultyMax;
    }

    public int getPayTypeId() {
        return payTypeId;
    }

    public List<String> getLanguages() {
        return languages;
    }

    /**
     * Builds a new list on each call and keeps the input order; a null code list gives an empty
     * result. Any entry for which Language.parse throws is skipped quietly, so the result can be
     * shorter than getLanguages().
     */
    public List<Language> getLanguageTypes() {
        List<Language> languages = new ArrayList<>();
        if (null != this.languages) {
            for (String language : this.languages) {
                try {
                    languages.add(Language.parse(language));
                } catch (Exception ignored) {

                }
            }
        }
        return languages;
    }

    public String getResFormatVersion() {
        return resFormatVersion;
    }

    public String getResFilePath() {
        return resFilePath;
    }

    public int getPavilionId() {
        return pavilionId;
    }

    public int getLocked() {
        return locked;
    }

    public boolean isLocked() {
        return 1 == locked;
    }

    public boolean isSceneLocked() {
        return 1 == sceneLocked;
    }

    public void setAdditionalType(int additionalType) {
        this.additionalType = additionalType;
    }

    public void setAttachFilesList(List<AttachFiles> attachFilesList) {
        this.attachFilesList = attachFilesList;
    }

    public void setCaringTypeId(int caringTypeId) {
        this.caringTypeId = caringTypeId;
    }

    /**
     * Stores the date as text in the pattern yyyy-MM-dd HH:mm:ss, the same pattern getCreateTime parses.
     */
    public void setCreateTime(Date time) {
        createTime = DateUtils.format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * The pattern stops at seconds, so milliseconds do not survive a round trip: setting
     * 12:30:45.678 stores "…12:30:45", which parses back as 12:30:45.000.
     */
    public Date getCreateTime() {
        return DateUtils.parseDate(createTime, "yyyy-MM-dd HH:mm:ss");
    }

    public String getModifyTime() {
        return modifyTime;
    }

    /**
     * Epoch milliseconds written as decimal text.
     */
    public void setModifyTime(Date modifyTime) {
        // Needs a non-null date; null throws NullPointerException at getTime().
        this.modifyTime = "" + modifyTime.getTime();
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public void setStarPriceYellow(int starPriceYellow) {
        this.starPriceYellow = starPriceYellow;
    }

    public void setStarPriceViolet(int starPriceViolet) {
        this.starPriceViolet = starPriceViolet;
    }

    public void setStarPriceBlue(int starPriceBlue) {
        this.starPriceBlue = starPriceBlue;
    }

    public void setStarPriceRed(int starPriceRed) {
        this.starPriceRed = starPriceRed;
    }

    public void setDifficultyMin(int difficultyMin) {
        this.difficultyMin = difficultyMin;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

    public void setDifficultyMax(int difficultyMax) {
        this.difficultyMax = difficultyMax;
    }

    public void setPayTypeId(int payType) {
        this.payTypeId = payType;
    }

    /**
     * Copies the elements into this object's own list instead of keeping the caller's reference,
     * so later changes to the argument do not reach the theme. A null argument leaves an empty
     * list, not null.
     */
    public void setLanguages(List<String> languages) {
        if (this.languages == null) {
            this.languages = new ArrayList<>();
        } else {
            this.languages.clear();
        }
        if (languages != null) {
            this.languages.addAll(languages);
        }
    }

    public void setPavilionId(int pavilionId) {
        this.pavilionId = pavilionId;
    }

    public void setTrainTypeList(List<String> trainTypeList) {
        this.trainTypeList = trainTypeList;
    }


    public String getHasNarrate() {
        return hasNarrate;
    }

    public boolean hasNarrate() {
        // A null or any other text, such as "0" or "true", gives false.
        return hasNarrate != null && hasNarrate.equals(String.valueOf(1));
    }

    public void setResFileId(String resFileId) {
        this.resFileId = resFileId;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public void setHasNarrate(String hasNarrate) {
        this.hasNarrate = hasNarrate;
    }

    public void setResFilePath(String resFilePath) {
        this.resFilePath = resFilePath;
    }

    /**
     * isBuy reads the purchase flag and is true only for 1; setIsBuy stores the raw int.
     */
    public boolean isBuy() {
        return isBuy == 1;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public String getTopicCode() {
        return topicCode;
    }

    public void setTopicCode(String topicCode) {
        this.topicCode = topicCode;
    }

    public void setIsParentLove(int isParentLove) {
        this.isParentLove = isParentLove;
    }

    public void setIsStudentLove(int loveStudent) {
        this.isStudentLove = loveStudent;
    }
}
