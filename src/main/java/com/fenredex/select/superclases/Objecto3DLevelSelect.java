/*
 * Shared base for map objects: a position and a GL texture handle.
 */
package com.fenredex.select.superclases;

/**
 * An object of the level-select map: its position and the GL texture it is drawn with.
 */
public class Objecto3DLevelSelect {
	public float posX;
	public float posY;
	public float posZ;
	public int mTextureDataHandle;
}
