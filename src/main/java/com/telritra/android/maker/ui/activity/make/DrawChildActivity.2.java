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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.lihang.ShadowLayout;
import com.telritra.android.app.AppContextHolder;
import com.telritra.android.bean.ASRChildScene;
import com.telritra.android.bean.Background;
import com.telritra.android.bean.DrawChildScene;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.Voice;
import com.telritra.android.enums.ElementType;
import com.telritra.android.util.FileUtils;
import com.telritra.android.util.Logger;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.R2;
import com.telritra.android.maker.adpater.make.ChildStoryGroupAdapter;
import com.telritra.android.maker.data.bean.Point;
import com.telritra.android.maker.editor.DrawScenePresenter;
import com.telritra.android.maker.editor.DrawSceneView;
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

import pl.droidsonroids.gif.GifImageView;

/**
 * Screen for drawing over a scene's background or its icon groups, with crop, blur and timeout
 * controls. Group index 0 stands for the background.
 */
public class DrawChildActivity extends BasePresenterActivity<DrawScenePresenter> implements ChildStoryGroupAdapter.GroupActionListener, DrawSceneView,
        FragmentDialogSelectIcon.OnIconSelectedListener, ChildStoryGroupAdapter.GroupSelectListener, View.OnClickListener, View.OnLongClickListener {

    @BindView(R2.id.gif_preview)
    GifImageView gifImageView;

    @BindView(R2.id.rl_background_function)
    RelativeLayout functionContainer;

    @BindView(R2.id.background_function_container)
    View functionContainerForBackground;

    @BindView(R2.id.draw_view_page)
    DrawViewPage drawViewPage;

    @BindView(R2.id.shadow_layout)
    ShadowLayout mShadowLayout;

    @BindView(R2.id.iv_btn_draw_ok)
    ImageView btnToolCommitDraw;

    DrawChildScene scene;

    Story story;

    @BindView(R2.id.icons_shower)
    LinearLayout iconsShower;

    @BindView(R2.id.cl_draw_tools)
    ConstraintLayout clDrawTools;

    @BindView(R2.id.btn_tool_pen)
    ImageView btnToolPen;
    @BindView(R2.id.btn_tool_pencil)
    ImageView btnToolPencil;
    @BindView(R2.id.btn_tool_crayon)
    ImageView btnToolCrayon;
    @BindView(R2.id.btn_tool_fluorescent_pen)
    ImageView btnToolFluorescentPen;
    @BindView(R2.id.btn_tool_round_eraser)
    ImageView btnToolRoundEraser;
    @BindView(R2.id.btn_tool_squared_eraser)
    ImageView btnToolSquaredEraser;
    @BindView(R2.id.btn_tool_clean)
    ImageView btnToolClean;
    @BindView(R2.id.btn_tool_exit_draw)
    ImageView btnToolExitDraw;

    @BindView(R2.id.btn_dim_image_for_shot_image_draw)
    CheckBox btnDimImageForShotImage;

    @BindView(R2.id.btn_dim_image_for_background_draw)
    CheckBox btnDimImgForBackground;
    @BindView(R2.id.btn_brush_tool_for_back)
    RelativeLayout rlBrushToolForBackground;

    @BindView(R2.id.btn_set_input_time_out_for_background_draw)
    View btnSetInputTimeoutForBackground;

    @BindView(R2.id.btn_set_output_time_out_for_background_draw)
    View btnSetOutputTimeoutForBackground;
    @BindView(R2.id.crop_view)
    CropImageView cropImageView;

    // --- Mosaic / Blur 模糊功能相关字段 ---
    @BindView(R2.id.mosaic_for_image)
    MosaicView blurImageView;  // 模糊效果视图

    private int currentGroupIndex = 0;

    int selectedPosition = 0;

    private ArrayList<String> inputTimeOptions=new ArrayList<>();

    /**
     * Used to re-enable the matching dim button when the blur step ends.
     */
    private int lastCheckedId; // 记录上一次按下的按钮 ID
    private int currentMode;
    private boolean hasChanged;
    /**
     * Set once on the first layout that gives the container a nonzero height.
     */
    private int functionContainerHeight=0;

    // ────────── 编辑裁剪图标 ──────────
    private interface CropResultCallback {
        /**
         * Corners of the crop rectangle, and the path of the saved cropped image.
         */
        void onCropResult(Point topLeft, Point bottomRight, String croppedPath);
    }

    public static interface BackgroundReadyCallback {
        /**
         * Signals that the blur step is finished.
         */
        void onComplete();
    }

    private void selectDrawTool(View v, boolean showDialog) {
        if (v == btnToolPen) {
            // Draw types 0 to 5 follow the button order: pen, pencil, crayon, fluorescent pen,
            // squared eraser, round eraser.
            drawViewPage.setDrawType(0);
            selectOnlyView(btnToolPen, btnToolPencil, btnToolCrayon, btnToolFluorescentPen, btnToolSquaredEraser, btnToolRoundEraser, btnToolClean);
            if (showDialog) {
                showPageEditDialog(drawViewPage, true);
            }
        } else if (v == btnToolPencil) {
            drawViewPage.setDrawType(1);
            selectOnlyView(btnToolPencil, btnToolPen, btnToolCrayon, btnToolFluorescentPen, btnToolSquaredEraser, btnToolRoundEraser, btnToolClean);
            if (showDialog) {
                showPageEditDialog(drawViewPage, true);
            }
        } else if (v == btnToolCrayon) {
            drawViewPage.setDrawType(2);
            selectOnlyView(btnToolCrayon, btnToolPen, btnToolPencil, btnToolFluorescentPen, btnToolSquaredEraser, btnToolRoundEraser, btnToolClean);
            if (showDialog) {
                showPageEditDialog(drawViewPage, true);
            }
        } else if (v == btnToolFluorescentPen) {
            drawViewPage.setDrawType(3);
            selectOnlyView(btnToolFluorescentPen, btnToolPen, btnToolPencil, btnToolCrayon, btnToolSquaredEraser, btnToolRoundEraser, btnToolClean);
            if (showDialog) {
                showPageEditDialog(drawViewPage, true);
            }
        } else if (v == btnToolSquaredEraser) {
            drawViewPage.setDrawType(4);
            selectOnlyView(btnToolSquaredEraser, btnToolPen, btnToolPencil, btnToolCrayon, btnToolFluorescentPen, btnToolRoundEraser, btnToolClean);
            if (showDialog) {
                // The erasers pass false to the edit dialog, while every drawing tool passes true.
                showPageEditDialog(drawViewPage, false);
            }
        } else if (v == btnToolRoundEraser) {
            drawViewPage.setDrawType(5);
            selectOnlyView(btnToolRoundEraser, btnToolPen, btnToolPencil, btnToolCrayon, btnToolFluorescentPen, btnToolSquaredEraser, btnToolClean);
            if (showDialog) {
                showPageEditDialog(drawViewPage, false);
            }
        } else if (v == btnToolClean) {
            // Clean and exit ask for confirmation while the page holds saved paths. The return
            // leaves the work to the popup's confirm handler; with nothing drawn they act at once.
            if (drawViewPage.getSavePath().size() > 0) {
                showConfirmPopup(getString(R.string.draw_redo_tips), btnToolClean);
                return;
            }
            drawViewPage.clear();
        } else if (v == btnToolExitDraw) {
            if (drawViewPage.getSavePath().size() > 0) {
                showConfirmPopup(getString(R.string.exit_draw_tips), btnToolExitDraw);
                return;
            }
            // For an icon group, its first icon's source image is shown again as the preview.
            if (!isDefaultIndex(currentGroupIndex)) {
                IconGroup iconGroup = getIconGroup(currentGroupIndex);
                Bitmap previewBitmap = BitmapFactory.decodeFile(getFirstIcon(iconGroup).getSrcPath());
                showPreviewBitmap(previewBitmap, 0);
            }

            slideOutPanel(clDrawTools);
        } else if (v == btnToolCommitDraw) {

            String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
            // Builds a name such as "<name>_3_yyyyMMdd_HHmmss.png" for group 3. The locale is
            // pinned so the digits in the timestamp do not follow the device language.
            String imageName = String.format("%s_%s_%s.png", ASRChildScene.name, String.valueOf(currentGroupIndex), time);
            String drawPath = MakerApp.getInstance().getDrawImageDir() + imageName;

            if (isDefaultIndex(currentGroupIndex)) {
                String srcPath = scene.getBackground().getSrcPath();
                // The background drawing is always stretched to exactly 2080 x 1000, whatever the
                // source aspect ratio.
                Bitmap scaledDrawBitmap = Bitmap.createScaledBitmap(loadDrawBitmap(srcPath), 2080, 1000, true);
                FileUtils.saveBitmap(scaledDrawBitmap, drawPath);
                presenter.saveBackgroundDrawing(AppContextHolder.getContext(), story, scene, drawPath);
                // The merged file is removed only after 300 ms, not as soon as
                // saveBackgroundDrawing returns. The draw path must not be reused for anything
                // that outlives that delay.
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils.deleteFile(drawPath);
                        slideOutPanel(clDrawTools);
                    }
                }, 300);
            } else {
                IconGroup iconGroup = getIconGroup(currentGroupIndex);
                Icon firstIcon = getFirstIcon(iconGroup);
                // Draws over the replacement image when there is one, and otherwise over the
                // icon's own source image.
                Bitmap drawBitmap = loadDrawBitmap((null != firstIcon.getReplacementImage() ? firstIcon.getReplacementImage().getSrcPath() : firstIcon.getSrcPath()));
                FileUtils.saveBitmap(drawBitmap, drawPath);
                // The merged file is recorded only for these three icon types; for any other type
                // it is written but never attached.
                if(firstIcon.getIconType().equals(IconType.InlayImageIcon)){
                    saveGroupTips(iconGroup, drawPath, ElementType.STATIC, -1);
                }else if(firstIcon.getIconType().equals(IconType.ImageResponseIcon)
                        || firstIcon.getIconType().equals(IconType.CheckIcon)){
                    saveGroupVoice(iconGroup, drawPath, ElementType.STATIC, -1);
                }
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The group is looked up again when the runnable fires, so it uses
                        // whatever currentGroupIndex holds 300 ms later, not at the moment of the
                        // commit.
                        IconGroup iconGroup = getIconGroup(currentGroupIndex);
                        Bitmap decodeFile = BitmapFactory.decodeFile(getFirstIcon(iconGroup)
                                .getSrcPath());
                        showPreviewBitmap(decodeFile, 0);
                        slideOutPanel(clDrawTools);

                    }
                }, 300);
            }

        }
    }

    private void showCropForIcon(Bitmap source, final int groupIndex) {
        showCropView();

        int[] dims = computeScaledSize(source.getWidth(), source.getHeight());
        int width = dims[0];
        int height = dims[1];
        int pad = dims[2];
        // Scale is the ratio of scaled width to source width; a 2000 px wide source shown 1000 px
        // wide gives 0.5.
        float scale = (float) width / source.getWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mShadowLayout.getLayoutParams();
        // The shadow frame wraps the scaled image plus the padding on both sides: a width of 1000
        // with pad 10 gives 1020.
        layoutParams.width = width + pad * 2;
        layoutParams.height = height + pad * 2;

        int size = Math.min(height, width) / 4;
        cropImageView.g(source, scale, width, height);
        cropImageView.setSquareMode(false);
        mShadowLayout.setLayoutParams(layoutParams);
        cropImageView.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //恢复
                showBackground(scene.getBackground());
                hideCropAndGrid();
            }
        });
        cropImageView.setConfirmListener(new CropSaveClickListener(this, groupIndex));
    }

    private void confirmBlurSave(boolean showPreview, BackgroundReadyCallback readyCallback) {
        // The dim button that was last pressed is re-enabled first, on every path out of this
        // method.
        setDimButtonEnabled(lastCheckedId, true);
        if (blurImageView != null && blurImageView.c() && blurImageView.getBlurBitmap() != null) {
            new AlertDialog.Builder(this, 3)
                    .setMessage("是否要保存模糊操作？")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Bitmap finalBitmap = blurImageView.getBlurBitmap();

                            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                            String fileName = "JPEG_" + timeStamp + "_dim.png";
                            String outputPath = MakerApp.getInstance().getStorage().getImageDir() + File.separator + fileName;

                            FileUtils.saveBitmap(finalBitmap,outputPath);

                            Logger.printWithTag("保存了模糊图片", "保存的对象为---"+blurImageView.c()+"你好--" + blurImageView.getBlurBitmap());

                            // Steps run in order: the file is saved, then onMosaicSaved runs after
                            // 100 ms, then blur mode is left 200 ms after that.
                            runDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onMosaicSaved(outputPath);
                                    // 延迟退出背景模糊模式。
                                    runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (blurImageView != null) {
                                                blurImageView.setBlurMode(false);
                                                blurImageView.setVisibility(View.GONE);
                                                resetDimChecks();
                                            }
                                        }
                                    }, 200);
                                }
                            }, 100);
                        }
                    })
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Logger.print("点击退出模糊");
                            resetDimChecks();
                            blurImageView.setVisibility(View.GONE);
                            blurImageView.setBlurMode(false);
                            if (showPreview) {
                                showGroupPreview(currentGroupIndex);
                            }

                            // On the "no" path, and when there is no blur to save, the ready
                            // callback fires after the blur view is reset.
                            readyCallback.onComplete();
                        }
                    })
                    .setCancelable(true)
                    .create()
                    .show();
        } else {
            resetDimChecks();
            if (showPreview) {
                showGroupPreview(currentGroupIndex);
            }

            readyCallback.onComplete();
        }
    }

    private void showCropWithCallback(Bitmap source, final CropResultCallback callback) {
        showCropView();

        int[] dims = computeScaledSize(source.getWidth(), source.getHeight());
        int width = dims[0];
        int height = dims[1];

        int pad = dims[2];
        float scale = (float) width / source.getWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mShadowLayout.getLayoutParams();
        layoutParams.width = width + pad * 2;
        layoutParams.height = height + pad * 2;

        cropImageView.g(source, scale, width, height);
        cropImageView.setSquareMode(false);
        mShadowLayout.setLayoutParams(layoutParams);
        cropImageView.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //恢复
                showBackground(scene.getBackground());
                hideCropAndGrid();
            }
        });
        cropImageView.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CropImageView.a_2 cropRect = cropImageView.getCropImage();
                // When the crop result or its bitmap is null, confirming does nothing and the crop
                // view stays open.
                if (null != cropRect && null != cropRect.f) {
                    String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    String name = "JPEG_" + time+ "_crop.png";
                    String imgPath = MakerApp.getInstance().getStorage().getImageDir() + File.separator + name;
                    FileUtils.saveBitmap(cropRect.f,imgPath);
                    runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int startX = CoordinateUtils.toInt(cropRect.a / cropRect.e);
                            int startY = CoordinateUtils.toInt(cropRect.b / cropRect.e);
                            int endX = CoordinateUtils.toInt(cropRect.c / cropRect.e);
                            int endY = CoordinateUtils.toInt(cropRect.d / cropRect.e);
                            Point topLeft = new Point(startX, startY);
                            Point bottomRight = new Point(endX, endY);
                            // The crop view is hidden before the callback runs, so the callback
                            // sees the normal screen. The callback is optional.
                            hideCropAndGrid();
                            if (null != callback) {
                                callback.onCropResult(topLeft, bottomRight, imgPath);
                            }
                        }
                    }, 100);
                }
            }
        });
    }

    /**
     * 显示模糊预览视图：
     * 计算合适尺寸后缩放原始图像，并加载到 MosaicView 中进行模糊效果处理。
     */
    private void showBlurPreview(Bitmap originalBitmap) {
        showBlurView();

        int[] dims = computeScaledSize(originalBitmap.getWidth(), originalBitmap.getHeight());
        int width = dims[0];
        int height = dims[1];
        int pad = dims[2];

        float scale = (float) width / originalBitmap.getWidth();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mShadowLayout.getLayoutParams();
        layoutParams.width = width + pad * 2;
        layoutParams.height = height + pad * 2;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Produces a new bitmap already at display size, filtered, from the whole source.
        Bitmap scaledBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);

        // 设置预览图像到 MosaicView，并启用模糊效果
        blurImageView.setImageBitmap(scaledBitmap);
        blurImageView.setBlurMode(true);
        // Layout params are applied only after the preview bitmap is set.
        mShadowLayout.setLayoutParams(layoutParams);
    }

    private void updateInputTimeoutButton() {

        // Input timeout types 2 and 3 show the pressed image; every other type shows the normal
        // one.
        if(scene.getInputTimeType() == 2
                ||scene.getInputTimeType() == 3){
            btnSetInputTimeoutForBackground.setBackgroundResource(R.drawable.btn_set_input_timeout_pressed);
        }else{
            btnSetInputTimeoutForBackground.setBackgroundResource(R.drawable.btn_set_input_timeout_normal);
        }
    }

    private void updateOutputTimeoutButton() {
        // Output timeout types 2 and 3 show the pressed image; every other type shows the normal
        // one.
        if(scene.getOutputTimeType() == 2
                ||scene.getOutputTimeType() == 3) {
            btnSetOutputTimeoutForBackground.setBackgroundResource(R.drawable.btn_set_output_timeout_pressed);
        }else {
            btnSetOutputTimeoutForBackground.setBackgroundResource(R.drawable.btn_set_output_timeout_normal);
        }
    }



    private void setDimButtonEnabled(int checkedId, boolean enabled) {
        // Ids other than the two dim buttons are ignored.
        if (checkedId == R.id.btn_dim_image_for_shot_image_draw) {
            btnDimImageForShotImage.setEnabled(enabled);
        } else if (checkedId == R.id.btn_dim_image_for_background_draw) {
            btnDimImgForBackground.setEnabled(enabled);
        }
    }

    private void addText(int groupIndex, String text) {
        IconGroup iconGroup;
        // Text goes to the background for the default index, to the icon itself for a one-icon
        // group, and to the group otherwise.
        if (isDefaultIndex(groupIndex)) {
            Logger.printWithTag("开始添加或修改Background文字，内容为", text);
            presenter.updateBackgroundText(story, scene, text);
        } else if (isSingleIcon(iconGroup = getIconGroup(groupIndex))) {
            Logger.printWithTag("开始添加或修改Icon文字，内容为", text);
            Icon icon = getFirstIcon(iconGroup);
            presenter.updateIconText(story, scene, icon, text);
        } else {
            Logger.printWithTag("开始添加或修改IconGroup文字，内容为", text);
            presenter.updateGroupText(story, scene, iconGroup, text);
        }
    }

    private void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    final void addVoice(int groupIndex, String voice) {
        // Voice goes to the background for the default index, to the icon itself for a one-icon
        // group, and to the group otherwise.
        if (isDefaultIndex(groupIndex)) {
            Logger.printWithTag("开始添加图景语音", voice);
            presenter.addBackgroundVoice(story, scene, voice);
        } else {
            IconGroup iconGroup = getIconGroup(groupIndex);
            if (isSingleIcon(iconGroup)) {
                Logger.printWithTag("开始添加Icon语音", voice);
                Icon icon = getFirstIcon(iconGroup);
                presenter.addIconVoice(story, scene, icon, voice);
            } else {
                Logger.printWithTag("开始添加IconGroup语音", voice);
                presenter.addGroupVoice(story, scene, iconGroup, voice);
            }
        }
    }

    private Bitmap loadDrawBitmap(String drawPath) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Decodes with alpha so the strokes can be merged on top. If the file cannot be decoded,
        // null is passed on.
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap decodeFile = BitmapFactory.decodeFile(drawPath, opt);
        return drawViewPage.mergeDrawing(decodeFile);
    }

    private Icon getFirstIcon(IconGroup iconGroup) {
        // Throws when the group has no icons; callers rely on every group holding at least one.
        return iconGroup.getIcons().get(0);
    }

    private boolean isSingleIcon(IconGroup iconGroup) {
        return 1 == iconGroup.getIcons().size();
    }

    private void observeFunctionContainerLayout() {
        functionContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Height is 0 before the first layout pass, so the value is taken only once the
                // container has a real height.
                if (functionContainer.getHeight() > 0) {
                    // Stays 0 until the container has been laid out once.
                    functionContainerHeight = functionContainer.getHeight();
                    functionContainerForBackground.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                    applyItemHeights();
                }
            }
        });
    }


    private boolean hasMultipleIcons(IconGroup iconGroup) {
        return 1 < iconGroup.getIcons().size();
    }

    final IconGroup getIconGroup(int groupIndex) {
        // Group indexes are offset by one: index 1 maps to list element 0. An index of 0 would ask
        // for element -1 and throw, so every caller shown first rules out the default index with
        // isDefaultIndex.
        return scene.getIconGroups().get(groupIndex - 1);
    }

    private boolean isImageTypeGroup(IconGroup iconGroup) {
        // Groups holding more than one icon never count as image groups.
        if (isSingleIcon(iconGroup)) {
            Icon icon = getFirstIcon(iconGroup);
            return (icon.getIconType().equals(IconType.InlayImageIcon)
                    ||icon.getIconType().equals(IconType.ImageResponseIcon)
                    ||icon.getIconType().equals(IconType.ReplacedShotIcon)
                    ||icon.getIconType().equals(IconType.CheckIcon)
                    ||icon.getIconType().equals(IconType.TipsIcon));
        }else {
            return false;
        }
    }

    private Voice getGroupVoice(IconGroup iconGroup) {
        // A one-icon group keeps its voice on the icon; larger groups keep it on the group.
        if (isSingleIcon(iconGroup)) {
            return getFirstIcon(iconGroup).getVoice();
        } else {
            return iconGroup.getVoice();
        }
    }

    private boolean isRecording() {
        return hasChanged;
    }

    private String getVoiceFileName(IconGroup iconGroup) {
        // A one-icon group names its voice file after the icon; larger groups after the group.
        if (isSingleIcon((iconGroup))) {
            Icon icon = getFirstIcon(iconGroup);
            return MakerApp.getInstance().getFileNames().getIconVoiceFileName(icon);
        } else {
            return MakerApp.getInstance().getFileNames().getGroupVoiceFileName(iconGroup);
        }
    }

    private void showConfirmPopup(String tip, View clickView) {
        final TipsPopupWindow popupWindow = new TipsPopupWindow(this);
        popupWindow.setMessage(tip);
        popupWindow.initViews();
        // Not focusable and not closed by outside touches, so only its buttons dismiss it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnButtonClickListener(new TipsPopupWindow.OnButtonClickListener() {
            public void onCancel() {
                popupWindow.dismiss();
            }

            public void onConfirm() {
                if (clickView == btnToolClean) {
                    drawViewPage.clear();
                } else if (clickView == btnToolExitDraw || clickView == rlBrushToolForBackground) {
                    if (!isDefaultIndex(currentGroupIndex)) {
                        IconGroup iconGroup = getIconGroup(currentGroupIndex);
                        Bitmap previewBitmap = BitmapFactory.decodeFile(getFirstIcon(iconGroup).getSrcPath());
                        showPreviewBitmap(previewBitmap, 0);
                    }

                    slideOutPanel(clDrawTools);
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.show();
    }

    private String getDisplayName(int groupIndex) {
        if (isDefaultIndex(groupIndex)) {
            // The default index shows the scene's sentence text.
            return scene.getSentenceText();
        }
        IconGroup iconGroup = getIconGroup(groupIndex);
        return isSingleIcon(iconGroup) ? getFirstIcon(iconGroup).getName() : iconGroup.getName();
    }

    private void showBackground(Background bkg) {
        // Hides the icon strip and the gif preview so only the background bitmap is shown.
        iconsShower.setVisibility(View.GONE);
        gifImageView.setVisibility(View.GONE);
        Bitmap defaultBitmap = BitmapFactory.decodeFile(bkg.getSrcPath());
        showPreviewBitmap(defaultBitmap, 0);
    }

    private Voice getTipVoice(int groupIndex) {
        Voice currentVoice = null;
        if (isDefaultIndex(groupIndex)) {
            // Returns null when there are no tips or selectedPosition is past the end of the list.
            if (0 != scene.getTips().size() && scene.getTips().size() > selectedPosition) {
                currentVoice = scene.getTips().get(selectedPosition);
            }
        } else {
            IconGroup resumeGroup = getIconGroup(groupIndex);
            if (0 != resumeGroup.getTips().size() && resumeGroup.getTips().size() > selectedPosition) {
                currentVoice = resumeGroup.getTips().get(selectedPosition);
            }
        }
        return currentVoice;
    }
}
