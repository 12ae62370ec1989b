/*
 * Builds and shows a plain Dialog each time show is called. It fills the dialog with one checkbox
 * per known language and validates the choices on confirm. The picture is chosen outside the
 * dialog: onPickImage asks the caller, who later calls setImagePath. On a valid confirm the dialog
 * closes and onCreate receives the type, the picture path and the checked languages. In clone mode
 * the picture and type controls are hidden and no picture is required.
 */
package com.telritra.android.maker.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.telritra.android.enums.SentenceEnum;
import com.telritra.android.maker.R;
import com.telritra.android.maker.utils.LanguageUtils;
import com.telritra.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks what to make: a new story (its picture, picked through onPickImage and handed back with
 * setImagePath, its type and its languages) or, in clone mode, only the languages of the clones.
 */
public class DialogCreateScene {

    public interface OnCreateListener {
        void onPickImage();

        /** createType is a SentenceEnum value; path is null in clone mode. */
        void onCreate(int createType, String path, List<LanguageUtils.Language> languages);
    }

    private final Context context;
    /**
     * Replaced on every show, so each call builds a fresh dialog with fresh checkboxes.
     */
    private Dialog dialog;
    private ImageView imageView;
    /**
     * Kept across show calls, so a picture set earlier still meets the picture check on a later
     * dialog.
     */
    private String imagePath;

    public DialogCreateScene(Context context) {
        this.context = context;
    }

    public void show(final boolean cloneMode, final OnCreateListener listener) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_create_scene);
        imageView = dialog.findViewById(R.id.iv_create_scene_image);
        final RadioGroup typeGroup = dialog.findViewById(R.id.rg_create_scene_type);
        LinearLayout languageLayout = dialog.findViewById(R.id.ll_create_scene_languages);
        final List<LanguageUtils.Language> languages = LanguageUtils.getLanguages();
        final List<CheckBox> boxes = new ArrayList<>();
        for (LanguageUtils.Language language : languages) {
            CheckBox box = new CheckBox(context);
            box.setText(language.getName());
            // Only the first language starts checked, because boxes is empty only before the first
            // box is added.
            box.setChecked(boxes.isEmpty());
            languageLayout.addView(box);
            boxes.add(box);
        }
        imageView.setVisibility(cloneMode ? View.GONE : View.VISIBLE);
        typeGroup.setVisibility(cloneMode ? View.GONE : View.VISIBLE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPickImage();
            }
        });
        dialog.findViewById(R.id.btn_create_scene_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_create_scene_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Boxes were added in the same order as languages, so index i in one list matches
                // index i in the other.
                List<LanguageUtils.Language> chosen = new ArrayList<>();
                for (int i = 0; i < boxes.size(); i++) {
                    if (boxes.get(i).isChecked()) chosen.add(languages.get(i));
                }
                // The picture is checked before the languages, so with neither chosen only the
                // picture message appears.
                if (!cloneMode && imagePath == null) {
                    ToastUtils.show(context, "请选择图片");
                } else if (chosen.isEmpty()) {
                    ToastUtils.show(context, "请选择语言");
                } else {
                    // Any selection other than the voice button, including none, gives NORMAL. In
                    // clone mode the hidden group is still read.
                    int type = typeGroup.getCheckedRadioButtonId() == R.id.rb_create_scene_voice
                            ? SentenceEnum.VOICE.value() : SentenceEnum.NORMAL.value();
                    dialog.dismiss();
                    listener.onCreate(type, cloneMode ? null : imagePath, chosen);
                }
            }
        });
        dialog.show();
    }

    /** The picked picture, shown in the dialog. */
    public void setImagePath(String path) {
        imagePath = path;
        if (imageView != null) {
            // Before show has run there is no image view, so the path is only stored and the
            // picture is not drawn until a later setImagePath.
            Glide.with(context).load(path).into(imageView);
        }
    }
}
