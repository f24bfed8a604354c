/*
 * Handles /slock sent by players. It checks permission, then requires exactly one argument, on or
 * off in any case, and refuses a state that is already set. Otherwise it stores Slock in the
 * plug-in config, saves it, broadcasts the change and, when locking, kicks each online player
 * holding neither slock.bypass nor slock.*. Replies are Messages.<key> from that config behind
 * Main.prefix.
 */
package de.velnodor.commands;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

import de.velnodor.main.Main;

/**
 * Turns the lock in the config key Slock on and off.
 */
public class SlockCommand implements CommandExecutor, Listener
{
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// Senders that are not players get no reply.
		if(sender instanceof Player)
		{
			Player p = (Player) sender;
			// Zero or several arguments make on false and also fail the off test below, so they
			// get the FalseArguments reply.
			boolean on = args.length == 1 && args[0].equalsIgnoreCase("on");
			if(!p.hasPermission("slock.use") && !p.hasPermission("slock.*"))
			{
				p.sendMessage(message("Errors.NoPermission"));
			}
			else if(!on && !(args.length == 1 && args[0].equalsIgnoreCase("off")))
			{
				p.sendMessage(message("Errors.FalseArguments"));
			}
			else if(Main.getPlugin().config.getBoolean("Slock") == on)
			{
				p.sendMessage(message(on ? "Errors.SlockAlreadyOn" : "Errors.SlockAlreadyOff"));
			}
			else
			{
				Main.getPlugin().config.set("Slock", on);
				Main.getPlugin().saveConfig();
				Bukkit.broadcastMessage(message(on ? "SlockOn" : "SlockOff"));
				// A copy, as kicking changes the list of online players
				for(Player po : new ArrayList<Player>(Bukkit.getServer().getOnlinePlayers()))
				{
					if(on && !po.hasPermission("slock.bypass") && !po.hasPermission("slock.*"))
					{
						po.kickPlayer(message("Kick"));
					}
				}
			}
		}
		// Returning true in every case keeps the server from sending its own usage text.
		return true;
	}

	private String message(String key)
	{
		return Main.prefix + Main.getPlugin().config.getString("Messages." + key);
	}
}
