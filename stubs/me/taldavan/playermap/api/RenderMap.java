package me.taldavan.playermap.api;

import me.taldavan.playermap.player.Players;

import org.bukkit.entity.Player;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapView;

/**
 * Stand-in for PlayerMap's RenderMap: a view drawn on a player's map, opened from the view before
 * it.
 */
public abstract class RenderMap{

	private final Players	player;
	private final RenderMap	old;

	// Set by a view that wants onBlockMove when its player moves into another block
	protected boolean		move;

	public RenderMap(Players player, RenderMap old){
		this.player = player;
		this.old = old;
	}

	protected abstract void customRender(MapView view, MapCanvas canvas, Player p);

	public void update(){
		customRender(player.getMapView(), player.getMapCanvas(), player.getPlayer());
	}

	protected void clear(MapCanvas canvas){
		for(int x = 0; x < 128; x++){
			for(int y = 0; y < 128; y++){
				canvas.setPixel(x, y, (byte)0);
			}
		}
	}

	public Player getPlayer(){
		return player.getPlayer();
	}

	public boolean isMove(){
		return move;
	}

	/**
	 * Closes this view and makes the one it was opened from current again.
	 */
	public void back(){
		close();
		player.setCurrentRenderer(old);
	}

	public abstract void onLookUp();

	public abstract void onLookDown();

	public abstract void onLookRight();

	public abstract void onLookLeft();

	public abstract void onMoveForward();

	public abstract void onMoveBackward();

	public abstract void onMoveLeft();

	public abstract void onMoveRight();

	public abstract void onLeftClick();

	public abstract void onRightClick();

	public abstract void onSneak();

	public abstract void onJump();

	public abstract boolean needsUpdate();

	public abstract void close();

	public abstract void onBlockMove();

}
