package org.bukkit;

/**
 * Stand-in for the Bukkit API's ChatColor: a colour code that concatenates as "§" and its letter.
 */
public enum ChatColor{

	AQUA('b');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	@Override
	public String toString(){
		return "\u00a7" + code;
	}

}
