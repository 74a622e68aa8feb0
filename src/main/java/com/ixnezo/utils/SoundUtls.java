/*
 * Plays short UI feedback sounds through a SoundPool, with optional vibration. Each init method
 * releases any previous pool, creates a new one and loads a fixed set of raw resources under small
 * integer keys. The keys overlap between sets (1 is NORMAL_PRESS, OEM_SWITCH and RC_PRESS), so
 * what a key plays depends on which init method ran last. playSound looks the key up in that map,
 * so an init method must run before it. release returns the object to a silent state.
 */
package com.ixnezo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.galmevo.airplug.R;

import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class SoundUtls {
	
	/** 有音频和声音提示模块  */
	public static final int NORMAL_PRESS = 1;
	
	/**
	 * Keys for the eplug, OEM and RC sets. 2 and 3 are also AIRPLUG_OFF and AIRPLUG_ON, so in the
	 * air plug set the same keys play different sounds.
	 */
	public static final int OEM_SWITCH = 1;
	public static final int OEM_BEEPSHORT = 2;
	public static final int OEM_BEEPLONG = 3;
	
	public static final int RC_PRESS = 1;

	public static final int AIRPLUG_ON = 3;
	public static final int AIRPLUG_OFF = 2;
	public static final int AIRPLUG_ALARM = 4;
	 
	 private SoundPool sp;// 声明一个SoundPool
	 private HashMap<Integer, Integer> spMap;// 定义一个HashMap，存放SoundPool
	 private AudioManager am;
	 private Context context; // 上下文环境对象，在initContainerData中被赋值
	 
	public boolean isVibrator = true;
	public boolean isSound = true;

	/** 当前播放的音频ID */
	private int currentSoundId = 0;
	 
	 public void initAirPlugSoundPool(Context context){
		 initContainerData(context);
		  if(sp != null){
		  spMap = new HashMap<Integer, Integer>();
		  // SoundPool loads asynchronously. The stored value is the sample id, and a play request
		  // made before loading finishes produces no sound.
		  spMap.put(NORMAL_PRESS, sp.load(context, R.raw.air_opt, 1)); // 将声音资源文件添加到spMap中
		  spMap.put(AIRPLUG_OFF, sp.load(context, R.raw.air_power_off, 1));
		  spMap.put(AIRPLUG_ON, sp.load(context, R.raw.air_power_on, 1));
		  //第一个参数为Context，第二个参数是音频文件的ID，第三个参数是音频的优先级
		  spMap.put(AIRPLUG_ALARM, sp.load(context, R.raw.alarm, 1));
	  }
	 }
	 
	 public void initEplugSoundPool(Context context){
		 initContainerData(context);
		  if(sp != null){
		  spMap = new HashMap<Integer, Integer>();
		  spMap.put(OEM_SWITCH, sp.load(context, R.raw.eplug_switch, 1)); // 将声音资源文件添加到spMap中
		  // All three keys load the same resource, so in this set the short and long beeps play
		  // the same switch sound.
		  spMap.put(OEM_BEEPSHORT, sp.load(context, R.raw.eplug_switch, 1));
		  spMap.put(OEM_BEEPLONG, sp.load(context, R.raw.eplug_switch, 1));
	  }
	 }
	 
	 public void initOemSoundPool(Context context){
		 initContainerData(context);
		  if(sp != null){
		  spMap = new HashMap<Integer, Integer>();
		  spMap.put(OEM_SWITCH, sp.load(context, R.raw.eplug_switch, 1)); // 将声音资源文件添加到spMap中
		  spMap.put(OEM_BEEPSHORT, sp.load(context, R.raw.beepshort, 1));
		  spMap.put(OEM_BEEPLONG, sp.load(context, R.raw.beeplong, 1));
	  }
	 }
	 
	 public void initRCKeySoundPool(Context context){
		 initContainerData(context);
		  if(sp != null){
		  spMap = new HashMap<Integer, Integer>();
		  spMap.put(RC_PRESS, sp.load(context, R.raw.rc_key_pressed, 1)); // 将声音资源文件添加到spMap中
		  spMap.put(OEM_BEEPSHORT, sp.load(context, R.raw.rc_key_pressed, 1));
		  spMap.put(OEM_BEEPLONG, sp.load(context, R.raw.rc_key_pressed, 1));
	  }
	 }
	 
	 public void initDefaultSoundPool(Context context){
		 initContainerData(context);
		  if(sp != null){
		  spMap = new HashMap<Integer, Integer>();
		  spMap.put(NORMAL_PRESS, sp.load(context, R.raw.air_opt, 1)); 
		  //第一个参数为Context，第二个参数是音频文件的ID，第三个参数是音频的优先级
	  }
	 }
	 
	 public void initNormalSoundPool(Context context){
		 initContainerData(context);
		  if(sp != null){
		  spMap = new HashMap<Integer, Integer>();
		  spMap.put(NORMAL_PRESS, sp.load(context, R.raw.normal, 1)); 
		  //第一个参数为Context，第二个参数是音频文件的ID，第三个参数是音频的优先级
	  }
	 }

	 private void initContainerData(Context context){
		  this.context = context;
		  if(sp != null)
			  sp.release();
		  // Allows up to three simultaneous streams on the music stream, which is why playSound
		  // reads its volume from STREAM_MUSIC.
		  sp = new SoundPool(3, AudioManager.STREAM_MUSIC, 1);// 参数： 1-最大的音频流数目，2-当前流的类型，3-音频的质量
		  am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);  
	 }
	 
	 public void release(){
		 if (sp!=null) {
			 sp.release();
			 // The init methods always create spMap together with sp, so it is non-null here.
			 // After release, playSound does nothing until an init method runs again.
			 spMap.clear();
			 
			 am = null;
			 context = null;
			 sp = null;
			 spMap = null;
		}
	 }	
	 
	public void setSoundAndViabrate(boolean soundEnalble, boolean vibrateEnable) {
		isSound = soundEnalble;
		isVibrator = vibrateEnable;
	}
	
	public void playSound(int sound) {
	  if (sp != null) {
	    Integer soundId = spMap.get(sound);
	    if (soundId != null) {
	      // Vibration does not depend on isSound and fires for any mapped key, even when sound is
	      // off. Unmapped keys neither vibrate nor play.
	      if (isVibrator) {
			 VibratorUtil.Vibrate(context, 100);
		  }
		  if (isSound) {
			// Stops the previously started stream first, so repeated presses do not stack. On the
			// first call the id is 0.
			sp.stop(currentSoundId);
		    float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 返回当前AudioManager对象的最大音量值
		    float audioCurrentVolumn = am.getStreamVolume(AudioManager.STREAM_MUSIC); // 返回当前AudioManager对象的音量值
		    // Scales playback by the current music volume. For example, level 7 of 15 gives about
		    // 0.47 on each channel.
		    float volumnRatio = audioCurrentVolumn / audioMaxVolumn;
	
		    // Keeps the stream id so the next call can stop it.
		    currentSoundId = sp.play(soundId, volumnRatio, // 左声道音量
				    volumnRatio, // 右声道音量
				    1, // 优先级，0-最低
				    0, // 循环次数，0-不循环，-1-永远循环
				    1 // 回放速度，0.5-2.0之间，1-正常速度
		    );
		  }
	    }
	  }
	}
}
