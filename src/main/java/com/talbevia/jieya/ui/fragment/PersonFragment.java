/*
 * Builds the "my" screen: an auto-playing banner, shortcut rows that open a MIME-filtered file
 * picker, and a list of saved PDF records. initializeView finds the views, wires the click
 * handlers and attaches an empty adapter. initData then fills the banner through showAdvertModel
 * and the list through loadData. loadData reads every PdfRecordBean row from LitePal, deletes rows
 * whose file no longer exists and replaces the adapter contents. It runs again when a menu dialog
 * confirms or when a sticky RefreshEvent flagged for PDF records arrives.
 */
package com.talbevia.jieya.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talbevia.jieya.R;
import com.talbevia.jieya.custom.BannerImageInfo;
import com.talbevia.jieya.dialog.FileMenuDialog;
import com.talbevia.jieya.event.RefreshEvent;
import com.talbevia.jieya.holder.FileOptionsDataHolder;
import com.talbevia.jieya.ui.pdf.FilesSelectActivity;
import com.talbevia.jieya.ui.pdf.PdfRecordActivity;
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
import com.thl.zipframe.bean.PdfRecordBean;
import com.thl.zipframe.config.PreferenceConfig;
import com.thl.zipframe.utils.ShareUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/***
 *
 *
 *      我的
 * */
public class PersonFragment extends BaseAppFragment{

    /**
     * Cached in initializeView and used for dialogs, the adapter and the banner code, which casts
     * it to AppCompatActivity. The host must therefore be an AppCompatActivity or those casts
     * throw ClassCastException.
     */
    private Activity mActivity;
    private XBanner mXBanner;
    private LinearLayout llNoContent;
    private RecyclerView recyclerView;
    private RecyclerAdapter adapter;
    /**
     * Created in initializeView, so it already exists when the banner's loadImage callback draws
     * advert items.
     */
    private BannerAdvertHelper bannerAdvertHelper;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initializeView() {
        mActivity = getActivity();
        mXBanner = rootView.findViewById(R.id.banner);

        bannerAdvertHelper = new BannerAdvertHelper();

        // Each shortcut row builds its own MIME type list and passes it to FilesSelectActivity.
        // The trailing int differs per row (0, 2, 1, 6) and is passed through unchanged.
        rootView.findViewById(R.id.ll_pic_pdf).setOnClickListener(view -> {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("image/bmp");
            arrayList.add("image/gif");
            arrayList.add("image/jpeg");
            arrayList.add("image/png");
            FilesSelectActivity.openActivity(getContext(),arrayList,0);
        });

        rootView.findViewById(R.id.ll_excel_pdf).setOnClickListener(view -> {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("application/vnd.ms-excel");
            arrayList.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            FilesSelectActivity.openActivity(getContext(),arrayList,2);
        });

        rootView.findViewById(R.id.ll_txt_pdf).setOnClickListener(view -> {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("text/plain");
            FilesSelectActivity.openActivity(getContext(),arrayList,1);
        });

        rootView.findViewById(R.id.ll_pdf_img).setOnClickListener(view -> {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("application/pdf");
            FilesSelectActivity.openActivity(getContext(),arrayList,6);
        });

        // The records row opens PdfRecordActivity with no extras.
        rootView.findViewById(R.id.ll_pdf_record).setOnClickListener(view -> startActivity(new Intent(getContext(),PdfRecordActivity.class)));


        // The adapter must be attached here, before initData, because loadData calls
        // setDataHolders on it directly.
        llNoContent = rootView.findViewById(R.id.ll_no_content);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RecyclerAdapter(mActivity);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Both calls rely on the views and helper set up in initializeView, so initData must not
        // run before it.
        showAdvertModel();
        loadData();
    }

    /***
     *  加载数据
     * */
    private void loadData(){
        List<RecyclerDataHolder> fileBeans = new ArrayList<>();
        // findAll returns every stored record; the loop then checks each record's file on disk one
        // by one.
        List<PdfRecordBean> all = LitePal.findAll(PdfRecordBean.class);
        for (PdfRecordBean fileBean: all) {
            File file = new File(fileBean.getFilePath());
            if (file.exists()){
                RecyclerDataHolder dataHolder = newDataHolder(fileBean);
                fileBeans.add(dataHolder);
            } else {
                // Missing files are removed from the database as a side effect of displaying. For
                // example, with 3 records of which 1 file was deleted, 2 rows are shown and 1 row
                // is deleted.
                fileBean.delete();
            }
        }

        // The empty view shows when no record has an existing file, which includes an empty table.
        llNoContent.setVisibility(fileBeans.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setDataHolders(fileBeans);
    }

    /***
     *   创建需要展示的对象
     * */
    public RecyclerDataHolder newDataHolder(FileBean fileBean){
        // PdfRecordBean rows are passed in here as FileBean, so PdfRecordBean must be a FileBean
        // subtype. Every holder gets the same click callback.
        FileOptionsDataHolder dataHolder = new FileOptionsDataHolder(fileBean,false);
        dataHolder.setItemCallBack(new RecycleItemCallBack<FileBean>() {
            @Override
            public void onItemClick(int position, FileBean data, int viewType) {
                // Tapping the options icon opens a menu with delete and detail enabled. Any other
                // tap in the item opens the file itself through ShareUtil.
                if (viewType == R.id.iv_options){

                    FileMenuDialog fileMenuDialog = new FileMenuDialog(mActivity);
                    fileMenuDialog.setFileBean(data).setShowDelete(true).setShowDetail(true).setListener(new FileMenuDialog.OnFileMenuListener() {

                        @Override
                        public void onConfirm() {
                            // Reloads from the database so the list reflects whatever the dialog
                            // changed.
                            loadData();
                        }

                    }).show();

                } else {
                    ShareUtil.openFile(mActivity,data.getFilePath());
                }
            }
        });

        return dataHolder;
    }

    /**
     * Because the subscription is sticky, a RefreshEvent posted before this subscriber registers
     * is still delivered once it registers. Delivery is on the main thread because loadData
     * touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(RefreshEvent refreshEvent) {
        if (refreshEvent.isRefreshPdfRecord()){
            // The sticky event is removed only when the PDF record flag is set, so a RefreshEvent
            // without that flag stays stored on the bus.
            EventBus.getDefault().removeStickyEvent(refreshEvent);
            loadData();
        }
    }

    public void showAdvertModel(){
        List<AdvertModel> bannerList = AdvertUtils.searchAdvertByLocation("banner");
        // The list is left raw because it mixes BannerImageInfo and LocalImageInfo entries, which
        // loadImage tells apart with instanceof.
        List xBannerImageList = new ArrayList();
        if (bannerList != null && bannerList.size() > 0){
            for (AdvertModel advertModel: bannerList) {
                xBannerImageList.add(new BannerImageInfo(advertModel));
                // Each advert that is added to the banner is also recorded as shown, once per
                // entry.
                AdvertUtils.showAdvertRecord((AppCompatActivity) mActivity,advertModel);
            }
        } else {
            // When the lookup returns null or an empty list, a single local drawable is shown
            // instead.
            LocalImageInfo localImageInfo = new LocalImageInfo(R.mipmap.image_wenjiangongju_banner);
            xBannerImageList.add(localImageInfo);
        }

        // The loadImage callback below casts each item view to RelativeLayout, so the root of this
        // item layout must be a RelativeLayout.
        mXBanner.setBannerData(R.layout.fhad_item_banner,xBannerImageList);

        mXBanner.loadImage((banner, model, view, position) -> {
            RelativeLayout itemView = (RelativeLayout) view;
            // Clearing first keeps a repeated load of the same item from stacking a second child
            // view in it.
            itemView.removeAllViews();
            if (model instanceof BannerImageInfo){
                // The cast relies on BannerImageInfo handing back the AdvertModel it was built
                // with in showAdvertModel.
                AdvertModel advertModel = (AdvertModel)((BannerImageInfo) model).getXBannerUrl();
                bannerAdvertHelper.showAdvertModelItem((AppCompatActivity) mActivity,itemView, advertModel);
            } else if (model instanceof LocalImageInfo){
                ImageView imageView = new ImageView(mActivity);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // -1 is the value of RelativeLayout.TRUE, so the image is centred in the item.
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                itemView.addView(imageView,0,params);

                // LocalImageInfo here carries the drawable resource id set in the fallback branch,
                // and Glide loads it by that id.
                int xBannerUrl = (int)((LocalImageInfo) model).getXBannerUrl();
                Glide.with(view.getContext()).load(xBannerUrl).into(imageView);
            }

        });

        mXBanner.setOnItemClickListener((banner, obj, view, position) -> {
            if (obj instanceof BannerImageInfo){
                AdvertModel advertModel = (AdvertModel)((BannerImageInfo) obj).getXBannerUrl();
                // Adverts of type 4 ignore clicks, and so does the local fallback image. With a
                // stored login uid the click goes to clickAdvert_payh5 along with the uid;
                // otherwise it goes to plain clickAdvert.
                if (advertModel.getAdvert_type() != 4) {
                    String uid = PreferenceConfig.getKeyValue("uid_of_login",String.class);
                    if (!TextUtils.isEmpty(uid)){
                        AdvertUtils.clickAdvert_payh5((AppCompatActivity) mActivity,advertModel,uid+"","getUserInfoFromAndroid");
                    } else {
                        AdvertUtils.clickAdvert((AppCompatActivity) mActivity,advertModel);
                    }
                }
            }
        });

        // Autoplay starts only after the data, the image loader and the click listener are all in
        // place.
        mXBanner.startAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
