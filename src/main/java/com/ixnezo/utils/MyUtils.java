/*
 * Static helpers shared across the app. They cover bit and decimal-digit splitting of status
 * words, checks and 12-digit formatting of device serial numbers, phone number and name-length
 * checks, density and temperature conversions, rounding helpers, device and slave lookup by
 * handle, and a device id builder. Most methods depend only on their arguments. isFastDoubleClick
 * keeps one static timestamp shared by every caller, and the temperature helpers read the unit
 * from the Config singleton on each call. The serial helpers all go through one DecimalFormat that
 * zero-pads to 12 digits.
 */
package com.ixnezo.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.ixnezo.clib.CLib;
import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.Obj;
import com.ixnezo.clib.Slave;
import com.ixnezo.clib.UserInfo;
import com.ixnezo.common.UserManager;
import com.galmevo.airplug.CLibApplication;
import com.galmevo.airplug.R;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.UUID;

public class MyUtils {
	 /**
	  * Pads to at least 12 digits, so 12345 becomes 000000012345. Longer values are not cut.
	  */
	 static DecimalFormat nf = new DecimalFormat("000000000000");

	 /**
     * 参数src的二进制形式中，从低位到高位数起，返回第一个为1的bit所在的位数，从0开始数起
     * 例如src=16，其二进制形式是0001 0000, 从低位到高位数起，第一个为1的是第四位，所以返回4
     * 如果没有bit为1，返回-1
     * @param src
     * @return int， 返回值如说明所述
     */
    public static int getSetBit(int src){
        int bit = -1;
        // Scans from bit 0 upward, so the lowest set bit wins. For example, 12 (binary 1100)
        // returns 2 and 0 returns -1.
        for(int i=0;i<32;i++){
            if((((src)&((1<<i))) != 0)){
                bit = i;
                break;
            }
        }
        return bit;
    }
    
    public static ArrayList<Integer> getSetBits(int src){
    	// Always returns 32 entries, where index i holds bit i, least significant first. For
    	// example, 5 gives [1, 0, 1, 0, ...].
    	ArrayList<Integer> sets = new ArrayList<Integer>();
    	for(int i=0;i<32;i++){
            if((((src)&((1<<i))) != 0)){
            	sets.add(1);
            }else{
            	sets.add(0);
            }
        }
        return sets;
    }

	public static boolean isSn(String sn){
			
		String sn1;
			
		// Only spaces are removed, so a grouped serial such as 1012 3456 7890 passes, while tabs
		// or dashes fail the digit check.
		sn1=sn.replaceAll(" ", "");

			
		if(sn1.length() != 12)
		{
			return false;
		}
		
		for(int i=0;i<sn1.length();i++){
			if(sn1.charAt(i) > '9' || sn1.charAt(i) < '0'){
				return false;
			}
		}
		return true;

	}
	/**  
	   * 验证手机号码：11位数字且以1开头  
	   * @param Phone  
	   * @return 是否为手机号码  
	   */ 
	 	
	  public static boolean isPhoneNumber(String Phone){  
		
	   if(Phone==null||Phone.length()!=11||Phone.charAt(0)!='1'){
		  return false; 
	   }
	   for(int i=0;i<Phone.length();i++){
		   char c = Phone.charAt(i);
		   if(c<'0'||c>'9'){
			   return false;
		   }
	   }
	   return true;
	  }

	  public static boolean isEPlug(String str_sn) {
          if(str_sn == null || str_sn.length() != 12){
              return false;
          }
          try{
              // Parsing only rejects non-numeric text. A leading sign would parse, but it then
              // fails the prefix check below.
              Long.valueOf(str_sn);
          }catch(NumberFormatException e){
              return false;
          }
          if (str_sn.substring(0, 3).equals("101")) {
              return true;
          }else{
              return false;
          }
      }

  	public static boolean isAirPlug(String str_sn) {
          if(str_sn == null || str_sn.length() != 12){
              return false;
          }
          try{
              Long.valueOf(str_sn);
          }catch(NumberFormatException e){
              return false;
          }
  		
          // Accepts serials whose first digit is 6 or whose first three digits are 808.
          if (str_sn.substring(0, 1).equals("6")
                  || str_sn.substring(0, 3).equals("808")) {
              return true;
          }else{
              return false;
          }
  	}
    
    /**  
	   * 验证手机号码是否存在于列表中  
	   * @param phone_number  
	   * @param phone_list  
	   * @return 是否存在  
	   */   
	  public static boolean containPhoneNumber(String phone_number,String[] phone_list){
		  boolean b =false;

		  if(phone_list !=null){
			  for(int i=0;i<phone_list.length;i++){
				  // Both sides are trimmed before comparing. A null entry in the list, or a null
				  // phone_number with a non-empty list, throws NullPointerException.
				  if( (phone_list[i].trim()).equals(phone_number.trim())){
					  b =true;
					  break;
				  }
			  }
		  }
		  return b;
	  }
  	
	public static String FormatSnLastSet(long sn){
		// Returns the last four of the padded 12 digits, so 12345 gives 2345.
		return FormatSn(sn).substring(8, 12);
	}
	
	public static String FormatSn(long sn){
		return nf.format(sn);
	}
	
	/*ModifyNameActivity 之类的修改名称的输入框中字符长度范围的判断
	 */
	public static  boolean judgmentModifyNameLength(String str){
		boolean b = false;
		byte b1[];
		if(str!=null){
		// Counts bytes in the platform default charset, which is UTF-8 on Android. So 15 ASCII
		// letters or 5 Chinese characters fit, but 6 Chinese characters do not.
		b1 = str.getBytes();
		if(b1.length<=15&&b1.length>=0){
			b = true;
			}
		}
		return b;
	}
	
	//格式化SN显示
	public static String formatSnShow(Long long_sn){
        String sn=MyUtils.FormatSn(long_sn);
        String formatSn = new String();
        int sub=4;
        // Splits into groups of four from the left, with the last group taking any remainder. For
        // example, 12345 becomes 0000 0001 2345.
        int times=sn.length()/sub;
        if(sn.length()%sub>0)
            times++;
        for(int i=0;i<times;i++){
            if(i+1<times){
                formatSn+=sn.substring(i*sub, i*sub+sub)+" ";        
            }else{      
            formatSn+=sn.substring(i*sub);
            }
        }
        return formatSn;

    }
	
	//判断字符串是否为全空格或者空指针
	public static boolean isEmpty(String input){

		if(input == null || "".equals(input))
			return true;
		
		for(int i = 0; i < input.length(); i++){
			char c = input.charAt(i);
			// Only space, tab, CR and LF count as blank. Any other character, including other
			// whitespace, makes the string non-empty.
			if(c != ' ' && c != '\t' && c != '\r' && c != '\n'){
				return false;
			}
		}
		return true;
	}
	
	/** 
     * 根据手机的分辨率从 dp(像素) 的单位 转成为 px(像素) 
     * @param context
     * @param dpValue
     * @return
     */  
    public static int dip2px(Context context, float dpValue) {  
       final float scale = context.getResources().getDisplayMetrics().density;  
      // Adding 0.5 before the cast rounds positive values to the nearest integer. For example, 10
      // dp at density 2.75 gives 27.5 + 0.5, which is 28 px.
      return (int)(dpValue * scale + 0.5f);  
    }  
	/** 
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp 
     * @param context
     * @param pxValue
     * @return 
     */  
    public static int px2dip(Context context, float pxValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        return (int)(pxValue / scale + 0.5f);  
    }  

    /** 
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素) 
     * @param context
     * @param dpValue
     * @return 
     */  
    public static int sp2px(Context context, float dpValue) {  
      // Uses scaledDensity, which includes the user's font size setting, unlike dip2px.
      final float scale = context.getResources().getDisplayMetrics().scaledDensity;  
      return (int)(dpValue * scale + 0.5f);  
    }  
    
    /** 
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp 
     * @param context
     * @param pxValue
     * @return 
     */  
    public static int px2sp(Context context, float pxValue) {  
          final float scale = context.getResources().getDisplayMetrics().scaledDensity;  
          return (int)(pxValue / scale + 0.5f);  
      }
    
	private static long lastClickTime;   
	   
	public static boolean isFastDoubleClick() {
	    long time = System.currentTimeMillis();
	    // lastClickTime is updated only when a click is accepted, so the one-second window always
	    // runs from the last accepted click. A zero difference (same millisecond) counts as a new
	    // click.
	    long timeD = time - lastClickTime;
	    if (  0 < timeD  && timeD < 1000) {   
	        return true;   
	    }   
	    lastClickTime = time;   
	    return false;   
	}
	
	/**返回总max路，当前状态为totalstatus的每路的值
	 * @param 
	 * 	totalstatus：状态值
	 * 
	 * return int数组类型 
	 * */
public static int[] getIntArry(int totalstatus,int max){
	int [] arry=new int[max];
	// Fills from the right, one decimal digit per slot. For example, totalstatus 1203 with max 4
	// gives [1, 2, 0, 3].
	for(int i=0;i<max;i++)
	{
		arry[max-i-1]=totalstatus%10;
		totalstatus=totalstatus/10;
	}
	// Whatever is left after max digits means the status had more digits than slots. A leftover
	// above 1 is logged, and the extra digits are not in the array.
	if (totalstatus>1){
		Log.File.e("超出显示范围");
	}
	
	return arry;
}

public static String formatFloatAccuracy(float a,int  x){
	// Accepts 0 to 7 decimal places and throws for any other count.
	if(x>7||x<0){
		throw new IllegalArgumentException("精确位数不能小于0");
	}
	// Builds a pattern such as ##0.00 for x = 2, so 3.14159 prints as 3.14 and 0.5 keeps its
	// leading zero. DecimalFormat's default HALF_EVEN rounding applies.
	StringBuffer s1 = new StringBuffer("##0");
	if(x>=1)
		s1.append(".");
	for(int i=1;i<=x;i++){
		s1.append("0");
	}
	 DecimalFormat fnum =  new DecimalFormat(s1.toString());
	 return fnum.format(a);
}
	/**
	 * 摄氏度－〉华氏度换算
	 * @param centi
	 * @return
	 */
	public static int centi2fah(int centi){
				
		// The cast truncates toward zero, so 37 gives 98.6 and returns 98.
		return (int) (centi * 1.8 + 32.0);
	}
	/**
	 * 华氏度－〉摄氏度换算
	 * @param fah
	 * @return
	 */
	public static int fah2centi(int fah){
		
		// For example, 100 gives 37.77 and returns 37.
		return (int) ((fah - 32.0) / 1.8);
	}
	/**
	 * 摄氏度－〉华氏度换算
	 * @param centi
	 * @return
	 */
	public static float centi2fah(float centi){
		return (float) (centi * 1.8 + 32.0);
	}
	/**
	 * 华氏度－〉摄氏度换算
	 * @param fah
	 * @return
	 */	
	public static float fah2centi(float fah){
		return (float) ((fah - 32.0) / 1.8);
	}
	/**
	 * 根据目前设置中的温度单位，自动转换为目前设置的摄氏度或者华氏度
	 * @param ctx
	 * @param centi
	 * @return
	 */
	public static float getDisplayTemp(Context ctx, float centi) 
	{
		Config cfg = Config.getInstance(ctx);
		// 温度单位1表示摄氏度
		if(cfg.getTempUnit() == Config.TEMP_UINT_CENTI)
		{
			// Both branches return the value plus 0.5 with no truncation. For example, 20 Celsius
			// shown as Fahrenheit gives 68 + 0.5 = 68.5.
			return (float) (centi + 0.5);
		}
		return (float) (centi2fah(centi) + 0.5);	
	}
	public static int getDisplayTemp(Context ctx, int centi) 
	{
		Config cfg = Config.getInstance(ctx);
		if(cfg.getTempUnit() == Config.TEMP_UINT_CENTI)
		{
			return centi;
		}
		// Fahrenheit is rounded by adding 0.5 before the cast, so 37 gives 98.6 + 0.5 and returns
		// 99. Celsius is returned unchanged.
		return (int) (centi2fah((float)centi) + 0.5);	
	}
	
	public static String getTempUintString(Context ctx)
	{
		Config cfg = Config.getInstance(ctx);
		if(cfg.getTempUnit() == Config.TEMP_UINT_CENTI)
		{
			return ctx.getString(R.string.temp_unit_centi);
		}
		return ctx.getString(R.string.temp_unit_fah);
	}

    /**
     * 根据句柄得到设备
     * @param Handle
     * @return
     */
    public static DevInfo getDevByHandle(final int Handle, final boolean phoneuser) {
        DevInfo devInfo = null;

        // phoneuser selects the lookup: either CLib directly by handle, or the user registered
        // under that handle and its master device. Returns null when neither lookup finds one.
        if (phoneuser) {
            devInfo = CLib.DevLookup(Handle);
        } else {
            UserInfo userInfo = UserManager.sharedUserManager()
                    .findUserByHandle(Handle);
            if (userInfo != null) {
                devInfo = userInfo.getMasterDeviceInfo();
            }
        }
        return devInfo;
    }

    /**
     * 根据从设备句柄得到从设备
     * @param Handle
     * @return
     */
    public static Slave getSlaveBySlaveHandle(final int Handle, final boolean phoneuser) {
        Obj ob = null;

        if (phoneuser) {
            ob = CLib.ObjLookupByHandle(Handle);
        } else {
            ob = UserManager.sharedUserManager().findObjectByHandle(Handle);
        }

        // Returns null for any object that is not a Slave, as well as for a failed lookup.
        if (ob != null && ob instanceof Slave) {
            ob = (Slave) ob;
        } else {
            ob = null;
        }
        return (Slave) ob;
    }
    
	 /**
	  * 浮点精确处理
	 * @param src 原浮点数
	 * @param digit 小数点后digit位数
	 * @return
	 */
	public static BigDecimal getFormat(float src,int digit){
		// Going through Float.toString uses the short decimal form of the float. So 2.675f rounds
		// HALF_UP to 2.68, instead of the 2.67 that its exact binary value would give.
		BigDecimal o1=new BigDecimal(Float.toString(src));
		 return o1.setScale(digit, BigDecimal.ROUND_HALF_UP);
	}
	public static int getGuideScreenWidth()
	{ 
		WindowManager wm = (WindowManager)CLibApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);

		Display display = wm.getDefaultDisplay();
		@SuppressWarnings("deprecation")
		int w=display.getWidth();
		return w;
	}
	
	public static int getGuideScreenHeight()
	{ 
		WindowManager wm = (WindowManager)CLibApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);

		Display display = wm.getDefaultDisplay();
		@SuppressWarnings("deprecation")
    	int ht = display.getHeight();
		return ht;
	}
	
	
	public static String urlToUtf8(String urlstring)
	{
        String str = "";
		try {
			 // Uses form encoding: spaces become + and non-ASCII characters are percent-encoded as
			 // UTF-8 bytes. If encoding fails, the input is returned unchanged.
			 str= URLEncoder.encode(urlstring,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			str = urlstring;
		}
		return str;
	}
	
	public static int floatToInt(float num)
	{
		int a=0;
		if(num > 0){
			// The cast binds before the division, so this is integer division of the shifted
			// value. For example, 2.46 gives (int)29.6 = 29, then 2, and 2.5 gives 30 / 10 = 3.
			// The negative branch turns -2.5 into -30 / 10 = -3, so halves round away from zero.
			a = (int)(num*10 + 5)/10;   //先乘10在加5，然后再除以10，证明四舍五入。
		}else if(num<0){
			a = (int)(num*10 - 5)/10;  
		}
		return a;
	}
	
	public static float limitalue(float min,float max,float witchvalue)
	{
		// The upper bound is checked first, so if min exceeds max, a value above max comes back as
		// max.
		if(witchvalue>max)
		{
			witchvalue  =max;
		}else if(witchvalue<min)
		{
			witchvalue = min;
		}
		return witchvalue;
		
		
	}
    /**
     * 获得设备唯一id, 不一定准确.
     */
	public static String getUUID(Context ctx) {
		// The package name hash, made non-negative, is OR-ed into the low half of the UUID's high
		// word in both paths.
		long packageHs = Math.abs(ctx.getPackageName().hashCode());
		try {
			// Any exception here, such as a missing phone-state permission or a null IMEI or SIM
			// serial, falls through to the Build-based id below.
			TelephonyManager tm = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			// 获取 imei
			String tmDevice = tm.getDeviceId();
			// 获取 SIM 卡序列号
			String tmSerial = tm.getSimSerialNumber();
			// 设备号的 MD5
			byte[] id = tmDevice.getBytes("UTF-8");
			String androidId = new String(MyCrypt.encodeByMd5(id, id.length));
			// The high word puts the hash of the MD5 text of the IMEI in the upper 32 bits. The
			// low word puts the IMEI hash in the upper bits and the SIM serial hash below it.
			long hs = (long) androidId.hashCode() << 32 | packageHs;

			// 以上共同构成了唯一id,
			UUID deviceUuid = new UUID(hs, (long) tmDevice.hashCode() << 32
					| Math.abs(tmSerial.hashCode()));

			return deviceUuid.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 当有异常时使用 build 属性构建唯一id.
		String adId = "91";
		String bdId = "91";
		String[] paras = { Build.BOARD, Build.BRAND, Build.CPU_ABI,
				Build.DEVICE, Build.DISPLAY, Build.HOST, Build.ID,
				Build.MANUFACTURER, Build.MODEL, Build.PRODUCT, Build.TAGS,
				Build.TYPE, Build.USER, };
		for (int i = 0; i < paras.length; i++) {
			if (paras[i].length() > 0) {
				adId += paras[i].charAt(0);
			} else {
				adId += 0;
			}
			if (paras[i].length() > 1) {
				bdId += paras[i].charAt(1);
			} else {
				bdId += 0;
			}
		}

		long hs = (long) adId.hashCode() << 32 | packageHs;
		// bdId's hash, widened from int, becomes the UUID's low word.
		return new UUID(hs, bdId.hashCode()).toString();
	}
	
}
