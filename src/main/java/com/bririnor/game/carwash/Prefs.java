/*
 * Persists the car-wash game's settings, unlock flags and counters in one private
 * SharedPreferences store reached through static methods. InitializePrefs must run first, because
 * it creates the shared store, its editor and the kept Context that every other method uses. Each
 * setter commits at once, and setSounds and setMusic also update the runtime flags in Settings.
 * Each group unlock getter (themes, skin tones, clothes and so on) and getunlockJeep returns true
 * once the master setunlockAll flag is stored, and otherwise reads its own key. The counter
 * methods getFileName and ShowChartboost read a stored integer and write it back incremented.
 */
package com.bririnor.game.carwash;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Random;

public class Prefs {
	 static Random rand ;
	 /**
	  * Store and editor shared by every method; both stay null until InitializePrefs runs, which
	  * is what isNull reports.
	  */
	 static SharedPreferences myPref;
	 static SharedPreferences.Editor myprefEdit;
	 /**
	  * Kept only so isInternetOn can reach the connectivity system service.
	  */
	 static Context myCxt;
	
	 /**
	  * Must be called before any other method here; calling it again replaces the store, editor,
	  * context and Random.
	  */
	 public static void InitializePrefs(Context cxt)
	 {
		 myPref=cxt.getSharedPreferences("R.values.prefs",Context.MODE_PRIVATE);
		 myprefEdit= myPref.edit();
		 myCxt=cxt;
		 rand=new Random();
	 }
	 public static boolean isNull()
	 {
		if(myPref==null||myprefEdit==null)
			return true;
		else
			return false;
	 }
	 /**
	  * commit() writes the value before returning, so a later get in the same run already sees it.
	  */
	 public static void setShowHelp(boolean x)
	 {
	 	   
	   		    myprefEdit.putBoolean("Help", x).commit();    
	 }
     public static boolean getShowHelp()
     {
     	// Defaults to true, so help shows until false has been saved.
     	return myPref.getBoolean("Help", true);
     }
     /**
      * Also sets the runtime flag Settings.SoundsEnable, while getSounds reads only the stored
      * value.
      */
     public static void setSounds(boolean x)
 	 {
     	Settings.SoundsEnable= x;
 	    myprefEdit.putBoolean("Sounds", x).commit();    
 	 }
      public static boolean getSounds()
      {
      	return myPref.getBoolean("Sounds", true);
      }
      public static void setMusic(boolean x)
 	 { 
    	 // Same pairing as setSounds, for Settings.MusicEnable.
    	 Settings.MusicEnable=x;
 	  
 	    myprefEdit.putBoolean("Music", x).commit();    
 	 }
     public static boolean getMusic()
      {
      	return myPref.getBoolean("Music", true);
      }
     /**
      * Returns the stored counter and saves it plus one: on a fresh store consecutive calls return
      * 0, 1, 2.
      */
     public static int getFileName()
     {
    	 int x=myPref.getInt("FileName", 0);
    	 myprefEdit.putInt("FileName",  x+1).commit();
    	 return x;
    	 
     }
     /**
      * Example: num 1 gives false even with the master flag set, while num 2 gives true once
      * setunlockAll has run.
      */
     public static boolean isAllCarsUnlock(int num)
     {
    	 // The red car, number 1, has no lock; the master flag unlocks every car above it.
    	 if(num>1)
    	 {
    		 return getunlockAll()? true :false;
    	 }
    	 else
    		 return false;
     }
     /**
      * These vehicle and scene setters only ever write true, and no method here stores false for
      * these keys.
      */
     public static void setTruckUnLocked()
     {
    	 myprefEdit.putBoolean("Truck unLocked", true).commit(); 
     }
     public static boolean getIsTruckUnlock()
     {
     	return myPref.getBoolean("Truck unLocked", false);
     
     }
     public static void setFoxyUnLocked()
     {
    	 myprefEdit.putBoolean("Foxy unLocked", true).commit(); 
     }
     public static boolean getIsFoxyUnlock()
     {
     	return myPref.getBoolean("Foxy unLocked", false);
     
     }
     public static void setJeepUnLocked()
     {
    	 myprefEdit.putBoolean("Jeep unLocked", true).commit(); 
     }
     public static boolean getIsJeepUnlock()
     {
     	return myPref.getBoolean("Jeep unLocked", false);
     
     }
     public static void setDecorationSceneUnLocked()
     {
    	 myprefEdit.putBoolean("DecorationScene unLocked", true).commit(); 
     }
     public static boolean getIsDecorationSceneUnlock()
     {
     	return myPref.getBoolean("DecorationScene unLocked", false);
     
     }
     /**
      * Master flag read by isAllCarsUnlock and by every group unlock getter below.
      */
     public static boolean getunlockAll()
     {
    	 return myPref.getBoolean("setunlockAll", false);
     }
     public static void setunlockAll()
     {
    	 myprefEdit.putBoolean("setunlockAll", true).commit();
     }
     public static void setUnlockParticularVehicle()
     {
    	
    	 // The key is built from Settings.carNo, so that field must hold the chosen car before
    	 // this call.
    	 myprefEdit.putBoolean("Vehicle"+Settings.carNo, true).commit();
     }
     /**
      * Example: for num 3 with the master flag set this returns true without reading "Vehicle3";
      * num 1 always falls through to its own key.
      */
     public static boolean getUnlockParticularVehicle(int num)
     {
    	 if(isAllCarsUnlock(num))
    	 {
    		 return true;
    	 }
    	 else
    		 return myPref.getBoolean("Vehicle"+num, false);
     }
     /**
      * Stores false, so the key reads as true only while it was never written.
      */
     public static void setFirstTime()
     {
    	 myprefEdit.putBoolean("isFirstTime", false).commit();
     }
     /**
      * Saves only when isInternetOn reports a connection; offline the call changes nothing.
      */
     public static void setRating()
     {
    	 if(isInternetOn())
    		 
    	 myprefEdit.putBoolean("Rating", true).commit();
     }
     public static boolean getRating()
     {
    	 return myPref.getBoolean("Rating", false);
     }
     public static void setFB()
     {
    	 myprefEdit.putBoolean("FB", true).commit();
     }
     public static boolean getFB()
     {
    	 return myPref.getBoolean("FB", false);
     }
     
     
     /**
      * Returns true on even counts. The counter starts at 1, so the first call returns false and
      * stores 2, the second returns true and stores 3, and so on alternately.
      */
     public static boolean ShowChartboost()
     {
    	 int x=getChartboost();
    	 // The increment happens before the test, so each call advances the alternation whichever
    	 // way it answers.
    	 setChartboost();
    	 if( x%2 ==0)
    	 {
    		 return true;
    	 }
    	 
    	 return false;
     }
     
     private static int getChartboost()
     {
    	 // Default 1 when nothing is stored, which makes the first answer false.
    	 return myPref.getInt("Charboost", 1);
     }
     private static void  setChartboost()
     {
    	 // Reads the current value again, so each call adds exactly one to what is stored.
    	 myprefEdit.putInt("Charboost",  getChartboost() + 1).commit();
     }
     public static String getDate()
     {
    	 return myPref.getString("Date", "");
     }
     public static void setDate(String x)
     {
    	  
    	 // Writing and committing in two steps has the same effect as the chained form used
    	 // elsewhere.
    	 myprefEdit.putString("Date",x);
    	 myprefEdit.commit();
     }
     
     public static void setShortcut()
     {
    	 myprefEdit.putBoolean("isshortcutCreated", true).commit();
     }
     public static boolean getunlockAllThemes()
     {
    	 // Every getunlock… method below follows this pattern, so the master flag overrides any
    	 // group key that is false or unset.
    	 return (getunlockAll()==true)?true:myPref.getBoolean("unlockAllPlaces", false);
     }
     
     public static int getCoins()
     {
    	 return myPref.getInt("Coinss", 0);
     }
     public static void setCoins(int x)
     {
    	 // Adds x to the stored total instead of replacing it: with 50 stored, setCoins(-20)
    	 // leaves 30.
    	 myprefEdit.putInt("Coinss",  getCoins() + x).commit();
     }
     public static void setunlockAllThemes()
     {
    	 myprefEdit.putBoolean("unlockAllPlaces", true).commit();
     }
     public static boolean getunlockAllSkinTones()
     {
    	 return getunlockAll()==true?true:myPref.getBoolean("unlockAllSkinTones", false);
     }
     public static void setunlockAllSkinTones()
     {
    	 myprefEdit.putBoolean("unlockAllSkinTones", true).commit();
     }
     
     public static boolean getunlockAllLips()
     {
    	 return getunlockAll()==true?true:myPref.getBoolean("unlockAllLips", false);
     }
     public static void setunlockAllLips()
     {
    	 myprefEdit.putBoolean("unlockAllLips", true).commit();
     }
     public static boolean getunlockAllEyes()
     {
    	 return getunlockAll()==true?true:myPref.getBoolean("unlockAllEyes", false);
     }
     public static void setunlockAllEyes()
     {
    	 myprefEdit.putBoolean("unlockAllEyes", true).commit();
     }
     public static boolean getunlockAllGlasses()
     {
    	 return getunlockAll()==true?true:myPref.getBoolean("unlockAllGlasses", false);
     }
     public static void setunlockAllGlasses()
     {
    	 myprefEdit.putBoolean("unlockAllGlasses", true).commit();
     }
     public static boolean getunlockAllHairs()
     {
    	 return getunlockAll()==true?true:myPref.getBoolean("unlockAllHairs", false);
     }
     public static void setunlockAllHairs()
     {
    	 myprefEdit.putBoolean("unlockAllHairs", true).commit();
     }
     public static boolean getunlockAllTools()
     {
    	 return getunlockAll()==true?true:myPref.getBoolean("unlockAllTools", false);
     }
     public static void setunlockAllTools()
     {
    	 myprefEdit.putBoolean("unlockAllTools", true).commit();
     }
     public static boolean getunlockAllFiles()
     {
    	 return getunlockAll()==true?true:myPref.getBoolean("unlockAllFiles", false);
     }
     public static void setunlockAllFiles()
     {
    	 myprefEdit.putBoolean("unlockAllFiles", true).commit();
     }
     public static boolean getunlockAllGowns()
     {
    	 return getunlockAll()==true?true:myPref.getBoolean("unlockAllGowns", false);
     }
     public static void setunlockAllGowns()
     {
    	 myprefEdit.putBoolean("unlockAllGowns", true).commit();
     }
     public static boolean getunlockAllMasks()
     {
    	 return getunlockAll()==true?true:myPref.getBoolean("unlockAllMasks", false);
     }
     public static void setunlockAllMasks()
     {
    	 myprefEdit.putBoolean("unlockAllMasks", true).commit();
     }
     public static boolean getunlockAllPants()
     {
    	 return getunlockAll()==true?true:myPref.getBoolean("unlockAllPants", false);
     }
     public static void setunlockAllPants()
     {
    	 myprefEdit.putBoolean("unlockAllPants", true).commit();
     }
     public static boolean getunlockAllShirts()
     {
    	 return getunlockAll()==true?true:myPref.getBoolean("unlockAllShirts", false);
     }
     public static void setunlockAllShirts()
     {
    	 myprefEdit.putBoolean("unlockAllShirts", true).commit();
     }
     public static boolean getunlockJeep()
     {
    	 return getunlockAll()==true?true:myPref.getBoolean("unlockJeep", false);
     }
     public static void setunlockJeep()
     {
    	 myprefEdit.putBoolean("unlockJeep", true).commit();
     }
     public static boolean getunlockAllShoes()
     {
    	 return getunlockAll()==true?true:myPref.getBoolean("unlockAllShoes", false);
     }
     public static void setunlockAllShoes()
     {
    	 myprefEdit.putBoolean("unlockAllShoes", true).commit();
     }
     public static boolean getunlockAllBeard()
     {
    	 return getunlockAll()==true?true:myPref.getBoolean("unlockAllBeard", false);
     }
     public static void setunlockAllBeard()
     {
    	 myprefEdit.putBoolean("unlockAllBeard", true).commit();
     }
     public static boolean getunlockAllStockings()
     {
    	 return getunlockAll()==true?true:myPref.getBoolean("unlockAllStockings", false);
     }
     public static void setunlockAllStockings()
     {
    	 myprefEdit.putBoolean("unlockAllStockings", true).commit();
     }
     /**
      * Checks only the mobile and Wi-Fi network types through the kept Context, so InitializePrefs
      * must have run.
      */
     public static boolean isInternetOn() {
 		// get Connectivity Manager object to check connection
 		boolean HaveConnectedWifi = false;
 		boolean HaveConnectedMobile = false;
 		boolean isNetwork = false;
 		try {

 			// The result is true if mobile or Wi-Fi is connected or connecting. A device without
 			// one of them has no info for it.
 			ConnectivityManager connec = (ConnectivityManager) myCxt
 					.getSystemService(Context.CONNECTIVITY_SERVICE);
 			NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
 			NetworkInfo wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

 			if (mobile != null && (mobile.getState() == NetworkInfo.State.CONNECTED
 					|| mobile.getState() == NetworkInfo.State.CONNECTING)
 					|| wifi != null && (wifi.getState() == NetworkInfo.State.CONNECTING
 					|| wifi.getState() == NetworkInfo.State.CONNECTED)) {

 				// Both flags are set together, so this branch alone decides the true result.
 				HaveConnectedWifi = true;
 				isNetwork = true;
 			} else if (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.DISCONNECTED
 					|| connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED) {

 				// These flags are already false, so this branch leaves the result false.
 				HaveConnectedMobile = false;
 				isNetwork = false;
 			}
 			// Returns true only when the first branch ran.
 			return HaveConnectedWifi || HaveConnectedMobile || isNetwork;

 		} catch (Exception e) {
 			// Any exception gives false, including a null NetworkInfo reaching the second test
 			// when neither type is connected.
 			return false;
 		}
 	}

}
