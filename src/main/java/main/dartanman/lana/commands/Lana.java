package main.dartanman.lana.commands;

import java.util.HashMap;
import java.util.List;

import main.dartanman.lana.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /lana, which teaches nouns in two steps. "noun <word>" appends the word to the Nouns
 * list and remembers it for the sender in messagemap. "NounMeaning <definition…>" then stores the
 * joined words under NounMeanings.<word>. Because the pending word lives in this executor's
 * memory, keyed by player name, the noun step must come first. Only players with lana.teacher get
 * past the checks.
 */
public class Lana implements CommandExecutor{
	public Main plugin;
	public Lana(Main pl){
		this.plugin = pl;
	}
	/**
	 * Drops the trailing space left by the argument join; callers always pass at least one word
	 * plus a space.
	 */
	private String removeLastChar(String s) {
	    return s.substring(0, s.length() - 1);
	}
	
	/**
	 * Maps player name to the last noun that player taught; entries are never removed, so a later
	 * NounMeaning redefines the same noun.
	 */
	public HashMap<String, String> messagemap = new HashMap<>();
	public HashMap<String, String> responsemap = new HashMap<>();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String myname = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("MyName"));
		if(sender instanceof Player){
			Player pl = (Player)sender;
			if(pl.hasPermission("lana.teacher")){
				if(args.length == 0){
					pl.sendMessage(myname + "Whoops! Try /lana noun <word>");
					return true;
				}else if(args[0].equalsIgnoreCase("NounMeaning") && !messagemap.containsKey(pl.getName())){
					pl.sendMessage(myname + "Sorry! You must've done a command incorrectly! Start over with /lana noun <word>");
				}else if(args.length == 2){
					if(args[0].equalsIgnoreCase("noun")){
						List<String> nouns = plugin.getMessagesConfig().getStringList("Nouns");
						
						// A new noun replaces any noun still waiting for its meaning.
						messagemap.put(pl.getName(), args[1]);
						// No duplicate check is made; teaching the same word twice lists it twice.
						nouns.add(args[1]);
						plugin.getMessagesConfig().set("Nouns", nouns);
						plugin.saveMessagesConfig();
						
						pl.sendMessage(myname + "Now tell me its definition by doing /lana NounMeaning <definition>");
					}else if(args[0].equalsIgnoreCase("NounMeaning")){
						pl.sendMessage("Correct args!");
						String msg = "";
						// Joins args from index 1: "/lana NounMeaning small furry pet" gives
						// "small furry pet " before trimming.
						for(int i = 1; i < args.length; i++){
							msg = msg + args[i] + " ";
						}
						pl.sendMessage("msg enabled!");
						// For the pending noun "dog" this writes the key NounMeanings.dog.
						plugin.getMessagesConfig().set("NounMeanings." + messagemap.get(pl.getName()), removeLastChar(msg));
						plugin.saveMessagesConfig();
						pl.sendMessage("String set!");
						// The same trailing-s rule as the chat handler picks the "a … is" or "…
						// are" test prompt.
						if(!messagemap.get(pl.getName()).endsWith("s"))
							pl.sendMessage(myname + "Thanks! Test it by asking me what a " + messagemap.get(pl.getName()) + " is.");	
						if(messagemap.get(pl.getName()).endsWith("s")){
							pl.sendMessage(myname + "Thanks! Test it by asking me what " + messagemap.get(pl.getName()) + " are.");
							return true;
						}
					}
				}else if(args.length > 2){
					// Multi-word definitions take this branch; the same join and save applies.
					if(args[0].equalsIgnoreCase("NounMeaning")){
						String msg = "";
						for(int i = 1; i < args.length; i++){
							msg = msg + args[i] + " ";
						}
						plugin.getMessagesConfig().set("NounMeanings." + messagemap.get(pl.getName()), removeLastChar(msg));
						plugin.saveMessagesConfig();
						if(!messagemap.get(pl.getName()).endsWith("s"))
							pl.sendMessage(myname + "Thanks! Test it by asking me what a " + messagemap.get(pl.getName()) + " is.");	
						if(messagemap.get(pl.getName()).endsWith("s")){
							pl.sendMessage(myname + "Thanks! Test it by asking me what " + messagemap.get(pl.getName()) + " are.");
							return true;
						}
					}
				}else{
					// Reached with exactly one argument other than a NounMeaning that has no
					// pending noun, e.g. "/lana noun".
					pl.sendMessage(myname + "Sorry! You must've done a command incorrectly! Start over with /lana noun <word>");
				}
			}else{
				pl.sendMessage(myname + "Sorry! You don't have permission to teach me anything!");
				return true;
			}
		}else{
			// Console and command blocks cannot teach, since the pending noun is keyed by player
			// name.
			sender.sendMessage("You must be a Player to use this command.");
		}
		return true;
	}

}
