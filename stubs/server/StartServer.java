package server;

import java.io.File;
import java.util.Map;

import me.taldavan.dabmaps.DabMaps;
import me.taldavan.playermap.PlayerMap;
import me.taldavan.playermap.api.RenderMap;
import me.taldavan.playermap.player.PlayerManager;
import me.taldavan.playermap.player.Players;
import me.taldavan.playermap.render.MainMenuManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.map.MapCanvas;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * The start, a stand-in for the Minecraft server: builds a small world, starts PlayerMap's
 * stand-in and the plugin that plugin.yml names, lets players open Maps, move and sneak, ticks the
 * scheduler and prints the map. It writes only under target/.
 */
public class StartServer{

	// One character a map colour id (0 air, 1 grass, 2 sand, 4 lava, 10 dirt, 11 stone, 12 water)
	// in its dark, flat and bright shade; '#' for any other
	private static final String[]	SHADES	= {" :.?~?????_-=", " gs?l?????dxw", " GS?L?????DXW"};

	public static void main(String[] args) throws Exception{
		World world = new World();
		fill(world, Material.STONE, -50, 0, -50, 50, 60, 50);
		fill(world, Material.DIRT, -50, 61, -50, 50, 63, 50);
		fill(world, Material.GRASS, -50, 64, -50, 50, 64, 50);
		// A hill rising to y 72, a pond 3 deep with a hole 7 deep, a roofed cave at y 55 to 58
		for(int step = 1; step <= 8; step++){
			// Step 1 spans x 12 to 28, step 8 only x 19 to 21.
			fill(world, Material.GRASS, 20 - 9 + step, 64 + step, -20 - 9 + step, 20 + 9 - step, 64 + step, -20 + 9 - step);
		}
		fill(world, Material.SAND, -26, 57, 9, -14, 61, 21);
		fill(world, Material.WATER, -26, 62, 9, -14, 64, 21);
		fill(world, Material.WATER, -22, 58, 13, -18, 61, 17);
		fill(world, Material.AIR, -10, 55, -35, 10, 58, -25);

		File plugins = new File("target/server/plugins");
		File config = new File(plugins, "PlayerMap/DabMaps/config.yml");
		// Read before the plugins start, since starting them writes config.yml with its defaults.
		boolean firstStart = !config.exists();
		startPlugins(plugins);
		DabMaps dabMaps = DabMaps.getInstance();
		System.out.println("Settings " + (firstStart ? "written with their defaults to " : "read back from ") + config.getPath() + ": Menu_Position " + dabMaps.getMenuPosition() + ", Update_Ticks " + dabMaps.getUpdateTicks() + ", Cave_Level " + dabMaps.getCaveLevel());

		int position = dabMaps.getMenuPosition();
		Players steve = PlayerManager.getInstance().add(new Player("Steve", new Location(world, 0, 65, 0), "dabmaps.use"));
		Players alex = PlayerManager.getInstance().add(new Player("Alex", new Location(world, 5, 65, 5)));
		MainMenuManager.getInstance().open(position, alex);
		System.out.println("Alex, without dabmaps.use, opens main menu entry " + position + ": view " + view(alex));
		MainMenuManager.getInstance().open(position, steve);
		System.out.println("Steve, with dabmaps.use, opens main menu entry " + position + " (" + MainMenuManager.getInstance().get(position).getName() + "): view " + view(steve));
		System.out.println("Steve's map at x 0, z 0 (a line is a z, north first):");
		System.out.print(text(steve.getMapCanvas()));

		steve.moveTo(new Location(world, 1, 65, 0));
		for(int tick = 0; tick < dabMaps.getUpdateTicks(); tick++){
			Bukkit.getScheduler().tick();
		}
		System.out.println("Steve's map after a move to x 1 and " + dabMaps.getUpdateTicks() + " ticks:");
		System.out.print(text(steve.getMapCanvas()));

		steve.sneak();
		System.out.println("Steve sneaks: view " + view(steve));

		Players miner = PlayerManager.getInstance().add(new Player("Miner", new Location(world, 0, 55, -30), "dabmaps.use", "dabmaps.cave"));
		MainMenuManager.getInstance().open(position, miner);
		System.out.println("The cave view of Miner, with dabmaps.cave, in the cave at x 0, y 55, z -30:");
		System.out.print(text(miner.getMapCanvas()));
	}

	/**
	 * Starts PlayerMap, then the plugin that plugin.yml names, each with its data folder under
	 * plugins.
	 */
	public static void startPlugins(File plugins) throws Exception{
		new PlayerMap().start(new File(plugins, "PlayerMap"));
		Map<String, Object> description = new Yaml().load(StartServer.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin)Class.forName((String)description.get("main")).getDeclaredConstructor().newInstance();
		plugin.start(new File(plugins, (String)description.get("name")));
	}

	public static void fill(World world, Material type, int x1, int y1, int z1, int x2, int y2, int z2){
		for(int x = x1; x <= x2; x++){
			for(int y = y1; y <= y2; y++){
				for(int z = z1; z <= z2; z++){
					world.setType(x, y, z, type);
				}
			}
		}
	}

	private static String view(Players players){
		RenderMap view = players.getCurrentRenderer();
		return view == null ? "none" : view.getClass().getSimpleName();
	}

	private static String text(MapCanvas canvas){
		StringBuilder text = new StringBuilder();
		for(int z = 0; z < 128; z++){
			for(int x = 0; x < 128; x++){
				// Masked to 0..255 since bytes are signed; a pixel is colour id * 4 + shade, so 45
				// is stone (11), flat (1), shown as 'x'.
				int pixel = canvas.getPixel(x, z) & 0xFF;
				text.append(pixel / 4 < 13 && pixel % 4 < 3 ? SHADES[pixel % 4].charAt(pixel / 4) : '#');
			}
			text.append('\n');
		}
		return text.toString();
	}

}
