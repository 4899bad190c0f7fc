// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.*;

public abstract class JavaPlugin{
	private Server server;
	private File dataFolder;
	private final Map<String, Command> commands = new HashMap<>();
	private final FileConfiguration config = new YamlConfiguration();

	public final void init(Server server, File dataFolder, Set<String> commandNames){
		this.server = server;
		this.dataFolder = dataFolder;
		commandNames.forEach(name -> commands.put(name, new Command()));
		FileConfiguration defaults = new YamlConfiguration();
		try{
			// Bukkit reads config.yml on the first getConfig call; this stub reads it once, here.
			defaults.load(new InputStreamReader(getClass().getResourceAsStream("/config.yml"), "UTF-8"));
			config.setDefaults(defaults);
			if(new File(dataFolder, "config.yml").exists()){
				config.load(new File(dataFolder, "config.yml"));
			}
		}catch(IOException | InvalidConfigurationException e){
			e.printStackTrace();
		}
	}

	public void onEnable(){}

	public Server getServer(){
		return server;
	}

	public File getDataFolder(){
		return dataFolder;
	}

	public Command getCommand(String name){
		return commands.get(name);
	}

	public FileConfiguration getConfig(){
		return config;
	}

	public void saveConfig(){
		try{
			config.save(new File(dataFolder, "config.yml"));
		}catch(IOException e){
			e.printStackTrace();
		}
	}

	public void saveResource(String name, boolean replace){
		File file = new File(dataFolder, name);
		// Bukkit creates missing folders and warns when an existing file is kept; this stub does
		// neither.
		if(replace || !file.exists()){
			try(InputStream in = getClass().getResourceAsStream("/" + name)){
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}catch(IOException e){
				e.printStackTrace();
			}
		}
	}
}
