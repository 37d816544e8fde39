package org.bukkit.map;

/**
 * Stand-in for the Bukkit API's MapCanvas: a 128x128 picture of map palette bytes; a pixel outside
 * it is ignored.
 */
public class MapCanvas{

	private final byte[][]	pixels	= new byte[128][128];

	public void setPixel(int x, int y, byte color){
		if(x >= 0 && y >= 0 && x < 128 && y < 128){
			pixels[x][y] = color;
		}
	}

	public byte getPixel(int x, int y){
		return pixels[x][y];
	}

}
