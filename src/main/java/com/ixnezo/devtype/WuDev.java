/*
 * Describes one family of devices and gives default behaviour that subclasses override. The
 * constructor fills subTypes, optional per-sub-type extTypes rows and serial-number prefixes, and
 * isMyDev tests incoming devices against them. Matching entries are collected in devs as a mix of
 * UserInfo and DevInfo objects, and getLocalUsers and getPhoneDevs filter that list back out by
 * runtime type. Other methods turn a DevInfo into list-row text, colour, slide actions and
 * capability objects, reading com_udp_info flags and the upgrade state. Icons, navigation, data
 * checks and power control are left abstract for each subclass.
 */
package com.ixnezo.devtype;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.ixnezo.clib.CLib;
import com.ixnezo.clib.DevErrInfo;
import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.UserInfo;
import com.ixnezo.common.UserManager;
import com.ixnezo.typeapis.ElecApi;
import com.ixnezo.typeapis.TimerApi;
import com.ixnezo.utils.AppStyleManager;
import com.ixnezo.utils.MyUtils;
import com.ixnezo.utils.PhoneHandleDevUpgrade;
import com.ixnezo.utils.SoundUtls;
import com.ixnezo.utils.SystemInfo;
import com.galmevo.airplug.BaseActivity;
import com.galmevo.airplug.R;
import com.galmevo.airplug.WujiaListActivity;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;

public abstract class WuDev
{
    /**
     * An extTypes entry holding this value accepts every ext type for its sub type in isMyDev.
     */
    public static final int ANY_EXTTYPE = 65535;
    public static final int CATEGORY_OTHER = 3;
    public static final int CATEGORY_WUKONG = 1;
    public static final int CATEGORY_WUNENG = 2;
    public static final int INVALID_SUBTYPE = 65535;
    public static final int POWER_SWITCH_STAT_NA = 2;
    public static final int POWER_SWITCH_STAT_OFF = 1;
    public static final int POWER_SWITCH_STAT_ON = 0;
    public static final int SF_REAL_DEV_TYPE_ENHANCE_WUKONG = 1;
    public static final int SF_REAL_DEV_TYPE_GATEWAY = 4;
    public static final int SF_REAL_DEV_TYPE_MAGICLIGHT = 2;
    public static final int SF_REAL_DEV_TYPE_MAX = 6;
    public static final int SF_REAL_DEV_TYPE_OTHER = 5;
    public static final int SF_REAL_DEV_TYPE_WUKONG = 0;
    public static final int SF_REAL_DEV_TYPE_WUNENG = 3;
    public static final int SLIDE_ACTION_DEL = 5;
    public static final int SLIDE_ACTION_EDIT = 1;
    public static final int SLIDE_ACTION_MAX = 6;
    public static final int SLIDE_ACTION_MOD_PWD = 4;
    public static final int SLIDE_ACTION_POWER = 2;
    public static final int SLIDE_ACTION_RENAME = 3;
    public static final int SLIDE_ACTION_UPGRADE = 0;
    public static final int UNKOWN_EXTTYPE = 255;
    public static final int UNKOWN_SUBTYPE_FF = 255;
    /**
     * Holds both UserInfo and DevInfo objects, filled through addDev and emptied by clearDev.
     */
    protected ArrayList<Object> devs = new ArrayList<>();
    /**
     * Index i here pairs with row extTypes[i], so a non-null extTypes needs a row for every index
     * whose sub type can match.
     */
    protected int[] subTypes;
    protected ArrayList<String> snIds;
    protected int[][] extTypes;

    /**
     * The checks run in a fixed order: online, then no network, then logged in but not online, and
     * only then last_err. Example: offline with the network up, not logged in and last_err 3 gives
     * sys_dev_err_pwd.
     */
    public String getDevDescText(Context context, DevInfo devInfo)
    {
        int rid;
        if (devInfo.is_online)
        {
            rid = R.string.sys_dev_state_online;
        }
        // -1: no network available
        else if (SystemInfo.getInstance().netState == -1)
        {
            rid = R.string.sys_net_err;
        }
        else if (devInfo.is_login)
        {
            rid = R.string.sys_dev_state_offline;
        }
        else
        {
            // Codes not listed, including 0, show the logging-in text, and code 13 shows the same
            // offline text as the logged-in branch.
            switch (devInfo.last_err)
            {
                default:
                    rid = R.string.sys_dev_state_logining;
                    break;
                case 1:
                    rid = R.string.sys_dev_err_sn;
                    break;
                case 2:
                    rid = R.string.sys_dev_err_nikname;
                    break;
                case 3:
                    rid = R.string.sys_dev_err_pwd;
                    break;
                case 5:
                    rid = R.string.sys_dev_bindness;
                    break;
                case 6:
                    rid = R.string.sys_dev_bind_full;
                    break;
                case 8:
                    rid = R.string.sys_dev_net_err;
                    break;
                case 9:
                    rid = R.string.sys_dev_server_busy;
                    break;
                case 14:
                    rid = R.string.sys_clone_dev;
                    break;
                case 13:
                    rid = R.string.sys_dev_state_offline;
                    break;
            }
        }
        return context.getString(rid);
    }

    /**
     * extTypes stays null, so isMyDev matches on sub type alone.
     */
    protected WuDev(int[] devTypes, ArrayList<String> ids)
    {
        this.subTypes = devTypes;
        this.snIds = ids;
    }

    protected WuDev(int[] devTypes, int[][] devExtTypes, ArrayList<String> ids)
    {
        this.subTypes = devTypes;
        this.extTypes = devExtTypes;
        this.snIds = ids;
    }

    /**
     * The first entry of subTypes is taken as the main type.
     */
    public int getMainType()
    {
        if ((this.subTypes != null) && (this.subTypes.length > 0))
            return this.subTypes[0];
        // isMyDev never matches INVALID_SUBTYPE.
        return INVALID_SUBTYPE;
    }

    public void addDev(Object dev)
    {
        this.devs.add(dev);
    }

    public void clearDev()
    {
        this.devs.clear();
    }

    /**
     * Returns null rather than an empty list when devs holds no UserInfo, so callers must check
     * for null.
     */
    public ArrayList<UserInfo> getLocalUsers()
    {
        ArrayList<UserInfo> users = new ArrayList<>();
        Iterator<Object> iterator = this.devs.iterator();
        while (iterator.hasNext())
        {
            Object dev = iterator.next();
            if ((dev instanceof UserInfo))
                users.add((UserInfo)dev);
        }
        if (users.size() <= 0)
            users = null;
        return users;
    }

    /**
     * As with getLocalUsers, returns null when devs holds no DevInfo.
     */
    public ArrayList<DevInfo> getPhoneDevs()
    {
        ArrayList<DevInfo> phoneDevs = new ArrayList<>();
        Iterator<Object> iterator = this.devs.iterator();
        while (iterator.hasNext())
        {
            Object dev = iterator.next();
            if ((dev instanceof DevInfo))
                phoneDevs.add((DevInfo)dev);
        }
        if (phoneDevs.size() <= 0)
            phoneDevs = null;
        return phoneDevs;
    }

    /**
     * A non-zero sub type matches only through subTypes, and snIds are not consulted for it.
     * Example: subTypes {30, 31} with extTypes {{ANY_EXTTYPE}, {5}} gives true for (31, 5) and
     * false for (31, 6).
     */
    public boolean isMyDev(int subType, int extType, String sn)
    {
        if ((this.subTypes == null) || (subType == INVALID_SUBTYPE))
            return false;
        if (subType != 0)
        {
            for (int i = 0; i < this.subTypes.length; i++)
            {
                if (subType == this.subTypes[i])
                {
                    // With no ext-type rows, an equal sub type is enough.
                    if (this.extTypes == null)
                        return true;
                    for (int j = 0; j < this.extTypes[i].length; j++)
                    {
                        if ((this.extTypes[i][j] == ANY_EXTTYPE) || (extType == this.extTypes[i][j]))
                            return true;
                    }
                }
            }
            // No matching row was found, even if a serial prefix would have matched.
            return false;
        }
        // sub type 0: match by serial number prefix
        if (this.snIds != null)
        {
            // An empty prefix list accepts every serial with sub type 0, while a null list accepts
            // none. sn must be non-null once the list has entries.
            if (this.snIds.size() == 0)
                return true;
            Iterator<String> iterator = this.snIds.iterator();
            while (iterator.hasNext())
            {
                String id = iterator.next();
                // Example: prefix "AB1" matches sn "AB1234" but not "AB", which fails the length
                // check before substring can throw.
                if ((sn.length() >= id.length()) && (id.equals(sn.substring(0, id.length()))))
                    return true;
            }
        }
        return false;
    }

    /**
     * The title comes from the device nickname, then the user's local nickname, then the formatted
     * serial. userInfo must be non-null whenever the device nickname is empty.
     */
    public String getDevListItemTitle(Context context, DevInfo devInfo, UserInfo userInfo)
    {
        String title;
        if (TextUtils.isEmpty(devInfo.nickname))
        {
            if (!TextUtils.isEmpty(userInfo.local_nickname))
                title = userInfo.local_nickname;
            else
                title = MyUtils.formatSnShow(devInfo.sn);
        }
        else
        {
            title = devInfo.nickname;
        }
        return title;
    }

    /**
     * Returns null unless an upgrade is downloading or upgrading. In those states every "X" in the
     * template is replaced by the progress number, so with progress 40 "X" becomes "40", and the
     * whole text is coloured green.
     */
    public SpannableStringBuilder getDevDescTextAndColor(Context context, DevInfo devInfo)
    {
        SpannableStringBuilder builder = null;
        if (devInfo.upInfo != null)
        {
            if (devInfo.upInfo.getCurrentStatus() == PhoneHandleDevUpgrade.STATUS_DOWNLOADING)
            {
                StringBuffer buffer = new StringBuffer();
                int color = context.getResources().getColor(R.color.green);
                String text = context.getString(R.string.v3_upgrate_downprocess);
                String progress = String.valueOf(devInfo.upInfo.getDownProcess());
                buffer.append(text.replace("X", progress));
                int end = buffer.length();
                builder = new SpannableStringBuilder(buffer);
                // The span runs from 0 to the full length, colouring the entire string.
                builder.setSpan(new ForegroundColorSpan(color), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            else if (devInfo.upInfo.getCurrentStatus() == PhoneHandleDevUpgrade.STATUS_UPGRADING)
            {
                StringBuffer buffer = new StringBuffer();
                int color = context.getResources().getColor(R.color.green);
                String text = context.getString(R.string.v3_upgrate_process);
                String progress = String.valueOf(devInfo.upInfo.getProcess());
                buffer.append(text.replace("X", progress));
                int end = buffer.length();
                builder = new SpannableStringBuilder(buffer);
                builder.setSpan(new ForegroundColorSpan(color), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    public boolean isSubDevInfoValid(DevInfo devInfo)
    {
        // Applies the same null chain that getSubDevInfo and ClRefreshUdpDevinfo check.
        return (devInfo != null) && (devInfo.com_udp_info != null) && (devInfo.com_udp_info.device_info != null);
    }

    public Object getSubDevInfo(DevInfo devInfo)
    {
        if ((devInfo != null) && (devInfo.com_udp_info != null) && (devInfo.com_udp_info.device_info != null))
            return devInfo.com_udp_info.device_info;
        return null;
    }

    /**
     * Returns com_udp_info itself as the ElecApi when its flag is set. devInfo must be non-null
     * here because this method has no null check.
     */
    public ElecApi getElecApi(DevInfo devInfo)
    {
        if ((devInfo.com_udp_info != null) && (devInfo.com_udp_info.is_suppport_elec_stat))
            return devInfo.com_udp_info;
        return null;
    }

    public TimerApi getTimerApi(DevInfo devInfo)
    {
        if ((devInfo.com_udp_info != null) && (devInfo.com_udp_info.is_support_period_timer))
            return devInfo.com_udp_info;
        return null;
    }

    /**
     * Returns the nested dev_err_info object, not com_udp_info.
     */
    public DevErrInfo getErrApi(DevInfo devInfo)
    {
        if ((devInfo.com_udp_info != null) && (devInfo.com_udp_info.is_support_dev_err_info))
            return devInfo.com_udp_info.dev_err_info;
        return null;
    }

    public boolean ClRefreshTimer(DevInfo devInfo)
    {
        // By default there is no timer refresh, and false is returned.
        return false;
    }

    public boolean ClRefreshUdpDevinfo(DevInfo devInfo)
    {
        if ((devInfo == null) || (devInfo.com_udp_info == null) || (devInfo.com_udp_info.device_info == null))
            return false;
        // The refresh counts as successful only when the library call returns 0.
        return CLib.ClCommUdpRefreshDevAllInfo(devInfo.handle) == 0;
    }

    public int getScanDevDescRid()
    {
        // By default, scan results reuse the group title resource.
        return getGroupTitleRid();
    }

    public int getRealDeviceType()
    {
        // The default is the MAX bound, which lies outside the 0 to 5 range of the specific kinds.
        return SF_REAL_DEV_TYPE_MAX;
    }

    public int getCategory()
    {
        return CATEGORY_OTHER;
    }

    public int getCategoryColor(Context context)
    {
        return AppStyleManager.getStyleRGBColor(context);
    }

    public int getCategoryColor(Context context, DevInfo devInfo)
    {
        // devInfo is ignored, and the colour comes from the app style alone.
        return getCategoryColor(context);
    }

    /**
     * Edit is always offered, while upgrade and power need the device to be both online and logged
     * in. Example: online, logged in, upgrade ready and power supported sets bits 0, 1 and 2.
     */
    public BitSet getSlideActions(DevInfo devInfo)
    {
        BitSet actions = new BitSet();
        if ((devInfo.is_online) && (devInfo.is_login))
        {
            if (devInfo.isUpgradeRead())
                actions.set(SLIDE_ACTION_UPGRADE);
            if (isSupportSetPower())
                actions.set(SLIDE_ACTION_POWER);
            actions.set(SLIDE_ACTION_EDIT);
        }
        else
        {
            actions.set(SLIDE_ACTION_EDIT);
        }
        return actions;
    }

    public boolean isSupportSetPower()
    {
        return true;
    }

    public void setPowerEffect(SoundUtls sound, boolean onoff)
    {
        if (onoff)
            sound.playSound(SoundUtls.AIRPLUG_ON);
        else
            sound.playSound(SoundUtls.AIRPLUG_OFF);
    }

    public int getDevIconRid(DevInfo devInfo)
    {
        // devInfo is ignored, and the call delegates to the subclass's fixed icon.
        return getDevIconRid();
    }

    public boolean itemClickAction(Activity activity, DevInfo devInfo)
    {
        // Returns false by default, so the click is not handled here.
        return false;
    }

    /**
     * A phone user is looked up directly by handle, and any other user maps to that user's master
     * device. The result is null when no user has the handle.
     */
    public static DevInfo getDevInfo(boolean isPhoneUser, int handle)
    {
        DevInfo devInfo = null;
        if (isPhoneUser)
        {
            devInfo = CLib.DevLookup(handle);
        }
        else
        {
            UserInfo userInfo = UserManager.sharedUserManager().findUserByHandle(handle);
            if (userInfo != null)
                devInfo = userInfo.getMasterDeviceInfo();
        }
        return devInfo;
    }

    public abstract boolean checkData(DevInfo devInfo);

    public abstract int getDevDescColor(Context context, DevInfo devInfo);

    public abstract int getDevIconRid();

    public abstract int getDevListTabColorRid();

    public abstract int getGroupTitleRid();

    public abstract void gotoControlPage(BaseActivity activity, Bundle bundle);

    public abstract void gotoSmartconfigNextPage(BaseActivity activity, Bundle bundle);

    public abstract int getPowerStat(DevInfo devInfo);

    public abstract boolean setPower(DevInfo devInfo, boolean onoff);

    public abstract int getUpgradeTipRid();

    public Class<?> getHistoryActivity()
    {
        // By default, history opens the WujiaListActivity screen.
        return WujiaListActivity.class;
    }
}
