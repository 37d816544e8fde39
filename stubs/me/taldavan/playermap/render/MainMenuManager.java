package me.taldavan.playermap.render;

import java.util.HashMap;
import java.util.Map;

import me.taldavan.playermap.api.RenderMap;
import me.taldavan.playermap.api.RenderMapManager;
import me.taldavan.playermap.player.Players;

/**
 * Stand-in for PlayerMap's MainMenuManager: the main menu's entries by position.
 */
public class MainMenuManager{

	private static final MainMenuManager		instance	= new MainMenuManager();

	private final Map<Integer, RenderMapManager>	entries		= new HashMap<>();

	public static MainMenuManager getInstance(){
		return instance;
	}

	public void add(int position, RenderMapManager manager){
		if(entries.containsKey(position)){
			throw new IllegalArgumentException("Main menu position " + position + " is taken by " + entries.get(position).getName());
		}
		entries.put(position, manager);
	}

	public RenderMapManager get(int position){
		return entries.get(position);
	}

	/**
	 * A player chooses the entry at a position: its new view, opened from the current one, is made
	 * current and drawn, only when the player holds the entry's permission.
	 */
	public void open(int position, Players players){
		RenderMapManager manager = entries.get(position);
		if(manager != null && players.getPlayer().hasPermission(manager.getPermission())){
			RenderMap view = manager.getNewRenderMap(players, players.getCurrentRenderer());
			players.setCurrentRenderer(view);
			view.update();
		}
	}

}
