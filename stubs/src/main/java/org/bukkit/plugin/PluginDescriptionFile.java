// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> map;

	public PluginDescriptionFile(InputStream stream) { map = new Yaml().load(stream); }

	public String getName() { return (String) map.get("name"); }

	public String getVersion() { return (String) map.get("version"); }

	public String getMain() { return (String) map.get("main"); }

	/**
	 * Gives null when there is no commands entry, whereas Bukkit gives an empty map.
	 */
	public Map<String, Object> getCommands() { return (Map<String, Object>) map.get("commands"); }
}
