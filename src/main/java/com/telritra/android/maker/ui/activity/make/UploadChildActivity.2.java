package com.telritra.android.maker.ui.activity.make;

import alx.cropimageview.CropImageView;
import alx.cropimageview.MosaicView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.lihang.ShadowLayout;
import com.telritra.android.app.AppContextHolder;
import com.telritra.android.bean.ASRChildScene;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.UploadChildScene;
import com.telritra.android.bean.Voice;
import com.telritra.android.enums.ElementType;
import com.telritra.android.util.FileUtils;
import com.telritra.android.util.Logger;
import com.telritra.android.maker.R;
import com.telritra.android.maker.adpater.make.ChildStoryGroupAdapter;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.data.bean.Point;
import com.telritra.android.maker.mvp.contract.make.UploadChildPresenter;
import com.telritra.android.maker.mvp.contract.make.UploadChildView;
import com.telritra.android.maker.ui.fragment.FragmentDialogSelectIcon;
import com.telritra.android.maker.utils.CoordinateUtils;
import com.telritra.android.maker.widget.DrawViewPage;
import com.telritra.android.maker.widget.TipsPopupWindow;
import com.telritra.android.ui.activity.BasePresenterActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class UploadChildActivity extends BasePresenterActivity<UploadChildPresenter> implements
        ChildStoryGroupAdapter.GroupActionListener, UploadChildView,
        FragmentDialogSelectIcon.OnIconSelectedListener, ChildStoryGroupAdapter.GroupSelectListener, View.OnClickListener, View.OnLongClickListener {

    private boolean isEditing;
    /**
     * 0 stands for the background. Values from 1 upward map to icon groups through getGroupAt.
     */
    private int currentGroupIndex = 0;
    private int pendingIndex;
    private int pendingIconIndex;
    private File tempFile = null;
    private ArrayList<String> curtainTypeNames = new ArrayList<>();

    @BindView(5665)
    DrawViewPage drawViewPage;
    @BindView(5461)
    ImageView btnToolPen;
    @BindView(5462)
    ImageView btnToolPencil;
    @BindView(5458)
    ImageView btnToolCrayon;
    @BindView(5460)
    ImageView btnToolFluorescentPen;
    @BindView(5464)
    ImageView btnToolSquaredEraser;
    @BindView(5463)
    ImageView btnToolRoundEraser;
    @BindView(5457)
    ImageView btnToolClean;
    @BindView(5459)
    ImageView btnToolExitDraw;
    @BindView(5056)
    ImageView btnToolCommitDraw;
    @BindView(5534)
    ConstraintLayout clDrawTools;
    @BindView(5519)
    CropImageView cropImageView;
    @BindView(4865)
    MosaicView blurImageView;
    @BindView(6547)
    ShadowLayout mShadowLayout;

    Story story;
    UploadChildScene scene;
    @BindView(5838)
    RelativeLayout functionContainer;
    private int functionContainerHeight = 0;
    private int dimButtonId;

    @BindView(6419)
    RelativeLayout rlBrushToolForBackground;

    @BindView(5804)
    View functionContainerForBackground;
    @BindView(5076)
    CheckBox btnDimImageForShotImage;
    @BindView(5071)
    CheckBox btnDimImgForBackground;
    @BindView(5381)
    View btnSetInputTimeoutForBackground;
    @BindView(5387)
    View btnSetOutputTimeoutForBackground;

    private void handleViewInteraction(View view, boolean fromUserClick) {
        if (view == btnToolPen) {
            drawViewPage.setDrawType(0);
            setSelectedTool(btnToolPen, btnToolPencil, btnToolCrayon, btnToolFluorescentPen, btnToolSquaredEraser, btnToolRoundEraser, btnToolClean);

            // Programmatic calls only switch the tool. The brush dialog opens only for a user
            // click.
            if (fromUserClick) {
                showDrawPageDialog(drawViewPage, true);
            }

        } else if (view == btnToolPencil) {
            drawViewPage.setDrawType(1);
            setSelectedTool(btnToolPencil, btnToolPen, btnToolCrayon, btnToolFluorescentPen, btnToolSquaredEraser, btnToolRoundEraser, btnToolClean);

            if (fromUserClick) {
                showDrawPageDialog(drawViewPage, true);
            }

        } else if (view == btnToolCrayon) {
            drawViewPage.setDrawType(2);
            setSelectedTool(btnToolCrayon, btnToolPen, btnToolPencil, btnToolFluorescentPen, btnToolSquaredEraser, btnToolRoundEraser, btnToolClean);

            if (fromUserClick) {
                showDrawPageDialog(drawViewPage, true);
            }

        } else if (view == btnToolFluorescentPen) {
            drawViewPage.setDrawType(3);
            setSelectedTool(btnToolFluorescentPen, btnToolPen, btnToolPencil, btnToolCrayon, btnToolSquaredEraser, btnToolRoundEraser, btnToolClean);

            if (fromUserClick) {
                showDrawPageDialog(drawViewPage, true);
            }
        } else if (view == btnToolSquaredEraser) {
            drawViewPage.setDrawType(4);
            setSelectedTool(btnToolSquaredEraser, btnToolPen, btnToolPencil, btnToolCrayon, btnToolFluorescentPen, btnToolRoundEraser, btnToolClean);

            if (fromUserClick) {
                // The two erasers pass false to showDrawPageDialog, unlike the four drawing tools.
                showDrawPageDialog(drawViewPage, false);
            }
        } else if (view == btnToolRoundEraser) {
            drawViewPage.setDrawType(5);
            setSelectedTool(btnToolRoundEraser, btnToolPen, btnToolPencil, btnToolCrayon, btnToolFluorescentPen, btnToolSquaredEraser, btnToolClean);

            if (fromUserClick) {
                showDrawPageDialog(drawViewPage, false);
            }
        } else if (view == btnToolClean) {
            // Asks for confirmation only when strokes exist. An empty canvas is cleared or left
            // directly.
            if (0 < drawViewPage.getSavePath().size()) {
                showClearDrawTip(getString(R.string.draw_redo_tips), btnToolClean);
            } else {
                drawViewPage.clear();
            }
        } else if (view == btnToolExitDraw) {
            if (0 < drawViewPage.getSavePath().size()) {
                showClearDrawTip(getString(R.string.exit_draw_tips), btnToolExitDraw);
            } else {
                // Leaving draw mode on an icon group redraws the icon's own image, dropping the
                // strokes shown on it. The background is not redrawn.
                boolean isBackgroundGroup = isBackground(currentGroupIndex);
                if (!isBackgroundGroup) {
                    showDrawBitmap(BitmapFactory.decodeFile(getFirstIcon(getGroupAt(currentGroupIndex)).getSrcPath()), 0);

                }
                slideOutView(clDrawTools);
            }
        } else if (view == btnToolCommitDraw) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
            // The name combines the scene name, the group index and a second-resolution timestamp.
            // For example, group 2 gives "<name>_2_<stamp>.png", so two commits in the same second
            // for the same group write the same file.
            String fileName = String.format("%s_%s_%s.png", ASRChildScene.name, String.valueOf(currentGroupIndex), timeStamp);
            String savePath = MakerApp.getInstance().getDrawImageDir() + fileName;
            boolean isBackgroundGroup = isBackground(currentGroupIndex);
            if (isBackgroundGroup) {
                // The background is always stretched to 2080x1000 whatever its aspect ratio.
                // Strokes are merged in before the scaling.
                Bitmap bitmap = Bitmap.createScaledBitmap(decodeDrawBitmap(scene.getBackground().getSrcPath()), 2080, 1000, true);
                FileUtils.saveBitmap(bitmap, savePath);
                presenter.uploadChildSceneOption(AppContextHolder.getContext(), story, scene, savePath, true);
                // The temporary PNG is deleted 300 ms after the upload call.
                // uploadChildSceneOption must have read the file by then.
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils.deleteFile(savePath);
                        slideOutView(clDrawTools);
                    }
                }, 300);
                // Keeps the background from also going through the icon path below.
                return;
            }

            IconGroup group = getGroupAt(currentGroupIndex);
            Icon icon = getFirstIcon(group);
            //获取第一个Icon，有替换图时用替换图
            Bitmap bitmap = decodeDrawBitmap(icon.getReplacementImage() != null ? icon.getReplacementImage().getSrcPath() : icon.getSrcPath());
            FileUtils.saveBitmap(bitmap, savePath);
            // Only InlayImageIcon icons get the merged image applied as an overlay. For other
            // types the file is written but not attached here.
            if (icon.getIconType().equals(IconType.InlayImageIcon)) {
                applyImageIconOverlay(group, savePath, ElementType.STATIC, -1);
            }
            // The group is looked up again after 300 ms rather than captured, so the redraw shows
            // the icon's source path as it is at that moment.
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    IconGroup group = getGroupAt(currentGroupIndex);
                    Bitmap bitmap = BitmapFactory.decodeFile(getFirstIcon(group).getSrcPath());
                    showDrawBitmap(bitmap, 0);
                    slideOutView(clDrawTools);
                }
            }, 300);

        }
    }

    private void startCropping(Bitmap bitmap, int cropWholeImage) {
        showCropPreview();
        // calcFitSize returns {width, height, margin}. The shadow frame gets the margin on each
        // side. For example, an 800 px wide fit with a 20 px margin makes the frame 840 px wide.
        int[] size = calcFitSize(bitmap.getWidth(), bitmap.getHeight());
        int bitmapWidth = size[0];
        int bitmapHeight = size[1];
        int pMargin = size[2];
        // This is the ratio of displayed to source width. For example, a 2000 px image fitted to
        // 1000 px gives 0.5.
        float scale = (float) bitmapWidth / bitmap.getWidth();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mShadowLayout.getLayoutParams();
        params.width = bitmapWidth + 2 * pMargin;
        params.height = bitmapHeight + 2 * pMargin;
        int minLength = Math.min(bitmapHeight, bitmapWidth) / 4;
        cropImageView.g(bitmap, scale, bitmapWidth, bitmapHeight);
        cropImageView.setSquareMode(false);
        mShadowLayout.setLayoutParams(params);
        cropImageView.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling re-saves the current background and closes the editor.
                saveBackground(scene.getBackground());
                hideEditViews();
            }
        });
        // Confirmation is handled by CropSaveClickListener. cropWholeImage is passed through
        // unchanged.
        cropImageView.setConfirmListener(new CropSaveClickListener(this, cropWholeImage));

    }

    /**
     * Re-enables the dim button before any branch runs, so it is usable again whichever way blur
     * mode ends.
     */
    private void confirmBlurBeforeExit(boolean isAnnotationMode, Action onExitBlurMode) {
        setDimButtonEnabled(dimButtonId, true);
        // With no blur result to keep, blur mode is left at once without asking. refreshPage runs
        // only in annotation mode.
        if (blurImageView == null || !blurImageView.c() || blurImageView.getBlurBitmap() == null) {
            hideBlurPreview();
            if (isAnnotationMode) {
                refreshPage(currentGroupIndex);
            }
            onExitBlurMode.onReady();
            return;
        }
        // Dismissing this cancelable dialog runs neither button handler. In that case the blur
        // view and blur mode stay as they are.
        new AlertDialog.Builder(this, 3).setMessage("是否要保存模糊操作？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bitmap bitmap = blurImageView.getBlurBitmap();
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                        String imageFileName = "JPEG_" + timeStamp + "_dim" + ".png";
                        String savePath = MakerApp.getInstance().getStorage().getImageDir() + File.separator + imageFileName;
                        FileUtils.saveBitmap(bitmap, savePath);
                        Logger.logWithTitle("保存了模糊图片", "保存的对象为---" + blurImageView.c() + "你好--" + blurImageView.getBlurBitmap());

                        // The result is handed on after 100 ms. The blur view is hidden 200 ms
                        // after that. On this branch onExitBlurMode is not called here.
                        runDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onBlurSaved(savePath);
                                runDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (blurImageView != null) {
                                            blurImageView.setBlurMode(false);
                                            blurImageView.setVisibility(View.GONE);
                                            hideBlurPreview();
                                        }
                                    }
                                }, 200);

                            }
                        }, 100);
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.log("点击退出模糊");
                hideBlurPreview();
                blurImageView.setVisibility(View.GONE);
                blurImageView.setBlurMode(false);
                if (isAnnotationMode) {
                    refreshPage(currentGroupIndex);
                }
                onExitBlurMode.onReady();

            }
        }).setCancelable(true).create().show();
    }

    private void cropBitmap(Bitmap bitmap, CropCallback callback) {
        showCropPreview();
        int[] size = calcFitSize(bitmap.getWidth(), bitmap.getHeight());
        int bitmapWidth = size[0];
        int bitmapHeight = size[1];
        int pMargin = size[2];
        float scale = (float) bitmapWidth / bitmap.getWidth();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mShadowLayout.getLayoutParams();
        params.width = bitmapWidth + 2 * pMargin;
        params.height = bitmapHeight + 2 * pMargin;
        cropImageView.g(bitmap, scale, bitmapWidth, bitmapHeight);
        cropImageView.setSquareMode(false);
        mShadowLayout.setLayoutParams(params);
        cropImageView.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBackground(scene.getBackground());
                hideEditViews();
            }
        });
        cropImageView.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CropImageView.a_2 cropInfo = cropImageView.getCropImage();
                // Returns without closing the crop view when no cropped bitmap was produced. The
                // user stays in crop mode.
                if (cropInfo == null || cropInfo.f == null) {
                    return;
                }
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                String imageFileName = "JPEG_" + timeStamp + "_crop" + ".png";
                String savePath = MakerApp.getInstance().getStorage().getImageDir() + File.separator + imageFileName;
                FileUtils.saveBitmap(cropInfo.f, savePath);
                // The crop box is in the coordinates of the scaled preview. Dividing by cropInfo.e
                // maps it back to the source bitmap. For example, with a scale of 0.5 a left edge
                // of 100 becomes 200. The PNG is already written before this runs.
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 将裁剪框坐标按缩放比例换算回原图坐标
                        int cropLeft = CoordinateUtils.toInt(cropInfo.a / cropInfo.e);
                        int cropTop = CoordinateUtils.toInt(cropInfo.b / cropInfo.e);
                        int cropRight = CoordinateUtils.toInt(cropInfo.c / cropInfo.e);
                        int cropBottom = CoordinateUtils.toInt(cropInfo.d / cropInfo.e);
                        Point pStart = new Point(cropLeft, cropTop);
                        Point pEnd = new Point(cropRight, cropBottom);
                        hideEditViews();
                        // The crop view is hidden even when no callback is given. In that case the
                        // saved file is left unreferenced.
                        if (callback != null) {
                            callback.onCropResult(pStart, pEnd, savePath);
                        }
                    }
                }, 100);
            }
        });
    }

    private void showBlurBitmap(Bitmap bitmap) {
        showBlurPreview();
        int[] size = calcFitSize(bitmap.getWidth(), bitmap.getHeight());
        int bitmapWidth = size[0];
        int bitmapHeight = size[1];
        int pMargin = size[2];
        float scale = (float) bitmapWidth / bitmap.getWidth();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mShadowLayout.getLayoutParams();
        params.width = 2 * pMargin + bitmapWidth;
        params.height = 2 * pMargin + bitmapHeight;
        // Makes a copy already scaled to display size, so the blur view works on the fitted
        // pixels. For example, 2000x1000 at 0.5 becomes 1000x500.
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap afterBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        blurImageView.setImageBitmap(afterBitmap);
        blurImageView.setBlurMode(true);
        mShadowLayout.setLayoutParams(params);
    }

    private void updateInputTimeoutButton() {
        // Types 2 and 3 both show the pressed state. Every other value shows the normal one.
        if (scene.getInputTimeType() == 2 || scene.getInputTimeType() == 3) {
            btnSetInputTimeoutForBackground.setBackgroundResource(R.drawable.btn_set_input_timeout_pressed);
        } else {
            btnSetInputTimeoutForBackground.setBackgroundResource(R.drawable.btn_set_input_timeout_normal);
        }
    }

    private void setDimButtonEnabled(int dimButtonId1, boolean enabled) {

        // Ids other than the two dim buttons are ignored.
        if (dimButtonId1 == R.id.btn_dim_image_for_shot_image_upload) {
            btnDimImageForShotImage.setEnabled(enabled);
        } else if (dimButtonId1 == R.id.btn_dim_image_for_background_upload) {
            btnDimImgForBackground.setEnabled(enabled);
        }

    }

    /**
     * The text goes to one of three places: the background goes to the scene key, a single-icon
     * group to the icon's text, and any other group to the group name.
     */
    private void saveTextToElement(int groupIndex, String text) {
        boolean treatedAsBackground = isBackground(groupIndex);
        if (treatedAsBackground) {
            Logger.logWithTitle("开始添加或修改Background文字，内容为", text);
            presenter.uploadSceneKey(story, scene, text);

        } else {
            IconGroup group = getGroupAt(groupIndex);
            if (hasSingleIcon(group)) {
                Logger.logWithTitle("开始添加或修改Icon文字，内容为", text);
                Icon icon = getFirstIcon(group);
                presenter.uploadIconText(story, scene, icon, text);

            } else {
                Logger.logWithTitle("开始添加或修改IconGroup文字，内容为", text);
                presenter.uploadGroupName(story, scene, group, text);
            }
        }
    }

    private void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    /**
     * Saves the voice recording to the desired element.
     *
     * @param groupIndex  The index of the element to associate the voice with.
     * @param voiceUrl    The voice file to save.
     */
    final void saveVoiceToElement(int groupIndex, String voiceUrl) {
        // Routing matches saveTextToElement. The background maps to the scene note, a single icon
        // to the icon label, and anything else to the group label.
        boolean treatedAsBackground = isBackground(groupIndex);
        if (treatedAsBackground) {
            Logger.logWithTitle("开始添加图景语音", voiceUrl);
            presenter.uploadSceneNote(story, scene, voiceUrl);

        } else {
            IconGroup group = getGroupAt(groupIndex);
            if (hasSingleIcon(group)) {
                Logger.logWithTitle("开始添加Icon语音", voiceUrl);
                Icon icon = getFirstIcon(group);
                presenter.uploadIconLabel(story, scene, icon, voiceUrl);
            } else {
                Logger.logWithTitle("开始添加IconGroup语音", voiceUrl);
                presenter.uploadGroupLabel(story, scene, group, voiceUrl);
            }
        }
    }

    /**
     * 以ARGB_8888解码图片，并合入画板上的笔迹
     */
    private Bitmap decodeDrawBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return drawViewPage.mergeDrawing(BitmapFactory.decodeFile(path,options));
    }

    private void updateOutputTimeoutButton() {
        if (scene.getOutputTimeType() == 2 || scene.getOutputTimeType() == 3) {
            btnSetOutputTimeoutForBackground.setBackgroundResource(R.drawable.btn_set_output_timeout_pressed);
        } else {
            btnSetOutputTimeoutForBackground.setBackgroundResource(R.drawable.btn_set_output_timeout_normal);
        }
    }

    /**
     * Assumes the group has at least one icon. get(0) on an empty list throws
     * IndexOutOfBoundsException.
     */
    private Icon getFirstIcon(IconGroup group) {
        return group.getIcons().get(0);
    }

    /**
     * A group with no icons is neither single nor multiple. Callers that branch on this send such
     * a group down the group-level path.
     */
    private boolean hasSingleIcon(IconGroup group) {
        return 1 == group.getIcons().size();
    }


    private void initViews() {
        functionContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The height is 0 until the first layout pass. Background layouts are reset only
                // once a positive height is known.
                if (functionContainer.getHeight() > 0) {
                    functionContainerHeight = functionContainer.getHeight();
                    functionContainerForBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    resetBackgroundLayouts();
                }

            }
        });
    }

    private boolean hasMultipleIcons(IconGroup group) {
        return 1 < group.getIcons().size();
    }

    /**
     * Index 0 always stands for the background, so icon groups are shifted by one. For example,
     * groupIndex 3 reads getIconGroups().get(2). Passing 0 would ask for index -1, so every caller
     * checks isBackground first.
     */
    final IconGroup getGroupAt(int groupIndex) {
        return scene.getIconGroups().get(groupIndex - 1);//结合背景的索引，0索引的都是背景属性
    }

    /**
     * True only for a group with exactly one icon of one of these five types. Larger or empty
     * groups are never independent.
     */
    private boolean isIndependentIcon(IconGroup group) {
        if (hasSingleIcon(group)) {
            Icon icon = getFirstIcon(group);
            if (icon.getIconType().equals(IconType.InlayImageIcon) || icon.getIconType().equals(IconType.ImageResponseIcon) || icon.getIconType().equals(IconType.ReplacedShotIcon)
                    || icon.getIconType().equals(IconType.CheckIcon) || icon.getIconType().equals(IconType.TipsIcon)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A single-icon group uses the icon's data instead of the group's. getIconPath and
     * getElementText apply the same rule.
     */
    private Voice getGroupVoice(IconGroup group) {
        if (hasSingleIcon(group)) {
            return getFirstIcon(group).getVoice();
        } else {
            return group.getVoice();
        }
    }

    private boolean canUseInPalace() {
        return isEditing;
    }

    private String getIconPath(IconGroup group) {
        if (hasSingleIcon(group)) {
            Icon icon = getFirstIcon(group);
            return MakerApp.getInstance().getPathResolver().getIconPath(icon);
        } else {
            return MakerApp.getInstance().getPathResolver().getGroupPath(group);
        }
    }

    private void showClearDrawTip(String notice, View view) {

        final TipsPopupWindow clearDatum = new TipsPopupWindow(UploadChildActivity.this);
        clearDatum.setTips(notice);
        clearDatum.prepare();

        // Touches outside do not dismiss the tip. Only its own cancel or confirm buttons close it.
        clearDatum.setFocusable(false);
        clearDatum.setOutsideTouchable(false);
        clearDatum.setOnTipsListener(new TipsPopupWindow.OnTipsListener() {
            @Override
            public void onCancel() {
                clearDatum.dismiss();
            }

            @Override
            public void onConfirm() {
                if (view == btnToolClean) {
                    drawViewPage.clear();
                } else if (view == btnToolExitDraw || view == rlBrushToolForBackground) {
                    if (!isBackground(currentGroupIndex)) {
                        IconGroup group = getGroupAt(currentGroupIndex);
                        Bitmap bitmap = BitmapFactory.decodeFile(getFirstIcon(group).getSrcPath());
                        showDrawBitmap(bitmap, 0);
                    }
                    slideOutView(clDrawTools);
                }
                clearDatum.dismiss();
            }
        });
        clearDatum.showTips();

    }


    private String getElementText(int groupIndex) {
        boolean treatedAsBackground = isBackground(groupIndex);
        if (treatedAsBackground) {
            return scene.getSentenceText();
        }
        IconGroup group = getGroupAt(groupIndex);
        if (hasSingleIcon(group)) {
            return getFirstIcon(group).getName();
        } else {
            return group.getName();
        }
    }

    /**
     * pStart and pEnd are in source-bitmap coordinates. savePath is the cropped PNG.
     */
    private interface CropCallback {
        void onCropResult(Point pStart, Point pEnd, String savePath);

    }

    public interface Action {
        void onReady();
    }
}
