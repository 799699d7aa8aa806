/*
 * Share picker with four target buttons. When a file path is set, the tapped target hands that
 * file to the matching ShareUtil method. Otherwise the choice is forwarded to the OnShareListener
 * so the caller decides what to share. The dialog closes after every tap.
 */
package com.talbevia.jieya.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.talbevia.jieya.R;
import com.thl.zipframe.utils.ShareUtil;

import java.io.File;
import java.util.Objects;

public class ShareDialog extends Dialog implements View.OnClickListener {

    Activity activity;
    /**
     * Set through the chained setter before show(); null or empty switches onClick to listener
     * mode.
     */
    String filePath;
    OnShareListener listener;

    public ShareDialog setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public ShareDialog setListener(OnShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareDialog(Activity mActivity) {
        super(mActivity);
        activity = mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);

        findViewById(R.id.share_wechat).setOnClickListener(this);
        findViewById(R.id.share_qq).setOnClickListener(this);
        findViewById(R.id.share_qzone).setOnClickListener(this);
        findViewById(R.id.share_wechat_friends).setOnClickListener(this);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(getWindow()).setWindowAnimations(R.style.BottomDialog_Animation);
        getWindow().setAttributes(p);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // TextUtils.isEmpty treats null and "" alike, so a missing path and an empty path both
        // take the listener branch.
        if (!TextUtils.isEmpty(filePath)) {
            // Two separate if chains: one handles the wechat and qzone ids, the other the qq and
            // wechat_friends ids, so each id matches exactly one branch.
            if (id == R.id.share_wechat) {
                ShareUtil.shareFileToWechat(activity, new File(filePath));
            } else if (id == R.id.share_qzone) {
                ShareUtil.shareFileToQzone(activity, new File(filePath));
            }
            if (id == R.id.share_qq) {
                ShareUtil.shareFileToQQ(activity, new File(filePath));
            } else if (id == R.id.share_wechat_friends) {
                ShareUtil.shareFileToWechatZ(activity, new File(filePath));
            }

        } else {
            // With no path and no listener, a tap only dismisses the dialog.
            if (listener != null) {
                if (id == R.id.share_wechat) {
                    listener.shareWx();
                } else if (id == R.id.share_qzone) {
                    listener.shareQZone();
                }
                if (id == R.id.share_qq) {
                    listener.shareQQ();
                } else if (id == R.id.share_wechat_friends) {
                    listener.shareWxFriends();
                }
            }


        }
        // Runs for every tap, whether or not anything was shared.
        dismiss();

    }

    public interface OnShareListener {

        void shareWx();

        void shareQZone();

        void shareWxFriends();

        void shareQQ();
    }
}
