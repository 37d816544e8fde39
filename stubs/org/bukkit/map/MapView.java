package org.bukkit.map;

/**
 * Stand-in for the Bukkit API's MapView: the map a player holds.
 */
public class MapView{

}
