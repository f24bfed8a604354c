/*
 * Runs a lives-per-player death system on a Bukkit server. On enable it writes config defaults,
 * reads the starting life count into deaths, and registers itself as listener along with the two
 * command executors. The join handler gives a player with no stored entry, or with zero lives, a
 * fresh count under Players.<name>.Lives. The death handler subtracts one, saves, and on reaching
 * zero kicks and unwhitelists the player. The static slock flag, set by the lock command, makes
 * the join handler kick players without tester permission before any lives are touched.
 */
package de.velnodor.main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	
	
	//Fileconfiguration
	FileConfiguration config = getConfig();
	
	//Variablen
	private static Main plugin;
	public static boolean Enabled;
	public static boolean slock;
	public static int deaths;
	
	@Override
	public void onEnable() {
		//Initialisiere Plugin-Objekt
		plugin = this;
		
		//Config Erstellung + Daten
		config.addDefault("Enabled", true);
		config.options().header("Thanks for using DeathTimes!");
		config.addDefault("DeathsToBan", 5);
		config.options().copyDefaults(true);
		config.options().copyHeader(true);
		saveConfig();
		// Read only here, so a changed DeathsToBan value takes effect only on the next enable; it
		// is the starting life count handed out on join.
		deaths = config.getInt("DeathsToBan");
		
		
		//Ausgabe Startup Message
		Bukkit.getServer().getConsoleSender().sendMessage("[DeathTimes] §r§cDeathTimes Plugin by §6§lExampleAuthor");
		Bukkit.getServer().getConsoleSender().sendMessage("[DeathTimes] §r§chttps://youtube.com/c/ExampleAuthor");
		Bukkit.getServer().getConsoleSender().sendMessage("[DeathTimes] §r§aDeathTimes started successfully!");
		//Konfiguriere boolean
		if(config.getBoolean("Enabled")) {
			Enabled = true;
			}else {Enabled = false;}

		//Registriere Events
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(this, this);
		//Registriere Befehle
		getCommand("slock").setExecutor(new SlockCommand());
		getCommand("wth").setExecutor(new WTHCommand());

		
	}
	
	//Gebe Instanz zurück
	public static Main getPlugin() {return plugin;}
	
	//Death Event
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		
		// When disabled, deaths behave normally and no lives are counted or saved.
		if(Enabled==true) {
			//Player als instanz
		Player p = e.getEntity();
		//Message bei Tot
		e.setDeathMessage("§6§l"+p.getName()+" §a§ldied!");
		// Inventory and levels are kept by default; the branches below override this after the
		// stored count has been decremented and saved.
		e.setKeepInventory(true);
		e.setKeepLevel(true);
		
		//Achtung Übergabe an YAML-File
		config.set("Players."+p.getName()+".Lives", config.getInt("Players."+p.getName()+".Lives") - 1 );
		//Speicherung
		saveConfig();
		
	
		//eliminieren wenn keine Leben übrig
		if(config.getInt("Players."+p.getName()+".Lives") == 0) {
			// With DeathsToBan 5, the fifth death takes Lives from 1 to 0 and lands here. The zero
			// stays stored until the player's next join resets it. A name with no entry reads as 0
			// and becomes -1, matching neither branch.
			e.setKeepInventory(false);
			e.setKeepLevel(false);
			e.setDeathMessage("§6§l"+p.getName()+" §4§lis eliminated!");									//Todesnachricht
			p.kickPlayer("§a§lYou are eliminated!");																//Rauskicken
			p.setWhitelisted(false);	
			}	
																		
		else if(config.getInt("Players."+p.getName()+".Lives") == 1) {
			// On the death that leaves one life, items are still kept but experience levels are
			// lost.
			e.setKeepInventory(true);
			e.setKeepLevel(false);													
			}
		
		 
		}
		
		
		
	}
	
	//Player Join
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		
		
		//Player-Objekt
		Player p = e.getPlayer();
		//Gesperrt: nur Tester dürfen joinen
		if(slock && !p.hasPermission("dt.tester") && !p.hasPermission("dt.*")) {
			// Returning here skips the lives setup, so a locked-out player's entry is neither
			// created nor reset.
			p.kickPlayer("§4§lDer Server wurde gesperrt!");
			return;
		}
		//String-Check
		if(config.getString("Players."+p.getName()+".Lives") == null) {
			//Begrüßung wenn er joint
			e.setJoinMessage("§6§l"+p.getName() +" §a§lhas joined the Server!");
		// A player with no entry starts with the configured count, for example 5.
		config.set("Players."+p.getName()+".Lives", deaths);
		config.options().copyDefaults(true);
		saveConfig();	
		}else if(config.getInt("Players."+p.getName()+".Lives") == 0){
			
			//Setze Leben zurück wenn tot
			config.set("Players."+p.getName()+".Lives", deaths);
			// A player stored with zero lives who joins again gets the full count back.
			config.options().copyDefaults(true);
			saveConfig();	
			
		}
		//Ansonsten nichts machen
	}

	


	}
