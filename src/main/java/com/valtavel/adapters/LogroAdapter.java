/*
 * Lists Logro entries with name, description, a progress or completed text, a reward followed by
 * $, and a cup image, in one of two row layouts chosen by CEngine.LVL_LOGROS_INTERFACE. Rows
 * unlock in blocks of five set by CEngine.LVL_LOGROS: the same position test decides at bind time
 * whether the lock shows and at tap time whether a toast with the desbloquear_logro string
 * appears. A tap only ever produces that toast.
 */
package com.valtavel.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavel.clases.Logro;
import com.valtavel.motor.CEngine;
import com.suduck.upgradethegame.R;

import java.util.List;

public class LogroAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

	public LayoutInflater inflater;
	
    private Context ctx;
    private List<Logro> logros;

    public LogroAdapter(Context ctx, List<Logro> logros )
    {
        this.ctx = ctx;
        this.logros = logros;
		// Requires ctx to be an Activity for this cast; ctx is also used for the toast in the
		// holder.
		inflater = ((Activity) this.ctx).getLayoutInflater();
    }
	
    @Override
    public int getItemCount() {
        return logros.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Logro logro = logros.get(position);
        LogroViewHolder logroHolder = (LogroViewHolder) holder;

        logroHolder.nombre.setText( logro.nombre );
        // Progress shows as completado/limite, e.g. 4/10, for a non-level entry while completado
        // is below limite, and for a level entry while nivel is 3 or less; otherwise the
        // logroConseguido string replaces it.
        if( (logro.esDeNiveles && logro.nivel <= 3) || (logro.completado < logro.limite && !logro.esDeNiveles ) )
            logroHolder.completo.setText(Integer.toString(logro.completado) + "/" + Integer.toString(logro.limite));
        else
            logroHolder.completo.setText( R.string.logroConseguido );
        logroHolder.descripcion.setText( logro.texto );
        logroHolder.recompensa.setText( Integer.toString(logro.recompensa) + "$" );
        
        // With LVL_LOGROS 2, positions 0 to 9 hide the lock and 10 onward show it. From interface
        // level 4 the lock is rl1, below that the candado image; the other view is left as
        // inflated.
        if( (CEngine.LVL_LOGROS*5) > position){
	        if(CEngine.LVL_LOGROS_INTERFACE >= 4)logroHolder.rl1.setVisibility(View.INVISIBLE);
	        else { logroHolder.candado.setVisibility(View.INVISIBLE); }
        }
        else{
        	if(CEngine.LVL_LOGROS_INTERFACE >= 4)logroHolder.rl1.setVisibility(View.VISIBLE);
        	else {logroHolder.candado.setVisibility(View.VISIBLE);}
        }
        
        // Non-level entries show one image when desbloqueado and another when not; level entries
        // map nivel 1 to 4 onto four images, and LVL_LOGROS_INTERFACE at 6 or more selects which
        // set. A nivel outside 1 to 4 keeps the image from the row's previous binding.
        if(CEngine.LVL_LOGROS_INTERFACE >= 6){
	       if( !logro.esDeNiveles )
	       {
	            if( logro.desbloqueado )
	                logroHolder.copa.setImageResource(R.drawable.cup1);
	            else
	                logroHolder.copa.setImageResource(R.drawable.nocup);
	        }else {
	            switch( logro.nivel )
	            {
	                case 1:
	                    logroHolder.copa.setImageResource(R.drawable.nocup);
	                    break;
	                case 2:
	                    logroHolder.copa.setImageResource(R.drawable.cup3);
	                    break;
	                case 3:
	                	logroHolder.copa.setImageResource(R.drawable.cup2);
	                	break;
	                case 4:
	                	logroHolder.copa.setImageResource(R.drawable.cup1);
	                	break;
	            }
	        }
       }else{
	       if( !logro.esDeNiveles )
	       {
	            if( logro.desbloqueado )
	                logroHolder.copa.setImageResource(R.drawable.cup01);
	            else
	                logroHolder.copa.setImageResource(R.drawable.cubo);
	        }else {
	            switch( logro.nivel )
	            {
	                case 1:
	                    logroHolder.copa.setImageResource(R.drawable.cubo);
	                    break;
	                case 2:
	                    logroHolder.copa.setImageResource(R.drawable.cup03);
	                    break;
	                case 3:
	                	logroHolder.copa.setImageResource(R.drawable.cup02);
	                	break;
	                case 4:
	                	logroHolder.copa.setImageResource(R.drawable.cup01);
	                	break;
	                
	            }
	        }
       }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    	View itemView;
    	// The layout is picked for each created view, so rows created before and after a level
    	// change can use different layouts.
    	if(CEngine.LVL_LOGROS_INTERFACE >= 4){
    		itemView = LayoutInflater.from(parent.getContext()).inflate(
	                R.layout.adapter_logros2, parent, false);
    	}else{
    		itemView = LayoutInflater.from(parent.getContext()).inflate(
	                R.layout.adapter_logros, parent, false);
    	}
        return new LogroViewHolder( itemView );
    }

    
	public class LogroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		
		protected TextView nombre;
	    protected TextView descripcion;
	    protected TextView recompensa;
	    protected TextView completo;
	    protected ImageView copa;
	    protected ImageView candado;
	    protected RelativeLayout rl1;
	    
		public LogroViewHolder(View v) {
			super(v);
			
			nombre = (TextView) v.findViewById(R.id.nombre);
		    descripcion = (TextView) v.findViewById(R.id.descripcion);
		    recompensa = (TextView) v.findViewById(R.id.recompensa);
		    completo = (TextView) v.findViewById(R.id.completo);
		    copa = (ImageView) v.findViewById(R.id.imagen);
		    candado = (ImageView) v.findViewById(R.id.alpha);
		    rl1 = (RelativeLayout) v.findViewById(R.id.rlLock);
			
			v.setOnClickListener(this);
		}
		
		@Override
		public void onClick(View v){
			// The same block-of-five test as in onBindViewHolder, so the toast appears on exactly
			// the rows that show the lock.
			if( (CEngine.LVL_LOGROS*5) <= getAdapterPosition() ){
				Toast.makeText(ctx, R.string.desbloquear_logro, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
    
}
