/*
 * Holds a mine's position and shown flag; explotar clears the flag and leaves the position as it
 * was.
 */
package com.fenredex.game.clases;

/**
 * A mine on the field. An enemy that reaches it makes it explode.
 */
public class Mina {

	public float posX;
	public float posZ;
	public boolean displayed = false;

	/**
	 * The mine is spent: it leaves the field.
	 */
	public void explotar()
	{
		displayed = false;
	}
}
