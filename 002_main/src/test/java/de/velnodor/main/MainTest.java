/*
 * Runs the Slock plug-in on the stub Server and checks its output and plugins/Slock/config.yml.
 * serve only builds a Server that writes into a buffer, loads target/classes and feeds it lines.
 * It leaves the config alone, so tests delete it first to get defaults, and a second serve in one
 * test starts from what the first one saved.
 */
package de.velnodor.main;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Test;

public class MainTest {
	static final File CONFIG = new File("plugins/Slock/config.yml");

	/** Starts Slock; returns what is shown. */
	String serve(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server server = new Server(new PrintStream(out, true, "UTF-8"));
		server.load(new File("target/classes"));
		for (String line : lines) server.run(line);
		return out.toString("UTF-8");
	}

	@Test
	public void startWritesEveryDefault() throws Exception {
		CONFIG.delete();
		assertTrue(serve().contains("[console] [§2§lSlock§r] §aSlock started succesfully!"));
		// matches needs the whole text: a header starting "# Use § instead", eleven more lines,
		// then SlockAlreadyOff as the last line.
		assertTrue(Files.readString(CONFIG.toPath()).matches("# Use § instead(.*\n){12}    SlockAlreadyOff: §cSlock is already off!\n"));
	}

	@Test
	public void slockLocksAndUnlocks() throws Exception {
		CONFIG.delete();
		// ON works in any case, "on now" has two arguments, and P holds only slock.bypass, so the
		// last command is refused.
		String shown = serve("join A slock.use slock.bypass", "join B", "join P slock.bypass", "A /slock ON", "A /slock on", "A /slock off",
				"A /slock off", "A /slock on now", "P /slock on");
		assertTrue(shown.contains("§cSlock turned on!\nB was kicked: [§2§lSlock§r] §c§lThe Server is now locked!\n"
				+ "[to A] [§2§lSlock§r] §cSlock is already on!\n[broadcast] [§2§lSlock§r] §aSlock turned off!\n"));
		assertTrue(shown.contains("§cSlock is already off!\n[to A] [§2§lSlock§r] §bDid you mean"));
		assertTrue(shown.endsWith("§4§lYou dont have Permission to run this command!\n"));
	}

	@Test
	public void lockSurvivesRestartAndKicksOnJoin() throws Exception {
		CONFIG.delete();
		serve("join A slock.*", "A /slock on");
		assertTrue(serve("join B", "join A slock.*", "join P slock.bypass")
				.endsWith("B was kicked: [§2§lSlock§r] §4§lThe Server is locked!\n[broadcast] A joined the game\n[broadcast] P joined the game\n"));
	}

	@Test
	public void editedSettingsShowAfterRestart() throws Exception {
		serve();
		Files.writeString(CONFIG.toPath(), "Slock: true\nPrefix: '[S]'\nMessages:\n  KickOnJoin: Zu!\n");
		assertTrue(serve("join B").endsWith("B was kicked: [S] Zu!\n"));
	}
}
