/*
 * Bukkit's FileConfiguration is abstract and YamlConfiguration does the YAML. This stub is
 * concrete and keeps top-level keys in a plain map, so nested maps never become sections.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API's FileConfiguration: settings by key, kept in a YAML file.
 */
public class FileConfiguration{

	private final Map<String, Object>	values	= new LinkedHashMap<>();

	public boolean isSet(String key){
		return values.containsKey(key);
	}

	public int getInt(String key){
		Object value = values.get(key);
		return value instanceof Number ? ((Number)value).intValue() : 0;
	}

	public void set(String key, Object value){
		values.put(key, value);
	}

	public void load(File file) throws IOException{
		try(Reader reader = new FileReader(file)){
			Map<String, Object> loaded = new Yaml().load(reader);
			if(loaded != null){
				values.putAll(loaded);
			}
		}
	}

	public void save(File file) throws IOException{
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer writer = new FileWriter(file)){
			new Yaml(options).dump(values, writer);
		}
	}

}
