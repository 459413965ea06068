/*
 * Holds game-wide values as static fields that other classes read and write directly, with no
 * methods. These include car and sticker dimensions and positions, the chosen car, colour and rim
 * numbers, and the 960 by 540 width and height. Prefs writes SoundsEnable and MusicEnable when
 * those settings change and reads carNo to build vehicle unlock keys. Ad, analytics and Facebook
 * identifiers are plain static strings.
 */
package com.bririnor.game.carwash;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Settings {

	public static  int carHeight;
	public static  int carWidth; 
	public static int carTag; 
	public static float stickerX,stickerY;  
	/**
	 * The only instance field; every other field is static, so its values are shared by all code
	 * in the package.
	 */
	BitmapTextureAtlas carAtlas;
	/**
	 * The last car picked; Prefs.setUnlockParticularVehicle reads it for the vehicle unlock key.
	 */
	static int carNo=1;
	static int carcolor=1;
	public static int  rimNo=1;
	public static int tyreWidth,tyreHeight;
	public static int tankWidth,tankHeight;
	public static int tagno=1;
	public static int left_x_axis,right_x_axis,y_axis;
	public static boolean comingFromGamePlay=false;
	
	public static String admobBannerId="YOUR_ADMOB_BANNER_ID";
	public static String admobInterstitialId="YOUR_ADMOB_INTERSTITIAL_ID";
	public static String flurryId = "YOUR_FLURRY_ID";
	public static String inMobiId="YOUR_INMOBI_ID";
	public static String metapsExchangerCode="YOUR_METAPS_EXCHANGER_CODE";
	public static String chartBoostAppId="YOUR_CHARTBOOST_APP_ID";
    public static String chartBoostAppSignature="YOUR_CHARTBOOST_APP_SIGNATURE";
	
	static String colorName;
	public static float Width=960;
	public static float Height=540;
	/**
	 * Runtime copies of the sound and music settings; both start true and change only when
	 * Prefs.setSounds or Prefs.setMusic runs.
	 */
	public static boolean SoundsEnable=true;
	public static boolean MusicEnable=true;
	static int  check;
	public static String FaceBookID="YOUR_FACEBOOK_APP_ID";
}
