/*
 * Packs fixed float arrays into native-order direct buffers once, in the constructor, and offers
 * one method per shape that points the current GL program's position, normal and texture
 * attributes at the matching trio of buffers. Each shape pairs a position buffer with one of three
 * normal sets (camera-facing, +Z for the end line, per-face for the cube) and one of three texture
 * sets (whole image, a 5 by 5 cell, a 3 by 3 cell). Binding only resets a buffer's read position,
 * so one instance serves any number of objects per frame.
 */
package com.fenredex.game.comunes;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Vertex data of the round's flat pieces and of the plain cube. The round's camera looks along +Y
 * with Z up, so every quad but the end line lies in the XZ plane with one corner at the origin,
 * facing the camera (normal -Y). Each quad is two triangles, six vertices; the draw methods only
 * bind and enable the attributes, and the caller issues the draw call (6 vertices, 36 for the
 * cube).
 */
public class CoordinateHelper
{
	/** Floats per vertex for each attribute; the arrays below are tightly packed. */
	private final int mPositionDataSize = 3;
	/**
	 * Three floats per normal, like positions, so both arrays step through vertices at the same
	 * pace.
	 */
	private final int mNormalDataSize = 3;
	/**
	 * Two floats per texture coordinate, u then v; a quad's texture array holds 12 floats against
	 * 18 for its positions.
	 */
	private final int mTextureCoordinateDataSize = 2;

	/** Six normals facing the camera, shared by every quad in the XZ plane. */
	final float[] normalXZData =
		{
			0.0f, -1.0f, 0.0f,
			0.0f, -1.0f, 0.0f,
			0.0f, -1.0f, 0.0f,
			0.0f, -1.0f, 0.0f,
			0.0f, -1.0f, 0.0f,
			0.0f, -1.0f, 0.0f,
		};

	/** Six +Z normals for the end line, which faces the camera once stood up. */
	final float[] normalXYData =
		{
			0.0f, 0.0f, 1.0f,
			0.0f, 0.0f, 1.0f,
			0.0f, 0.0f, 1.0f,
			0.0f, 0.0f, 1.0f,
			0.0f, 0.0f, 1.0f,
			0.0f, 0.0f, 1.0f,
		};

	/** The whole texture on a quad; every quad but the sprite-sheet ones uses it. */
	final float[] texturaCompletaData =
		{
			0.0f, 0.0f,
			0.0f, 1.0f,
			1.0f, 0.0f,
			0.0f, 1.0f,
			1.0f, 1.0f,
			1.0f, 0.0f,
		};

	/** One cell of a 5 by 5 sprite sheet (explosion, shooting star). */
	final float[] texturaCelda5Data =
		{
			0.0f, 0.0f,
			0.0f, 0.2f,
			0.2f, 0.0f,
			0.0f, 0.2f,
			0.2f, 0.2f,
			0.2f, 0.0f,
		};

	/** The 21 by 29 backdrop (and the fog), larger than the view so no edge shows. */
	final float[] backgroundPositionData =
		{
			0.0f, 0.0f, 29.0f,
			0.0f, 0.0f, 0.0f,
			21.0f, 0.0f, 29.0f,
			0.0f, 0.0f, 0.0f,
			21.0f, 0.0f, 0.0f,
			21.0f, 0.0f, 29.0f,
		};

	/** The 12 by 23 platform under the playfield. */
	final float[] plataformaPositionData =
		{
			0.0f, 0.0f, 23.0f,
			0.0f, 0.0f, 0.0f,
			12.0f, 0.0f, 23.0f,
			0.0f, 0.0f, 0.0f,
			12.0f, 0.0f, 0.0f,
			12.0f, 0.0f, 23.0f,
		};

	/** The 12 by 0.3 end line. It lies in the XY plane, flat on the floor; a 90 degree turn about X stands it up to face the camera. */
	final float[] lineaPositionData =
		{
			0.0f, 0.3f, 0.0f,
			0.0f, 0.0f, 0.0f,
			12.0f, 0.3f, 0.0f,
			0.0f, 0.0f, 0.0f,
			12.0f, 0.0f, 0.0f,
			12.0f, 0.3f, 0.0f,
		};

	/** A 2 by 2 quad with the whole texture. */
	final float[] cuadrado2UnidadesPositionData =
		{
			0.0f, 0.0f, 2.0f,
			0.0f, 0.0f, 0.0f,
			2.0f, 0.0f, 2.0f,
			0.0f, 0.0f, 0.0f,
			2.0f, 0.0f, 0.0f,
			2.0f, 0.0f, 2.0f,
		};

	/** A 1 by 1 quad with the whole texture: flat enemies, bosses and explosions, scaled by the caller to their collision size. */
	final float[] cuadradoUnidadPositionData =
		{
			0.0f, 0.0f, 1.0f,
			0.0f, 0.0f, 0.0f,
			1.0f, 0.0f, 1.0f,
			0.0f, 0.0f, 0.0f,
			1.0f, 0.0f, 0.0f,
			1.0f, 0.0f, 1.0f,
		};

	/** A 1 by 1 quad showing one cell of the 5 by 5 explosion sheet; u_TextureVec picks the cell. */
	final float[] explosionPositionData =
		{
			0.0f, 0.0f, 1.0f,
			0.0f, 0.0f, 0.0f,
			1.0f, 0.0f, 1.0f,
			0.0f, 0.0f, 0.0f,
			1.0f, 0.0f, 0.0f,
			1.0f, 0.0f, 1.0f,
		};

	/** A 3 by 3 quad showing one cell of the 5 by 5 shooting star sheet. */
	final float[] estrellaFugazPositionData =
		{
			0.0f, 0.0f, 3.0f,
			0.0f, 0.0f, 0.0f,
			3.0f, 0.0f, 3.0f,
			0.0f, 0.0f, 0.0f,
			3.0f, 0.0f, 0.0f,
			3.0f, 0.0f, 3.0f,
		};

	/** A 2 by 2 quad showing one cell of the 3 by 3 spell sheet (GestorMagia steps 0.33). */
	final float[] magiaPositionData =
		{
			0.0f, 0.0f, 2.0f,
			0.0f, 0.0f, 0.0f,
			2.0f, 0.0f, 2.0f,
			0.0f, 0.0f, 0.0f,
			2.0f, 0.0f, 0.0f,
			2.0f, 0.0f, 2.0f,
		};

	/**
	 * Spans 0 to 0.33 on both axes, so with no offset the spell quad shows the sheet cell at u 0
	 * and v 0; these are the only coordinates built for a 3 by 3 sheet.
	 */
	final float[] magiaTextureCoordinateData =
		{
			0.0f, 0.0f,
			0.0f, 0.33f,
			0.33f, 0.0f,
			0.0f, 0.33f,
			0.33f, 0.33f,
			0.33f, 0.0f,
		};

	/** A 5 by 0.5 bar. The caller scales X by the part to show: hp left, or mana left. */
	final float[] barraPositionData =
		{
			0.0f, 0.0f, 0.5f,
			0.0f, 0.0f, 0.0f,
			5.0f, 0.0f, 0.5f,
			0.0f, 0.0f, 0.0f,
			5.0f, 0.0f, 0.0f,
			5.0f, 0.0f, 0.5f,
		};

	/** The 9 by 1.2 frame around the mana bar. */
	final float[] interfazBarraPositionData =
		{
			0.0f, 0.0f, 1.2f,
			0.0f, 0.0f, 0.0f,
			9.0f, 0.0f, 1.2f,
			0.0f, 0.0f, 0.0f,
			9.0f, 0.0f, 0.0f,
			9.0f, 0.0f, 1.2f,
		};

	/**
	 * The bomb of the lower graphics levels: a cube 0.5 on a side, from x 0 to 0.5 and centred on
	 * the Y and Z axes so it spins in place about X. Six faces of two triangles, 36 vertices.
	 */
	final float[] cubePositionData =
		{
			0.0f, -0.25f, 0.25f, 0.0f, -0.25f, -0.25f, 0.5f, -0.25f, 0.25f,
			0.0f, -0.25f, -0.25f, 0.5f, -0.25f, -0.25f, 0.5f, -0.25f, 0.25f,
			0.5f, -0.25f, 0.25f, 0.5f, -0.25f, -0.25f, 0.5f, 0.25f, 0.25f,
			0.5f, -0.25f, -0.25f, 0.5f, 0.25f, -0.25f, 0.5f, 0.25f, 0.25f,
			0.5f, 0.25f, 0.25f, 0.5f, 0.25f, -0.25f, 0.0f, 0.25f, 0.25f,
			0.5f, 0.25f, -0.25f, 0.0f, 0.25f, -0.25f, 0.0f, 0.25f, 0.25f,
			0.0f, 0.25f, 0.25f, 0.0f, 0.25f, -0.25f, 0.0f, -0.25f, 0.25f,
			0.0f, 0.25f, -0.25f, 0.0f, -0.25f, -0.25f, 0.0f, -0.25f, 0.25f,
			0.0f, 0.25f, 0.25f, 0.0f, -0.25f, 0.25f, 0.5f, 0.25f, 0.25f,
			0.0f, -0.25f, 0.25f, 0.5f, -0.25f, 0.25f, 0.5f, 0.25f, 0.25f,
			0.0f, -0.25f, -0.25f, 0.0f, 0.25f, -0.25f, 0.5f, -0.25f, -0.25f,
			0.0f, 0.25f, -0.25f, 0.5f, 0.25f, -0.25f, 0.5f, -0.25f, -0.25f,
		};

	/**
	 * One normal per vertex, the same for all six vertices of a face, in the face order of
	 * cubePositionData: -Y, +X, +Y, -X, +Z, -Z; reordering faces there needs the same change here.
	 */
	final float[] cubeNormalData =
		{
			0.0f, -1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f, -1.0f, 0.0f,
			0.0f, -1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f, -1.0f, 0.0f,
			1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f,
			1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
			-1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f,
			-1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f,
			0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f,
			0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f,
			0.0f, 0.0f, -1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f, -1.0f,
			0.0f, 0.0f, -1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f, -1.0f,
		};

	/**
	 * The whole-image pattern of the quads repeated once per face, 12 floats per row, so each of
	 * the six faces shows the full texture; 72 floats cover the 36 vertices.
	 */
	final float[] cubeTextureCoordinateData =
		{
			0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f,
			0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f,
			0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f,
			0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f,
			0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f,
			0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f,
		};

	/** Direct buffers in native order, since GL reads them outside the Java heap. */
	private final FloatBuffer mNormalsXZ;
	/**
	 * Used by the end line alone; every other flat shape takes mNormalsXZ.
	 */
	private final FloatBuffer mNormalsXY;
	private final FloatBuffer mBackgroundPositions;
	private final FloatBuffer mPlataformaPositions;
	private final FloatBuffer mLineaPositions;
	private final FloatBuffer mCuadrado2UnidadesPositions;
	/**
	 * Bound by both drawEnemigo and drawCuadradoUnidad, so changing these positions resizes
	 * enemies and every other unit-quad object together.
	 */
	private final FloatBuffer mCuadradoUnidadPositions;
	/**
	 * Same corners as the unit quad but its own buffer, always paired with the 5 by 5 cell
	 * coordinates.
	 */
	private final FloatBuffer mExplosionPositions;
	private final FloatBuffer mEstrellaFugazPositions;
	private final FloatBuffer mMagiaPositions;
	private final FloatBuffer mBarraPositions;
	private final FloatBuffer mInterfazBarraPositions;
	/**
	 * In each quad the corner at the highest Z gets v 0, so an image whose first row is its top
	 * edge shows upright.
	 */
	private final FloatBuffer mTexturaCompleta;
	/**
	 * Shared by the explosion and the shooting star, which both read 5 by 5 sheets.
	 */
	private final FloatBuffer mTexturaCelda5;
	private final FloatBuffer mMagiaTextureCoordinates;
	/**
	 * Cube positions, normals and texture coordinates are always bound together, and hold 36
	 * vertices where the quads hold 6.
	 */
	private final FloatBuffer mCubePositions;
	private final FloatBuffer mCubeNormals;
	private final FloatBuffer mCubeTextureCoordinates;

	/**
	 * Builds every buffer with plain Java NIO and makes no GL call, so it can run before any GL
	 * context exists.
	 */
	public CoordinateHelper()
	{
		mNormalsXZ = crearBuffer(normalXZData);
		mNormalsXY = crearBuffer(normalXYData);
		mBackgroundPositions = crearBuffer(backgroundPositionData);
		mPlataformaPositions = crearBuffer(plataformaPositionData);
		mLineaPositions = crearBuffer(lineaPositionData);
		mCuadrado2UnidadesPositions = crearBuffer(cuadrado2UnidadesPositionData);
		mCuadradoUnidadPositions = crearBuffer(cuadradoUnidadPositionData);
		mExplosionPositions = crearBuffer(explosionPositionData);
		mEstrellaFugazPositions = crearBuffer(estrellaFugazPositionData);
		mMagiaPositions = crearBuffer(magiaPositionData);
		mBarraPositions = crearBuffer(barraPositionData);
		mInterfazBarraPositions = crearBuffer(interfazBarraPositionData);
		mTexturaCompleta = crearBuffer(texturaCompletaData);
		mTexturaCelda5 = crearBuffer(texturaCelda5Data);
		mMagiaTextureCoordinates = crearBuffer(magiaTextureCoordinateData);
		mCubePositions = crearBuffer(cubePositionData);
		mCubeNormals = crearBuffer(cubeNormalData);
		mCubeTextureCoordinates = crearBuffer(cubeTextureCoordinateData);
	}

	/**
	 * Four bytes per float. put() leaves the position at the end, so it is rewound for GL to read
	 * from the first float.
	 */
	private static FloatBuffer crearBuffer(float[] datos)
	{
		// allocateDirect keeps the floats outside the garbage-collected heap, and native order
		// matches how the GPU driver reads them; a quad's 18 position floats take 72 bytes, the
		// cube's 108 take 432.
		FloatBuffer buffer = ByteBuffer.allocateDirect(datos.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		((Buffer) buffer.put(datos)).position(0);
		// Returned with position 0 and limit at the last float, ready for a pointer call.
		return buffer;
	}

	/**
	 * Handles must be attribute locations of the program in use. Each buffer is rewound before
	 * its pointer call, so it is read from the start.
	 */
	private void enlazar(FloatBuffer posiciones, FloatBuffer normales, FloatBuffer texturas,
			int mPositionHandle, int mNormalHandle, int mTextureCoordinateHandle)
	{
		((Buffer) posiciones).position(0);
		// Stride 0 means tightly packed: each vertex's three floats follow the previous vertex's
		// directly; normalized is false since the values are already floats.
		GLES20.glVertexAttribPointer(mPositionHandle, mPositionDataSize, GLES20.GL_FLOAT, false,
				0, posiciones);
		// The array stays enabled for this location after the call, so later draws with the same
		// program keep reading it until another shape rebinds it.
		GLES20.glEnableVertexAttribArray(mPositionHandle);

		((Buffer) normales).position(0);
		// Normals must line up one to one with positions; every normal array here has the same
		// vertex count as the positions it is paired with.
		GLES20.glVertexAttribPointer(mNormalHandle, mNormalDataSize, GLES20.GL_FLOAT, false,
				0, normales);
		GLES20.glEnableVertexAttribArray(mNormalHandle);

		((Buffer) texturas).position(0);
		// With two floats per vertex, a six-vertex quad reads 12 texture floats; the cube reads
		// 72.
		GLES20.glVertexAttribPointer(mTextureCoordinateHandle, mTextureCoordinateDataSize, GLES20.GL_FLOAT, false,
				0, texturas);
		GLES20.glEnableVertexAttribArray(mTextureCoordinateHandle);
	}

	/**
	 * The backdrop quad with camera-facing normals and the whole image; the fog reuses this same
	 * trio, so a size change here resizes both.
	 */
	public void drawBackground(int mPositionHandle, int mNormalHandle, int mTextureCoordinateHandle)
	{
		enlazar(mBackgroundPositions, mNormalsXZ, mTexturaCompleta, mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
	}

	/**
	 * The platform and the end line are both 12 units wide, so the line spans the platform's width
	 * when both start at the same X.
	 */
	public void drawPlataforma(int mPositionHandle, int mNormalHandle, int mTextureCoordinateHandle)
	{
		enlazar(mPlataformaPositions, mNormalsXZ, mTexturaCompleta, mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
	}

	/**
	 * The only shape with +Z normals: after a +90 degree turn about X, (0,0,1) becomes (0,-1,0),
	 * the same as the other quads, and the 0.3 height then runs along Z.
	 */
	public void drawLinea(int mPositionHandle, int mNormalHandle, int mTextureCoordinateHandle)
	{
		enlazar(mLineaPositions, mNormalsXY, mTexturaCompleta, mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
	}

	/**
	 * The quad's corner sits at the origin, so to centre it on a point the caller translates by
	 * minus 1 on X and Z first.
	 */
	public void drawCuadrado2Unidades(int mPositionHandle, int mNormalHandle, int mTextureCoordinateHandle)
	{
		enlazar(mCuadrado2UnidadesPositions, mNormalsXZ, mTexturaCompleta, mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
	}

	/** A flat enemy: the unit quad, scaled by the caller to the collision box. */
	public void drawEnemigo(int mPositionHandle, int mNormalHandle, int mTextureCoordinateHandle)
	{
		// Binds exactly the same buffers as drawCuadradoUnidad, so the two calls are
		// interchangeable.
		enlazar(mCuadradoUnidadPositions, mNormalsXZ, mTexturaCompleta, mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
	}

	/**
	 * A scale of (w, 1, h) stretches it to a w by h box growing toward +X and +Z from the placed
	 * corner, since the corner stays at the origin.
	 */
	public void drawCuadradoUnidad(int mPositionHandle, int mNormalHandle, int mTextureCoordinateHandle)
	{
		enlazar(mCuadradoUnidadPositions, mNormalsXZ, mTexturaCompleta, mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
	}

	/**
	 * The unit positions with the 5 by 5 coordinates, which cover 0 to 0.2 on both axes, one 25th
	 * of the sheet.
	 */
	public void drawExplosion(int mPositionHandle, int mNormalHandle, int mTextureCoordinateHandle)
	{
		enlazar(mExplosionPositions, mNormalsXZ, mTexturaCelda5, mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
	}

	/**
	 * Three units across but with the same 5 by 5 coordinates as the explosion, so the shooting
	 * star's sheet must use the same grid.
	 */
	public void drawEstrellaFugaz(int mPositionHandle, int mNormalHandle, int mTextureCoordinateHandle)
	{
		enlazar(mEstrellaFugazPositions, mNormalsXZ, mTexturaCelda5, mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
	}

	/**
	 * The 2 by 2 spell quad with the 0.33 coordinates, the only 3 by 3 pairing here.
	 */
	public void drawMagia(int mPositionHandle, int mNormalHandle, int mTextureCoordinateHandle)
	{
		enlazar(mMagiaPositions, mNormalsXZ, mMagiaTextureCoordinates, mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
	}

	/**
	 * The bar starts at x 0, so scaling X by a fraction shortens it from the right and keeps its
	 * left end fixed: a scale of 0.4 draws 2 of its 5 units.
	 */
	public void drawBarra(int mPositionHandle, int mNormalHandle, int mTextureCoordinateHandle)
	{
		enlazar(mBarraPositions, mNormalsXZ, mTexturaCompleta, mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
	}

	/**
	 * The frame is 9 units wide against the bar's full 5, so it has room around the bar on both
	 * sides.
	 */
	public void drawInterfazBarra(int mPositionHandle, int mNormalHandle, int mTextureCoordinateHandle)
	{
		enlazar(mInterfazBarraPositions, mNormalsXZ, mTexturaCompleta, mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
	}

	/**
	 * Per-face normals instead of the quads' shared set, so each face is lit by its own direction
	 * while the cube turns about X.
	 */
	public void drawCube(int mPositionHandle, int mNormalHandle, int mTextureCoordinateHandle)
	{
		enlazar(mCubePositions, mCubeNormals, mCubeTextureCoordinates, mPositionHandle, mNormalHandle, mTextureCoordinateHandle);
	}
}
