/*
 * Bukkit plugin entry point that keeps a static handle to itself and, on enable, reads three
 * integer settings from a YAML config, writing each missing key back with its default and saving.
 * It registers the map renderer manager in a main menu slot, then touches the update schedule
 * singleton last, after every setting has been loaded.
 */
package me.taldavan.dabmaps;

import me.taldavan.dabmaps.renders.DabMapRendererManager;
import me.taldavan.dabmaps.renders.UpdateSchedule;
import me.taldavan.playermap.Configuration;
import me.taldavan.playermap.PlayerMap;
import me.taldavan.playermap.render.MainMenuManager;

import org.bukkit.plugin.java.JavaPlugin;

public class DabMaps extends JavaPlugin{

	private static DabMaps main;

	private int updateTicks;
	private int caveLevel;

	private int menuPosition;

	@Override
	public void onLoad(){
		// Set in onLoad, which runs before onEnable, so getInstance already returns this plugin
		// while enable runs.
		main = this;
	}

	private Configuration config;

	@Override
	public void onEnable(){
		config = new Configuration(PlayerMap.getInstance(), "/DabMaps/config.yml");
		if(config.GetConfig().isSet("Menu_Position")){
			menuPosition = config.GetConfig().getInt("Menu_Position");
		}else{
			menuPosition = 1;
			config.GetConfig().set("Menu_Position", 1);
			config.SaveConfig();
		}

		try{
			// A failure here is only printed; enable carries on and the remaining settings still
			// load.
			MainMenuManager.getInstance().add(menuPosition, DabMapRendererManager.getInstance());
		}catch(Exception e){
			e.printStackTrace();
		}

		if(config.GetConfig().isSet("Update_Ticks")){
			updateTicks = config.GetConfig().getInt("Update_Ticks");
		}else{
			updateTicks = 20;
			config.GetConfig().set("Update_Ticks", 20);
			config.SaveConfig();
		}

		if(config.GetConfig().isSet("Cave_Level")){
			caveLevel = config.GetConfig().getInt("Cave_Level");
		}else{
			caveLevel = 61;
			config.GetConfig().set("Cave_Level", 61);
			config.SaveConfig();
		}

		UpdateSchedule.getInstance();
	}

	public int getUpdateTicks(){
		return updateTicks;
	}

	public int getCaveLevel(){
		return caveLevel;
	}

	public int getMenuPosition(){
		return menuPosition;
	}

	public static DabMaps getInstance(){
		return main;
	}

}
