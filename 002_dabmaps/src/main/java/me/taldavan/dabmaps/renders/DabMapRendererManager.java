package me.taldavan.dabmaps.renders;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import me.taldavan.playermap.api.RenderMap;
import me.taldavan.playermap.api.RenderMapManager;
import me.taldavan.playermap.player.NMSUtils;
import me.taldavan.playermap.player.PlayerManager;
import me.taldavan.playermap.player.Players;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;

public class DabMapRendererManager extends RenderMapManager{
	/**
	 * The name is prefixed with aqua so the menu entry shows in that color.
	 */
	private static final DabMapRendererManager manager = new DabMapRendererManager(ChatColor.AQUA + "Maps");
	private DabMapRendererManager(String name){
		super(name);
		initNMS();
		// Prints whether the IBlockData lookup path was chosen.
		System.out.print(eight);
	}
	public void update(){
		for(Players player : PlayerManager.getInstance().getPlayers()){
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
	public static DabMapRendererManager getInstance(){
		return manager;
	}
	private Map<String, Integer> nblocks = new HashMap<>();
	private Class<?> block = NMSUtils.getNMSClass("Block");
	private Class<?> mmc = NMSUtils.getNMSClass("MaterialMapColor");
	private Method get;
	private Field mmcb;
	private Field bdata;
	private boolean eight = false;
	/**
	 * Results are cached by material name plus data value, so each block state is looked up once;
	 * a null block or a failed lookup gives 0, which the renderers treat as no color.
	 */
	public byte getByteFromBlock(Block block){
		if(block == null) return 0;
		String name = block.getType().name() + ":" + block.getData();
		if(nblocks.containsKey(name)){
			return (byte)nblocks.get(name).intValue();
		}
		try{
			Object b = NMSUtils.getBlockHandle(block);
			Object o;
			if(eight){
				o = get.invoke(b, bdata.get(b));
			}else{
				o = get.invoke(b, block.getData());
			}
			int color = (Integer)mmcb.get(o);
			nblocks.put(name, color);
			return (byte)color;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return (byte)0;
	}
	private void initNMS(){
		try{
			// If the IBlockData class exists, color is read from the block's blockData field; if
			// it is missing, the method taking an int data value is used instead.
			Class<?> ibd = Class.forName("net.minecraft.server." + NMSUtils.getVersion() + "IBlockData");
			try{
				get = NMSUtils.getMethod(block, "g", new Class<?>[]{ibd});
				mmcb = NMSUtils.getField(mmc, "M");
				bdata = NMSUtils.getField(block, "blockData");
				eight = true;
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}catch(Exception ex){
			try{
				get = NMSUtils.getMethod(block, "f", new Class<?>[]{int.class});
				mmcb = NMSUtils.getField(mmc, "M");
			}catch(Exception ex1){
				ex1.printStackTrace();
			}
		}
	}
}
