package com.telritra.android.maker.widget.make;

import android.app.AlertDialog;
import android.content.Context;

import com.telritra.android.enums.InlayStyleEnum;

/** Picks an inlay icon's style (framed or not); show opens it on the present style. */
public class DialogInlayStyle {

    public interface OnInlayStyleSelectListener {
        void onSelect(InlayStyleEnum inlayStyleEnum);
    }

    private final Context context;
    private OnInlayStyleSelectListener listener;

    public DialogInlayStyle(Context context) {
        this.context = context;
    }

    public void setOnInlayStyleSelectListener(OnInlayStyleSelectListener listener) {
        this.listener = listener;
    }

    public void show(InlayStyleEnum current) {
        InlayStyleEnum[] styles = {InlayStyleEnum.FRAME, InlayStyleEnum.NO};
        new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT).setTitle("置入样式")
                .setSingleChoiceItems(new String[]{"边框", "无"}, current == InlayStyleEnum.NO ? 1 : 0, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onSelect(styles[which]);
                })
                .create().show();
    }
}
