/*
 * Steers a tutorial collector toward a locked target in fixed stages, driven by repeated per-tick
 * calls. lockear sets the target and the first heading, then aumentarAngulo, calcularPosX and
 * calcularPosZ each act only during their own stage. Each of them advances pasoActual when its
 * stage finishes: turn, move along X, turn again, move along Z, and finally IR_RECOGER_MONEDA.
 * comprobacionSkills runs separately and grants mana and gold on a timer.
 */
package com.fenredex.tutorial.clases;

import com.fenredex.REngine;
import com.fenredex.game.gestores.GestorOro;

public class RecogedorTutorial {
	public static final float WIDTH = 0.5f;
	public static final float HEIGHT = 0.25f;
	
	public float lockX;
	public float lockZ;
	
	public float posX =0;
	public float posY =6;
	public float posZ =0;
	
	public float velocidadAngular =0;
	public float velocidadX =0;
	public float velocidadZ =0;
	public boolean locked = false;
	public int dropAsignado;
	
	public int tipo;
	
	public float angle;
	public float angleLimite;
	
	/**
	 * The stage constants run in the order the methods advance through them; the constructor sets
	 * -1 so no stage acts before lockear.
	 */
	public int pasoActual = 0;
	public final static int IR_ANGULO =0;
	public final static int IR_POS_X =1;
	public final static int IR_ANGULO_2 =2;
	public final static int IR_POS_Z =3;
	public final static int IR_RECOGER_MONEDA =4;
	
	public boolean destruido = false;
	public boolean displayed = false;
	
	public float Vo = -10;
	
	
	public int contadorSkillRecargarMana = 0;
	public int contadorSkillRecargarOro = 0;
	
	
	public RecogedorTutorial(float posX, float posZ,int tipo){
		pasoActual = -1;
		this.angle =0;
		this.angleLimite=0;
		this.posY = -1.5f;
		this.posZ = 0;
		this.posX = posX;
		this.destruido = false;
		this.displayed = true;
		this.locked = false;
		this.tipo = tipo;
	}
	
	/**
	 * Velocity signs are fixed here from the position at lock time, and the first turn targets 90
	 * or -90 depending on which side of lockX the collector is.
	 */
	public void lockear(float posX, float posZ,int seguirMoneda){
		this.pasoActual = IR_ANGULO;
		
		this.lockZ = posZ;
		this.lockX = posX;
		this.locked = true;
		this.dropAsignado = seguirMoneda;
		
		this.comprobacionAngulo(true);
		
		this.comprobacionVelocidadX();
		this.comprobacionVelocidadZ();
		
		
	}
	
	/**
	 * Each call adds the signed speed; once the angle passes the limit it is clamped to it and the
	 * stage moves on, from IR_ANGULO to IR_POS_X or from IR_ANGULO_2 to IR_POS_Z.
	 */
	public void aumentarAngulo(){
		if(pasoActual == IR_ANGULO || pasoActual == IR_ANGULO_2){
			angle+=this.velocidadAngular;
			if(this.velocidadAngular > 0){
				if(angle > this.angleLimite){
					pasoActual++;
					angle = this.angleLimite;
				}
			}else{
				if(angle < this.angleLimite){
					pasoActual++;
					angle = this.angleLimite;
				}
			}
			
		}
		
	}

	private void comprobacionAngulo(boolean pasoAngulo) {
		if(pasoAngulo){
			if(this.posX > this.lockX){
				this.calculacionANgulo(-90);
			}else{
				this.calculacionANgulo(90);
			}
		}else{
			if(this.posZ < this.lockZ){
				this.calculacionANgulo(0);
			}else{
				if(this.angle > 0)
				this.calculacionANgulo(180);
				else{
					this.calculacionANgulo(-180);
				}
			}
		}
		
	}

	private void calculacionANgulo(int angulo) {
		
		// Remaps the angle or the target so the turn stays short: at 180 with target -90, angle
		// becomes -180, which is below -90, so the speed is positive and the collector turns 90
		// degrees.
		switch((int)this.angle){
			case 90:
				if(angulo == -180){
					angulo = 180;
				}
				break;
			case 180:
				if(angulo == -90){
					this.angle = -180;
				}
				break;
			case -180:
				if(angulo == 90){
					this.angle = 180;
				}
				break;
			case -90:
				
				if(angulo == 180){
					angulo = -180;
				}
				break;
		}
		
		this.angleLimite = angulo;
		if(this.angle > angulo){
			this.velocidadAngular = -REngine.RECOLECTOR_TURNING_SPEED;
		}else{
			this.velocidadAngular = REngine.RECOLECTOR_TURNING_SPEED;
		}
	}
	
	
	
	/**
	 * A counter rises once per call while at most 360 and resets on the 362nd call, granting mana
	 * scaled by level or a fixed amount of gold.
	 */
	public void comprobacionSkills(GestorMagiaTutorial gestorMagia, GestorOro gestorOro){
		if(REngine.LVL_RECOLECTOR_RECUPERAR_MANA_AUTOMATICAMENTE >0){
			if(this.contadorSkillRecargarMana > 360){
				this.contadorSkillRecargarMana =0;
				gestorMagia.aumentarMana(REngine.LVL_RECOLECTOR_RECUPERAR_MANA_AUTOMATICAMENTE * REngine.RECOLECTOR_GANANCIA_DE_MANA_SKILL_RECOLECTOR );
			}else{
				this.contadorSkillRecargarMana++;
			}
		}
		if(REngine.LVL_RECOLECTOR_GANAR_ORO_AUTOMATICAMENTE >0){
			if(this.contadorSkillRecargarOro > 360){
				this.contadorSkillRecargarOro =0;
				gestorOro.aumentarOro(REngine.RECOLECTOR_GANANCIA_DE_ORO_AUTOMATICAMENTE );
			}else{
				this.contadorSkillRecargarOro++;
			}
		}
	}

	private void comprobacionVelocidadX() {
			if(this.posX > this.lockX){
				this.velocidadX = -REngine.RECOLECTOR_SPEED;
			}else{
				this.velocidadX = REngine.RECOLECTOR_SPEED;
			}
	}
	
	private void comprobacionVelocidadZ() {
		if(this.posZ > this.lockZ){
			this.velocidadZ = -REngine.RECOLECTOR_SPEED;
		}else{
			this.velocidadZ = REngine.RECOLECTOR_SPEED;
		}
	}
	
	
	/**
	 * Overshooting lockX clamps to it, starts IR_ANGULO_2 and computes the Z heading from the
	 * clamped position.
	 */
	public void calcularPosX(){
		if(pasoActual == IR_POS_X){
			if(this.lockX >= posX){
				this.posX+=velocidadX;
				if(this.lockX < this.posX){
					posX = this.lockX;
					pasoActual++;
					this.comprobacionAngulo(false);
				}
			}else{
				if(this.lockX < posX){
					this.posX-=REngine.RECOLECTOR_SPEED;
					if(this.lockX > this.posX){
						posX = this.lockX;
						pasoActual++;
						this.comprobacionAngulo(false);
					}
				}
			}
		}
	}
	
	/**
	 * Reaching lockZ clears locked, which ends the trip at IR_RECOGER_MONEDA.
	 */
	public void calcularPosZ(){
		if(pasoActual == IR_POS_Z){
			if(this.lockZ >= posZ){
				this.posZ+=velocidadZ;
				if(this.lockZ < this.posZ){
					posZ = this.lockZ;
					locked = false;
					pasoActual++;
				}
			}else{
				if(this.lockZ < posZ){
					this.posZ-=REngine.RECOLECTOR_SPEED;
					if(this.lockZ > this.posZ){
						posZ = this.lockZ;
						locked = false;
						pasoActual++;
					}
				}
			}
		}
	}
	
	
	
	
	
}
