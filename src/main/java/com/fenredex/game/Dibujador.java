/*
 * Renders game objects with OpenGL ES 2.0. The constructor picks textures and 3D models by the
 * CEngine graphics levels, builds four shader programs and fixes the camera, and onSurfaceChanged
 * builds the projection. To draw, the caller makes a program current with one of the aplicar*
 * methods, which store that program's attribute and uniform locations in shared fields, then calls
 * dibujar* methods. Those bind a texture, set blending where needed and rebuild the shared model
 * matrix before a private draw* helper uploads the matrices and issues glDrawArrays. Because the
 * handles, model matrix and blend state are shared, each draw uses the program applied last and
 * any blending left on before it.
 */
package com.fenredex.game;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.valtavel.comunes.ShaderHelper;
import com.valtavel.motor.CEngine;
import com.fenredex.REngine;
import com.fenredex.game.clases.Asteroide;
import com.fenredex.game.clases.Cubo;
import com.fenredex.game.clases.Enemigos.Enemigo1;
import com.fenredex.game.clases.EstrellaFugaz;
import com.fenredex.game.clases.Explosion;
import com.fenredex.game.clases.Magia;
import com.fenredex.game.clases.Mana;
import com.fenredex.game.clases.Moneda;
import com.fenredex.game.clases.Nube;
import com.fenredex.game.clases.Recogedor;
import com.fenredex.game.clases.WarningMessage;
import com.fenredex.game.clases.superclases.Boss;
import com.fenredex.game.clases.superclases.Enemigo;
import com.fenredex.game.clases.superclases.EnemigoGeneral;
import com.fenredex.game.comunes.CoordinateHelper;
import com.fenredex.game.comunes.LectorOBJ;
import com.fenredex.game.gestores.GestorMagia;
import com.fenredex.select.comunes.TextureHelper;
import com.suduck.upgradethegame.R;

public class Dibujador {
	
	/** This will be used to pass in the transformation matrix. */
	private int mMVPMatrixHandle;

	/** This will be used to pass in the modelview matrix. */
	private int mMVMatrixHandle;

	/** This will be used to pass in the texture. */
	private int mCubeTextureDataHandle;	
	/**
	 * Texture names returned by TextureHelper.loadTexture and bound to GL_TEXTURE0 by the dibujar*
	 * methods. Some are loaded only at certain graphics levels and otherwise keep their default of
	 * 0. The warning lines need level 3 and the warning frame level 6, and the methods that draw
	 * those two are gated by the same level checks.
	 */
	private int mBarraManaDataHandle;
	private int mBarraHpRedDataHandle;
	private int mBarraHpGreenDataHandle;
	private int mMagiaSlot0DataHandle;
	private int mMagiaSlot1DataHandle;
	private int mMagiaSlot2DataHandle;
	private int mColisionMagiaDataHandle;
	private int mBackgroundDataHandle;
	private int mNubesDataHandle;
	private int mRecogedorDataHandle;
	private int mMonedaDataHandle;
	private int mManaDataHandle;
	private int mInterfazManaDataHandle;
	private int mEndLineaDataHandle;
	private int mWarningIconDataHandle;
	private int mWarningLinesDataHandle;
	private int mWarningMarcoDataHandle;
	private int mExplosionCoordinateHandle;
	private int mPlataformaDataHandle;
	private int mAsteroideDataHandle;
	private int mEstrellaFugazDataHandle;
	private int mAmmoDataHandle;
	private int mBoss1DataHandle;
	private int mBoss2DataHandle;
	private int mBoss3DataHandle;
	private int mEnemigo1DataHandle;
	private int mEnemigo2DataHandle;
	private int mEnemigo3DataHandle;
	private int mEnemigo4DataHandle;
	private int mEnemigo5DataHandle;
	private int mEnemigo6DataHandle;
	private int mEnemigo7DataHandle;


	/** Handles to the shader programs. */
	private int mMainProgramHandle;
	/**
	 * The main and magia programs come from the same vertex and fragment shader resources but are
	 * separate program objects with different attribute name lists. The enemy status program pairs
	 * the 2D vertex shader with its own fragment shader, and the cloud program uses a fragment
	 * shader of its own.
	 */
	private int mMagiaProgramHandle;
	private int mEnemigoStatusProgramHandle;
	private int mNubeStatusProgramHandle;

	/** Additional uniforms for the magia, enemy and cloud programs **/
	private int mTextureMagiaVecHandle;
	/**
	 * Uniform locations that only some programs provide: u_ColorVec is looked up only in
	 * aplicarEnemyStatusProgram, u_Alpha only in aplicarNubeProgram, and u_TextureVec in both the
	 * cloud and magia programs. A draw helper that writes one of these uniforms must run after the
	 * program that owns it has been applied.
	 */
	private int mVec4ColorUniformHandle;
	private int mAlphaUniformHandle;

	/** This will be used to pass in the texture coordinates. */
	public int mTextureCoordinateHandle;

	/** These will be used to pass in the vertex positions and normals. */
	private int mPositionHandle;
	/**
	 * Attribute locations of the program most recently applied. Every aplicar* method overwrites
	 * all of them, and the draw helpers pass them to CoordinateHelper or LectorOBJ to feed vertex
	 * data.
	 */
	private int mNormalHandle;

	/** Store the model matrix. This matrix is used to move models from object space (where each model can be thought
	 * of being located at the center of the universe) to world space. */
	private float[] mModelMatrix = new float[16];

	/** Store the view matrix. This can be thought of as our camera. This matrix transforms world space to eye space;
	 * it positions things relative to our eye. */
	private float[] mViewMatrix = new float[16];

	/** Store the projection matrix. This is used to project the scene onto a 2D viewport. */
	private float[] mProjectionMatrix = new float[16];

	/** Allocate storage for the final combined matrix. This will be passed into the shader program. */
	private float[] mMVPMatrix = new float[16];

	/** Store the light model matrix. */
	private float[] mLightModelMatrix = new float[16];

	/**
	 * Static position values stepped by masX, masY and masZ, shared by every instance because they
	 * are static.
	 */
	public static float posY = -0.0f ;
	public static float posX = -0.45f ;
	public static float posZ = 8.24f ;    
	/**
	 * Record which enemy types (1 to 7) and boss types (0 to 2, stored as Boss1 to Boss3) appear
	 * in the arrays last passed to comprobacionEnemigosBossOptimizacion.
	 * cargarModelosBossesYEnemigos reads them to decide which models to load.
	 */
	private boolean hayEnemigos1=false,hayEnemigos2=false,hayEnemigos3=false,hayEnemigos4=false,hayEnemigos5=false,hayEnemigos6=false,hayEnemigos7=false,hayBoss1=false,hayBoss2=false,hayBoss3=false;    
	/**
	 * Each flag is set once its model has been handed to LectorOBJ, so repeated calls to
	 * cargarModelosBossesYEnemigos load a model at most once. Nothing in this class clears them.
	 */
	private boolean cargadoEnemigos1=false,cargadoEnemigos2=false,cargadoEnemigos3=false,cargadoEnemigos4=false,cargadoEnemigos5=false,cargadoEnemigos6=false,cargadoEnemigos7=false,cargadoBoss1=false,cargadoBoss2=false,cargadoBoss3=false;
	
	/**
	 * Moves posX by a fixed 0.20, up when bandera is true and down otherwise, then logs all three
	 * positions at error level. From the initial -0.45, one true call gives -0.25. masY uses the
	 * same 0.20 step.
	 */
	public static void masX(boolean bandera){
		if(bandera){
			posX+=0.20f ;

		}else{
			posX-=0.20f ;

		}
		Log.e("POSICION","X Posx: " +Float.toString(posX) +"   Posy: "+  Float.toString(posY) +"   PosZ: "+  Float.toString(posZ));
	}

	public static void masY(boolean bandera){
		if(bandera){
			posY+=0.2f ;
		}else{
			posY-=0.20f ;
		}
		Log.e("POSICION","Y Posx: " +Float.toString(posX) +"   Posy: "+  Float.toString(posY) +"   PosZ: "+  Float.toString(posZ));

	}

	/**
	 * Steps posZ by 0.32 rather than 0.20; from the initial 8.24 one true call gives about 8.56.
	 */
	public static void masZ(boolean bandera){
		if(bandera){
			posZ+=0.32f ;

		}else{
			posZ-=0.32f ;
		}
		Log.e("POSICION","Z Posx: " +Float.toString(posX) +"   Posy: "+  Float.toString(posY) +"   PosZ: "+  Float.toString(posZ));
	}

	/**
	 * Rotation angles in degrees that grow with draw calls and are never wrapped. The asteroid
	 * angle grows by 0.45 per drawn asteroid, coins and mana by 1.5 per batch, and the magia quad
	 * by 0.95 per rotating draw.
	 */
	float anguloAsteroide=0.0f;
	float anguloMoneda=0.0f;
	float anguloMana=0.0f;
	float anguloRotacionMagia=0.0f;
	/**
	 * Both are created in the constructor. coordinate supplies the built-in quads and the cube.
	 * lector holds the loaded 3D models, and its draw calls return a count that the helpers
	 * multiply by 3 to get the vertex count.
	 */
	CoordinateHelper coordinate;
	LectorOBJ lector;

	/**
	 * Initialize the model data.
	 */
	public Dibujador(final Context activityContext,GestorMagia gestorMagia,Boss[] boss,Enemigo[] enemigo){


		// The presence flags must be filled before cargaModelos3D runs at the end of the
		// constructor, because models are loaded only for the types found here. The arrays
		// themselves are not kept; only the flags remain.
		comprobacionEnemigosBossOptimizacion(enemigo,boss);
		// Load the shaders
		cargarShaders(activityContext);
		
		// Each graphics ladder tests thresholds from highest to lowest, so the first threshold the
		// level reaches wins. For the bomb, a level of 9 or more takes the first texture and 8 the
		// next. Anything below 2, including zero or negative levels, falls to the last else.
		if(CEngine.LVL_GAME_BOMB_GRAPHICS>=9){
			mCubeTextureDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.bomb_final);
		}else{
			if(CEngine.LVL_GAME_BOMB_GRAPHICS>=8)
				mCubeTextureDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.bomb_7);
			else
				if(CEngine.LVL_GAME_BOMB_GRAPHICS>=7)
					mCubeTextureDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.bomb_6);
				else{
					if(CEngine.LVL_GAME_BOMB_GRAPHICS>=6)
						mCubeTextureDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.bomb_5);
					else{
						if(CEngine.LVL_GAME_BOMB_GRAPHICS>=5)
							mCubeTextureDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.bomb_4);
						else
							if(CEngine.LVL_GAME_BOMB_GRAPHICS>=4)
								mCubeTextureDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.bomb_3);
							else
								if(CEngine.LVL_GAME_BOMB_GRAPHICS>=3)
									mCubeTextureDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.bumpy_bricks_public_domain);
								else
									if(CEngine.LVL_GAME_BOMB_GRAPHICS>=2)
										mCubeTextureDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.bomb_2);
									else
										mCubeTextureDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.bomb_1);
					}
				}
		}

		mBarraManaDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.mana_1);
		mBarraHpRedDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.shop_corazon_4);
		mBarraHpGreenDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.hp_enemigos);
		// The three slot textures come from GestorMagia's resources for slots 0, 1 and 2. These
		// handles are assigned only here, and dibujarMagia binds one of them according to
		// slotActivo.
		mMagiaSlot0DataHandle=TextureHelper.loadTexture(activityContext,gestorMagia.devolverTexturaMagiaSlot(0));
		mMagiaSlot1DataHandle=TextureHelper.loadTexture(activityContext,gestorMagia.devolverTexturaMagiaSlot(1));
		mMagiaSlot2DataHandle=TextureHelper.loadTexture(activityContext,gestorMagia.devolverTexturaMagiaSlot(2));
		// The collision texture is loaded only when CEngine.DEBUG is set; otherwise its handle
		// keeps its default 0, and that is the value dibujarColisionMagia binds.
		if(CEngine.DEBUG)
			mColisionMagiaDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.magia_colision_final);

		// Background ladder: level 4 and above, then 3, then 2, then everything lower. Higher
		// values of the same setting also enable the platform at 5, the shooting star at 6 and the
		// asteroid at 7 in their dibujar methods.
		if(CEngine.LVL_GAME_BACKGROUND_GRAPHICS>=4)
			mBackgroundDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.fondogame_fina);
		else
			if(CEngine.LVL_GAME_BACKGROUND_GRAPHICS>=3)
				mBackgroundDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.fondogame_3);
			else
				if(CEngine.LVL_GAME_BACKGROUND_GRAPHICS>=2)
					mBackgroundDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.fondogame_2);
				else
					mBackgroundDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.backgroundprimerfondo);

		// The cloud texture is loaded at every level. dibujarNubes draws it through the cloud
		// program, which receives the cloud's texture offset and alpha as uniforms.
		mNubesDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.visibilidad_reducida2);

		// Collector texture ladder with seven steps. From level 5 cargaModelos3D also loads a
		// model, and dibujarRecogedores draws that model instead of a flat quad.
		if(CEngine.LVL_RECOLECTOR_GRAPHICS>=7){
			mRecogedorDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.recolector_7);             
		}else{
			if(CEngine.LVL_RECOLECTOR_GRAPHICS>=6){
				mRecogedorDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.recolector_6);
			}else{
				if(CEngine.LVL_RECOLECTOR_GRAPHICS>=5){
					mRecogedorDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.recolector_5);
				}else{
					if(CEngine.LVL_RECOLECTOR_GRAPHICS>=4){
						mRecogedorDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.recolector_4);
					}else{
						if(CEngine.LVL_RECOLECTOR_GRAPHICS>=3){
							mRecogedorDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.recolector_3);
						}else{
							if(CEngine.LVL_RECOLECTOR_GRAPHICS>=2){
								mRecogedorDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.recolector_2);
							}else{
								mRecogedorDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.recolector_1);

							}

						}
					}
				}
			}
		}

		// Coin texture ladder. Level 4 and up also loads the coin model used by dibujarMonedas,
		// and level 5 makes that model spin.
		if(CEngine.LVL_COIN_GRAPHICS>=5){
			mMonedaDataHandle=TextureHelper.loadTexture(activityContext, R.drawable.coin_5);

		}else{
			if(CEngine.LVL_COIN_GRAPHICS>=4){
				mMonedaDataHandle=TextureHelper.loadTexture(activityContext, R.drawable.coin_4);

			}else{
				if(CEngine.LVL_COIN_GRAPHICS>=3){
					mMonedaDataHandle=TextureHelper.loadTexture(activityContext, R.drawable.coin_3);

				}else{
					if(CEngine.LVL_COIN_GRAPHICS>=2){
						mMonedaDataHandle=TextureHelper.loadTexture(activityContext, R.drawable.coin_2);

					}else{
						mMonedaDataHandle=TextureHelper.loadTexture(activityContext, R.drawable.coin_1);

					}
				}
			}
		}



		// Mana pickup texture ladder. Level 4 and up loads the mana model, but spinning in
		// dibujarMana needs level 6.
		if(CEngine.LVL_MANA_GRAPHICS>=5){         
			mManaDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.mana_final);

		}else{
			if(CEngine.LVL_MANA_GRAPHICS>=4){         
				mManaDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.mana_4);

			}else{
				if(CEngine.LVL_MANA_GRAPHICS>=3){         
					mManaDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.mana_3);

				}else{
					if(CEngine.LVL_MANA_GRAPHICS>=2){
						mManaDataHandle=TextureHelper.loadTexture(activityContext, R.drawable.mana_2);

					}else{
						mManaDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.mana_1);

					}
				}
			}
		}
		// Mana bar frame texture for levels 6 and up, level 5, and below 5. The frame itself is
		// drawn only from interface level 4 in dibujarBarraMana.
		if(CEngine.LVL_GAME_INTERFACE>=6){
			mInterfazManaDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.barra_mana_final);
		}else{
			if(CEngine.LVL_GAME_INTERFACE>=5){
				mInterfazManaDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.barra_mana_2);
			}else{
				mInterfazManaDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.barra_mana_1);
			}

		}

		// End line texture ladder. dibujarEndLine switches to a loaded model from level 6 and
		// changes the quad's height and orientation from level 3.
		if(CEngine.LVL_GAME_ENDLINE>=8){ 
			mEndLineaDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.rayaroja_7);
		}else{
			if(CEngine.LVL_GAME_ENDLINE>=7){ 
				mEndLineaDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.rayaroja_6);
			}else{
				if(CEngine.LVL_GAME_ENDLINE>=6){ 
					mEndLineaDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.rayaroja_5);
				}else{
					if(CEngine.LVL_GAME_ENDLINE>=5){ 
						mEndLineaDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.rayaroja_4);
					}else{
						if(CEngine.LVL_GAME_ENDLINE>=4){ 
							mEndLineaDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.rayaroja_3);
						}else{
							if(CEngine.LVL_GAME_ENDLINE>=3){ 
								mEndLineaDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.rayaroja_2);
							}else{
								if(CEngine.LVL_GAME_ENDLINE>=2){ 
									mEndLineaDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.rayaroja_2);
								}else{
									mEndLineaDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.rayaroja_1);
								}
							}
						}
					}
				}
			}
		}

		// The icon is loaded at every level, the lines texture from level 3, and the frame only at
		// level 6 and above. These thresholds match the checks in dibujarWarningMessageLines and
		// dibujarWarningMarco, so those methods never bind a handle that was not loaded.
		if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS>=6){
			mWarningIconDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.warning_boss_icon_4);
			mWarningLinesDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.warning_lines_3);
			mWarningMarcoDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.warning_marco);
		}else{
			if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS>=5){ 
				mWarningIconDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.warning_boss_icon_4);
				mWarningLinesDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.warning_lines_2);
			}else{
				if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS>=4){ 
					mWarningIconDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.warning_boss_icon_3);
					mWarningLinesDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.warning_lines_2);
				}else{
					if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS>=3){ 
						mWarningIconDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.warning_boss_icon_2);
						mWarningLinesDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.negro);
					}else{
						if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS>=2){ 
							mWarningIconDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.warning_boss_icon_2);
						}else{
							mWarningIconDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.warning_boss_icon_1);
						}
					}
				}
			}
		}

		// Explosion texture ladder. Only level 3 and above draws explosions with drawExplosion,
		// which passes a per-explosion texture offset; lower levels draw a plain unit square.
		if(CEngine.LVL_EXPLOSION_GRAPCHIS>=3){   
			mExplosionCoordinateHandle=TextureHelper.loadTexture(activityContext, R.drawable.explosion_3);
		}else{
			if(CEngine.LVL_EXPLOSION_GRAPCHIS>=2){   
				mExplosionCoordinateHandle=TextureHelper.loadTexture(activityContext, R.drawable.explosion_2);
			}else{
				mExplosionCoordinateHandle=TextureHelper.loadTexture(activityContext, R.drawable.explosion_1);
			}
		}

		// The platform, asteroid and shooting star textures are loaded at every level; their draws
		// are gated by the background level checks in their own methods.
		mPlataformaDataHandle=TextureHelper.loadTexture(activityContext, R.drawable.plataforma);

		mAsteroideDataHandle=TextureHelper.loadTexture(activityContext, R.drawable.rock);

		mEstrellaFugazDataHandle=TextureHelper.loadTexture(activityContext, R.drawable.fugazprueba);

		// Ammo icon ladder; dibujarAmmo draws this texture once per remaining unit.
		if(CEngine.LVL_AMMO_GRAPCHIS>=4){         
			mAmmoDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.ammo_final);

		}else{
			if(CEngine.LVL_AMMO_GRAPCHIS>=3){         
				mAmmoDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.ammo_3);

			}else{
				if(CEngine.LVL_AMMO_GRAPCHIS>=2){
					mAmmoDataHandle=TextureHelper.loadTexture(activityContext, R.drawable.ammo_2);
				}else{
					mAmmoDataHandle=TextureHelper.loadTexture(activityContext,R.drawable.ammo_1);
				}
			}
		}


		// Both helpers must exist before cargaModelos3D runs, since every model load goes through
		// lector.
		coordinate=new CoordinateHelper();
		lector=new LectorOBJ();

		// All seven enemy textures and all three boss textures are loaded whether or not those
		// types are present. The models, by contrast, depend on the presence flags.
		cargarTexturasEnemigos(activityContext);

		// Runs last, once the flags and lector are ready. The models chosen here follow the same
		// graphics levels that the dibujar* methods test when choosing between a model and a flat
		// quad.
		cargaModelos3D(activityContext);          

		// Set the view matrix. This matrix can be said to represent the camera position.
		// NOTE: In OpenGL 1, a ModelView matrix is used, which is a combination of a model and
		// view matrix. In OpenGL 2, we can keep track of these matrices separately if we choose.
		Matrix.setLookAtM(mViewMatrix, 0, 5.5f, -11.5f, 7.00f, 5.5f, 0.0f, 7.00f, 0.0f, 0.0f, 1.00f);

	}

	/**
	 * Rebuilds the presence flags from scratch, clearing every flag first, so a type missing from
	 * the new arrays is reported absent even if it was present before. Enemy entries are
	 * dereferenced without a null check, so enemigos must hold no null slots; null bosses are
	 * skipped. Types outside 1 to 7 for enemies or 0 to 2 for bosses set nothing. Example: enemies
	 * of types 2, 2 and 5 plus one boss of type 1 leave only hayEnemigos2, hayEnemigos5 and
	 * hayBoss2 true.
	 */
	public void comprobacionEnemigosBossOptimizacion(Enemigo[] enemigos,Boss[] bosses){
		hayEnemigos1=false;hayEnemigos2=false;hayEnemigos3=false;hayEnemigos4=false;hayEnemigos5=false;hayEnemigos6=false;hayEnemigos7=false;hayBoss1=false;hayBoss2=false;hayBoss3=false;
		int longitud=enemigos.length; 
		for (int i = 0; i < longitud; i++) {
			switch (enemigos[i].tipo) {
			case 1: hayEnemigos1=true; break;
			case 2: hayEnemigos2=true; break;
			case 3: hayEnemigos3=true; break;
			case 4: hayEnemigos4=true; break;
			case 5: hayEnemigos5=true; break;
			case 6: hayEnemigos6=true; break;
			case 7: hayEnemigos7=true; break;
			default:
				break;
			}
		}

		for (Boss boss : bosses) {
			if(boss!=null){

				switch (boss.tipo) {
				case 0: hayBoss1=true; break;
				case 1: hayBoss2=true; break;
				case 2: hayBoss3=true; break;
				}
			}               
		}
	}


	/**
	 * Loads the fixed models that the current graphics levels call for, then the enemy and boss
	 * models. The bomb choice is nested: level 7 and above loads the bomb resource and exactly
	 * level 6 loads the other one. dibujarCubos adds an extra 180 degree turn about Z only at
	 * level 6.
	 */
	public void cargaModelos3D(Context activityContext){

		if(CEngine.LVL_COIN_GRAPHICS>=4){
			lector.cargarCoin( activityContext,R.raw.coin);
		}
		if(CEngine.LVL_RECOLECTOR_GRAPHICS>=5){
			lector.cargarRecogedor( activityContext,R.raw.robz3);
		}
		if(CEngine.LVL_MANA_GRAPHICS>=4){         
			lector.cargarMana( activityContext, R.raw.mana);

		}

		// The asteroid model is loaded at every level; dibujarAsteroide draws it only from
		// background level 7.
		lector.cargarAsteroide( activityContext, R.raw.rock);

		if(CEngine.LVL_GAME_ENDLINE>=6){         
			lector.cargarEndLine( activityContext, R.raw.endline);
		}

		if(CEngine.LVL_GAME_BOMB_GRAPHICS>=6){
			if(CEngine.LVL_GAME_BOMB_GRAPHICS>=7)
				lector.cargarBomba( activityContext, R.raw.bomb);
			else
				lector.cargarBomba( activityContext, R.raw.sneakers);

		}

		//Cargar 3d model boss
		cargarModelosBossesYEnemigos(activityContext);
	}

	/**
	 * Loads, at most once each, the models for the types flagged present. After
	 * comprobacionEnemigosBossOptimizacion is called with new arrays, calling this again loads
	 * only the models not yet loaded. Enemy models need enemy graphics level 3 or more, the same
	 * level at which dibujarEnemigos switches to drawEnemigoFinal. Boss models need
	 * REngine.NIVEL_ESCENARIO of 15 or more.
	 */
	public void cargarModelosBossesYEnemigos(Context activityContext){


		if(CEngine.LVL_ENEMY_GRAPHICS>=3){          
			// The first enemy model is also loaded when a boss of type 1 (hayBoss2) is present,
			// even with no type 1 enemies in the array.
			if((hayEnemigos1||hayBoss2)&&!cargadoEnemigos1){
				lector.cargarEnemigo( activityContext, R.raw.enemigo1);
				cargadoEnemigos1=true;
			}

			if(hayEnemigos2&&!cargadoEnemigos2){
				lector.cargarEnemigo2( activityContext, R.raw.enemigo2);
				cargadoEnemigos2=true;
			}

			if(hayEnemigos3&&!cargadoEnemigos3){
				lector.cargarEnemigo3( activityContext, R.raw.enemigo3);
				cargadoEnemigos3=true;
			} 

			if(hayEnemigos4&&!cargadoEnemigos4){
				lector.cargarEnemigo4( activityContext, R.raw.enemigo4);
				cargadoEnemigos4=true;
			}

			if(hayEnemigos5&&!cargadoEnemigos5){
				lector.cargarEnemigo5( activityContext, R.raw.enemigo5);
				cargadoEnemigos5=true;
			}

			if(hayEnemigos6&&!cargadoEnemigos6){
				lector.cargarEnemigo6( activityContext, R.raw.enemigo6);
				cargadoEnemigos6=true;
			}

			if(hayEnemigos7&&!cargadoEnemigos7){
				lector.cargarEnemigo7( activityContext, R.raw.enemigo7);
				cargadoEnemigos7=true;
			}
		}

		if(REngine.NIVEL_ESCENARIO>=15){
			if(hayBoss1&&!cargadoBoss1){
				lector.cargarBoss1( activityContext, R.raw.boss1);
				cargadoBoss1=true;
			}

			if(hayBoss2&&!cargadoBoss2){
				lector.cargarBoss2( activityContext, R.raw.boss2);
				cargadoBoss2=true;

			}

			if(hayBoss3&&!cargadoBoss3){         
				lector.cargarBoss3( activityContext, R.raw.boss3);
				cargadoBoss3=true;
			}
		}
	}

	/**
	 * Boss textures use the _final resources only at boss level 4 or more and outside DEBUG; with
	 * DEBUG on, level 4 falls through to the level 3 resource. A single ladder chooses the
	 * textures for all seven enemy types at once.
	 */
	public void cargarTexturasEnemigos(Context activityContext){
		//cargar Texturas Boss
		if(CEngine.LVL_GAME_BOSS_GRAPHICS>=4&&!CEngine.DEBUG){
			mBoss1DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.boss1_final);
		}else{             
			if(CEngine.LVL_GAME_BOSS_GRAPHICS>=3){
				mBoss1DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.boss1_3);
			}else{
				if(CEngine.LVL_GAME_BOSS_GRAPHICS>=2){
					mBoss1DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.boss1_2);
				}else{
					mBoss1DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.boss1_1);
				}
			}
		}

		//Cargar textura boss2
		if(CEngine.LVL_GAME_BOSS_GRAPHICS>=4&&!CEngine.DEBUG){
			mBoss2DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.boss2_final);
		}else{             
			if(CEngine.LVL_GAME_BOSS_GRAPHICS>=3){
				mBoss2DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.boss2_3);
			}else{
				if(CEngine.LVL_GAME_BOSS_GRAPHICS>=2){
					mBoss2DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.boss2_2);
				}else{
					mBoss2DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.boss2_1);
				}
			}
		}

		//Cargar textura boss3
		if(CEngine.LVL_GAME_BOSS_GRAPHICS>=4&&!CEngine.DEBUG){
			mBoss3DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.boss3_final);
		}else{             
			if(CEngine.LVL_GAME_BOSS_GRAPHICS>=3){
				mBoss3DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.boss3_3);
			}else{
				if(CEngine.LVL_GAME_BOSS_GRAPHICS>=2){
					mBoss3DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.boss3_2);
				}else{
					mBoss3DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.boss3_1);
				}
			}
		}

		//Cargar textura Enemigo

		if(CEngine.LVL_ENEMY_GRAPHICS>=4){
			mEnemigo1DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo1_final);
			mEnemigo2DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo2_final);
			mEnemigo3DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo3_final);
			mEnemigo4DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo4_final);
			mEnemigo5DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo5_final);
			mEnemigo6DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo6_final);
			mEnemigo7DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo7_final);
		}else{
			if(CEngine.LVL_ENEMY_GRAPHICS>=3){
				mEnemigo1DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo1_3);
				mEnemigo2DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo2_3);
				mEnemigo3DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo3_3);
				mEnemigo4DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo4_3);
				mEnemigo5DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo5_3);
				mEnemigo6DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo6_3);
				mEnemigo7DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo7_3);
			}else{
				if(CEngine.LVL_ENEMY_GRAPHICS>=2){
					mEnemigo1DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo1_2);
					mEnemigo2DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo2_2);
					mEnemigo3DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo3_2);
					mEnemigo4DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo4_2);
					mEnemigo5DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo5_2);
					mEnemigo6DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo6_2);
					mEnemigo7DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo7_2);
				}else{
					mEnemigo1DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo1_1);
					mEnemigo2DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo2_1);
					mEnemigo3DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo3_1);
					mEnemigo4DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo4_1);
					mEnemigo5DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo5_1);
					mEnemigo6DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo6_1);
					mEnemigo7DataHandle=TextureHelper.loadTexture(activityContext,R.drawable.enemigo7_1);
				}
			}
		}
	}

	/**
	 * Builds the four programs through ShaderHelper.crearPrograma, each with a list of attribute
	 * names. Only the main program lists color, normal and texture coordinate names; the other
	 * three list only a_Position. Every aplicar* method queries the attribute locations again
	 * after the program is current.
	 */
	public void cargarShaders(Context activityContext){
		mMainProgramHandle = ShaderHelper.crearPrograma(activityContext, R.raw.per_pixel_vertex_shader_magia, R.raw.per_pixel_fragment_shader_magia,
				new String[] {"a_Position",  "a_Color", "a_Normal", "a_TexCoordinate"});         

		mMagiaProgramHandle = ShaderHelper.crearPrograma(activityContext, R.raw.per_pixel_vertex_shader_magia, R.raw.per_pixel_fragment_shader_magia,
				new String[] {"a_Position"});

		mEnemigoStatusProgramHandle = ShaderHelper.crearPrograma(activityContext, R.raw.per_pixel_vertex_shader_2d, R.raw.per_pixel_fragment_shader_enemigo,
				new String[] {"a_Position"});

		mNubeStatusProgramHandle = ShaderHelper.crearPrograma(activityContext, R.raw.per_pixel_vertex_shader_magia, R.raw.per_pixel_fragment_shader_nube,
				new String[] {"a_Position"});
	}


	/**
	 * Sets the viewport to the surface and builds a frustum with a fixed vertical half-extent of 1
	 * and a horizontal half-extent equal to the aspect ratio. Example: 1920 by 1080 gives a ratio
	 * of about 1.78, so left is -1.78 and right is 1.78. A height of 0 would make the ratio
	 * infinite or NaN.
	 */
	public void onSurfaceChanged(int width, int height) {
		// Set the OpenGL viewport to the same size as the surface.
		GLES20.glViewport(0, 0, width, height);

		// Create a new perspective projection matrix. The height will stay the same
		// while the width will vary as per aspect ratio.
		final float ratio = (float) width / height;
		final float left = -ratio;
		final float right = ratio;
		final float bottom = -1.0f;
		final float top = 1.0f;
		final float near = 1.0f;
		// The constructor's camera sits at (5.5, -11.5, 7), looks along +Y and has +Z up, so world
		// Z maps to screen height and world Y to depth. With near 1 and far 25, only world Y from
		// about -10.5 to 13.5 along the view axis is kept.
		final float far = 25;

		Matrix.frustumM(mProjectionMatrix, 0, left, right, bottom, top, near, far);

	}

	/**
	 * Makes the main program current and caches its matrix and attribute locations in the shared
	 * fields. It does not look up u_ColorVec, u_TextureVec or u_Alpha, so those fields keep
	 * whatever locations were last stored in them.
	 */
	public void aplicarMainProgram(){
		GLES20.glUseProgram(mMainProgramHandle);
		mMVPMatrixHandle = GLES20.glGetUniformLocation(mMainProgramHandle, "u_MVPMatrix");
		mMVMatrixHandle = GLES20.glGetUniformLocation(mMainProgramHandle, "u_MVMatrix");
		mPositionHandle = GLES20.glGetAttribLocation(mMainProgramHandle, "a_Position");
		mNormalHandle = GLES20.glGetAttribLocation(mMainProgramHandle, "a_Normal");
		mTextureCoordinateHandle = GLES20.glGetAttribLocation(mMainProgramHandle, "a_TexCoordinate");    
	}

	/**
	 * Makes the enemy status program current. It is the only method that sets
	 * mVec4ColorUniformHandle, which drawCube, drawBomb, drawWarning and the enemy and boss
	 * helpers write.
	 */
	public void aplicarEnemyStatusProgram(){
		GLES20.glUseProgram(mEnemigoStatusProgramHandle);
		mMVPMatrixHandle = GLES20.glGetUniformLocation(mEnemigoStatusProgramHandle, "u_MVPMatrix");
		mMVMatrixHandle = GLES20.glGetUniformLocation(mEnemigoStatusProgramHandle, "u_MVMatrix");


		mPositionHandle = GLES20.glGetAttribLocation(mEnemigoStatusProgramHandle, "a_Position");
		mNormalHandle = GLES20.glGetAttribLocation(mEnemigoStatusProgramHandle, "a_Normal");    
		mTextureCoordinateHandle = GLES20.glGetAttribLocation(mEnemigoStatusProgramHandle, "a_TexCoordinate");

		mVec4ColorUniformHandle=GLES20.glGetUniformLocation(mEnemigoStatusProgramHandle,"u_ColorVec");

	}

	/**
	 * Makes the cloud program current and caches u_TextureVec and u_Alpha, both written by
	 * drawNube. OpenGL ES ignores glUniform calls on a location of -1, so a uniform the shader
	 * lacks is skipped without error.
	 */
	public void aplicarNubeProgram(){
		//Aplicar Program
		GLES20.glUseProgram(mNubeStatusProgramHandle);
		mMVPMatrixHandle = GLES20.glGetUniformLocation(mNubeStatusProgramHandle, "u_MVPMatrix");
		mMVMatrixHandle = GLES20.glGetUniformLocation(mNubeStatusProgramHandle, "u_MVMatrix");
		

		mTextureMagiaVecHandle=GLES20.glGetUniformLocation(mNubeStatusProgramHandle,"u_TextureVec");

		mPositionHandle = GLES20.glGetAttribLocation(mNubeStatusProgramHandle, "a_Position");
		mNormalHandle = GLES20.glGetAttribLocation(mNubeStatusProgramHandle, "a_Normal");    
		mTextureCoordinateHandle = GLES20.glGetAttribLocation(mNubeStatusProgramHandle, "a_TexCoordinate");
		mAlphaUniformHandle= GLES20.glGetUniformLocation(mNubeStatusProgramHandle, "u_Alpha");
	}

	/**
	 * Makes the magia program current. Its u_TextureVec location goes into the field also used by
	 * the cloud program, and drawMagiaPrueba, drawEstrellaFugaz, drawExplosion and
	 * drawWarningMessageLines write it.
	 */
	public void aplicarMagiaProgram(){
		//Aplicar Program
		GLES20.glUseProgram(mMagiaProgramHandle);
		mMVPMatrixHandle = GLES20.glGetUniformLocation(mMagiaProgramHandle, "u_MVPMatrix");
		mMVMatrixHandle = GLES20.glGetUniformLocation(mMagiaProgramHandle, "u_MVMatrix");
		

		mTextureMagiaVecHandle=GLES20.glGetUniformLocation(mMagiaProgramHandle,"u_TextureVec");

		mPositionHandle = GLES20.glGetAttribLocation(mMagiaProgramHandle, "a_Position");
		mNormalHandle = GLES20.glGetAttribLocation(mMagiaProgramHandle, "a_Normal");    
		mTextureCoordinateHandle = GLES20.glGetAttribLocation(mMagiaProgramHandle, "a_TexCoordinate");
	}

	/**
	 * The background quad is drawn without changing blend state at world Y 5.0. That is farther
	 * from the camera than the clouds at -2.4 and the platform at 0.
	 */
	public void dibujarBackground(){
		//Activamos primera capa de textura
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

		//Cargamos textura
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBackgroundDataHandle);

		//Dibujado de background
		Matrix.setIdentityM(mModelMatrix, 0);
		Matrix.translateM(mModelMatrix, 0, -5.0f,5.0f,-7.5f);
		drawBackground() ;

	}

	/**
	 * Enables alpha blending and leaves it on. The cloud quad reuses the background mesh, and
	 * drawNube sets u_Alpha from nube.alpha, so the cloud program must be current.
	 */
	public void dibujarNubes(Nube nube){
		//Dibujamos Nube de niebla
		GLES20.glEnable(GLES20.GL_BLEND);
		// Source-alpha blending: each output pixel is the source times its alpha plus the
		// destination times one minus that alpha.
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);//Activamos primera capa de textura
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mNubesDataHandle);//Cargamos textura

		Matrix.setIdentityM(mModelMatrix, 0);
		Matrix.translateM(mModelMatrix, 0, -5.0f, -2.4f ,-7.5f);
		drawNube(nube);


	}

	/**
	 * Drawn only at background level 5 or above. Blending is enabled and not disabled here, so it
	 * stays on for the draws that follow.
	 */
	public void dibujarPlataforma(){
		if(CEngine.LVL_GAME_BACKGROUND_GRAPHICS>=5){
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);//Activamos primera capa de textura
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mPlataformaDataHandle);//Cargamos textura 

			GLES20.glEnable(GLES20.GL_BLEND);
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);              

			Matrix.setIdentityM(mModelMatrix, 0);
			Matrix.translateM(mModelMatrix, 0, -0.4f, 0.0f, -4.5f);
			drawPlataforma() ;
		}


	}

	/**
	 * From end line level 6 the loaded model is drawn at a fixed position. Below that a quad is
	 * placed at height 0.25 for levels 3 to 5, where it is also rotated 90 degrees about X, or at
	 * -0.35 below level 3. Blending is turned off at the end in every case.
	 */
	public void dibujarEndLine(){      
		//******ENDLINE 

		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);//Activamos primera capa de textura
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEndLineaDataHandle);//Cargamos textura 

		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);              

		Matrix.setIdentityM(mModelMatrix, 0);
		float height=0.25f;
		if(CEngine.LVL_GAME_ENDLINE>=3){
			height=0.25f;
		}else{
			height=-0.35f;          
		}
		if(CEngine.LVL_GAME_ENDLINE>=6){
			Matrix.translateM(mModelMatrix, 0, 5.73f, 0.0f, 0.56f);
			drawEndLineFinal();
		}else{
			Matrix.translateM(mModelMatrix, 0, -0.1f, -0.1f, height);
			if(CEngine.LVL_GAME_ENDLINE>=3){
				Matrix.rotateM(mModelMatrix, 0, 90, 1.0f, 0.0f, 0.0f);
			}
			drawEndLine();
		}


		GLES20.glDisable(GLES20.GL_BLEND);//Desactivamos blend

	}

	/**
	 * Binds the bomb texture once and draws every displayed Cubo, each translated and then turned
	 * by 90 plus cubo.angle degrees about X. Level 6 or more draws the loaded model through
	 * drawBomb; lower levels draw the 36-vertex cube. Both paths write u_ColorVec from
	 * cubo.vectorColor, so the enemy status program should be current.
	 */
	public void dibujarCubos(Cubo[] cubos){
		//Activamos primera capa de textura
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

		//Cargamos textura
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mCubeTextureDataHandle);

		for (Cubo cubo : cubos) {         
			//Dibujado de cubo
			if(cubo.displayed){

				Matrix.setIdentityM(mModelMatrix, 0);//clear
				Matrix.translateM(mModelMatrix, 0, cubo.posX, cubo.posY ,cubo.posZ);
				Matrix.rotateM(mModelMatrix, 0, 90.0f+cubo.angle, 1.0f, 0.0f, 0.0f);

				// Only at exactly level 6, the level that loads the alternate model, the object is
				// also turned 180 degrees about Z.
				if(CEngine.LVL_GAME_BOMB_GRAPHICS==6){        
					Matrix.rotateM(mModelMatrix, 0, 180.0f, 0.0f, 0.0f, 1.0f);
				}


				if(CEngine.LVL_GAME_BOMB_GRAPHICS>=6){
					drawBomb(cubo);
				}else{
					drawCube(cubo) ;
				}
			}

		}
		
	}

	/**
	 * Draws the warning lines twice, at two Z heights, only while the message is displayed and
	 * only from level 3. Level 6 and up uses width 4.8, raised 0.4 in Y, at Z 10.85 and 5.10.
	 * Lower levels use width 6.2 at Z 10.47 and 5.36. Both copies pass the message's texture
	 * offset through u_TextureVec.
	 */
	public void dibujarWarningMessageLines(WarningMessage warningMessage){               
		if(warningMessage.displayed&&CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS>=3){
			GLES20.glEnable(GLES20.GL_BLEND);
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mWarningLinesDataHandle);
			Matrix.setIdentityM(mModelMatrix, 0);
			if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS>=6){
				Matrix.translateM(mModelMatrix, 0, 0.65f, warningMessage.posY+0.4f ,10.85f);               
				Matrix.scaleM(mModelMatrix, 0, 4.8f,1.0f,0.5f);
			}else{
				Matrix.translateM(mModelMatrix, 0, -0.45f, warningMessage.posY ,10.47f);               
				Matrix.scaleM(mModelMatrix, 0, 6.2f,1.0f,0.5f);             
			}
			drawWarningMessageLines( warningMessage);
			// The model matrix is reset before the second copy; without this the second
			// translation would stack on the first.
			Matrix.setIdentityM(mModelMatrix, 0);
			if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS>=6){
				Matrix.translateM(mModelMatrix, 0, 0.65f, warningMessage.posY+0.4f ,5.10f);               
				Matrix.scaleM(mModelMatrix, 0, 4.8f,1.0f,0.5f);
			}else{
				Matrix.translateM(mModelMatrix, 0, -0.45f, warningMessage.posY ,5.36f);
				Matrix.scaleM(mModelMatrix, 0, 6.2f,1.0f,0.5f);             
			}
			drawWarningMessageLines( warningMessage);
			GLES20.glDisable(GLES20.GL_BLEND);
		}
		
	}

	/**
	 * The frame is drawn only at warning level 6, the only level that loads its texture. It is
	 * scaled 5.8 by 5.5 and placed at the message's Y plus 0.2.
	 */
	public void dibujarWarningMarco(WarningMessage warningMessage){               
		if(warningMessage.displayed){
			if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS>=6){               
				GLES20.glEnable(GLES20.GL_BLEND);
				GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

				GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mWarningMarcoDataHandle);


				Matrix.setIdentityM(mModelMatrix, 0);
                Matrix.translateM(mModelMatrix, 0, -0.45f, warningMessage.posY+0.2f ,2.77f);               
				Matrix.scaleM(mModelMatrix, 0, 5.8f,1.0f,5.5f);
				drawCuadrado();
				GLES20.glDisable(GLES20.GL_BLEND);
			}
		}
	}

	/**
	 * Blending is enabled only from warning level 3 but disabled at the end at every level, which
	 * also turns off any blending left on by earlier calls. drawWarning writes u_ColorVec, so the
	 * enemy status program must be current.
	 */
	public void dibujarWarningMessage(WarningMessage warningMessage){               
		if(warningMessage.displayed){
			if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS>=3){
				GLES20.glEnable(GLES20.GL_BLEND);
				GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			}
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mWarningIconDataHandle);
			Matrix.setIdentityM(mModelMatrix, 0);  

			Matrix.translateM(mModelMatrix, 0, warningMessage.posX, warningMessage.posY ,warningMessage.posZ);   
			Matrix.scaleM(mModelMatrix, 0, 3.0f,1.0f,3.0f);

			drawWarning(warningMessage);
			GLES20.glDisable(GLES20.GL_BLEND);
		}
		
	}

	/**
	 * Draws each displayed and launched enemy with its type's texture; a type outside 1 to 7 binds
	 * nothing new and keeps the previous texture. Level 3 or more draws the type's loaded model,
	 * scaled by the TAMANO_RATIO constants and flipped 180 degrees about X. Lower levels draw a
	 * flat quad scaled to the collision width and height. A health bar follows only while hp is
	 * below maxHp.
	 */
	public void dibujarEnemigos(EnemigoGeneral[] enemigo) {
		//Dibujamos Enemigos
		for (EnemigoGeneral enemigoGeneral : enemigo) {

			if(enemigoGeneral.displayed&&enemigoGeneral.lanzado==true){               
				GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
				switch (enemigoGeneral.tipo) {
				case 1: GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEnemigo1DataHandle); break;
				case 2: GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEnemigo2DataHandle); break;
				case 3: GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEnemigo3DataHandle); break;
				case 4: GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEnemigo4DataHandle); break;
				case 5: GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEnemigo5DataHandle); break;
				case 6: GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEnemigo6DataHandle); break;
				case 7: GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEnemigo7DataHandle); break;
				}      

				Matrix.setIdentityM(mModelMatrix, 0);
				Matrix.translateM(mModelMatrix, 0, enemigoGeneral.posX, enemigoGeneral.posY ,enemigoGeneral.posZ);
				if(CEngine.LVL_ENEMY_GRAPHICS>=3){
					Matrix.scaleM(mModelMatrix, 0, Enemigo.TAMANO_RATIO,Enemigo1.TAMANO_RATIO,Enemigo1.TAMANO_RATIO);              
					Matrix.rotateM(mModelMatrix, 0, 180.0f, 1.0f, 0.0f, 0.0f);
					drawEnemigoFinal(enemigoGeneral);
				}else{                  
					Matrix.scaleM(mModelMatrix, 0, enemigoGeneral.WIDTHCOLISION,1.0f,enemigoGeneral.HEIGHTCOLISION);
					drawEnemigoPlano(enemigoGeneral);
				}

				if(enemigoGeneral.hp<enemigoGeneral.maxHp){
					dibujarBarraHp(enemigoGeneral);
				}          
			}

		}
		
	}

	/**
	 * Draws two bar quads at the same X, both 0.5 below the enemy in Z. The first is a full-width
	 * red background. The second is green, sits 0.0075 lower in Y so it is nearer the camera, and
	 * its X scale is tamanoBarraHp times the hp fraction. Example: tamanoBarraHp 2, hp 30 and
	 * maxHp 120 give a green width of 0.5, a quarter of the red one.
	 */
	public void dibujarBarraHp(EnemigoGeneral enemigoGeneral){
		//Dibujar barra Hp roja
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);//Activamos primera capa de textura
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBarraHpRedDataHandle);//Cargamos textura
		Matrix.setIdentityM(mModelMatrix, 0);
		Matrix.translateM(mModelMatrix, 0, enemigoGeneral.posX+enemigoGeneral.offsetXBarraHp, enemigoGeneral.posY+0.0075f, enemigoGeneral.posZ-0.5f);
		Matrix.scaleM(mModelMatrix, 0, enemigoGeneral.tamanoBarraHp,1,0.25f);
		drawBarra();

		//Dibujar barra hp verde
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);//Activamos primera capa de textura
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBarraHpGreenDataHandle);//Cargamos textura
		Matrix.setIdentityM(mModelMatrix, 0);
		Matrix.translateM(mModelMatrix, 0, enemigoGeneral.posX+enemigoGeneral.offsetXBarraHp, enemigoGeneral.posY, enemigoGeneral.posZ-0.5f);
		float offsetw=enemigoGeneral.tamanoBarraHp*enemigoGeneral.hp/enemigoGeneral.maxHp;
		Matrix.scaleM(mModelMatrix, 0, offsetw,1,0.25f);

		drawBarra();
	}

	/**
	 * Draws every displayed explosion with one texture and leaves blending on afterwards. Below
	 * level 3 a plain unit square is drawn and no color uniform is written.
	 */
	public void dibujarExplosiones(Explosion[] explosion) {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);//Activamos primera capa de textura
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mExplosionCoordinateHandle);//Cargamos textura 

		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);          

		// Each drawn explosion is placed 0.15 lower in Y than the one before, so the third
		// displayed explosion sits 0.30 lower. Here smaller Y is nearer the camera, so later
		// explosions lie in front.
		float offsetz=0;

		for (Explosion explosion2 : explosion) {

			if(explosion2.displayed){
				Matrix.setIdentityM(mModelMatrix, 0);
				Matrix.translateM(mModelMatrix, 0, explosion2.posX, explosion2.posY-offsetz ,explosion2.posZ);               
				Matrix.scaleM(mModelMatrix, 0, Explosion.WIDTH, 1, Explosion.HEIGHT);
				if(CEngine.LVL_EXPLOSION_GRAPCHIS>=3){
					drawExplosion(explosion2);
				}else{
					drawCuadradoUnidad(null);
				}
				offsetz+=0.15f;
			}

		}

	}

	/**
	 * Draws each non-null, displayed and launched boss with the texture for its type 0 to 2. At
	 * boss level 3 or more the matching model is drawn, scaled by WIDTH, LARGURA and HEIGHT and
	 * flipped about X. Lower levels draw a unit square scaled to the collision size and colored
	 * with the boss's color. Unlike enemies, a boss's health bar is drawn every time, even at full
	 * health.
	 */
	public void dibujarBoss(Boss[] boss) {
		for (Boss boss2 : boss) {

			if(boss2!=null){
				if(boss2.displayed&&boss2.lanzado){
					GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
					switch (boss2.tipo) {
					case 0: GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBoss1DataHandle); break;
					case 1: GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBoss2DataHandle); break;
					case 2: GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBoss3DataHandle); break;
					}          

					Matrix.setIdentityM(mModelMatrix, 0);
					Matrix.translateM(mModelMatrix, 0, boss2.posX, boss2.posY ,boss2.posZ);
					if(CEngine.LVL_GAME_BOSS_GRAPHICS>=3){
						Matrix.scaleM(mModelMatrix, 0, boss2.WIDTH,boss2.LARGURA,boss2.HEIGHT);              
						Matrix.rotateM(mModelMatrix, 0, 180.0f, 1.0f, 0.0f, 0.0f);
						switch (boss2.tipo) {
						case 0: drawBoss1(boss2); break;
						case 1: drawBoss2(boss2); break;
						case 2: drawBoss3(boss2); break;
						}
					}else{                  
						Matrix.scaleM(mModelMatrix, 0, boss2.WIDTHCOLISION,1.0f,boss2.HEIGHTCOLISION);
						drawCuadradoUnidad(boss2);
					}

					// dibujarBarraHp rebinds textures and resets the model matrix, so the next
					// boss in the loop starts from its own setup.
					dibujarBarraHp(boss2);
				}
			}

		}

		
	}

	/**
	 * Draws only at background level 7 or more and only while isDisplayed; the texture is bound
	 * before the display check. The shared angle grows by 0.45 degrees per drawn call, so 60 calls
	 * turn it 27 degrees.
	 */
	public void dibujarAsteroide(Asteroide asteroide) {
		if(CEngine.LVL_GAME_BACKGROUND_GRAPHICS>=7){
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mAsteroideDataHandle);
			if(asteroide.isDisplayed){
				Matrix.setIdentityM(mModelMatrix, 0);
				Matrix.translateM(mModelMatrix, 0, asteroide.posX, asteroide.posY ,asteroide.posZ);
				

				Matrix.rotateM(mModelMatrix, 0, anguloAsteroide, 1.0f, 0.0f, 0.0f);
				anguloAsteroide+=0.45f;              
				drawAsteroide();
			}
		}
		
	}

	/**
	 * Each displayed collector is translated, scaled to 0.5 by 0.25 by 0.5, turned by its own
	 * angle about Y and flipped about X. From level 5 the loaded model is drawn; below that the
	 * two-unit quad is drawn.
	 */
	public void dibujarRecogedores(Recogedor[] recogedor) {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);//Activamos primera capa de textura

		//Cargamos textura
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mRecogedorDataHandle);

		//Dibujar Recogedor
		for (Recogedor recoger : recogedor) {
			if(recoger.displayed){
				Matrix.setIdentityM(mModelMatrix, 0);
				Matrix.translateM(mModelMatrix, 0, recoger.posX, recoger.posY ,recoger.posZ);            

				Matrix.scaleM(mModelMatrix, 0, 0.5f, 0.25f, 0.5f);

				Matrix.rotateM(mModelMatrix, 0, recoger.angle, 0.0f, 1.0f, 0.0f);
				Matrix.rotateM(mModelMatrix, 0, 180.0f, 1.0f, 0.0f, 0.0f);

				if(CEngine.LVL_RECOLECTOR_GRAPHICS>=5){
					drawRecogedor();
				}else{
					drawCuadrado();
				}
			}

		}      


	}

	/**
	 * The fill quad is stretched along X by GestorMagia.HEIGHT_BARRAMANA. The frame texture is
	 * bound and blending is switched on and off at every level, but the frame is drawn only from
	 * interface level 4.
	 */
	public void dibujarBarraMana() {
		//DIBUJA lA MANA*****************************************************************************
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);//Activamos primera capa de textura
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBarraManaDataHandle);//Cargamos textura
		Matrix.setIdentityM(mModelMatrix, 0);
		Matrix.translateM(mModelMatrix, 0, 1.05f, -1.85f, 15.89f);
		Matrix.scaleM(mModelMatrix, 0, GestorMagia.HEIGHT_BARRAMANA, 1, 1);
		drawBarra();

		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);//Activamos primera capa de textura
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mInterfazManaDataHandle);//Cargamos textura

		//Dibujamos marco de la barra
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		Matrix.setIdentityM(mModelMatrix, 0);
		Matrix.translateM(mModelMatrix, 0, 0.32f, -2.05f ,15.5f);
		if(CEngine.LVL_GAME_INTERFACE>=4){
			drawInterfazManaBarra();
		}
		

		GLES20.glDisable(GLES20.GL_BLEND);
	
	}

	/**
	 * Draws one two-unit quad per unit of ammo in a column at X 9.5, starting at Z 2 and stepping
	 * up by 2, so ammo 3 puts icons at Z 2, 4 and 6. A count of zero or less draws nothing but
	 * still switches blending on and off.
	 */
	public void dibujarAmmo(int ammo) {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);//Activamos primera capa de textura
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mAmmoDataHandle);//Cargamos textura 

		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		for (int i = 0; i < ammo; i++) {
			Matrix.setIdentityM(mModelMatrix, 0);
			Matrix.translateM(mModelMatrix, 0, 9.5f, -1.85f ,i*(2.0f)+2.0f);
			Matrix.scaleM(mModelMatrix, 0, 0.75f, 0.75f, 0.75f);
			drawCuadrado();
		}

		GLES20.glDisable(GLES20.GL_BLEND);
		
	}

	/**
	 * The angle is advanced once per call, before the loop, so every coin in one call shares the
	 * same spin. Level 5 spins the coin model about Y, level 4 stands it with a fixed 90 degree
	 * turn about X, and lower levels draw an unrotated flat quad.
	 */
	public void dibujarMonedas(Moneda[] moneda) {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);//Activamos primera capa de textura
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMonedaDataHandle);
		anguloMoneda+=1.5f;
		for (Moneda moneda2 : moneda) {
			if(moneda2.displayed){
				Matrix.setIdentityM(mModelMatrix, 0);
				if(CEngine.LVL_COIN_GRAPHICS>=4){
					Matrix.translateM(mModelMatrix, 0, moneda2.posX, moneda2.posY ,moneda2.posZ);
					Matrix.scaleM(mModelMatrix, 0, Moneda.WIDTH, Moneda.HEIGHT, Moneda.WIDTH);
					if(CEngine.LVL_COIN_GRAPHICS>=5){
						Matrix.rotateM(mModelMatrix, 0, anguloMoneda, 0.0f, 1.0f, 0.0f);
					}else{
						Matrix.rotateM(mModelMatrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);
					}
				}else{
					Matrix.translateM(mModelMatrix, 0, moneda2.posX, moneda2.posY ,moneda2.posZ);
					Matrix.scaleM(mModelMatrix, 0, Moneda.WIDTH, Moneda.HEIGHT, Moneda.WIDTH);
				}


				if(CEngine.LVL_COIN_GRAPHICS>=4){
					drawCoin();
				}else{
					drawCuadrado();
				}
			}
		}
		
	}

	/**
	 * Drawn only from background level 6 and only while visible, turned by its own angle about Y.
	 * drawEstrellaFugaz writes u_TextureVec, so the magia or cloud program should be current.
	 */
	public void dibujarEstrellaFugaz(EstrellaFugaz estrellaFugaz) {
		if(CEngine.LVL_GAME_BACKGROUND_GRAPHICS>=6){
			if(estrellaFugaz.isVisible){
				GLES20.glActiveTexture(GLES20.GL_TEXTURE0);//Activamos primera capa de textura
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEstrellaFugazDataHandle);//Cargamos textura 

				GLES20.glEnable(GLES20.GL_BLEND);
				GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

				Matrix.setIdentityM(mModelMatrix, 0);
				Matrix.translateM(mModelMatrix, 0, estrellaFugaz.posX, estrellaFugaz.posY ,estrellaFugaz.posZ);

				Matrix.rotateM(mModelMatrix, 0, estrellaFugaz.angulo, 0.0f, 1.0f, 0.0f);
				drawEstrellaFugaz(estrellaFugaz);
				

				GLES20.glDisable(GLES20.GL_BLEND);          
			}
		}
		
	}

	/**
	 * Works like dibujarMonedas, but the model used from level 4 spins only from level 6; at
	 * levels 4 and 5 it is drawn without rotation.
	 */
	public void dibujarMana(Mana[] mana) {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);//Activamos primera capa de textura
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mManaDataHandle);
		anguloMana+=1.5f;
		for (Mana mana2 : mana) {
			if(mana2.displayed){
				Matrix.setIdentityM(mModelMatrix, 0);
				if(CEngine.LVL_MANA_GRAPHICS>=4){
					Matrix.translateM(mModelMatrix, 0, mana2.posX, mana2.posY ,mana2.posZ);
					Matrix.scaleM(mModelMatrix, 0, Mana.WIDTH, Mana.HEIGHT, Mana.WIDTH);
					if(CEngine.LVL_MANA_GRAPHICS>=6){
						Matrix.rotateM(mModelMatrix, 0, anguloMana, 0.0f, 1.0f, 0.0f);
					}
				}else{
					Matrix.translateM(mModelMatrix, 0, mana2.posX, mana2.posY ,mana2.posZ);
					Matrix.scaleM(mModelMatrix, 0, Mana.WIDTH, Mana.HEIGHT, Mana.WIDTH);
				}


				if(CEngine.LVL_MANA_GRAPHICS>=4){
					drawMana();                  
				}else{
					drawCuadrado();
				}               
			}
		}
		
	}


	/**
	 * Draws nothing unless the manager is active. The first switch derives the quad position from
	 * the static Magia coordinates. Magias 0 and 1, and magias 2 and 3 below skills level 4, shift
	 * X by -1 and Z by -0.5; magias 2 and 3 at level 4 or more shift by +1 and +1.5. Example: posX
	 * 3 and posZ 2 with magia 2 at level 4 give 4.0 and 3.5. Magia 0 ignores the Z offset, and any
	 * other magiaActiva draws nothing.
	 */
	public void dibujarMagia(GestorMagia gestorMagia){
		if(gestorMagia.isActive){
			//Dibujamos Magia

			float offsetx=0,offsetz=0;
			switch (gestorMagia.magiaActiva) {
			case 0: offsetx=Magia.posX-1.0f; offsetz=Magia.posZ-0.5f;break;
			case 1: offsetx=Magia.posX-1.00f; offsetz=Magia.posZ-0.5f;break;
			case 2:
				if(CEngine.LVL_SKILLS_GRAPHICS<4){
					offsetx=Magia.posX-1.0f; offsetz=Magia.posZ-0.5f;
				}else{
					offsetx=Magia.posX+1.0f; offsetz=Magia.posZ+1.5f;       
				}

				break;
			case 3:
				if(CEngine.LVL_SKILLS_GRAPHICS<4){
					offsetx=Magia.posX-1.0f; offsetz=Magia.posZ-0.5f;
				}else{
					offsetx=Magia.posX+1.0f; offsetz=Magia.posZ+1.5f;       
				}
				break;
			}
			
			// Runs before the slot texture is bound. It updates Magia's collision coordinates and
			// enables the blending used by the magia quad, which is switched off at the end of
			// this method.
			dibujarColisionMagia() ;

			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			// A slotActivo outside 0 to 2 binds nothing here, leaving the collision texture bound
			// by dibujarColisionMagia.
			switch (gestorMagia.slotActivo) {
			case 0:               
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMagiaSlot0DataHandle);
				break;
			case 1:
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMagiaSlot1DataHandle);
				break;
			case 2:
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMagiaSlot2DataHandle);
				break;
			}

			Matrix.setIdentityM(mModelMatrix, 0);

			// Every case scales the two-unit quad by 2 in X and Z. From skills level 4, magias 0
			// and 1 use the texture-offset draw drawMagiaPrueba, while magias 2 and 3 always draw
			// the plain quad and spin it.
			switch (gestorMagia.magiaActiva) {
			case 0:
				Matrix.translateM(mModelMatrix, 0, offsetx, Magia.posY ,Magia.posZ);            
				Matrix.scaleM(mModelMatrix, 0, 2.0f, 1, 2.0f);
				if(CEngine.LVL_SKILLS_GRAPHICS>=4){
					drawMagiaPrueba(gestorMagia);
				}else{
					drawCuadrado();
				}

				break;
			case 1:
				Matrix.translateM(mModelMatrix, 0, offsetx, Magia.posY ,offsetz);
				Matrix.scaleM(mModelMatrix, 0, 2.0f, 1, 2.0f);
				if(CEngine.LVL_SKILLS_GRAPHICS>=4){
					drawMagiaPrueba(gestorMagia);
				}else{
					drawCuadrado();
				}

				break;
			case 2:
				Matrix.translateM(mModelMatrix, 0, offsetx, Magia.posY ,offsetz);
				Matrix.scaleM(mModelMatrix, 0, 2.0f, 1, 2.0f);

				if(CEngine.LVL_SKILLS_GRAPHICS>=4){
					anguloRotacionMagia+=0.95f;

					// Rotate around the quad's corner, then shift back
					Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f ,0.0f); 
					// The model matrix becomes translate, scale, rotate, then translate by (-1, 0,
					// -1). The local point (1, 0, 1) therefore lands on the pivot and stays fixed
					// while the quad turns 0.95 degrees further on each call.
					Matrix.rotateM(mModelMatrix, 0, anguloRotacionMagia, 0.0f, 1.0f, 0.0f);
					Matrix.translateM(mModelMatrix, 0, -1.0f, 0.0f ,-1.0f);        
				}                              
				drawCuadrado();
				break;
			case 3:                  
				Matrix.translateM(mModelMatrix, 0, offsetx, Magia.posY ,offsetz);
				Matrix.scaleM(mModelMatrix, 0, 2.0f, 1, 2.0f);
				if(CEngine.LVL_SKILLS_GRAPHICS>=4){   
					anguloRotacionMagia+=0.95f;

					// Rotate around the quad's corner, then shift back
					Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f ,0.0f); 
					Matrix.rotateM(mModelMatrix, 0, anguloRotacionMagia, 0.0f, 1.0f, 0.0f);
					Matrix.translateM(mModelMatrix, 0, -1.0f, 0.0f ,-1.0f);        
				}
				drawCuadrado();
				
				break;
			}

			

			//Se deshabilita blend
			GLES20.glDisable(GLES20.GL_BLEND);
		}
	}

	/**
	 * Each draw helper multiplies view by model into mMVPMatrix and uploads it as the MV matrix.
	 * It then multiplies projection by that product, stores the result back in mMVPMatrix and
	 * uploads it as the MVP. The upload order matters because one array holds both results. This
	 * helper also passes the warning's texture offset and draws 6 vertices, two triangles.
	 */
	private void drawWarningMessageLines(WarningMessage warningMessage){
		coordinate.drawCuadrado2Unidades(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform2f(mTextureMagiaVecHandle,warningMessage.posTextureX,  warningMessage.posTextureY);  
		

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}

	/**
	 * Draws the magia mesh from CoordinateHelper with the manager's texture offset in
	 * u_TextureVec.
	 */
	private void drawMagiaPrueba(GestorMagia gestorMagia){
		coordinate.drawMagia(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform2f(mTextureMagiaVecHandle,gestorMagia.posTextureX,  gestorMagia.posTextureY);  
		

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}

	private void drawEstrellaFugaz(EstrellaFugaz estrellaFugaz) {
		coordinate.drawEstrellaFugaz(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform2f(mTextureMagiaVecHandle,estrellaFugaz.posTextureX,  estrellaFugaz.posTextureY);  


		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}

	/**
	 * A bar mesh shared by the mana fill and both health bar layers; its width comes from the
	 * caller's X scale.
	 */
	private void drawBarra() {
		coordinate.drawBarra(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}

	private void drawInterfazManaBarra() {
		coordinate.drawInterfazBarra(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}

	private void drawBackground() {
		coordinate.drawBackground(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}

	/**
	 * Reuses the background mesh. It writes u_Alpha, which only the cloud program provides, so
	 * that program must be current.
	 */
	private void drawNube(Nube nube) {
		coordinate.drawBackground(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform2f(mTextureMagiaVecHandle,nube.posTextureX,  nube.posTextureY);
		GLES20.glUniform1f(mAlphaUniformHandle,nube.alpha);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}

	private void drawPlataforma() {
		coordinate.drawPlataforma(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}

	/**
	 * Model helpers take the count returned by LectorOBJ and draw three vertices per unit of it,
	 * so a return of 120 draws 360 vertices.
	 */
	private void drawEndLineFinal(){
		int tamano=lector.drawEndLine(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, tamano*3);
	}

	private void drawEndLine(){
		coordinate.drawLinea(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}

	/**
	 * Maps Magia's position linearly to collision coordinates and stores them back in Magia's
	 * static fields. With posX 2.75 and posZ 2.34 it gives X = 1.764 * 1.0 - 1.45 = 0.314 and Y =
	 * 1.7218 * 1.0 - 1.25 = 0.4718. It also binds the collision texture and enables blending.
	 */
	private void dibujarColisionMagia() {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mColisionMagiaDataHandle);
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		Matrix.setIdentityM(mModelMatrix, 0);

		Magia.colisionMagiaposX=1.764f*(Magia.posX-1.75f)+-1.45f;
		Magia.colisionMagiaposY=1.7218f*(Magia.posZ-1.34f)+-1.25f;

		Matrix.translateM(mModelMatrix, 0, Magia.colisionMagiaposX, -0.2f,Magia.colisionMagiaposY);
		Matrix.scaleM(mModelMatrix, 0, 2.0f, 1, 2.0f);

	}

	private void drawAsteroide() {
		int longitud=lector.drawAsteroide(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, longitud*3);
	}


	private void drawCoin() {
		int longitud=lector.drawCoin(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, longitud*3);
	}

	private void drawMana() {
		int longitud=lector.drawMana(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, longitud*3);
	}

	/**
	 * Writes u_ColorVec as white with the message's alpha, so the enemy status program must be
	 * current.
	 */
	private void drawWarning(WarningMessage warningMessage){
		coordinate.drawCuadrado2Unidades(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform4f(mVec4ColorUniformHandle,1.0f, 1.0f,1.0f,warningMessage.alpha);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}

	private void drawColisionMagia() {
		coordinate.drawEnemigo(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}


	private void drawEnemigoPlano(EnemigoGeneral enemigoGeneral) {
		coordinate.drawEnemigo(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform4f(mVec4ColorUniformHandle,enemigoGeneral.vectorColor[0], enemigoGeneral.vectorColor[1],enemigoGeneral.vectorColor[2],enemigoGeneral.vectorColor[3]);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}

	/**
	 * Selects the loaded model by enemy type. A type outside 1 to 7 leaves longitud at 0, so
	 * glDrawArrays draws no vertices, although the matrices and color are still uploaded.
	 */
	private void drawEnemigoFinal(EnemigoGeneral enemigoGeneral) {
		int longitud=0;
		switch (enemigoGeneral.tipo) {
		case 1: longitud=lector.drawEnemigo(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle); break;
		case 2: longitud=lector.drawEnemigo2(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle); break;
		case 3: longitud=lector.drawEnemigo3(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle); break;
		case 4: longitud=lector.drawEnemigo4(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle); break;
		case 5: longitud=lector.drawEnemigo5(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle); break;
		case 6: longitud=lector.drawEnemigo6(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle); break;
		case 7: longitud=lector.drawEnemigo7(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle); break;
		}

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform4f(mVec4ColorUniformHandle,enemigoGeneral.vectorColor[0], enemigoGeneral.vectorColor[1],enemigoGeneral.vectorColor[2],enemigoGeneral.vectorColor[3]);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, longitud*3);
	}

	private void drawExplosion(Explosion explosion) {
		coordinate.drawExplosion(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform2f(mTextureMagiaVecHandle,explosion.posTextureX,  explosion.posTextureY);  



		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}

	/**
	 * Explosions pass null, which skips the color write; u_ColorVec then keeps its last value in
	 * the current program, since uniform values persist per program.
	 */
	private void drawCuadradoUnidad(EnemigoGeneral enemigoGeneral) {
		coordinate.drawCuadradoUnidad(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		if(enemigoGeneral!=null) {
			GLES20.glUniform4f(mVec4ColorUniformHandle, enemigoGeneral.vectorColor[0], enemigoGeneral.vectorColor[1], enemigoGeneral.vectorColor[2], enemigoGeneral.vectorColor[3]);
		}

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}

	/**
	 * A two-unit quad of 6 vertices, used for HUD icons and, below their model levels, for coins,
	 * mana, collectors and magia. It writes no extra uniforms.
	 */
	private void drawCuadrado() {
		coordinate.drawCuadrado2Unidades(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}


	private void drawRecogedor(){
		int longitud=lector.drawRecogedor(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, longitud*3);
	}

	/**
	 * The three boss helpers differ only in which LectorOBJ model they draw; each writes the
	 * boss's color into u_ColorVec.
	 */
	private void drawBoss1(Boss boss){
		int longitud=lector.drawBoss(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform4f(mVec4ColorUniformHandle,boss.vectorColor[0], boss.vectorColor[1],boss.vectorColor[2],boss.vectorColor[3]);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, longitud*3);
	}

	private void drawBoss2(Boss boss){
		int longitud=lector.drawBoss2(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform4f(mVec4ColorUniformHandle,boss.vectorColor[0], boss.vectorColor[1],boss.vectorColor[2],boss.vectorColor[3]);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, longitud*3);
	}

	private void drawBoss3(Boss boss){
		int longitud=lector.drawBoss3(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform4f(mVec4ColorUniformHandle,boss.vectorColor[0], boss.vectorColor[1],boss.vectorColor[2],boss.vectorColor[3]);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, longitud*3);
	}

	/**
	 * Draws the loaded bomb model using the cubo's color.
	 */
	private void drawBomb(Cubo cubo){
		int longitud=lector.drawBomb(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);

		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniform4f(mVec4ColorUniformHandle,cubo.vectorColor[0], cubo.vectorColor[1],cubo.vectorColor[2],cubo.vectorColor[3]);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, longitud*3);
	}

	/**
	 * The built-in cube has 6 faces of 2 triangles each, hence 6 * 6 = 36 vertices, colored by
	 * cubo.vectorColor.
	 */
	private void drawCube(Cubo cubo)
	{       


		coordinate.drawCube(mPositionHandle,  mNormalHandle,  mTextureCoordinateHandle);


		// This multiplies the view matrix by the model matrix, and stores the result in the MVP matrix
		// (which currently contains model * view).
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);


		// This multiplies the modelview matrix by the projection matrix, and stores the result in the MVP matrix
		// (which now contains model * view * projection).
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);     

		GLES20.glUniform4f(mVec4ColorUniformHandle,cubo.vectorColor[0], cubo.vectorColor[1],cubo.vectorColor[2],cubo.vectorColor[3]);

		// Draw the cube.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6*6);
	}


	
}
