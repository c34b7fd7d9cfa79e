/*
 * Keeps a running total of the gold earned during a round.
 */
package com.fenredex.game.gestores;

public class GestorOro {

  public int contadorDineroGanadoEnRonda = 0;
  
  public void aumentarOro(int valor) {
    contadorDineroGanadoEnRonda += valor;
  }
}
