/*
 * Holds only a scene position as three public floats that callers set directly.
 */
package com.valtavel.superclases;

/**
 * An object of a 3D scene, placed by its position.
 */
public class Objecto3D {
	public float posX;
	public float posY;
	public float posZ;
}
