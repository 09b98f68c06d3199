/*
 * Checks a plain-text update page and downloads a new plugin jar into the server's update folder.
 * needsUpdate must run before update, because it reads the jar's address from the page and keeps
 * it in downloadURL. Any version text that differs from the running plugin's, older or newer,
 * counts as an update. Network and file errors are caught and only logged, and nothing is logged
 * until enableOut has been called.
 */
package com.nordania.plugins;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public final class SpigotPluginUpdater {
	
    private static final String logPrefix = "[PriceInfo] ";
    private final Plugin plugin;
    private final String url;
    private boolean out;
    private String downloadURL;
    
	public SpigotPluginUpdater(Plugin plugin, String url){
		this.plugin = plugin;
		this.url = url;
	}
	
	public void enableOut(){
		out = true;
	}
	
	// The page's first line is the newest version, its second the jar's address.
	public boolean needsUpdate(){
		try (BufferedReader page = new BufferedReader(new InputStreamReader(open(url)))){
			String version = page.readLine();
			downloadURL = page.readLine();
			log("Newest version: " + version);
			return !plugin.getDescription().getVersion().equals(version);
		} catch (IOException e){
			log("Could not read the update page: " + e);
			return false;
		}
	}
	
	public void update(){
		try (InputStream jar = open(downloadURL)){
			// The saved file takes the last path segment of the address, so an address ending in
			// /PriceInfo.jar is saved as PriceInfo.jar in the update folder.
			File file = new File(Bukkit.getUpdateFolderFile(), new File(new URL(downloadURL).getPath()).getName());
			file.getParentFile().mkdirs();
			Files.copy(jar, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			log("Update saved to " + file);
		} catch (IOException e){
			log("Could not download the update: " + e);
		}
	}
	
	private InputStream open(String address) throws IOException {
		URLConnection connection = new URL(address).openConnection();
		// Connecting and reading each give up after 5000 ms with an IOException, which both
		// callers catch and log.
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		return connection.getInputStream();
	}
	
	private void log(String line){
		if (out){
			System.out.println(logPrefix + line);
		}
	}
}
