/*
 * Builds a compound header bar that shows a student name and avatar, an info text line and a row
 * of tappable sections (make, recharge, volume, face, change student, exit). The two-argument
 * constructor inflates the layout into the widget itself, binds the child views through the
 * generated StudentInfoWidget_ViewBinding, and only then applies XML attributes, because every
 * attribute setter works on bound views. Afterwards callers toggle sections with the visibility
 * setters, attach click listeners, fill in name, avatar and text, and may switch to a
 * light-on-dark style with setDark. Almost every setter returns silently when its view is null, so
 * it does nothing before binding or after unbind.
 */
package com.telritra.android.maker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telritra.android.maker.R;
import com.telritra.android.maker.R2;

public class StudentInfoWidget extends RelativeLayout {

    /**
     * Resource id of the info background; it is -1 until initAttributes replaces it with the
     * attribute value or the transparent color, and nothing else reads it.
     */
    private int backgroundRes = -1;
    /**
     * Inflating with this as root and attaching returns the root, so this field ends up
     * referencing the widget itself.
     */
    private View rootView;
    /**
     * Bound fields are package-visible so the generated binding class in the same package can
     * assign them; they are null until binding and null again after unbind.
     */
    @BindView(R2.id.infoContent)
    RelativeLayout infoContent;
    @BindView(R2.id.contentView)
    RelativeLayout contentView;
    @BindView(R2.id.rechargeView)
    LinearLayout mRechargeView;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.info_layout)
    LinearLayout infoLayout;
    @BindView(R2.id.btn_change_student)
    TextView btnChangeStudent;
    @BindView(R2.id.btn_exit)
    TextView btnExit;
    @BindView(R2.id.studentView)
    View studentView;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.iv_thumb)
    ImageView ivThumb;
    @BindView(R2.id.makeView)
    LinearLayout mMakeView;
    @BindView(R2.id.tv_make)
    TextView tvMake;
    @BindView(R2.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R2.id.volumeView)
    LinearLayout mVolumeView;
    @BindView(R2.id.iv_volume)
    ImageView ivVolume;
    @BindView(R2.id.faceView)
    LinearLayout mFaceView;
    @BindView(R2.id.iv_face)
    ImageView ivFace;

    /**
     * Inflates and binds nothing, so every bound field stays null: the guarded setters do nothing
     * and setDark throws NullPointerException.
     */
    public StudentInfoWidget(Context context) {
        super(context);
    }

    public StudentInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation and binding must come before initAttributes; otherwise the null checks in the
        // setters would drop every XML attribute without any error.
        rootView = LayoutInflater.from(context).inflate(R.layout.student_info_widget, this);
        ButterKnife.bind(this, rootView);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StudentInfoWidget);

        // Defaults to the transparent color; the id is resolved to a color int here and painted on
        // infoContent.
        backgroundRes = a.getResourceId(R.styleable.StudentInfoWidget_info_background, R.color.transparent);

        setOnBackGround(getResources().getColor(backgroundRes));

        String infoText = a.getString(R.styleable.StudentInfoWidget_infoText);

        // The same attribute is read twice: a reference such as a string resource yields a
        // positive id, which applyInfoText prefers, while a literal string has no id, so the -1
        // default sends it to the plain-text branch.
        int infoTextResId = a.getResourceId(R.styleable.StudentInfoWidget_infoText, -1);

        int infoTextColorRes = a.getResourceId(R.styleable.StudentInfoWidget_infoTextColor, R.color.C5);

        applyInfoText(infoText, infoTextResId);

        setInfoTextColor(infoTextColorRes);

        int nameColorRes = a.getResourceId(R.styleable.StudentInfoWidget_studentNameColor, R.color.C8);

        setStudentNameColor(nameColorRes);

        // Both flags default to false, so the change-student button and the info text stay hidden
        // unless the XML turns them on.
        boolean isChange = a.getBoolean(R.styleable.StudentInfoWidget_isShowChange, false);

        boolean isShowInfoText = a.getBoolean(R.styleable.StudentInfoWidget_isShowInfoText, false);

        setChangeStudentVisible(isChange);

        setInfoTextVisible(isShowInfoText);

        // Recycling returns the TypedArray to the framework pool, so every read must happen before
        // this line.
        a.recycle();
    }

    private void applyInfoText(String infoText, int infoTextResId) {
        if (tvContent == null) {
            return;
        }
        // Example: infoText="@string/x" gives a positive id and uses setText(int); infoText="Hi"
        // gives -1 and shows "Hi"; with no attribute the string is null and an empty string is
        // shown.
        if (infoTextResId > 0) {
            tvContent.setText(infoTextResId);
        } else {
            tvContent.setText(TextUtils.isEmpty(infoText) ? "" : infoText);
        }
    }

    private void setInfoTextColor(int infoTextColorRes) {
        // A color id is applied only when it is positive, so a zero or negative id keeps the color
        // from the layout.
        if (tvContent != null && infoTextColorRes > 0) {
            tvContent.setTextColor(getResources().getColor(infoTextColorRes));
        }
    }

    private void setOnBackGround(int color) {
        if (infoContent != null) {
            infoContent.setBackgroundColor(color);
        }

    }

    /**
     * The visibility setters use GONE rather than INVISIBLE, so a hidden section gives up its
     * space in the layout.
     */
    public void setInfoLayoutVisible(boolean isShow) {
        if (infoLayout != null) {
            infoLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void setChangeStudentVisible(boolean isChange) {
        if (btnChangeStudent != null) {
            btnChangeStudent.setVisibility(isChange ? View.VISIBLE : View.GONE);
        }
    }

    public void setExitVisible(boolean isExit) {
        if (btnExit != null) {
            btnExit.setVisibility(isExit ? View.VISIBLE : View.GONE);
        }
    }

    public void setFaceViewVisible(boolean isVisible) {
        if (mFaceView != null) {
            mFaceView.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    public void setInfoTextVisible(boolean isChange) {
        if (tvContent != null) {
            tvContent.setVisibility(isChange ? View.VISIBLE : View.GONE);
        }
    }

    public void setMakeViewVisible(boolean isVisible) {
        if (mMakeView != null) {
            mMakeView.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    /**
     * Exposes the inner container so callers can add or style content; it is null when the widget
     * is not bound.
     */
    public RelativeLayout getContentView() {
        return contentView;
    }

    public void setRechargeViewVisible(boolean isVisible) {
        if (mRechargeView != null) {
            mRechargeView.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    public void setStudentViewVisible(boolean isVisible) {
        if (studentView != null) {
            studentView.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    public void setVolumeViewVisible(boolean isVisible) {
        if (mVolumeView != null) {
            mVolumeView.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    /**
     * Only false changes anything: it turns the make, recharge, student, change-student and exit
     * sections into translucent white boxes with white text, and gives the volume and face icons
     * their night artwork; true leaves the current styling as it is. Nothing here is null-checked,
     * so the widget must be bound.
     */
    public void setDark(boolean isDark){
        if(!isDark){
            mMakeView.setBackgroundResource(R.drawable.circular_box_trans_white_8);
            tvMake.setTextColor(getResources().getColor(R.color.white));
            mRechargeView.setBackgroundResource(R.drawable.circular_box_trans_white_8);
            tvRecharge.setTextColor(getResources().getColor(R.color.white));
            studentView.setBackgroundResource(R.drawable.circular_box_trans_white_8);
            tvName.setTextColor(getResources().getColor(R.color.white));
            btnChangeStudent.setTextColor(getResources().getColor(R.color.white));
            btnChangeStudent.setBackgroundResource(R.drawable.circular_box_trans_white_8);
            btnExit.setTextColor(getResources().getColor(R.color.white));
            btnExit.setBackgroundResource(R.drawable.circular_box_trans_white_8);
            ivVolume.setBackgroundResource(R.drawable.home_volume_night);
            ivFace.setBackgroundResource(R.drawable.home_face_night);
        }
    }

    /**
     * Null and empty input both show an empty string, the same as the attribute path in
     * applyInfoText.
     */
    public void setInfoText(String infoText) {
        if (tvContent != null) {
            tvContent.setText(TextUtils.isEmpty(infoText) ? "" : infoText);
        }
    }

    /**
     * A null listener is ignored, so these methods cannot clear a listener that is already set.
     */
    public void setOnClickChangeStudentListener(OnClickListener onClickListener) {
        if (btnChangeStudent != null && onClickListener != null) {
            btnChangeStudent.setOnClickListener(onClickListener);
        }

    }

    public void setOnClickExitListener(OnClickListener onClickListener) {
        if (btnExit != null && onClickListener != null) {
            btnExit.setOnClickListener(onClickListener);
        }

    }

    public void setOnClickFaceListener(OnClickListener onClickListener) {
        if (mFaceView != null && onClickListener != null) {
            mFaceView.setOnClickListener(onClickListener);
        }
    }

    public void setOnClickMakeViewListener(OnClickListener onClickListener) {
        if (mMakeView != null & onClickListener != null) {
            mMakeView.setOnClickListener(onClickListener);
        }
    }

    public void setOnClickRechargeViewListener(OnClickListener onClickListener) {
        if (mRechargeView != null & onClickListener != null) {
            mRechargeView.setOnClickListener(onClickListener);
        }
    }

    public void setOnClickStudentReportListener(OnClickListener onClickListener) {
        if (studentView != null && onClickListener != null) {
            studentView.setOnClickListener(onClickListener);
        }
    }

    public void setOnClickStudentVolumeListener(OnClickListener onClickListener) {
        if (studentView != null & onClickListener != null) {
            mVolumeView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Picks man_icon only when sex equals one of the two literal values checked; null, empty or
     * any other value gets women_icon. The icon is set as the background, not as the image source.
     */
    public void setStudentAvatar(String sex) {
        if (ivThumb != null) {
            if (!TextUtils.isEmpty(sex) && (sex.equals("男") || sex.equals("1"))) {
                ivThumb.setBackgroundResource(R.mipmap.man_icon);
            } else {
                ivThumb.setBackgroundResource(R.mipmap.women_icon);
            }
        }
    }

    public void setStudentName(String studentName) {
        if (tvName != null) {
            tvName.setText(TextUtils.isEmpty(studentName) ? "" : studentName);
        }
    }

    /**
     * Follows the same positive-id rule as setInfoTextColor; initAttributes passes C8 when the XML
     * gives no name color.
     */
    public void setStudentNameColor(int nameColorRes) {
        if (tvName != null && nameColorRes > 0) {
            tvName.setTextColor(getResources().getColor(nameColorRes));
        }
    }
}
