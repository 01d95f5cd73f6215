/*
 * Static helpers that share one Context, which setContext must supply before most calls; several
 * methods cast it to Activity, so it is expected to be one. The helpers open store and web links
 * and check or launch installed packages. They route analytics events and the exit flow through
 * launchApp's string commands and report the version name. They also check the package name and
 * signing certificate, showing a blocking dialog on mismatch, and offer a one-time home-screen
 * shortcut. addLocalNotification writes the promo.txt schedule that PromoBroadcastReceiver
 * consumes, and the notification helpers cancel what it posts.
 */
package com.belretor.VeeCommon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.util.Log;

import com.garvevia.game.legend.free.R;
import com.garvevia.game.legend.free.MainActivity;
import com.dorvalia.one.SDK;
import com.dorvalia.one.ads.dialog.listener.OnExitListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VeeCommon
{
	/**
	 * Null until setContext runs; every method that reads it would throw NullPointerException
	 * before then.
	 */
	static Context		mContext = null;
	
	public static void setContext(Context context){
		mContext = context;
	}
	
	public static void openURL(String url)
    {
		// An empty url does nothing; a null url throws on isEmpty.
		if (!url.isEmpty()) {
			Uri uri = Uri.parse(url);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			mContext.startActivity(it);
		}
    }
	
    /**
     * An empty packageName means this app's own package.
     */
    public static void rateUs(String packageName)
    { 
		String tGooglePlayYes = "market://details?id=";
		String tGooglePlayNo = "https://play.google.com/store/apps/details?id=";
		String jumpUrl = "";
		if (packageName.isEmpty())
		{
			packageName = mContext.getPackageName();
		}
		Intent i = getIntent(mContext);
		boolean hasMarketApp=judge(mContext, i);
		if(!hasMarketApp)
		{
			jumpUrl = tGooglePlayNo+packageName;
		}
		else 
		{
			jumpUrl = tGooglePlayYes+packageName;
		}
		Uri uri = Uri.parse(jumpUrl);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		mContext.startActivity(it);
    }
	
	public static Intent getIntent(Context context)
	{
		String packageName = context.getPackageName();
		Uri uri = Uri.parse("market://details?id=" + packageName);
		return new Intent(Intent.ACTION_VIEW, uri);
	}
	
	public static void start(Context context, String url)
	{
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// NEW_TASK lets this start an activity from a non-Activity context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static boolean judge(Context context, Intent intent)
	{
		List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
		// True only when at least one activity resolves the intent.
		return (activities != null) && (activities.size() > 0);
	}
	
	public static boolean checkIsInstalled(String packageName)
	{
		boolean result = false;
		PackageManager packageManager = mContext.getPackageManager(); 
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);    
		// Linear, case-insensitive scan of all installed packages; stops at the first match.
		for(int i = 0; i < pinfo.size(); i ++) { 
			if(pinfo.get(i).packageName.equalsIgnoreCase(packageName)) 
			{ 
				result = true;
				break;
			} 
		}
		return result;

	}
	
	/**
	 * Overloaded command. "GameCloseApp" runs the exit flow. Otherwise, underscore-separated tags
	 * send analytics events, and then the whole string is tried as a package to launch. For
	 * example, "umeng_level_3" logs event "level_3" with level_id "3". An "umeng" tag needs at
	 * least three parts and "gamecrash" at least two, or indexing throws.
	 */
	public static boolean launchApp(String packageName)
    {
		boolean result = false;
		if (packageName.equals("GameCloseApp"))
		{
			// When SDK.onBackPressed returns false, the method returns true with no exit dialog.
			// Otherwise the SDK exit dialog is shown and its callback ends the process; both paths
			// return true.
			if(!SDK.onBackPressed())
			{
				result = true;
			}
			else
			{
				SDK.exit((Activity)mContext, new OnExitListener()
				 {
					 @Override
					 public void onExitEvent() 
					 {
						SDK.exitExtra();
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				 });
				result = true;
			}
		}
		else
		{
			String[] strArr = packageName.split("_");
			if(strArr[0].equals("umeng")) {
				String eventName = strArr[1];
				String level = strArr[2];
				HashMap map = new HashMap();  
		        map.put("level_id", ""+level);  
		        MobclickAgent.onEventValue(mContext, eventName+"_"+level, map, 1);
			}
			if (strArr[0].equals("gamecrash")) {
				HashMap map = new HashMap();
				map.put("gamecrash_", ""+strArr[1]);
				// The full string, such as "gamecrash_X", is the event id, and X is sent under the
				// key "gamecrash_".
				MobclickAgent.onEventValue(mContext, packageName, map, 1);
			}
			// Tagged strings still reach this check. The result is true only if a package with
			// exactly that name is installed and has a launch intent.
			if (checkIsInstalled(packageName))
			{
				PackageManager packageManager = mContext.getPackageManager();  
			    Intent intent = packageManager.getLaunchIntentForPackage(packageName);  
			    if (intent != null) {
			    	mContext.startActivity(intent);
			    	result = true;
			    }
			}
		 }
		return result;
    }
	
	/**
	 * Returns "" if the package lookup fails.
	 */
	public static String GetBundleVersion()
    {
		String version="";
		try {
			PackageManager manager = mContext.getPackageManager();
			PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
			version = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return version;
    }
	
	/**
	 * Implemented in native code; receives the raw "data" query value.
	 */
	private static native void configWithUrlData(String data);
	
    public static void getUrlInfo()
    {
		try{
			// Reads the intent that started the activity. A missing data URI or "data" parameter
			// throws, and the exception is caught and logged.
			Intent i = ((Activity)mContext).getIntent();
			String action = i.getAction();
			if(Intent.ACTION_VIEW.equals(action)){
				Uri uri = i.getData();
				String dataString = uri.getQueryParameter("data");
				if(!dataString.isEmpty()){
					configWithUrlData(dataString);
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
    }
	
	/**
	 * Any package name other than this app's own shows a non-cancelable dialog on the UI thread.
	 * Its only button opens this app's store page and then exits the process.
	 */
	public static void checkPackage(String pkgName)
    {
		if (! mContext.getPackageName().equals(pkgName))
		{
			((Activity)mContext).runOnUiThread(new Runnable() {
				public void run() {
	        	    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
	        	    builder.setTitle(R.string.safe_warning);
	        	    builder.setMessage(R.string.safe_warning_desc);
	        	    builder.setPositiveButton(R.string.safe_warning_btn_text, new DialogInterface.OnClickListener() {
	                    @Override
	                    public void onClick(DialogInterface dialogInterface, int i) {
	                    	rateUs("");
	    					System.exit(0);
	                    }
	                });
	        	    builder.setCancelable(false);
	        	    builder.show();
	        	}
	        });
			
		}
    }
	
	public static void checkSignature(String strSign)
    {
		PackageManager packageManager = mContext.getPackageManager();  
		try {
			PackageInfo pkgInfo = packageManager.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signatures = pkgInfo.signatures;
			StringBuilder builder = new StringBuilder();   
	        // The certificates are joined as their char strings in array order, so strSign must be
	        // the same concatenation.
	        for (Signature signature : signatures)  
	        {   
	            builder.append(signature.toCharsString());  
	        }  
	        String strSignature = builder.toString();
			Log.d("Signature", "-----------------------------------------------------------------------------");
			Log.d("", strSignature);
			Log.d("Signature", "-----------------------------------------------------------------------------");
			// On mismatch, passing "" guarantees checkPackage sees a differing name and shows its
			// dialog.
			if (! strSignature.equals(strSign))
				checkPackage("");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
    }
	
	public static void addShortCutIcon()
	{
		// The first-run flag lives in the private "FirstStartSign" preferences. It is cleared
		// synchronously before the dialog appears, so the prompt shows at most once even if
		// declined.
		SharedPreferences setting = mContext.getSharedPreferences("FirstStartSign", Context.MODE_PRIVATE);  
		Boolean user_first = setting.getBoolean("FIRST", true);  
		if( user_first ){  
			setting.edit().putBoolean("FIRST", false).commit();
			((Activity)mContext).runOnUiThread(new Runnable() {
    			public void run() {
    				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    	    	    builder.setTitle(R.string.safe_shortcut);
    	    	    builder.setMessage(R.string.safe_shortcut_desc);
    	    	    builder.setPositiveButton(R.string.safe_shortcut_btn_text_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        	Intent shortcutIntent = new Intent(mContext, MainActivity.class);
                            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
                            // 设置标题  
                            Intent addIntent = new Intent(); 
                            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);  
                            // Asks the launcher not to add a second shortcut for the same intent.
                            addIntent.putExtra("duplicate", false);// 是否可以重复创建快捷方式   
                            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, mContext.getString(R.string.app_name));  
                            Parcelable iconResource=Intent.ShortcutIconResource.fromContext(mContext,R.drawable.icon);
                            // 设置图标  
                            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);  
                            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");  
                            mContext.sendBroadcast(addIntent);
                            
                            dialogInterface.dismiss();
                        }
                    });
    	    	    builder.setNegativeButton(R.string.safe_shortcut_btn_text_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        	dialogInterface.dismiss();
                        }
                    });
    	    	    builder.setCancelable(false);
    	    	    builder.show();
    			}
    		});
		}
	}
	
	public static void registerLocalNotification()
    {
    }
	
	/**
	 * Expects "tag", "closetime" and three keys per entry: fireDate1, title1, content1 and so on.
	 * With 8 keys, (8-2)/3 gives 2 entries; integer division drops any leftover keys. Keys are
	 * looked up by number from 1, so gaps produce entries with missing fields.
	 */
	public static void addLocalNotification(Hashtable<String, String> configInfo)
    {
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		String tag = configInfo.get("tag");
		String closetime = configInfo.get("closetime");
		int pushNum = (configInfo.size()-2)/3;
		try {
			for (int i=1; i<=pushNum; i++) {
				JSONObject pushObject = new JSONObject();
				pushObject.put("fireDate", configInfo.get("fireDate"+i));
				pushObject.put("title", configInfo.get("title"+i));
				pushObject.put("content", configInfo.get("content"+i));
				jsonArray.put(pushObject);
			}
			jsonObject.put("tag",tag);
			jsonObject.put("closetime", closetime);
			jsonObject.put("promoInfo", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The file is replaced, so progress restarts at whatever tag the caller passes.
		String path = Environment.getExternalStorageDirectory().toString() + File.separator + "promo.txt";
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
		File dir = new File(file.getParent());
		dir.mkdirs();
		try {
			file.createNewFile();
			FileOutputStream outputStream = new FileOutputStream(file);
			try {
				outputStream.write(jsonObject.toString().getBytes());
			} finally {
				outputStream.close();
			}
		}catch (IOException e) {
			e.printStackTrace();
		}
    }
	
	public static void removeAllNotifications()
    {
		NotificationManager myNotificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		myNotificationManager.cancelAll();
    }
	
	public static void removeNotificationByKey(String key)
    {
		NotificationManager myNotificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		// The key must be a decimal integer, or parseInt throws.
		int id = Integer.parseInt(key);
		myNotificationManager.cancel(id);
    }
}
