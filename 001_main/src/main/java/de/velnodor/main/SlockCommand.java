/*
 * Handles /slock for players holding dt.slock or dt.*. "on" sets Main.slock, broadcasts, and kicks
 * every online player lacking both dt.tester and dt.*, while "off" clears the flag. Main's join
 * handler reads the same flag, so newcomers keep being kicked while it is set. Console senders get
 * no reply, and returning true in every case keeps Bukkit from printing its usage text.
 */
package de.velnodor.main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * SlockCommand Class
 */
public class SlockCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
			if (sender instanceof Player) {
				Player p = (Player)sender;

				if(p.hasPermission("dt.slock") || p.hasPermission("dt.*")) {
				
					if (args.length == 1) {
						if(args[0].equalsIgnoreCase("off")) {
							Main.slock = false;
							Bukkit.broadcastMessage("§a§lDer Server wurde erfolgreich entsperrt!");
					}else if(args[0].equalsIgnoreCase("on")) {
						Main.slock = true;
						Bukkit.broadcastMessage("§c§lDer Server wurde gesperrt alle normalen Spieler werden in kürze gekickt!");
						//Kopie, da beim Kicken die Spielerliste verändert wird
						for(Player po : new ArrayList<Player>(Bukkit.getServer().getOnlinePlayers())) {
							// This uses the same permission test as Main.onPlayerJoin, so the two
							// must be changed together or testers could be kicked by one and
							// admitted by the other.
							if(!po.hasPermission("dt.tester") && !po.hasPermission("dt.*")) {
								po.kickPlayer("§4§lDer Server wurde gesperrt!");	
							}
						}
						}else{p.sendMessage("[Server] §bMeintest du /slock [off/on] ?");}
						
					}else{p.sendMessage("[Server] §bMeintest du /slock [off/on] ?");}
					
				}else {p.sendMessage("[Server] §4§lDu hast kein Recht um diesen Befehl auszuführen!");}
			
			}
		
		return true;
	}
	
}
