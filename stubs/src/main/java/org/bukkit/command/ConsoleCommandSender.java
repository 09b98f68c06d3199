// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {
	public void sendMessage(String message) { System.out.println(message); }

	public boolean hasPermission(String name) { return true; }

	public String getName() { return "CONSOLE"; }
}
