/*
 * Holds the fog's texture offset and opacity; only mover changes anything, advancing X while Y and
 * alpha keep their starting values.
 */
package com.fenredex.game.clases;

/**
 * The fog drawn over the field on fog planets. Its texture drifts slowly sideways, and the fog is
 * drawn at a fixed opacity.
 */
public class Nube {

	public float posTextureX = 0;
	public float posTextureY = 0;
	public float alpha = 0.85f;

	/**
	 * The offset moves 0.0008 per call and wraps at 1, so one full drift takes 1250 calls. The
	 * texture repeats, so the wrap does not show.
	 */
	public void mover()
	{
		posTextureX += 0.0008f;
		if(posTextureX >= 1f)
			posTextureX -= 1f;
	}
}
