/*
 * Holds the plugin's messages.yml as shared static state. setup creates the file in the PriceInfo
 * plugin's data folder when it is missing and loads it, get hands out the loaded configuration,
 * and save writes it back to the same file.
 */
package com.nordania.plugins;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public final class MessagesConfig {
	
    private static File file;
    private static FileConfiguration messagesFile;
    
	public static void setup(){
		file = new File(Bukkit.getServer().getPluginManager().getPlugin("PriceInfo").getDataFolder(), "messages.yml");
		if (!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e){
				e.printStackTrace();
			}
		}
		messagesFile = YamlConfiguration.loadConfiguration(file);
	}
	
	/**
	 * Returns null until setup has run.
	 */
	public static FileConfiguration get(){
		return messagesFile;
	}
	
	public static void save(){
		try {
			messagesFile.save(file);
		} catch (IOException e){
			e.printStackTrace();
		}
	}
}
