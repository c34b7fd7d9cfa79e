/*
 * Creates one GL texture from a drawable resource and returns its name. It issues GLES20 calls, so
 * it must run on a thread with a current GL context, and it leaves the new texture bound to
 * GL_TEXTURE_2D.
 */
package com.fenredex.select.comunes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * Loads a drawable into a GL texture.
 */
public class TextureHelper {

	/**
	 * Returns the handle of the new texture; 0 where GL gave none.
	 */
	public static int loadTexture(final Context context, final int resourceId) {
		final int[] textureHandle = new int[1];
		GLES20.glGenTextures(1, textureHandle, 0);
		if (textureHandle[0] != 0) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// Keeps the bitmap at its file's pixel size instead of scaling it to the screen
			// density.
			options.inScaled = false;
			final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, options);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0]);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
			GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
			// texImage2D has already copied the pixels into GL, so the bitmap's memory can be
			// freed.
			bitmap.recycle();
		}
		return textureHandle[0];
	}
}
