package me.taldavan.playermap.api;

import me.taldavan.playermap.player.Players;

/**
 * Stand-in for PlayerMap's RenderMapManager: a main menu entry, by name, that opens one kind of
 * view for players holding its permission.
 */
public abstract class RenderMapManager{

	private final String	name;

	public RenderMapManager(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public abstract RenderMap getNewRenderMap(Players players, RenderMap old);

	public abstract String getPermission();

}
