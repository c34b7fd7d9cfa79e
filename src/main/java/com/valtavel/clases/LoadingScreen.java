/*
 * Styles a loading view by the tier in CEngine.LVL_LOADING_SCREEN and keeps its image spinning
 * across pauses. cargarLoadingScreenEnFuncionDeLVL must run first, because it looks up the text,
 * progress bar and image views that onResume later animates. onPause only sets a flag, and
 * onResume restarts the rotation once per pause when the tier is 4 or higher.
 */
package com.valtavel.clases;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtavel.motor.CEngine;
import com.suduck.upgradethegame.R;

public class LoadingScreen {

	ProgressBar pb;
	TextView textView;
	ImageView img;
	ImageView img2;
	
	/**
	 * Set by onPause and cleared by onResume, so a resume with no pause before it does nothing.
	 */
	public boolean pausado=false;
	
	public void onPause(){
		pausado=true;
	}

	public void onResume(Context ctx){
		if(pausado){
			
			if(CEngine.LVL_LOADING_SCREEN>=6){
				((Activity)ctx).runOnUiThread(new Runnable() {
	                @Override
	                public void run() {
	                }
	            });
			}
			// Restarts the fast rotation on img for tiers 4 and up, so img must already have been
			// bound by cargarLoadingScreenEnFuncionDeLVL.
			if(CEngine.LVL_LOADING_SCREEN>=4){
            	Animation myRotation = AnimationUtils.loadAnimation(CEngine.ctx, R.anim.rotate_fast);
            	img.startAnimation(myRotation);
            }
			pausado=false;
		}
	}
	
	/**
	 * Tiers are checked from the highest down, so only one branch applies: 6 and up get two
	 * counter-rotating planet images, 5 a planet image on fast rotation, 4 the existing image on
	 * fast rotation, 3 only the shop background, and 2 a button background. Below 2 the layout is
	 * left as inflated.
	 */
	public void cargarLoadingScreenEnFuncionDeLVL(View view){
		textView=(TextView)view.findViewById(R.id.loadingText);
        pb=(ProgressBar)view.findViewById(R.id.pb1);
        img=(ImageView)view.findViewById(R.id.imagen);
        
    	// Only this tier looks up imagen2, so img2 stays null for lower tiers.
    	if(CEngine.LVL_LOADING_SCREEN>=6){
        	img2=(ImageView)view.findViewById(R.id.imagen2);
        		view.setBackgroundDrawable(CEngine.ctx.getResources().getDrawable(R.drawable.fondo_shop2));
        		textView.setTextColor(CEngine.ctx.getResources().getColor(R.color.botonStroke));
        		img.setVisibility(View.VISIBLE);
        		img2.setVisibility(View.VISIBLE);
        		
        		img.setImageResource(R.drawable.cargarplaneta_3);
        		// From tier 4 up the spinning image replaces the progress bar, which is made
        		// invisible but still takes its space.
        		pb.setVisibility(View.INVISIBLE);
        		
        		Animation myRotation = AnimationUtils.loadAnimation(CEngine.ctx, R.anim.rotate_final);
        		img.startAnimation(myRotation);
        		Animation myRotationInverse = AnimationUtils.loadAnimation(CEngine.ctx, R.anim.rotate_final_inverse);
        		img2.startAnimation(myRotationInverse);

        }else if(CEngine.LVL_LOADING_SCREEN>=5){
        		view.setBackgroundDrawable(CEngine.ctx.getResources().getDrawable(R.drawable.fondo_shop2));
        		textView.setTextColor(Color.WHITE);
        		img.setVisibility(View.VISIBLE);
        		img.setImageResource(R.drawable.cargarplaneta_2);
        		pb.setVisibility(View.INVISIBLE);
        		Animation myRotation = AnimationUtils.loadAnimation(CEngine.ctx, R.anim.rotate_fast);
        		img.startAnimation(myRotation);

        }else if(CEngine.LVL_LOADING_SCREEN>=4){
        		view.setBackgroundDrawable(CEngine.ctx.getResources().getDrawable(R.drawable.fondo_shop2));
        		textView.setTextColor(Color.WHITE);
        		img.setVisibility(View.VISIBLE);
        		pb.setVisibility(View.INVISIBLE);
        		Animation myRotation = AnimationUtils.loadAnimation(CEngine.ctx, R.anim.rotate_fast);
        		img.startAnimation(myRotation);

        }else if(CEngine.LVL_LOADING_SCREEN>=3){
        		view.setBackgroundDrawable(CEngine.ctx.getResources().getDrawable(R.drawable.fondo_shop2));
        		textView.setTextColor(Color.WHITE);
        		
        }else if(CEngine.LVL_LOADING_SCREEN>=2){
        		view.setBackgroundDrawable(CEngine.ctx.getResources().getDrawable(R.drawable.btn_menu_basico));
        		textView.setTextColor(Color.WHITE);
        }

	}
}
