// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent {
	final Player player;
	public String joinMessage;

	public PlayerJoinEvent(Player player) {
		this.player = player;
		// Builds its own default message, unlike Bukkit, whose constructor receives the join
		// message.
		joinMessage = player.getName() + " joined the game";
	}

	public Player getPlayer() { return player; }

	public void setJoinMessage(String joinMessage) { this.joinMessage = joinMessage; }
}
