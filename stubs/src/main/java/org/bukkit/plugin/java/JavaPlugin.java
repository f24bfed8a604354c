// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	public static String loading;
	final String name = loading;
	/**
	 * Read once at construction, unlike Bukkit, which loads it on the first getConfig call.
	 */
	final FileConfiguration config = new FileConfiguration(new File("plugins/" + name, "config.yml"));

	public FileConfiguration getConfig() { return config; }

	public void saveConfig() { config.save(); }

	public Command getCommand(String name) { return Bukkit.getServer().commands.get((this.name + ":" + name).toLowerCase()); }

	public void onEnable() {}
}
