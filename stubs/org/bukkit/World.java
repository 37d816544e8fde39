package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

/**
 * Stand-in for the Bukkit API's World: holds the blocks the server sets, y 0 to 255; air
 * everywhere else.
 */
public class World{

	private static final int			HEIGHT	= 256;

	private final Map<Long, Material[]>	columns	= new HashMap<>();

	public void setType(int x, int y, int z, Material type){
		columns.computeIfAbsent(key(x, z), k -> new Material[HEIGHT])[y] = type;
	}

	public Block getBlockAt(int x, int y, int z){
		Material[] column = columns.get(key(x, z));
		Material type = column == null || y < 0 || y >= HEIGHT ? null : column[y];
		return new Block(this, x, y, z, type == null ? Material.AIR : type);
	}

	/**
	 * The Y of the highest block that is not air, or 0 when the column is all air.
	 */
	public int getHighestBlockYAt(int x, int z){
		int y = HEIGHT - 1;
		while(y > 0 && getBlockAt(x, y, z).getType() == Material.AIR){
			y--;
		}
		return y;
	}

	private static long key(int x, int z){
		return (long)x << 32 | (z & 0xFFFFFFFFL);
	}

}
