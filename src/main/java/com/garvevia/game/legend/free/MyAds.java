/*
 * Shows the cached ad image in a full-screen dialog, with a close cross at the image's top right.
 * A caller builds it, calls initBitmapMyAdDialog to decode and scale the PNG that MyAdsInit saves
 * at the same path, and calls show only if that returns true; show then runs onCreate, which
 * builds the layout and bounces the image in. Tapping the image opens the stored link. Either tap
 * starts a new fetch through MyAdsInit.initMyads and bounces the image out, and the dialog then
 * cancels itself.
 */
package com.garvevia.game.legend.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvevia.game.legend.free.anim.BounceInLeftAnimator;
import com.garvevia.game.legend.free.anim.BounceInRightAnimator;
import com.nineoldandroids.animation.Animator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class MyAds extends Dialog implements View.OnClickListener{

	SharedPreferences sp;
	public Activity c;
	private Bitmap bmp;
	public ImageView adimage;
	private ImageView btnCloseDialog;
	
	
	
	
	private static final int ADIMAGEID=2753;
	private static final int CLOSEDIALOGID=5736;
	/**
	 * Set by initBitmapMyAdDialog and read in onCreate; it starts as true, so initBitmapMyAdDialog
	 * must run before show.
	 */
	public boolean checkBitmap=true;
	private int mScreenWidth;
	private int mScreenHeight;
	private int newwidth;
	
	
	/**
	 * Same path constants as in MyAdsInit, so FilePath names the file that class writes.
	 */
	static  String baseDir=Environment.getExternalStorageDirectory().getAbsolutePath();
	static String fileName="myAdsFile.png";
	private static String foldername="CandysuperAds";
	private static String Folderpath=baseDir+File.separator+foldername;
	private static String FilePath=Folderpath+File.separator+fileName;
	
	
	
	public MyAds(Activity a) {
		super(a);
		sp=a.getSharedPreferences("ads", Context.MODE_PRIVATE);
		c=a;
	}
	
	
	/**
	 * An open failure is only logged; the stream is closed once decoding is done.
	 */
	private Bitmap getBitmapFromAsset(String strName)
	 {
	     AssetManager assetManager = c.getAssets();

	     InputStream istr = null;
		try {
			istr = assetManager.open(strName);
		} catch (IOException e) {
			e.printStackTrace();
		}
	     Bitmap bitmap = BitmapFactory.decodeStream(istr);
	     if (istr != null) {
	    	 try {
	    		 istr.close();
	    	 } catch (IOException e) {
	    		 e.printStackTrace();
	    	 }
	     }

	     return bitmap;
	 }
	
	
	
public boolean initBitmapMyAdDialog() {
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		c.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		mScreenWidth= displaymetrics.widthPixels;
		mScreenHeight=displaymetrics.heightPixels;
		Log.i("parse", "width :" + mScreenWidth);
		Log.i("Parse", "height : "+mScreenHeight);
		// The image is two thirds of the screen width less 10 px and keeps the screen's aspect
		// ratio: a 1080x1920 screen gives 1080-360-10 = 710 wide and 1920/1080*710 = 1262 high
		// after the int cast.
		newwidth=mScreenWidth-mScreenWidth/3-10;
		float ratio= (float)mScreenHeight/mScreenWidth;
		float newHeight=ratio*newwidth;
		Log.i("parse", "nwidth :" + newwidth);
		Log.i("Parse", "nheight : "+newHeight);
		
		// decodeFile gives null when the file is missing or not an image; checkBitmap only looks
		// at what scaleToFill returns.
		bmp=BitmapFactory.decodeFile(FilePath);
		bmp=BitmapScaler.scaleToFill(bmp, newwidth, (int) newHeight);
		if(bmp==null){
			checkBitmap=false;
		}
		else{
			checkBitmap=true;
		}
		
		return checkBitmap;	
	}


@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    // requestWindowFeature must come before setContentView, and setCustomLayout also assigns
    // btnCloseDialog, which the listener line below needs.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(setCustomLayout());

    adimage=findViewById(ADIMAGEID);
    if(checkBitmap){
    adimage.setImageBitmap(bmp);
    }
    adimage.setOnClickListener(this);
    btnCloseDialog.setOnClickListener(this);
    startanimation(adimage, 1);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
    // Copying the current attributes keeps the other window settings while the dialog fills the
    // screen; the transparent background leaves only the image and the cross visible.
    lp.copyFrom(getWindow().getAttributes());
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    getWindow().setAttributes(lp);

}

private int getper(int value,int percent){
	int per=value*(percent/100);
	return per;
}

public RelativeLayout setCustomLayout() {
	
	RelativeLayout rl=new RelativeLayout(c);
	RelativeLayout.LayoutParams PRLP=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	rl.setLayoutParams(PRLP);
	 	
		 
		 ImageView adsimage=new ImageView(c);
		 // Explicit ids let the cross's ALIGN_TOP and ALIGN_RIGHT rules refer to the image and let
		 // onClick tell the two views apart.
		 adsimage.setId(ADIMAGEID);
		 RelativeLayout.LayoutParams FRLP=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		 FRLP.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		 rl.addView(adsimage,FRLP);
		 
		 btnCloseDialog=new ImageView(c);
		 btnCloseDialog.setId(CLOSEDIALOGID);
		 RelativeLayout.LayoutParams LRLP=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		 LRLP.addRule(RelativeLayout.ALIGN_TOP,ADIMAGEID);
		 LRLP.addRule(RelativeLayout.ALIGN_RIGHT,ADIMAGEID);
		 rl.addView(btnCloseDialog,LRLP);
	
	return rl;
}



@Override
public void onClick(View v) {
	switch (v.getId()) {
	case ADIMAGEID:
		// Starts a fresh background fetch for a later launch; it does not change what this tap
		// opens.
		MyAdsInit.initMyads(c);
		// The link may be null when the last fetch failed, and then nothing is opened; it is read
		// from preferences, not from the static adLink.
		openUrl(sp.getString("myAdsLink", null));
		MyTracker.getInstance(c, "MyAds", "MyOwnAds", "AdOpened", "open Clicked");
		startanimation(adimage, 2);
		break;
	case CLOSEDIALOGID:
		MyAdsInit.initMyads(c);
		MyTracker.getInstance(c, "InAppbilling", "MyOwnAds", "AdClosed", "Close Clicked Clicked");
		startanimation(adimage, 2);
	break;
	default:
		break;
	}
}



private void openUrl(String url){
	if(url==null){
		return;
	}
	// Hands the link to the system as an ACTION_VIEW intent, started from the owning activity.
	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	c.startActivity(browserIntent);
}


/** Bounces the ad image in (1) or out (2); the dialog closes after the way out **/
private void startanimation(View mTarget,int num) {
	switch (num) {
	case 1:
		BounceInLeftAnimator bounceInLeftAnimator=new BounceInLeftAnimator();
		mTarget.setTag(newwidth);
		bounceInLeftAnimator.prepare(mTarget);
		bounceInLeftAnimator.start();
		bounceInLeftAnimator.addAnimatorListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator arg0) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator arg0) {
				// The cross gets its image only after the bounce-in ends, so it stays invisible
				// during the animation.
				btnCloseDialog.setImageBitmap(getBitmapFromAsset("redcross.png"));
			}
			
			@Override
			public void onAnimationCancel(Animator arg0) {
				
			}
		});
		break;
	case 2:
		BounceInRightAnimator bounceInRightAnimator=new BounceInRightAnimator();
		mTarget.setTag(newwidth);
		bounceInRightAnimator.prepare(mTarget);
		bounceInRightAnimator.start();
		bounceInRightAnimator.addAnimatorListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator arg0) {
				// Hides the cross as soon as the exit starts.
				btnCloseDialog.setVisibility(View.GONE);
			}
			
			@Override
			public void onAnimationRepeat(Animator arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator arg0) {
				// Dismisses the dialog once the exit animation has ended.
				cancel();
			}
			
			@Override
			public void onAnimationCancel(Animator arg0) {
				
			}
		});
		break;

	default:
		break;
	}
}

}
