/*
 * Writes settings before the start that move Maps to menu position 2, with Update_Ticks 5 and
 * Cave_Level 40. It checks that all three are read. It also checks that the map of a player who
 * moved is redrawn after five scheduler ticks, while a player who stayed keeps the old picture.
 * The folder and the start are shared by both tests.
 */
package me.taldavan.dabmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import me.taldavan.playermap.player.Players;
import me.taldavan.playermap.render.MainMenuManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import server.StartServer;

public class SettingsTest{

	@ClassRule
	public static TemporaryFolder	plugins	= new TemporaryFolder();

	@BeforeClass
	public static void start() throws Exception{
		ServerFixture.writeSettings(plugins.getRoot(), "Menu_Position: 2\nUpdate_Ticks: 5\nCave_Level: 40\n");
		StartServer.startPlugins(plugins.getRoot());
	}

	@Test
	public void startReadsSettingsFromFile(){
		assertEquals("\u00a7bMaps", MainMenuManager.getInstance().get(2).getName());
		// With the entry moved, position 1 stays empty.
		assertNull(MainMenuManager.getInstance().get(1));
		assertEquals(5, DabMaps.getInstance().getUpdateTicks());
		assertEquals(40, DabMaps.getInstance().getCaveLevel());
	}

	@Test
	public void mapOfMovedPlayerIsRedrawnAfterUpdateTicks(){
		World world = new World();
		// A fresh 7x7 grass floor at y 64, apart from any other test's world.
		StartServer.fill(world, Material.GRASS, -3, 64, -3, 3, 64, 3);
		Players mover = ServerFixture.openMaps("Mover", new Location(world, 0, 65, 0), "dabmaps.use");
		Players stayer = ServerFixture.openMaps("Stayer", new Location(world, 0, 65, 0), "dabmaps.use");
		// The sand goes in after both maps are drawn, so only a redraw can show it.
		world.setType(1, 64, 0, Material.SAND);
		// The move enters another block, which in the Players stub calls onBlockMove when the view
		// has move set.
		mover.moveTo(new Location(world, 1, 65, 0));
		for(int tick = 0; tick < 4; tick++){
			Bukkit.getScheduler().tick();
		}
		// After four ticks the centre still shows grass, flat: 1 * 4 + 1 = 5.
		assertEquals(5, mover.getMapCanvas().getPixel(64, 64));
		Bukkit.getScheduler().tick();
		// sand (colour 2, flat) now at the centre of the mover's map; the stayer's map is as it was
		assertEquals(9, mover.getMapCanvas().getPixel(64, 64));
		// For a player at x 0, column 65 is x 1, where the sand now lies.
		assertEquals(5, stayer.getMapCanvas().getPixel(65, 64));
	}

}
