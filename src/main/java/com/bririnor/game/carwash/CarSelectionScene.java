/*
 * Builds the car-picking screen: a background and four car sprites, of which cars 2 to 4 sit under
 * a lock sprite unless Prefs records that vehicle as unlocked. Pressing a car stores its number in
 * the static Settings.carNo, and releasing it asks the activity for the colour scene. Releasing a
 * lock opens a store panel whose offers start purchases through the activity's billing helper. The
 * red car's touch area is removed while the store is open and restored when it closes. Every
 * texture gets its own atlas, sized to the image and loaded at once.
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
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * <p>
 * CarSelectionScene sets all the car images and locks of the car selection screen. It also registers the touch areas.
 * 
 *
 */

public class CarSelectionScene extends Scene
{
	Engine mEngine = null;
	CarSelectionActivity myActivity;

	Sprite bgSprite  ;
	Sprite redCar;
	Sprite blueCar;
	Sprite greenCar;
	Sprite yellowCar;

	Sprite lockSprite1,lockSprite2,lockSprite3, storeBg , storeCrossButton;
	/**
	 * Store offers built by PurchaseStore; they take touches only while attached, through their
	 * own onAttached and onDetached.
	 */
	AnimatedSprite unlockJeep, unlockTruck, unlockFoxy, unlockSticker, unlockAllCar, unLockDecotationScene;
	Entity dialogEntity;
	BaseGameActivity bxt;
	/**
	 * Collects only the atlases made by get_sprit; get_animated_sprite does not add to it.
	 */
	ArrayList<BitmapTextureAtlas> atlasList;
	ColorSelectionScene colorScene ;
	int myTextureCount ;
	Settings setting;
	/**
	 * Runs the set* calls in drawing order, so each later sprite is attached, and drawn, above the
	 * earlier ones.
	 */
	CarSelectionScene(CarSelectionActivity _cxt)
	{
		// Set before any texture load, so names such as 1.png are read from gfx/ in the assets.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		myActivity=_cxt;

		// Created before the set* calls because get_sprit appends each new atlas to it; creating
		// it later would throw a NullPointerException.
		atlasList=new ArrayList<BitmapTextureAtlas>();
		setBackGround();
		setRedCar() ;
		setGreenCar();
		setblueCar();
		setYellowCar();

	}

	public void setBackGround()
	{
		bgSprite=new Sprite(0, 0, get_sprit(960, 540, "bg1.png"), myActivity.getVertexBufferObjectManager());
		attachChild(bgSprite);

	}
	public void setRedCar() 
	{

		// The red car has no lock: it is always registered, and it is the only car area the store
		// removes and restores.
		redCar=new Sprite(97, 103,get_sprit(292,189,"1.png"), myActivity.getVertexBufferObjectManager()) 
				{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// A press sets the car number first, so it is already in Settings when the release
				// hands over to the colour scene.
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
					myActivity.carSelectionSound.play();
					Settings.carNo =1;
				}
				if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) 
				{
					myActivity.setColorSelectionScene();
				}
				// Returning true tells the scene this sprite handled the touch; the other cars
				// return the base Sprite result instead.
				return true;
			}

				};
				attachChild(redCar);
				registerTouchArea(redCar);
	}

	public void setGreenCar() 
	{

		greenCar=new Sprite(534, 102,get_sprit(292,189,"2.png"), myActivity.getVertexBufferObjectManager()) 
				{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
					//play sound
					myActivity.carSelectionSound1.play();
					Settings.carNo =2;

				}
				if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) 
				{
					myActivity.setColorSelectionScene();

				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}

				};
				// The lock sits on the green car; while locked, its area is registered instead of
				// the car's, so a tap opens the store rather than the colour scene.
				lockSprite1=new Sprite(626, 125,get_sprit(103,142,"lock.png"), myActivity.getVertexBufferObjectManager()) {
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
						{
							//play sound
							myActivity.carSelectionSound1.play();
							// Sets the car number even for a locked car, because PurchaseStore
							// builds its offer image path from it, here store/2.png.
							Settings.carNo =2;

						}
						if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) {

							// The red car stops taking touches while the store is open; the
							// store's cross or unregisterStoreArea registers it again.
							unregisterTouchArea(redCar);
							PurchaseStore();
						}
						return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					}

				};
				attachChild(greenCar);
				attachChild(lockSprite1);
				// Exactly one of lock and car gets a touch area; both are attached, and the lock
				// is only hidden once vehicle 2 is unlocked.
				if(!Prefs.getUnlockParticularVehicle(2))
				{
					lockSprite1.setVisible(true);
					registerTouchArea(lockSprite1);
				}
				else if(Prefs.getUnlockParticularVehicle(2))
				{
					lockSprite1.setVisible(false);
					registerTouchArea(greenCar);
				}	
	}

	public void setblueCar() 
	{

		blueCar=new Sprite(96, 312,get_sprit(292, 189, "3.png"), myActivity.getVertexBufferObjectManager())
				{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
					//play sound
					myActivity.carSelectionSound2.play();
					Settings.carNo = 3;
					// Blue and yellow also set Settings.colorName on press; the red and green cars
					// leave it as it was.
					Settings.colorName="blue";
				}
				if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) 
				{
					myActivity.setColorSelectionScene();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}

				};
				// Same lock pattern as the green car, placed over the blue car and tied to vehicle
				// 3.
				lockSprite2=new Sprite(204, 342,get_sprit(103,142,"lock.png"), myActivity.getVertexBufferObjectManager()) {
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
						{
							//play sound
							myActivity.carSelectionSound2.play();
							Settings.carNo =3;

						}
						if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) {

							// As with the green lock, the red car is paused and the store opens,
							// this time for vehicle 3.
							unregisterTouchArea(redCar);
							PurchaseStore();
						}
						return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					}

				};
				attachChild(blueCar);
				attachChild(lockSprite2);
				if(!Prefs.getUnlockParticularVehicle(3))
				{
					lockSprite2.setVisible(true);
					registerTouchArea(lockSprite2);
				}
				else if(Prefs.getUnlockParticularVehicle(3))
				{
					registerTouchArea(blueCar);
					lockSprite2.setVisible(false);
				}


	}

	public void setYellowCar()
	{
		yellowCar=new Sprite(532, 314,get_sprit(292,189,"4.png"), myActivity.getVertexBufferObjectManager()) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
					//play sound
					myActivity.carSelectionSound3.play();
					Settings.carNo = 4;
					Settings.colorName="yellow";
				}
				if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) {
					myActivity.setColorSelectionScene();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}

		};
		// Lock for vehicle 4; its press sets carNo 4, so the store shows store/4.png.
		lockSprite3=new Sprite(629, 334,get_sprit(103, 142, "lock.png"), myActivity.getVertexBufferObjectManager()) {

			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
					//play sound
					myActivity.carSelectionSound3.play();
					Settings.carNo =4;

				}
				if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) {

					unregisterTouchArea(redCar);
					PurchaseStore();
				}


				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}

		};
		attachChild(yellowCar);
		attachChild(lockSprite3);
		// Same choice as for vehicles 2 and 3: register the lock while locked, and the car once
		// unlocked.
		if(!Prefs.getUnlockParticularVehicle(4))
		{
			lockSprite3.setVisible(true);
			registerTouchArea(lockSprite3);
		}
		else if(Prefs.getUnlockParticularVehicle(4))
		{
			lockSprite3.setVisible(false);
			registerTouchArea(yellowCar);
		}	
	}

	/**
	 * Builds a fresh store panel on each call, loading new atlases each time, and shows it by
	 * attaching it to this scene.
	 */
	public void PurchaseStore()
	{
		Log.i("carNo", "CARNo is"+Settings.carNo);
		// The panel is the parent of every offer, so the positions below are relative to its
		// top-left corner at 145, 18.
		storeBg=new Sprite(145, 18, get_sprit(646, 391, "store/bg.png"), myActivity.getVertexBufferObjectManager());

		storeCrossButton=new Sprite(608, 100, get_sprit(49, 49, "store/crose.png"), myActivity.getVertexBufferObjectManager())
				{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{ 
					// Hiding only makes the panel invisible; the offers stay attached, so their
					// areas are removed by the message below.
					storeBg.setVisible(false);
					// The red car takes touches again now that the panel is hidden.
					registerTouchArea(redCar);
					// The activity's handler unregisters the store's areas after it closes.
					myActivity.myHandler.sendEmptyMessage(CarSelectionActivity.unregisterStore);

				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
			// Registers with this scene as soon as it is attached to storeBg, before storeBg
			// itself is on the scene.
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
				// Buy-all offer: a 1098 by 113 sheet split into 2 columns and 1 row gives two
				// 549-wide frames.
				unlockAllCar=new AnimatedSprite(46, 108,get_animated_sprite(1098, 113, 2, 1,"store/all.png"), myActivity.getVertexBufferObjectManager())
						{
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) 
					{
						// Unlike the other offers, this one starts the purchase on press, not on
						// release.
						if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
						{ 

							// All offers share request code 10001 and report to the activity's
							// mPurchaseFinishedListener; the product id tells the offers apart.
							myActivity.mHelper.launchPurchaseFlow(myActivity, "mfc_carwash_offer1", 10001, myActivity.mPurchaseFinishedListener, "");
						}
						if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) {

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

						unlockJeep=new AnimatedSprite(47, 237,get_animated_sprite(502, 73, 2, 1,"store/"+Settings.carNo+".png"), myActivity.getVertexBufferObjectManager())
								{
							public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
									float pTouchAreaLocalX, float pTouchAreaLocalY) 
							{
								if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
								{ 
								}
								if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) {

									myActivity.mHelper.launchPurchaseFlow(myActivity, "mfc_carwash_offer2", 10001, myActivity.mPurchaseFinishedListener, "");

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
								unlockTruck=new AnimatedSprite(47, 237,get_animated_sprite(502, 73, 2, 1,"store/"+Settings.carNo+".png"), myActivity.getVertexBufferObjectManager())
										{
									public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
											float pTouchAreaLocalX, float pTouchAreaLocalY) 
									{
										if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
										{ 


										}
										if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) {

											myActivity.mHelper.launchPurchaseFlow(myActivity, "mfc_carwash_offer2", 10001, myActivity.mPurchaseFinishedListener, "");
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

										// Offer for the locked car just tapped: with carNo 3 it
										// loads store/3.png, two 251-wide frames from a 502 by 73
										// sheet.
										unlockFoxy=new AnimatedSprite(47, 237,get_animated_sprite(502, 73, 2, 1,"store/"+Settings.carNo+".png"), myActivity.getVertexBufferObjectManager())
												{
											public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
													float pTouchAreaLocalX, float pTouchAreaLocalY) 
											{
												if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
												{ 

												}
												if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) {

													myActivity.mHelper.launchPurchaseFlow(myActivity, "mfc_carwash_offer2", 10001, myActivity.mPurchaseFinishedListener, "");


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

												// Offer for the decoration scene, on the panel's
												// right at x 347, beside the car offer at x 47.
												unLockDecotationScene=new AnimatedSprite(347, 237,get_animated_sprite(502, 73, 2, 1,"store/dec.png"), myActivity.getVertexBufferObjectManager()) {

													@Override
													public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
															float pTouchAreaLocalX, float pTouchAreaLocalY) 
													{
														if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
														{ 

														}
														if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) {

															myActivity.mHelper.launchPurchaseFlow(myActivity, "mfc_carwash_offer3", 10001, myActivity.mPurchaseFinishedListener, "");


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

												// Children join storeBg first, so each registers its
												// own touch area now; storeBg joins the scene last
												// and is drawn above the cars.
												storeBg.attachChild(storeCrossButton);

												storeBg.attachChild(unlockAllCar);
												storeBg.attachChild(unLockDecotationScene);
												storeBg.attachChild(unlockFoxy);
												attachChild(storeBg);

	}



	/**
	 * Removes the four attached store areas but, unlike unregisterStoreArea, leaves the red car
	 * unregistered.
	 */
	public  void unregisterStore()
	{
		unregisterTouchArea(storeCrossButton);
		unregisterTouchArea(unlockAllCar);
		unregisterTouchArea(unlockFoxy);
		unregisterTouchArea(unLockDecotationScene);
	}

	/**
	 * Restores the same four areas; both methods act on the sprites from the latest PurchaseStore
	 * call.
	 */
	public void registerStore()
	{
		registerTouchArea(storeCrossButton);
		registerTouchArea(unlockAllCar);
		registerTouchArea(unlockFoxy);
		registerTouchArea(unLockDecotationScene);
	}

	/**
	 * Gives each image its own atlas of the given size, which the image must fit within, loads it,
	 * records it and returns the region at 0, 0.
	 */
	public ITextureRegion get_sprit(int width ,int height,String path)
	{  
		BitmapTextureAtlas bxt= new BitmapTextureAtlas(myActivity.getTextureManager(),width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bxt.load();
		atlasList.add(bxt);

		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bxt, myActivity.getAssets(),path, 0, 0);
	}

	/**
	 * Same as get_sprit, but cuts the image into col by rows equal frames and keeps no reference
	 * to the atlas.
	 */
	public TiledTextureRegion get_animated_sprite(int width,int height,int col, int rows,String path)
	{
		BitmapTextureAtlas myAtlas;
		myAtlas= new BitmapTextureAtlas(myActivity.getTextureManager(),width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myAtlas.load();
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(myAtlas, myActivity.getAssets(),path, 0, 0, col, rows);

	}
	/**
	 * Records unlock-all in Prefs, then makes the screen match: all three locks are hidden, their
	 * areas removed and the three cars made touchable.
	 */
	public void attachChildofCarSelectionScene() {
		Prefs.setunlockAll();
		lockSprite1.setVisible(false);
		lockSprite2.setVisible(false);
		lockSprite3.setVisible(false);
		unregisterTouchArea(lockSprite1);
		unregisterTouchArea(lockSprite2);
		unregisterTouchArea(lockSprite3);
		registerTouchArea(blueCar);
		registerTouchArea(greenCar);
		registerTouchArea(yellowCar);
	}

	/**
	 * Closes the hidden store's offers and cross, and lets the red car take touches again, as the
	 * cross does.
	 */
	public void unregisterStoreArea() {
		unregisterTouchArea(unLockDecotationScene);
		unregisterTouchArea(unlockAllCar);
		unregisterTouchArea(unlockFoxy);
		unregisterTouchArea(storeCrossButton);
		registerTouchArea(redCar);
	}

}
