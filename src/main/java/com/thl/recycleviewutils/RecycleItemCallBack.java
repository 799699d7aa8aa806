package com.thl.recycleviewutils;

/**
 * Row events: a click (viewId is the clicked child's id, -1 for the whole row) and a check.
 */
public abstract class RecycleItemCallBack<T> {

    public abstract void onItemClick(int position, T data, int viewId);

    public void onItemCheck(int position, T data, boolean checked) {
    }
}
