// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final List<String> permissions;

	public Player(String name, String... permissions) {
		this.name = name;
		this.permissions = List.of(permissions);
	}

	/**
	 * Prints to standard output prefixed with the name, whereas Bukkit sends the message to the
	 * player's client.
	 */
	public void sendMessage(String message) { System.out.println(name + "> " + message); }

	public boolean hasPermission(String permission) { return permissions.contains(permission); }

	public String getName() { return name; }
}
