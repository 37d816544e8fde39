package me.taldavan.dabmaps;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import me.taldavan.playermap.player.PlayerManager;
import me.taldavan.playermap.player.Players;
import me.taldavan.playermap.render.MainMenuManager;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * What the tests do as the server: write DabMaps' settings before a start, and let a player join
 * and choose Maps in PlayerMap's main menu.
 */
public class ServerFixture{

	public static void writeSettings(File plugins, String yaml) throws IOException{
		File config = new File(plugins, "PlayerMap/DabMaps/config.yml");
		// Lets settings be written before the plugin has ever made its folder.
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), yaml.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * A new player joins holding the given permissions and chooses the Maps position; without
	 * dabmaps.use no view opens.
	 */
	public static Players openMaps(String name, Location at, String... permissions){
		Players players = PlayerManager.getInstance().add(new Player(name, at, permissions));
		MainMenuManager.getInstance().open(DabMaps.getInstance().getMenuPosition(), players);
		return players;
	}

}
