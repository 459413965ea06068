/*
 * Runs the car-wash game's main AndEngine activity. It loads music, sound effects and a loading
 * screen, then starts a four-second timer; after that it polls each frame until every texture
 * atlas of the car selection scene is in hardware, and only then switches to that scene. Scene
 * changes then follow a fixed chain, car selection to color selection to repair to wash, and each
 * step detaches the previous scene and assumes it was built. Toasts, the exit dialog, ad setup and
 * store touch areas are requested by posting the message ids declared below to myHandler. In-app
 * billing listeners are built with the resources, and an unlock is applied only after a purchase
 * has been consumed successfully.
 */
package com.bririnor.game.carwash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.exception.MusicReleasedException;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.exception.SoundReleasedException;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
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

public class CarSelectionActivity extends LayoutGameActivity {
	/**
	 * Values for Message.what that myHandler's switch dispatches on; a sender posts one with
	 * sendEmptyMessage and the matching case does the work.
	 */
	public static final int showToastId = 0;
	public static final int showMainMenuSceneId = 1;
	public static final int showExitDialogId = 2;
	public static final int unregisterStore = 5;
	public static final int initializeChartBoostId = 6;
	public static final int createAndLoadAdmobInterstitialId = 7;
	public static final int showChartboostInterstitialId = 8;
	public static final int registerStore = 9;
	Scene loadingScene;
	/**
	 * The loading-screen decorations; light and light1 are shown alternately by the loading
	 * scene's update handler.
	 */
	Sprite bg, bulb, light, bulb1, light1;
	Sprite loadingSprite;
	Sprite selectionMenu;
	Settings setting;
	CarSelectionScene carSelectionScene;
	ColorSelectionScene colorSelectionScene;
	RepairScene mRepairScene;
	WashScene washScene;
	Camera mCamera;
	public MyDialogs exitDialog;
	SceneManager sceneManager;
	/**
	 * Written on every frame of the loading scene with the current clock time taken modulo 30, so
	 * it always holds a value from 0 to 29.
	 */
	int counter = 0;
	Handler myHandler;
	IMBanner inMobiBanner;
	FrameLayout adsLayout;
	Handler delayHandler;
	ImageView adcrossingbtn;
	Handler mHandler;
	String message;
	/**
	 * Camera size in scene units; the loading background is drawn at exactly 960 by 540, so it
	 * fills the camera.
	 */
	int camera_width = 960, camera_height = 540;
	// ***********************************************

	public static final String TAG = "InAppActivity";

	// The helper object
	public IabHelper mHelper;

	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;
	String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	@Override
	public EngineOptions onCreateEngineOptions() {
		// FillResolutionPolicy stretches this fixed 960 by 540 camera over the whole surface, so
		// every scene is laid out in these coordinates whatever the screen size.
		mCamera = new Camera(0, 0, camera_width, camera_height);

		EngineOptions EO = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
				mCamera);
		// The engine's music and sound managers, which onCreateResources passes to the factories,
		// are enabled only through these options.
		EO.getAudioOptions().setNeedsMusic(true);
		EO.getAudioOptions().setNeedsSound(true);

		// Created during engine setup on the activity's thread, so every case below runs there
		// rather than on the engine threads that post to it; this handler must exist before
		// onCreateResources and onStart send messages.
		myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case showMainMenuSceneId:
					sceneManager.setScene(loadingScene);
					break;
				case showToastId:
					Toast.makeText(CarSelectionActivity.this, message,
							Toast.LENGTH_SHORT).show();
					break;
				case showExitDialogId:
					exitDialog.showDialog();
					break;
				case initializeChartBoostId:
					initializeChartBoost();
					break;
				case createAndLoadAdmobInterstitialId:
					// Create must come before load, because loadGoogleInterstitial uses the
					// interstitialAd object that create assigns.
					CarSelectionActivity.this.createGoogleInterstitialAds();
					CarSelectionActivity.this.loadGoogleInterstitial();
					break;
				case showChartboostInterstitialId:
					showChartBoostInterstitial();
					break;
				case registerStore:
					registerStore();
					break;
				case unregisterStore:
					unregisterStore();
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};

		return EO;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		// This base path also applies to get_sprit, so the loading-screen images in onLoading
		// resolve under gfx/ because onCreateScene runs after this.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		MusicFactory.setAssetBasePath("mfx/");

		// An IOException on any file skips the rest of this block, leaving the later Music fields
		// null and none of the tracks set to loop; the effect tracks loop so they keep playing for
		// as long as a tool is in use.
		try {
			bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this,
					"mainmusic.ogg");
			dryerMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "Car dryer.ogg");
			soapMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "soap.ogg");
			burshMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "bursh.ogg");
			waterMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "Shawor.ogg");
			buffMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "cloth.ogg");
			clothMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "cloth1.ogg");
			bottleMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "Spray.ogg");
			soapMusic.setLooping(true);
			dryerMusic.setLooping(true);
			burshMusic.setLooping(true);
			waterMusic.setLooping(true);
			buffMusic.setLooping(true);
			bottleMusic.setLooping(true);
			clothMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

		SoundFactory.setAssetBasePath("mfx/");
		// Same failure rule as the music block: after one failed file, the sounds that come later
		// in the block stay null.
		try {
			buttonSound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "click.ogg");
			carSelectionSound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "CarColourSeclition.ogg");
			carSelectionSound1 = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "CarColourSeclition2.ogg");
			carSelectionSound2 = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "CarColourSeclition3.ogg");
			carSelectionSound3 = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "CarColourSeclition4.ogg");
			timerSound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "TimerBeep.ogg");
			clockTickSound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "clocktic.ogg");
			tanksound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "tank.ogg");
			airPresureSound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "air.ogg");
			weldingSound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "welding.ogg");
			glassSound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "windowglass.ogg");
			tyreSound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "glass.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		// Posted, not called directly, so the interstitial is created on the handler's thread.
		myHandler.sendEmptyMessage(createAndLoadAdmobInterstitialId);
		// In-App purchase start **********************************************************************

		 mHelper = new IabHelper(this, base64EncodedPublicKey);
			// Setup completes asynchronously; on failure the listener only logs through complain
			// and returns, and on success it only logs.
			mHelper.enableDebugLogging(true);

			// Start setup. This is asynchronous and the specified listener
			// will be called once setup completes.
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					Log.d(TAG, "Setup finished.");

					if (!result.isSuccess()) {
						// Oh noes, there was a problem.
						complain("Problem setting up in-app billing: " + result);
						return;
					}

					Log.d(TAG, "Setup successful. Querying inventory.");
				}
			});
			// Runs after consumeAsync finishes; the unlocks are applied here, on successful
			// consumption, not when the purchase itself completes.
			mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
				public void onConsumeFinished(Purchase purchase, IabResult result) {
					Log.d(TAG, "Consumption finished. Purchase: " + purchase
							+ ", result: " + result);

					if (result.isSuccess()) {

						// If item is unlock all then show unlock layout
						if (purchase.getSku().equals("mfc_carwash_offer1")) {

							Prefs.setunlockAll();
							carSelectionScene.attachChildofCarSelectionScene();
							Log.i("check", "working");
						}
						// If item is unlock a particular car
						else if (purchase.getSku().equals("mfc_carwash_offer2")) {
							// Which lock is removed depends on Settings.carNo: for example, carNo
							// 3 hides lockSprite2, stops it taking touches and makes blueCar
							// touchable. Any other value changes no sprite.
							Prefs.setUnlockParticularVehicle();
							if (Settings.carNo == 2) {
								carSelectionScene.lockSprite1.setVisible(false);
								carSelectionScene
										.unregisterTouchArea(carSelectionScene.lockSprite1);
								carSelectionScene.registerTouchArea(carSelectionScene.greenCar);
							}
							if (Settings.carNo == 3) {
								carSelectionScene.lockSprite2.setVisible(false);
								carSelectionScene
										.unregisterTouchArea(carSelectionScene.lockSprite2);
								carSelectionScene.registerTouchArea(carSelectionScene.blueCar);
							}

							if (Settings.carNo == 4) {
								carSelectionScene.lockSprite3.setVisible(false);
								carSelectionScene
										.unregisterTouchArea(carSelectionScene.lockSprite3);
								carSelectionScene.registerTouchArea(carSelectionScene.yellowCar);
							}
						}

						else if (purchase.getSku().equals("mfc_carwash_offer3")) {
							// Store that the decoration scene is unlocked
							Prefs.setDecorationSceneUnLocked();
						}
						// If reserved name of In-App API(android.test.purchased)
						else if (purchase.getSku().equals("android.test.purchased")) {

							Log.i("DecorationScene", "unlocked");
							try {
								// The exception from attaching is caught and printed, so a failure
								// here does not end the consume callback.
								carSelectionScene.attachChildofCarSelectionScene();
							} catch (Exception e) {

								e.printStackTrace();
							}
						}
					} else {
						complain("Error while consuming: " + result);
					}

					Log.d(TAG, "End consumption flow.");
				}
			};
			// Checks run in order: a failed result, then the payload check, and each failure logs
			// and returns before anything is consumed. A purchase whose SKU matches none of the
			// four branches is neither consumed nor hidden.
			mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
				public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
					Log.d(TAG, "Purchase finished: " + result + ", purchase: "
							+ purchase);

					if (result.isFailure()) {
						complain("Error purchasing: " + result);
						return;
					}
					if (!verifyDeveloperPayload(purchase)) {
						complain("Error purchasing. Authenticity verification failed.");
						return;
					}

					Log.d(TAG, "Purchase successful.");

					Log.d(TAG, "Purchase is " + purchase.getSku()
							+ ". Starting item consumption.");
					if (purchase.getSku().equals("mfc_carwash_offer1")) {
						// consume the purchase here since the item is delivered
						// to user
						mHelper.consumeAsync(purchase, mConsumeFinishedListener);

						// The store panel is hidden and its touch areas removed at once, before
						// the asynchronous consumption reports back.
						carSelectionScene.storeBg.setVisible(false);
						carSelectionScene.unregisterStoreArea();
					} else if (purchase.getSku().equals("mfc_carwash_offer2")) {
						// consume the purchase here since the item is delivered
						// to user
						mHelper.consumeAsync(purchase, mConsumeFinishedListener);

						carSelectionScene.storeBg.setVisible(false);
						carSelectionScene.unregisterStoreArea();
					} else if (purchase.getSku().equals("mfc_carwash_offer3")) {
						// consume the purchase here since the item is delivered
						// to user
						mHelper.consumeAsync(purchase, mConsumeFinishedListener);

						carSelectionScene.storeBg.setVisible(false);
						carSelectionScene.unregisterStoreArea();
					}
					// If reserved name of In-App API is clicked i.e android.test.purchased 
					else if (purchase.getSku().equals("android.test.purchased")) {
						// consume the purchase here since the item is delivered
						// to user
						mHelper.consumeAsync(purchase, mConsumeFinishedListener);

						carSelectionScene.storeBg.setVisible(false);
						carSelectionScene.unregisterStoreArea();
					}
				}
			};

		// In-App purchase end   *****************************************************************   
		 //Initialize chartboost 
		 myHandler.sendEmptyMessage(initializeChartBoostId);
		// Reported after both posts, though the handler may run the ad and Chartboost setup later.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		// onLoading must build loadingScene before it is handed to the callback below; the car
		// selection scene is built now so its atlases can load while the loading screen shows.
		onLoading();
		carSelectionScene = new CarSelectionScene(this);

		pOnCreateSceneCallback.onCreateSceneFinished(loadingScene);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception {

		// A one-shot timer: it unregisters itself on the first tick, so everything inside runs
		// once, four seconds after population.
		mEngine.registerUpdateHandler(new TimerHandler(4f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				Prefs.InitializePrefs(CarSelectionActivity.this);
				// The preferences are read only here, so the Settings flags keep their defaults
				// until the timer fires.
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
				// The exit dialog only exists after this, so a back press during the first four
				// seconds finds exitDialog null.
				MakeDialogs();
				loadingSprite.detachSelf();
				// Polled every frame while the loading scene is current; the switch happens on the
				// first frame in which allSceneLoaded returns true.
				loadingScene.registerUpdateHandler(new IUpdateHandler() {

					@Override
					public void reset() {

					}

					@Override
					public void onUpdate(float pSecondsElapsed) {
						if (allSceneLoaded()) {
							mEngine.setScene(carSelectionScene);
						}
					}

				});

			}

		}));
		// This instance is replaced by a new one each time setColorSelectionScene runs.
		colorSelectionScene = new ColorSelectionScene(this);
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	void complain(String message) {
		Log.e(TAG, "****Error: " + message);

	}

	// We check that the payload is something
	// that was originally sent to the google checkout API for this item
	boolean verifyDeveloperPayload(Purchase p) {
		// The value is read but not used in the result.
		String payload = p.getDeveloperPayload();

		/*
		 * No payload check is done here; every purchase is accepted.
		 */

		return true;
	}

	Music bgMusic, dryerMusic, soapMusic, burshMusic, waterMusic, buffMusic,
			clothMusic, bottleMusic;
	Sound buttonSound, carSelectionSound, carSelectionSound1,
			carSelectionSound2, carSelectionSound3, timerSound, clockTickSound,
			tanksound, airSound, glassSound, tyreSound, weldingSound,
			airPresureSound, petrolSound;

	Sprite car;
	Sprite yellowCar;

	Sprite blueCar;

	Sprite greenCar;

	Sprite redCar;

	/**
	 * Builds the loading scene from four images, each loaded into its own atlas by get_sprit. The
	 * second bulb and light are mirrored copies of the first pair, placed on the right.
	 */
	public void onLoading() {

		loadingScene = new Scene();

		loadingSprite = new Sprite(0, 0, get_sprit(960, 540,
				"loadingscene/bg.png"), this.getVertexBufferObjectManager());

		bulb = new Sprite(-45f, -73f, get_sprit(177, 173,
				"loadingscene/bulb.png"), this.getVertexBufferObjectManager());
		bulb1 = new Sprite(810f, -78f, get_sprit(177, 173,
				"loadingscene/bulb.png"), this.getVertexBufferObjectManager());
		light = new Sprite(74f, 25f, get_sprit(560, 540,
				"loadingscene/light.png"), this.getVertexBufferObjectManager());
		light1 = new Sprite(320f, 18f, get_sprit(560, 540,
				"loadingscene/light.png"), this.getVertexBufferObjectManager());

		bulb1.setFlippedHorizontal(true);
		light1.setFlippedHorizontal(true);
		loadingScene.attachChild(loadingSprite);
		loadingScene.attachChild(bulb);
		loadingScene.attachChild(light);
		loadingScene.attachChild(light1);
		loadingScene.attachChild(bulb1);
		loadingScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// The blink follows the wall clock, not pSecondsElapsed: a time ending in 47 ms
				// gives 47 % 30 = 17, which is above 15, so light shows and light1 hides. The
				// values 16 to 29 select light and 0 to 15 select light1.
				counter = (int) (System.currentTimeMillis() % 30);
				Log.i("updateTime", "update runs" + pSecondsElapsed + "times");
				if (counter % 30 > 15) {
					light1.setVisible(false);
					light.setVisible(true);
				} else {
					light1.setVisible(true);
					light.setVisible(false);
				}

			}

		});

	}

	private InterstitialAd interstitialAd;

	/**
	 * Must run before loadGoogleInterstitial or showInterstitial, which both use interstitialAd;
	 * the handler's case 7 keeps that order.
	 */
	public void createGoogleInterstitialAds() {
		interstitialAd = new InterstitialAd(this);
		// Set the ad unit ID for the interstitial ad you have created in your
		// AdMob account.
		interstitialAd.setAdUnitId(Settings.admobInterstitialId);
	}

	private static final String AD_UNIT_ID = "INSERT_YOUR_AD_UNIT_ID_HERE";
	private static final String LOG_TAG = "InterstitialSample";

	public void loadGoogleInterstitial() {
		// Create ad request
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
				.build();

		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequest);
	}

	// Invoke showInterstitial() when you are ready to display an interstitial.
	public void showInterstitial() {
		// Loading is asynchronous, so calling this too soon after the load request only logs and
		// shows nothing.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			Log.d(LOG_TAG, "Interstitial ad was not ready to be shown.");
		}
	}

	/**
	 * Creates a new atlas sized exactly Width by Height for one image, loads it and cuts the
	 * region from its top-left corner. The sizes passed in must be at least the image's pixel size
	 * for the image to fit.
	 */
	public ITextureRegion get_sprit(final int Width, final int Height, final String path) {
		final BitmapTextureAtlas bxt = new BitmapTextureAtlas(this.getTextureManager(), Width,
				Height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bxt.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bxt, this.getAssets(), path,
				0,
				0);
	}

	/**
	 * The chain requires carSelectionScene to exist; each call builds a new scene rather than
	 * reusing the previous one.
	 */
	public void setColorSelectionScene() {
		carSelectionScene.detachSelf();
		colorSelectionScene = new ColorSelectionScene(this);
		mEngine.setScene(colorSelectionScene);
	}

	public void setRepairScene() {

		// Requires setColorSelectionScene to have run, since colorSelectionScene is detached here.
		colorSelectionScene.detachSelf();
		mRepairScene = new RepairScene(CarSelectionActivity.this);
		mEngine.setScene(mRepairScene);
	}

	public void setWashScene() {
		// Requires setRepairScene to have run first; otherwise mRepairScene is still null.
		mRepairScene.detachSelf();
		washScene = new WashScene(this);
		mEngine.setScene(washScene);
	}

	public void unRegisterRims() {
		// Touch areas are changed on the engine's update thread, so the list is not altered from
		// the caller's thread while a frame is processing touches.
		mEngine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {

				washScene.unregisterTouchArea(washScene.dtyre);
				washScene.unregisterTouchArea(washScene.dtyre1);
				washScene.unregisterTouchArea(washScene.dtyre);
				washScene.unregisterTouchArea(washScene.dtyre2);
				washScene.unregisterTouchArea(washScene.dtyre3);
				washScene.unregisterTouchArea(washScene.dtyre4);
				washScene.unregisterTouchArea(washScene.dtyre5);
				washScene.unregisterTouchArea(washScene.dtyre6);
				washScene.unregisterTouchArea(washScene.dtyre7);
			}
		});
	}

	public void RegisterRims() {
		mEngine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {

				washScene.registerTouchArea(washScene.dtyre);
				washScene.registerTouchArea(washScene.dtyre1);
				washScene.registerTouchArea(washScene.dtyre);
				washScene.registerTouchArea(washScene.dtyre2);
				washScene.registerTouchArea(washScene.dtyre3);
				washScene.registerTouchArea(washScene.dtyre4);
				washScene.registerTouchArea(washScene.dtyre5);
				washScene.registerTouchArea(washScene.dtyre6);
				washScene.registerTouchArea(washScene.dtyre7);
			}
		});
	}

	/**
	 * Makes the store's close and three unlock buttons touchable; unregisterStore is its exact
	 * inverse. Both are reached through the handler ids registerStore and unregisterStore.
	 */
	public void registerStore() {
		carSelectionScene.registerTouchArea(carSelectionScene.storeCrossButton);
		carSelectionScene.registerTouchArea(carSelectionScene.unlockAllCar);
		carSelectionScene.registerTouchArea(carSelectionScene.unlockFoxy);
		carSelectionScene
				.registerTouchArea(carSelectionScene.unLockDecotationScene);
	}

	public void unregisterStore() {
		carSelectionScene.unregisterTouchArea(carSelectionScene.storeCrossButton);
		carSelectionScene.unregisterTouchArea(carSelectionScene.unlockAllCar);
		carSelectionScene.unregisterTouchArea(carSelectionScene.unlockFoxy);
		carSelectionScene
				.unregisterTouchArea(carSelectionScene.unLockDecotationScene);
	}

	/**
	 * Counts the loaded atlases and answers true when the count matches the list size. It relies
	 * on myTextureCount being 0 when a pass starts: with 3 atlases all in hardware, the count goes
	 * 1, 2, 3, which equals the size. A pass that meets an unloaded atlas resets the count to 0
	 * and returns false at once.
	 */
	public boolean allSceneLoaded() {
		for (int i = 0; i < carSelectionScene.atlasList.size(); i++) {
			if (!carSelectionScene.atlasList.get(i)
					.isLoadedToHardware()) {
				carSelectionScene.myTextureCount = 0;
				return false;
			}
			carSelectionScene.myTextureCount += 1;
		}
		return (carSelectionScene.myTextureCount == carSelectionScene.atlasList
				.size());
	}

	public void unloadSceneTextureAtlases(Scene myScene) {
		// The type test chooses whether to act, but the atlases come from the carSelectionScene
		// field, not from myScene; for any other scene type nothing is unloaded.
		if (myScene instanceof CarSelectionScene) {
			// Runs from last to first, unloading each atlas from the texture manager and clearing
			// its sources; back() on the scene is called once per atlas. The list is emptied
			// afterwards.
			for (int i = carSelectionScene.atlasList.size() - 1; i >= 0; i--) {
				this.mEngine.getTextureManager().unloadTexture(
						carSelectionScene.atlasList.get(i));
				carSelectionScene.atlasList.get(i)
						.clearTextureAtlasSources();

				carSelectionScene.back();
			}
			carSelectionScene.atlasList.clear();
		} 

	}

	public void unregisterArea(Sprite mSprite) {
		mRepairScene.unregisterTouchArea(mSprite);
	}

	@Override
	protected int getLayoutID() {

		return R.layout.menutopads;
	}

	@Override
	protected int getRenderSurfaceViewID() {

		// The view from getLayoutID is already set when this runs, so these lookups find views in
		// menutopads.
		adsLayout = (FrameLayout) findViewById(R.id.adslayout);
		delayHandler = new Handler();

		// Converting dip to pixels for the width and height of the Ad
		final float scale = getResources().getDisplayMetrics().density;
		// Converts the 320 by 50 dp banner size to pixels, rounding to nearest: at density 1.5
		// that is 480.5 and 75.5, truncated to 480 by 75.
		int widthPixel = (int) (320 * scale + 0.5f);
		int heightPixel = (int) (50 * scale + 0.5f);

		// InMobi Banner
		InMobi.initialize(getApplicationContext(), Settings.inMobiId);
		inMobiBanner = new IMBanner(this, Settings.inMobiId, getOptimalSlotSize(this));

		inMobiBanner.setLayoutParams(new ViewGroup.LayoutParams(widthPixel, heightPixel));

		adsLayout.addView(inMobiBanner);
		inMobiBanner.loadBanner();
		adcrossingbtn = (ImageView) findViewById(R.id.adcrossingbtn);
		adcrossingbtn.setVisibility(ImageView.INVISIBLE);
		// A tap hides the banner area and this button, and a delayed runnable shows both again
		// 60000 ms (one minute) later.
		adcrossingbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				adcrossingbtn.setVisibility(ImageView.INVISIBLE);
				adsLayout.setVisibility(ImageView.INVISIBLE);
				delayHandler.postDelayed(new Runnable() {
					public void run() {
						adcrossingbtn.setVisibility(ImageView.VISIBLE);
						adsLayout.setVisibility(ImageView.VISIBLE);
					}
				}, 60000);
			}
		});
		return R.id.xmllayoutRenderSurfaceView;
	}

	/**
	 * Returns the first slot whose dp size, multiplied by density, fits the screen, trying the
	 * largest first. For example, a 1280 by 720 pixel screen at density 2 fails 728 × 2 = 1456 but
	 * fits 936 by 120, so it returns 12. If nothing fits, it falls back to 15.
	 */
	private static Integer getOptimalSlotSize(Activity ctxt) {
		Display display = ((WindowManager) ctxt.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		double density = displayMetrics.density;
		double width = displayMetrics.widthPixels;
		double height = displayMetrics.heightPixels;

		// { slot size, width in dip, height in dip }
		int[][] maparray = { { 11, 728, 90 }, // LEADERBOARD
				{ 12, 468, 60 }, // IAB_BANNER
				{ 15, 320, 50 },
		};

		for (int i = 0; i < maparray.length; i++) {
			if ((maparray[i][1] * density <= width) && (maparray[i][2] * density <= height)) {
				return maparray[i][0];
			}
		}

		return 15;
	}

	/**
	 * Posted both from onCreateResources and from every onStart, so this can run more than once in
	 * the activity's lifetime.
	 */
	public void initializeChartBoost() {
		// Configure Chartboost
		Chartboost.startWithAppId(this, Settings.chartBoostAppId,
				Settings.chartBoostAppSignature);
		Chartboost.onCreate(this);
		Chartboost.onStart(this);
		// You can cache interstitials by name with cacheInterstitial():
		Chartboost.cacheInterstitial("Default");
	}

	public void showChartBoostInterstitial() {
		// Show an interstitial with the "Car Selection Activity" location.
		Chartboost.showInterstitial("Car Selection Activity");
	}

	// *********************************************

	public void MakeDialogs() {
		// The background and both buttons are given their image sizes in pixels, matching how
		// get_sprit sizes its atlases.
		exitDialog = new MyDialogs(this, mEngine, true);
		exitDialog.setMyBackground(446, 280, "dialogs/mainmenubg.png", 446f, 280f);

		MyDialogs.OnMyDialogClickListener onPositiveButtonClick = new MyDialogs.OnMyDialogClickListener() {

			@Override
			public void onMyClick() {

				try {
					// The flag is set before the menu activity starts, and finish() closes this
					// activity so it is not left underneath.
					Settings.comingFromGamePlay = true;
					Intent i = new Intent(CarSelectionActivity.this, MainManuActivity.class);
					startActivity(i);
					finish();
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			if ((keyCode == KeyEvent.KEYCODE_BACK)) {
				// The dialog is requested only when it is not attached to a parent, so repeated
				// presses do not show it twice. While exitDialog is still null, the outer catch
				// absorbs the exception and the press does nothing.
				if (!exitDialog.hasParent()) {
					try {
						myHandler.sendEmptyMessage(showExitDialogId);
					} catch (Exception e) {

						e.printStackTrace();
					}
				}
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

		// The method always returns false, whatever key was pressed.
		return false;
	}

	@Override
	protected void onStart() {
		try {
			super.onStart();
			FlurryAgent.onStartSession(this, Settings.flurryId);
			FlurryAgent.setUseHttps(true);
			// onPageView() should be called every time any activity is
			// accessed by user
			FlurryAgent.onPageView();
			// myHandler was created in onCreateEngineOptions during onCreate, which comes before
			// onStart, so it exists here.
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
			// bgMusic is null until onCreateResources has run, so the first resume skips playback.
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
			// The same null guard covers a pause that arrives before the music has been loaded.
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

	public IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
	public IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

		// Reset on every activity result, billing or not. The result goes to mHelper first, and
		// the superclass handles only what mHelper reports as not its own.
		ClickEnabled = true;
		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}

	public boolean ClickEnabled = true;
}
