/*
 * Shows a title-less, non-cancelable dialog built in code, with an asset image as background and
 * three transparent buttons. Ids 0 and 2 only dismiss it. Id 1 first calls
 * `AtEveryFiveActivity.requestAddFree` to start the ad-free purchase, then dismisses. The
 * constructor shows the dialog at once, so creating an instance is all a caller does.
 */
package com.garvevia.game.legend.free;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import java.io.IOException;
import java.io.InputStream;

public class AdsFreeDialog implements OnClickListener {
	private Context mCtx;
	private Button btnLoveAds, btnGoPro, btnClose;
	private Dialog mDialog;
	
	public AdsFreeDialog(Context ctx) {
		mCtx = ctx;
		ctx.getSharedPreferences("ads", Context.MODE_PRIVATE);
		Log.i("TAG","show ads free dialog");
		showDialog();
	}

	public void showDialog() {
		mDialog = new Dialog(mCtx);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Back press cannot close the dialog, so one of the three buttons is the only way out.
		mDialog.setCancelable(false);
		
		// This must run before the `setOnClickListener` calls below, because it is what creates
		// `btnLoveAds`, `btnGoPro` and `btnClose`; before it they are null.
		View mView = getDialogView();
				
		
		btnLoveAds.setOnClickListener(this);
		btnGoPro.setOnClickListener(this);
		btnClose.setOnClickListener(this);
		
		mDialog.setContentView(mView);
		mDialog.show();
	}

	@SuppressLint("NewApi")
	private View getDialogView() {
		RelativeLayout rlDialog = new RelativeLayout(mCtx);
		
		LayoutParams parentParam = new LayoutParams(
				LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlDialog.setLayoutParams(parentParam);

		// `setBackground` exists only from API 16, so older devices use `setBackgroundDrawable`,
		// which the `NewApi` suppression covers.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			rlDialog.setBackground(getBitmapFromAsset("dialogBg.png"));
		} else {
			rlDialog.setBackgroundDrawable(getBitmapFromAsset("dialogBg.png"));
		}

		RelativeLayout rlButtonContainer = new RelativeLayout(mCtx);

		RelativeLayout.LayoutParams containerParam = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The button row starts 100 dp below the top, with padding of 35 dp left, 60 dp right and
		// 20 dp bottom; at density 2 these become 200, 70, 120 and 40 px.
		containerParam.topMargin = dpToPx(100);
		int paddingOther = dpToPx(20);
		int paddingLeft=dpToPx(35);
		int paddingRight=dpToPx(60);
		rlButtonContainer.setPadding(paddingLeft, 0, paddingRight, paddingOther);
		rlButtonContainer.setLayoutParams(containerParam);

		btnLoveAds = new Button(mCtx);
		btnGoPro = new Button(mCtx);
		btnClose = new Button(mCtx);
		btnLoveAds.setText("I love ads");
		btnGoPro.setText("Go Pro");
		btnClose.setText("Close");

		// `onClick` switches on these ids, so changing one here means changing the matching case
		// there.
		btnLoveAds.setId(0);
		btnGoPro.setId(1);
		btnClose.setId(2);
		btnLoveAds.setBackgroundColor(Color.TRANSPARENT);
		btnGoPro.setBackgroundColor(Color.TRANSPARENT);
		btnClose.setBackgroundColor(Color.TRANSPARENT);

		
		LayoutParams mParamsClose = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mParamsClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btnClose.setLayoutParams(mParamsClose);

		RelativeLayout.LayoutParams mParamsLoveAds = new LayoutParams(
				dpToPx(100), dpToPx(80));
		mParamsLoveAds.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Both 100 by 80 dp buttons sit on one row: Love Ads on the left with its bottom aligned
		// to Go Pro (id 1), and Go Pro on the right.
		mParamsLoveAds.addRule(RelativeLayout.ALIGN_BOTTOM,
				btnGoPro.getId());
		
		

		RelativeLayout.LayoutParams mParamsGoPro = new LayoutParams(
				dpToPx(100), dpToPx(80));
		mParamsGoPro.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		
		btnLoveAds.setLayoutParams(mParamsLoveAds);
		btnGoPro.setLayoutParams(mParamsGoPro);

		rlButtonContainer.addView(btnLoveAds);
		rlButtonContainer.addView(btnGoPro);

		rlDialog.addView(rlButtonContainer);
		rlDialog.addView(btnClose);

		return rlDialog;
	}

	private int dpToPx(int dp) {
		float scale = mCtx.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 35 dp at density 1.5 gives
		// 52.5 + 0.5 = 53 px.
		int pixels = (int) (dp * scale + 0.5f);

		return pixels;
	}

	private BitmapDrawable getBitmapFromAsset(String strName) {
		AssetManager assetManager = mCtx.getAssets();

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
		BitmapDrawable bmp = new BitmapDrawable(mCtx.getResources(), bitmap);
		return bmp;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case 0:
			mDialog.dismiss();
			break;

		case 1:
			
			// `requestAddFree` either launches billing or shows a toast for premium users, and the
			// dialog is dismissed afterwards in both cases.
			AtEveryFiveActivity.requestAddFree();
			
			mDialog.dismiss();
			break;

		case 2:
			mDialog.dismiss();
			break;

		}

	}
}
