package com.bririnor.game.carwash;

import android.util.Log;

import java.util.ArrayList;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * This class is extended by <b>Scene</b>. Here the user selects the colour of the chosen car. The images of the car
 * and its colour swatches are loaded for the selected car.
 * 
 */

public class ColorSelectionScene extends Scene{

	Sprite bg;
	Sprite  carSprite;
	Sprite redcolorSprite,orangeColorSprite;
	Sprite blueColorSprite;
	Sprite yellowColorSprite;
	Sprite greenColorSprite;
	Sprite pinkColorSprite;
	Sprite darkPinkColorSprite;
	Sprite buttonSprite;
	Sprite selectionMenu;
	ArrayList<Sprite> array;
	Sprite colorSprite;

	int i,a;
	boolean iscahanged=true;
	int y_axis=422;
	int x_axis=544;
	CarSelectionActivity myCxt;
	ITextureRegion carRegion;
	BitmapTextureAtlas carAtlas;
	Settings setting;
	CarSelectionFromColors carselectionfromColor;

	/**
	 * <p>
	 * This is the constructor in which the object CarSelectionActivity(myCxt) is passed.
	 * Here we initialize all the sprites used in this class and load their images at runtime.
	 */

	public ColorSelectionScene(CarSelectionActivity myActivtiyCxt)
	{
		// Must run before carRect, whose image paths are relative to "gfx/".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.myCxt=myActivtiyCxt;
		carRect();

	}

	public void carRect()
	{
		bg=new Sprite(0, 0, get_sprit(960, 540, "bg2.png"), myCxt.getVertexBufferObjectManager());
		selectionMenu= new Sprite(-5,1,get_sprit(960, 540, "rack.png"), myCxt.getVertexBufferObjectManager());
		attachChild(bg);
		attachChild(selectionMenu);

		// Dedicated 520x290 atlas that changeCarTexture later writes into at 0,0, so every car
		// image must fit this size.
		carAtlas= new BitmapTextureAtlas(myCxt.getTextureManager(),520,290, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		carAtlas.load();
		// The image comes from the car chosen on the previous screen, e.g. carNo 2 gives
		// "2/cars/1.png". It starts with colour 1.
		carRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(carAtlas, myCxt.getAssets(), Settings.carNo+"/"+"cars/1.png", 0, 0);
		Settings.carcolor =1;
		carSprite=new Sprite(100, 110, carRegion , myCxt.getVertexBufferObjectManager());
		buttonSprite=new Sprite(870,430,get_sprit(71,67, "right.png"), myCxt.getVertexBufferObjectManager())
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{
					myCxt.buttonSound.play();
					myCxt.setRepairScene();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

		registerTouchArea(buttonSprite);
		attachChild(buttonSprite);
		attachChild(carSprite);

		// Five swatches are laid right to left at y 422: x = 544, 434, 324, 214, 104. Each swatch
		// tag i matches both "colour/i.png" and "cars/i.png".
		for(i=1;i<=5;i++)
		{
			carselectionfromColor =  new CarSelectionFromColors(x_axis, y_axis, get_sprit(73,73,Settings.carNo+"/"+"colour/"+i+".png"), myCxt.getVertexBufferObjectManager(), this,i);
			attachChild(carselectionfromColor);
			x_axis-=110;
			registerTouchArea(carselectionfromColor);
		}
	}

	public void changeCarTexture(int tag)
	{
		myCxt.buttonSound.play();
		// Loads "carNo/cars/tag.png" into the same atlas origin, e.g. carNo 2 and tag 3 give
		// "2/cars/3.png". The chosen tag is then stored as the car colour.
		carRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(carAtlas, myCxt.getAssets(), Settings.carNo+"/"+"cars/"+tag+".png", 0, 0);
		Settings.carcolor =tag;
		Log.i("carTexture", "Running");
	}

	/**
	 ** In this function we load an image from the asset folder into a new texture atlas
	 ** and return its texture region.
	 *@param int width
	 *@param int height
	 *@param String path
	 */

	public ITextureRegion get_sprit(int width ,int height,String path)
	{    
		BitmapTextureAtlas bxt=new BitmapTextureAtlas(myCxt.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bxt.load();

		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bxt, myCxt.getAssets(),path, 0, 0);
	}
}
