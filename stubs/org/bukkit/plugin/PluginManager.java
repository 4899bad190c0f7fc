// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager{
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin){
		// Bukkit also finds non-public handlers and orders them by priority; this stub does
		// neither.
		for(Method method : listener.getClass().getMethods()){
			if(method.isAnnotationPresent(EventHandler.class)){
				handlers.put(method, listener);
			}
		}
	}

	public void callEvent(Object event){
		handlers.forEach((method, listener) -> {
			if(method.getParameterTypes()[0].isInstance(event)){
				try{
					method.invoke(listener, event);
				}catch(ReflectiveOperationException e){
					e.printStackTrace();
				}
			}
		});
	}
}
