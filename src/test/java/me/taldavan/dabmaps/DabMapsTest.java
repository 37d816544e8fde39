/*
 * Checks a first start of DabMaps with no settings file: the file is written with its defaults,
 * the Maps entry appears at menu position 1, only holders of dabmaps.use can open it, and sneaking
 * steps back a view unless the player flies. The temporary plugins folder and the world are shared
 * by every test in the class. start runs once before them and leaves no config.yml in place. Each
 * test adds its own player by name.
 */
package me.taldavan.dabmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import me.taldavan.dabmaps.renders.DabMapRenderer;
import me.taldavan.playermap.api.RenderMap;
import me.taldavan.playermap.player.Players;
import me.taldavan.playermap.render.MainMenuManager;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import server.StartServer;

public class DabMapsTest{

	@ClassRule
	public static TemporaryFolder	plugins	= new TemporaryFolder();

	private static World			world	= new World();

	@BeforeClass
	public static void start() throws Exception{
		// A 5x5 grass floor at y 64, so players placed at y 65 stand on grass.
		StartServer.fill(world, Material.GRASS, -2, 64, -2, 2, 64, 2);
		// Nothing is written first, so the plugin must create config.yml itself.
		StartServer.startPlugins(plugins.getRoot());
	}

	@Test
	public void firstStartWritesDefaultsAndRegistersMaps() throws Exception{
		File config = new File(plugins.getRoot(), "PlayerMap/DabMaps/config.yml");
		// The whole file is compared, so key order and layout matter as well as the values.
		assertEquals("Menu_Position: 1\nUpdate_Ticks: 20\nCave_Level: 61\n", new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));
		// The first two characters are ChatColor.AQUA's code, put in front of the entry's name.
		assertEquals("\u00a7bMaps", MainMenuManager.getInstance().get(1).getName());
	}

	@Test
	public void mapsOpensOnlyWithDabmapsUse(){
		assertTrue(ServerFixture.openMaps("User", new Location(world, 0, 65, 0), "dabmaps.use").getCurrentRenderer() instanceof DabMapRenderer);
		// Guest holds no permission, so open does nothing and no view is ever set.
		assertNull(ServerFixture.openMaps("Guest", new Location(world, 0, 65, 0)).getCurrentRenderer());
	}

	@Test
	public void sneakingLeavesMapsUnlessFlying(){
		Players players = ServerFixture.openMaps("Sneaker", new Location(world, 0, 65, 0), "dabmaps.use");
		RenderMap first = players.getCurrentRenderer();
		// Opening Maps again makes a second view whose old view is the first one.
		MainMenuManager.getInstance().open(DabMaps.getInstance().getMenuPosition(), players);
		RenderMap second = players.getCurrentRenderer();
		players.getPlayer().setFlying(true);
		// Sneaking while flying must leave the second view current.
		players.sneak();
		assertSame(second, players.getCurrentRenderer());
		players.getPlayer().setFlying(false);
		// Sneaking on the ground goes back to the view that the second was opened from.
		players.sneak();
		assertSame(first, players.getCurrentRenderer());
	}

}
