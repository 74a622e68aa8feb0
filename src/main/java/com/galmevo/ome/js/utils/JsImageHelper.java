/*
 * Static helpers for images and files on external storage: checking that the card is mounted,
 * creating and deleting files, saving a Bitmap as a JPEG, scaling, capturing the window's decor
 * view and cropping off its status and title bars, and decoding a file. The methods share no
 * state. The screenshot helpers read the decor view's drawing cache and destroy it afterwards.
 * RemoveTitleBar measures its crop from the top of the window, so it expects a bitmap whose top
 * row matches the window's top, such as the output of GetScreenShot.
 */
package com.galmevo.ome.js.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class JsImageHelper {
    /**
     * 
     * @Description 判断SDCard是否存在
     * @return SDCard已挂载时返回true
     */
    public static boolean hasSDCard() {
        String status = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(status);
    }

    /**
     * mkdir creates only the last directory level, so the parent must already exist; its result is
     * ignored.
     */
    public static void isExist(String path) {
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
    }

    /**
     * 
     * @Description 删除SD卡上的文件
     * @param path 文件所在目录
     * @param fileName 文件名
     */
    public static void deletePhotoAtPathAndName(String path, String fileName) {
        // Nothing is deleted when the card is unmounted or the name is empty.
        if (!hasSDCard() || "".equals(fileName))
            return;
        File dir = new File(path);
        // listFiles gives null when path is not a readable directory.
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (int i = 0; i < files.length; i++) {
            // Every entry with that exact name is deleted, and a failed delete goes unreported.
            if (files[i].getName().equals(fileName)) {
                files[i].delete();
            }
        }
    }
    
    public static void deleteFile(String file) {
        File f = new File(file);
        // A failed delete of an existing file prints nothing.
        File delFile = new File(f.getAbsolutePath());
       
        if ( delFile.exists() )
        {
           if ( delFile.delete() )
           {
              System.out.println("--1  success--");
           }
           
        }
        else
        {
           System.out.println("--2 not exist--");
        }
     }
    
    public static void deleteFile(String path, String fileName) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files == null)
            return;
        // Also prints a line for every entry whose name does not match.
        for (int i = 0; i < files.length; i++) {
            if (files[i].getName().equals(fileName)) {
               if (files[i].delete()) {
                   System.out.println("---1---success-----fileName--" + fileName + "--files[i].getName()--- " + files[i].getName());
               } else
                   System.out.println("---2---failed-----fileName--" + fileName + "--files[i].getName()--- " + files[i].getName());
            }
            else{
                System.out.println("---3---failed-----fileName--" + fileName + "--files[i].getName()--- " + files[i].getName());
            }
         }
    }
    
    /*** 
     * 保存图片到SD卡 
     * @param photoBitmap 
     * @param path 
     * @param photoName 
     */  
    public static boolean savePhotoToSDCard(Bitmap photoBitmap, String path, String photoName) {   
       boolean flag  = false;
        if (hasSDCard()) {   
            File dir = new File(path); 
            // ".jpg" is appended, so photoName "oven" becomes "oven.jpg"; mkdirs below also
            // creates missing parents.
            File photoFile = new File(path, photoName + ".jpg");   
            if (!dir.exists()) {   
                dir.mkdirs();   
            }   
            FileOutputStream fileOutputStream = null;   
            try {   
                // Opening the stream creates or truncates the file before the bitmap null check,
                // so a null bitmap leaves an empty file and returns false.
                fileOutputStream = new FileOutputStream(photoFile);   
                if (photoBitmap != null) {   
                    // Quality 100 is the highest JPEG setting.
                    if (photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {   
                        fileOutputStream.flush();   
                        flag = true;
                    }   
                }   
            } catch (FileNotFoundException e) {   
                // A partly written file is removed on failure.
                photoFile.delete();   
                e.printStackTrace();   
            } catch (IOException e) {   
                photoFile.delete();   
                e.printStackTrace();   
            } finally {   
                // Closing happens in finally, so the stream is released on both the success and
                // the failure path.
                try {   
                    if (fileOutputStream != null) {
                        fileOutputStream.close();   
                    }
                } catch (IOException e) {   
                    e.printStackTrace();   
                }   
            }   
        }  
    return flag;
    }
    
    
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // The float cast avoids integer division: scaling a 200x100 bitmap to 100x100 gives
        // factors 0.5 and 1.0, whereas plain 100/200 would give 0.
        float scaleWidht = ((float) width / w);
        float scaleHeight = ((float) height / h);
        matrix.postScale(scaleWidht, scaleHeight);

        // The true flag turns on filtering, which smooths the scaled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }
    
    public static Bitmap GetScreenShot(Activity acticity) {
        View view = acticity.getWindow().getDecorView();
        // createBitmap copies the cache, so the returned bitmap survives destroyDrawingCache.
        view.setDrawingCacheEnabled(true);

        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
        view.destroyDrawingCache();

        return bmp;
    }
    
    public static Bitmap GetBmpRemoveStatusBar(Activity acticity) {
        View view = acticity.getWindow().getDecorView();
        view.buildDrawingCache();

        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        // The visible frame starts below the status bar, so its top edge gives the bar height.
        int statusBarHeight = rect.top; //status bar height

        DisplayMetrics dm = new DisplayMetrics();  
        acticity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        int widths = dm.widthPixels; //screen width
        int heights = dm.heightPixels; //screen height
        
        System.out.println("---statusBarHeight---" + statusBarHeight);

        view.setDrawingCacheEnabled(true);
        // For example, a 1920-pixel-high screen with a 72-pixel status bar keeps 1848 rows
        // starting at row 72; the width comes from the display metrics, not from the view.
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(), 0, 
                statusBarHeight, widths, heights - statusBarHeight);

        view.destroyDrawingCache();

        return bmp;
    }
    
    public static  Bitmap RemoveTitleBar(Activity acticity, Bitmap bitmap) {
        Rect statusFrame = new Rect();
        /* get ---status bar--- height */
        acticity.getWindow().getDecorView().getWindowVisibleDisplayFrame(statusFrame);
        int statusBarHeight = statusFrame.top;

        /* get ---title bar--- height */
        int contenttop = acticity.getWindow().findViewById(android.R.id.content).getTop();
        // The title bar is the gap between the status bar and the content view's top; for example,
        // a content top of 168 and a status bar of 72 give a 96-pixel title bar.
        int titleBarHeight = contenttop - statusBarHeight;

        /* remove status title */
        bitmap = Bitmap.createBitmap(bitmap, 0,
                statusBarHeight + titleBarHeight, bitmap.getWidth(),
                   bitmap.getHeight()  - statusBarHeight  - titleBarHeight, null, true);
        
        // The crop starts at the content view's top and keeps the rest of the height; createBitmap
        // throws IllegalArgumentException if that region falls outside the bitmap.
        return bitmap;
     }
    
    /** 
     * 加载本地图片 
     * @param url 本地文件路径
     * @return 解码后的图片
     */  
      
    public static Bitmap getLoacalBitmap(String url) {  
         
        // decodeFile returns null when the file is missing or cannot be decoded.
        File f =new File( url);   
        return BitmapFactory.decodeFile(f.getAbsolutePath());  
         
    }
}
