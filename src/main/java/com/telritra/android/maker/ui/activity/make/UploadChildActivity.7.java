package com.telritra.android.maker.ui.activity.make;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import cn.jzvd.JzvdStd;

import com.lihang.ShadowLayout;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.RectIcon;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.UploadChildScene;
import com.telritra.android.bean.Voice;
import com.telritra.android.enums.ItemType;
import com.telritra.android.helper.Logger;
import com.telritra.android.helper.AudioPlayer;
import com.telritra.android.helper.PermissionUtils;
import com.telritra.android.helper.ToastUtils;
import com.telritra.android.maker.R;
import com.telritra.android.maker.adpater.ImageSizeValidator;
import com.telritra.android.maker.adpater.make.ChildStoryGroupAdapter;
import com.telritra.android.maker.data.bean.Image;
import com.telritra.android.maker.editor.StoryIconView;
import com.telritra.android.maker.editor.StoryIconPresenter;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectAssistantIcon;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectIcon;
import com.telritra.android.maker.widget.SelectRectangleImg;
import com.telritra.android.maker.widget.make.DialogSelectTimeOut;
import com.telritra.android.ui.activity.BasePresenterActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for editing an upload child scene. Presenter callbacks below hand back a scene that
 * replaces the held one, so later actions always use the latest instance passed in.
 */
public class UploadChildActivity extends BasePresenterActivity<StoryIconView> implements ChildStoryGroupAdapter.GroupActionListener, StoryIconPresenter, FragmentDialogSelectIcon.OnIconSelectedListener, ChildStoryGroupAdapter.GroupSelectListener, View.OnClickListener, View.OnLongClickListener {
	Story story;
	UploadChildScene scene;
	@BindView(R.id.jz_player) JzvdStd jzPlayer;
	@BindView(R.id.cl_scene) ShadowLayout mShadowLayout;
	@BindView(R.id.rect_image) SelectRectangleImg selectRectangleImage;
	@BindView(R.id.text) TextView text;
	private List<RectIcon> rectIcons = new ArrayList<>();
	private float scale;
	DialogSelectTimeOut timeOutDialog;
	private File tempFile = null;
	private int pendingRequest;
	private int pendingIndex;
	ChildStoryGroupAdapter groupAdapter;
	AudioPlayer progressHelper;

	private int currentGroupIndex = 0;

	/**
	 * 辅助元素
	 */
	@OnClick({ R.id.setting_assistant_icon,  R.id.assistant_text, R.id.setting_icon2, R.id.setting_icon_tap, R.id.setting_icon_text })
	public void editAuxIcon() {
		// Every edit action does nothing while the brush tool is selected.
		if (isBrushToolSelected())
			return;
		// Playback is stopped before another editor opens.
		progressHelper.stop();
		Logger.log("点击编辑辅助元素");
		// The dialog work sits inside onReady, so it runs only when confirmBlurBeforeExit invokes
		// the callback.
		confirmBlurBeforeExit(true, new Action() {
			@Override
			public void onReady() {
				hideEditViews();
				FragmentDialogSelectAssistantIcon newInstance = FragmentDialogSelectAssistantIcon.newInstance();
				newInstance.setup(ImageSizeValidator.getAssistantIcons(), UploadChildActivity.this);
				newInstance.show(getSupportFragmentManager(), FragmentDialogSelectAssistantIcon.class.getCanonicalName());
			}
		});
	}

	/**
	 * 裁剪背景图
	 *
	 * @param v
	 */
	@OnClick({ R.id.upload_tag3, R.id.setting_icon1})
	public void editCut(View v) {

		if (isBrushToolSelected())
			return;
		progressHelper.stop();
		Logger.log("点击编辑裁剪");
		confirmBlurBeforeExit(true, new Action() {
			@Override
			public void onReady() {
				// BitmapFactory.decodeFile returns null when the file cannot be decoded. The
				// clicked view's id is passed on so the crop knows which button started it.
				Bitmap bitmap = BitmapFactory.decodeFile(scene.getBackground().getSrcPath());
				startCropping(bitmap, v.getId());
			}
		});
	}

	/**
	 * 编辑文字
	 */
	@OnClick({ R.id.text_setting, R.id.setting_icon_check, R.id.setting_inlay_text, R.id.setting_icon3, R.id.setting_icon_text2, R.id.setting_icon_hint, R.id.setting_icon5, R.id.setting_icon_image })
	public void editText() {
		if (isBrushToolSelected())
			return;
		progressHelper.stop();
		confirmBlurBeforeExit(true, new Action() {
			@Override
			public void onReady() {
				hideEditViews();
				if (!hasBlurBackground(currentGroupIndex)) {
					IconGroup group = getGroupAt(currentGroupIndex);
					if (1 == group.getIcons().size()) {
						Icon icon = getFirstIcon(group);
						// 这些类型在编辑文字前不做额外检查
						if (icon.getIconType().equals(IconType.InlayImageIcon) || icon.getIconType().equals(IconType.ImageResponseIcon)) {
						} else if (icon.getIconType().equals(IconType.ReplacedShotIcon)) {
						}
					}
				}
				showIconTextDialog(currentGroupIndex);
			}
		});

	}

	/**
	 * 录音
	 */
	@OnClick({ R.id.record_setting, R.id.setting_voice3, R.id.setting_icon4, R.id.setting_record_inlay, R.id.setting_voice5, R.id.setting_record2, R.id.setting_voice1, R.id.setting_record_image })
	public void editVoice() {
		if (isBrushToolSelected())
			return;
		progressHelper.stop();
		confirmBlurBeforeExit(true, new Action() {
			@Override
			public void onReady() {
				hideEditViews();
				if (!hasBlurBackground(currentGroupIndex)) {
					IconGroup group = getGroupAt(currentGroupIndex);
					if (1 == group.getIcons().size()) {
						Icon icon = getFirstIcon(group);
						if (icon.getIconType().equals(IconType.InlayImageIcon) || icon.getIconType().equals(IconType.ImageResponseIcon)) {
							// Voice can be recorded only after the replacement image exists with a
							// non-empty path. The return only leaves onReady, so the voice dialog
							// is simply not shown.
							if (icon.getReplacementImage() == null || TextUtils.isEmpty(icon.getReplacementImage().getSrcPath())) {
								ToastUtils.show(UploadChildActivity.this, "尚未完成替换");
								return;
							}
						} else if (icon.getIconType().equals(IconType.ReplacedShotIcon)) {
							if (icon.getReplacementImage() == null || TextUtils.isEmpty(icon.getReplacementImage().getSrcPath())) {
								ToastUtils.show(UploadChildActivity.this, "尚未完成替换");
								return;
							}
						}
					}
				}
				// Without permission, pendingRequest records 1 for the voice action before the
				// request is made.
				if (PermissionUtils.checkPermission(UploadChildActivity.this)) { // 检查权限
					showVoiceDialog(currentGroupIndex);
				} else {
					pendingRequest = 1;
					PermissionUtils.requestPermission(UploadChildActivity.this);
				}
			}
		});
	}

	@Override
	public void onGroupChanged(IconGroup group, int index) {
		// The background is saved before the sentence text and editing views are refreshed for the
		// new group.
		saveBackground(scene.getBackground());
		setSentenceText(scene);
		showIconGroupEditing();
	}

	@Override
	public void copyGroup(UploadChildScene scene, IconGroup group) {

		ToastUtils.show(this, "添加嵌入式动图成功");
		// Assumes the group's first icon already has a replacement image. The shadow layout is
		// hidden so the player shows in its place.
		playVideo(getFirstIcon(group).getReplacementImage().getSrcPath());
		mShadowLayout.setVisibility(View.INVISIBLE);
		jzPlayer.setVisibility(View.VISIBLE);
		refreshAdapter();
	}

	/**
	 * 获取查看型icon
	 */
	public void refreshRectList() {
		// Rebuilt from scratch on each call. Only groups whose first icon is a check icon
		// contribute, in group order. Coordinates are scaled and then truncated by the int cast,
		// e.g. x 101 at scale 0.5 gives left 50.
		rectIcons.clear();
		for (IconGroup iconGroup : scene.getIconGroups()) {
			Icon icon = getFirstIcon(iconGroup);
			if (icon.getIconType().equals(IconType.CheckIcon)) {
				RectIcon rectIcon = icon.getRectIcon();
				int left = (int) (icon.getX() * scale);
				int top = (int) (icon.getY() * scale);
				int right = (int) (icon.getX1() * scale);
				int bottom = (int) (icon.getY1() * scale);
				RectIcon newRect = new RectIcon(left, top, right, bottom, rectIcon.getAnswerType(), rectIcon.getOrder());
				rectIcons.add(newRect);
			}
		}
		selectRectangleImage.setRectList(rectIcons);
	}

	@Override
	public void addIcon(UploadChildScene scene, Icon video) {
		this.scene = scene;
		setVideoPlayType2(video.getVideoIcon().getPlayVideoType());
	}

	@Override
	public void renameScene(UploadChildScene scene, String name) {
		text.setText(name);
		this.scene = scene;
		// The adapter gets the scene first and then that scene's groups, so both come from the
		// same instance.
		groupAdapter.setScene(scene);
		groupAdapter.setData(this.scene.getIconGroups());
	}

	@Override
	public void checkScene(UploadChildScene scene) {
		this.scene = scene;
		updateInputTimeoutButton();
		// The dialog is dismissed only after the timeout button reflects the updated scene.
		timeOutDialog.dismiss();
	}

	@Override
	public void renameGroup(UploadChildScene scene, IconGroup group, String name) {
		text.setText(name);
		this.scene = scene;
		groupAdapter.setScene(scene);
		groupAdapter.setData(this.scene.getIconGroups());
	}

	/**
	 * 选择 IconGroup
	 */
	public void selectIconGroup(IconGroup group) {
		// Previews are cleared first. A group that has neither one icon nor several shows nothing.
		hideAllPreviews();

		if (hasSingleIcon(group)) {
			showIcon(group);
		} else if (hasMultipleIcons(group)) {
			showIconGroup(group);
		}
	}

	@Override
	public void setVoice(UploadChildScene scene, Voice voice) {
		this.scene = scene;
		groupAdapter.setScene(scene);
		groupAdapter.setData(this.scene.getIconGroups());
	}

	@Override
	public void sortGroups(List<IconGroup> sortedList, UploadChildScene scene) {
		this.scene = scene;
		refreshAdapter();
	}

	@Override
	public void onImageSelected(Image image) {
		progressHelper.stop();
		// Index 0 stands for the scene itself, so its image becomes the scene image. Any higher
		// index targets the first icon of that group.
		if (currentGroupIndex > 0) {
			IconGroup group = getGroupAt(currentGroupIndex);
			presenter.uploadIconImage(story, scene, getFirstIcon(group), image);
		} else {
			presenter.uploadSceneImage(story, scene, image);
		}
	}

	@Override
	public void renameIcon(UploadChildScene scene, Icon icon, String name) {
		text.setText(name);
		this.scene = scene;
		groupAdapter.setScene(scene);
		groupAdapter.setData(this.scene.getIconGroups());
	}

	@Override
	public void pauseScene(UploadChildScene scene) {
		this.scene = scene;
	}

	@OnClick({ R.id.iv_move })
	public void mergeIconGroup() {
		if (isBrushToolSelected())
			return;
		// A merge needs 2 to 8 selected positions, and they must be consecutive. These cheap
		// checks run before any group is inspected.
		List<Integer> list = groupAdapter.getSelectedPositions();
		if (list.size() == 0) {
			ToastUtils.show(this, "请选择需要合并的项");
			return;
		}
		if (list.size() == 1) {
			ToastUtils.show(this, "合并的项数必须大于1");
			return;
		}
		if (list.size() > 8) {
			ToastUtils.show(this, "合并的项数最多为8");
			return;
		}
		boolean isInlayGroup = true;

		if (!isSequential(list)) {
			ToastUtils.show(this, "请选择连续的Icon进行合并");
			return;
		}
		List<IconGroup> groups = groupAdapter.getSelectedGroups();
		// Rules for a selection that passes isValidGroupList: the first group's first icon must be
		// a check icon, and the rest are checked from index 1. Only each group's first icon is
		// inspected, so every selected group needs at least one icon.
		if (isValidGroupList(groups)) {
			if (!groups.get(0).getIcons().get(0).getIconType().equals(IconType.CheckIcon)) {
				ToastUtils.show(this, "合并点嵌时，需选中项中第一个为查看型Icon");
				return;
			}
			// 第一项为查看型Icon，从第二项开始检查
			for (int i = 1; i < groups.size(); i++) {
				IconGroup group = groups.get(i);
				// 不允许包含ClickChildScene、ASRChildScene
				if (group.getItemType().equals(ItemType.ClickChildScene) ||
						group.getItemType().equals(ItemType.ASRChildScene)) {
					ToastUtils.show(this, "合并的项中，不能包含子题");
					return;
				}
				Icon icon = group.getIcons().get(0);
				if (icon.getIconType().equals(IconType.ImageResponseIcon)) {
					ToastUtils.show(this, "合并的项中，不能包含图馈");
					return;
				} else if (icon.getIconType().equals(IconType.VideoIcon)) {
					ToastUtils.show(this, "合并的项中，不能包含视频");
					return;
				} else if (icon.getIconType().equals(IconType.TipsIcon)) {
					ToastUtils.show(this, "合并的项中，不能包含提示语句");
					return;
				} else if (icon.getIconType().equals(IconType.InlayImageIcon)) {
					if (!isInlayGroup) {
						ToastUtils.show(this, "合并的项中，必须所有都是嵌入式元素");
						return;
					} else {
						isInlayGroup = true;
					}
					if (icon.getReplacementImage() == null || TextUtils.isEmpty(icon.getReplacementImage().getSrcPath())) {
						ToastUtils.show(this, "合并的项中，嵌入式元素尚未完成替换");
						return;
					}
				} else {
					isInlayGroup = false;
				}
			}
		} else {
			// Rules for other selections: no child-scene item types and no image-response, video
			// or check icons in any icon. Shot icons must pass isValidShotIcon (voice and text
			// set), and inlay or replaced-shot icons need a replacement image with a non-empty
			// path. After a valid shot icon has been seen, any later inlay or replaced-shot icon
			// is rejected.
			boolean isAllInlay = true;
			for (IconGroup iconGroup : groups) {
				if (iconGroup.getItemType().equals(ItemType.ClickChildScene) ||
						iconGroup.getItemType().equals(ItemType.ASRChildScene) ||
						iconGroup.getItemType().equals(ItemType.UploadChildScene) ||
						iconGroup.getItemType().equals(ItemType.DrawChildScene)) {
					ToastUtils.show(this, "合并的项中，不能包含子题");
					return;
				}
				for (Icon icon : iconGroup.getIcons()) {

					// 不允许包含ImageResponseIcon、VideoIcon、CheckIcon
					if (icon.getIconType().equals(IconType.ImageResponseIcon)) {
						ToastUtils.show(this, "合并的项中，不能包含图馈");
						return;
					} else if (icon.getIconType().equals(IconType.VideoIcon)) {
						ToastUtils.show(this, "合并的项中，不能包含视频");
						return;
					} else if (icon.getIconType().equals(IconType.CheckIcon)) {
						ToastUtils.show(this, "合并的项中，不能查看型Icon");
						return;
					} else if (icon.getIconType().equals(IconType.ShotIcon) || icon.getIconType().equals(IconType.InlayImageIcon) || icon.getIconType().equals(IconType.ReplacedShotIcon)) {
						if (icon.getIconType().equals(IconType.ShotIcon)) {
							if (isValidShotIcon(icon)) {
								isAllInlay = false;
							} else {
								ToastUtils.show(this, "合并的项中，截图元素必须设置录音和文字");
								return;
							}
						}
						if (icon.getIconType().equals(IconType.InlayImageIcon) || icon.getIconType().equals(IconType.ReplacedShotIcon)) {
							if (!isAllInlay) {
								ToastUtils.show(this, "合并的项中，必须所有都是嵌入式元素");
								return;
							} else {
								isAllInlay = true;
							}
							if (icon.getReplacementImage() == null || TextUtils.isEmpty(icon.getReplacementImage().getSrcPath())) {
								ToastUtils.show(this, "合并的项中，嵌入式元素尚未完成替换");
								return;
							}
						}
					}
				}
			}
		}
		// Reached only when every rule above passes; any failure shows a toast and merges nothing.
		confirmMergeGroups(scene, groups);
	}

	@Override
	public void onUploadRequested() {
		// Same index rule as onImageSelected: 0 means the scene, anything higher means a group and
		// its first icon.
		if (currentGroupIndex > 0) {
			IconGroup group = getGroupAt(currentGroupIndex);
			Icon icon = getFirstIcon(group);
			presenter.uploadIconToGroup(story, scene, group, icon);
		} else {
			presenter.uploadSceneEmpty(story, scene);
		}
	}

	@OnCheckedChanged({ R.id.abandon })
	public void onAbandonButtonStatusChanged(CompoundButton buttonView, boolean isChecked) {
		if (isBrushToolSelected())
			return;
		presenter.uploadSceneFlag(story, scene, isChecked);
	}

	/**
	 * Callback run by confirmBlurBeforeExit once the current edit may continue.
	 */
	public interface Action {
		void onReady();
	}


}
