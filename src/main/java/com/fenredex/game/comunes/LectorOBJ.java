/*
 * Loads Wavefront OBJ models from raw Android resources and turns them into vertex data for a
 * fixed set of game objects. Each cargarX method passes a fixed kind number to readModelVT. That
 * method collects the v, vn, vt and f lines, expands every face into flat per-corner position,
 * normal and texture arrays, and stores them in the fields for that kind as three direct
 * FloatBuffers plus a face count. The matching drawX method later binds those three buffers to the
 * given shader attribute handles and returns the face count. A kind must be loaded before its draw
 * method runs, because every buffer field starts out null.
 */
package com.fenredex.game.comunes;

import android.content.Context;
import android.opengl.GLES20;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

/**
 * All model data lives in instance fields, so the instance that ran the cargarX calls is the one
 * whose drawX methods have data to bind.
 */
public class LectorOBJ {
	
	/**
	 * Each kind has three buffers. Positions hold 3 floats per corner, normals 3 and texture
	 * coordinates 2, with 3 corners per face, stored corner after corner in face order. All stay
	 * null until the kind's loader runs.
	 */
	public FloatBuffer mCoinPositions=null;
	public FloatBuffer mCoinNormals=null;
	public FloatBuffer mCoinTexture=null;
	                       
	public FloatBuffer mRecogedorPositions=null;
	public FloatBuffer mRecogedorNormals=null;
	public FloatBuffer mRecogedorTexture=null;
	
	public FloatBuffer mManaPositions=null;
	public FloatBuffer mManaNormals=null;
	public FloatBuffer mManaTexture=null;
	
	public FloatBuffer mAsteroidePositions=null;
	public FloatBuffer mAsteroideNormals=null;
	public FloatBuffer mAsteroideTexture=null;
	
	public FloatBuffer mEndLinePositions=null;
	public FloatBuffer mEndLineNormals=null;
	public FloatBuffer mEndLineTexture=null;
	
	
	public FloatBuffer mLaserPositions=null;
	public FloatBuffer mLaserNormals=null;
	public FloatBuffer mLaserTexture=null;
	
	public FloatBuffer mBombPositions=null;
	public FloatBuffer mBombNormals=null;
	public FloatBuffer mBombTexture=null;
	    
	/**
	 * The mBoss buffers, with no digit, are filled by kind 8 and pair with totalCarasBoss1.
	 */
	public FloatBuffer mBossPositions=null;
	public FloatBuffer mBossNormals=null;
	public FloatBuffer mBossTexture=null;	
	    
	public FloatBuffer mBoss2Positions=null;
	public FloatBuffer mBoss2Normals=null;
	public FloatBuffer mBoss2Texture=null;	
	
	

	public FloatBuffer mBoss3Positions=null;
	public FloatBuffer mBoss3Normals=null;
	public FloatBuffer mBoss3Texture=null;	
	
	public FloatBuffer mEnemigoPositions=null;
	public FloatBuffer mEnemigoNormals=null;
	public FloatBuffer mEnemigoTexture=null;

	public FloatBuffer mEnemigo2Positions=null;
	public FloatBuffer mEnemigo2Normals=null;
	public FloatBuffer mEnemigo2Texture=null;
	
	public FloatBuffer mEnemigo3Positions=null;
	public FloatBuffer mEnemigo3Normals=null;
	public FloatBuffer mEnemigo3Texture=null;
	
	public FloatBuffer mEnemigo4Positions=null;
	public FloatBuffer mEnemigo4Normals=null;
	public FloatBuffer mEnemigo4Texture=null;
	
	public FloatBuffer mEnemigo5Positions=null;
	public FloatBuffer mEnemigo5Normals=null;
	public FloatBuffer mEnemigo5Texture=null;
	
	public FloatBuffer mEnemigo6Positions=null;
	public FloatBuffer mEnemigo6Normals=null;
	public FloatBuffer mEnemigo6Texture=null;
	

	public FloatBuffer mEnemigo7Positions=null;
	public FloatBuffer mEnemigo7Normals=null;
	public FloatBuffer mEnemigo7Texture=null;
	
	public FloatBuffer mCorazonPositions=null;
	public FloatBuffer mCorazonNormals=null;
	public FloatBuffer mCorazonTexture=null;
	
	public FloatBuffer mUpgradePositions=null;
	public FloatBuffer mUpgradeNormals=null;
	public FloatBuffer mUpgradeTexture=null;
	
	public FloatBuffer mTalentPositions=null;
	public FloatBuffer mTalentNormals=null;
	public FloatBuffer mTalentTexture=null;
	                       

	/**
	 * Face counts, one per kind, each set to the number of f lines read for that kind. They stay 0
	 * until the kind is loaded, and each draw method returns the count of its own kind.
	 */
	int totalCarasEnemigo=0;
	int totalCarasEnemigo2=0;
	int totalCarasEnemigo3=0;
	int totalCarasEnemigo4=0;
	int totalCarasEnemigo5=0;
	int totalCarasEnemigo6=0;
	int totalCarasEnemigo7=0;
	
	int totalCarasCoin=0;
	int totalCarasRecogedor=0;
	int totalCarasMana=0;
	int totalCarasAsteroide=0;
	int totalCarasEndLine=0;
	int totalCarasLaser=0;	
	int totalCarasBomb=0;
	
	
	/**
	 * totalCarasBoss1 is the count that goes with the mBoss buffers. totalCarasBoss2 and
	 * totalCarasBoss3 go with mBoss2 and mBoss3.
	 */
	int totalCarasBoss1=0;
	int totalCarasBoss2=0;
	int totalCarasBoss3=0;
	
	int totalCarasCorazon=0;
	int totalCarasUpgrade=0;
	int totalCarasTalent=0;
	                       
	/**
	 * Kind 0. Kind numbers are the case labels in readModelVT's switch, so a loader and its case
	 * must agree, or the data lands in another model's fields.
	 */
	public void cargarEnemigo(Context context, int resourceid){
		readModelVT(context,resourceid,0);
	}
	
	/**
	 * Kind 1 fills the mCoin buffers and totalCarasCoin.
	 */
	public void cargarCoin(Context context, int resourceid){
		readModelVT(context,resourceid,1);
	}
	
	/**
	 * Kind 2 fills the mRecogedor buffers and totalCarasRecogedor.
	 */
	public void cargarRecogedor(Context context, int resourceid){
		readModelVT(context,resourceid,2);
	}	
	
	/**
	 * The laser uses kind 6 even though this loader is declared before the ones for kinds 3, 4 and
	 * 5; only the number decides which case stores the data.
	 */
	public void cargarLaser(Context context, int resourceid){
		readModelVT(context,resourceid,6);
	}
	
	/**
	 * Kind 3 fills the mMana buffers and totalCarasMana.
	 */
	public void cargarMana(Context context, int resourceid){
		readModelVT(context,resourceid,3);
	}
	
	/**
	 * Kind 4 fills the mAsteroide buffers and totalCarasAsteroide.
	 */
	public void cargarAsteroide(Context context, int resourceid){
		readModelVT(context,resourceid,4);
	}	
	
	/**
	 * Kind 5 fills the mEndLine buffers and totalCarasEndLine.
	 */
	public void cargarEndLine(Context context, int resourceid){
		readModelVT(context,resourceid,5);
	}
	
	/**
	 * Kind 7 fills the mBomb buffers, read back by drawBomb.
	 */
	public void cargarBomba(Context context, int resourceid){
		readModelVT(context,resourceid,7);
	}
	
	/**
	 * Kind 8 fills the mBoss buffers and totalCarasBoss1, which drawBoss reads back.
	 */
	public void cargarBoss1(Context context, int resourceid){
		readModelVT(context,resourceid,8);
	}
	
	/**
	 * Kind 9 fills the mBoss2 buffers and totalCarasBoss2.
	 */
	public void cargarBoss2(Context context, int resourceid){
		readModelVT(context,resourceid,9);
	}

	/**
	 * Kind 10 fills the mBoss3 buffers and totalCarasBoss3.
	 */
	public void cargarBoss3(Context context, int resourceid){
		readModelVT(context,resourceid,10);
	}
	
	/**
	 * Kinds 11 to 16 cover enemies 2 to 7 in order, one number per loader.
	 */
	public void cargarEnemigo2(Context context, int resourceid){
		readModelVT(context,resourceid,11);
	}
	
	public void cargarEnemigo3(Context context, int resourceid){
		readModelVT(context,resourceid,12);
	}
	
	public void cargarEnemigo4(Context context, int resourceid){
		readModelVT(context,resourceid,13);
	}
	
	public void cargarEnemigo5(Context context, int resourceid){
		readModelVT(context,resourceid,14);
	}
	
	public void cargarEnemigo6(Context context, int resourceid){
		readModelVT(context,resourceid,15);
	}
	
	/**
	 * Kind 16 fills the mEnemigo7 buffers and totalCarasEnemigo7.
	 */
	public void cargarEnemigo7(Context context, int resourceid){
		readModelVT(context,resourceid,16);
	}
	
	/**
	 * Kind 17 fills the mCorazon buffers and totalCarasCorazon.
	 */
	public void cargarCorazon(Context context, int resourceid){
		readModelVT(context,resourceid,17);
	}
	
	/**
	 * Kind 18 fills the mUpgrade buffers and totalCarasUpgrade.
	 */
	public void cargarUpgrade(Context context, int resourceid){
		readModelVT(context,resourceid,18);
	}
	
	
	
	/**
	 * Kind 19 is the last case in the switch. A new model kind needs both a loader here and a new
	 * case there.
	 */
	public void cargarTalent(Context context, int resourceid){
		readModelVT(context,resourceid,19);
	}
	
	
	/**
	 * Binds the talent model's three buffers to the shader attributes and returns its face count;
	 * the number of vertices in the buffers is three times that count. If cargarTalent has not
	 * run, the first buffer access throws NullPointerException.
	 */
	public int drawTalent(int muPositionHandle,int muNormalHandle,int muTextureHandle){
		// glVertexAttribPointer reads from the buffer's current position, so rewinding to 0 makes
		// the attribute start at the first corner even if the position was moved elsewhere.
		mTalentPositions.position(0);
		// Size 3, float type, not normalized and stride 0: each corner is three tightly packed
		// floats, the layout readModelVT writes.
		GLES20.glVertexAttribPointer(muPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mTalentPositions);
		GLES20.glEnableVertexAttribArray(muPositionHandle);
		
		mTalentNormals.position(0);
		GLES20.glVertexAttribPointer(muNormalHandle, 3, GLES20.GL_FLOAT, false, 0, mTalentNormals);
		GLES20.glEnableVertexAttribArray(muNormalHandle);
		
		mTalentTexture.position(0);
		// Texture coordinates are two floats per corner, so the size here is 2 where the other two
		// attributes use 3.
		GLES20.glVertexAttribPointer(muTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mTalentTexture);
		GLES20.glEnableVertexAttribArray(muTextureHandle);
		
		// The value returned is the number of f lines read for this kind, not the number of
		// corners.
		return totalCarasTalent;
	}
	
	
	/**
	 * Binds the buffers filled by kind 8 (cargarBoss1) and returns totalCarasBoss1.
	 */
	public int drawBoss(int muPositionHandle,int muNormalHandle,int muTextureHandle){
		mBossPositions.position(0);
		GLES20.glVertexAttribPointer(muPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mBossPositions);
		GLES20.glEnableVertexAttribArray(muPositionHandle);
		
		mBossNormals.position(0);
		GLES20.glVertexAttribPointer(muNormalHandle, 3, GLES20.GL_FLOAT, false, 0, mBossNormals);
		GLES20.glEnableVertexAttribArray(muNormalHandle);
		
		mBossTexture.position(0);
		GLES20.glVertexAttribPointer(muTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mBossTexture);
		GLES20.glEnableVertexAttribArray(muTextureHandle);
		
		return totalCarasBoss1;
	}
	
	/**
	 * Binds the kind 9 buffers from cargarBoss2 and returns totalCarasBoss2.
	 */
	public int drawBoss2(int muPositionHandle,int muNormalHandle,int muTextureHandle){
		mBoss2Positions.position(0);
		GLES20.glVertexAttribPointer(muPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mBoss2Positions);
		GLES20.glEnableVertexAttribArray(muPositionHandle);
		
		mBoss2Normals.position(0);
		GLES20.glVertexAttribPointer(muNormalHandle, 3, GLES20.GL_FLOAT, false, 0, mBoss2Normals);
		GLES20.glEnableVertexAttribArray(muNormalHandle);
		
		mBoss2Texture.position(0);
		GLES20.glVertexAttribPointer(muTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mBoss2Texture);
		GLES20.glEnableVertexAttribArray(muTextureHandle);
		
		return totalCarasBoss2;
	}
	
	/**
	 * Binds the kind 10 buffers from cargarBoss3 and returns totalCarasBoss3.
	 */
	public int drawBoss3(int muPositionHandle,int muNormalHandle,int muTextureHandle){
		mBoss3Positions.position(0);
		GLES20.glVertexAttribPointer(muPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mBoss3Positions);
		GLES20.glEnableVertexAttribArray(muPositionHandle);
		
		mBoss3Normals.position(0);
		GLES20.glVertexAttribPointer(muNormalHandle, 3, GLES20.GL_FLOAT, false, 0, mBoss3Normals);
		GLES20.glEnableVertexAttribArray(muNormalHandle);
		
		mBoss3Texture.position(0);
		GLES20.glVertexAttribPointer(muTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mBoss3Texture);
		GLES20.glEnableVertexAttribArray(muTextureHandle);
		
		return totalCarasBoss3;
	}
	
	
	/**
	 * Binds the kind 7 buffers loaded by cargarBomba and returns totalCarasBomb.
	 */
	public int drawBomb(int muPositionHandle,int muNormalHandle,int muTextureHandle){
		mBombPositions.position(0);
		GLES20.glVertexAttribPointer(muPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mBombPositions);
		GLES20.glEnableVertexAttribArray(muPositionHandle);
		
		mBombNormals.position(0);
		GLES20.glVertexAttribPointer(muNormalHandle, 3, GLES20.GL_FLOAT, false, 0, mBombNormals);
		GLES20.glEnableVertexAttribArray(muNormalHandle);
		
		mBombTexture.position(0);
		GLES20.glVertexAttribPointer(muTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mBombTexture);
		GLES20.glEnableVertexAttribArray(muTextureHandle);
		
		return totalCarasBomb;
	}
	
	/**
	 * Binds the kind 17 heart buffers from cargarCorazon and returns their face count.
	 */
	public int drawCorazon(int muPositionHandle,int muNormalHandle,int muTextureHandle){
		mCorazonPositions.position(0);
		GLES20.glVertexAttribPointer(muPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mCorazonPositions);
		GLES20.glEnableVertexAttribArray(muPositionHandle);
		
		mCorazonNormals.position(0);
		GLES20.glVertexAttribPointer(muNormalHandle, 3, GLES20.GL_FLOAT, false, 0, mCorazonNormals);
		GLES20.glEnableVertexAttribArray(muNormalHandle);
		
		mCorazonTexture.position(0);
		GLES20.glVertexAttribPointer(muTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mCorazonTexture);
		GLES20.glEnableVertexAttribArray(muTextureHandle);
		
		return totalCarasCorazon;
	}
	
	
	/**
	 * Binds the kind 18 buffers from cargarUpgrade and returns totalCarasUpgrade.
	 */
	public int drawUpgrade(int muPositionHandle,int muNormalHandle,int muTextureHandle){
		mUpgradePositions.position(0);
		GLES20.glVertexAttribPointer(muPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mUpgradePositions);
		GLES20.glEnableVertexAttribArray(muPositionHandle);
		
		mUpgradeNormals.position(0);
		GLES20.glVertexAttribPointer(muNormalHandle, 3, GLES20.GL_FLOAT, false, 0, mUpgradeNormals);
		GLES20.glEnableVertexAttribArray(muNormalHandle);
		
		mUpgradeTexture.position(0);
		GLES20.glVertexAttribPointer(muTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mUpgradeTexture);
		GLES20.glEnableVertexAttribArray(muTextureHandle);
		
		return totalCarasUpgrade;
	}
	
	
	/**
	 * Binds the kind 6 buffers from cargarLaser and returns totalCarasLaser.
	 */
	public int drawLaser(int muPositionHandle,int muNormalHandle,int muTextureHandle){
		mLaserPositions.position(0);
		GLES20.glVertexAttribPointer(muPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mLaserPositions);
		GLES20.glEnableVertexAttribArray(muPositionHandle);
		
		mLaserNormals.position(0);
		GLES20.glVertexAttribPointer(muNormalHandle, 3, GLES20.GL_FLOAT, false, 0, mLaserNormals);
		GLES20.glEnableVertexAttribArray(muNormalHandle);
		
		mLaserTexture.position(0);
		GLES20.glVertexAttribPointer(muTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mLaserTexture);
		GLES20.glEnableVertexAttribArray(muTextureHandle);
		
		return totalCarasLaser;
	}
	
	/**
	 * Binds the kind 5 buffers from cargarEndLine and returns totalCarasEndLine.
	 */
	public int drawEndLine(int muPositionHandle,int muNormalHandle,int muTextureHandle){
		mEndLinePositions.position(0);
		GLES20.glVertexAttribPointer(muPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mEndLinePositions);
		GLES20.glEnableVertexAttribArray(muPositionHandle);
		
		mEndLineNormals.position(0);
		GLES20.glVertexAttribPointer(muNormalHandle, 3, GLES20.GL_FLOAT, false, 0, mEndLineNormals);
		GLES20.glEnableVertexAttribArray(muNormalHandle);
		
		mEndLineTexture.position(0);
		GLES20.glVertexAttribPointer(muTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mEndLineTexture);
		GLES20.glEnableVertexAttribArray(muTextureHandle);
		
		return totalCarasEndLine;
	}

	/**
	 * Binds the kind 4 buffers from cargarAsteroide and returns totalCarasAsteroide.
	 */
	public int drawAsteroide(int muPositionHandle,int muNormalHandle,int muTextureHandle){
		mAsteroidePositions.position(0);
		GLES20.glVertexAttribPointer(muPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mAsteroidePositions);
		GLES20.glEnableVertexAttribArray(muPositionHandle);
		
		mAsteroideNormals.position(0);
		GLES20.glVertexAttribPointer(muNormalHandle, 3, GLES20.GL_FLOAT, false, 0, mAsteroideNormals);
		GLES20.glEnableVertexAttribArray(muNormalHandle);
		
		mAsteroideTexture.position(0);
		GLES20.glVertexAttribPointer(muTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mAsteroideTexture);
		GLES20.glEnableVertexAttribArray(muTextureHandle);
		
		return totalCarasAsteroide;
	}

	
	/**
	 * Binds the kind 3 buffers from cargarMana and returns totalCarasMana.
	 */
	public int drawMana(int muPositionHandle,int muNormalHandle,int muTextureHandle){
		mManaPositions.position(0);
		GLES20.glVertexAttribPointer(muPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mManaPositions);
		GLES20.glEnableVertexAttribArray(muPositionHandle);
		
		mManaNormals.position(0);
		GLES20.glVertexAttribPointer(muNormalHandle, 3, GLES20.GL_FLOAT, false, 0, mManaNormals);
		GLES20.glEnableVertexAttribArray(muNormalHandle);
		
		mManaTexture.position(0);
		GLES20.glVertexAttribPointer(muTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mManaTexture);
		GLES20.glEnableVertexAttribArray(muTextureHandle);
		
		return totalCarasMana;
		
	}
	
	/**
	 * Binds the kind 2 buffers from cargarRecogedor and returns totalCarasRecogedor.
	 */
	public int drawRecogedor(int muPositionHandle,int muNormalHandle,int muTextureHandle){
		mRecogedorPositions.position(0);
		GLES20.glVertexAttribPointer(muPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mRecogedorPositions);
		GLES20.glEnableVertexAttribArray(muPositionHandle);
		
		mRecogedorNormals.position(0);
		GLES20.glVertexAttribPointer(muNormalHandle, 3, GLES20.GL_FLOAT, false, 0, mRecogedorNormals);
		GLES20.glEnableVertexAttribArray(muNormalHandle);
		
		mRecogedorTexture.position(0);
		GLES20.glVertexAttribPointer(muTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mRecogedorTexture);
		GLES20.glEnableVertexAttribArray(muTextureHandle);
		
		return totalCarasRecogedor;
	}
	
	/**
	 * Binds the kind 1 buffers from cargarCoin and returns totalCarasCoin.
	 */
	public int drawCoin(int muPositionHandle,int muNormalHandle,int muTextureHandle){
		mCoinPositions.position(0);
		GLES20.glVertexAttribPointer(muPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mCoinPositions);
		GLES20.glEnableVertexAttribArray(muPositionHandle);
		
		mCoinNormals.position(0);
		GLES20.glVertexAttribPointer(muNormalHandle, 3, GLES20.GL_FLOAT, false, 0, mCoinNormals);
		GLES20.glEnableVertexAttribArray(muNormalHandle);
		
		mCoinTexture.position(0);
		GLES20.glVertexAttribPointer(muTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mCoinTexture);
		GLES20.glEnableVertexAttribArray(muTextureHandle);
		
		return totalCarasCoin;
	}
	
	
	/**
	 * Binds the kind 0 buffers from cargarEnemigo and returns totalCarasEnemigo.
	 */
	public int drawEnemigo(int muPositionHandle,int muNormalHandle,int muTextureHandle){
		mEnemigoPositions.position(0);
		GLES20.glVertexAttribPointer(muPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mEnemigoPositions);
		GLES20.glEnableVertexAttribArray(muPositionHandle);
		
		mEnemigoNormals.position(0);
		GLES20.glVertexAttribPointer(muNormalHandle, 3, GLES20.GL_FLOAT, false, 0, mEnemigoNormals);
		GLES20.glEnableVertexAttribArray(muNormalHandle);
		
		mEnemigoTexture.position(0);
		GLES20.glVertexAttribPointer(muTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mEnemigoTexture);
		GLES20.glEnableVertexAttribArray(muTextureHandle);
		
		return totalCarasEnemigo;
	}
	
	/**
	 * Binds the kind 11 buffers from cargarEnemigo2 and returns their face count.
	 */
	public int drawEnemigo2(int muPositionHandle,int muNormalHandle,int muTextureHandle){
		mEnemigo2Positions.position(0);
		GLES20.glVertexAttribPointer(muPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mEnemigo2Positions);
		GLES20.glEnableVertexAttribArray(muPositionHandle);
		
		mEnemigo2Normals.position(0);
		GLES20.glVertexAttribPointer(muNormalHandle, 3, GLES20.GL_FLOAT, false, 0, mEnemigo2Normals);
		GLES20.glEnableVertexAttribArray(muNormalHandle);
		
		mEnemigo2Texture.position(0);
		GLES20.glVertexAttribPointer(muTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mEnemigo2Texture);
		GLES20.glEnableVertexAttribArray(muTextureHandle);
		
		return totalCarasEnemigo2;
	}
	
	/**
	 * Binds the kind 12 buffers from cargarEnemigo3 and returns their face count.
	 */
	public int drawEnemigo3(int muPositionHandle,int muNormalHandle,int muTextureHandle){
		mEnemigo3Positions.position(0);
		GLES20.glVertexAttribPointer(muPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mEnemigo3Positions);
		GLES20.glEnableVertexAttribArray(muPositionHandle);
		
		mEnemigo3Normals.position(0);
		GLES20.glVertexAttribPointer(muNormalHandle, 3, GLES20.GL_FLOAT, false, 0, mEnemigo3Normals);
		GLES20.glEnableVertexAttribArray(muNormalHandle);
		
		mEnemigo3Texture.position(0);
		GLES20.glVertexAttribPointer(muTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mEnemigo3Texture);
		GLES20.glEnableVertexAttribArray(muTextureHandle);
		
		return totalCarasEnemigo3;
	}
	
	/**
	 * Binds the kind 13 buffers from cargarEnemigo4 and returns their face count.
	 */
	public int drawEnemigo4(int muPositionHandle,int muNormalHandle,int muTextureHandle){
		mEnemigo4Positions.position(0);
		GLES20.glVertexAttribPointer(muPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mEnemigo4Positions);
		GLES20.glEnableVertexAttribArray(muPositionHandle);
		
		mEnemigo4Normals.position(0);
		GLES20.glVertexAttribPointer(muNormalHandle, 3, GLES20.GL_FLOAT, false, 0, mEnemigo4Normals);
		GLES20.glEnableVertexAttribArray(muNormalHandle);
		
		mEnemigo4Texture.position(0);
		GLES20.glVertexAttribPointer(muTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mEnemigo4Texture);
		GLES20.glEnableVertexAttribArray(muTextureHandle);
		
		return totalCarasEnemigo4;
	}
	
	/**
	 * Binds the kind 14 buffers from cargarEnemigo5 and returns their face count.
	 */
	public int drawEnemigo5(int muPositionHandle,int muNormalHandle,int muTextureHandle){
		mEnemigo5Positions.position(0);
		GLES20.glVertexAttribPointer(muPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mEnemigo5Positions);
		GLES20.glEnableVertexAttribArray(muPositionHandle);
		
		mEnemigo5Normals.position(0);
		GLES20.glVertexAttribPointer(muNormalHandle, 3, GLES20.GL_FLOAT, false, 0, mEnemigo5Normals);
		GLES20.glEnableVertexAttribArray(muNormalHandle);
		
		mEnemigo5Texture.position(0);
		GLES20.glVertexAttribPointer(muTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mEnemigo5Texture);
		GLES20.glEnableVertexAttribArray(muTextureHandle);
		
		return totalCarasEnemigo5;
	}
	
	/**
	 * Binds the kind 15 buffers from cargarEnemigo6 and returns their face count.
	 */
	public int drawEnemigo6(int muPositionHandle,int muNormalHandle,int muTextureHandle){
		mEnemigo6Positions.position(0);
		GLES20.glVertexAttribPointer(muPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mEnemigo6Positions);
		GLES20.glEnableVertexAttribArray(muPositionHandle);
		
		mEnemigo6Normals.position(0);
		GLES20.glVertexAttribPointer(muNormalHandle, 3, GLES20.GL_FLOAT, false, 0, mEnemigo6Normals);
		GLES20.glEnableVertexAttribArray(muNormalHandle);
		
		mEnemigo6Texture.position(0);
		GLES20.glVertexAttribPointer(muTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mEnemigo6Texture);
		GLES20.glEnableVertexAttribArray(muTextureHandle);
		
		return totalCarasEnemigo6;
	}
	
	/**
	 * Binds the kind 16 buffers from cargarEnemigo7 and returns their face count.
	 */
	public int drawEnemigo7(int muPositionHandle,int muNormalHandle,int muTextureHandle){
		mEnemigo7Positions.position(0);
		GLES20.glVertexAttribPointer(muPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mEnemigo7Positions);
		GLES20.glEnableVertexAttribArray(muPositionHandle);
		
		mEnemigo7Normals.position(0);
		GLES20.glVertexAttribPointer(muNormalHandle, 3, GLES20.GL_FLOAT, false, 0, mEnemigo7Normals);
		GLES20.glEnableVertexAttribArray(muNormalHandle);
		
		mEnemigo7Texture.position(0);
		GLES20.glVertexAttribPointer(muTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mEnemigo7Texture);
		GLES20.glEnableVertexAttribArray(muTextureHandle);
		
		return totalCarasEnemigo7;
	}
	                       
	/**
	 * Parses one OBJ resource and stores the result in the fields chosen by tipo. Faces are
	 * unrolled into non-indexed triangle data: each corner copies its own position, normal and
	 * texture values, so a vertex shared by several faces appears once per face. A tipo with no
	 * matching case still parses the whole file, but nothing is stored.
	 */
	private void readModelVT(Context context,int resourceid,int tipo){
		String linea;
		// The text after each prefix is kept as a string and parsed only when a face refers to it.
		// List index i holds the OBJ element numbered i+1.
		ArrayList<String> vertices=new ArrayList<String>();
		ArrayList<String> normales=new ArrayList<String>();
		ArrayList<String> textura=new ArrayList<String>();
		ArrayList<String> caras=new ArrayList<String>();
		
		InputStream is=null;
		InputStreamReader isr=null;
		BufferedReader br=null;
		try{
			// The raw resource is read as text through a buffered reader so it can be scanned line
			// by line.
			is=context.getResources().openRawResource(resourceid);
			isr=new InputStreamReader(is);
			br=new BufferedReader(isr);
			while((linea=br.readLine())!=null){
				// The space in each prefix keeps vn and vt lines out of the position list. Lines
				// with any other prefix, such as comments, group or material lines, match no test
				// and are skipped.
				if(linea.startsWith("v ")){
					vertices.add(linea.substring(2));
				}
				if(linea.startsWith("vn ")){
					normales.add(linea.substring(3));
				}
				if(linea.startsWith("vt ")){
					textura.add(linea.substring(3));
				}
				if(linea.startsWith("f ")){
					caras.add(linea.substring(2));
				}
			}
		}catch(IOException e){
			// A read error is printed and the method carries on with the lines collected so far.
			// If none were collected, the kind ends up with empty buffers and a face count of 0.
			e.printStackTrace();
		}finally{
			// Each stream in the chain is closed in its own try with close errors ignored, so no
			// exception from closing leaves this method.
			if(is!=null){
				try{
					is.close();
				}catch(IOException e){
				}
			}
			if(isr!=null){
				try{
					isr.close();
				}catch(IOException e){
				}
			}
			if(br!=null){
				try{
					br.close();
				}catch(IOException e){
				}
			}
		}
		                       
		// The arrays are sized for triangles: 3 corners per face, with 3 floats each for position
		// and normal and 2 for texture. For 100 faces that is 900, 900 and 600 floats. Faces with
		// more than three corners, or vt lines with more than two numbers, write past the end and
		// throw ArrayIndexOutOfBoundsException.
		float[] t_vert = new float[caras.size()*3*3];
		float[] t_norm = new float[caras.size()*3*3];
		float[] t_text = new float[caras.size()*3*2];
		                       
		// Write cursors into the three arrays. Each advances by the number of values copied per
		// corner, so after the last face each equals its array's length.
		int contVert=0;
		int contNorm=0;
		int contText=0;
		                       
		for(String cara:caras){
			// Corners must be separated by single spaces. An extra or trailing separator yields an
			// empty token, and parsing its index throws NumberFormatException.
			String[] datoscara=cara.split(" ");
			for(String dato:datoscara){
				// Each corner must be in v/vt/vn form with all three indices. In the v//vn form
				// the middle part is empty and Integer.parseInt rejects it; a bare v leaves too
				// few parts for the lookups below.
				String[] touvn=dato.split("/");
				// OBJ indices start at 1, so 1 is subtracted. For example, corner 5/2/7 takes
				// position 5, texture 2 and normal 7, found at list indices 4, 1 and 6. Zero or
				// negative indices fail the lookup.
				String vertice=vertices.get(Integer.parseInt(touvn[0])-1);
				String vtextura=textura.get(Integer.parseInt(touvn[1])-1);
				String vnormal=normales.get(Integer.parseInt(touvn[2])-1);
				// The stored text is split again for every corner that uses it, so a shared vertex
				// is parsed once per use.
				String[] datosvert=vertice.split(" ");
				String[] datosnorm=vnormal.split(" ");
				String[] datostext=vtextura.split(" ");
				                       
				// For example, the first face's three corners fill t_vert[0..2], [3..5] and
				// [6..8], and the second face continues at index 9.
				for(String str:datosvert){
					t_vert[contVert++]=Float.parseFloat(str);
				}
				                       
				for(String str:datosnorm){
					t_norm[contNorm++]=Float.parseFloat(str);
				}
				                       
				// Two texture values per corner move contText by 2, which matches the factor of 2
				// used when sizing t_text.
				for(String str:datostext){
					t_text[contText++]=Float.parseFloat(str);
				}
				                       
			}
		}
		
		
		// Hands the three flat arrays and the face count to the fields of the chosen kind. Loading
		// the same kind again replaces its earlier buffers and count.
		switch(tipo){
		case 0://enemigo
			// GL reads vertex data from native memory, so each buffer is direct, uses 4 bytes per
			// float and follows the device's byte order.
			mEnemigoPositions=ByteBuffer.allocateDirect(t_vert.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			// put leaves the position at the end of the data, so it is reset to 0 to make the
			// buffer readable from the start.
			mEnemigoPositions.put(t_vert).position(0);
			mEnemigoNormals=ByteBuffer.allocateDirect(t_norm.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mEnemigoNormals.put(t_norm).position(0);
			mEnemigoTexture=ByteBuffer.allocateDirect(t_text.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mEnemigoTexture.put(t_text).position(0);		
			// This counts face lines, not vertices. Each face adds three corners to the buffers.
			totalCarasEnemigo=caras.size();
		break;
		// Kind 1, reached from cargarCoin; drawCoin reads these buffers.
		case 1://coin
			mCoinPositions=ByteBuffer.allocateDirect(t_vert.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mCoinPositions.put(t_vert).position(0);
			mCoinNormals=ByteBuffer.allocateDirect(t_norm.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mCoinNormals.put(t_norm).position(0);
			mCoinTexture=ByteBuffer.allocateDirect(t_text.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mCoinTexture.put(t_text).position(0);		
			totalCarasCoin=caras.size();						
		break;
		// Kind 2, reached from cargarRecogedor.
		case 2://recogedor
			mRecogedorPositions=ByteBuffer.allocateDirect(t_vert.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mRecogedorPositions.put(t_vert).position(0);
			mRecogedorNormals=ByteBuffer.allocateDirect(t_norm.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mRecogedorNormals.put(t_norm).position(0);
			mRecogedorTexture=ByteBuffer.allocateDirect(t_text.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mRecogedorTexture.put(t_text).position(0);		
			totalCarasRecogedor=caras.size();						
		break;
		// Kind 3, reached from cargarMana.
		case 3://mana
			mManaPositions=ByteBuffer.allocateDirect(t_vert.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mManaPositions.put(t_vert).position(0);
			mManaNormals=ByteBuffer.allocateDirect(t_norm.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mManaNormals.put(t_norm).position(0);
			mManaTexture=ByteBuffer.allocateDirect(t_text.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mManaTexture.put(t_text).position(0);		
			totalCarasMana=caras.size();						
		break;
		// Kind 4, reached from cargarAsteroide.
		case 4://asteroide
			mAsteroidePositions=ByteBuffer.allocateDirect(t_vert.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mAsteroidePositions.put(t_vert).position(0);
			mAsteroideNormals=ByteBuffer.allocateDirect(t_norm.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mAsteroideNormals.put(t_norm).position(0);
			mAsteroideTexture=ByteBuffer.allocateDirect(t_text.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mAsteroideTexture.put(t_text).position(0);		
			totalCarasAsteroide=caras.size();						
		break;
		// Kind 5, reached from cargarEndLine.
		case 5://end line
			mEndLinePositions=ByteBuffer.allocateDirect(t_vert.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mEndLinePositions.put(t_vert).position(0);
			mEndLineNormals=ByteBuffer.allocateDirect(t_norm.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mEndLineNormals.put(t_norm).position(0);
			mEndLineTexture=ByteBuffer.allocateDirect(t_text.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mEndLineTexture.put(t_text).position(0);		
			totalCarasEndLine=caras.size();						
		break;
		// Kind 6, reached from cargarLaser.
		case 6://Laser
			mLaserPositions=ByteBuffer.allocateDirect(t_vert.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mLaserPositions.put(t_vert).position(0);
			mLaserNormals=ByteBuffer.allocateDirect(t_norm.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mLaserNormals.put(t_norm).position(0);
			mLaserTexture=ByteBuffer.allocateDirect(t_text.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mLaserTexture.put(t_text).position(0);		
			totalCarasLaser=caras.size();						
		break;
		// Kind 7, reached from cargarBomba; drawBomb reads these buffers.
		case 7://Bombs
			mBombPositions=ByteBuffer.allocateDirect(t_vert.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mBombPositions.put(t_vert).position(0);
			mBombNormals=ByteBuffer.allocateDirect(t_norm.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mBombNormals.put(t_norm).position(0);
			mBombTexture=ByteBuffer.allocateDirect(t_text.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mBombTexture.put(t_text).position(0);		
			totalCarasBomb=caras.size();						
		break;
		// Kind 8 fills the mBoss buffers and sets totalCarasBoss1 together with them.
		case 8://boss1
			mBossPositions=ByteBuffer.allocateDirect(t_vert.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mBossPositions.put(t_vert).position(0);
			mBossNormals=ByteBuffer.allocateDirect(t_norm.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mBossNormals.put(t_norm).position(0);
			mBossTexture=ByteBuffer.allocateDirect(t_text.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mBossTexture.put(t_text).position(0);		
			totalCarasBoss1=caras.size();						
		break;
		// Kind 9, reached from cargarBoss2.
		case 9://boss2
			mBoss2Positions=ByteBuffer.allocateDirect(t_vert.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mBoss2Positions.put(t_vert).position(0);
			mBoss2Normals=ByteBuffer.allocateDirect(t_norm.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mBoss2Normals.put(t_norm).position(0);
			mBoss2Texture=ByteBuffer.allocateDirect(t_text.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mBoss2Texture.put(t_text).position(0);		
			totalCarasBoss2=caras.size();						
		break;
		// Kind 10, reached from cargarBoss3.
		case 10://boss3
			mBoss3Positions=ByteBuffer.allocateDirect(t_vert.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mBoss3Positions.put(t_vert).position(0);
			mBoss3Normals=ByteBuffer.allocateDirect(t_norm.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mBoss3Normals.put(t_norm).position(0);
			mBoss3Texture=ByteBuffer.allocateDirect(t_text.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mBoss3Texture.put(t_text).position(0);		
			totalCarasBoss3=caras.size();						
		break;
		// Kinds 11 to 16 follow the enemy numbering: kind n fills the buffers for enemy n minus 9.
		case 11://enemigo2
			mEnemigo2Positions=ByteBuffer.allocateDirect(t_vert.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mEnemigo2Positions.put(t_vert).position(0);
			mEnemigo2Normals=ByteBuffer.allocateDirect(t_norm.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mEnemigo2Normals.put(t_norm).position(0);
			mEnemigo2Texture=ByteBuffer.allocateDirect(t_text.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mEnemigo2Texture.put(t_text).position(0);		
			totalCarasEnemigo2=caras.size();						
		break;
		case 12://enemigo3
			mEnemigo3Positions=ByteBuffer.allocateDirect(t_vert.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mEnemigo3Positions.put(t_vert).position(0);
			mEnemigo3Normals=ByteBuffer.allocateDirect(t_norm.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mEnemigo3Normals.put(t_norm).position(0);
			mEnemigo3Texture=ByteBuffer.allocateDirect(t_text.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mEnemigo3Texture.put(t_text).position(0);		
			totalCarasEnemigo3=caras.size();						
		break;
		case 13://enemigo4
			mEnemigo4Positions=ByteBuffer.allocateDirect(t_vert.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mEnemigo4Positions.put(t_vert).position(0);
			mEnemigo4Normals=ByteBuffer.allocateDirect(t_norm.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mEnemigo4Normals.put(t_norm).position(0);
			mEnemigo4Texture=ByteBuffer.allocateDirect(t_text.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mEnemigo4Texture.put(t_text).position(0);		
			totalCarasEnemigo4=caras.size();						
		break;
		case 14://enemigo5
			mEnemigo5Positions=ByteBuffer.allocateDirect(t_vert.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mEnemigo5Positions.put(t_vert).position(0);
			mEnemigo5Normals=ByteBuffer.allocateDirect(t_norm.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mEnemigo5Normals.put(t_norm).position(0);
			mEnemigo5Texture=ByteBuffer.allocateDirect(t_text.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mEnemigo5Texture.put(t_text).position(0);		
			totalCarasEnemigo5=caras.size();						
		break;
		case 15://enemigo6
			mEnemigo6Positions=ByteBuffer.allocateDirect(t_vert.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mEnemigo6Positions.put(t_vert).position(0);
			mEnemigo6Normals=ByteBuffer.allocateDirect(t_norm.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mEnemigo6Normals.put(t_norm).position(0);
			mEnemigo6Texture=ByteBuffer.allocateDirect(t_text.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mEnemigo6Texture.put(t_text).position(0);		
			totalCarasEnemigo6=caras.size();						
		break;
		// Kind 16, reached from cargarEnemigo7.
		case 16://enemigo7
			mEnemigo7Positions=ByteBuffer.allocateDirect(t_vert.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mEnemigo7Positions.put(t_vert).position(0);
			mEnemigo7Normals=ByteBuffer.allocateDirect(t_norm.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mEnemigo7Normals.put(t_norm).position(0);
			mEnemigo7Texture=ByteBuffer.allocateDirect(t_text.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mEnemigo7Texture.put(t_text).position(0);		
			totalCarasEnemigo7=caras.size();						
		break;
		// Kind 17, reached from cargarCorazon.
		case 17://Corazon
			mCorazonPositions=ByteBuffer.allocateDirect(t_vert.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mCorazonPositions.put(t_vert).position(0);
			mCorazonNormals=ByteBuffer.allocateDirect(t_norm.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mCorazonNormals.put(t_norm).position(0);
			mCorazonTexture=ByteBuffer.allocateDirect(t_text.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mCorazonTexture.put(t_text).position(0);		
			totalCarasCorazon=caras.size();						
		break;
		// Kind 18, reached from cargarUpgrade.
		case 18://Upgrade
			mUpgradePositions=ByteBuffer.allocateDirect(t_vert.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mUpgradePositions.put(t_vert).position(0);
			mUpgradeNormals=ByteBuffer.allocateDirect(t_norm.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mUpgradeNormals.put(t_norm).position(0);
			mUpgradeTexture=ByteBuffer.allocateDirect(t_text.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mUpgradeTexture.put(t_text).position(0);		
			totalCarasUpgrade=caras.size();						
		break;
		
		// Kind 19, reached from cargarTalent. There is no default case, so any other tipo leaves
		// every field unchanged.
		case 19://Talent
			mTalentPositions=ByteBuffer.allocateDirect(t_vert.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mTalentPositions.put(t_vert).position(0);
			mTalentNormals=ByteBuffer.allocateDirect(t_norm.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mTalentNormals.put(t_norm).position(0);
			mTalentTexture=ByteBuffer.allocateDirect(t_text.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			mTalentTexture.put(t_text).position(0);		
			totalCarasTalent=caras.size();						
		break;
		
		
		
		}      
	}
}
