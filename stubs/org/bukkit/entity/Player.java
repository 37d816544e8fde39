/*
 * In Bukkit, Player is an interface. Here hasPermission only looks up the names given at
 * construction.
 */
package org.bukkit.entity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;

/**
 * Stand-in for the Bukkit API's Player: the server sets the name, location, permissions and
 * flying.
 */
public class Player{

	private final String		name;
	private final Set<String>	permissions;
	private Location			location;
	private boolean				flying;

	public Player(String name, Location location, String... permissions){
		this.name = name;
		this.location = location;
		this.permissions = new HashSet<>(Arrays.asList(permissions));
	}

	public String getName(){
		return name;
	}

	public Location getLocation(){
		return location;
	}

	public void setLocation(Location location){
		this.location = location;
	}

	public boolean hasPermission(String permission){
		return permissions.contains(permission);
	}

	public boolean isFlying(){
		return flying;
	}

	public void setFlying(boolean flying){
		this.flying = flying;
	}

}
