package me.taldavan.playermap.player;

import me.taldavan.playermap.api.RenderMap;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapView;

/**
 * Stand-in for PlayerMap's Players: an online player, the map in their hand and the view drawn on
 * it.
 */
public class Players{

	private final Player	player;
	private final MapView	mapView		= new MapView();
	private final MapCanvas	mapCanvas	= new MapCanvas();
	private RenderMap		currentRenderer;

	public Players(Player player){
		this.player = player;
	}

	public Player getPlayer(){
		return player;
	}

	public MapView getMapView(){
		return mapView;
	}

	public MapCanvas getMapCanvas(){
		return mapCanvas;
	}

	public RenderMap getCurrentRenderer(){
		return currentRenderer;
	}

	public void setCurrentRenderer(RenderMap renderer){
		currentRenderer = renderer;
	}

	/**
	 * The player moves; a view that has move set hears of each move into another block.
	 */
	public void moveTo(Location to){
		Location from = player.getLocation();
		player.setLocation(to);
		boolean otherBlock = from.getBlockX() != to.getBlockX() || from.getBlockY() != to.getBlockY() || from.getBlockZ() != to.getBlockZ();
		if(otherBlock && currentRenderer != null && currentRenderer.isMove()){
			currentRenderer.onBlockMove();
		}
	}

	public void sneak(){
		if(currentRenderer != null){
			currentRenderer.onSneak();
		}
	}

}
