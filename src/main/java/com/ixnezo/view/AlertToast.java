/*
 * Shows messages through two lazily created static toasts, reused by changing their text rather
 * than creating new ones. One sits at the default position and is shared by showAlert and
 * showAlertShort; the other is centred.
 */
package com.ixnezo.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class AlertToast {
	 private static  Toast toast = null; 
	 private static Toast centerToast = null;
   	 public static void showAlert(Context c, CharSequence msg) {
		 if(toast == null)
		 {
		  	  // Built from the application context, so the static field does not keep the caller's
		  	  // context alive.
		  	  toast = Toast.makeText(c.getApplicationContext(), msg, Toast.LENGTH_LONG); 
		 }
		 else
		 {	
		     toast.setText(msg);
		     toast.setDuration(Toast.LENGTH_LONG);
	 	 } 
		 toast.show();
	}
   	 
	 
	 public static void showAlertCenter(Context c, CharSequence msg) {
		 if(centerToast == null)
		 {
			 centerToast = Toast.makeText(c.getApplicationContext(), msg, Toast.LENGTH_LONG); 
			 centerToast.setGravity(Gravity.CENTER, 0, 0);
		 }
		 else
		 {	
		     // Only the text changes here, so the centred toast keeps the long duration and centre
		     // gravity it was created with.
		     centerToast.setText(msg);
	 	 } 
		 centerToast.show();
	}
	 	public static void showAlertShort(Context c, CharSequence msg) {
		 if(toast == null)
		 {
		  	  // This shares the toast with showAlert, so each call sets its own duration.
		  	  toast = Toast.makeText(c.getApplicationContext(), msg, Toast.LENGTH_SHORT); 
		 }
		 else
		 {	
		     toast.setText(msg);
		     toast.setDuration(Toast.LENGTH_SHORT);
	 	 } 
		 toast.show();
	}
}
