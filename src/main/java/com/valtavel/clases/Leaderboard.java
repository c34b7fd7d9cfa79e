/*
 * Builds one leaderboard entry from an index 0 to 4: a display name and a Google leaderboard id
 * from string resources, plus a score read from CEngine.sp under a key fixed for each index.
 * CEngine.sp must be set before construction.
 */
package com.valtavel.clases;

import android.content.Context;

import com.valtavel.motor.CEngine;
import com.suduck.upgradethegame.R;

public class Leaderboard {

	public String nombre;
	public String idGoogle;
	/**
	 * Stays 1 for an index outside 0 to 4, where nombre and idGoogle are left null.
	 */
	public int score=1;
	
	public Leaderboard(Context ctx,int leaderboard){
		switch (leaderboard) {
		
		case 0:
			this.nombre=ctx.getString(R.string.leaderboard_string_max_level);
			this.idGoogle=ctx.getString(R.string.leaderboard_max_level_reached);
			// Cases 0 and 1 default to 1 when the key is missing, while cases 2 to 4 default to 0.
			this.score=CEngine.sp.getInt("SPLEADSDSDASDEBOARDENEMIESKILLED", 1);
			break;
		case 1:
			this.nombre=ctx.getString(R.string.leaderboard_string_travels_back_intime);
			this.idGoogle=ctx.getString(R.string.leaderboard_travels_back_in_time);
			this.score=CEngine.sp.getInt("SLOTERDFD3MAGIA", 1);
			break;
		case 2:
			this.nombre=ctx.getString(R.string.leaderboard_string_enemies_killed);
			this.idGoogle=ctx.getString(R.string.leaderboard_enemies_killed);
			this.score=CEngine.sp.getInt("SPLEADEBOARDENEMIESKILLED", 0);
			break;
		case 3:
			this.nombre=ctx.getString(R.string.leaderboard_string_gold_earned);
			this.idGoogle=ctx.getString(R.string.leaderboard_gold_earned);
			this.score=CEngine.sp.getInt("SPLEADEBOARDENEDFDFDFDMIESKILLED", 0);
			break;
			
		case 4:
			this.nombre=ctx.getString(R.string.leaderboard_string_upgrades);
			this.idGoogle=ctx.getString(R.string.leaderboard_upgrades);
			this.score=CEngine.sp.getInt("OPOSTREINICIOEREERPNIVELES", 0);
			break;

		default:
			break;
		}
	}
}
