/*
 * Resets the engine statics and the Games records, then starts the menu; it also forces one
 * RecyclerView row into existence so tests can read it.
 */
package com.valtavel.cubegame;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.games.Games;
import com.unity3d.ads.UnityAds;
import com.valtavel.custom.MusicManager;
import com.valtavel.motor.CEngine;
import com.valtavel.motor.DEngine;
import com.valtavel.superclases.CActividad;
import com.valtavel.testutil.Estaticos;

import org.robolectric.Robolectric;

/** What the menu screens' tests share: a clean game state and the rows of a RecyclerView. */
final class Pantalla {
	private Pantalla() {
	}

	/** Clean state, then the program's start: the menu, which the engine keeps as its context. */
	static MenuActivity limpiar() {
		// Also clears the unlocks and scores recorded by Games, so nothing carries over between
		// tests.
		Estaticos.reset(CEngine.class, DEngine.class, CActividad.class, MusicManager.class, UnityAds.class);
		Games.unlockedAchievements.clear();
		Games.submittedScores.clear();
		return Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	/** Scrolls the list to the row, lays it out and returns the row. */
	static View fila(RecyclerView rv, int pos) {
		rv.scrollToPosition(pos);
		// Robolectric lays out nothing on its own, so a fixed 480×800 measure and layout binds the
		// scrolled-to row before its holder is looked up.
		rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		rv.layout(0, 0, 480, 800);
		return rv.findViewHolderForAdapterPosition(pos).itemView;
	}
}
