/*
 * Tracks the hero's mana, the three spell slots and the selected spell, and applies that spell's
 * effect to enemies. The constructor loads each slot's spell type from preferences, and `activar`
 * picks the spell from a slot. `realizarAccion` runs once per tick: it drains mana, plays the
 * spell sound on a timer and steps a sprite-sheet offset. After every mana change, the static
 * `HEIGHT_BARRAMANA` is recomputed for the mana bar. Texture lookups choose a drawable set from
 * the spell type and the graphics skill level.
 */
package com.fenredex.game.gestores;

import com.valtavel.motor.CEngine;
import com.fenredex.REngine;
import com.fenredex.game.GameRenderer;
import com.fenredex.game.clases.superclases.EnemigoGeneral;
import com.suduck.upgradethegame.R;

public class GestorMagia {
    
    //MAGIA, MANA
    public float MANA = 70;
    public float MANA_MAXIMO = 70;
    /**
     * Starts at 1.52, which is a full bar. `calcularManaActual` later rescales it to the current
     * mana; it is static, so every instance writes the same value.
     */
    public static float HEIGHT_BARRAMANA = 76*2/100f;
    public static boolean MANA_INFINITO = false;
    public static boolean SIN_MANA = false;
    
    public boolean isActive = false; //si esta activa la magia, no activa, si esta seleccionada para lanzarse, activa
    public boolean isSelected = false;  //magia que se activa con el botón de lanzar magia.
    public int magiaActiva = 0; //magia seleccionada para lanzarse en juego a todo trapo
    public int slotActivo = 0;  //slot donde se encuentra seleccionada la magia de lanzamiento directo
    
    /**
     * Holds a `TIPO_*` constant once the constructor has run; -1 is only the value before loading.
     */
    private int tipoMagiaSlot0 = -1;
    private int tipoMagiaSlot1 = -1;
    private int tipoMagiaSlot2 = -1;
    
    public float posTextureX = 0;   //variable para la posición del efecto de partículas
    public float posTextureY = 0;
    private int contadorTextura = 0;
    private int maximoContadorTextura = 0;

    /**
     * Starting at 200 makes the first `sonido` call play at once.
     */
    private int contadorSonidoMagia = 200;
    
    
    public final static int TIPO_RAYO = 0;
    public final static int TIPO_FUEGO = 1;
    public final static int TIPO_HIELO = 2;
    public final static int TIPO_VIENTO = 3;
    
    
	public GestorMagia(){
    // When nothing is stored, the slots default to lightning, fire and ice.
    tipoMagiaSlot0 = CEngine.sp.getInt("SLOT3MAGIA1", TIPO_RAYO);
    tipoMagiaSlot1 = CEngine.sp.getInt("SLOT3MAGIA2", TIPO_FUEGO);
    tipoMagiaSlot2 = CEngine.sp.getInt("SLOT3MAGIA3", TIPO_HIELO);
  }
  
    /*
     * Da mana al héroe (cuando recoge la cápsula)
     */
    public void darMana() {
      aumentarMana(REngine.RECOLECTOR_GANANCIA_DE_MANA_POR_CAPSULA);
    }
    
    public void aumentarMana(float cantidad){
    	// With `SIN_MANA` set, gains are ignored completely, and the bar is not recomputed either.
    	if(!SIN_MANA){
    		// A gain that reaches or passes the maximum clamps mana and is not added to the
    		// achievement counter; only uncapped gains are counted.
    		if(MANA + cantidad >= MANA_MAXIMO){
          MANA = MANA_MAXIMO;   //mejor que pasarse de mana
        }
        else{
         MANA += cantidad; 
         //LOGROS
         GameRenderer.LOGROS_GANANCIA_MANA += cantidad;
        }
        calcularManaActual();
    	}
    }
    
    /**
     * Reinicia el mana del héroe.
     */
    public void reiniciarMana(){
    	// Resets to full mana, or to zero when mana is disabled.
    	if(!SIN_MANA){
    		MANA = MANA_MAXIMO;
    	}
    	else{
    		MANA = 0;
    	}
      calcularManaActual();
    }
    
    public void activar(int slotActivo) {
      // With no mana nothing changes, so the spell is not selected.
      if(MANA > 0) {
    	 CEngine.pararSonidoMagia();
    	 // 180 delays the sound: `sonido` counts up to 200, so it plays on the 21st call.
    	 contadorSonidoMagia = 180;
        // A slot outside 0..2 keeps the previous `magiaActiva` but is still stored and selected.
        switch(slotActivo){
          case 0 : magiaActiva = tipoMagiaSlot0; break;
          case 1 : magiaActiva = tipoMagiaSlot1;break;
          case 2 : magiaActiva = tipoMagiaSlot2; break;
        }
        // Ice and wind keep whatever frame delay the previous spell left.
        switch(magiaActiva){
          case TIPO_RAYO :
            maximoContadorTextura = 4;
            break;
          case TIPO_FUEGO :
            maximoContadorTextura = 3;
            break;        
        }
        
        this.slotActivo = slotActivo;
        isSelected = true;
      }
    }
    
    public void desactivar() {
      isSelected = false;
      isActive = false;
      //si estaba sonando, la paro.
      CEngine.pararSonidoMagia();
    }
    
    /**
     * Only lightning can report a possible kill, through `golpear`; fire starts damage over time,
     * and wind and ice slow the enemy, so all three return false.
     */
    public boolean aplicarMagia(EnemigoGeneral enemigo){
      boolean puedeMorir = false;
      switch(magiaActiva){
        case TIPO_RAYO :
          puedeMorir = enemigo.golpear(REngine.MAGIA_RAYO_DANO);
          break;
          
        case TIPO_FUEGO :
          enemigo.activarDOT(REngine.MAGIA_FUEGO_DOTDAMAGE, REngine.MAGIA_FUEGO_DOTVECES);
        	puedeMorir = false;
          break;
          
        case TIPO_VIENTO :
          enemigo.activarViento(REngine.MAGIA_VIENTO_REALENTIZACION);
          break;
          
        case TIPO_HIELO :
          enemigo.activarHielo(REngine.MAGIA_HIELO_REALENTIZACION);
          break;      
      }
      return puedeMorir;
    }
    
    public void sonido() {
      // Once started, the sound is retriggered every 200 calls.
      if(contadorSonidoMagia >= 200) {
        switch(magiaActiva){
          case TIPO_RAYO :
            CEngine.sonidoMagiaElectricidad();
            break;
          case TIPO_FUEGO :
            CEngine.sonidoMagiaFuego();
            break;        
          case TIPO_VIENTO :
            CEngine.sonidoMagiaViento();
            break;
          case TIPO_HIELO :
            CEngine.sonidoMagiaHielo();
            break;      
        }
        contadorSonidoMagia = 0;
      }
      
      contadorSonidoMagia++;
    }
    
    public void realizarAccion() {
      // In debug mode no mana is drained, so the spell never runs out.
      if(!CEngine.DEBUG)
      	MANA -= REngine.GASTO_DE_MANA;
      // Mana is clamped at zero, and `desactivar` clears `isActive`, so the sound check below is
      // skipped.
      if(MANA < 0) {
        MANA = 0;
        desactivar();
      }
      
      if(isActive) {
        sonido();
      }
      
      calcularManaActual();
      
      //movemos la textura
      contadorTextura++;
      // The frame advances once the counter passes `maximoContadorTextura`, for example every 5
      // calls for lightning (4).
      if(contadorTextura > maximoContadorTextura) {
        contadorTextura = 0;
        posTextureX += 0.33f;
        
        // Offsets step through cells of a 3x3 sheet: (0,0), (0.33,0), (0,0.33), (0.33,0.33),
        // (0,0.66), then back to (0,0). The third column is never reached.
        if(posTextureX >= 0.33f && posTextureY >= 0.66f) {
          posTextureX = 0;
          posTextureY = 0;
        }        
        
        // When X reaches 0.66, the offset moves to the start of the next row and wraps Y past the
        // bottom.
        if(posTextureX >= 0.66f) {
          posTextureX = 0;
          posTextureY += 0.33f;
          if(posTextureY > 0.66f)
            posTextureY = 0;
        }
      }
    }
    
    protected void calcularManaActual() {
      // For example, 35 mana of 70 gives 0.76, half of the 1.52 full height.
      HEIGHT_BARRAMANA = MANA * 1.52f / MANA_MAXIMO;
    }
    
    /**
     * Devuelve la textura de la magia especificada por slot en el juego.
     * Incluye los distintos niveles.
     */
    public int devolverTexturaMagiaSlot(int slot) {        
      // Slots outside 0..2 yield 0 instead of a drawable.
      switch(slot){
        default :
          return 0;
        case 0 :
          return devolverTexturaMagia(tipoMagiaSlot0);
        case 1 :
          return devolverTexturaMagia(tipoMagiaSlot1);
          
        case 2 :
          return devolverTexturaMagia(tipoMagiaSlot2);
      }
    }
    
    
    /**
     * Devuelve la textura de una magia especificada
     */
    
    public int devolverTexturaMagia(int magia) {
      // Graphics level 4 or more uses the fourth image set, and each lower level steps down one
      // set; below 1 the `level1` drawable is returned.
      if(CEngine.LVL_SKILLS_GRAPHICS >= 4) {
        return devolverImagenLvl3(magia);
      }
      else if(CEngine.LVL_SKILLS_GRAPHICS >= 3) {
        return devolverImagenLvl2(magia);
      }
      else if(CEngine.LVL_SKILLS_GRAPHICS >= 2) {
        return devolverImagenLvl1(magia);
      }
      else if(CEngine.LVL_SKILLS_GRAPHICS >= 1) {
        return devolverImagenLvl0(magia);
      }
      return R.drawable.level1;
    }
    
    /**
     * Outside the game the third set is the highest one used, even at graphics level 4.
     */
    public int devolverTexturaMagiaFueraDelJuego(int magia){
      if(CEngine.LVL_SKILLS_GRAPHICS >= 3) {
        return devolverImagenLvl2(magia);
      }
      else if(CEngine.LVL_SKILLS_GRAPHICS >= 2) {
        return devolverImagenLvl1(magia);
      }
      else if(CEngine.LVL_SKILLS_GRAPHICS >= 1) {
        return devolverImagenLvl0(magia);
      }
      return R.drawable.level1;
    }
    
    private int devolverImagenLvl0(int magia){
      switch(magia) {
        case GestorMagia.TIPO_FUEGO : return R.drawable.fuego_1;
        case GestorMagia.TIPO_HIELO : return R.drawable.hielo_1;
        case GestorMagia.TIPO_RAYO : return R.drawable.rayo_1;
        case GestorMagia.TIPO_VIENTO : return R.drawable.viento_1;
      }
      // An unknown spell type falls back to the `level1` drawable.
      return R.drawable.level1;
    }
    
    private int devolverImagenLvl1(int magia) {
      switch(magia) {
        case GestorMagia.TIPO_FUEGO : return R.drawable.fuego_2;
        case GestorMagia.TIPO_HIELO : return R.drawable.hielo_2;
        case GestorMagia.TIPO_RAYO : return R.drawable.rayo_2;
        case GestorMagia.TIPO_VIENTO : return R.drawable.viento_2;
      }
      return R.drawable.level1;
    }
    
    private int devolverImagenLvl2(int magia) {
      switch(magia){
        case GestorMagia.TIPO_FUEGO : return R.drawable.fuego_3;
        case GestorMagia.TIPO_HIELO : return R.drawable.hielo_3;
        case GestorMagia.TIPO_RAYO : return R.drawable.rayo_3;
        case GestorMagia.TIPO_VIENTO : return R.drawable.viento_3;
      }
      return R.drawable.level1;
    }
    
    private int devolverImagenLvl3(int magia) {
      switch(magia){
        case GestorMagia.TIPO_FUEGO : return R.drawable.fuego_4;
        // Ice and wind have no fourth image and reuse their third one.
        case GestorMagia.TIPO_HIELO : return R.drawable.hielo_3;
        case GestorMagia.TIPO_RAYO : return R.drawable.rayo_4;
        case GestorMagia.TIPO_VIENTO : return R.drawable.viento_3;
      }
      return R.drawable.level1;
    }    
}
