/*
 * Shows five leaderboard entries in a vertical RecyclerView, restyles the screen step by step
 * according to CEngine.LVL_LEADERBOARD_INTERFACE, and reaches Google Play Games through the
 * inherited mGoogleApiClient. The list built in crearAdapter is shared by the adapter and by
 * sendScores, so what is shown matches what is submitted. Tapping an entry opens that board's Play
 * Games screen when connected. Otherwise it only starts a connection, and sendScores does the
 * same.
 */
package com.valtavel.cubegame;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavel.adapters.LeaderBoardAdapter;
import com.valtavel.clases.Leaderboard;
import com.valtavel.motor.CEngine;
import com.valtavel.superclases.CActividad;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.games.Games;
import com.suduck.upgradethegame.R;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardActivity extends CActividad implements LeaderBoardAdapter.OnItemClickListener {


	private Context ctx;
	public Dialog dialog;
	public boolean darReward = false, anuncioCargado=false, 
			anuncioMostradoNoDespausar = false;
	Button recibirRecompensaDialogBT, siVerAnuncioDialogBT,
			noVerAnucioDialogBT;
	TextView tituloDialogTV;
	RecyclerView rv;
	List<Leaderboard> listaLeaderboard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before any content is set, so it stays ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leaderboard);
		// Kept for the resource lookups in the styling blocks below.
		ctx=this;
		rv = (RecyclerView) findViewById(R.id.recycler_view);

		rv.setLayoutManager(new LinearLayoutManager(this));

		// Se crea el adaptador
		crearAdapter();
		

		// The thresholds add up, so level 4 also runs the blocks for 2 and 3. Its drawable then
		// replaces the level 2 colour on the same rl1 layout.
		if (CEngine.LVL_LEADERBOARD_INTERFACE >= 2) {
			RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl1);
			rl.setBackgroundColor(getResources().getColor(
					R.color.shop_upgrade_background));
		}
		if (CEngine.LVL_LEADERBOARD_INTERFACE >= 3) {
			TextView moreText=(TextView) findViewById(R.id.moreText);
			moreText.setTextColor(Color.WHITE);
		}
		if (CEngine.LVL_LEADERBOARD_INTERFACE >= 4) {
			RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl1);
			rl.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.fondo_shop2));
		}
		if (CEngine.LVL_LEADERBOARD_INTERFACE >= 5) {
			ponerCabecera();
		}
		// At level 8 this background is set and then replaced by the stroke drawable below, so
		// only levels 6 and 7 keep it.
		if (CEngine.LVL_LEADERBOARD_INTERFACE >= 6) {
			findViewById(R.id.sendScoresBT).setBackgroundDrawable(ctx.getResources()
					.getDrawable(R.drawable.btnmenu_basico));
		}
		if (CEngine.LVL_LEADERBOARD_INTERFACE >= 7) {
			ponerCabeceraTitulo();
		}
		if (CEngine.LVL_LEADERBOARD_INTERFACE >= 8) {
			Button sendButton= (Button) findViewById(R.id.sendScoresBT);
			sendButton.setBackgroundDrawable(ctx.getResources()
					.getDrawable(R.drawable.stroke_shop_adapter));
			sendButton.setTextColor(Color.WHITE);
		}
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Sent on every resume, so coming back from the Play Games screen records another view of
		// this screen.
		mTracker.setScreenName("Leaderboard");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	


	// Metodo auxiliar para la creación del adaptador
	private void crearAdapter() {
		// Indices 0 to 4 build five entries. Changing this count also changes how many scores
		// sendScores submits.
		listaLeaderboard = new ArrayList<Leaderboard>();
		// Se crea el leaderboard con su índice (int) y se añade a la lista
		for (int i = 0; i < 5; i++) {
			Leaderboard l = new Leaderboard(this, i);
			listaLeaderboard.add(l);
		}

		// Creamos el adaptador y le introducimos el evento
		LeaderBoardAdapter adapter = new LeaderBoardAdapter(this, listaLeaderboard);
		// Taps on list rows come back to this activity's onItemClick.
		adapter.setOnItemClickListener(this);

		rv.setAdapter(adapter);

	}


	public void ponerCabecera() {
		ImageView iv = (ImageView) findViewById(R.id.cabecera);
		ImageView ivIz = (ImageView) findViewById(R.id.izquierda);
		ImageView ivDer = (ImageView) findViewById(R.id.derecha);

		// The header image is hidden while the left and right pieces play their slide animations.
		iv.setVisibility(View.INVISIBLE);

		android.view.animation.Animation anim = android.view.animation.AnimationUtils
				.loadAnimation(this, R.anim.cabecera_izquierda);
		// fillAfter keeps each piece at its final animated position instead of snapping back.
		anim.setFillAfter(true);
		ivIz.startAnimation(anim);

		anim = android.view.animation.AnimationUtils.loadAnimation(this,
				R.anim.cabecera_derecha);
		anim.setFillAfter(true);

		ivDer.startAnimation(anim);

	}
	
	// Método para enviar las puntuaciones a Google Play
	public void sendScores(View v) {
		// Si estamos conectados podemos enviar las puntuaciones
		if (mGoogleApiClient.isConnected()) {

			// One submitScore call per entry, using its idGoogle and score fields. The calls don't
			// wait for any result.
			for (Leaderboard l : listaLeaderboard) {
				Games.Leaderboards.submitScore(mGoogleApiClient,
						l.idGoogle,
						l.score);
			}

		} else {// Si no estabamos conectados, intentamos conectarnos.
			// This branch submits nothing. Scores go out only on a call made while the client is
			// connected.
			mGoogleApiClient.connect();
		}
	}
	
	public void ponerCabeceraTitulo() {
		android.view.animation.Animation anim;
		TextView moreText=(TextView) findViewById(R.id.moreText);
		// Animación de aparición del texto del título
		anim = android.view.animation.AnimationUtils.loadAnimation(this,
				R.anim.cabecera_titulo_fade_in);
		moreText.startAnimation(anim);
	}


	@Override
	public void onItemClick(int position, Leaderboard l) {

		// Mostrar los datos de Google Play
		if (mGoogleApiClient.isConnected()) {

			// 2002 is the request code under which the result of the Play Games screen comes back.
			startActivityForResult(
					Games.Leaderboards.getLeaderboardIntent(
							mGoogleApiClient,
							l.idGoogle),
					2002);

		} else {

			// This sets the inherited flag before connecting. This call itself does not open the
			// leaderboard, so the tapped entry is not used here.
			forcedConnectGooglePlay =true;
			mGoogleApiClient.connect();

		}

	}

}
