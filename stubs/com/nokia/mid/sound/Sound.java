/*
 * Stand-in for the Nokia UI API's Sound, which no registry serves: the app plays its music
 * through MMAPI and only ever stops a Sound, so this one has nothing to play.
 */
package com.nokia.mid.sound;

public class Sound {
	/**
	 * Does nothing, unlike Nokia's Sound, which stops playback.
	 */
	public void stop() {
	}
}
