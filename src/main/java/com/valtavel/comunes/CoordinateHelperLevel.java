/*
 * Holds the geometry for four textured squares: a large background tile and three smaller sprites.
 * Each is two triangles with six vertices, lying flat at z=0 with its lower-left corner at the
 * origin. The constructor copies every float array once into a direct, native-order FloatBuffer.
 * Each draw method then points the position, normal and texture-coordinate attributes at one
 * square's buffers and enables them. All four squares share the background normals.
 */
package com.valtavel.comunes;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class CoordinateHelperLevel
{
	/**
	 * Components per vertex passed to glVertexAttribPointer; they must match how the arrays below
	 * are packed, e.g. 3 floats per position means 18 floats give 6 vertices.
	 */
	private final int mPositionDataSize = 3;
	private final int mColorDataSize = 4;
	private final int mNormalDataSize = 3;
	private final int mTextureCoordinateDataSize = 2;

	/**
	 * An 8x8 square made of two triangles, both counter-clockwise: for (0,8),(0,0),(8,8) the edge
	 * cross product is 0*0 - (-8)*8 = 64 > 0, so both face front under GL's default winding.
	 */
	final float[] backgroundPositionData =
			{
					// X, Y, Z
					// Triangle 1
					 0f,  8f, 0f,
					 0f, 0f, 0f,
					 8f,  8f, 0f,
					 // Triangle 2
					 0f, 0f, 0f,
					 8f, 0f, 0f,
					 8f,  8f, 0f
			};

	/**
	 * Every normal points along +Z, out of the square's plane; this one buffer is reused for all
	 * four squares, which lines up only because each position array has exactly six vertices.
	 */
	final float[] backgroundNormalData =
			{
					// X, Y, Z
					// Triangle 1
					0.0f, 0.0f, 1.0f,
					0.0f, 0.0f, 1.0f,
					0.0f, 0.0f, 1.0f,
					// Triangle 2
					0.0f, 0.0f, 1.0f,
					0.0f, 0.0f, 1.0f,
					0.0f, 0.0f, 1.0f,
			};

	/**
	 * T runs opposite to Y: the top edge y=8 gets T=0 and the bottom y=0 gets T=2. Coordinates
	 * reach 2, so the texture spans the tile twice per axis if its wrap mode repeats, and is
	 * edge-clamped otherwise.
	 */
	final float[] backgroundTextureCoordinateData =
			{
					// S, T
					0f, 0f,
					0f, 2f,
					2f, 0f,
					// Triangle 2
					0f, 2f,
					2f, 2f,
					2f, 0f,
			};

	// Marca
	final float[] marcaPositionData =
			{
					// X, Y, Z
					// Triangle 1
					 0f,  0.3f, 0f,
					 0f, 0f, 0f,
					 0.3f,  0.3f, 0f,
					 // Triangle 2
					 0f, 0f, 0f,
					 .3f, 0f, 0f,
					 0.3f,  0.3f, 0f
			};

	/**
	 * Maps the texture once (0 to 1) over the square, with T flipped against Y in the same way as
	 * the background; the two arrays below use the identical layout.
	 */
	final float[] marcaTextureCoordinateData =
			{
					// S, T
					// Triangle 1
					0f, 0f,
					0f, 1f,
					1f, 0f,
					// Triangle 2
					0f, 1f,
					1f, 1f,
					1f, 0f,
			};

	// Estrella
	final float[] estrellaPositionData =
			{
					// X, Y, Z
					// Triangle 1
					 0f,  0.7f, 0f,
					 0f, 0f, 0f,
					 0.7f,  0.7f, 0f,
					 // Triangle 2
					 0f, 0f, 0f,
					 .7f, 0f, 0f,
					 0.7f,  0.7f, 0f
			};

	final float[] estrellaTextureCoordinateData =
			{
					// S, T
					// Triangle 1
					0f, 0f,
					0f, 1f,
					1f, 0f,
					// Triangle 2
					0f, 1f,
					1f, 1f,
					1f, 0f,
			};

	// Nave
	final float[] navePositionData =
			{
					// X, Y, Z
					// Triangle 1
					 0f,  0.5f, 0f,
					 0f, 0f, 0f,
					 0.5f,  0.5f, 0f,
					 // Triangle 2
					 0f, 0f, 0f,
					 .5f, 0f, 0f,
					 0.5f,  0.5f, 0f
			};

	final float[] naveTextureCoordinateData =
			{
					// S, T
					// Triangle 1
					0f, 0f,
					0f, 1f,
					1f, 0f,
					// Triangle 2
					0f, 1f,
					1f, 1f,
					1f, 0f,
			};


	/**
	 * Direct copies of the arrays above; the draw methods pass them to GL as client-side attribute
	 * arrays, so they must stay alive as long as they may be drawn.
	 */
	private final FloatBuffer mBackgroundPositions;
	private final FloatBuffer mBackgroundNormals;
	private final FloatBuffer mBackgroundTextureCoordinates;
	private final FloatBuffer mMarcaPositions;
	private final FloatBuffer mMarcaTextureCoordinates;
	private final FloatBuffer mEstrellaPositions;
	private final FloatBuffer mEstrellaTextureCoordinates;
	private final FloatBuffer mNavePositions;
	private final FloatBuffer mNaveTextureCoordinates;


	public CoordinateHelperLevel()
	{
		// The size is float count times 4 bytes, e.g. 18 positions give 72 bytes; native byte
		// order is needed because GL reads the raw bytes. put advances the position to the end, so
		// it is reset to 0 afterwards. The cast binds the call to Buffer.position(int) rather than
		// a covariant FloatBuffer override that some runtimes lack.
		mBackgroundPositions = ByteBuffer.allocateDirect(backgroundPositionData.length
				* 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		((Buffer) mBackgroundPositions.put(backgroundPositionData)).position(0);

		mBackgroundNormals = ByteBuffer.allocateDirect(backgroundNormalData.length
				* 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		((Buffer) mBackgroundNormals.put(backgroundNormalData)).position(0);

		mBackgroundTextureCoordinates = ByteBuffer.allocateDirect(backgroundTextureCoordinateData.length
				* 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		((Buffer) mBackgroundTextureCoordinates.put(backgroundTextureCoordinateData)).position(0);

		// Marca
		mMarcaPositions = ByteBuffer.allocateDirect(marcaPositionData.length
				* 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		((Buffer) mMarcaPositions.put(marcaPositionData)).position(0);

		mMarcaTextureCoordinates = ByteBuffer.allocateDirect(marcaTextureCoordinateData.length
				* 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		((Buffer) mMarcaTextureCoordinates.put(marcaTextureCoordinateData)).position(0);

		// Estrella
		mEstrellaPositions = ByteBuffer.allocateDirect(estrellaPositionData.length
				* 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		((Buffer) mEstrellaPositions.put(estrellaPositionData)).position(0);

		mEstrellaTextureCoordinates = ByteBuffer.allocateDirect(estrellaTextureCoordinateData.length
				* 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		((Buffer) mEstrellaTextureCoordinates.put(estrellaTextureCoordinateData)).position(0);

		// Nave
		mNavePositions = ByteBuffer.allocateDirect(navePositionData.length
				* 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		((Buffer) mNavePositions.put(navePositionData)).position(0);

		mNaveTextureCoordinates = ByteBuffer.allocateDirect(naveTextureCoordinateData.length
				* 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		((Buffer) mNaveTextureCoordinates.put(naveTextureCoordinateData)).position(0);

	}

	/**
	 * Binds the ship sprite's attributes but issues no draw call, so drawing the six vertices is
	 * left to the caller. The handles must be attribute locations in the program currently in use.
	 */
	public void drawNave(int mPositionHandle, int mNormalHandle, int mTextureCoordinateHandle)
	{
		// Set the Nave position data.
		((Buffer) mNavePositions).position(0);
		// Pass in the position information
		GLES20.glVertexAttribPointer(mPositionHandle, mPositionDataSize, GLES20.GL_FLOAT, false,
				0, mNavePositions);
		// Without enabling, the attribute would take its constant current value instead of reading
		// this array.
		GLES20.glEnableVertexAttribArray(mPositionHandle);

		// Pass in the normal information
		((Buffer) mBackgroundNormals).position(0);
		// The square's own normals are not used; the shared background normals fit because the
		// vertex count matches.
		GLES20.glVertexAttribPointer(mNormalHandle, mNormalDataSize, GLES20.GL_FLOAT, false,
				0, mBackgroundNormals);
		GLES20.glEnableVertexAttribArray(mNormalHandle);

		((Buffer) mNaveTextureCoordinates).position(0);
		// Each buffer is rewound just before its pointer call, because glVertexAttribPointer
		// starts reading at the buffer's current position, and stride 0 means the floats are
		// tightly packed.
		GLES20.glVertexAttribPointer(mTextureCoordinateHandle, mTextureCoordinateDataSize, GLES20.GL_FLOAT, false,
				0, mNaveTextureCoordinates);
		GLES20.glEnableVertexAttribArray(mTextureCoordinateHandle);

	}

	/**
	 * Same binding sequence as drawNave, with the 0.7-unit star square.
	 */
	public void drawEstrella(int mPositionHandle, int mNormalHandle, int mTextureCoordinateHandle)
	{
		// Set the Estrella position data.
		((Buffer) mEstrellaPositions).position(0);
		// Pass in the position information
		GLES20.glVertexAttribPointer(mPositionHandle, mPositionDataSize, GLES20.GL_FLOAT, false,
				0, mEstrellaPositions);
		GLES20.glEnableVertexAttribArray(mPositionHandle);

		// Pass in the normal information
		((Buffer) mBackgroundNormals).position(0);
		GLES20.glVertexAttribPointer(mNormalHandle, mNormalDataSize, GLES20.GL_FLOAT, false,
				0, mBackgroundNormals);
		GLES20.glEnableVertexAttribArray(mNormalHandle);

		((Buffer) mEstrellaTextureCoordinates).position(0);
		GLES20.glVertexAttribPointer(mTextureCoordinateHandle, mTextureCoordinateDataSize, GLES20.GL_FLOAT, false,
				0, mEstrellaTextureCoordinates);
		GLES20.glEnableVertexAttribArray(mTextureCoordinateHandle);

	}

	/**
	 * Same binding sequence as drawNave, with the 0.3-unit marker square.
	 */
	public void drawMarca(int mPositionHandle, int mNormalHandle, int mTextureCoordinateHandle)
	{
		// Set the Marca position data.
		((Buffer) mMarcaPositions).position(0);
		// Pass in the position information
		GLES20.glVertexAttribPointer(mPositionHandle, mPositionDataSize, GLES20.GL_FLOAT, false,
				0, mMarcaPositions);
		GLES20.glEnableVertexAttribArray(mPositionHandle);

		// Pass in the normal information
		((Buffer) mBackgroundNormals).position(0);
		GLES20.glVertexAttribPointer(mNormalHandle, mNormalDataSize, GLES20.GL_FLOAT, false,
				0, mBackgroundNormals);
		GLES20.glEnableVertexAttribArray(mNormalHandle);

		((Buffer) mMarcaTextureCoordinates).position(0);
		GLES20.glVertexAttribPointer(mTextureCoordinateHandle, mTextureCoordinateDataSize, GLES20.GL_FLOAT, false,
				0, mMarcaTextureCoordinates);
		GLES20.glEnableVertexAttribArray(mTextureCoordinateHandle);

	}


	/**
	 * Binds the 8x8 tile, whose texture coordinates up to 2 make it differ from the sprite
	 * squares.
	 */
	public void drawBackground(int mPositionHandle, int mNormalHandle, int mTextureCoordinateHandle)
	{
		// Set the BackgroundPosition data.
		((Buffer) mBackgroundPositions).position(0);
		// Pass in the position information
		GLES20.glVertexAttribPointer(mPositionHandle, mPositionDataSize, GLES20.GL_FLOAT, false,
				0, mBackgroundPositions);
		GLES20.glEnableVertexAttribArray(mPositionHandle);

		// Pass in the normal information
		((Buffer) mBackgroundNormals).position(0);
		GLES20.glVertexAttribPointer(mNormalHandle, mNormalDataSize, GLES20.GL_FLOAT, false,
				0, mBackgroundNormals);
		GLES20.glEnableVertexAttribArray(mNormalHandle);

		((Buffer) mBackgroundTextureCoordinates).position(0);
        GLES20.glVertexAttribPointer(mTextureCoordinateHandle, mTextureCoordinateDataSize, GLES20.GL_FLOAT, false,
                0, mBackgroundTextureCoordinates);
        GLES20.glEnableVertexAttribArray(mTextureCoordinateHandle);
	}
}
