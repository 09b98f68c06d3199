/*
 * Handles the priceadmin command, whose only acting form is "toggle <item>": it flips the
 * available flag of a matching entry under exchange.LIMITED and saves the config. The config
 * belongs to the plugin found by name, which is the same file that PriceInfo reads with
 * getLimitedStatus, so a toggle changes the status that /price limited reports.
 */
package com.nordania.plugins;

import java.text.DecimalFormat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.Plugin;

public final class PriceInfoAdmin implements CommandExecutor {
	
    private static final String prefix = "PriceInfo";
    private static final String logPrefix = "[PriceInfo] ";
    private static final String chatPrefix = ChatColor.GOLD + "[" + ChatColor.YELLOW + prefix + ChatColor.GOLD + "] ";
    private static DecimalFormat df = new DecimalFormat("#.##");
    private static String item = "";
    private static String itemName = "";
    private static String section = "";
    private static String noConsole = "You may not execute this command via console!";
    private static double price = 0.00;
    public static Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin(prefix);
    private ConfigurationSection sec;
    
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        CommandSender player = sender;
        if (cmd.getName().equalsIgnoreCase("priceadmin")){
        	if(player.hasPermission("price.admin")){
				if(args.length == 0){
					player.sendMessage(chatPrefix + ChatColor.RED + "Usage: /priceadmin <toggle> <item>");
				} else if (args.length == 1){
					player.sendMessage(chatPrefix + ChatColor.RED + "Work in progress.");
				} else if(args.length == 2){
					// Sent for every two-argument call, before and regardless of whether a toggle
					// happens.
					player.sendMessage(chatPrefix + ChatColor.RED + "Work in progress 2.0.");
					if(args[0].equalsIgnoreCase("toggle")){
						sec = plugin.getConfig().getConfigurationSection("exchange.LIMITED");
						for(String key : sec.getKeys(false)){
							// equals is case-sensitive and the argument is not upper-cased, so it
							// must match the config key exactly, e.g. "SWORD" rather than "sword".
							if(args[1].equals(key)) {
								// getBoolean gives false for a missing flag, so toggling an entry
								// without one sets it to true.
								boolean status = plugin.getConfig().getBoolean("exchange.LIMITED." + key + ".available");
								if(status){
									plugin.getConfig().set("exchange.LIMITED." + key + ".available", false);
								} else{
									plugin.getConfig().set("exchange.LIMITED." + key + ".available", true);
								}
								player.sendMessage(chatPrefix + ChatColor.GREEN + "You have successfully changed the status of " + plugin.getConfig().getString("exchange.LIMITED." + key + ".name") + " to " + !status);
								System.out.println(logPrefix + "Status of item " +  key + " has been changed!");
								// Saves after each change so the flipped flag is written to disk
								// and kept across reloads.
								plugin.saveConfig();
							}
						}
					}
				}
			} else if(!player.hasPermission("price.admin")){
				System.out.println(logPrefix + player.getName() + "does not have the permission " + ChatColor.RED + "price.admin");
				player.sendMessage(chatPrefix + ChatColor.RED + player.getName() + "does not have the permission " + ChatColor.RED + "price.admin");
        	}
        }
		// Always false, so Bukkit also shows the command's registered usage text.
		return false;
    }
}
