package com.ixnezo.skin;

/**
 * 界面皮肤（Config 中保存当前皮肤和皮肤列表，本应用不切换皮肤）。
 */
public class Skin {
}
