// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	YamlConfiguration(Map<String, Object> map) { super(map); }

	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = new FileReader(file)) {
			return new YamlConfiguration(new Yaml().load(reader));
		} catch (IOException e) {
			// Bukkit logs this failure through its logger instead of printing it.
			System.out.println("Cannot load " + file + ": " + e);
			return new YamlConfiguration(null);
		}
	}
}
