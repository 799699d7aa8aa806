/*
 * Binds a VipConfig plan to a pricing card from item_pay, showing the title, the current price and
 * the struck-through original price in yuan. A badge appears only for plans whose type is "DAYS".
 * The card background marks the selected plan, which comes from the holder state and is reported
 * to the item callback on each bind. Taps send the bound position and the plan to onItemClick.
 */
package com.talbevia.jieya.holder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevia.jieya.R;
import com.thl.recycleviewutils.RecyclerDataHolder;
import com.thl.recycleviewutils.RecyclerViewHolder;
import com.thl.zipframe.bean.vip.VipConfig;

public class PayDataHolder extends RecyclerDataHolder<VipConfig> {

    public PayDataHolder(VipConfig data) {
        super(data);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new PayViewHolder(createView(context, parent, R.layout.item_pay));
    }

    @Override
    public void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder holder, VipConfig data) {
        PayViewHolder viewHolder = (PayViewHolder) holder;
        viewHolder.tvTitle.setText(data.getTitle());
        viewHolder.tvTitleInfo.setText(data.getPrice() + "元");
        viewHolder.tv_old_price.setText("原价：" + data.getOrigin() + "元");
        // setFlags replaces every paint flag with the strike-through flag alone, so other flags on
        // that paint, such as anti-aliasing, are dropped.
        viewHolder.tv_old_price.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG);
        // getType must not be null here, since equals is called on it. INVISIBLE keeps the badge's
        // space, so the card layout stays the same for every plan type.
        if (data.getType().equals("DAYS")) {
            viewHolder.iv_viptime_icon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_viptime_icon.setVisibility(View.INVISIBLE);
        }

        // holder state 1 means the item is selected
        if (getHolderState() == 1) {
            // Uses the position argument from bind time. A selected plan is reported again each
            // time the card is rebound.
            itemCallBack.onItemCheck(position, data, true);
            viewHolder.itemView.setBackgroundResource(R.drawable.shape_golden_line_20);
        } else {
            viewHolder.itemView.setBackgroundResource(R.drawable.shape_golden_20);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured at bind time rather than the holder's current layout
                // position, with -1 as the view id.
                itemCallBack.onItemClick(position,data,-1);
            }
        });

    }

    @Override
    public int getType() {
        // View type 13 keys this card layout.
        return 13;
    }

    public static class PayViewHolder extends RecyclerViewHolder {

        TextView tvTitle;
        TextView tvTitleInfo;
        TextView tv_old_price;
        ImageView iv_viptime_icon;

        public PayViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTitleInfo = view.findViewById(R.id.tv_title_info);
            tv_old_price = view.findViewById(R.id.tv_old_price);
            iv_viptime_icon = view.findViewById(R.id.iv_viptime_icon);
        }
    }
}
