/*
 * Binds a list of Level objects into rows showing the level number, three star images driven by
 * level.estrellas, and a lock for levels that are not unlocked. CEngine.LVL_SELECT_LVL_POP_UP
 * picks the drawables and lock view at bind time and the row background when the view is created.
 * A tap on an unlocked row sets the TutorialLevelSelect1Completado flag if needed, then passes the
 * Level and its position to the OnItemClickListener.
 */
package com.valtavel.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavel.motor.CEngine;
import com.fenredex.clases.Level;
import com.suduck.upgradethegame.R;

import java.util.List;

public class LevelSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private OnItemClickListener listener;
	public void setOnItemClickListener(OnItemClickListener listener)
	{
		this.listener = listener;
	}
	
	public interface OnItemClickListener
	{
		/**
		 * num receives the adapter position of the tapped row, not Level.numero.
		 */
		void onItemClick(Level level, int num);
	}
	
	private List<Level> levels;
	private Context ctx;
	
	public LevelSelectAdapter(Context ctx, List<Level> levels)
	{
		this.levels = levels;
		this.ctx = ctx;
	}

	@Override
	public int getItemCount() {
		return levels.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		Level level = levels.get(position);
		LevelViewHolder levelHolder = (LevelViewHolder) holder;
		//bindea todos los textViews de la posicion actual con los datos correspondientes
		levelHolder.numeroLevel.setText(Integer.toString(level.numero));
		
		//Gestiona mostrar las estrellas
		switch (level.estrellas) {
		// Every star slot is set on each bind because rows are recycled: a row first bound with 3
		// stars and then with 1 must have slots 2 and 3 reset. Values outside 0 to 3 fall to
		// default and keep the images from the previous binding.
		case 0:
			levelHolder.estrella1.setImageResource(R.drawable.estrella_puntuacion_vacia);
			levelHolder.estrella2.setImageResource(R.drawable.estrella_puntuacion_vacia);
			levelHolder.estrella3.setImageResource(R.drawable.estrella_puntuacion_vacia);
			break;
		case 1:
			ponerEstrella( levelHolder.estrella1 );
			levelHolder.estrella2.setImageResource(R.drawable.estrella_puntuacion_vacia);
			levelHolder.estrella3.setImageResource(R.drawable.estrella_puntuacion_vacia);
			break;
		case 2:
			ponerEstrella( levelHolder.estrella1 );
			ponerEstrella( levelHolder.estrella2 );
			levelHolder.estrella3.setImageResource(R.drawable.estrella_puntuacion_vacia);
			break;
		case 3:
			ponerEstrella( levelHolder.estrella1 );
			ponerEstrella( levelHolder.estrella2 );
			ponerEstrella( levelHolder.estrella3 );
			break;
		default:
			break;
		}

		//Bloquea elementos si no estan desbloqueados y muestra el candado
		if (!level.estaDesbloqueado() && CEngine.DEBUG == false) {
			// Only one of the two lock views is toggled, chosen by level: at 9 or more the rlLock
			// layout, below 9 the candado image; the other keeps its visibility from the layout.
			// With CEngine.DEBUG true every level shows as unlocked.
			if(CEngine.LVL_SELECT_LVL_POP_UP >= 9){
				levelHolder.rlLock.setVisibility(View.VISIBLE);
			}else{
				levelHolder.candado.setVisibility(View.VISIBLE);
			}
		} else {
			if(CEngine.LVL_SELECT_LVL_POP_UP >= 9){
				levelHolder.rlLock.setVisibility(View.INVISIBLE);
			}else{
				levelHolder.candado.setVisibility(View.INVISIBLE);
			}
		}
		

	}
	
	/**
	 * Picks the drawable for a filled slot by CEngine.LVL_SELECT_LVL_POP_UP: 8 or more gives
	 * estrella_puntuacion_3, exactly 7 gives estrella_puntuacion_2, anything lower
	 * estrella_puntuacion_1.
	 */
	private void ponerEstrella( ImageView imageView  ){
		if(CEngine.LVL_SELECT_LVL_POP_UP >= 8){
			imageView.setImageResource(R.drawable.estrella_puntuacion_3);
		}else{
			if(CEngine.LVL_SELECT_LVL_POP_UP >= 7){
				imageView.setImageResource(R.drawable.estrella_puntuacion_2);
			}else{
				imageView.setImageResource(R.drawable.estrella_puntuacion_1);
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.adapter_levelselect, parent, false);
		
		// Applied once when the row view is created, so a later level change only affects rows
		// created after it.
		if(CEngine.LVL_SELECT_LVL_POP_UP >= 6){
			RelativeLayout rl = (RelativeLayout) itemView.findViewById(R.id.rl1);
			rl.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.stroke_shop_adapter));
		}
		
		return new LevelViewHolder(itemView);
	}

	public class LevelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

		protected TextView numeroLevel;
		protected ImageView estrella1;
		protected ImageView estrella2;
		protected ImageView estrella3;
		protected ImageView candado;
		protected RelativeLayout rlLock;
		
		public LevelViewHolder(View v) {
			super(v);
			
			numeroLevel = (TextView) v.findViewById(R.id.numeroLevel);
			estrella1 = (ImageView) v.findViewById(R.id.estrella1);
			estrella2 = (ImageView) v.findViewById(R.id.estrella2);
			estrella3 = (ImageView) v.findViewById(R.id.estrella3);
			candado = (ImageView) v.findViewById(R.id.candado);
			rlLock = (RelativeLayout) v.findViewById(R.id.rlLock);
			
			v.setOnClickListener(this);
		}
		
		@Override
		public void onClick(View v)
		{
			// A row being removed or re-laid out has no position.
			if( getAdapterPosition() == RecyclerView.NO_POSITION )
				return;
			Level level = levels.get( getAdapterPosition() );
			// A tap on a locked level does nothing, with no listener call.
			if(level.estaDesbloqueado)//si el nivel no esta desbloqueado no se puede jugar
			{
				// The flag is written only on the first tap of an unlocked level, and it is
				// committed before the listener is called.
				if( !CEngine.sp.getBoolean("TutorialLevelSelect1Completado", false) )
				{
					CEngine.editor.putBoolean("TutorialLevelSelect1Completado", true);
					CEngine.editor.commit();
				}
	
				if( listener != null ){
					listener.onItemClick( level, getAdapterPosition() );
				}
			}
		}
	}


}
