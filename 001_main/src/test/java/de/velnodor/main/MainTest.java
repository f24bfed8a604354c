/*
 * Drives the DeathTimes plug-in through the stub Server and checks what it prints and what it
 * saves to plugins/DeathTimes/config.yml. serve deletes the file and writes the given text to it
 * when that text is not null, clears the static Main.slock, builds a Server that writes into a
 * buffer, loads target/classes and feeds it scripted lines. lives then reads Alice's stored count
 * back from disk.
 */
package de.velnodor.main;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.Test;

public class MainTest {
	static final File CONFIG = new File("plugins/DeathTimes/config.yml");
	Server server;

	/** Starts DeathTimes on this config.yml, or none; returns what is shown. */
	String serve(String config, String... lines) throws Exception {
		CONFIG.delete();
		CONFIG.getParentFile().mkdirs();
		if (config != null) Files.writeString(CONFIG.toPath(), config);
		// Main.slock is static and outlives each Server, so a lock left on by an earlier test
		// would otherwise kick the players who join.
		Main.slock = false;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		server = new Server(new PrintStream(out, true, "UTF-8"));
		server.load(new File("target/classes"));
		for (String line : lines) server.run(line);
		return out.toString("UTF-8");
	}

	/**
	 * Reads the file rather than the plug-in's memory, so a count shows only once it has been
	 * saved; a missing key gives 0.
	 */
	int lives() {
		return new FileConfiguration(CONFIG).getInt("Players.Alice.Lives");
	}

	@Test
	public void startWritesConfigAndGreets() throws Exception {
		assertTrue(serve(null).contains("[console] [DeathTimes] §r§aDeathTimes started successfully!"));
		assertEquals("# Thanks for using DeathTimes!\nEnabled: true\nDeathsToBan: 5\n", Files.readString(CONFIG.toPath()));
	}

	@Test
	public void firstJoinGetsLivesAndGreeting() throws Exception {
		assertTrue(serve(null, "join Alice", "join Alice").endsWith("Alice §a§lhas joined the Server!\n[broadcast] Alice joined the game\n"));
		assertEquals(5, lives());
	}

	@Test
	public void deathsTakeLivesUntilElimination() throws Exception {
		// From 3 lives, the first death keeps level and the second does not; the third death then
		// leaves 0 lives and removes Alice.
		assertTrue(serve("Players:\n  Alice:\n    Lives: 3\n", "join Alice", "die Alice", "die Alice")
				.endsWith("level: true)\n[broadcast] §6§lAlice §a§ldied! (keep inventory: true, keep level: false)\n"));
		Player alice = server.online.get("Alice");
		server.run("die Alice");
		assertFalse(alice.whitelisted || server.online.containsKey("Alice"));
		assertEquals(0, lives());
	}

	@Test
	public void rejoinAfterEliminationResetsLives() throws Exception {
		serve("Players:\n  Alice:\n    Lives: 0\n", "join Alice");
		assertEquals(5, lives());
	}

	@Test
	public void settingsAreReadAtStart() throws Exception {
		assertTrue(serve("Enabled: false\nDeathsToBan: 2\n", "join Alice", "die Alice").endsWith("Alice died (keep inventory: false, keep level: false)\n"));
		assertEquals(2, lives());
	}

	@Test
	public void slockLocksOutAllButTesters() throws Exception {
		// OFF in capitals still unlocks. B, online at locking, and C, joining while locked, are
		// kicked, while T with dt.tester is let in.
		assertTrue(serve(null, "join A dt.*", "join B", "join T dt.tester", "A /slock on", "join C", "join T dt.tester", "A /slock OFF", "join C")
				.endsWith("gekickt!\nB was kicked: §4§lDer Server wurde gesperrt!\nC was kicked: §4§lDer Server wurde gesperrt!\n"
				+ "[broadcast] T joined the game\n[broadcast] §a§lDer Server wurde erfolgreich entsperrt!\n[broadcast] §6§lC §a§lhas joined the Server!\n"));
	}

	@Test
	public void slockAndWthRefuseWrongUse() throws Exception {
		// A's three bad forms each suggest a usage, B's two commands are refused, and the
		// console's attempt ends the output without setting the lock.
		String shown = serve(null, "join A dt.slock dt.wth", "join B", "A /slock maybe", "A /slock", "A /wth", "B /slock on", "B /wth hi", "console /slock on");
		assertEquals(3, shown.split("Meintest du /").length - 1);
		assertEquals(2, shown.split("Du hast kein Recht").length - 1);
		assertTrue(shown.endsWith("auszuführen!\n") && !Main.slock);
	}

	@Test
	public void wthBroadcastsFramedMessage() throws Exception {
		assertTrue(serve(null, "join A dt.wth", "A /wth hi all").contains("---\n[broadcast] §d§l>  §2§lhi all §d§l <\n[broadcast] §9§k§l---"));
	}
}
