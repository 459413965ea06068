/*
 * A car sprite tied to either a RepairScene or a WashScene, chosen by which constructor is used,
 * along with its car number. Each constructor also sets AndEngine's global asset base path to
 * "gfx/", which affects every later texture load in the app. On touch release the sprite hides
 * itself, and the base class still handles the touch.
 */
package com.bririnor.game.carwash;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Vehicle extends Sprite{

	RepairScene repairScene;
	WashScene washScene;
	/**
	 * Car number passed at construction, kept per sprite rather than taken from the static
	 * Settings.carNo.
	 */
	int mCarNo;
	/**
	 * Constructor for the repair scene; washScene stays null for sprites made this way.
	 */
	public Vehicle(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,RepairScene repairScene,int carNo) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		// The base path is global and static, so this line changes where any later region factory
		// call looks for images.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.repairScene=repairScene;
		this.mCarNo=carNo;
	}
	/**
	 * Constructor for the wash scene; repairScene stays null for sprites made this way.
	 */
	public Vehicle(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,WashScene washScene,int carNo) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.washScene=washScene;
		this.mCarNo=carNo;
	}

	@Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    {
		
    	 // hide the vehicle when the touch is released
    	 if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
		   {
			   
			  // Hiding does not consume the event; the base
			  // class result is still returned.
			  setVisible(false);
			 
		   }
    	return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }

}
