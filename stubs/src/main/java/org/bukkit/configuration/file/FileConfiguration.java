// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	FileConfiguration(Map<String, Object> map) { super(map); }

	/**
	 * get here never falls back to these defaults as Bukkit's does; only save copies them.
	 */
	public void addDefault(String path, Object value) { defaults.put(path, value); }

	public Options options() { return new Options(); }

	public void save(File file) throws IOException {
		if (copyDefaults) defaults.forEach((path, value) -> { if (get(path) == null) set(path, value); });
		Files.writeString(file.toPath(), new Yaml().dumpAsMap(map));
	}

	public class Options {
		public boolean copyDefaults() { return copyDefaults; }

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}
}
