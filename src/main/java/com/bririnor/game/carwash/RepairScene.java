/*
 * Builds and runs the repair stage as an AndEngine scene: the car chosen in Settings is drawn with
 * its faults, and the player fixes them with toolbar tools in a fixed order. Each stage begins
 * when its toolbar icon pulses and is registered for touch. A tap hides the icon and hands touch
 * to a large draggable tool, whose move events test box collisions, fade the faults and shrink a
 * shared progress bar. Finishing a stage hides the tool, brings the icon back at scale 1 and
 * registers the next icon: cloth, bottle, petrol, air, clean, then glass. Changing the glass
 * brings in the carrier, and tapping it once its box meets the car's box tows the car away and
 * calls the activity's setWashScene.
 */
package com.bririnor.game.carwash;

import android.util.Log;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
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

/**
 * Every sprite, hit box and progress value is a field, so the touch handlers defined inline in
 * repairScene and the helper methods below can reach each other's objects; nothing passes between
 * them as arguments.
 */
public class RepairScene extends Scene {
	boolean isScaling;
	/**
	 * Supplies the vertex buffer manager, texture manager, assets, sounds, camera size, message
	 * handler and setWashScene used throughout the scene.
	 */
	CarSelectionActivity myActivity;
	/**
	 * Written by getX and getY as a side effect; each call overwrites them.
	 */
	float xPercent, yPercent;
	Sprite airSprite,airSpriteRect,airSprite1;
	Sprite bg,toolbarSprite;	
	Sprite fullBarSprite,emptyBarSprite;
	/**
	 * Running height fed to emptyBarSprite: each repair step passes the current value and then
	 * lowers it by one, and each finished stage sets it back to height().
	 */
	float emptyBarHieght;
	Sprite petrolSprite,mainpetrolSpriteRect;
	Sprite subRectSprite,petrolDropSprite;
	/**
	 * Two tiles side by side; tile 1 shows the tank open while fuelling, and tile 0 returns when
	 * the needle finishes.
	 */
	AnimatedSprite tankSprite;
	Sprite meterSprite,needleSprite; 
	/**
	 * Small invisible box on the tank that the petrol nozzle box must overlap before fillPetrol
	 * runs.
	 */
	Rectangle tankRect ;
	Sprite cleanSprite,cleanSpriteRect,cleanSprite1;
	Rectangle carrierRect,cleanRect;
	Sprite petrolSprite1;
	Rectangle petrolRec;
	Sprite carGlassSprite,glassScratchSprite;
	Sprite carrierSprite,truckRim,jeepRim,foxyRim;
	Sprite glassSprite,arrowSprite;
	Sprite frontGlassSprite,frontGlassSprite1;
	/**
	 * carCarrierRect marks the spot on the car that the carrier's box must reach; airRect is the
	 * air pump's nozzle box, tested against the two rim boxes.
	 */
	Rectangle carCarrierRect,airRect;
	Sprite clothSprite,clothSprite1;
	/**
	 * Invisible 10 by 10 boxes on the rims that the air nozzle must touch to inflate that tyre.
	 */
	Rectangle RightTyreRimRect;
	Rectangle leftTyreRimRect,mainAirRect,mainCleanRect;
	boolean leftTyreFlat=true;
	/**
	 * The car body and the flat tyres, plus the inflated tyres that take their place after
	 * filling.
	 */
	Vehicle carSprite,leftTyreSprite,rightTyreSprite;
	Vehicle leftTyreSprite1,rightTyreSprite1;
	Sprite glassSprite1,gateCrack,gateScratch,tankScratch;
	Sprite frontCrack,frontStainCrack,downdoorCrack,carDirt;
	Sprite carRectCarrier,glassScratch,leftStainCrack;
	Sprite fullCarDirt,leftRimDirt,rightRimDirt,leftStain,rightStain;
	Sprite glassHint,crackHint,scratchHint,fullmudHint,stainHint,bottleSprite1,airhint,tankHint;
	Sprite bottleSprite;
	Sprite carLeftRim,carRightRim,carLeftRim1,carRightRim1;
	int carNo;
	/**
	 * Each inflation flag starts true and is cleared when that tyre's fill begins, so each tyre
	 * starts filling once; the air stage ends after both are false.
	 */
	boolean flag,canInflateLeftTyre=true,canInflateRightTyre=true;
	/**
	 * Counts tyres whose inflation has started. Each of canInflateLeftTyre and canInflateRightTyre
	 * allows one increment, so it never goes past 2 inside forAir.
	 */
	int count,airChecker=0;
	float scale=.9f, clothScale=.9f,barScale=0;
	/**
	 * Starting alpha given to the fault layers; each fading step subtracts from the current alpha.
	 */
	float mAlpha=1;
	/**
	 * Arrow over the tank filler, shown while the petrol hose is in hand.
	 */
	Sprite tankArrow;
	/**
	 * Holds the most recent needle loop; each new fill overwrites it.
	 */
	LoopEntityModifier needleRotationModifier;
	
	
	
	/**
	 * Builds the whole scene at once; the car number and colour are read from Settings inside
	 * repairScene.
	 */
	RepairScene(CarSelectionActivity myAct){
		// Must run before repairScene so that every asset path below resolves under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		myActivity=myAct;
		// With binding on, a finger that went down on a touch area keeps sending its moves to that
		// area even after sliding off it, which the dragged tools rely on when moved fast.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		repairScene();
		
	}
	/**
	 *---Repair scene---
	 */

	public void repairScene(){
		
		
		
		// Each get_Sprite call sizes its own texture from the width and height given, so these
		// numbers have to cover the image file.
		bg=new Sprite(0, 0, get_Sprite(960, 540, "repairbg"+".png"), myActivity.getVertexBufferObjectManager());
		toolbarSprite=new Sprite(118, 14, get_Sprite(724, 125, "repairbar"+".png"), myActivity.getVertexBufferObjectManager());
		arrowSprite=new Sprite(820,270, get_Sprite(24,41,"arrow"+".png"), myActivity.getVertexBufferObjectManager());
		// Loops a 1 s move from y 270 to 275, so the guide arrow bobs by 5 px and jumps back each
		// cycle; it stays hidden until the carrier arrives.
		arrowSprite.registerEntityModifier(new LoopEntityModifier(new MoveYModifier(1, arrowSprite.getY(), arrowSprite.getY()+5)));
		
		// Only cars 1 to 4 get sprites; the code after the switch reads carSprite, carLeftRim and
		// carRightRim, so Settings.carNo must be one of these values.
		switch(Settings.carNo){
		
		// Every case fills the same fields with per-car positions and sizes; most of these sprites
		// later become children of carSprite or the tyres, so their coordinates are relative to
		// that parent, not to the screen.
		case 1:
			//1st car
			carSprite = new Vehicle(130, 130, get_Sprite(703,301, "repair/"+Settings.carNo+"/vehicle/"+Settings.carcolor+".png"), myActivity.getVertexBufferObjectManager(),this,carNo);
			leftTyreSprite=new Vehicle(30,208, get_Sprite(187,145, "repair/"+Settings.carNo+"/back"+".png"), myActivity.getVertexBufferObjectManager(),this,carNo);	
			rightTyreSprite = new Vehicle(507,208, get_Sprite(171,145, "repair/"+Settings.carNo+"/front"+".png"), myActivity.getVertexBufferObjectManager(),this,carNo);	
			// The tyre1 sprites are the inflated tyres; they start hidden and replace the flat
			// ones when forAir finishes each fill.
			leftTyreSprite1=new Vehicle(25,210, get_Sprite(187,145, "repair/"+Settings.carNo+"/tyre1"+".png"), myActivity.getVertexBufferObjectManager(),this,carNo);	
			rightTyreSprite1 = new Vehicle(504,210, get_Sprite(171,145, "repair/"+Settings.carNo+"/tyre1"+".png"), myActivity.getVertexBufferObjectManager(),this,carNo);	
			// A 104 by 53 sheet split into 2 columns and 1 row gives two 52 by 53 tiles.
			tankSprite=new AnimatedSprite(110, 87, get_animated_sprite(104,53,2, 1, "repair/"+Settings.carNo+"/tank/"+Settings.carcolor+".png"), myActivity.getVertexBufferObjectManager());
			// The drop sits on the tank; it is shown and bobbed only while fuelling.
			petrolDropSprite = new Sprite(135,114, get_Sprite(13,23,"repairtools/drop"+".png"), myActivity.getVertexBufferObjectManager());
			frontGlassSprite = new Sprite(253, 30, get_Sprite(233,89,"repair/"+Settings.carNo+"/glass"+".png"), myActivity.getVertexBufferObjectManager());
			frontGlassSprite1 = new Sprite(252, 30, get_Sprite(233,89,"repair/"+Settings.carNo+"/glass"+".png"), myActivity.getVertexBufferObjectManager());
			leftStain=new Sprite(1,114,get_Sprite(335,186,"repair/"+Settings.carNo+"/faults/back stain"+".png") , myActivity.getVertexBufferObjectManager());
			rightStain= new Sprite(322,129,get_Sprite(381,170,"repair/"+Settings.carNo+"/faults/front stain"+".png"),myActivity.getVertexBufferObjectManager());
			// The offset is relative to frontGlassSprite1, which becomes its parent, so the crack
			// disappears when that glass is hidden in changingGlass.
			glassScratchSprite = new Sprite(57, 28, get_Sprite(193,146,"repair/"+Settings.carNo+"/faults/glass crack"+".png"), myActivity.getVertexBufferObjectManager()); 
			frontCrack=new Sprite(538,155,get_Sprite(60, 11, "repair/"+Settings.carNo+"/faults/3"+".png"),myActivity.getVertexBufferObjectManager());
			gateCrack=new Sprite(190,183,get_Sprite(93, 23, "repair/"+Settings.carNo+"/faults/1"+".png"),myActivity.getVertexBufferObjectManager());
			gateScratch=new Sprite(444,133,get_Sprite(76, 44, "repair/"+Settings.carNo+"/faults/s3"+".png"),myActivity.getVertexBufferObjectManager());
			gateScratch.setAlpha(mAlpha);
			tankScratch=new Sprite(320,188,get_Sprite(64, 33, "repair/"+Settings.carNo+"/faults/2"+".png"),myActivity.getVertexBufferObjectManager());
			frontStainCrack=new Sprite(253,176,get_Sprite(68, 35,"repair/"+Settings.carNo+"/faults/s2"+".png"),myActivity.getVertexBufferObjectManager());
			downdoorCrack=new Sprite(304,249,get_Sprite(81, 43,"repair/"+Settings.carNo+"/faults/s1"+".png"),myActivity.getVertexBufferObjectManager());
			// Covers the whole car at full alpha; the cloth fades it by 0.005 per move.
			fullCarDirt=new Sprite(1,14,get_Sprite(700,293, "repair/"+Settings.carNo+"/faults/cardirt"+".png"), myActivity.getVertexBufferObjectManager());
			fullCarDirt.setAlpha(mAlpha);
			// The rims become children of the flat tyres, and carLeftRim and carRightRim also
			// carry the boxes the air nozzle aims for.
			carLeftRim = new Sprite(19,20, get_Sprite(96, 94, "repairtools/"+Settings.carNo+".png"), myActivity.getVertexBufferObjectManager());
			carRightRim = new Sprite(22,20, get_Sprite(96, 94, "repairtools/"+Settings.carNo+".png"), myActivity.getVertexBufferObjectManager());
			leftRimDirt = new Sprite(30,210, get_Sprite(138, 135, "repair/"+Settings.carNo+"/faults/dirt"+".png"), myActivity.getVertexBufferObjectManager());
			rightRimDirt = new Sprite(508,210, get_Sprite(138, 135, "repair/"+Settings.carNo+"/faults/dirt"+".png"), myActivity.getVertexBufferObjectManager());
			// Copies of the rims go on the inflated tyres, so the wheel still shows a rim after
			// the swap.
			carLeftRim1 = new Sprite(25,23, get_Sprite(96, 94, "repairtools/"+Settings.carNo+".png"), myActivity.getVertexBufferObjectManager());
			carRightRim1= new Sprite(25,23, get_Sprite(96, 94, "repairtools/"+Settings.carNo+".png"), myActivity.getVertexBufferObjectManager());
			// Pivot for the spin that forCarrier gives the left inflated tyre during the tow.
			leftTyreSprite1.setRotationCenter(73, 71);
			rightTyreSprite1.setRotationCenter(73, 71);
			// Placed over the tank filler in car coordinates; it bobs and stays hidden until the
			// petrol icon is tapped.
			tankArrow=new Sprite(127,82, get_Sprite(24,41,"arrow"+".png"), myActivity.getVertexBufferObjectManager());
			
			
			break;
			
			//2nd car	
		case 2:
			carSprite = new Vehicle(130, 130, get_Sprite(703,301, "repair/"+Settings.carNo+"/vehicle/"+Settings.carcolor+".png"), myActivity.getVertexBufferObjectManager(),this,carNo);
			leftTyreSprite=new Vehicle(29,211, get_Sprite(187,145, "repair/"+Settings.carNo+"/back"+".png"), myActivity.getVertexBufferObjectManager(),this,carNo);	
			rightTyreSprite = new Vehicle(505,209, get_Sprite(171,145, "repair/"+Settings.carNo+"/front"+".png"), myActivity.getVertexBufferObjectManager(),this,carNo);	
			leftTyreSprite1=new Vehicle(72,212, get_Sprite(134,134, "repair/"+Settings.carNo+"/tyre1"+".png"), myActivity.getVertexBufferObjectManager(),this,carNo);	
			rightTyreSprite1 = new Vehicle(514,210, get_Sprite(134,134, "repair/"+Settings.carNo+"/tyre1"+".png"), myActivity.getVertexBufferObjectManager(),this,carNo);	
			tankSprite=new AnimatedSprite(55, 161, get_animated_sprite(104,53,2, 1, "repair/"+Settings.carNo+"/tank/"+Settings.carcolor+".png"), myActivity.getVertexBufferObjectManager());
			petrolDropSprite = new Sprite(70,181, get_Sprite(13,23,"repairtools/drop"+".png"), myActivity.getVertexBufferObjectManager());
			frontGlassSprite = new Sprite(332, 103, get_Sprite(233,89,"repair/"+Settings.carNo+"/galss"+".png"), myActivity.getVertexBufferObjectManager());
			frontGlassSprite1 = new Sprite(332, 103, get_Sprite(233,89,"repair/"+Settings.carNo+"/galss"+".png"), myActivity.getVertexBufferObjectManager());
			leftStain=new Sprite(1,114,get_Sprite(335,186,"repair/"+Settings.carNo+"/faults/back stain"+".png") , myActivity.getVertexBufferObjectManager());
			rightStain= new Sprite(322,129,get_Sprite(381,170,"repair/"+Settings.carNo+"/faults/front stain"+".png"),myActivity.getVertexBufferObjectManager());
			glassScratchSprite = new Sprite(25, 21, get_Sprite(193,146,"repair/"+Settings.carNo+"/faults/glass crack"+".png"), myActivity.getVertexBufferObjectManager()); 
			frontCrack=new Sprite(538,155,get_Sprite(60, 11, "repair/"+Settings.carNo+"/faults/3"+".png"),myActivity.getVertexBufferObjectManager());
			gateCrack=new Sprite(190,183,get_Sprite(93, 23, "repair/"+Settings.carNo+"/faults/1"+".png"),myActivity.getVertexBufferObjectManager());
			gateScratch=new Sprite(444,133,get_Sprite(76, 44, "repair/"+Settings.carNo+"/faults/s3"+".png"),myActivity.getVertexBufferObjectManager());
			gateScratch.setAlpha(mAlpha);
			tankScratch=new Sprite(320,188,get_Sprite(64, 33, "repair/"+Settings.carNo+"/faults/2"+".png"),myActivity.getVertexBufferObjectManager());
			frontStainCrack=new Sprite(253,176,get_Sprite(68, 35,"repair/"+Settings.carNo+"/faults/s2"+".png"),myActivity.getVertexBufferObjectManager());
			downdoorCrack=new Sprite(304,249,get_Sprite(81, 43,"repair/"+Settings.carNo+"/faults/s1"+".png"),myActivity.getVertexBufferObjectManager());
			fullCarDirt=new Sprite(-3,0,get_Sprite(703,301, "repair/"+Settings.carNo+"/faults/cardirt"+".png"), myActivity.getVertexBufferObjectManager());
			fullCarDirt.setAlpha(mAlpha);
			carLeftRim = new Sprite(63,33, get_Sprite(96, 94, "repairtools/"+Settings.carNo+".png"), myActivity.getVertexBufferObjectManager());
			carRightRim = new Sprite(28,31, get_Sprite(96, 94, "repairtools/"+Settings.carNo+".png"), myActivity.getVertexBufferObjectManager());
			leftRimDirt = new Sprite(78,224, get_Sprite(134, 134, "repair/"+Settings.carNo+"/faults/drit"+".png"), myActivity.getVertexBufferObjectManager());
			// Car 2's rim dirt is drawn at 70% opacity.
			leftRimDirt.setAlpha(.7f);
			rightRimDirt = new Sprite(515,224, get_Sprite(134, 134, "repair/"+Settings.carNo+"/faults/drit"+".png"), myActivity.getVertexBufferObjectManager());
			rightRimDirt.setAlpha(.7f);
			carLeftRim1= new Sprite(18,20, get_Sprite(96, 94, "repairtools/"+Settings.carNo+".png"), myActivity.getVertexBufferObjectManager());
			carRightRim1= new Sprite(18,20, get_Sprite(96, 94, "repairtools/"+Settings.carNo+".png"), myActivity.getVertexBufferObjectManager());
			leftTyreSprite1.setRotationCenter(67, 67);
			rightTyreSprite1.setRotationCenter(67, 67);
			tankArrow=new Sprite(71,156, get_Sprite(24,41,"arrow"+".png"), myActivity.getVertexBufferObjectManager());
			
			break;
			
			//3rd car
		case 3:
			carSprite = new Vehicle(130, 130, get_Sprite(703,301, "repair/"+Settings.carNo+"/vehicle/"+Settings.carcolor+".png"), myActivity.getVertexBufferObjectManager(),this,carNo);
			leftTyreSprite=new Vehicle(137,179, get_Sprite(175,175, "repair/"+Settings.carNo+"/back"+".png"), myActivity.getVertexBufferObjectManager(),this,carNo);	
			rightTyreSprite = new Vehicle(433,180, get_Sprite(175,175, "repair/"+Settings.carNo+"/back"+".png"), myActivity.getVertexBufferObjectManager(),this,carNo);	
			leftTyreSprite1=new Vehicle(137,179, get_Sprite(175,175, "repair/"+Settings.carNo+"/tyre1"+".png"), myActivity.getVertexBufferObjectManager(),this,carNo);	
			rightTyreSprite1 = new Vehicle(433,180, get_Sprite(175,175, "repair/"+Settings.carNo+"/tyre1"+".png"), myActivity.getVertexBufferObjectManager(),this,carNo);	
			tankSprite=new AnimatedSprite(455, 87, get_animated_sprite(104,53,2, 1, "repair/"+Settings.carNo+"/tank/"+Settings.carcolor+".png"), myActivity.getVertexBufferObjectManager());
			petrolDropSprite = new Sprite(475,108, get_Sprite(13,23,"repairtools/drop"+".png"), myActivity.getVertexBufferObjectManager());
			frontGlassSprite = new Sprite(520, 64, get_Sprite(233,89,"repair/"+Settings.carNo+"/glass"+".png"), myActivity.getVertexBufferObjectManager());
			frontGlassSprite1 = new Sprite(520, 64, get_Sprite(233,89,"repair/"+Settings.carNo+"/glass"+".png"), myActivity.getVertexBufferObjectManager());
			glassScratchSprite = new Sprite(2, 3, get_Sprite(193,146,"repair/"+Settings.carNo+"/faults/glass crack"+".png"), myActivity.getVertexBufferObjectManager()); 
			// Car 3 loads car 1's stain images and hides them at once.
			leftStain=new Sprite(1,114,get_Sprite(335,186,"repair/1/faults/back stain"+".png") , myActivity.getVertexBufferObjectManager());
			rightStain= new Sprite(322,129,get_Sprite(381,170,"repair/1/faults/front stain"+".png"),myActivity.getVertexBufferObjectManager());
			leftStain.setVisible(false);
			rightStain.setVisible(false);
			frontCrack=new Sprite(538,155,get_Sprite(60, 11, "repair/"+Settings.carNo+"/faults/3"+".png"),myActivity.getVertexBufferObjectManager());
			gateCrack=new Sprite(185,130,get_Sprite(93, 23, "repair/"+Settings.carNo+"/faults/1"+".png"),myActivity.getVertexBufferObjectManager());
			gateScratch=new Sprite(444,133,get_Sprite(76, 44, "repair/"+Settings.carNo+"/faults/s3"+".png"),myActivity.getVertexBufferObjectManager());
			gateScratch.setAlpha(mAlpha);
			tankScratch=new Sprite(320,188,get_Sprite(64, 33, "repair/"+Settings.carNo+"/faults/2"+".png"),myActivity.getVertexBufferObjectManager());
			frontStainCrack=new Sprite(253,176,get_Sprite(68, 35,"repair/"+Settings.carNo+"/faults/s2"+".png"),myActivity.getVertexBufferObjectManager());
			downdoorCrack=new Sprite(304,249,get_Sprite(81, 43,"repair/"+Settings.carNo+"/faults/s1"+".png"),myActivity.getVertexBufferObjectManager());
			fullCarDirt=new Sprite(-2,0,get_Sprite(703,301, "repair/"+Settings.carNo+"/faults/cardirt"+".png"), myActivity.getVertexBufferObjectManager());
			fullCarDirt.setAlpha(mAlpha);
			carLeftRim = new Sprite(39,40, get_Sprite(96, 94, "repairtools/"+Settings.carNo+".png"), myActivity.getVertexBufferObjectManager());
			carRightRim = new Sprite(39,40, get_Sprite(96, 94, "repairtools/"+Settings.carNo+".png"), myActivity.getVertexBufferObjectManager());
			leftRimDirt = new Sprite(131,186, get_Sprite(166, 165, "repair/"+Settings.carNo+"/faults/dirt"+".png"), myActivity.getVertexBufferObjectManager());
			rightRimDirt = new Sprite(434,186, get_Sprite(166, 165, "repair/"+Settings.carNo+"/faults/dirt"+".png"), myActivity.getVertexBufferObjectManager());
			carLeftRim1 = new Sprite(39,40, get_Sprite(96, 94, "repairtools/"+Settings.carNo+".png"), myActivity.getVertexBufferObjectManager());
			carRightRim1= new Sprite(39,40, get_Sprite(96, 94, "repairtools/"+Settings.carNo+".png"), myActivity.getVertexBufferObjectManager());
			// 87.5 is half of 175, so car 3's tyres spin about their exact centre.
			leftTyreSprite1.setRotationCenter(87.5f, 87.5f);
			rightTyreSprite1.setRotationCenter(87.5f, 87.5f);
			tankArrow=new Sprite(473,74, get_Sprite(24,41,"arrow"+".png"), myActivity.getVertexBufferObjectManager());
			
			break;
		case 4:
			//4th car
			carSprite = new Vehicle(130, 130, get_Sprite(703,301, "repair/"+Settings.carNo+"/vehicle/"+Settings.carcolor+".png"), myActivity.getVertexBufferObjectManager(),this,carNo);
			leftTyreSprite=new Vehicle(34,192, get_Sprite(187,145, "repair/"+Settings.carNo+"/back"+".png"), myActivity.getVertexBufferObjectManager(),this,carNo);	
			rightTyreSprite = new Vehicle(506,206, get_Sprite(171,145, "repair/"+Settings.carNo+"/front"+".png"), myActivity.getVertexBufferObjectManager(),this,carNo);	
			leftTyreSprite1=new Vehicle(88,220, get_Sprite(187,145, "repair/"+Settings.carNo+"/tyre1"+".png"), myActivity.getVertexBufferObjectManager(),this,carNo);	
			rightTyreSprite1 = new Vehicle(562,222, get_Sprite(171,145, "repair/"+Settings.carNo+"/tyre1"+".png"), myActivity.getVertexBufferObjectManager(),this,carNo);	
			tankSprite=new AnimatedSprite(208, 112, get_animated_sprite(104,53,2, 1, "repair/"+Settings.carNo+"/tank/"+Settings.carcolor+".png"), myActivity.getVertexBufferObjectManager());
			petrolDropSprite = new Sprite(226,131, get_Sprite(13,23,"repairtools/drop"+".png"), myActivity.getVertexBufferObjectManager());
			frontGlassSprite = new Sprite(294, 72, get_Sprite(127,49,"repair/"+Settings.carNo+"/glass"+".png"), myActivity.getVertexBufferObjectManager());
			frontGlassSprite1 = new Sprite(294, 72, get_Sprite(127,49,"repair/"+Settings.carNo+"/glass"+".png"), myActivity.getVertexBufferObjectManager());
			leftStain=new Sprite(1,114,get_Sprite(335,186,"repair/"+Settings.carNo+"/faults/backstain"+".png") , myActivity.getVertexBufferObjectManager());
			rightStain= new Sprite(322,129,get_Sprite(381,170,"repair/"+Settings.carNo+"/faults/frontstain"+".png"),myActivity.getVertexBufferObjectManager());
			// The negative offset is relative to frontGlassSprite1, its later parent.
			glassScratchSprite = new Sprite(-45, -75, get_Sprite(193,146,"repair/"+Settings.carNo+"/faults/glasscrack"+".png"), myActivity.getVertexBufferObjectManager()); 
			frontCrack=new Sprite(538,155,get_Sprite(60, 11, "repair/"+Settings.carNo+"/faults/3"+".png"),myActivity.getVertexBufferObjectManager());
			gateCrack=new Sprite(190,183,get_Sprite(93, 23, "repair/"+Settings.carNo+"/faults/1"+".png"),myActivity.getVertexBufferObjectManager());
			gateScratch=new Sprite(444,133,get_Sprite(76, 44, "repair/"+Settings.carNo+"/faults/s3"+".png"),myActivity.getVertexBufferObjectManager());
			gateScratch.setAlpha(mAlpha);
			tankScratch=new Sprite(320,188,get_Sprite(64, 33, "repair/"+Settings.carNo+"/faults/2"+".png"),myActivity.getVertexBufferObjectManager());
			frontStainCrack=new Sprite(253,176,get_Sprite(68, 35,"repair/"+Settings.carNo+"/faults/s2"+".png"),myActivity.getVertexBufferObjectManager());
			downdoorCrack=new Sprite(304,249,get_Sprite(81, 43,"repair/"+Settings.carNo+"/faults/s1"+".png"),myActivity.getVertexBufferObjectManager());
			fullCarDirt=new Sprite(0,1,get_Sprite(703,301, "repair/"+Settings.carNo+"/faults/cardirt"+".png"), myActivity.getVertexBufferObjectManager());
			fullCarDirt.setAlpha(mAlpha);
			carLeftRim = new Sprite(67,28, get_Sprite(96, 94, "repairtools/"+Settings.carNo+".png"), myActivity.getVertexBufferObjectManager());
			carRightRim = new Sprite(69,25, get_Sprite(96, 94, "repairtools/"+Settings.carNo+".png"), myActivity.getVertexBufferObjectManager());
			leftRimDirt = new Sprite(88,201, get_Sprite(138, 135, "repair/"+Settings.carNo+"/faults/dirt"+".png"), myActivity.getVertexBufferObjectManager());
			leftRimDirt.setAlpha(.7f);
			rightRimDirt = new Sprite(558,222, get_Sprite(138, 135, "repair/"+Settings.carNo+"/faults/dirt"+".png"), myActivity.getVertexBufferObjectManager());
			rightRimDirt.setAlpha(.7f);
			carLeftRim1 = new Sprite(12,13, get_Sprite(96, 94, "repairtools/"+Settings.carNo+".png"), myActivity.getVertexBufferObjectManager());
			carRightRim1= new Sprite(12,13, get_Sprite(96, 94, "repairtools/"+Settings.carNo+".png"), myActivity.getVertexBufferObjectManager());
			leftTyreSprite1.setRotationCenter(60.5f, 60);
			rightTyreSprite1.setRotationCenter(60.5f, 60);
			tankArrow=new Sprite(221,103, get_Sprite(24,41,"arrow"+".png"), myActivity.getVertexBufferObjectManager());
			
			break;
		
		
		}		
			
		//For tank
		tankRect=new Rectangle(19, 36, 13, 9, myActivity.getVertexBufferObjectManager());
		// tankRect sits at local (19, 36) of tankSprite once attached below, so it moves with the
		// tank and the car.
		tankRect.setVisible(false);
		emptyBarSprite=new Sprite(916, 89, get_Sprite(54, 190, "emptybar"+".png"), myActivity.getVertexBufferObjectManager());
		// 190, the texture height, is the starting value of the shrinking bar counter.
		emptyBarHieght=emptyBarSprite.getHeight();
		emptyBarSprite.setHeight(emptyBarHieght);
		
		// The colour bar shares the empty bar's spot; emptyBarSprite is attached after it, so it
		// draws on top, and cutting its height from 190 uncovers the colour bar from the bottom
		// up.
		fullBarSprite=new Sprite(916, 89, get_Sprite(54, 190, "colorbar"+".png"), myActivity.getVertexBufferObjectManager());
		
		// Gauge and needle are shown only during a petrol or air fill.
		meterSprite=new Sprite(719, 220, get_Sprite(248, 249, "repairtools/timer"+".png"), myActivity.getVertexBufferObjectManager());
		
		needleSprite=new Sprite(782, 330, get_Sprite(67, 76, "repairtools/needle"+".png"), myActivity.getVertexBufferObjectManager());
		meterSprite.setVisible(false);
		needleSprite.setVisible(false);
		
		
		// All hints share (751, 137) and pulse between 0.8 and 1 scale; each stage shows its own
		// hint and hides it when done.
		crackHint=new Sprite(751, 137, get_Sprite(138, 91, "hints/crack"+".png"), myActivity.getVertexBufferObjectManager());
		crackHint.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(1, .8f, 1)));
		
		scratchHint=new Sprite(751, 137, get_Sprite(138, 91, "hints/scartch"+".png"), myActivity.getVertexBufferObjectManager());
		scratchHint.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(1, .8f, 1)));
		
		fullmudHint=new Sprite(751, 137, get_Sprite(138, 91, "hints/car mud"+".png"), myActivity.getVertexBufferObjectManager());
		fullmudHint.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(1, .8f, 1)));
		
		glassHint=new Sprite(751, 137, get_Sprite(138, 91, "hints/mirror"+".png"), myActivity.getVertexBufferObjectManager());
		glassHint.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(1, .8f, 1)));
		
		stainHint=new Sprite(751, 137, get_Sprite(138, 91, "hints/mud"+".png"), myActivity.getVertexBufferObjectManager());
		stainHint.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(1, .8f, 1)));
		
		airhint=new Sprite(751, 137, get_Sprite(138, 91, "hints/tyre"+".png"), myActivity.getVertexBufferObjectManager());
		airhint.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(1, .8f, 1)));
		

		tankHint=new Sprite(751, 137, get_Sprite(138, 91, "hints/petrol"+".png"), myActivity.getVertexBufferObjectManager());
		tankHint.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(1, .8f, 1)));
		
		
		//Carrier sprite and rect
		carrierSprite=new Sprite(1016, 2, get_Sprite(264, 477, "carrier"+".png"), myActivity.getVertexBufferObjectManager()){
			
			// The carrier is touchable from the start, but forCarrier acts only once its box meets
			// the car's box, which needs the slide-in started by changingGlass.
			@Override

			public boolean onAreaTouched( TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,
			float pTouchAreaLocalY){

			if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){

				forCarrier();
			
			}
			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
			
		};
		// Carrier's hit box at local (12, 396), checked against carCarrierRect in forCarrier.
		carrierRect=new Rectangle(12, 396, 21, 21, myActivity.getVertexBufferObjectManager());
		carrierRect.setVisible(false);
		carrierSprite.attachChild(carrierRect);
		
		//carCarrier rect
		carCarrierRect=new Rectangle(644,251, 22, 25, myActivity.getVertexBufferObjectManager());
		// In car coordinates (644, 251); with carSprite at (130, 130) it sits at scene (774, 381).
		carCarrierRect.setVisible(false);
		
		//petrol
		petrolRec=new Rectangle(1062, 7, 11, 15, myActivity.getVertexBufferObjectManager());
		// Nozzle box near the right edge of the 1073-wide hose, tested against tankRect while
		// dragging.
		petrolRec.setVisible(false);
		
		//for petrol
		petrolSprite=new Sprite(322,42, get_Sprite(119, 70, "repairtools/petrol"+".png"), myActivity.getVertexBufferObjectManager()){
			
			@Override
			
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,
			float pTouchAreaLocalY){
			
			// Petrol tap: hides the icon, opens the tank, shows the hint and the arrow, and hands
			// touch to the hose.
			if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
			{
			          
				setVisible(false);
				// Tile 1 of the two-tile tank sprite shows the lid open.
				tankSprite.setCurrentTileIndex(1);
				myActivity.tanksound.play();
				tankHint.setVisible(true);
				tankArrow.setVisible(true);
				
				petrolSprite1.setVisible(true);
				// The hose is registered before the icon is dropped, so the next touch goes to the
				// dragged tool.
				registerTouchArea(petrolSprite1);
				unregisterTouchArea(this);
				// Stops the icon's pulse; fuelling's finish listener brings it back at scale 1.
				clearEntityModifiers();
				
			}
			
			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY); 
			}
			
			  };
			  
			  // Starts far off screen to the left and hidden; the first touch on it moves it under
			  // the finger.
			  petrolSprite1=new Sprite(-900,275, get_Sprite(1073,483, "repairtools/petrol1"+".png"), myActivity.getVertexBufferObjectManager()){
			
				@Override
				
				public boolean onAreaTouched( TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,
				float pTouchAreaLocalY){
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					// Puts the finger 100 px left of the hose's right edge and 483 / 4.5, about
					// 107 px, below its top: a touch at (600, 300) places the hose at (-373,
					// 192.7).
					petrolSprite1.setPosition(pSceneTouchEvent.getX() - (this.getWidth()-100), (float) (pSceneTouchEvent.getY() - this.getHeight()/4.5));

				}
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

					if (pSceneTouchEvent.isActionMove()) {

					
						this.setPosition(pSceneTouchEvent.getX() - (this.getWidth()-100), (float) (pSceneTouchEvent.getY() - this.getHeight()/4.5));
						// Tested after moving, so the check uses the new nozzle position; every
						// overlapping move calls fillPetrol.
						if (petrolRec.collidesWith(tankRect)) {

							fillPetrol();

						}

					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				
			}
			};
			
			//for air
			airSprite = new Sprite(446,42, get_Sprite(119, 70, "repairtools/air"+".png"), myActivity.getVertexBufferObjectManager()){
			
				@Override
				
				public boolean onAreaTouched( TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,
				float pTouchAreaLocalY){

				// Air tap: the same hand-over as petrol, from the icon to the large draggable
				// pump.
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){

				setVisible(false);
				
				airhint.setVisible(true);
				airSprite1.setVisible(true);
				registerTouchArea(airSprite1);
				unregisterTouchArea(this);
				clearEntityModifiers();
				
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}
				};
				
			// Hidden off screen until the air icon is tapped; it carries airRect at local (732,
			// 51) near its right edge.
			airSprite1 = new Sprite(-557,264, get_Sprite(739,354, "repairtools/air1"+".png"), myActivity.getVertexBufferObjectManager()){
				
				@Override
				
				public boolean onAreaTouched( TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,
				float pTouchAreaLocalY){
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					// With width 739 and height 354 the finger sits 100 px left of the right edge
					// and about 79 px below the top.
					airSprite1.setPosition(pSceneTouchEvent.getX() - (this.getWidth()-100), (float) (pSceneTouchEvent.getY() - this.getHeight()/4.5));

				}
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					// forAir runs before the pump moves, so it tests the nozzle where the previous
					// event left it.
					forAir();

					if (pSceneTouchEvent.isActionMove()) {

					
						airSprite1.setPosition(pSceneTouchEvent.getX() - (this.getWidth()-100), (float) (pSceneTouchEvent.getY() - this.getHeight()/4.5));

					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				
				
				}
				};
				
				//for cloth
				clothSprite = new Sprite(140,42, get_Sprite(119, 70, "repairtools/cloth"+".png"), myActivity.getVertexBufferObjectManager()){
					
					@Override
					
					public boolean onAreaTouched( TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,
					float pTouchAreaLocalY){
					
					
					// Cloth tap ends the first step; the cloth icon's pulse was started in
					// repairScene and is cleared in removeFullCarMud.
					if(pSceneTouchEvent .getAction()==TouchEvent.ACTION_UP){
					          
					setVisible(false);
					
					
					fullmudHint.setVisible(true);
					unregisterTouchArea(clothSprite);
					clothSprite1.setVisible(true);
					registerTouchArea(clothSprite1);
					
					}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					
					};
				};
					
				// The dragged cloth, 200 by 200, is centred on the finger.
				clothSprite1=new Sprite(102,222, get_Sprite(200, 200, "repairtools/cloth1"+".png"), myActivity.getVertexBufferObjectManager()){
					
					@Override
					
					public boolean onAreaTouched( TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,
					float pTouchAreaLocalY){
					
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

						clothSprite1.setPosition(pSceneTouchEvent.getX() - this.getWidth()/2, pSceneTouchEvent.getY() - this.getHeight()/2 );

					}
					
					// Lifting the finger pauses the rub sound; removeFullCarMud plays it again on
					// the next overlap.
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
						myActivity.clothMusic.pause();
						}
					
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

						if (pSceneTouchEvent.isActionMove()) {

						
							clothSprite1.setPosition(pSceneTouchEvent.getX() - this.getWidth()/2, pSceneTouchEvent.getY() - this.getHeight()/2 );
							
							// Overlap with the whole dirt layer is enough, so any rub over the car
							// counts.
							if (clothSprite1.collidesWith(fullCarDirt)) {

								removeFullCarMud();

							}
							
						}
					}
						return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					
					
					}
					};
					
					
					//Main rect
					cleanSpriteRect = new Sprite(-238,245, get_Sprite(152, 115, "mainrect"+".png"), myActivity.getVertexBufferObjectManager()){
						@Override
						
						public boolean onAreaTouched( TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,
						float pTouchAreaLocalY){
					
							if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

								if (pSceneTouchEvent.isActionMove()) {

									// Dragging keeps the touch one third of the way into the
									// scaled size from the top-left corner.
									this.setPosition(pSceneTouchEvent.getX() - this.getWidthScaled()/3, pSceneTouchEvent.getY() - this.getHeightScaled()/3);
								}	
							
						}
					
							return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					
							}
					};
					
					//Clean tool in the toolbar
					cleanSprite = new Sprite(584,42, get_Sprite(119, 70, "repairtools/clean"+".png"), myActivity.getVertexBufferObjectManager()){
						
						@Override
						
						public boolean onAreaTouched( TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,
						float pTouchAreaLocalY){
						
						// Clean tap: shows the crack hint and gives touch to the welding tool.
						if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					          
						
						setVisible(false);		
					    unregisterTouchArea(this);
					    crackHint.setVisible(true);
					    
					    cleanSprite1.setVisible(true);
					    registerTouchArea(cleanSprite1);
					    unregisterTouchArea(this);
						
						}
					
						
							return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					
							};
						
					};
					//cleanSprite1--for repairing the cracks
					cleanSprite1=new Sprite(-903,273,get_Sprite(1108,458, "repairtools/clean1"+".png"), myActivity.getVertexBufferObjectManager()){
					
						@Override
						
						public boolean onAreaTouched( TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,
						float pTouchAreaLocalY){
						
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

							// Width 1108 and height 458 put the finger 100 px left of the right
							// edge and about 102 px below the top, close to cleanRect at local
							// (1094, 2).
							cleanSprite1.setPosition(pSceneTouchEvent.getX() - (this.getWidth()-100), (float) (pSceneTouchEvent.getY() - this.getHeight()/4.5));

						}
						
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

								cleanSprite1.setPosition(pSceneTouchEvent.getX() - (this.getWidth()-100), (float) (pSceneTouchEvent.getY() - this.getHeight()/4.5));
							
								// Each fault is tested on its own, so one move over two
								// overlapping faults fades both.
								if (cleanRect.collidesWith(tankScratch)) {
									
									fullBarSprite.setVisible(true);
									emptyBarSprite.setVisible(true);

									// Each overlapping move takes 0.01 off alpha; from 1 a fault
									// needs about 60 moves to drop under 0.4, after which it is
									// hidden and no longer fades.
									if (tankScratch.getAlpha() > 0.4) {
										myActivity.weldingSound.play();
										// Postfix: the bar gets the current value and the field
										// drops by one afterwards, so the bar loses one pixel per
										// step.
										emptyBarSprite.setHeight(emptyBarHieght--);
										tankScratch.setAlpha(tankScratch.getAlpha() - 0.01f);

									}

									if (tankScratch.getAlpha() < 0.4) {
										tankScratch.setVisible(false);

									}

								}
								if (cleanRect.collidesWith(gateCrack)) {

									if (gateCrack.getAlpha() > 0.4) {
									myActivity.weldingSound.play();
										emptyBarSprite.setHeight(emptyBarHieght--);
										gateCrack.setAlpha(gateCrack.getAlpha() - 0.01f);

									}

									if (gateCrack.getAlpha() < 0.4) {
										gateCrack.setVisible(false);

									}

								}

								if (cleanRect.collidesWith(frontCrack)) {

									if (frontCrack.getAlpha() > 0.4) {
										myActivity.weldingSound.play();
										emptyBarSprite.setHeight(emptyBarHieght--);
										frontCrack.setAlpha(frontCrack.getAlpha() - 0.01f);

									}

									if (frontCrack.getAlpha() < 0.4) {
										frontCrack.setVisible(false);

									}

								}
							
								// Stage end needs all three cracks under 0.4; it is checked on
								// every move, even moves that touch no fault.
								if (tankScratch.getAlpha() < 0.4 && gateCrack.getAlpha() < 0.4 && frontCrack.getAlpha() < 0.4) {

								// The icon's pulse kept running while it was hidden, so it is
								// cleared and the icon set back to full size.
								cleanSprite.clearEntityModifiers();
								
								cleanSprite.setVisible(true);
									cleanSprite.setScale(1);
									
									
									crackHint.setVisible(false);
									
									
									emptyBarSprite.setVisible(false);
									fullBarSprite.setVisible(false);
									
									
									// Touch moves from the welding tool to the glass icon, which
									// starts pulsing below.
									unregisterTouchArea(cleanSprite1);
									cleanSprite1.setVisible(false);
									
									
									glassSprite.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(.5f,.7f,1)));
									registerTouchArea(glassSprite);
								
							}
							
						}
						return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
						
					}
					};
					
					//bottle
					bottleSprite=new Sprite(223,42, get_Sprite(119, 70, "repairtools/bottle"+".png"), myActivity.getVertexBufferObjectManager()){
					
						@Override
						
						public boolean onAreaTouched( TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,
						float pTouchAreaLocalY){
							
							// Bottle tap: attaches and shows the spray and the scratch hint.
							if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
								
								bottleSprite.setVisible(false);
								// bottleSprite1 is added to the scene only here; the icon
								// unregisters itself in the same tap, so this attach is not
								// repeated.
								RepairScene.this.attachChild(bottleSprite1);
					    bottleSprite1.setVisible(true);
					    scratchHint.setVisible(true);
					   
					    registerTouchArea(bottleSprite1);
					    unregisterTouchArea(this);
					}
				
				
					return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				
				};
					
				};
				
				//For bottle1-------
				bottleSprite1=new Sprite(102,222,get_Sprite(200,200,"repairtools/bottle1"+".png"), myActivity.getVertexBufferObjectManager()){
					
					@Override
					
					public boolean onAreaTouched( TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,
					float pTouchAreaLocalY){
					
					
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						// Centres the 200 by 200 spray on the finger.
						bottleSprite1.setPosition(pSceneTouchEvent.getX() - this.getWidth()/2, pSceneTouchEvent.getY()  - this.getHeight()/2 );
					
					}
					if(pSceneTouchEvent .getAction() == TouchEvent.ACTION_UP){
						// Lifting pauses the spray sound; the next overlapping move plays it
						// again.
						myActivity.bottleMusic.pause();
						}
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					
							if (pSceneTouchEvent.isActionMove()) {
							bottleSprite1.setPosition(pSceneTouchEvent.getX() - this.getWidth()/2, pSceneTouchEvent.getY() - this.getHeight()/2 );
							
							
					 /*
					  *--------For gate scratch----------------
					  */
					
					if (bottleSprite1.collidesWith(gateScratch)) {

						// Same 0.01 fade as the welding tool; the sound starts only when idle, so
						// each move does not restart it.
						if (gateScratch.getAlpha() > 0.4) {
							
							if(!myActivity.bottleMusic.isPlaying())
			                	myActivity.bottleMusic.play();		
							
							gateScratch.setAlpha(gateScratch.getAlpha() - 0.01f);
							emptyBarSprite.setHeight(emptyBarHieght--);
							

						}

						// Once under 0.4 the scratch is hidden and the sound pauses until another
						// scratch is hit.
						if (gateScratch.getAlpha() < 0.4) {
							
							gateScratch.setVisible(false);
							if(myActivity.bottleMusic.isPlaying())
								myActivity.bottleMusic.pause();

						}

					}
					/*
					 * Front Stain Crack
					 * 
					 */
					if (bottleSprite1.collidesWith(frontStainCrack)) {
						

						if (frontStainCrack.getAlpha() > 0.4) {
							if(!myActivity.bottleMusic.isPlaying())
			                	myActivity.bottleMusic.play();	

							frontStainCrack.setAlpha(frontStainCrack.getAlpha() - 0.01f);
							emptyBarSprite.setHeight(emptyBarHieght--);
							

						}

						if (frontStainCrack.getAlpha() < 0.4) {
							frontStainCrack.setVisible(false);
							if(myActivity.bottleMusic.isPlaying())
								myActivity.bottleMusic.pause();

						}

					}
					/*
					 * Downdoor Stain Crack
					 * 
					 */
					if (bottleSprite1.collidesWith(downdoorCrack)) {
						
						fullBarSprite.setVisible(true);
						emptyBarSprite.setVisible(true);
						
						if (downdoorCrack.getAlpha() > 0.4) {
							if(!myActivity.bottleMusic.isPlaying())
			                	myActivity.bottleMusic.play();	

							downdoorCrack.setAlpha(downdoorCrack.getAlpha() - 0.01f);
							emptyBarSprite.setHeight(emptyBarHieght--);
							

						}

						if (downdoorCrack.getAlpha() < 0.4) {
							downdoorCrack.setVisible(false);
							if(myActivity.bottleMusic.isPlaying())
								myActivity.bottleMusic.pause();

						}

					}
					
					// All three faded: the spray stage ends, the petrol icon starts pulsing and
					// takes touch, and the bar counter goes back to 190.
					if(gateScratch.getAlpha()<0.4 && frontStainCrack.getAlpha()<0.4 && downdoorCrack.getAlpha()<0.4){
						
						unregisterTouchArea(bottleSprite1);
						bottleSprite.clearEntityModifiers();
						
						bottleSprite.setVisible(true);		
						bottleSprite.setScale(1);
						
						
						scratchHint.setVisible(false);
						myActivity.bottleMusic.stop();
						
						unregisterTouchArea(bottleSprite1);
						
						bottleSprite1.setVisible(false);	
						
						petrolSprite.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(.5f,.7f,1)));
						registerTouchArea(petrolSprite);
						fullBarSprite.setVisible(false);
						emptyBarSprite.setVisible(false);
						
						// Resets only the counter; emptyBarSprite keeps its short height until the
						// next setHeight call, which passes 190.
						emptyBarHieght=height();
						
					   
					}
					
					
					
				}
			}
			
			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			
			};
				};
				
				//glassSprite
			glassSprite=new Sprite(698, 42, get_Sprite(119, 70, "repairtools/g"+".png"), myActivity.getVertexBufferObjectManager()){
			
			@Override
			
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,
			float pTouchAreaLocalY){
				
				// Glass tap: shows the windscreen tool and the glass hint.
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					
					glassSprite.setVisible(false);
					glassHint.setVisible(true);
				       unregisterTouchArea(glassSprite);
					    glassSprite1.setVisible(true);
					    registerTouchArea(glassSprite1);
				
				}
				
			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			
			};
				
					
		};
		
		//For glass
		glassSprite1=new Sprite(102,222, get_Sprite(391, 215, "repairtools/glass"+".png"), myActivity.getVertexBufferObjectManager()){
				
				@Override
				
				public boolean onAreaTouched( TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,
				float pTouchAreaLocalY){
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					
					glassSprite1.setPosition(pSceneTouchEvent.getX() - this.getWidth()/2, pSceneTouchEvent.getY()  - this.getHeight()/2 );	
					
					
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

					if (pSceneTouchEvent.isActionMove()) {
						glassSprite1.setPosition(pSceneTouchEvent.getX() - this.getWidth()/2, pSceneTouchEvent.getY() - this.getHeight()/2 );
						
							// Touching the cracked windscreen swaps it at once; changingGlass
							// unregisters this tool.
							if (glassSprite1.collidesWith(frontGlassSprite1)) {

								changingGlass();
								

							}
				}
				}
				
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				
				}
				};
				
				//for leftTyre
			leftTyreRimRect=new Rectangle(carLeftRim.getWidth()-65, carLeftRim.getHeight()-20, 10, 10, myActivity.getVertexBufferObjectManager());
			registerTouchArea(leftTyreRimRect);
			leftTyreRimRect.setVisible(false);
			
			//For rightTyre
			RightTyreRimRect=new Rectangle(carRightRim.getWidth()-65, carRightRim.getHeight()-20, 10, 10, myActivity.getVertexBufferObjectManager());
			registerTouchArea(RightTyreRimRect);
			RightTyreRimRect.setVisible(false);
			
			// For air rect
			airRect=new Rectangle(732,51, 9, 13, myActivity.getVertexBufferObjectManager());
			// The air nozzle box that forAir tests against each rim box.
			airRect.setVisible(false);
			registerTouchArea(airRect);
			
			//For clean rect
			cleanRect=new Rectangle(1094,2, 8, 13, myActivity.getVertexBufferObjectManager());
			// The welding tip, attached to cleanSprite1 below at local (1094, 2).
			cleanRect.setVisible(false);
			
			// Attach order is draw order: later children draw on top, so tools follow the car and
			// the hints follow the tools.
			attachChild(bg);
			attachChild(toolbarSprite);
			carSprite.attachChild(frontGlassSprite);
			// The glass crack rides on the old windscreen, so hiding frontGlassSprite1 hides both.
			frontGlassSprite1.attachChild(glassScratchSprite);
			carSprite.attachChild(frontGlassSprite1);
			tankSprite.attachChild(tankRect);
			carSprite.attachChild(tankSprite);
			carLeftRim.attachChild(leftTyreRimRect);
			carRightRim.attachChild(RightTyreRimRect);
			rightTyreSprite1.attachChild(carRightRim1);
			// Inflated tyres stay hidden until their fill finishes.
			rightTyreSprite1.setVisible(false);
			rightTyreSprite.attachChild(carRightRim);
			leftTyreSprite1.attachChild(carLeftRim1);
			carSprite.attachChild(leftTyreSprite1);
			leftTyreSprite1.setVisible(false);
			leftTyreSprite.attachChild(carLeftRim);
			carSprite.attachChild(leftTyreSprite);
			carSprite.attachChild(rightTyreSprite);
			carSprite.attachChild(rightTyreSprite1);
			rightTyreSprite1.setVisible(false);
			carSprite.attachChild(frontCrack);
			carSprite.attachChild(gateCrack);
			carSprite.attachChild(gateScratch);
			carSprite.attachChild(tankScratch);
			carSprite.attachChild(frontStainCrack);
			carSprite.attachChild(downdoorCrack);
			carSprite.attachChild(carCarrierRect);
			carSprite.attachChild(petrolDropSprite);
			petrolDropSprite.setVisible(false);
			// Attached before carSprite, so the car draws over the carrier.
			attachChild(carrierSprite);
			carSprite.attachChild(fullCarDirt);
			carSprite.attachChild(leftRimDirt);
			carSprite.attachChild(rightRimDirt);
			carSprite.attachChild(leftStain);
			carSprite.attachChild(rightStain);
			
			carSprite.attachChild(tankArrow);
			// Bobs 5 px like the guide arrow; shown by the petrol tap and hidden when the needle
			// finishes.
			tankArrow.registerEntityModifier(new LoopEntityModifier(new MoveYModifier(1, tankArrow.getY(), tankArrow.getY()+5)));
			tankArrow.setVisible(false);
			
			attachChild(carSprite);
			
			registerTouchArea(carrierSprite);
			attachChild(fullBarSprite);
			fullBarSprite.setVisible(false);
			attachChild(emptyBarSprite);
			emptyBarSprite.setVisible(false);
			attachChild(glassSprite);
			
			attachChild(bottleSprite);
			// The cloth is the first tool: its pulse starts here, and it is registered below.
			clothSprite.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(.5f, .7f, 1)));
			attachChild(clothSprite);
			
			attachChild(clothSprite1);
			attachChild(petrolSprite);
			petrolSprite1.attachChild(petrolRec);
			attachChild(petrolSprite1);
			attachChild(airSprite);
			airSprite1.attachChild(airRect);
			attachChild(cleanSprite);
			cleanSprite1.attachChild(cleanRect);
			// Of the toolbar icons only the cloth is registered here; each later icon is
			// registered by the stage before it.
			registerTouchArea(clothSprite);
			attachChild(meterSprite);
			
			attachChild(needleSprite);
			
			// The large tools come after the icons so they cover the toolbar while dragged.
			attachChild(airSprite1);
			attachChild(cleanSprite1);
			attachChild(glassSprite1);
			attachChild(crackHint);
			
			crackHint.setVisible(false);
			
			attachChild(scratchHint);
			scratchHint.setVisible(false);
			
			
			attachChild(fullmudHint);
			fullmudHint.setVisible(false);
			
			attachChild(glassHint);
			glassHint.setVisible(false);
			
			attachChild(airhint);
			airhint.setVisible(false);
			
			attachChild(tankHint);
			tankHint.setVisible(false);
			
			attachChild(arrowSprite);
			
			arrowSprite.setVisible(false);
			
		
		// Every dragged tool starts hidden; its icon tap shows it.
		bottleSprite1.setVisible(false);
		
		clothSprite1.setVisible(false);
		
		petrolSprite1.setVisible(false);
		
		cleanSprite1.setVisible(false);
		
		glassSprite1.setVisible(false);
		
		airSprite1.setVisible(false);
		
		}
		
	
			/**
			 * Applies the spray's fade rules with the bars shown on every call; when all three
			 * faults are under 0.4 it slides the spray to x = -180 over 2 s, and the petrol icon
			 * is registered and pulses only after that slide ends.
			 */
			public void forBottle(){
		
					fullBarSprite.setVisible(true);
					emptyBarSprite.setVisible(true);

					if (bottleSprite1.collidesWith(gateScratch)) {

						if (gateScratch.getAlpha() > 0.4) {

							if (!myActivity.bottleMusic.isPlaying())
								myActivity.bottleMusic.play();

							gateScratch.setAlpha(gateScratch.getAlpha() - 0.01f);
							emptyBarSprite.setHeight(emptyBarHieght--);

						}

						if (gateScratch.getAlpha() < 0.4) {

							gateScratch.setVisible(false);
							if (myActivity.bottleMusic.isPlaying())
								myActivity.bottleMusic.pause();
						}

					}
					/*
					 * Front Stain Crack
					 */

					if (bottleSprite1.collidesWith(frontStainCrack)) {
						

						if (frontStainCrack.getAlpha() > 0.4) {

							if (!myActivity.bottleMusic.isPlaying())
								myActivity.bottleMusic.play();

							frontStainCrack.setAlpha(frontStainCrack.getAlpha() - 0.01f);
							emptyBarSprite.setHeight(emptyBarHieght--);

						}

						if (frontStainCrack.getAlpha() < 0.4) {
							frontStainCrack.setVisible(false);
							if (myActivity.bottleMusic.isPlaying())
								myActivity.bottleMusic.pause();

						}

					}
					/*
					 * Downdoor Stain Crack
					 */
					if (bottleSprite1.collidesWith(downdoorCrack)) {
						
						
						if (downdoorCrack.getAlpha() > 0.4) {
							
							if (!myActivity.bottleMusic.isPlaying())
								myActivity.bottleMusic.play();

							downdoorCrack.setAlpha(downdoorCrack.getAlpha() - 0.01f);
							emptyBarSprite.setHeight(emptyBarHieght--);
						}

						if (downdoorCrack.getAlpha() < 0.4) {
							downdoorCrack.setVisible(false);
							if (myActivity.bottleMusic.isPlaying())
								myActivity.bottleMusic.pause();

						}

					}

					if (gateScratch.getAlpha() < 0.4 && frontStainCrack.getAlpha() < 0.4
							&& downdoorCrack.getAlpha() < 0.4) {

						unregisterTouchArea(bottleSprite1);
						bottleSprite.clearEntityModifiers();

						bottleSprite.setVisible(true);
						bottleSprite.setScale(1);

						scratchHint.setVisible(false);
						myActivity.bottleMusic.stop();

						// Petrol is unlocked in the slide's finish listener, so the next stage
						// waits the full 2 s.
						bottleSprite1.registerEntityModifier(new MoveXModifier(
								2.0f, bottleSprite1.getX(), -180,
								new IEntityModifierListener() {

									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier, IEntity pItem) {

									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier, IEntity pItem) {

										petrolSprite
												.registerEntityModifier(new LoopEntityModifier(
														new ScaleModifier(.5f, .7f,
																1)));
										registerTouchArea(petrolSprite);

									}
								}));
						fullBarSprite.setVisible(false);
						emptyBarSprite.setVisible(false);

						emptyBarHieght = height();
						
					}



		
	}
	
	/**
	 * Called on each cloth move over the dirt. Alpha falls 0.005 per call, so from 1 about 180
	 * calls bring it under 0.1, while the bar counter goes from 190 to about 10.
	 */
	public void removeFullCarMud(){
		fullBarSprite.setVisible(true);
		emptyBarSprite.setVisible(true);

		if (fullCarDirt.getAlpha() > .1) {

			// Plays only when idle, so repeated calls do not restart the sound.
			if (!myActivity.clothMusic.isPlaying())
				myActivity.clothMusic.play();

			fullCarDirt.setAlpha(fullCarDirt.getAlpha() - .005f);
			emptyBarSprite.setHeight(emptyBarHieght--);

		}

		// Alpha can cross 0.1 in the fade just above, so the stage can end in the same call.
		if (fullCarDirt.getAlpha() < .1) {
			if (myActivity.clothMusic.isPlaying())
				myActivity.clothMusic.stop();

			fullCarDirt.setVisible(false);
			// Hands touch from the cloth to the bottle icon, the next stage.
			unregisterTouchArea(clothSprite1);
			clothSprite.clearEntityModifiers();

			clothSprite.setVisible(true);
			clothSprite.setScale(1);

			fullmudHint.setVisible(false);
			unregisterTouchArea(clothSprite1);
			clothSprite1.setVisible(false);

			bottleSprite.registerEntityModifier(new LoopEntityModifier(
					new ScaleModifier(.5f, .7f, 1)));
			registerTouchArea(bottleSprite);

			fullBarSprite.setVisible(false);
			emptyBarSprite.setVisible(false);

			emptyBarHieght = height();

		}

		}
	
	/**
	 * For petrol in car
	 */
	private void fillPetrol(){
	
	// Starts a 3.5 s gauge run once the nozzle reaches the tank; the air stage begins in the
	// needle's finish listener. The needle is first set back to its 67 by 76 texture size.
	needleSprite.setSize(67,76);
	
	myActivity.tanksound.play();

	// Nudges the hose 10 px up and to the left.
	petrolSprite1.setPosition(petrolSprite1.getX()-10, petrolSprite1.getY()-10);
	// New touches on the hose no longer reach it; the finish listener unregisters it again.
	unregisterTouchArea(petrolSprite1);	
	
	Log.i("ForPetrol","Working");
	meterSprite.setVisible(true);
	needleSprite.setVisible(true);
	petrolDropSprite.setVisible(true);
	// The drop bobs 2 px each second until the finish listener clears it.
	petrolDropSprite.registerEntityModifier(new LoopEntityModifier(new MoveYModifier(1, petrolDropSprite.getY(), petrolDropSprite.getY()+2)));
	// Pivot at (60, 6) in 960 by 540 units, scaled by getX and getY to the camera: (60, 6) on a
	// 960 by 540 camera, (80, 8) on 1280 by 720.
	needleSprite.setRotationCenter(getX(60), getY(6));

	// One pass turns the needle from 0 to 270 degrees in 3.5 s; the finish listener clears the
	// needle's modifiers, removing this loop.
	needleSprite.registerEntityModifier(needleRotationModifier=new LoopEntityModifier(new RotationModifier(3.5f,0,270,new IEntityModifierListener() {
		
		
		
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			// The tick sound plays as the pass begins.
			myActivity.clockTickSound.play();
		}
		
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			// Closes the tank with tile 0 and removes the drop, the arrow and the hose.
			tankSprite.setCurrentTileIndex(0);
			petrolDropSprite.clearEntityModifiers();
			petrolDropSprite.setVisible(false);
			myActivity.timerSound.play();
			tankArrow.setVisible(false);
			petrolSprite1.setVisible(false);
			unregisterTouchArea(petrolSprite1);
			
			// Air is the next stage: its icon pulses and becomes touchable.
			airSprite.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(.5f,.7f,1)));
			registerTouchArea(airSprite);
			
			// The petrol icon was hidden and its pulse cleared on tap, so it returns at full
			// scale.
			petrolSprite.setVisible(true);
			petrolSprite.setScale(1);
			
			meterSprite.setVisible(false);
			needleSprite.setVisible(false);
			
			emptyBarHieght=height();
			
			needleSprite.clearEntityModifiers();
			
		}
	})));

	// These act on the scene itself, not on the needle, so the needle's run keeps going.
	clearEntityModifiers();
	clearUpdateHandlers();
	tankHint.setVisible(false);
	
	}
	


	
	/**
	 * Called on every air-tool move. Each tyre can start inflating once, guarded by
	 * canInflateLeftTyre and canInflateRightTyre.
	 */
	public void forAir() {
		

		// collidesWith compares positions on screen, so the pump's nozzle must reach the rim box
		// on the car; the flag lets this branch run once per tyre though forAir runs on every
		// move.
		if (airRect.collidesWith(leftTyreRimRect) && canInflateLeftTyre) {
			 
			// Takes touch off the pump for the 3.5 s fill; the finish listener registers it again.
			unregisterTouchArea(airSprite1);
			airChecker++;
			
			canInflateLeftTyre = false;
			meterSprite.setVisible(true);
			needleSprite.setVisible(true);
			needleSprite.setRotationCenter(getX(60), getY(6));

			needleSprite.registerEntityModifier(needleRotationModifier = new LoopEntityModifier(
					new RotationModifier(3.5f, 0, 270,
							new IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier, IEntity pItem) {
									
									myActivity.clockTickSound.play();
									myActivity.airPresureSound.play();

								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier, IEntity pItem) {
									
									// Clearing here stops the loop after its single 3.5 s pass.
									needleSprite.clearEntityModifiers();
									
									leftTyreFlat = false;
									myActivity.timerSound.play();
									registerTouchArea(airSprite1);
									// Swaps the flat tyre for the inflated one, whose rim child
									// keeps the wheel whole.
									leftTyreSprite.setVisible(false);
									leftTyreSprite1.setVisible(true);
									
									// Passes once both tyres have started filling, which with
									// fills done one after another is when the second finishes;
									// then the air stage closes and the clean stage opens.
									if (!canInflateLeftTyre&& !canInflateRightTyre&& airChecker<=2) {
										airChecking();
										airhint.setVisible(false);
										meterSprite.setVisible(false);
										needleSprite.setVisible(false);
										
									}

								}
							})));
		

			clearEntityModifiers();
			clearUpdateHandlers();

		}

		// The right rim box goes through the same steps as the left one.
		if (airRect.collidesWith(RightTyreRimRect) && canInflateRightTyre) {

			canInflateRightTyre = false;
			airChecker++;
			unregisterTouchArea(airSprite1);
			meterSprite.setVisible(true);
			needleSprite.setVisible(true);
			needleSprite.setRotationCenter(getX(60), getY(6));

			needleSprite.registerEntityModifier(needleRotationModifier = new LoopEntityModifier(
					new RotationModifier(3.5f, 0, 270,
							new IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier, IEntity pItem) {
									myActivity.clockTickSound.play();
									myActivity.airPresureSound.play();

								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier, IEntity pItem) {
									registerTouchArea(airSprite1);
									needleSprite.clearEntityModifiers();
									rightTyreSprite.setVisible(false);
									// The inflated right tyre replaces the flat one.
									rightTyreSprite1.setVisible(true);
									myActivity.timerSound.play();
									
									if (!canInflateLeftTyre&& !canInflateRightTyre&& airChecker<=2) {

										airChecking();
										airhint.setVisible(false);
										meterSprite.setVisible(false);
										needleSprite.setVisible(false);
										
									}

								}
							})));
			clearEntityModifiers();
			clearUpdateHandlers();
			
		}
		

	}
	/**
	 * Ends the air stage: the pump slides to x = -15000 over 2 s, out of view, and the clean icon
	 * pulses and takes touch.
	 */
	public void airChecking(){

		airSprite1.registerEntityModifier(new MoveXModifier(2, airSprite1.getX(), -15000));
		Log.i("airChecking","i am working");

		cleanSprite.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(.5f, .7f, 1)));	
		this.registerTouchArea(cleanSprite);
		
		// The air icon has been hidden since its tap, so it returns at scale 1.
		airSprite.setVisible(true);
		airSprite.setScale(1);
		
	}
	
	public int airCounter(){
		int  airChecker=0;
		return airChecker++;
		
		
		}
	/**
	 * The welding fade on cleanRect, as in cleanSprite1's handler, with the bars shown only when
	 * the tank scratch is hit; when all three cracks are under 0.4 it ends the stage and unlocks
	 * the glass icon.
	 */
	public void forClean(){
		

		// For Tank Scratch
		

		if (cleanRect.collidesWith(tankScratch)) {
			
			fullBarSprite.setVisible(true);
			emptyBarSprite.setVisible(true);

			if (tankScratch.getAlpha() > 0.4) {
				myActivity.weldingSound.play();
				emptyBarSprite.setHeight(emptyBarHieght--);
				tankScratch.setAlpha(tankScratch.getAlpha() - 0.01f);

			}

			if (tankScratch.getAlpha() < 0.4) {
				tankScratch.setVisible(false);

			}

		}
		// for gate crack

		if (cleanRect.collidesWith(gateCrack)) {

			if (gateCrack.getAlpha() > 0.4) {
				myActivity.weldingSound.play();
				emptyBarSprite.setHeight(emptyBarHieght--);
				gateCrack.setAlpha(gateCrack.getAlpha() - 0.01f);

			}

			if (gateCrack.getAlpha() < 0.4) {
				gateCrack.setVisible(false);

			}

		}
		// for front crack

		if (cleanRect.collidesWith(frontCrack)) {

			if (frontCrack.getAlpha() > 0.4) {
				myActivity.weldingSound.play();
				emptyBarSprite.setHeight(emptyBarHieght--);
				frontCrack.setAlpha(frontCrack.getAlpha() - 0.01f);

			}

			if (frontCrack.getAlpha() < 0.4) {
				frontCrack.setVisible(false);

			}

		}
		if (tankScratch.getAlpha() < 0.4 && gateCrack.getAlpha() < 0.4 && frontCrack.getAlpha() < 0.4) {


			
			cleanSprite.setVisible(true);
				cleanSprite.setScale(1);
				
				
				crackHint.setVisible(false);
				
				
				emptyBarSprite.setVisible(false);
				fullBarSprite.setVisible(false);
				
				cleanSprite1.setVisible(false);
				unregisterTouchArea(clothSprite1);
				
				glassSprite.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(.5f,.7f,1)));
				this.registerTouchArea(glassSprite);
			
		}
		
	}
	/**
	 * Runs when the new windscreen overlaps the cracked one: removes the tool, shows the clean
	 * glass, restores the glass icon and sends the carrier in.
	 */
	public void changingGlass(){
		myActivity.glassSound.play();
		
		// Touch is taken off the tool so new touches do not call this again.
		unregisterTouchArea(glassSprite1);
		
		glassSprite1.setVisible(false);
		frontGlassSprite.setVisible(true);
		// Hiding the old glass also hides its crack child.
		frontGlassSprite1.setVisible(false);
		glassSprite.clearEntityModifiers();
		glassSprite.setVisible(true);
		glassSprite.setScale(1);
		
		
		// The carrier slides from x = 1016 to 775 over 5 s. Only then does the guide arrow appear,
		// and the activity's handler is asked to show a Chartboost interstitial.
		carrierSprite.registerEntityModifier(new MoveXModifier(5.0f, carrierSprite.getX(), 775,new IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				arrowSprite.setVisible(true);
				myActivity.myHandler.sendEmptyMessage(CarSelectionActivity.showChartboostInterstitialId);
				
				
			}
		}));
		
		// frontGlassSprite is reset and then shown, so the new windscreen stays in view.
		frontGlassSprite.reset();
		frontGlassSprite.setVisible(true);
		
		glassHint.setVisible(false);
		
		
		
	}
	
	/**
	 * Runs on each finger lift from the carrier; nothing happens until the carrier's box touches
	 * the car's box.
	 */
	private void forCarrier(){
	
		
// With the carrier at x = 775 its box spans scene x 787 to 808 and y 398 to 419, overlapping
// carCarrierRect at x 774 to 796 and y 381 to 406; at its starting x of 1016 the box begins at
// 1028 and misses.
if(carrierRect.collidesWith(carCarrierRect)){
	
			arrowSprite.setVisible(false);
			// The tow starts once: further taps on the lifting carrier do nothing.
			unregisterTouchArea(carrierSprite);
	        // Pivot at (95, 267) of the 703 by 301 body, near its lower-left corner.
	        carSprite.setRotationCenter(95, 267);
			// Tilts the car 5 degrees over 2 s while the carrier lifts.
			carSprite.registerEntityModifier(new RotationModifier(2.0f, 0, -5));
			// Lifts the carrier from y 2 to -40 in 1.2 s; the tow starts in the finish listener.
			carrierSprite.registerEntityModifier(new MoveYModifier(1.2f, 2f, -40,new IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					
					// The carrier leaves to x = 1200 in 1.5 s while the car takes 4 s to reach x =
					// 1300, well past the 960-wide layout.
					carrierSprite.registerEntityModifier(new MoveXModifier(1.5f, carrierSprite.getX(), 1200));
					carSprite.registerEntityModifier(new MoveXModifier(4f, carSprite.getX(), 1300,new IEntityModifierListener() {
						
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
							
						}
						
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							
							// Calls the activity's setWashScene once the car is out of view.
							carSprite.setVisible(false);
							
							myActivity.setWashScene();
							
							
							// Clears this scene's modifiers, touch areas and update handlers after
							// the switch.
							clearEntityModifiers();
							clearTouchAreas();
							clearUpdateHandlers();
						}
					}));
				}
			}));
			// Spins the left inflated tyre one turn per second, with no end, from the start of the
			// tow.
			leftTyreSprite1.registerEntityModifier(new LoopEntityModifier(new RotationModifier(1, 0, 360)));
                        
		}
}
	/**
	 * The colour bar's full height, 190 px from its texture, used to reset the bar counter.
	 */
	public float height(){
		
		return fullBarSprite.getHeight(); //height of full bar
	  
	}
	/**
	 * Maps a 960-wide layout value to the camera width. getX(60) gives 60 on a 960 camera and 80
	 * on a 1280 camera. It also stores the percentage in xPercent.
	 */
	public float getX(float value) {
		xPercent = (value / 960) * 100;
		return (xPercent / 100) * myActivity.camera_width;
	}

	/**
	 * Same mapping for height against 540: getY(6) is 6 on a 540-high camera and 8 on a 720-high
	 * one.
	 */
	public float getY(float value) {
		yPercent = (value / 540) * 100;
		return (yPercent / 100) * myActivity.camera_height;
	}
	/**
	 * Makes one texture per image, exactly width by height, loads it and cuts the region from its
	 * top-left corner; paths resolve under gfx/, set in the constructor.
	 */
	public ITextureRegion get_Sprite(int width, int height, String path) {

		BitmapTextureAtlas bitMapAtlas = new BitmapTextureAtlas(
				myActivity.getTextureManager(), width, height);
		bitMapAtlas.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitMapAtlas, myActivity.getAssets(), path, 0, 0);

	}

	/**
	 * Tiled version: the sheet is split into col by rows equal tiles, with bilinear filtering and
	 * premultiplied alpha.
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
