/*
 * Builds a dialog, anchored at the bottom unless a factory changes the gravity, from the inflated
 * custom_slid_dialog layout. That layout has a fixed frame (llStatGroup, holding the title,
 * separator lines and the cancel and ok buttons) and a content group (llVariableGroup). Content
 * arrives in one of two ways. The item setters store arrays and a mode that show() turns into list
 * rows or a four-column grid, computing the window size. The static factories add views directly
 * (message text, edit box, custom view, wheel pickers) and preset realHeight and realWidth. Item
 * colours and the item selector are stored in fields and applied when show() builds the rows, so
 * set them first. WheelViewDialogAttach sizes a wheel layout that wheelDialog then embeds.
 */
package com.ixnezo.view;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnezo.clib.CLib;
import com.ixnezo.common.UserManager;
import com.ixnezo.utils.ActivityManagement;
import com.ixnezo.utils.AppStyleManager;
import com.ixnezo.utils.MyUtils;
import com.ixnezo.utils.SystemInfo;
import com.ixnezo.utils.screen.ScreenUtil;
import com.ixnezo.utils.wheel.WheelView;
import com.galmevo.airplug.BaseActivity;
import com.galmevo.airplug.CLibApplication;
import com.galmevo.airplug.R;

/**
 * Holds sizing state in realWidth and realHeight, in pixels or layout constants. initWindowView
 * copies them to the window on every show(). The item build paths overwrite realHeight at that
 * point, while the factory path keeps whatever value was set.
 */
@SuppressLint("NewApi")
public class CustomSlidDialog extends Dialog{   
	
	/**
	 * Values stored in isStripItem by the item setters. The default 0 matches neither value, so
	 * show() takes the factory-content path.
	 */
	public final static int STRIP_DIALOG = 1;
	public final static int GRID_DIALOG = 2;
	/**
	 * Used only by setStripItemStyle, which rewrites the icon and text layout params of each list
	 * row. STRIP_STYLE_DEFAULT leaves the inflated item layout untouched.
	 */
	public final static int STRIP_STYLE_CENTER_ALIGN = 0;//居中对齐
	public final static int STRIP_STYLE_JUSTIFY_ALIGN = 1;//两端对齐
	public final static int STRIP_STYLE_TEXT_VERTICAL_CENTER_ALIGN = 2;//文字和图片垂直居中
	
	public final static int STRIP_STYLE_DEFAULT = -1;//默认样式
	
	/**
	 * Marks the colour, selector and text-size fields as unset, so their helpers skip them. A
	 * caller value whose int equals -2 is therefore treated as unset too.
	 */
	private static final int DEF_NOT_SET = -2;
	
	/**
	 * icons sets the item count and must be non-null for both build paths. items is optional but
	 * must have the same length.
	 */
	private int[] icons;
	private String[] items;
	/**
	 * Index of the list row marked selected. -1, as passed by setStripItems, selects none.
	 */
	private int selectIcon;
	
	private int realWidth;
	private int realHeight;
	/**
	 * Set once in initDialog. maxHeight is half the screen height and caps the list and grid
	 * heights. maxWidth is the full screen width and sets the grid cell size.
	 */
	private int maxHeight;
	private int maxWidth;

	/**
	 * Number of columns in the grid. Each grid cell is (maxWidth - 20dp) / 4 px wide and just as
	 * tall.
	 */
	private final int HORIZONTAL_ICON_NUM = 4;
	private final int MAX_SCALE_OF_HEIGHT = 2;//dialog的最大高度，占屏幕高度的MAX_SCALE_OF_HEIGHT分之一
	private final int FIT_GRIP_ROW = 2;//最大行数
	private final int MAX_GRID_ITEM = 12;//最大的格子数
	/**
	 * Largest list length accepted by confirmParm. 37 or more icons makes show() throw.
	 */
	private final int MAX_STRIP_ITEM = 36;
	
	/**
	 * Each colour field stays DEF_NOT_SET until its setter runs. titleLineColor is applied in
	 * prepareShowRes. The others are applied while item views are built.
	 */
	private int titleLineColor = DEF_NOT_SET;//分割线
	private int lineColor = DEF_NOT_SET;//分割线
	private int textColor = DEF_NOT_SET;
	private int imgFilterColor = DEF_NOT_SET;
	private int itemSelector = DEF_NOT_SET;
	private int stripItemStyle = STRIP_STYLE_DEFAULT;
	
	/**
	 * llVariableGroup receives every item, message, edit box and custom view. llStatGroup is
	 * searched for the title, buttons and separators.
	 */
	private LinearLayout llVariableGroup;
	private LinearLayout llStatGroup;
	
	private Activity context;
	private Window window;
	/**
	 * Root of the inflated layout. It becomes the window content view in initWindowView, so
	 * anything added to llVariableGroup before show() appears.
	 */
	private View viewParent;
	//布局加载器
	private LayoutInflater inflater;  
	
	private CustomSlidDialogItemOnClickListener listener;
	private CustomSlidDialogOrderItemOnClickListener orderItemOnClickListener;

	/**
	 * 0 until an item setter runs. It selects the branch in prepareShowRes.
	 */
	private int isStripItem = 0;
	/**
	 * Size in sp. It is applied to list row text only when it is not DEF_NOT_SET.
	 */
	private float stripTextSize = DEF_NOT_SET;
	
	/**
	 * tvMsg is set only by msgDialog, msgDialogBig and msgEditDialog. etSingle is set only by
	 * editDialog and msgEditDialog. Otherwise both are null and the message and edit setters do
	 * nothing.
	 */
	private TextView tvMsg;
	private EditText etSingle;
	/**
	 * Enforced only by the watcher that initEditInputType installs. A value of 0 or less disables
	 * the cut.
	 */
	private int maxLength = 32;
	/**
	 * Set through setDialogGravity. When true, initWindowView uses a full-width window regardless
	 * of realWidth.
	 */
	private boolean isFullWhith = false;
	
	/**
	 * Returns null unless the dialog came from editDialog or msgEditDialog.
	 */
	public EditText getEditView() {
		return etSingle;
	}

	public void setEditBg(Drawable background){
		if(etSingle != null)
		{
			etSingle.setBackgroundDrawable(background);
		}
	}
	
    /**
     * Uses the bottom-sheet theme R.style.CustomDialogStyle. The centred factories pass
     * CustomCenterDialogStyle to the other constructor instead.
     */
    public CustomSlidDialog(Activity context) 
    {
        this(context, R.style.CustomDialogStyle);
    }
    
    public CustomSlidDialog(Activity context, int theme) 
    {
        super(context, theme);
        
        initDialog(context);
    }
    
    /**
     * Reads the activity's display metrics to derive the size caps. For example, a 1080x1920
     * screen gives maxHeight 960 and maxWidth 1080. It then sets bottom gravity and inflates the
     * frame once. Every later lookup goes through llStatGroup and llVariableGroup from this one
     * inflation.
     */
    private void initDialog(Activity context)
    {
    	this.context = context;
    	DisplayMetrics dMetrics = new DisplayMetrics();
    	context.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dMetrics);
    	//修改对话框高度
    	maxHeight = dMetrics.heightPixels/MAX_SCALE_OF_HEIGHT;
    	maxWidth = dMetrics.widthPixels;
    	
    	window = getWindow();
    	window.setGravity(Gravity.BOTTOM);
    	inflater = context.getLayoutInflater(); 
    	
    	// Inflated without a parent, so the root's layout_ params are not applied. The window size
    	// comes only from realWidth and realHeight in initWindowView.
    	viewParent = inflater.inflate(R.layout.custom_slid_dialog, null);
    	
    	llStatGroup = (LinearLayout)viewParent.findViewById(R.id.ll_pop_layout);
    	llVariableGroup = (LinearLayout)viewParent.findViewById(R.id.ll_pop_content_layout);	  
    }
    
	//设置列表选项
    public void setStripItems(String[] items,int[] icons,CustomSlidDialogItemOnClickListener listener)
    {
    	setSelectedStripItems(items, icons, -1, listener);
    }
    
    /**
     * Only stores the arguments and switches to list mode. The views are built at show() time, so
     * arrays changed before show() are the ones used.
     */
    public void setSelectedStripItems(String[] items,int[] icons,int selectIcon,CustomSlidDialogItemOnClickListener listener)
    {
  	    this.items = items;
    	this.icons = icons;
    	this.selectIcon = selectIcon;
    	this.listener = listener;
    	isStripItem = STRIP_DIALOG;
    }
    
    /**
     * Switches to grid mode with the string listener. If both listeners end up set, this one wins
     * at click time.
     */
    public void setIconItems(String[] items,int[] icons,CustomSlidDialogItemOnClickListener listener)
    {
  	    this.items = items;
    	this.icons = icons;
    	this.listener = listener;
    	isStripItem = GRID_DIALOG;
    }
    
    /**
     * Grid mode with the listener that receives the clicked icon's resource id instead of its
     * text.
     */
    public void setIconItems(String[] items,int[] icons,CustomSlidDialogOrderItemOnClickListener listener)
    {
    	this.items = items;
    	this.icons = icons;
    	this.orderItemOnClickListener = listener;
    	isStripItem = GRID_DIALOG;
    }
    
    //可以设置列表中每个item的样式
    private void  setStripItemStyle(ImageView iv, TextView tv)
    {
    	if(stripItemStyle != STRIP_STYLE_DEFAULT)
    	{
        	RelativeLayout.LayoutParams lParams2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        	int gravity = Gravity.CENTER;
        	switch(stripItemStyle)
    		{
    		case STRIP_STYLE_CENTER_ALIGN:
    			int margin = ScreenUtil.getScreenWidth();
    			lParams2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    			lParams2.leftMargin = margin/2 - ScreenUtil.dp2px(CLibApplication.getAppContext(), 88F);
      			RelativeLayout.LayoutParams tvParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
      			tvParam.addRule(RelativeLayout.RIGHT_OF, R.id.iv_dialog_item_icon); //文字位于图标右侧
      			tvParam.leftMargin = ScreenUtil.dp2px(CLibApplication.getAppContext(), 4F);
      			tv.setLayoutParams(tvParam);
      			gravity = Gravity.CENTER_VERTICAL;
    			break;
    		case STRIP_STYLE_JUSTIFY_ALIGN:
    			lParams2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    			gravity = Gravity.CENTER_VERTICAL;
    			lParams2.addRule(RelativeLayout.LEFT_OF, R.id.ll_center); 
    			break;
    		case STRIP_STYLE_TEXT_VERTICAL_CENTER_ALIGN:
    			lParams2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    			gravity = Gravity.CENTER_VERTICAL;
    			lParams2.addRule(RelativeLayout.LEFT_OF, R.id.ll_center); 
    			break;
    		default:
    			lParams2.addRule(RelativeLayout.LEFT_OF, R.id.ll_center); 
    		}
        	iv.setLayoutParams(lParams2);
        	tv.setGravity(gravity);
    	}
    }
    
    /**
     * The value is in sp, as TextView.setTextSize(float) reads it. It affects only list rows that
     * have text.
     */
    public void setStripTextSize(float spSize)
    {
		this.stripTextSize = spSize;
    }
    
    /**
     * 列表对话框，以列表项的layout作为父控件，无法很好的兼容本dialog的item-layout/R.layout.custom_slid_dialog_item,故在此场景下忽略父控件的属性
     */
    private void initStripView()
    {
    	confirmParm(MAX_STRIP_ITEM);
    	int marginLine = dip2px(context, 56F);
    	int margin = dip2px(context, 5F);
    	int tempH = (margin*2+marginLine)*icons.length;
    	if(tempH >= maxHeight)
    	{
    		tempH = maxHeight;
    	}
    	
    	realHeight = tempH;
    	//设置内容View
    	for(int i =0;i<icons.length;i++)
    	{
    		RelativeLayout viewItemGroup = (RelativeLayout)inflater.inflate(R.layout.custom_slid_dialog_item, null);
	    	LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(MATCH_PARENT, marginLine);
	    	// Only the matching index is marked. The row background or selector decides how the
	    	// selected state looks.
	    	if(i == selectIcon)
	    	{
	    		viewItemGroup.setSelected(true);
	    	}

	    	viewItemGroup.setPadding(margin, margin, margin, margin);
	    	ImageView ivIcon = (ImageView)viewItemGroup.findViewById(R.id.iv_dialog_item_icon);
	    	TextView tvText = (TextView)viewItemGroup.findViewById(R.id.tv_dialog_item);	
	    	
	    	setStripItemStyle(ivIcon,tvText);
	    	ivIcon.setImageResource(icons[i]);
    		if(imgFilterColor != DEF_NOT_SET)
    		{
    		ivIcon.setColorFilter(imgFilterColor);
    		}
    		
	    	// A null items array or a null entry leaves the row's text view unchanged, with no
	    	// text size or colour applied.
	    	if(items !=null && items[i]!=null)
	    	{
	    		tvText.setText(items[i]);
	    		if(stripTextSize != DEF_NOT_SET)
	    		{
	    			tvText.setTextSize(stripTextSize);
	    		}
	    		if(textColor != DEF_NOT_SET)
	    		{
	    			tvText.setTextColor(textColor);
	    		}
	    	}
	    	viewItemGroup.setLayoutParams(lParams);
	    	// The row's text, or null when there is no items array, is captured together with its
	    	// index for the click callback.
	    	setItemButtomOnclick(viewItemGroup,this, items != null ? items[i] : null,i);
	    	setItemBackground(viewItemGroup);
	    	setItemTextColor_(tvText);
	    	llVariableGroup.addView(viewItemGroup);
	    	addHorizontalLine(llVariableGroup);
    	}
    	initWindowView(viewParent);      
    }
    
    /**
     * Runs on every show() in item mode, so bad arrays throw IllegalArgumentException from show().
     * icons must hold 1 to maxLenth entries. items may be null, but otherwise must match icons in
     * length.
     */
    private void confirmParm(int maxLenth)
    {
    	if(icons == null || icons.length <1 || icons.length >maxLenth)
    	{
    		throw new IllegalArgumentException("数组参数错误");
    	}
    	
    	if(items != null && items.length!= icons.length)
    	{
    		throw new IllegalArgumentException("icon数组长度与下标数组长度不等");
    	}
    }
    
    /**
     * Lays icons out in rows of four square cells. For example, at 1080 px and density 3 each cell
     * is (1080 - 60) / 4 = 255 px. With 10 icons: row = 2 full rows, perRow = 2 leftovers, rowNum
     * = 3. Full rows are built first, then one partial row. Item indices run across rows, so cell
     * (j, i) is item j*4+i.
     */
    private void initIconView()
    {
    	confirmParm(MAX_GRID_ITEM);
    	View viewTitle = llStatGroup.findViewById(R.id.custom_dialog_btn_title);
	    View viewCancel = llStatGroup.findViewById(R.id.custom_dialog_btn_cancle);
	    final int titleVisible = viewTitle.getVisibility();
	    final int cancelVisible = viewCancel.getVisibility();
    	int marginLine = dip2px(context, 5F);
    	int marginLinCenter = dip2px(context, 10F);
    	int maxIvWH = (maxWidth - dip2px(context, 20F))/HORIZONTAL_ICON_NUM;
    	int row = icons.length/HORIZONTAL_ICON_NUM;
    	int perRow = icons.length%HORIZONTAL_ICON_NUM;
    	int iconItemHeight = maxIvWH;
    	int rowNum = row+ (perRow >0?1:0);
    	int cutPx;
    	// cutPx reserves room for the title and cancel areas. It is 120dp when neither is GONE, 0
    	// when neither is VISIBLE, and 60dp otherwise. Visibility is read here, at show() time, so
    	// setTitle and setCancelButton must be called before show().
    	if(cancelVisible != View.GONE && titleVisible != View.GONE)
    	{
    		cutPx = dip2px(context, 120F);
    	}
    	else if(cancelVisible != View.VISIBLE && titleVisible != View.VISIBLE)
    	{
    		cutPx = 0;
    	}
    	else
    	{
    		cutPx = dip2px(context, 60F);
    	}
    	//按照最大尺寸定义对话框高度
    	if(rowNum > FIT_GRIP_ROW)
    	{
    		realHeight = maxHeight;
    	}
    	else
    	{
        	realHeight = dip2px(context, 120F)+iconItemHeight*rowNum;
    		realHeight = cutPx+iconItemHeight*rowNum+marginLine*3;
    	}
    	
    	//设置内容View
    	int j;
    	for(j = 0;j<row;j++)
    	{
    		LinearLayout viewItemGroup = new LinearLayout(context);
	    	LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(MATCH_PARENT, iconItemHeight);
	    	
	    	// Only the last full row gets a bottom margin, and only when no partial row follows.
	    	if(j == row-1 && perRow == 0)
	    	{
	    		lParams.setMargins(0, marginLine, 0, marginLine);
	    	}
	    	else
	    	{
	    		lParams.setMargins(0, marginLine, 0, 0);
	    	}
	    	viewItemGroup.setLayoutParams(lParams);
	    	for(int i =0;i<HORIZONTAL_ICON_NUM;i++)
	    	{
	    		LinearLayout.LayoutParams lParams1 = new LinearLayout.LayoutParams(maxIvWH, MATCH_PARENT);
	        	View rlItem = inflater.inflate(R.layout.custom_slid_dialog_icon_item, null);
	        	// Only the outer cells get a 10dp margin on their outer side. The two middle cells
	        	// touch their neighbours.
	        	if(i == 0)
	        	{
	        		lParams1.setMargins(marginLinCenter, 0, 0, 0);
	        	}
	        	else if(i == HORIZONTAL_ICON_NUM-1)
	        	{
	        		lParams1.setMargins(0, 0, marginLinCenter, 0);
	        	}
	        	rlItem.setLayoutParams(lParams1);
	    		final int currentItem = j*HORIZONTAL_ICON_NUM+i;
		    	
	    		TextView tv = (TextView)rlItem.findViewById(R.id.tv_dialog_item);
	    		// Cells without text hide the text view entirely, so the icon alone fills the
	    		// cell.
	    		if(items !=null && items[currentItem]!=null)
		    	{
	    			tv.setText(items[currentItem]);
		    	}
		    	else
		    	{
		    		tv.setVisibility(View.GONE);
		    	}
	    		setItemTextColor_(tv);
		    	ImageView imgv = (ImageView)rlItem.findViewById(R.id.iv_dialog_item_icon);
		    	imgv.setImageResource(icons[currentItem]);
	    		if(imgFilterColor != DEF_NOT_SET)
	    		{
	    			imgv.setColorFilter(imgFilterColor);
	    		}
		    	setItemButtomOnclick(rlItem,this, items != null ? items[currentItem] : null,currentItem);
		    	setItemBackground(rlItem);
		    	viewItemGroup.addView(rlItem);
	    	}
	    	llVariableGroup.addView(viewItemGroup);
    	}
    	// After the loop j equals row, so j*4+i keeps counting from the first leftover item. For
    	// example, with 10 icons the partial row holds items 8 and 9.
    	if(perRow !=0)
    	{
    		LinearLayout viewItemGroup = new LinearLayout(context);
	    	LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(MATCH_PARENT, iconItemHeight);
	    	lParams.setMargins(0, marginLine, 0, marginLine);
	    	viewItemGroup.setLayoutParams(lParams);
	    	// perRow is 1 to 3 here, so i never reaches HORIZONTAL_ICON_NUM-1 and only the first
	    	// cell gets a margin.
	    	for(int i =0;i<perRow;i++)
	    	{
	    		LinearLayout.LayoutParams lParams1 = new LinearLayout.LayoutParams(maxIvWH, MATCH_PARENT);
	        	View rlItem = inflater.inflate(R.layout.custom_slid_dialog_icon_item, null);
	        	if(i == 0)
	        	{
	        		lParams1.setMargins(marginLinCenter, 0, 0, 0);
	        	}
	        	else if(i == HORIZONTAL_ICON_NUM-1)
	        	{
	        		lParams1.setMargins(0, 0, 0, marginLinCenter);
	        	}
	        	rlItem.setLayoutParams(lParams1);
	        
	    		final int currentItem = j*HORIZONTAL_ICON_NUM+i;
		    	
	    		TextView tv = (TextView)rlItem.findViewById(R.id.tv_dialog_item);
	    		if(items !=null && items[currentItem]!=null)
		    	{
	    			tv.setText(items[currentItem]);
		    	}
		    	else
		    	{
		    		tv.setVisibility(View.GONE);
		    	}
	    		setItemTextColor_(tv);
		    	ImageView imgv = (ImageView)rlItem.findViewById(R.id.iv_dialog_item_icon);
		    	imgv.setImageResource(icons[currentItem]);
	    		if(imgFilterColor != DEF_NOT_SET)
	    		{
	    			imgv.setColorFilter(imgFilterColor);
	    		}
		    	setItemButtomOnclick(rlItem,this, items != null ? items[currentItem] : null,currentItem);
		    	viewItemGroup.addView(rlItem);
		    	setItemBackground(rlItem);
	    	}
	    	llVariableGroup.addView(viewItemGroup);
    	}
    	initWindowView(viewParent);  
    	
    }
    
    /**
     * Builds or rebuilds the content and window size before showing. Every style and content
     * setter must therefore run before this call to take effect.
     */
    @Override
    public void show() 
    {
    	prepareShowRes();
    	super.show();
    }
    
    //设置标题对齐方式
    public void setTitleGravity(int gravity)
    {
    	TextView tvTitle = (TextView)llStatGroup.findViewById(R.id.custom_dialog_btn_title);
    	tvTitle.setGravity(gravity);
    }
    
    /**
     * A null title hides both the title and its separator line. Any other string shows both again.
     */
    public void setTitle(String title)
    {
    	TextView tvTitle = (TextView)llStatGroup.findViewById(R.id.custom_dialog_btn_title);
    	View viewTitleLine = llStatGroup.findViewById(R.id.iv_line_title);
    	if(title == null)//有系统消息的弹窗不一定需要显示标题
    	{
    		tvTitle.setVisibility(View.GONE);
    		viewTitleLine.setVisibility(View.GONE);
    	}
    	else
    	{
    		viewTitleLine.setVisibility(View.VISIBLE);
    		tvTitle.setVisibility(View.VISIBLE);
    		tvTitle.setText(title);
    	}
    }
    
    /**
     * Resolves the string resource through the activity, then applies the same show-or-hide rule
     * as the String version.
     */
    @Override
    public void setTitle(int titleId)
    {
    	TextView tvTitle = (TextView)llStatGroup.findViewById(R.id.custom_dialog_btn_title);
    	View viewTitleLine = llStatGroup.findViewById(R.id.iv_line_title);
    	CharSequence title = context.getText(titleId);
    	if(title == null)
    	{
    		tvTitle.setVisibility(View.GONE);
    		viewTitleLine.setVisibility(View.GONE);
    	}
    	else
    	{
    		viewTitleLine.setVisibility(View.VISIBLE);
    		tvTitle.setVisibility(View.VISIBLE);
    		tvTitle.setText(title);
    	}
    }
    
    /**
     * textSizeSp is in sp. lineHeightPx sets the title separator's height in pixels.
     */
    public void setTitleSize(float textSizeSp, int lineHeightPx)
    {
    	TextView tvTitle = (TextView)llStatGroup.findViewById(R.id.custom_dialog_btn_title);
    	View viewTitleLine = llStatGroup.findViewById(R.id.iv_line_title);
    	tvTitle.setTextSize(textSizeSp);
    	ViewGroup.LayoutParams param = viewTitleLine.getLayoutParams();
    	param.height = lineHeightPx;
    	viewTitleLine.setLayoutParams(param);
    }
    
    public void setTitleTextColor(int color)
    {
    	TextView tvTitle = (TextView)llStatGroup.findViewById(R.id.custom_dialog_btn_title);
    	tvTitle.setTextColor(color);
    }

    public void setTitleBackgroundColor(int resColor)
    {
    	llStatGroup.findViewById(R.id.custom_dialog_btn_title).setBackgroundColor(resColor);
    }
    
    /**
     * Picks the pre-API-16 or API-16+ background setter by SDK level. Both give the same result.
     */
    @SuppressLint("NewApi") 
	public void setTitleBackground(Drawable background)
    {
    	if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) 
	    {  
    		llStatGroup.findViewById(R.id.custom_dialog_btn_title).setBackgroundDrawable(background);
	    } 
	    else 
	    {  
	    	llStatGroup.findViewById(R.id.custom_dialog_btn_title).setBackground(background);
	    }  
    }

    /**
     * A null label hides the cancel button and the bottom line. A null listener keeps any listener
     * already on the button.
     */
    public void setCancelButton(String btnStr,android.view.View.OnClickListener listener)
    {
    	Button btnCancel = (Button)llStatGroup.findViewById(R.id.custom_dialog_btn_cancle);
    	View viewBottomLine = llStatGroup.findViewById(R.id.iv_line_bottom);
    	if(btnStr == null)
    	{
    		btnCancel.setVisibility(View.GONE);
    		viewBottomLine.setVisibility(View.GONE);
    	}
    	else
    	{
    		btnCancel.setVisibility(View.VISIBLE);
    		viewBottomLine.setVisibility(View.VISIBLE);
    		btnCancel.setText(btnStr);
    	}
    	
    	if(listener != null)
    	{
    		btnCancel.setOnClickListener(listener);
    	}
    }
    
    public void setCancelButtonBackgroundColor(int resColor)
    {
		llStatGroup.findViewById(R.id.custom_dialog_btn_cancle).setBackgroundColor(resColor);
    }
    
    /**
     * Takes a drawable resource id. The overload below takes a Drawable and switches setters by
     * SDK level, as setTitleBackground does.
     */
    public void setCancelButtonBackground(int RDrawableSelector)
    {
		llStatGroup.findViewById(R.id.custom_dialog_btn_cancle).setBackgroundResource(RDrawableSelector);
    }
    
    @SuppressLint("NewApi") 
    public void setCancelButtonBackground(Drawable RDrawableSelector)
    {
    	if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) 
	    {  
    		llStatGroup.findViewById(R.id.custom_dialog_btn_cancle).setBackgroundDrawable(RDrawableSelector);
	    } 
	    else 
	    {  
	    	llStatGroup.findViewById(R.id.custom_dialog_btn_cancle).setBackground(RDrawableSelector);
	    }  
    }

    /**
     * Only recorded here. setItemBackground applies it to each item view as the rows are built at
     * show().
     */
    public void setItemClickSeletor(int RDrawableSelector)
    {
    	itemSelector = RDrawableSelector;
    }
    
    public void setItemTextColor(int color)
    {
    	textColor = color;
    }
    
    /**
     * Sets both the item divider colour and the title line colour. Call setTitleLineColor
     * afterwards to give the title line a different colour.
     */
    public void setLineColor(int color)
    {
    	lineColor = color;
    	titleLineColor = color;
    }
    
    public void setTitleLineColor(int titleLineColor)
    {
    	this.titleLineColor = titleLineColor;
    }
    
    @SuppressLint("NewApi") 
    public void setDialogBackgound(Drawable background)
    {
    	if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) 
	    {  
    		llStatGroup.setBackgroundDrawable(background);
	    } 
	    else 
	    {  
	    	llStatGroup.setBackground(background);
	    }  
    }
    
    
    public void setStripItemStyle(int stripStyle)
    {
    	this.stripItemStyle = stripStyle;
    }
    
    /**
     * Shows the centre divider only if the cancel button is already visible. setNegativeButton
     * does the reverse check, so the divider appears whichever of the two is called second.
     * Nothing here hides it again.
     */
    public void setPositiveButton(CharSequence charSequence,android.view.View.OnClickListener listener)
    {
    	if(llStatGroup.findViewById(R.id.custom_dialog_btn_cancle).getVisibility() == View.VISIBLE)
    	{
        	llStatGroup.findViewById(R.id.iv_line_bottom_center).setVisibility(View.VISIBLE);
    	}
    	Button view = (Button)llStatGroup.findViewById(R.id.custom_dialog_btn_ok);
    	view.setText(charSequence);
    	view.setVisibility(View.VISIBLE);
    	view.setOnClickListener(listener);
    }
    
    /**
     * Loads the drawable from the activity's resources and sets it through View.setBackground.
     */
    public void setPositiveButtonBg(int resid) {
    	Button view = (Button)llStatGroup.findViewById(R.id.custom_dialog_btn_ok);
    	view.setBackground(context.getResources().getDrawable(resid));
	}
    //设置按钮文字颜色
    public void setButtonTextColor(int color)
    {
    	Button btn_ok = (Button) llStatGroup .findViewById(R.id.custom_dialog_btn_ok);
    	btn_ok.setTextColor(color);
    	Button btn_cansle = (Button) llStatGroup .findViewById(R.id.custom_dialog_btn_cancle);
    	btn_cansle.setTextColor(color);
    }
    
    /**
     * Unlike setCancelButton, this always makes the button visible and always replaces the
     * listener, even with null.
     */
    public void setNegativeButton(CharSequence charSequence,android.view.View.OnClickListener listener)
    {
    	if(llStatGroup.findViewById(R.id.custom_dialog_btn_ok).getVisibility() == View.VISIBLE)
    	{
        	llStatGroup.findViewById(R.id.iv_line_bottom_center).setVisibility(View.VISIBLE);
    	}
    	Button view = (Button)llStatGroup.findViewById(R.id.custom_dialog_btn_cancle);
    	view.setText(charSequence);
    	view.setVisibility(View.VISIBLE);
    	view.setOnClickListener(listener);
    }
    
    /**
     * Ignored for dialogs without a message view and for null text.
     */
    public void setMsg(CharSequence charSequence)
    {
    	if(tvMsg != null && charSequence != null)
    	{
    		tvMsg.setText(charSequence);
    	}
    }
    
	public void setMsgColor(int color) {
		if (tvMsg != null) {
			tvMsg.setTextColor(color);
		}
	}
	
	/**
	 * The size is read as sp.
	 */
	public void setMsgSize(float textSize) {
		if (tvMsg != null) {
			tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		}
	}
    
    /**
     * After setting the text, places the cursor after the last character so typing continues at
     * the end.
     */
    public void setEditText(CharSequence text)
    {
    	if(etSingle != null)
    	{
    		etSingle.setText(text);
    		CharSequence sequence = etSingle.getText();
    		if (sequence instanceof Spannable) {
                Spannable spanText = (Spannable) sequence;
                Selection.setSelection(spanText, sequence.length());
            }
    	}
    }
    
    public void setEditHintText(CharSequence text)
    {
    	if(etSingle != null)
    	{
    		etSingle.setHint(text);
    	}
    }
    
    /**
     * 设置编辑窗的文本最大长度
     * @param len
     */
    public void setEditMaxLength(int len) {
    	maxLength = len;
    }
    
	/**
	 * set the text color of the edit if exist
	 * 
	 * @param color
	 */
	public void setEditTextColor(int color) {
		if (etSingle != null) {
			etSingle.setTextColor(color);
		}
	}
	
    public void setEditInputType(int type)
    {
    	if(etSingle != null)
    	{
    		etSingle.setInputType(type);
    	}
    }
    
    public void setImageFilterColor(int color)
    {
    	imgFilterColor = color;
    }

	public void addEditTextWatcher(TextWatcher tWatcher) {
		if (etSingle != null) {
			etSingle.addTextChangedListener(tWatcher);
		}
	}
	
	/**
	 * The size is read as sp.
	 */
	public void setEditTextSize(int size) {
		if (etSingle != null) {
			etSingle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		}
	}
	
    /**
     * Returns null when the dialog has no edit box, otherwise the current text, which may be
     * empty.
     */
    public String getTypeString()
    {
    	String text = null;
    	if(etSingle != null)
    	{
    		text = etSingle.getText().toString();
    	}
    	return text;
    }
    
    /**
     * 自定义窗体的高度
     * @param height
     */
    public void setDialogRealHeight(int height)
    {
    	this.realHeight = height;
    }
    
    private void prepareShowRes()
    {
    	setLineColor_();
    	
    	// isStripItem picks the build path. Values 1 and 2 come from the item setters and build
    	// the item views from the arrays during this call, in place of those of an earlier show.
    	// Any other value shows whatever content a factory already added.
    	switch(isStripItem)
    	{
    	case STRIP_DIALOG:
    		realWidth = MATCH_PARENT;
    		llVariableGroup.removeAllViews();
    		initStripView();
    		break;
    	case GRID_DIALOG:
    		realWidth = MATCH_PARENT;
    		llVariableGroup.removeAllViews();
    		initIconView();
    		break;
    	default:	
    		// 0 means no factory set a width, for example customLayoutDialog or viewDialog, so the
    		// window wraps its content.
    		if(realWidth == 0)
    		{
    			realWidth = WRAP_CONTENT;
    		}
    		initWindowView(viewParent);
    	}
    }
    
    /**
     * Only the title separator uses titleLineColor. Item dividers read lineColor when they are
     * created.
     */
    private void setLineColor_()
    {
    	if(titleLineColor != DEF_NOT_SET)
    	{
    		llStatGroup.findViewById(R.id.iv_line_title).setBackgroundColor(titleLineColor);
    	}
    }
    
    private void setItemBackground(View v)
    {
    	if(itemSelector != DEF_NOT_SET)
    	{
    		v.setBackgroundResource(itemSelector);
    	}
    }
    
    private void setItemTextColor_(TextView tv)
    {
    	if(textColor != DEF_NOT_SET)
    	{
    		tv.setTextColor(textColor);
    	}
	}
    
	/**
	 * Adds a 1dp-wide divider with 12dp of space above and below, in lineColor.
	 */
	private void addVerticalLine(LinearLayout ll) {
		int margin = dip2px(context, 12F);
		View view = new View(context);
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(dip2px(context, 1F), LinearLayout.LayoutParams.MATCH_PARENT);
		lParams.setMargins(0, margin, 0, margin);
		view.setBackgroundColor(lineColor);
		view.setLayoutParams(lParams);
		ll.addView(view);
	}
	
	/**
	 * Adds a divider exactly 1 px high, whatever the density, in the current lineColor.
	 */
	private void addHorizontalLine(LinearLayout ll) {
		View view = new View(context);
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		view.setBackgroundColor(lineColor);
		view.setLayoutParams(lParams);
		ll.addView(view);
	}

	/**
	 * Installs the whole inflated frame as window content, then sets the window size. Width is
	 * MATCH_PARENT when isFullWhith is set, otherwise realWidth. Height is always realHeight. It
	 * must run after realHeight and realWidth are final, which prepareShowRes guarantees.
	 */
	private void initWindowView(View v)
    { 
        window.setContentView(v);
        WindowManager.LayoutParams lp = window.getAttributes();
        if(isFullWhith){
        	lp.width = MATCH_PARENT;
        }else{
        	lp.width = realWidth;
        }
        lp.height = realHeight;
        window.setAttributes(lp);
    } 
	
	/**
	 * Receives the dialog, the clicked item's text (null when no items array was given) and its
	 * index.
	 */
	public interface CustomSlidDialogItemOnClickListener
	{
		void onItemClick(final CustomSlidDialog mDialog,final String msg,final int watch);
	}
	
	/**
	 * Receives the clicked item's icon resource id instead of its text, plus its index.
	 */
	public interface CustomSlidDialogOrderItemOnClickListener
	{
		void onItemClick(final CustomSlidDialog mDialog,final int resourseID,final int watch);
	}
	
	/**
	 * The listener fields are read when the click happens, not when the view is built. Listeners
	 * set after show() therefore still fire. The string listener has priority, and with neither
	 * set the click does nothing. The dialog is not dismissed here.
	 */
	private void setItemButtomOnclick(View v, final CustomSlidDialog dialog,final String item,final int witch) 
	{
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				if(listener!= null)
				{
					listener.onItemClick(dialog, item, witch);
				}
				else if(orderItemOnClickListener != null)
				{
					orderItemOnClickListener.onItemClick(dialog, icons[witch], witch);
				}
			}
		});
	}
	
    /**
     * Can be set at any time before a click, since clicks read the field then.
     */
    public void setOnItemClickListener(CustomSlidDialogItemOnClickListener listener)
    {
    	this.listener = listener;
    }
    
    public void setOnItemClickListener(CustomSlidDialogOrderItemOnClickListener listener)
    {
    	this.orderItemOnClickListener = listener;
    }
    
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 5dp at density 1.5
     * gives 7.5 + 0.5 = 8 px, and 56dp at density 2 gives 112 px.
     */
    public static int dip2px(Context context, float dpValue) 
    {
    	final float scale = context.getResources().getDisplayMetrics().density;
    	return (int) (dpValue * scale + 0.5f);
    }
    
    /**
     * Uses the centred style and clears the bottom gravity. The caller's view goes into the
     * content group. Height is 2*56dp + 255dp, for example 734 px at density 2. realWidth stays 0,
     * so the window wraps its width.
     */
    public static CustomSlidDialog customLayoutDialog(Activity context, View customView)
    {
    	CustomSlidDialog cDialog = new CustomSlidDialog(context,R.style.CustomCenterDialogStyle);
    	cDialog.window.setGravity(Gravity.NO_GRAVITY);
    	LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
    	cDialog.llVariableGroup.addView(customView);
    	cDialog.llVariableGroup.setLayoutParams(llParams);
    	cDialog.realHeight = dip2px(context, 56F)*2+dip2px(context,255F);
    	return cDialog;
    }
    
    /**
     * Builds one row of equal-weight icon cells in the default content path, so no array check
     * runs and icons must be non-null. The dialog height is a quarter of the screen height, each
     * item two thirds of that, with a top margin of one sixth. For example, 1920 px gives 480, 320
     * and 80.
     */
    public static CustomSlidDialog iconDialogSupport(Activity activity,String[] items,int[] icons, int bgColor, int textColor)
    {
		CustomSlidDialog cDialog = new CustomSlidDialog(activity);
    	int dialogHeight = SystemInfo.getInstance().heightPx/4;
    	int itemHeight = dialogHeight*2/3;
		int margin = dialogHeight/6;
    	// The text colour is stored before the cells are built, so setItemTextColor_ below can
    	// apply it to each label.
    	cDialog.setDialogBackgound(new ColorDrawable(bgColor));
		cDialog.setItemTextColor(textColor);
    	cDialog.realHeight = dialogHeight;
    	cDialog.realWidth = MATCH_PARENT;
    	LinearLayout viewItemGroup = new LinearLayout(activity);
    	LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(MATCH_PARENT, dialogHeight);
    	lParams.gravity = Gravity.CENTER_VERTICAL;
    	viewItemGroup.setLayoutParams(lParams);
    	
    	for(int i =0;i<icons.length;i++)
    	{
    		LinearLayout.LayoutParams lParams1 = new LinearLayout.LayoutParams(0, itemHeight);
    		lParams1.weight = 1;
    		lParams1.topMargin = margin;
        	View rlItem = cDialog.inflater.inflate(R.layout.custom_slid_dialog_icon_item, null);
        	rlItem.setLayoutParams(lParams1);
        	rlItem.setBackgroundDrawable(null);
    		TextView tv = (TextView)rlItem.findViewById(R.id.tv_dialog_item);
    		if(items !=null && items[i]!=null)
	    	{
    			tv.setText(items[i]);
	    	}
	    	else
	    	{
	    		tv.setVisibility(View.GONE);
	    	}
    		cDialog.setItemTextColor_(tv);
	    	ImageView imgv = (ImageView)rlItem.findViewById(R.id.iv_dialog_item_icon);
    		imgv.setImageResource(icons[i]);
	    	cDialog.setItemButtomOnclick(rlItem,cDialog, items != null ? items[i] : null,i);
	    	cDialog.setItemBackground(rlItem);
	    	viewItemGroup.addView(rlItem);
    	}
    	cDialog.llVariableGroup.addView(viewItemGroup);
    	return cDialog;
    }
    
  //扩展性：可以修改item颜色等
    public static CustomSlidDialog itemMenuDialogDefult(Activity activity)
    {
    	CustomSlidDialog dialog = new CustomSlidDialog(activity);
    	int dialogColor = activity.getResources().getColor(R.color.dialog_text_grayer);
    	dialog.setTitleTextColor(dialogColor);
    	dialog.setLineColor(dialogColor);
    	dialog.setCanceledOnTouchOutside(true);
    	//filter default gray
    	dialog.setImageFilterColor(dialogColor);
    	dialog.setDialogBackgound(activity.getResources().getDrawable(R.color.white));
    	dialog.setItemTextColor(dialogColor);
    	dialog.setCancelable(true);
    	return dialog;
    }
    
    /**
     * Returns null, after logging, for a null or empty items array, so callers must check the
     * result. Each row is a 56dp text view with 18sp centred text. The height is 56dp times the
     * count, and the 1px dividers are not counted. Clicks pass the row's text and index to
     * whichever listener is set later.
     */
    public static CustomSlidDialog stripDialogSupport(Activity activity,String[] items, int bgColor, int textColor)
    {
    	CustomSlidDialog cDialog;
    	if(items == null || items.length < 1)
    	{
    		Log.e("CustomSlidDialog","items is empty");
    		cDialog = null;
    	}
    	else
    	{
    		cDialog = new CustomSlidDialog(activity);
    		int itemHeight = MyUtils.dip2px(activity, 56F);
    		int dialogHeight = itemHeight*items.length;
    		cDialog.setDialogBackgound(new ColorDrawable(bgColor));
    		cDialog.realHeight = dialogHeight;
    		cDialog.realWidth = MATCH_PARENT;
        	
        	for(int i =0;i<items.length;i++)
        	{
        		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(MATCH_PARENT, itemHeight);
        		lParams.gravity = Gravity.CENTER;
        		TextView tv = new TextView(activity);
        		tv.setText(items[i]);
        		tv.setTextColor(textColor);
        		tv.setLayoutParams(lParams);
        		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        		tv.setGravity(Gravity.CENTER);
        		cDialog.setItemButtomOnclick(tv,cDialog, items[i],i);
                AppStyleManager.setListItemClickSelectorStyle(activity, tv);
        		cDialog.llVariableGroup.addView(tv);
        		//divider line
        		if(i != items.length-1)
        		{
        			cDialog.addHorizontalLine(cDialog.llVariableGroup);
        		}
        	}
    	}
    	return cDialog;
    }
    
    /**
     * Inflates dialog_wheel_style and exposes its three containers, nine wheels and two titles for
     * the caller to fill. Set the group and title counts, then call initWheelVisibleItems, and
     * only then pass the object to wheelDialog, which reads wheelGroupHeight.
     */
    public static class WheelViewDialogAttach{
    	public LinearLayout containerView;
    	public LinearLayout containerView1;
    	public LinearLayout containerView2;
    	public WheelView wheel1;
    	public WheelView wheel2;
    	public WheelView wheel3;
    	public TextView wheel1_title;
    	public View wheel1_title_line;
    	public WheelView wheel11;
    	public WheelView wheel21;
    	public WheelView wheel31;
    	public TextView wheel2_title;
    	public View wheel2_title_line;
    	public WheelView wheel12;
    	public WheelView wheel22;
    	public WheelView wheel32;
    	public int wheelGroupHeight;
    	/**
    	 * wheelGroupAcc is the number of wheel groups stacked, and it divides the total height
    	 * among the containers. Any nonzero wheelTitleAcc subtracts a title height from each
    	 * container.
    	 */
    	public int wheelGroupAcc = 1;
    	public int wheelTitleAcc= 0;
		private View rootView;
		public TextView centerView;
    	public void setWheelGroupAcc(int GroupAccount)
    	{
    		this.wheelGroupAcc  = GroupAccount;
    	}
    	public void setWheellTileAcc(int TitleAcc)
    	{
    		this.wheelTitleAcc = TitleAcc;
    	}
    	/**
    	 * With a non-null parent, LayoutInflater attaches the layout to it and returns the parent,
    	 * so rootView is that parent. With null, rootView is the layout's own root.
    	 */
    	public WheelViewDialogAttach(Context context,ViewGroup parent)
    	{
    		LayoutInflater inflater = LayoutInflater.from(context);
    		rootView = inflater.inflate(R.layout.dialog_wheel_style, parent);
    		containerView = (LinearLayout)rootView.findViewById(R.id.lil_wheel_container);
    		containerView1 = (LinearLayout)rootView.findViewById(R.id.lil_wheel_container1);
    		containerView2 = (LinearLayout)rootView.findViewById(R.id.lil_wheel_container2);
    		wheel1 = (WheelView) rootView.findViewById(R.id.dialog_wheel1);
        	wheel2 = (WheelView) rootView.findViewById(R.id.dialog_wheel2);
        	wheel3 = (WheelView) rootView.findViewById(R.id.dialog_wheel3);
        	// Fields are assigned by id as written: wheel1_title and wheel1_title_line come from
        	// the dialog_wheel2 ids, and wheel2_title and wheel2_title_line from the dialog_wheel3
        	// ids.
        	wheel1_title = (TextView)rootView.findViewById(R.id.dialog_wheel2_title);
        	wheel1_title_line = rootView.findViewById(R.id.dialog_wheel2_line);
        	wheel11 = (WheelView) rootView.findViewById(R.id.dialog_wheel11);
        	wheel21 = (WheelView) rootView.findViewById(R.id.dialog_wheel21);
        	wheel31 = (WheelView) rootView.findViewById(R.id.dialog_wheel31);
        	wheel2_title = (TextView)rootView.findViewById(R.id.dialog_wheel3_title);
        	wheel2_title_line = rootView.findViewById(R.id.dialog_wheel3_line);
        	wheel12 = (WheelView) rootView.findViewById(R.id.dialog_wheel12);
        	wheel22 = (WheelView) rootView.findViewById(R.id.dialog_wheel22);
        	wheel32 = (WheelView) rootView.findViewById(R.id.dialog_wheel32);
        	centerView = (TextView)rootView.findViewById(R.id.dialog_center_txt);
    	}
    	
    	/**
    	 * Selects one of four dimension pairs: one for exactly 5 visible items and one for any
    	 * other count, each with a single-group and a multi-group variant. In all but the
    	 * single-group variant for other counts, the container dimension is multiplied by
    	 * wheelGroupAcc. For example, with a 300 px container and 2 groups, wheelGroupHeight is
    	 * 600 and each container gets 300 px minus any title height. visibleItem must be positive
    	 * because it divides wheelHeight below.
    	 */
    	public void initWheelVisibleItems(int visibleItem)
    	{
    		int titleHight = 0;
    		int wheelHeight;
    		if(visibleItem == 5)
    		{
    			if(1!= wheelGroupAcc)
    			{
    				wheelGroupHeight = wheel1.getResources().getDimensionPixelSize(R.dimen.wheel_dialog_container_height1)*wheelGroupAcc;
    	    		wheelHeight = wheel1.getResources().getDimensionPixelSize(R.dimen.wheel_dialog_height1);
    			}else
    			{
    				wheelGroupHeight = wheel1.getResources().getDimensionPixelSize(R.dimen.wheel_dialog_container_height)*wheelGroupAcc;
    	    		wheelHeight = wheel1.getResources().getDimensionPixelSize(R.dimen.wheel_dialog_height);
    			}
    		}else{
    			if(1!= wheelGroupAcc)
    			{
    				wheelGroupHeight = wheel1.getResources().getDimensionPixelSize(R.dimen.wheel_dialog_container_thr_height1)*wheelGroupAcc;
    	    		wheelHeight = wheel1.getResources().getDimensionPixelSize(R.dimen.wheel_dialog_thr_height1);
    			}else{
    				wheelGroupHeight = wheel1.getResources().getDimensionPixelSize(R.dimen.wheel_dialog_container_thr_height);
    	    		wheelHeight = wheel1.getResources().getDimensionPixelSize(R.dimen.wheel_dialog_thr_height);
    			}
    		}
    		
    		//adjust top height
    		if(wheelTitleAcc != 0){
    			// Reuses the text_size_tem dimension as the space the title takes from each
    			// container.
    			titleHight = wheel1_title.getResources().getDimensionPixelSize(R.dimen.text_size_tem);
    		}
    		ViewGroup.LayoutParams lp = containerView.getLayoutParams();
    		lp.height = (wheelGroupHeight/wheelGroupAcc) - titleHight;
    		containerView.setLayoutParams(lp);
    		ViewGroup.LayoutParams lp1 = containerView1.getLayoutParams();
    		lp1.height = (wheelGroupHeight/wheelGroupAcc) - titleHight;
    		containerView1.setLayoutParams(lp1);
    		ViewGroup.LayoutParams lp2 = containerView2.getLayoutParams();
    		lp2.height = (wheelGroupHeight/wheelGroupAcc) - titleHight;
    		containerView2.setLayoutParams(lp2);
    		
    		lp = wheel1.getLayoutParams();
    		lp.height = wheelHeight;
    		wheel1.setLayoutParams(lp);
    		lp = wheel2.getLayoutParams();
    		lp.height = wheelHeight;
    		wheel2.setLayoutParams(lp);
    		lp = wheel3.getLayoutParams();
    		lp.height = wheelHeight;
    		wheel3.setLayoutParams(lp);
    		
    		lp1 = wheel11.getLayoutParams();
    		lp1.height = wheelHeight;
    		wheel11.setLayoutParams(lp1);
    		lp1 = wheel21.getLayoutParams();
    		lp1.height = wheelHeight;
    		wheel21.setLayoutParams(lp1);
    		lp1 = wheel31.getLayoutParams();
    		lp1.height = wheelHeight;
    		wheel31.setLayoutParams(lp1);
    		
    		lp2 = wheel12.getLayoutParams();
    		lp2.height = wheelHeight;
    		wheel12.setLayoutParams(lp2);
    		lp2 = wheel22.getLayoutParams();
    		lp2.height = wheelHeight;
    		wheel22.setLayoutParams(lp2);
    		lp2 = wheel32.getLayoutParams();
    		lp2.height = wheelHeight;
    		wheel32.setLayoutParams(lp2);
    		// Sets both the text size and the item height. For example, a 300 px wheel showing 5
    		// items gives 300 / 10 = 30.
    		int size = wheelHeight/(visibleItem*2);
    		wheel1.setVisibleItems(visibleItem);
    		wheel1.setTextSize(size);
    		wheel1.setItemHeight(size);
    		wheel1.SetTimerWheel(-1);
    		wheel1.isNeedAdjust(true);
    		
    		wheel2.setVisibleItems(visibleItem);
    		wheel2.setTextSize(size);
    		wheel2.setItemHeight(size);
    		wheel2.isNeedAdjust(true);
    		wheel2.SetTimerWheel(-1);
    		wheel3.setVisibleItems(visibleItem);
    		wheel3.setTextSize(size);
    		wheel3.setItemHeight(size);
    		wheel3.isNeedAdjust(true);
    		wheel3.SetTimerWheel(-1);
    		
    		wheel11.setVisibleItems(visibleItem);
    		wheel11.setTextSize(size);
    		wheel11.setItemHeight(size);
    		wheel11.SetTimerWheel(-1);
    		wheel11.isNeedAdjust(true);
    		
    		wheel21.setVisibleItems(visibleItem);
    		wheel21.setTextSize(size);
    		wheel21.setItemHeight(size);
    		wheel21.isNeedAdjust(true);
    		wheel21.SetTimerWheel(-1);
    		wheel31.setVisibleItems(visibleItem);
    		wheel31.setTextSize(size);
    		wheel31.setItemHeight(size);
    		wheel31.isNeedAdjust(true);
    		wheel31.SetTimerWheel(-1);
    		
    		wheel12.setVisibleItems(visibleItem);
    		wheel12.setTextSize(size);
    		wheel12.setItemHeight(size);
    		wheel12.SetTimerWheel(-1);
    		wheel12.isNeedAdjust(true);
    		
    		wheel22.setVisibleItems(visibleItem);
    		wheel22.setTextSize(size);
    		wheel22.setItemHeight(size);
    		wheel22.isNeedAdjust(true);
    		wheel22.SetTimerWheel(-1);
    		wheel32.setVisibleItems(visibleItem);
    		wheel32.setTextSize(size);
    		wheel32.setItemHeight(size);
    		wheel32.isNeedAdjust(true);
    		wheel32.SetTimerWheel(-1);
    		
    		// Posted so each nudge runs after layout. A wheel scrolls only if it has an adapter
    		// when the runnable runs, so set adapters before the queued runnables execute.
    		wheel1.post(new Runnable()
    		{
	    		 @Override
                 public void run()
	    		 {
	    			 if(wheel1.getAdapter()!= null)
	    			 {
	    				 wheel1.scroll(0, 500);
	    			 }
	    		 }
    		});
    		
    		wheel2.post(new Runnable()
    		{
	    		 @Override
                 public void run()
	    		 {
	    			 if(wheel2.getAdapter()!= null)
	    			 {
	    				 wheel2.scroll(0, 500);
	    			 }
	    		 }
    		});
    		
    		wheel3.post(new Runnable()
    		{
	    		 @Override
                 public void run()
	    		 {
	    			 if(wheel3.getAdapter()!= null)
	    			 {
	    				 wheel3.scroll(0, 500);
	    			 }
	    		 }
    		});
    		
    		wheel11.post(new Runnable()
    		{
	    		 @Override
                 public void run()
	    		 {
	    			 if(wheel11.getAdapter()!= null)
	    			 {
	    				 wheel11.scroll(0, 500);
	    			 }
	    		 }
    		});
    		wheel21.post(new Runnable()
    		{
	    		 @Override
                 public void run()
	    		 {
	    			 if(wheel21.getAdapter()!= null)
	    			 {
	    				 wheel21.scroll(0, 500);
	    			 }
	    		 }
    		});
    		wheel31.post(new Runnable()
    		{
	    		 @Override
                 public void run()
	    		 {
	    			 if(wheel31.getAdapter()!= null)
	    			 {
	    				 wheel31.scroll(0, 500);
	    			 }
	    		 }
    		});
    		
    		wheel12.post(new Runnable()
    		{
	    		 @Override
                 public void run()
	    		 {
	    			 if(wheel12.getAdapter()!= null)
	    			 {
	    				 wheel12.scroll(0, 500);
	    			 }
	    		 }
    		});
    		wheel22.post(new Runnable()
    		{
	    		 @Override
                 public void run()
	    		 {
	    			 if(wheel22.getAdapter()!= null)
	    			 {
	    				 wheel22.scroll(0, 500);
	    			 }
	    		 }
    		});
    		wheel32.post(new Runnable()
    		{
	    		 @Override
                 public void run()
	    		 {
	    			 if(wheel32.getAdapter()!= null)
	    			 {
	    				 wheel32.scroll(0, 500);
	    			 }
	    		 }
    		});
    	}

    }
    
    /**
     * Centred dialog holding the wheel layout at wheelGroupHeight, which must already be computed
     * by initWheelVisibleItems. The height adds 2 * 56dp for title and buttons. The width is the
     * guide screen width minus 28dp, since dip2px(56)/2 is 28dp.
     */
    public static CustomSlidDialog wheelDialog(BaseActivity activity,WheelViewDialogAttach wheelDialogAttach)
    {
    	CustomSlidDialog cDialog = new CustomSlidDialog(activity,R.style.CustomCenterDialogStyle);
    	cDialog.window.setGravity(Gravity.NO_GRAVITY);
    	LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(MATCH_PARENT, wheelDialogAttach.wheelGroupHeight);
    	wheelDialogAttach.rootView.setLayoutParams(lParams);
    	LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
    	llParams.gravity = Gravity.CENTER;
    	cDialog.llVariableGroup.addView(wheelDialogAttach.rootView);
    	cDialog.llVariableGroup.setLayoutParams(llParams);
    	cDialog.realHeight = dip2px(activity, 56F)*2+wheelDialogAttach.wheelGroupHeight;
    	cDialog.realWidth = MyUtils.getGuideScreenWidth()-dip2px(activity,56F)/2;
    	return cDialog;
    }
    
    /**
     * Hides the keyboard only when the dialog has a focused view with a window token and the input
     * method service is available. Otherwise it does nothing.
     */
    private void hideSoftware(Context context)
    {
       InputMethodManager immManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
       if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null && immManager != null) 
       {
           immManager.hideSoftInputFromWindow(
              getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
       }
    }
    
    /**
     * Requires a message view, so use it only on dialogs from msgDialog, msgDialogBig or
     * msgEditDialog. It lets the message grow beyond its fixed 48dp and returns this for chaining.
     */
    public CustomSlidDialog setMsgHeight()
    {
    	ViewGroup.LayoutParams lParams = tvMsg.getLayoutParams();
    	lParams.height = WRAP_CONTENT;
    	tvMsg.setLayoutParams(lParams);
    	return this;
    }

    /**
     * Overrides Dialog.setContentView so only the content group is replaced and the title and
     * buttons frame stays. The window's real content is set to the frame at show().
     */
    @Override
    public void setContentView(View v){
    	llVariableGroup.removeAllViews();
    	LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
    	lParams.gravity = Gravity.CENTER;
    	v.setLayoutParams(lParams);
    	llVariableGroup.addView(v);
    } 
    
    /**
     * Centred message dialog. The text view is 48dp high with 10dp margins and 10/5/5/5 padding,
     * and the window is 3 * 56dp high, for example 336 px at density 2. Fill the text with setMsg.
     */
    public static CustomSlidDialog msgDialog(Activity context)
    {
    	CustomSlidDialog cDialog = new CustomSlidDialog(context,R.style.CustomCenterDialogStyle);
    	cDialog.window.setGravity(Gravity.NO_GRAVITY);
    	int margin = dip2px(context, 10F);
    	int marginEt = dip2px(context, 5F);
    	TextView tv = new TextView(context);
    	LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(MATCH_PARENT, dip2px(context, 48F));
    	lParams.gravity = Gravity.CENTER;
    	LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
    	llParams.gravity = Gravity.CENTER;
    	lParams.setMargins(margin, margin, margin, margin);
    	tv.setLayoutParams(lParams);
    	tv.setGravity(Gravity.CENTER);
    	tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.font_defualt));
    	tv.setPadding(margin, marginEt, marginEt, marginEt);
    	cDialog.tvMsg = tv;
    	cDialog.llVariableGroup.addView(tv);
    	cDialog.llVariableGroup.setLayoutParams(llParams);
    	cDialog.realHeight = dip2px(context, 56F)*3;
    	cDialog.realWidth = MyUtils.getGuideScreenWidth()-dip2px(context,56F)/2;
    	return cDialog;
    }
    
    /**
     * Same as msgDialog, except the message wraps its height and the window is 3 * 75dp high.
     */
    public static CustomSlidDialog msgDialogBig(Activity context){
    	CustomSlidDialog cDialog = new CustomSlidDialog(context,R.style.CustomCenterDialogStyle);
    	cDialog.window.setGravity(Gravity.NO_GRAVITY);
    	int margin = dip2px(context, 10F);
    	int marginEt = dip2px(context, 5F);
    	TextView tv = new TextView(context);
    	LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
    	lParams.gravity = Gravity.CENTER;
    	LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
    	llParams.gravity = Gravity.CENTER;
    	lParams.setMargins(margin, margin, margin, margin);
    	tv.setLayoutParams(lParams);
    	tv.setGravity(Gravity.CENTER);
    	tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.font_defualt));
    	tv.setPadding(margin, marginEt, marginEt, marginEt);
    	cDialog.tvMsg = tv;
    	cDialog.llVariableGroup.addView(tv);
    	cDialog.llVariableGroup.setLayoutParams(llParams);
    	cDialog.realHeight = dip2px(context, 75F)*3;
    	cDialog.realWidth = MyUtils.getGuideScreenWidth()-dip2px(context,56F)/2;
    	return cDialog;
    }
    
    /**
     * Centred dialog showing the caller's view without the frame's backgrounds or bottom line.
     * height is in pixels. realWidth stays 0, so the width wraps at show().
     */
    public static CustomSlidDialog viewDialog(Activity activity,View parent, int height){
    	CustomSlidDialog cDialog = new CustomSlidDialog(activity,R.style.CustomCenterDialogStyle);
    	cDialog.window.setGravity(Gravity.CENTER);
    	LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
    	llParams.gravity = Gravity.CENTER;
    	cDialog.llVariableGroup.setBackgroundDrawable(null);
    	cDialog.llStatGroup.setBackgroundDrawable(null);
    	cDialog.llStatGroup.findViewById(R.id.iv_line_bottom).setVisibility(View.GONE);
    	cDialog.llVariableGroup.addView(parent);
    	cDialog.llVariableGroup.setLayoutParams(llParams);
    	cDialog.realHeight = height;
    	return cDialog;
    }
    
    /**
     * Builds on msgDialog and applies the gray text colour to buttons, title and lines. The title
     * size converts a pixel dimension to sp and uses a 2 px title line.
     */
    public static CustomSlidDialog msgDefualtDialog(Activity context)
    {
    	CustomSlidDialog cDialog = msgDialog(context);
    	Resources res = context.getResources();
    	int txt_color = res.getColor(R.color.dialog_text_gray);
    	float titleSize = res.getDimensionPixelSize(R.dimen.text_size_big);
    	cDialog.textColor = (txt_color);
    	cDialog.setButtonTextColor(txt_color);
    	cDialog.setTitleTextColor(txt_color);
    	cDialog.setLineColor(txt_color);
    	cDialog.setCancelable(true);
    	cDialog.setTitleSize(ScreenUtil.px2sp(context, titleSize), 2);
    	cDialog.setDialogBackgound(res.getDrawable(R.color.white));
    	return cDialog;
    }

	/**
	 * On confirm, user info is saved before the app exit is requested, then the dialog is
	 * dismissed. Cancel only dismisses.
	 */
	public static CustomSlidDialog msgQuitDialog(final Activity context) {
		Resources res = context.getResources();
		final CustomSlidDialog dialog = msgDefualtDialog(context);
		dialog.setMsg(res.getString(R.string.v3_logout_remind));
		dialog.setTitle(context.getString(R.string.kind_remind));
		dialog.setPositiveButton(res.getString(R.string.sys_dev_exit_ok), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UserManager.sharedUserManager().saveAllUserInfo(context);
				ActivityManagement.getInstance().AppExit(context,false);
				dialog.dismiss();
			}
		});
		dialog.setNegativeButton(res.getString(R.string.common_cancle), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		return dialog;
	}
    
	/**
	 * On confirm, asks CLib to reboot the device identified by handle. A 0 return shows the
	 * success toast, and any other code is passed to CLib.showRSErro. The dialog closes in both
	 * cases.
	 */
	public static CustomSlidDialog msgDevRebootDialog(final Activity context, final int handle, String title) {
		final Resources res = context.getResources();
		final CustomSlidDialog dialog = msgDefualtDialog(context);
		dialog.setMsg(res.getString(R.string.slave_reboot_sure));
		dialog.setTitle(title);
		dialog.setPositiveButton(res.getString(R.string.slave_reboot_reboot), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int ret = CLib.ClSlaveReboot(handle);
				if (ret == 0) {
					AlertToast.showAlert(context, res.getString(R.string.sys_dev_reroot_ok));
				} else {
					CLib.showRSErro(context, ret);
				}
				dialog.dismiss();
			}
		});
		dialog.setNegativeButton(res.getString(R.string.slave_reboot_cancel), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		return dialog;
	}
	

    /**
     * Call only on a dialog with an edit box, because the edit setters do nothing without one.
     * Each call also adds another newline and length watcher through initEditInputType.
     */
    public void setEditStyle()
    {
    	int dialogColor = context.getResources().getColor(R.color.dialog_text_gray);
    	this.setTitleTextColor(dialogColor);
    	this.setButtonTextColor(dialogColor);
    	this.setEditTextColor(dialogColor);
		this.setEditBg(context.getResources().getDrawable(R.drawable.edittext_bg_gray_line));
		this.initEditInputType();
		this.setCancelable(true);
    	this.setLineColor(dialogColor);
    	float titleSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_big);
    	this.setTitleSize(ScreenUtil.px2sp(context, titleSize), 2);
    	this.setDialogBackgound(context.getResources().getDrawable(R.color.white));
    }
    
    /**
     * Centred single-line edit dialog. The input type combines class text with the
     * visible-password variation. The title line is hidden, the edit box is 48dp high and the
     * window is 3 * 56dp high. The watcher is not installed until initEditInputType or
     * setEditStyle runs.
     */
    public static CustomSlidDialog editDialog(Activity context)
    {
    	CustomSlidDialog cDialog = new CustomSlidDialog(context,R.style.CustomCenterDialogStyle);
    	cDialog.window.setGravity(Gravity.NO_GRAVITY);
    	int margin = dip2px(context, 10F);
    	int marginEt = dip2px(context, 5F);
    	EditText et = new EditText(context);
    	AppStyleManager.setEditTextStyle(context,et);
    	LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(MATCH_PARENT, dip2px(context, 48F));
    	LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
		lParams.setMargins(margin, margin, margin, margin);
    	et.setLayoutParams(lParams);
    	et.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.font_defualt));
    	et.setSingleLine(true);
    	et.setPadding(margin, marginEt, marginEt, marginEt);
		et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);

		cDialog.llStatGroup.findViewById(R.id.iv_line_title).setVisibility(View.GONE);
		cDialog.etSingle = et;
    	cDialog.llVariableGroup.addView(et);
    	cDialog.llVariableGroup.setLayoutParams(llParams);
    	cDialog.realHeight = dip2px(context, 56F)*3;
    	cDialog.realWidth = MyUtils.getGuideScreenWidth()-dip2px(context,56F)/2;
    	return cDialog;
    }
    
    /**
     * Like editDialog with a 48dp message line above the edit box. The window is 5 * 56dp high to
     * fit both.
     */
    public static CustomSlidDialog msgEditDialog(Activity context)
    {
    	CustomSlidDialog cDialog = new CustomSlidDialog(context,R.style.CustomCenterDialogStyle);
    	cDialog.window.setGravity(Gravity.NO_GRAVITY);
    	int margin = dip2px(context, 10F);
    	int marginEt = dip2px(context, 5F);
    	EditText et = new EditText(context);
    	AppStyleManager.setEditTextStyle(context,et);
    	LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(MATCH_PARENT, dip2px(context, 48F));
    	LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
		lParams.setMargins(margin, margin, margin, margin);
    	et.setLayoutParams(lParams);
    	et.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.font_defualt));
    	et.setSingleLine(true);
    	et.setPadding(margin, marginEt, marginEt, marginEt);
		et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
		TextView tv = new TextView(context);
		LinearLayout.LayoutParams lParams1 = new LinearLayout.LayoutParams(MATCH_PARENT, dip2px(context, 48F));
		lParams1.gravity = Gravity.CENTER;
		lParams1.setMargins(margin, margin, margin, margin);
		tv.setLayoutParams(lParams1);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_defualt));
		tv.setPadding(margin, marginEt, marginEt, marginEt);
		cDialog.llStatGroup.findViewById(R.id.iv_line_title).setVisibility(View.GONE);
    	cDialog.tvMsg = tv;
		cDialog.llVariableGroup.addView(tv);
		cDialog.etSingle = et;
    	cDialog.llVariableGroup.addView(et);
    	cDialog.llVariableGroup.setLayoutParams(llParams);
    	cDialog.realHeight = dip2px(context, 56F)*5;
    	cDialog.realWidth = MyUtils.getGuideScreenWidth()-dip2px(context,56F)/2;
    	return cDialog;
    }
    
    //去掉换行符并在遇到换行时收起软键盘，同时限制最大长度
    public void initEditInputType() {
    	if(etSingle != null){
    		etSingle
			.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					for (int i = s.length(); i > 0; i--) {
						if (s.subSequence(i - 1, i).toString().equals("\n")) {
							s.replace(i - 1, i, "");
							hideSoftware(context);
							break;
						}
					}
					if (maxLength > 0 && s.length() > maxLength) {
						CharSequence cs = s.subSequence(0, maxLength);
						s.clear();
						s.append(cs);
					}
				}
			});
    	}
    }
    
    /**
     * 设置bottomDialog位置和填充宽度效果
     *
     */
    public void setDialogGravity(int gravity, Boolean isFullWhith)
    {
    	this.window.setGravity(gravity);
    	
    	//设置窗口宽度为充满全屏
    	this.window.setLayout(MATCH_PARENT, WRAP_CONTENT); 
    	this.isFullWhith = isFullWhith;

	}

	/**
	 * Takes a drawable resource id and applies it with setBackgroundResource, with no SDK check.
	 */
	public void setPositiveButtonBackground(int drawableResId) {
		View buttonOk = llStatGroup.findViewById(R.id.custom_dialog_btn_ok);
		buttonOk.setBackgroundResource(drawableResId);
		
	}
}
