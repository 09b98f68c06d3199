/*
 * Sends the command's sender the text under Message in messages.yml, which MessagesConfig.setup
 * must have loaded first.
 */
package com.nordania.plugins;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class Messages implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		sender.sendMessage(MessagesConfig.get().getString("Message"));
		return true;
	}
}
