/*
 * Builds grid pages on demand through an inner PagerAdapter; each page has rows of equal-weight
 * cells, and each cell is an image above a single-line name. Setters only store the items, grid
 * size and colours. Nothing is built until initializeDataSetFinish attaches the adapter, after
 * which notifySetDataChanged and setSelectedViewPosition rebuild every page. Highlights live in a
 * position-to-colour map that is read when a cell is built.
 */
package com.ixnezo.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnezo.upperclass.GridItem;

/**
 * Paged grid of GridItems (image above name), columns x rows cells a page, swiped sideways, with
 * one indicator dot per page. Configure it, then call initializeDataSetFinish to build the pages.
 */
public class CustomGridView extends LinearLayout {
	private static final int TEXT_COLOR = 0xFF333333;

	public interface GridItemClickListener {
		void onGridItemClickListener(CustomGridView gridView, GridItem gridItem, int position);
	}

	public interface PageItemChangeListener {
		void onPageChangeListener(int pos);
	}

	private GridItem[] items = new GridItem[0];
	private int columns = 3;
	private int rows = 4;
	private boolean singleChoose;
	private int pointNormalColor = 0xFFCCCCCC;
	private int pointSelectedColor = 0xFF666666;
	// 高亮的格子: position -> 文字颜色
	private final SparseIntArray selected = new SparseIntArray();
	private GridItemClickListener itemClickListener;
	private PageItemChangeListener pageChangeListener;
	private final ViewPager pager;
	private final LinearLayout dots;
	private final GridPagerAdapter pagerAdapter = new GridPagerAdapter();

	public CustomGridView(Context context) {
		this(context, null);
	}

	public CustomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		pager = new ViewPager(context);
		// Height 0 with weight 1 lets the pager take the height left after the dots row.
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		dots = new LinearLayout(context);
		dots.setGravity(Gravity.CENTER);
		int pad = dp(8);
		dots.setPadding(0, pad, 0, pad);
		addView(dots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The dots are recoloured before the listener runs, so it sees them already
				// updated.
				updateDots();
				if (pageChangeListener != null) {
					pageChangeListener.onPageChangeListener(position);
				}
			}
		});
	}

	public void setArrayResource(GridItem[] items) {
		// Only stores the array; highlights stay, and pages already built are not refreshed.
		this.items = items;
	}

	/** Replaces the items and clears the highlights. */
	public void notifySetDataChanged(GridItem[] items) {
		this.items = items;
		selected.clear();
		refresh();
	}

	public void setGridNum(int columns, int rows) {
		// Only stored; it takes effect the next time pages are built.
		this.columns = columns;
		this.rows = rows;
	}

	/** true: at most one cell is highlighted at a time. */
	public void setSingleChoose(boolean singleChoose) {
		this.singleChoose = singleChoose;
	}

	public void setPointNormalColor(int color) {
		pointNormalColor = color;
	}

	public void setPointSelectedColor(int color) {
		pointSelectedColor = color;
	}

	/** Highlights the cell's name in color; a position outside the items is ignored. */
	public void setSelectedViewPosition(int position, int color) {
		if (position < 0 || position >= items.length) {
			return;
		}
		if (singleChoose) {
			// In single-choice mode the previous highlight is cleared before the new one is added.
			selected.clear();
		}
		selected.put(position, color);
		refresh();
	}

	public void setGridItemClickListener(GridItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setPageChangeListener(PageItemChangeListener listener) {
		pageChangeListener = listener;
	}

	public void initializeDataSetFinish() {
		pager.setAdapter(pagerAdapter);
		updateDots();
	}

	private void refresh() {
		// Before initializeDataSetFinish there is no adapter, so changes are only stored.
		if (pager.getAdapter() != null) {
			pagerAdapter.notifyDataSetChanged();
			updateDots();
		}
	}

	private int perPage() {
		// At least 1, so a column or row count of 0 cannot divide by zero in pageCount.
		return Math.max(columns * rows, 1);
	}

	private int pageCount() {
		// Rounds up: 14 items at 3 x 4 per page give (14 + 11) / 12 = 2 pages.
		return (items.length + perPage() - 1) / perPage();
	}

	private int dp(float v) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
	}

	private void updateDots() {
		int count = pageCount();
		// Dot views are recreated only when the page count changes; their colours are reset on
		// every call.
		if (dots.getChildCount() != count) {
			dots.removeAllViews();
			for (int i = 0; i < count; i++) {
				LayoutParams lp = new LayoutParams(dp(8), dp(8));
				lp.leftMargin = lp.rightMargin = dp(4);
				dots.addView(new View(getContext()), lp);
			}
		}
		// One page or none shows no dots.
		dots.setVisibility(count > 1 ? VISIBLE : GONE);
		for (int i = 0; i < count; i++) {
			GradientDrawable gd = new GradientDrawable();
			gd.setShape(GradientDrawable.OVAL);
			gd.setColor(i == pager.getCurrentItem() ? pointSelectedColor : pointNormalColor);
			dots.getChildAt(i).setBackgroundDrawable(gd);
		}
	}

	private View buildPage(int page) {
		LinearLayout pageView = new LinearLayout(getContext());
		pageView.setOrientation(VERTICAL);
		for (int r = 0; r < rows; r++) {
			LinearLayout row = new LinearLayout(getContext());
			for (int c = 0; c < columns; c++) {
				// Items fill a page row by row: with 3 columns and 12 per page, page 1, row 0,
				// column 2 is item 14.
				int pos = page * perPage() + r * columns + c;
				// Positions past the last item get an empty view, so the last page keeps the same
				// column widths.
				View cell = pos < items.length ? buildCell(pos) : new View(getContext());
				row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
			}
			pageView.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		}
		return pageView;
	}

	private View buildCell(final int pos) {
		LinearLayout cell = new LinearLayout(getContext());
		cell.setOrientation(VERTICAL);
		cell.setGravity(Gravity.CENTER);
		int pad = dp(6);
		cell.setPadding(pad, pad, pad, pad);
		ImageView img = new ImageView(getContext());
		img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		img.setImageResource(items[pos].img_res);
		cell.addView(img, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		TextView name = new TextView(getContext());
		name.setText(items[pos].img_name);
		name.setGravity(Gravity.CENTER);
		name.setSingleLine(true);
		name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		// A highlighted position uses its stored colour; any other uses the default text colour.
		name.setTextColor(selected.get(pos, TEXT_COLOR));
		cell.addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		cell.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					// Reads items at click time, so the listener gets the item now at that
					// position.
					itemClickListener.onGridItemClickListener(CustomGridView.this, items[pos], pos);
				}
			}
		});
		return cell;
	}

	private class GridPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// One page per perPage items, so an empty array gives no pages.
			return pageCount();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = buildPage(position);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// 数据变化时重建所有页面
			return POSITION_NONE;
		}
	}
}
