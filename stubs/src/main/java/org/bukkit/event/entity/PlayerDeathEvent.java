// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

/**
 * Extends no event class, unlike Bukkit's, which extends EntityDeathEvent.
 */
public class PlayerDeathEvent {
	final Player player;
	public String deathMessage;
	public boolean keepInventory, keepLevel;

	public PlayerDeathEvent(Player player) {
		this.player = player;
		deathMessage = player.getName() + " died";
	}

	public Player getEntity() { return player; }

	public void setDeathMessage(String deathMessage) { this.deathMessage = deathMessage; }

	public void setKeepInventory(boolean keepInventory) { this.keepInventory = keepInventory; }

	public void setKeepLevel(boolean keepLevel) { this.keepLevel = keepLevel; }
}
