package me.taldavan.dabmaps;

import me.taldavan.dabmaps.renders.DabMapRendererManager;
import me.taldavan.dabmaps.renders.UpdateSchedule;
import me.taldavan.playermap.Configuration;
import me.taldavan.playermap.PlayerMap;
import me.taldavan.playermap.render.MainMenuManager;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Config is built in onLoad so it exists before onEnable reads it; the static instance is also set
 * there for other classes to reach.
 */
public class DabMaps extends JavaPlugin{
	private static DabMaps main;
	private int updateticks, cave;
	private Configuration config;
	public void onLoad(){
		main = this;
		config = new Configuration(PlayerMap.getInstance(), "/DabMaps/config.yml");
	}
	public void onEnable(){
		try{
			MainMenuManager.getInstance().add(1, DabMapRendererManager.getInstance());
		}catch(Exception ex){
			ex.printStackTrace();
		}
		// Missing keys are written back with their defaults so the file shows every setting after
		// the first run.
		if(config.GetConfig().isSet("Update_Ticks")){
			updateticks = config.GetConfig().getInt("Update_Ticks");
		}else{
			updateticks = 20;
			config.GetConfig().set("Update_Ticks", 20);
			config.SaveConfig();
		}
		if(config.GetConfig().isSet("Cave_Level")){
			cave = config.GetConfig().getInt("Cave_Level");
		}else{
			cave = 61;
			config.GetConfig().set("Cave_Level", 61);
			config.SaveConfig();
		}
		// Only touching the singleton starts the repeating task; it must come after Update_Ticks
		// is read, since the task interval is taken from it.
		UpdateSchedule.getInstance();
	}
	public int getUpdateTicks(){
		return updateticks;
	}
	public int getCaveLevel(){
		return cave;
	}
	public static DabMaps getInstance(){
		return main;
	}
}
