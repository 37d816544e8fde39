package org.bukkit.plugin.java;

import java.io.File;

/**
 * Stand-in for the Bukkit API's JavaPlugin: the server hands it its data folder, then calls onLoad
 * and onEnable.
 */
public abstract class JavaPlugin{

	private File	dataFolder;

	public void onLoad(){
	}

	public void onEnable(){
	}

	public File getDataFolder(){
		return dataFolder;
	}

	/**
	 * What the server does to each plugin it starts.
	 */
	public void start(File dataFolder){
		// Bukkit's JavaPlugin has no such method.
		this.dataFolder = dataFolder;
		onLoad();
		onEnable();
	}

}
