/*
 * Plain data holder whose fields callers fill in and later read back to fill a popup.
 */
package com.valtavel.superclases;

/**
 * What an unlock popup shows: an achievement (Logro) or an unlocked upgrade (UnlockLevel).
 * A recompensa of 0 means there is no reward, which is the case of an UnlockLevel.
 */
public class MostrarPopUp {
	public String title;
	public String texto;
	public String nombreDesbloqueo;
	public int recompensa;
}
