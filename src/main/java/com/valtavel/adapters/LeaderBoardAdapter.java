/*
 * Shows a list of Leaderboard entries as rows, each a button labelled with the entry's nombre
 * above a score text, and passes a button tap to the registered OnItemClickListener with the row
 * position and its entry. Row styling is fixed once per row view when the holder is built, by
 * comparing CEngine.LVL_LEADERBOARD_INTERFACE with thresholds, while binding only sets text.
 */
package com.valtavel.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valtavel.clases.Leaderboard;
import com.valtavel.motor.CEngine;
import com.suduck.upgradethegame.R;

import java.util.List;

public class LeaderBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

	private OnItemClickListener listener;
	private Context ctx;

	public void setOnItemClickListener(OnItemClickListener listener)
	{
		this.listener = listener;
	}
	
	public interface OnItemClickListener
	{
		void onItemClick(int position, Leaderboard leaderboard);
	}
	
	
	public LayoutInflater inflater;
	private List<Leaderboard> listaLeaderboard;

	public LeaderBoardAdapter( Context ctx,List<Leaderboard> listaLeaderboard)
	{
		this.ctx = ctx;
		this.listaLeaderboard = listaLeaderboard;
		// The cast requires ctx to be an Activity, or construction throws ClassCastException; ctx
		// is also kept for strings during binding and drawables in the holder.
		inflater = ((Activity) this.ctx).getLayoutInflater();
	}

	@Override
	public int getItemCount() {
		return listaLeaderboard.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		Leaderboard leaderboard = listaLeaderboard.get(position);
		
		LeaderboardViewHolder leaderboardHolder = (LeaderboardViewHolder) holder;

		leaderboardHolder.btn.setText(leaderboard.nombre);
		
		// The score text is the your_score string, a line break, then the number, so a score of
		// 150 shows as two lines with 150 on the second.
		leaderboardHolder.scoreTV.setText(ctx.getString(R.string.your_score) + "\n"+ Integer.toString(leaderboard.score));

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.adapter_leaderboard, parent, false);
		return new LeaderboardViewHolder(itemView);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class LeaderboardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

		protected Button btn;
		protected TextView scoreTV;

		public LeaderboardViewHolder(View v) {
			super(v);

			btn = (Button) v.findViewById(R.id.button);
			scoreTV = (TextView) v.findViewById(R.id.scoreTV);
			// Styling steps up by level: at level 7 the score turns white (3 or more) and the
			// button gets btnmenu_basico (6 or more, below 8) with its default text color; from 8
			// the button gets stroke_shop_adapter and white text instead.
			if(CEngine.LVL_LEADERBOARD_INTERFACE >= 3){
				scoreTV.setTextColor(Color.WHITE);			
			}
			if(CEngine.LVL_LEADERBOARD_INTERFACE >= 8){
				btn.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.stroke_shop_adapter));
				btn.setTextColor(Color.WHITE);
			}else{
				if(CEngine.LVL_LEADERBOARD_INTERFACE >= 6){
					btn.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.btnmenu_basico));
				}
			}
			btn.setOnClickListener(this);
		}
		
		public void onClick(View v)
		{
			// The position is read at tap time, not captured at bind time, so it follows later
			// list changes; NO_POSITION while a row is removed or re-laid out is skipped.
			int pos = getAdapterPosition();
			if( listener != null && pos != RecyclerView.NO_POSITION )
			{
				listener.onItemClick( pos, listaLeaderboard.get(pos) );
			}
		}
		
	}



}
