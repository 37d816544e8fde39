package net.minecraft.server.v1_8_R3;

/**
 * Stand-in for the Minecraft server's internal MaterialMapColor: M is the map colour id.
 */
public class MaterialMapColor{

	public final int	M;

	public MaterialMapColor(int id){
		M = id;
	}

}
