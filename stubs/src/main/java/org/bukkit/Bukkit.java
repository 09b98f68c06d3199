// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

import java.io.File;

public final class Bukkit {
	private static final Server server = new Server();

	public static Server getServer() { return server; }

	public static File getUpdateFolderFile() { return new File("plugins/update"); }
}
