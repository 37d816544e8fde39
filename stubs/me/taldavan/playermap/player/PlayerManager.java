package me.taldavan.playermap.player;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * Stand-in for PlayerMap's PlayerManager: the online players by name.
 */
public class PlayerManager{

	private static final PlayerManager	instance	= new PlayerManager();

	private final Map<String, Players>	players		= new LinkedHashMap<>();

	public static PlayerManager getInstance(){
		return instance;
	}

	public Map<String, Players> getPlayers(){
		return players;
	}

	/**
	 * A player joins the server.
	 */
	public Players add(Player player){
		Players players = new Players(player);
		this.players.put(player.getName(), players);
		return players;
	}

}
