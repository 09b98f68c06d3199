// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), YELLOW('e'), RED('c'), GREEN('a'), BOLD('l'), RESET('r');

	private final char code;

	ChatColor(char code) { this.code = code; }

	public String toString() { return "§" + code; }
}
