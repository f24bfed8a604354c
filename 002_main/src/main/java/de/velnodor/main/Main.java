/*
 * Bukkit plugin that can lock the server: on enable it writes default settings and messages into
 * the config file, builds a shared message prefix, and registers the slock command and join
 * listeners. While the boolean "Slock" key is true, joining players without a bypass permission
 * are kicked with the configured message.
 */
package de.velnodor.main;

import de.velnodor.commands.SlockCommand;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener 
{
	/**
	 * getConfig() runs when the plugin object is constructed, so this one config object serves
	 * both the defaults below and the lock flag read on each join.
	 */
	public FileConfiguration config = getConfig();
	/**
	 * Set in onEnable, so getPlugin returns null before then.
	 */
	private static Main plugin;
	public static String prefix;
	
	@Override
	public void onEnable()
	{
		plugin = this;
		config.options().header("Use § instead of & for color codes!");
		config.addDefault("Slock", false);
		config.addDefault("Prefix", "[§2§lSlock§r]");
		config.addDefault("Messages.SlockOn", "§cSlock turned on!");
		config.addDefault("Messages.SlockOff", "§aSlock turned off!");
		config.addDefault("Messages.Kick", "§c§lThe Server is now locked!");
		config.addDefault("Messages.KickOnJoin", "§4§lThe Server is locked!");
		config.addDefault("Messages.Errors.NoPermission", "§4§lYou dont have Permission to run this command!");
		config.addDefault("Messages.Errors.FalseArguments", "§bDid you mean /slock [on/off] ?");
		config.addDefault("Messages.Errors.SlockAlreadyOn", "§cSlock is already on!");
		config.addDefault("Messages.Errors.SlockAlreadyOff", "§cSlock is already off!");
		
		// copyDefaults makes saveConfig write missing keys to disk while keeping values already
		// present.
		config.options().copyDefaults(true);
		config.options().copyHeader(true);
		saveConfig();
		
		// Read once here, so later edits to Prefix take effect only when onEnable runs again.
		prefix = config.getString("Prefix")+ " ";
		
		Bukkit.getServer().getConsoleSender().sendMessage(prefix + "§cSlock Plugin by §6§lExampleAuthor");
		Bukkit.getServer().getConsoleSender().sendMessage(prefix + "§chttps://author.example/c/ExampleAuthor");
		Bukkit.getServer().getConsoleSender().sendMessage(prefix + "§aSlock started succesfully!");
		
		
		getCommand("Slock").setExecutor(new SlockCommand());
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(this, this);
		pm.registerEvents(new SlockCommand(), this);
	}
	
	public static Main getPlugin()
	{
		return plugin;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e)
	{
		Player p = e.getPlayer();
		if(config.getBoolean("Slock") == true)
		{
			// Players holding either bypass permission may join a locked server
			if(!p.hasPermission("slock.bypass")
			&& !p.hasPermission("slock.*"))
			{
				p.kickPlayer(prefix + config.getString("Messages.KickOnJoin"));
			}
		}
	}
}
