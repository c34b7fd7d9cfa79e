/*
 * Moves a collector to a target through fixed steps held in pasoActual: turn toward the X side,
 * move along X, turn along Z, move along Z, then rest at IR_RECOGER_MONEDA. lockear sets the
 * target and fixes the first turn and both speeds. On each call, aumentarAngulo, calcularPosX and
 * calcularPosZ act only when pasoActual matches their step, and each advances pasoActual on
 * arrival so the next one takes over. comprobacionSkills separately pays timed mana and gold
 * through GestorMagia and GestorOro.
 */
package com.fenredex.game.clases;

import com.valtavel.motor.CEngine;
import com.fenredex.REngine;
import com.fenredex.game.gestores.GestorMagia;
import com.fenredex.game.gestores.GestorOro;

public class Recogedor {


    public static final int IR_ANGULO = 0;
    public static final int IR_POS_X = 1;
    public static final int IR_ANGULO_2 = 2;
    public static final int IR_POS_Z = 3;
    public static final int IR_RECOGER_MONEDA = 4;

    public static final float HEIGHT = 0.25f;
    public static final float WIDTH = 0.5f;

    public float posX = 0;
    public float posY = 6;    // Y position of the ball
    public float posZ = 0;

    public float velocidadAngular = 0;
    public float velocidadX = 0;
    public float velocidadZ = 0;

    public float lockX;
    public float lockZ;

    public float angle;
    public float angleLimite;
    public boolean locked = false;
    public int pasoActual = 0;
    public boolean destruido = false;
    public boolean displayed = false;
    public float Vo = -10;// velocidad de salida
    public int dropAsignado;

    public int tipo;

    private float posXEnLaQueCogeVelocidadNegativa;

    public int contadorSkillRecargarMana = 0;
    public int contadorSkillRecargarOro = 0;


    /**
     * pasoActual -1 matches no step, so the collector stays idle until lockear. Z always starts at
     * 0. Type 1 starts hidden while CEngine.LEVEL_MAXIMO_ALCANZADO is below 6.
     */
    public Recogedor(float posX, float posZ, int tipo) {
        pasoActual = -1;
        angle = 0.0f;
        angleLimite = 0;
        posY = -1.5f;
        this.posZ = 0;
        this.posX = posX;
        destruido = false;
        displayed = true;
        locked = false;
        if (tipo == 1 && CEngine.LEVEL_MAXIMO_ALCANZADO < 6) {
            displayed = false;
        }
        this.tipo = tipo;
    }

    /**
     * Both speeds are fixed from the position at lock time. X movement leaves posZ unchanged, so
     * velocidadZ still points the right way when the Z step begins.
     */
    public void lockear(float x, float z, int dropAsignado) {
        pasoActual = IR_ANGULO;
        lockZ = z;
        lockX = x;
        locked = true;

        this.dropAsignado = dropAsignado;
        comprobacionAngulo(true);
        comprobacionVelocidadX();
        comprobacionVelocidadZ();
    }

    /**
     * Adds velocidadAngular and, once angleLimite is passed in the direction of travel, clamps to
     * it and advances the step: IR_ANGULO to IR_POS_X, or IR_ANGULO_2 to IR_POS_Z. Clamping leaves
     * angle on a whole value that the switch in calculacionANgulo can match.
     */
    public void aumentarAngulo() {
        if (pasoActual == IR_ANGULO || pasoActual == IR_ANGULO_2) {
            angle += velocidadAngular;

            if (velocidadAngular > 0) {
                if (angle > angleLimite) {
                    pasoActual++;
                    angle = angleLimite;
                }
            } else {
                if (angle < angleLimite) {
                    pasoActual++;
                    angle = angleLimite;
                }
            }
        }
    }

    /**
     * With true, the target is -90 when lockX is smaller and 90 otherwise. With false, the target
     * is 0 when lockZ is greater, or else 180 or -180 chosen by the sign of angle. E.g. angle 90
     * with the target behind picks 180, a 90-degree turn.
     */
    private void comprobacionAngulo(boolean determinarSiEsParaGiroHorizontal) {
        if (determinarSiEsParaGiroHorizontal) {
            if (posX > lockX) {
                calculacionANgulo(-90);

            } else {
                calculacionANgulo(90);
            }
        } else {
            if (posZ < lockZ)// si el destino esta detras nuestro
            {
                calculacionANgulo(0);
            } else {
                if (angle > 0)//hay que diferencia el + de - porque sino hay problemas de loop.
                {
                    calculacionANgulo(180);

                } else {
                    calculacionANgulo(-180);

                }
            }
        }

    }


    /**
     * Adjusts the pair before setting the limit. At 90, a target of -180 becomes 180, and at -90 a
     * target of 180 becomes -180. At ±180, angle itself flips sign when the target lies on the
     * other side; e.g. angle 180 with target -90 becomes -180, so the turn is +90 rather than
     * -270. The speed sign then points from angle toward angleLimite.
     */
    private void calculacionANgulo(int anguloLOckPonertemporal) {
        switch ((int) angle)// traduccion de angulos para que no haya movimientos dobles yt se mue la camara
        {
            case 90:
                if (anguloLOckPonertemporal == -180)
                    anguloLOckPonertemporal = 180;
                break;// se rebaja al otro lado
            case 180:
                if (anguloLOckPonertemporal == -90)
                    angle = -180;
                break;
            case -180:
                if (anguloLOckPonertemporal == 90)
                    angle = 180;
                break;
            case -90:
                if (anguloLOckPonertemporal == 180)
                    anguloLOckPonertemporal = -180;
                break;
        }

        angleLimite = anguloLOckPonertemporal;
        if (angle > angleLimite) {
            velocidadAngular = (-REngine.RECOLECTOR_TURNING_SPEED);

        } else {
            velocidadAngular = (REngine.RECOLECTOR_TURNING_SPEED);

        }
    }

    /**
     * Each enabled skill pays out on every 362nd call, because its counter climbs from 0 to 361
     * before the payout resets it. Mana paid is the skill level times
     * RECOLECTOR_GANANCIA_DE_MANA_SKILL_RECOLECTOR, while gold is a flat amount whatever the
     * level.
     */
    public void comprobacionSkills(GestorMagia gestorMagia, GestorOro gestorOro) {
        if (REngine.LVL_RECOLECTOR_RECUPERAR_MANA_AUTOMATICAMENTE > 0) {
            if (contadorSkillRecargarMana > 360) {
                contadorSkillRecargarMana = 0;
                gestorMagia.aumentarMana(REngine.LVL_RECOLECTOR_RECUPERAR_MANA_AUTOMATICAMENTE
                        * REngine.RECOLECTOR_GANANCIA_DE_MANA_SKILL_RECOLECTOR);
            } else
                contadorSkillRecargarMana++;
        }
        if (REngine.LVL_RECOLECTOR_GANAR_ORO_AUTOMATICAMENTE > 0) {
            if (contadorSkillRecargarOro > 360) {
                contadorSkillRecargarOro = 0;
                gestorOro.aumentarOro(REngine.RECOLECTOR_GANANCIA_DE_ORO_AUTOMATICAMENTE);
            } else
                contadorSkillRecargarOro++;
        }
    }

    /**
     * The speed sign points toward lockX, and the start X is recorded only for leftward moves.
     */
    private void comprobacionVelocidadX() {
        if (posX > lockX) {
            velocidadX = (-REngine.RECOLECTOR_SPEED);
            posXEnLaQueCogeVelocidadNegativa = posX;
        } else
            velocidadX = (REngine.RECOLECTOR_SPEED);
    }

    private void comprobacionVelocidadZ() {
        if (posZ > lockZ) {
            velocidadZ = (-REngine.RECOLECTOR_SPEED);
        } else
            velocidadZ = (REngine.RECOLECTOR_SPEED);
    }

    /**
     * Both branches clamp to lockX on arrival, then advance to IR_ANGULO_2 and plan the Z-facing
     * turn; equal X arrives on the first call. The leftward branch subtracts RECOLECTOR_SPEED
     * directly instead of adding velocidadX.
     */
    public void calcularPosX() {
        if (pasoActual == IR_POS_X) {
            if (lockX >= posX) {
                posX += velocidadX;

                if (lockX <= posX) {
                    posX = lockX;
                    pasoActual++;
                    comprobacionAngulo(false);
                }
            } else {
                if (lockX < posX) {
                    posX -= REngine.RECOLECTOR_SPEED;

                    if (lockX >= posX) {
                        posX = lockX;
                        pasoActual++;
                        comprobacionAngulo(false);
                    }
                }
            }
        }
    }

    /**
     * Same pattern on Z. Arrival clears locked and moves to IR_RECOGER_MONEDA, where no movement
     * method acts until lockear is called again.
     */
    public void calcularPosZ() {
        if (pasoActual == IR_POS_Z) {
            if (lockZ >= posZ) {
                posZ += velocidadZ;

                if (lockZ <= posZ) {
                    posZ = lockZ;
                    locked = false;
                    pasoActual++;
                }

            } else {
                if (lockZ < posZ) {
                    posZ -= REngine.RECOLECTOR_SPEED;

                    if (lockZ >= posZ) {
                        posZ = lockZ;
                        locked = false;
                        pasoActual++;
                    }
                }
            }
        }
    }
}
