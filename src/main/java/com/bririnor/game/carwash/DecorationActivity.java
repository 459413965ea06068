/*
 * Runs the car decoration screen: it builds an AndEngine landscape engine with a 960x540 camera,
 * loads music, sounds and a loading background, and shows that loading scene. A two-second engine
 * timer then reads stored preferences, starts the music, builds the exit dialog and swaps in
 * DecorationScene. Work that touches Android views (toasts, the exit dialog, Facebook login,
 * Chartboost start-up and touch-area changes) goes through myHandler by message ID, with any text
 * or file path stored in a field before the message is sent. In-app billing runs purchase then
 * consume: a finished purchase is consumed, and only a successful consume writes unlock flags
 * through Prefs. The layout wraps the render surface with an InMobi banner that a close button
 * hides for a minute.
 */
package com.bririnor.game.carwash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.sysabex.inapp.IabHelper;
import com.sysabex.inapp.IabResult;
import com.sysabex.inapp.Purchase;
import com.chartboost.sdk.Chartboost;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.flurry.android.FlurryAgent;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.exception.MusicReleasedException;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.exception.SoundReleasedException;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.LayoutGameActivity;
import org.andengine.util.debug.Debug;

/**
 * Owns the engine, scenes, sounds and SDK objects; DecorationScene, FinalScene and MyDialogs are
 * each built with this activity as an argument.
 */
public class DecorationActivity extends LayoutGameActivity {

	/*
	 * here i m define public static constants for handler to call different functions not to use complex syntax of engine ....... just a simple sendEmptyMessage(patameter function "ID" )
	 */
	public static final int showToastId = 0;
	/**
	 * Each ID is a msg.what value matched in myHandler's switch, so IDs must stay distinct; a
	 * value with no case falls into the default branch and does nothing.
	 */
	public static final int showExitDialogId = 1;
	public static final int showFacebookAuthId = 2;
	public static final int unregisterStore = 5;
	public static final int unregisterTagBar = 6;
	public static final int initializeChartBoostId = 7;

	/**
	 * Matches the 960x540 atlas used for bg.png in onLoading, so the loading background fills the
	 * camera exactly.
	 */
	int camera_width = 960;
	int camera_height = 540;

	// camera, stage cordinates
	Camera mCamera;

	// sounds variable
	Sound buttonSound;
	Sound ballonSound;
	Sound stickerSound;
	/**
	 * Stays null if mainmusic.ogg fails to load; onResume and onPause test for null before using
	 * it.
	 */
	Music bgMusic;

	// global variables
	Settings setting;

	// sprites variable
	Sprite light, light1, bulb, bulb1, bgSprite;

	// Engines variable
	Engine myEngine;

	// Scene
	DecorationScene myScene;

	// Loading Scene
	Scene loadingScene;

	/**
	 * Only set by setFinalScene, which builds a new FinalScene on every call.
	 */
	FinalScene finalScene;

	// Dialogs
	public MyDialogs exitDialog;

	/*
	 * here i m define an Ui handler .. that hadle on main function so that i can simply modify main UI ... from background .... On some time i said a download thread to do this.... main ui thread a little bit freezes when you change items from
	 * background .....
	 */
	Handler myHandler;

	Handler mHandler;

	/*
	 * here i declare inmobi banner at the top
	 */
	com.inmobi.monetization.IMBanner inMobiBanner;

	/*
	 * here i declare a Handler to handler inmobi banner that is exists at the top ...
	 */
	Handler delayHandler;

	/*
	 * here i declare framelayout for inmobi banner that is exists at the top ...
	 */
	android.widget.FrameLayout adsLayout;

	/*
	 * here i declare view for custom ad that is exists at the top ...
	 */
	android.widget.ImageView adcrossingbtn;

	/*
	 * for facebook implimentation
	 */
	Facebook facebook;

	/*
	 * a async fb requtl listener . to post image in wall or to upload on fb
	 */
	fbRequestListener fbrq;

	/*
	 * calling Display metrices for different resolutions of screen
	 */
	DisplayMetrics displayMetrics;

	/*
	 * tag for logs
	 */
	public static final String TAG = "InAppActivity";

	public boolean ClickEnabled = true;

	/*
	 * here i declare varible that is called from UI handlling thread to make toast ...........
	 */
	public String message;

	/*
	 * name of the file that will be posted on fb
	 */
	public String PathName;

	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;

	// The helper object
	public IabHelper mHelper;

	// Called when a purchased item has been consumed
	public IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;

	// Called when a purchase is finished
	public IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;

	// public key used by the in app billing helper
	String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	@Override
	public EngineOptions onCreateEngineOptions() {
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		mCamera = new Camera(0, 0, camera_width, camera_height);

		// The first argument requests full screen; FillResolutionPolicy stretches the fixed
		// 960x540 camera over the whole surface, so the aspect ratio is not preserved on other
		// screen shapes.
		EngineOptions Eo = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), mCamera);

		// Both audio flags are needed for the music and sound managers that onCreateResources
		// passes to MusicFactory and SoundFactory.
		Eo.getAudioOptions().setNeedsMusic(true);
		Eo.getAudioOptions().setNeedsSound(true);

		/*
		 * initializing handler at the time of creating Engine o
		 */
		myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// Each case takes its argument from a field set by the sender (message for toasts,
				// PathName for Facebook), not from msg, so a second send before the first is
				// handled makes both use the later value.
				switch (msg.what) {
				/*
				 * Making Toast on main activity on UI thread
				 */
				case showToastId:

					Toast.makeText(DecorationActivity.this, DecorationActivity.this.message, Toast.LENGTH_SHORT).show();
					break;
				// Depends on exitDialog, which exists only after MakeDialogs runs in the loading
				// timer.
				case showExitDialogId:
					exitDialog.showDialog();

					break;
				case showFacebookAuthId:
					// The value 1 tells AuthFB to post the image at PathName once login completes.
					AuthFB(1, DecorationActivity.this.PathName);
					break;

				case unregisterStore:
					unregisterStore();
					break;

				case unregisterTagBar:
					unregisterTagBar();
					break;
				case initializeChartBoostId:
					initializeChartBoost();
					break;

				default:
					break;
				}

				super.handleMessage(msg);
			}

		};
		return Eo;
	}

	/**
	 * Asset base paths are static settings on each factory, so each is set before that factory's
	 * first create call.
	 */
	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {

		// here i m setting the base path to the gfx folder in assets
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		MusicFactory.setAssetBasePath("mfx/");
		try {
			// On an IOException the error is logged and bgMusic stays null, and loading continues.
			bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "mainmusic.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}

		// here i m setting base path to the sounds folder in assets
		SoundFactory.setAssetBasePath("mfx/");
		// loading dialog sound
		try {
			// Both sounds share one try block, so if click.ogg fails, ballon.ogg is not attempted
			// and both fields stay null.
			buttonSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "click.ogg");
			ballonSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "ballon.ogg");

		} catch (final IOException e) {

			Debug.e(e);
		}

		/*
		 * in app billing
		 */
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		// enable debug logging (for a production application, you should set this to false).
		mHelper.enableDebugLogging(true);

		// Start setup. This is asynchronous and the specified listener will be called once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			// Only logs the outcome; a failed setup is reported through complain and is not
			// retried.
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					complain("Problem setting up in-app billing: " + result);
					return;
				}

				// IAB is fully set up.
				Log.d(TAG, "Setup successful. Querying inventory.");
			}
		});

		// Runs after consumeAsync is called from mPurchaseFinishedListener; unlock flags are
		// written only when consumption succeeds, so a failed consume leaves the game locked.
		mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
			public void onConsumeFinished(Purchase purchase, IabResult result) {
				Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

				if (result.isSuccess()) {
					// successfully consumed, so we apply the effects of the item in our game
					Log.d(TAG, "Consumption successful. Provisioning.");

					// starting unlocking things after its purchased
					if (purchase.getSku().equals("mfc_carwash_offer1")) {
						// Each SKU maps to one Prefs unlock; the test SKU only logs and unlocks
						// nothing.
						Prefs.setunlockAll();
						Log.i("check", "working");
					} else if (purchase.getSku().equals("mfc_carwash_offer2")) {
						Prefs.setUnlockParticularVehicle();
					} else if (purchase.getSku().equals("mfc_carwash_offer3")) {
						Prefs.setDecorationSceneUnLocked();
					} else if (purchase.getSku().equals("android.test.purchased")) {
						Log.i("DecorationScene", "unlocked");
					}
					// Either unlock opens this screen at once
					if (purchase.getSku().equals("mfc_carwash_offer1") || purchase.getSku().equals("mfc_carwash_offer3")) {
						// Only offer1 and offer3 change the scene: both store buttons go to tile
						// 1, the lock overlays are hidden, the store lock stops taking touches,
						// and the tag bar is registered again so decoration items respond.
						myScene.unlockAllCar.setCurrentTileIndex(1);
						myScene.unLockDecotationScene.setCurrentTileIndex(1);
						myScene.decorationLockBg.setVisible(false);
						myScene.lockForStore.setVisible(false);

						myScene.unregisterTouchArea(myScene.lockForStore);
						registerTagBar();
					}
				} else {
					complain("Error while consuming: " + result);
				}
				Log.d(TAG, "End consumption flow.");
			}
		};

		// Callback for when a purchase is finished
		mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
			// A failure or a failed payload check returns before consumption. Every recognised SKU
			// is consumed the same way, and an unrecognised SKU is neither consumed nor unlocked.
			public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
				Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

				if (result.isFailure()) {
					complain("Error purchasing: " + result);
					return;
				}
				if (!verifyDeveloperPayload(purchase)) {
					complain("Error purchasing. Authenticity verification failed.");
					return;
				}

				Log.d(TAG, "Purchase successful.");

				Log.d(TAG, "Purchase is " + purchase.getSku() + ". Starting item consumption.");
				if (purchase.getSku().equals("mfc_carwash_offer1")) {

					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				}

				else if (purchase.getSku().equals("mfc_carwash_offer2")) {
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				}

				else if (purchase.getSku().equals("mfc_carwash_offer3")) {
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				}

				else if (purchase.getSku().equals("android.test.purchased")) {
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				}
			}
		};

		// onStart sends the same message as well, so initializeChartBoost can run on each start
		// too, not only once.
		myHandler.sendEmptyMessage(initializeChartBoostId);

		// AndEngine moves on to onCreateScene only after this callback is invoked.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	/**
	 * The loading scene is shown first; DecorationScene is built now but is only set on the engine
	 * by the timer in onPopulateScene.
	 */
	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {

		// Creating loading screen. Loading scene means loading this type of scene in which some loading screen is shown to user and this usually happens when there is a need of resource downloading find. It shows just a loading screen and
		// when the loading is completed in OnPopulateScene() method the main game scene is loaded.
		onLoading();

		myScene = new DecorationScene(this);

		pOnCreateSceneCallback.onCreateSceneFinished(loadingScene);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// Fires once after two seconds of engine time; the callback removes its handler from the
		// engine so it does not stay registered.
		mEngine.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				DecorationActivity.this.mEngine.unregisterUpdateHandler(pTimerHandler);

				// Prefs must be initialised before the getters are read, so Settings.MusicEnable
				// and SoundsEnable only take stored values from this point on.
				Prefs.InitializePrefs(DecorationActivity.this);
				Settings.MusicEnable = Prefs.getMusic();
				Settings.SoundsEnable = Prefs.getSounds();

				if (Settings.MusicEnable) {

					try {
						bgMusic.play();
						bgMusic.setLooping(true);
					} catch (SoundReleasedException e) {
						e.printStackTrace();
					}
				}

				// Built before the switch to the game scene; until this line exitDialog is null.
				MakeDialogs();

				loadingScene.detachSelf();

				// Hands the engine to the scene constructed in onCreateScene.
				mEngine.setScene(myScene);

			}

		}));

		// Reported finished at once; the real scene switch happens later in the timer.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * Builds the scene shown during the two-second wait: a single 960x540 background at the
	 * origin.
	 */
	public void onLoading() {
		loadingScene = new Scene();

		bgSprite = new Sprite(0, 0, get_sprit(960, 540, "bg.png"), getVertexBufferObjectManager());

		loadingScene.attachChild(bgSprite);

	}

	// Will be called to check if purchases are successfull
	void complain(String message) {
		Log.e(TAG, "****Error: " + message);
	}

	// Verifies the developer payload of a purchase.
	boolean verifyDeveloperPayload(Purchase p) {
		String payload = p.getDeveloperPayload();

		/* here add ur verification code here */
		return true;
	}

	/**
	 * Creates one atlas per image, loads it to the GPU at once and cuts a region at 0,0. The atlas
	 * must be at least the image's size; onLoading uses 960x540 for bg.png.
	 */
	public ITextureRegion get_sprit(int width, int height, String path) {

		BitmapTextureAtlas bxt = new BitmapTextureAtlas(getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bxt.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bxt, getAssets(), path, 0, 0);

	}

	/**
	 * Detaches the decoration scene and switches the engine to a new FinalScene, replacing any
	 * earlier one.
	 */
	public void setFinalScene() {

		myScene.detachSelf();

		finalScene = new FinalScene(this);

		// switch the engine to the final scene

		mEngine.setScene(finalScene);
	}

	/**
	 * Removes the store popup's four buttons from the scene's touch areas; reached through handler
	 * ID unregisterStore.
	 */
	public void unregisterStore() {
		myScene.unregisterTouchArea(myScene.storeCrossButton);
		myScene.unregisterTouchArea(myScene.unlockAllCar);
		myScene.unregisterTouchArea(myScene.unlockFoxy);
		myScene.unregisterTouchArea(myScene.unLockDecotationScene);
	}

	/**
	 * Must list the same six sprites as registerTagBar so that turning the tag bar off and on
	 * again is symmetrical.
	 */
	public void unregisterTagBar() {
		myScene.unregisterTouchArea(myScene.mick);
		myScene.unregisterTouchArea(myScene.rabbit);
		myScene.unregisterTouchArea(myScene.art);
		myScene.unregisterTouchArea(myScene.rightArrow);
		myScene.unregisterTouchArea(myScene.flower);
		myScene.unregisterTouchArea(myScene.changeSprite);
	}

	/**
	 * Called after offer1 or offer3 is consumed, restoring the touch areas that unregisterTagBar
	 * removed.
	 */
	public void registerTagBar() {
		myScene.registerTouchArea(myScene.mick);
		myScene.registerTouchArea(myScene.rabbit);
		myScene.registerTouchArea(myScene.art);
		myScene.registerTouchArea(myScene.rightArrow);
		myScene.registerTouchArea(myScene.flower);
		myScene.registerTouchArea(myScene.changeSprite);
	}

	/**
	 * Safe to call from any thread: the text is stored in message and the toast is shown when
	 * myHandler handles ID showToastId.
	 */
	public void MakeToast(String Msg) {
		message = Msg;
		myHandler.sendEmptyMessage(DecorationActivity.showToastId);
	}

	/*
	 * here we override a function that is defined in LayoutgameActivity to set layout in which surfaceview will be show
	 */
	@Override
	protected int getLayoutID() {
		// The layout must contain adslayout, adcrossingbtn and xmllayoutRenderSurfaceView, which
		// getRenderSurfaceViewID looks up.
		return R.layout.menutopads;
	}

	/*
	 * here we override a function that is defined in LayoutgameActivity to return a surfaceID to be swilled on the baseof layout
	 */
	@Override
	protected int getRenderSurfaceViewID() {
		// findViewById works here because LayoutGameActivity sets the content view from
		// getLayoutID before asking for the render surface ID.
		adsLayout = (FrameLayout) findViewById(R.id.adslayout);
		delayHandler = new Handler();
		final float scale = this.getResources().getDisplayMetrics().density;
		// Converts 320x50 dp to pixels with rounding; at density 1.5 the width is 320*1.5+0.5 =
		// 480.5, which truncates to 480, and the height is 75.5, which truncates to 75.
		int adWidth = (int) (320 * scale + 0.5f);
		int adHeight = (int) (50 * scale + 0.5f);

		InMobi.initialize(getApplicationContext(), Settings.inMobiId);
		// The slot ID comes from getOptimalSlotSize, while the view size above is always the
		// 320x50 dp box.
		inMobiBanner = new IMBanner(this, Settings.inMobiId, getOptimalSlotSize(this));
		inMobiBanner.setLayoutParams(new ViewGroup.LayoutParams(adWidth, adHeight));
		adsLayout.addView(inMobiBanner);
		inMobiBanner.loadBanner();
		adcrossingbtn = (ImageView) findViewById(R.id.adcrossingbtn);
		adcrossingbtn.setVisibility(View.INVISIBLE);
		adcrossingbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// hide the ad for a minute, then show it again
				adcrossingbtn.setVisibility(View.INVISIBLE);
				adsLayout.setVisibility(View.INVISIBLE);
				// Each click posts its own runnable, which shows the button and banner again after
				// 60000 ms, one minute.
				delayHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						adcrossingbtn.setVisibility(View.VISIBLE);
						adsLayout.setVisibility(View.VISIBLE);

					}
				}, 60000);

			}
		});

		return R.id.xmllayoutRenderSurfaceView;
	}

	/*
	 * here is a method that is used to manage the size of inMobi Banners
	 */
	private static Integer getOptimalSlotSize(Activity ctxt) {

		// Checks slots from largest to smallest and returns the first whose dp size, scaled by
		// density, fits the screen. At density 2 on 1920x1080, 728*2 = 1456 fits, so the result is
		// 11. At density 1.5 on 800x480, 1092 is too wide but 702x90 fits, so the result is 12.
		Display display = ((WindowManager) ctxt.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);

		// get the device pixel density
		double density = displayMetrics.density;
		double screenWidth = displayMetrics.widthPixels;
		double screenHeight = displayMetrics.heightPixels;

		// Current schema is: slot_id, width, height
		int[][] slotSizesArray = { { 11, 728, 90 }, { 12, 468, 60 }, { 15, 320, 50 } };
		for (int i = 0; i < slotSizesArray.length; i++) {
			if (((slotSizesArray[i][1] * density) <= screenWidth) && (slotSizesArray[i][2] * density) <= screenHeight) {
				return slotSizesArray[i][0];
			}
		}

		// If nothing matches, return the 320X50 behavior
		return 15;
	}

	/**
	 * Starts the SDK, forwards the create and start lifecycle calls, and caches an interstitial
	 * for the "Default" location.
	 */
	public void initializeChartBoost() {
		// configure ChartBoost
		Chartboost.startWithAppId(this, Settings.chartBoostAppId, Settings.chartBoostAppSignature);
		Chartboost.onCreate(this);
		Chartboost.onStart(this);
		Chartboost.cacheInterstitial("Default");
	}

	public void showChartBoostInterstitial() {
		Chartboost.showInterstitial("Decoration Activity");
	}

	/**
	 * Builds the exit dialog: Yes sets Settings.comingFromGamePlay, opens MainManuActivity and
	 * finishes this activity, and Not now only dismisses the dialog.
	 */
	public void MakeDialogs() {

		/* exit dialogs */

		exitDialog = new MyDialogs(this, mEngine, true);
		exitDialog.setMyBackground(446, 280, "dialogs/mainmenubg.png", 446, 280);

		MyDialogs.OnMyDialogClickListener onPositiveButtonClick = new MyDialogs.OnMyDialogClickListener() {

			@Override
			public void onMyClick() {

				try {
					Settings.comingFromGamePlay = true;
					Intent i = new Intent(DecorationActivity.this, MainManuActivity.class);
					startActivity(i);
					DecorationActivity.this.finish();

				} catch (Exception e) {
				}

			}

		};
		exitDialog.setMyPositveButton(268, 126, "dialogs/yes.png", onPositiveButtonClick);

		MyDialogs.OnMyDialogClickListener onNegativeButtonClick = new MyDialogs.OnMyDialogClickListener() {

			@Override
			public void onMyClick() {
				exitDialog.dismissDialog();

			}

		};
		exitDialog.setMyNegativeButton(266, 125, "dialogs/notnow.png", onNegativeButtonClick);

	}

	/*
	 * here i am using function that take all the keyboard keys... and check which key is pressed id key is back key then it will make proceed
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		try {

			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (!exitDialog.hasParent()) {
					try {
						myHandler.sendEmptyMessage(DecorationActivity.showExitDialogId);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	protected void onStart() {
		try {
			super.onStart();
			// Opens a Flurry session on every start; onStop ends it, so starts and stops stay
			// paired.
			FlurryAgent.onStartSession(this, Settings.flurryId);
			FlurryAgent.setUseHttps(true);
			FlurryAgent.onPageView();
			myHandler.sendEmptyMessage(initializeChartBoostId);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onStop() {
		try {
			FlurryAgent.onEndSession(this);
			super.onStop();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onResume() {
		try {
			super.onResume();

			// The stored setting, since Settings.MusicEnable keeps its default until the loading
			// timer reads it.
			Prefs.InitializePrefs(this);
			// The music is resumed only when it loaded and the stored music preference is on.
			if (bgMusic != null && Prefs.getMusic()) {
				bgMusic.play();
			}

		} catch (MusicReleasedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		try {
			super.onPause();

			// Pauses unconditionally so the music never plays while the activity is paused.
			if (bgMusic != null) {
				bgMusic.pause();
			}
		} catch (MusicReleasedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		try {
			super.onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	void OpenSharing(String FilePath) {
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file://" + FilePath));
		startActivity(Intent.createChooser(share, "Share Image"));

	}

	/**
	 * Creates a new Facebook object on every call, replacing the one postImageonWall and
	 * onActivityResult use. Both permissions are passed as a single comma-joined string.
	 */
	public void AuthFB(final int what, final String FilePath) {
		facebook = new Facebook(Settings.FaceBookID);
		facebook.authorize(this, new String[] { "friends_birthday,publish_stream" }, -1,

		new Facebook.DialogListener() {

			public void onCancel() {

			}

			public void onComplete(Bundle values) {
				// Only what == 1 triggers a post; cancel and error callbacks do nothing.
				if (what == 1)
					postImageonWall(FilePath, "I have decorate this car by my self. How is it?. Try it now from Android Market. Download Now https://play.google.com/store/apps/details?id=" + getPackageName());
			}

			public void onError(DialogError e) {
				// Function to handle error
			}

			public void onFacebookError(FacebookError e) {
				// Function to handle Facebook errors
			}

		});
	}

	/**
	 * Decodes the file, re-encodes it as PNG in memory and sends the bytes with a message and
	 * caption as a POST to me/photos. The outcome is reported through fbRequestListener as a
	 * toast.
	 */
	public void postImageonWall(String FilePath, String msg) {
		fbrq = new fbRequestListener();
		Bitmap bi;
		bi = BitmapFactory.decodeFile(FilePath);
		AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(facebook);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bi.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byte[] byteArray = stream.toByteArray();
		Bundle param = new Bundle();
		param.putString("message", msg);
		param.putString("filename", "Burger Maker");
		param.putByteArray("image", byteArray);
		param.putString("caption", "I made a Burger.");
		mAsyncRunner.request("me/photos", param, "POST", fbrq, null);
	}

	/**
	 * Passes the login result to the Facebook object so authorize can finish; before AuthFB has
	 * run, facebook is null and the exception is swallowed.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			facebook.authorizeCallback(requestCode, resultCode, data);
		} catch (Exception e) {

		}
	}

	/**
	 * Entry point for sharing to Facebook: stores the path, then has myHandler run AuthFB, which
	 * posts the image once login succeeds.
	 */
	void PosttoWall(String s) {
		this.PathName = s;
		myHandler.sendEmptyMessage(DecorationActivity.showFacebookAuthId);
	}

	/**
	 * AsyncFacebookRunner calls these callbacks off the main thread, so each one reports through
	 * MakeToast, which routes the toast through myHandler; every failure shows the same text.
	 */
	class fbRequestListener implements AsyncFacebookRunner.RequestListener {

		@Override
		public void onComplete(String response, Object state) {
			MakeToast("Image uploaded successfully check your Facebook Albums.");

		}

		@Override
		public void onIOException(IOException e, Object state) {
			MakeToast("Unable to post at this time.");
		}

		@Override
		public void onFileNotFoundException(FileNotFoundException e, Object state) {
			MakeToast("Unable to post at this time.");

		}

		@Override
		public void onMalformedURLException(MalformedURLException e, Object state) {
			MakeToast("Unable to post at this time.");
		}

		@Override
		public void onFacebookError(FacebookError e, Object state) {
			MakeToast("Unable to post at this time.");
		}
	}

}
