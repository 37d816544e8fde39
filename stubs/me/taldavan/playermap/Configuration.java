package me.taldavan.playermap;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stand-in for PlayerMap's Configuration: a YAML file under PlayerMap's data folder, read when it
 * exists.
 */
public class Configuration{

	private final File				file;
	private final FileConfiguration	config	= new FileConfiguration();

	public Configuration(PlayerMap plugin, String path){
		file = new File(plugin.getDataFolder(), path);
		if(file.exists()){
			try{
				config.load(file);
			}catch(IOException e){
				e.printStackTrace();
			}
		}
	}

	public FileConfiguration GetConfig(){
		return config;
	}

	public void SaveConfig(){
		try{
			config.save(file);
		}catch(IOException e){
			e.printStackTrace();
		}
	}

}
