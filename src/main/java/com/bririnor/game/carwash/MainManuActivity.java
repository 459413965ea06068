/*
 * Runs the game's main menu as an AndEngine scene inside an Android layout that also holds an
 * InMobi banner with a close button. The engine first shows a full-screen loading image, and a
 * two-second timer then reads preferences, starts the looping menu music when it is enabled,
 * builds the exit and rating dialogs and asks the UI handler to swap in the menu scene. The
 * handler made in onCreateEngineOptions carries requests for the menu scene, toasts, dialogs and a
 * Chartboost interstitial, keyed by the integer id constants. Lifecycle callbacks pause and resume
 * the menu music and end the Flurry session.
 */
package com.bririnor.game.carwash;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import com.chartboost.sdk.Chartboost;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.exception.SoundReleasedException;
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

public class MainManuActivity extends LayoutGameActivity
{
	/**
	 * Camera size in scene units; onLoading draws bg.png at exactly 960x540, so the loading image
	 * fills the camera, and FillResolutionPolicy stretches that to the screen.
	 */
	int					camera_width					= 960;
	int					camera_height					= 540;

	Camera				mCamera;
	Scene				loadingScene;
	Sprite				loadingSprite;
	MainManuScene		mainScene;
	public MyDialogs	AdsfreeDialog;
	Settings			setting;
	FrameLayout			adsLayout;

	Music				bgMusic;
	Music				mainmenuMusic;
	Sound				buttonSound;
	Sound				carStartSound;
	public MyDialogs	exitDialog;
	public MyDialogs	ratingDialog;
	IMBanner			inMobiBanner;
	ImageView			adcrossingbtn;
	Handler				delayHandler;
	/**
	 * Values of Message.what for myHandler; handleMessage has cases only for 0, 1, 2, 3 and 8, so
	 * ids 6 and 7 fall through its switch.
	 */
	public static final int createAndLoadAdmobInterstitialId	= 7;
	public static final int showChartBoostInterstitialId		= 8;
	public static final int showMainMenuSceneId					= 1;
	public static final int showToastId							= 0;
	public static final int	showExitDialogId					= 2;
	public static final int	showRatingDialogId					= 3;
	public static final int	initializeChartBoostId				= 6;
	/*******************************AdMob********************************/
	private static final String	AD_UNIT_ID		= "INSERT_YOUR_AD_UNIT_ID_HERE";
	private static final String	LOG_TAG			= "InterstitialSample";
	private InterstitialAd		interstitialAd;
	Handler						myHandler;
	private String				message;

	/**********************************************************************/

	@Override
	public EngineOptions onCreateEngineOptions()
	{
		mCamera = new Camera(0, 0, camera_width, camera_height);
		final EngineOptions EO = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), mCamera);
		EO.getAudioOptions().setNeedsMusic(true);
		EO.getAudioOptions().setNeedsSound(true);

		// The no-argument Handler binds to the looper of the thread calling onCreateEngineOptions,
		// so work posted from the engine's timer callback runs on that thread instead.
		myHandler = new Handler()
		{
			@Override
			public void handleMessage(final Message msg)
			{
				switch (msg.what)
				{
					case showMainMenuSceneId:
						mEngine.setScene(mainScene);
						mainScene.onGettingAttached();
						break;
					// The toast shows whatever the message field holds when the message is
					// handled, not when it was sent, so message must be set before sending
					// showToastId.
					case showToastId:
						Toast.makeText(MainManuActivity.this, message, Toast.LENGTH_SHORT).show();
						break;
					case showExitDialogId:
						exitDialog.showDialog();
						break;
					case showRatingDialogId:
						// The prompt is skipped once Prefs reports a rating, which both rate
						// buttons in MakeDialogs record through Prefs.setRating.
						if(!Prefs.getRating())
							ratingDialog.showDialog();
						break;
					case showChartBoostInterstitialId:
						showChartBoostInterstitial();
						break;
				}
				super.handleMessage(msg);
			}
		};

		return EO;
	}

	@Override
	public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception
	{
        // Factory base paths are global, so get_sprit's "bg.png" resolves to gfx/bg.png and the
        // audio files resolve under mfx/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        MusicFactory.setAssetBasePath("mfx/");
        // A failed load is only logged and leaves the field null; onResume and onPause check
        // bgMusic for null for that reason.
        try
        {
                this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "mainmenu.ogg");
        } catch (final IOException e)
        {
                Debug.e(e);
        }

        SoundFactory.setAssetBasePath("mfx/");
        try
        {
                this.buttonSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "click.ogg");
                this.carStartSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "carstart.ogg");
        } catch (final IOException e)
        {
                Debug.e(e);
        }
        
        // Called after both try blocks, so the engine moves on even if an audio file failed to
        // load.
        pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) throws Exception
	{

		// onLoading must run first because it creates loadingScene, which is handed to the engine
		// as the first scene; the menu scene is built now but shown only later through myHandler.
		onLoading();
		mainScene = new MainManuScene(this);
		pOnCreateSceneCallback.onCreateSceneFinished(loadingScene);
	}

	@Override
	public void onPopulateScene(final Scene pScene, final OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception
	{
		// The timer runs on the engine's update thread, so the loading image stays on screen for
		// at least two seconds before the menu is set up.
		mEngine.registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				// Unregistering inside the callback makes the timer fire only once.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				loadingSprite.detachSelf();

				//to intialize preferences
				Prefs.InitializePrefs(MainManuActivity.this);

				// The static Settings flags are read only after Prefs is initialized on the line
				// above.
				Settings.MusicEnable = Prefs.getMusic();
				Settings.SoundsEnable = Prefs.getSounds();

				if (Settings.MusicEnable)
				{
					try
					{
						bgMusic.play();
						bgMusic.setLooping(true);
					}
					catch (SoundReleasedException e)
					{
						e.printStackTrace();
					}
				}
				MakeDialogs();
				// Both messages are queued on the same handler, so the rating request is handled
				// after the menu scene has been set.
				myHandler.sendEmptyMessage(showMainMenuSceneId);
				if (Settings.comingFromGamePlay)
				{
					myHandler.sendEmptyMessage(showRatingDialogId);
				}

			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * Each call builds and loads a new texture atlas of the given size and places the image at its
	 * origin, so width and height must be at least the image's pixel size; onLoading asks for
	 * 960x540 for bg.png.
	 */
	public ITextureRegion get_sprit(final int width, final int height, final String path)
	{
		final BitmapTextureAtlas bxt = new BitmapTextureAtlas(this.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bxt.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bxt, this.getAssets(), path, 0, 0);

	}

	public void onLoading()
	{
		loadingScene = new Scene();
		final ITextureRegion loadingTR = get_sprit(960, 540, "bg.png");
		loadingSprite = new Sprite(0, 0, loadingTR, getVertexBufferObjectManager());
		loadingScene.attachChild(loadingSprite);

	}

	/**
	 * Must run before loadGoogleInterstitial or showInterstitial, which both use interstitialAd.
	 */
	public void createGoogleInterstitialAds()
	{
		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd.setAdUnitId(Settings.admobInterstitialId);
	}

	public void loadGoogleInterstitial()
	{
		// Registers the emulator as a test device for this request.
		final AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		this.interstitialAd.loadAd(adRequest);

	}

	public void showInterstitial()
	{
		if(this.interstitialAd.isLoaded())
			this.interstitialAd.show();
		else
			Log.d(LOG_TAG, "Interstitial ad was not ready to be shown.");
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.menutopads;
	}

	/**
	 * Looks up views from the layout given by getLayoutID, so that layout must already be set when
	 * this runs; besides building the banner it returns the id of the engine's render surface.
	 */
	@Override
	protected int getRenderSurfaceViewID()
	{
		adsLayout = (FrameLayout) findViewById(R.id.adslayout);
		delayHandler = new Handler();
		int adWidth = 320;
		int adHeight = 50;
		final float scale = getResources().getDisplayMetrics().density;
		// Converts 320x50 dp to pixels with rounding: at density 1.5, 320*1.5+0.5 = 480.5
		// truncates to 480 and 50*1.5+0.5 = 75.5 truncates to 75.
		adWidth = (int) (adWidth * scale + 0.5f);
		adHeight = (int) (adHeight * scale + 0.5f);

		// InMobi is initialized before the banner is created and loaded with the same
		// Settings.inMobiId.
		InMobi.initialize(this.getApplicationContext(), Settings.inMobiId);

		inMobiBanner = new IMBanner(this, Settings.inMobiId, getOptimalSlotSize(this));
		inMobiBanner.setLayoutParams(new ViewGroup.LayoutParams(adWidth, adHeight));
		adsLayout.addView(inMobiBanner);
		inMobiBanner.loadBanner();

		adcrossingbtn = (ImageView) findViewById(R.id.adcrossingbtn);
		// The close button starts hidden; in this code only the delayed runnable below makes it
		// visible.
		adcrossingbtn.setVisibility(View.INVISIBLE);
		adcrossingbtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				// Hides the banner area and its close button; each click posts another runnable
				// that shows both again 60000 ms later.
				adcrossingbtn.setVisibility(View.INVISIBLE);
				adsLayout.setVisibility(View.INVISIBLE);

				// bring the banner back after a minute
				delayHandler.postDelayed(new Runnable()
				{

					@Override
					public void run()
					{
						adcrossingbtn.setVisibility(View.VISIBLE);
						adsLayout.setVisibility(View.VISIBLE);

					}
				}, 60000L);
			}
		});

		return R.id.xmllayoutRenderSurfaceView;
	}

	/**
	 * Returns the first InMobi slot whose size, scaled by screen density, fits both screen width
	 * and height, or 15 (320x50) when none fit. At density 2 on a 1280x720 screen, 728*2 = 1456
	 * exceeds 1280, while 468*2 = 936 and 60*2 = 120 fit, so 12 is returned.
	 */
	private static Integer getOptimalSlotSize(final Activity ctxt)
	{
		final Display display = ((WindowManager) ctxt.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		final DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		final double density = displayMetrics.density;
		final double width = displayMetrics.widthPixels;
		final double height = displayMetrics.heightPixels;
		// InMobi slot size id, width, height
		final int[][] maparray = {
				{
						11, 728, 90
				},
				{
						12, 468, 60
				},
				{
						15, 320, 50
				},
		};

		// Rows run from largest to smallest, so the first match is the largest slot that fits.
		for (int i = 0; i < maparray.length; i++)
		{
			if(maparray[i][1] * density <= width && maparray[i][2] * density <= height)
			{
				return maparray[i][0];
			}
		}
		return 15;
	}

	/**
	 * Starts Chartboost with the app id and signature from Settings, forwards create and start,
	 * then caches an interstitial for the "Default" location.
	 */
	public void initializeChartBoost()
	{
		Chartboost.startWithAppId(this, Settings.chartBoostAppId, Settings.chartBoostAppSignature);

		Chartboost.onCreate(this);
		Chartboost.onStart(this);
		Chartboost.cacheInterstitial("Default");

	}

	public void showChartBoostInterstitial()
	{
		Chartboost.showInterstitial("Car Selection Activity");
	}

	/**
	 * Builds both dialogs with this activity and the running engine; it is called from the loading
	 * timer, and until then exitDialog and ratingDialog are null.
	 */
	public void MakeDialogs()
	{
		exitDialog = new MyDialogs(MainManuActivity.this, mEngine, true);
		exitDialog.setMyBackground(446, 280, "dialogs/exitbg.png", 446, 280);
		final MyDialogs.OnMyDialogClickListener onPositiveButtonClick = new MyDialogs.OnMyDialogClickListener()
		{
			@Override
			public void onMyClick()
			{
				try
				{
					// Settings.comingFromGamePlay is static and outlives this activity, so it is
					// cleared before finishing to keep it from triggering the rating prompt on a
					// later menu load.
					Settings.comingFromGamePlay = false;
					finish();
				}
				catch (final Exception e)
				{

				}

			}
		};
		exitDialog.setMyPositveButton(266, 125, "dialogs/exit.png", onPositiveButtonClick);

		final MyDialogs.OnMyDialogClickListener onNegativeButtonClick = new MyDialogs.OnMyDialogClickListener()
		{
			@Override
			public void onMyClick()
			{
				exitDialog.dismissDialog();
			}
		};
		exitDialog.setMyNegativeButton(266, 125, "dialogs/notnow.png", onNegativeButtonClick);

		final MyDialogs.OnMyDialogClickListener onNeutralButtonClick = new MyDialogs.OnMyDialogClickListener()
		{
			@Override
			public void onMyClick()
			{
				FlurryAgent.logEvent("Rateus", true);
				// The rating is stored before the store is launched, so it is recorded even when
				// no app can open the market link, and the activity finishes either way.
				final String url = "market://details?id=" + getPackageName();
				Prefs.setRating();
				final Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				try
				{
					startActivity(i);
				}
				catch (final ActivityNotFoundException e)
				{
					// No app store on this device.
					e.printStackTrace();
				}
				Settings.comingFromGamePlay = false;
				finish();

			}
		};
		exitDialog.setMyNeutralButton(268, 126, "dialogs/rate.png", onNeutralButtonClick);

		ratingDialog = new MyDialogs(MainManuActivity.this, mEngine, true);
		ratingDialog.setMyBackground(446, 280, "dialogs/ratebg.png", 446, 280);
		final MyDialogs.OnMyDialogClickListener onRatingPositiveButtonClick = new MyDialogs.OnMyDialogClickListener()
		{
			@Override
			public void onMyClick()
			{
				FlurryAgent.logEvent("Rateus", true);
				final String url = "market://details?id=" + getPackageName();
				Prefs.setRating();
				final Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				try
				{
					startActivity(i);
				}
				catch (final ActivityNotFoundException e)
				{
					// No app store on this device.
					e.printStackTrace();
				}
				// Unlike the exit dialog's rate button, this one only closes the dialog and keeps
				// the menu open.
				ratingDialog.dismissDialog();

			}
		};
		ratingDialog.setMyPositveButton(266, 125, "dialogs/likeit.png", onRatingPositiveButtonClick);

		final MyDialogs.OnMyDialogClickListener onRatingNeutralButtonClick = new MyDialogs.OnMyDialogClickListener()
		{
			@Override
			public void onMyClick()
			{
				ratingDialog.dismissDialog();

			}
		};
		ratingDialog.setMyNeutralButton(266, 125, "dialogs/notnow.png", onRatingNeutralButtonClick);

	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event)
	{
		try
		{
			// Only the back key is handled, and false is returned for every key.
			if (keyCode == KeyEvent.KEYCODE_BACK)
			{
				// The check stops repeated back presses from queueing another show while the
				// dialog is attached; before MakeDialogs has run, exitDialog is null and the
				// resulting exception is caught by the outer catch.
				if(!exitDialog.hasParent())
				{
					try
					{
						myHandler.sendEmptyMessage(showExitDialogId);
					}
					catch (final Exception e)
					{
						e.printStackTrace();
					}
				}

			}
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected void onStart()
	{
		try
		{
			super.onStart();
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	protected void onStop()
	{
		try
		{
			FlurryAgent.onEndSession(this);
			super.onStop();
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onResume()
	{
		try
		{
			super.onResume();

			// The stored setting, since Settings.MusicEnable keeps its default until the loading
			// timer reads it.
			Prefs.InitializePrefs(this);
			// bgMusic is null if its load failed in onCreateResources.
			if(bgMusic != null && Prefs.getMusic())
				bgMusic.play();
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onPause()
	{
		try
		{
			super.onPause();

			// Pauses the menu music whenever the activity leaves the foreground; onResume restarts
			// it only if the stored music setting is on.
			if(bgMusic != null)
				bgMusic.pause();
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy()
	{
		try
		{
			super.onDestroy();
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}
}
