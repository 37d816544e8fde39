/*
 * Singleton renderer manager that creates DabMapRenderer instances and resolves a block's map
 * colour by reflection into server internals. initNMS runs from the constructor, picks one of
 * three lookup paths and records which through the two flags; getByteFromBlock then follows that
 * path and caches results per block type and data. update refreshes only players whose current
 * renderer is a DabMapRenderer flagged as needing it.
 */
package me.taldavan.dabmaps.renders;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import me.taldavan.dabcore.utils.NMSUtils;
import me.taldavan.playermap.api.RenderMap;
import me.taldavan.playermap.api.RenderMapManager;
import me.taldavan.playermap.player.PlayerManager;
import me.taldavan.playermap.player.Players;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;

public class DabMapRendererManager extends RenderMapManager{

	private static final DabMapRendererManager	manager				= new DabMapRendererManager(ChatColor.AQUA + "Maps");

	/**
	 * Instance field initializers run before this constructor body, so blockClass and
	 * materialMapColorClass are already set when initNMS uses them.
	 */
	private DabMapRendererManager(String name){
		super(name);
		initNMS();
	}

	public static DabMapRendererManager getInstance(){
		return manager;
	}

	public void update(){
		Map<String, Players> players = PlayerManager.getInstance().getPlayers();
		for(String s : players.keySet()){
			Players player = players.get(s);
			if(player.getCurrentRenderer() instanceof DabMapRenderer){
				DabMapRenderer dmr = (DabMapRenderer)player.getCurrentRenderer();
				if(dmr.needsUpdate()){
					dmr.update();
				}
			}
		}
	}

	@Override
	public RenderMap getNewRenderMap(Players players, RenderMap old){
		return new DabMapRenderer(players, old);
	}

	private Map<String, Integer>	cachedColors	= new HashMap<>();

	private Class<?>				blockClass			= NMSUtils.getNMSClass("Block");
	private Class<?>				materialMapColorClass	= NMSUtils.getNMSClass("MaterialMapColor");
	private Method					colorMethod;
	private Field					mapColorField;
	private Field					blockDataField;
	private boolean					eightVersion		= false;
	private boolean					nineVersion			= false;

	public byte getByteFromBlock(Block block){
		if(block == null){
			return 0;
		}
		// The key joins type name and data, e.g. STONE:1; failed lookups are not cached and are
		// retried on the next call.
		String name = block.getType().name() + ":" + block.getData();
		if(cachedColors.containsKey(name)){
			return (byte)((int)cachedColors.get(name));
		}
		try{
			Object nmsBlock = NMSUtils.getBlockHandle(block);
			if(nmsBlock == null){
				return 0;
			}
			Object mapColor;
			if(nineVersion){
				mapColor = colorMethod.invoke(nmsBlock, blockDataField.get(nmsBlock));
			}else if(eightVersion){
				mapColor = colorMethod.invoke(nmsBlock, blockDataField.get(nmsBlock));
			}else{
				// With neither flag set, the raw data value goes to the int-taking method chosen
				// in the fallback path.
				mapColor = colorMethod.invoke(nmsBlock, block.getData());
			}
			int colorId = (Integer)mapColorField.get(mapColor);
			cachedColors.put(name, colorId);
			return (byte)colorId;
		}catch(Exception e){
			e.printStackTrace();
			// Returning 0 makes the renderer treat the block as colourless and keep scanning
			// downward.
			return 0;
		}
	}

	private void initNMS(){
		try{
			// A ClassNotFoundException here selects the data-value path in the outer catch.
			Class<?> iBlockDataClass = Class.forName("net.minecraft.server." + NMSUtils.getVersion() + "IBlockData");
			try{
				colorMethod = NMSUtils.getMethod(blockClass, "g", iBlockDataClass);
				// A null lookup is turned into an exception so that the "r" path is tried next.
				if(colorMethod == null){throw new Exception();}
				mapColorField = NMSUtils.getField(materialMapColorClass, "M");
				blockDataField = NMSUtils.getField(blockClass, "blockData");
				eightVersion = true;
			}catch(Exception e){
				try{
					colorMethod = NMSUtils.getMethod(blockClass, "r", iBlockDataClass);
					mapColorField = NMSUtils.getField(materialMapColorClass, "M");
					blockDataField = NMSUtils.getField(blockClass, "blockData");
					nineVersion = true;
				}catch(Exception e1){
					e1.printStackTrace();
				}
			}
		}catch(Exception e){
			// No IBlockData class: fall back to the data-value based lookup
			try{
				colorMethod = NMSUtils.getMethod(blockClass, "f", int.class);
				mapColorField = NMSUtils.getField(materialMapColorClass, "M");
			}catch(Exception e1){
				e1.printStackTrace();
			}
		}
	}

	@Override
	public String getPermission(){
		return "dabmaps.use";
	}

}
