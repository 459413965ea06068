/*
 * Builds and runs the car decoration screen, where the washed car is shown with animated stars and
 * the player drags one sticker, picked from a two-page tag bar, over it. The constructor must run
 * its four steps in order: create the car and sticker sprites, create the tag buttons, attach
 * everything in draw order, then register the remaining touch areas. Tag buttons share one small
 * texture atlas and write the chosen sticker number to Settings.tagno; the next-scene button
 * copies the sticker position into Settings for the following scene. When the screen is locked, an
 * overlay and lock button open a store panel whose buttons start in-app purchases through the
 * activity.
 */
package com.bririnor.game.carwash;

import android.util.Log;
import android.view.MotionEvent;

import java.io.File;
import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class DecorationScene extends Scene {
	
	Sprite bg;
	Sprite bar,tagsRect,star,star1,star2,star3,star4,star5,star6,star7,star8,star9;
	/**
	 * Holds the ten star sprites built in forStars so that one loop can give each of them the same
	 * animation.
	 */
	ArrayList<Sprite> starList = new ArrayList<Sprite>();

	DecorationActivity myActivity;

	/**
	 * Receives the textures loaded for screenshots in TakeScreenShot2; this class never creates
	 * the list itself.
	 */
	ArrayList<BitmapTextureAtlas> myTextures;
	
	// Screen shot making
	private ScreenCapture scr;
	private ScreenCapture scr2;
	private String fileName;
	Sprite screenShot;
	Entity screenShotEntity;
	Sprite sharingBg,sharingFrame,decorationLockBg;

	/**
	 * Becomes true only when the unlock-all store button is pressed; nothing here reads it back.
	 */
	boolean isBought = false;

	Sprite storeBg,storeCrossButton,lockForStore,lockSprite1,lockSprite2,lockSprite3;
	AnimatedSprite unlockAllCar,unlockJeep,unlockTruck,unlockFoxy,unLockDecotationScene;
	AnimatedSprite unlockSticker;

	
	Sprite carSprite,leftTyre,rightTyre,leftRim,rightRim,nextSceneButton;
	Sprite mick,rabbit,art,flower,emptySprite,egg,royal,tag,leftArrow,rightArrow;
	Sprite tagBarSprite,changeSprite;




	WashScene washScene;
	
	/**
	 * The 116 by 97 atlas behind the draggable sticker. Each tag button clears its sources and
	 * draws a new bitmap at (0,0), the area the sticker's region covers.
	 */
	BitmapTextureAtlas changeAtlas;
	ITextureRegion changeRegoin;


	public DecorationScene(DecorationActivity myAct) {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		myActivity = myAct;
		// Binding a touch area on ACTION_DOWN and ACTION_MOVE keeps later move events going to the
		// sprite that was first touched, even after the finger leaves its bounds. The sticker drag
		// needs this so the sticker does not drop when the finger moves faster than it follows.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
		
		// startDecorationScene and tags must run before attachChilds, which attaches the sprites
		// they create. registerArea runs last, once the arrow and next button exist.
		startDecorationScene();
		tags();
		attachChilds();
		registerArea();

	}
	
	public void startDecorationScene(){
		
		bg = new Sprite(0, 0, get_Sprite(960, 540, "decorationscene/bg.png"),myActivity.getVertexBufferObjectManager());

		// Full-screen grey layer, attached only when the decoration screen is locked, drawn over
		// the car and sticker.
		decorationLockBg = new Sprite(0,0, get_Sprite(960, 540,"bggray.png"), myActivity.getVertexBufferObjectManager());
		lockForStore = new Sprite(440, 240, get_Sprite(103, 142,"lock.png"), myActivity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP) {
					// The lock unregisters itself before opening the store, so further taps cannot
					// stack extra store panels. The store's close button registers it again.
					unregisterTouchArea(this);
					PurchaseStore();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

		nextSceneButton = new Sprite(888, 404, get_Sprite(71, 67,"decorationscene/right.png"), myActivity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP) {
					// Saves the sticker's top-left corner in Settings so the final scene can place
					// the sticker in the same spot.
					Settings.stickerX = changeSprite.getX();
					Settings.stickerY = changeSprite.getY();
					Log.i("sricker Position", "Position of X is "+Settings.stickerX+" and y is"+Settings.stickerY);
					myActivity.setFinalScene();
					// Background music is paused only if it is playing, and only after
					// setFinalScene has been requested.
					if(myActivity.bgMusic.isPlaying()){
						myActivity.bgMusic.pause();
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

		// The car image path is built from the chosen car and colour, e.g. carNo 2 and carcolor 3
		// give "repair/2/vehicle/3.png".
		carSprite = new Sprite(116, 120,get_Sprite(703, 301,"repair/"+Settings.carNo+"/vehicle/"+Settings.carcolor+".png"), myActivity.getVertexBufferObjectManager());

		// Tyre positions are relative to carSprite and rim positions relative to their tyre,
		// because attachChilds nests them. carNo must be 1 to 4: any other value leaves the tyre
		// and rim fields null, and attachChilds uses them.
		switch(Settings.carNo){
		case 1:
			leftTyre = new Sprite(25,210, get_Sprite(187, 145,"repair/"+Settings.carNo+"/tyre1.png"), myActivity.getVertexBufferObjectManager());
			rightTyre = new Sprite(504,210, get_Sprite(171, 145,"repair/"+Settings.carNo+"/tyre1.png"), myActivity.getVertexBufferObjectManager());
			leftRim = new Sprite(24, 24,get_Sprite(94, 94,"washscene/rims/rim"+Settings.rimNo+".png"), myActivity.getVertexBufferObjectManager());
			rightRim = new Sprite(25, 24,get_Sprite(94, 94,"washscene/rims/rim"+Settings.rimNo+".png"), myActivity.getVertexBufferObjectManager());
			break;
		case 2:
			leftTyre = new Sprite(72,212, get_Sprite(134, 134,"repair/"+Settings.carNo+"/tyre1.png"), myActivity.getVertexBufferObjectManager());
			rightTyre = new Sprite(514,210, get_Sprite(134, 134,"repair/"+Settings.carNo+"/tyre1.png"), myActivity.getVertexBufferObjectManager());
			leftRim = new Sprite(19, 20,get_Sprite(94, 94,"washscene/rims/rim"+Settings.rimNo+".png"), myActivity.getVertexBufferObjectManager());
			rightRim = new Sprite(19, 20,get_Sprite(94, 94,"washscene/rims/rim"+Settings.rimNo+".png"), myActivity.getVertexBufferObjectManager());
			break;
		case 3:
			leftTyre = new Sprite(137,179, get_Sprite(175, 175,"repair/"+Settings.carNo+"/tyre1.png"), myActivity.getVertexBufferObjectManager());
			rightTyre = new Sprite(433,180, get_Sprite(175, 175,"repair/"+Settings.carNo+"/tyre1.png"), myActivity.getVertexBufferObjectManager());
			leftRim = new Sprite(41, 39,get_Sprite(94, 94,"washscene/rims/rim"+Settings.rimNo+".png"), myActivity.getVertexBufferObjectManager());
			rightRim = new Sprite(41, 39,get_Sprite(94, 94,"washscene/rims/rim"+Settings.rimNo+".png"), myActivity.getVertexBufferObjectManager());
			break;
		case 4:
			leftTyre = new Sprite(88,220, get_Sprite(187, 145,"repair/"+Settings.carNo+"/tyre1.png"), myActivity.getVertexBufferObjectManager());
			rightTyre = new Sprite(562,222, get_Sprite(171, 145,"repair/"+Settings.carNo+"/tyre1.png"), myActivity.getVertexBufferObjectManager());
			leftRim = new Sprite(10, 13,get_Sprite(94, 94,"washscene/rims/rim"+Settings.rimNo+".png"), myActivity.getVertexBufferObjectManager());
			rightRim = new Sprite(10, 13,get_Sprite(94, 94,"washscene/rims/rim"+Settings.rimNo+".png"), myActivity.getVertexBufferObjectManager());
			break;
		}
		
		// The sticker gets its own loaded atlas instead of one from get_Sprite, so the tag buttons
		// can later swap the bitmap inside it.
		changeAtlas = new BitmapTextureAtlas(myActivity.getTextureManager(), 116, 97,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		changeAtlas.load();
		changeRegoin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(changeAtlas, myActivity.getAssets(), "decorationscene/6.png",0, 0);
		// The sticker starts as image 6, the same image and number the empty tag button restores.
		Settings.tagno = 6;
		
		// Draggable sticker; its texture is swapped by the tag buttons
		changeSprite = new Sprite(406,300, changeRegoin,myActivity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// ACTION_DOWN and ACTION_MOVE both centre the sticker on the finger. For example,
				// a 100 by 80 sticker touched at (500,300) is placed at (450,260).
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					changeSprite.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				}
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_MOVE){
					changeSprite.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
	}
	
	/**
	 * Creates the tag bar and its eight sticker buttons plus two page arrows, without attaching
	 * them. Buttons on the two pages share x slots: 202 holds mick and egg, 341 rabbit and tag,
	 * and 693 flower and emptySprite. Art sits at 470 and royal at 524, so art and royal overlap.
	 * Only one page may be visible and registered at a time.
	 */
	public void tags(){
		tagBarSprite = new Sprite(121, 21,get_Sprite(718, 117,"decorationscene/bar.png"), myActivity.getVertexBufferObjectManager());
		// Each tag button follows the same pattern on ACTION_UP: play the click sound, clear the
		// shared atlas, load that button's sticker bitmap at (0,0), and record its number in
		// Settings.tagno. The numbers are mick 1, art 2, flower 4, rabbit 5, empty 6, tag 7, royal
		// 8 and egg 9.
		emptySprite = new Sprite(693, 36,get_Sprite(58, 58,"decorationscene/non.png"), myActivity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP) {
					myActivity.buttonSound.play();
					// Clearing the atlas sources first makes the newly chosen bitmap the only one
					// drawn into the atlas, instead of being placed over the previous sticker.
					changeAtlas.clearTextureAtlasSources();
					Settings.tagno = 6;
					changeRegoin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(changeAtlas, myActivity.getAssets(), "decorationscene/6.png",0, 0);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		art = new Sprite(470, 36,get_Sprite(139, 73,"decorationscene/art.png"), myActivity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP) {
					myActivity.buttonSound.play();
					changeAtlas.clearTextureAtlasSources();
					changeRegoin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(changeAtlas, myActivity.getAssets(), "decorationscene/art1.png",0, 0);
					Settings.tagno = 2;

				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

			}
		};
		egg = new Sprite(202,36, get_Sprite(47, 73,"decorationscene/egg.png"), myActivity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP) {
					myActivity.buttonSound.play();
					Settings.tagno = 9;
					changeAtlas.clearTextureAtlasSources();
					changeRegoin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(changeAtlas, myActivity.getAssets(), "decorationscene/egg1.png",0, 0);

				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

			}
		};
		flower = new Sprite(693, 36,get_Sprite(71, 72,"decorationscene/flower.png"), myActivity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP) {
					myActivity.buttonSound.play();
					Settings.tagno = 4;
					changeAtlas.clearTextureAtlasSources();
					changeRegoin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(changeAtlas, myActivity.getAssets(), "decorationscene/flower1.png",0, 0);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

		mick = new Sprite(202, 36,get_Sprite(53, 69,"decorationscene/mick.png"), myActivity.getVertexBufferObjectManager()){
			@Override            
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP) {
					myActivity.buttonSound.play();
					Settings.tagno = 1;
					changeAtlas.clearTextureAtlasSources();
					changeRegoin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(changeAtlas, myActivity.getAssets(), "decorationscene/mick1.png",0, 0);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		rabbit = new Sprite(341, 36,get_Sprite(79, 66,"decorationscene/rabbit.png"), myActivity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP) {
					myActivity.buttonSound.play();
					Settings.tagno = 5;
					changeAtlas.clearTextureAtlasSources();
					changeRegoin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(changeAtlas, myActivity.getAssets(), "decorationscene/rabbit1.png",0, 0);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

		royal = new Sprite(524, 36,get_Sprite(83, 67,"decorationscene/royal.png"), myActivity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP) {
					myActivity.buttonSound.play();
					Settings.tagno = 8;
					changeAtlas.clearTextureAtlasSources();
					changeRegoin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(changeAtlas, myActivity.getAssets(), "decorationscene/royal1.png",0, 0);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		tag = new Sprite(341, 36,get_Sprite(73, 74,"decorationscene/tag.png"), myActivity.getVertexBufferObjectManager()){
			@Override

			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP) {
					myActivity.buttonSound.play();
					Settings.tagno = 7;
					changeAtlas.clearTextureAtlasSources();
					changeRegoin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(changeAtlas, myActivity.getAssets(), "decorationscene/tag1.png",0, 0);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

		// The left arrow returns to page one (mick, rabbit, art, flower), shows the right arrow
		// again, and hides and unregisters itself so it cannot be tapped while it is hidden.
		leftArrow = new Sprite(50, 47,get_Sprite(71, 67,"decorationscene/left.png"), myActivity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP) {
					tagsTrue1();
					tagsFalse1();
					rightArrows();
					leftArrow.setVisible(false);
					unregisterTouchArea(leftArrow);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

		// The right arrow hides page one, shows page two (empty, egg, royal, tag), brings up the
		// left arrow, and then hides and unregisters itself.
		rightArrow = new Sprite(839, 40,get_Sprite(71, 67,"decorationscene/right.png"), myActivity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP) {
					tagsFalse();
					tagsTrue();
					leftArrows();
					rightArrow.setVisible(false);
					unregisterTouchArea(rightArrow);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
	}
	
	
	/**
	 * Attach order sets draw order: background, then the car with its stars, then the sticker,
	 * then the optional lock overlay, then the tag bar and its buttons, with the next-scene button
	 * on top. Because the lock overlay is attached before the tag bar, it covers the car and
	 * sticker but not the bar.
	 */
	public void attachChilds(){
		this.attachChild(bg);
		// Rims are attached to tyres and tyres to the car before the car is attached to the scene,
		// so the whole group moves as one.
		leftTyre.attachChild(leftRim);
		carSprite.attachChild(leftTyre);
		rightTyre.attachChild(rightRim);
		carSprite.attachChild(rightTyre);
		
		forStars();
		
		// The sticker is attached after the car so it draws above the car and its stars.
		this.attachChild(carSprite);
		this.attachChild(changeSprite);
		this.registerTouchArea(changeSprite);
		
		
		
		// Without the unlock-all or decoration preference, a grey overlay and a lock button cover the car.
		// Message 6 is sent to the activity's handler.
		if(Prefs.getunlockAll()==false && !Prefs.getIsDecorationSceneUnlock()){
			Log.i("working", "mick"+this.isVisible());
			this.attachChild(decorationLockBg);
			this.attachChild(lockForStore);
			this.registerTouchArea(lockForStore);		
			myActivity.myHandler.sendEmptyMessage(DecorationActivity.unregisterTagBar);
		}
		
		
		
		this.attachChild(tagBarSprite);
		
		this.attachChild(art);
		this.attachChild(flower);
		this.attachChild(mick);
		this.attachChild(rabbit);
		this.attachChild(emptySprite);
		// The page-two buttons are attached but hidden, and not registered, so only page one
		// responds at first.
		emptySprite.setVisible(false);
		this.attachChild(egg);
		egg.setVisible(false);
		this.attachChild(royal);
		royal.setVisible(false);
		this.attachChild(tag);
		tag.setVisible(false);

		// The left arrow starts hidden because the bar opens on page one. The right arrow is
		// registered later in registerArea.
		this.attachChild(leftArrow);
		leftArrow.setVisible(false);
		this.attachChild(rightArrow);
		this.registerTouchArea(mick);
		this.registerTouchArea(rabbit);
		this.registerTouchArea(art);
		this.registerTouchArea(flower);
		this.attachChild(nextSceneButton);
	}

	/**
	 * Builds ten star sprites as children of carSprite, so their coordinates are relative to the
	 * car. It then gives each star two endless animations.
	 */
	public void forStars() {

		star = new Sprite(88, 139, get_Sprite(32, 28, "washscene/star.png"),myActivity.getVertexBufferObjectManager());
		this.carSprite.attachChild(star);
		starList.add(star);

		star1 = new Sprite(218, 157, get_Sprite(32, 28, "washscene/star.png"),myActivity.getVertexBufferObjectManager());
		this.carSprite.attachChild(star1);
		starList.add(star1);

		star2 = new Sprite(296, 224, get_Sprite(32, 28, "washscene/star.png"),myActivity.getVertexBufferObjectManager());
		this.carSprite.attachChild(star2);
		starList.add(star2);

		star3 = new Sprite(395, 184, get_Sprite(32, 28, "washscene/star.png"),myActivity.getVertexBufferObjectManager());
		this.carSprite.attachChild(star3);
		starList.add(star3);

		star4 = new Sprite(533, 151, get_Sprite(32, 28, "washscene/star.png"),myActivity.getVertexBufferObjectManager());
		this.carSprite.attachChild(star4);
		starList.add(star4);

		star5 = new Sprite(168, 52, get_Sprite(32, 28, "washscene/star.png"),myActivity.getVertexBufferObjectManager());
		this.carSprite.attachChild(star5);
		starList.add(star5);

		star6 = new Sprite(32, 186, get_Sprite(32, 28, "washscene/star.png"),myActivity.getVertexBufferObjectManager());
		this.carSprite.attachChild(star6);
		starList.add(star6);

		star7 = new Sprite(110, 59, get_Sprite(32, 28, "washscene/star.png"),myActivity.getVertexBufferObjectManager());
		this.carSprite.attachChild(star7);
		starList.add(star7);

		star8 = new Sprite(328, 127, get_Sprite(32, 28, "washscene/star.png"),myActivity.getVertexBufferObjectManager());
		this.carSprite.attachChild(star8);
		starList.add(star8);

		star9 = new Sprite(620, 145, get_Sprite(32, 28, "washscene/star.png"),myActivity.getVertexBufferObjectManager());
		this.carSprite.attachChild(star9);
		starList.add(star9);

		for (int j = 0; j < starList.size(); j++) {

			// Each loop restarts from its start value. The star grows from 0.4 to 1.0 scale every
			// 0.5 s and turns from 0 to 30 degrees every 1 s, then snaps back, which makes it
			// twinkle.
			starList.get(j).registerEntityModifier(new LoopEntityModifier(new ScaleModifier(0.5f, 0.4f, 1.0f)));
			starList.get(j).registerEntityModifier(new LoopEntityModifier(new RotationModifier(1.0f, 0.0f, 30.0f)));


		}
	}

	/**
	 * Registered separately from attachChilds, after every sprite has been attached.
	 */
	public void registerArea(){
		this.registerTouchArea(rightArrow);
		this.registerTouchArea(nextSceneButton);
	}
	
	
	/**
	 * Shows and registers the page-two tag buttons. The right arrow calls it together with
	 * tagsFalse.
	 */
	public void tagsTrue(){		
		emptySprite.setVisible(true);
		registerTouchArea(emptySprite);

		egg.setVisible(true);
		registerTouchArea(egg);
		royal.setVisible(true);
		registerTouchArea(royal);
		tag.setVisible(true);
		registerTouchArea(tag);
	}

	/**
	 * Hides page one and also unregisters its buttons, because a hidden sprite in AndEngine still
	 * receives touches while it is registered.
	 */
	public void tagsFalse(){
		mick.setVisible(false);
		rabbit.setVisible(false);
		art.setVisible(false);
		flower.setVisible(false);

		unregisterTouchArea(mick);
		unregisterTouchArea(rabbit);
		unregisterTouchArea(art);
		unregisterTouchArea(flower);

	}
	
	/**
	 * Shows and registers the page-one tag buttons again. The left arrow calls it together with
	 * tagsFalse1.
	 */
	public void tagsTrue1(){		

		mick.setVisible(true);
		rabbit.setVisible(true);
		art.setVisible(true);
		flower.setVisible(true);

		registerTouchArea(mick);
		registerTouchArea(rabbit);
		registerTouchArea(art);
		registerTouchArea(flower);
	}

	/**
	 * Hides and unregisters the page-two buttons so that taps in their shared slots reach only the
	 * page-one buttons.
	 */
	public void tagsFalse1(){
		emptySprite.setVisible(false);
		unregisterTouchArea(emptySprite);
		egg.setVisible(false);
		unregisterTouchArea(egg);
		royal.setVisible(false);
		unregisterTouchArea(royal);
		tag.setVisible(false);
		unregisterTouchArea(tag);

	}
	/**
	 * The right arrow calls this after moving to page two.
	 */
	public void leftArrows(){
		leftArrow.setVisible(true);
		registerTouchArea(leftArrow);

	}

	public void rightArrows(){
		rightArrow.setVisible(true);
		registerTouchArea(rightArrow);
	}

	public void changeAltas(){

	}
	
	/**
	 * Builds the store panel each time the lock is tapped and attaches it to the scene on top of
	 * everything. The panel's buttons register themselves as touch areas in onAttached and
	 * unregister in onDetached. Only the children attached to storeBg become touchable: the close
	 * button, unlock-all and unlock-decoration.
	 */
	public void PurchaseStore(){
	Log.i("carNo", "CARNo is"+Settings.carNo);
	storeBg = new Sprite(145, 18,get_Sprite(646, 391,"store/bg.png"), myActivity.getVertexBufferObjectManager());

	storeCrossButton = new Sprite(608, 100,get_Sprite(49, 49,"store/crose.png"), myActivity.getVertexBufferObjectManager()){
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP) {
				// Closing only hides storeBg. The handler message posted below is what the
				// activity receives after the close.
				storeBg.setVisible(false);
				// Closing the store makes the lock button tappable again while the screen is still
				// locked. Message 5 is sent to the activity's handler.
				if (lockForStore.isVisible()) {
					registerTouchArea(lockForStore);
				}
				myActivity.myHandler.sendEmptyMessage(DecorationActivity.unregisterStore);
			}
			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}

		// Registering in onAttached ties each button's touch area to its place in the entity tree
		// instead of to a separate register call.
		@Override
		public void onAttached() {
			registerTouchArea(this);
			super.onAttached();
		}

		@Override
		public void onDetached() {
			unregisterTouchArea(this);
			super.onDetached();
		}  
	};


	// The all.png strip is 1098 by 113 split into 2 columns and 1 row, giving two 549 by 113
	// frames.
	unlockAllCar = new AnimatedSprite(46,108, get_animated_sprite(1098, 113, 2, 1,"store/all.png"), myActivity.getVertexBufferObjectManager()){
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Unlike the other store buttons, this one starts the purchase on ACTION_DOWN. It uses
			// product id mfc_carwash_offer1 with request code 10001, clears the activity's
			// ClickEnabled flag and sets isBought.
			if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN) {
				myActivity.mHelper.launchPurchaseFlow(myActivity, "mfc_carwash_offer1", 10001, myActivity.mPurchaseFinishedListener, "");
				myActivity.ClickEnabled = false;
				isBought = true;

			}
			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}

		@Override
		public void onAttached() {
			registerTouchArea(this);
			super.onAttached();
		}

		@Override
		public void onDetached() {
			unregisterTouchArea(this);
			super.onDetached();
		}
	};



// The jeep, truck and foxy buttons share one position and product id mfc_carwash_offer2. Each
// starts the purchase on ACTION_UP and clears ClickEnabled.
unlockJeep = new AnimatedSprite(47,237, get_animated_sprite(502, 73, 2, 1,"store/2.png"), myActivity.getVertexBufferObjectManager()){
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP) {
			myActivity.mHelper.launchPurchaseFlow(myActivity, "mfc_carwash_offer2", 10001, myActivity.mPurchaseFinishedListener, "");
			myActivity.ClickEnabled = false;

		}
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	@Override
	public void onAttached() {
		registerTouchArea(this);
		super.onAttached();
	}

	@Override
	public void onDetached() {
		unregisterTouchArea(this);
		super.onDetached();
	}
};

unlockTruck = new AnimatedSprite(47,237, get_animated_sprite(502, 73, 2, 1,"store/3.png"), myActivity.getVertexBufferObjectManager()){
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP) {
			myActivity.mHelper.launchPurchaseFlow(myActivity, "mfc_carwash_offer2", 10001, myActivity.mPurchaseFinishedListener, "");
			myActivity.ClickEnabled = false;

		}		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	@Override
	public void onAttached() {
		registerTouchArea(this);
		super.onAttached();
	}

	@Override
	public void onDetached() {
		unregisterTouchArea(this);
		super.onDetached();
	}
};

unlockFoxy = new AnimatedSprite(47,237, get_animated_sprite(502, 73, 2, 1,"store/4.png"), myActivity.getVertexBufferObjectManager()){
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP) {
			myActivity.mHelper.launchPurchaseFlow(myActivity, "mfc_carwash_offer2", 10001, myActivity.mPurchaseFinishedListener, "");
			myActivity.ClickEnabled = false;

		}
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	@Override
	public void onAttached() {
		registerTouchArea(this);
		super.onAttached();
	}

	@Override
	public void onDetached() {
		unregisterTouchArea(this);
		super.onDetached();
	}
};

unLockDecotationScene = new AnimatedSprite(300,237, get_animated_sprite(502, 73, 2, 1,"store/dec.png"), myActivity.getVertexBufferObjectManager()){
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP) {
			myActivity.mHelper.launchPurchaseFlow(myActivity, "mfc_carwash_offer3", 10001, myActivity.mPurchaseFinishedListener, "");
			myActivity.ClickEnabled = false;

		}
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	@Override
	public void onAttached() {
		registerTouchArea(this);
		super.onAttached();
	}

	@Override
	public void onDetached() {
		unregisterTouchArea(this);
		super.onDetached();
	}
};




// Children are positioned relative to storeBg. For example, the close button at (608,100) appears
// at (753,118) on screen.
storeBg.attachChild(storeCrossButton);

storeBg.attachChild(unlockAllCar);
storeBg.attachChild(unLockDecotationScene);


this.attachChild(storeBg);

}

	/**
	 * Creates a separate loaded atlas sized to the requested width and height and places the asset
	 * at its top-left. The size passed must be at least the image's pixel size, and every call
	 * allocates a new texture.
	 */
	public ITextureRegion get_Sprite(int width, int height, String path) {

		BitmapTextureAtlas bxt = new BitmapTextureAtlas(
				this.myActivity.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bxt.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bxt,
				this.myActivity.getAssets(), path, 0, 0);
	}

	/**
	 * Same as get_Sprite but splits the atlas image into col by rows equal tiles for an
	 * AnimatedSprite. For example, 502 by 73 with 2 by 1 gives two 251 by 73 frames.
	 */
	public TiledTextureRegion get_animated_sprite(int width, int height,int col, int rows, String path) {
		BitmapTextureAtlas bitmapAtlas = new BitmapTextureAtlas(
				this.myActivity.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bitmapAtlas.load();
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapAtlas, myActivity.getAssets(), path, 0, 0,col, rows);
	}

	/**
	 * Captures the whole display to FileName. On success it shows the capture as a tilted
	 * thumbnail inside screenShotEntity. It needs scr, myTextures, screenShotEntity, sharingBg and
	 * sharingFrame to be set up first.
	 */
	public void TakeScreenShot2(String FileName, String msg,
			boolean isWallpaper) {

		Log.i("Testing", myActivity.displayMetrics.widthPixels+" lkfdsj "+myActivity.displayMetrics.heightPixels);

		scr.capture(myActivity.displayMetrics.widthPixels,
				myActivity.displayMetrics.heightPixels, FileName,
				new ScreenCapture.IScreenCaptureCallback() {

					@Override
					public void onScreenCaptured(final String pFilePath) {
						
						// Builds a numbered file name from the counter kept in Prefs, e.g. counter
						// 3 gives "DentistDressUp3.png".
						Integer x = Prefs.getFileName();
						fileName = "DentistDressUp"+x.toString()+".png";

						File imageFile = new File(pFilePath);
						// The texture is sized to the display, which matches the capture size
						// requested above, so the captured image fits at (0,0).
						BitmapTextureAtlas texture = new BitmapTextureAtlas(
								myActivity.getTextureManager(),
								myActivity.displayMetrics.widthPixels,
								myActivity.displayMetrics.heightPixels,
								TextureOptions.BILINEAR_PREMULTIPLYALPHA);
						FileBitmapTextureAtlasSource fileTextureSource = FileBitmapTextureAtlasSource
								.create(imageFile);
						myActivity.myEngine.getTextureManager().loadTexture(
								texture);
						
						myTextures.add(texture);

						TextureRegion textureRegion = TextureRegionFactory
								.createFromSource(texture, fileTextureSource,0, 0, false);
						// The full-screen capture is scaled down to 340 by 470 and turned 4.5
						// degrees counter-clockwise to look like a placed photo.
						screenShot = new Sprite(130, 230, textureRegion,
								myActivity.getVertexBufferObjectManager());
						screenShot.setSize(340, 470);
						screenShot.setRotation(-4.5f);

						// The order matters: the background is drawn first, then the screenshot,
						// then the frame over its edges.
						screenShotEntity.attachChild(sharingBg);
						screenShotEntity.attachChild(screenShot);
						screenShotEntity.attachChild(sharingFrame);
						
					}

					@Override
					public void onScreenCaptureFailed(final String pFilePath,
							final Exception pException) {
						// On failure the user sees a toast and the exception is logged. Nothing is
						// attached to screenShotEntity.
						myActivity.MakeToast("Unable to process this time. Please try again later.");
						Log.e("Error", " " + pException);
					}
				});
	}




}
