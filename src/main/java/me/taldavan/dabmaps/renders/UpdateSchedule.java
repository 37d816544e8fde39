package me.taldavan.dabmaps.renders;

import me.taldavan.dabmaps.DabMaps;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class UpdateSchedule extends BukkitRunnable {
	/**
	 * The static field is created on class load, which schedules the task; it runs once when
	 * getInstance is first called.
	 */
	private static UpdateSchedule main = new UpdateSchedule();
	private UpdateSchedule(){
		main = this;
		// The first delay and the repeat period both use the configured Update_Ticks.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(DabMaps.getInstance(), this, DabMaps.getInstance().getUpdateTicks(), DabMaps.getInstance().getUpdateTicks());
	}
	public UpdateSchedule newInstance(){
		return new UpdateSchedule();
	}
	public static UpdateSchedule getInstance(){
		return main;
	}
	public int seconds = 0;
	@Override
	public void run(){
		// seconds is reset as soon as it reaches 1, so the manager updates on every run.
		seconds++;
		if(seconds == 1){
			seconds = 0;
			DabMapRendererManager.getInstance().update();
		}
	}
}
