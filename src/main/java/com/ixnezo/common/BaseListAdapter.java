/*
 * Abstract BaseAdapter that answers count, item and id lookups from a replaceable list and leaves
 * view creation to subclasses. Subclasses can also read the stored Context and ListView.
 */
package com.ixnezo.common;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> mDataSource = null;
    protected Context mContext = null;
    private ListView mListView = null;

    public BaseListAdapter() {
    }

    public BaseListAdapter(Context context) {
        mContext = context;
    }

    /**
     * This constructor goes through setDataSource, so it notifies observers even during
     * construction. The List-only constructor assigns the list directly and does not notify.
     */
    public BaseListAdapter(Context context, List<T> dataSource) {
        setContext(context);
        setDataSource(dataSource);
    }

    public BaseListAdapter(List<T> list) {
        mDataSource = list;
    }

    public void setDataSource(List<T> list) {
        mDataSource = list;
        this.notifyDataSetChanged();
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void setListView(ListView listView) {
        mListView = listView;
    }

    public ListView getListView() {
        return mListView;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so an attached ListView shows no rows instead of failing.
        return (mDataSource == null) ? 0 : mDataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return (mDataSource == null) ? null : mDataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so after item 0 is removed, the item that had id 2 gets
        // id 1.
        return position;
    }

}
