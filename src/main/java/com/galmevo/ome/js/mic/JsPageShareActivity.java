/*
 * Lets the user take a photo, crop it, add a title and description, and share a screenshot of the
 * page through ShareSDK's one-key share screen. Steps must run in order. takePhoto has the camera
 * write to a timestamped cache file and returns with REQ_CODE_LOCALE_BG. readLocalImage then sends
 * that image to a crop activity, whose REQ_CODE_PHOTO_CROP result is displayed and enables the
 * confirm button. Confirming shows the editable texts and the extra view, locks the camera button
 * and adds a title-bar share button. That button saves the window below the title bar to the
 * ScreenShot folder and shares it with the typed or default texts.
 */
package com.galmevo.ome.js.mic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ixnezo.utils.screen.ScreenUtil;
import com.ixnezo.view.CustomSlidDialog;
import com.galmevo.airplug.BaseActivity;
import com.galmevo.ome.js.R;
import com.galmevo.ome.js.utils.JsImageHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class JsPageShareActivity extends BaseActivity {

	/**
	 * The crop activity gets the source image under IMAGE_URI and returns the cropped image's Uri
	 * under CROP_IMAGE_URI.
	 */
	public static final String ACTION_CROP_IMAGE = "android.intent.action.CROP";
	private static final int REQUEST_TAKE_CODE_CROP = 1;
	private static final int REQUEST_TAKE_CODE_CROP_PICTURE = 2; 
	public static final String IMAGE_URI = "iamge_uri";
	public static final String CROP_IMAGE_URI = "crop_image_uri";
	public static final int REQ_CODE_PHOTO_CROP = 102;
	public static final int REQ_CODE_LOCALE_BG = 202;
	
	private ImageView  openCamer = null;
	private ImageView imgShowView = null;
	private Button btnSure = null;
	private TextView shareName = null;
	private TextView shareDesp = null;
	private View viewEwm = null;
	
	private String imgPath ="";
	private String imgCachePath = "";
	
	/**
	 * Both names are set once in setImgPath, so one activity instance always reuses a single
	 * camera file and a single screenshot file name.
	 */
	private String imgShotPath = "";
	private String imgName = "";
	private String photoName = "";
	
	private CustomSlidDialog cDialog = null;
	/**
	 * Set after a screenshot is saved, so the next share deletes that file before writing it again
	 * under the same name.
	 */
	private boolean  is_shoted =false;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.js_page_share);
		setImgPath();
		getScreenSize();
	}

	@Override
	protected void initSubView() {
		super.initSubView();
		setTitle(getString(R.string.js_share_title));
		setTitleBg(R.drawable.js_title_bg);
		
		openCamer = (ImageView)subFindViewById(R.id.js_share_opencamer);
		btnSure = (Button)subFindViewById(R.id.js_share_btnSure);
		imgShowView = (ImageView)subFindViewById(R.id.js_share_showimg);
		shareName = (TextView)subFindViewById(R.id.js_share_name);
		shareDesp = (TextView)subFindViewById(R.id.js_share_desp);
		viewEwm = subFindViewById(R.id.js_share_ewm);
		
		shareName.setVisibility(View.INVISIBLE);
		shareDesp.setVisibility(View.INVISIBLE);
		viewEwm.setVisibility(View.INVISIBLE);
		// Stays disabled until a crop result arrives in onActivityResult.
		btnSure.setEnabled(false);
		setOnClickListner(openCamer,btnSure,shareName,shareDesp);
	}
	
	@Override
	protected void baseViewOnClickListerCallBack(View v) {
		super.baseViewOnClickListerCallBack(v);
		switch (v.getId()) {
		case R.id.js_share_name:
			showInputDialog(shareName);
			break;
		case R.id.js_share_opencamer:
			takePhoto();
			break;
		case R.id.js_share_desp:
			showInputDialog(shareDesp);
			break;
		case R.id.js_share_btnSure:
			shareName.setVisibility(View.VISIBLE);
			shareDesp.setVisibility(View.VISIBLE);
			viewEwm.setVisibility(View.VISIBLE);
			openCamer.setEnabled(false);
			// Hiding the button stops the confirm step from running twice, so the share button is
			// added to the title bar only once.
			btnSure.setVisibility(View.GONE);
			addShareTitleBtn();
			break;

		default:
			break;
		}
	}
	
	protected void addShareTitleBtn(){
		// 添加分享按钮
		super.addTitleButton(R.drawable.air_share, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 获取标题栏高度
				int actionHeight = (int) (getResources().getDimension(R.dimen.custom_title_size));
				// 获取当前窗口
				Bitmap bmp = JsImageHelper.GetBmpRemoveStatusBar(JsPageShareActivity.this);
				// Removes the title bar from the top. For example, a 1080x1920 capture with a 144
				// px title yields a 1080x1776 bitmap starting at y=144.
				bmp = Bitmap.createBitmap(bmp, 0, actionHeight,
						bmp.getWidth(), bmp.getHeight() - actionHeight, null, true);
				if (is_shoted) {
					// 删除旧截图文件
					JsImageHelper.deleteFile(imgShotPath + photoName + ".jpg");
					is_shoted = false;
				}
				if(JsImageHelper.savePhotoToSDCard(bmp, imgShotPath, photoName)){
					is_shoted =true;
				}
				String mTitle = getString(R.string.js_share_click_title_default);
				String mContent = getString(R.string.js_share_click_desp_default);
				// The texts start as placeholder strings; if the user never edited them, the
				// default share texts are used instead.
				if(!shareName.getText().toString().equals(getString(R.string.js_share_click_title))){
					mTitle = shareName.getText().toString();
				}
				if(!shareDesp.getText().toString().equals(getString(R.string.js_share_click_desp))){
					mContent = shareDesp.getText().toString();
				}
				// The path is passed even when saving failed, in which case is_shoted stays false.
				showShare(JsPageShareActivity.this, mContent, mTitle, imgShotPath + photoName + ".jpg",
						"http://www.vendor.example", false);
			}
		});
	}
	
	private void showInputDialog(final TextView tv) {
		float titleSize = getResources().getDimensionPixelSize(R.dimen.text_size_bigger);
		
		// 初始化自定义对话框
		cDialog = CustomSlidDialog.editDialog(this);
		cDialog.setCancelable(true);
		cDialog.setTitle(getString(R.string.js_share_editdialog));
		cDialog.setTitleTextColor(getResources().getColor(R.color.main_blue));
		cDialog.setTitleSize(ScreenUtil.px2sp(this, titleSize), 2);
		
		cDialog.setEditInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
		cDialog.setEditText(tv.getText().toString());
		cDialog.setEditTextSize(ScreenUtil.px2sp(this, titleSize));
		cDialog.setEditTextColor(getResources().getColor(R.color.black));
		cDialog.initEditInputType();
		
		cDialog.setLineColor(getResources().getColor(R.color.main_blue));
		cDialog.setButtonTextColor(getResources().getColor(R.color.main_blue));
		
		// The button labelled OK writes the typed text back into the tapped TextView; the one
		// labelled cancel only closes. Both clear cDialog so the next tap builds a new dialog.
		cDialog.setNegativeButton(getString(R.string.common_ok), new View.OnClickListener() {
			public void onClick(View v) {
				tv.setText(cDialog.getTypeString());
				cDialog.dismiss();
				cDialog = null;
				return;
			}
		});

		cDialog.setPositiveButton(getString(R.string.common_cancle), new View.OnClickListener() {
			public void onClick(View v) {
				cDialog.dismiss();
				cDialog = null;
			}
		});

		cDialog.show();
	}
	// 显示分享界面
	private void showShare(Activity activity, String content, String content_title, String content_pic_url,
			String url, boolean callback) {
		// Initialises the SDK before the share screen is built and shown.
		ShareSDK.initSDK(activity);
		System.out.println("---content_title: " + content_title + "\n---share content: " + content
				+ "\n---content_pic_url: " + content_pic_url + "\n---url: " + url);
	
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setText(content);
		oks.setTitle(content_title);
		oks.setImagePath(content_pic_url);
		// The same link is used as title link, content link and callback link.
		oks.setTitleUrl(url);
		oks.setUrl(url);
		oks.setCallBackUrl(url);
		oks.setCallBack(callback);
		oks.setSite(activity.getString(R.string.app_name));
		oks.setSiteUrl("http://www.vendor.example");
		oks.show(activity);
	}
	
	/**
	 * Stores the default display's pixel size in the inherited width and height fields.
	 */
	private void getScreenSize() {
		Display display = this.getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
	}
	
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		// Cancelled results are ignored, so a cancelled crop leaves the confirm button disabled.
		if(resultCode == RESULT_OK){
			if(requestCode == REQ_CODE_LOCALE_BG){
				readLocalImage(data);
			}else if(requestCode == REQ_CODE_PHOTO_CROP){
				readCropImage(data);
				btnSure.setEnabled(true);
			}
		}
	}
	
	private void readLocalImage(Intent data) {
		Uri uri =null;
		if (data != null && data.getData() != null) {
			uri = data.getData();
		} else {
			// With EXTRA_OUTPUT set, the camera may return no intent, or one without a Uri. The
			// file from takePhoto is then read, so this name and extension must match takePhoto's.
			uri = Uri.fromFile(new File(imgCachePath,imgName+".jgp"));
		}
		if (uri != null) {
			startPhotoCrop(uri, null, REQ_CODE_PHOTO_CROP);
		}
	}

	private void readCropImage(Intent data) {
		if (data != null) {
			// Decodes the cropped image and shows it as the preview's background.
			Uri uri = (Uri)data.getParcelableExtra(CROP_IMAGE_URI);
			Bitmap photo = getBitmap(uri);
			Drawable drawable = new BitmapDrawable(photo);
			imgShowView.setBackgroundDrawable(drawable);
		}
	}

	private Bitmap getBitmap(Uri uri) {
		Bitmap bitmap = null;
		InputStream is = null;
		try {
			is = getInputStream(uri);
			bitmap = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return bitmap;
	}

	/**
	 * file: Uris are opened directly from their path and other schemes through the
	 * ContentResolver. A missing file is swallowed and null is returned.
	 */
	private InputStream getInputStream(Uri mUri) throws IOException {
		InputStream stream = null;
		try {
			if (mUri.getScheme().equals("file")) {
				stream = new FileInputStream(mUri.getPath());
			} else {
				stream = getContentResolver().openInputStream(mUri);
			}
		} catch (FileNotFoundException e) {
		}
		return stream;
	}
	
	/**
	 * Only the source Uri is sent; reqCode decides which branch of onActivityResult handles the
	 * result.
	 */
	private void startPhotoCrop(Uri uri,String duplicatePath,int reqCode){
		Intent intent = new Intent(ACTION_CROP_IMAGE);
		intent.putExtra(IMAGE_URI, uri);
		startActivityForResult(intent, reqCode);
	}
	
	@SuppressLint("WorldWriteableFiles")
	private void takePhoto()
	{
		// 意图方式开启相机
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full-size image to this file. readLocalImage rebuilds the same
		// path when the result intent carries no Uri.
		Uri imageUri = Uri.fromFile( new File(imgCachePath, imgName+".jgp"));
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(openCameraIntent, REQ_CODE_LOCALE_BG);
	}
	
	/**
	 * 初始化图片路径
	 */
	private void setImgPath() {
		// Each folder ends with a slash so that file names can be appended directly.
		imgCachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DualShare/cache/";
		imgPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DualShare/";
		imgName = String.valueOf(System.currentTimeMillis());
		imgShotPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DualShare/ScreenShot/";
		// Both names come from System.currentTimeMillis and can be equal when taken in the same
		// millisecond.
		photoName = String.valueOf(System.currentTimeMillis());
		JsImageHelper.isExist(imgPath);
		JsImageHelper.isExist(imgPath);
		JsImageHelper.isExist(imgCachePath);
	}
	
}
