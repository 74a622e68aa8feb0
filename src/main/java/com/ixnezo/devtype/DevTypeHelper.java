/*
 * Dispatches device operations to a list of WuDev handlers, each of which claims devices through
 * isMyDev given a sub type, an ext type and a name or serial. wuDevs is protected and setConfig is
 * abstract, leaving the list to a subclass; addUnkownDev appends a catch-all handler. The lookups
 * that stop at the first claiming handler make list order decide which handler answers.
 * AddLocalDev clears every handler, hands each user to its handler and builds parallel group-title
 * and child-user lists for display, pooling two categories into untitled groups. The supported sub
 * and ext types are flattened from the handlers on first request and then cached.
 */
package com.ixnezo.devtype;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;

import com.ixnezo.clib.CLib;
import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.UserInfo;
import com.ixnezo.utils.MyUtils;
import com.galmevo.airplug.BaseActivity;
import com.galmevo.airplug.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备帮助类。管理手机上所有设备分类、显示、操作、查询等综合操作的抽象类。
 * 此类主要完成WuDev的具体实现类的管理，负责具体设备的逻辑操作。
 * <h2>
 * 一. 对外接口实现
 * </h2>
 * 提供的是对外接口是对于所有Wudev具体实现的集成接口方法，具体操作需要找到具体实现类，因此所有方法中，都会包含一个参数如：int subType
 * ，int extType 来定位具体的实现类。所有的接口都是由定位到实现类后调用WuDev中的对应方法。
 * <p>
 * 接口分为:
 * <li>一. 添加设备：{@link #AddLocalDev(Context, ArrayList, List, List)}</li>
 * <li>二. 显示设备: {@link #getGroupTextRid(int, int)}, {@link #getDevIcon(DevInfo)} </li>
 * <li>三. 操作设备: {@link #gotoControlPage(int, int, BaseActivity, Bundle)},
 * {@link #gotoSmartconfigNextPage(int, int, BaseActivity, Bundle)}</li>
 * <li>四. 查询设备: {@link #isSupportDev(int, int)}, {@link #getAllMainType()} </li>
 * <p>
 *
 * <h2>
 * 二. 初始化
 * </h2>
 * 此类的初始化仅需完成WuDev具体实现的类的集合放入 ‘wuDevs’ 中。
 * 所有的设备均需要从此列表中，通过设备type来找到对应的Wudev的实现类，从而完成具体操作。
 */
public abstract class DevTypeHelper {

    ////////////// 具体设备的实现//////////
    // 支持的设备类型中，每个类型的具体实现类集合
    protected ArrayList<WuDev> wuDevs = new ArrayList<WuDev>();
    /**
     * Left to subclasses; no method in this class calls it.
     */
    public abstract void setConfig();
    //////////////////////////////////////////

    /**
     * 添加未知设备，必须要放到最后
     */
    protected void addUnkownDev(){
        // The catch-all is built for UNKOWN_SUBTYPE_FF with UNKOWN_EXTTYPE and no SSIDs. The
        // Javadoc requires it last; because lookups return the first claiming handler, a handler
        // placed after it is consulted only for devices it does not claim.
        int sub[] = {WuDev.UNKOWN_SUBTYPE_FF};
        int ext[][] = {{WuDev.UNKOWN_EXTTYPE}};
        ArrayList<String> ssids = new ArrayList<String>();
        UnkownDev ud = new UnkownDev(sub, ext, ssids);
        wuDevs.add(ud);
    }

    /**
     * Asks every handler except the unknown one whether it claims the ssid, passing 0 for both
     * type arguments, and returns true on the first claim.
     */
    public boolean isSupportSn(String ssid) {
        for (WuDev tmp : wuDevs) {
            if (!(tmp instanceof UnkownDev) && tmp.isMyDev(0, 0, ssid)) {
                return true;
            }
        }

        return false;
    }

    /**
     * For each handler and each of its sub types, appends that sub type to subTypes and the
     * matching ext-type row to extTypes, keeping the two lists index-aligned; a null or short ext
     * array yields an empty list at that index. For example, a handler with subTypes {5, 6} and
     * extTypes {{1, 2}} adds 5 with [1, 2] and then 6 with []. A sub type declared by two handlers
     * appears twice.
     */
    protected void initSupportDevtype() {
        for (WuDev tmp : wuDevs) {
            int[] tSubTypes = tmp.subTypes;
            int[][] tExtTypes = tmp.extTypes;
            for (int i = 0; tSubTypes != null && i < tSubTypes.length; i++) {
                subTypes.add(tSubTypes[i]);
                if (tExtTypes == null || tExtTypes.length <= i || tExtTypes[i] == null) {
                    extTypes.add(new ArrayList<Integer>());
                    continue;
                }
                ArrayList<Integer> t = new ArrayList<Integer>();
                for (int j = 0; j < tExtTypes[i].length; j++)
                    t.add(tExtTypes[i][j]);
                extTypes.add(t);
            }
        }
    }

    /**
     * Parallel lists: extTypes.get(i) holds the ext types for subTypes.get(i).
     */
    private ArrayList<Integer> subTypes = new ArrayList<Integer>();
    private ArrayList<ArrayList<Integer>> extTypes = new ArrayList<ArrayList<Integer>>();
    /**
     * Guards the one-time fill; handlers added to wuDevs after the first getSubTypes or
     * getExtTypes call are not reflected.
     */
    private boolean initSupportType = false;

    /**
     * Synchronized so that concurrent first calls fill the lists once; the internal list itself is
     * returned, so every caller shares it.
     */
    public synchronized ArrayList<Integer> getSubTypes() {
        if (initSupportType == false) {
            initSupportDevtype();
            initSupportType = true;
        }
        return subTypes;
    }

    /**
     * Shares its initialisation with getSubTypes; whichever runs first fills both lists.
     */
    public synchronized ArrayList<ArrayList<Integer>> getExtTypes() {
        if (initSupportType == false) {
            initSupportDevtype();
            initSupportType = true;
        }
        return extTypes;

    }

    /**
     * 根据设备类型判断是否是支持的设备
     *
     * @param subType 设备类型
     * @param extType 扩展类型
     * @return 是否是此类
     */
    public boolean isSupportDev(int subType, int extType) {
        // Type-only check with an empty name; unlike isSupportSn, the unknown handler is not
        // excluded.
        for (WuDev tmp : wuDevs) {
            if (tmp.isMyDev(subType, extType, "")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将用户列表添加到手机上的设备列表中
     *
     * @param ctx       上下文信息
     * @param localUser 设备列表
     * @param groupData 分组列表
     * @param childData 设备列表
     */
    public void AddLocalDev(Context ctx, ArrayList<UserInfo> localUser, List<String> groupData,
                            List<List<UserInfo>> childData) {

        // Clears every handler's collected users first, so that repeated calls rebuild the groups
        // instead of adding to them.
        for (WuDev tmp : wuDevs) {
            tmp.clearDev();
        }

        for (UserInfo info : localUser) {
            DevInfo devinfo = info.getMasterDeviceInfo();
            // Known master types overwrite the stored local_devtype and local_devExtType, while
            // the unknown markers leave the saved values in place. A device that has not reported
            // its type is therefore still grouped by the saved type.
            if (devinfo != null) {
                if (devinfo.sub_type != WuDev.UNKOWN_SUBTYPE_FF)
                    info.local_devtype = devinfo.sub_type;
                if (devinfo.ext_type != WuDev.UNKOWN_EXTTYPE)
                    info.local_devExtType = devinfo.ext_type;
                Log.e("", "xxxx dev subtype = " + devinfo.sub_type + "  exttype = " + devinfo.ext_type + " local type = " + info.local_devtype + "  local exttype = " + info.local_devExtType);
            }
            
            // Each user goes only to the first claiming handler. A WukongDev handler also receives
            // a virtual remote-control user from buildAirPlugRcVirtualUserInfo, and an RFGWDev
            // handler receives one virtual user per entry from buildRFSlaveVirtualUserInfos.
            for (WuDev tmp : wuDevs) {
                if (tmp.isMyDev(info.local_devtype, info.local_devExtType, info.username)) {
                    tmp.addDev(info);
                    if (tmp instanceof WukongDev) {
                        UserInfo rcInfo = DevInfo.buildAirPlugRcVirtualUserInfo(info);
                        if (rcInfo != null)
                            tmp.addDev(rcInfo);
                    }
                    if(tmp instanceof RFGWDev) {
                        UserInfo[] sub = DevInfo.buildRFSlaveVirtualUserInfos(info);
                        if(sub != null) {
                            for(UserInfo u : sub) {
                                tmp.addDev(u);
                            }
                        }
                    }
                    break;
                }
            }

        }
        ArrayList<UserInfo> sub_dev = new ArrayList<UserInfo>();
        ArrayList<UserInfo> rf_slave = new ArrayList<UserInfo>();
        // Handlers in CATEGORY_WUKONG and CATEGORY_WUNENG are pooled into two lists. Every other
        // handler with a non-null user list gets its own group titled from getGroupTitleRid, even
        // when that list is empty.
        for (WuDev tmp : wuDevs) {
            if (tmp.getLocalUsers() == null)
                continue;
            if (tmp.getCategory() == WuDev.CATEGORY_WUKONG) {
                sub_dev.addAll(tmp.getLocalUsers());
            } else if (tmp.getCategory() == WuDev.CATEGORY_WUNENG) {
                rf_slave.addAll(tmp.getLocalUsers());
            } else {
                groupData.add(ctx.getString(tmp.getGroupTitleRid()));
                childData.add(tmp.getLocalUsers());
            }
        }
        // The pooled groups follow all titled groups with an empty title, the Wukong pool first
        // and then the Wuneng pool, each only when non-empty; groupData and childData stay
        // index-aligned.
        if (sub_dev.size() > 0) {
            groupData.add("");
            childData.add(sub_dev);
        }

        if(rf_slave.size() >0){
            groupData.add("");
            childData.add(rf_slave);
        }

    }

    /**
     * 将手机设备作为设备的同时，将所有的设备都加入到设备列表中，以便扫描时能一起扫描到
     *
     * @param ctx       上下文信息
     * @param phoneUser 手机用户句柄
     * @param list      设备列表
     * @param groupData 分组信息
     * @param childData 设备信息列表
     */
    public void addPhoneDev(Context ctx, int phoneUser, ArrayList<UserInfo> list, List<String> groupData,
                            List<List<UserInfo>> childData) {
        // Builds one UserInfo per non-null device of the phone user's account, copying login
        // state, handle, types, serial, vendor and password, with the serial as username and the
        // device as its only dev entry. AddLocalDev then runs over the whole list, including
        // entries the caller put there before.
        UserInfo userInfo = CLib.UserLookup(phoneUser);
        if (userInfo != null && userInfo.dev != null && userInfo.dev.length > 0) {

            for (DevInfo dev : userInfo.dev) {
                UserInfo u;

                if (dev != null) {
                    u = new UserInfo();
                    u.is_login = dev.is_login;
                    u.UserHandle = dev.handle;
                    u.last_err = dev.last_err;
                    u.local_nickname = dev.nickname;
                    u.local_devtype = dev.sub_type;
                    u.local_devExtType = dev.ext_type;
                    u.local_devsn = dev.sn;
                    u.local_vendorid = dev.vendor_id;
                    u.username = String.valueOf(dev.sn);
                    u.password = dev.password;
                    u.dev = new DevInfo[1];
                    u.dev[0] = dev;
                    list.add(u);
                }
            }
            if (list.size() > 0) {
                AddLocalDev(ctx, list, groupData, childData);
            }
        }
    }

    /**
     * 获取组标题RID，根据设备类型在对应的实现类中获取标题RID
     *
     * @param devSubType 设备类型
     * @param devExtType 扩展类型
     * @return 标题RID
     */
    public int getGroupTextRid(int devSubType, int devExtType) {

        // Falls back to R.string.slave_lan_scan when no handler claims the pair.
        for (WuDev tmp : wuDevs) {
            if (tmp.isMyDev(devSubType, devExtType, "")) {
                return tmp.getGroupTitleRid();
            }
        }
        return R.string.slave_lan_scan;

    }

    /**
     * 获取扫描RID。根据设备类型在对应的实现类中获取扫描选中设备后提示RID
     *
     * @param subType 设备类型
     * @param extType 扩展类型
     * @return 扫描选中设备后提示RID
     */
    public int getScanTextRid(int subType, int extType) {
        // Uses the same fallback string as getGroupTextRid when nothing matches.
        for (WuDev tmp : wuDevs) {
            if (tmp.isMyDev(subType, extType, "")) {
                return tmp.getScanDevDescRid();
            }
        }
        return R.string.slave_lan_scan;

    }

    /**
     * 获取设备图标。根据设备类型在对应的实现类中获取设备图标Drawable
     *
     * @param ctx        上下文信息
     * @param devSubType 设备类型
     * @param devExtType 扩展类型
     * @return 设备图标
     */
    public Drawable getDevIcon(Context ctx, int devSubType, int devExtType) {
        // Returns null when no handler matches; otherwise loads the claiming handler's icon
        // resource.
        for (WuDev tmp : wuDevs) {
            if (tmp.isMyDev(devSubType, devExtType, "")) {
                return ctx.getResources().getDrawable(tmp.getDevIconRid());
            }
        }
        return null;
    }

    /**
     * 获取设备图标RID。根据设备类型在对应的实现类中获取设备图标RID
     *
     * @param devSubType 设备类型
     * @param devExtType 扩展类型
     * @return 设备图标RID
     */
    public int getDevIcon(int devSubType, int devExtType) {
        // Returns 0 when no handler claims the pair.
        for (WuDev tmp : wuDevs) {
            if (tmp.isMyDev(devSubType, devExtType, "")) {
                return tmp.getDevIconRid();
            }
        }
        return 0;
    }

    /**
     * 根据DevInfo信息获取设备图标RID
     *
     * @param devInfo 设备信息
     * @return 图标RID
     */
    public int getDevIcon(DevInfo devInfo) {
        // Unlike the type-only overload, the claiming handler receives the DevInfo itself.
        for (WuDev tmp : wuDevs) {
            if (tmp.isMyDev(devInfo.sub_type, devInfo.ext_type, "")) {
                return tmp.getDevIconRid(devInfo);
            }
        }
        return 0;
    }

    /**
     * 获取升级提示TIPRID，通过设备类型和扩展类型从实现类获取升级TIP
     *
     * @param devSubType 设备类型
     * @param devExtType 设备扩展类型
     * @return 升级时TIPRID
     */
    public int getUpgradeTip(int devSubType, int devExtType) {
        // Returns 0 when no handler matches.
        for (WuDev tmp : wuDevs) {
            if (tmp.isMyDev(devSubType, devExtType, "")) {
                return tmp.getUpgradeTipRid();
            }
        }
        return 0;
    }

    /**
     * 通过设备类型和扩展类型点击设备列表时默认跳转
     *
     * @param devSubType   设备类型
     * @param devExtType   扩展类型
     * @param baseActivity Activity
     * @param b            要传递的参数包
     */
    public void gotoControlPage(int devSubType, int devExtType, BaseActivity baseActivity, Bundle b) {
        // Only the first claiming handler navigates; with no match nothing happens.
        for (WuDev tmp : wuDevs) {
            if (tmp.isMyDev(devSubType, devExtType, "")) {
                tmp.gotoControlPage(baseActivity, b);
                break;
            }
        }
    }

    /**
     * 获取历史记录页面
     *
     * @param devSubType 设备类型
     * @param devExtType 扩展类型
     * @return 历史记录Activity类
     */
    public Class<?> getHistoryActivity(int devSubType, int devExtType) {
        // Returns null when no handler claims the pair.
        for (WuDev tmp : wuDevs) {
            if (tmp.isMyDev(devSubType, devExtType, "")) {
                return tmp.getHistoryActivity();
            }
        }
        return null;
    }

    /**
     * 根据设备类型和扩展类型判断选中某个设备后，跳转到下一页
     *
     * @param devSubType   设备类型
     * @param devExtType   扩展类型
     * @param baseActivity 当前页面
     * @param b            传递参数
     */
    public void gotoSmartconfigNextPage(int devSubType, int devExtType, BaseActivity baseActivity, Bundle b) {
        // Follows the same dispatch rule as gotoControlPage.
        for (WuDev tmp : wuDevs) {
            if (tmp.isMyDev(devSubType, devExtType, "")) {
                tmp.gotoSmartconfigNextPage(baseActivity, b);
                break;
            }
        }
    }

    /**
     * 根据设备信息检测设备是否有效
     *
     * @param devInfo 设备信息
     * @return 是否有效
     */
    public boolean checkDevData(DevInfo devInfo) {
        // Returns false when no handler claims the device's types.
        for (WuDev tmp : wuDevs) {
            if (tmp.isMyDev(devInfo.sub_type, devInfo.ext_type, "")) {
                return tmp.checkData(devInfo);
            }
        }
        return false;
    }

    /**
     * 获取设备描述和颜色
     *
     * @param ctx     上下文
     * @param dev     设备信息
     * @return 设备描述和颜色
     */
    public SpannableStringBuilder getDevDescTextAndColor(Context ctx, DevInfo dev) {
        for (WuDev tmp : wuDevs) {
            // Unlike the type-only lookups, this passes the serial as decimal text in the name
            // argument, so sn 1234 is offered as "1234".
            if (tmp.isMyDev(dev.sub_type, dev.ext_type, Long.toString(dev.sn))) {
                return tmp.getDevDescTextAndColor(ctx, dev);
            }
        }
        return null;

    }

    /**
     * 获取设备描述文字
     *
     * @param ctx     上下文
     * @param devInfo 设备信息
     * @return 设备描述
     */
    public String getDevDescText(Context ctx, DevInfo devInfo) {
        for (WuDev tmp : wuDevs) {
            // Matches the same way as getDevDescTextAndColor and returns null when no handler
            // claims the device.
            if (tmp.isMyDev(devInfo.sub_type, devInfo.ext_type, Long.toString(devInfo.sn))) {
                return tmp.getDevDescText(ctx, devInfo);
            }
        }
        return null;

    }

    /**
     * 根据设备类型和扩展类型获取设备的主类型
     *
     * @param devSubType 设备类型
     * @param devExtType 扩展类型
     * @return 设备主类型
     */
    public int getMainType(int devSubType, int devExtType) {

        // Returns WuDev.INVALID_SUBTYPE when no handler claims the pair.
        for (WuDev tmp : wuDevs) {
            if (tmp.isMyDev(devSubType, devExtType, "")) {
                return tmp.getMainType();
            }
        }
        return WuDev.INVALID_SUBTYPE;


    }

    /**
     * 获取所有支持的主类型列表
     *
     * @return 所有设备的主类型
     */
    public ArrayList<Integer> getAllMainType() {
        // Collects each handler's main type once, in first-seen order; handlers with main types 3,
        // 1, 3 give [3, 1].
        ArrayList<Integer> types = new ArrayList<Integer>();

        for (WuDev tmp : wuDevs) {
            int mainType = tmp.getMainType();
            boolean find = false;
            for (Integer iter : types) {
                if (iter.intValue() == mainType) {
                    find = true;
                    break;
                }
            }
            if (!find)
                types.add(mainType);
        }
        return types;
    }

    public boolean isUnkownDev(DevInfo info) {

        return false;

    }

    /**
     * Returns the first claiming handler itself, or null.
     */
    public final WuDev getDevTypeClass(DevInfo info) {
        for (WuDev tmp : wuDevs) {
            if (tmp.isMyDev(info.sub_type, info.ext_type, "")) {
                return tmp;
            }
        }
        return null;
    }

    public boolean isSubDevInfoValid(DevInfo info) {

        // Returns false when no handler claims the device.
        for (WuDev tmp : wuDevs) {
            if (tmp.isMyDev(info.sub_type, info.ext_type, "")) {
                return tmp.isSubDevInfoValid(info);
            }
        }
        return false;
    }

    /**
     * Resolves the device with MyUtils.getDevByHandle using the same phoneUser choice, then the
     * claiming handler supplies the sub-device object. The result is null if either step finds
     * nothing.
     */
    public final Object getSubDevInfo(int hanndle, boolean phoneUser) {
        DevInfo dev = MyUtils.getDevByHandle(hanndle, phoneUser);

        if (dev != null) {

            for (WuDev tmp : wuDevs) {
                if (tmp.isMyDev(dev.sub_type, dev.ext_type, "")) {
                    return tmp.getSubDevInfo(dev);
                }
            }
        }

        return null;
    }

    public final WuDev getDevTypeByGroupTitle(Context ctx, String Gtitle) {

        // Compares each handler's localized title text with Gtitle, so Gtitle must come from the
        // same locale, such as a groupData entry built by AddLocalDev.
        for (WuDev tmp : wuDevs) {
            String tString = ctx.getString(tmp.getGroupTitleRid());
            if (tString.equals(Gtitle)) {
                return tmp;
            }
        }

        return null;
    }

    public List<WuDev> getWuDevByRealTypeInfo(int info) {
        List<WuDev> list = new ArrayList<WuDev>();
        // Returns every handler whose getRealDeviceType equals info, in list order, possibly none.
        for (WuDev wu : wuDevs) {
            if (wu.getRealDeviceType() == info) {
                list.add(wu);
            }
        }
        return list;
    }
}
