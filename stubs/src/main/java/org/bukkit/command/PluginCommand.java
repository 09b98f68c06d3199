// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin owner) {
		super(name);
		executor = owner;
	}

	/**
	 * A null executor is stored as given, whereas Bukkit falls back to the owning plugin.
	 */
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }

	public CommandExecutor getExecutor() { return executor; }
}
