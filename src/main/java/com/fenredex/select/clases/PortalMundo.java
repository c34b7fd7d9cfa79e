/*
 * Fixes the portal at x 6, y 152, at the planets' depth of -14.2; nothing here moves it.
 */
package com.fenredex.select.clases;

import com.fenredex.select.superclases.Objecto3DLevelSelect;

/**
 * The world portal above the last planet. It sits above y = 148.625, where a tap opens the
 * portal menu; the camera reaches it only once the portal is unlocked.
 */
public class PortalMundo extends Objecto3DLevelSelect {

	public PortalMundo() {
		super();
		posX = 6.0f;
		posY = 152.0f;
		posZ = -14.2f;
	}
}
