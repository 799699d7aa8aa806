/*
 * Feedback form: the user types a message and an optional contact field, may pick an image to
 * preview, and submits. onClick either opens the image picker or checks the form and calls
 * postAdvice. postAdvice serialises a FeekBackInfo to JSON and posts it to the feedback endpoint,
 * clearing the form on success. The picked image is only shown in iv_pic_show; postAdvice does not
 * send it.
 */
package com.talbevia.jieya.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talbevia.jieya.R;
import com.talbevia.jieya.dialog.SuccessSuggesttionDialog;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.utils.DeviceUtil;
import com.thl.utils.PackageUtil;
import com.thl.zipframe.base.BaseAppFragment;
import com.thl.zipframe.bean.base.BaseModel;
import com.thl.zipframe.bean.request.FeekBackInfo;
import com.thl.zipframe.bean.vip.BaseCallBack;
import com.thl.zipframe.utils.HttpMethodUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public class AdviceFragment extends BaseAppFragment {

    private ImageView iv_pic_show;
    private EditText et_input_content;
    private EditText et_input_mobile;

    @Override
    public void initializeView() {
        super.initPubTitleBar("用户反馈", true);
        StatusBarTransluteUtils.newInstance(getActivity()).setStatusBarTransparent().setTextBlack(true);
        iv_pic_show = rootView.findViewById(R.id.iv_pic_show);
        et_input_content = rootView.findViewById(R.id.et_input_content);
        et_input_mobile = rootView.findViewById(R.id.et_input_mobile);
        rootView.findViewById(R.id.bt_confirm).setOnClickListener(this);
        iv_pic_show.setOnClickListener(this);
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_advice;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result carrying a URI replaces the preview image; the request code is not
        // checked.
        if(resultCode == Activity.RESULT_OK && data.getData() != null){
            iv_pic_show.setImageURI(data.getData());
        }
    }

    @Override
    public void onClick(View v) {

        // Tapping the preview opens the picker through getPhotoHelper and skips the form checks
        // below.
        if(v.getId() == R.id.iv_pic_show){
            getPhotoHelper().showDICM();
            return;
        }

        String content = et_input_content.getText().toString();
        String mobile = et_input_mobile.getText().toString();
        // Only the content is required. An empty mobile field is still submitted as an empty
        // string.
        if(TextUtils.isEmpty(content)){
            showToast("请输入内容",0);
            return;
        }
        postAdvice(getContext(),content,mobile);
    }

    /**
     * 用户上传反馈信息
     * @param context
     * @param advice 反馈内容
     * @param email 邮箱
     */
    public void postAdvice(Context context, String advice, String email) {
        // The second argument, taken from the mobile field, is stored as F_Email. The user id is
        // the device id and the app name is the package name.
        FeekBackInfo info = new FeekBackInfo();
        info.setF_Advice(advice);
        info.setF_Email(email);
        info.setF_AppName(PackageUtil.getPackageName(context));
        info.setF_VersionCode(PackageUtil.getVersionCode(context));
        info.setF_UserId(DeviceUtil.getDeviceId(context));
        // Sends the JSON as the single form parameter strEntity to GENERAL_HOST plus the
        // AdviceReport path. The outcome arrives through BaseCallBack's success or onFailed.
        OkHttpUtils.post()
                .url(HttpMethodUtils.GENERAL_HOST + "LR_WaterMark/AppData/AdviceReport")
                .addParams("strEntity",new Gson().toJson(info))
                .build().execute(new BaseCallBack<BaseModel<Object>>() {
            @Override
            public void success(BaseModel<Object> model) {
                // On success the form is cleared and a confirmation dialog opens, using the
                // context captured at submit time.
                et_input_content.setText("");
                et_input_mobile.setText("");
                new SuccessSuggesttionDialog(context).show();
            }

            @Override
            public void onFailed(Exception e) {
                super.onFailed(e);
                // After the base handling, a toast shows the failure with the exception message
                // appended.
                Toast.makeText(context,"提交失败"+e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }
}
