/*
 * Shows the compressed-files screen: an ad banner, WeChat and QQ shortcuts, four horizontal
 * category entries, and a list of FileBean records with fileType 4 read through LitePal. initData
 * rebuilds both the banner and the list. It runs on a sticky FileBean event of type 4 and after
 * the file options dialog confirms. Records whose file is gone from disk are deleted while the
 * list is built. Banner autoplay starts in showAdvertModel and onResume, and stops in onStop.
 */
package com.talbevia.jieya.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talbevia.jieya.R;
import com.talbevia.jieya.adapter.SaveTypeAdapter;
import com.talbevia.jieya.bean.SaveTypeBean;
import com.talbevia.jieya.custom.BannerImageInfo;
import com.talbevia.jieya.dialog.FileMenuDialog;
import com.talbevia.jieya.holder.FileOptionsDataHolder;
import com.talbevia.jieya.ui.FilesSearchActivity;
import com.talbevia.jieya.ui.TencentActivity;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.entity.LocalImageInfo;
import com.thl.recycleviewutils.RecycleItemCallBack;
import com.thl.recycleviewutils.RecyclerDataHolder;
import com.thl.recycleviewutils.adapter.RecyclerAdapter;
import com.thl.thl_advertlibrary.helper.BannerAdvertHelper;
import com.thl.thl_advertlibrary.network.bean.AdvertModel;
import com.thl.thl_advertlibrary.utils.AdvertUtils;
import com.thl.zipframe.base.BaseAppFragment;
import com.thl.zipframe.bean.FileBean;
import com.thl.zipframe.config.PreferenceConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class NewZipFragment extends BaseAppFragment {

    private BannerAdvertHelper bannerAdvertHelper;

    private XBanner mXBanner;

    private RelativeLayout rvQQ;
    private RelativeLayout rvWx;

    private Activity mContext;

    private RecyclerAdapter adapter;
    private RecyclerView mRecyclerViewCate;
    private RecyclerView recyclerView;
    private LinearLayout llNoContent;

    private SaveTypeAdapter saveTypeAdapter;
    /**
     * The three arrays are parallel and each has four entries; initSaveTypeAdapter indexes all of
     * them by the same i.
     */
    private int[] saveIcons = new int[]{R.mipmap.icon_list_wendang, R.mipmap.icon_list_tupian, R.mipmap.icon_list_yinpin, R.mipmap.icon_list_shipin};
    private String[] saveDescs = new String[]{"文档", "图片", "音频", "视频"};
    private SaveTypeBean.SaveType[] saveTypes = new SaveTypeBean.SaveType[]{SaveTypeBean.SaveType.WENDANG, SaveTypeBean.SaveType.TUPIAN, SaveTypeBean.SaveType.YINPING, SaveTypeBean.SaveType.SHIPING};

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_newzip_list;
    }

    /**
     * Sticky subscriber on the main thread. Only events with fileType 4 are handled; each is
     * removed from the sticky store so it is not delivered again, then the screen is reloaded.
     * Events of other types stay sticky. initData needs the views from initializeView, so this
     * must not run before them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(FileBean fileBean) {
        if (fileBean.getFileType() == 4) {
            EventBus.getDefault().removeStickyEvent(fileBean);
            initData();
        }
    }

    @Override
    public void initializeView() {
        mContext = getActivity();
        mXBanner = rootView.findViewById(R.id.banner);
        bannerAdvertHelper = new BannerAdvertHelper();

        rootView.findViewById(R.id.ll_search).setOnClickListener(v -> startActivity(new Intent(getContext(), FilesSearchActivity.class)));

        rvWx = rootView.findViewById(R.id.rv_wx);
        rvQQ = rootView.findViewById(R.id.rv_qq);
        rvWx.setOnClickListener(v -> {
            TencentActivity.openActivity(mContext, 1, true);
        });
        rvQQ.setOnClickListener(v -> {
            TencentActivity.openActivity(mContext, 0, true);
        });

        //分类
        mRecyclerViewCate = rootView.findViewById(R.id.recyclerView_cate);
        // The categories scroll sideways in a single row.
        mRecyclerViewCate.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        initSaveTypeAdapter();
        mRecyclerViewCate.setAdapter(saveTypeAdapter);

        llNoContent = rootView.findViewById(R.id.ll_no_content);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new RecyclerAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    private void initSaveTypeAdapter() {
        List<SaveTypeBean> list = new ArrayList<>();
        for (int i = 0; i < saveIcons.length; i++) {
            list.add(new SaveTypeBean(saveIcons[i], saveDescs[i], saveTypes[i]));
        }
        // The adapter is created with false here, while HomeFragment passes true.
        saveTypeAdapter = new SaveTypeAdapter(getActivity(), list, false);
    }

    @Override
    public void initData() {
        // The banner is rebuilt on every reload, including reloads caused by events and by the
        // dialog.
        showAdvertModel();
        // The fileType value is bound as the string "4" through the placeholder.
        List<FileBean> beans = LitePal.where("fileType =? ", "4").find(FileBean.class);
        List<RecyclerDataHolder> list = new ArrayList<>();
        for (FileBean fileBean : beans) {
            File file = new File(fileBean.getFilePath());
            // Records whose path no longer exists are removed from the database, so they do not
            // return on later loads.
            if (file.exists()) {
                list.add(newDataHolder(fileBean));
            } else {
                fileBean.delete();
            }
        }
        // The empty-state view shows only when no listed file exists on disk.
        llNoContent.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setDataHolders(list);
    }

    /**
     * Only taps whose viewId is iv_options act. They open FileMenuDialog with delete enabled, and
     * on confirm the whole list is reloaded through initData.
     */
    public RecyclerDataHolder newDataHolder(FileBean fileBean) {
        RecyclerDataHolder dataHolder = new FileOptionsDataHolder(fileBean, false);
        dataHolder.setItemCallBack(new RecycleItemCallBack<FileBean>() {
            @Override
            public void onItemClick(int position, FileBean fileBean, int viewId) {
                switch (viewId) {
                    case R.id.iv_options:
                        FileMenuDialog fileMenuDialog = new FileMenuDialog(mContext).setFileBean(fileBean).setShowDelete(true);
                        fileMenuDialog.setListener(new FileMenuDialog.OnFileMenuListener() {
                            @Override
                            public void onConfirm() {
                                initData(); //刷新列表
                            }
                        }).show();
                        break;
                }
            }
        });
        return dataHolder;
    }


    /**
     * Each ad for the "banner" location is wrapped in a BannerImageInfo and passed to
     * showAdvertRecord as it is added. If the lookup returns null or an empty list, a single local
     * image is used instead, so the banner always has at least one page. The raw List holds both
     * item kinds, and loadBanner tells them apart with instanceof.
     */
    public void showAdvertModel() {
        List<AdvertModel> bclist = AdvertUtils.searchAdvertByLocation("banner");
        List bs = new ArrayList<>();
        if (bclist != null && bclist.size() > 0) {
            for (AdvertModel advertModel : bclist) {
                bs.add(new BannerImageInfo(advertModel));
                AdvertUtils.showAdvertRecord((AppCompatActivity) mContext, advertModel);
            }
        } else {
            bs.add(new LocalImageInfo(R.mipmap.icon_yasuo_list_banner));
        }
        mXBanner.setBannerData(R.layout.fhad_item_banner, bs);
        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object item, View view, int position) {
                RelativeLayout real = (RelativeLayout) view;
                // Clearing the page view first keeps repeated loadBanner calls on the same view
                // from stacking children.
                real.removeAllViews();
                if (item instanceof BannerImageInfo) {
                    AdvertModel info = (AdvertModel) ((BannerImageInfo) item).getXBannerUrl();
                    bannerAdvertHelper.showAdvertModelItem((AppCompatActivity) mContext, real, info);
                } else if (item instanceof LocalImageInfo) {
                    // The fallback image is inserted at index 0, full width and centred, and
                    // loaded through Glide from its resource id.
                    ImageView image = new ImageView(mContext);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    real.addView(image, 0, params);

                    int res = ((LocalImageInfo) item).getXBannerUrl();
                    Glide.with(view.getContext()).load(res).into(image);
                }
            }
        });
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object item, View view, int position) {
                // Only ad items react to clicks. Ads with advert_type 4 are ignored.
                if (item instanceof BannerImageInfo) {
                    AdvertModel info = (AdvertModel) ((BannerImageInfo) item).getXBannerUrl();
                    if (info.getAdvert_type() == 4) {
                        return;
                    }
                    // With a non-empty stored uid, the click goes through clickAdvert_payh5 with
                    // that uid and the "getUserInfoFromAndroid" name; otherwise it uses the plain
                    // clickAdvert.
                    String uid = PreferenceConfig.getKeyValue("uid_of_login", String.class);
                    if (!TextUtils.isEmpty(uid)) {
                        AdvertUtils.clickAdvert_payh5((AppCompatActivity) mContext, info, uid + "", "getUserInfoFromAndroid");
                    } else {
                        AdvertUtils.clickAdvert((AppCompatActivity) mContext, info);
                    }
                }
            }
        });
        mXBanner.startAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts autoplay on return, since onStop halts it.
        mXBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mXBanner.stopAutoPlay();
    }
}
