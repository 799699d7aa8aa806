/*
 * Shows a fixed vertical list of six categories, and tapping one opens the matching list screen.
 * Each row's click callback receives its icon resource id and switches on it to pick the
 * destination, so the icon ids also act as row keys.
 */
package com.talbevia.jieya.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevia.jieya.R;
import com.talbevia.jieya.holder.MenuTitleDataHolder;
import com.talbevia.jieya.ui.DocListActivity;
import com.talbevia.jieya.ui.FilesSingleActivity;
import com.talbevia.jieya.ui.TencentActivity;
import com.thl.recycleviewutils.RecycleItemCallBack;
import com.thl.recycleviewutils.RecyclerDataHolder;
import com.thl.recycleviewutils.adapter.RecyclerAdapter;
import com.thl.zipframe.base.BaseAppFragment;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends BaseAppFragment {

    Activity mContext;
    RecyclerView recyclerView;
    RecyclerAdapter adapter;
    LinearLayout ll_no_content;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_menu_list;
    }

    @Override
    public void initializeView() {
        // Kept in a field because the click callbacks built later launch activities from it.
        mContext = getActivity();
        ll_no_content = rootView.findViewById(R.id.ll_no_content);
        // Hidden at once because initData always fills the list with fixed rows.
        ll_no_content.setVisibility(View.GONE);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        adapter = new RecyclerAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Rows appear in the order they are added here.
        List<RecyclerDataHolder> list = new ArrayList<>();
        list.add(newDataHolder(R.mipmap.icon_yasuo_list_tupian, "图片"));
        list.add(newDataHolder(R.mipmap.icon_yasuo_list_shipin, "视频"));
        list.add(newDataHolder(R.mipmap.icon_yasuo_list_yinpin, "音频"));
        list.add(newDataHolder(R.mipmap.icon_yasuo_list_wendang, "文档"));

        list.add(newDataHolder(R.mipmap.icon_yasuo_list_weixin, "微信"));
        list.add(newDataHolder(R.mipmap.icon_yasuo_list_qq, "QQ"));

        adapter.setDataHolders(list);
    }

    /**
     * The callback switches on the Integer it receives, compared against the icon ids. An id
     * matching no case does nothing, and a null would throw NullPointerException when unboxed for
     * the switch. Two rows sharing one icon would open the same screen.
     */
    public RecyclerDataHolder newDataHolder(int image, String title) {
        final RecyclerDataHolder dataHolder = new MenuTitleDataHolder(image, title);
        dataHolder.setItemCallBack(new RecycleItemCallBack<Integer>() {
            @Override
            public void onItemClick(int position, Integer image, int viewId) {
                switch (image) {
                    case R.mipmap.icon_yasuo_list_tupian:
                        // The picture, video and audio rows all open FilesSingleActivity and
                        // differ only in the int passed.
                        FilesSingleActivity.openActivity(mContext, 0, true);
                        break;
                    case R.mipmap.icon_yasuo_list_shipin:
                        FilesSingleActivity.openActivity(mContext, 2, true);
                        break;
                    case R.mipmap.icon_yasuo_list_yinpin:
                        FilesSingleActivity.openActivity(mContext, 3, true);
                        break;
                    case R.mipmap.icon_yasuo_list_wendang:
                        DocListActivity.openActivity(mContext, true);
                        break;
                    case R.mipmap.icon_yasuo_list_weixin:
                        // The WeChat row passes 1 and the QQ row passes 0, the same values
                        // NewZipFragment's WeChat and QQ buttons use.
                        TencentActivity.openActivity(mContext, 1, true);
                        break;
                    case R.mipmap.icon_yasuo_list_qq:
                        TencentActivity.openActivity(mContext, 0, true);
                        break;
                }
            }
        });
        return dataHolder;

    }


}
