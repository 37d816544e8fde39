/*
 * Calls DabMapRendererManager's update on the Bukkit main thread at the plugin's update tick
 * interval, using a repeating task that the static instance schedules when the class is
 * initialized.
 */
package me.taldavan.dabmaps.renders;

import me.taldavan.dabmaps.DabMaps;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class UpdateSchedule extends BukkitRunnable {
	private static UpdateSchedule instance = new UpdateSchedule();
	private UpdateSchedule(){
		instance = this;
		// The tick count is both the initial delay and the period, so the first update comes one
		// interval after construction.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(DabMaps.getInstance(), this, DabMaps.getInstance().getUpdateTicks(), DabMaps.getInstance().getUpdateTicks());
	}
	public UpdateSchedule newInstance(){
		return new UpdateSchedule();
	}
	public static UpdateSchedule getInstance(){
		return instance;
	}
	public int runs = 0;
	@Override
	public void run(){
		// runs is reset as soon as it reaches 1, so the manager updates on every run.
		runs++;
		if(runs == 1){
			runs = 0;
			DabMapRendererManager.getInstance().update();
		}
	}
}
