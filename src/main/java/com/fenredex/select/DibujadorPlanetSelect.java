/*
 * Each draw method binds a texture to unit 0, rebuilds mModelMatrix from identity for one object
 * (position, then any turn or scale), has a vertex helper bind attribute buffers, and draws
 * through dibujarQuad, or directly for the OBJ planet model. Before drawing, an aplicar method
 * must pick the program, since all draws use the handles it fetched last. Most layers depend on
 * CEngine.LVL_SELECT_LVL_INTERFACE, from stars at 3 up to the 3D planets at 8, and transparent
 * layers enable blending only around their own draws. Scrolling changes the static eyeY within
 * limits that rise once sixteen planets are unlocked.
 */
package com.fenredex.select;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.valtavel.comunes.ShaderHelper;
import com.valtavel.motor.CEngine;
import com.fenredex.REngine;
import com.fenredex.select.clases.Background;
import com.fenredex.select.clases.Camino;
import com.fenredex.select.clases.Estrella;
import com.fenredex.select.clases.EstrellaFugaz;
import com.fenredex.select.clases.MarcadorCamino;
import com.fenredex.select.clases.NaveAlien;
import com.fenredex.select.clases.NaveUpgrade;
import com.fenredex.select.clases.Nebulosa;
import com.fenredex.select.clases.NombrePlaneta;
import com.fenredex.select.clases.Planeta;
import com.fenredex.select.clases.PortalMundo;
import com.fenredex.select.comunes.LevelCoordinateHelperActivity;
import com.fenredex.select.comunes.LevelLectorOBJ;
import com.fenredex.select.comunes.TextureHelper;
import com.suduck.upgradethegame.R;

/**
 * Draws the level-select map with GLES20. The camera sits at (6, eyeY, -5.5) and looks along -Z
 * with +Y as up, so the map lies in the XY plane and scrolling moves eyeY. The constructor runs on
 * the UI thread and does no GL work: shaders, textures and models are loaded in onSurfaceCreate,
 * on the GL thread. All drawing shares mModelMatrix and mMVPMatrix, so draw calls must be made
 * from one thread, one at a time.
 */
public class DibujadorPlanetSelect {

	/**
	 * Height of the camera. It is static because the ships, the shooting star and
	 * LevelSelectActivity read it without a drawer at hand.
	 */
	public static float eyeY = 9.5f;

	/**
	 * The camera stays between these heights. Below the portal it stops where a tap at the top
	 * of the screen (eyeY + 8.5) still falls under y = 148.625; once the portal is unlocked it
	 * climbs until the portal is in view.
	 */
	public static final float LIMITE_INFERIOR_CAMARA = 9.5f;
	/**
	 * Top camera height while the portal is locked.
	 */
	public static final float LIMITE_SUPERIOR_CAMARA = 139.5f;
	/**
	 * 5.5 above the locked limit, so once the portal opens eyeY can climb from 139.5 to 145.
	 */
	public static final float LIMITE_SUPERIOR_CAMARA_PORTAL = 145.0f;
	/**
	 * REngine.PLANETAS_DESBLOQUEADOS reaches 16 when the portal is unlocked, from level 226.
	 */
	public static final int PLANETAS_PORTAL_DESBLOQUEADO = 16;

	/** This will be used to pass in the transformation matrix. */
	private int mMVPMatrixHandle;

	/** This will be used to pass in the modelview matrix. */
	private int mMVMatrixHandle;

	/** Textures. The arrays are indexed by numeroPlaneta, MarcadorCamino.tipo and Estrella.tipo. */
	private int[] mPlanetasDataHandle = new int[TEXTURAS_PLANETAS.length];
	/**
	 * These lengths read static tables declared further down; that works because static fields are
	 * set when the class loads, before any instance field.
	 */
	private int[] mNombresDataHandle = new int[TEXTURAS_NOMBRES.length];
	private int[] mMarcasDataHandle = new int[TEXTURAS_MARCAS.length];
	private int[] mEstrellasDataHandle = new int[TEXTURAS_ESTRELLAS.length];
	/**
	 * Shared by every locked planet and by planets still in their unlock animation.
	 */
	private int mPlanetaBloqueadoDataHandle;
	private int mNebulosaDataHandle;
	private int mEstrellaFugazDataHandle;
	private int mNaveUpgradeDataHandle;
	private int mNaveAlienDataHandle;
	/**
	 * Drawn on the same quad as the flat planets.
	 */
	private int mPortalDataHandle;

	/**
	 * Fifteen textures, so numeroPlaneta must be 0 to 14; a larger value throws
	 * ArrayIndexOutOfBoundsException in dibujarPlaneta.
	 */
	private static final int[] TEXTURAS_PLANETAS = { R.drawable.planeta_1, R.drawable.planeta_2, R.drawable.planeta_3,
			R.drawable.planeta_4, R.drawable.planeta_5, R.drawable.planeta_6, R.drawable.planeta_7, R.drawable.planeta_8,
			R.drawable.planeta_9, R.drawable.planeta_10, R.drawable.planeta_11, R.drawable.planeta_12,
			R.drawable.planeta_13, R.drawable.planeta_14, R.drawable.planeta_15 };
	/**
	 * Same order as the planet table, so one numeroPlaneta indexes both.
	 */
	private static final int[] TEXTURAS_NOMBRES = { R.drawable.nombre_planeta_1, R.drawable.nombre_planeta_2,
			R.drawable.nombre_planeta_3, R.drawable.nombre_planeta_4, R.drawable.nombre_planeta_5,
			R.drawable.nombre_planeta_6, R.drawable.nombre_planeta_7, R.drawable.nombre_planeta_8,
			R.drawable.nombre_planeta_9, R.drawable.nombre_planeta_10, R.drawable.nombre_planeta_11,
			R.drawable.nombre_planeta_12, R.drawable.nombre_planeta_13, R.drawable.nombre_planeta_14,
			R.drawable.nombre_planeta_15 };
	/**
	 * Seven entries: MarcadorCamino.tipo must be 0 to 6.
	 */
	private static final int[] TEXTURAS_MARCAS = { R.drawable.marca_camino_1, R.drawable.marca_camino_2,
			R.drawable.marca_camino_3, R.drawable.marca_camino_4, R.drawable.marca_camino_5,
			R.drawable.marca_camino_6, R.drawable.marca_camino_7 };
	/**
	 * Three entries: Estrella.tipo must be 0 to 2.
	 */
	private static final int[] TEXTURAS_ESTRELLAS = { R.drawable.estrellas_pequenas, R.drawable.estrellas_normales,
			R.drawable.estrellas_grandes };

	/** Handles to the shader programs. */
	private int mMainProgramHandle;
	private int mMagiaProgramHandle;

	/** Offset of the shooting star's frame in its texture sheet. */
	private int mTextureMagiaVecHandle;

	/** This will be used to pass in the texture coordinates. */
	public int mTextureCoordinateHandle;

	/** These will be used to pass in the vertex positions and normals. */
	private int mPositionHandle;
	private int mNormalHandle;

	/** Model, view (the camera, also set by PlanetSelectRenderer.mas and menos), projection. */
	private float[] mModelMatrix = new float[16];
	/**
	 * colocarCamara rewrites this from eyeY, so a view set elsewhere lasts only until the next
	 * scroll or surface creation.
	 */
	public float[] mViewMatrix = new float[16];
	private float[] mProjectionMatrix = new float[16];
	/**
	 * Scratch matrix, reused within each draw: first the model-view product, then the full
	 * product.
	 */
	private float[] mMVPMatrix = new float[16];

	/**
	 * Degrees, grown by 0.5 on each portal draw, so one full turn takes 720 draws.
	 */
	private float anguloPortal = 0.0f;

	/**
	 * Kept so resources can be loaded later, on the GL thread.
	 */
	private final Context mActivityContext;
	LevelCoordinateHelperActivity coordinate;
	/**
	 * Holds the planet model after readModelVT; totalCaras gives the triangle count drawn in
	 * dibujarPlaneta.
	 */
	LevelLectorOBJ lector;

	/**
	 * Builds only the vertex buffers; nothing here touches GL.
	 */
	public DibujadorPlanetSelect(final Context activityContext) {
		mActivityContext = activityContext;
		coordinate = new LevelCoordinateHelperActivity();
		lector = new LevelLectorOBJ();
	}

	/**
	 * Runs on the GL thread once the surface exists, after the renderer has placed the camera.
	 * From interface level 8 the planets are drawn with the 3D model.
	 */
	public void onSurfaceCreate() {
		// Clears to transparent black; culling and depth testing stay on for all later draws, so
		// back faces are dropped and nearer surfaces hide farther ones.
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		GLES20.glEnable(GLES20.GL_CULL_FACE);
		GLES20.glEnable(GLES20.GL_DEPTH_TEST);

		// Programs and textures belong to the current GL context, so they are rebuilt here each
		// time a surface is created and the handle fields are overwritten.
		cargarShaders(mActivityContext);
		cargarTexturas(mActivityContext);
		if (CEngine.LVL_SELECT_LVL_INTERFACE >= 8) {
			// Below level 8 planets use the flat quad and the model is never read here.
			lector.readModelVT(mActivityContext, R.raw.planeta);
		}
		// Rebuilds the view from the static eyeY, so the scroll position survives a new surface.
		colocarCamara();
	}

	public void cargarShaders(Context activityContext) {
		mMainProgramHandle = ShaderHelper.crearPrograma(activityContext, R.raw.per_pixel_vertex_shader_magia, R.raw.per_pixel_fragment_shader_magia,
				new String[] {"a_Position",  "a_Color", "a_Normal", "a_TexCoordinate"});

		// Built from the same shader pair as the main program; the two differ only in the
		// attribute names passed in.
		mMagiaProgramHandle = ShaderHelper.crearPrograma(activityContext, R.raw.per_pixel_vertex_shader_magia, R.raw.per_pixel_fragment_shader_magia,
				new String[] {"a_Position"});
	}

	/**
	 * Each handle array is filled in table order, so adding a planet needs matching entries in
	 * both TEXTURAS_PLANETAS and TEXTURAS_NOMBRES.
	 */
	public void cargarTexturas(Context activityContext) {
		for (int i = 0; i < TEXTURAS_PLANETAS.length; i++) {
			mPlanetasDataHandle[i] = TextureHelper.loadTexture(activityContext, TEXTURAS_PLANETAS[i]);
		}
		for (int i = 0; i < TEXTURAS_NOMBRES.length; i++) {
			mNombresDataHandle[i] = TextureHelper.loadTexture(activityContext, TEXTURAS_NOMBRES[i]);
		}
		for (int i = 0; i < TEXTURAS_MARCAS.length; i++) {
			mMarcasDataHandle[i] = TextureHelper.loadTexture(activityContext, TEXTURAS_MARCAS[i]);
		}
		for (int i = 0; i < TEXTURAS_ESTRELLAS.length; i++) {
			mEstrellasDataHandle[i] = TextureHelper.loadTexture(activityContext, TEXTURAS_ESTRELLAS[i]);
		}
		mPlanetaBloqueadoDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.planeta_bloqueado);
		mNebulosaDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.nebulosa);
		mEstrellaFugazDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.fugazprueba);
		mNaveUpgradeDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.nave_upgrade);
		mNaveAlienDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.nave_alien);
		mPortalDataHandle = TextureHelper.loadTexture(activityContext, R.drawable.portal_mundo);
	}

	/**
	 * height must be non-zero. With the map about 9 units from the camera, the screen shows about
	 * 18 units of it from bottom to top, the span PlanetSelectRenderer.seleccionar assumes.
	 */
	public void onSurfaceChanged(int width, int height) {
		// The viewport always covers the whole surface.
		GLES20.glViewport(0, 0, width, height);

		// Height maps to -1..1 at the near plane and width is scaled by the aspect: a 1080 by 1920
		// surface gives 0.5625, keeping the same vertical span at any width.
		final float ratio = (float) width / height;
		final float left = -ratio;
		final float right = ratio;
		final float bottom = -1.0f;
		final float top = 1.0f;
		final float near = 1.0f;
		// A half-height of 1 at near distance 1 gives a 90 degree vertical field of view, so the
		// visible height at distance d is 2d; anything beyond 25 units is clipped.
		final float far = 25.0f;

		Matrix.frustumM(mProjectionMatrix, 0, left, right, bottom, top, near, far);
	}

	/**
	 * Points the camera at the current eyeY.
	 */
	private void colocarCamara() {
		// Eye and target share x 6 and eyeY, so the view runs straight down -Z with no tilt; the
		// target's z of -15 sets only the direction.
		Matrix.setLookAtM(mViewMatrix, 0, 6f, eyeY, -5.5f, 6f, eyeY, -15f, 0f, 1f, 0f);
	}

	/**
	 * Moves the camera by dy when the new height stays within the limits. Returns whether it
	 * moved, so the renderer moves the backgrounds, nebulas and stars by the same amount.
	 */
	public boolean scrolear(float dy) {
		// The portal limit applies from 16 unlocked planets; below that the camera stops at 139.5.
		float limiteSuperior = REngine.PLANETAS_DESBLOQUEADOS >= PLANETAS_PORTAL_DESBLOQUEADO
				? LIMITE_SUPERIOR_CAMARA_PORTAL : LIMITE_SUPERIOR_CAMARA;
		float nuevaY = eyeY + dy;
		// A step that would cross a limit is refused whole, not clamped: from 139.0, a dy of 1.0
		// fails and the camera stays half a unit below the top.
		if (nuevaY < LIMITE_INFERIOR_CAMARA || nuevaY > limiteSuperior) {
			return false;
		}
		// Only a move that stays in range changes eyeY and the view.
		eyeY = nuevaY;
		colocarCamara();
		return true;
	}

	/**
	 * Each aplicar method switches the program and refetches the handles. The draw helpers use
	 * whatever handles were fetched last.
	 */
	public void aplicarMainProgram() {
		// Locations belong to one program, so they are fetched again on every switch;
		// mTextureMagiaVecHandle is not touched here and keeps the magia program's location.
		GLES20.glUseProgram(mMainProgramHandle);
		mMVPMatrixHandle = GLES20.glGetUniformLocation(mMainProgramHandle, "u_MVPMatrix");
		mMVMatrixHandle = GLES20.glGetUniformLocation(mMainProgramHandle, "u_MVMatrix");
		mPositionHandle = GLES20.glGetAttribLocation(mMainProgramHandle, "a_Position");
		mNormalHandle = GLES20.glGetAttribLocation(mMainProgramHandle, "a_Normal");
		mTextureCoordinateHandle = GLES20.glGetAttribLocation(mMainProgramHandle, "a_TexCoordinate");
	}

	/**
	 * Also fetches u_TextureVec, which picks the shooting star's frame.
	 */
	public void aplicarMagiaProgram() {
		GLES20.glUseProgram(mMagiaProgramHandle);
		mMVPMatrixHandle = GLES20.glGetUniformLocation(mMagiaProgramHandle, "u_MVPMatrix");
		mMVMatrixHandle = GLES20.glGetUniformLocation(mMagiaProgramHandle, "u_MVMatrix");

		// Fetched only here, so the shooting star's frame offset reaches the shader only while
		// this program is in use.
		mTextureMagiaVecHandle = GLES20.glGetUniformLocation(mMagiaProgramHandle, "u_TextureVec");

		mPositionHandle = GLES20.glGetAttribLocation(mMagiaProgramHandle, "a_Position");
		mNormalHandle = GLES20.glGetAttribLocation(mMagiaProgramHandle, "a_Normal");
		mTextureCoordinateHandle = GLES20.glGetAttribLocation(mMagiaProgramHandle, "a_TexCoordinate");
	}

	/**
	 * Backgrounds are drawn opaque, with blending off, each with its own texture from
	 * mTextureDataHandle.
	 */
	public void dibujarBackground(Background[] backgrounds) {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		for (Background back : backgrounds) {
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, back.mTextureDataHandle);
			// The model matrix starts from identity for every object, so no transform carries over
			// between draws.
			Matrix.setIdentityM(mModelMatrix, 0);
			Matrix.translateM(mModelMatrix, 0, back.posX, back.posY, back.posZ);
			coordinate.drawBackground(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
			dibujarQuad();
		}
	}

	/**
	 * From interface level 4.
	 */
	public void dibujarNebulosa(Nebulosa[] nebulosas) {
		if (CEngine.LVL_SELECT_LVL_INTERFACE >= 4) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mNebulosaDataHandle);
			GLES20.glEnable(GLES20.GL_BLEND);
			// Standard alpha blending mixes each nebula over whatever was drawn before it, so the
			// order of draw calls decides what shows through transparent edges.
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			for (Nebulosa nebu : nebulosas) {
				Matrix.setIdentityM(mModelMatrix, 0);
				Matrix.translateM(mModelMatrix, 0, (float) nebu.posX, (float) nebu.posY, (float) nebu.posZ);
				coordinate.drawNebulosa(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
				dibujarQuad();
			}
			// Blending goes off again so the next layer starts opaque unless it enables it itself.
			GLES20.glDisable(GLES20.GL_BLEND);
		}
	}

	/**
	 * From interface level 5; needs the magia program, for u_TextureVec.
	 */
	public void dibujarEstrellaFugaz(EstrellaFugaz fugaz) {
		// While fugaz.isVisible is false nothing happens, not even a blend state change.
		if (CEngine.LVL_SELECT_LVL_INTERFACE >= 5 && fugaz.isVisible) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEstrellaFugazDataHandle);
			GLES20.glEnable(GLES20.GL_BLEND);
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

			Matrix.setIdentityM(mModelMatrix, 0);
			Matrix.translateM(mModelMatrix, 0, fugaz.posX, fugaz.posY, fugaz.posZ);
			// The turn comes after the translate, so the star turns in place at its position
			// rather than about the map origin.
			Matrix.rotateM(mModelMatrix, 0, fugaz.angulo, 0.0f, 0.0f, 1.0f);
			coordinate.drawEstrellaFugaz(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
			// The frame offset only needs to be set before the draw; the shader reads the value
			// current at draw time.
			GLES20.glUniform2f(mTextureMagiaVecHandle, fugaz.posTextureX, fugaz.posTextureY);
			dibujarQuad();

			GLES20.glDisable(GLES20.GL_BLEND);
		}
	}

	/**
	 * From interface level 3.
	 */
	public void dibujarEstrellas(Estrella[] estrellas) {
		if (CEngine.LVL_SELECT_LVL_INTERFACE >= 3) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glEnable(GLES20.GL_BLEND);
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			for (Estrella estrella : estrellas) {
				// Each star binds the texture of its own tipo, so stars of mixed sizes cost one
				// bind per star.
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mEstrellasDataHandle[estrella.tipo]);
				Matrix.setIdentityM(mModelMatrix, 0);
				Matrix.translateM(mModelMatrix, 0, estrella.posX, estrella.posY, estrella.posZ);
				coordinate.drawEstrella(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
				dibujarQuad();
			}
			GLES20.glDisable(GLES20.GL_BLEND);
		}
	}

	/**
	 * Unlocked planets show their own texture; locked ones, and the one whose path is being
	 * drawn, the locked texture. Planets are 2.5 units across, centred on their position.
	 */
	public void dibujarPlaneta(Planeta[] planetas) {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		for (Planeta planeta : planetas) {
			// A planet mid-unlock shows as locked until its animation clears the flag, so its own
			// texture appears only at the end.
			if (planeta.isUnlocked && !planeta.isInUnlockAnimation)
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mPlanetasDataHandle[planeta.numeroPlaneta]);
			else
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mPlanetaBloqueadoDataHandle);

			Matrix.setIdentityM(mModelMatrix, 0);
			if (CEngine.LVL_SELECT_LVL_INTERFACE >= 8) {
				// The model is centred on its origin, one unit across each way.
				Matrix.translateM(mModelMatrix, 0, planeta.posX, planeta.posY, planeta.posZ);
				// A turn about Y, the map's vertical, spins the model in place by the planet's
				// angulo.
				Matrix.rotateM(mModelMatrix, 0, planeta.angulo, 0.0f, 1.0f, 0.0f);
				// The model reaches one unit from its centre each way, so a scale of 1.25 gives
				// the 2.5 units across that the flat planets also cover.
				Matrix.scaleM(mModelMatrix, 0, 1.25f, 1.25f, 1.25f);
				lector.drawPlaneta(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
				dibujarMatrices();
				// The model is not a quad, so it is drawn here with its own count: three vertices
				// per face, e.g. 960 faces give 2880 vertices.
				GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, lector.totalCaras * 3);
			} else {
				// The quad runs from 0 to 2, so it is moved back by half its scaled size.
				Matrix.translateM(mModelMatrix, 0, planeta.posX - 1.25f, planeta.posY - 1.25f, planeta.posZ);
				// Z keeps scale 1 since the quad is flat.
				Matrix.scaleM(mModelMatrix, 0, 1.25f, 1.25f, 1.0f);
				coordinate.drawPlaneta(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
				dibujarQuad();
			}
		}
		GLES20.glDisable(GLES20.GL_BLEND);
	}

	/**
	 * From interface level 7.
	 */
	public void dibujarNaveAlien(NaveAlien naveAlien) {
		if (CEngine.LVL_SELECT_LVL_INTERFACE >= 7) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mNaveAlienDataHandle);
			GLES20.glEnable(GLES20.GL_BLEND);
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			Matrix.setIdentityM(mModelMatrix, 0);
			Matrix.translateM(mModelMatrix, 0, (float) naveAlien.posX, (float) naveAlien.posY, (float) naveAlien.posZ);
			// Uses the same shape as the upgrade ship, but is placed by its corner, with no
			// centring shift and no turn.
			coordinate.drawNave(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
			dibujarQuad();
			GLES20.glDisable(GLES20.GL_BLEND);
		}
	}

	/**
	 * From interface level 6. The ship turns about its centre to face its direction.
	 */
	public void dibujarNave(NaveUpgrade nave) {
		if (CEngine.LVL_SELECT_LVL_INTERFACE >= 6) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mNaveUpgradeDataHandle);
			GLES20.glEnable(GLES20.GL_BLEND);
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			Matrix.setIdentityM(mModelMatrix, 0);
			Matrix.translateM(mModelMatrix, 0, nave.posX, nave.posY, nave.posZ);
			// Transforms apply in reverse of call order: the -0.75 shift comes first, putting the
			// ship's centre at the origin, so the turn happens about that centre before the ship
			// is placed.
			Matrix.rotateM(mModelMatrix, 0, nave.rotacion, 0.0f, 0.0f, 1.0f);
			Matrix.translateM(mModelMatrix, 0, -0.75f, -0.75f, 0.0f);
			coordinate.drawNave(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
			dibujarQuad();
			GLES20.glDisable(GLES20.GL_BLEND);
		}
	}

	/**
	 * The portal is 3 units across and turns slowly about its centre.
	 */
	public void dibujarPortalMundo(PortalMundo portalMundo) {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mPortalDataHandle);
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		Matrix.setIdentityM(mModelMatrix, 0);
		Matrix.translateM(mModelMatrix, 0, portalMundo.posX, portalMundo.posY, portalMundo.posZ);
		Matrix.rotateM(mModelMatrix, 0, anguloPortal, 0.0f, 0.0f, 1.0f);
		// Grows by 0.5 degrees per draw, so the speed follows the frame rate: at 60 frames a
		// second one full turn takes 12 seconds.
		anguloPortal += 0.5f;
		Matrix.scaleM(mModelMatrix, 0, 1.5f, 1.5f, 1.0f);
		// Read backwards: the 0 to 2 quad is shifted by -1 to centre it, scaled by 1.5 to span
		// -1.5 to 1.5, turned, and then placed.
		Matrix.translateM(mModelMatrix, 0, -1.0f, -1.0f, 0.0f);
		coordinate.drawPlaneta(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
		dibujarQuad();
		GLES20.glDisable(GLES20.GL_BLEND);
	}

	/**
	 * Only displayed markers are drawn, each half a unit across, with the texture of its tipo.
	 */
	public void dibujarCaminos(Camino[] caminos) {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		for (Camino camino : caminos) {
			// Markers of every path are visited; hidden ones cost only the displayed check.
			for (MarcadorCamino marcador : camino.marcadores) {
				if (marcador.displayed) {
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMarcasDataHandle[marcador.tipo]);
					Matrix.setIdentityM(mModelMatrix, 0);
					Matrix.translateM(mModelMatrix, 0, marcador.posX, marcador.posY, marcador.posZ);
					// The scale comes after the translate, so the marker shrinks about its placed
					// position instead of moving toward the origin.
					Matrix.scaleM(mModelMatrix, 0, 0.5f, 0.5f, 1.0f);
					coordinate.drawMarca(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
					dibujarQuad();
				}
			}
		}
		GLES20.glDisable(GLES20.GL_BLEND);
	}

	public void dibujarNombrePlaneta(NombrePlaneta[] nombres) {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		for (NombrePlaneta nombre : nombres) {
			// Only names with isDisplayed set are drawn; numeroPlaneta picks the texture, so it
			// must be 0 to 14, as for planets.
			if (nombre.isDisplayed) {
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mNombresDataHandle[nombre.numeroPlaneta]);
				Matrix.setIdentityM(mModelMatrix, 0);
				Matrix.translateM(mModelMatrix, 0, nombre.posX, nombre.posY, nombre.posZ);
				coordinate.drawNombrePlaneta(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
				dibujarQuad();
			}
		}
		GLES20.glDisable(GLES20.GL_BLEND);
	}

	/**
	 * Sends the model-view and model-view-projection products. The model-view goes first, before
	 * mMVPMatrix is reused for the projection product.
	 */
	private void dibujarMatrices() {
		// View times model: a vertex is placed by the model matrix first and then seen through the
		// camera.
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
	}

	/**
	 * Draws the quad whose attributes were just bound: two triangles, six vertices.
	 */
	private void dibujarQuad() {
		// Matrices are sent again for every object, since mModelMatrix changes between draws.
		dibujarMatrices();
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}
}
