package me.taldavan.playermap;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the PlayerMap plugin (it can't be had here): the plugin DabMaps adds to, whose data
 * folder holds DabMaps' settings.
 */
public class PlayerMap extends JavaPlugin{

	private static PlayerMap	instance;

	@Override
	public void onLoad(){
		instance = this;
	}

	public static PlayerMap getInstance(){
		return instance;
	}

}
