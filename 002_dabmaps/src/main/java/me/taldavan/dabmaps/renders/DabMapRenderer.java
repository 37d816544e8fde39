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
	private boolean update = false;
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
	public void normal(Location lo, MapCanvas m){
		int centerX = lo.getBlockX();
		int centerZ = lo.getBlockZ();
		// Only pixels 0..127 on X and -1..127 on Z are drawn; the wider loop bounds do nothing
		// else, and Z starts at -1 so previousHeight holds the row before pixel 0 when pixel 0 is
		// shaded.
		for(int pixelX = -63; pixelX < 172; pixelX++){
			double previousHeight = 0.0D;
			for(int pixelZ = -63; pixelZ < 172; pixelZ++){
				if(pixelX >= 0 && pixelZ >= -1 && pixelX < 128 && pixelZ < 128){
					// Pixel 64 maps to the player's block, so the map covers 64 blocks either
					// side.
					int blockX = centerX + pixelX - 64;
					int blockZ = centerZ + pixelZ - 64;
					int waterDepth = 0;
					double height = 0.0D;
					byte color = 0;
					int blockY = lo.getWorld().getHighestBlockYAt(blockX, blockZ) + 1;
					Block b;
					// walk down until a block with a map color is found
					do{
						blockY--;
						b = lo.getWorld().getBlockAt(blockX, blockY, blockZ);
					}while((color = DabMapRendererManager.getInstance().getByteFromBlock(b)) == 0 && blockY >= 0);
					// measure how deep the liquid goes
					if(blockY > 0 && b.isLiquid()){
						int depthY = blockY - 1;
						Block block;
						do{
							block = lo.getWorld().getBlockAt(blockX, depthY--, blockZ);
							waterDepth++;
						}while(depthY > 0 && block.isLiquid());
					}
					height += (double)blockY;
					waterDepth /= 1;
					// Slope against the previous pixel plus a checkerboard offset of plus or minus
					// 0.2; e.g. a rise of 1 gives 0.8 or 1.2, both above 0.6, so shade index 2.
					double shade = (height - previousHeight) * 4.0D / 4.0D + ((pixelX + pixelZ & 1) - 0.5D) * 0.4D;
					byte b0 = 1;
					if(shade > 0.6D){
						b0 = 2;
					}
					if(shade < -0.6D){
						b0 = 0;
					}
					// water is shaded by depth instead of slope
					if(color == 12){
						shade = waterDepth * 0.1D + (pixelX + pixelZ & 1) * 0.2D;
						b0 = 1;
						if(shade < 0.5D){
							b0 = 2;
						}
						if(shade > 0.9D){
							b0 = 0;
						}
					}
					previousHeight = height;
					// Each map color owns four palette bytes, so the shade index 0..2 is added to
					// color * 4.
					byte b2 = (byte)(color * 4 + b0);
					m.setPixel(pixelX, pixelZ, b2);
				}
			}
		}
	}
	public void cave(Location lo, MapCanvas m){
		int centerX = lo.getBlockX();
		int centerZ = lo.getBlockZ();
		for(int pixelX = -63; pixelX < 172; pixelX++){
			double previousHeight = 0.0D;
			for(int pixelZ = -63; pixelZ < 172; pixelZ++){
				if(pixelX >= 0 && pixelZ >= -1 && pixelX < 128 && pixelZ < 128){
					int blockX = centerX + pixelX - 64;
					int blockZ = centerZ + pixelZ - 64;
					int waterDepth = 0;
					double height = 0.0D;
					byte color = 0;
					// The search starts at the player's own Y, so the roof above a cave is
					// ignored.
					int blockY = getHighestBlockAt(lo.getWorld(), blockX, blockZ, lo.getBlockY()) + 1;
					Block b = lo.getWorld().getBlockAt(blockX, blockY - 1, blockZ);
					// If the highest non-air block at or below the player has a non-air block
					// directly above it, the column counts as covered.
					if(!hasBlockAbove(b)){
						// walk down until a block with a map color is found
						do{
							blockY--;
							b = lo.getWorld().getBlockAt(blockX, blockY, blockZ);
						}while((color = DabMapRendererManager.getInstance().getByteFromBlock(b)) == 0 && blockY >= 0);
						// measure how deep the liquid goes
						if(blockY > 0 && b.isLiquid()){
							int depthY = blockY - 1;
							Block block;
							do{
								block = lo.getWorld().getBlockAt(blockX, depthY--, blockZ);
								waterDepth++;
							}while(depthY > 0 && block.isLiquid());
						}
						height += (double)blockY;
						waterDepth /= 1;
						double shade = (height - previousHeight) * 4.0D / 4.0D + ((pixelX + pixelZ & 1) - 0.5D) * 0.4D;
						byte b0 = 1;
						if(shade > 0.6D){
							b0 = 2;
						}
						if(shade < -0.6D){
							b0 = 0;
						}
						// water is shaded by depth instead of slope
						if(color == 12){
							shade = waterDepth * 0.1D + (pixelX + pixelZ & 1) * 0.2D;
							b0 = 1;
							if(shade < 0.5D){
								b0 = 2;
							}
							if(shade > 0.9D){
								b0 = 0;
							}
						}
						previousHeight = height;
						byte b2 = (byte)(color * 4 + b0);
						m.setPixel(pixelX, pixelZ, b2);
						continue;
					}
					// covered columns are drawn black
					m.setPixel(pixelX, pixelZ, CustomMapPallete.Black.BLACK.getByte());
				}
			}
		}
	}
	public int getHighestBlockAt(World world, int x, int z){
		return getHighestBlockAt(world, x, z, 256);
	}
	/**
	 * Scans down from highest and returns the first non-air Y; an all-air column gives 0, the same
	 * as a solid block at 0.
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
	public boolean hasBlockAbove(Block b){
		return !b.getWorld().getBlockAt(b.getX(), b.getY() + 1, b.getZ()).getType().equals(Material.AIR);
	}
	@Override
	public void onLookUp(){}
	@Override
	public void onLookDown(){}
	@Override
	public void onLookRight(){}
	@Override
	public void onLookLeft(){}
	@Override
	public void onMoveForward(){}
	@Override
	public void onMoveBackward(){}
	@Override
	public void onMoveLeft(){}
	@Override
	public void onMoveRight(){}
	@Override
	public void onLeftClick(){}
	@Override
	public void onRightClick(){}
	/**
	 * Sneaking leaves the map only when the player is not flying.
	 */
	public void onSneak(){
		if(!getPlayer().isFlying()){
			back();
		}
	}
	public boolean needsUpdate(){
		return update;
	}
	@Override
	public void onJump(){}
	@Override
	public void onBlockMove(){
		update = true;
	}
	public void close(){}
}
