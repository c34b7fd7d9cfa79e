package com.fenredex.select.comunes;

import android.content.Context;
import android.opengl.GLES20;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

/**
 * Loads a Wavefront OBJ model into flat, non-indexed float buffers with one entry per face corner.
 * readModelVT must run before drawPlaneta; until then the buffers are null.
 */
public class LevelLectorOBJ {
	
	// Position, normal and texture coordinate buffers of the loaded model.
	public FloatBuffer mPlanetaPositions = null;
	public FloatBuffer mPlanetaNormals = null;
	public FloatBuffer mPlanetaTexture = null;
	/**
	 * Number of triangles read; a draw covers totalCaras * 3 vertices.
	 */
	public int totalCaras = 0;
	
	public void readModelVT(Context context, int resid){
		InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;

        ArrayList<String> Vertex = new ArrayList<String>();
        ArrayList<String> Normal = new ArrayList<String>();
        ArrayList<String> Texture = new ArrayList<String>();
        ArrayList<String> Caras = new ArrayList<String>();        
        
        try{
            //Transforms the references to the files into objects of type InputStream
            inputStream = context.getResources().openRawResource(resid);
            //Create an InputStreamReader by passing the InputStream
            inputStreamReader = new InputStreamReader(inputStream);
            //Create an BufferedReader where we can read the contents of the input file
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            /*Loop that will traverse all the lines of our OBJ file*/
            while ((line = bufferedReader.readLine()) != null) {                
            
            	
            	//Check if the line starts with "v " to put them in array v as vertices
                if (line.startsWith("v ")) {                	
                	// The trailing space in each prefix keeps "v " from matching "vn " and "vt "
                	// lines. All other line types are skipped.
                	Vertex.add(line.substring(2));
                }
                
                //Check if the line starts with "vn " to put them in the normals list
                if (line.startsWith("vn ")) {                	
                	Normal.add(line.substring(3));
                }
                
                //Check if the line starts with "vt " to put them in the texture coordinates list
                if (line.startsWith("vt ")) {                	
                	Texture.add(line.substring(3));
                }
                
                //Check if the line starts with "f " to put them in the faces list
                if (line.startsWith("f ")) {                	
                	Caras.add(line.substring(2));
                }
                

            }
        } catch (IOException e){ //Error captured if we have problems reading the file.
            // A read error is only logged, and the lines read so far are still converted. No faces
            // gives zero-length buffers and totalCaras 0. A missing resource throws
            // Resources.NotFoundException, which is not caught here.
            e.printStackTrace();
        } finally { //Block that is executed even if a problem occurred
            //Guarantee close of all streams
            if (inputStream != null)
                try{ inputStream.close(); } catch (IOException e){}
            if (inputStreamReader != null)
                try{ inputStreamReader.close(); } catch (IOException e){}
            if (bufferedReader != null)
                try{ bufferedReader.close(); } catch (IOException e){}
        }         
        
        // Sizes assume every face is a triangle, every position and normal has exactly three
        // values, and every texture coordinate has two. For example, 100 faces give 900 position,
        // 900 normal and 600 texture floats. A quad face or an extra w value overruns these
        // arrays.
        float buffer []=new float[(Caras.size()*3)*3];
        float bufferNormal []=new float[(Caras.size()*3)*3];
        float bufferTexture []=new float[(Caras.size()*3)*2];
        
        int buffV=0;
        int buffN=0;
        int buffT=0;

        this.totalCaras = Caras.size();
        
        //Segmentar data
        for (String paso: Caras)
		{     
            // Fields must be separated by single spaces. A doubled or leading space yields an
            // empty token that the parse calls reject.
            String[] valores = paso.split(" ");
            for (String valor: valores){
                
                // Each face vertex is "v/vt/vn" with 1-based indices
                String[] indice = valor.split("/");
                
                // Index order is v/vt/vn, 1-based. All three must be present, so a "v//vn" entry
                // leaves an empty texture index that fails to parse.
                String a = Vertex.get(Integer.parseInt(indice[0])-1);
                String b = Texture.get(Integer.parseInt(indice[1])-1);
                String c = Normal.get(Integer.parseInt(indice[2])-1);
                
                String[] xyzV = a.split(" ");
                String[] xyzN = c.split(" ");
                String[] xyzT = b.split(" ");
               
                
                for (String actVS:xyzV){
                	buffer[buffV] = Float.parseFloat(actVS);
                	buffV++;
                }
                
                //colocar en los buffes
                for (String actNS:xyzN){
                	bufferNormal[buffN] = Float.parseFloat(actNS);
                	buffN++;
                }
                
                
                for (String actTS:xyzT){
                	bufferTexture[buffT] = Float.parseFloat(actTS);
                	buffT++;
                }

                
            }                            
		}
  
        // First, build the data for the vertex buffer
	  	mPlanetaPositions = ByteBuffer.allocateDirect(buffer.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	  	
		mPlanetaPositions.put(buffer).position(0);	
		
		// Then, build the mPlanetaNormals buffer
		mPlanetaNormals = ByteBuffer.allocateDirect(bufferNormal.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();								
		mPlanetaNormals.put(bufferNormal).position(0);

		
		// Then, build the mPlanetaTexture buffer
		mPlanetaTexture = ByteBuffer.allocateDirect(bufferTexture.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();								
		mPlanetaTexture.put(bufferTexture).position(0);
	
	}
	
	/**
	 * Binds the loaded model to the shader attributes.
	 * @param _aPositionHandle
	 * @param _aNormalHandle
	 * @param _aTextureCoordinatehandle
	 */
	
	public void drawPlaneta(int _aPositionHandle, int _aNormalHandle, int _aTextureCoordinatehandle)
	{    
		// Pass in the position information
		mPlanetaPositions.position(0);		
		GLES20.glVertexAttribPointer(_aPositionHandle, 3, GLES20.GL_FLOAT, false,
        		0, mPlanetaPositions);        
      
        GLES20.glEnableVertexAttribArray(_aPositionHandle);        
        
        // Pass in the normal information
        mPlanetaNormals.position(0);		
		GLES20.glVertexAttribPointer(_aNormalHandle, 3, GLES20.GL_FLOAT, false, 
        		0, mPlanetaNormals);
        
        GLES20.glEnableVertexAttribArray(_aNormalHandle);
        
         
        // Pass in the texture coordinate information
        mPlanetaTexture.position(0);
        GLES20.glVertexAttribPointer(_aTextureCoordinatehandle, 2, GLES20.GL_FLOAT, false, 
        		0, mPlanetaTexture);
                
        GLES20.glEnableVertexAttribArray(_aTextureCoordinatehandle); 
	}
}
