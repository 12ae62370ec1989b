/*
 * Drives one story lesson on screen and scores it in stars. Setup reads the story from the host
 * LearnActivity, draws the background and icons, and plays the sentence. It then either opens
 * recording (a voice story) or walks the filtered icon groups in order through playGroup. Clicks,
 * recordings and timeouts all end in handleAnswerResult or an ImageResponseListener, and each
 * round then moves on to the next group or to finishStory. All audio goes through one MediaPlayer
 * in playSound, callbacks queued by afterVoiceFinished wait for the current sound, and delayed
 * work runs on one main-thread Handler that onDestroyView clears.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.bumptech.glide.Glide;
import com.telritra.android.bean.ASRChildScene;
import com.telritra.android.bean.Background;
import com.telritra.android.bean.ChildScene;
import com.telritra.android.bean.ClickChildScene;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.ReplacementImage;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.Voice;
import com.telritra.android.enums.AnswerType;
import com.telritra.android.enums.ElementType;
import com.telritra.android.enums.FourCornersType;
import com.telritra.android.enums.ItemType;
import com.telritra.android.enums.SentenceEnum;
import com.telritra.android.helper.AudioPlayer;
import com.telritra.android.maker.R;
import com.telritra.android.maker.data.constant.LearnConstants;
import com.telritra.android.maker.ui.activity.language.LearnActivity;
import com.telritra.android.maker.utils.SpeechManager;
import com.telritra.android.maker.widget.GuideBar;
import com.telritra.android.maker.widget.LearnStoryVideoPlayer;
import com.telritra.android.maker.widget.TimerProgressBar;
import com.telritra.android.utils.PermissionUtils;
import com.telritra.android.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Learns one story: its background, icons and sentence, then its icon groups one by one. A group of
 * icons is listened to by clicking them, then "next"; a group holding a child scene enters it (read
 * aloud, click the right items, upload or draw) and comes back once it is answered. Each answered
 * round earns stars by its try; when the last round ends the host commits the stars.
 */
public class FragmentLearnStoryFive extends Fragment {

    interface CompletionCallback {
        void onComplete();
    }

    private static final String KEY_INDEX = "KEY_INDEX";

    GuideBar guideBar;
    View sceneContainer;
    ImageView ivBackground;
    ViewGroup iconShower;
    TextView tvStarNumber;
    TextView tvScore;
    TextView tvChildTitle;
    View btnPlayRecord;
    View btnNext;
    View ivNoResponse;
    View vResultMask;
    LottieAnimationView lavAsrAnimation;
    GifImageView givAsrCommitComplete;
    TimerProgressBar inputProgress;
    TimerProgressBar outputProgress;
    LearnStoryVideoPlayer videoPlayer;

    Story storyScene;
    Story storyConfig;
    ChildScene childScene;
    ChildScene currentQuestion;
    ASRChildScene asrConfig;
    String storyLanguage;
    String language;
    ItemType itemType;
    List<IconGroup> mainGroups;
    List<IconGroup> sceneIconGroups;
    IconGroup currentGroup;
    /**
     * Replaced with a fresh array by each startGroup, so a click whose voice ends after the group
     * has changed marks only the array it captured, never the new group's.
     */
    boolean[] groupPlayed = {false};
    int guideIndex;
    /**
     * -1 matches no group index, so no group shows an inlay until this is set.
     */
    int inlayGroupIndex = -1;
    /**
     * Tries count from 1; startGroup resets this unless it is a replay, and each wrong answer
     * raises it.
     */
    int tryIndex = 1;

    ClickBoard clickBoard;
    AnswerType clickResult;
    boolean clickVoicePlayed;
    boolean dynamicImagePlayed;
    boolean replacementSealed;
    int pendingClickCount;
    boolean playingAllGroups;
    boolean gifFinished;
    boolean checkIconGifEnded;
    boolean voiceFinished;
    boolean inlayGifEnded;
    boolean inlayVoiceFinished;
    boolean isInlayReplay;

    boolean inChildScene;
    boolean isQuestionMode;
    boolean audioLoaded;
    boolean asrAnimationEnded;
    boolean awaitingAsrResult;
    int asrScore;
    int mainAsrScore;
    int mainAsrLevel;
    int childAsrScore;
    int childAsrLevel;

    int stars;
    /**
     * Kept at 1 or more by updateStarMultiple.
     */
    int starMultiple = 1;
    int addedStars;
    int starStep;
    boolean finished;
    boolean viewDestroyed;

    /**
     * Flying stars added invisible by animateStar; showPendingViews makes them visible and empties
     * the list.
     */
    final List<View> pendingViews = new ArrayList<>();
    /**
     * Callbacks queued while a sound plays; voiceEnded runs and clears them once that sound ends.
     */
    final List<CompletionCallback> afterVoice = new ArrayList<>();
    /**
     * Bound to the main looper, so posted work runs on the UI thread; onDestroyView removes
     * everything still queued.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The single sound player: playSound releases the previous one before it creates the next.
     */
    MediaPlayer player;
    boolean voicePlaying;

    public static FragmentLearnStoryFive newInstance(int index) {
        FragmentLearnStoryFive fragment = new FragmentLearnStoryFive();
        Bundle args = new Bundle();
        args.putInt(KEY_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_learn_story_five, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        sceneContainer = view.findViewById(R.id.learn_scene_container);
        guideBar = view.findViewById(R.id.learn_guide_bar);
        ivBackground = view.findViewById(R.id.learn_background);
        iconShower = view.findViewById(R.id.learn_icon_shower);
        tvStarNumber = view.findViewById(R.id.learn_star_number);
        tvScore = view.findViewById(R.id.learn_score);
        tvChildTitle = view.findViewById(R.id.learn_child_title);
        btnPlayRecord = view.findViewById(R.id.learn_record);
        btnNext = view.findViewById(R.id.learn_next);
        ivNoResponse = view.findViewById(R.id.learn_no_response);
        vResultMask = view.findViewById(R.id.learn_result_mask);
        lavAsrAnimation = view.findViewById(R.id.learn_asr_animation);
        givAsrCommitComplete = view.findViewById(R.id.learn_commit_complete);
        inputProgress = view.findViewById(R.id.learn_input_progress);
        outputProgress = view.findViewById(R.id.learn_output_progress);
        videoPlayer = view.findViewById(R.id.learn_video);
        // The level animation's composition loads synchronously from the raw resource here, before
        // any score can ask for its frames.
        lavAsrAnimation.setComposition(LottieCompositionFactory.fromRawResSync(getContext(), R.raw.asr_level).getValue());
        // Left gives the story up (where the story allows it); right hears the sentence again.
        guideBar.setOnLeftClickListener(v -> finishStory());
        guideBar.setOnRightText(getString(R.string.learn_replay));
        guideBar.setOnRightClickListener(v -> {
            // A replay is ignored while any sound plays, so it never cuts off a voice whose end
            // callback is still due.
            if (!voicePlaying) playVoice(inChildScene ? childScene.getSentence() : storyScene.getSentence(), null);
        });
        btnNext.setOnClickListener(v -> onNextClick());
        btnPlayRecord.setOnClickListener(v -> onRecordClick());
        clickBoard = new ClickBoard(this);
        // The story comes from the host by the index in the arguments, so the host must be a
        // LearnActivity and the fragment must be built by newInstance.
        startStory(((LearnActivity) requireActivity()).getStory(requireArguments().getInt(KEY_INDEX)));
    }

    @Override
    public void onDestroyView() {
        // Set first, so late results such as onAsrResult see it and return before touching views.
        viewDestroyed = true;
        handler.removeCallbacksAndMessages(null);
        inputProgress.stop();
        outputProgress.stop();
        stopSound();
        // The microphone is not left recording once the view is gone.
        if (SpeechManager.getInstance().isRecording()) SpeechManager.getInstance().stopRecord();
        super.onDestroyView();
    }

    // ---- the story and its groups ----

    void startStory(Story story) {
        // Both fields start as the same story; storyConfig supplies the try limit and storyScene
        // the sentence, timings and background.
        storyScene = storyConfig = story;
        storyLanguage = story.getLanguage();
        applyLanguage(storyLanguage);
        // Both lists start as the same filtered list, so groups holding only response icons never
        // get a round.
        mainGroups = sceneIconGroups = filterIconGroups(story.getIconGroups());
        initStarMultiple(story.getStarMultiple());
        tvStarNumber.setText(String.valueOf(stars));
        guideBar.setOnCenterTitle(buildGuideTitle(0));
        // The left button is only enabled when the story allows giving up.
        guideBar.setOnLeftEnabled(story.isAbandon());
        // The input timer spans the whole story and ends it when it runs out.
        inputProgress.start(story.getInputTime(), this::finishStory);
        boolean voiceStory = story.getType() == SentenceEnum.VOICE.value();
        switchItemType(voiceStory ? ItemType.ASRChildScene : ItemType.IconGroup);
        // The icons are drawn before the sentence plays; a voice story then takes a recording, any
        // other story starts group 0 after the sentence.
        refreshIcons(true, true, () -> playVoice(story.getSentence(), voiceStory ? this::enableInput : () -> playGroup(0)));
    }

    /** Plays the main story's group at index, back from a child scene if in one; past the last, the story ends. */
    void playGroup(int index) {
        // Past the last group the story ends instead of indexing out of range.
        if (index >= mainGroups.size()) {
            finishStory();
            return;
        }
        guideIndex = index;
        SceneGroupCompleteListener listener = new SceneGroupCompleteListener(this, mainGroups.get(index), index);
        if (inChildScene) {
            inChildScene = isQuestionMode = false;
            childScene = currentQuestion = null;
            // Coming back from a child scene, the main scene's background and icons are redrawn
            // before the group's listener runs.
            refreshIcons(true, true, listener);
        } else {
            listener.onComplete();
        }
    }

    boolean isLastRound() {
        // With 4 groups, guideIndex 3 gives 3 >= 3, the last round; with no groups, 0 >= -1 is
        // also true.
        return guideIndex >= mainGroups.size() - 1;
    }

    /** Groups that play: child scenes, and groups with an icon other than a response icon. */
    List<IconGroup> filterIconGroups(List<IconGroup> groups) {
        List<IconGroup> playable = new ArrayList<>();
        for (IconGroup group : groups) {
            boolean hasIcon = false;
            for (Icon icon : group.getIcons()) {
                // An inlay icon counts here, though isShownIcon never draws it among the icons.
                hasIcon |= icon.getIconType() != IconType.ImageResponseIcon && icon.getIconType() != IconType.ErrorImageResponseIcon;
            }
            if (group.isChildScene() || hasIcon) playable.add(group);
        }
        return playable;
    }

    String buildGuideTitle(int index) {
        String name = storyScene.getName() == null ? "" : storyScene.getName();
        // With name "Park", index 0 and 4 groups this gives "Park 1/4"; a null name leaves a
        // leading space, and an empty list still shows "/1".
        return name + " " + (index + 1) + "/" + Math.max(1, mainGroups.size());
    }

    /** The group's voice, then (withTips) its first tip. */
    void playGroupIntro(IconGroup group, boolean withTips, CompletionCallback callback) {
        // With no tip, playVoice(null) ends at once and the callback still runs.
        Voice tip = withTips && !group.getTips().isEmpty() ? group.getTips().get(0) : null;
        playVoice(group.getVoice(), () -> playVoice(tip, callback));
    }

    /** The group's icons take clicks; "next" opens once one has played (or the inlay has shown). */
    void startGroup(IconGroup group, int index, boolean replay) {
        currentGroup = group;
        if (!replay) tryIndex = 1;
        // A new array, so clicks still playing from the previous group cannot mark this one as
        // played.
        groupPlayed = new boolean[]{false};
        replacementSealed = dynamicImagePlayed = clickVoicePlayed = false;
        // Each group gets its own answer timer, which ends in onTimeUp.
        outputProgress.start(storyScene.getOutputTime(), this::onTimeUp);
        if (index == inlayGroupIndex) {
            // The inlay is always the group's last icon.
            showInlay(group.getIcons().get(group.getIcons().size() - 1));
        } else if (!hasClickableIcon(group)) {
            // With nothing to click, "next" opens at once, so the round cannot stall.
            enableNext();
        }
    }

    boolean hasClickableIcon(IconGroup group) {
        for (Icon icon : group.getIcons()) {
            if (isShownIcon(icon)) return true;
        }
        return false;
    }

    void onNextClick() {
        // Disabled before the listener runs, so a second tap cannot answer the same round twice.
        btnNext.setEnabled(false);
        grayOut(btnNext);
        // "Next" counts as a right answer at the current try.
        new ImageResponseListener(this, true, tryIndex, starMultiple).onComplete();
    }

    void enableNext() {
        btnNext.setEnabled(true);
        btnNext.setAlpha(1f);
    }

    void grayOut(View view) {
        view.setAlpha(0.4f);
    }

    // ---- child scenes ----

    void enterAsrChildScene(IconGroup group, int index) {
        asrConfig = group.getAsrChildScene();
        enterChildScene(asrConfig);
    }

    void enterClickChildScene(IconGroup group, int index) {
        enterChildScene(group.getClickChildScene());
    }

    void enterUploadChildScene(IconGroup group, int index) {
        enterChildScene(group.getUploadChildScene());
    }

    void enterDrawChildScene(IconGroup group, int index) {
        enterChildScene(group.getDrawChildScene());
    }

    /** The child scene replaces the picture (after a short delay), then its question plays. */
    void enterChildScene(ChildScene scene) {
        childScene = currentQuestion = scene;
        isQuestionMode = true;
        tryIndex = 1;
        // Clicks stay locked until the child question's input is enabled.
        clickBoard.setClickLock(true);
        setChildSceneViews(true);
        guideBar.setOnLeftEnabled(scene.isAbandon());
        // Posted rather than run here, so the picture is swapped after the current message
        // finishes.
        handler.post(new BackgroundHideDelayRunnable(this, true));
    }

    void setChildSceneViews(boolean show) {
        tvChildTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        // The title text is cleared when the title hides.
        tvChildTitle.setText(show ? childScene.getSentenceText() : null);
    }

    void switchItemType(ItemType type) {
        itemType = type;
        // Only an ASR item shows the record button, and both buttons start disabled until
        // enableInput opens one of them.
        btnPlayRecord.setVisibility(type == ItemType.ASRChildScene ? View.VISIBLE : View.GONE);
        btnPlayRecord.setEnabled(false);
        // ASR and click child scenes answer by recording or clicking, so "next" is hidden for
        // them.
        btnNext.setVisibility(type == ItemType.ASRChildScene || type == ItemType.ClickChildScene ? View.GONE : View.VISIBLE);
        btnNext.setEnabled(false);
        grayOut(btnNext);
    }

    void applyLanguage(String language) {
        this.language = language;
    }

    boolean isEnglishMode() {
        // Only the exact code "en" matches; "en-US" does not.
        return "en".equals(language);
    }

    /** The question's sentence, then the answer is taken. */
    void playQuestion() {
        playVoice(inChildScene ? childScene.getSentence() : storyScene.getSentence(), this::enableInput);
    }

    void enableInput() {
        clickBoard.setClickLock(false);
        if (childScene instanceof ClickChildScene) {
            // Each right item lowers this count in onClickAnswered; for example, with 3 right
            // items the third right click answers the question.
            pendingClickCount = ((ClickChildScene) childScene).getRightItemIdList().size();
        }
        // The child scene's own answer time applies inside it, the story's otherwise.
        outputProgress.start(inChildScene ? childScene.getOutputTime() : storyScene.getOutputTime(), this::onTimeUp);
        if (itemType == ItemType.ASRChildScene) {
            // The record button sits at the bottom end in the main story and in a default-corner
            // child scene, and at the bottom start otherwise.
            updateRecordButton(btnPlayRecord, true, !inChildScene || childScene.getFourCornersType() == FourCornersType.POSITION_DEFAULT);
        } else if (itemType != ItemType.ClickChildScene) {
            // Click child scenes answer through clicks, so only other item types open "next" here.
            enableNext();
        }
    }

    /** After an error, once its sound has ended: the scene's icons again, then its question (replay) or the answer at once. */
    void restart(boolean replay) {
        // Waits for the error sound, then redraws the icons without clearing or the background, so
        // existing views and the click board state stay.
        afterVoiceFinished(() -> refreshIcons(false, false, replay ? this::playQuestion : this::enableInput));
    }

    /** The answer time ran out: a wrong answer. */
    void onTimeUp() {
        // Recording stops first so the microphone is not left on after time is up.
        if (SpeechManager.getInstance().isRecording()) SpeechManager.getInstance().stopRecord();
        clickBoard.setClickLock(true);
        handleAnswerResult(false, 0, 0);
    }

    // ---- icons ----

    /** Draws the current scene's icons (after clearing them), with its background if asked. */
    void refreshIcons(boolean clear, boolean withBackground, CompletionCallback callback) {
        if (clear) {
            iconShower.removeAllViews();
            // Clearing the views also resets the click board, so no state from the removed views
            // remains.
            clickBoard.resetState();
        }
        if (withBackground) {
            Background background = inChildScene ? childScene.getBackground() : storyScene.getBackground();
            // The background is drawn before the icons, and its image loads asynchronously.
            Glide.with(this).load(background == null ? null : background.getSrcPath()).into(ivBackground);
            ivBackground.setVisibility(View.VISIBLE);
        }
        // Icons are drawn group by group in list order, so later icons lie above earlier ones.
        for (IconGroup group : inChildScene ? childScene.getIconGroups() : storyScene.getIconGroups()) {
            for (Icon icon : group.getIcons()) {
                if (isShownIcon(icon)) addIconView(group, icon);
            }
        }
        // The callback runs once the views are added, not once their images have loaded.
        if (callback != null) callback.onComplete();
    }

    /** Response and inlay icons show only when they play. */
    boolean isShownIcon(Icon icon) {
        IconType type = icon.getIconType();
        return type != IconType.ImageResponseIcon && type != IconType.ErrorImageResponseIcon && type != IconType.InlayImageIcon;
    }

    void addIconView(IconGroup group, Icon icon) {
        View view = iconView(icon);
        view.setOnClickListener(v -> onIconClick(group, icon, v));
        iconShower.addView(view, iconParams(icon));
    }

    /** A GIF icon plays in a GifImageView; any other is a picture (a check area may have none). */
    ImageView iconView(Icon icon) {
        // A dynamic icon whose GIF cannot be decoded falls back to a plain image loaded by Glide.
        GifDrawable gif = icon.getElementType() == ElementType.DYNAMIC ? gif(icon.getSrcPath(), 0) : null;
        if (gif == null) {
            ImageView view = new ImageView(getContext());
            Glide.with(this).load(icon.getSrcPath()).into(view);
            return view;
        }
        GifImageView view = new GifImageView(getContext());
        gif.addAnimationListener(new GifLoopListener(this, icon, gif, view));
        view.setImageDrawable(gif);
        return view;
    }

    FrameLayout.LayoutParams iconParams(Icon icon) {
        // Size and position come from the icon's corners: x=100 and x1=250 give a width of 150 and
        // a left margin of 100; x1 at or below x gives a width of 1.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Math.max(1, icon.getX1() - icon.getX()), Math.max(1, icon.getY1() - icon.getY()));
        params.leftMargin = icon.getX();
        params.topMargin = icon.getY();
        return params;
    }

    /** A GIF from a file, or from a raw resource; null where it cannot be decoded (no native decoder, not a GIF). */
    GifDrawable gif(String path, int resId) {
        try {
            // A path takes precedence over resId; callers pass 0 with a path and a null path with
            // a raw resource.
            return path != null ? new GifDrawable(path) : new GifDrawable(getResources(), resId);
        } catch (Throwable e) {
            return null;
        }
    }

    Icon findIconByType(IconType type) {
        for (IconGroup group : inChildScene ? childScene.getIconGroups() : storyScene.getIconGroups()) {
            for (Icon icon : group.getIcons()) {
                // The first icon of the type in group order wins.
                if (icon.getIconType() == type) return icon;
            }
        }
        return null;
    }

    /** Shows the scene's response icon of the type while its voice plays, then calls back. */
    void playIconResponse(IconType type, CompletionCallback callback) {
        Icon icon = findIconByType(type);
        if (icon == null) {
            // A scene without that response icon calls back at once, so the flow never waits on
            // it.
            callback.onComplete();
            return;
        }
        ImageView view = iconView(icon);
        iconShower.addView(view, iconParams(icon));
        playVoice(icon.getVoice(), () -> {
            // The response view lives only as long as its voice; a missing voice removes it at
            // once.
            iconShower.removeView(view);
            callback.onComplete();
        });
    }

    void prepareImageResponse() {
        clickBoard.setClickLock(true);
        btnPlayRecord.setEnabled(false);
    }

    void showInlay(Icon icon) {
        inlayVoiceFinished = false;
        GifImageView view = new GifImageView(getContext());
        GifDrawable gif = gif(icon.getSrcPath(), 0);
        if (gif != null) {
            gif.addAnimationListener(new GifLoopListener(this, icon, gif, view));
            view.setImageDrawable(gif);
        } else {
            Glide.with(this).load(icon.getSrcPath()).into(view);
        }
        // Only a GIF played twice (loop count 2) holds the inlay until it has ended too.
        inlayGifEnded = gif == null || icon.getLoopCount() != 2;
        iconShower.addView(view, iconParams(icon));
        playVoice(icon.getVoice(), () -> {
            // voiceFinished is also set, since the inlay's voice takes the place of a clicked
            // icon's voice.
            inlayVoiceFinished = voiceFinished = true;
            if (inlayGifEnded) hideInlayIcon(view, this::onInlayFinished);
        });
    }

    void hideInlayIcon(View view, CompletionCallback callback) {
        iconShower.removeView(view);
        if (callback != null) callback.onComplete();
    }

    void onInlayFinished() {
        groupPlayed[0] = true;
        enableNext();
    }

    boolean shouldStopIconAnimation() {
        return finished;
    }

    boolean canPlayReplacement() {
        return !replacementSealed;
    }

    // ---- clicks ----

    void onIconClick(IconGroup group, Icon icon, View view) {
        // The click board decides whether the group takes clicks now, for example while it is
        // locked or a voice plays.
        if (!clickBoard.canClick(group)) return;
        if (icon.getIconType() == IconType.VideoIcon) {
            // A video icon skips answering and voices and plays in the video player instead.
            playVideo(icon, view);
            return;
        }
        clickResult = answerOf(group, icon);
        voiceFinished = gifFinished = false;
        boolean gifShown = showReplacement(group, icon, view);
        clickBoard.setPlayingVoice(true);
        // Captured now so the voice's end marks this group's array even if another group has
        // started.
        boolean[] played = groupPlayed;
        // Once a replacement is sealed, the icon plays no voice, and the callback runs at once.
        playVoice(replacementSealed ? null : icon.getVoice(), () -> {
            voiceFinished = true;
            new ClickBoardPlayListener(this, played, group).onComplete();
            if (played[0] && !inChildScene) enableNext();
            // A GIF replacement finishes the board from its loop, so only a non-GIF result is
            // reported here.
            if (clickResult != null && !gifShown) clickBoard.onPlayFinished(clickResult);
        });
    }

    /** In a click child scene: right, error (also a right item out of order), or none; elsewhere a check icon is CHECK. */
    AnswerType answerOf(IconGroup group, Icon icon) {
        if (inChildScene && childScene instanceof ClickChildScene) {
            ClickChildScene scene = (ClickChildScene) childScene;
            List<String> rights = scene.getRightItemIdList();
            if (rights.contains(group.getId())) {
                // Clicking a right item twice gives no answer, so it neither counts again nor
                // errs.
                if (clickBoard.answered.contains(group.getId())) return null;
                // In an ordered scene with rights [a, b, c] and [a] answered, clicking c compares
                // with rights[1] = b and errs; clicking b is right.
                if (scene.isOrder() && !group.getId().equals(rights.get(clickBoard.answered.size()))) return AnswerType.ERROR;
                clickBoard.answered.add(group.getId());
                return AnswerType.RIGHT;
            }
            if (scene.getErrorItemIdList().contains(group.getId())) return AnswerType.ERROR;
        }
        return icon.getIconType() == IconType.CheckIcon ? AnswerType.CHECK : null;
    }

    /** Shows the icon's replacement over it; true when it is a GIF, whose loop then ends the board. */
    boolean showReplacement(IconGroup group, Icon icon, View iconView) {
        ReplacementImage image = icon.getReplacementImage();
        // No replacement shows after it is sealed, or for an icon without one.
        if (image == null || replacementSealed) return false;
        clickBoard.restoreGroup(group);
        boolean dynamic = image.getElementType() == ElementType.DYNAMIC;
        GifDrawable gif = dynamic ? gif(image.getSrcPath(), 0) : null;
        ImageView view;
        if (gif != null) {
            view = new GifImageView(getContext());
            gif.addAnimationListener(new GifLoopListener(this, icon, gif, (GifImageView) view));
            view.setImageDrawable(gif);
        } else {
            view = new ImageView(getContext());
            Glide.with(this).load(image.getSrcPath()).into(view);
            // A GIF that cannot play counts as played.
            dynamicImagePlayed = dynamic;
        }
        // A copy of the icon's FrameLayout params puts the replacement on the same spot at the
        // same size.
        iconShower.addView(view, new FrameLayout.LayoutParams((FrameLayout.LayoutParams) iconView.getLayoutParams()));
        clickBoard.showReplacement(group, view);
        return gif != null;
    }

    /** A click's answer: all right items clicked answers the question; an error item is a wrong answer. */
    void onClickAnswered(AnswerType result) {
        clickResult = null;
        // A right click only answers the question once the pending count reaches 0; other right
        // clicks just wait for more.
        if (result == AnswerType.RIGHT && --pendingClickCount <= 0) {
            clickBoard.setClickLock(true);
            new ImageResponseListener(this, true, tryIndex, starMultiple).onComplete();
        } else if (result == AnswerType.ERROR) {
            clickBoard.setClickLock(true);
            // A wrong item ends the try as a wrong answer, with clicks locked until the next
            // start.
            handleAnswerResult(false, 0, 0);
        }
    }

    void playVideo(Icon icon, View iconView) {
        clickBoard.setPlayingVoice(true);
        // The group counts as played as soon as its video starts, so "next" opens without waiting
        // for the video to end.
        groupPlayed[0] = true;
        if (!inChildScene) enableNext();
        // The icon is hidden, not removed, and its view goes to the playback listener.
        iconView.setVisibility(View.INVISIBLE);
        videoPlayer.setVisibility(View.VISIBLE);
        videoPlayer.setPlaybackCompleteListener(new VideoPlaybackCompleteListener(this, videoPlayer, iconView));
        videoPlayer.setUp(icon.getSrcPath(), icon.getName() == null ? "" : icon.getName());
        videoPlayer.startVideo();
    }

    // ---- read aloud ----

    void onRecordClick() {
        SpeechManager speech = SpeechManager.getInstance();
        // One button has three states: a running recording stops and is scored; without the
        // microphone permission, it is requested; otherwise a recording starts.
        if (speech.isRecording()) {
            File answer = speech.stopRecord();
            btnPlayRecord.setEnabled(false);
            ((TextView) btnPlayRecord).setText(R.string.learn_record);
            awaitingAsrResult = true;
            String text = inChildScene ? childScene.getSentenceText() : storyScene.getSentenceText();
            // Scoring compares the recording with the current scene's sentence text in the current
            // language, and the result comes back through onAsrResult.
            speech.evaluate(answer, text, language, (score, level) -> onAsrResult(answer, score, level));
        } else if (!PermissionUtils.hasVoicePermissions(requireActivity())) {
            // Recording does not start after the request; the user has to tap again.
            PermissionUtils.requestVoicePermissions(requireActivity());
        } else {
            try {
                speech.startRecord();
                ((TextView) btnPlayRecord).setText(R.string.learn_record_stop);
            } catch (IOException e) {
                // A recording that fails to start only shows a message; the button text stays
                // unchanged.
                ToastUtils.show(getContext(), getString(R.string.learn_record_failed));
            }
        }
    }

    /**
     * The level animation shows the speech score. A pass plays the recording back: the round is
     * answered once both the playback has loaded and the animation has ended. A fail shows the
     * score, then the record button again (tries left) or a wrong answer.
     */
    void onAsrResult(File answer, int score, int level) {
        // A score that arrives after the view is gone is dropped.
        if (isViewDestroyed()) return;
        // The answer timer pauses while the result shows, so it cannot time out in the middle of
        // the result.
        outputProgress.setPause(true);
        ivNoResponse.setVisibility(score == 0 ? View.VISIBLE : View.GONE);
        lavAsrAnimation.setVisibility(View.VISIBLE);
        // Each level owns ten frames: level 2 plays frames 20 to 29.
        lavAsrAnimation.setMinAndMaxFrame(level * 10, level * 10 + 9);
        // Listeners from an earlier try are removed so they do not fire for this one.
        lavAsrAnimation.removeAllAnimatorListeners();
        lavAsrAnimation.addAnimatorListener(new AsrAnimationListener(this, score, level));
        if (score >= LearnConstants.ASR_PASS_SCORE) {
            lavAsrAnimation.addAnimatorListener(new AsrAnimatorListener(this, tryIndex, starMultiple));
            playSound(Uri.fromFile(answer), new TimerReadyCallback(this, tryIndex, starMultiple), null);
        } else {
            // Decided before the raise: with 3 tries allowed, tryIndex 1 retries and becomes 2,
            // while tryIndex 3 gives no retry and stays 3.
            boolean retry = tryIndex < storyConfig.getMaxTryTimes();
            if (retry) tryIndex++;
            lavAsrAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    new ErrorImageResponseListener(FragmentLearnStoryFive.this, retry).onComplete();
                }
            });
            playSound(rawUri(R.raw.audio_error), new DelayedScoreListener(this, score, level), null);
        }
        lavAsrAnimation.playAnimation();
    }

    void resetAsrViews() {
        awaitingAsrResult = false;
        ((TextView) btnPlayRecord).setText(R.string.learn_record);
    }

    void updateRecordButton(View button, boolean enabled, boolean defaultCorner) {
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1f : 0.4f);
        ((FrameLayout.LayoutParams) button.getLayoutParams()).gravity = Gravity.BOTTOM | (defaultCorner ? Gravity.END : Gravity.START);
        button.requestLayout();
    }

    void showQuestionResponse(int score, boolean withMask, CompletionCallback callback) {
        if (withMask) showResultMask(vResultMask);
        // The pass score alone picks the right or error sound.
        int sound = score >= LearnConstants.ASR_PASS_SCORE ? R.raw.audio_right : R.raw.audio_error;
        playSound(rawUri(sound), new DelayedScoreListener(this, score, mainAsrLevel), callback);
    }

    /** The commit GIF shows while the sound plays; then it takes endVisibility. */
    void playCommitAnimation(int endVisibility, GifImageView view, int soundId, int gifId, CompletionCallback callback) {
        // The GIF comes from the raw resource; if it cannot decode, the view shows no drawable but
        // the sound still plays.
        view.setImageDrawable(gif(null, gifId));
        view.setVisibility(View.VISIBLE);
        // The view takes endVisibility only when the sound ends; an unplayable sound ends at once.
        playSound(rawUri(soundId), null, () -> {
            view.setVisibility(endVisibility);
            callback.onComplete();
        });
    }

    void showSceneScore(int score, int level) {
        tvScore.setText(getString(R.string.learn_score, score, level));
        tvScore.setVisibility(View.VISIBLE);
        // The fade is posted on the handler, so it is dropped if the view is destroyed first.
        runDelayed(new FadeOutStarter(this, tvScore), 1000);
    }

    void showChildSceneScore(int score, int level, boolean withMask) {
        if (withMask) showResultMask(vResultMask);
        showSceneScore(score, level);
    }

    void showResultMask(View mask) {
        mask.setVisibility(View.VISIBLE);
    }

    void hideResultViews(boolean mask, boolean noResponse, CompletionCallback callback) {
        if (mask) vResultMask.setVisibility(View.GONE);
        if (noResponse) ivNoResponse.setVisibility(View.GONE);
        // The callback runs immediately after the views hide.
        callback.onComplete();
    }

    void onQuestionAnswered(int index, int count) {
        new ImageResponseListener(this, true, index, count).onComplete();
    }

    void onStoryAnswered(int index, int count) {
        onQuestionAnswered(index, count);
    }

    // ---- answers and stars ----

    /** A right answer is scored by its try; a wrong one shows the error with the tries left. */
    void handleAnswerResult(boolean correct, int index, int count) {
        outputProgress.stop();
        inputProgress.setPause(true);
        if (correct) {
            new ScoreDelayCallback(this, index, count, isLastRound()).onComplete();
            return;
        }
        // Counted before the raise: with 3 tries allowed and tryIndex 1, 2 tries are left and
        // tryIndex becomes 2; past the limit it stays 0.
        int triesLeft = Math.max(0, storyConfig.getMaxTryTimes() - tryIndex);
        tryIndex++;
        // The error shows only after the current voice ends.
        afterVoiceFinished(new ErrorShowCallback(this, triesLeft));
    }

    /** 3 stars at the first try, one less each further try (at least 1); none past the tries allowed. */
    int calculateStars(int index, int maxTryTimes) {
        // With 3 tries allowed: index 0 gives 3, 1 gives 2, 2 gives 1, and 3 or more gives 0; a
        // limit of 0 or less never withholds stars.
        if (maxTryTimes > 0 && index >= maxTryTimes) return 0;
        return Math.max(1, 3 - index);
    }

    void playFinishResponse(CompletionCallback callback) {
        playSound(rawUri(R.raw.audio_right), null, callback);
    }

    /** The round's stars are added; the story ends after its last round, else the next group plays. */
    void showResult(int score, int total, CompletionCallback callback, boolean goOn) {
        // The stars add at once, for example 4 plus 2 shows 6.
        stars += total;
        tvStarNumber.setText(String.valueOf(stars));
        if (callback != null) callback.onComplete();
        // Without goOn, the caller decides what comes next.
        if (!goOn) return;
        if (isLastRound()) finishStory();
        else playGroup(guideIndex + 1);
    }

    /** Counts the round's stars up, one flying star each. */
    void showStars(int score, int total, CompletionCallback callback) {
        addedStars = total;
        starStep = 0;
        // With no score or no stars nothing flies, and the total is still added at once before the
        // next group.
        if (score <= 0 || total <= 0) onStarsCounted(0);
        else animateStar(score, new StarScoreCallback(this, stars, score));
        // The callback does not wait for the flying star.
        if (callback != null) callback.onComplete();
    }

    void animateStar(int targetCount, CompletionCallback callback) {
        ImageView star = new ImageView(getContext());
        star.setImageResource(R.drawable.icon_learn_star);
        star.setVisibility(View.INVISIBLE);
        pendingViews.add(star);
        iconShower.addView(star, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The star starts at the center and moves left and down by 45% of the parent's size over
        // 300 ms.
        Animation fly = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -0.45f,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0.45f);
        fly.setDuration(300);
        fly.setAnimationListener(new ViewAnimationListener(this, star, callback));
        star.startAnimation(fly);
    }

    void showPendingViews() {
        for (View view : pendingViews) view.setVisibility(View.VISIBLE);
        pendingViews.clear();
    }

    void onStarsCounted(int targetCount) {
        // The stars stashed by showStars are added once the count ends, and the stash is emptied
        // so they never add twice.
        stars += addedStars;
        addedStars = 0;
        tvStarNumber.setText(String.valueOf(stars));
        playGroup(guideIndex + 1);
    }

    void initStarMultiple(int multiple) {
        // The stars start again from 0 with every story.
        stars = 0;
        updateStarMultiple(multiple);
    }

    void updateStarMultiple(int multiple) {
        // A multiple of 0 or less becomes 1.
        starMultiple = Math.max(1, multiple);
    }

    void finishStory() {
        // The timers, the left button and the last round can all end the story; only the first
        // call reports to the host.
        if (finished) return;
        finished = true;
        inputProgress.stop();
        outputProgress.stop();
        clickBoard.setClickLock(true);
        ((LearnActivity) requireActivity()).onStoryFinished(storyScene, stars, inChildScene ? childAsrScore : mainAsrScore);
    }

    // ---- sound and threads ----

    Uri rawUri(int resId) {
        return Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + resId);
    }

    void playVoice(Voice voice, CompletionCallback callback) {
        String path = voice == null ? null : voice.getSrcPath();
        // An "http" path plays remotely; any other path is read as a local file.
        Uri uri = path == null ? null : path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path));
        playSound(uri, null, callback);
    }

    /**
     * Plays one sound at a time: onLoad hears when it starts (0 when it cannot play), onEnd when it
     * ends; then the callbacks waiting for the voice run.
     */
    void playSound(Uri uri, AudioPlayer.OnLoadListener onLoad, CompletionCallback onEnd) {
        // Stopping releases the previous player, so a sound cut off by a new one never reaches its
        // onEnd, and the queued callbacks wait for the new sound.
        stopSound();
        // MediaPlayer.create returns null when the sound cannot be prepared, and a null uri skips
        // the player altogether.
        MediaPlayer sound = uri == null ? null : MediaPlayer.create(getContext(), uri);
        if (sound == null) {
            if (onLoad != null) onLoad.onLoad(0);
            // An unplayable sound ends at once, so callers that wait on it still go on.
            voiceEnded(onEnd);
            return;
        }
        player = sound;
        voicePlaying = true;
        sound.setOnCompletionListener(mp -> voiceEnded(onEnd));
        sound.start();
        if (onLoad != null) onLoad.onLoad(sound.getDuration());
    }

    void voiceEnded(CompletionCallback onEnd) {
        stopSound();
        if (onEnd != null) onEnd.onComplete();
        // A copy, so callbacks that start a new sound can queue again for it without being run in
        // this pass.
        List<CompletionCallback> waiting = new ArrayList<>(afterVoice);
        afterVoice.clear();
        for (CompletionCallback callback : waiting) callback.onComplete();
    }

    void stopSound() {
        voicePlaying = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** Calls back once the current voice has ended, at once when none plays. */
    void afterVoiceFinished(CompletionCallback callback) {
        if (voicePlaying) afterVoice.add(callback);
        else callback.onComplete();
    }

    void runOnUiThread(Runnable runnable) {
        // Posted even when already on the main thread, so the runnable runs after the current
        // message.
        handler.post(runnable);
    }

    void runDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    boolean isViewDestroyed() {
        return viewDestroyed;
    }
}
