/*
 * Checks the leaderboard list against locally stored scores and against what the Games class
 * records. Pantalla.limpiar first resets state and starts the menu, a gold score of 1500 is
 * stored, and then the list opens; each test reads its rows through Pantalla.fila.
 */
package com.valtavel.cubegame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.suduck.upgradethegame.R;
import com.valtavel.motor.CEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardActivityTest {
	private LeaderboardActivity tablas;

	@Before
	public void setUp() {
		Pantalla.limpiar();
		// Committed before the activity is built so the gold row is filled from it.
		CEngine.editor.putInt(CEngine.SP_LEADEBOARD_GOLD, 1500).commit();
		tablas = Robolectric.buildActivity(LeaderboardActivity.class).setup().get();
		// Runs whatever was posted to the main thread while the list was being set up.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View fila(int pos) {
		return Pantalla.fila((RecyclerView) tablas.findViewById(R.id.recycler_view), pos);
	}

	@Test
	public void eachBoardShowsItsLocalScore() {
		// Row 3 is the gold board.
		View oro = fila(3);
		assertEquals(tablas.getString(R.string.leaderboard_string_gold_earned),
				((TextView) oro.findViewById(R.id.button)).getText().toString());
		assertEquals(tablas.getString(R.string.your_score) + "\n1500",
				((TextView) oro.findViewById(R.id.scoreTV)).getText().toString());
	}

	@Test
	public void sendSubmitsEveryScoreToItsBoard() {
		tablas.findViewById(R.id.sendScoresBT).performClick();

		// All five boards receive a score, and gold gets exactly one entry, the stored 1500 as a
		// long.
		assertEquals(5, Games.submittedScores.size());
		assertEquals(Arrays.asList(1500L), Games.submittedScores.get(tablas.getString(R.string.leaderboard_gold_earned)));
	}

	@Test
	public void tappingABoardOpensItInPlayGames() {
		// Row 2 is the enemies-killed board; it is started for a result, so it is read from that
		// queue.
		fila(2).findViewById(R.id.button).performClick();

		ShadowActivity.IntentForResult abierta = shadowOf(tablas).getNextStartedActivityForResult();
		assertEquals(Games.ACTION_SHOW_LEADERBOARD, abierta.intent.getAction());
		assertEquals(tablas.getString(R.string.leaderboard_enemies_killed),
				abierta.intent.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
	}
}
