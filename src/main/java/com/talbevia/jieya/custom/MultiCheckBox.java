/*
 * Checkable view that pairs an icon with a label and restyles both when its checked state changes.
 * Attributes are read once in initAttrs, the layout is inflated and sized in initLayout, and
 * applyTint renders the current state; setters that change appearance call applyTint again, except
 * setDefaultColor, whose change shows on the next render. Icons come from URLs through Glide when
 * iconUrl is set, otherwise from drawable resources or a color filter.
 */
package com.talbevia.jieya.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.talbevia.jieya.R;

public class MultiCheckBox extends FrameLayout implements Checkable {

    protected Context mContext;
    private ImageView mCheckIcon;
    private TextView mCheckText;

    private boolean mChecked = false;
    private int checkedColor;
    private int defaultColor;
    private int imageRes;
    private int checkImageRes;
    /**
     * imageSize and fontSize hold -1 when the attribute is absent, which initLayout treats as
     * keeping the layout's own size.
     */
    private float imageSize;
    private float fontSize;
    private String defaultText;
    private String checkedText;

    private String iconUrl;
    private String iconCheckedUrl;

    public MultiCheckBox(Context context) {
        this(context, null);
    }

    public MultiCheckBox(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        initAttrs(context, attributeset, 0, 0);
    }

    private void initAttrs(Context context, AttributeSet attributeset, int defStyleAttr, int defStyleRes) {
        TypedArray typedarray = context.obtainStyledAttributes(
                attributeset, R.styleable.MultiCheckBox, defStyleAttr, defStyleRes);
        defaultColor = typedarray.getColor(3, Color.GRAY);
        // defaultColor is read first because checkedColor falls back to it, so without a checked
        // color the text color stays the same when checked.
        checkedColor = typedarray.getColor(0, defaultColor);
        imageRes = typedarray.getResourceId(5, -1);
        checkImageRes = typedarray.getResourceId(1, -1);
        defaultText = typedarray.getString(7);
        checkedText = typedarray.getString(2);
        imageSize = typedarray.getDimensionPixelSize(6, -1);
        fontSize = typedarray.getDimensionPixelSize(4, -1);
        typedarray.recycle();
        // initLayout must run after the attributes are read, since it uses fontSize and imageSize,
        // and applyTint needs the views it finds.
        initLayout(context);
        setClipChildren(false);
        applyTint();
    }

    private void initLayout(Context ctx) {
        mContext = ctx;
        LayoutInflater.from(ctx).inflate(R.layout.view_check_button, this, true);

        mCheckIcon = findViewById(R.id.cb_image);
        mCheckText = findViewById(R.id.cb_text);
        // fontSize is in pixels, as getDimensionPixelSize gives it.
        if (fontSize != -1) mCheckText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        if (imageSize != -1) {
            ViewGroup.LayoutParams params = mCheckIcon.getLayoutParams();
            params.width = (int) imageSize;
            params.height = (int) imageSize;
            mCheckIcon.setLayoutParams(params);
        }
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    public void setCheckedColor(int mCheckedColor) {
        this.checkedColor = mCheckedColor;
        applyTint();
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
        applyTint();
    }

    public void setIconUrl(String iconUrl, String iconUrlChecked) {
        this.iconUrl = iconUrl;
        this.iconCheckedUrl = iconUrlChecked;
        applyTint();
    }

    @Override
    public void setChecked(boolean checked) {
        // Re-renders only on a real change, so a repeated setChecked(true) does no work.
        if (mChecked != checked) {
            mChecked = checked;
            applyTint();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    public void applyTint() {
        // checkedText is used only when non-empty; otherwise the label shows defaultText in both
        // states.
        if (!TextUtils.isEmpty(checkedText)) {
            mCheckText.setText(mChecked ? checkedText : defaultText);
        } else {
            mCheckText.setText(defaultText);
        }
        mCheckText.setTextColor(mChecked ? checkedColor : defaultColor);

        // Without a URL, a set checkImageRes switches drawables between the two resources; with
        // neither, the existing icon is tinted with the state color.
        if (TextUtils.isEmpty(iconUrl)) {
            if (checkImageRes != -1) {
                mCheckIcon.setImageDrawable(ContextCompat.getDrawable(mContext, mChecked ? checkImageRes : imageRes));
            } else {
                mCheckIcon.setColorFilter(mChecked ? checkedColor : defaultColor);
            }
        } else {
            if (mChecked) {
                Glide.with(mContext).load(iconCheckedUrl).into(mCheckIcon);
            } else {
                Glide.with(mContext).load(iconUrl).into(mCheckIcon);
            }
            // Clears any tint left from the color-filter branch so the loaded image keeps its own
            // colors.
            mCheckIcon.setColorFilter(null);
        }
    }
}
