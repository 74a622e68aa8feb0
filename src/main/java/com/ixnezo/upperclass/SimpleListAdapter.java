/*
 * Adapts a list of key/value pairs into two-line rows for an AdapterView, recycling row views
 * through a holder kept in each row's tag. The clickable flag given at construction picks one
 * layout and background for every row, and refreshData swaps in a new list and asks the widget to
 * redraw.
 */
package com.ixnezo.upperclass;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnezo.utils.AppStyleManager;
import com.galmevo.airplug.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleListAdapter extends BaseAdapter{
	private Context context;
	private boolean clickable;
	private List<KeyValue> list=new ArrayList<KeyValue>();
	
	
	
	/**
	 * The list is stored by reference rather than copied. It must not be null, since getCount
	 * calls size on it.
	 */
	public SimpleListAdapter(List<KeyValue> list, Context context,
			boolean clickable) {
		super();
		this.list = list;
		this.context = context;
		this.clickable = clickable;
	
	}
	
	public void refreshData(List<KeyValue> list)
	{
		this.list=list;
		notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id changes when the list is replaced or
		// reordered.
		return position;
	}

	
	private ViewHolder vh;
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null) {
			vh=new ViewHolder();
			if (clickable) {
				convertView = LayoutInflater.from(context).inflate(R.layout.simple_list_item_clickable, null);
				convertView.setEnabled(true);
				AppStyleManager.setClickWhiteSelectorStyle(context, convertView);
			}else {
				convertView = LayoutInflater.from(context).inflate(R.layout.simple_list_item, null);
			convertView.setEnabled(false);
			convertView.setBackgroundColor(Color.WHITE);
			}
			vh.titleTv=(TextView)convertView.findViewById(R.id.itemTitleTv);
			vh.contentTv=(TextView)convertView.findViewById(R.id.itemContentTv);
			convertView.setTag(vh);
		}else vh=(ViewHolder) convertView.getTag();
		
		KeyValue kv=list.get(position);
		vh.titleTv.setText(kv.key);
		vh.contentTv.setText(kv.value);
	
		// A value that is null or empty gives a red title. For example, key "Name" with value ""
		// shows a red "Name" and an empty content line, while any other value gives the background
		// color resource.
		if (kv.value==null || kv.value.equals(""))
			vh.titleTv.setTextColor(context.getResources().getColor(R.color.red));
		else 
			vh.titleTv.setTextColor(context.getResources().getColor(R.color.background));
		
		
		return convertView;
	}
 
	class ViewHolder
	{
		public TextView titleTv;
		public TextView contentTv;
	}

}
