package com.ixnezo.Bitmap;

/**
 * 单张图片的显示配置（BitmapCache 的接口参数，目前没有选项）。
 */
public class BitmapDisplayConfig {
}
