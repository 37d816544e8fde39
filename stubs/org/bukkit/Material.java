package org.bukkit;

/**
 * Stand-in for the Bukkit API's Material: air and the few materials the start's world uses.
 */
public enum Material{

	AIR, GRASS, DIRT, STONE, SAND, WATER, LAVA

}
