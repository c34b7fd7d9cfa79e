/*
 * Shows a fixed array of labels, one button per row, and passes the tapped row's position to an
 * OnItemClickListener, so the caller maps it back to its own array. Button styling is set once per
 * holder when it is built, from CEngine.LVL_MORE_INTERFACE.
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

import com.valtavel.motor.CEngine;
import com.suduck.upgradethegame.R;

public class MoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

	private OnItemClickListener listener;
	private Context ctx;

	public void setOnItemClickListener(OnItemClickListener listener)
	{
		this.listener = listener;
	}
	
	public interface OnItemClickListener
	{
		void onItemClick(int position);
	}
	
	
	public LayoutInflater inflater;
	private String[] botonesTexto;

	public MoreAdapter( Context ctx,String[] botonesTexto)
	{
		this.ctx = ctx;
		this.botonesTexto = botonesTexto;
		// Throws ClassCastException unless ctx is an Activity; ctx is also used for drawables in
		// the holder.
		inflater = ((Activity) this.ctx).getLayoutInflater();
	}

	@Override
	public int getItemCount() {
		return botonesTexto.length;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		String nombreBoton = botonesTexto[position];
		
		MoreViewHolder moreViewHolder = (MoreViewHolder) holder;

		moreViewHolder.btn.setText(nombreBoton);

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.adapter_more, parent, false);
		return new MoreViewHolder(itemView);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class MoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

		protected Button btn;

		public MoreViewHolder(View v) {
			super(v);

			btn = (Button) v.findViewById(R.id.button);
			// At 7 or more the button gets stroke_shop_adapter and white text, at exactly 6
			// btnmenu_basico with its default text color, and below 6 it keeps the layout's own
			// background.
			if(CEngine.LVL_MORE_INTERFACE >= 7){
				btn.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.stroke_shop_adapter));
				btn.setTextColor(Color.WHITE);
			}else{
				if(CEngine.LVL_MORE_INTERFACE >= 6){
					btn.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.btnmenu_basico));
				}
			}
			btn.setOnClickListener(this);
		}
		
		public void onClick(View v)
		{
			// The position is read at tap time, so it matches the label bound to this row at that
			// moment.
			int pos = getAdapterPosition();
			if( listener != null )
			{
				listener.onItemClick( pos );
			}
		}

	}



}
