/*
 * Shows a grid of the oven's automatic recipes for the device whose handle arrives in the intent,
 * highlights the recipe the oven is running, and opens either a second grid page or the recipe
 * detail screen when a cell is tapped. getExtas must run before refreshData, because refreshData
 * looks the device up by handle and caches its JsWaveOven state in jswave, which setSelected and
 * the click listener then read. onResume and CallbackHandler both re-read the device and redraw
 * the selection, so the highlight follows the mode the oven reports.
 */
package com.galmevo.ome.js.mic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.JsWaveOven;
import com.ixnezo.upperclass.GridItem;
import com.ixnezo.utils.MyUtils;
import com.ixnezo.view.CustomGridView;
import com.galmevo.airplug.BaseActivity;
import com.galmevo.ome.js.R;
import com.galmevo.ome.js.utils.JsUtils;

/**
 * 微波炉菜谱主界面
 *
 *
 */
public class JsPageScenesActivity extends BaseActivity {

    private CustomGridView customGridView;

    private DevInfo dev = null;

    private Bundle Extras;

    private int handle;
    private JsWaveOven jswave;

    private int jsType; // 微波炉类型
    /**
     * True when this instance was opened from the first page's last-page cell; it picks which
     * items JsUtils.getGridImgIds returns and shows the title and bottom view.
     */
    private boolean secondPage;

    private View mBottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getExtas();
        if (!refreshData()) {
            finish();
        }
        setContentView(R.layout.js_page_scenes);

        // 开启全屏故障提示图层
        setStatusErrFullScreenEnabled(true);

        // 故障点击事件处理
        setErrStausClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
        checkStatus(0, handle, dev);
        setSelected();
    }

    private void getExtas() {
        Extras = getIntent().getExtras();
        // With no extras the fields keep Java defaults (handle 0, jsType 0, secondPage false);
        // with extras, a missing key gives handle 0, jsType 1 or secondPage false.
        if (Extras != null) {
            handle = Extras.getInt("handle", 0);
            jsType = Extras.getInt("jstype", 1);
            secondPage = Extras.getBoolean("secondPage", false);
        }
    }

    /**
     * Succeeds only when the device is found and carries device_info, which the cast takes to be a
     * JsWaveOven; on failure jswave keeps its previous value.
     */
    private boolean refreshData() {
        boolean success = false;
        dev = MyUtils.getDevByHandle(handle, false);
        if (dev != null) {
            if (dev.com_udp_info != null && dev.com_udp_info.device_info != null) {
                jswave = (JsWaveOven) dev.com_udp_info.device_info;
                success = true;
            }
        }
        return success;
    }

    @Override
    protected void initSubView() {
        super.initSubView();

        mBottomView = subFindViewById(R.id.js_scenes_bottom_view);

        customGridView = (CustomGridView) this.findViewById(R.id.customGridView);

        setCustomGridAttr();

        if (secondPage) {
            setTitleVisibility(true);
            setTitle(getString(R.string.js_scenes_kmb));
            mBottomView.setVisibility(View.VISIBLE);
        } else {
            setTitleVisibility(false);
        }
    }

    private void setSelected() {
        GridItem[] gridItems = JsUtils.getGridImgIds(this, jsType, secondPage);
        customGridView.notifySetDataChanged(gridItems);

        // Highlights only while the oven runs an automatic menu whose sub-mode is between 1 and
        // JS_SWM_AUTO_MAX; the sub-mode is one-based, matching the detail screen, which sends its
        // recipe index + 1.
        if ((JsWaveOven.JS_WM_AUTO_MENU == jswave.work_mode) && (1 <= jswave.work_sub_mode && JsWaveOven.JS_SWM_AUTO_MAX >= jswave.work_sub_mode)) {
            customGridView.setSelectedViewPosition(getGridItemPosition(gridItems, jswave), getResources()
                                                   .getColor(R.color.js_red));
        }
    }

    /**
     * Linear search comparing the name for zero-based index work_sub_mode - 1 with each item's
     * img_name; for example, sub-mode 3 looks up the name for index 2. If no item matches, the
     * result equals gridItems.length, one past the last cell.
     */
    private int getGridItemPosition(GridItem[] gridItems, JsWaveOven jswave) {
        int i = 0;
        while (i < gridItems.length) {
            if (JsUtils.getGridImgDesp(jswave.work_sub_mode - 1).equals(gridItems[i].img_name)) {
                break;
            }
            i++;
        }
        return i;
    }

    private void setCustomGridAttr() {
        GridItem[] gridItems = JsUtils.getGridImgIds(this, jsType, secondPage);
        customGridView.setArrayResource(gridItems);

        customGridView.setGridNum(3, 4);
        customGridView.setSingleChoose(true);
        customGridView.setPointNormalColor(getResources().getColor(R.color.js_gray));
        customGridView.setPointSelectedColor(getResources().getColor(R.color.main_blue));

        customGridView.setGridItemClickListener(new CustomGridView.GridItemClickListener() {
            @Override
            public void onGridItemClickListener(CustomGridView gridView, GridItem gridItem, int position) {

                // Taps do nothing while the oven reports a fault or has child lock on.
                if (jswave.is_fault_stat || jswave.child_lock_onoff) {
                    // 故障不可操作
                } else {
                    Intent intent = new Intent();
                    JsUtils.putClickId(intent, gridItem.id, handle, jsType);

                    // On the first page the item with id 15 (id + 1 == 16) reopens this activity
                    // as the second page, adding secondPage beside what putClickId stored; every
                    // other item opens the detail screen.
                    if (!secondPage && (16 == gridItem.id + 1)) {
                        Bundle mBundle = new Bundle();
                        mBundle.putBoolean("secondPage", true);
                        intent.putExtras(mBundle);
                        intent.setClass(getApplicationContext(), JsPageScenesActivity.class);
                    } else {
                        intent.setClass(getApplicationContext(), JsPageScenesDetailActivity.class);
                    }

                    startActivity(intent);
                }
            }
        });

        customGridView.setPageChangeListener(new CustomGridView.PageItemChangeListener() {
            @Override
            public void onPageChangeListener(int pos) {
            }
        });

        customGridView.initializeDataSetFinish();

    }

    @Override
    public void CallbackHandler(int event, int obj_handle, int callback_handle) {
        super.CallbackHandler(event, obj_handle, callback_handle);
        // Events for other devices are ignored; events 1, 2, 3, 11 and 4 all re-read the device,
        // redraw the selection and pass the event to checkStatus.
        if (handle == obj_handle) {
            switch (event) {

                case 1:
                case 2:
                case 3:
                case 11:
                    refreshData();
                    setSelected();
                    checkStatus(event, obj_handle, dev);
                    break;
                case 4:
                    refreshData();
                    setSelected();
                    checkStatus(event, obj_handle, dev);
                    break;
                default:
                    break;
            }
        }
    }

}
