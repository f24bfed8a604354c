// Stand-in for a Minecraft server: loads plug-in jars, then takes console lines.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A class that each test builds with its own output stream, unlike Bukkit's Server, which is an
 * interface.
 */
public class Server {
	public PrintStream out;
	public final Map<String, Command> commands = new HashMap<>();
	public final Map<String, Player> online = new LinkedHashMap<>();
	final PluginManager pluginManager = new PluginManager();
	final CommandSender console = message -> out.println("[console] " + message);

	public Server(PrintStream out) {
		this.out = out;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		for (String jar : args) server.load(new File(jar));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				if (!line.isBlank()) server.run(line);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}

	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> yml = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin.loading = (String) yml.get("name");
		for (Object label : ((Map<?, ?>) yml.get("commands")).keySet()) {
			Command command = new Command();
			commands.putIfAbsent(label.toString().toLowerCase(), command);
			commands.put((JavaPlugin.loading + ":" + label).toLowerCase(), command);
		}
		((JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance()).onEnable();
	}

	public void run(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("join")) {
			Player player = new Player(words[1], Arrays.asList(words).subList(2, words.length));
			online.put(words[1], player);
			PlayerJoinEvent event = new PlayerJoinEvent(player);
			pluginManager.callEvent(event);
			if (online.containsValue(player)) Bukkit.broadcastMessage(event.joinMessage);
		} else if (words[0].equals("die")) {
			PlayerDeathEvent event = new PlayerDeathEvent(online.get(words[1]));
			pluginManager.callEvent(event);
			Bukkit.broadcastMessage(event.deathMessage + " (keep inventory: " + event.keepInventory + ", keep level: " + event.keepLevel + ")");
		} else {
			CommandSender sender = words[0].equals("console") ? console : online.get(words[0]);
			String label = words[1].substring(1).toLowerCase();
			Command command = commands.get(label);
			// A label that no plug-in declared gives a null command and a NullPointerException
			// here, unlike Bukkit, which reports an unknown command.
			if (!command.executor.onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length))) sender.sendMessage("/" + label);
		}
	}

	public CommandSender getConsoleSender() { return console; }

	public Collection<Player> getOnlinePlayers() { return online.values(); }

	public PluginManager getPluginManager() { return pluginManager; }
}
