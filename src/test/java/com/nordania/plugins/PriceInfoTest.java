/*
 * Drives the plugin end to end through the stub server. The plugin is enabled once, commands are
 * typed as a player or as the console, and the printed chat lines are checked. Every test shares
 * that one plugin and its config.yml on disk, so edits one test makes stay visible to the others.
 */
package com.nordania.plugins;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.Locale;
import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.*;

class PriceInfoTest {
	static final Player steve = new Player("Steve", "price.command", "price.admin");
	static final File config = new File("plugins/PriceInfo/config.yml");

	@BeforeAll
	static void enable() throws Exception {
		// Under the German locale, a price formatted with the default locale would print as 12,5,
		// so the expected $12.5 checks that prices are not formatted that way.
		Locale.setDefault(Locale.GERMANY);
		// Deleting the file makes the first getConfig copy the jar's default config.yml again,
		// which drops any edits left by earlier runs.
		config.delete();
		Bukkit.getServer().enable();
	}

	static String type(CommandSender sender, String line) {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// The stub senders and the server's stack traces all print to System.out, so swapping the
		// stream for this one dispatch captures them.
		System.setOut(new PrintStream(printed, true, UTF_8));
		Bukkit.getServer().dispatchCommand(sender, line);
		System.setOut(out);
		// Drops each § together with the code character after it, so §6Price becomes Price.
		return printed.toString(UTF_8).replaceAll("§.", "");
	}

	static void sees(Player player, String line, String... expected) {
		String printed = type(player, line);
		for (String message : expected) assertTrue(printed.contains(player.getName() + "> " + message), printed);
	}

	@Test
	void prices() {
		sees(steve, "price key vote", "[PriceInfo] Price for Vote Key is $5");
		sees(steve, "price ae sword", "[PriceInfo] Price for AE Sword is $12.5");
		sees(steve, "price token", "[PriceInfo] Token price is: $1.5");
		sees(steve, "price extreme mythic", "[PriceInfo] Price for Mythic Key is 8 extreme keys");
		sees(steve, "price limited elytra", "[PriceInfo] Price for Elytra is 10 extreme keys", "Status: Available");
		sees(steve, "price key stone", "[PriceInfo] Item not found!");
		sees(steve, "price limited stone", "[PriceInfo] Item not found!");
	}

	@Test
	void reloadShowsEditedConfig() throws IOException {
		// Edits the file outside the plugin, so 25.5 appears only if reload rereads the file from
		// disk.
		Files.writeString(config.toPath(), Files.readString(config.toPath()).replace("price: 25", "price: 25.5"));
		sees(steve, "price reload", "[PriceInfo] Config has been reloaded!");
		sees(steve, "price limited beacon", "[PriceInfo] Price for Beacon is 25.5 extreme keys");
	}

	@Test
	void usageAndList() {
		sees(steve, "price", "[PriceInfo] Usage: /price <section> <item>");
		sees(steve, "price list", "Keys: ", "Vote Key,Mythic Key,");
	}

	@Test
	void toggleFlipsStatusOnDisk() {
		sees(steve, "priceadmin toggle BEACON", "[PriceInfo] You have successfully changed the status of Beacon to true");
		// Loading the file anew checks that toggle saved the new status to disk and did not only
		// change it in memory.
		assertTrue(YamlConfiguration.loadConfiguration(config).getBoolean("exchange.LIMITED.BEACON.available"));
		sees(steve, "price limited beacon", "Status: Available");
	}

	@Test
	void refusedWithoutPermission() {
		Player alex = new Player("Alex");
		sees(alex, "priceadmin toggle BEACON", "[PriceInfo] Alexdoes not have the permission price.admin");
		sees(alex, "price key vote", "[PriceInfo] Alex does not have the permission price.command");
	}

	@Test
	void consoleSender() {
		CommandSender console = new ConsoleCommandSender();
		// The console prints without a name prefix, so its whole output can be compared exactly.
		assertEquals("[PriceInfo] Token price is: $1.5\n", type(console, "price token"));
		assertEquals("You may not execute this command via console!\n", type(console, "price key vote"));
		assertEquals("[PriceInfo] Usage: /price <section> <item>\n", type(console, "price"));
		assertEquals("[PriceInfo] Usage: /priceadmin <toggle> <item>\n", type(console, "priceadmin"));
	}

	@Test
	void testMessageFromMessagesYml() throws IOException {
		assertEquals("Message: This part of the config is working\n", Files.readString(Path.of("plugins/PriceInfo/messages.yml")));
		sees(steve, "testmessage", "This part of the config is working");
	}

	@Test
	void updaterDownloadsNewerVersion() throws IOException {
		Path page = Path.of("page.html"), jar = Path.of("PriceInfo.jar");
		Files.writeString(jar, "jar");
		// The second line is a file: URI, so the download needs no network.
		Files.writeString(page, "2.0.0\n" + jar.toUri());
		SpigotPluginUpdater updater = new SpigotPluginUpdater(Bukkit.getServer().getPluginManager().getPlugin("PriceInfo"), page.toUri().toString());
		assertTrue(updater.needsUpdate());
		updater.update();
		assertEquals("jar", Files.readString(Path.of("plugins/update/PriceInfo.jar")));
		// assertFalse then holds only if plugin.yml's version is 1.0.0, since any difference
		// counts as an update.
		Files.writeString(page, "1.0.0");
		assertFalse(updater.needsUpdate());
	}
}
