// Stand-in for a Bukkit server: it enables the plug-in, then runs each line typed as chat or a command.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server{
	final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private JavaPlugin plugin;

	// Operators join at once.
	public Server(String... operators){
		for(String name : operators){
			players.put(name, new Player(name, true));
		}
		Bukkit.server = this;
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	public void enable(File pluginsFolder) throws ReflectiveOperationException{
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) yml.get("name")), ((Map<String, ?>) yml.get("commands")).keySet());
		plugin.onEnable();
	}

	private Player player(String name){
		return players.computeIfAbsent(name, n -> new Player(n, false));
	}

	public void chat(String name, String message){
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player(name), message);
		pluginManager.callEvent(event);
		if(!event.isCancelled()){
			for(Player player : players.values()){
				player.sendMessage("<" + name + "> " + message);
			}
		}
	}

	// A null name is the console.
	public void command(String name, String line){
		CommandSender sender = name == null ? System.out::println : player(name);
		String[] words = line.substring(1).trim().split("\\s+");
		Command command = plugin.getCommand(words[0]);
		try{
			// An unknown command is dropped silently here; Bukkit answers the sender with an
			// unknown-command message.
			if(command != null){
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}catch(RuntimeException e){
			e.printStackTrace();
		}
	}

	public static void main(String[] args) throws Exception{
		Server server = new Server(args);
		server.enable(new File("plugins"));
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()){
			String line = in.nextLine();
			String[] words = line.startsWith("/") ? new String[]{null, line} : line.trim().split("\\s+", 2);
			if(words.length == 2 && words[1].startsWith("/")){
				server.command(words[0], words[1]);
			}else if(words.length == 2){
				server.chat(words[0], words[1]);
			}
		}
	}
}
