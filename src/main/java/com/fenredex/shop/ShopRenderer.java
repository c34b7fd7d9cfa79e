/*
 * Draws the shop's six category models side by side on the GL thread. onSurfaceCreated builds the
 * shader, loads every model and picks each texture from the current upgrade levels, then tells its
 * listeners the scene is ready; those textures hold until the surface is created again. Each
 * frame, mover eases the camera toward seleccion and adds any pending drag to the selected model's
 * angles. dibujar then draws all six, using the lock texture where a category is still closed.
 * seleccion and the drag fields are written from the UI thread and read here, which is why they
 * are volatile.
 */
package com.fenredex.shop;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import com.valtavel.comunes.ShaderHelper;
import com.valtavel.cubegame.ShopActivity;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.Config;
import com.fenredex.game.comunes.LectorOBJ;
import com.fenredex.select.comunes.TextureHelper;
import com.suduck.upgradethegame.R;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The shop's 3D carousel: one model per shop category in a row, left to right as in ShopActivity
 * (talents, collectors, bomb, upgrades, magic, lives). The camera slides to the selected model
 * and a drag rotates it. Each model's texture follows its LVL_SHOP_*_GRAPHICS level; a category
 * still locked shows the lock texture.
 */
public class ShopRenderer implements GLSurfaceView.Renderer {

	/**
	 * Frame pacing: loopRunTime is the previous frame's time from start to end, sleep included.
	 */
	private long loopStart = 0;
	private long loopEnd = 0;
	private long loopRunTime = 0;
	private final Context mActivityContext;

	/**
	 * Categories run from ShopActivity.MINIMO_IZQUIERDA to MAXIMO_DERECHA, so index 0 holds the
	 * talents and index 5 the lives.
	 */
	private static final int TOTAL_CATEGORIAS = ShopActivity.MAXIMO_DERECHA - ShopActivity.MINIMO_IZQUIERDA + 1;
	/**
	 * Distance in x between neighbouring models; posicionX multiplies it by the category's index.
	 */
	private static final float SEPARACION = 4f;
	/**
	 * Camera z. The models stand at z 0, five units in front of it and inside the projection's 1
	 * to 25 depth range.
	 */
	private static final float DISTANCIA_CAMARA = 5f;
	/**
	 * Uniform scale of every model, applied before its rotations.
	 */
	private static final float ESCALA = 1.5f;

	/**
	 * Drag in density-independent units, added by ShopGLSurfaceView on the UI thread and used up
	 * by the next frame.
	 */
	public volatile float mDeltaX;
	public volatile float mDeltaY;

	/**
	 * Same values as ShopActivity.seleccionActual, which also starts on the upgrades.
	 */
	volatile int seleccion = ShopActivity.TIPO_UPGRADE;
	/**
	 * Starts on the selected model, so the first frame does not slide; with the upgrades fourth in
	 * the row this is x 12.
	 */
	float camaraX = posicionX(ShopActivity.TIPO_UPGRADE);
	/**
	 * Per-category angles in degrees, indexed like mTexturaHandles; each model keeps its turn
	 * while another is selected.
	 */
	final float[] anguloX = new float[TOTAL_CATEGORIAS];
	final float[] anguloY = new float[TOTAL_CATEGORIAS];

	LectorOBJ lector;
	private final int[] mTexturaHandles = new int[TOTAL_CATEGORIAS];
	private int mBloqueoDataHandle;

	private int mProgramHandle;
	private int mMVPMatrixHandle;
	private int mMVMatrixHandle;
	private int mTextureVecHandle;
	private int mPositionHandle;
	private int mNormalHandle;
	private int mTextureCoordinateHandle;

	private float[] mModelMatrix = new float[16];
	private float[] mViewMatrix = new float[16];
	private float[] mProjectionMatrix = new float[16];
	/**
	 * Holds view times model first, then the full product with the projection.
	 */
	private float[] mMVPMatrix = new float[16];

	//INTERFACES
	private OnLoadeListener listener;
	private OnCloseLoadingScreenListener onCloseLoadingScreenListener;

	public ShopRenderer(final Context activityContext) {
		mActivityContext = activityContext;
	}

	/**
	 * onLoaded is called once, with 0, at the end of onSurfaceCreated on the GL thread.
	 */
	public interface OnLoadeListener {
		void onLoaded(int valor);
	}

	public void setOnLoadedkListener(OnLoadeListener listener) {
		this.listener = listener;
	}

	/**
	 * Optional, unlike OnLoadeListener: the call is skipped when it is unset.
	 */
	public interface OnCloseLoadingScreenListener {
		void OnCloseLoadingScreen();
	}

	public void setOnCloseLoadingScreenListener(OnCloseLoadingScreenListener listener) {
		this.onCloseLoadingScreenListener = listener;
	}

	/**
	 * Called from the arrows on the UI thread. Like ShopActivity.seleccionActual, the selection
	 * stops at the last category.
	 */
	public void derecha() {
		// mover copies seleccion once per frame, so a change between frames cannot split the
		// camera target from the turned model.
		if (seleccion < ShopActivity.MAXIMO_DERECHA)
			seleccion++;
	}

	public void izquierda() {
		// Stopping at MINIMO_IZQUIERDA keeps the index into anguloX and anguloY from going below
		// 0.
		if (seleccion > ShopActivity.MINIMO_IZQUIERDA)
			seleccion--;
	}

	@Override
	public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
		// Shop interface level 5 brings a day sky and level 6 a night sky.
		if (CEngine.LVL_SHOP_INTERFACE >= 6)
			GLES20.glClearColor(0.05f, 0.05f, 0.2f, 1.0f);
		else if (CEngine.LVL_SHOP_INTERFACE >= 5)
			GLES20.glClearColor(0.53f, 0.81f, 0.92f, 1.0f);
		else
			GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

		// The models rotate freely, so depth testing keeps their nearer faces in front.
		GLES20.glEnable(GLES20.GL_DEPTH_TEST);

		// The program and models must exist before drawing. The listeners fire only after all
		// three loads, so the loading screen closes on a ready scene.
		cargarShaders();
		cargarModelos();
		cargarTexturas();

		if (onCloseLoadingScreenListener != null)
			onCloseLoadingScreenListener.OnCloseLoadingScreen();
		// listener is called without a null check, so setOnLoadedkListener must be called before
		// the surface is created (ShopGLSurfaceView.setRenderer does).
		listener.onLoaded(0);
	}

	@Override
	public void onSurfaceChanged(GL10 glUnused, int width, int height) {
		GLES20.glViewport(0, 0, width, height);

		// The height stays at -1..1 on the near plane and the width follows the aspect ratio.
		final float ratio = (float) width / height;
		// Example: 1080 by 1920 gives a ratio of 0.5625, so the near plane spans -0.5625 to 0.5625
		// across. With the models 5 units away, the visible height at them is 10 units.
		Matrix.frustumM(mProjectionMatrix, 0, -ratio, ratio, -1.0f, 1.0f, 1.0f, 25.0f);
	}

	@Override
	public void onDrawFrame(GL10 glUnused) {
		loopStart = System.currentTimeMillis();
		// An interrupted sleep is ignored, and the frame is drawn at once.
		try {
			// Pads each frame to about 16 ms using the previous frame's run time.
			if (loopRunTime < 16) {
				Thread.sleep(16 - loopRunTime);
			}
		} catch (InterruptedException e) {
		}

		// Depth is cleared with colour, or last frame's depths would hide this frame's models.
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

		// mover runs before dibujar, so the frame shows the camera and angles just updated.
		mover();
		dibujar();

		loopEnd = System.currentTimeMillis();
		loopRunTime = loopEnd - loopStart;
	}

	private static float posicionX(int tipo) {
		// Example: index 3 gives 3 × 4 = 12.
		return (tipo - ShopActivity.MINIMO_IZQUIERDA) * SEPARACION;
	}

	/**
	 * The camera covers a tenth of the remaining distance each frame. The drag turns only the
	 * selected model, and only from shop interface level 2, the level whose explanation tells the
	 * player the model can be moved; below it the drag is dropped.
	 */
	private void mover() {
		int actual = seleccion;
		// Example: moving right from x 12, the target is 16. The camera goes to 12.4, then 12.76,
		// the gap shrinking by a tenth each frame, and after 22 frames it is within 0.4.
		camaraX += (posicionX(actual) - camaraX) * 0.1f;

		// The drag is taken and zeroed every frame, even below level 2, so turns never build up
		// while dragging is locked.
		float deltaX = mDeltaX;
		float deltaY = mDeltaY;
		mDeltaX = 0;
		mDeltaY = 0;
		if (CEngine.LVL_SHOP_INTERFACE >= 2) {
			int i = actual - ShopActivity.MINIMO_IZQUIERDA;
			// A horizontal drag turns the model about Y, and a vertical one turns it about X.
			anguloY[i] += deltaX;
			anguloX[i] += deltaY;
		}
	}

	private void dibujar() {
		// The camera sits at (camaraX, 0, 5) and looks straight down -Z at (camaraX, 0, 0), with Y
		// up.
		Matrix.setLookAtM(mViewMatrix, 0, camaraX, 0.0f, DISTANCIA_CAMARA, camaraX, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);

		// The uniform and attribute locations are looked up again each frame, before any model is
		// bound.
		aplicarProgram();
		for (int tipo = ShopActivity.MINIMO_IZQUIERDA; tipo <= ShopActivity.MAXIMO_DERECHA; tipo++) {
			int i = tipo - ShopActivity.MINIMO_IZQUIERDA;

			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			// Locked categories keep their own shape but show the lock texture.
			if (estaBloqueado(tipo))
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mBloqueoDataHandle);
			else
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexturaHandles[i]);

			// Vertices are scaled first, then turned about Y, then about X, then moved to their
			// slot, so each model turns about its own centre.
			Matrix.setIdentityM(mModelMatrix, 0);
			Matrix.translateM(mModelMatrix, 0, posicionX(tipo), 0.0f, 0.0f);
			Matrix.rotateM(mModelMatrix, 0, anguloX[i], 1.0f, 0.0f, 0.0f);
			Matrix.rotateM(mModelMatrix, 0, anguloY[i], 0.0f, 1.0f, 0.0f);
			Matrix.scaleM(mModelMatrix, 0, ESCALA, ESCALA, ESCALA);

			// Binding sets the attribute arrays that the draw call below reads.
			int caras = enlazarModelo(tipo);

			// u_MVMatrix must be sent before the next line replaces the same array with projection
			// × view × model.
			Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
			GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
			Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
			GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

			// Three vertices per face.
			GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, caras * 3);
		}
	}

	/**
	 * Binds the category's model to the attribute handles and returns its face count.
	 */
	private int enlazarModelo(int tipo) {
		// Each category has its own slot in LectorOBJ; the default covers TIPO_VIDA and any other
		// value.
		switch (tipo) {
			case ShopActivity.TIPO_TALENTS:
				return lector.drawTalent(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
			case ShopActivity.TIPO_RECOLECTOR:
				return lector.drawRecogedor(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
			case ShopActivity.TIPO_BOMBA:
				return lector.drawBomb(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
			case ShopActivity.TIPO_UPGRADE:
				return lector.drawUpgrade(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
			case ShopActivity.TIPO_MAGIA:
				return lector.drawLaser(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
			default:
				return lector.drawCorazon(mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
		}
	}

	/**
	 * The same unlock rules ShopActivity.mostrarSkills applies: magic and lives open at their
	 * Config levels, talents once CEngine.TALENTOS_DESBLOQUEADOS is set.
	 */
	private boolean estaBloqueado(int tipo) {
		// Collectors, bomb and upgrades fall to the default and are never locked.
		switch (tipo) {
			case ShopActivity.TIPO_MAGIA:
				return CEngine.LEVEL_MAXIMO_ALCANZADO < Config.LEVEL_DESBLOQUEO_MAGIA_SHOP;
			case ShopActivity.TIPO_VIDA:
				return CEngine.LEVEL_MAXIMO_ALCANZADO < Config.LEVEL_DESBLOQUEO_SHOP_VIDAS;
			case ShopActivity.TIPO_TALENTS:
				return !CEngine.TALENTOS_DESBLOQUEADOS;
			default:
				return false;
		}
	}

	private void cargarShaders() {
		// The three names are the vertex attributes the program is built with, the same ones
		// aplicarProgram looks up.
		mProgramHandle = ShaderHelper.crearPrograma(mActivityContext,
				R.raw.per_pixel_vertex_shader_magia, R.raw.per_pixel_fragment_shader_magia, new String[]
				{"a_Position", "a_Normal", "a_TexCoordinate"});
	}

	private void aplicarProgram() {
		GLES20.glUseProgram(mProgramHandle);
		mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgramHandle, "u_MVPMatrix");
		mMVMatrixHandle = GLES20.glGetUniformLocation(mProgramHandle, "u_MVMatrix");
		mTextureVecHandle = GLES20.glGetUniformLocation(mProgramHandle, "u_TextureVec");
		mPositionHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_Position");
		mNormalHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_Normal");
		mTextureCoordinateHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_TexCoordinate");
		// Whole textures: no sprite-sheet offset.
		GLES20.glUniform2f(mTextureVecHandle, 0.0f, 0.0f);
	}

	private void cargarModelos() {
		// Each model is read into its own slot, which enlazarModelo later draws by category.
		lector = new LectorOBJ();
		lector.cargarTalent(mActivityContext, R.raw.shop_talent);
		lector.cargarRecogedor(mActivityContext, R.raw.robz3);
		lector.cargarBomba(mActivityContext, R.raw.bomb);
		lector.cargarUpgrade(mActivityContext, R.raw.shop_upgrade);
		lector.cargarLaser(mActivityContext, R.raw.shop_laser);
		lector.cargarCorazon(mActivityContext, R.raw.shop_corazon);
	}

	private void cargarTexturas() {
		// The lock texture is loaded whether or not any category is locked.
		mBloqueoDataHandle = TextureHelper.loadTexture(mActivityContext, R.drawable.bloqueo_shop);

		// Each slot index is the type minus MINIMO_IZQUIERDA, the same index dibujar uses to bind
		// it.
		mTexturaHandles[ShopActivity.TIPO_TALENTS - ShopActivity.MINIMO_IZQUIERDA] = cargarTexturaNivel(CEngine.LVL_SHOP_TALENT_GRAPHICS,
				R.drawable.shop_talent_1, R.drawable.shop_talent_2, R.drawable.shop_talent_3, R.drawable.shop_talent_4);
		mTexturaHandles[ShopActivity.TIPO_RECOLECTOR - ShopActivity.MINIMO_IZQUIERDA] = cargarTexturaNivel(CEngine.LVL_SHOP_RECOLECTOR_GRAPHICS,
				R.drawable.recolector_1, R.drawable.recolector_3, R.drawable.recolector_5, R.drawable.recolector_7);
		mTexturaHandles[ShopActivity.TIPO_BOMBA - ShopActivity.MINIMO_IZQUIERDA] = cargarTexturaNivel(CEngine.LVL_SHOP_BOMB_GRAPHICS,
				R.drawable.bomb_1, R.drawable.bomb_3, R.drawable.bomb_5, R.drawable.bomb_final);
		mTexturaHandles[ShopActivity.TIPO_UPGRADE - ShopActivity.MINIMO_IZQUIERDA] = cargarTexturaNivel(CEngine.LVL_SHOP_UPGRADE_GRAPHICS,
				R.drawable.shop_upgrade_1, R.drawable.shop_upgrade_2, R.drawable.shop_upgrade_3, R.drawable.shop_upgrade_4);
		mTexturaHandles[ShopActivity.TIPO_MAGIA - ShopActivity.MINIMO_IZQUIERDA] = cargarTexturaNivel(CEngine.LVL_SHOP_LASER_GRAPHICS,
				R.drawable.rayo_1, R.drawable.rayo_2, R.drawable.rayo_3, R.drawable.rayo_4);
		mTexturaHandles[ShopActivity.TIPO_VIDA - ShopActivity.MINIMO_IZQUIERDA] = cargarTexturaNivel(CEngine.LVL_SHOP_VIDA_GRAPHICS,
				R.drawable.shop_corazon_1, R.drawable.shop_corazon_2, R.drawable.shop_corazon_3, R.drawable.shop_corazon_4);
	}

	/**
	 * The shop model upgrades go up to level 4; the highest threshold reached wins.
	 */
	private int cargarTexturaNivel(int nivel, int textura1, int textura2, int textura3, int textura4) {
		// Example: level 3 loads textura3, level 7 loads textura4, and level 1, 0 or below loads
		// textura1.
		if (nivel >= 4) {
			return TextureHelper.loadTexture(mActivityContext, textura4);
		} else if (nivel >= 3) {
			return TextureHelper.loadTexture(mActivityContext, textura3);
		} else if (nivel >= 2) {
			return TextureHelper.loadTexture(mActivityContext, textura2);
		} else {
			return TextureHelper.loadTexture(mActivityContext, textura1);
		}
	}
}
