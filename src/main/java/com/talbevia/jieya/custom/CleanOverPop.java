/*
 * Full-screen popup that reports a cleaned size. The constructor inflates the layout, looks up its
 * three views, wires the listeners and then configures the window in initData, which also writes
 * the size. The close button, the confirm button and a release above the content panel all dismiss
 * it; the constructor only builds it, so the caller still has to show it.
 */
package com.talbevia.jieya.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbevia.jieya.R;

public class CleanOverPop extends PopupWindow {
    private View mMenuView;
    private ImageButton ibn_delete;
    private TextView tv_size;
    private Button btn_confirm;

    public CleanOverPop(Activity context, String size) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_clean_over_pop, null);
        ibn_delete = mMenuView.findViewById(R.id.ibn_clean_pop_over);
        tv_size = mMenuView.findViewById(R.id.tv_clean_pop_over_size);
        btn_confirm = mMenuView.findViewById(R.id.btn_clean_pop_over);
        setListener();
        initData(size);
    }

    private void setListener() {
        ibn_delete.setOnClickListener(view -> {
            dismiss();

        });

        btn_confirm.setOnClickListener(view -> {
            dismiss();

        });


        // Consumes every touch; on ACTION_UP a y above the top of the content panel dismisses,
        // e.g. panel top 800 and release at y 300.
        mMenuView.setOnTouchListener((v, event) -> {

            int height = mMenuView.findViewById(R.id.lt_clean_pop_over).getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss();
                }
            }
            return true;
        });
    }

    private void initData(String size) {
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Lets the window be laid out beyond the screen bounds instead of being clipped to them.
        this.setClippingEnabled(false);

        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x33000000);

        this.setAnimationStyle(R.style.PopupWindow_anim);

        // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener , 设置其他控件变化等操作
        this.setBackgroundDrawable(dw);
        // size arrives as text already in megabytes; "12.5" shows as 12.5MB.
        tv_size.setText(size + "MB");
    }

}
