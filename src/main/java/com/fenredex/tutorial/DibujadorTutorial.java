/*
 * Renders the tutorial game scene with OpenGL ES 2.0. The constructor builds three shader
 * programs, loads a texture for each object from the CEngine graphics levels, loads OBJ meshes
 * through LectorOBJ and fixes the camera view matrix. onSurfaceChanged then sets the projection.
 * Each frame, the caller makes a program current with one of the aplicar* methods, which refreshes
 * the shared attribute and uniform locations, and then calls dibujar* methods. Each dibujar*
 * method binds a texture to unit 0, builds mModelMatrix and hands off to a private draw* helper.
 * That helper binds vertex data, uploads the model-view and model-view-projection matrices and
 * issues glDrawArrays.
 */
package com.fenredex.tutorial;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.valtavel.comunes.ShaderHelper;
import com.valtavel.cubegame.TutorialActivity;
import com.valtavel.motor.CEngine;
import com.fenredex.game.clases.Asteroide;
import com.fenredex.game.clases.Cubo;
import com.fenredex.game.clases.Enemigos.Enemigo1;
import com.fenredex.game.clases.EstrellaFugaz;
import com.fenredex.game.clases.Explosion;
import com.fenredex.game.clases.Magia;
import com.fenredex.game.clases.Mana;
import com.fenredex.game.clases.Moneda;
import com.fenredex.game.clases.WarningMessage;
import com.fenredex.game.clases.superclases.Boss;
import com.fenredex.game.clases.superclases.Enemigo;
import com.fenredex.game.clases.superclases.EnemigoGeneral;
import com.fenredex.game.comunes.CoordinateHelper;
import com.fenredex.game.comunes.LectorOBJ;
import com.fenredex.select.comunes.TextureHelper;
import com.fenredex.tutorial.clases.GestorMagiaTutorial;
import com.fenredex.tutorial.clases.MovimientoMagiaTutorial;
import com.fenredex.tutorial.clases.RecogedorTutorial;
import com.suduck.upgradethegame.R;

/**
 * One renderer owns every program handle, texture name and matrix its helpers share. Draw calls
 * must not interleave, because each dibujar* call overwrites the shared mModelMatrix and
 * mMVPMatrix before drawing.
 */
public class DibujadorTutorial {

	/* 
	 * 	• atributo-> a
	 *  • variable-> v
	 *  • uniform->  u
	 *  • varying->  v
	 *  */
	public static float posX = -0.45f;
	public static float posY = -0f;
	public static float posZ = 8.24f;
	/**
	 * Static nudges shared by every instance. masX moves posX by 0.2 either way, so from the
	 * starting -0.45 one call with true gives -0.25 and one with false gives -0.65. masY uses the
	 * same 0.2 step.
	 */
	public static void masX(boolean aumentar){
		if(aumentar)posX+=0.2f;
		else posX-=0.2f;
		// Logs all three coordinates at error level under the tag POSICION; the leading X, Y or Z
		// in the message shows which axis this call changed.
		Log.e("POSICION","X Posx: "+Float.toString(posX)+"   Posy: "+Float.toString(posY)+"   PosZ: "+Float.toString(posZ));
	}
	public static void masY(boolean aumentar){
		if(aumentar)posY+=0.2f;
		else posY-=0.2f;
		Log.e("POSICION","Y Posx: "+Float.toString(posX)+"   Posy: "+Float.toString(posY)+"   PosZ: "+Float.toString(posZ));
	}
	public static void masZ(boolean aumentar){
		// Z moves in 0.32 steps, so from 8.24 one increase gives 8.56 and one decrease gives 7.92.
		if(aumentar)posZ+=0.32f;
		else posZ-=0.32f;
		Log.e("POSICION","Z Posx: "+Float.toString(posX)+"   Posy: "+Float.toString(posY)+"   PosZ: "+Float.toString(posZ));
	}
	
	/**
	 * Program names filled by cargarShaders. The aplicar* methods switch between them and reload
	 * the shared location handles from whichever program becomes current.
	 */
	private int mMainProgramHandle;
	private int mMagiaProgramHandle;
	private int mEnemigoStatusProgramHandle;
	
	/** This will be used to pass in the transformation matrix. (GLOBAL)*/
	private int mMVPMatrixHandle;	
	

	/**
	 * This will be used to pass in the model view matrix. (LOCAL)
	 */
	private int mMVMatrixHandle;							
	// Texturas
	private int mCubeTextureDataHandle;
	/**
	 * Each texture handle holds the GL texture name that TextureHelper.loadTexture returned in the
	 * constructor. The image it names depends on the CEngine levels read at construction, so
	 * changing a level afterwards does not swap an already loaded image.
	 */
	private int mBarraManaDataHandle;
	private int mBarraHpRedDataHandle;
	private int mBarraHpGreenDataHandle;
	private int mMagiaSlot0DataHandle;
	private int mMagiaSlot1DataHandle; 
	private int mMagiaSlot2DataHandle;
	private int mColisionMagiaDataHandle;
	private int mBackgroundDataHandle;
	private int mRecogedorDataHandle;
	private int mMonedaDataHandle;
	private int mManaDataHandle;
	private int mInterfazManaDataHandle;
	private int mEndLineaDataHandle;
	private int mWarningIconDataHandle;
	private int mWarningLinesDataHandle;
	private int mWarningMarcoDataHandle;
	private int mEnemigo1DataHandle;
	private int mExplosionCoordinateHandle;
	private int mPlataformaDataHandle;
	private int mAsteroideDataHandle;
	private int mEstrellaFugazDataHandle;
	private int mAmmoDataHandle;
	// Tutorial
	private int mEndLineaTutorialDataHandle;
	/**
	 * The tutorial variants always load the lowest-tier images. A dibujar* method binds one of
	 * them instead of the level texture when TutorialActivity.TUTORIAL_SELLECIONADO is 0 and the
	 * matching graphics level is below that method's threshold.
	 */
	private int mBackgroundTutorialDataHandle;
	private int mExplosionTutorialCoordinateHandle;
	private int mCubeTutorialTextureDataHandle;
	private int mEnemigo1TutorialDataHandle;
	private int mAmmoTutorialDataHandle;
	private int mRecolectorTutorialDataHandle;
	// Bosses
	private int mBoss1DataHandle;
	private int mBoss2DataHandle;
	private int mBoss3DataHandle;
	// Enemigos
	private int mEnemigo2DataHandle;
	private int mEnemigo3DataHandle;
	private int mEnemigo4DataHandle;
	private int mEnemigo5DataHandle;
	private int mEnemigo6DataHandle;
	private int mEnemigo7DataHandle;

/*
 * a:attribute --> lo usamos para transmitir info en la localizacion de cada un de los vertices del cubo
 * v:varying --> pasa datos al fragment shader
 * u:uniform --> lo usamos para pasar las matrices , etc..
 * 
 * */
	
	private float[] mModelMatrix = new float[16]; //Matriz de modelo para saber exactamente en donde se encuentra cada un asunto

	/**
	 * Only setLookAtM in the constructor writes this matrix; every draw helper reads it, so all
	 * objects share one fixed camera.
	 */
	private float[] mViewMatrix= new float[16]; // Actua como una view desde la madre, el ojo, o desde una cámara..Addemás que tiene en cuenta el tamaño de la pantalla.

	/** Store the projection matrix. This is used to project the scene onto a 2D viewport. */
	private float[] mProjectionMatrix = new float[16]; 

	/** Allocate storage for the final combined matrix. This will be passed into the shader program. */
	private float[] mMVPMatrix = new float[16];

	/** Store the light model matrix. */
	private float[] mLightModelMatrix = new float[16];
	
	/**
	 * Attribute and uniform locations are shared by all draw helpers and rewritten by each
	 * aplicar* call, so a helper always uses the locations of the program made current most
	 * recently.
	 */
	private int mPositionHandle;

	private int mNormalHandle;

	/**
	 * Location of u_ColorVec, set only by aplicarEnemyStatusProgram. The helpers that upload a
	 * colour (enemies, bosses, cubes, bombs, the warning icon) therefore rely on that program
	 * having been applied.
	 */
	private int mVec4ColorUniformHandle;	
	
	public int mTextureCoordinateHandle;
	
	/**
	 * Location of u_TextureVec, set only by aplicarMagiaProgram. The warning-line, magic,
	 * shooting-star and explosion helpers upload their 2D texture position through it.
	 */
	private int mTextureMagiaVecHandle;	
	
	/**
	 * Rotation angles in degrees that persist between frames. Each advances by a fixed amount per
	 * call of its dibujar* method, so spin speed follows the frame rate.
	 */
	float anguloAsteroide = 0.0f;
	float anguloMoneda = 0.0f;
	float anguloMana = 0.0f;
	float anguloRotacionMagia= 0.0f;	
	
	/**
	 * coordinate supplies the built-in quad and cube geometry. lector holds meshes parsed from raw
	 * OBJ resources; when drawn, it returns a face count that the helpers multiply by 3 to get the
	 * vertex count.
	 */
	CoordinateHelper coordinate;
	LectorOBJ lector;
	/**
	 * Initialize the model data.
	 *  Carga los diferentes Shaders y las texturas segun el nivel grafico
	 * @param activityContext
	 * @param magia 
	 */
	public DibujadorTutorial(final Context activityContext,GestorMagiaTutorial magia, Boss[] bosses, Enemigo[] enemys) {
		
		// Programs are built before anything else; the location handles stay unset until an
		// aplicar* method runs.
		cargarShaders(activityContext);
		// Every graphics ladder tests the highest threshold first, so the first match wins. A bomb
		// level of 7 fails the 9 and 8 checks and loads bomb_6, while 0 or any negative level
		// falls through to bomb_1.
		if(CEngine.LVL_GAME_BOMB_GRAPHICS>=9){
		mCubeTextureDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.bomb_final);
		}else	if(CEngine.LVL_GAME_BOMB_GRAPHICS>=8){
			mCubeTextureDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.bomb_7);
		}else if(CEngine.LVL_GAME_BOMB_GRAPHICS>=7){
			mCubeTextureDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.bomb_6);
		}else 
		if(CEngine.LVL_GAME_BOMB_GRAPHICS>=6){
			mCubeTextureDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.bomb_5);
		}else 	if(CEngine.LVL_GAME_BOMB_GRAPHICS>=5){
			mCubeTextureDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.bomb_4);
		}else	if(CEngine.LVL_GAME_BOMB_GRAPHICS>=4){
			mCubeTextureDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.bomb_3);
		}else if(CEngine.LVL_GAME_BOMB_GRAPHICS>=3){
			mCubeTextureDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.bumpy_bricks_public_domain);
		}else 	if(CEngine.LVL_GAME_BOMB_GRAPHICS>=2){
			mCubeTextureDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.bomb_2);
		}else{
			mCubeTextureDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.bomb_1);
		}
		// The mana bar and both HP bar images are the same at every level.
		mBarraManaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.mana_1);
		
		mBarraHpRedDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.shop_corazon_4);
		mBarraHpGreenDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.hp_enemigos);
		
		// Slot textures use whatever resource ids the given GestorMagiaTutorial returns for slots
		// 0, 1 and 2; dibujarMagia later binds one of them according to slotActivo.
		mMagiaSlot0DataHandle = TextureHelper.loadTexture(activityContext, magia.devolverTexturaMagiaSlot(0));
		mMagiaSlot1DataHandle = TextureHelper.loadTexture(activityContext, magia.devolverTexturaMagiaSlot(1));
		mMagiaSlot2DataHandle = TextureHelper.loadTexture(activityContext, magia.devolverTexturaMagiaSlot(2));
		mColisionMagiaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.magia_colision_final);
		
		// Levels 4 and up share the final background image. Higher background levels change only
		// which extra objects are drawn (platform from 5, shooting star from 6, asteroid from 7),
		// not this texture.
		if(CEngine.LVL_GAME_BACKGROUND_GRAPHICS>=4){
			mBackgroundDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.fondogame_fina);
		}else if(CEngine.LVL_GAME_BACKGROUND_GRAPHICS>=3){
			mBackgroundDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.fondogame_3);
		}else if(CEngine.LVL_GAME_BACKGROUND_GRAPHICS>=2){
			mBackgroundDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.fondogame_2);
		}else{
			mBackgroundDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.backgroundprimerfondo);
		}
		
		// Collector image: levels 7 and up share recolector_7, and level 1 or lower gets
		// recolector_1.
		if(CEngine.LVL_RECOLECTOR_GRAPHICS>=7){
			mRecogedorDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.recolector_7);	
		}else if(CEngine.LVL_RECOLECTOR_GRAPHICS>=6){
			mRecogedorDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.recolector_6);	
		}else	if(CEngine.LVL_RECOLECTOR_GRAPHICS>=5){
			mRecogedorDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.recolector_5);	
		}else	if(CEngine.LVL_RECOLECTOR_GRAPHICS>=4){
			mRecogedorDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.recolector_4);	
		}else	if(CEngine.LVL_RECOLECTOR_GRAPHICS>=3){
			mRecogedorDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.recolector_3);	
		}else	if(CEngine.LVL_RECOLECTOR_GRAPHICS>=2){
			mRecogedorDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.recolector_2);	
		}else{
			mRecogedorDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.recolector_1);	
		}
		
		
	// Coin image: levels 5 and up share coin_5, and anything below 2 gets coin_1.
	if(CEngine.LVL_COIN_GRAPHICS>=5){
			mMonedaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.coin_5);
		}else if(CEngine.LVL_COIN_GRAPHICS>=4){
			mMonedaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.coin_4);
		}else	if(CEngine.LVL_COIN_GRAPHICS>=3){
			mMonedaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.coin_3);
		}else	if(CEngine.LVL_COIN_GRAPHICS>=2){
			mMonedaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.coin_2);
		}else{
			mMonedaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.coin_1);
		}
		
		// Mana pickup image: levels 5 and up share mana_final, and anything below 2 gets mana_1.
		if(CEngine.LVL_MANA_GRAPHICS>=5){
			mManaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.mana_final);
		}else if(CEngine.LVL_MANA_GRAPHICS>=4){
			mManaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.mana_4);
		}else if(CEngine.LVL_MANA_GRAPHICS>=3){
			mManaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.mana_3);
		}else if(CEngine.LVL_MANA_GRAPHICS>=2){
			mManaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.mana_2);
		}else{
			mManaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.mana_1);
		}
		
		// The mana bar frame has only three images: final from 6, the second from 5, and the first
		// for anything lower.
		if(CEngine.LVL_GAME_INTERFACE>=6){
			mInterfazManaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.barra_mana_final);
		}else if(CEngine.LVL_GAME_INTERFACE>=5){
			mInterfazManaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.barra_mana_2);
		}else{
			mInterfazManaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.barra_mana_1);
		}
		
		// End line image. From level 6 the image is applied to an OBJ mesh; below 6 it is applied
		// to a flat quad (see dibujarEndLine).
		if(CEngine.LVL_GAME_ENDLINE>=8){
		mEndLineaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.rayaroja_7);
		}else	if(CEngine.LVL_GAME_ENDLINE>=7){
			mEndLineaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.rayaroja_6);
		}else if(CEngine.LVL_GAME_ENDLINE>=6){
			mEndLineaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.rayaroja_5);
		}else if(CEngine.LVL_GAME_ENDLINE>=5){
			mEndLineaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.rayaroja_4);
		}else if(CEngine.LVL_GAME_ENDLINE>=4){
			mEndLineaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.rayaroja_3);
		}else	if(CEngine.LVL_GAME_ENDLINE>=3){
			mEndLineaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.rayaroja_2);
		}else	if(CEngine.LVL_GAME_ENDLINE>=2){
			mEndLineaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.rayaroja_2);
		}else{
			mEndLineaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.rayaroja_1);
		}
		
		// The lines texture is loaded only from level 3 and the frame only from level 6. This
		// matches the gates in dibujarWarningMessageLines and dibujarWarningMarco, so neither
		// handle is bound while it is unset.
		if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS>=6){
			mWarningIconDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.warning_boss_icon_4);
			mWarningLinesDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.warning_lines_3);
			mWarningMarcoDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.warning_marco);
		}else if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS>=5){
			mWarningIconDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.warning_boss_icon_4);
			mWarningLinesDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.warning_lines_2);
		}else if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS>=4){
			mWarningIconDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.warning_boss_icon_3);
			mWarningLinesDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.warning_lines_2);
		}else if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS>=3){
			mWarningIconDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.warning_boss_icon_2);
			mWarningLinesDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.negro);
		}else if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS>=2){
			mWarningIconDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.warning_boss_icon_2);
		}else{
			mWarningIconDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.warning_boss_icon_1);
		}
		
		// There are two enemy-1 images: the final one from level 4, otherwise the first. At level
		// 3 the OBJ mesh is therefore drawn with the first image.
		if(CEngine.LVL_ENEMY_GRAPHICS>=4){
			mEnemigo1DataHandle = TextureHelper.loadTexture(activityContext, R.drawable.enemigo1_final);
		}else{
			mEnemigo1DataHandle = TextureHelper.loadTexture(activityContext, R.drawable.enemigo1_1);
		}
		
		// Explosion sprite sheet: level 3 and up use explosion_3, which dibujarExplosiones
		// animates through drawExplosion.
		if(CEngine.LVL_EXPLOSION_GRAPCHIS>=3){
			mExplosionCoordinateHandle = TextureHelper.loadTexture(activityContext, R.drawable.explosion_3);
		}else	if(CEngine.LVL_EXPLOSION_GRAPCHIS>=2){
			mExplosionCoordinateHandle = TextureHelper.loadTexture(activityContext, R.drawable.explosion_2);
		}else{
			mExplosionCoordinateHandle = TextureHelper.loadTexture(activityContext, R.drawable.explosion_1);
		}
		// The platform, asteroid and shooting-star images do not depend on a level; their draws
		// are gated by the background level instead.
		mPlataformaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.plataforma);
		mAsteroideDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.rock);	
		mEstrellaFugazDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.fugazprueba);	
		// Ammo icon: level 4 and up use ammo_final, and anything below 2 gets ammo_1.
		if(CEngine.LVL_AMMO_GRAPCHIS>=4){
			mAmmoDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.ammo_final);
		}else	if(CEngine.LVL_AMMO_GRAPCHIS>=3){
			mAmmoDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.ammo_3);
		}else	if(CEngine.LVL_AMMO_GRAPCHIS>=2){
			mAmmoDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.ammo_2);
		}else{
			mAmmoDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.ammo_1);
		}
		
		// TUTORIAL:
		mEndLineaTutorialDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.rayaroja_1);
		
		// The tutorial set loads the first-tier image of each object whatever the current levels
		// are.
		mBackgroundTutorialDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.backgroundprimerfondo);
		mExplosionTutorialCoordinateHandle = TextureHelper.loadTexture(activityContext, R.drawable.explosion_1);
		mCubeTutorialTextureDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.bomb_1);
		mEnemigo1TutorialDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.enemigo1_1);
		mAmmoTutorialDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.ammo_1);
		mRecolectorTutorialDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.recolector_1);
			
		//Proceso para posicionar las coordenadas y cargar los modelos
		coordinate = new CoordinateHelper();
		lector = new LectorOBJ();
		// lector must exist before cargaModelos3D fills it. The view matrix is then set with eye
		// (5.5, -11.5, 7), target (5.5, 0, 7) and up +Z. The camera therefore looks along +Y:
		// world X runs across the screen, Z runs up it, and a smaller Y is nearer the camera.
		cargaModelos3D(activityContext);
		
		//Posicionamos la camara de observacion de la escena (View Matrix)
		Matrix.setLookAtM(mViewMatrix, 0, 5.5f, -11.5f, 7.0f, 5.5f, 0.0f, 7.0f, 0.0f, 0.0f, 1.0f);
		
	}

	/**
	 * Loads each OBJ mesh only at the levels where a dibujar* method draws it: the enemy mesh from
	 * 3, coin and mana from 4, the collector from 5, the end line and bomb from 6. The asteroid
	 * loads at every level, while dibujarAsteroide draws it only from background level 7. Lowering
	 * a draw threshold below the one here would ask lector for a mesh it never loaded.
	 */
	public void cargaModelos3D(Context c){
		
		if(CEngine.LVL_ENEMY_GRAPHICS>=3){
			lector.cargarEnemigo(c,R.raw.enemigo1);
		}
		if(CEngine.LVL_COIN_GRAPHICS>=4){
			lector.cargarCoin(c,R.raw.coin);
		}
		if(CEngine.LVL_RECOLECTOR_GRAPHICS>=5){
			lector.cargarRecogedor(c,R.raw.robz3);
		}
		if(CEngine.LVL_MANA_GRAPHICS>=4){
			lector.cargarMana(c,R.raw.mana);
		}
		lector.cargarAsteroide(c,R.raw.rock);
		if(CEngine.LVL_GAME_ENDLINE>=6){
			lector.cargarEndLine(c,R.raw.endline);
		}
		// Bomb level 6 loads the sneakers mesh and level 7 and up the bomb mesh. dibujarCubos adds
		// a 180 degree Z rotation only at exactly level 6, which goes with the sneakers model.
		if(CEngine.LVL_GAME_BOMB_GRAPHICS>=6){
			if(CEngine.LVL_GAME_BOMB_GRAPHICS>=7){
				lector.cargarBomba(c,R.raw.bomb);
			}else{
				lector.cargarBomba(c,R.raw.sneakers);
			}
		}
	}
	
	/**
	 * Builds three programs through ShaderHelper.crearPrograma from raw vertex and fragment shader
	 * resources, passing the attribute names to bind. The main and magic programs use the same
	 * shader pair and differ only in that list. The enemy-status program pairs the 2D vertex
	 * shader with the enemy fragment shader.
	 */
	public void cargarShaders(Context c){
		mMainProgramHandle = ShaderHelper.crearPrograma(c, 
				R.raw.per_pixel_vertex_shader_magia, R.raw.per_pixel_fragment_shader_magia, new String[]  //Cargamos los dobles shaders, vertexShader y fragmentShader
				{"a_Position", "a_Color", "a_Normal", "a_TexCoordinate"});
		
		mMagiaProgramHandle = ShaderHelper.crearPrograma(c, 
				R.raw.per_pixel_vertex_shader_magia, R.raw.per_pixel_fragment_shader_magia, new String[]  //Cargamos los dobles shaders, vertexShader y fragmentShader
				{"a_Position"});

		mEnemigoStatusProgramHandle = ShaderHelper.crearPrograma(c, 
				R.raw.per_pixel_vertex_shader_2d, R.raw.per_pixel_fragment_shader_enemigo, new String[]  //Cargamos los dobles shaders, vertexShader y fragmentShader
				{"a_Position"});
	}
	
	 /**
		 * Adjust the view based on the current width and height of the surface. (MUCHO AL PRINCIPIO!)
     * @param width The current width of the GLSurfaceView.
     * @param height The current height of the GLSurfaceView.
     */
	public void onSurfaceChanged(int width, int height)
	{
		// The viewport covers the whole surface. This must run before the first frame, because
		// every draw helper multiplies by mProjectionMatrix, which holds zeros until frustumM
		// fills it.
		GLES20.glViewport(0, 0, width, height);
		
		// Create a new perspective projection matrix. The height will stay the same
		// while the width will vary as per aspect ratio.
		final float ratio = (float) width / height;
		// For a 1920 by 1080 surface the ratio is 1.778, so the near plane spans x from -1.778 to
		// 1.778 and y from -1 to 1; wider screens show more horizontally. A height of 0 makes the
		// float division give an infinite ratio.
		final float left = -ratio;
		final float right = ratio;
		final float bottom = -1.0f;
		final float top = 1.0f;
		final float near = 1.0f;
		final float far = 25.0f;
		
		// With the camera at y = -11.5 looking along +Y, the depth range of 1 to 25 keeps world Y
		// between -10.5 and 13.5 and clips the rest. The background at y = 5, for example, sits
		// 16.5 units deep.
		Matrix.frustumM(mProjectionMatrix, 0, left, right, bottom, top, near, far);
	}
	
	/**
	 * Makes the main program current and re-reads its matrix and attribute locations. It leaves
	 * mVec4ColorUniformHandle and mTextureMagiaVecHandle as the last program set them. Call it
	 * before the helpers that draw with this program.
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
	 * Also fetches u_ColorVec, which the colour-uploading helpers use. A name the shader lacks
	 * gives -1, and GL ignores uniform uploads to location -1.
	 */
	public void aplicarEnemyStatusProgram(){
		GLES20.glUseProgram(mEnemigoStatusProgramHandle);
		mMVPMatrixHandle = GLES20.glGetUniformLocation(mEnemigoStatusProgramHandle, "u_MVPMatrix");
		mMVMatrixHandle = GLES20.glGetUniformLocation(mEnemigoStatusProgramHandle, "u_MVMatrix");	
		mPositionHandle = GLES20.glGetAttribLocation(mEnemigoStatusProgramHandle, "a_Position");
		mNormalHandle = GLES20.glGetAttribLocation(mEnemigoStatusProgramHandle, "a_Normal");
		mTextureCoordinateHandle = GLES20.glGetAttribLocation(mEnemigoStatusProgramHandle, "a_TexCoordinate");
		mVec4ColorUniformHandle = GLES20.glGetUniformLocation(mEnemigoStatusProgramHandle, "u_ColorVec");
		
	}
	
	/**
	 * Also fetches u_TextureVec, used by the helpers that pass a 2D texture position for sprite
	 * sheets.
	 */
	public void aplicarMagiaProgram(){
		GLES20.glUseProgram(mMagiaProgramHandle);
		mMVPMatrixHandle = GLES20.glGetUniformLocation(mMagiaProgramHandle, "u_MVPMatrix");
		mMVMatrixHandle = GLES20.glGetUniformLocation(mMagiaProgramHandle, "u_MVMatrix");	
		mTextureMagiaVecHandle = GLES20.glGetUniformLocation(mMagiaProgramHandle, "u_TextureVec");
		mPositionHandle = GLES20.glGetAttribLocation(mMagiaProgramHandle, "a_Position");
		mNormalHandle = GLES20.glGetAttribLocation(mMagiaProgramHandle, "a_Normal");
		mTextureCoordinateHandle = GLES20.glGetAttribLocation(mMagiaProgramHandle, "a_TexCoordinate");
	}
	
	public void dibujarBackground(){

	        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
	        // The tutorial background is used only while the background level is below 5 and
	        // tutorial 0 is selected; otherwise the level background is bound.
	        if(CEngine.LVL_GAME_BACKGROUND_GRAPHICS<5 && TutorialActivity.TUTORIAL_SELLECIONADO==0)GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBackgroundTutorialDataHandle);
	        else GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBackgroundDataHandle);
	        
	        Matrix.setIdentityM(mModelMatrix, 0);
		   // Places the background quad at (-5, 5, -7.5): 16.5 units in front of the camera,
		   // inside the far plane, and behind the play objects at smaller Y.
		   Matrix.translateM(mModelMatrix, 0, -5.0f, 5.0f, -7.5f);
	        

		   drawBackground();
	}
	
	/**
	 * Binds the platform texture and turns on alpha blending even below level 5, when nothing is
	 * drawn. Blending is not turned off here, so the next draws run with it on.
	 */
	public void dibujarPlataforma(){
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
	       
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mPlataformaDataHandle);
	
		//Activamos el alpha blending
				GLES20.glEnable(GLES20.GL_BLEND);
				GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);			
	        
	        Matrix.setIdentityM(mModelMatrix, 0);
		   Matrix.translateM(mModelMatrix, 0, -0.40f, 0.0f, -4.5f);		
		   if(CEngine.LVL_GAME_BACKGROUND_GRAPHICS>=5){
			   drawPlataforma();
		   }
		   
		   		
	}
	
	public void dibujarEndLine(){
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		// Same tutorial rule as the background, with a threshold of 6 for the end line.
		if(CEngine.LVL_GAME_ENDLINE<6 && TutorialActivity.TUTORIAL_SELLECIONADO==0)GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEndLineaTutorialDataHandle);
		else GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEndLineaDataHandle);
		//Activamos el alpha blending
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		Matrix.setIdentityM(mModelMatrix, 0);	
		// Depth-axis offset for the flat line: -0.35 below level 3 and 0.25 from level 3.
		float posZ=-0.35f;
		if(CEngine.LVL_GAME_ENDLINE>=3){
			posZ=0.25f;
		}
		// From level 6 the OBJ line is placed at (5.73, 0, 0.56) and posZ is not used. Below 6 the
		// quad goes to (-0.1, -0.1, posZ), and from level 3 it is also turned 90 degrees about X.
		// For example, level 4 gives (-0.1, -0.1, 0.25) plus the turn.
		if(CEngine.LVL_GAME_ENDLINE>=6){
			Matrix.translateM(mModelMatrix, 0, 5.73f,0, 0.56f);
			drawEndLineFinal();
		}else{
			Matrix.translateM(mModelMatrix, 0, -0.1f,-0.1f, posZ);
			if(CEngine.LVL_GAME_ENDLINE>=3){
				Matrix.rotateM(mModelMatrix, 0, 90f, 1.0f, 0.0f, 0.0f);
			}
			drawEndLine();
		}		
		// Blending is switched off so the draws that follow are opaque again.
		GLES20.glDisable(GLES20.GL_BLEND);
	}
	
	public void dibujarCubos(Cubo[] cubos) {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0); 
		// The tutorial bomb texture is used while the bomb level is below 6 and tutorial 0 is
		// selected.
		if(CEngine.LVL_GAME_BOMB_GRAPHICS<6 && TutorialActivity.TUTORIAL_SELLECIONADO==0)	GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mCubeTutorialTextureDataHandle);
		else GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mCubeTextureDataHandle);
        
		//Recorremos el numero de cubos
        for (int j = 0; j < cubos.length; j++) {
	    	Cubo tmpCubo = cubos[j];
	    	if(tmpCubo.displayed){
	    		
               	Matrix.setIdentityM(mModelMatrix, 0); //Restablecemos la matriz de modelo a la identidad para poder trabajar sobre ella
                // Matrix.translateM and rotateM post-multiply, so each vertex is first rotated by
                // angle + 90 about the local X axis and only then moved to the cube's position;
                // the cube turns in place.
                Matrix.translateM(mModelMatrix, 0, tmpCubo.posX, tmpCubo.posY, tmpCubo.posZ);			//Lo traslado a su posicion individual				
                Matrix.rotateM(mModelMatrix, 0, tmpCubo.angle+90.0f, 1.0f, 0.0f, 0.0f);	//90 --> bajarlo del cielo
                // Only at exactly level 6, the level that loads the sneakers mesh, is the model
                // also turned 180 degrees about Z.
                if(CEngine.LVL_GAME_BOMB_GRAPHICS==6){
                	  Matrix.rotateM(mModelMatrix, 0, 180, 0.0f, 0.0f, 1.0f);	
                }
                
				// From level 6 the OBJ bomb is drawn; below that, the 36-vertex cube.
				if(CEngine.LVL_GAME_BOMB_GRAPHICS>=6){
					drawBomb(tmpCubo);
				}else{
					drawCube(tmpCubo);
				}
					
			}
		}	
	}
	public void dibujarWarningMessageLines(WarningMessage warningMessage) {
		// Draws only while the message is shown and from level 3 up, the same level from which the
		// lines texture is loaded.
		if(warningMessage.displayed && CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS>=3){
			GLES20.glEnable(GLES20.GL_BLEND);
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0); 
	        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mWarningLinesDataHandle);
				
		        Matrix.setIdentityM(mModelMatrix, 0);
		        
		        // At level 6 and up the strip is 4.8 wide and raised 0.4 in Y; otherwise it is 6.2
		        // wide at posY. Both passes use the message's posY, so the strips move together
		        // with it.
		        if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS>=6){
		        	Matrix.translateM(mModelMatrix, 0, 0.65f, warningMessage.posY+0.4f, 10.85f);
		        	Matrix.scaleM(mModelMatrix, 0, 4.8f, 1.0f, 0.5f);	
		        	
		        }else {
		        	Matrix.translateM(mModelMatrix, 0, -0.45f, warningMessage.posY, 10.47f);
		        	Matrix.scaleM(mModelMatrix, 0, 6.2f, 1.0f, 0.5f);		        	
		        }
		        
				drawWarningMessageLines(warningMessage);
				
				
	        	Matrix.setIdentityM(mModelMatrix, 0);
		        
		        // Second pass with the same texture at a lower Z (5.10 or 5.36 against 10.85 or
		        // 10.47). Since Z is vertical on screen, the two passes give an upper and a lower
		        // strip.
		        if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS>=6){
		        	Matrix.translateM(mModelMatrix, 0, 0.65f, warningMessage.posY+0.4f, 5.10f);
		        	Matrix.scaleM(mModelMatrix, 0, 4.8f, 1.0f, 0.5f);	
		        	
		        }else {
		        	Matrix.translateM(mModelMatrix, 0, -0.45f, warningMessage.posY, 5.36f);
		        	Matrix.scaleM(mModelMatrix, 0, 6.2f, 1.0f, 0.5f);		        	
		        }
			 	drawWarningMessageLines(warningMessage);
			GLES20.glDisable(GLES20.GL_BLEND);	
		}
	}
	
	public void dibujarWarningMarco(WarningMessage warningMessage) {
		// The frame is drawn only from level 6, the only level at which its texture is loaded.
		if(warningMessage.displayed && CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS>=6){
			GLES20.glEnable(GLES20.GL_BLEND);
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0); 
	        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mWarningMarcoDataHandle);
	        Matrix.setIdentityM(mModelMatrix, 0);
	       
	    	// Centred at z 2.77, 0.2 further from the camera than the message's posY, and
	    	// stretched 5.8 by 5.5 in X and Z.
	    	Matrix.translateM(mModelMatrix, 0, -0.45f, warningMessage.posY+0.2f, 2.77f);
			Matrix.scaleM(mModelMatrix, 0, 5.8f, 1.0f, 5.5f);	
			drawCuadrado();
			
			GLES20.glDisable(GLES20.GL_BLEND);	
		}
	}
	
	public void dibujarWarningMessage(WarningMessage warningMessage) {
		if(warningMessage.displayed){
			// Blending is enabled only from level 3, so below that the icon is drawn opaque; the
			// glDisable at the end runs in both cases.
			if(CEngine.LVL_GAME_WARNING_MESSAGE_BOSS_GRAPCHIS>=3){
				GLES20.glEnable(GLES20.GL_BLEND);
				GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			}
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0); 
	        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mWarningIconDataHandle);
	        
	        Matrix.setIdentityM(mModelMatrix, 0);
		       
	        Matrix.translateM(mModelMatrix, 0, warningMessage.posX, warningMessage.posY, warningMessage.posZ);
			// The icon is scaled 3 times in X and Z. drawWarning uploads the message's alpha
			// through u_ColorVec, so the enemy-status program must be current.
			Matrix.scaleM(mModelMatrix, 0, 3.0f, 1.0f, 3.0f);	    
			
			drawWarning(warningMessage);
			
			
			GLES20.glDisable(GLES20.GL_BLEND);	
		}
	}
	
	public void dibujarEnemigos(EnemigoGeneral[] enemys) {
		for(EnemigoGeneral tmpEnemy : enemys){	
			// Only enemies that are both displayed and launched are drawn.
			if(tmpEnemy.displayed && tmpEnemy.lanzado){
				GLES20.glActiveTexture(GLES20.GL_TEXTURE0); 
				
				switch (tmpEnemy.tipo) {
				case 1:	
					// The type-1 level texture is used only when the enemy level is at least 2 and
					// LEVEL_MAXIMO_ALCANZADO is exactly 1; every other case uses the tutorial
					// enemy image.
					if(CEngine.LVL_ENEMY_GRAPHICS>=2 && CEngine.LEVEL_MAXIMO_ALCANZADO==1){
						GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEnemigo1DataHandle);
					}else GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEnemigo1TutorialDataHandle);
					break;
				case 2:	
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEnemigo2DataHandle);
					break;
				case 3:	
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEnemigo3DataHandle);
					break;
				case 4:	
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEnemigo4DataHandle);
					break;
				case 5:	
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEnemigo5DataHandle);
					break;
				case 6:	
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEnemigo6DataHandle);
					break;
				case 7:	
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEnemigo7DataHandle);
					break;
				}
				
				// A type outside 1 to 7 binds nothing, so the texture bound by the previous draw
				// stays in place.
				Matrix.setIdentityM(mModelMatrix, 0);
		        Matrix.translateM(mModelMatrix, 0, tmpEnemy.posX, tmpEnemy.posY, tmpEnemy.posZ);
		        
		        // From level 3 the OBJ mesh is scaled by the TAMANO_RATIO constants and flipped
		        // 180 degrees about X before drawing.
		        if(CEngine.LVL_ENEMY_GRAPHICS>=3){
		        	Matrix.scaleM(mModelMatrix, 0, Enemigo.TAMANO_RATIO, Enemigo1.TAMANO_RATIO, Enemigo1.TAMANO_RATIO);
		        	Matrix.rotateM(mModelMatrix, 0, 180, 1.0f, 0.0f, 0.0f);	
			 		drawEnemigoFinal(tmpEnemy);
			 	}else{
			 		// Below level 3 the flat quad is stretched to the enemy's collision width and
			 		// height, so what is drawn matches its hit area.
			 		Matrix.scaleM(mModelMatrix, 0, tmpEnemy.WIDTHCOLISION, 1.0f, tmpEnemy.HEIGHTCOLISION);	
			 		drawEnemigoPlano(tmpEnemy);
			 	}	
		        // The HP bar appears only once the enemy has taken damage. dibujarBarraHp resets
		        // mModelMatrix, which is safe because the enemy is already drawn.
		        if(tmpEnemy.hp<tmpEnemy.maxHp){
		        	
		        	dibujarBarraHp(tmpEnemy);	
		        }
			}	
		 }
	}
	 
	public void dibujarBarraHp(EnemigoGeneral tmpEnemy) {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0); 
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBarraHpRedDataHandle);
        
        Matrix.setIdentityM(mModelMatrix, 0);
        // The red backing sits 0.0075 further along +Y, farther from the camera than the green bar
        // at posY, so the green one shows in front where they overlap. Both sit 0.5 below the
        // entity on screen.
        Matrix.translateM(mModelMatrix, 0, tmpEnemy.posX+tmpEnemy.offsetXBarraHp, tmpEnemy.posY+0.0075f, tmpEnemy.posZ-0.5f);
		
        Matrix.scaleM(mModelMatrix, 0, tmpEnemy.tamanoBarraHp, 1.0f, 0.25f);	    
		drawBarra();
		
        
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0); 
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBarraHpGreenDataHandle);
        
        Matrix.setIdentityM(mModelMatrix, 0);
        Matrix.translateM(mModelMatrix, 0, tmpEnemy.posX+tmpEnemy.offsetXBarraHp, tmpEnemy.posY, tmpEnemy.posZ-0.5f);
		// The green width is the full bar width times the fraction of HP left. With tamanoBarraHp
		// 2, hp 30 and maxHp 120, escala is 2 * 30 / 120 = 0.5, a quarter of the bar.
		float escala = (tmpEnemy.tamanoBarraHp*tmpEnemy.hp)/tmpEnemy.maxHp;
        Matrix.scaleM(mModelMatrix, 0, escala, 1.0f, 0.25f);	    
		drawBarra();
	}

	public void dibujarExplosiones(Explosion[] explosiones) {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0); 
		// The tutorial explosion sheet is used while the explosion level is below 3 and tutorial 0
		// is selected.
		if(CEngine.LVL_EXPLOSION_GRAPCHIS<3 && TutorialActivity.TUTORIAL_SELLECIONADO==0)GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mExplosionTutorialCoordinateHandle);
		else GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mExplosionCoordinateHandle);
		GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// Each displayed explosion moves 0.15 nearer the camera than the one before: the third
		// shown is drawn at posY - 0.30. Overlapping quads therefore get distinct depths.
		float offset = 0.00f;
		for(Explosion tmpEx : explosiones){	
			if(tmpEx.displayed){	
		        
		        Matrix.setIdentityM(mModelMatrix, 0);
		        Matrix.translateM(mModelMatrix, 0, tmpEx.posX, tmpEx.posY-offset, tmpEx.posZ);
		        Matrix.scaleM(mModelMatrix, 0, Explosion.WIDTH, 1.0f, Explosion.HEIGHT);	    
				// From level 3 the sprite-sheet helper is used, passing the explosion's texture
				// position. Otherwise a plain unit quad is drawn with null, which skips the colour
				// upload.
				if(CEngine.LVL_EXPLOSION_GRAPCHIS>=3){
					drawExplosion(tmpEx);
				}else{
					drawCuadradoUnidad(null);
				}
				
				offset+=0.15f;
			}
		 }
	}

	public void dibujarBoss(Boss[] bosses) {
		for(Boss tmpBoss : bosses){	
			// Null entries in the bosses array are skipped, as are bosses that are not shown or
			// not launched.
			if(tmpBoss!=null && tmpBoss.displayed && tmpBoss.lanzado){
				GLES20.glActiveTexture(GLES20.GL_TEXTURE0); 
				
				// Boss types 0 to 2 select a texture; any other type leaves the previous texture
				// bound.
				switch (tmpBoss.tipo) {
				case 0:	
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBoss1DataHandle);
					break;
				case 1:	
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBoss2DataHandle);
					break;
				case 2:	
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBoss3DataHandle);
					break;
				}
				
				Matrix.setIdentityM(mModelMatrix, 0);
		        Matrix.translateM(mModelMatrix, 0, tmpBoss.posX, tmpBoss.posY, tmpBoss.posZ);
		       
		        // From boss level 3 the mesh for the boss type is scaled by WIDTH, LARGURA and
		        // HEIGHT and flipped 180 degrees about X. A type outside 0 to 2 draws nothing here
		        // but still gets its HP bar.
		        if(CEngine.LVL_GAME_BOSS_GRAPHICS>=3){
		        	Matrix.scaleM(mModelMatrix, 0, tmpBoss.WIDTH, tmpBoss.LARGURA, tmpBoss.HEIGHT);	 
		        	Matrix.rotateM(mModelMatrix, 0, 180, 1.0f, 0.0f, 0.0f);	
		        	switch (tmpBoss.tipo) {
					case 0:	
						drawBoss1(tmpBoss);
						break;
					case 1:	
						drawBoss2(tmpBoss);
						break;
					case 2:	
						drawBoss3(tmpBoss);
						break;
					}
			 	}else{
			 		// Below level 3 the boss is a unit quad sized to its collision box and tinted
			 		// with its vectorColor.
			 		Matrix.scaleM(mModelMatrix, 0, tmpBoss.WIDTHCOLISION, 1.0f, tmpBoss.HEIGHTCOLISION);	 
			 		drawCuadradoUnidad(tmpBoss);
			 	}
		        // Unlike enemies, bosses always show the HP bar, even at full health.
		        dibujarBarraHp(tmpBoss);	
			}
		 }		
	}
	
	public void dibujarAsteroide(Asteroide asteroide) {
		// The asteroid appears only from background level 7, the first level at which its texture
		// and mesh are both in use.
		if(CEngine.LVL_GAME_BACKGROUND_GRAPHICS>=7){
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0); 
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mAsteroideDataHandle);
			if(asteroide.isDisplayed){
				Matrix.setIdentityM(mModelMatrix, 0);
		        Matrix.translateM(mModelMatrix, 0, asteroide.posX, asteroide.posY, asteroide.posZ);
			
				Matrix.rotateM(mModelMatrix, 0, anguloAsteroide, 1.0f, 0, 0);	
				// The angle grows 0.45 degrees only on frames where the asteroid is shown, so one
				// full turn takes 360 / 0.45 = 800 such frames.
				anguloAsteroide+=0.45f;
				drawAsteroide();
			}
		}
	}
	
	public void dibujarRecogedores(RecogedorTutorial[] recogedores) {
		  GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		  // The tutorial collector texture is used while the collector level is below 5 and
		  // tutorial 0 is selected.
		  if(CEngine.LVL_RECOLECTOR_GRAPHICS<5 && TutorialActivity.TUTORIAL_SELLECIONADO==0)	GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mRecolectorTutorialDataHandle);
		  else GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mRecogedorDataHandle);
		  
	        for (RecogedorTutorial tmpRecogedor : recogedores) {
	        	if(tmpRecogedor.displayed){
		        	Matrix.setIdentityM(mModelMatrix, 0);
		         	Matrix.translateM(mModelMatrix, 0, tmpRecogedor.posX , tmpRecogedor.posY, tmpRecogedor.posZ); 					
	                // Because the calls post-multiply, each vertex is first flipped 180 degrees
	                // about X, then turned by the collector's angle about Y, then scaled by (0.5,
	                // 0.25, 0.5) and finally moved to its position.
	                Matrix.scaleM(mModelMatrix, 0, 0.5f, 0.25f, 0.5f);
	                Matrix.rotateM(mModelMatrix, 0, tmpRecogedor.angle, 0f, 1.0f, 0.0f);
	                Matrix.rotateM(mModelMatrix, 0, 180, 1.0f, 0f, 0.0f);
					// The OBJ mesh is drawn from level 5, the level at which cargaModelos3D loads
					// it; below that, a textured quad.
					if(CEngine.LVL_RECOLECTOR_GRAPHICS>=5){
						drawRecogedor();
					}else{
						drawCuadrado();
					}
				}
			}	
	}
	
	public void dibujarBarraMana() {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBarraManaDataHandle);
        
        //Utilizamos una matriz identidad para modificar y aplicar transformaciones independientes sobre la matriz model;
        Matrix.setIdentityM(mModelMatrix, 0);
        // At y = -1.85 the bar is 9.65 units in front of the camera. Its z of 15.89 is 8.89 above
        // eye height, just inside the half-height of 9.65 that the frustum allows at that depth,
        // so it sits near the top edge.
        Matrix.translateM(mModelMatrix, 0, 1.05f, -1.85f, 15.89f); 					
        // The bar's width comes from the static GestorMagiaTutorial.HEIGHT_BARRAMANA, so changing
        // that value lengthens or shortens the bar along X.
        Matrix.scaleM(mModelMatrix, 0, GestorMagiaTutorial.HEIGHT_BARRAMANA, 1.0f, 1.0f);
        
		drawBarra();
		
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mInterfazManaDataHandle);
		
    	GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        
        Matrix.setIdentityM(mModelMatrix, 0);
         Matrix.translateM(mModelMatrix, 0, 0.32f, -2.05f, 15.50f);   
         // The frame is drawn over the bar only from interface level 4; blending is still turned
         // on and off either way.
         if(CEngine.LVL_GAME_INTERFACE>=4){
        	 drawInterfazManaBarra();
         }
		GLES20.glDisable(GLES20.GL_BLEND);
	}
	
	
	public void dibujarAmmo(int cuentaAmmo) {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		// The tutorial ammo icon is used while the ammo level is below 2 and tutorial 0 is
		// selected.
		if(CEngine.LVL_AMMO_GRAPCHIS<2 && TutorialActivity.TUTORIAL_SELLECIONADO==0)GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mAmmoTutorialDataHandle);
		else GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mAmmoDataHandle);
		
    	GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		// Draws one icon per unit of ammo. A count of zero or less draws none.
		for (int i = 0; i < cuentaAmmo; i++) {
        
	        Matrix.setIdentityM(mModelMatrix, 0);
	        // Icons stack along Z from 2 in steps of 2: the first at z 2, the third at z 6, all at
	        // x 9.5 and the same depth.
	        Matrix.translateM(mModelMatrix, 0, 9.5f, -1.85f, (2f*i)+2); 			
			Matrix.scaleM(mModelMatrix, 0, 0.75f, 0.75f, 0.75f);	
			drawCuadrado();
		}	
		
		GLES20.glDisable(GLES20.GL_BLEND);
	}	
	
	public void dibujarMonedas(Moneda[] monedas){
	 	GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMonedaDataHandle);
        // The coin angle advances 1.5 degrees on every call, even with no coins shown.
        anguloMoneda+=1.5f;
        for(Moneda tmpMon : monedas){
        	if(tmpMon.displayed){

        		Matrix.setIdentityM(mModelMatrix, 0);
        		// Level 5 and up spin the coin mesh about Y by the shared angle. Level 4 tilts it
        		// a fixed 90 degrees about X. Below 4 a flat quad is drawn without rotation.
        		if(CEngine.LVL_COIN_GRAPHICS>=4){
    	            Matrix.translateM(mModelMatrix, 0, tmpMon.posX,tmpMon.posY,tmpMon.posZ); 
    	            Matrix.scaleM(mModelMatrix, 0, Moneda.WIDTH, Moneda.HEIGHT, Moneda.WIDTH);      
    	            if(CEngine.LVL_COIN_GRAPHICS>=5){
    		          Matrix.rotateM(mModelMatrix, 0, anguloMoneda, 0f, 1.0f, 0.0f); 
    	  	      	}else{
    	   	            Matrix.rotateM(mModelMatrix, 0, 90f, 1.0f, 0f, 0.0f); 
    	   	        }
        		}else{
        		 	Matrix.translateM(mModelMatrix, 0, tmpMon.posX,tmpMon.posY,tmpMon.posZ); 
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
	
	public void dibujarEstrellaFugaz(EstrellaFugaz estrella){
	 	// The shooting star is drawn only from background level 6 and only while the star reports
	 	// itself visible.
	 	if(CEngine.LVL_GAME_BACKGROUND_GRAPHICS>=6){
		 	if(estrella.isVisible){
		 		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		        
		        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEstrellaFugazDataHandle);
	        	GLES20.glEnable(GLES20.GL_BLEND);
				GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
				
				Matrix.setIdentityM(mModelMatrix, 0);	                
	            Matrix.translateM(mModelMatrix, 0, estrella.posX,estrella.posY,estrella.posZ); 
		        // The star turns about Y by its own angulo, then drawEstrellaFugaz picks its frame
		        // from posTextureX and posTextureY.
		        Matrix.rotateM(mModelMatrix, 0, estrella.angulo, 0f, 1.0f, 0.0f); 
	           
	           drawEstrellaFugaz(estrella);
	           
	           GLES20.glDisable(GLES20.GL_BLEND);

		 	}
	 	}
	}
	
	public void dibujarMana(Mana[] manas){
	 	GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mManaDataHandle);
        // The mana angle advances 1.5 degrees on every call, even with no pickups shown.
        anguloMana+=1.5f;
        for(Mana tmpMana : manas){
        	if(tmpMana.displayed){
        		Matrix.setIdentityM(mModelMatrix, 0);
        		if(CEngine.LVL_MANA_GRAPHICS>=4){
	                Matrix.translateM(mModelMatrix, 0, tmpMana.posX,tmpMana.posY,tmpMana.posZ); 
	                Matrix.scaleM(mModelMatrix, 0, Mana.WIDTH, Mana.HEIGHT, Mana.WIDTH);      
	                // Only level 6 and up spin the mana mesh. Levels 4 and 5 draw the mesh without
	                // rotation, and below 4 a flat quad is drawn.
	                if(CEngine.LVL_MANA_GRAPHICS>=6){
	                	 Matrix.rotateM(mModelMatrix, 0, anguloMana, 0f, 1.0f, 0.0f); 
	                }
        		}else{
        			Matrix.translateM(mModelMatrix, 0, tmpMana.posX,tmpMana.posY,tmpMana.posZ); 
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
	public void dibujarMovimientoMagiaTuto(GestorMagiaTutorial magia, MovimientoMagiaTutorial movimiento){
		

		// Nothing is drawn unless the tutorial movement is active.
		if(movimiento.isActive){
			// The movement sprite is offset from the movement's position by -1 in X and -0.5 in Z,
			// the same offset dibujarMagia uses for magic types 0 and 1.
			float posTmpX=movimiento.posX-1;
			float posTmpZ = movimiento.posZ-0.5f;
		 	GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mColisionMagiaDataHandle);
        	GLES20.glEnable(GLES20.GL_BLEND);
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);			
			Matrix.setIdentityM(mModelMatrix, 0);
				
			// The static collision coordinates are recomputed from Magia's position with the same
			// formula as dibujarMagia, so they follow it while this movement runs.
			Magia.colisionMagiaposX=(((Magia.posX-1.75f)*1.764f)+-1.45f);
			Magia.colisionMagiaposY=(((Magia.posZ-1.34f)*1.7218f)+-1.25f);
	
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			///MAGIA
	        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMagiaSlot0DataHandle); //magia
        
			Matrix.setIdentityM(mModelMatrix, 0);
			
    	  	// The sprite always uses the slot 0 texture, at Magia.posY for depth, scaled 2 in X
    	  	// and Z. From skills level 4 the magic sprite-sheet helper is used; below that, a
    	  	// plain quad.
    	  	Matrix.translateM(mModelMatrix, 0, posTmpX, Magia.posY, posTmpZ);
            Matrix.scaleM(mModelMatrix, 0, 2.0f, 1.0f, 2.0f);	   
            if(CEngine.LVL_SKILLS_GRAPHICS>=4){
        		drawMagiaPrueba(magia);
        	}else{
	        	drawCuadrado();
        	}
			GLES20.glDisable(GLES20.GL_BLEND);
		}
	}
	
	public void dibujarMagia(GestorMagiaTutorial magia){

		if(magia.isActive){
			float posTmpX=0;
			float posTmpZ=0;
			// Chooses where the magic sprite goes. Types 0 and 1 shift by (-1, -0.5) in X and Z.
			// Type 2 shifts by (+1, +1.5) from skills level 4 and by (-1, -0.5) otherwise. Any
			// other type keeps (0, 0).
			switch (magia.magiaActiva) {
			case 0:
				posTmpX=Magia.posX-1;
				posTmpZ = Magia.posZ-0.5f;
				break;
			case 1:
				posTmpX=Magia.posX-1;
				posTmpZ = Magia.posZ-0.5f;
				break;
			case 2:
				//ROBOTS
				if(CEngine.LVL_SKILLS_GRAPHICS>=4){
					posTmpX=Magia.posX+1;
					posTmpZ = Magia.posZ+1.5f;
				}else{
					posTmpX=Magia.posX-1;
					posTmpZ = Magia.posZ-0.5f;
				}
				

				break;
			}
		 	GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mColisionMagiaDataHandle);
        	GLES20.glEnable(GLES20.GL_BLEND);
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			
			Matrix.setIdentityM(mModelMatrix, 0);
			
			// Maps Magia's position to the collision marker. With Magia.posX 3.75, X is (3.75 -
			// 1.75) * 1.764 - 1.45 = 2.078; with Magia.posZ 1.34, Y is 0 * 1.7218 - 1.25 = -1.25.
			// The results are stored on the shared Magia statics.
			Magia.colisionMagiaposX=(((Magia.posX-1.75f)*1.764f)+-1.45f);
			Magia.colisionMagiaposY=(((Magia.posZ-1.34f)*1.7218f)+-1.25f);
           
            // The collision marker is drawn at depth -0.2 and scaled 2 in X and Z, using the
            // collision texture bound above.
            Matrix.translateM(mModelMatrix, 0, Magia.colisionMagiaposX, -0.2f, Magia.colisionMagiaposY);
            
            Matrix.scaleM(mModelMatrix, 0, 2.0f, 1.0f, 2.0f);	  

	       drawCuadrado();
	       
		 	GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        	
	        // Binds the icon for the active slot. A slotActivo outside 0 to 2 leaves the collision
	        // texture bound for the sprite that follows.
	        switch (magia.slotActivo) {
			case 0:
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMagiaSlot0DataHandle); //magia
				break;
			case 1:
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMagiaSlot1DataHandle); //magia2
				break;
			case 2:
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMagiaSlot2DataHandle); //magia3
				break;
			}
	        
    		Matrix.setIdentityM(mModelMatrix, 0);
	        
 	        switch (magia.magiaActiva) {
			case 0:
	    	 	// Type 0 uses posTmpX but keeps Magia.posZ rather than posTmpZ, so it is shifted
	    	 	// only along X.
	    	 	Matrix.translateM(mModelMatrix, 0, posTmpX, Magia.posY, Magia.posZ);
                Matrix.scaleM(mModelMatrix, 0, 2.0f, 1.0f, 2.0f);	   
                if(CEngine.LVL_SKILLS_GRAPHICS>=4){
	        		drawMagiaPrueba(magia);
	        	}else{
		        	drawCuadrado();
	        	}
				break;
			case 1:
				Matrix.translateM(mModelMatrix, 0, posTmpX, Magia.posY, posTmpZ);
                Matrix.scaleM(mModelMatrix, 0, 2.0f, 1.0f, 2.0f);	   
                if(CEngine.LVL_SKILLS_GRAPHICS>=4){
	        		drawMagiaPrueba(magia);
	        	}else{
		        	drawCuadrado();
	        	}
				break;
			case 2:
				if(CEngine.LVL_SKILLS_GRAPHICS>=4){
					Matrix.translateM(mModelMatrix, 0, posTmpX, Magia.posY, posTmpZ);
	                Matrix.scaleM(mModelMatrix, 0, 2.0f, 1.0f, 2.0f);	   
	             
	              // Gira la magia sobre su centro
	              anguloRotacionMagia+=0.95f;
	              Matrix.translateM(mModelMatrix, 0, 0, 0, 0); 
	              // The angle grows 0.95 degrees per frame, about 379 frames per turn. Because the
	              // later translate(-1, 0, -1) reaches the vertices first, the model point (1, 0,
	              // 1) is the pivot of this Y rotation.
	              Matrix.rotateM(mModelMatrix, 0, anguloRotacionMagia, 0.0f, 1.0f, 0.0f); 
	              Matrix.translateM(mModelMatrix, 0, -1, 0, -1 ); 
	              
				}else{
					Matrix.translateM(mModelMatrix, 0, posTmpX, Magia.posY, posTmpZ);
	                Matrix.scaleM(mModelMatrix, 0, 2.0f, 1.0f, 2.0f);	
				}
				// Type 2 draws a plain quad in both branches; only the placement and rotation
				// differ.
				drawCuadrado();
				break;
			}
 	        
 	       
	
			// Blending is turned off again after both the marker and the sprite are drawn.
			GLES20.glDisable(GLES20.GL_BLEND);
		}
	}
	
	
	private void drawWarningMessageLines(WarningMessage warningMessage) {
		// Every draw helper follows the same steps. It binds the vertex data and multiplies view
		// by model into mMVPMatrix, uploads that as u_MVMatrix, then premultiplies by the
		// projection and uploads the result as u_MVPMatrix before drawing. mModelMatrix must
		// already hold the object's transform.
		coordinate.drawCuadrado2Unidades(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
	
		//Ahora multiplico esa matriz MV por la matriz de projección --P--
		//Projection Matrix
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
		 // Passes the message's texture position to u_TextureVec, which the magic program
		 // provides.
		 GLES20.glUniform2f (mTextureMagiaVecHandle,  warningMessage.posTextureX, warningMessage.posTextureY);
		
		// Six vertices make two triangles, that is one quad.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}
	
	private void drawMagiaPrueba(GestorMagiaTutorial magia) {
		// Uses the magic geometry from coordinate and the texture position held by the
		// GestorMagiaTutorial.
		coordinate.drawMagia(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
		GLES20.glUniform2f (mTextureMagiaVecHandle, magia.posTextureX, magia.posTextureY);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6); 
	}
	
	private void drawEstrellaFugaz(EstrellaFugaz estrella) {
		// Same steps as the other quad helpers, with the star's own texture position uploaded
		// before the draw.
		coordinate.drawEstrellaFugaz(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
		GLES20.glUniform2f (mTextureMagiaVecHandle, estrella.posTextureX, estrella.posTextureY);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6); 
	}
	
	private void drawBarra() {
		// The bar uploads no colour or texture position, so it works under any of the three
		// programs.
		coordinate.drawBarra(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}
	
	private void drawInterfazManaBarra() {
		// Six vertices from the interface-bar geometry in coordinate, with no extra uniforms.
		coordinate.drawInterfazBarra(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix,0);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}
	
	private void drawBackground() {
		// Draws the background quad with the matrix built in dibujarBackground; no extra uniforms.
		coordinate.drawBackground(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix,0);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}
	
	private void drawPlataforma() {
		// Draws the platform quad; dibujarPlataforma calls it only from background level 5.
		coordinate.drawPlataforma(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix,0);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}
	
	private void drawEndLineFinal() {
		// lector reports the loaded end-line mesh's face count; at three vertices per triangle,
		// 200 faces give 600 vertices.
		int nFaces = lector.drawEndLine(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix,0);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3*nFaces);
	}		
	
	private void drawEndLine() {
		// Draws the flat end-line quad used below end-line level 6.
		coordinate.drawLinea(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix,0);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}	
	
	private void drawAsteroide() {
		// Asteroid mesh; vertex count is 3 times the face count lector returns.
		int nFaces = lector.drawAsteroide(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix,0);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3*nFaces);
	}
	
	private void drawCoin() {
		// Coin mesh, drawn from coin level 4; vertex count is 3 times the face count.
		int nFaces = lector.drawCoin(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix,0);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3*nFaces);
	}
	
	private void drawMana() {
		// Mana mesh, drawn from mana level 4; vertex count is 3 times the face count.
		int nFaces = lector.drawMana(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix,0);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3*nFaces);
	}
	
	
	private void drawWarning(WarningMessage warningMessage) {
		// Same two-unit quad as drawCuadrado, but the quad is tinted through u_ColorVec.
		coordinate.drawCuadrado2Unidades(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
	
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
	
		// RGB stays white and only the alpha comes from the message, so the icon's own colours
		// show at the message's opacity.
		GLES20.glUniform4f(mVec4ColorUniformHandle, 1.0f, 1.0f, 1.0f,warningMessage.alpha);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3*2); 
	}
	
	private void drawColisionMagia() {
		coordinate.drawEnemigo(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
	
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3*2); 
	}
	
	private void drawEnemigoPlano(EnemigoGeneral tmpEnemy) {
		// Flat enemy quad from coordinate.drawEnemigo, used below enemy level 3.
		coordinate.drawEnemigo(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
	
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
	
		// The enemy's four-element vectorColor goes to u_ColorVec, so vectorColor needs at least
		// four entries.
		GLES20.glUniform4f(mVec4ColorUniformHandle, tmpEnemy.vectorColor[0], tmpEnemy.vectorColor[1], tmpEnemy.vectorColor[2],tmpEnemy.vectorColor[3]);
		
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3*2); 
	}
	
	private void drawEnemigoFinal(EnemigoGeneral tmpEnemy) {
		// nFaces starts at 0, so a type outside 1 to 7 ends in glDrawArrays with a count of 0 and
		// draws nothing.
		int nFaces=0;
		switch (tmpEnemy.tipo) {
		case 1:
			nFaces = lector.drawEnemigo(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
			break;
		case 2:
			nFaces = lector.drawEnemigo2(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
			break;
		case 3:
			nFaces = lector.drawEnemigo3(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
			break;
		case 4:
			nFaces = lector.drawEnemigo4(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
			break;
		case 5:
			nFaces = lector.drawEnemigo5(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
			break;
		case 6:
			nFaces = lector.drawEnemigo6(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
			break;
		case 7:
			nFaces = lector.drawEnemigo7(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
			break;
		}
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
	
		//Ahora multiplico esa matriz MV por la matriz de projección --P--
		//Projection Matrix
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
	
		GLES20.glUniform4f(mVec4ColorUniformHandle, tmpEnemy.vectorColor[0], tmpEnemy.vectorColor[1], tmpEnemy.vectorColor[2],tmpEnemy.vectorColor[3]);
		
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3*nFaces); 
	}
	        
	private void drawExplosion(Explosion e) {
		coordinate.drawExplosion(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
		
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
	
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
			
		GLES20.glUniform2f (mTextureMagiaVecHandle, e.posTextureX,e.posTextureY);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
		
	}
	

	
	private void drawCuadradoUnidad(EnemigoGeneral tmpEnemy) {	
		// Unit-size quad used for low-level explosions and bosses.
		coordinate.drawCuadradoUnidad(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
	
		//Ahora multiplico esa matriz MV por la matriz de projección --P--
		//Projection Matrix
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
		// With null, as dibujarExplosiones passes, the colour uniform is not touched and keeps
		// whatever value was last uploaded.
		if(tmpEnemy!=null)GLES20.glUniform4f(mVec4ColorUniformHandle, tmpEnemy.vectorColor[0], tmpEnemy.vectorColor[1], tmpEnemy.vectorColor[2],tmpEnemy.vectorColor[3]);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
		
	}
	
	private void drawCuadrado() {	
		// Two-unit quad shared by ammo, coins, mana, magic, the collector and the warning frame;
		// it draws six vertices with no colour or texture uniform.
		coordinate.drawCuadrado2Unidades(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
	
		//Ahora multiplico esa matriz MV por la matriz de projección --P--
		//Projection Matrix
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}

	private void drawRecogedor() {				
			// Collector mesh, loaded only from collector level 5; vertex count is 3 times the face
			// count.
			int nFaces = lector.drawRecogedor(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
			//Multiplico la matriz de modelo por la matriz de vista
			Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
			GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
		
			//Ahora multiplico esa matriz MV por la matriz de projección --P--
			//Projection Matrix
			Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
			
			GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
		
			GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3*nFaces); 
	}
	

	
	private void drawBoss3(Boss tmpBoss) {
		// Boss 3 mesh, tinted by the boss's vectorColor; vertex count is 3 times the face count.
		int nFaces = lector.drawBoss3(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
	
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
	
		GLES20.glUniform4f(mVec4ColorUniformHandle, tmpBoss.vectorColor[0], tmpBoss.vectorColor[1], tmpBoss.vectorColor[2],tmpBoss.vectorColor[3]);
		
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3*nFaces); 		
		
	}
	
	private void drawBoss2(Boss tmpBoss) {
	
		// Boss 2 mesh, tinted by the boss's vectorColor; vertex count is 3 times the face count.
		int nFaces = lector.drawBoss2(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
	
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
	
		GLES20.glUniform4f(mVec4ColorUniformHandle, tmpBoss.vectorColor[0], tmpBoss.vectorColor[1], tmpBoss.vectorColor[2],tmpBoss.vectorColor[3]);
		
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3*nFaces); 
	}
	
	private void drawBoss1(Boss tmpBoss) {
		// Boss type 0 draws lector's first boss mesh, tinted by its vectorColor.
		int nFaces = lector.drawBoss(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
	
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
	
		GLES20.glUniform4f(mVec4ColorUniformHandle, tmpBoss.vectorColor[0], tmpBoss.vectorColor[1], tmpBoss.vectorColor[2],tmpBoss.vectorColor[3]);
		
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3*nFaces); 
	}
	
	private void drawBomb(Cubo tmpCubo) {
		// Bomb or sneakers mesh, whichever cargaModelos3D loaded for the bomb level, tinted by the
		// cube's vectorColor.
		int nFaces = lector.drawBomb(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
	
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
	
		GLES20.glUniform4f(mVec4ColorUniformHandle, tmpCubo.vectorColor[0], tmpCubo.vectorColor[1], tmpCubo.vectorColor[2],tmpCubo.vectorColor[3]);
		
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3*nFaces); 
	}
	
	/**
	 * Draws a cube.
	 */			
	private void drawCube(Cubo tmpCubo)
	{		
		//Algunas de las variables handle son inutiles si se dibuja con un solo TEXTURE HANDLE.
		//En caso de que hubiese un TEXTURE HANDLE por CADA TEXTURE se tendría que rellenar las demás variables
		//Posición y Color así como Normales se pasan por los vbo
		coordinate.drawCube(mPositionHandle,mNormalHandle,mTextureCoordinateHandle);		
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);		
		GLES20.glUniform4f(mVec4ColorUniformHandle, tmpCubo.vectorColor[0], tmpCubo.vectorColor[1], tmpCubo.vectorColor[2],tmpCubo.vectorColor[3]);
		// 36 vertices are 12 triangles, two for each of the cube's six faces.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 36);
		
	}
}
