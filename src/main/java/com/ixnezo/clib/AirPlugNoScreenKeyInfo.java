/*
 * Describes one key of a screenless airplug remote: its id, whether it can be learned, renamed or
 * deleted, whether a code has been learned, and its name. toString gives a one-line debug form.
 */
package com.ixnezo.clib;

public class AirPlugNoScreenKeyInfo {

    /**
     * 按键名称的最大长度
     */
    public static final byte MAX_KEY_NAME_LENGTH = 16;

    /**
     * 序号
     */
    public byte key_id;

    /**
     * 是否支持学习按键码值
     */
    public boolean is_support_learn;

    /**
     * 是否支持修改按键名称
     */
    public boolean is_support_change_name;

    /**
     * 是否支持删除按键
     */
    public boolean is_support_delete;

    /**
     * 是否已经学习码值
     */
    public boolean is_learn_code;

    /**
     * 名称
     */
    public String name;

    @Override
    public String toString() {

        StringBuffer sb = new StringBuffer();
        sb.append("key_id=").append(key_id);
        sb.append("  is_support_learn=").append(is_support_learn);
        sb.append("  is_support_change_name").append(is_support_change_name);
        sb.append("  is_support_delete").append(is_support_delete);
        sb.append("  is_learn_code").append(is_learn_code);
        // A missing name prints as the literal Null.
        sb.append("  name=").append(name == null ? "Null" : name);
        return sb.toString();
    }
}
