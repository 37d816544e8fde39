package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

/**
 * Stand-in for the Bukkit API's Block: a place in a world and the material there. The stand-in
 * world holds no data values, so the data is always 0.
 */
public class Block{

	private final World		world;
	private final int		x, y, z;
	private final Material	type;

	public Block(World world, int x, int y, int z, Material type){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.type = type;
	}

	public Material getType(){
		return type;
	}

	public byte getData(){
		return 0;
	}

	public boolean isLiquid(){
		return type == Material.WATER || type == Material.LAVA;
	}

	public World getWorld(){
		return world;
	}

	public int getX(){
		return x;
	}

	public int getY(){
		return y;
	}

	public int getZ(){
		return z;
	}

}
