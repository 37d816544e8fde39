package net.minecraft.server.v1_8_R3;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Material;

/**
 * Stand-in for the Minecraft server's internal Block: one for each material, its map colour id
 * from the table below.
 */
public class Block{

	private static final Map<Material, Block>	blocks	= new EnumMap<>(Material.class);

	static{
		blocks.put(Material.AIR, new Block(0));
		blocks.put(Material.GRASS, new Block(1));
		blocks.put(Material.SAND, new Block(2));
		blocks.put(Material.LAVA, new Block(4));
		blocks.put(Material.DIRT, new Block(10));
		blocks.put(Material.STONE, new Block(11));
		blocks.put(Material.WATER, new Block(12));
	}

	private final IBlockData		blockData	= new IBlockData();
	private final MaterialMapColor	mapColor;

	private Block(int mapColor){
		this.mapColor = new MaterialMapColor(mapColor);
	}

	public static Block getByMaterial(Material type){
		return blocks.get(type);
	}

	public MaterialMapColor g(IBlockData data){
		return mapColor;
	}

}
