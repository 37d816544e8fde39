/*
 * Starts DabMaps while another entry already holds main menu position 1. The clash must be printed
 * to standard error, the other entry must keep the position, and Update_Ticks and Cave_Level from
 * the file must still load. The folder is a per-test rule, so the settings written here apply to
 * this start only.
 */
package me.taldavan.dabmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import me.taldavan.playermap.api.RenderMap;
import me.taldavan.playermap.api.RenderMapManager;
import me.taldavan.playermap.player.Players;
import me.taldavan.playermap.render.MainMenuManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import server.StartServer;

public class MenuPositionTakenTest{

	@Rule
	public TemporaryFolder	plugins	= new TemporaryFolder();

	@Test
	public void takenPositionIsPrintedAndTheOtherSettingsStillLoad() throws Exception{
		// Added before the start, so the plugin's own add at position 1 meets MainMenuManager's
		// "is taken" exception.
		MainMenuManager.getInstance().add(1, new RenderMapManager("Other"){

			@Override
			public RenderMap getNewRenderMap(Players players, RenderMap old){
				// This entry never opens a view; only its name and position are checked.
				return null;
			}

			@Override
			public String getPermission(){
				return "other.use";
			}
		});
		// Menu_Position is left out, so the plugin's default position is the one that clashes.
		ServerFixture.writeSettings(plugins.getRoot(), "Update_Ticks: 7\nCave_Level: 40\n");
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream stderr = System.err;
		// Standard error is captured, with autoflush, for the check on the printed message.
		System.setErr(new PrintStream(err, true));
		try{
			StartServer.startPlugins(plugins.getRoot());
		}finally{
			// Restored even when the start throws, so later tests print to the real stream.
			System.setErr(stderr);
		}
		assertTrue(err.toString().contains("position 1 is taken"));
		assertEquals("Other", MainMenuManager.getInstance().get(1).getName());
		assertEquals(7, DabMaps.getInstance().getUpdateTicks());
		assertEquals(40, DabMaps.getInstance().getCaveLevel());
	}

}
