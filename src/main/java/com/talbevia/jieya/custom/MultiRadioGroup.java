/*
 * LinearLayout that keeps one checked child by id: check unchecks the previous id, checks the new
 * one, then records it and notifies the listener. Children are found with findViewById, so any
 * Checkable descendant works, and ids that match nothing or a non-Checkable view are ignored.
 */
package com.talbevia.jieya.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class MultiRadioGroup extends LinearLayout {
    /**
     * -1 means nothing checked; looking it up finds no view, so the first check has nothing to
     * uncheck.
     */
    private int mCheckedId = -1;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public MultiRadioGroup(Context context) {
        super(context);
    }

    public MultiRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public void check(final int id) {
        setCheckedStateForView(mCheckedId, false);
        setCheckedStateForView(id, true);
        // The listener fires on every call, even when id equals the current one.
        setCheckedId(id);
    }

    private void setCheckedId(final int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        View checkedView = findViewById(viewId);
        if (checkedView != null && checkedView instanceof Checkable) {
            ((Checkable) checkedView).setChecked(checked);
        }
    }

    private void changeCheckedStateForView(int viewId){
        View checkedView = findViewById(viewId);
        if (checkedView != null && checkedView instanceof Checkable) {
            ((Checkable) checkedView).toggle();
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MultiRadioGroup group, int checkedId);
    }
}
