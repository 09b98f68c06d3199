// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.plugin;

import java.io.File;
import org.bukkit.command.CommandExecutor;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin extends CommandExecutor {
	FileConfiguration getConfig();

	void saveConfig();

	File getDataFolder();

	PluginDescriptionFile getDescription();
}
