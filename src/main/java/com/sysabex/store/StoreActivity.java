/*
 * Runs a portrait AndEngine activity that switches between a coin store scene and an offers scene,
 * and drives in-app billing for them. onCreateResources initialises Prefs, starts billing setup
 * and builds two chained listeners. A purchase that finishes without failure is consumed, and a
 * consume that succeeds for the matching SKU stores the unlock-all and refreshes the store's owned
 * items. onCreateScene shows the store first through setScene(1), and each scene is built once and
 * then reused. makeToast stores its text in a field and posts an empty message, so the toast is
 * shown by myHandler on its looper.
 */
package com.sysabex.store;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.bririnor.game.carwash.Prefs;
import com.sysabex.inapp.IabHelper;
import com.sysabex.inapp.IabResult;
import com.sysabex.inapp.Purchase;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Starts the store screens: the coin store (StoreScene) and the "get more" offers (inAppScene).
 * Both scenes are laid out in 540x960 units.
 */
public class StoreActivity extends BaseGameActivity {
	/**
	 * The only what-code the handler acts on; any other code goes to the default branch and does
	 * nothing.
	 */
	public static final int showToastId = 0;
	public static final String TAG = "InAppActivity";

	/**
	 * Scene units for both scenes. FillResolutionPolicy stretches this 540x960 area over the whole
	 * screen, so layouts never depend on the display's pixel size.
	 */
	int camera_width = 540, camera_height = 960;
	Camera mCamera;
	Handler myHandler;
	String message;
	/**
	 * Created on the first setScene(1) and kept afterwards, so switching back shows the same scene
	 * object and its state.
	 */
	StoreScene storeScene;
	inAppScene moreScene;

	// Set while a purchase flow runs, so the offers take no taps until it answers
	public boolean doNotLaunchAsyncTask;

	// The helper object
	public IabHelper mHelper;
	/**
	 * Assigned in onCreateResources and null before that, so a purchase flow can only be started
	 * once resources are created.
	 */
	public IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
	/**
	 * Runs only after a purchase that did not fail, because the purchase listener is the only
	 * caller of consumeAsync.
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;
	String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	@Override
	public EngineOptions onCreateEngineOptions() {
		mCamera = new Camera(0, 0, camera_width, camera_height);
		// The first argument asks for fullscreen; the camera is shared with the engine, which
		// sizes the view from it.
		EngineOptions EO = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), mCamera);
		EO.getAudioOptions().setNeedsMusic(true);
		EO.getAudioOptions().setNeedsSound(true);

		// Built with the no-argument constructor, so it uses the looper of the thread that creates
		// the engine options.
		myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case showToastId:
					Toast.makeText(StoreActivity.this, message, Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
				// The toast is shown first, then the message still goes through Handler's own
				// handling.
				super.handleMessage(msg);
			}
		};
		return EO;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		// The scenes read coins and unlocks while they are built
		Prefs.InitializePrefs(this);

		// Setup runs asynchronously; until it reports success, no purchase has been made through
		// this helper.
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		mHelper.enableDebugLogging(true);
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				// A failed setup is only logged through complain; nothing stops a later purchase
				// attempt.
				if (!result.isSuccess()) {
					complain("Problem setting up in-app billing: " + result);
				}
			}
		});
		mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
			public void onConsumeFinished(Purchase purchase, IabResult result) {
				Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

				if (result.isSuccess()) {
					// Only this SKU changes stored state. Any other consumed purchase is logged
					// and leaves Prefs and the store unchanged.
					if (purchase.getSku().equals("dentist_dressup_offer1")) {
						Prefs.setunlockAll();
						storeScene.showOwnedItems();
					}
				} else {
					complain("Error while consuming: " + result);
				}
			}
		};
		mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
			public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
				Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

				// The offers take taps again, whatever the answer
				doNotLaunchAsyncTask = false;
				if (result.isFailure()) {
					complain("Error purchasing: " + result);
					return;
				}
				// Consuming makes the item purchasable again; its result goes to
				// mConsumeFinishedListener, which applies the unlock.
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}
		};
		// Reported at once rather than after billing setup, so the scenes may exist before setup
		// has finished.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		// Builds and sets the store scene before the engine's scene is read on the next line.
		setScene(1);
		// Passes on the scene that setScene just installed, which is the store scene.
		pOnCreateSceneCallback.onCreateSceneFinished(mEngine.getScene());
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * 1 shows the coin store, 2 the offers to get more coins.
	 */
	public void setScene(int sceneNo) {
		// Numbers other than 1 and 2 do nothing and leave the current scene on screen.
		if (sceneNo == 1) {
			if (storeScene == null) {
				storeScene = new StoreScene(this);
				// Called once, right after the scene is first built, never on later switches.
				storeScene.initDialogs();
			}
			mEngine.setScene(storeScene);
			// Runs on every switch to the store, not only on the first one.
			storeScene.showRating();
		} else if (sceneNo == 2) {
			if (moreScene == null) {
				moreScene = new inAppScene(this);
			}
			mEngine.setScene(moreScene);
		}
	}

	public void makeToast(String msg) {
		// The handler reads this field when it runs, not when the message is sent.
		message = msg;
		myHandler.sendEmptyMessage(showToastId);
	}

	public boolean isInternetOn() {
		// Delegates to Prefs, which needs the InitializePrefs call made in onCreateResources.
		return Prefs.isInternetOn();
	}

	void complain(String message) {
		// Errors are only logged under TAG; the player is shown nothing.
		Log.e(TAG, "****Error: " + message);
	}
}
