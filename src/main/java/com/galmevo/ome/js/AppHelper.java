/*
 * Device type helper that registers one microwave device entry and sets the app-wide Config
 * switches for it. The constructor adds a JsMicDev to wuDevs. setConfig runs once the helper is
 * installed as the callback: it turns features off or on, limits languages to Chinese and English
 * with Chinese as the default, and supplies banner images chosen by language.
 */
package com.galmevo.ome.js;

import android.content.Context;

import com.ixnezo.clib.Slave;
import com.ixnezo.devtype.DevTypeHelper;
import com.ixnezo.utils.Config;
import com.ixnezo.utils.LanguageManager;

import java.util.ArrayList;

public class AppHelper extends DevTypeHelper {
	public AppHelper() {
		int[] subtype = { Slave.IJ_835_JS };
		// One row of extended types, matching the single entry in subtype.
		int[][] exttype = { { Slave.ETYPE_835_JS1, Slave.ETYPE_835_JS2, Slave.ETYPE_835_JS3 } };
		JsMicDev mJsDev = new JsMicDev(subtype, exttype, null);
		wuDevs.add(mJsDev); // add dev
		
	}
	
	@Override
	public void setConfig() {
		final Config config = Config.getInstance(AppApplication.getAppContext());
		config.is_support_tempFah = false;
		config.supportFAQ = false;
		/* 不开放分组接口 */
		config.is_support_group = false;			
		config.use_local_about  = true;
		config.is_support_phone  = false ;
		config.is_support_auto_jump = false ;		
		config.airplug_vendorid = "nologo";		
		/* 关闭背景图片设置 */
		config.is_support_background = false;
		config.mainTitleBgId = R.drawable.js_title_bg;
		/* 开启新的添加设备页面 */
		config.is_support_config_pro_V2 = true;	
		
		/* 开放多语言支持 */
		ArrayList<LanguageManager.LanguageId> supportLangs = new ArrayList<LanguageManager.LanguageId>();
		supportLangs.add(LanguageManager.LanguageId.LANG_ZH);
		supportLangs.add(LanguageManager.LanguageId.LANG_EN);
		config.languageManager.setSupportLanguage(supportLangs);
		config.languageManager.setDefLanguage(LanguageManager.LanguageId.LANG_ZH);
		config.bannerImgCustomInterface = new Config.ListBannerImgCustomInterface() {			
			@Override
			public String[] getWebUrls(Context context) {
				return null;
			}
			
			@Override
			public int[] getImgResIds(Context context) {
				int[] resIds = null;
				// The language is read on each call, so the English images are used only while the
				// language is exactly "en"; every other language gets the default set.
				if (config.getLanguage().equals("en")) {
					resIds = new int[] {
							R.drawable.banner1_en,
							R.drawable.banner2_en,
							R.drawable.banner3_en,
					};
				} else {
					resIds = new int[] {
							R.drawable.banner1,
							R.drawable.banner2,
							R.drawable.banner3,
					};
				}
				
				return resIds;
			}
		};
	}
}
