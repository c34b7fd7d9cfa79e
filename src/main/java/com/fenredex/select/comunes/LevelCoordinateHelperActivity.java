/*
 * Builds the vertex data for eight flat textured quads and points shader attributes at it for
 * drawing. The constructor copies each quad's positions and texture coordinates into direct,
 * native-order float buffers, plus one normal buffer that every quad shares. Each draw method
 * rewinds one quad's buffers and links them to the position, normal and texture-coordinate
 * attribute handles it is given. No draw call is issued here, so the caller must draw 6 vertices
 * as triangles after each bind, while the buffers stay valid. Build the object once, then call a
 * draw method each time a quad is rendered.
 */
package com.fenredex.select.comunes;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Holds the position, normal and texture coordinate data of the textured quads of a level
 * and binds them to the shader attributes.
 * */
public class LevelCoordinateHelperActivity {

    /**
     * Three floats per vertex position; with a stride of 0, GL advances 12 bytes from one vertex
     * to the next.
     */
    private final int mPositionDataSize = 3;
	private final int mColorDataSize = 4;
	/**
	 * Normals also use 3 floats per vertex, so the 18 floats in NormalData give exactly 6 normals.
	 */
	private final int mNormalDataSize = 3;
	/**
	 * Two floats (s, t) per vertex; the 12 floats in each texture array give one pair for each of
	 * the 6 quad vertices.
	 */
	private final int mTextureCoordinateDataSize = 2;
	
	/**
	 * Six copies of the +Z normal, one per vertex of a two-triangle quad. Every draw method reuses
	 * this one array, which is valid only because every quad here has exactly 6 vertices and lies
	 * in the z = 0 plane. A quad with more vertices would read normals past the end of this array.
	 */
	final float[] NormalData = { 
			0.0f, 0.0f, 1.0f,
	        0.0f, 0.0f,  1.0f,     
	        0.0f, 0.0f,  1.0f,
			0.0f, 0.0f, 1.0f,
	        0.0f, 0.0f,  1.0f,
	        0.0f, 0.0f,  1.0f

		};
	
	// X, Y, Z
	final float[] backgroundPositionData = { 
		    0.0f,  26.0f,  0.0f,            
		    0.0f, 0.0f, 0.0f,
		    12.0f,  26.0f,0.0f,           
		    0.0f,  0.0f,  0.0f,
		    12.0f,  0.0f,  0.0f,
		    12.0f,  26.0f,0.0f
	};
	
	
	// Texture
	final float[] backgroundTextureCoordinateData = 
	{       
			0.0f,  0.0f,         
			0.0f, 1.0f,                   
			1.0f,  0.0f,
			0.0f, 1.0f,                   
			1.0f,  1.0f,
			1.0f,  0.0f

	};
	
	
// X, Y, Z
final float[] planetaPositionData = { 
		    0.0f,  2.0f,  0.0f,            
		    0.0f, 0.0f, 0.0f,
		    2.0f,  2.0f, 0.0f,           
		    0.0f,  0.0f,  0.0f,
		    2.0f,  0.0f,  0.0f,
		    2.0f,  2.0f, 0.0f
};


// Texture
final float[] planetaTextureCoordinateData = 
{       
		0.0f,  0.0f,         
		0.0f, 1.0f,                   
		1.0f,  0.0f,
		0.0f, 1.0f,                   
		1.0f,  1.0f,
		1.0f,  0.0f

};

    // X, Y, Z
private float[] nombrePlanetaPositionData = {
		0.0f,  1.0f, 0.0f,   
		0.0f, 0.0f, 0.0f,
		4.0f,  1.0f, 0.0f,                     
		0.0f,  0.0f, 0.0f,
		4.0f,  0.0f, 0.0f,
		4.0f,  1.0f, 0.0f

};


// Texture
float[] nombrePlanetaTextureCoordinateData  =
{      
		0.0f,  0.0f,         
		0.0f, 1.0f,                   
		1.0f,  0.0f,
		0.0f, 1.0f,                   
		1.0f,  1.0f,
		1.0f,  0.0f

};
	
// X, Y, Z
final float[] marcaPositionData = { 
		    -0.5f,  0.5f,  0.0f,            
		    -0.5f, -0.5f, 0.0f,
		    0.5f,  0.5f, 0.0f,           
		    -0.5f,  -0.5f,  0.0f,
		    0.5f,  -0.5f,  0.0f,
		    0.5f,  0.5f, 0.0f
};


// Texture
final float[] marcaTextureCoordinateData = 
{       
		0.0f,  0.0f,         
		0.0f, 1.0f,                   
		1.0f,  0.0f,
		0.0f, 1.0f,                   
		1.0f,  1.0f,
		1.0f,  0.0f

};
	
// X, Y, Z
final float[] estrellaPositionData = { 
		    0.0f,  20.0f,  0.0f,            
		    0.0f,  0.0f, 0.0f,
		    12.0f, 20.0f, 0.0f,           
		    0.0f,  0.0f,  0.0f,
		    12.0f, 0.0f,  0.0f,
		    12.0f, 20.0f, 0.0f,
};


// Texture
final float[] estrellaTextureCoordinateData = 
{       
		0.0f,  0.0f,         
		0.0f, 1.0f,                   
		1.0f,  0.0f,
		0.0f, 1.0f,                   
		1.0f,  1.0f,
		1.0f,  0.0f

};
	
// X, Y, Z
final float[] navePositionData = { 
		    0.0f,  1.5f,  0.0f,            
		    0.0f,  0.0f, 0.0f,
		    1.5f, 1.5f, 0.0f,           
		    0.0f,  0.0f,  0.0f,
		    1.5f, 0.0f,  0.0f,
		    1.5f, 1.5f, 0.0f,
};


// Texture
final float[] naveTextureCoordinateData = 
{       
		0.0f,  0.0f,         
		0.0f, 1.0f,                   
		1.0f,  0.0f,
		0.0f, 1.0f,                   
		1.0f,  1.0f,
		1.0f,  0.0f

};
	
// X, Y, Z
final float[] nebulosaPositionData = { 
		    0.0f,  4.0f,  0.0f,            
		    0.0f,  0.0f, 0.0f,
		    8.0f, 4.0f, 0.0f,           
		    0.0f,  0.0f,  0.0f,
		    8.0f, 0.0f,  0.0f,
		    8.0f, 4.0f, 0.0f,
};


// Texture
final float[] nebulosaTextureCoordinateData = 
{       
		0.0f,  0.0f,         
		0.0f, 1.0f,                   
		1.0f,  0.0f,
		0.0f, 1.0f,                   
		1.0f,  1.0f,
		1.0f,  0.0f

};
	
// X, Y, Z
final float[] estrellaFugazPositionData = { 
		    0.0f,  3.0f,  0.0f,            
		    0.0f,  0.0f, 0.0f,
		    3.0f, 3.0f, 0.0f,           
		    0.0f,  0.0f,  0.0f,
		    3.0f, 0.0f,  0.0f,
		    3.0f, 3.0f, 0.0f,
};


// Texture
final float[] estrellaFugazTextureCoordinateData = 
{       
		0.0f,  0.0f,         
		0.0f, 0.2f,                   
		0.2f,  0.0f,
		0.0f, 0.2f,                   
		0.2f,  0.2f,
		0.2f,  0.0f

};
	
	
	
	/**
	 * Background quad, 12 units wide and 26 tall, with its lower-left corner at the origin. The
	 * vertex order (0,26), (0,0), (12,26), then (0,0), (12,0), (12,26) makes two triangles that
	 * are both counter-clockwise seen from +Z. Every quad in this class follows the same pattern.
	 */
	private final FloatBuffer mBackgroundPositions;
	/**
	 * The one normal buffer all eight draw methods share. Each method rewinds it before use, so a
	 * position left over from another quad does not matter.
	 */
	private final FloatBuffer mNormals;
	/**
	 * The texture coordinates give t = 0 at the top vertices (y = 26) and t = 1 at the bottom ones
	 * (y = 0). Row 0 of the texture therefore maps to the top edge of the quad, and every other
	 * quad uses the same mapping.
	 */
	private final FloatBuffer mBackgroundTextureCoordinates; 

	/**
	 * Planet quad, 2 by 2 units. Its lower-left corner, not its centre, sits at the origin, so a
	 * translation places that corner.
	 */
	private final FloatBuffer mPlanetaPositions;
	private final FloatBuffer mPlanetaTextureCoordinates;
	
	/**
	 * Label quad, 4 units wide and 1 tall. The full 0–1 texture range is stretched over a 4:1
	 * rectangle.
	 */
	private final FloatBuffer mNamePlanetPositions;
	private final FloatBuffer mNamePlanetTextureCoordinates;
	
	/**
	 * Marker quad, a unit square from -0.5 to 0.5 on both axes. It is the only quad centred on the
	 * origin, so scaling or rotating its model matrix keeps it in place.
	 */
	private final FloatBuffer mMarcaPositions;
	private final FloatBuffer mMarcaTextureCoordinates;
	
	/**
	 * Star quad, 12 units wide and 20 tall, anchored at its lower-left corner like the background.
	 */
	private final FloatBuffer mEstrellaPositions;
	private final FloatBuffer mEstrellaTextureCoordinates;
	
	/**
	 * Ship quad, 1.5 by 1.5 units, anchored at its lower-left corner.
	 */
	private final FloatBuffer mNavePositions;
	private final FloatBuffer mNaveTextureCoordinates;
	
	/**
	 * Nebula quad, 8 units wide and 4 tall, anchored at its lower-left corner.
	 */
	private final FloatBuffer mNebulosaPositions;
	private final FloatBuffer mNebulosaTextureCoordinates;
	
	/**
	 * Shooting-star quad, 3 by 3 units, anchored at its lower-left corner.
	 */
	private final FloatBuffer mEstrellaFugazPositions;
	/**
	 * Its texture coordinates run only from 0 to 0.2 on each axis. The quad therefore shows just
	 * the corner region from 0 to 0.2 in s and t, a twenty-fifth of the texture's area, stretched
	 * over the whole 3 by 3 quad.
	 */
	private final FloatBuffer mEstrellaFugazTextureCoordinates;

	
	/** 
	 * Initialize the model data.
	 */
	public LevelCoordinateHelperActivity()
	{		
		
		
		// First, copy the vertex information into the float mBackgroundPositions buffer
		mBackgroundPositions = ByteBuffer.allocateDirect(backgroundPositionData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();								
		// Each buffer is allocated as length × 4 bytes because a float is 4 bytes; for example, 18
		// floats need 72 bytes. It is direct and in native order so GL can read the memory as it
		// is. After put, the position sits at the end, so position(0) rewinds it to start at the
		// first vertex.
		mBackgroundPositions.put(backgroundPositionData).position(0);        		
				
		
		// Then, build the common mNormals buffer
		mNormals = ByteBuffer.allocateDirect(NormalData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();								
		// 18 normal floats, allocated as 72 bytes. Only one copy is built, because every quad uses
		// the same normals.
		mNormals.put(NormalData).position(0);
				
		
		// Then, build the mBackgroundTextureCoordinates buffer
		mBackgroundTextureCoordinates = ByteBuffer.allocateDirect(backgroundTextureCoordinateData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();								
		// 12 texture floats, allocated as 48 bytes, then rewound so reading starts at the first
		// (s, t) pair.
		mBackgroundTextureCoordinates.put(backgroundTextureCoordinateData).position(0);

		
		// First, Planeta.
		mPlanetaPositions = ByteBuffer.allocateDirect(planetaPositionData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();								
		// 18 position floats for the 2 by 2 planet quad, copied and rewound the same way.
		mPlanetaPositions.put(planetaPositionData).position(0);        		
				
		// Then, build the mPlanetaTextureCoordinates buffer
		mPlanetaTextureCoordinates = ByteBuffer.allocateDirect(planetaTextureCoordinateData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();								
		// Same 0–1 texture mapping as the background.
		mPlanetaTextureCoordinates.put(planetaTextureCoordinateData).position(0);
		
		// First, Nombre Planeta.
		mNamePlanetPositions = ByteBuffer.allocateDirect(nombrePlanetaPositionData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();								
		// The label positions are copied from a non-final array, but only its contents at
		// construction time reach this buffer.
		mNamePlanetPositions.put(nombrePlanetaPositionData).position(0);        		
				
		// Then, build the mNamePlanetTextureCoordinates buffer
		mNamePlanetTextureCoordinates = ByteBuffer.allocateDirect(nombrePlanetaTextureCoordinateData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();								
		// Rewound like every other buffer, so the first (s, t) pair belongs to the first vertex.
		mNamePlanetTextureCoordinates.put(nombrePlanetaTextureCoordinateData).position(0);
		
						
		// First, build the data for the vertex buffer
		mMarcaPositions = ByteBuffer.allocateDirect(marcaPositionData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();								
		// The marker positions include negative coordinates; they are copied unchanged.
		mMarcaPositions.put(marcaPositionData).position(0);
				
		// Then, build the mMarcaTextureCoordinates buffer
		mMarcaTextureCoordinates = ByteBuffer.allocateDirect(marcaTextureCoordinateData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();								
		mMarcaTextureCoordinates.put(marcaTextureCoordinateData).position(0);
		
		// First, build the data for the vertex buffer
		mEstrellaPositions = ByteBuffer.allocateDirect(estrellaPositionData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();								
		// The star buffer is built the same way, from 18 floats.
		mEstrellaPositions.put(estrellaPositionData).position(0);
				
		// Then, build the mEstrellaTextureCoordinates buffer
		mEstrellaTextureCoordinates = ByteBuffer.allocateDirect(estrellaTextureCoordinateData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();								
		mEstrellaTextureCoordinates.put(estrellaTextureCoordinateData).position(0);
		
		// First, build the data for the vertex buffer
		mNavePositions = ByteBuffer.allocateDirect(navePositionData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();								
		// The ship buffer, 18 floats.
		mNavePositions.put(navePositionData).position(0);
				
		// Then, build the mNaveTextureCoordinates buffer
		mNaveTextureCoordinates = ByteBuffer.allocateDirect(naveTextureCoordinateData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();								
		mNaveTextureCoordinates.put(naveTextureCoordinateData).position(0);
		
		// First, build the data for the vertex buffer
		mNebulosaPositions = ByteBuffer.allocateDirect(nebulosaPositionData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();								
		// The nebula buffer, 18 floats.
		mNebulosaPositions.put(nebulosaPositionData).position(0);
				
		// Then, build the mNebulosaTextureCoordinates buffer
		mNebulosaTextureCoordinates = ByteBuffer.allocateDirect(nebulosaTextureCoordinateData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();								
		mNebulosaTextureCoordinates.put(nebulosaTextureCoordinateData).position(0);
		
		// First, build the data for the vertex buffer
		mEstrellaFugazPositions = ByteBuffer.allocateDirect(estrellaFugazPositionData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();								
		// The shooting-star buffer, 18 floats.
		mEstrellaFugazPositions.put(estrellaFugazPositionData).position(0);
				
		// Then, build the mEstrellaFugazTextureCoordinates buffer
		mEstrellaFugazTextureCoordinates = ByteBuffer.allocateDirect(estrellaFugazTextureCoordinateData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();								
		// This is the last buffer built. All buffers are final and are only rewound, never
		// rewritten, by the draw methods.
		mEstrellaFugazTextureCoordinates.put(estrellaFugazTextureCoordinateData).position(0);
		
		
	}	
	
	
	/**
	 * Binds the shooting star quad to the shader attributes.
	 * @param _aPositionHandle
	 * @param _aNormalHandle
	 * @param _aTextureCoordinatehandle
	 */
	
	public void drawEstrellaFugaz(int _aPositionHandle, int _aNormalHandle, int _aTextureCoordinatehandle)
	{    
		// Pass in the position information
		mEstrellaFugazPositions.position(0);		
		// The Java binding starts reading at the buffer's current position, which is why the
		// buffer is rewound just above. A stride of 0 means tightly packed data, and false leaves
		// the floats unnormalized.
		GLES20.glVertexAttribPointer(_aPositionHandle, mPositionDataSize, GLES20.GL_FLOAT, false,
        		0, mEstrellaFugazPositions);        
      
        // The array is enabled after its pointer is set. It stays enabled when this method
        // returns, so later draws that use the same handle read whatever buffer was bound last.
        GLES20.glEnableVertexAttribArray(_aPositionHandle);        
        
        // Pass in the normal information
        mNormals.position(0);		
		// The shared normals go to the normal attribute: 6 vectors of 3 floats each.
		GLES20.glVertexAttribPointer(_aNormalHandle, mNormalDataSize, GLES20.GL_FLOAT, false, 
        		0, mNormals);
        
        GLES20.glEnableVertexAttribArray(_aNormalHandle);
        
         
        // Pass in the texture coordinate information
        mEstrellaFugazTextureCoordinates.position(0);
        // Two components per vertex here, matching the 0–0.2 texture pairs of this quad.
        GLES20.glVertexAttribPointer(_aTextureCoordinatehandle, mTextureCoordinateDataSize, GLES20.GL_FLOAT, false, 
        		0, mEstrellaFugazTextureCoordinates);
                
        // When this returns, all three attributes point at client-side memory that GL reads only
        // at draw time. The caller must draw 6 vertices as triangles before another draw method
        // points the same handles elsewhere.
        GLES20.glEnableVertexAttribArray(_aTextureCoordinatehandle);     
	}
	
	/**
	 * The same three-step binding as drawEstrellaFugaz, applied to the 8 by 4 quad's positions and
	 * its full 0–1 texture coordinates.
	 */
	public void drawNebulosa(int _aPositionHandle, int _aNormalHandle, int _aTextureCoordinatehandle)
	{    
		// Pass in the position information
		mNebulosaPositions.position(0);		
		// The quad's 18 position floats are read as 6 vertices, starting from the rewound
		// position.
		GLES20.glVertexAttribPointer(_aPositionHandle, mPositionDataSize, GLES20.GL_FLOAT, false,
        		0, mNebulosaPositions);        
      
        GLES20.glEnableVertexAttribArray(_aPositionHandle);        
        
        // Pass in the normal information
        mNormals.position(0);		
		GLES20.glVertexAttribPointer(_aNormalHandle, mNormalDataSize, GLES20.GL_FLOAT, false, 
        		0, mNormals);
        
        GLES20.glEnableVertexAttribArray(_aNormalHandle);
        
         
        // Pass in the texture coordinate information
        mNebulosaTextureCoordinates.position(0);
        // Full 0–1 texture range, so the whole texture covers the 8 by 4 quad.
        GLES20.glVertexAttribPointer(_aTextureCoordinatehandle, mTextureCoordinateDataSize, GLES20.GL_FLOAT, false, 
        		0, mNebulosaTextureCoordinates);
                
        GLES20.glEnableVertexAttribArray(_aTextureCoordinatehandle); 
	}
	
	/**
	 * Binds the 1.5 by 1.5 quad; as in every draw method, normals come from the shared buffer.
	 */
	public void drawNave(int _aPositionHandle, int _aNormalHandle, int _aTextureCoordinatehandle)
	{    
		// Pass in the position information
		mNavePositions.position(0);		
		// Position attribute: 3 floats per vertex, tightly packed.
		GLES20.glVertexAttribPointer(_aPositionHandle, mPositionDataSize, GLES20.GL_FLOAT, false,
        		0, mNavePositions);        
      
        GLES20.glEnableVertexAttribArray(_aPositionHandle);        
        
        // Pass in the normal information
        mNormals.position(0);		
		GLES20.glVertexAttribPointer(_aNormalHandle, mNormalDataSize, GLES20.GL_FLOAT, false, 
        		0, mNormals);
        
        GLES20.glEnableVertexAttribArray(_aNormalHandle);
        
         
        // Pass in the texture coordinate information
        mNaveTextureCoordinates.position(0);
        GLES20.glVertexAttribPointer(_aTextureCoordinatehandle, mTextureCoordinateDataSize, GLES20.GL_FLOAT, false, 
        		0, mNaveTextureCoordinates);
                
        GLES20.glEnableVertexAttribArray(_aTextureCoordinatehandle); 
	}
	
	/**
	 * Binds the 12 by 20 quad in the same order: positions, then normals, then texture
	 * coordinates.
	 */
	public void drawEstrella(int _aPositionHandle, int _aNormalHandle, int _aTextureCoordinatehandle)
	{    
		// Pass in the position information
		mEstrellaPositions.position(0);		
		GLES20.glVertexAttribPointer(_aPositionHandle, mPositionDataSize, GLES20.GL_FLOAT, false,
        		0, mEstrellaPositions);        
      
        GLES20.glEnableVertexAttribArray(_aPositionHandle);        
        
        // Pass in the normal information
        mNormals.position(0);		
		GLES20.glVertexAttribPointer(_aNormalHandle, mNormalDataSize, GLES20.GL_FLOAT, false, 
        		0, mNormals);
        
        GLES20.glEnableVertexAttribArray(_aNormalHandle);
        
         
        // Pass in the texture coordinate information
        mEstrellaTextureCoordinates.position(0);
        // Texture pairs for the star quad: t = 0 at the top edge, t = 1 at the bottom.
        GLES20.glVertexAttribPointer(_aTextureCoordinatehandle, mTextureCoordinateDataSize, GLES20.GL_FLOAT, false, 
        		0, mEstrellaTextureCoordinates);
                
        GLES20.glEnableVertexAttribArray(_aTextureCoordinatehandle); 
	}
	
	/**
	 * Binds the unit square centred on the origin.
	 */
	public void drawMarca(int _aPositionHandle, int _aNormalHandle, int _aTextureCoordinatehandle)
	{    
		// Pass in the position information
		mMarcaPositions.position(0);		
		// Position values here range from -0.5 to 0.5, so a model matrix that scales by k gives a
		// quad k units wide centred on the translation point.
		GLES20.glVertexAttribPointer(_aPositionHandle, mPositionDataSize, GLES20.GL_FLOAT, false,
        		0, mMarcaPositions);        
      
        GLES20.glEnableVertexAttribArray(_aPositionHandle);        
        
        // Pass in the normal information
        mNormals.position(0);		
		GLES20.glVertexAttribPointer(_aNormalHandle, mNormalDataSize, GLES20.GL_FLOAT, false, 
        		0, mNormals);
        
        GLES20.glEnableVertexAttribArray(_aNormalHandle);
        
         
        // Pass in the texture coordinate information
        mMarcaTextureCoordinates.position(0);
        GLES20.glVertexAttribPointer(_aTextureCoordinatehandle, mTextureCoordinateDataSize, GLES20.GL_FLOAT, false, 
        		0, mMarcaTextureCoordinates);
                
        GLES20.glEnableVertexAttribArray(_aTextureCoordinatehandle); 
	}
	
	
	/**
	 * Binds the 12 by 26 background quad.
	 */
	public void drawBackground(int _aPositionHandle, int _aNormalHandle, int _aTextureCoordinatehandle)
	{    
		// Pass in the position information
		mBackgroundPositions.position(0);		
		GLES20.glVertexAttribPointer(_aPositionHandle, mPositionDataSize, GLES20.GL_FLOAT, false,
        		0, mBackgroundPositions);        
      
        // This attribute stays enabled after the call, just as in the other draw methods.
        GLES20.glEnableVertexAttribArray(_aPositionHandle);        
        
        // Pass in the normal information
        mNormals.position(0);		
		GLES20.glVertexAttribPointer(_aNormalHandle, mNormalDataSize, GLES20.GL_FLOAT, false, 
        		0, mNormals);
        
        GLES20.glEnableVertexAttribArray(_aNormalHandle);
        
         
        // Pass in the texture coordinate information
        mBackgroundTextureCoordinates.position(0);
        GLES20.glVertexAttribPointer(_aTextureCoordinatehandle, mTextureCoordinateDataSize, GLES20.GL_FLOAT, false, 
        		0, mBackgroundTextureCoordinates);
                
        GLES20.glEnableVertexAttribArray(_aTextureCoordinatehandle); 
	}
	
	/**
	 * Binds the 2 by 2 planet quad.
	 */
	public void drawPlaneta(int _aPositionHandle, int _aNormalHandle, int _aTextureCoordinatehandle)
	{    
		// Pass in the position information
		mPlanetaPositions.position(0);		
		GLES20.glVertexAttribPointer(_aPositionHandle, mPositionDataSize, GLES20.GL_FLOAT, false,
        		0, mPlanetaPositions);        
      
        GLES20.glEnableVertexAttribArray(_aPositionHandle);        
        
        // Pass in the normal information
        mNormals.position(0);		
		// The same 6 normals as every other quad, so lighting treats the planet as flat and facing
		// +Z.
		GLES20.glVertexAttribPointer(_aNormalHandle, mNormalDataSize, GLES20.GL_FLOAT, false, 
        		0, mNormals);
        
        GLES20.glEnableVertexAttribArray(_aNormalHandle);
        
         
        // Pass in the texture coordinate information
        mPlanetaTextureCoordinates.position(0);
        GLES20.glVertexAttribPointer(_aTextureCoordinatehandle, mTextureCoordinateDataSize, GLES20.GL_FLOAT, false, 
        		0, mPlanetaTextureCoordinates);
                
        GLES20.glEnableVertexAttribArray(_aTextureCoordinatehandle); 
	}
	
	/**
	 * Binds the 4 by 1 label quad.
	 */
	public void drawNombrePlaneta(int _aPositionHandle, int _aNormalHandle, int _aTextureCoordinatehandle)
	{    
		// Pass in the position information
		mNamePlanetPositions.position(0);		
		// Its positions come from the label buffer, which was filled once in the constructor.
		GLES20.glVertexAttribPointer(_aPositionHandle, mPositionDataSize, GLES20.GL_FLOAT, false,
        		0, mNamePlanetPositions);        
      
        GLES20.glEnableVertexAttribArray(_aPositionHandle);        
        
        // Pass in the normal information
        mNormals.position(0);		
		GLES20.glVertexAttribPointer(_aNormalHandle, mNormalDataSize, GLES20.GL_FLOAT, false, 
        		0, mNormals);
        
        GLES20.glEnableVertexAttribArray(_aNormalHandle);
        
         
        // Pass in the texture coordinate information
        mNamePlanetTextureCoordinates.position(0);
        GLES20.glVertexAttribPointer(_aTextureCoordinatehandle, mTextureCoordinateDataSize, GLES20.GL_FLOAT, false, 
        		0, mNamePlanetTextureCoordinates);
                
        // This is the last attribute set. The caller's draw of 6 vertices then uses all three
        // pointers bound by this method.
        GLES20.glEnableVertexAttribArray(_aTextureCoordinatehandle); 
	}

	
}
