/*
 * Keeps one static looping MediaPlayer for every screen. start builds a new player only when none
 * exists or a different resource is asked for, then applies the volume, and it starts playback
 * only while CEngine.MUSIC_ACTIVATED is true. updateVolume maps CEngine.musicVolume from 0–10 to
 * 0–1, pausing at 0 and resuming above it. pause stops playback and release drops the player.
 */
package com.valtavel.custom;

import android.content.Context;
import android.media.MediaPlayer;

import com.valtavel.motor.CEngine;

/**
 * The one looping music player that the screens share. It plays only while the music is
 * activated, at CEngine.musicVolume (0 to 10).
 */
public class MusicManager {
	private static MediaPlayer player;
	private static int currentMusic;

	public static void start(Context context, int music) {
		if (player == null || currentMusic != music) {
			release();
			player = MediaPlayer.create(context, music);
			// MediaPlayer.create gives null when the resource can't be played; returning here
			// leaves player null, so updateVolume and pause do nothing until a later start
			// succeeds.
			if (player == null) {
				return;
			}
			currentMusic = music;
			player.setLooping(true);
		}
		updateVolume();
		if (CEngine.MUSIC_ACTIVATED && !player.isPlaying()) {
			player.start();
		}
	}

	public static void updateVolume() {
		if (player == null) {
			return;
		}
		// Example: musicVolume 7 gives 0.7 on both channels.
		float volume = CEngine.musicVolume / 10f;
		player.setVolume(volume, volume);
		if (CEngine.musicVolume > 0 && !player.isPlaying()) {
			player.start();
		} else if (CEngine.musicVolume <= 0 && player.isPlaying()) {
			player.pause();
		}
	}

	public static void pause() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	public static void release() {
		if (player != null) {
			player.release();
			player = null;
			currentMusic = 0;
		}
	}
}
