// Stand-in for Bukkit's FileConfiguration: YAML through SnakeYAML; path "a.b" is b in section a.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public abstract class FileConfiguration{
	private Map<Object, Object> root = new LinkedHashMap<>();
	private FileConfiguration defaults;
	private boolean copyDefaults;

	public FileConfiguration options(){
		return this;
	}

	public void copyDefaults(boolean value){
		copyDefaults = value;
	}

	public void setDefaults(FileConfiguration defaults){
		this.defaults = defaults;
	}

	public void load(File file) throws IOException, InvalidConfigurationException{
		try(Reader reader = Files.newBufferedReader(file.toPath())){
			load(reader);
		}
	}

	public void load(Reader reader) throws InvalidConfigurationException{
		try{
			Object data = new Yaml().load(reader);
			root = data == null ? new LinkedHashMap<>() : (Map<Object, Object>) data;
		}catch(YAMLException | ClassCastException e){
			throw new InvalidConfigurationException(e);
		}
	}

	public void save(File file) throws IOException{
		if(copyDefaults && defaults != null){
			defaults.root.forEach(root::putIfAbsent);
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml().dumpAsMap(root).getBytes("UTF-8"));
	}

	private Object get(String path){
		Object value = root;
		for(String key : path.split("\\.")){
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public String getString(String path){
		// A missing path gives null here; Bukkit would fall back to the values given by
		// setDefaults.
		return Objects.toString(get(path), null);
	}

	public List<String> getStringList(String path){
		List<String> list = new ArrayList<>();
		Object value = get(path);
		for(Object item : value instanceof List ? (List<?>) value : Collections.emptyList()){
			list.add(String.valueOf(item));
		}
		return list;
	}

	public void set(String path, Object value){
		String[] keys = path.split("\\.");
		Map<Object, Object> section = root;
		for(int i = 0; i < keys.length - 1; i++){
			section = (Map<Object, Object>) section.compute(keys[i], (key, child) -> child instanceof Map ? child : new LinkedHashMap<>());
		}
		// Bukkit removes the key when value is null; this stub stores the null.
		section.put(keys[keys.length - 1], value);
	}
}
