package me.taldavan.dabcore.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.bukkit.block.Block;

/**
 * Stand-in for DabCore's NMSUtils (DabCore can't be had here): reaches the server internals'
 * stand-in, net.minecraft.server.v1_8_R3, by reflection.
 */
public class NMSUtils{

	public static String getVersion(){
		return "v1_8_R3.";
	}

	public static Class<?> getNMSClass(String name){
		try{
			return Class.forName("net.minecraft.server." + getVersion() + name);
		}catch(ClassNotFoundException e){
			return null;
		}
	}

	/**
	 * The method made accessible, or null where the type has none of that name and parameters.
	 */
	public static Method getMethod(Class<?> type, String name, Class<?>... parameterTypes){
		try{
			Method method = type.getDeclaredMethod(name, parameterTypes);
			method.setAccessible(true);
			return method;
		}catch(NoSuchMethodException e){
			return null;
		}
	}

	public static Field getField(Class<?> type, String name) throws NoSuchFieldException{
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	public static Object getBlockHandle(Block block){
		return net.minecraft.server.v1_8_R3.Block.getByMaterial(block.getType());
	}

}
