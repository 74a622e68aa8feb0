/*
 * A plain holder for the device's debug settings: the interval, server, logging, video rotation
 * and threshold values, plus a URL. toString lists every field on one line.
 */
package com.ixnezo.clib;

/**
 * 调试信息(转换)
 */
public class IndiaCarDebugInfo {
    /**
     * 命令.
     */
    public byte cmd;
    /**
     * 是否开启调试信息上送.
     */
    public byte onoff;
    /**
     * 命令列表长度.
     */
    public short cmd_len;
    /**
     * GPS获取时间间隔.单位为100ms
     */
    public short gps_time_inv;
    /**
     * 上送服务器端口.
     */
    public short remote_port;
    /**
     * 上送服务器地址.
     */
    public int remote_ip;
    /**
     * 围栏检测gps范围长度.单位100m
     */
    public short gps_len_inv;
    /**
     * 是否开启调试日志上送.
     */
    public short file_debug_enable;
    /**
     * 调试日志等级.
     */
    public short file_debug_level;
    /**
     * 调试日志上送gps信息间隔.
     */
    public short file_debug_url_len;
    /**
     * gprs调制率.
     */
    public short bps;
    /**
     * 视频旋转方向.不同值代表四个方向.
     */
    public byte video_rotate;
    /**
     * 电机电压阀值.
     */
    public short moto_threshold;
    /**
     * 实时轨迹数据长度.
     */
    public short detail_save_inv;
    /**
     * 电压.
     */
    public byte power;
    /**
     * 实时轨迹上送时间间隔.
     */
    public byte realtime_inv;
    /**
     * Logging URL, printed as-is by toString, including "null" when unset.
     */
    public String url;
    
    /**
     * remote_ip is printed as a raw int, not as a dotted address. Byte fields print signed, so a
     * stored 200 shows as -56.
     */
    @Override
    public String toString() {
        return "IndiaCarDebugInfo [cmd=" + cmd + ", onoff=" + onoff
                + ", cmd_len=" + cmd_len + ", gps_time_inv=" + gps_time_inv
                + ", remote_port=" + remote_port + ", remote_ip=" + remote_ip
                + ", gps_len_inv=" + gps_len_inv + ", file_debug_enable="
                + file_debug_enable + ", file_debug_level=" + file_debug_level
                + ", file_debug_url_len=" + file_debug_url_len + ", bps="
                + bps + ", video_rotate=" + video_rotate + ", moto_threshold="
                + moto_threshold + ", detail_save_inv=" + detail_save_inv
                + ", power=" + power + ", realtime_inv=" + realtime_inv
                + ", url=" + url + "]";
    }
}
