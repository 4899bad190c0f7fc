/*
 * Answers players' "what is" / "what are" chat questions from a list of nouns and their meanings
 * kept in Messages.yml. When no listed noun is found in such a question, it forwards the question
 * to players holding lana.teacher. Those teachers use the /lana command, handled by Lana, to add
 * entries. Lana writes them back through getMessagesConfig and saveMessagesConfig, so both classes
 * share the one messages object. createFiles must run before any save, because it sets messagesf.
 */
package main.dartanman.lana;

import java.io.File;
import java.io.IOException;
import java.util.List;

import main.dartanman.lana.commands.Lana;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	
	/**
	 * Replaced by a freshly loaded configuration in createFiles; the command executor mutates this
	 * same object.
	 */
	public FileConfiguration messages = new YamlConfiguration();
	public File messagesf;
	
	public void onEnable(){
		new Metrics(this);
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(this, this);
		this.getCommand("lana").setExecutor(new Lana(this));
		
		// Copies missing keys such as MyName from the bundled defaults into the saved config.yml.
		getConfig().options().copyDefaults(true);
		saveConfig();
		createFiles();
		// Runs only after createFiles has set messagesf; it rewrites the file that was just
		// loaded.
		saveMessagesConfig();
		
	}
	
	public void onDisable(){}
	
	public void saveMessagesConfig(){
		try {
			messages.save(messagesf);
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("[LanaTheChatBot] Failed to save Messages.yml");
		}
	}
	
	public FileConfiguration getMessagesConfig(){
		return messages;
	}
	private void createFiles(){
		  messagesf = new File(getDataFolder(), "Messages.yml");
		  saveRes(messagesf, "Messages.yml");
		  messages = new YamlConfiguration();
		  
		  try{
			  // If loading fails, the stack trace is printed and messages stays empty, so the
			  // Nouns list reads as empty.
			  messages.load(messagesf);
			  
		  }catch(IOException | InvalidConfigurationException e){
			  e.printStackTrace();
		  }
	  }
	
	/**
	 * Copies the bundled resource only when the file is missing (replace is false), so taught
	 * nouns survive restarts.
	 */
	private void saveRes(File file, String resource){
		   if (!file.exists()) {
			  file.getParentFile().mkdirs();
			  saveResource(resource, false);
			  }
	  }
	
	//Lana does stuff here!
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		boolean responded = false;
		boolean plural = false;
		int stepcount = 0;
		// Colour-translated name prepended to every reply, with no separator added.
		String myname = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("MyName"));
		Player pl = e.getPlayer();
		String msg = e.getMessage();
		List<String> nouns = this.getMessagesConfig().getStringList("Nouns");
		
		for(String s : nouns){
			
			// stop at the noun after the first one found in the message
			if(stepcount != 0){
				stepcount = 0;
				break;
			}
				// Plural is guessed from a trailing s: "cats" yields "cats are …", while "dog"
				// yields "A dog is a …".
				plural = s.endsWith("s");
				// Case-sensitive substring test, so the noun "cat" also matches inside "category".
				if(msg.contains(s)){
					stepcount++;
					if(msg.toLowerCase().contains("what is") || msg.toLowerCase().contains("what are")){
						if(plural){
							pl.sendMessage(myname + s + " are " + this.getMessagesConfig().getString("NounMeanings." + s) + ".");
							// Cancelling keeps the question out of public chat; only the asker
							// sees the answer.
							e.setCancelled(true);
							responded = true;
						}else{
							pl.sendMessage(myname + "A " + s + " is a " + this.getMessagesConfig().getString("NounMeanings." + s) + ".");
							e.setCancelled(true);
							responded = true;
						}
					}
				}	
			}
		if(!responded){
			if(msg.toLowerCase().contains("what is") || msg.toLowerCase().contains("what are")){
				// Bukkit.broadcast delivers the message only to players holding the lana.teacher
				// permission.
				Bukkit.broadcast(myname + "What is the noun in this sentence?", "lana.teacher");
				Bukkit.broadcast(myname + msg, "lana.teacher");
				Bukkit.broadcast(myname + "Tell me with /lana noun <word>", "lana.teacher");
			}
		}
		responded = false;
	}
	
}
