package net.minecraft.server.v1_8_R3;

/**
 * Stand-in for the Minecraft server's internal IBlockData: the state of a block.
 */
public class IBlockData{

}
