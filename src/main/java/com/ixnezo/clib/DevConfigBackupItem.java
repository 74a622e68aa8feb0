/*
 * Describes one stored device configuration backup: its state, id, name, notes, export and import
 * times, device nickname, slave count and SSID.
 */
package com.ixnezo.clib;

public class DevConfigBackupItem {
    public int conf_state;
    public int conf_id;
    public String conf_name;
    public String conf_comments;
    public int export_time;
    public int import_time;
    public String dev_nickname;
    public int slave_cnt;
    public String ssid;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null name prints as 'null'.
        return "DevConfigBackupItem{" +
                "conf_state=" + conf_state +
                ", conf_id=" + conf_id +
                ", conf_name='" + conf_name + '\'' +
                ", conf_comments='" + conf_comments + '\'' +
                ", export_time=" + export_time +
                ", import_time=" + import_time +
                ", dev_nickname='" + dev_nickname + '\'' +
                ", slave_cnt=" + slave_cnt +
                ", ssid='" + ssid + '\'' +
                '}';
    }
}
