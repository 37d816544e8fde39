package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit API's BukkitScheduler: runs repeating tasks as the server ticks.
 */
public class BukkitScheduler{

	private final List<Task>	tasks	= new ArrayList<>();
	private long				ticks;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period){
		// The plugin is ignored here; Bukkit rejects a disabled plugin.
		tasks.add(new Task(task, ticks + delay, period));
		return tasks.size();
	}

	/**
	 * One server tick: runs each task that is due.
	 */
	public void tick(){
		ticks++;
		for(Task task : tasks){
			if(task.next <= ticks){
				task.next += task.period;
				task.runnable.run();
			}
		}
	}

	private static class Task{

		private final Runnable	runnable;
		private final long		period;
		private long			next;

		private Task(Runnable runnable, long next, long period){
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}

	}

}
