/*
 * Stand-in for the Nokia UI API's Sound, the phone's tone player: a device,
 * so this plain stand-in takes the tune and the gain and plays nothing.
 */
package com.nokia.mid.sound;

public class Sound
{
	public Sound(byte[] data, int type)
	{
	}

	public void play(int loop)
	{
	}

	public void setGain(int gain)
	{
	}
}
