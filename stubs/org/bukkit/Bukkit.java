// Stand-in for Bukkit's static entry point, which reaches the running Server stand-in.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit{
	static Server server;

	public static void broadcast(String message, String permission){
		for(Player player : server.players.values()){
			if(player.hasPermission(permission)){
				player.sendMessage(message);
			}
		}
	}
}
