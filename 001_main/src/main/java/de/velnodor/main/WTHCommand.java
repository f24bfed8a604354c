/*
 * Broadcasts the arguments of /wth from a player holding dt.wth or dt.*, framed by two separator
 * lines. With no arguments the sender gets a usage hint, and console senders get nothing.
 */
package de.velnodor.main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 *
 * WTHCommand Class
 */
public class WTHCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
			if (sender instanceof Player) {
				Player p = (Player)sender;
				
				if(p.hasPermission("dt.wth") || p.hasPermission("dt.*")) {
				String msg = "";
					if (args.length != 0){
							// Each argument is followed by one space, so "hello world" becomes
							// "hello world " and the trailing space sits just before the closing
							// marker.
							for(int i = 0; i < args.length; i++) {
								msg+= args[i]+" ";
											
								}

								Bukkit.broadcastMessage("§9§k§l---------------------------------------------");
								Bukkit.broadcastMessage("§d§l>  §2§l"+msg+"§d§l"+" <");
								Bukkit.broadcastMessage("§9§k§l---------------------------------------------");
								msg = "";
						
						
						
						}else {p.sendMessage("[Server] §bMeintest du /wth <Nachricht> ?");}
					
				}else {p.sendMessage("[Server] §4§lDu hast kein Recht um diesen Befehl auszuführen!");}
			
			}
			
		
		return true;
	}
	
}
