package me.taldavan.dabmaps.renders;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Map;

import me.taldavan.dabmaps.ServerFixture;
import me.taldavan.playermap.api.CustomMapPallete;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.map.MapCanvas;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import server.StartServer;

/**
 * A pixel is colour id * 4 + shade (0 dark, 1 flat, 2 bright); colour ids: grass 1, sand 2, stone
 * 11, water 12. Pixel (64, 64) is the player's column, x to the east, z to the south.
 */
public class DabMapRendererTest{

	@ClassRule
	public static TemporaryFolder	plugins	= new TemporaryFolder();

	@BeforeClass
	public static void start() throws Exception{
		StartServer.startPlugins(plugins.getRoot());
	}

	@Test
	public void surfaceMapShadesSlopesAndWater(){
		World world = new World();
		StartServer.fill(world, Material.GRASS, -3, 64, -3, 3, 64, 3);
		world.setType(0, 64, 0, Material.SAND);
		// a step up at z 1 and 2, down again at z 3
		StartServer.fill(world, Material.GRASS, 0, 65, 1, 0, 65, 2);
		world.setType(2, 64, 0, Material.WATER);
		StartServer.fill(world, Material.WATER, -2, 55, 0, -2, 64, 0);
		MapCanvas map = ServerFixture.openMaps("Walker", new Location(world, 0, 65, 0), "dabmaps.use").getMapCanvas();
		// Sand in the player's column, level with the grass north of it on an even cell: slope
		// -0.2, shade 1, 2 * 4 + 1.
		assertEquals(9, map.getPixel(64, 64));
		assertEquals(5, map.getPixel(63, 64));
		assertEquals(5, map.getPixel(64, 63));
		// One block up from z 64 to z 65 on an odd cell: slope 1 + 0.2 = 1.2, bright.
		assertEquals(6, map.getPixel(64, 65));
		assertEquals(5, map.getPixel(64, 66));
		// One block down from z 66 on an odd cell: slope -1 + 0.2 = -0.8, dark.
		assertEquals(4, map.getPixel(64, 67));
		// one block of water is bright, ten are dark
		assertEquals(50, map.getPixel(66, 64));
		// Ten water blocks from 55 to 64 on an even cell give slope 1.0, above 0.9.
		assertEquals(48, map.getPixel(62, 64));
	}

	/**
	 * A stone floor at y 49 under a grass roof at y 55, and a stone pillar from the floor up to y 70
	 * east of the player.
	 */
	private static World cave(){
		World world = new World();
		StartServer.fill(world, Material.STONE, -2, 49, -2, 2, 49, 2);
		StartServer.fill(world, Material.GRASS, -2, 55, -2, 2, 55, 2);
		StartServer.fill(world, Material.STONE, 1, 49, 0, 1, 70, 0);
		return world;
	}

	@Test
	public void caveMapReadsDownFromThePlayerAndBlacksOutCoveredColumns(){
		MapCanvas map = ServerFixture.openMaps("Miner", new Location(cave(), 0, 50, 0), "dabmaps.use", "dabmaps.cave").getMapCanvas();
		// The floor at 49 is the highest block at or below the player's 50, flat: 11 * 4 + 1.
		assertEquals(45, map.getPixel(64, 64));
		// The pillar fills both the player's Y and the block above it, so the column is black.
		assertEquals(CustomMapPallete.Black.BLACK.getByte(), map.getPixel(65, 64));
	}

	@Test
	public void surfaceMapWithoutDabmapsCaveOrAboveCaveLevel(){
		World world = cave();
		// the pillar's top, brighter than the roof before it
		assertEquals(46, ServerFixture.openMaps("Hiker", new Location(world, 0, 50, 0), "dabmaps.use").getMapCanvas().getPixel(65, 64));
		// At 62, above the default Cave_Level of 61, the surface view is drawn even with
		// dabmaps.cave.
		assertEquals(46, ServerFixture.openMaps("Climber", new Location(world, 0, 62, 0), "dabmaps.use", "dabmaps.cave").getMapCanvas().getPixel(65, 64));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void getByteFromBlockGivesZeroForNullAndCachesEachMaterial() throws Exception{
		DabMapRendererManager manager = DabMapRendererManager.getInstance();
		assertEquals(0, manager.getByteFromBlock(null));
		World world = new World();
		world.setType(0, 0, 0, Material.DIRT);
		assertEquals(10, manager.getByteFromBlock(world.getBlockAt(0, 0, 0)));
		// Reads the private cache by reflection; its keys are the material name and the data
		// value.
		Field field = DabMapRendererManager.class.getDeclaredField("cachedColors");
		field.setAccessible(true);
		Map<String, Integer> cachedColors = (Map<String, Integer>)field.get(manager);
		assertEquals(Integer.valueOf(10), cachedColors.get("DIRT:0"));
		cachedColors.put("DIRT:0", 3);
		// Served from the cache: the changed entry wins over the block's own colour.
		assertEquals(3, manager.getByteFromBlock(world.getBlockAt(0, 0, 0)));
	}

}
