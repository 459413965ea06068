/*
 * A colour swatch sprite: when a touch is released on it, it asks the colour scene that owns it to
 * switch the car to the swatch's tag. It then passes the event on to the base Sprite.
 */
package com.bririnor.game.carwash;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CarSelectionFromColors extends Sprite {
	ColorSelectionScene colorSelectionScene;
	int tag;
	Settings setting;
	public CarSelectionFromColors(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, ColorSelectionScene colorScene, int swatchTag) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		// Tag is the colour index, 1 to 5, in the order ColorSelectionScene creates the swatches.
		tag=swatchTag;
		colorSelectionScene=colorScene;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// The colour becomes the swatch's tag when the release lands here.
		if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
			colorSelectionScene.changeCarTexture(tag);
			
		}
		// Returns the base Sprite result rather than true, so this sprite does not itself claim
		// the touch.
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

}
