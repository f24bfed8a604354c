// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	final String name;
	final List<String> permissions;
	public boolean whitelisted = true;

	public Player(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() { return name; }

	/**
	 * Only names listed at join count; Bukkit also grants permissions through op status and
	 * defaults.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }

	public void sendMessage(String message) { Bukkit.getServer().out.println("[to " + name + "] " + message); }

	public void kickPlayer(String message) {
		Bukkit.getServer().online.remove(name);
		Bukkit.getServer().out.println(name + " was kicked: " + message);
	}

	public void setWhitelisted(boolean whitelisted) { this.whitelisted = whitelisted; }
}
