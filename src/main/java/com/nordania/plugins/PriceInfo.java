/*
 * Answers the price command by reading prices, display names and availability flags from the
 * plugin's config and sending formatted chat lines. onCommand picks a lookup by the first
 * argument: "key" and "ae" read under "items", "extreme" and "limited" read under "exchange", and
 * "tokens" reads "tokens.price". The lookup helpers write the static fields section, item,
 * itemName and price, and the message code reads them afterwards, so each helper must run before
 * the message that shows its result. onEnable sets the static instance, runs the updater check,
 * writes the default config and the messages file, and registers executors for two other commands.
 */
package com.nordania.plugins;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class PriceInfo extends JavaPlugin{
	
    private static final String prefix = "PriceInfo";
    private static final String logPrefix = "[PriceInfo] ";
    private static final String chatPrefix = ChatColor.GOLD + "[" + ChatColor.YELLOW + prefix + ChatColor.GOLD + "] ";
    /**
     * At most two decimals with trailing zeros dropped, so 12.5 prints "12.5" and 3.456 prints
     * "3.46"; Locale.ROOT keeps the dot separator, so the formatted text can be read back by
     * Double.parseDouble.
     */
    private static DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.ROOT));
    private static String item = "";
    private static String itemName = "";
    private static String section = "";
    private static String noConsole = "You may not execute this command via console!";
    private static double price = 0.00;
    private static PriceInfo instance;
    /**
     * Resolved once, by the name held in prefix, when the class is first initialized.
     */
    public static Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin(prefix);
    
	private ConfigurationSection sec;
    
    public static PriceInfo getInstance(){ return instance;}
    
	@Override
	public void onEnable(){
		
		instance = this;
		
		SpigotPluginUpdater spu = new SpigotPluginUpdater(this, "https://updates.example/PriceInfo.html");
	    spu.enableOut();
	    if (spu.needsUpdate()) {
	      spu.update();
	      System.out.println(logPrefix + "There seems to be an update!");
	    }
		
		System.out.println(logPrefix + "Price Info has been enabled");
		System.out.println(logPrefix + "Plugin by ExampleDev#0000");
		getConfig().options().copyDefaults();
		// Writes the bundled config.yml only when no config file exists yet, so edits already on
		// disk are kept.
		saveDefaultConfig();
		setMessages();
		
		// The price command is not registered here, so it falls to this plugin's own onCommand.
		getCommand("testmessage").setExecutor(new Messages());
		getCommand("priceadmin").setExecutor(new PriceInfoAdmin());
	}
	
	@Override
	public void onDisable(){
		
		System.out.println(logPrefix + "Price Info has been disabled");
		System.out.println(logPrefix + "Plugin by ExampleDev#0000");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        Player player = sender instanceof Player ? (Player)sender : null;
//		   _____                                          _ 
//		  / ____|                                        | |
//		 | |     ___  _ __ ___  _ __ ___   __ _ _ __   __| |
//		 | |    / _ \| '_ ` _ \| '_ ` _ \ / _` | '_ \ / _` |
//		 | |___| (_) | | | | | | | | | | | (_| | | | | (_| |
//		  \_____\___/|_| |_| |_|_| |_| |_|\__,_|_| |_|\__,_|

		
		if (cmd.getName().equalsIgnoreCase("price")){
			if (sender.hasPermission("price.command")) {
				if(args.length == 2){
					// Upper-cased because the config sections and item keys are read as uppercase
					// paths such as "items.KEY".
					section = args[0].toUpperCase();
					item = args[1].toUpperCase();
					if (args[0].equalsIgnoreCase("key") || args[0].equalsIgnoreCase("ae")){
						// The helper returns text already rounded by df, so price holds a value
						// with at most two decimals.
						price = Double.parseDouble(getStringItems(args));
						// itemName is null when the config has no name for this section and item,
						// which sends the sender to the not-found branch.
						if(sender instanceof Player && itemName != null){
							player.sendMessage(chatPrefix + ChatColor.YELLOW + "Price for " + ChatColor.GOLD + ChatColor.BOLD + itemName + ChatColor.RESET + ChatColor.YELLOW  + " is $" + ChatColor.GOLD + ChatColor.BOLD + df.format(price));
						}
						else if(sender instanceof ConsoleCommandSender){
							System.out.println(noConsole);
						}
						else{
							player.sendMessage(chatPrefix + ChatColor.RED + "Item not found! Please try " + ChatColor.YELLOW + "/price <section> list");
						}
					}
					if (args[0].equalsIgnoreCase("extreme") || args[0].equalsIgnoreCase("limited")){
						price = Double.parseDouble(getStringExchange(args));
						if(sender instanceof Player && itemName != null && args[0].equalsIgnoreCase("extreme")){
							playerAskExtremeRate(player);
						} else if(sender instanceof Player && itemName != null && args[0].equalsIgnoreCase("limited")){
							// Limited items show the same key-rate line as extreme ones, followed
							// by their availability.
							playerAskExtremeRate(player);
							boolean status = getLimitedStatus(args);
							if(status){
								player.sendMessage(ChatColor.YELLOW + "Status: " + ChatColor.GREEN + "Available");
							} else{
								player.sendMessage(ChatColor.YELLOW + "Status: "  + ChatColor.RED + "Not Available");
							}
						}
						else if(sender instanceof ConsoleCommandSender){
							System.out.println(noConsole);
						}
						else{
							player.sendMessage(chatPrefix + ChatColor.RED + "Item not found! Please try " + ChatColor.YELLOW + "/price <section> list");
						}
					}
				} else if(args.length == 1){
					// Single-argument forms are "tokens" or "token", "reload" and "list"; any
					// other single word sends nothing.
					if (args[0].equalsIgnoreCase("tokens") || args[0].equalsIgnoreCase("token")){
						getTokenPrice();
						if(sender instanceof Player){
							player.sendMessage(chatPrefix + "Token price is: $" + df.format(price));
						}
						else if(sender instanceof ConsoleCommandSender){
							System.out.println(logPrefix + "Token price is: $" + df.format(price));
						}
					} else if (args[0].equalsIgnoreCase("reload")){
						reloadConfig();
						sender.sendMessage(chatPrefix + ChatColor.GREEN + "Config has been reloaded!");
						System.out.println(logPrefix + "has been reloaded!");
					} else if (args[0].equalsIgnoreCase("list")){		
						StringBuilder list = new StringBuilder();
						sender.sendMessage(ChatColor.YELLOW + "==========" + chatPrefix + "==========");
						sec = getConfig().getConfigurationSection("items.KEY");
						sender.sendMessage(ChatColor.GOLD + "Keys: ");
						// Only direct children of items.KEY are listed, each name followed by a
						// comma including the last, so two keys print as "Vote Key,Rare Key,".
						for(String key : sec.getKeys(false)){
							list.append(getConfig().getString("items.KEY." + key + ".name") + ",");
						}
						sender.sendMessage(list.toString());

						sender.sendMessage("========== End of List ==========");
					}
				} else if(args.length == 0){
					sender.sendMessage(chatPrefix + ChatColor.RED + "Usage: /price <section> <item>");
				}
			}
			else if (!player.hasPermission("price.command")){
				player.sendMessage(chatPrefix + ChatColor.YELLOW + player.getName() + ChatColor.RED + getConfig().getString("messages.no-permission") + "price.command");
				System.out.println(logPrefix + player.getName() + getConfig().getString("messages.no-permission") + "price.command");
			}
		}
		// Always false, so after any price command Bukkit also shows the usage text registered for
		// the command.
		return false;
	}
	
	
	public void getTokenPrice(){
		sec = getConfig().getConfigurationSection("tokens");
		// getDouble gives 0 when "tokens.price" is missing, so the token price then shows as $0.
		String temp = df.format(getConfig().getDouble("tokens.price"));
		price = Double.parseDouble(temp);
	}
	
	/**
	 * Builds the path from the upper-cased arguments: {"key", "vote"} reads "items.KEY.VOTE.name"
	 * and "items.KEY.VOTE.price".
	 */
	public String getStringItems(String[] args){
		section = args[0].toUpperCase();
		item = args[1].toUpperCase();
		sec = getConfig().getConfigurationSection("items");
		itemName = getConfig().getString("items." + section + "." + item + ".name");
		String format = df.format(getConfig().getDouble("items." + section + "." + item + ".price"));
		
		return format;
	}
	
	/**
	 * Same lookup as getStringItems but under "exchange", for example
	 * "exchange.LIMITED.SWORD.price".
	 */
	public String getStringExchange(String[] args){
		section = args[0].toUpperCase();
		item = args[1].toUpperCase();
		sec = getConfig().getConfigurationSection("exchange");
		itemName = getConfig().getString("exchange." + section + "." + item + ".name");
		String format = df.format(getConfig().getDouble("exchange." + section + "." + item + ".price"));
		
		return format;
	}
	
	public void playerAskExtremeRate(Player player){
		// Uses the itemName and price left by the last lookup, and states the price in extreme
		// keys rather than dollars.
		player.sendMessage(chatPrefix + ChatColor.YELLOW + "Price for " + ChatColor.GOLD + ChatColor.BOLD + itemName + ChatColor.RESET + ChatColor.YELLOW  + " is " + ChatColor.GOLD + ChatColor.BOLD + df.format(price) + ChatColor.YELLOW + " extreme keys");
	}
	
	public boolean getLimitedStatus(String[] args){
		item = args[1].toUpperCase();
		sec = getConfig().getConfigurationSection("exchange");
		String temp = getConfig().getString("exchange.LIMITED." + item + ".available");
		// parseBoolean is true only for "true" in any case, so a missing value (null) or any other
		// text counts as not available.
		boolean status = Boolean.parseBoolean(temp);
		return status;
	}

	public void setMessages(){
		// Adds a "Message" default to the separate messages file, copies defaults into it and
		// saves it.
		MessagesConfig.setup();
		MessagesConfig.get().addDefault("Message", "This part of the config is working");
		MessagesConfig.get().options().copyDefaults(true);
		MessagesConfig.save();
	}
}
