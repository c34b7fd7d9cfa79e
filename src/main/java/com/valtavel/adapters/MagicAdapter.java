/*
 * Shows Magia entries with name, description, image and a lock that stays until
 * CEngine.LEVEL_MAXIMO_ALCANZADO reaches the entry's nivelADesbloquear, and passes taps on reached
 * entries to a MagiaListener. CEngine.LVL_SHOP_INTERFACE picks the second row layout at 9 or more
 * and turns on a slide-in animation at 10 or more. lastPosition records the highest row animated
 * so far, and detaching a row clears its animation so a recycled view starts still.
 */
package com.valtavel.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavel.clases.Magia;
import com.valtavel.motor.CEngine;
import com.suduck.upgradethegame.R;

import java.util.List;

public class MagicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private Context ctx;
	private List<Magia> magias;
	
	public LayoutInflater inflater;
	/**
	 * Starts at -1 so the first bind at position 0 animates; it is never lowered, so it only grows
	 * for the life of this adapter.
	 */
	private int lastPosition = -1;
	
	public MagiaListener listener;
    public void setListener(MagiaListener listener){
    	this.listener = listener;
    }

    public MagicAdapter( Context ctx, List<Magia> magias )
    {
        this.ctx = ctx;
        this.magias = magias;
		inflater = ((Activity) this.ctx).getLayoutInflater();
    }

    @Override
    public int getItemCount() {
        return magias.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Magia magia = magias.get(position);
        MagiaViewHolder magiaHolder = (MagiaViewHolder) holder;

        magiaHolder.nombre.setText( magia.nombre );
        magiaHolder.descripcion.setText( magia.descripcion );
        // Equal values count as reached: with a maximum level of 5, an entry needing 5 shows no
        // lock, while one needing 6 does.
        if( CEngine.LEVEL_MAXIMO_ALCANZADO >= magia.nivelADesbloquear )
        	magiaHolder.candado.setVisibility(View.INVISIBLE);
        else
        	magiaHolder.candado.setVisibility(View.VISIBLE);
        magiaHolder.imagen.setImageResource(magia.imagen);
        
        if (CEngine.LVL_SHOP_INTERFACE >= 10) {
			setAnimation(magiaHolder.rl1, position);
		}

    }
	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		MagiaViewHolder magiaHolder = (MagiaViewHolder)holder;
		magiaHolder.clearAnimation();
	}

	private void setAnimation(View viewToAnimate, int position) {
		// Only a row at a position beyond every earlier animated one slides in; scrolling back to
		// position 3 after position 8 has animated plays nothing.
		if (position > lastPosition) {
			Animation animation = AnimationUtils.loadAnimation(ctx, android.R.anim.slide_in_left);
			viewToAnimate.startAnimation(animation);
			lastPosition = position;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView;
		if(CEngine.LVL_SHOP_INTERFACE >= 9){
			itemView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.adapter_magia_2, parent, false);
		}else{
			itemView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.adapter_magia, parent, false);
		}



        return new MagiaViewHolder( itemView );
    }

	@Override
	public long getItemId(int position) {
		return position;
	}

    public class MagiaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    
    	protected TextView nombre;
    	protected TextView descripcion;
    	protected TextView nivel;
    	protected ImageView imagen;
    	protected ImageView candado;
		protected RelativeLayout rl1;


    	public MagiaViewHolder(View v)
	    {
	        super(v);
	
	        nombre = (TextView) v.findViewById(R.id.nombre);
	        descripcion = (TextView) v.findViewById(R.id.descripcion);
	        nivel = (TextView) v.findViewById(R.id.nivel);
	        imagen = (ImageView) v.findViewById(R.id.imagen);
	        candado = (ImageView) v.findViewById(R.id.alpha);
			rl1 = (RelativeLayout) v.findViewById(R.id.ll);
	        
	        v.setOnClickListener(this);
	    }
    	
	    public void onClick(View v)
		{
	        	// With no listener set a tap does nothing, not even the locked toast. A locked
	        	// entry, e.g. nivelADesbloquear 7 while the maximum is 5, shows the
	        	// shop_skills_locked string formatted with 7; CEngine.DEBUG skips this check.
	        	if( listener != null ){
	        		Magia magia = magias.get(getAdapterPosition());
	        		if( CEngine.LEVEL_MAXIMO_ALCANZADO < magia.nivelADesbloquear && !CEngine.DEBUG)
	        			Toast.makeText( ctx, String.format(ctx.getString(R.string.shop_skills_locked), magia.nivelADesbloquear), Toast.LENGTH_SHORT ).show();
	        		else
	        			listener.onMagiaSelected( magias.get(getAdapterPosition()) );
	        	}

		}

		public void clearAnimation()
		{
			// rl1 is the view that setAnimation runs on, so clearing it stops a slide-in that is
			// still running when the row leaves the window.
			rl1.clearAnimation();
		}

    }

    public interface MagiaListener
    {
	    void onMagiaSelected(Magia magia);
    }

}
