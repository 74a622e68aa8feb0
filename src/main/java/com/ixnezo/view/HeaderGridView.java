/*
 * Shows header views as full rows above a grid's items by wrapping the caller's adapter in
 * HeaderAdapter, which puts columns extra cells per header in front of the real items. The first
 * cell of each header row returns the header inside a FullWidthLayout measured at the grid's inner
 * width. The other cells of that row return invisible Placeholders that copy the header's measured
 * height. Header and column counts are read live on every adapter call, and nothing tells the grid
 * when they change.
 */
package com.ixnezo.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with full-width header rows above the items. Each header takes one whole row: its first
 * cell holds the header, measured at the grid's full width, and the other cells stay empty.
 * Call setNumColumns and addHeaderView before setAdapter.
 */
public class HeaderGridView extends GridView {
	private final List<View> headers = new ArrayList<View>();
	/**
	 * Column count used by the header arithmetic. It is kept at least 1, so the division and
	 * modulo in getView never see zero, and a negative value such as GridView.AUTO_FIT becomes 1.
	 */
	private int columns = 1;

	public HeaderGridView(Context context) {
		super(context);
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setNumColumns(int numColumns) {
		super.setNumColumns(numColumns);
		columns = Math.max(numColumns, 1);
	}

	public void addHeaderView(View v) {
		headers.add(v);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// A null adapter clears the grid instead of being wrapped, because HeaderAdapter needs an
		// adapter to register its observer on.
		super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
	}

	/** Holds a header at the grid's full width. */
	private class FullWidthLayout extends FrameLayout {
		FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// The width is the grid's measured width minus its horizontal padding, forced EXACTLY.
			// This way the header ignores the narrower column width the grid offers its cells.
			int w = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
					- HeaderGridView.this.getPaddingRight();
			super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), heightMeasureSpec);
		}
	}

	/** Empty cell beside a header, as tall as the header. */
	private static class Placeholder extends View {
		private final View header;

		Placeholder(Context context, View header) {
			super(context);
			this.header = header;
			setVisibility(INVISIBLE);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Reads the header's measured height, so the header in the row's first cell must
			// already have been measured. The width stays whatever the grid offers.
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
		}
	}

	private class HeaderAdapter extends BaseAdapter {
		private final ListAdapter adapter;

		HeaderAdapter(ListAdapter adapter) {
			this.adapter = adapter;
			// Forwards the inner adapter's change and invalidate calls, so the grid redraws when
			// the items change.
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		private int headerCells() {
			return headers.size() * columns;
		}

		@Override
		public int getCount() {
			return headerCells() + adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return position < headerCells() ? null : adapter.getItem(position - headerCells());
		}

		@Override
		public long getItemId(int position) {
			return position < headerCells() ? -1 : adapter.getItemId(position - headerCells());
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return position >= headerCells() && adapter.isEnabled(position - headerCells());
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount() + 1;
		}

		@Override
		public int getItemViewType(int position) {
			// header rows are never recycled
			return position < headerCells() ? IGNORE_ITEM_VIEW_TYPE : adapter.getItemViewType(position - headerCells());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position >= headerCells()) {
				return adapter.getView(position - headerCells(), convertView, parent);
			}
			// Example with 3 columns: position 4 gives header 4 / 3 = 1 and 4 % 3 = 1, so it gets
			// a Placeholder; position 3 gives the header itself.
			View header = headers.get(position / columns);
			if (position % columns != 0) {
				return new Placeholder(parent.getContext(), header);
			}
			// A header that is already attached comes back in its current parent, so each header
			// is wrapped only once and the same holder is returned on every call. LayoutParams
			// here are AbsListView's, the kind the grid's children take.
			ViewGroup holder = (ViewGroup) header.getParent();
			if (holder == null) {
				holder = new FullWidthLayout(parent.getContext());
				holder.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				holder.addView(header);
			}
			return holder;
		}
	}
}
