package com.thl.recycleviewutils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of a RecyclerAdapter: its data, its view type, how it makes and binds its view, and a
 * state the check and radio adapters set (1 = selected).
 */
public abstract class RecyclerDataHolder<T> {

    private final T data;
    private int holderState;
    protected RecycleItemCallBack<T> itemCallBack;

    public RecyclerDataHolder(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setItemCallBack(RecycleItemCallBack<T> itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    public int getHolderState() {
        return holderState;
    }

    public void setHolderState(int holderState) {
        this.holderState = holderState;
    }

    protected View createView(Context context, ViewGroup parent, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    public int getType() {
        return 0;
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder holder, T data);
}
