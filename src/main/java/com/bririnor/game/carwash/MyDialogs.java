/*
 * Provides a modal dialog scene laid over the engine's current scene, made of a full-screen
 * backdrop, a background image and up to three two-tile buttons. Each part is held in its own
 * layer entity. Callers set the background and buttons, then call showDialog, which lays the
 * buttons out and installs this scene as a child; dismissDialog clears it. Every atlas created is
 * kept in myTextures so myTexturesLoaded can report whether all have reached the GPU. The
 * autoPositioning choice is stored in Prefs and read back when the layout runs.
 */
package com.bririnor.game.carwash;

import android.util.Log;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class MyDialogs extends Scene {

	BaseGameActivity myCxt;

	/**
	 * Holds every atlas made by get_Sprite and get_Animated_Sprite, in creation order.
	 */
	ArrayList<BitmapTextureAtlas> myTextures;
	int myTexturesCount;

	Engine myCxtEngine;

	Sprite transparentBg, background;

	AnimatedSprite positiveButton, negativeButton, neutralButton;

	Entity bgEntity, buttonsEntity, dialogEntity;

	interface OnMyDialogClickListener {

		void onMyClick();
	}

	MyDialogs(BaseGameActivity cxt, Engine engine,
			boolean autoPositioning) {

		// The base path is static on the factory, so it also applies to later asset loads
		// elsewhere.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		myCxt = cxt;
		myCxtEngine = engine;

		// Writes only when the stored value, defaulting to true, differs; setButtonsPosition reads
		// the pref again rather than a field.
		if (!(Prefs.myPref.getBoolean("autoPositioning", true) == autoPositioning)) {

			Prefs.myprefEdit.putBoolean("autoPositioning", autoPositioning).commit();
		}

		myTextures = new ArrayList<BitmapTextureAtlas>();

		transparentBg = new Sprite(0, 0, get_Sprite(540, 960, "dialogs/transbg.png"),
				myCxt.getVertexBufferObjectManager());

		// The backdrop is stretched to the full screen size from Settings whatever its atlas size.
		transparentBg.setSize(Settings.Width, Settings.Height);
		attachChild(transparentBg);

		bgEntity = new Entity();
		buttonsEntity = new Entity();
		dialogEntity = new Entity();

		// dialogEntity moves both layers together; bgEntity and buttonsEntity can also be offset
		// separately inside it.
		dialogEntity.attachChild(bgEntity);
		dialogEntity.attachChild(buttonsEntity);

		attachChild(dialogEntity);

		// With no scene background, the parent scene shows through the dialog.
		setBackgroundEnabled(false);
		// The bindings keep move and up events going to the button first pressed even if the
		// finger slides off, so its tile can reset.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);

	}

	/**
	 * Must be called before showDialog, since setButtonsPosition reads the background's size and
	 * would fail with no background.
	 */
	public void setMyBackground(int widthOfAtlas, int heightOfAtlas,
			String assetName, float widthToShow, float heightToShow) {

		background = new Sprite(0, 0, get_Sprite(widthOfAtlas, heightOfAtlas,
				assetName), myCxt.getVertexBufferObjectManager());
		bgEntity.attachChild(background);

	}

	/**
	 * The button image is split into two tiles: 0 normal, 1 pressed. registerTouchArea here
	 * resolves to this dialog scene, adding the area on attach and removing it on detach.
	 */
	public void setMyPositveButton(int widthOfAtlas, int heightOfAtlas,
			String assetName, final OnMyDialogClickListener listener) {

		positiveButton = new AnimatedSprite(0, 0, get_Animated_Sprite(widthOfAtlas, heightOfAtlas, assetName,
				2 , 1), myCxt.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {

				registerTouchArea(positiveButton);

			}
			@Override
			public void onDetached() {
				unregisterTouchArea(positiveButton);
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Touches are ignored unless the dialog layer is attached to a parent.
				if (dialogEntity.hasParent()) {

					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						setCurrentTileIndex(1);
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						setCurrentTileIndex(0);
						// The listener runs on release, after the tile is reset.
						listener.onMyClick();
					}

				}
				return true;
			}
		};
		// Attach order sets each button's left-to-right slot in setButtonsPosition.
		buttonsEntity.attachChild(positiveButton);

	}

	public void setMyNegativeButton(int widthOfAtlas, int heightOfAtlas,
			String assetName, final OnMyDialogClickListener listener) {

		negativeButton = new AnimatedSprite(0,
				0, get_Animated_Sprite(widthOfAtlas, heightOfAtlas,
						assetName, 2 , 1), myCxt.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {

				registerTouchArea(negativeButton);

			}
			@Override
			public void onDetached() {
				unregisterTouchArea(negativeButton);
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (dialogEntity.hasParent()) {

					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						setCurrentTileIndex(1);
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						setCurrentTileIndex(0);
						listener.onMyClick();
					}


				}
				return true;
			}
		};
		buttonsEntity.attachChild(negativeButton);

	}

	public void setMyNeutralButton(int widthOfAtlas, int heightOfAtlas,
			String assetName, final OnMyDialogClickListener listener) {

		neutralButton = new AnimatedSprite(0, 0, 
				get_Animated_Sprite(widthOfAtlas, heightOfAtlas, assetName, 2, 1 ),
				myCxt.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {

				registerTouchArea(neutralButton);

			}
			@Override
			public void onDetached() {
				unregisterTouchArea(neutralButton);
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (dialogEntity.hasParent()) {

					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						setCurrentTileIndex(1);
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						// Here the listener runs before the tile reset, the reverse of the other
						// two buttons.
						listener.onMyClick();
						setCurrentTileIndex(0);
					}

				}
				return true;
			}
		};
		buttonsEntity.attachChild(neutralButton);

	}

	public void setDialogLayerPosition(float positonX, float positionY) {
		dialogEntity.setPosition(positonX, positionY);
	}

	public void setBackgroundLayerPosition(float positonX, float positionY) {

		bgEntity.setPosition(positonX,positionY);
	}

	public void setButtonsLayerPosition(float positonX, float positionY) {

		buttonsEntity.setPosition(positonX,positionY);
	}

	public void showDialog() {

		setButtonsPosition();

		// With AndEngine's flags, the parent scene keeps drawing but its updates and touch
		// handling stop while the dialog shows.
		myCxtEngine.getScene().setChildScene(this, false, true, true);

	}

	public void dismissDialog() {

		// Clears whatever child scene the engine's current scene holds, whether or not it is this
		// dialog.
		myCxtEngine.getScene().clearChildScene();

	}

	public TextureRegion get_Sprite(int width, int height, String assetName) {


		BitmapTextureAtlas tempAtlas = new BitmapTextureAtlas(
				myCxt.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The atlas is recorded for myTexturesLoaded and loaded through the engine's texture
		// manager.
		myTextures.add(tempAtlas);
		myCxtEngine.getTextureManager().loadTexture(tempAtlas);

		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				tempAtlas, myCxt, assetName, 0, 0);
	}

	public TiledTextureRegion get_Animated_Sprite(int width, int height,
			String assetName, int cols, int rows) {


		BitmapTextureAtlas tempAtlas = new BitmapTextureAtlas(
				myCxt.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		myTextures.add(tempAtlas);
		myCxtEngine.getTextureManager().loadTexture(tempAtlas);

		return BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(tempAtlas, myCxt, assetName, 0, 0, cols,
						rows);
	}

	public void setButtonsPosition() {

		if (Prefs.myPref.getBoolean("autoPositioning", true)) {

			// center the background on screen and put the buttons near its bottom
			float bgPointX = (Settings.Width- background.getWidthScaled()) / 2;


			float bgPointY = (Settings.Height - background.getHeightScaled()) / 2;
			Log.i("DialogLayout", "bg height "+background
					.getHeightScaled()+" camera Height "+Settings.Height + " bgPoint Y "+bgPointY);

			setBackgroundLayerPosition(bgPointX,bgPointY);
			// The buttons layer takes its x from bgEntity, so the background must be positioned
			// first.
			setButtonsLayerPosition(bgEntity.getX(), bgEntity.getY() + (background.getHeightScaled() * 0.82f));
		}

		float pX, pY;

		// Buttons sit at y 1 within their layer; x is measured from the layer, which matches the
		// background's left edge when auto-positioned.
		pY = 1f;
		float sumOfWidthOfChild = 0;

		if (buttonsEntity.getChildCount() == 1) {

			sumOfWidthOfChild = ((AnimatedSprite) buttonsEntity.getChildByIndex(0))
					.getWidthScaled();

			// A single button is centred on the background, e.g. 600 - 200 gives x 200.
			pX = (background.getWidthScaled() - sumOfWidthOfChild) / 2;

			buttonsEntity.getChildByIndex(0).setPosition(pX, pY);

		} else if (buttonsEntity.getChildCount() == 2) {


			// Two buttons get a gap of 2% of the background width, e.g. 600 wide with 200-wide
			// buttons gives total 412, first at 94, second at 94 + 200 + 12 = 306.
			sumOfWidthOfChild += ((AnimatedSprite) buttonsEntity
					.getChildByIndex(0)).getWidthScaled();
			sumOfWidthOfChild += background.getWidthScaled() * 0.02f;

			sumOfWidthOfChild += ((AnimatedSprite) buttonsEntity
					.getChildByIndex(1)).getWidthScaled();

			pX = (background.getWidthScaled() - sumOfWidthOfChild) / 2;

			buttonsEntity.getChildByIndex(0).setPosition(pX, pY);

			pX += ((AnimatedSprite) buttonsEntity.getChildByIndex(0))
					.getWidthScaled()
					+ background.getWidthScaled() * 0.02f;

			buttonsEntity.getChildByIndex(1).setPosition(pX, pY);

		} else if (buttonsEntity.getChildCount() == 3) {


			// With three buttons, the 1% gap is counted twice in the total, once before the second
			// and once before the third button.
			sumOfWidthOfChild += ((AnimatedSprite) buttonsEntity
					.getChildByIndex(0)).getWidthScaled();
			sumOfWidthOfChild += background.getWidthScaled() * 0.01f;

			sumOfWidthOfChild += ((AnimatedSprite) buttonsEntity
					.getChildByIndex(1)).getWidthScaled();
			sumOfWidthOfChild += background.getWidthScaled() * 0.01f;

			sumOfWidthOfChild += ((AnimatedSprite) buttonsEntity
					.getChildByIndex(2)).getWidthScaled();

			// E.g. a 600-wide background with 180-wide buttons has 6 px gaps, total 552, so x is
			// 24, 210 and 396. Counts other than 1–3 leave positions untouched.
			pX = (background.getWidthScaled() - sumOfWidthOfChild) / 2;

			buttonsEntity.getChildByIndex(0).setPosition(pX, pY);

			pX += ((AnimatedSprite) buttonsEntity.getChildByIndex(0))
					.getWidthScaled()
					+ background.getWidthScaled() * 0.01f;

			buttonsEntity.getChildByIndex(1).setPosition(pX, pY);

			pX += ((AnimatedSprite) buttonsEntity.getChildByIndex(1))
					.getWidthScaled()
					+ background.getWidthScaled() * 0.01f;

			buttonsEntity.getChildByIndex(2).setPosition(pX, pY);

		}


	}

	public boolean myTexturesLoaded() {

		// Returns false at the first atlas not yet on the hardware; otherwise every atlas was
		// counted, so an empty list also returns true.
		myTexturesCount = 0;
		for (int i = 0; i < myTextures.size(); i++) {
			if (myTextures.get(i).isLoadedToHardware() == false) {
				myTexturesCount = 0;
				return false;
			} else {
				myTexturesCount++;
			}
		}
		if (myTexturesCount == myTextures.size()) {
			return true;
		} else {
			return false;
		}

	}

}
