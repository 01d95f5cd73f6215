/*
 * Downloads one random ad flagged true in the Parse class MyAdsClass, saves its image as a PNG on
 * external storage and stores its link under "myAdsLink" in the "ads" preferences. loadMyAd
 * chooses between showing that ad and fetching one. Data moves from the query callback through
 * getRandomObject to the image download, then to SaveFileAsyncTask, which writes the file off the
 * UI thread and commits the link only afterwards. The stored link acts as a ready flag: a failed
 * query, download or save clears it, and MyAds opens it and reads the file at the same path.
 */
package com.garvevia.game.legend.free;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;

import com.parse.FindCallback;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;

public class MyAdsInit {
	
	static  String baseDir=Environment.getExternalStorageDirectory().getAbsolutePath();
	static String fileName="myAdsFile.png";
	private static String foldername="CandysuperAds";
	private static String Folderpath=baseDir+File.separator+foldername;
	private static String FilePath=Folderpath+File.separator+fileName;
	/**
	 * Set in the query callback; each save stores the link of its own ad, so a newer fetch cannot
	 * replace it before the older save finishes.
	 */
	public static String adLink;
	
	public static void initMyads(final Activity act){
		//get the random link from server
		if(checkInternetConnection(act)){
			 ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("MyAdsClass");
			 query.whereEqualTo("Flag", true);
			 query.findInBackground(new FindCallback<ParseObject>() {
				  public void done(List<ParseObject> adObject, ParseException e) {
				    // An empty or missing result clears the stored link, so loadMyAd fetches again
				    // instead of showing.
				    if (adObject!=null&&adObject.size()>0) {
				    	// getRandomObject needs a non-empty list, which the check above ensures.
				    	ParseObject object=getRandomObject(adObject);
				    	adLink=object.getString("link");
				    	final String link=adLink;
				    	 Log.d("test", "Retrieved the object.");
				    	 ParseFile fileObject = (ParseFile)object.get("image");
				         fileObject.getDataInBackground(new GetDataCallback() {
				           public void done(byte[] data, ParseException e) {
				             // A failed download also clears the link, leaving any older file
				             // unused until a later save succeeds.
				             if (e == null) {
				               Log.d("test", "We've got data in data.");
				               Bitmap bMap = BitmapFactory.decodeByteArray(data, 0, data.length);
				               Log.i("Parse", "Ads File recieved");
				                SaveFileAsyncTask sfAsyncTask=new SaveFileAsyncTask(bMap, link, act);
				                sfAsyncTask.execute();
				               
				             } else {
				               Log.d("test", "There was a problem downloading the data.");
				               SharedPreferences sp=act.getSharedPreferences("ads", Context.MODE_PRIVATE);
								sp.edit().putString("myAdsLink", null).commit();
				             }
				           }
				         });
				    } else {
				    	Log.i("Parse ", "no object on server");
				    	SharedPreferences sp=act.getSharedPreferences("ads", Context.MODE_PRIVATE);
						sp.edit().putString("myAdsLink", null).commit();
				    }
				  }
				});
			}
		else{
			Log.i("Parse", "NoInternet");
		}	
	}
	 
	/**
	 * Writes the bitmap as a PNG to FilePath, then stores the link once the write has succeeded.
	 */
	static class SaveFileAsyncTask extends AsyncTask<Void, Void, Void> {

		Bitmap bmp;
		String link;
		Activity act;
		/**
		 * Written in doInBackground and read in onPostExecute; stays false when any step throws.
		 */
		boolean saved;
		
		public SaveFileAsyncTask(Bitmap bmp,String link,Activity act) {
			this.bmp=bmp;
			this.link=link;
			this.act=act;
			
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			Log.i("Parse", "Save My files to : " + FilePath);
			FileOutputStream fileOut = null;
		    try {
		    	Log.i("Parse", "try saved to : " + FilePath);
		    	File f = new File(Folderpath);
		           // mkdir creates only the last folder level; the empty .nomedia file keeps the
		           // media scanner from listing the saved image.
		           if(!f.exists())
		           {
		           	   f.mkdir();
		           	   File nomediafile= new File(Folderpath+File.separator+".nomedia");
		           	   nomediafile.createNewFile();
		           	
		           }
				// Each save overwrites the same file, so only the latest ad image is kept.
				fileOut = new FileOutputStream(FilePath);
		    	// PNG is lossless, so the quality value of 100 has no effect.
		    	saved=bmp.compress(Bitmap.CompressFormat.PNG, 100, fileOut);
		    	Log.i("Parse", "Ads file saved to : " + FilePath);
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("Parse", "saved exception : " + e);

			} finally {
				Log.i("Parse", "finally");
		        try {
		        	Log.i("Parse", "finally try");
		            // fileOut is null when the folder or file could not be opened, leaving nothing
		            // to close.
		            if (fileOut != null) {
		                fileOut.close();
		            }
		        } catch (IOException e) {
		        	Log.i("Parse", "finally exception " + e);
		            e.printStackTrace();
		        }

		    }
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			
			SharedPreferences sp=act.getSharedPreferences("ads", Context.MODE_PRIVATE);
			// A failed decode or write clears the link, as a failed download does.
			sp.edit().putString("myAdsLink", saved?link:null).commit();
			super.onPostExecute(result);
		}
		
	}
	
	 public static boolean checkInternetConnection(Context c){
		  try{
			  Log.i("Testing", "internet check");
			  ConnectivityManager checkconnectivity=(ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
			  if((checkconnectivity.getActiveNetworkInfo()!=null)&&checkconnectivity.getActiveNetworkInfo().isAvailable()&&checkconnectivity.getActiveNetworkInfo().isConnected()){
				  return true;
			  }
		  }
		  catch(Exception e){
		  }
		  return false;
			
		}
	 
	 
	 /**
	  * nextInt(size) picks 0 to size-1 with equal odds; for three rows it returns 0, 1 or 2.
	  */
	 static ParseObject getRandomObject(List<ParseObject> list){
			Random rand=new Random();
			int i = 0;
			if(list!=null){
			i=rand.nextInt(list.size());
			}
			Log.d("TEST", "size :"+list.size()+"random"+i);
			return list.get(i);
			
		}
	 
	 // check if file is available in phone or not
	 public static boolean isFileAvailable(){
		 File file=new File(FilePath);
		 return file.exists();
	 }
	 
	 
	 public static void loadMyAd(final Activity act){
		 SharedPreferences sp=act.getSharedPreferences("ads", Context.MODE_PRIVATE);
			// The ad is shown only with a stored link, an existing file and no premium flag;
			// otherwise it fetches, so one launch downloads and a later one shows.
			if (sp.getString("myAdsLink", null) != null&&isFileAvailable()&&!sp.getBoolean("isPremium", false)) {
				// A one-second timer with a one-second interval delays the dialog by about a
				// second; onTick does nothing.
				new CountDownTimer(1000, 1000) {
					
					@Override
					public void onTick(long arg0) {

					}
					
					@Override
					public void onFinish() {
						
						act.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								MyAds mads=new MyAds(act);
								  Log.i("Parse", "dialog show called ");
								  // Decoding must happen before show so the dialog has its scaled
								  // bitmap; a false result shows nothing.
								  boolean chkBitmap=	mads.initBitmapMyAdDialog();
								  if(chkBitmap){
								  mads.show();
								  }
								  else{
									  Log.i("TAG", "bitmap was null");
								  }
								
							}
						});
						
					}
				}.start();
				
			}
			else{
				initMyads(act);
			}
	 }
	 

}
