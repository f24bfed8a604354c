// Stand-in for the Bukkit API: YAML of dotted paths.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final File file;
	final Map<String, Object> values = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();
	String header;
	boolean copyDefaults, copyHeader;

	public FileConfiguration(File file) {
		this.file = file;
		try {
			if (file.exists()) read("", new Yaml().load(Files.readString(file.toPath())));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	void read(String path, Object value) {
		if (value instanceof Map<?, ?> map) map.forEach((key, child) -> read(path + key + ".", child));
		else values.put(path.substring(0, path.length() - 1), value);
	}

	public FileConfiguration options() { return this; }

	public void header(String header) { this.header = header; }

	public void copyDefaults(boolean copyDefaults) { this.copyDefaults = copyDefaults; }

	public void copyHeader(boolean copyHeader) { this.copyHeader = copyHeader; }

	public void addDefault(String path, Object value) { defaults.put(path, value); }

	/**
	 * Null is stored rather than removed, so get then gives null instead of the default, unlike
	 * Bukkit, where setting null removes the path.
	 */
	public void set(String path, Object value) { values.put(path, value); }

	Object get(String path) { return values.getOrDefault(path, defaults.get(path)); }

	public String getString(String path) { return Objects.toString(get(path), null); }

	public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	@SuppressWarnings("unchecked")
	public void save() {
		if (copyDefaults) defaults.forEach(values::putIfAbsent);
		Map<String, Object> tree = new LinkedHashMap<>();
		values.forEach((path, value) -> {
			Map<String, Object> section = tree;
			String[] keys = path.split("\\.");
			for (int i = 0; i < keys.length - 1; i++) section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
			section.put(keys[keys.length - 1], value);
		});
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			file.getParentFile().mkdirs();
			// Only the first line of the header gets a leading #, unlike Bukkit, which comments
			// every header line.
			Files.writeString(file.toPath(), (copyHeader ? "# " + header + "\n" : "") + new Yaml(options).dump(tree));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
