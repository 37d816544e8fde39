package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the Bukkit API's Bukkit (the server can't be had here): the server's scheduler.
 */
public class Bukkit{

	private static final BukkitScheduler scheduler = new BukkitScheduler();

	public static BukkitScheduler getScheduler(){
		return scheduler;
	}

}
