/*
 * Shows a car built from the choices stored in Settings (model, colour, rims and sticker position)
 * on a background, with looping twinkling stars on the body, strips moving down and tappable
 * balloons moving up, plus buttons to rate the app, share, set a wallpaper, go home or pick a new
 * car. The constructor checks external storage and picks a PNG path. makeFinishScene then builds
 * the car and buttons and adds them through attach() and registerTouch(), and decorateScene adds
 * the animated decorations after them. get_Sprite loads every image into its own texture atlas.
 * TakeScreenShot writes the screen to the PNG through the attached ScreenCapture entity and, in
 * its callback, can set that image as the wallpaper. The owning DecorationActivity supplies the
 * engine managers, sounds, toasts and the post-to-wall action.
 */
package com.bririnor.game.carwash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class FinalScene extends Scene{

	/**
	 * Scene entities: the buttons are anonymous Sprite subclasses with their own touch handling,
	 * and the tyres and rims are parented under the car in attach(), so their coordinates are
	 * relative to their parent rather than to the scene.
	 */
	Sprite refreshSprite, cameraSprite, rateusSprite, facebookSprite, bgSprite,carSprite, tag,
		leftTyre,rightTyre,leftRim,rightRim,homeButton,newCarButton;
	DecorationActivity myActivity;
	/**
	 * scr must be attached to the scene (see attach()), because a ScreenCapture is an entity that
	 * grabs the frame while it is being drawn.
	 */
	private ScreenCapture scr, scr2;
	private boolean isSdCardAvailable;
	/**
	 * FilePathTemp and fileName are only assigned when external storage is mounted; TakeScreenShot
	 * joins them into the target PNG path.
	 */
	private String FilePathTemp,fileName;
	
	Sprite star, star1, star2, star3, star4, star5, star6, star7,star8,star9;
	/**
	 * Holds the ten star sprites so forStars() can give each one the same modifiers in a single
	 * loop.
	 */
	ArrayList<Sprite> starList = new ArrayList<Sprite>();
	
	Sprite Strips1, Strips, Strips2,Strips3;
	Sprite ballonSprite, ballonSprite1, ballonSprite2, ballonSprite3,
	ballonSprite4, ballonSprite5, ballonSprite6;
	MyDialogs ratingDialog;
	
	public FinalScene(DecorationActivity myActivity) {
		this.myActivity = myActivity;
		// MEDIA_MOUNTED means the external storage is present and can be both read and written;
		// any other state takes the toast branch below.
		isSdCardAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		Log.d("CarWashDebug", "card Available "+ isSdCardAvailable);
		scr = new ScreenCapture();
		scr2 = new ScreenCapture();
		
		if (isSdCardAvailable){
			FilePathTemp = "/mnt/sdcard/TempCarWash/";
			File folderTemp = new File(FilePathTemp);
			// mkdirs() returns false when the folder already exists; the result is not needed
			// because only the folder's presence matters.
			folderTemp.mkdirs();
			
			// The number from Prefs becomes the file name, so for example 3 gives "CarWash3.png"
			// inside the temp folder.
			Integer x=Prefs.getFileName();
			fileName ="CarWash"+x.toString()+".png";
		}else {
			myActivity.MakeToast("SD Card not found.");
		}
		// With binding on ACTION_DOWN and ACTION_MOVE, the area that received the down event also
		// gets the following move and up events. This lets a button or balloon see its ACTION_UP
		// even after the finger slides off it.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
		
		// makeFinishScene runs first, so the background, car and buttons are attached before the
		// strips and balloons from decorateScene.
		makeFinishScene();
		decorateScene();
		
		Log.i("sricker Position in final Scene", "Position of X is "+Settings.stickerX+" and y is"+Settings.stickerY);
		
	}
		
	public void makeFinishScene(){
		bgSprite = new Sprite(0,0,  get_Sprite(960, 540, "last scene/bg.png"), myActivity.getVertexBufferObjectManager());
		// The asset path comes from the chosen model and colour; for example carNo 2 with carcolor
		// 3 loads "repair/2/vehicle/3.png". The 703x301 size must cover the image, because
		// get_Sprite sizes the atlas from it.
		carSprite = new Sprite(116,120,get_Sprite(703, 301, "repair/"+Settings.carNo+"/vehicle/"+Settings.carcolor+".png"), myActivity.getVertexBufferObjectManager());
		// The sticker is placed at the position stored in Settings and is attached straight to the
		// scene, so stickerX and stickerY are scene coordinates, not car-relative ones.
		tag = new Sprite(Settings.stickerX,Settings.stickerY,get_Sprite(116, 97, "decorationscene/"+Settings.tagno+".png"),myActivity.getVertexBufferObjectManager());
		// Each model has its own tyre offsets and sizes relative to the car sprite. attach() uses
		// leftTyre, rightTyre, leftRim and rightRim, so carNo has to be one of the handled values
		// 1 to 4.
		switch (Settings.carNo) {
		case 1:
			leftTyre = new Sprite(25,210,get_Sprite(187, 145, "repair/"+Settings.carNo+"/tyre1.png"),myActivity.getVertexBufferObjectManager());
			rightTyre = new Sprite(504,210,get_Sprite(171, 145, "repair/"+Settings.carNo+"/tyre1.png"),myActivity.getVertexBufferObjectManager());
			
			// The rim offset is local to the tyre it is attached to in attach(), so (24,24) places
			// the 94x94 rim inside the tyre's own image.
			leftRim = new Sprite(24,24,get_Sprite(94, 94,"washscene/rims/rim" + Settings.rimNo +".png"),myActivity.getVertexBufferObjectManager());
			rightRim = new Sprite(25,24,get_Sprite(94, 94,"washscene/rims/rim" + Settings.rimNo +".png"),myActivity.getVertexBufferObjectManager());
			break;

		case 2:

			leftTyre = new Sprite(72,212,get_Sprite(134, 134, "repair/"+Settings.carNo+"/tyre1.png"),myActivity.getVertexBufferObjectManager());
			rightTyre = new Sprite(514,210,get_Sprite(134, 134, "repair/"+Settings.carNo+"/tyre1.png"),myActivity.getVertexBufferObjectManager());
			
			leftRim = new Sprite(19,20,get_Sprite(94, 94,"washscene/rims/rim" + Settings.rimNo +".png"),myActivity.getVertexBufferObjectManager());
			rightRim = new Sprite(19,20,get_Sprite(94, 94,"washscene/rims/rim" + Settings.rimNo +".png"),myActivity.getVertexBufferObjectManager());
			
			break;
		case 3:

			leftTyre = new Sprite(137,179,get_Sprite(175, 175, "repair/"+Settings.carNo+"/tyre1.png"),myActivity.getVertexBufferObjectManager());
			rightTyre = new Sprite(433,180,get_Sprite(175, 175, "repair/"+Settings.carNo+"/tyre1.png"),myActivity.getVertexBufferObjectManager());
			
			leftRim = new Sprite(41,39,get_Sprite(94, 94,"washscene/rims/rim" + Settings.rimNo +".png"),myActivity.getVertexBufferObjectManager());
			rightRim = new Sprite(41,39,get_Sprite(94, 94,"washscene/rims/rim" + Settings.rimNo +".png"),myActivity.getVertexBufferObjectManager());
			
			break;

			
		case 4:

			leftTyre = new Sprite(88,220,get_Sprite(187, 145, "repair/"+Settings.carNo+"/tyre1.png"),myActivity.getVertexBufferObjectManager());
			rightTyre = new Sprite(562,222,get_Sprite(171, 145, "repair/"+Settings.carNo+"/tyre1.png"),myActivity.getVertexBufferObjectManager());
			
			leftRim = new Sprite(10,13,get_Sprite(94, 94,"washscene/rims/rim" + Settings.rimNo +".png"),myActivity.getVertexBufferObjectManager());
			rightRim = new Sprite(10,13,get_Sprite(94, 94,"washscene/rims/rim" + Settings.rimNo +".png"),myActivity.getVertexBufferObjectManager());
			
			break;


		}
		refreshSprite = new Sprite(213,24,get_Sprite(92, 92, "last scene/refresh.png"), myActivity.getVertexBufferObjectManager());
		rateusSprite = new Sprite(342,24,get_Sprite(92, 92, "last scene/rateus.png"), myActivity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Pressing shrinks the button to 70%, and the up event restores full size and does
				// the action, which gives press feedback.
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					this.setScale(0.7f);
				}
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					this.setScale(1f);
					
					// The second argument makes this a timed Flurry event.
					FlurryAgent.logEvent("Rateus", true);
					
					String url = "market://details?id=" + myActivity.getPackageName();
					// The rating preference is recorded before the store is launched, so it is set
					// even when no store app handles the intent.
					Prefs.setRating();
					Intent i = new Intent(Intent.ACTION_VIEW);
			        i.setData(Uri.parse(url));
			        try {
			        	// The market: scheme is handled by an installed app store; if there is
			        	// none, ActivityNotFoundException is caught and nothing else happens.
			        	myActivity.startActivity(i);
			        } catch (ActivityNotFoundException e) {
			        	// No app store on this device.
			        	e.printStackTrace();
			        }
				}
				// This returns Sprite's default result instead of claiming the touch, unlike the
				// share button below, which always returns true.
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		cameraSprite = new Sprite(578,24,get_Sprite(92, 92, "last scene/camera.png"), myActivity.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					this.setScale(0.7f);
				}
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					this.setScale(1f);
					
                    FlurryAgent.logEvent("Wallpaper");
					
					if(Settings.SoundsEnable){
						myActivity.buttonSound.play();
					}
					
					// isWallpaper is true here, so the capture callback also sets the saved PNG as
					// the device wallpaper.
					TakeScreenShot(FilePathTemp+fileName, "Please wait for a while.", true);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		
		facebookSprite = new Sprite(461,24,get_Sprite(100, 97, "last scene/facebook.png"), myActivity.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					this.setScale(0.7f);
				}else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					this.setScale(1f);
					
                    FlurryAgent.logEvent("Share");
					
					if(Settings.SoundsEnable){
						myActivity.buttonSound.play();
					}
					// isWallpaper is false, so the capture only writes the file; PosttoWall is
					// given the same path that the capture writes to.
					TakeScreenShot(FilePathTemp+fileName, "Please wait for a while.", false);
					myActivity.PosttoWall(FilePathTemp+fileName);
				}
				// Returning true marks every touch on this button as handled.
				return true;
			}
			};
		
		homeButton = new Sprite(838,139,get_Sprite(78, 72, "last scene/home.png"), myActivity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					
				    // The static flag is set before the main menu activity starts. finish() then
				    // removes this activity, so Back does not return to this scene.
				    Settings.comingFromGamePlay = true;
				    Intent i = new Intent(myActivity, MainManuActivity.class);
			  		myActivity.startActivity(i);
			  		myActivity.finish();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		
		newCarButton = new Sprite(800,213,get_Sprite(155, 71, "last scene/newcar.png"), myActivity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){

				    Intent i = new Intent(myActivity, CarSelectionActivity.class);
			  		myActivity.startActivity(i);
			  		myActivity.finish();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

		// Stars are attached to carSprite, so they must be created after it; attach() then adds
		// carSprite to the scene along with its children.
		forStars();
		attach();
		
	}
	
	/**
	 * Places ten star sprites at fixed points in the car sprite's local space and animates all of
	 * them the same way.
	 */
	public void forStars(){
		star = new Sprite(88, 139, get_Sprite(32, 28, "washscene/star.png"), myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(star);
		starList.add(star);
		
		star1 = new Sprite(218, 157, get_Sprite(32, 28, "washscene/star.png"), myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(star1);
		starList.add(star1);
		
		star2 = new Sprite(296, 224, get_Sprite(32, 28, "washscene/star.png"), myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(star2);
		starList.add(star2);

		star3 = new Sprite(395, 184, get_Sprite(32, 28, "washscene/star.png"), myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(star3);
		starList.add(star3);

		star4 = new Sprite(533, 151, get_Sprite(32, 28, "washscene/star.png"), myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(star4);
		starList.add(star4);

		star5 = new Sprite(168, 52, get_Sprite(32, 28, "washscene/star.png"), myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(star5);
		starList.add(star5);

		star6 = new Sprite(32, 186, get_Sprite(32, 28, "washscene/star.png"), myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(star6);
		starList.add(star6);

		star7 = new Sprite(110, 59, get_Sprite(32, 28, "washscene/star.png"), myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(star7);
		starList.add(star7);

		star8 = new Sprite(328, 127, get_Sprite(32, 28, "washscene/star.png"), myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(star8);
		starList.add(star8);

		star9 = new Sprite(620, 145, get_Sprite(32, 28, "washscene/star.png"), myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(star9);
		starList.add(star9);
		
		// Each star gets two looping modifiers at once: a 0.5 s scale from 0.4 to 1.0 and a 1 s
		// rotation from 0 to 30 degrees. Each one snaps back to its start value when its loop
		// restarts, which makes the twinkle.
		for (int j = 0; j < starList.size(); j++) {
			starList.get(j).registerEntityModifier(
					new LoopEntityModifier(new ScaleModifier(0.5f, 0.4f,
							1.0f)));
			starList.get(j).registerEntityModifier(
					new LoopEntityModifier(new RotationModifier(1f, 0f,
							30f)));
		}
	}
	
	public void decorateScene(){

		
		// The strips start at y -208, above the top edge, so they enter the screen from above.
		Strips = new Sprite(170,-208,get_Sprite(26, 192, "last scene/converted1.png"), myActivity.getVertexBufferObjectManager());
		Strips1 = new Sprite(372,-208,get_Sprite(38, 226, "last scene/converted3.png"), myActivity.getVertexBufferObjectManager());
		Strips2 = new Sprite(572,-208,get_Sprite(31, 177, "last scene/converted4.png"), myActivity.getVertexBufferObjectManager());
		Strips3 = new Sprite(772,-208,get_Sprite(19, 156, "last scene/converted5.png"), myActivity.getVertexBufferObjectManager());
		
		
		this.attachChild(Strips);
		this.attachChild(Strips1);
		this.attachChild(Strips2);
		this.attachChild(Strips3);

		// Each loop moves a strip from -208 down to 611, which is 819 px. Strips covers this in 2
		// s, about 410 px/s, while Strips3 takes 6 s, about 137 px/s, so the four drift at
		// different speeds.
		Strips.registerEntityModifier(new LoopEntityModifier(new MoveYModifier(2, Strips.getY(), 611)));
		Strips1.registerEntityModifier(new LoopEntityModifier(new MoveYModifier(4, Strips1.getY(), 611)));
		Strips2.registerEntityModifier(new LoopEntityModifier(new MoveYModifier(5, Strips2.getY(), 611)));
		Strips3.registerEntityModifier(new LoopEntityModifier(new MoveYModifier(6, Strips3.getY(), 611)));
		
		
		// Balloons start at y 611, below the strips' end point, and float upward. A press hides
		// the balloon and plays a pop if sound is on, and the release calls reset().
		ballonSprite = new Sprite(270, 611, get_Sprite(92, 139, "last scene/ballons1.png"), myActivity.getVertexBufferObjectManager()){
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					this.setVisible(false);
					if(Settings.SoundsEnable)
						myActivity.ballonSound.play();
				}
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					// reset() restores the entity's default state, including visibility, so the
					// balloon hidden on ACTION_DOWN comes back. Touch binding makes sure this
					// ACTION_UP reaches the balloon.
					this.reset();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		ballonSprite1 = new Sprite(472, 611, get_Sprite(92, 139, "last scene/ballons2.png"), myActivity.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					this.setVisible(false);
					if(Settings.SoundsEnable)
						myActivity.ballonSound.play();

				}
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					this.reset();

				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		
		ballonSprite2 = new Sprite(672, 611, get_Sprite(92, 139, "last scene/ballons3.png"), myActivity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					this.setVisible(false);
					if(Settings.SoundsEnable)
						myActivity.ballonSound.play();

				}
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					this.reset();

				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		
		
		ballonSprite3 = new Sprite(872, 611, get_Sprite(92, 139, "last scene/ballons4.png"), myActivity.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					this.setVisible(false);
					if(Settings.SoundsEnable)
						myActivity.ballonSound.play();

				}
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					this.reset();

				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		
		
		// ballonSprite4 to ballonSprite6 repeat the earlier balloon images at other x positions
		// and with other loop durations.
		ballonSprite4 = new Sprite(172, 611, get_Sprite(92, 139, "last scene/ballons2.png"), myActivity.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					this.setVisible(false);
					if(Settings.SoundsEnable)
						myActivity.ballonSound.play();
				}
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					this.reset();

				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		ballonSprite5 = new Sprite(372, 611, get_Sprite(92, 139, "last scene/ballons3.png"), myActivity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					this.setVisible(false);
					if(Settings.SoundsEnable)
						myActivity.ballonSound.play();

				}
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					this.reset();

				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		ballonSprite6 = new Sprite(75, 611, get_Sprite(92, 139, "last scene/ballons4.png"), myActivity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					this.setVisible(false);
					if(Settings.SoundsEnable)
						myActivity.ballonSound.play();
				}
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					this.reset();

				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		
		
		this.attachChild(ballonSprite);
		this.attachChild(ballonSprite1);
		this.attachChild(ballonSprite2);
		this.attachChild(ballonSprite3);
		this.attachChild(ballonSprite4);
		this.attachChild(ballonSprite5);
		this.attachChild(ballonSprite6);
		

		// Each balloon rises from 611 to -208 in a loop. ballonSprite takes 2 s and ballonSprite3
		// and ballonSprite6 take 6 s, so balloons with the same image move at different speeds.
		ballonSprite.registerEntityModifier(new LoopEntityModifier(
				new MoveYModifier(2, ballonSprite.getY(), -208)));
		
		ballonSprite1.registerEntityModifier(new LoopEntityModifier(
				new MoveYModifier(4, ballonSprite1.getY(), -208)));

		ballonSprite2.registerEntityModifier(new LoopEntityModifier(
				new MoveYModifier(5, ballonSprite2.getY(), -208)));

		ballonSprite3.registerEntityModifier(new LoopEntityModifier(
				new MoveYModifier(6, ballonSprite3.getY(), -208)));

		ballonSprite4.registerEntityModifier(new LoopEntityModifier(
				new MoveYModifier(4, ballonSprite4.getY(),-208)));

		ballonSprite5.registerEntityModifier(new LoopEntityModifier(
				new MoveYModifier(5, ballonSprite5.getY(), -208)));

		ballonSprite6.registerEntityModifier(new LoopEntityModifier(
				new MoveYModifier(6, ballonSprite6.getY(),-208)));

		// Balloons only get onAreaTouched calls once they are registered as touch areas; attaching
		// them only makes them visible.
		this.registerTouchArea(ballonSprite);
		this.registerTouchArea(ballonSprite1);
		this.registerTouchArea(ballonSprite2);
		this.registerTouchArea(ballonSprite3);
		this.registerTouchArea(ballonSprite4);
		this.registerTouchArea(ballonSprite5);
		this.registerTouchArea(ballonSprite6);


	}

	

	/**
	 * Attach order sets draw order, so the background goes first and everything else draws over
	 * it. Rims are parented to tyres and tyres to the car before the car is attached, so the whole
	 * car moves as one unit.
	 */
	public void attach(){
		this.attachChild(bgSprite);
		this.attachChild(rateusSprite);
		this.attachChild(cameraSprite);
		this.attachChild(facebookSprite);
		this.attachChild(homeButton);
		this.attachChild(newCarButton);
		leftTyre.attachChild(leftRim);
		carSprite.attachChild(leftTyre);
		rightTyre.attachChild(rightRim);
		carSprite.attachChild(rightTyre);
		this.attachChild(carSprite);
		this.attachChild(tag);
		registerTouchArea(tag);
		// scr is attached so it is drawn with the scene; capture() requests on it are carried out
		// during drawing.
		this.attachChild(scr);
		registerTouch();
	}

	/**
	 * Only registered sprites have their onAreaTouched called by this scene.
	 */
	public void registerTouch(){
		this.registerTouchArea(refreshSprite);
		this.registerTouchArea(rateusSprite);
		this.registerTouchArea(cameraSprite);
		this.registerTouchArea(facebookSprite);
		this.registerTouchArea(homeButton);
		this.registerTouchArea(newCarButton);

	}

	/**
	 * Creates a separate atlas exactly width by Height pixels for one asset and loads it into the
	 * texture manager, then takes the region at (0,0). The sizes passed in must be at least the
	 * image's pixel size or the image will not fit.
	 */
	public ITextureRegion get_Sprite(int width,int Height, String Path){

		// BILINEAR_PREMULTIPLYALPHA smooths scaled sprites, such as the pressed buttons and the
		// scaling stars, and blends with premultiplied alpha.
		final BitmapTextureAtlas bitmalAtlas = new BitmapTextureAtlas(
				myActivity.getTextureManager(), width, Height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bitmalAtlas.load();
		return  BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmalAtlas, myActivity.getAssets(), Path, 0, 0);

	}
	/**
	 * For use with Animated Sprites
	 * Must Write File Name with Path
	 * @param tileHorizontal Number of Sprites Horizontally
	 * @param tileVertical Number of Sprites Vertically
	 * @param Path of the Sprite
	 * @return tiled texture region
	 */
	public TiledTextureRegion get_animated_sprite(int Width,int Height,int tileHorizontal,int tileVertical, String Path){
		final BitmapTextureAtlas bitmalAtlas = new BitmapTextureAtlas(
				myActivity.getTextureManager(), Width, Height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bitmalAtlas.load();
		// The image is cut into tileHorizontal columns by tileVertical rows of equal frames; for
		// example, a 512x256 image with 4 and 2 gives eight 128x128 frames.
		return  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmalAtlas, myActivity.getAssets(), Path, 0, 0, tileHorizontal, tileVertical);

	}

	/**
	 * The capture is asynchronous: this method returns after queuing it, and the callback runs
	 * once the frame has been written to FileName. The share, rate and camera buttons are hidden
	 * first and are shown again in both callback branches.
	 */
	public void TakeScreenShot(final String FileName, final String msg, final boolean isWallpaper){
		// Hide the buttons so they are not part of the capture
		facebookSprite.setVisible(false);
		rateusSprite.setVisible(false);
		cameraSprite.setVisible(false);
		// The capture covers the full display size in pixels from the activity's DisplayMetrics
		// and is saved as a PNG at FileName.
		scr.capture(myActivity.displayMetrics.widthPixels, myActivity.displayMetrics.heightPixels, FileName, new ScreenCapture.IScreenCaptureCallback(){

			@Override
			public void onScreenCaptured(String pFilePath) {
				
				// After a successful capture, fileName is rebuilt from the current Prefs number,
				// so the next capture uses whatever name Prefs returns now.
				Integer x=Prefs.getFileName();
				fileName ="CarWash"+x.toString()+".png";
				myActivity.MakeToast(msg);
				Log.i("CarWashDebug", "Check Wallpaper "+isWallpaper);
				if(isWallpaper){

					
					try {
						// The PNG just written is decoded back into a Bitmap and passed to
						// Context.setWallpaper, which can throw IOException. In that case the
						// success toast is skipped and only the stack trace is printed.
						myActivity.getApplicationContext().setWallpaper(BitmapFactory.decodeFile(FileName));
						myActivity.MakeToast("Wallpaper has been set.");
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
				
				// The buttons are shown again only after the frame has been captured, which keeps
				// them out of the saved image.
				facebookSprite.setVisible(true);
				rateusSprite.setVisible(true);
				cameraSprite.setVisible(true);
				
			}

			@Override
			public void onScreenCaptureFailed(String pFilePath, Exception pException) {
				// A failed capture still has to restore the buttons hidden before capture(), or
				// they would stay invisible.
				myActivity.MakeToast("Unable to process this time. Please try again later.");
				Log.e("Error", " "+pException);
				
				facebookSprite.setVisible(true);
				rateusSprite.setVisible(true);
				cameraSprite.setVisible(true);
			}
		});
		
		
	}
	
}
