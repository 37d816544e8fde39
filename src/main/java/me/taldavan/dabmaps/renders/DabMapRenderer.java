/*
 * Draws a 128 by 128 top-down map centred on the player, switching to an underground view when the
 * player is at or below the configured cave level and has the cave permission. Each column is
 * scanned downward until the manager returns a nonzero colour, and that column's height compared
 * with the previous pixel picks one of three shades. The update flag is raised by onBlockMove,
 * exposed by needsUpdate and cleared after each render.
 */
package me.taldavan.dabmaps.renders;

import me.taldavan.dabmaps.DabMaps;
import me.taldavan.playermap.api.CustomMapPallete;
import me.taldavan.playermap.api.RenderMap;
import me.taldavan.playermap.player.Players;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapView;

public class DabMapRenderer extends RenderMap{

	private boolean			update	= false;

	public DabMapRenderer(Players player, RenderMap old){
		super(player, old);
		move = true;
	}

	@Override
	protected void customRender(MapView view, MapCanvas canvas, Player p){
		clear(canvas);
		int y = p.getLocation().getBlockY();
		if(y <= DabMaps.getInstance().getCaveLevel() && p.hasPermission("dabmaps.cave")){
			cave(p.getLocation(), canvas);
		}else{
			normal(p.getLocation(), canvas);
		}
		update = false;
	}

	public void normal(Location location, MapCanvas canvas){
		int originX = location.getBlockX();
		int originZ = location.getBlockZ();
		// Only x from 0 to 127 and z from -1 to 127 pass the filter below; the z = -1 pass sets
		// lastHeight so the first visible pixel has a neighbour to compare with.
		for(int x = -63; x < 172; x++){
			double lastHeight = 0.0D;
			for(int z = -63; z < 172; z++){
				if(x < 0 || z < -1 || x >= 128 || z >= 128){
					continue;
				}

				// Pixel 64 maps to the player's own block, so the map spans 64 blocks either side.
				int worldX = originX + x - 64;
				int worldZ = originZ + z - 64;

				int liquidDepth = 0;
				double height = 0;
				byte color = 0;
				int y = location.getWorld().getHighestBlockYAt(worldX, worldZ) + 1;
				Block target;
				while(true){
					y--;
					target = location.getWorld().getBlockAt(worldX, y, worldZ);
					// Colour 0 means the block gives no colour, so the scan keeps descending; it
					// also stops once y drops below zero.
					if(!((color = DabMapRendererManager.getInstance().getByteFromBlock(target)) == 0 && y >= 0)){
						break;
					}
				}

				if(y > 0 && target.isLiquid()){
					int depthY = y - 1;
					Block liquidBlock;
					do{
						liquidBlock = location.getWorld().getBlockAt(worldX, depthY--, worldZ);
						liquidDepth++;
					}while(depthY > 0 && liquidBlock.isLiquid());
				}
				height += y;

				// For example height 70, lastHeight 68 and even x + z give 2 - 0.2 = 1.8, above
				// 0.6, so shade 2; the alternating ±0.2 dithers flat ground.
				double slope = height - lastHeight + ((x + z & 0x1) - 0.5D) * 0.4D;

				byte shade = 1;
				if(slope > 0.6D){
					shade = 2;
				}
				if(slope < -0.6D){
					shade = 0;
				}
				// For colour 12 the shade comes from liquid depth instead: depth 3 with odd x + z
				// gives 0.5, neither below 0.5 nor above 0.9, so shade 1.
				if(color == 12){
					slope = liquidDepth * 0.1D + (x + z & 0x1) * 0.2D;
					shade = 1;
					if(slope < 0.5D){
						shade = 2;
					}

					if(slope > 0.9D){
						shade = 0;
					}
				}
				lastHeight = height;
				// Each colour owns four consecutive palette slots; colour 5 with shade 2 becomes
				// byte 22.
				byte pixel = (byte)(color * 4 + shade);
				canvas.setPixel(x, z, pixel);
			}
		}
	}

	public void cave(Location location, MapCanvas canvas){
		int originX = location.getBlockX();
		int originZ = location.getBlockZ();
		for(int x = -63; x < 172; x++){
			double lastHeight = 0.0D;
			for(int z = -63; z < 172; z++){
				if(x < 0 || z < -1 || x >= 128 || z >= 128){
					continue;
				}

				int worldX = originX + x - 64;
				int worldZ = originZ + z - 64;

				int liquidDepth = 0;
				double height = 0;
				byte color = 0;
				// Scanning starts at the player's own height, so anything above the player is
				// ignored.
				int y = getHighestBlockAt(location.getWorld(), worldX, worldZ, location.getBlockY()) + 1;
				Block target;
				target = location.getWorld().getBlockAt(worldX, y - 1, worldZ);
				// Every block above a lower hit was already scanned as air, so this is true only
				// when the hit is at the player's height with a solid block directly above it;
				// such columns are drawn black.
				if(!hasBlockAbove(target)){
					while(true){
						y--;
						target = location.getWorld().getBlockAt(worldX, y, worldZ);
						if(!((color = DabMapRendererManager.getInstance().getByteFromBlock(target)) == 0 && y >= 0)){
							break;
						}
					}

					if(y > 0 && target.isLiquid()){
						int depthY = y - 1;
						Block liquidBlock;
						do{
							liquidBlock = location.getWorld().getBlockAt(worldX, depthY--, worldZ);
							liquidDepth++;
						}while(depthY > 0 && liquidBlock.isLiquid());
					}
					height += y;

					double slope = height - lastHeight + ((x + z & 0x1) - 0.5D) * 0.4D;

					byte shade = 1;
					if(slope > 0.6D){
						shade = 2;
					}
					if(slope < -0.6D){
						shade = 0;
					}
					if(color == 12){
						slope = liquidDepth * 0.1D + (x + z & 0x1) * 0.2D;
						shade = 1;
						if(slope < 0.5D){
							shade = 2;
						}

						if(slope > 0.9D){
							shade = 0;
						}
					}
					lastHeight = height;
					byte pixel = (byte)(color * 4 + shade);
					canvas.setPixel(x, z, pixel);
				}else{
					canvas.setPixel(x, z, CustomMapPallete.Black.BLACK.getByte());
				}
			}
		}
	}

	public int getHighestBlockAt(World world, int x, int z){
		return getHighestBlockAt(world, x, z, 256);
	}

	/**
	 * Returns 0 both when nothing but air is found and when the only hit is at y = 0.
	 */
	public int getHighestBlockAt(World world, int x, int z, int highest){
		for(int y = highest; y >= 0; y--){
			Block block = world.getBlockAt(x, y, z);
			if(block.getType() != Material.AIR){
				return y;
			}
		}
		return 0;
	}

	public boolean hasBlockAbove(Block block){
		return !block.getWorld().getBlockAt(block.getX(), block.getY() + 1, block.getZ()).getType().equals(Material.AIR);
	}

	@Override
	public void onLookUp(){

	}

	@Override
	public void onLookDown(){

	}

	@Override
	public void onLookRight(){

	}

	@Override
	public void onLookLeft(){

	}

	@Override
	public void onMoveForward(){

	}

	@Override
	public void onMoveBackward(){

	}

	@Override
	public void onMoveLeft(){

	}

	@Override
	public void onMoveRight(){

	}

	@Override
	public void onLeftClick(){

	}

	@Override
	public void onRightClick(){

	}

	@Override
	public void onSneak(){
		// Sneaking returns to the previous map only while the player is not flying.
		if(!getPlayer().isFlying()){
			back();
		}
	}

	@Override
	public boolean needsUpdate(){
		return update;
	}

	@Override
	public void onJump(){

	}

	@Override
	public void close(){

	}

	public void onBlockMove(){
		update = true;
	}

	public void onDrop(){

	}

	public void onChunkMove(){

	}
}
