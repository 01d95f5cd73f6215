/*
 * Posts one scheduled promotional notification each time a broadcast arrives, driven by a JSON
 * schedule in promo.txt at the external storage root. The same file, with the same keys, is
 * written by VeeCommon.addLocalNotification. Here it is read, and the entry at index "tag" is
 * checked against the clock. When that entry is due, tag is advanced, the file is rewritten, and a
 * notification is built from the entry. The file is the only state kept between broadcasts, so
 * each due entry fires once and entries fire strictly in array order.
 */
package com.belretor.VeeCommon;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.garvevia.game.legend.free.R;
import com.garvevia.game.legend.free.MainActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromoBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		
        //1.在sd卡中查找配置文件
		String path = Environment.getExternalStorageDirectory().toString() + File.separator + "promo.txt";
		File fileProm = new File(path);
		// With no schedule file the broadcast is ignored.
		if (fileProm.exists()) {
			//2. 配置文件存在
			try {
				InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(fileProm));
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				StringBuilder stringBuilder = new StringBuilder();
				try {
					// Lines are joined with no separator, which JSON tolerates between tokens.
					for (String tLine;(tLine = bufferedReader.readLine()) != null;) {
						stringBuilder.append(tLine);
					}
				} finally {
					bufferedReader.close();
					inputStreamReader.close();
				}
				
				// A missing key or malformed text throws JSONException, which is caught below, so
				// a bad file only means no notification.
				JSONObject jsonObject = new JSONObject(stringBuilder.toString());
				JSONArray jsonArray = jsonObject.getJSONArray("promoInfo");
				String tag = jsonObject.getString("tag");
				// closetime is a base time in milliseconds and each entry's fireDate is an offset
				// added to it; with closetime 1000000 and fireDate 3600000 the entry fires once
				// the clock passes 4600000.
				String lastCloseTime = jsonObject.getString("closetime");
				
				// 3. 如果当前进度还没到最大上限值
				if (Integer.parseInt(tag) < jsonArray.length()) {
					// 4.读取当前进度记录，如果到了通知时间
					JSONObject object = jsonArray.getJSONObject(Integer.parseInt(tag));
					// 到了上次关闭时间＋设定的间隔时间 
					if (Long.parseLong(object.getString("fireDate")) + Long.parseLong(lastCloseTime) < System.currentTimeMillis()) {
						// 5.设定好了就更新一下自己的进度记录，创建一个Notification
						String newTag = String.valueOf(Integer.parseInt(tag) + 1);
						// Tag "0" becomes "1", so the next broadcast checks entry 1; once tag
						// equals the array length nothing more fires.
						jsonObject.put("tag", newTag);
						
						// The whole file is replaced. If the write fails, the error is only logged
						// and the notification is still posted, so the same entry stays due on the
						// next broadcast.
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
						     // getBytes uses the platform default charset.
						     outputStream.write(jsonObject.toString().getBytes());
						    } finally {
						     outputStream.close();
						    }
						   } catch (IOException e) {
						    e.printStackTrace();
						   }						
						createNotification(object, context);
					}
				}
				
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		
	}
	
	/**
	 * Reads "title" and "content" from the schedule entry; if either is missing the exception is
	 * logged and nothing is posted.
	 */
	private void createNotification(JSONObject jsonObject,Context context)
	{
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		try {
			String tTitle = jsonObject.getString("title");
			String tContent = jsonObject.getString("content");
			Notification notification = new Notification();
			notification.when = System.currentTimeMillis();
			notification.tickerText = context.getResources().getString(R.string.app_name);
			notification.icon = R.drawable.icon;
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notification.defaults = Notification.DEFAULT_ALL;
			Intent intent = new Intent(context, MainActivity.class);
			// A tap opens MainActivity, and auto-cancel removes the notification once it is
			// tapped.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
			notification.setLatestEventInfo(context, tTitle, tContent, pendingIntent);
			// The fixed id 1 makes each promo replace the previous one, and lets
			// removeNotificationByKey("1") clear it.
			notificationManager.notify(1, notification);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
