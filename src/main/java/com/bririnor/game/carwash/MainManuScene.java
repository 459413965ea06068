/*
 * Builds the animated main menu by loading every image into its own texture atlas, placing the
 * sprites and starting their entry animations. The car is a child of the tyre sprite, and the play
 * button and eyes are children of the car, so the tyre's grow-and-drop animation carries all of
 * them together. When that animation ends, the play button becomes touchable. Touch handlers
 * toggle music through Settings and Prefs, open a store page from the logo, and move to
 * CarSelectionActivity from the play button. onGettingAttached is a separate step that syncs the
 * sound tile and starts the shower drop that reveals the water.
 */
package com.bririnor.game.carwash;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class MainManuScene extends Scene {

	MainManuActivity myActivity;

	Sprite titleSprite, showerSprite, smokeSprite, bgSprite, carSprite, tyreSprite,
	bubbleSprite, bubbleSprite1;
	AnimatedSprite eyeSprite, playBtnSprite, logoSprite, soundSprite;

	Sprite soapBubble;

	AnimatedSprite water;

	boolean showingSettings;



	/**
	 * The whole scene is built here, so myactivity's texture and vertex buffer managers must
	 * already be usable.
	 */
	MainManuScene(MainManuActivity myactivity) {

		myActivity = myactivity;

		onLoadScene();
	}

	public void onLoadScene() {


		bgSprite = new Sprite(0, 0, get_sprit(960, 540, "mainmenu/bg.png"),
				myActivity.getVertexBufferObjectManager());


		showerSprite = new Sprite(170, -250, get_sprit(203, 203,
				"mainmenu/shower.png"), myActivity.getVertexBufferObjectManager());


		// Water is hidden at the end of onLoadScene and only shown once the shower finishes
		// dropping in onGettingAttached.
		water = new AnimatedSprite(130, 67, get_animated_sprite(418, 205, 2,
				1, "mainmenu/water.png"), myActivity.getVertexBufferObjectManager());

		smokeSprite = new Sprite(640, 41, get_sprit(246, 279,
				"mainmenu/carsmoke.png"), myActivity.getVertexBufferObjectManager());


		titleSprite = new Sprite(53, -226, get_sprit(285, 192,
				"mainmenu/title.png"), myActivity.getVertexBufferObjectManager());
		// title sprite sliding down, then swinging in a loop
		titleSprite.registerEntityModifier(new MoveYModifier(3,
				titleSprite.getY(), 70,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {

						// One loop cycle is a 1 s swing to -10°, 1 s back, then a 0.2 s wobble
						// each way, 2.4 s in all. The swing starts only after the 3 s slide to y
						// 70 ends.
						RotationModifier rotMode1 = new RotationModifier(1,
								10, -10);
						RotationModifier rotMode2 = new RotationModifier(1,
								-10, 10);
						RotationModifier rotMode3 = new RotationModifier(0.2f,
								10, -10);
						RotationModifier rotMode4 = new RotationModifier(0.2f,
								-10, 10);

						SequenceEntityModifier seqUpDownSlowFast = new SequenceEntityModifier(
								rotMode3, rotMode4);

						titleSprite
						.registerEntityModifier(new LoopEntityModifier(
								new SequenceEntityModifier(rotMode1,
										rotMode2, seqUpDownSlowFast)));

					}
				}));

		logoSprite = new AnimatedSprite(812, 429, get_animated_sprite(186, 92, 2, 1,
				"mainmenu/logo.png"), myActivity.getVertexBufferObjectManager()) {


			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Tile 1 shows while the logo is held; release restores tile 0 and opens the store
				// page in an external view intent.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					logoSprite.setCurrentTileIndex(1);

				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					logoSprite.setCurrentTileIndex(0);


					String url = "https://play.google.com/store/apps/developer?id=Example+Developer";
					Intent i = new Intent(Intent.ACTION_VIEW);

					i.setData(Uri.parse(url));

					myActivity.startActivity(i);

				}

				// The event is passed to the superclass result rather than being consumed
				// outright.
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		soundSprite = new AnimatedSprite(812, 250, get_animated_sprite(186, 92, 2, 1,
				"mainmenu/sound.png"), myActivity.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {



					// The press only logs a timed analytics event; the music toggle happens on
					// release.
					FlurryAgent.logEvent("Settings Button",true);
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					// The flag, stored preference, tile (1 muted, 0 on) and playback are kept in
					// step; the isPlaying checks avoid pausing a paused track or restarting a
					// playing one.
					if (Settings.MusicEnable) {

						Settings.MusicEnable = false;
						Prefs.setMusic(false);
						setCurrentTileIndex(1);
						if(myActivity.bgMusic.isPlaying())
						{
							myActivity.bgMusic.pause();
						}

					} else {

						Settings.MusicEnable = true;
						Prefs.setMusic(true);
						setCurrentTileIndex(0);

						if(!myActivity.bgMusic.isPlaying())
						{
							myActivity.bgMusic.play();
						}


					}

				}

				// Always consumes the touch, unlike the logo and play button handlers.
				return true;
			}
		};
		Log.i("message", "music"+Settings.MusicEnable);

		soapBubble = new Sprite(-30, -11, get_sprit(413, 382,
				"mainmenu/6.png"), myActivity.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {

				// (206.5, 191) is the centre of the 413x382 image, so the bubble rocks around its
				// middle.
				soapBubble.setRotationCenter(206.5f, 191);

				// The cycle runs 1 + 0.2 + 0.2 + 1 = 2.4 s and repeats forever once attached.
				RotationModifier rotMode1 = new RotationModifier(1, 10, -10);
				RotationModifier rotMode2 = new RotationModifier(0.2f, -10, 10);
				RotationModifier rotMode3 = new RotationModifier(0.2f, 10, -10);
				RotationModifier rotMode4 = new RotationModifier(1, -10, 10);

				SequenceEntityModifier seqUpDownSlowFast = new SequenceEntityModifier(
						rotMode3, rotMode4);

				soapBubble.registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(rotMode1, rotMode2,
								seqUpDownSlowFast)));

				super.onAttached();
			}
		};

		playBtnSprite = new AnimatedSprite(180, 180, get_animated_sprite(441,
				144, 3, 1, "mainmenu/button.png"), myActivity.getVertexBufferObjectManager()) {

			@Override
			public void onAttached() {

				// Loops tiles 0 and 1 at 320 ms each; tile 2 is kept for the pressed look set on
				// ACTION_DOWN.
				long[] pFrameDurations = {320,320};
				animate(pFrameDurations,0,1,
						true);
				super.onAttached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					// Pressing freezes the eyes and the button, shows the smoke and plays both
					// sounds; the scene only changes on release.
					eyeSprite.stopAnimation();
					eyeSprite.setCurrentTileIndex(0);

					stopAnimation();
					playBtnSprite.setCurrentTileIndex(2);
					myActivity.buttonSound.play();
					smokeSprite.setVisible(true);
					myActivity.carStartSound.play();

				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					// Car selection is started and this activity finished before the music is
					// paused.
					Intent i = new Intent(myActivity,
							CarSelectionActivity.class);
					myActivity.startActivity(i);
					myActivity.finish();

					if(myActivity.bgMusic.isPlaying())
					{
						myActivity.bgMusic.pause();
					}
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		tyreSprite = new Sprite(294, 220, get_sprit(472, 196, "mainmenu/tyre.png"),
				myActivity.getVertexBufferObjectManager());
		tyreSprite.setScale(0.6f);

		// The scale from 0.4 to 1 and the drop to y 260 run in parallel over 3 s, replacing the
		// 0.6 scale set above once the modifier runs.
		final ScaleModifier sModifer = new ScaleModifier(3, 0.4f, 1);
		final MoveYModifier moveYModifer = new MoveYModifier(3,
				tyreSprite.getY(), 260,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// This calls the enclosing scene's registerTouchArea, so the play button
						// cannot be pressed until the tyre has landed.
						registerTouchArea(playBtnSprite);
					}
				});

		tyreSprite.registerEntityModifier(new ParallelEntityModifier(sModifer,
				moveYModifer));

		carSprite = new Sprite(-9, -214, get_sprit(500, 428, "mainmenu/car.png"),
				myActivity.getVertexBufferObjectManager());
		eyeSprite = new AnimatedSprite(35, 170, get_animated_sprite(860, 112,
				2, 1, "mainmenu/eye.png"), myActivity.getVertexBufferObjectManager());
		// The eye sprite alternates its two tiles every 400 ms.
		eyeSprite.animate(400);

		bubbleSprite = new Sprite(818, 555, get_sprit(105, 114,
				"mainmenu/bubb2.png"), myActivity.getVertexBufferObjectManager());

		// Each loop moves the bubble from y 555 to -109 in 3 s, then restarts from y 555.
		bubbleSprite.registerEntityModifier(new LoopEntityModifier(
				new MoveYModifier(3, bubbleSprite.getY(), -109)));

		bubbleSprite1 = new Sprite(458, 555, get_sprit(105, 114,
				"mainmenu/bubble.png"), myActivity.getVertexBufferObjectManager());

		bubbleSprite1.registerEntityModifier(new LoopEntityModifier(
				new MoveYModifier(3, bubbleSprite1.getY(), -109)));


		// Attach order is draw order: background first, shower and water last and on top.
		this.attachChild(bgSprite);
		this.attachChild(soapBubble);
		this.attachChild(smokeSprite);
		smokeSprite.setVisible(false);
		this.attachChild(titleSprite);

		// Button and eye positions are relative to the car, and the car is relative to the tyre,
		// so the tyre's scaling applies to all three.
		carSprite.attachChild(playBtnSprite);
		carSprite.attachChild(eyeSprite);
		tyreSprite.attachChild(carSprite);
		this.attachChild(tyreSprite);

		this.attachChild(soundSprite);
		this.attachChild(bubbleSprite);
		this.attachChild(bubbleSprite1);

		// Only sound and logo are touchable from the start; the play button is registered later by
		// the tyre animation.
		this.registerTouchArea(soundSprite);
		this.attachChild(logoSprite);
		this.registerTouchArea(logoSprite);
		this.attachChild(showerSprite);
		this.attachChild(water);
		water.setVisible(false);

	}

	public void onGettingAttached() {

		// Match the tile to the stored setting, read just before the menu shows, because the
		// touch handler only changes the tile on release.
		if(!Settings.MusicEnable)
		{
			soundSprite.setCurrentTileIndex(1);
		}

		// The shower drops from -250 to -50 over 4 s. When it finishes, the water shows and loops
		// its two tiles at 320 ms.
		showerSprite.registerEntityModifier(new MoveYModifier(4, showerSprite.getY(), -50, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier, IEntity pItem) {

				water.setVisible(true);
				water.animate(320,true);
			}
		}));
	}




	/**
	 * Each call creates and loads a new atlas of the given size and takes a region from its
	 * top-left corner, so width and height are passed as the image's pixel size.
	 */
	public ITextureRegion get_sprit(int width, int height, String path) {

		BitmapTextureAtlas bitmapAtlas = new BitmapTextureAtlas(
				myActivity.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		bitmapAtlas.load();

		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmapAtlas, myActivity.getAssets(), path, 0, 0);

	}

	/**
	 * Same as get_sprit but the atlas is cut into col×rows tiles, e.g. 186x92 with 2×1 gives two
	 * 93x92 tiles.
	 */
	public TiledTextureRegion get_animated_sprite(int width, int height,
			int col, int rows, String path) {

		BitmapTextureAtlas bitmapAtlas = new BitmapTextureAtlas(
				myActivity.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		bitmapAtlas.load();

		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				bitmapAtlas, myActivity.getAssets(), path, 0, 0, col, rows);

	}

}
