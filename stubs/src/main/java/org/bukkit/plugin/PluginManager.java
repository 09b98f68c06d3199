// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.plugin;

import java.util.*;

public class PluginManager {
	private final Map<String, Plugin> plugins = new HashMap<>();

	public void register(Plugin plugin) { plugins.put(plugin.getDescription().getName(), plugin); }

	public Plugin getPlugin(String name) { return plugins.get(name); }
}
