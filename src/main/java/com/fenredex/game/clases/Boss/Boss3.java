package com.fenredex.game.clases.Boss;

import com.valtavel.motor.CEngine;
import com.fenredex.game.clases.superclases.Boss;

public class Boss3 extends Boss{
		
		public int PASO = 0;
		public float limiteZ = 11;
		
		public Boss3(){
			super();
			velocidad = 0.066f;
			tipo = 2;
			
			WIDTH = 1f;
			HEIGHT = 1f;
			LARGURA = 1f;
			
			//La prueba de colision no es la misma para todos.
			WIDTHCOLISION = 3;
			HEIGHTCOLISION = 3.2f;
			
			if (CEngine.LVL_GAME_BOSS_GRAPHICS < 3) {
				this.offsetXBarraHp = -1f;
			}
			
		} 
		
		/**
		 * Inicia el estado del boss
		 */
		public void reiniciar(){
			//No se esta usando WIDTH/HEIGHT AQUI
			hp = 370;
			posZ = 19.0f;
			posX = 1;
			PASO = 0;
			limiteZ = 11;
			super.reiniciar();
			maxHp = hp;
		}
		
		public boolean hacerMovimiento(double deltaTime){
			switch(PASO) {
			case 0:
				posZ -= velocidad;
				// A sweep starts each time posZ drops below limiteZ, which then falls by 3: near
				// 11, 8, 5 and 2, never below 1.5.
				if(posZ < limiteZ && posZ >= 1.5f) {
					// Right half (posX > 3) sweeps left, otherwise right; each sweep ends past the
					// far edge and descent resumes.
					if (posX > 3f)
						PASO = 2;
					else
						PASO = 1;
					limiteZ -= 3;
				}
				break;
			// Mover hacia la derecha
			case 1: 
				posX += velocidad;
				if(posX > 7f){ 
					PASO = 0;
				}
				break;
			case 2:
				posX -= velocidad;
				if(posX < -0.5f) {
					PASO = 0;
				}
				break;
			}
			return super.hacerMovimiento(deltaTime);
		}
		
	}
