/*
 * Edits an in-memory story and its child scenes (ASR, click, draw and upload), then stores them
 * through services. Most public methods change the Story, ChildScene, IconGroup or Icon they are
 * given and return it. Each added icon goes into its own new plain icon group, and most add
 * methods mark that group as the timer start when the story or scene had no groups yet. Saving
 * runs in a fixed order: compute completeness, write each attached resource into the story or
 * child-scene directory, then pass the model to a service, whose story callback updates the owning
 * scene group in a newly opened database. The completeness checks walk groups in list order, stop
 * at the first failing group, and end with one rule on the last group that is not a right, error
 * or check group.
 */
package com.telritra.android.editor;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.telritra.android.bean.ASRChildScene;
import com.telritra.android.bean.AssistantIcon;
import com.telritra.android.bean.Background;
import com.telritra.android.bean.ChildScene;
import com.telritra.android.bean.ClickChildScene;
import com.telritra.android.bean.ClickTips;
import com.telritra.android.bean.DrawChildScene;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconStyle;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.RectIcon;
import com.telritra.android.bean.ReplacementImage;
import com.telritra.android.bean.Resource;
import com.telritra.android.bean.SceneGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.UploadChildScene;
import com.telritra.android.bean.VideoIcon;
import com.telritra.android.bean.Voice;
import com.telritra.android.enums.AnswerType;
import com.telritra.android.enums.ClickCheckTimes;
import com.telritra.android.enums.ClickViewType;
import com.telritra.android.enums.CompleteStatusEnum;
import com.telritra.android.enums.CurtainType;
import com.telritra.android.enums.ElementType;
import com.telritra.android.enums.EnumResType;
import com.telritra.android.enums.FourCornersType;
import com.telritra.android.enums.FrameType;
import com.telritra.android.enums.IconTipsTimes;
import com.telritra.android.enums.InlayStyleEnum;
import com.telritra.android.enums.ItemType;
import com.telritra.android.enums.NextQuestionType;
import com.telritra.android.enums.PageType;
import com.telritra.android.enums.PlayVideoType;
import com.telritra.android.enums.ScoreType;
import com.telritra.android.enums.SentenceEnum;
import com.telritra.android.callback.ApiCallback;
import com.telritra.android.service.ChildSceneCallbacks;
import com.telritra.android.service.ChildSceneService;
import com.telritra.android.service.ResourceService;
import com.telritra.android.service.SceneGroupCallbacks;
import com.telritra.android.service.SceneGroupService;
import com.telritra.android.service.StoryCallbacks;
import com.telritra.android.service.StoryService;
import com.telritra.android.app.AppContextHolder;
import com.telritra.android.storage.database.StoryDatabase;
import com.telritra.android.storage.database.StoryDatabaseFactory;
import com.telritra.android.storage.local.path.ChildScenePathProvider;
import com.telritra.android.storage.local.path.StorePathProvider;
import com.telritra.android.storage.local.path.StoreSource;
import com.telritra.android.storage.local.path.StoryPathProvider;
import com.telritra.android.utils.FileUtils;
import com.telritra.android.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StoryEditor {
    /**
     * Saves and deletes stories; the callback of its save starts the write-back of the story into
     * its scene group.
     */
    private StoryService storyService;
    /**
     * Gives the story directory used by getScenePath and saveStoryResources, and is also passed to
     * every database opened here.
     */
    private StoryPathProvider pathProvider;
    /**
     * Used only to configure the databases built in openStoryDatabase.
     */
    private StorePathProvider mediaStore;
    /**
     * Loads scene groups for loadSceneGroup.
     */
    private SceneGroupService sceneGroupService;
    /**
     * Gives each child scene's own directory, used when writing its resources, deleting its files
     * and building databases.
     */
    private ChildScenePathProvider storeConfig;
    /**
     * Handles every child-scene load, save and delete call, whatever the scene type.
     */
    private ChildSceneService uploadService;

    /**
     * Only stores references to the collaborators; no database is opened and no file is read until
     * a method needs one.
     */
    public StoryEditor(StoryService storyService, StoryPathProvider pathProvider, ResourceService resourceService,
                       StoreSource storeSource, StorePathProvider mediaStore,
                       SceneGroupService sceneGroupService, ChildScenePathProvider storeConfig,
                       ChildSceneService uploadService) {
        this.storyService = storyService;
        this.pathProvider = pathProvider;
        this.mediaStore = mediaStore;
        this.sceneGroupService = sceneGroupService;
        this.storeConfig = storeConfig;
        this.uploadService = uploadService;
    }

    /**
     * 指定图层设置计时器，其余图层取消计时器
     *
     * @param story     故事内容
     * @param iconGroup 元素
     * @param isTimer   是否计时
     */
    public Story setStoryGroupTimer(Story story, IconGroup iconGroup, boolean isTimer) {
        // Groups are matched with equals, so every group equal to the argument takes isTimer and
        // all others are switched off. Passing a group that is not in the story clears every
        // timer, and passing isTimer false also leaves none set.
        List<IconGroup> iconGroups = story.getIconGroups();
        for (int i = 0; i < iconGroups.size(); i++) {
            if (iconGroups.get(i).equals(iconGroup)) {
                iconGroups.get(i).setTimer(isTimer);
            } else {
                iconGroups.get(i).setTimer(false);
            }
        }
        return story;
    }

    /**
     * Applies the same rule to a child scene's groups: groups equal to the given one take isTimer
     * and every other group loses its timer flag, which leaves a single start when the group
     * appears once.
     */
    public ChildScene setSceneGroupTimer(ChildScene childScene, IconGroup iconGroup, boolean isTimer) {
        List<IconGroup> iconGroups = childScene.getIconGroups();
        for (int i = 0; i < iconGroups.size(); i++) {
            if (iconGroups.get(i).equals(iconGroup)) {
                iconGroups.get(i).setTimer(isTimer);
            } else {
                iconGroups.get(i).setTimer(false);
            }
        }
        return childScene;
    }

    ///////////////////////////////////////////////////////////////////////////
    // story
    ///////////////////////////////////////////////////////////////////////////
    public Background setStoryBackground(Story story, String srcPath) {
        Background background = new Background();
        background.setSrcPath(srcPath);
        story.setBackground(background);
        // The cover name is read from the background right after its source path is set, so the
        // story's cover name follows whatever file name the new Background reports for that path.
        story.setCoverName(background.getFileName());
        return background;
    }

    /**
     * Works on the icon alone; the story is not searched and is returned as given.
     */
    public Story clearStoryIconAssist(Story story, Icon icon) {
        icon.setAssistIcon(null);
        return story;
    }

    /**
     * Returns null when the story or its sentence is missing, otherwise the sentence's source
     * path.
     */
    public String getStorySentencePath(Story story) {
        return story != null && story.getSentence() != null ? story.getSentence().getSrcPath() : null;
    }

    /**
     * A new Voice replaces any earlier sentence; the returned voice is the one now held by the
     * story.
     */
    public Voice setStorySentence(Story story, String srcPath) {
        Voice voice = new Voice();
        voice.setSrcPath(srcPath);
        story.setSentence(voice);
        return voice;
    }

    /**
     * Clearing the sentence makes a voice-type story incomplete at the next save, and every other
     * story too, since all of them need a sentence path.
     */
    public Story clearStorySentence(Story story) {
        story.setSentence(null);
        return story;
    }

    /**
     * An empty text makes a non-voice story incomplete, because isStoryComplete treats empty
     * sentence text as missing.
     */
    public void setStorySentenceText(Story story, String text) {
        story.setSentenceText(text);
    }

    public Story setStoryName(Story story, String name) {
        story.setName(name);
        return story;
    }

    /**
     * Expects the icon to carry a VideoIcon, which addVideoIcon and addSceneVideoIcon attach with
     * the FIRST frame type by default.
     */
    public Icon setVideoFrameType(Icon icon, FrameType frameType) {
        icon.getVideoIcon().setFrameType(frameType);
        return icon;
    }

    /**
     * Changes the play type on the VideoIcon, which starts as RIGHT_NOW when the video icon is
     * created here.
     */
    public Icon setVideoPlayType(Icon icon, PlayVideoType playVideoType) {
        icon.getVideoIcon().setPlayVideoType(playVideoType);
        return icon;
    }

    /**
     * Choosing PAGE_DOWN also forces the next-question type to REPLY; other page types leave it as
     * it was, so moving away from PAGE_DOWN keeps REPLY until setStoryNextQuestionType changes it.
     */
    public Story setStoryPageType(Story story, PageType pageType) {
        story.setPageType(pageType);
        if (pageType == PageType.PAGE_DOWN) {
            story.setNextQuestionType(NextQuestionType.REPLY);
        }
        return story;
    }

    public Story setStoryCurtainType(Story story, CurtainType curtainType) {
        story.setCurtainType(curtainType);
        return story;
    }

    public Story setStoryNextQuestionType(Story story, NextQuestionType nextQuestionType) {
        story.setNextQuestionType(nextQuestionType);
        return story;
    }

    public Icon setIconFourCornersType(Icon icon, FourCornersType fourCornersType) {
        icon.setFourCornersType(fourCornersType);
        return icon;
    }

    public IconGroup setGroupFourCornersType(IconGroup iconGroup, FourCornersType fourCornersType) {
        iconGroup.setFourCornersType(fourCornersType);
        return iconGroup;
    }

    public ChildScene setSceneFourCornersType(ChildScene childScene, FourCornersType fourCornersType) {
        childScene.setFourCornersType(fourCornersType);
        return childScene;
    }

    /**
     * Stores the type code and the seconds exactly as given; no range check is made here.
     */
    public Story setStoryInputTime(Story story, int inputTimeType, int second) {
        story.setInputTimeType(inputTimeType);
        story.setInputTime(second);
        return story;
    }

    /**
     * Same as setStoryInputTime for the output side; values are stored without checks.
     */
    public Story setStoryOutputTime(Story story, int outputTimeType, int second) {
        story.setOutputTimeType(outputTimeType);
        story.setOutputTime(second);
        return story;
    }

    /**
     * For a voice-type story that answers questions, any value above 1 makes isStoryComplete
     * return false.
     */
    public Story setStoryMaxTryTimes(Story story, int maxTryTimes) {
        story.setMaxTryTimes(maxTryTimes);
        return story;
    }

    /**
     * Stores the story-wide limit and copies it into the read limit of every plain icon group;
     * child-scene groups keep their own values.
     */
    public Story setStoryMaxIconClickTimes(Story story, int maxIconClickTimes) {
        story.setMaxIconClickTimes(maxIconClickTimes);
        List<IconGroup> iconGroups = story.getIconGroups();
        for (IconGroup iconGroup : iconGroups) {
            if (iconGroup.getItemType().equals(ItemType.IconGroup)) {
                iconGroup.setMaxReadTimes(maxIconClickTimes);
            }
        }

        return story;
    }

    /**
     * Score type and language are set together; speechType becomes the story's language.
     */
    public Story setStoryScoreType(Story story, ScoreType scoreType, String speechType) {
        story.setScoreType(scoreType);
        story.setLanguage(speechType);
        return story;
    }

    /**
     * Only stores the flag; nothing else in the story is changed.
     */
    public Story setStoryAbandon(Story story, boolean abandon) {
        story.setAbandon(abandon);
        return story;
    }

    /**
     * Stores the multiple as given, with no range check.
     */
    public Story setStoryStarMultiple(Story story, int starMultiple) {
        story.setStarMultiple(starMultiple);
        return story;
    }


    /**
     * The story is created from the group's id and takes its subject and topic type. The default
     * name counts the stories the group already holds: with 3 stories it is "图景4". The new story
     * is not added to the group here.
     */
    public Story createStoryFromGroup(SceneGroup sceneGroup) {
        Story story = Story.newInstance(sceneGroup.getId());
        story.setSubjectId(sceneGroup.getSubjectId());
        story.setTopicType(sceneGroup.getTopicType());
        story.setName("图景" + (sceneGroup.getStories().size() + 1));
        return story;
    }

    /**
     * Both ids marked NonNull feed the path and the service call; the story's files are removed
     * before its stored record.
     */
    public void deleteStoryFiles(String rootPath, @NonNull String subjectId, String sceneGroupId, @NonNull String storyUUID) {
        String storyPath = getScenePath(subjectId, sceneGroupId, storyUUID);
        // Drops the last character of the story path before deleting, so a path such as
        // "root/s/g/u/" deletes "root/s/g/u"; an empty path makes substring throw.
        FileUtils.deleteFile(new File(storyPath.substring(0, storyPath.length() - 1)));
        storyService.deleteStory(rootPath, subjectId, storyUUID);
    }

    public Story removeGroupFromStory(Story story, IconGroup iconGroup) {
        List<Icon> icons = iconGroup.getIcons();
        // Each icon's voice is cleared before the group leaves the story.
        for (Icon icon : icons) {
            clearStoryIconVoice(story, icon, icon.getVoice());
        }
        // A child-scene group also has its stored record and directory removed through
        // deleteSceneFiles, using the story's ids and the app root path. Plain groups only lose
        // their voices. No other group is made the timer start here, even if this group was the
        // start; saveStoryResources picks one at the next save.
        if (iconGroup.getItemType().equals(ItemType.ASRChildScene)) {
            ChildScene asrChildScene = iconGroup.getAsrChildScene();
            deleteSceneFiles(story.getSubjectId(), story.getSceneGroupId(),
                    story.getUUID(), asrChildScene, AppContextHolder.getRootPath());
        } else if (iconGroup.getItemType().equals(ItemType.ClickChildScene)) {
            ChildScene clickChildScene = iconGroup.getClickChildScene();
            deleteSceneFiles(story.getSubjectId(), story.getSceneGroupId(),
                    story.getUUID(), clickChildScene, AppContextHolder.getRootPath());
        } else if (iconGroup.getItemType().equals(ItemType.UploadChildScene)) {
            ChildScene uploadChildScene = iconGroup.getUploadChildScene();
            deleteSceneFiles(story.getSubjectId(), story.getSceneGroupId(),
                    story.getUUID(), uploadChildScene, AppContextHolder.getRootPath());
        } else if (iconGroup.getItemType().equals(ItemType.DrawChildScene)) {
            ChildScene drawChildScene = iconGroup.getDrawChildScene();
            deleteSceneFiles(story.getSubjectId(), story.getSceneGroupId(),
                    story.getUUID(), drawChildScene, AppContextHolder.getRootPath());
        }
        story.removeIconGroup(iconGroup);

        return story;
    }

    /**
     * Decides the completeness that saveStory stores as 1 or 0. A voice-type story needs only a
     * sentence with a source path. Any other story needs a background, sentence text and sentence
     * audio, a non-empty group list whose curtain groups lead it, each group passing its rule, at
     * least one group that is not a plain check group, and the final rule on the last non-feedback
     * group.
     */
    public boolean isStoryComplete(Story story) {
        if (SentenceEnum.VOICE.value() == story.getType()) {
            Resource sentence = story.getSentence();
            boolean isVoiceComplete = sentence != null && !TextUtils.isEmpty(sentence.getSrcPath());
            // A voice story that answers questions is incomplete whenever more than one try is
            // allowed: maxTryTimes 2 gives false even with a sentence set, while 1 or 0 keeps the
            // sentence result.
            if (story.isQuestionRespond()) {
                if (story.getMaxTryTimes() > 1) {
                    isVoiceComplete = false;
                }
            }
            return isVoiceComplete;
        } else {
            boolean complete = true;
            Resource background = story.getBackground();
            Resource sentence = story.getSentence();
            String text = story.getSentenceText();
            // Any missing base resource fails the story at once without looking at groups; an
            // empty sentence text counts as missing.
            if (background == null || TextUtils.isEmpty(background.getSrcPath()) || TextUtils.isEmpty(text)
                    || sentence == null || TextUtils.isEmpty(sentence.getSrcPath())) {
                complete = false;
            } else {
                List<IconGroup> iconGroups = story.getIconGroups();
                if (iconGroups != null && iconGroups.size() != 0) {
                    // Curtain groups have to form the front of the list (see
                    // hasValidCurtainStory); otherwise the groups are not inspected and the story
                    // is incomplete.
                    if (hasValidCurtainStory(story)) {
                        for (IconGroup iconGroup : iconGroups) {
                            if (iconGroup.getItemType().equals(ItemType.IconGroup)) {
                                // 只有一个勾点图层时视为未完成
                                if (iconGroups.size() == 1 && iconGroups.get(0).getIcons().size() > 1
                                        && iconGroups.get(0).getIcons().get(0).getIconType().equals(IconType.CheckIcon)) {
                                    complete = false;
                                    break;
                                } else {
                                    // A group with several icons is judged by its first icon.
                                    // Without a group name or group voice only a check group
                                    // passes. With a name or voice, an Inlay, Tips or AsrContent
                                    // group needs a replacement image of type VIDEO, DYNAMIC or
                                    // STATIC on that first icon, and any other group passes only
                                    // when led by a check icon.
                                    if (1 < iconGroup.getIcons().size()) {
                                        if (TextUtils.isEmpty(iconGroup.getName()) && iconGroup.getVoice() == null) {
                                            if (iconGroup.getIcons().get(0).getIconType().equals(IconType.CheckIcon)) {
                                                complete = true;
                                            } else {
                                                complete = false;
                                                break;
                                            }
                                        } else {
                                            if (IconType.InlayImageIcon.equals(iconGroup.getIcons().get(0).getIconType()) ||
                                                    IconType.TipsIcon.equals(iconGroup.getIcons().get(0).getIconType())
                                                    || IconType.AsrContentIcon.equals(iconGroup.getIcons().get(0).getIconType())) {
                                                if (iconGroup.getIcons().get(0).getReplacementImage() != null
                                                        && (iconGroup.getIcons().get(0).getReplacementImage().getElementType().equals(ElementType.VIDEO)
                                                        || iconGroup.getIcons().get(0).getReplacementImage().getElementType().equals(ElementType.DYNAMIC)
                                                        || iconGroup.getIcons().get(0).getReplacementImage().getElementType().equals(ElementType.STATIC))) {
                                                    complete = true;
                                                } else {
                                                    complete = false;
                                                }
                                            } else {
                                                if (iconGroup.getIcons().get(0).getIconType().equals(IconType.CheckIcon)) {
                                                    complete = true;
                                                } else {
                                                    complete = false;
                                                    break;
                                                }
                                            }
                                        }
                                    } else if (iconGroup.getIcons().size() == 1) {
                                        // A group with one icon falls into one of three cases: the
                                        // icon is marked for palace use, it has a name or a voice,
                                        // or it has neither.
                                        Icon icon = iconGroup.getIcons().get(0);
                                        // A palace icon makes the story incomplete when its name
                                        // or its voice is missing; with both present, complete
                                        // keeps the value left by earlier groups.
                                        if (icon.isUseInPalace()) {
                                            if ((!IconType.VideoIcon.equals(icon.getIconType())
                                                    || !IconType.CheckIcon.equals(icon.getIconType()))
                                                    && (icon.getName() == null || icon.getVoice() == null)) {
                                                complete = false;
                                                break;
                                            }
                                        } else if (icon.getVoice() != null || icon.getName() != null) {
                                            if (icon.getName() == null) {
                                                complete = true;
                                            }
                                            if (icon.getVoice() == null) {
                                                complete = IconType.VideoIcon.equals(icon.getIconType())
                                                        || IconType.ImageResponseIcon.equals(icon.getIconType());
                                            }
                                            if (IconType.InlayImageIcon.equals(icon.getIconType()) ||
                                                    IconType.TipsIcon.equals(icon.getIconType())
                                                    || IconType.AsrContentIcon.equals(icon.getIconType())) {
                                                if (icon.getReplacementImage() != null && (icon.getReplacementImage().getElementType().equals(ElementType.VIDEO)
                                                        || icon.getReplacementImage().getElementType().equals(ElementType.DYNAMIC)
                                                        || icon.getReplacementImage().getElementType().equals(ElementType.STATIC))) {
                                                    complete = true;
                                                } else {
                                                    complete = false;
                                                    break;
                                                }
                                            }
                                        } else {
                                            // Bare icon with neither name nor voice: check, video
                                            // and image-response icons pass as they are, Inlay,
                                            // Tips and AsrContent icons need a replacement image
                                            // of one of the three element types, and any other
                                            // type fails.
                                            if (IconType.CheckIcon.equals(icon.getIconType()) || IconType.VideoIcon.equals(icon.getIconType())) {
                                                complete = true;
                                            } else if (IconType.ImageResponseIcon.equals(icon.getIconType())) {
                                                complete = true;
                                            } else if (IconType.ImageResponseIcon.equals(icon.getIconType())) {
                                                if (icon.getReplacementImage() != null && icon.getReplacementImage().getElementType()
                                                        .equals(ElementType.VIDEO)) {
                                                    complete = true;
                                                } else {
                                                    complete = false;
                                                    break;
                                                }
                                            } else if (IconType.InlayImageIcon.equals(icon.getIconType()) ||
                                                    IconType.TipsIcon.equals(icon.getIconType())
                                                    || IconType.AsrContentIcon.equals(icon.getIconType())) {
                                                if (icon.getReplacementImage() != null
                                                        && (icon.getReplacementImage().getElementType().equals(ElementType.VIDEO)
                                                        || icon.getReplacementImage().getElementType().equals(ElementType.DYNAMIC)
                                                        || icon.getReplacementImage().getElementType().equals(ElementType.STATIC))) {
                                                    complete = true;
                                                } else {
                                                    complete = false;
                                                    break;
                                                }
                                            }else{
                                                complete = false;
                                                break;
                                            }
                                        }
                                    }
                                }
                            } else if (iconGroup.getItemType().equals(ItemType.ASRChildScene)) {
                                // Child-scene groups rely on the status their own check method
                                // stored when the scene was saved. A null status counts as not
                                // complete, so a scene whose status was never set fails the story.
                                ChildScene childScene = iconGroup.getAsrChildScene();
                                if (childScene.getCompleteStatus() != null && !CompleteStatusEnum.NOT_COMPLETE.equals(childScene.getCompleteStatus())) {
                                    continue;
                                } else {
                                    complete = false;
                                    break;
                                }
                            } else if (iconGroup.getItemType().equals(ItemType.ClickChildScene)) {
                                ChildScene childScene = iconGroup.getClickChildScene();
                                if (childScene.getCompleteStatus() != null && !CompleteStatusEnum.NOT_COMPLETE.equals(childScene.getCompleteStatus())) {
                                    continue;
                                } else {
                                    complete = false;
                                    break;
                                }
                            } else if (iconGroup.getItemType().equals(ItemType.UploadChildScene)) {
                                ChildScene childScene = iconGroup.getUploadChildScene();
                                if (childScene.getCompleteStatus() != null && !CompleteStatusEnum.NOT_COMPLETE.equals(childScene.getCompleteStatus())) {
                                    continue;
                                } else {
                                    complete = false;
                                    break;
                                }
                            } else if (iconGroup.getItemType().equals(ItemType.DrawChildScene)) {
                                ChildScene childScene = iconGroup.getDrawChildScene();
                                if (childScene.getCompleteStatus() != null && !CompleteStatusEnum.NOT_COMPLETE.equals(childScene.getCompleteStatus())) {
                                    continue;
                                } else {
                                    complete = false;
                                    break;
                                }
                            }
                            // A failing group decides; a later passing group must not undo it.
                            if (!complete) {
                                break;
                            }
                        }
                        // Runs after the loop even when it ended early. A story made only of plain
                        // check groups is incomplete here, while any child-scene group counts as a
                        // non-check group.
                        if (!hasNonCheckIcon(story.getIconGroups())) {
                            complete = false;
                        }
                    } else {
                        complete = false;
                    }
                    // Final rule on the last group that is not a right, error or check group: an
                    // InlayImageIcon there with a VIDEO replacement and loop count 3 makes the
                    // story incomplete. Example: [inlay(video, loop 3), check] points at index 0
                    // and fails. Any exception in this block, such as a missing replacement image
                    // or an empty icon list, is swallowed and leaves complete as it was.
                    try {
                        if (iconGroups.size() > 0) {
                            int lastNonFeedbackIndex = findLastNonFeedbackIndex(iconGroups);
                            if (iconGroups.get(lastNonFeedbackIndex).getIcons().get(0).getIconType().equals(IconType.InlayImageIcon)) {
                                if (iconGroups.get(lastNonFeedbackIndex).getIcons().get(0).getReplacementImage().getElementType().equals(ElementType.VIDEO)) {
                                    if (iconGroups.get(lastNonFeedbackIndex).getIcons().get(0).getLoopCount() == 3) {
                                        complete = false;
                                    }
                                }
                            }

                        }
                    } catch (Exception e) {
                    }
                } else {
                    // A null or empty group list makes the story incomplete.
                    complete = false;
                }
            }
            return complete;

        }
    }

    // 合并图层
    public IconGroup mergeStoryGroups(Story story, List<IconGroup> groups) {
        // A null or empty selection returns null and leaves the story unchanged.
        if (groups == null || groups.size() == 0) {
            return null;
        }
        List<Icon> icons = new ArrayList<>();
        // The insert position is taken from the first selected group before anything is removed,
        // so the merged group lands in that slot only when no removed group stood before it.
        // Example: story [A, B, C] with selection [B, C] gives index 1, the list shrinks to [A],
        // and the result is [A, BC].
        int index = story.getIconGroups().indexOf(groups.get(0));
        for (IconGroup iconGroup : groups) {
            // Only plain icon groups are merged; selected child-scene groups stay where they are.
            // The new group receives the icons in selection order, and the merged groups' names,
            // voices, tips and timer flags are not copied to it.
            if (iconGroup.getItemType().equals(ItemType.IconGroup)) {
                icons.addAll(iconGroup.getIcons());
                story.removeIconGroup(iconGroup);
            }
        }
        IconGroup iconGroup = new IconGroup(ItemType.IconGroup);
        iconGroup.addIcons(icons);
        // The merged group becomes the timer start only when nothing else is left in the story;
        // merging away the old start otherwise leaves no start until saveStoryResources picks the
        // first plain group.
        if (story.getIconGroups().size() == 0) {
            iconGroup.setTimer(true);
        }
        story.addIconGroup(index, iconGroup);
        return iconGroup;
    }

    public List<IconGroup> splitStoryGroup(Story story, IconGroup iconGroup) {
        // Replaces the group in place with one new plain group per icon, in icon order: a group of
        // icons [a, b, c] at index 2 becomes three groups at indexes 2, 3 and 4. The group has to
        // be in the story, since indexOf returns -1 otherwise and remove(-1) throws on standard
        // lists. Group name, voice, tips and timer are not copied to the new groups.
        List<IconGroup> groups = story.getIconGroups();
        List<IconGroup> iconGroups = splitIconGroup(iconGroup);
        int index = groups.indexOf(iconGroup);
        groups.remove(index);
        story.addIconGroups(index, iconGroups);
        return iconGroups;
    }

    /**
     * Resets the story through Story.resetStory and then runs the full save, so the completeness
     * flag is computed on the reset state.
     */
    public void resetAndSaveStory(String rootPath, @NonNull Story story) {
        Story.resetStory(story);
        saveStory(rootPath, story);
    }

    public void saveStory(String rootPath, @NonNull Story story) {
        // Completeness is computed before resources are written, so timer changes made by
        // saveStoryResources do not affect the flag. Save errors are ignored; on success the saved
        // story is written back into its scene group.
        story.setComplete(isStoryComplete(story) ? 1 : 0);
        saveStoryResources(story);
        storyService.saveStory(rootPath, story, new StoryCallbacks.SaveCallback() {
            @Override
            public void onSaved(Story savedStory) {
                // Runs in the service's callback; replaceStoryInGroup opens its own database using
                // the rootPath captured from saveStory.
                StoryEditor.this.replaceStoryInGroup(rootPath, savedStory);
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    private void saveStoryResources(@NonNull Story story) {
        // All story-level resources are written under this one story directory, so the story's
        // subject id, scene-group id and UUID have to be set before saving.
        String storyPath = pathProvider.getStoryPath(story.getSubjectId(), story.getSceneGroupId(), story.getUUID());
        if (story.getBackground() != null) {
            story.getBackground().save(storyPath);
        }
        if (story.getSentence() != null) {
            story.getSentence().save(storyPath);
        }
        List<IconGroup> iconGroups = story.getIconGroups();
        boolean hasTimer = false;
        if (iconGroups != null) {
            for (IconGroup iconGroup : story.getIconGroups()) {
                if (iconGroup.getVoice() != null) {
                    iconGroup.getVoice().save(storyPath);
                }
                // ASR and click child-scene groups never keep the timer: the flag is cleared, and
                // each scene is checked and saved through its own save method during this pass.
                if (iconGroup.getItemType().equals(ItemType.ASRChildScene)) {
                    iconGroup.setTimer(false);
                    saveAsrChildScene(story.getSubjectId(), story.getSceneGroupId(), story.getUUID(),
                            iconGroup.getAsrChildScene());
                } else if (iconGroup.getItemType().equals(ItemType.ClickChildScene)) {
                    iconGroup.setTimer(false);
                    saveClickChildScene(story.getSubjectId(), story.getSceneGroupId(), story.getUUID(),
                            iconGroup.getClickChildScene());
                } else if (iconGroup.getTimer()) {
                    hasTimer = true;
                }
                if (iconGroup.getIcons() != null) {
                    for (Icon icon : iconGroup.getIcons()) {
                        icon.save(storyPath);
                        if (icon.getVoice() != null) {
                            icon.getVoice().save(storyPath);
                        }
                        if (icon.getReplacementImage() != null) {
                            icon.getReplacementImage().save(storyPath);
                        }
                        // An icon's assist icon is written only when it is local; non-local assist
                        // icons are skipped.
                        if (icon.getAssistIcon() != null && icon.getAssistIcon().isLocal()) {
                            icon.getAssistIcon().save(storyPath);
                        }
                    }
                }
                if (iconGroup.getTips() != null) {
                    for (Voice voice : iconGroup.getTips()) {
                        voice.save(storyPath);
                    }
                }
            }
        }
        // If no group kept a timer, the first plain group becomes the start: groups [ASR, plain,
        // plain] end with index 1 as the start.
        if (!hasTimer) {
            markFirstIconGroupTimer(story.getIconGroups());
        }
        if (story.getTips() != null) {
            for (Voice voice : story.getTips()) {
                voice.save(storyPath);
            }
        }
    }

    // 没有计时起点时，把第一个普通图层设为起点
    private void markFirstIconGroupTimer(List<IconGroup> iconGroups) {
        // index stays 0 when the list has no plain group, so the log shows 0 both then and for a
        // start at index 0; no group is changed in that case.
        int index = 0;
        for (int i = 0; i < iconGroups.size(); i++) {
            if (iconGroups.get(i).getItemType().equals(ItemType.IconGroup)) {
                iconGroups.get(i).setTimer(true);
                index = i;
                break;
            }
        }
        // Logs the chosen index for debugging only; no state depends on it.
        Logger.debug("修改起点计时器--" + index);
    }

    /**
     * Stores both corner points and the image path as given, without ordering the corners. The new
     * single-icon plain group is appended and becomes the timer start only if the story had no
     * groups yet.
     */
    public Icon addShotIcon(Story story, String srcPath, int x, int y, int x1, int y1) {
        Icon icon = new Icon();
        icon.setIconType(IconType.ShotIcon);
        icon.setX(x);
        icon.setY(y);
        icon.setX1(x1);
        icon.setY1(y1);
        icon.setSrcPath(srcPath);
        IconGroup iconGroup = new IconGroup(ItemType.IconGroup);
        iconGroup.addIcon(icon);
        if (story.getIconGroups().size() == 0) {
            iconGroup.setTimer(true);
        }
        story.addIconGroup(iconGroup);
        return icon;
    }

    /**
     * Same placement and timer rule as addShotIcon, for an AsrContentIcon whose source is srcPath;
     * completeness later needs a replacement image on it.
     */
    public Icon addAsrContentIcon(Story story, String srcPath, int x, int y, int x1, int y1) {
        Icon icon = new Icon();
        icon.setIconType(IconType.AsrContentIcon);
        icon.setX(x);
        icon.setY(y);
        icon.setX1(x1);
        icon.setY1(y1);
        icon.setSrcPath(srcPath);
        IconGroup iconGroup = new IconGroup(ItemType.IconGroup);
        iconGroup.addIcon(icon);
        if (story.getIconGroups().size() == 0) {
            iconGroup.setTimer(true);
        }
        story.addIconGroup(iconGroup);
        return icon;
    }

    /**
     * Same as addShotIcon for an InlayImageIcon; completeness later needs a replacement image set
     * through setReplacementImage or one of its variants.
     */
    public Icon addInlayImageIcon(Story story, String srcPath, int x, int y, int x1, int y1) {
        Icon icon = new Icon();
        icon.setIconType(IconType.InlayImageIcon);
        icon.setX(x);
        icon.setY(y);
        icon.setX1(x1);
        icon.setY1(y1);
        icon.setSrcPath(srcPath);
        IconGroup iconGroup = new IconGroup(ItemType.IconGroup);
        iconGroup.addIcon(icon);
        if (story.getIconGroups().size() == 0) {
            iconGroup.setTimer(true);
        }
        story.addIconGroup(iconGroup);
        return icon;
    }

    /**
     * The key is stored as the source path. isGroup picks the animated ExGifAbstractIcon and
     * records loopCount, otherwise an ExAbstractIcon whose loop count is left untouched; no
     * element type is set, unlike addAbstractIcon.
     */
    public Icon addExAbstractIcon(Story story, String iconKey, boolean isGroup, int loopCount) {
        Icon icon = new Icon();
        icon.setSrcPath(iconKey);
        if (isGroup) {
            icon.setIconType(IconType.ExGifAbstractIcon);
            icon.setLoopCount(loopCount);
        } else {
            icon.setIconType(IconType.ExAbstractIcon);

        }
        IconGroup iconGroup = new IconGroup(ItemType.IconGroup);
        iconGroup.addIcon(icon);
        if (story.getIconGroups().size() == 0) {
            iconGroup.setTimer(true);
        }
        story.addIconGroup(iconGroup);
        return icon;
    }

    /**
     * The key is stored as an icon key rather than a path. isGroup picks a DYNAMIC GifAbstractIcon
     * with loopCount, otherwise a STATIC AbstractIcon.
     */
    public Icon addAbstractIcon(Story story, String iconKey, boolean isGroup, int loopCount) {
        Icon icon = new Icon();
        icon.setIconKey(iconKey);
        if (isGroup) {
            icon.setElementType(ElementType.DYNAMIC);
            icon.setIconType(IconType.GifAbstractIcon);
            icon.setLoopCount(loopCount);
        } else {
            icon.setElementType(ElementType.STATIC);
            icon.setIconType(IconType.AbstractIcon);
        }
        IconGroup iconGroup = new IconGroup(ItemType.IconGroup);
        iconGroup.addIcon(icon);
        if (story.getIconGroups().size() == 0) {
            iconGroup.setTimer(true);
        }
        story.addIconGroup(iconGroup);
        return icon;
    }

    /**
     * The file name is the VIDEO prefix followed by the icon id, and the attached VideoIcon starts
     * with the FIRST frame type and RIGHT_NOW playback, which setVideoFrameType and
     * setVideoPlayType can change later.
     */
    public Icon addVideoIcon(Story story, String srcPath) {
        Icon icon = new Icon();
        icon.setIconType(IconType.VideoIcon);
        icon.setSrcPath(srcPath);
        icon.setElementType(ElementType.VIDEO);
        icon.setFileName(EnumResType.VIDEO.getPreName() + icon.getId());
        com.telritra.android.bean.VideoIcon videoIcon = new VideoIcon();
        videoIcon.setFrameType(FrameType.FIRST);
        videoIcon.setPlayVideoType(PlayVideoType.RIGHT_NOW);
        icon.setVideoIcon(videoIcon);
        icon.setResType(EnumResType.VIDEO);
        IconGroup iconGroup = new IconGroup(ItemType.IconGroup);
        iconGroup.addIcon(icon);
        if (story.getIconGroups().size() == 0) {
            iconGroup.setTimer(true);
        }
        story.addIconGroup(iconGroup);
        return icon;
    }

    /**
     * Unlike most add methods this never sets the timer, even on an empty story; the group can
     * still become the start through setStoryGroupTimer or the save-time fallback, which picks the
     * first plain group.
     */
    public Icon addErrorImageResponseIcon(Story story, String srcPath, int x, int y, int x1, int y1) {
        Icon icon = new Icon();
        icon.setIconType(IconType.ErrorImageResponseIcon);
        icon.setX(x);
        icon.setY(y);
        icon.setX1(x1);
        icon.setY1(y1);
        icon.setSrcPath(srcPath);
        IconGroup iconGroup = new IconGroup(ItemType.IconGroup);
        iconGroup.addIcon(icon);
        story.addIconGroup(iconGroup);
        return icon;
    }

    /**
     * The timer is decided before the icon is added; the order does not matter because only the
     * story's group count is read.
     */
    public Icon addImageResponseIcon(Story story, String srcPath, int x, int y, int x1, int y1) {
        Icon icon = new Icon();
        icon.setIconType(IconType.ImageResponseIcon);
        icon.setX(x);
        icon.setY(y);
        icon.setX1(x1);
        icon.setY1(y1);
        icon.setSrcPath(srcPath);
        IconGroup iconGroup = new IconGroup(ItemType.IconGroup);
        if (story.getIconGroups().size() == 0) {
            iconGroup.setTimer(true);
        }
        iconGroup.addIcon(icon);
        story.addIconGroup(iconGroup);
        return icon;
    }

    /**
     * The text is stored in the source-path field. Tips groups get a click count of -1 and never
     * take the timer here.
     */
    public Icon addTipsIcon(Story story, String text, int x, int y, int x1, int y1) {
        Icon icon = new Icon();
        icon.setIconType(IconType.TipsIcon);
        icon.setX(x);
        icon.setY(y);
        icon.setX1(x1);
        icon.setY1(y1);
        icon.setSrcPath(text);
        IconGroup iconGroup = new IconGroup(ItemType.IconGroup);
        iconGroup.addIcon(icon);
        iconGroup.setClickTimes(-1);
        story.addIconGroup(iconGroup);
        return icon;
    }

    /**
     * Check icons are numbered from the story's current check-item list: with 2 entries the new
     * RectIcon gets number 3. The number is fixed at creation, and nothing here renumbers later
     * check icons when an earlier one is removed. The click view starts as NO and the group never
     * takes the timer here.
     */
    public Icon addCheckIcon(Story story, String resPath, int x, int y, int x1, int y1) {
        Icon icon = new Icon();
        icon.setIconType(IconType.CheckIcon);
        RectIcon rectIcon = new RectIcon(AnswerType.CHECK, story.getCheckItemList().size() + 1);
        icon.setX(x);
        icon.setY(y);
        icon.setX1(x1);
        icon.setY1(y1);
        icon.setSrcPath(resPath);
        icon.setRectIcon(rectIcon);
        icon.setClickViewType(ClickViewType.NO);
        IconGroup iconGroup = new IconGroup(ItemType.IconGroup);
        iconGroup.addIcon(icon);
        story.addIconGroup(iconGroup);
        return icon;
    }

    // 判断是否含有非勾点图层
    private boolean hasNonCheckIcon(List<IconGroup> groups) {
        // Stops at the first child-scene group or the first plain group whose first icon is not a
        // check icon: [check, check] gives false and [check, video] gives true. An empty list
        // gives false, and a plain group with no icons makes get(0) throw.
        for (IconGroup iconGroup : groups) {
            if (iconGroup.isChildScene()) {
                return true;
            } else if (iconGroup.getIcons().get(0).getIconType().equals(IconType.CheckIcon)) {
                continue;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a fresh ReplacementImage on each call, replacing any earlier one; the icon's loop
     * count is not touched.
     */
    public Icon setReplacementImage(Icon icon, String srcPath, ElementType elementType) {
        ReplacementImage replacementImage = new ReplacementImage();
        replacementImage.setElementType(elementType);
        replacementImage.setSrcPath(srcPath);
        icon.setReplacementImage(replacementImage);
        return icon;
    }

    /**
     * Also stores loopCount on the icon itself, where the final completeness rule reads it: an
     * InlayImageIcon with a VIDEO replacement and loop count 3 in the last non-feedback group
     * keeps a story or scene incomplete.
     */
    public Icon setReplacementImageWithLoop(Icon icon, String srcPath, ElementType elementType, int loopCount) {
        ReplacementImage replacementImage = new ReplacementImage();
        replacementImage.setElementType(elementType);
        replacementImage.setSrcPath(srcPath);
        icon.setReplacementImage(replacementImage);
        icon.setLoopCount(loopCount);
        return icon;
    }

    /**
     * Same effect as setReplacementImageWithLoop, field for field.
     */
    public Icon setLoopingReplacementImage(Icon icon, String srcPath, ElementType elementType, int loopCount) {
        ReplacementImage replacementImage = new ReplacementImage();
        replacementImage.setElementType(elementType);
        replacementImage.setSrcPath(srcPath);
        icon.setReplacementImage(replacementImage);
        icon.setLoopCount(loopCount);
        return icon;
    }

    /**
     * Sets the click-check count, the tips count and the flag saying both apply, all on the icon.
     */
    public Icon setIconCheckAndTipsTimes(Icon icon, ClickCheckTimes clickCheckTimes, IconTipsTimes iconTipsTimes,
                                         boolean hasTipsAndCheckTimes) {
        icon.setClickCheckTimes(clickCheckTimes);
        icon.setIconTipsTimes(iconTipsTimes);
        icon.setHasTipsAndCheckTimes(hasTipsAndCheckTimes);
        return icon;
    }

    /**
     * Same effect as setIconCheckAndTipsTimes, field for field.
     */
    public Icon setClickCheckAndTipsTimes(Icon icon, ClickCheckTimes clickCheckTimes, IconTipsTimes iconTipsTimes,
                                          boolean hasTipsAndCheckTimes) {
        icon.setClickCheckTimes(clickCheckTimes);
        icon.setIconTipsTimes(iconTipsTimes);
        icon.setHasTipsAndCheckTimes(hasTipsAndCheckTimes);
        return icon;
    }

    /**
     * Clears the icon's voice; the story is returned as given.
     */
    public Story clearStoryIconVoice(Story story, Icon icon, Voice voice) {
        icon.setVoice(null);
        return story;
    }

    /**
     * Returns null when the icon or its voice is missing, otherwise the voice's source path.
     */
    public String getIconVoicePath(Icon icon) {
        return icon != null && icon.getVoice() != null ? icon.getVoice().getSrcPath() : null;
    }

    /**
     * A new Voice replaces any earlier one on the icon; an icon with a voice but no name then
     * passes the single-icon completeness rule.
     */
    public Voice setIconVoice(Icon icon, String srcPath) {
        Voice voice = new Voice();
        voice.setSrcPath(srcPath);
        icon.setVoice(voice);
        return voice;
    }

    public Icon setIconName(Icon icon, String name) {
        icon.setName(name);
        return icon;
    }

    public Icon setIconBackgroundMask(Icon icon, boolean backgroundMask) {
        icon.setBackgroundMask(backgroundMask);
        return icon;
    }

    public String getGroupVoicePath(IconGroup iconGroup) {
        return iconGroup != null && iconGroup.getVoice() != null ? iconGroup.getVoice().getSrcPath() : null;
    }

    /**
     * A new Voice replaces the group voice; a group voice or name switches multi-icon groups to
     * the labelled rule in the completeness checks.
     */
    public Voice setGroupVoice(IconGroup iconGroup, String srcPath) {
        Voice voice = new Voice();
        voice.setSrcPath(srcPath);
        iconGroup.setVoice(voice);
        return voice;
    }

    /**
     * Appends a new tip voice to the group; it is written later with the story or scene resources.
     */
    public Voice addGroupTips(IconGroup iconGroup, String srcPath) {
        Voice voice = new Voice();
        voice.setSrcPath(srcPath);
        iconGroup.addTips(voice);
        return voice;
    }

    /**
     * Removal is left to IconGroup.removeTips; no null check is made here, unlike removeSceneTips
     * and removeStoryTips.
     */
    public void removeGroupTips(IconGroup iconGroup, Voice voice) {
        iconGroup.removeTips(voice);
    }

    public IconGroup setGroupName(IconGroup iconGroup, String name) {
        iconGroup.setName(name);
        return iconGroup;
    }

    /**
     * Curtain groups have to stay at the front of the list for completeness; see
     * hasValidCurtainStory.
     */
    public IconGroup setGroupCurtain(IconGroup iconGroup, boolean isCurtain) {
        iconGroup.setCurtain(isCurtain);
        return iconGroup;
    }

    public IconGroup setGroupMaxReadTimes(IconGroup iconGroup, int maxReadTimes) {
        iconGroup.setMaxReadTimes(maxReadTimes);
        return iconGroup;
    }

    /**
     * The radius is stored as given; setClickViewTypes overwrites it with 25 when FRAME is chosen.
     */
    public Icon setCornerRadius(Icon icon, int pixel) {
        icon.setCornerRadius(pixel);
        return icon;
    }

    /**
     * Wraps the style and the two ratios in a new IconStyle that replaces any earlier one.
     */
    public Icon setIconStyle(Icon icon, InlayStyleEnum inlayStyleEnum, int leftRightRatio, int topBottomRatio) {
        icon.setIconStyle(new IconStyle(inlayStyleEnum, leftRightRatio, topBottomRatio));
        return icon;
    }

    /**
     * Writes the saved story back into its scene group in a newly opened database. A story already
     * listed keeps its slot and gets order index + 1, so the third UUID gets order 3; an unlisted
     * story goes to addStory instead. Any exception on the way is logged and dropped.
     */
    private void replaceStoryInGroup(String rootPath, Story story) {
        StoryDatabase storyDatabase = null;
        try {
            storyDatabase = openStoryDatabase(rootPath);
            SceneGroup sceneGroup = storyDatabase.getSceneGroup(story.getSubjectId(), story.getSceneGroupId());
            int index = sceneGroup.getStoryUUIDs().indexOf(story.getUUID());
            // The scene group's subject is overwritten with the story's before either update.
            sceneGroup.setSubjectId(story.getSubjectId());
            if (-1 != index) {
                story.setOrder(index + 1);
                sceneGroup.getStories().set(index, story);
                sceneGroup.getStoryUUIDs().set(index, story.getUUID());
                storyDatabase.updateSceneGroup(sceneGroup);
            } else {
                storyDatabase.addStory(sceneGroup, story);
            }
        } catch (Exception e) {
            Logger.error("更新失败", "结果---" + e.toString());
        }
    }

    /**
     * Child-scene version of mergeStoryGroups, with the same position rule, the same null result
     * for an empty selection and the same timer rule.
     */
    public IconGroup mergeIntoSceneGroup(ChildScene childScene, List<IconGroup> groups) {
        if (groups == null || groups.size() == 0) {
            return null;
        }
        List<Icon> icons = new ArrayList<>();
        int index = childScene.getIconGroups().indexOf(groups.get(0));
        for (IconGroup iconGroup : groups) {
            if (iconGroup.getItemType().equals(ItemType.IconGroup)) {
                icons.addAll(iconGroup.getIcons());
                childScene.removeIconGroup(iconGroup);
            }
        }
        IconGroup iconGroup = new IconGroup(ItemType.IconGroup);
        iconGroup.addIcons(icons);
        if (childScene.getIconGroups().size() == 0) {
            iconGroup.setTimer(true);
        }
        childScene.addIconGroup(index, iconGroup);
        return iconGroup;
    }

    /**
     * Child-scene versions of splitStoryGroup: the group is replaced in place by single-icon plain
     * groups and has to be present in the scene, since remove(-1) throws otherwise.
     */
    public List<IconGroup> splitAsrGroup(ASRChildScene childScene, IconGroup iconGroup) {
        List<IconGroup> groups = childScene.getIconGroups();
        List<IconGroup> list = splitIconGroup(iconGroup);
        int index = groups.indexOf(iconGroup);
        groups.remove(index);
        childScene.addIconGroups(index, list);
        return list;
    }

    /**
     * Same as splitAsrGroup for a draw scene.
     */
    public List<IconGroup> splitDrawGroup(DrawChildScene childScene, IconGroup iconGroup) {
        List<IconGroup> groups = childScene.getIconGroups();
        List<IconGroup> list = splitIconGroup(iconGroup);
        int index = groups.indexOf(iconGroup);
        groups.remove(index);
        childScene.addIconGroups(index, list);
        return list;
    }

    /**
     * Same as splitAsrGroup for a click scene; right and error orders are rebuilt only at save
     * time by assignClickOrders.
     */
    public List<IconGroup> splitClickGroup(ClickChildScene childScene, IconGroup iconGroup) {
        List<IconGroup> groups = childScene.getIconGroups();
        List<IconGroup> list = splitIconGroup(iconGroup);
        int index = groups.indexOf(iconGroup);
        groups.remove(index);
        childScene.addIconGroups(index, list);
        return list;
    }

    /**
     * Same as splitAsrGroup for an upload scene.
     */
    public List<IconGroup> splitUploadGroup(UploadChildScene childScene, IconGroup iconGroup) {
        List<IconGroup> groups = childScene.getIconGroups();
        List<IconGroup> list = splitIconGroup(iconGroup);
        int index = groups.indexOf(iconGroup);
        groups.remove(index);
        childScene.addIconGroups(index, list);
        return list;
    }

    /**
     * A null group yields an empty list. Each new group is a plain IconGroup holding one of the
     * icons, in the original order.
     */
    private List<IconGroup> splitIconGroup(IconGroup iconGroup) {
        List<IconGroup> list = new ArrayList<>();
        if (iconGroup != null) {
            List<Icon> icons = iconGroup.getIcons();
            for (Icon icon : icons) {
                IconGroup iconGroup1 = new IconGroup(ItemType.IconGroup);
                iconGroup1.addIcon(icon);
                list.add(iconGroup1);
            }
        }
        return list;
    }

    /**
     * Child-scene version of clearStoryIconVoice; the scene is returned as given.
     */
    public ChildScene clearIconVoiceInScene(ChildScene childScene, Icon icon, Voice voice) {
        icon.setVoice(null);
        return childScene;
    }

    /**
     * Returns the story directory; child-scene directories come from storeConfig instead.
     */
    public String getScenePath(String subjectId, String sceneGroupId, String storyUUID) {
        return pathProvider.getStoryPath(subjectId, sceneGroupId, storyUUID);
    }

    /**
     * Builds a new database from rootPath and the three path providers on every call; the
     * builder's IOException reaches the caller.
     */
    private StoryDatabase openStoryDatabase(String rootPath) throws IOException {
        StoryDatabaseFactory.Builder builder = StoryDatabaseFactory.newBuilder(rootPath);
        builder.setStorePathProvider(mediaStore);
        builder.setStoryPathProvider(pathProvider);
        builder.setChildScenePathProvider(storeConfig);
        return builder.build();
    }

    public ChildScene setSceneName(ChildScene scene, String name) {
        scene.setChildSceneName(name);
        return scene;
    }

    /**
     * Only stores the flag on the child scene.
     */
    public ChildScene setSceneAbandon(ChildScene childScene, boolean abandon) {
        childScene.setAbandon(abandon);
        return childScene;
    }

    public ChildScene setSceneStarMultiple(ChildScene childScene, int starMultiple) {
        childScene.setStarMultiple(starMultiple);
        return childScene;
    }

    /**
     * Stores the type code and seconds on the child scene as given, with no range check.
     */
    public ChildScene setSceneInputTime(ChildScene childScene, int inputTimeType, int second) {
        childScene.setInputTimeType(inputTimeType);
        childScene.setInputTime(second);
        return childScene;
    }

    public ChildScene setSceneOutputTime(ChildScene childScene, int outputTimeType, int second) {
        childScene.setOutputTimeType(outputTimeType);
        childScene.setOutputTime(second);
        return childScene;
    }

    public ChildScene setSceneNextQuestionType(ChildScene childScene, NextQuestionType nextQuestionType) {
        childScene.setNextQuestionType(nextQuestionType);
        return childScene;
    }

    /**
     * Loads through the scene-group service and stamps the caller's subjectId onto the result
     * before passing it on, even when subjectId is null. The error code and message are dropped,
     * so the callback only learns that loading failed.
     */
    public void loadSceneGroup(@NonNull String rootPath, @Nullable String subjectId, @NonNull String sceneGroupId,
                               @NonNull SceneGroupCallbacks.LoadCallback callback) {
        sceneGroupService.loadSceneGroup(rootPath, subjectId, sceneGroupId, new ApiCallback<SceneGroup>() {
            @Override
            public void onSuccess(SceneGroup sceneGroup) {
                sceneGroup.setSubjectId(subjectId);
                callback.onLoaded(sceneGroup);
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailed();
            }
        });
    }

    /**
     * Each child-scene loader hands the callback to a listener built with this editor; the four
     * loaders differ only in scene type and listener class.
     */
    public void loadAsrChildScene(@NonNull String rootPath, @Nullable String subjectId, @NonNull String sceneGroupId,
                                  @NonNull String storyUUID, @NonNull String childSceneUUID,
                                  @NonNull ChildSceneCallbacks.AsrLoadCallback callback) {
        uploadService.loadAsrChildScene(rootPath, subjectId, sceneGroupId, storyUUID, childSceneUUID,
                new AsrSceneLoadListener(this, callback));
    }

    public void loadClickChildScene(@NonNull String rootPath, @Nullable String subjectId, @NonNull String sceneGroupId,
                                    @NonNull String storyUUID, @NonNull String childSceneUUID,
                                    @NonNull ChildSceneCallbacks.ClickLoadCallback callback) {
        uploadService.loadClickChildScene(rootPath, subjectId, sceneGroupId, storyUUID, childSceneUUID,
                new ClickSceneLoadListener(this, callback));
    }

    public void loadDrawChildScene(@NonNull String rootPath, @Nullable String subjectId, @NonNull String sceneGroupId,
                                   @NonNull String storyUUID, @NonNull String childSceneUUID,
                                   @NonNull ChildSceneCallbacks.DrawLoadCallback callback) {
        uploadService.loadDrawChildScene(rootPath, subjectId, sceneGroupId, storyUUID, childSceneUUID,
                new DrawSceneLoadListener(this, callback));
    }

    public void loadUploadChildScene(@NonNull String rootPath, @Nullable String subjectId, @NonNull String sceneGroupId,
                                     @NonNull String storyUUID, @NonNull String childSceneUUID,
                                     @NonNull ChildSceneCallbacks.UploadLoadCallback callback) {
        uploadService.loadUploadChildScene(rootPath, subjectId, sceneGroupId, storyUUID, childSceneUUID,
                new UploadSceneLoadListener(this, callback));
    }

    ///////////////////////////////////////////////////////////////////////////
    //ASR子题相关
    ///////////////////////////////////////////////////////////////////////////

    public ASRChildScene addAsrChildScene(Story story) {
        // The child scene is created from the new group's id and takes the story's topic type. Its
        // default name adds the story's group count plus one, counting groups of every kind: with
        // 2 groups it ends in 3. The group never takes the timer, and saveStoryResources clears it
        // if set.
        IconGroup iconGroup = new IconGroup(ItemType.ASRChildScene);
        ASRChildScene asrChildScene = ASRChildScene.newInstance(iconGroup.getId());
        asrChildScene.setTopicType(story.getTopicType());
        asrChildScene.setChildSceneName(ASRChildScene.name + (story.getIconGroups().size() + 1));
        iconGroup.setAsrChildScene(asrChildScene);
        story.addIconGroup(iconGroup);
        return asrChildScene;
    }

    /**
     * As in setStoryBackground, the cover name is read from the background once its path is set.
     */
    public Background setAsrBackground(ASRChildScene childScene, String backgroundPath) {
        Background background = new Background();
        background.setSrcPath(backgroundPath);
        childScene.setBackground(background);
        childScene.setCoverName(background.getFileName());
        return background;
    }

    /**
     * A non-local assist icon stored by key, with no source path; it replaces any earlier scene
     * assist icon.
     */
    public ChildScene setSceneAssistIcon(ChildScene childScene, String iconKey) {
        AssistantIcon assistIcon = new AssistantIcon();
        assistIcon.setElementType(ElementType.ASSIST);
        assistIcon.setIconKey(iconKey);
        assistIcon.setLocal(false);
        childScene.setAssistIcon(assistIcon);
        return childScene;
    }

    /**
     * The key is the part after the last '/': "a/b/c.png" gives "c.png", and a path with no '/' is
     * used whole because lastIndexOf returns -1. The full path is kept as the source for saving.
     */
    public ChildScene setSceneAssistIconLocal(ChildScene childScene, String path) {
        AssistantIcon assistIcon = new AssistantIcon();
        assistIcon.setElementType(ElementType.ASSIST);
        assistIcon.setIconKey(path.substring(path.lastIndexOf("/") + 1));
        assistIcon.setLocal(true);
        assistIcon.setSrcPath(path);
        childScene.setAssistIcon(assistIcon);
        return childScene;
    }

    public ChildScene clearSceneAssistIcon(ChildScene childScene) {
        childScene.setAssistIcon(null);
        return childScene;
    }

    /**
     * The argument is stored as the new tip voice's source path and appended to the scene's tips.
     */
    public Voice addSceneTips(ChildScene childScene, String tips) {
        Voice voice = new Voice();
        voice.setSrcPath(tips);
        childScene.addTips(voice);
        return voice;
    }

    /**
     * A null voice is ignored; otherwise removal is left to the scene.
     */
    public void removeSceneTips(ChildScene childScene, Voice voice) {
        if (voice != null) {
            childScene.removeTips(voice);
        }
    }

    public void setSceneSentenceText(ChildScene childScene, String text) {
        childScene.setSentenceText(text);
    }

    /**
     * text is stored as the source path of a new sentence voice, replacing any earlier one;
     * completeness needs this path to be non-empty.
     */
    public Voice setSceneSentence(ChildScene childScene, String text) {
        Voice voice = new Voice();
        voice.setSrcPath(text);
        childScene.setSentence(voice);
        return voice;
    }

    public String getSceneSentencePath(ChildScene childScene) {
        return childScene != null && childScene.getSentence() != null ? childScene.getSentence().getSrcPath() : null;
    }


    /**
     * Scene version of addAbstractIcon, with the same type choice from isGroup and the same timer
     * rule.
     */
    public Icon addSceneAbstractIcon(ChildScene childScene, String iconKey, boolean isGroup, int loopCount) {
        Icon icon = new Icon();
        icon.setIconKey(iconKey);
        if (isGroup) {
            icon.setElementType(ElementType.DYNAMIC);
            icon.setIconType(IconType.GifAbstractIcon);
            icon.setLoopCount(loopCount);
        } else {
            icon.setElementType(ElementType.STATIC);
            icon.setIconType(IconType.AbstractIcon);
        }
        IconGroup iconGroup = new IconGroup(ItemType.IconGroup);
        iconGroup.addIcon(icon);
        if (childScene.getIconGroups().size() == 0) {
            iconGroup.setTimer(true);
        }
        childScene.addIconGroup(iconGroup);
        return icon;
    }

    /**
     * Scene version of addExAbstractIcon: the key becomes the source path and no element type is
     * set.
     */
    public Icon addSceneExAbstractIcon(ChildScene childScene, String iconKey, boolean isGroup, int loopCount) {
        Icon icon = new Icon();
        icon.setSrcPath(iconKey);
        if (isGroup) {
            icon.setIconType(IconType.ExGifAbstractIcon);
            icon.setLoopCount(loopCount);
        } else {
            icon.setIconType(IconType.ExAbstractIcon);

        }
        IconGroup iconGroup = new IconGroup(ItemType.IconGroup);
        iconGroup.addIcon(icon);
        if (childScene.getIconGroups().size() == 0) {
            iconGroup.setTimer(true);
        }
        childScene.addIconGroup(iconGroup);
        return icon;
    }

    /**
     * Scene version of addAsrContentIcon; text is stored as the source path.
     */
    public Icon addSceneAsrContentIcon(ChildScene childScene, String text, int x, int y, int x1, int y1) {
        Icon icon = new Icon();
        icon.setIconType(IconType.AsrContentIcon);
        icon.setX(x);
        icon.setY(y);
        icon.setX1(x1);
        icon.setY1(y1);
        icon.setSrcPath(text);
        IconGroup iconGroup = new IconGroup(ItemType.IconGroup);
        iconGroup.addIcon(icon);
        if (childScene.getIconGroups().size() == 0) {
            iconGroup.setTimer(true);
        }
        childScene.addIconGroup(iconGroup);
        return icon;
    }

    /**
     * Scene version of addInlayImageIcon; completeness later needs a replacement image on it.
     */
    public Icon addSceneInlayIcon(ChildScene childScene, String text, int x, int y, int x1, int y1) {
        Icon icon = new Icon();
        icon.setIconType(IconType.InlayImageIcon);
        icon.setX(x);
        icon.setY(y);
        icon.setX1(x1);
        icon.setY1(y1);
        icon.setSrcPath(text);
        IconGroup iconGroup = new IconGroup(ItemType.IconGroup);
        iconGroup.addIcon(icon);
        if (childScene.getIconGroups().size() == 0) {
            iconGroup.setTimer(true);
        }
        childScene.addIconGroup(iconGroup);
        return icon;
    }

    /**
     * Scene version of addShotIcon, with the same corner and timer handling.
     */
    public Icon addSceneShotIcon(ChildScene childScene, String text, int x, int y, int x1, int y1) {
        Icon icon = new Icon();
        icon.setIconType(IconType.ShotIcon);
        icon.setX(x);
        icon.setY(y);
        icon.setX1(x1);
        icon.setY1(y1);
        icon.setSrcPath(text);
        IconGroup iconGroup = new IconGroup(ItemType.IconGroup);
        iconGroup.addIcon(icon);
        if (childScene.getIconGroups().size() == 0) {
            iconGroup.setTimer(true);
        }
        childScene.addIconGroup(iconGroup);
        return icon;
    }

    /**
     * Scene version of addVideoIcon, with the same file name and FIRST / RIGHT_NOW defaults.
     */
    public Icon addSceneVideoIcon(ChildScene childScene, String text) {
        Icon icon = new Icon();
        icon.setIconType(IconType.VideoIcon);
        icon.setSrcPath(text);
        icon.setElementType(ElementType.VIDEO);
        icon.setFileName(EnumResType.VIDEO.getPreName() + icon.getId());
        com.telritra.android.bean.VideoIcon videoIcon = new VideoIcon();
        videoIcon.setFrameType(FrameType.FIRST);
        videoIcon.setPlayVideoType(PlayVideoType.RIGHT_NOW);
        icon.setVideoIcon(videoIcon);
        icon.setResType(EnumResType.VIDEO);
        IconGroup iconGroup = new IconGroup(ItemType.IconGroup);
        iconGroup.addIcon(icon);
        if (childScene.getIconGroups().size() == 0) {
            iconGroup.setTimer(true);
        }
        childScene.addIconGroup(iconGroup);
        return icon;
    }

    /**
     * Unlike addErrorImageResponseIcon on a story, this makes the new group the timer start when
     * the scene has no groups.
     */
    public Icon addSceneErrorImageIcon(ChildScene childScene, String text, int x, int y, int x1, int y1) {
        Icon icon = new Icon();
        icon.setIconType(IconType.ErrorImageResponseIcon);
        icon.setX(x);
        icon.setY(y);
        icon.setX1(x1);
        icon.setY1(y1);
        icon.setSrcPath(text);
        IconGroup iconGroup = new IconGroup(ItemType.IconGroup);
        if (childScene.getIconGroups().size() == 0) {
            iconGroup.setTimer(true);
        }
        iconGroup.addIcon(icon);
        childScene.addIconGroup(iconGroup);
        return icon;
    }

    /**
     * Scene version of addImageResponseIcon; the timer is decided before the icon is added.
     */
    public Icon addSceneImageResponseIcon(ChildScene childScene, String text, int x, int y, int x1, int y1) {
        Icon icon = new Icon();
        icon.setIconType(IconType.ImageResponseIcon);
        icon.setX(x);
        icon.setY(y);
        icon.setX1(x1);
        icon.setY1(y1);
        icon.setSrcPath(text);
        IconGroup iconGroup = new IconGroup(ItemType.IconGroup);
        if (childScene.getIconGroups().size() == 0) {
            iconGroup.setTimer(true);
        }
        iconGroup.addIcon(icon);
        childScene.addIconGroup(iconGroup);
        return icon;
    }

    /**
     * Scene version of addTipsIcon: click count -1 and no timer.
     */
    public Icon addSceneTipsIcon(ChildScene childScene, String text, int x, int y, int x1, int y1) {
        Icon icon = new Icon();
        icon.setIconType(IconType.TipsIcon);
        icon.setX(x);
        icon.setY(y);
        icon.setX1(x1);
        icon.setY1(y1);
        icon.setSrcPath(text);
        IconGroup iconGroup = new IconGroup(ItemType.IconGroup);
        iconGroup.addIcon(icon);
        iconGroup.setClickTimes(-1);
        childScene.addIconGroup(iconGroup);
        return icon;
    }

    /**
     * Numbered from the scene's check-item id list: an empty list gives 1, two entries give 3.
     */
    public Icon addSceneCheckIcon(ChildScene childScene, String text, int x, int y, int x1, int y1) {
        Icon icon = new Icon();
        icon.setIconType(IconType.CheckIcon);
        RectIcon rectIcon = new RectIcon(AnswerType.CHECK, childScene.getCheckItemIdList().size() + 1);
        icon.setX(x);
        icon.setY(y);
        icon.setX1(x1);
        icon.setY1(y1);
        icon.setSrcPath(text);
        icon.setRectIcon(rectIcon);
        icon.setClickViewType(ClickViewType.NO);
        IconGroup iconGroup = new IconGroup(ItemType.IconGroup);
        iconGroup.addIcon(icon);
        childScene.addIconGroup(iconGroup);
        return icon;
    }


    /**
     * Score type and language are set together on the ASR scene.
     */
    public ASRChildScene setAsrScoreType(ASRChildScene childScene, ScoreType socreType, String language) {
        childScene.setScoreType(socreType);
        childScene.setLanguage(language);
        return childScene;
    }

    public ASRChildScene setAsrCurtainType(ASRChildScene childScene, CurtainType curtainType) {
        childScene.setCurtainType(curtainType);
        return childScene;
    }

    /**
     * Choosing PAGE_DOWN also forces REPLY as the next-question type, as in setStoryPageType.
     */
    public ASRChildScene setAsrPageType(ASRChildScene childScene, PageType pageType) {
        childScene.setPageType(pageType);
        if (pageType == PageType.PAGE_DOWN) {
            childScene.setNextQuestionType(NextQuestionType.REPLY);
        }
        return childScene;
    }

    public ASRChildScene setAsrMaxTryTimes(ASRChildScene childScene, int maxTryTimes) {
        childScene.setMaxTryTimes(maxTryTimes);
        return childScene;
    }

    /**
     * Copies the limit into every plain group of the scene, as setStoryMaxIconClickTimes does for
     * a story.
     */
    public ASRChildScene setAsrMaxIconClickTimes(ASRChildScene childScene, int maxIconClickTimes) {
        childScene.setMaxIconClickTimes(maxIconClickTimes);
        List<IconGroup> iconGroups = childScene.getIconGroups();
        for (IconGroup iconGroup : iconGroups) {
            if (iconGroup.getItemType().equals(ItemType.IconGroup)) {
                iconGroup.setMaxReadTimes(maxIconClickTimes);
            }
        }
        return childScene;
    }


    /**
     * Order matters: the status is computed first, the scene is marked as answering questions, its
     * resources are written into the child-scene directory, and only then is the model passed to
     * the service under the app root path. A save error is only logged.
     */
    public void saveAsrChildScene(@NonNull String subjectId, @NonNull String sceneGroupId, String storyUUID,
                                  @NonNull ASRChildScene asrChildScene) {
        checkAsrSceneComplete(asrChildScene);
        asrChildScene.setQuestionRespond(true);
        saveSceneResources(subjectId, sceneGroupId, storyUUID, asrChildScene);
        uploadService.saveAsrChildScene(AppContextHolder.getRootPath(), subjectId, sceneGroupId, storyUUID,
                asrChildScene, new ChildSceneCallbacks.AsrSaveCallback() {
            @Override
            public void onError(Exception e) {
                Logger.error("保存子题", "保存失败--" + e.toString());
            }

            @Override
            public void onSaved(ASRChildScene asrChildScene) {

            }
        });
    }

    /**
     * Stores COMPLETE or NOT_COMPLETE on the scene and returns it. It follows isStoryComplete with
     * these differences: nested non-plain groups are skipped, there is no lone-check-group rule
     * and no non-check requirement, a palace video icon passes without name or voice, and a named
     * or voiced icon without voice also passes as a check icon.
     */
    public ASRChildScene checkAsrSceneComplete(ASRChildScene asrChildScene) {
        CompleteStatusEnum completeStatus = CompleteStatusEnum.COMPLETE;
        Resource background = asrChildScene.getBackground();
        Resource sentence = asrChildScene.getSentence();
        String text = asrChildScene.getSentenceText();
        if (background == null || TextUtils.isEmpty(background.getSrcPath()) || TextUtils.isEmpty(text)
                || sentence == null || TextUtils.isEmpty(sentence.getSrcPath())) {
            completeStatus = CompleteStatusEnum.NOT_COMPLETE;
        } else {
            List<IconGroup> iconGroups = asrChildScene.getIconGroups();
            if (iconGroups == null || iconGroups.size() == 0) {
                completeStatus = CompleteStatusEnum.NOT_COMPLETE;
            } else {
                // Curtain groups have to lead the list, as in the story check; otherwise the scene
                // is incomplete without a group walk.
                if (hasValidCurtainScene(asrChildScene)) {
                    for (IconGroup iconGroup : iconGroups) {
                        if (iconGroup.getItemType().equals(ItemType.IconGroup)) {
                            if (1 < iconGroup.getIcons().size()) {
                                if (TextUtils.isEmpty(iconGroup.getName()) && iconGroup.getVoice() == null) {
                                    if (iconGroup.getIcons().get(0).getIconType().equals(IconType.CheckIcon)) {
                                        completeStatus = CompleteStatusEnum.COMPLETE;
                                    } else {
                                        completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                        break;
                                    }
                                } else {
                                    if (IconType.InlayImageIcon.equals(iconGroup.getIcons().get(0).getIconType()) ||
                                            IconType.TipsIcon.equals(iconGroup.getIcons().get(0).getIconType())
                                            ||IconType.AsrContentIcon.equals(iconGroup.getIcons().get(0).getIconType())) {
                                        if (iconGroup.getIcons().get(0).getReplacementImage() != null
                                                && (iconGroup.getIcons().get(0).getReplacementImage().getElementType().equals(ElementType.VIDEO)
                                                || iconGroup.getIcons().get(0).getReplacementImage().getElementType().equals(ElementType.DYNAMIC)
                                                || iconGroup.getIcons().get(0).getReplacementImage().getElementType().equals(ElementType.STATIC))) {
                                            completeStatus = CompleteStatusEnum.COMPLETE;
                                        } else {
                                            completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                        }
                                    } else {
                                        if (iconGroup.getIcons().get(0).getIconType().equals(IconType.CheckIcon)) {
                                            completeStatus = CompleteStatusEnum.COMPLETE;
                                        } else {
                                            completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                            break;
                                        }
                                    }
                                }
                            } else if (iconGroup.getIcons().size() == 1) {
                                Icon icon = iconGroup.getIcons().get(0);
                                // A palace icon other than a video fails when its name or voice is
                                // missing.
                                if (icon.isUseInPalace()) {
                                    if (!IconType.VideoIcon.equals(icon.getIconType()) && (icon.getName() == null || icon.getVoice() == null)) {
                                        completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                        break;
                                    }
                                } else if (icon.getVoice() == null && icon.getName() == null) {
                                    if (IconType.CheckIcon.equals(icon.getIconType()) || IconType.VideoIcon.equals(icon.getIconType())) {
                                        completeStatus = CompleteStatusEnum.COMPLETE;
                                    } else if (IconType.ImageResponseIcon.equals(icon.getIconType())) {
                                        completeStatus = CompleteStatusEnum.COMPLETE;
                                    } else if (IconType.ImageResponseIcon.equals(icon.getIconType())) {
                                        if (icon.getReplacementImage() != null && icon.getReplacementImage().getElementType()
                                                .equals(ElementType.VIDEO)) {
                                            completeStatus = CompleteStatusEnum.COMPLETE;
                                        } else {
                                            completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                            break;
                                        }
                                    } else if (IconType.InlayImageIcon.equals(icon.getIconType()) ||
                                            IconType.TipsIcon.equals(icon.getIconType())
                                            || IconType.AsrContentIcon.equals(icon.getIconType())) {
                                        if (icon.getReplacementImage() != null
                                                && (icon.getReplacementImage().getElementType().equals(ElementType.VIDEO)
                                                || icon.getReplacementImage().getElementType().equals(ElementType.DYNAMIC)
                                                || icon.getReplacementImage().getElementType().equals(ElementType.STATIC))) {
                                            completeStatus = CompleteStatusEnum.COMPLETE;
                                        } else {
                                            completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                            break;
                                        }
                                    } else {
                                        completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                        break;
                                    }
                                } else {
                                    // With a name or voice: no name passes, no voice passes only
                                    // for video, check and image-response icons, and an Inlay,
                                    // Tips or AsrContent icon then needs a replacement image,
                                    // which overrides the earlier result.
                                    if (icon.getName() == null) {
                                        completeStatus = CompleteStatusEnum.COMPLETE;
                                    }
                                    if (icon.getVoice() == null) {
                                        completeStatus = IconType.VideoIcon.equals(icon.getIconType())
                                                || IconType.CheckIcon.equals(icon.getIconType())
                                                || IconType.ImageResponseIcon.equals(icon.getIconType()) ?
                                                CompleteStatusEnum.COMPLETE : CompleteStatusEnum.NOT_COMPLETE;
                                    }
                                    if (IconType.InlayImageIcon.equals(icon.getIconType()) ||
                                            IconType.TipsIcon.equals(icon.getIconType())
                                            || IconType.AsrContentIcon.equals(icon.getIconType())) {
                                        if (icon.getReplacementImage() != null
                                                && (icon.getReplacementImage().getElementType().equals(ElementType.VIDEO)
                                                || icon.getReplacementImage().getElementType().equals(ElementType.DYNAMIC)
                                                || icon.getReplacementImage().getElementType().equals(ElementType.STATIC))) {
                                            completeStatus = CompleteStatusEnum.COMPLETE;
                                        } else {
                                            completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                            break;
                                        }
                                    }

                                }
                            }


                        }
                        // A failing group decides; a later passing group must not undo it.
                        if (completeStatus == CompleteStatusEnum.NOT_COMPLETE) {
                            break;
                        }
                    }
                } else {
                    completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                }
            }
            // Same final rule as in isStoryComplete, reached whenever the base resources exist,
            // even after an empty list or a curtain failure; it can only lower the status, and an
            // exception inside leaves the status as it was.
            try {
                if (iconGroups.size() > 0) {
                    int lastNonFeedbackIndex = findLastNonFeedbackIndex(iconGroups);
                    if (iconGroups.get(lastNonFeedbackIndex).getIcons().get(0).getIconType().equals(IconType.InlayImageIcon)) {
                        if (iconGroups.get(lastNonFeedbackIndex).getIcons().get(0).getReplacementImage().getElementType().equals(ElementType.VIDEO)) {
                            if (iconGroups.get(lastNonFeedbackIndex).getIcons().get(0).getLoopCount() == 3) {
                                completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                            }
                        }
                    }

                }
            } catch (Exception e) {
            }
        }
        // The status is stored on the scene, where isStoryComplete reads it later for the owning
        // story.
        asrChildScene.setCompleteStatus(completeStatus);
        return asrChildScene;
    }


    ///////////////////////////////////////////////////////////////////////////
    // 勾点子题
    ///////////////////////////////////////////////////////////////////////////
    public ClickChildScene addClickChildScene(Story story) {
        // Built the same way as addAsrChildScene, for a click scene; the group never takes the
        // timer.
        IconGroup iconGroup = new IconGroup(ItemType.ClickChildScene);
        ClickChildScene clickChildScene = ClickChildScene.newInstance(iconGroup.getId());
        clickChildScene.setTopicType(story.getTopicType());
        clickChildScene.setChildSceneName(ClickChildScene.name + (story.getIconGroups().size() + 1));
        iconGroup.setClickChildScene(clickChildScene);
        story.addIconGroup(iconGroup);
        return clickChildScene;
    }

    /**
     * As in setStoryBackground, the cover name is read right after the path is set.
     */
    public Background setClickBackground(ClickChildScene childScene, String backgroundPath) {
        Background background = new Background();
        background.setSrcPath(backgroundPath);
        childScene.setBackground(background);
        childScene.setCoverName(background.getFileName());
        return background;
    }

    /**
     * Stores the click scene's status. Besides the base resources and the curtain prefix, the
     * scene is complete only if the walk sets sign, that is, finds a multi-icon group led by a
     * right or error icon or a single right icon. Example: a scene made only of single check icons
     * that all pass still ends NOT_COMPLETE.
     */
    public ClickChildScene checkClickSceneComplete(ClickChildScene clickChildScene) {
        CompleteStatusEnum completeStatus = CompleteStatusEnum.COMPLETE;
        Resource background = clickChildScene.getBackground();
        Resource sentence = clickChildScene.getSentence();
        String text = clickChildScene.getSentenceText();
        boolean sign = false;
        if (background == null || TextUtils.isEmpty(background.getSrcPath()) || TextUtils.isEmpty(text)
                || sentence == null || TextUtils.isEmpty(sentence.getSrcPath())) {
            completeStatus = CompleteStatusEnum.NOT_COMPLETE;
        } else {
            List<IconGroup> iconGroups = clickChildScene.getIconGroups();
            if (iconGroups == null || iconGroups.size() == 0) {
                completeStatus = CompleteStatusEnum.NOT_COMPLETE;
            } else {
                if (hasValidCurtainScene(clickChildScene)) {
                    for (IconGroup iconGroup : iconGroups) {
                        if (iconGroup.getItemType().equals(ItemType.IconGroup)) {
                            // A multi-icon group led by an Inlay or Tips icon needs a replacement
                            // image; any other group passes only when led by a right, error or
                            // check icon, with or without a name or voice.
                            if (1 < iconGroup.getIcons().size()) {
                                if (IconType.InlayImageIcon.equals(iconGroup.getIcons().get(0).getIconType()) ||
                                        IconType.TipsIcon.equals(iconGroup.getIcons().get(0).getIconType())) {
                                    if (iconGroup.getIcons().get(0).getReplacementImage() != null
                                            && (iconGroup.getIcons().get(0).getReplacementImage().getElementType().equals(ElementType.VIDEO)
                                            || iconGroup.getIcons().get(0).getReplacementImage().getElementType().equals(ElementType.DYNAMIC)
                                            || iconGroup.getIcons().get(0).getReplacementImage().getElementType().equals(ElementType.STATIC))) {
                                        completeStatus = CompleteStatusEnum.COMPLETE;
                                    } else {
                                        completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                        break;
                                    }
                                } else {
                                    if (TextUtils.isEmpty(iconGroup.getName()) && iconGroup.getVoice() == null) {
                                        if (iconGroup.getIcons().get(0).getIconType().equals(IconType.RightIcon)
                                                || iconGroup.getIcons().get(0).getIconType().equals(IconType.ErrorIcon)
                                                || iconGroup.getIcons().get(0).getIconType().equals(IconType.CheckIcon)) {
                                            completeStatus = CompleteStatusEnum.COMPLETE;
                                        } else {
                                            completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                            break;
                                        }
                                    } else {
                                        if (iconGroup.getIcons().get(0).getIconType().equals(IconType.RightIcon)
                                                || iconGroup.getIcons().get(0).getIconType().equals(IconType.ErrorIcon)
                                                || iconGroup.getIcons().get(0).getIconType().equals(IconType.CheckIcon)) {
                                            completeStatus = CompleteStatusEnum.COMPLETE;
                                        } else {
                                            completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                            break;
                                        }
                                    }
                                }
                                if (iconGroup.getIcons().get(0).getIconType().equals(IconType.RightIcon) || iconGroup.getIcons().get(0).getIconType().equals(IconType.ErrorIcon)) {
                                    sign = true;
                                }
                            } else if (iconGroup.getIcons().size() == 1) {
                                Icon icon = iconGroup.getIcons().get(0);
                                // A bare single icon passes as an error, right, video, check or
                                // image-response icon; other types fail.
                                if (icon.getVoice() == null && icon.getName() == null) {
                                    if (IconType.ErrorIcon.equals(icon.getIconType()) || IconType.RightIcon.equals(icon.getIconType())
                                            || IconType.VideoIcon.equals(icon.getIconType()) || IconType.CheckIcon.equals(icon.getIconType())
                                            || IconType.ImageResponseIcon.equals(icon.getIconType())) {
                                        completeStatus = CompleteStatusEnum.COMPLETE;
                                    } else {
                                        completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                        break;
                                    }
                                } else {
                                    // With a name or voice: no name passes, and no voice passes
                                    // only for those same types plus tips icons.
                                    if (icon.getName() == null) {
                                        completeStatus = CompleteStatusEnum.COMPLETE;
                                    }
                                    if (icon.getVoice() == null) {
                                        completeStatus = IconType.ErrorIcon.equals(icon.getIconType()) || IconType.RightIcon.equals(icon.getIconType())
                                                || IconType.VideoIcon.equals(icon.getIconType()) || IconType.CheckIcon.equals(icon.getIconType())
                                                || IconType.ImageResponseIcon.equals(icon.getIconType()) || IconType.TipsIcon.equals(icon.getIconType()) ?
                                                CompleteStatusEnum.COMPLETE : CompleteStatusEnum.NOT_COMPLETE;
                                    }
                                }
                                // Inlay and Tips icons then need a replacement image whatever the
                                // branch above decided, as long as it did not break.
                                if (IconType.InlayImageIcon.equals(icon.getIconType()) ||
                                        IconType.TipsIcon.equals(icon.getIconType())) {
                                    if (icon.getReplacementImage() != null
                                            && (icon.getReplacementImage().getElementType().equals(ElementType.VIDEO)
                                            || icon.getReplacementImage().getElementType().equals(ElementType.DYNAMIC)
                                            || icon.getReplacementImage().getElementType().equals(ElementType.STATIC))) {
                                        completeStatus = CompleteStatusEnum.COMPLETE;
                                    } else {
                                        completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                        break;
                                    }
                                }

                                // A single right icon sets sign; a single error icon does not,
                                // unlike a multi-icon group led by one.
                                if (!sign && icon.getIconType().equals(IconType.RightIcon)) {
                                    sign = true;
                                }
                            }


                        }
                        // A failing group decides; a later passing group must not undo it.
                        if (completeStatus == CompleteStatusEnum.NOT_COMPLETE) {
                            break;
                        }
                    }
                } else {
                    completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                }
            }
            try {
                if (iconGroups.size() > 0) {
                    int lastNonFeedbackIndex = findLastNonFeedbackIndex(iconGroups);
                    if (iconGroups.get(lastNonFeedbackIndex).getIcons().get(0).getIconType().equals(IconType.InlayImageIcon)) {
                        if (iconGroups.get(lastNonFeedbackIndex).getIcons().get(0).getReplacementImage().getElementType().equals(ElementType.VIDEO)) {
                            if (iconGroups.get(lastNonFeedbackIndex).getIcons().get(0).getLoopCount() == 3) {
                                completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                            }
                        }
                    }

                }
            } catch (Exception e) {
            }
        }
        // sign decides last: without a group that set it, the stored status is NOT_COMPLETE
        // whatever the walk concluded.
        clickChildScene.setCompleteStatus(sign ? completeStatus : CompleteStatusEnum.NOT_COMPLETE);
        return clickChildScene;

    }


    /**
     * Only check, right and error icons are changed. FRAME also sets a corner radius of 25, while
     * other view types keep the current radius.
     */
    public List<IconGroup> setClickViewTypes(List<IconGroup> iconGroupList, ClickViewType clickViewType) {
        for (IconGroup iconGroup : iconGroupList) {
            List<Icon> icons = iconGroup.getIcons();
            for (Icon icon : icons) {
                if (!icon.getIconType().equals(IconType.CheckIcon) && !icon.getIconType().equals(IconType.RightIcon)
                        && !icon.getIconType().equals(IconType.ErrorIcon)) {
                    continue;
                }
                icon.setClickViewType(clickViewType);
                if (clickViewType == ClickViewType.FRAME) {
                    icon.setCornerRadius(25);
                }
            }
        }
        return iconGroupList;
    }


    /**
     * Turning responses off also resets max tries to 1; turning them on keeps the current value.
     */
    public ClickChildScene setClickQuestionRespond(ClickChildScene clickChildScene, boolean isRespond) {
        if (!isRespond) {
            clickChildScene.setMaxTryTimes(1);
        }
        clickChildScene.setQuestionRespond(isRespond);
        return clickChildScene;
    }

    /**
     * Setting a try count also turns responses on, even for a count of 1.
     */
    public ClickChildScene setClickMaxTryTimes(ClickChildScene clickChildScene, int maxTryTimes) {
        clickChildScene.setMaxTryTimes(maxTryTimes);
        clickChildScene.setQuestionRespond(true);
        return clickChildScene;
    }

    /**
     * Copies the limit into every plain group of the click scene.
     */
    public ClickChildScene setClickMaxIconClickTimes(ClickChildScene clickChildScene, int maxIconClickTimes) {
        clickChildScene.setMaxIconClickTimes(maxIconClickTimes);
        List<IconGroup> iconGroups = clickChildScene.getIconGroups();
        for (IconGroup iconGroup : iconGroups) {
            if (iconGroup.getItemType().equals(ItemType.IconGroup)) {
                iconGroup.setMaxReadTimes(maxIconClickTimes);
            }
        }
        return clickChildScene;
    }

    public ClickChildScene setClickOrder(ClickChildScene clickChildScene, boolean order) {
        clickChildScene.setOrder(order);
        return clickChildScene;
    }

    /**
     * Replaces the icon's click tips as given; clearClickTips sets them to null.
     */
    public Icon setClickTips(Icon icon, ClickTips clickTips) {
        icon.setClickTips(clickTips);
        return icon;
    }

    public Icon clearClickTips(Icon icon) {
        icon.setClickTips(null);
        return icon;
    }

    /**
     * Groups are matched by id, so the passed list may hold other objects with the same ids. Only
     * each matched group's first icon changes type, and its RectIcon takes the answer type, so
     * that icon has to carry one, as icons from addSceneCheckIcon do. Orders and id lists are
     * rebuilt only at save time.
     */
    public ClickChildScene setClickAnswerTypes(ClickChildScene clickChildScene, List<IconGroup> iconGroupList, AnswerType answerType) {
        List<IconGroup> iconGroups = clickChildScene.getIconGroups();
        for (IconGroup iconGroup : iconGroups) {
            for (IconGroup iconGroup1 : iconGroupList) {
                if (iconGroup.getId().equals(iconGroup1.getId())) {
                    Icon icon = iconGroup.getIcons().get(0);
                    switch (answerType) {
                        case CHECK:
                            icon.setIconType(IconType.CheckIcon);
                            break;
                        case RIGHT:
                            icon.setIconType(IconType.RightIcon);
                            break;
                        case ERROR:
                            icon.setIconType(IconType.ErrorIcon);
                            break;
                    }
                    icon.getRectIcon().setAnswerType(answerType);
                }

            }
        }
        return clickChildScene;
    }

    /**
     * Stores the flag and the right-item id list as given, without checking the ids against the
     * scene's groups.
     */
    public ClickChildScene setFreeComposeMode(ClickChildScene clickChildScene, Boolean isOpen, List<String> rightItemIdList) {
        clickChildScene.setRightIconFreeComposeMode(isOpen);
        clickChildScene.setFreeModeRightItemIdList(rightItemIdList);
        return clickChildScene;
    }

    /**
     * Right and error icons are numbered separately, each from 1 in list order. Example: [Right,
     * Error, Right] gives right orders 1 and 2 and error order 1. The right- and error-item id lists are
     * cleared and rebuilt on each call. Only each group's first icon is read, so every group must
     * hold one.
     */
    public ClickChildScene assignClickOrders(ClickChildScene childScene) {
        List<IconGroup> iconGroups = childScene.getIconGroups();
        childScene.getRightItemIdList().clear();
        childScene.getErrorItemIdList().clear();
        int rightCount = 1;
        int wrongCount = 1;
        for (IconGroup iconGroup : iconGroups) {
            Icon icon = iconGroup.getIcons().get(0);
            // Groups led by any other icon type, such as check icons, get no order and join
            // neither list.
            if (icon.getIconType().equals(IconType.RightIcon)) {
                icon.getRectIcon().setOrder(rightCount);
                rightCount++;
                childScene.addRightItem(iconGroup.getId());
            } else if (icon.getIconType().equals(IconType.ErrorIcon)) {
                icon.getRectIcon().setOrder(wrongCount);
                wrongCount++;
                childScene.addErrorItem(iconGroup.getId());
            }
        }
        return childScene;

    }

    /**
     * The status is computed first, then resources are written, then right and error orders and id
     * lists are rebuilt with assignClickOrders, so each stored model carries fresh orders. Unlike
     * the ASR, draw and upload saves, the question-respond flag is left as it is.
     */
    public void saveClickChildScene(@NonNull String subjectId, @NonNull String sceneGroupId, String storyUUID,
                                    @NonNull ClickChildScene clickChildScene) {
        checkClickSceneComplete(clickChildScene);
        saveSceneResources(subjectId, sceneGroupId, storyUUID, clickChildScene);
        assignClickOrders(clickChildScene);
        uploadService.saveClickChildScene(AppContextHolder.getRootPath(), subjectId, sceneGroupId, storyUUID,
                clickChildScene, new ChildSceneCallbacks.ClickSaveCallback() {
            @Override
            public void onError(Exception e) {
                Logger.error("保存子题", "保存失败--" + e.toString());
            }

            @Override
            public void onSaved(ClickChildScene clickScene) {

            }
        });
    }

    /**
     * Voices of the removed icons are cleared first. If the removed group was the timer start and
     * groups remain, the new first group takes over whatever its type: removing the start A from
     * [A, B, C] makes B the start.
     */
    public ChildScene removeGroupFromScene(ChildScene childScene, IconGroup iconGroup) {
        List<Icon> icons = iconGroup.getIcons();
        for (Icon icon : icons) {
            clearIconVoiceInScene(childScene, icon, icon.getVoice());
        }
        childScene.removeIconGroup(iconGroup);
        // The check runs after removal, so get(0) reads the remaining list.
        if (iconGroup.getTimer() && childScene.getIconGroups().size() > 0) {
            childScene.getIconGroups().get(0).setTimer(true);
        }
        return childScene;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 通用方法
    ///////////////////////////////////////////////////////////////////////////
    public boolean hasValidCurtainStory(Story story) {
        // Counts the curtain groups, n, then requires the first n groups all to be curtain groups,
        // so curtain groups have to form an unbroken front of the list. Example: [curtain,
        // curtain, plain] gives true, [plain, curtain] gives false because n is 1 and the first
        // group is plain, and no curtain groups gives true. A null curtain flag counts as not set.
        int index = 0;
        List<IconGroup> iconGroups = story.getIconGroups();
        for (IconGroup iconGroup : iconGroups) {
            if (iconGroup.getCurtain() != null && iconGroup.getCurtain()) {
                index++;
            }
        }
        List<IconGroup> curtainGroups = iconGroups.subList(0, index);
        if (curtainGroups.size() != 0) {
            boolean hasCurtain = false;
            for (IconGroup iconGroup : curtainGroups) {
                if (iconGroup.getCurtain() != null && iconGroup.getCurtain()) {
                    hasCurtain = true;
                } else {
                    return false;
                }
            }
            return hasCurtain;
        } else {
            return true;
        }
    }

    /**
     * Same front-of-list rule for a child scene's groups, with the same examples.
     */
    public boolean hasValidCurtainScene(ChildScene childScene) {
        int index = 0;
        List<IconGroup> iconGroups = childScene.getIconGroups();
        for (IconGroup iconGroup : iconGroups) {
            if (iconGroup.getCurtain() != null && iconGroup.getCurtain()) {
                index++;
            }
        }
        List<IconGroup> curtainGroups = iconGroups.subList(0, index);
        if (curtainGroups.size() != 0) {
            boolean hasCurtain = false;
            for (IconGroup iconGroup : curtainGroups) {
                if (iconGroup.getCurtain() != null && iconGroup.getCurtain()) {
                    hasCurtain = true;
                } else {
                    return false;
                }
            }
            return hasCurtain;
        } else {
            return true;
        }
    }

    /**
     * Removes the stored child scene through the service using resPath as its root, then deletes
     * the scene's directory taken from storeConfig.
     */
    public void deleteSceneFiles(String subjectId, String sceneGroupId, String storyUUID, ChildScene childScene,
                                 String resPath) {
        uploadService.deleteChildScene(resPath, childScene.getUUID());
        String sceneDir = storeConfig.getChildScenePath(subjectId, sceneGroupId, storyUUID, childScene.getUUID());
        FileUtils.deleteFile(new File(sceneDir));
    }

    /**
     * Works on the icon alone; the scene is returned as given.
     */
    public ChildScene clearSceneIconAssist(ChildScene childScene, Icon icon) {
        icon.setAssistIcon(null);
        return childScene;
    }

    /**
     * A non-local assist icon referenced by key; the save methods skip writing icon assist icons
     * that are not local.
     */
    public AssistantIcon setIconAssistantIcon(Icon icon, String iconKey) {
        AssistantIcon assistantIcon = new AssistantIcon();
        assistantIcon.setElementType(ElementType.ASSIST);
        assistantIcon.setIconKey(iconKey);
        assistantIcon.setLocal(false);
        icon.setAssistIcon(assistantIcon);
        return assistantIcon;
    }

    /**
     * The key is the name after the last '/', as in setSceneAssistIconLocal, and the icon is
     * marked local so the save methods write it.
     */
    public AssistantIcon setAssistantIconLocal(Icon icon, String path) {
        AssistantIcon assistantIcon = new AssistantIcon();
        assistantIcon.setElementType(ElementType.ASSIST);
        assistantIcon.setIconKey(path.substring(path.lastIndexOf("/") + 1));
        assistantIcon.setLocal(true);
        assistantIcon.setSrcPath(path);
        icon.setAssistIcon(assistantIcon);
        return assistantIcon;
    }

    /**
     * The path becomes the source path of a new tip voice appended to the story;
     * saveStoryResources writes it.
     */
    public Voice addStoryTips(Story story, String path) {
        Voice voice = new Voice();
        voice.setSrcPath(path);
        story.addTips(voice);
        return voice;
    }

    /**
     * A null voice is ignored; otherwise removal is left to the story.
     */
    public void removeStoryTips(Story story, Voice voice) {
        if (voice != null) {
            story.removeTips(voice);
        }
    }

    /**
     * Writes every child-scene resource into the scene's own directory, built from the story ids
     * and the scene UUID. The scene's assist icon is written whether or not it is local, while
     * icon assist icons are written only when local. No timer flag is touched here, unlike
     * saveStoryResources.
     */
    private void saveSceneResources(@NonNull String subjectId, @NonNull String sceneGroupId, String storyUUID,
                                    @NonNull ChildScene childScene) {
        String basePath = storeConfig.getChildScenePath(subjectId, sceneGroupId, storyUUID,
                childScene.getUUID());
        if (childScene.getBackground() != null) {
            childScene.getBackground().save(basePath);
        }
        if (childScene.getAssistIcon() != null) {
            childScene.getAssistIcon().save(basePath);
        }
        if (childScene.getSentence() != null) {
            childScene.getSentence().save(basePath);
        }
        if (childScene.getIconGroups() != null) {
            for (IconGroup iconGroup : childScene.getIconGroups()) {
                if (iconGroup.getVoice() != null) {
                    iconGroup.getVoice().save(basePath);
                }
                if (iconGroup.getIcons() != null) {
                    for (Icon icon : iconGroup.getIcons()) {
                        icon.save(basePath);
                        if (icon.getVoice() != null) {
                            icon.getVoice().save(basePath);
                        }
                        if (icon.getReplacementImage() != null) {
                            icon.getReplacementImage().save(basePath);
                        }
                        if (icon.getAssistIcon() != null && icon.getAssistIcon().isLocal()) {
                            icon.getAssistIcon().save(basePath);
                        }
                    }
                }
                if (iconGroup.getTips() != null) {
                    for (Voice voice : iconGroup.getTips()) {
                        voice.save(basePath);
                    }
                }
            }
        }
        if (childScene.getTips() != null) {
            for (Voice voice : childScene.getTips()) {
                voice.save(basePath);
            }
        }

    }

    /**
     * Scans from the end for the last group whose first icon is not an error, right or check icon:
     * [inlay, right, check] gives 0. If every group is one of those it returns the last index, and
     * an empty list gives -1, which makes the caller's get throw inside its try.
     */
    private int findLastNonFeedbackIndex(List<IconGroup> iconGroups) {
        for (int i = iconGroups.size() - 1; i >= 0; i--) {
            if (!iconGroups.get(i).getIcons().get(0).getIconType().equals(IconType.ErrorIcon) &&
                    !iconGroups.get(i).getIcons().get(0).getIconType().equals(IconType.RightIcon) &&
                    !iconGroups.get(i).getIcons().get(0).getIconType().equals(IconType.CheckIcon)) {
                return i;
            }
        }
        return iconGroups.size() - 1;
    }


    /////////////////////////////////////////////////////////////////////////
    //写画型子题
    /////////////////////////////////////////////////////////////////////////
    public DrawChildScene addDrawChildScene(Story story) {
        // Built the same way as addAsrChildScene, for a draw scene; the name counts every group in
        // the story.
        IconGroup iconGroup = new IconGroup(ItemType.DrawChildScene);
        DrawChildScene drawChildScene = DrawChildScene.newInstance(iconGroup.getId());
        drawChildScene.setTopicType(story.getTopicType());
        drawChildScene.setChildSceneName(DrawChildScene.name + (story.getIconGroups().size() + 1));
        iconGroup.setDrawChildScene(drawChildScene);
        story.addIconGroup(iconGroup);
        return drawChildScene;
    }

    /**
     * As in setStoryBackground, the cover name is read right after the path is set.
     */
    public Background setDrawBackground(DrawChildScene childScene, String backgroundPath) {
        Background background = new Background();
        background.setSrcPath(backgroundPath);
        childScene.setBackground(background);
        childScene.setCoverName(background.getFileName());
        return background;
    }

    /**
     * Copies the limit into every plain group of the draw scene.
     */
    public DrawChildScene setDrawMaxIconClickTimes(DrawChildScene childScene, int maxIconClickTimes) {
        childScene.setMaxIconClickTimes(maxIconClickTimes);
        List<IconGroup> iconGroups = childScene.getIconGroups();
        for (IconGroup iconGroup : iconGroups) {
            if (iconGroup.getItemType().equals(ItemType.IconGroup)) {
                iconGroup.setMaxReadTimes(maxIconClickTimes);
            }
        }
        return childScene;
    }

    /**
     * Same order as saveAsrChildScene: status, question-respond flag, resources, then the service;
     * a successful save is logged as Gson JSON and a failure only logged.
     */
    public void saveDrawChildScene(@NonNull String subjectId, @NonNull String sceneGroupId, String storyUUID,
                                   @NonNull DrawChildScene drawChildScene) {
        checkDrawSceneComplete(drawChildScene);
        drawChildScene.setQuestionRespond(true);
        saveSceneResources(subjectId, sceneGroupId, storyUUID, drawChildScene);
        uploadService.saveDrawChildScene(AppContextHolder.getRootPath(), subjectId, sceneGroupId, storyUUID,
                drawChildScene, new ChildSceneCallbacks.DrawSaveCallback() {
            @Override
            public void onError(Exception e) {
                Logger.error("保存子题", "保存失败--" + e.toString());
            }

            @Override
            public void onSaved(DrawChildScene asrChildScene) {
                Logger.debug("写画型子题保存成功----" + new Gson().toJson(asrChildScene));
            }
        });
    }

    /**
     * Same structure as checkAsrSceneComplete, but a multi-icon group led by an Inlay or Tips icon
     * is checked for a replacement image first, AsrContent icons get no replacement rule, and
     * other multi-icon groups pass only when led by a check icon.
     */
    public DrawChildScene checkDrawSceneComplete(DrawChildScene drawChildScene) {
        CompleteStatusEnum completeStatus = CompleteStatusEnum.COMPLETE;
        Resource background = drawChildScene.getBackground();
        Resource sentence = drawChildScene.getSentence();
        String text = drawChildScene.getSentenceText();
        if (background == null || TextUtils.isEmpty(background.getSrcPath()) || TextUtils.isEmpty(text)
                || sentence == null || TextUtils.isEmpty(sentence.getSrcPath())) {
            completeStatus = CompleteStatusEnum.NOT_COMPLETE;
        } else {
            List<IconGroup> iconGroups = drawChildScene.getIconGroups();
            if (iconGroups == null || iconGroups.size() == 0) {
                completeStatus = CompleteStatusEnum.NOT_COMPLETE;
            } else {
                if (hasValidCurtainScene(drawChildScene)) {
                    for (IconGroup iconGroup : iconGroups) {
                        if (iconGroup.getItemType().equals(ItemType.IconGroup)) {
                            if (1 < iconGroup.getIcons().size()) {
                                if (IconType.InlayImageIcon.equals(iconGroup.getIcons().get(0).getIconType()) ||
                                        IconType.TipsIcon.equals(iconGroup.getIcons().get(0).getIconType())) {
                                    if (iconGroup.getIcons().get(0).getReplacementImage() != null &&
                                            (iconGroup.getIcons().get(0).getReplacementImage().getElementType().equals(ElementType.VIDEO)
                                                    || iconGroup.getIcons().get(0).getReplacementImage().getElementType().equals(ElementType.DYNAMIC) ||
                                                    iconGroup.getIcons().get(0).getReplacementImage().getElementType().equals(ElementType.STATIC))) {
                                        completeStatus = CompleteStatusEnum.COMPLETE;
                                    } else {
                                        completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                        break;
                                    }
                                } else {
                                    if (TextUtils.isEmpty(iconGroup.getName()) && iconGroup.getVoice() == null) {
                                        if (iconGroup.getIcons().get(0).getIconType().equals(IconType.CheckIcon)) {
                                            completeStatus = CompleteStatusEnum.COMPLETE;
                                        } else {
                                            completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                            break;
                                        }
                                    } else {
                                        if (iconGroup.getIcons().get(0).getIconType().equals(IconType.CheckIcon)) {
                                            completeStatus = CompleteStatusEnum.COMPLETE;
                                        } else {
                                            completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                            break;
                                        }
                                    }
                                }

                            } else if (iconGroup.getIcons().size() == 1) {
                                Icon icon = iconGroup.getIcons().get(0);
                                // A palace icon other than a video fails when its name or voice is
                                // missing.
                                if (icon.isUseInPalace()) {
                                    if (!IconType.VideoIcon.equals(icon.getIconType()) && (icon.getName() == null || icon.getVoice() == null)) {
                                        completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                        break;
                                    }
                                } else if (icon.getVoice() == null && icon.getName() == null) {
                                    if (IconType.CheckIcon.equals(icon.getIconType()) || IconType.VideoIcon.equals(icon.getIconType())) {
                                        completeStatus = CompleteStatusEnum.COMPLETE;
                                    } else if (IconType.ImageResponseIcon.equals(icon.getIconType())) {
                                        completeStatus = CompleteStatusEnum.COMPLETE;
                                    } else if (IconType.ImageResponseIcon.equals(icon.getIconType())) {
                                        if (icon.getReplacementImage() != null && icon.getReplacementImage().getElementType()
                                                .equals(ElementType.VIDEO)) {
                                            completeStatus = CompleteStatusEnum.COMPLETE;
                                        } else {
                                            completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                            break;
                                        }
                                    } else if (IconType.InlayImageIcon.equals(icon.getIconType()) ||
                                            IconType.TipsIcon.equals(icon.getIconType())) {
                                        if (icon.getReplacementImage() != null && (
                                                icon.getReplacementImage().getElementType().equals(ElementType.VIDEO)
                                                        || icon.getReplacementImage().getElementType().equals(ElementType.DYNAMIC)
                                                        || icon.getReplacementImage().getElementType().equals(ElementType.STATIC))) {
                                            completeStatus = CompleteStatusEnum.COMPLETE;
                                        } else {
                                            completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                            break;
                                        }
                                    } else {
                                        completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                        break;
                                    }

                                } else {
                                    // With a name or voice: no name passes, no voice passes only
                                    // for video, check and image-response icons, and an Inlay or
                                    // Tips icon then needs a replacement image.
                                    if (icon.getName() == null) {
                                        completeStatus = CompleteStatusEnum.COMPLETE;
                                    }
                                    if (icon.getVoice() == null) {
                                        completeStatus = IconType.VideoIcon.equals(icon.getIconType())
                                                || IconType.CheckIcon.equals(icon.getIconType())
                                                || IconType.ImageResponseIcon.equals(icon.getIconType()) ?
                                                CompleteStatusEnum.COMPLETE : CompleteStatusEnum.NOT_COMPLETE;
                                    }
                                    if (IconType.InlayImageIcon.equals(icon.getIconType()) ||
                                            IconType.TipsIcon.equals(iconGroup.getIcons().get(0).getIconType())) {
                                        if (icon.getReplacementImage() != null && (
                                                icon.getReplacementImage().getElementType().equals(ElementType.VIDEO)
                                                        || icon.getReplacementImage().getElementType().equals(ElementType.DYNAMIC)
                                                        || icon.getReplacementImage().getElementType().equals(ElementType.STATIC))) {
                                            completeStatus = CompleteStatusEnum.COMPLETE;
                                        } else {
                                            completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // A failing group decides; a later passing group must not undo it.
                        if (completeStatus == CompleteStatusEnum.NOT_COMPLETE) {
                            break;
                        }
                    }
                } else {
                    completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                }
            }
            // Same final loop-count rule as the other checks; it can only lower the status, and an
            // exception inside leaves it as it was.
            try {
                if (iconGroups.size() > 0) {
                    int lastNonFeedbackIndex = findLastNonFeedbackIndex(iconGroups);
                    if (iconGroups.get(lastNonFeedbackIndex).getIcons().get(0).getIconType().equals(IconType.InlayImageIcon)) {
                        if (iconGroups.get(lastNonFeedbackIndex).getIcons().get(0).getReplacementImage().getElementType().equals(ElementType.VIDEO)) {
                            if (iconGroups.get(lastNonFeedbackIndex).getIcons().get(0).getLoopCount() == 3) {
                                completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                            }
                        }
                    }

                }
            } catch (Exception e) {
            }
        }
        drawChildScene.setCompleteStatus(completeStatus);
        return drawChildScene;
    }

    //上传型子题
    public UploadChildScene addUploadChildScene(Story story) {
        // Built the same way as addAsrChildScene, for an upload scene; the group never takes the
        // timer.
        IconGroup iconGroup = new IconGroup(ItemType.UploadChildScene);
        UploadChildScene uploadChildScene = UploadChildScene.newInstance(iconGroup.getId());
        uploadChildScene.setTopicType(story.getTopicType());
        uploadChildScene.setChildSceneName(UploadChildScene.name + (story.getIconGroups().size() + 1));
        iconGroup.setUploadChildScene(uploadChildScene);
        story.addIconGroup(iconGroup);
        return uploadChildScene;
    }

    /**
     * As in setStoryBackground, the cover name is read right after the path is set.
     */
    public Background setUploadBackground(UploadChildScene childScene, String backgroundPath) {
        Background background = new Background();
        background.setSrcPath(backgroundPath);
        childScene.setBackground(background);
        childScene.setCoverName(background.getFileName());
        return background;
    }

    /**
     * Same order as saveAsrChildScene: status, question-respond flag, resources, then the service;
     * success is logged as Gson JSON and failure only logged.
     */
    public void saveUploadChildScene(@NonNull String subjectId, @NonNull String sceneGroupId, String storyUUID,
                                     @NonNull UploadChildScene uploadChildScene) {
        checkUploadSceneComplete(uploadChildScene);
        uploadChildScene.setQuestionRespond(true);
        saveSceneResources(subjectId, sceneGroupId, storyUUID, uploadChildScene);
        uploadService.saveUploadChildScene(AppContextHolder.getRootPath(), subjectId, sceneGroupId, storyUUID,
                uploadChildScene, new ChildSceneCallbacks.UploadSaveCallback() {
            @Override
            public void onError(Exception e) {
                Logger.error("保存子题", "保存失败--" + e.toString());
            }

            @Override
            public void onSaved(UploadChildScene asrChildScene) {
                Logger.debug("上传型子题保存成功----" + new Gson().toJson(asrChildScene));
            }
        });
    }

    /**
     * Same rules as checkDrawSceneComplete, except that a single named or voiced icon with no
     * voice also passes as a tips icon before the replacement rule is applied.
     */
    public UploadChildScene checkUploadSceneComplete(UploadChildScene uploadChildScene) {
        CompleteStatusEnum completeStatus = CompleteStatusEnum.COMPLETE;
        Resource background = uploadChildScene.getBackground();
        Resource sentence = uploadChildScene.getSentence();
        String text = uploadChildScene.getSentenceText();
        if (background == null || TextUtils.isEmpty(background.getSrcPath()) || TextUtils.isEmpty(text)
                || sentence == null || TextUtils.isEmpty(sentence.getSrcPath())) {
            completeStatus = CompleteStatusEnum.NOT_COMPLETE;
        } else {
            List<IconGroup> iconGroups = uploadChildScene.getIconGroups();
            if (iconGroups == null || iconGroups.size() == 0) {
                completeStatus = CompleteStatusEnum.NOT_COMPLETE;
            } else {
                if (hasValidCurtainScene(uploadChildScene)) {
                    for (IconGroup iconGroup : iconGroups) {
                        if (iconGroup.getItemType().equals(ItemType.IconGroup)) {
                            if (1 < iconGroup.getIcons().size()) {
                                if (IconType.InlayImageIcon.equals(iconGroup.getIcons().get(0).getIconType()) ||
                                        IconType.TipsIcon.equals(iconGroup.getIcons().get(0).getIconType())) {
                                    if (iconGroup.getIcons().get(0).getReplacementImage() != null &&
                                            (iconGroup.getIcons().get(0).getReplacementImage().getElementType().equals(ElementType.VIDEO)
                                                    || iconGroup.getIcons().get(0).getReplacementImage().getElementType().equals(ElementType.DYNAMIC) ||
                                                    iconGroup.getIcons().get(0).getReplacementImage().getElementType().equals(ElementType.STATIC))) {
                                        completeStatus = CompleteStatusEnum.COMPLETE;
                                    } else {
                                        completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                        break;
                                    }
                                } else {
                                    if (TextUtils.isEmpty(iconGroup.getName()) && iconGroup.getVoice() == null) {
                                        if (iconGroup.getIcons().get(0).getIconType().equals(IconType.CheckIcon)) {
                                            completeStatus = CompleteStatusEnum.COMPLETE;
                                        } else {
                                            completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                            break;
                                        }
                                    } else {
                                        if (iconGroup.getIcons().get(0).getIconType().equals(IconType.CheckIcon)) {
                                            completeStatus = CompleteStatusEnum.COMPLETE;
                                        } else {
                                            completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                            break;
                                        }
                                    }
                                }

                            } else if (iconGroup.getIcons().size() == 1) {
                                Icon icon = iconGroup.getIcons().get(0);
                                if (icon.isUseInPalace()) {
                                    if (!IconType.VideoIcon.equals(icon.getIconType()) && (icon.getName() == null || icon.getVoice() == null)) {
                                        completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                        break;
                                    }
                                } else if (icon.getVoice() == null && icon.getName() == null) {
                                    if (IconType.CheckIcon.equals(icon.getIconType()) || IconType.VideoIcon.equals(icon.getIconType())) {
                                        completeStatus = CompleteStatusEnum.COMPLETE;
                                    } else if (IconType.ImageResponseIcon.equals(icon.getIconType())) {
                                        completeStatus = CompleteStatusEnum.COMPLETE;
                                    } else if (IconType.ImageResponseIcon.equals(icon.getIconType())) {
                                        if (icon.getReplacementImage() != null && icon.getReplacementImage().getElementType()
                                                .equals(ElementType.VIDEO)) {
                                            completeStatus = CompleteStatusEnum.COMPLETE;
                                        } else {
                                            completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                            break;
                                        }
                                    } else if (IconType.InlayImageIcon.equals(icon.getIconType()) ||
                                            IconType.TipsIcon.equals(icon.getIconType())) {
                                        if (icon.getReplacementImage() != null && (
                                                icon.getReplacementImage().getElementType().equals(ElementType.VIDEO)
                                                        || icon.getReplacementImage().getElementType().equals(ElementType.DYNAMIC)
                                                        || icon.getReplacementImage().getElementType().equals(ElementType.STATIC))) {
                                            completeStatus = CompleteStatusEnum.COMPLETE;
                                        } else {
                                            completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                            break;
                                        }
                                    } else {
                                        completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                        break;
                                    }

                                } else {
                                    if (icon.getName() == null) {
                                        completeStatus = CompleteStatusEnum.COMPLETE;
                                    }
                                    if (icon.getVoice() == null) {
                                        completeStatus = IconType.VideoIcon.equals(icon.getIconType())
                                                || IconType.CheckIcon.equals(icon.getIconType())
                                                || IconType.ImageResponseIcon.equals(icon.getIconType())
                                                || IconType.TipsIcon.equals(iconGroup.getIcons().get(0).getIconType()) ?
                                                CompleteStatusEnum.COMPLETE : CompleteStatusEnum.NOT_COMPLETE;
                                    }
                                    if (IconType.InlayImageIcon.equals(icon.getIconType()) ||
                                            IconType.TipsIcon.equals(iconGroup.getIcons().get(0).getIconType())) {
                                        if (icon.getReplacementImage() != null && (
                                                icon.getReplacementImage().getElementType().equals(ElementType.VIDEO)
                                                        || icon.getReplacementImage().getElementType().equals(ElementType.DYNAMIC)
                                                        || icon.getReplacementImage().getElementType().equals(ElementType.STATIC))) {
                                            completeStatus = CompleteStatusEnum.COMPLETE;
                                        } else {
                                            completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // A failing group decides; a later passing group must not undo it.
                        if (completeStatus == CompleteStatusEnum.NOT_COMPLETE) {
                            break;
                        }
                    }
                } else {
                    completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                }
            }
            try {
                if (iconGroups.size() > 0) {
                    int lastNonFeedbackIndex = findLastNonFeedbackIndex(iconGroups);
                    if (iconGroups.get(lastNonFeedbackIndex).getIcons().get(0).getIconType().equals(IconType.InlayImageIcon)) {
                        if (iconGroups.get(lastNonFeedbackIndex).getIcons().get(0).getReplacementImage().getElementType().equals(ElementType.VIDEO)) {
                            if (iconGroups.get(lastNonFeedbackIndex).getIcons().get(0).getLoopCount() == 3) {
                                completeStatus = CompleteStatusEnum.NOT_COMPLETE;
                            }
                        }
                    }

                }
            } catch (Exception e) {
            }
        }
        uploadChildScene.setCompleteStatus(completeStatus);
        return uploadChildScene;
    }

    /**
     * Copies the limit into every plain group of the upload scene.
     */
    public UploadChildScene setUploadMaxIconClickTimes(UploadChildScene childScene, int maxIconClickTimes) {
        childScene.setMaxIconClickTimes(maxIconClickTimes);
        List<IconGroup> iconGroups = childScene.getIconGroups();
        for (IconGroup iconGroup : iconGroups) {
            if (iconGroup.getItemType().equals(ItemType.IconGroup)) {
                iconGroup.setMaxReadTimes(maxIconClickTimes);
            }
        }
        return childScene;
    }
}
