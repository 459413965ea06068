/*
 * Runs the car-wash scene: a car rolls in on a carrier, and the player then works through a fixed
 * chain of tools. The chain is brush on the rim dirt, soap to lay bubbles, shower to fade bubbles
 * and stains, dryer to clear water drops, polish to bring up stars, and finally a rim picker that
 * leads to DecorationActivity. Tapping a toolbar icon hides it and enables a draggable working
 * tool. Each tool's move handler lowers sprite alphas and a shared progress bar until its
 * threshold is met, then removes its own touch area and registers and pulses the next icon. Step
 * state lives in shared fields (counters, sprite lists, emptyBarHieght), and every texture is
 * loaded through get_Sprite or get_animated_sprite from assets under gfx/.
 */
package com.bririnor.game.carwash;

import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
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
 * All state is kept in package-private fields shared by the anonymous touch handlers and the
 * public step methods below, so both sets of code move the same counters, lists and bar height.
 */
public class WashScene extends Scene {

	/**
	 * Supplies the texture, asset and vertex buffer managers and the sound objects (bgMusic,
	 * burshMusic, soapMusic, waterMusic, dryerMusic, buffMusic) that the handlers play, pause and
	 * stop; nextButton also starts the next activity from it and finishes it.
	 */
	CarSelectionActivity myActivity;

	Sprite bg;
	Sprite toolbarSprite;

	Sprite carLeftRim;
	Sprite carRightRim;
	/**
	 * Two separate 94x94 atlases, one per rim, both first filled with
	 * repairtools/<Settings.carNo>.png; a rim choice later clears and refills both with the chosen
	 * rim image.
	 */
	BitmapTextureAtlas leftRimAltas;
	ITextureRegion leftRimRegion;
	BitmapTextureAtlas rightRimatlas;
	ITextureRegion rightRimRegion;

	/**
	 * Attached to carSprite in attach(), so its coordinates are car-local and it rides in with the
	 * car; it is hidden once the car has levelled out.
	 */
	Sprite carrrierSprite;
	Rectangle carRect;
	/**
	 * Parent of the tyres, dirt, stains, tank, bubbles, drops and stars; every wash tool tests its
	 * collisions against this sprite.
	 */
	Vehicle carSprite;
	Vehicle leftTyreSprite;
	Vehicle rightTyreSprite;
	/**
	 * Built from a 104x53 image split 2 by 1, so it has two 52x53 frames; its position depends on
	 * the car number.
	 */
	AnimatedSprite tankSprite;
	/**
	 * Progress bar overlay. It is attached after fullBarSprite so it draws on top, and each step
	 * shrinks its height so that more of the full bar shows beneath it.
	 */
	Sprite emptyBarSprite;
	/**
	 * Running height for emptyBarSprite. It starts at the bar's 190 px, each step lowers it by its
	 * own amount per move, and height() puts it back to 190 when most steps finish.
	 */
	float emptyBarHieght;
	Sprite fullBarSprite;

	/**
	 * Dirt layers over the two tyres, children of the car; the brush step fades each from alpha 1
	 * and hides it once it drops below 0.4.
	 */
	Sprite leftRimDirt;
	Sprite rightRimDirt;

	/**
	 * The rim-picker rack: hidden until the tyre icon is tapped, and parent of the eight rim
	 * choices built in forTyres().
	 */
	Sprite tyreRect;

	/**
	 * The eight rim choices; a tap-up on dtyre through dtyre7 writes Settings.rimNo as 1 through 8
	 * in that order.
	 */
	Sprite dtyre;
	Sprite dtyre1;
	Sprite dtyre2;
	Sprite dtyre3;
	Sprite dtyre4;
	Sprite dtyre5;
	Sprite dtyre6;
	Sprite dtyre7;

	Sprite rim;
	Sprite truckRim;
	Sprite jeepRim;
	Sprite foxyRim;

	// side tool bars
	Sprite brush;
	/**
	 * Holds only the newest bubble; every soap move over the car replaces it with a fresh sprite,
	 * while bubbleList keeps them all.
	 */
	Sprite bubble;
	/**
	 * The toolbar icons (brush, soap, showerInToolBar, air, cleaner, tyre) pair with the draggable
	 * working tools (brush1, soap1, shower, airSprite, cleanSprite).
	 */
	Sprite brush1;
	Sprite soap;
	Sprite soap1;
	Sprite showerInToolBar;
	Sprite shower;
	Sprite air;
	Sprite air1;

	/****
	 * particles for spray
	 * *************
	 ***/

	AnimatedSprite dropsSprite;

	/**
	 * The draggable dryer. Its children air1 and airaprticle are the blower image and the
	 * blown-air animation, and collisions are tested on airaprticle rather than on this body.
	 */
	Sprite airSprite;
	AnimatedSprite airaprticle;
	Sprite cleaner;
	Sprite cleaner1;
	/**
	 * The draggable polish tool; cleaner1 is its child image.
	 */
	Sprite cleanSprite;
	Sprite tyre;
	Sprite tyre1;

	Rectangle airRect;
	Rectangle waterRect;
	Sprite nextButton;
	Sprite drop;
	Rectangle rec;
	Sprite subRectSprite;

	Sprite leftStain;
	Sprite rightStain;
	/**
	 * Every bubble made in the soap step, attached to the car or not; the shower step fades them
	 * all and uses the list size as its finish count.
	 */
	ArrayList<Sprite> bubbleList = new ArrayList<Sprite>();

	// array list for stars
	ArrayList<Sprite> starList = new ArrayList<Sprite>();
	BitmapTextureAtlas dropAtlas;
	ITextureRegion dropRegion;

	Sprite array[];

	Sprite frontGlassSprite;
	int carNo;
	/**
	 * bubbleCount counts bubbles starting at 1. polishMoves counts polish moves starting at 1. Both
	 * thresholds (250, 190) assume these starting values.
	 */
	int bubbleCount = 1, polishMoves = 1, soapMoves = 1;
	/**
	 * Counts faded bubbles met by the shower loop. The shower step finishes only when this equals
	 * bubbleList.size() exactly, and the finish then pushes it past that value.
	 */
	int counterForBubblesArray = 0;
	/**
	 * Plays the same role in the dryer step, compared against the seven entries of dropList.
	 */
	int counterForDropsArray = 0;
	/**
	 * starAlpha goes up by one for each of the first 100 star updates in the polish step.
	 * starScale is only read, so polished stars are set to scale 0 + 0.28.
	 */
	float starAlpha = 0, starScale = 0;
	/**
	 * Counts star updates, one per star per polish move; with ten stars it reaches 100 after 10
	 * moves, and alpha stops changing from then on.
	 */
	int counterForScaleOfStars;

	Sprite star, star1, star2, star3, star4, star5, star6, star7, star8, star9;
	Sprite drop1, drop2, drop3, drop4, drop5, drop6, drop7, drop8, drop9;
	/**
	 * Holds the seven drops from forDrops() in creation order; its size, 7, is the count the dryer
	 * step waits for.
	 */
	ArrayList<Sprite> dropList = new ArrayList<Sprite>();
	/**
	 * Starting alpha for both stains, so they begin fully opaque; the shower step takes 0.0027 off
	 * per move from this value.
	 */
	float dirtAlpha = 1;

	public WashScene(CarSelectionActivity myAct) {

		// Set before washScene() runs, so every asset path used below resolves under gfx/, for
		// example gfx/repairbg.png.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		myActivity = myAct;
		// With binding on down and on move, MOVE and UP events keep going to the sprite that
		// received ACTION_DOWN even when the finger slides off it; the drag tools depend on this
		// to follow the finger.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);

		// washScene() creates every sprite and attach() builds the tree from them, so the two
		// calls must run in this order.
		washScene();
		attach();

	}

	/**
	 * Creates all sprites and textures but attaches nothing. The arrival animation is registered
	 * here, so it starts as soon as the entities are attached and updated.
	 */
	private void washScene() {

		bg = new Sprite(0, 0, get_Sprite(960, 540, "repairbg.png"),
				myActivity.getVertexBufferObjectManager());
		toolbarSprite = new Sprite(118, 14, get_Sprite(724, 125,
				"washscene/washbar.png"), myActivity.getVertexBufferObjectManager());

		// Both rim atlases start with the same car-specific image. They are kept separate so each
		// rim sprite has its own atlas, and the rim picker rewrites both.
		leftRimAltas = new BitmapTextureAtlas(myActivity.getTextureManager(), 94,
				94, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		leftRimRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				leftRimAltas, myActivity.getAssets(), "repairtools/"
						+ Settings.carNo + ".png", 0, 0);
		leftRimAltas.load();

		rightRimatlas = new BitmapTextureAtlas(myActivity.getTextureManager(),
				94, 94, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		rightRimRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(rightRimatlas, myActivity.getAssets(),
						"repairtools/" + Settings.carNo + ".png", 0, 0);
		rightRimatlas.load();

		// Created at (620,-125), but because attach() makes it a child of carSprite, these are
		// car-local coordinates.
		carrrierSprite = new Sprite(620, -125, get_Sprite(264, 477,
				"carrier.png"), myActivity.getVertexBufferObjectManager());

		// Settings.carNo must be 1 to 4. There is no default branch, so any other value leaves
		// carSprite null and attach() fails on it.
		switch (Settings.carNo) {
		case 1:

			carSprite = new Vehicle(-1000, 130, get_Sprite(703, 301,
					"repair/" + Settings.carNo + "/vehicle/" + Settings.carcolor
							+ ".png"), myActivity.getVertexBufferObjectManager(), this,
					carNo);
			// The car starts 1000 px off the left edge and tilts to -5 degrees over 2 s about the
			// car-local pivot (95,267). That pivot lies inside the left tyre's box, which spans
			// 25..171 by 207..349.
			carSprite.setRotationCenter(95, 267);
			carSprite.registerEntityModifier(new RotationModifier(2, 0, -5));

			// The arrival sequence is chained by listeners. First the carrier drops from y -135 to
			// -145 in 1.2 s. Then the car slides from -1000 to 130 in 4 s, covering 1130 px.
			// Finally it tilts back from -5 to 0 over 2 s, and only then does the brush icon
			// become touchable, about 7.2 s in.
			carrrierSprite.registerEntityModifier(new MoveYModifier(1.2f, -135,
					-145, new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {

							// This target is car-local, so the carrier keeps drifting relative to
							// the car after the car stops, until it is hidden.
							carrrierSprite.registerEntityModifier(new MoveXModifier(
									20, carrrierSprite.getX(), 800));
							carSprite.registerEntityModifier(new MoveXModifier(4,
									carSprite.getX(), 130,
									new IEntityModifier.IEntityModifierListener() {

										@Override
										public void onModifierStarted(
												IModifier<IEntity> pModifier,
												IEntity pItem) {

										}

										@Override
										public void onModifierFinished(
												IModifier<IEntity> pModifier,
												IEntity pItem) {

											carSprite
													.registerEntityModifier(new RotationModifier(
															2, -5,
															0,
															new IEntityModifier.IEntityModifierListener() {

																@Override
																public void onModifierStarted(
																		IModifier<IEntity> pModifier,
																		IEntity pItem) {

																}

																@Override
																public void onModifierFinished(
																		IModifier<IEntity> pModifier,
																		IEntity pItem) {
																	// The brush icon is the first touch area of the wash
																	// chain; no tool responds to touch before this
																	// point.
																	registerTouchArea(brush);
																	carrrierSprite
																			.setVisible(false);
																}
															}));
											// Ends the looping spin registered further below, so
											// the wheel stops when the car reaches x 130 rather
											// than when it finishes levelling out.
											leftTyreSprite
													.clearEntityModifiers();

										}
									}));

						}

					}));

			// Assigned after the listener above that clears its modifiers; this works because that
			// listener runs seconds later, when the car arrives.
			leftTyreSprite = new Vehicle(25, 207, get_Sprite(146, 142,
					"repair/" + Settings.carNo + "/tyre1.png"),
					myActivity.getVertexBufferObjectManager(), this, carNo);
			rightTyreSprite = new Vehicle(504, 206, get_Sprite(146, 142,
					"repair/" + Settings.carNo + "/tyre1.png"),
					myActivity.getVertexBufferObjectManager(), this, carNo);
			tankSprite = new AnimatedSprite(110, 79, get_animated_sprite(104,
					53, 2, 1, "repair/" + Settings.carNo + "/tank/"
							+ Settings.carcolor + ".png"),
					myActivity.getVertexBufferObjectManager());

			// The glass sprite is created only for cars 1, 3 and 4.
			frontGlassSprite = new Sprite(245, 36, get_Sprite(233, 89,
					"repair/1/glass.png"),
					myActivity.getVertexBufferObjectManager());

			// Stain layers laid over the car body; the shower step fades them starting from
			// dirtAlpha.
			leftStain = new Sprite(1, 114, get_Sprite(335, 186,
					"repair/1/faults/back stain.png"),
					myActivity.getVertexBufferObjectManager());
			rightStain = new Sprite(322, 129, get_Sprite(381, 170,
					"repair/1/faults/front stain.png"),
					myActivity.getVertexBufferObjectManager());

			leftRimDirt = new Sprite(30, 210, get_Sprite(138, 135,
					"repair/1/faults/dirt.png"),
					myActivity.getVertexBufferObjectManager());
			rightRimDirt = new Sprite(508, 210, get_Sprite(138, 135,
					"repair/1/faults/dirt.png"),
					myActivity.getVertexBufferObjectManager());

			// Rims are placed relative to their tyre, to which attach() adds them as children.
			// Here a 94x94 rim at (24,24) has its centre at (71,71), about the middle of the
			// 146x142 tyre.
			carLeftRim = new Sprite(24, 24, leftRimRegion,
					myActivity.getVertexBufferObjectManager());
			carRightRim = new Sprite(25, 24, rightRimRegion,
					myActivity.getVertexBufferObjectManager());
			// (73,71) is the middle of the 146x142 tyre image, so the wheel turns in place and its
			// rim child turns with it.
			leftTyreSprite.setRotationCenter(73, 71);

			// Repeats a full 360-degree turn every second until the arrival listener clears it.
			leftTyreSprite.registerEntityModifier(new LoopEntityModifier(
					new RotationModifier(1, 0, 360)));
			leftStain.setAlpha(dirtAlpha);
			rightStain.setAlpha(dirtAlpha);

			break;

		// Car 2 uses the same arrival sequence as car 1; only the geometry and asset paths differ.
		case 2:

			carSprite = new Vehicle(-1000, 130, get_Sprite(703, 301,
					"repair/" + Settings.carNo + "/vehicle/" + Settings.carcolor
							+ ".png"), myActivity.getVertexBufferObjectManager(), this,
					carNo);
			carSprite.setRotationCenter(95, 267);
			carSprite.registerEntityModifier(new RotationModifier(2, 0, -5));

			carrrierSprite.registerEntityModifier(new MoveYModifier(1.2f, -135,
					-145, new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {

						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {

							carrrierSprite.registerEntityModifier(new MoveXModifier(
									20, carrrierSprite.getX(), 800));
							carSprite.registerEntityModifier(new MoveXModifier(4,
									carSprite.getX(), 130,
									new IEntityModifier.IEntityModifierListener() {

										@Override
										public void onModifierStarted(
												IModifier<IEntity> pModifier,
												IEntity pItem) {

										}

										@Override
										public void onModifierFinished(
												IModifier<IEntity> pModifier,
												IEntity pItem) {

											carSprite
													.registerEntityModifier(new RotationModifier(
															2, -5,
															0,
															new IEntityModifier.IEntityModifierListener() {

																@Override
																public void onModifierStarted(
																		IModifier<IEntity> pModifier,
																		IEntity pItem) {

																}

																@Override
																public void onModifierFinished(
																		IModifier<IEntity> pModifier,
																		IEntity pItem) {
																	registerTouchArea(brush);
																	carrrierSprite
																			.setVisible(false);
																}
															}));
											leftTyreSprite
													.clearEntityModifiers();

										}
									}));

						}

					}));

			leftTyreSprite = new Vehicle(75, 212, get_Sprite(134, 134,
					"repair/" + Settings.carNo + "/tyre1.png"),
					myActivity.getVertexBufferObjectManager(), this, carNo);
			rightTyreSprite = new Vehicle(514, 210, get_Sprite(134, 134,
					"repair/" + Settings.carNo + "/tyre1.png"),
					myActivity.getVertexBufferObjectManager(), this, carNo);
			tankSprite = new AnimatedSprite(55, 166, get_animated_sprite(104,
					53, 2, 1, "repair/" + Settings.carNo + "/tank/"
							+ Settings.carcolor + ".png"),
					myActivity.getVertexBufferObjectManager());

			leftStain = new Sprite(1, 114, get_Sprite(335, 186,
					"repair/2/faults/back stain.png"),
					myActivity.getVertexBufferObjectManager());
			rightStain = new Sprite(322, 129, get_Sprite(381, 170,
					"repair/2/faults/front stain.png"),
					myActivity.getVertexBufferObjectManager());

			leftRimDirt = new Sprite(78, 210, get_Sprite(134, 134,
					"repair/2/faults/drit.png"),
					myActivity.getVertexBufferObjectManager());
			rightRimDirt = new Sprite(515, 210, get_Sprite(134, 134,
					"repair/2/faults/drit.png"),
					myActivity.getVertexBufferObjectManager());

			carLeftRim = new Sprite(18, 20, leftRimRegion,
					myActivity.getVertexBufferObjectManager());
			carRightRim = new Sprite(18, 20, rightRimRegion,
					myActivity.getVertexBufferObjectManager());

			// 67 is half of this car's 134 px tyre.
			leftTyreSprite.setRotationCenter(67, 67);

			leftTyreSprite.registerEntityModifier(new LoopEntityModifier(
					new RotationModifier(1, 0, 360)));
			leftStain.setAlpha(dirtAlpha);
			rightStain.setAlpha(dirtAlpha);

			break;

		case 3:
			carSprite = new Vehicle(-1000, 130, get_Sprite(703, 301,
					"repair/" + Settings.carNo + "/vehicle/" + Settings.carcolor
							+ ".png"), myActivity.getVertexBufferObjectManager(), this,
					carNo);
			carSprite.setRotationCenter(95, 267);
			carSprite.registerEntityModifier(new RotationModifier(2, 0, -5));

			carrrierSprite.registerEntityModifier(new MoveYModifier(1.2f, -135,
					-145, new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {

						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {

							carrrierSprite.registerEntityModifier(new MoveXModifier(
									20, carrrierSprite.getX(), 800));
							carSprite.registerEntityModifier(new MoveXModifier(4,
									carSprite.getX(), 130,
									new IEntityModifier.IEntityModifierListener() {

										@Override
										public void onModifierStarted(
												IModifier<IEntity> pModifier,
												IEntity pItem) {

										}

										@Override
										public void onModifierFinished(
												IModifier<IEntity> pModifier,
												IEntity pItem) {

											carSprite
													.registerEntityModifier(new RotationModifier(
															2, -5,
															0,
															new IEntityModifier.IEntityModifierListener() {

																@Override
																public void onModifierStarted(
																		IModifier<IEntity> pModifier,
																		IEntity pItem) {

																}

																@Override
																public void onModifierFinished(
																		IModifier<IEntity> pModifier,
																		IEntity pItem) {
																	registerTouchArea(brush);
																	carrrierSprite
																			.setVisible(false);
																}
															}));
											leftTyreSprite
													.clearEntityModifiers();

										}
									}));

						}

					}));

			leftTyreSprite = new Vehicle(137, 179, get_Sprite(175, 175,
					"repair/" + Settings.carNo + "/tyre1.png"),
					myActivity.getVertexBufferObjectManager(), this, carNo);
			rightTyreSprite = new Vehicle(433, 180, get_Sprite(175, 175,
					"repair/" + Settings.carNo + "/tyre1.png"),
					myActivity.getVertexBufferObjectManager(), this, carNo);
			tankSprite = new AnimatedSprite(455, 87, get_animated_sprite(104,
					53, 2, 1, "repair/" + Settings.carNo + "/tank/"
							+ Settings.carcolor + ".png"),
					myActivity.getVertexBufferObjectManager());

			frontGlassSprite = new Sprite(520, 64, get_Sprite(233, 89,
					"repair/3/glass.png"),
					myActivity.getVertexBufferObjectManager());

			leftStain = new Sprite(1, 114, get_Sprite(335, 186,
					"repair/1/faults/back stain.png"),
					myActivity.getVertexBufferObjectManager());
			rightStain = new Sprite(322, 129, get_Sprite(381, 170,
					"repair/1/faults/front stain.png"),
					myActivity.getVertexBufferObjectManager());

			// Car 3 reuses car 1's stain images but hides both, so its shower step fades stains
			// that are never shown.
			leftStain.setVisible(false);
			rightStain.setVisible(false);

			carLeftRim = new Sprite(39, 40, leftRimRegion,
					myActivity.getVertexBufferObjectManager());
			carRightRim = new Sprite(39, 40, rightRimRegion,
					myActivity.getVertexBufferObjectManager());

			leftRimDirt = new Sprite(139, 178, get_Sprite(166, 165,
					"repair/3/faults/dirt.png"),
					myActivity.getVertexBufferObjectManager());
			rightRimDirt = new Sprite(435, 180, get_Sprite(166, 165,
					"repair/3/faults/dirt.png"),
					myActivity.getVertexBufferObjectManager());

			// 87.5 is half of the 175 px tyre.
			leftTyreSprite.setRotationCenter(87.5f, 87.5f);

			leftTyreSprite.registerEntityModifier(new LoopEntityModifier(
					new RotationModifier(1, 0, 360)));
			leftStain.setAlpha(dirtAlpha);
			rightStain.setAlpha(dirtAlpha);

			break;

		case 4:

			carSprite = new Vehicle(-1000, 130, get_Sprite(703, 301,
					"repair/" + Settings.carNo + "/vehicle/" + Settings.carcolor
							+ ".png"), myActivity.getVertexBufferObjectManager(), this,
					carNo);
			carSprite.setRotationCenter(95, 267);
			carSprite.registerEntityModifier(new RotationModifier(2, 0, -5));

			carrrierSprite
					.registerEntityModifier(new MoveYModifier(1.2f, -135,
							-145, new IEntityModifier.IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {

								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {

									carrrierSprite
											.registerEntityModifier(new MoveXModifier(
													20, carrrierSprite.getX(),
													800));
									carSprite.registerEntityModifier(new MoveXModifier(
											4, carSprite.getX(), 130,
											new IEntityModifier.IEntityModifierListener() {

												@Override
												public void onModifierStarted(
														IModifier<IEntity> pModifier,
														IEntity pItem) {

												}

												@Override
												public void onModifierFinished(
														IModifier<IEntity> pModifier,
														IEntity pItem) {

													carSprite
															.registerEntityModifier(new RotationModifier(
																	2,
																	-5,
																	0,
																	new IEntityModifier.IEntityModifierListener() {

																		@Override
																		public void onModifierStarted(
																				IModifier<IEntity> pModifier,
																				IEntity pItem) {

																		}

																		@Override
																		public void onModifierFinished(
																				IModifier<IEntity> pModifier,
																				IEntity pItem) {
																			registerTouchArea(brush);
																			carrrierSprite
																					.setVisible(false);
																		}
																	}));
													leftTyreSprite
															.clearEntityModifiers();

												}
											}));

								}

							}));

			leftTyreSprite = new Vehicle(89, 222, get_Sprite(121, 120,
					"repair/" + Settings.carNo + "/tyre1.png"),
					myActivity.getVertexBufferObjectManager(), this, carNo);
			rightTyreSprite = new Vehicle(560, 223, get_Sprite(121, 120,
					"repair/" + Settings.carNo + "/tyre1.png"),
					myActivity.getVertexBufferObjectManager(), this, carNo);
			tankSprite = new AnimatedSprite(208, 112, get_animated_sprite(104,
					53, 2, 1, "repair/" + Settings.carNo + "/tank/"
							+ Settings.carcolor + ".png"),
					myActivity.getVertexBufferObjectManager());

			frontGlassSprite = new Sprite(294, 72, get_Sprite(127, 49,
					"repair/4/glass.png"),
					myActivity.getVertexBufferObjectManager());

			leftStain = new Sprite(1, 114, get_Sprite(335, 186,
					"repair/4/faults/backstain.png"),
					myActivity.getVertexBufferObjectManager());
			rightStain = new Sprite(322, 129, get_Sprite(381, 170,
					"repair/4/faults/frontstain.png"),
					myActivity.getVertexBufferObjectManager());

			carLeftRim = new Sprite(11, 11, leftRimRegion,
					myActivity.getVertexBufferObjectManager());
			carRightRim = new Sprite(11, 11, rightRimRegion,
					myActivity.getVertexBufferObjectManager());

			leftRimDirt = new Sprite(88, 180, get_Sprite(138, 135,
					"repair/4/faults/dirt.png"),
					myActivity.getVertexBufferObjectManager());
			rightRimDirt = new Sprite(558, 200, get_Sprite(138, 135,
					"repair/4/faults/dirt.png"),
					myActivity.getVertexBufferObjectManager());

			// 60.5 is half of the 121 px tyre width.
			leftTyreSprite.setRotationCenter(60.5f, 60.5f);

			leftTyreSprite.registerEntityModifier(new LoopEntityModifier(
					new RotationModifier(1, 0, 360)));
			leftStain.setAlpha(dirtAlpha);
			rightStain.setAlpha(dirtAlpha);

			break;

		}

		// Both bars share position (918,91) and size 54x190. Setting the height to its own value
		// changes nothing, so emptyBarHieght starts at 190.
		emptyBarSprite = new Sprite(918, 91, get_Sprite(54, 190,
				"emptybar.png"), myActivity.getVertexBufferObjectManager());
		emptyBarHieght = emptyBarSprite.getHeight();
		emptyBarSprite.setHeight(emptyBarHieght);
		// Drawn under emptyBarSprite because attach() adds it first.
		fullBarSprite = new Sprite(918, 91, get_Sprite(54, 190,
				"colorbar.png"), myActivity.getVertexBufferObjectManager());
		tyreRect = new Sprite(58, 22, get_Sprite(833, 441,
				"washscene/rack-03.png"),
				myActivity.getVertexBufferObjectManager());
		// Becomes visible and touchable only through a rim choice. On release it starts
		// DecorationActivity, pauses bgMusic if it is playing and finishes the current activity,
		// which ends this scene with it.
		nextButton = new Sprite(876, 472, get_Sprite(71, 67, "decorationscene/right.png"),
				myActivity.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					// The rack is hidden as soon as the button is pressed, before the activity
					// switch that happens on release.
					tyreRect.setVisible(false);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					Intent i = new Intent(myActivity,
							DecorationActivity.class);
					myActivity.startActivity(i);

					if (myActivity.bgMusic.isPlaying()) {

						myActivity.bgMusic.pause();

					}

					myActivity.finish();

				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}

		};

		// Toolbar icon. A tap-up hides it, removes its own touch area so it cannot be tapped
		// twice, and hands over to the draggable brush1; soap, showerInToolBar, air and cleaner
		// follow the same pattern.
		brush = new Sprite(145, 38, get_Sprite(101, 74,
				"washscene/tools/brush.png"),
				myActivity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					this.setVisible(false);
					unregisterTouchArea(this);
					brush1.setVisible(true);
					registerTouchArea(brush1);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// Working brush, hidden until its icon is tapped. DOWN and MOVE both centre it on the
		// finger, but only MOVE cleans.
		brush1 = new Sprite(403, 267, get_Sprite(200, 200,
				"washscene/workingtools/brush.png"),
				myActivity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					// Centres the 200x200 brush on the touch point: the top-left corner is placed
					// at touch minus 100 on each axis.
					brush1.setPosition(pSceneTouchEvent.getX() - getWidth()
							/ 2, pSceneTouchEvent.getY() - getHeight() / 2);

				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					myActivity.burshMusic.pause();

				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

					if (pSceneTouchEvent.isActionMove()) {

						brush1.setPosition(pSceneTouchEvent.getX() - getWidth()
								/ 2, pSceneTouchEvent.getY() - getHeight() / 2);

						// Each move over a dirt layer takes 0.007 off its alpha and 1 px off the
						// bar. From alpha 1 it takes about 86 moves to fall below 0.4 (1 - 86 ×
						// 0.007 = 0.398), so the two rims together use up about 172 of the 190 px.
						if (brush1.collidesWith(leftRimDirt)) {

							fullBarSprite.setVisible(true);
							emptyBarSprite.setVisible(true);

							if (leftRimDirt.getAlpha() > 0.4) {

								leftRimDirt.setAlpha(leftRimDirt.getAlpha() - 0.007f);
								// Post-decrement: the bar is set to the current value and the
								// stored height drops by 1 afterwards, so the first cleaning move
								// leaves the bar at 190.
								emptyBarSprite.setHeight(emptyBarHieght--);

								if (!myActivity.burshMusic.isPlaying()) {

									myActivity.burshMusic.play();
								}
							}

							if (leftRimDirt.getAlpha() < 0.4) {

								// Hiding leaves the alpha unchanged, so the combined check below
								// still sees this layer as below 0.4.
								leftRimDirt.setVisible(false);
								if (myActivity.burshMusic.isPlaying()) {

									myActivity.burshMusic.pause();
								}

							}

						}

						if (brush1.collidesWith(rightRimDirt)) {

							fullBarSprite.setVisible(true);
							emptyBarSprite.setVisible(true);

							if (rightRimDirt.getAlpha() > 0.4) {

								rightRimDirt
										.setAlpha(rightRimDirt.getAlpha() - 0.007f);
								emptyBarSprite.setHeight(emptyBarHieght--);

								if (!myActivity.burshMusic.isPlaying()) {

									myActivity.burshMusic.play();
								}
							}

							if (rightRimDirt.getAlpha() < 0.4) {

								rightRimDirt.setVisible(false);
								if (myActivity.burshMusic.isPlaying()) {

									myActivity.burshMusic.pause();
								}

							}

						}

						// This check runs on every move, whether or not brush1 overlaps any dirt.
						// Once both rims are below 0.4, it ends the brush step and opens the soap
						// step.
						if (leftRimDirt.getAlpha() < 0.4
								&& rightRimDirt.getAlpha() < 0.4) {

							brush1.setVisible(false);
							unregisterTouchArea(brush1);
							brush.clearEntityModifiers();
							brush.setScale(1);
							brush.setVisible(true);
							registerTouchArea(soap);
							soap.registerEntityModifier(new LoopEntityModifier(
									new ScaleModifier(0.5f, 0.7f, 1f)));
							fullBarSprite.setVisible(false);
							emptyBarSprite.setVisible(false);

							// Resets the stored height to the full bar's 190 px for the next step;
							// emptyBarSprite itself is not resized until that step's first move
							// over the car.
							emptyBarHieght = height();
						}

					}

				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		soap = new Sprite(265, 38, get_Sprite(101, 74,
				"washscene/tools/soap.png"),
				myActivity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					this.setVisible(false);
					unregisterTouchArea(this);
					soap1.setVisible(true);
					registerTouchArea(soap1);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// Working soap. DOWN starts the soap sound and centres the tool on the finger; UP pauses
		// the sound.
		soap1 = new Sprite(424, 268, get_Sprite(200, 200,
				"washscene/workingtools/soap.png"),
				myActivity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					// setLooping(true) keeps the sound repeating until UP pauses it or the end of
					// the step stops it.
					myActivity.soapMusic.play();
					myActivity.soapMusic.setLooping(true);

					soap1.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					myActivity.soapMusic.pause();
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

					if (pSceneTouchEvent.isActionMove()) {

						soap1.setPosition(
								pSceneTouchEvent.getX() - getWidth() / 2,
								pSceneTouchEvent.getY() - getHeight() / 2);
						fullBarSprite.setVisible(true);
						emptyBarSprite.setVisible(true);

						// Each move over the car adds one bubble, placed 50 px left of and 70 px
						// above soap1's top-left corner. Each bubble loads its own 72x54 atlas
						// through get_Sprite, so a full soap step builds 249 atlases.
						if (soap1.collidesWith(carSprite)) {

							if (!myActivity.soapMusic.isPlaying()) {

								myActivity.soapMusic.play();
							}

							emptyBarSprite.setHeight(emptyBarHieght);

							bubble = new Sprite(0, 0, get_Sprite(72, 54,
									"washscene/bubbles.png"),
									myActivity.getVertexBufferObjectManager());
							bubble.setPosition(soap1.getX() - 50,
									soap1.getY() - 70);

							bubble.registerEntityModifier(new LoopEntityModifier(
									new ScaleModifier(1f, 0.9f, 1f)));

							// Every move over the car adds a bubble to bubbleList, but only every
							// third is attached to the car. bubbleCount starts at 1, so it reaches
							// 250 after 249 bubbles, 83 of them attached (counters 3, 6, …, 249).
							if (bubbleCount % 3 == 0) {
								carSprite.attachChild(bubble);

							}
							bubbleList.add(bubble);
							bubbleCount++;
							soapMoves++;
							// Ends the soap step. soap1 is hidden and its touch area removed, the
							// soap icon comes back at normal scale, the bars are hidden and reset,
							// and the shower icon starts pulsing and becomes touchable.
							if (bubbleCount >= 250) {
								soap1.setVisible(false);
								if (myActivity.soapMusic.isPlaying()) {

									myActivity.soapMusic.stop();
								}

								unregisterTouchArea(soap1);
								soap.clearEntityModifiers();
								soap.setScale(1);
								soap.setVisible(true);

								fullBarSprite.setVisible(false);
								emptyBarSprite.setVisible(false);

								emptyBarHieght = height();
								registerTouchArea(showerInToolBar);
								showerInToolBar
										.registerEntityModifier(new LoopEntityModifier(
												new ScaleModifier(0.5f, 0.7f,
														1f)));

							}

						}

						// Lowered on every move, over the car or not; the bar displays this value
						// only on moves over the car, so moves off the car still use up bar
						// height.
						emptyBarHieght -= 0.8f;

					}

				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// A tap-up slides the shower from y -703 to -366 over 3 s and registers it only when the
		// slide ends, so the shower cannot be dragged while it is still sliding in.
		showerInToolBar = new Sprite(378, 38, get_Sprite(101, 74,
				"washscene/tools/water.png"),
				myActivity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					this.setVisible(false);
					unregisterTouchArea(this);
					shower.setVisible(true);

					shower.registerEntityModifier(new MoveYModifier(3, shower
							.getY(), -366, new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {

						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {

							registerTouchArea(shower);

						}
					}));
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// Two-frame water animation: the 476x379 image splits into two 238x379 tiles. It is a
		// child of the shower at (5,623), near the bottom of the 646 px shower image, and it is
		// this sprite, not the shower body, that is tested against the car.
		dropsSprite = new AnimatedSprite(5, 623, get_animated_sprite(476, 379,
				2, 1, "washscene/water.png"),
				myActivity.getVertexBufferObjectManager());

		// Parked 703 px above the screen until it slides in. DOWN and MOVE place its bottom edge
		// 60 px below the finger (y = touch y - 646 + 60), which puts the water child at about
		// touch y + 37.
		shower = new Sprite(344, -703, get_Sprite(252, 646,
				"washscene/workingtools/water.png"),
				myActivity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					shower.setPosition(pSceneTouchEvent.getX() - getWidth()
							/ 2, pSceneTouchEvent.getY() - getHeight() + 60);

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					myActivity.waterMusic.pause();
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

					if (pSceneTouchEvent.isActionMove()) {

						shower.setPosition(pSceneTouchEvent.getX()
								- shower.getWidth() / 2, pSceneTouchEvent
								.getY() - shower.getHeight() + 60);

						dropsSprite.setVisible(true);
						fullBarSprite.setVisible(true);
						emptyBarSprite.setVisible(true);

						// Each move with the water over the car takes 0.0027 off both stains. By
						// the time the bubbles are done, after about 245 moves, the stains are
						// near alpha 0.34 (1 - 245 × 0.0027), and the finish hides them outright.
						if (dropsSprite.collidesWith(carSprite)) {

							emptyBarSprite.setHeight(emptyBarHieght);

							if (!myActivity.waterMusic.isPlaying()) {

								myActivity.waterMusic.play();

							}

							leftStain.setAlpha(leftStain.getAlpha() - 0.0027f); // here
																				// update
																				// stain
																				// color
							rightStain
									.setAlpha(rightStain.getAlpha() - 0.0027f); // here
																				// update
																				// stain
																				// color

							for (int j = 0; j < bubbleList.size(); j++) {

								// Bubbles fade by 0.0037 per move until they reach 0.1: about 244
								// moves from alpha 1. Bubbles in bubbleList that were never
								// attached fade too, and they count toward the finish check.
								if (bubbleList.get(j).getAlpha() > 0.1) {

									bubbleList
											.get(j)
											.setAlpha(
													bubbleList.get(j)
															.getAlpha() - 0.0037f); // here
																					// bubbles
																					// turns
																					// to
																					// water
								}

								// The fade test above uses > 0.1 and this one uses <= 0.1, so a
								// bubble is counted on the same move that brings it to 0.1 or
								// below.
								if (bubbleList.get(j).getAlpha() <= 0.1f) {

									Log.i("Message",
											"Sprite" + bubbleList.get(j).getAlpha());

									// The finish branch runs only when counterForBubblesArray
									// equals bubbleList.size(). The counter goes up once for every
									// faded bubble met on each pass. All bubbles fade at the same
									// rate, so after one full pass it reaches the list size (249
									// for a normal soap step), and the next move over the car
									// finishes the step.
									if (counterForBubblesArray == bubbleList
											.size()) {

										if (myActivity.waterMusic.isPlaying()) {
											myActivity.waterMusic.stop();

										}
										// Hides every bubble in the list, including those that
										// were never attached to the car.
										for (Sprite faded : bubbleList) {
											faded.setVisible(false);
										}
										shower.setVisible(false);
										unregisterTouchArea(shower);
										leftStain.setVisible(false);
										rightStain.setVisible(false);
										fullBarSprite.setVisible(false);
										emptyBarSprite.setVisible(false);

										// Hands over to the dryer: the air icon becomes touchable
										// and pulses, and dropTrue() shows the seven water drops
										// that the dryer must clear.
										registerTouchArea(air);
										air.registerEntityModifier(new LoopEntityModifier(
												new ScaleModifier(0.5f, 0.7f,
														1f)));
										dropTrue();

										emptyBarHieght = height();

										showerInToolBar.clearEntityModifiers();
										showerInToolBar.setScale(1);
										showerInToolBar.setVisible(true);
										// Past the list size, so the rest of this pass and later
										// moves do not finish the step again.
										counterForBubblesArray++;

									} else {

										counterForBubblesArray++;
									}

								}
							}
						}

						Log.d("List", "" + bubbleList.size());
						// 0.54 px per move, over the car or not; 245 moves over the car lower the
						// stored height by about 132 px.
						emptyBarHieght -= 0.54f;
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// A tap-up slides airSprite from y -167 to 33 over 2 s; the dryer becomes touchable only
		// when the slide finishes.
		air = new Sprite(493, 38, get_Sprite(101, 74,
				"washscene/tools/air.png"),
				myActivity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					this.setVisible(false);
					unregisterTouchArea(this);

					airSprite
							.registerEntityModifier(new MoveYModifier(2, -167,
									33, new IEntityModifier.IEntityModifierListener() {

										@Override
										public void onModifierStarted(
												IModifier<IEntity> pModifier,
												IEntity pItem) {

										}

										@Override
										public void onModifierFinished(
												IModifier<IEntity> pModifier,
												IEntity pItem) {
											registerTouchArea(airSprite);
										}
									}));
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// Starts above the screen at y -167. On MOVE the finger sits a third of the scaled size in
		// from the top-left corner: at scale 1, x = touch - 61.3 and y = touch - 55. UP pauses the
		// dryer sound.
		airSprite = new Sprite(775, -167, get_Sprite(184, 165,
				"washscene/airrec.png"),
				myActivity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					myActivity.dryerMusic.pause();

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

					if (pSceneTouchEvent.isActionMove()) {

						this.setPosition(pSceneTouchEvent.getX()
								- getWidthScaled() / 3, pSceneTouchEvent.getY()
								- getHeightScaled() / 3);

						// The blown-air animation is shown from the first drag move, and it is
						// this particle, not the dryer body, that is tested against the car.
						airaprticle.setVisible(true);
						fullBarSprite.setVisible(true);
						emptyBarSprite.setVisible(true);

						emptyBarSprite.setHeight(emptyBarHieght);
						if (airaprticle.collidesWith(carSprite)) {

							if (!myActivity.dryerMusic.isPlaying()) {

								myActivity.dryerMusic.play();
							}

							Log.i("soun Checking", "Working");

							// While a drop's alpha is above 0.1, each move fades it by 0.003,
							// which takes about 300 moves from alpha 1. After that, the same
							// counter logic as the shower step applies with dropList.size() = 7,
							// so the step ends on the move after all seven drops are counted.
							for (int j = 0; j < dropList.size(); j++) {

								Log.i("indropd", "check");

								if (dropList.get(j).getAlpha() > 0.1) {
									dropList.get(j).setAlpha(
											dropList.get(j).getAlpha() - 0.003f);
									// A new 2 px, 0.5 s move modifier is added on every move, even
									// while earlier ones are still running, so the drops creep
									// downward for as long as the player keeps drying.
									dropList.get(j)
											.registerEntityModifier(
													new MoveYModifier(
															0.5f,
															dropList.get(j).getY(),
															dropList.get(j)
																	.getY() + 2));
									emptyBarSprite.setHeight(emptyBarHieght);
								}

								if (dropList.get(j).getAlpha() < 0.1) {

									// Ends the dryer step once counterForDropsArray has counted
									// all seven faded drops. It hides the drops and the dryer,
									// restores the air icon, makes the polish icon touchable and
									// pulsing, and creates the hidden stars through forStars().
									if (counterForDropsArray == dropList.size()) {
										if (myActivity.dryerMusic
												.isPlaying()) {

											myActivity.dryerMusic.stop();
										}

										dropFalse();
										airSprite.setVisible(false);
										fullBarSprite.setVisible(false);
										emptyBarSprite.setVisible(false);
										air.clearEntityModifiers();
										air.setScale(1);
										air.setVisible(true);

										cleaner.registerEntityModifier(new LoopEntityModifier(
												new ScaleModifier(0.5f, 0.7f,
														1f)));
										registerTouchArea(cleaner);
										unregisterTouchArea(airSprite);

										emptyBarHieght = height();

										forStars();
										// Past the drop count, so the rest of this pass and later
										// moves do not finish the step again.
										counterForDropsArray++;

									} else {

										counterForDropsArray++;
									}

								}
								// Runs once per drop per move, so seven drops lower the stored
								// height by 0.63 px per move over the car; about 300 moves use up
								// roughly 189 of the 190 px.
								emptyBarHieght -= 0.09f;
							}

						}
					}
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// Blower image, a child of airSprite at (1,-305); its 471 px height reaches from 305 px
		// above the dryer box down to y 166, about the box's bottom edge.
		air1 = new Sprite(1, -305, get_Sprite(257, 471,
				"washscene/workingtools/air.png"),
				myActivity.getVertexBufferObjectManager());
		// Child of air1 at (-93,388). The 312x144 image splits into two 156x144 frames, and the
		// sprite stays hidden until the first dryer move.
		airaprticle = new AnimatedSprite(-93, 388, get_animated_sprite(312,
				144, 2, 1, "washscene/blow.png"),
				myActivity.getVertexBufferObjectManager());

		airaprticle.setVisible(false);

		// Starts above the screen at y -185 and is placed on MOVE with the same one-third offset
		// as the dryer. UP pauses the polish sound.
		cleanSprite = new Sprite(812, -185, get_Sprite(189, 162,
				"washscene/polishrec.png"),
				myActivity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					myActivity.buffMusic.pause();

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

					if (pSceneTouchEvent.isActionMove()) {

						this.setPosition(pSceneTouchEvent.getX()
								- getWidthScaled() / 3, pSceneTouchEvent.getY()
								- getHeightScaled() / 3);
						if (cleanSprite.collidesWith(carSprite)) {

							fullBarSprite.setVisible(true);
							emptyBarSprite.setVisible(true);

							// Each move over the car shows every star and sets its scale to 0.28.
							// For the first 100 updates it also sets alpha from the running
							// starAlpha: on move one, star gets 0, star1 gets 1 and so on up to
							// star9 with 9. Move two continues from 10, and after 10 moves the
							// alpha stops changing.
							for (int j = 0; j < starList.size(); j++) {

								if (starList.get(j).isVisible() == false) {

									starList.get(j).setVisible(true);
								}

								if (counterForScaleOfStars < 100) {

									starList.get(j).setAlpha(starAlpha++);
								}
								counterForScaleOfStars++;
								starList.get(j).setScale(starScale + .28f);

							}

							if (!myActivity.buffMusic.isPlaying()) {

								myActivity.buffMusic.play();
							}

							// One pixel per move over the car, post-decremented as in the brush
							// step.
							emptyBarSprite.setHeight(emptyBarHieght--);
							// polishMoves starts at 1 and counts moves over the car. The polish step
							// ends after 189 such moves, with the bar shrunk 189 of its 190
							// pixels.
							polishMoves++;

						}
						// Checked on every move, not only on moves over the car. At 190 each star
						// gets endless pulse (0.4 to 1) and 30-degree rotation loops, the polish
						// tool is removed, the cleaner icon is restored, and the tyre icon becomes
						// touchable and pulsing.
						if (polishMoves >= 190) {
							Log.i("in clean", "running    " + polishMoves);
							for (int j = 0; j < starList.size(); j++) {

								starList.get(j).registerEntityModifier(
										new LoopEntityModifier(
												new ScaleModifier(0.5f, 0.4f,
														1f)));
								starList.get(j).registerEntityModifier(
										new LoopEntityModifier(
												new RotationModifier(1, 0, 30)));
							}

							if (myActivity.buffMusic.isPlaying()) {
								myActivity.buffMusic.stop();
							}

							cleanSprite.setVisible(false);
							unregisterTouchArea(cleanSprite);
							cleaner.clearEntityModifiers();
							cleaner.setScale(1);
							cleaner.setVisible(true);

							tyre.registerEntityModifier(new LoopEntityModifier(
									new ScaleModifier(0.5f, 0.7f, 1f)));
							registerTouchArea(tyre);
							fullBarSprite.setVisible(false);
							emptyBarSprite.setVisible(false);
						}
					}
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// A tap-up slides cleanSprite from y -185 to 42 over 2 s and registers it only after the
		// slide finishes.
		cleaner = new Sprite(617, 38, get_Sprite(101, 74,
				"washscene/tools/clean.png"),
				myActivity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					this.setVisible(false);
					unregisterTouchArea(this);

					cleanSprite
							.registerEntityModifier(new MoveYModifier(2, -185,
									42, new IEntityModifier.IEntityModifierListener() {

										@Override
										public void onModifierStarted(
												IModifier<IEntity> pModifier,
												IEntity pItem) {

										}

										@Override
										public void onModifierFinished(
												IModifier<IEntity> pModifier,
												IEntity pItem) {
											registerTouchArea(cleanSprite);
										}
									}));
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// Polish image, a child of cleanSprite at (-2,-361), so it moves with the polish tool.
		cleaner1 = new Sprite(-2, -361, get_Sprite(286, 523,
				"washscene/workingtools/polish.png"),
				myActivity.getVertexBufferObjectManager());
		// A tap-up shows the rim rack and makes all eight rim choices touchable.
		tyre = new Sprite(726, 38, get_Sprite(101, 74,
				"washscene/tools/tyre.png"),
				myActivity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					tyreRect.setVisible(true);
					registerAreaofRims();

				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
	}

	/**
	 * Builds the entity tree; children draw in attach order, so the working tools, bars and next
	 * button draw over the car and the rim rack. It must run after washScene(), and it calls
	 * forDrops() and forTyres() last because they attach into carSprite and tyreRect.
	 */
	public void attach() {

		attachChild(bg);
		attachChild(toolbarSprite);

		// The carrier, tyres, dirt, stains and tank are children of the car, so they move and tilt
		// with it during the arrival animation.
		carSprite.attachChild(carrrierSprite);
		carSprite.attachChild(leftTyreSprite);
		// Each rim is a child of its tyre, so the left rim turns with the spinning left tyre.
		leftTyreSprite.attachChild(carLeftRim);
		carSprite.attachChild(rightTyreSprite);
		rightTyreSprite.attachChild(carRightRim);

		carSprite.attachChild(leftRimDirt);
		carSprite.attachChild(rightRimDirt);
		carSprite.attachChild(leftStain);
		carSprite.attachChild(rightStain);
		carSprite.attachChild(tankSprite);

		attachChild(carSprite);

		// The brush icon pulses from the start but becomes touchable only after the car arrives.
		attachChild(brush);
		brush1.setVisible(false);
		brush.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(
				0.5f, 0.7f, 1f)));
		attachChild(soap);
		attachChild(showerInToolBar);
		// The water animation plays at 120 ms per frame from the start; it is only hidden until
		// the first shower move.
		shower.attachChild(dropsSprite);
		dropsSprite.animate(120, true);
		dropsSprite.setVisible(false);
		attachChild(air);
		airSprite.attachChild(air1);

		// airSprite, air1 and airaprticle form one chain, so dragging airSprite moves all three
		// together.
		air1.attachChild(airaprticle);
		airaprticle.animate(120, true);

		attachChild(cleaner);
		cleanSprite.attachChild(cleaner1);

		attachChild(tyre);
		// The rack is attached after the toolbar icons, so it draws over them, but before the
		// working tools.
		attachChild(tyreRect);
		tyreRect.setVisible(false);
		attachChild(brush1);

		attachChild(soap1);
		soap1.setVisible(false);

		attachChild(shower);
		shower.setVisible(false);

		attachChild(airSprite);
		attachChild(cleanSprite);

		attachChild(fullBarSprite);
		fullBarSprite.setVisible(false);

		attachChild(emptyBarSprite);
		emptyBarSprite.setVisible(false);

		attachChild(nextButton);
		nextButton.setVisible(false);

		// The drops are children of carSprite, so they are created only after the car has been
		// built.
		forDrops();
		forTyres();

	}

	/**
	 * Empty; the arrival animation starts from the modifiers registered while the scene is built,
	 * not from here.
	 */
	public void onSceneStart() {

	}

	/**
	 * Runs one brush step on the shared dirt, bar and sound state, the same as brush1's MOVE
	 * branch, but it does not move brush1; a caller must place brush1 first for the collision
	 * tests to mean anything.
	 */
	public void removeRimDirt() {

		if (brush1.collidesWith(leftRimDirt)) {

			fullBarSprite.setVisible(true);
			emptyBarSprite.setVisible(true);

			if (leftRimDirt.getAlpha() > 0.4) {

				leftRimDirt.setAlpha(leftRimDirt.getAlpha() - 0.007f);
				emptyBarSprite.setHeight(emptyBarHieght--);

				if (!myActivity.burshMusic.isPlaying()) {

					myActivity.burshMusic.play();
				}
			}

			if (leftRimDirt.getAlpha() < 0.4) {

				leftRimDirt.setVisible(false);
				if (myActivity.burshMusic.isPlaying()) {

					myActivity.burshMusic.pause();
				}

			}

		}

		if (brush1.collidesWith(rightRimDirt)) {

			fullBarSprite.setVisible(true);
			emptyBarSprite.setVisible(true);

			if (rightRimDirt.getAlpha() > 0.4) {

				rightRimDirt.setAlpha(rightRimDirt.getAlpha() - 0.007f);
				emptyBarSprite.setHeight(emptyBarHieght--);

				if (!myActivity.burshMusic.isPlaying()) {

					myActivity.burshMusic.play();
				}
			}

			if (rightRimDirt.getAlpha() < 0.4) {

				rightRimDirt.setVisible(false);
				if (myActivity.burshMusic.isPlaying()) {

					myActivity.burshMusic.pause();
				}

			}

		}

		if (leftRimDirt.getAlpha() < 0.4 && rightRimDirt.getAlpha() < 0.4) {

			brush1.setVisible(false);
			unregisterTouchArea(brush1);
			brush.clearEntityModifiers();
			brush.setScale(1);
			brush.setVisible(true);
			registerTouchArea(soap);
			soap.registerEntityModifier(new LoopEntityModifier(
					new ScaleModifier(0.5f, 0.7f, 1f)));
			fullBarSprite.setVisible(false);
			emptyBarSprite.setVisible(false);

			emptyBarHieght = height();
		}

	}

	/**
	 * The same per-move soap step as soap1's move branch. It shares bubbleCount and bubbleList with
	 * it.
	 */
	public void applySoapBubbles() {

		fullBarSprite.setVisible(true);
		emptyBarSprite.setVisible(true);

		// soap1 is tested wherever it currently is; this method does not move it.
		if (soap1.collidesWith(carSprite)) {

			if (!myActivity.soapMusic.isPlaying()) {

				myActivity.soapMusic.play();
			}

			emptyBarSprite.setHeight(emptyBarHieght);

			bubble = new Sprite(0, 0,
					get_Sprite(72, 54, "washscene/bubbles.png"),
					myActivity.getVertexBufferObjectManager());
			bubble.setPosition(soap1.getX() - 50, soap1.getY() - 70);

			bubble.registerEntityModifier(new LoopEntityModifier(
					new ScaleModifier(1f, 0.9f, 1f)));

			if (bubbleCount % 3 == 0) {
				carSprite.attachChild(bubble);

			}
			bubbleList.add(bubble);
			bubbleCount++;
			soapMoves++;
			if (bubbleCount >= 250) {
				soap1.setVisible(false);
				if (myActivity.soapMusic.isPlaying()) {

					myActivity.soapMusic.stop();
				}

				unregisterTouchArea(soap1);
				soap.clearEntityModifiers();
				soap.setScale(1);
				soap.setVisible(true);

				fullBarSprite.setVisible(false);
				emptyBarSprite.setVisible(false);

				emptyBarHieght = height();
				registerTouchArea(showerInToolBar);
				showerInToolBar
						.registerEntityModifier(new LoopEntityModifier(
								new ScaleModifier(0.5f, 0.7f, 1f)));

			}

		}

		// Lowered on every call, as in soap1's handler.
		emptyBarHieght -= 0.8f;
	}

	/**
	 * The same per-move shower step as the shower's move branch. It shares the stain alpha,
	 * bubbleList and counterForBubblesArray.
	 */
	public void apllyWater() {

		dropsSprite.setVisible(true);
		fullBarSprite.setVisible(true);
		emptyBarSprite.setVisible(true);

		// The drops sprite is tested wherever the shower currently is; this method does not move
		// the shower.
		if (dropsSprite.collidesWith(carSprite)) {

			emptyBarSprite.setHeight(emptyBarHieght);

			if (!myActivity.waterMusic.isPlaying()) {

				myActivity.waterMusic.play();

			}

			leftStain.setAlpha(leftStain.getAlpha() - 0.0027f); // here
																// update
																// stain
																// color
			rightStain.setAlpha(rightStain.getAlpha() - 0.0027f); // here
																	// update
																	// stain
																	// color

			for (int j = 0; j < bubbleList.size(); j++) {

				if (bubbleList.get(j).getAlpha() > 0.1) {

					bubbleList
							.get(j)
							.setAlpha(
									bubbleList.get(j).getAlpha() - 0.0037f); // here
																				// bubbles
																				// turns
																				// to
																				// water
				}

				if (bubbleList.get(j).getAlpha() <= 0.1f) {

					Log.i("Message", "Sprite" + bubbleList.get(j).getAlpha());

					if (counterForBubblesArray == bubbleList.size()) {

						if (myActivity.waterMusic.isPlaying()) {
							myActivity.waterMusic.stop();

						}
						for (Sprite faded : bubbleList) {
							faded.setVisible(false);
						}
						shower.setVisible(false);
						unregisterTouchArea(shower);
						leftStain.setVisible(false);
						rightStain.setVisible(false);
						fullBarSprite.setVisible(false);
						emptyBarSprite.setVisible(false);

						registerTouchArea(air);
						air.registerEntityModifier(new LoopEntityModifier(
								new ScaleModifier(0.5f, 0.7f, 1f)));
						dropTrue();

						emptyBarHieght = height();

						showerInToolBar.clearEntityModifiers();
						showerInToolBar.setScale(1);
						showerInToolBar.setVisible(true);
						counterForBubblesArray++;

					} else {

						counterForBubblesArray++;
					}

				}
			}
		}

		Log.d("List", "" + bubbleList.size());
		emptyBarHieght -= 0.54f;

	}

	/**
	 * Runs one dryer step on the drops, the bar and counterForDropsArray, the same as airSprite's
	 * MOVE branch. It does not move airSprite or the blown-air particle, but it shows the particle
	 * and the bars on every call.
	 */
	public void cleanCarWithAir() {

		airaprticle.setVisible(true);
		fullBarSprite.setVisible(true);
		emptyBarSprite.setVisible(true);

		emptyBarSprite.setHeight(emptyBarHieght);
		if (airaprticle.collidesWith(carSprite)) {

			if (!myActivity.dryerMusic.isPlaying()) {

				myActivity.dryerMusic.play();
			}

			Log.i("soun Checking", "Working");

			for (int j = 0; j < dropList.size(); j++) {

				Log.i("indropd", "check");

				if (dropList.get(j).getAlpha() > 0.1) {
					dropList.get(j)
							.setAlpha(dropList.get(j).getAlpha() - 0.003f);
					dropList.get(j).registerEntityModifier(
							new MoveYModifier(0.5f,
									dropList.get(j).getY(), dropList
											.get(j).getY() + 2));
					emptyBarSprite.setHeight(emptyBarHieght);
				}

				if (dropList.get(j).getAlpha() < 0.1) {

					if (counterForDropsArray == dropList.size()) {
						if (myActivity.dryerMusic
								.isPlaying()) {

							myActivity.dryerMusic.stop();
						}

						dropFalse();
						airSprite.setVisible(false);
						fullBarSprite.setVisible(false);
						emptyBarSprite.setVisible(false);
						air.clearEntityModifiers();
						air.setScale(1);
						air.setVisible(true);

						cleaner.registerEntityModifier(new LoopEntityModifier(
								new ScaleModifier(0.5f, 0.7f, 1f)));
						registerTouchArea(cleaner);
						unregisterTouchArea(airSprite);

						emptyBarHieght = height();

						forStars();
						counterForDropsArray++;

					} else {

						counterForDropsArray++;
					}

				}
				emptyBarHieght -= 0.09f;
			}

		}

	}

	/**
	 * The same per-move polish step as cleanSprite's move branch. It shares polishMoves and the star
	 * fields.
	 */
	public void carCleanWithBuff() {

		// The polish tool is tested wherever cleanSprite currently is; this method does not move
		// it.
		if (cleanSprite.collidesWith(carSprite)) {

			fullBarSprite.setVisible(true);
			emptyBarSprite.setVisible(true);

			for (int j = 0; j < starList.size(); j++) {

				if (starList.get(j).isVisible() == false) {

					starList.get(j).setVisible(true);
				}

				if (counterForScaleOfStars < 100) {

					starList.get(j).setAlpha(starAlpha++);
				}
				counterForScaleOfStars++;
				starList.get(j).setScale(starScale + .28f);

			}

			if (!myActivity.buffMusic.isPlaying()) {

				myActivity.buffMusic.play();
			}

			emptyBarSprite.setHeight(emptyBarHieght--);
			polishMoves++;

		}

		if (polishMoves >= 190) {
			Log.i("in clean", "running    " + polishMoves);
			for (int j = 0; j < starList.size(); j++) {

				starList.get(j).registerEntityModifier(
						new LoopEntityModifier(new ScaleModifier(0.5f, 0.4f,
								1f)));
				starList.get(j).registerEntityModifier(
						new LoopEntityModifier(
								new RotationModifier(1, 0, 30)));
			}

			if (myActivity.buffMusic.isPlaying()) {
				myActivity.buffMusic.stop();
			}

			cleanSprite.setVisible(false);
			unregisterTouchArea(cleanSprite);
			cleaner.clearEntityModifiers();
			cleaner.setScale(1);
			cleaner.setVisible(true);

			tyre.registerEntityModifier(new LoopEntityModifier(
					new ScaleModifier(0.5f, 0.7f, 1f)));
			registerTouchArea(tyre);
			fullBarSprite.setVisible(false);
			emptyBarSprite.setVisible(false);
		}

	}

	/**
	 * Creates seven water drops at fixed car-local points, each with its own 17x25 atlas, and
	 * attaches them to the car in this order. A second call would append seven more drops and
	 * change the count the dryer step waits for.
	 */
	public void forDrops() {

		drop1 = new Sprite(218, 157, get_Sprite(17, 25,
				"washscene/waterdrop.png"),
				myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(drop1);
		dropList.add(drop1);

		drop2 = new Sprite(296, 224, get_Sprite(17, 25,
				"washscene/waterdrop.png"),
				myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(drop2);
		dropList.add(drop2);

		drop3 = new Sprite(395, 184, get_Sprite(17, 25,
				"washscene/waterdrop.png"),
				myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(drop3);
		dropList.add(drop3);

		drop4 = new Sprite(533, 151, get_Sprite(17, 25,
				"washscene/waterdrop.png"),
				myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(drop4);
		dropList.add(drop4);

		drop5 = new Sprite(168, 52, get_Sprite(17, 25,
				"washscene/waterdrop.png"),
				myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(drop5);
		dropList.add(drop5);

		drop8 = new Sprite(328, 127, get_Sprite(17, 25,
				"washscene/waterdrop.png"),
				myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(drop8);
		dropList.add(drop8);

		drop9 = new Sprite(620, 145, get_Sprite(17, 25,
				"washscene/waterdrop.png"),
				myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(drop9);
		dropList.add(drop9);

		// The drops exist from scene setup but stay hidden until the shower step ends and calls
		// dropTrue().
		dropFalse();
	}

	/**
	 * Works through the drop fields, so it needs forDrops() to have run first.
	 */
	public void dropFalse() {

		drop1.setVisible(false);
		drop2.setVisible(false);
		drop3.setVisible(false);
		drop4.setVisible(false);
		drop5.setVisible(false);
		drop8.setVisible(false);
		drop9.setVisible(false);
	}

	/**
	 * Shows the seven drops through their fields; called when the shower step finishes.
	 */
	public void dropTrue() {

		drop1.setVisible(true);
		drop2.setVisible(true);
		drop3.setVisible(true);
		drop4.setVisible(true);
		drop5.setVisible(true);
		drop8.setVisible(true);
		drop9.setVisible(true);
	}

	/**
	 * Creates ten stars at car-local points (several share places with the drops), attaches them
	 * to the car, appends them to starList and hides them. Each call adds ten more list entries
	 * and points the star fields at the newest ten.
	 */
	public void forStars() {

		star = new Sprite(88, 139,
				get_Sprite(32, 28, "washscene/star.png"),
				myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(star);
		starList.add(star);

		star1 = new Sprite(218, 157, get_Sprite(32, 28,
				"washscene/star.png"),
				myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(star1);
		starList.add(star1);

		star2 = new Sprite(296, 224, get_Sprite(32, 28,
				"washscene/star.png"),
				myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(star2);
		starList.add(star2);

		star3 = new Sprite(395, 184, get_Sprite(32, 28,
				"washscene/star.png"),
				myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(star3);
		starList.add(star3);

		star4 = new Sprite(533, 151, get_Sprite(32, 28,
				"washscene/star.png"),
				myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(star4);
		starList.add(star4);

		star5 = new Sprite(168, 52,
				get_Sprite(32, 28, "washscene/star.png"),
				myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(star5);
		starList.add(star5);

		star6 = new Sprite(32, 186,
				get_Sprite(32, 28, "washscene/star.png"),
				myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(star6);
		starList.add(star6);

		star7 = new Sprite(110, 59,
				get_Sprite(32, 28, "washscene/star.png"),
				myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(star7);
		starList.add(star7);

		star8 = new Sprite(328, 127, get_Sprite(32, 28,
				"washscene/star.png"),
				myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(star8);
		starList.add(star8);

		star9 = new Sprite(620, 145, get_Sprite(32, 28,
				"washscene/star.png"),
				myActivity.getVertexBufferObjectManager());
		carSprite.attachChild(star9);
		starList.add(star9);

		starFalse();
	}

	/**
	 * Works through the star fields, so it needs forStars() first and reaches only the ten most
	 * recent stars.
	 */
	public void starFalse() {

		star.setVisible(false);
		star1.setVisible(false);
		star2.setVisible(false);
		star3.setVisible(false);
		star4.setVisible(false);
		star5.setVisible(false);
		star6.setVisible(false);
		star7.setVisible(false);
		star8.setVisible(false);
		star9.setVisible(false);
	}

	/**
	 * Shows the ten stars and applies the stored starAlpha and starScale to every entry in
	 * starList, not only to the ten fields.
	 */
	public void starTrue() {

		star.setVisible(true);
		star1.setVisible(true);
		star2.setVisible(true);
		star3.setVisible(true);
		star4.setVisible(true);
		star5.setVisible(true);
		star6.setVisible(true);
		star7.setVisible(true);
		star8.setVisible(true);
		star9.setVisible(true);

		for (int j = 0; j < starList.size(); j++) {

			starList.get(j).setAlpha(starAlpha);
			starList.get(j).setScale(starScale);
		}

	}

	/**
	 * Builds the eight rim choices in a 4 by 2 grid on the rack: x 77 to 677 in steps of 200 at y
	 * 100, and x 89 to 689 at y 312. They respond to touch only after registerAreaofRims().
	 */
	public void forTyres() {

		dtyre = new Sprite(77, 100, get_Sprite(94, 94,
				"washscene/rims/rim1.png"),
				myActivity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The chosen rim image replaces both rim atlases' contents at 0,0, the atlases the
				// tyre rim sprites were built on. Then the rack is hidden, the next button is
				// shown and registered, the activity's unRegisterRims is called, and
				// Settings.rimNo records choice 1.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					leftRimAltas.clearTextureAtlasSources();
					rightRimatlas.clearTextureAtlasSources();

					leftRimRegion = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(leftRimAltas,
									myActivity.getAssets(),
									"washscene/rims/rim1.png", 0, 0);
					rightRimRegion = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(rightRimatlas,
									myActivity.getAssets(),
									"washscene/rims/rim1.png", 0, 0);
					tyreRect.setVisible(false);
					nextButton.setVisible(true);
					myActivity.unRegisterRims();
					registerTouchArea(nextButton);
					Settings.rimNo = 1;

				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		// dtyre1 to dtyre7 repeat this handler with their own image and rimNo 2 to 8; registering
		// nextButton and calling unRegisterRims both happen on the same tap-up, whichever order
		// they come in.
		dtyre1 = new Sprite(277, 100, get_Sprite(94, 94,
				"washscene/rims/rim2.png"),
				myActivity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					leftRimAltas.clearTextureAtlasSources();
					rightRimatlas.clearTextureAtlasSources();

					leftRimRegion = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(leftRimAltas,
									myActivity.getAssets(),
									"washscene/rims/rim2.png", 0, 0);
					rightRimRegion = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(rightRimatlas,
									myActivity.getAssets(),
									"washscene/rims/rim2.png", 0, 0);
					tyreRect.setVisible(false);
					nextButton.setVisible(true);
					registerTouchArea(nextButton);
					myActivity.unRegisterRims();
					Settings.rimNo = 2;
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		dtyre2 = new Sprite(477, 100, get_Sprite(94, 94,
				"washscene/rims/rim3.png"),
				myActivity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					leftRimAltas.clearTextureAtlasSources();
					rightRimatlas.clearTextureAtlasSources();

					leftRimRegion = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(leftRimAltas,
									myActivity.getAssets(),
									"washscene/rims/rim3.png", 0, 0);
					rightRimRegion = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(rightRimatlas,
									myActivity.getAssets(),
									"washscene/rims/rim3.png", 0, 0);
					tyreRect.setVisible(false);
					nextButton.setVisible(true);
					registerTouchArea(nextButton);
					myActivity.unRegisterRims();
					Settings.rimNo = 3;
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		dtyre3 = new Sprite(677, 100, get_Sprite(94, 94,
				"washscene/rims/rim4.png"),
				myActivity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					leftRimAltas.clearTextureAtlasSources();
					rightRimatlas.clearTextureAtlasSources();

					leftRimRegion = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(leftRimAltas,
									myActivity.getAssets(),
									"washscene/rims/rim4.png", 0, 0);
					rightRimRegion = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(rightRimatlas,
									myActivity.getAssets(),
									"washscene/rims/rim4.png", 0, 0);
					tyreRect.setVisible(false);
					nextButton.setVisible(true);
					registerTouchArea(nextButton);
					myActivity.unRegisterRims();
					Settings.rimNo = 4;
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		dtyre4 = new Sprite(89, 312, get_Sprite(94, 94,
				"washscene/rims/rim5.png"),
				myActivity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					leftRimAltas.clearTextureAtlasSources();
					rightRimatlas.clearTextureAtlasSources();

					leftRimRegion = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(leftRimAltas,
									myActivity.getAssets(),
									"washscene/rims/rim5.png", 0, 0);
					rightRimRegion = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(rightRimatlas,
									myActivity.getAssets(),
									"washscene/rims/rim5.png", 0, 0);
					tyreRect.setVisible(false);
					nextButton.setVisible(true);
					registerTouchArea(nextButton);
					myActivity.unRegisterRims();
					Settings.rimNo = 5;
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		dtyre5 = new Sprite(289, 312, get_Sprite(94, 94,
				"washscene/rims/rim6.png"),
				myActivity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					leftRimAltas.clearTextureAtlasSources();
					rightRimatlas.clearTextureAtlasSources();

					leftRimRegion = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(leftRimAltas,
									myActivity.getAssets(),
									"washscene/rims/rim6.png", 0, 0);
					rightRimRegion = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(rightRimatlas,
									myActivity.getAssets(),
									"washscene/rims/rim6.png", 0, 0);
					tyreRect.setVisible(false);
					nextButton.setVisible(true);
					registerTouchArea(nextButton);
					myActivity.unRegisterRims();
					Settings.rimNo = 6;
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		dtyre6 = new Sprite(489, 312, get_Sprite(94, 94,
				"washscene/rims/rim7.png"),
				myActivity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					leftRimAltas.clearTextureAtlasSources();
					rightRimatlas.clearTextureAtlasSources();

					leftRimRegion = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(leftRimAltas,
									myActivity.getAssets(),
									"washscene/rims/rim7.png", 0, 0);
					rightRimRegion = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(rightRimatlas,
									myActivity.getAssets(),
									"washscene/rims/rim7.png", 0, 0);
					tyreRect.setVisible(false);
					nextButton.setVisible(true);
					registerTouchArea(nextButton);
					myActivity.unRegisterRims();
					Settings.rimNo = 7;
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		dtyre7 = new Sprite(689, 312, get_Sprite(94, 94,
				"washscene/rims/rim8.png"),
				myActivity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					leftRimAltas.clearTextureAtlasSources();
					rightRimatlas.clearTextureAtlasSources();

					leftRimRegion = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(leftRimAltas,
									myActivity.getAssets(),
									"washscene/rims/rim8.png", 0, 0);
					rightRimRegion = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(rightRimatlas,
									myActivity.getAssets(),
									"washscene/rims/rim8.png", 0, 0);
					tyreRect.setVisible(false);
					nextButton.setVisible(true);
					registerTouchArea(nextButton);
					myActivity.unRegisterRims();
					Settings.rimNo = 8;
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		tyreRect.attachChild(dtyre);
		tyreRect.attachChild(dtyre1);
		tyreRect.attachChild(dtyre2);
		tyreRect.attachChild(dtyre3);
		tyreRect.attachChild(dtyre4);
		tyreRect.attachChild(dtyre5);
		tyreRect.attachChild(dtyre6);
		tyreRect.attachChild(dtyre7);

	}

	/**
	 * Makes all eight rim choices respond to touch; called from the tyre icon's tap-up.
	 */
	public void registerAreaofRims() {

		registerTouchArea(dtyre);
		registerTouchArea(dtyre1);
		registerTouchArea(dtyre2);
		registerTouchArea(dtyre3);
		registerTouchArea(dtyre4);
		registerTouchArea(dtyre5);
		registerTouchArea(dtyre6);
		registerTouchArea(dtyre7);
	}

	/**
	 * Returns the full bar's height, 190 px from its 54x190 region; most steps use it to reset
	 * emptyBarHieght when they finish.
	 */
	public float height() {
		return fullBarSprite.getHeight();

	}

	/**
	 * Makes a new atlas sized exactly width by height, loads it, and places the asset at 0,0, so
	 * the image must fit within that size. Each call creates its own atlas, including one per soap
	 * bubble.
	 */
	public ITextureRegion get_Sprite(int width, int height, String path) {

		BitmapTextureAtlas bitmapAtlas = new BitmapTextureAtlas(
				myActivity.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bitmapAtlas.load();
		return BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bitmapAtlas, myActivity.getAssets(), path, 0, 0);

	}

	/**
	 * Same as get_Sprite but returns a tiled region split into col by rows tiles; for example, the
	 * 476x379 water image with 2 columns and 1 row gives two 238x379 frames.
	 */
	public TiledTextureRegion get_animated_sprite(int width, int height,
			int col, int rows, String path) {

		BitmapTextureAtlas bitmapAtlas = new BitmapTextureAtlas(
				myActivity.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bitmapAtlas.load();
		return BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmapAtlas, myActivity.getAssets(),
						path, 0, 0, col, rows);

	}

}
