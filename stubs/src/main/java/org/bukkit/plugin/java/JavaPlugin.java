// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
	private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
	private final File dataFolder = new File("plugins", description.getName());
	private final File configFile = new File(dataFolder, "config.yml");
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public void onEnable() {}

	public void onDisable() {}

	public PluginCommand getCommand(String name) {
		return description.getCommands().containsKey(name) ? commands.computeIfAbsent(name, key -> new PluginCommand(key, this)) : null;
	}

	public PluginDescriptionFile getDescription() { return description; }

	public File getDataFolder() { return dataFolder; }

	public FileConfiguration getConfig() {
		if (config == null) {
			// Bukkit's getConfig does not write the default file first.
			saveDefaultConfig();
			reloadConfig();
		}
		return config;
	}

	/**
	 * Bukkit also loads the jar's config.yml as defaults here.
	 */
	public void reloadConfig() { config = YamlConfiguration.loadConfiguration(configFile); }

	public void saveDefaultConfig() {
		dataFolder.mkdirs();
		try (InputStream jar = getClass().getResourceAsStream("/config.yml")) {
			if (!configFile.exists()) Files.copy(jar, configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			System.out.println("Cannot save " + configFile + ": " + e);
		}
	}
}
