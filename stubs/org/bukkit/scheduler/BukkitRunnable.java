package org.bukkit.scheduler;

/**
 * Stand-in for the Bukkit API's BukkitRunnable: a task the scheduler runs.
 */
public abstract class BukkitRunnable implements Runnable{

}
