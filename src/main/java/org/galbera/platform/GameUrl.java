/*
 * Static entry points that native code calls to open web pages in the browser or inside the game,
 * plus a crash hook. The URL methods pass their arguments unchanged to cardgame's static methods,
 * which need the activity to exist. onNativeCrashed captures a Java stack trace as text, prints it
 * and hands it to saveCatchInfo2File, which writes it to external storage when that is mounted.
 */
package org.galbera.platform;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.galbera.cardgame.wdj.cardgame;

public class GameUrl {
	
	public static void openURL(String url)
	{ 
		cardgame.openURL(url);
	}
	public static void OpenUrlInGame(final String url, final int left, final int top, final int right, final int bottom)
	{ 
		cardgame.OpenUrlInGame(url, left, top, right, bottom);
	}
	
	public static void CloseUrlInGame()
	{ 		
		cardgame.CloseUrlInGame();
	}
	
	/**
	 * Creating the exception records the current Java call stack, so the trace shows the Java path
	 * that led to the crash; it is printed to standard error, then turned into a string for stdout
	 * and the log file.
	 */
	public static void onNativeCrashed(){
		Log.e("handller", "handle");
		RuntimeException exept= new RuntimeException(  
		      "crashed here (native trace should follow after the Java trace)");  
		exept.printStackTrace();

		StringWriter sw = new StringWriter();
		exept.printStackTrace(new PrintWriter(sw, true));
		String str = sw.toString();
		System.out.println(str);
		saveCatchInfo2File(str);
		
	}
	
	/**
	 * Names the file "crash-" + local time as yyyy-MM-dd-HH-mm-ss + "-" + epoch milliseconds +
	 * ".log", so two crashes in the same second still get different names; it returns the name
	 * whether or not storage was mounted, and null only when an exception is caught.
	 */
	public static String saveCatchInfo2File(String strCrash) { 
		StringBuffer sb = new StringBuffer();
        try { 
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss"); 
            long timestamp = System.currentTimeMillis(); 
            String time = formatter.format(new Date()); 
            String fileName = "crash-" + time + "-" + timestamp + ".log"; 
            // With no mounted storage the file step is skipped and no error is logged.
            if (Environment.getExternalStorageState().equals( 
                    Environment.MEDIA_MOUNTED)) { 
                String path = "/mnt/sdcard/sgsdp/"; 
                File dir = new File(path); 
                if (!dir.exists()) { 
                    dir.mkdirs(); 
                } 
                FileOutputStream fos = new FileOutputStream(path + fileName); 
                try { 
                    // getBytes uses the platform default charset; close runs in finally even if
                    // write throws, and that exception then reaches the catch below.
                    fos.write(strCrash.getBytes()); 
                } finally { 
                    fos.close(); 
                } 
            } 
            return fileName; 
        } catch (Exception e) { 
            Log.e("handller", "an error occured while writing file...", e);
        } 
        return null; 
    } 
	
}
