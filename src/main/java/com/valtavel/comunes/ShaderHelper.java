/*
 * Builds OpenGL ES 2.0 shader programs from raw resources. crearPrograma reads both sources,
 * compiles each shader and links them, binding the given attribute names to locations before
 * linking. Any stage that fails returns 0 after logging GL's info log. Pending GL error flags are
 * then drained and each one is sent as an analytics event. The analytics path needs CEngine.ctx to
 * be an Activity whose Application is an AnalyticsApplication.
 */
package com.valtavel.comunes;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.valtavel.motor.AnalyticsApplication;
import com.valtavel.motor.CEngine;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class ShaderHelper
{
	private static final String TAG = "ShaderHelper";
	
	/**
	 * atributos[i] gets location i, e.g. {"a_Position","a_Normal"} gives locations 0 and 1. A
	 * failed compile passes 0 on to the link step, and the link result, possibly 0, is returned.
	 */
	public static int crearPrograma(final Context context, final int vertexShaderResourceId, final int fragmentShaderResourceId, final String[] atributos)
	{
		final String vertexShader = RawResourceReader.readTextFileFromRawResource(context, vertexShaderResourceId);
        final String fragmentShader = RawResourceReader.readTextFileFromRawResource(context, fragmentShaderResourceId);
        final int vertexProgram = compileShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        final int fragmentProgram = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        final int program = createAndLinkProgram(vertexProgram, fragmentProgram, atributos);
        // Attached shaders are only flagged here; GL frees them with the program.
        GLES20.glDeleteShader(vertexProgram);
        GLES20.glDeleteShader(fragmentProgram);
        return program;
	}
	
	public static int compileShader(final int shaderType, final String shaderSource) 
	{
		// glCreateShader returns 0 if it cannot create a shader, so that case skips compiling.
		int shaderHandle = GLES20.glCreateShader(shaderType);
		
        if (shaderHandle != 0) 
        {
        	GLES20.glShaderSource(shaderHandle, shaderSource);
        	GLES20.glCompileShader(shaderHandle);
        	
        	final int[] compileStatus = new int[1];
        	GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
            
        	// A status of 0 (GL_FALSE) means compilation failed; the shader is deleted and 0 is
        	// returned.
        	if (compileStatus[0] == 0) 
        	{
        		Log.e(TAG, "Error compiling shader: " + GLES20.glGetShaderInfoLog(shaderHandle));
        		GLES20.glDeleteShader(shaderHandle);
        		shaderHandle = 0;
        	}
        }
        
        // Reached on both creation and compile failure.
        if (shaderHandle == 0)
        {			
        	checkGLError();
        }
        return shaderHandle;
	}
	
	public static void checkGLError()
	{
		int iError = 0;
		// glGetError returns and clears one flag per call, so the loop repeats until GL_NO_ERROR
		// to report every pending flag.
		while ( (iError = GLES20.glGetError()) != GLES20.GL_NO_ERROR)
		{
			enviarValoresPetada(iError);
		}
	}
	
	private static void enviarValoresPetada(int iError)
	{
		// The casts throw ClassCastException if CEngine.ctx is not an Activity or its Application
		// is not an AnalyticsApplication.
		AnalyticsApplication application = (AnalyticsApplication) ((Activity)CEngine.ctx).getApplication();
		Tracker mTracker = application.getDefaultTracker();
		
		// build and send an Event.
		mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("Error Shader")
			.setAction(Integer.toString(iError))
			.build());
	}
	
	/**
	 * Same drain loop as checkGLError, reporting through the same sender.
	 */
	public static void checkGLErrorProgram()
	{
		int iError = 0;
		while ( (iError = GLES20.glGetError()) != GLES20.GL_NO_ERROR)
		{
			enviarValoresPetada(iError);
		}
	}
	
	private static void enviarValoresPetadaProgram(int iError)
	{
		AnalyticsApplication application = (AnalyticsApplication) ((Activity)CEngine.ctx).getApplication();
		Tracker mTracker = application.getDefaultTracker();
		
		// build and send an Event.
		mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("Error Shader")
			.setAction(Integer.toString(iError))
			.build());
	}
	
	public static int createAndLinkProgram(final int vertexShaderHandle, final int fragmentShaderHandle, final String[] atributos) 
	{
		int programHandle = GLES20.glCreateProgram();
		
        if (programHandle != 0) 
        {
        	GLES20.glAttachShader(programHandle, vertexShaderHandle);
        	GLES20.glAttachShader(programHandle, fragmentShaderHandle);

        	if (atributos != null) 
        	{
        		final int size = atributos.length;
        		for (int i = 0; i < size; i++) 
        		{
        			// Bindings only take effect at link time, so they must come before
        			// glLinkProgram.
        			GLES20.glBindAttribLocation(programHandle, i, atributos[i]);
        		}	
        	}
        	                                                      		
        	GLES20.glLinkProgram(programHandle);
        	
        	final int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0);
        	
        	// A status of 0 means linking failed; the program is deleted and 0 is returned.
        	if (linkStatus[0] == 0) 
        	{                
        		Log.e(TAG, "Error compiling program: " + GLES20.glGetProgramInfoLog(programHandle));
        		GLES20.glDeleteProgram(programHandle);
        		programHandle = 0;
        	}
        }
        
        if (programHandle == 0)
        {
        	checkGLErrorProgram();
        }
        
        return programHandle;
	}
}
