// Stand-in for the Minecraft server's Bukkit API; its main is the start.
package org.bukkit;

import java.io.*;
import java.util.Arrays;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private JavaPlugin plugin;

	public PluginManager getPluginManager() { return pluginManager; }

	public JavaPlugin enable() throws ReflectiveOperationException {
		String main = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml")).getMain();
		plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		pluginManager.register(plugin);
		plugin.onEnable();
		return plugin;
	}

	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		try {
			PluginCommand command = plugin.getCommand(words[0]);
			// The executor's result is dropped. Bukkit sends the usage text when the executor
			// returns false, and it reports unknown commands with a message rather than throwing.
			command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			e.printStackTrace(System.out);
		}
	}

	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = Bukkit.getServer().enable();
		Player player = new Player(args[0], Arrays.copyOfRange(args, 1, args.length));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (line.startsWith("/")) Bukkit.getServer().dispatchCommand(player, line.substring(1));
			else Bukkit.getServer().dispatchCommand(new ConsoleCommandSender(), line);
		}
		plugin.onDisable();
	}
}
