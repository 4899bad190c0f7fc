// Stand-in for the bStats client, whose server can't be reached: it sends nothing.
package main.dartanman.lana;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics{
	public Metrics(JavaPlugin plugin){
	}
}
