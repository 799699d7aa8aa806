// Replacement for XBanner: a plain banner view showing one page per item, turning every 3 s while playing.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's ViewPager-based banner, pages cannot be swiped here and no indicator or
 * title is drawn; a page changes only through the 3-second timer.
 */
public class XBanner extends RelativeLayout {
    private int layoutRes;
    private List<?> data = new ArrayList<>();
    private XBannerAdapter adapter;
    private OnItemClickListener listener;
    private int current;
    private boolean playing;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (playing && data.size() > 1) {
                showPage((current + 1) % data.size());
                postDelayed(this, 3000);
            }
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerData(int layoutRes, List<?> data) {
        this.layoutRes = layoutRes;
        this.data = data;
        showPage(0);
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        showPage(current);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void startAutoPlay() {
        stopAutoPlay();
        playing = true;
        postDelayed(turn, 3000);
    }

    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(turn);
    }

    private void showPage(int position) {
        removeAllViews();
        current = position;
        if (layoutRes == 0 || position >= data.size()) {
            return;
        }
        View page = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        addView(page);
        Object item = data.get(position);
        if (adapter != null) {
            adapter.loadBanner(this, item, page, position);
        }
        page.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(this, item, page, position);
            }
        });
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
